package com.cisco.insight.entities;

import java.math.BigDecimal;

/**
 * Chart point of a logarithmic chart: the series it belongs to and its x and y values. Not stored.
 */
public class LogarithmicValues {

	private String series;
	private BigDecimal xValue;
	private BigDecimal yValue;

	/**
	 * No setters, so the values are fixed once built. Null values are accepted; nothing is
	 * checked.
	 */
	public LogarithmicValues(String series, BigDecimal xValue, BigDecimal yValue) {
		this.series = series;
		this.xValue = xValue;
		this.yValue = yValue;
	}

	public String getSeries() {
		return series;
	}

	public BigDecimal getXValue() {
		return xValue;
	}

	public BigDecimal getYValue() {
		return yValue;
	}

}
