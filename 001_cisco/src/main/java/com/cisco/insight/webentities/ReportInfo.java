/*
 * Holds one report's id, the chart types it supports as an int array, and its related and
 * drill-down reports, with a getter and setter for each. The array is stored and returned as the
 * same reference, so changes a caller makes to it show through. toString prints the array's
 * elements through Arrays.toString.
 */
package com.cisco.insight.webentities;

import java.util.Arrays;

public class ReportInfo {
	private int reportId;
	private int[] supportedChartType;
	private RelatedReport relatedReport;
	private DrillDownReport drillDownReport;
	public int getReportId() {
		return reportId;
	}
	public void setReportId(int reportId) {
		this.reportId = reportId;
	}
	public int[] getSupportedChartType() {
		return supportedChartType;
	}
	public void setSupportedChartType(int[] supportedChartType) {
		this.supportedChartType = supportedChartType;
	}
	public RelatedReport getRelatedReport() {
		return relatedReport;
	}
	public void setRelatedReport(RelatedReport relatedReport) {
		this.relatedReport = relatedReport;
	}

	public DrillDownReport getDrillDownReport() {
		return drillDownReport;
	}
	public void setDrillDownReport(DrillDownReport drillDownReport) {
		this.drillDownReport = drillDownReport;
	}
	@Override
	public String toString() {
		return "ReportInfo [drillDownReport=" + drillDownReport
				+ ", relatedReport=" + relatedReport + ", reportId=" + reportId
				+ ", supportedChartType=" + Arrays.toString(supportedChartType)
				+ "]";
	}


}
