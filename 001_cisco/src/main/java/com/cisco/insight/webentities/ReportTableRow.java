package com.cisco.insight.webentities;

import java.util.List;

/**
 * One row of a report table: the report and series it belongs to and its cell values in column order.
 */
public class ReportTableRow {

	private int reportID;

	private int seriesID;

	/**
	 * Cells as text in column order: the i-th value belongs to the i-th column; readers parse
	 * numbers themselves.
	 */
	private List<String> values;

	public int getReportID() {
		return reportID;
	}

	public void setReportID(int reportID) {
		this.reportID = reportID;
	}

	public int getSeriesID() {
		return seriesID;
	}

	public void setSeriesID(int seriesID) {
		this.seriesID = seriesID;
	}

	public List<String> getValues() {
		return values;
	}

	public void setValues(List<String> values) {
		this.values = values;
	}

	@Override
	public String toString() {
		return "ReportTableRow [reportID=" + reportID + ", seriesID=" + seriesID + ", values=" + values + "]";
	}
}
