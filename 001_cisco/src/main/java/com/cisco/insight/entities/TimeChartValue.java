package com.cisco.insight.entities;

import java.util.Date;

/**
 * Chart point of a time series chart: the series it belongs to, its time and (from ChartValue) its
 * value. Not stored.
 */
public class TimeChartValue extends ChartValue {

	/**
	 * Series name the point belongs to; its value is held in ChartValue and its time below.
	 */
	private String series;
	private Date time;

	public String getSeries() {
		return series;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

}
