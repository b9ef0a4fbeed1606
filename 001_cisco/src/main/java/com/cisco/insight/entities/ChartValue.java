package com.cisco.insight.entities;

import java.math.BigDecimal;

/**
 * One plotted value of a chart; the chart point classes add their series and second coordinate or
 * time. Not stored.
 */
public class ChartValue {

	/**
	 * Null until set; BigDecimal keeps the exact value read.
	 */
	private BigDecimal value;

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}

}
