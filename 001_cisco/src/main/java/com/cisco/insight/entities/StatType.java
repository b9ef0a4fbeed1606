/*
 * Lists three statistic kinds, numbered 1 to 3 in declaration order.
 */
package com.cisco.insight.entities;

public enum StatType {
	counter(1), bool(2), numeric(3);

	private final int value;

	public int getValue() {
		return value;
	}

	StatType(int value) {
		this.value = value;
	}
}
