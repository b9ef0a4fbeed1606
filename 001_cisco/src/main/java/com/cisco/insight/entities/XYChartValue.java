/*
 * Extends ChartValue with a series name and a BigDecimal named secondValue, so one chart point can
 * also carry a series label and a second number.
 */
package com.cisco.insight.entities;

import java.math.BigDecimal;

public class XYChartValue extends ChartValue {

	private String series;
	private BigDecimal secondValue;

	/**
	 * Only calls the ChartValue no-argument constructor; series and secondValue start null.
	 */
	public XYChartValue() {
		super();

	}

	public String getSeries() {
		return series;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	public BigDecimal getSecondValue() {
		return secondValue;
	}

	public void setSecondValue(BigDecimal secondValue) {
		this.secondValue = secondValue;
	}

}
