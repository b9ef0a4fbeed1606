/*
 * Groups three int ids, for a dashboard report, a report definition and a gallery report, each
 * read and written on its own; any id left unset reads as 0.
 */
package com.cisco.insight.webentities;

public class IdContainer {
	
	private int dashboardReportId;
	private int reportDefId;
	private int reportGalleryId;
	
	public int getDashboardReportId() {
		return dashboardReportId;
	}
	public void setDashboardReportId(int dashboardReportId) {
		this.dashboardReportId = dashboardReportId;
	}
	public int getReportDefId() {
		return reportDefId;
	}
	public void setReportDefId(int reportDefId) {
		this.reportDefId = reportDefId;
	}
	public int getReportGalleryId() {
		return reportGalleryId;
	}
	public void setReportGalleryId(int reportGalleryId) {
		this.reportGalleryId = reportGalleryId;
	}	

}
