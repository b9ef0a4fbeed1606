/*
 * Adds a series label and a BigDecimal time to ChartValue. Both stay null until set.
 */
package com.cisco.insight.entities;

import java.math.BigDecimal;

public class StackedTimeChartValue extends ChartValue{
	private String series;
	private BigDecimal time;
	public String getSeries() {
		return series;
	}
	public void setSeries(String series) {
		this.series = series;
	}
	public BigDecimal getTime() {
		return time;
	}
	public void setTime(BigDecimal time) {
		this.time = time;
	}

	

}
