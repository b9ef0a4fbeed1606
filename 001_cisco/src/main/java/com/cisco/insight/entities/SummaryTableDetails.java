/*
 * Holds one series' summary row: its id, name, minimum, maximum, last value and average, all set
 * and read through plain accessors.
 */
package com.cisco.insight.entities;

import java.math.BigDecimal;

public class SummaryTableDetails {
	private int seriesId;
	private BigDecimal minimum;
	private BigDecimal maximum;
	/**
	 * Unlike the other figures, the average is a primitive double. It reads 0.0 when unset instead
	 * of null, and it carries binary rounding.
	 */
	private double average;
	private BigDecimal last;
	private String seriesName;
	public int getSeriesId() {
		return seriesId;
	}
	public void setSeriesId(int seriesId) {
		this.seriesId = seriesId;
	}
	public BigDecimal getMinimum() {
		return minimum;
	}
	public void setMinimum(BigDecimal minimum) {
		this.minimum = minimum;
	}
	public BigDecimal getMaximum() {
		return maximum;
	}
	public void setMaximum(BigDecimal maximum) {
		this.maximum = maximum;
	}
	public String getSeriesName() {
		return seriesName;
	}
	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}
	public BigDecimal getLast() {
		return last;
	}
	public void setLast(BigDecimal last) {
		this.last = last;
	}
	public double getAverage() {
		return average;
	}
	public void setAverage(double average) {
		this.average = average;
	}

}
