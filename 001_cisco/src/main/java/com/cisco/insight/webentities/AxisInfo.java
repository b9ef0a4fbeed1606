package com.cisco.insight.webentities;

import java.util.Arrays;

/**
 * One axis of a report chart: its label and type (an AxisType int value), whether it runs
 * inverted, and its range: min and max for a numeric axis, startTime and endTime (epoch
 * milliseconds) for a calendar axis, the category labels for a category axis.
 */
public class AxisInfo {

	/**
	 * The axis types a report definition names ("NUMERIC", "CALENDAR", "CATEGORY"); the int value
	 * is what AxisInfo.type holds and what the chart code compares against (2 calendar,
	 * 3 category).
	 */
	public enum AxisType {
		/**
		 * type holds these numbers, not the constants. Reordering the constants is harmless, but
		 * changing a number changes what callers compare AxisInfo.type against.
		 */
		NUMERIC(1),
		CALENDAR(2),
		CATEGORY(3);

		private int intValue;

		AxisType(int intValue) {
			this.intValue = intValue;
		}

		public int getIntValue() {
			return intValue;
		}
	}

	private int reportID;

	private String label;

	/**
	 * A plain int, so nothing here limits it to 1, 2 or 3. It is 0 until set, which matches no
	 * AxisType.
	 */
	private int type;

	private boolean inverted;

	private double min;

	private double max;

	/**
	 * Epoch milliseconds, hence a long. For example, a one-hour calendar range has endTime -
	 * startTime = 3600000.
	 */
	private long startTime;

	private long endTime;

	/**
	 * Null until set, for example on numeric and calendar axes.
	 */
	private String[] categories;

	public int getReportID() {
		return reportID;
	}

	public void setReportID(int reportID) {
		this.reportID = reportID;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isInverted() {
		return inverted;
	}

	public void setInverted(boolean inverted) {
		this.inverted = inverted;
	}

	public double getMin() {
		return min;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public double getMax() {
		return max;
	}

	public void setMax(double max) {
		this.max = max;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String[] getCategories() {
		return categories;
	}

	public void setCategories(String[] categories) {
		this.categories = categories;
	}

	@Override
	public String toString() {
		// Arrays.toString prints the category labels instead of the array identity, and prints
		// null when the array is unset.
		return "AxisInfo [reportID=" + reportID + ", label=" + label + ", type=" + type + ", inverted="
				+ inverted + ", min=" + min + ", max=" + max + ", startTime=" + startTime + ", endTime="
				+ endTime + ", categories=" + Arrays.toString(categories) + "]";
	}
}
