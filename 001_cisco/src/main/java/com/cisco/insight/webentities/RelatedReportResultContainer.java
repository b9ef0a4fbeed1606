package com.cisco.insight.webentities;

/**
 * Result of running a related report: the id of the report that was run and the id of the report
 * definition it belongs to.
 */
public class RelatedReportResultContainer {

	/**
	 * Both ids default to 0, so an unset result reads as id 0; keep this one apart from
	 * reportDefinitionID.
	 */
	private int reportID;

	private int reportDefinitionID;

	public int getReportID() {
		return reportID;
	}

	public void setReportID(int reportID) {
		this.reportID = reportID;
	}

	public int getReportDefinitionID() {
		return reportDefinitionID;
	}

	public void setReportDefinitionID(int reportDefinitionID) {
		this.reportDefinitionID = reportDefinitionID;
	}

	@Override
	public String toString() {
		return "RelatedReportResultContainer [reportID=" + reportID + ", reportDefinitionID=" + reportDefinitionID + "]";
	}
}
