/*
 * Holds the editable settings of a live dashboard: the chart types on offer, the one selected, the
 * report and network IDs, and two time values.
 */
package com.cisco.insight.webentities;

public class LiveDashboardEditInfo {

	/**
	 * The fields are public and also have getters and setters, so both routes read and write the
	 * same state. The ints start at 0, and the strings and the array start at null.
	 */
	public String[] chartTypes;
	public String selectedChartType;
	public int reportId;
	public int networkId;
	public int refreshTime;
	public int retentionTime;
	
	
	public String[] getChartTypes() {
		return this.chartTypes;
	}
	public void setChartTypes(String[] chartTypes) {
		this.chartTypes = chartTypes;
	}
	public String getSelectedChartType() {
		return this.selectedChartType;
	}
	public void setSelectedChartType(String selectedChartType) {
		this.selectedChartType = selectedChartType;
	}
	public int getReportId() {
		return this.reportId;
	}
	public void setReportId(int reportId) {
		this.reportId = reportId;
	}
	public int getNetworkId() {
		return this.networkId;
	}
	public void setNetworkId(int networkId) {
		this.networkId = networkId;
	}
	public int getRefreshTime() {
		return this.refreshTime;
	}
	public void setRefreshTime(int refreshTime) {
		this.refreshTime = refreshTime;
	}
	public int getRetentionTime() {
		return this.retentionTime;
	}
	public void setRetentionTime(int retentionTime) {
		this.retentionTime = retentionTime;
	}


	
}
