package com.cisco.insight.webentities;

/**
 * A drill-down report offered from a report: the id of its template and its localized label.
 */
public class DrillDownReport {

	/**
	 * A plain int; it is 0 until set, and toString then shows reportId=0.
	 */
	private int reportId;

	private String label;

	public int getReportId() {
		return reportId;
	}

	public void setReportId(int reportId) {
		this.reportId = reportId;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return "DrillDownReport [reportId=" + reportId + ", label=" + label + "]";
	}
}
