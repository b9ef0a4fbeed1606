package com.cisco.insight.webentities;

/**
 * The data of one report of a thematic dashboard: the widget data (null when it could not be
 * read), a message telling success or the error, and the report's id, name and network.
 */
public class ThematicDashboardData {

	private int reportId;

	private String reportName;

	private int networkId;

	/**
	 * This is null when the widget data could not be read; message then carries the error, so
	 * check data before use.
	 */
	private DashboardWidgetData data;

	/**
	 * Set on success as well as on error, so its presence alone does not signal a failure.
	 */
	private String message;

	public int getReportId() {
		return reportId;
	}

	public void setReportId(int reportId) {
		this.reportId = reportId;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public int getNetworkId() {
		return networkId;
	}

	public void setNetworkId(int networkId) {
		this.networkId = networkId;
	}

	public DashboardWidgetData getData() {
		return data;
	}

	public void setData(DashboardWidgetData data) {
		this.data = data;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "ThematicDashboardData [reportId=" + reportId + ", reportName=" + reportName + ", networkId=" + networkId + ", data=" + data + ", message=" + message + "]";
	}
}
