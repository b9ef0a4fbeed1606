/*
 * Holds a report's table: header labels as a String array and a list of rows, tagged with the
 * report id. toString prints the labels through Arrays.toString; the array and list are stored by
 * reference, not copied.
 */
package com.cisco.insight.webentities;

import java.util.Arrays;
import java.util.List;

public class ReportTable {
	private int reportID;
	private String[] headerLabels;
	private List<ReportTableRow> rows;

	public String[] getHeaderLabels() {
		return headerLabels;
	}

	public void setHeaderLabels(String[] headerLabels) {
		this.headerLabels = headerLabels;
	}

	public List<ReportTableRow> getRows() {
		return rows;
	}

	public void setRows(List<ReportTableRow> rows) {
		this.rows = rows;
	}

	@Override
	public String toString() {
		return "ReportTable [headerLabels=" + Arrays.toString(headerLabels)
				+ ", reportID=" + reportID + ", rows=" + rows + "]";
	}

	public int getReportID() {
		return reportID;
	}

	public void setReportID(int reportID) {
		this.reportID = reportID;
	}
}
