/*
 * Holds one dashboard report's edit state. It keeps the chart types, aggregation options and
 * last-time-unit options on offer as string arrays, with the value chosen from each. It also holds
 * a last-time count, a schedule frequency, a duration type and the report and network ids. Every
 * field is public and also has a getter and setter, so code may read or write either way with the
 * same effect.
 */
package com.cisco.insight.webentities;

/*
 * This class is representing the entities used by thematic dashboard. 
 * 
 */

public class ThematicDashboardEditInfo {

	/**
	 * Each option array pairs with a selected string field; nothing here keeps a selection inside
	 * its array, and any array may be null.
	 */
	public String[] chartTypes;
	public String selectedChartType;
	public String[] aggregationOptions;
	public String selectedAggregation;
	public String selectedLastTimeUnit;
	public String[] lastTimeUnitOptions;
	public int selectedScheduleFreuqency;
	
	/**
	 * selectedLastTime is a bare count whose unit lives in selectedLastTimeUnit; toString prints
	 * the two side by side.
	 */
	public int selectedLastTime;
	public int reportId;
	
	public int networkId;
	public int durationType;


	
	public int getDurationType() {
		return durationType;
	}

	public void setDurationType(int durationType) {
		this.durationType = durationType;
	}

	public int getSelectedLastTime() {
		return selectedLastTime;
	}

	public void setSelectedLastTime(int selectedLastTime) {
		this.selectedLastTime = selectedLastTime;
	}

	public int getReportId() {
		return reportId;
	}

	public void setReportId(int reportId) {
		this.reportId = reportId;
	}

	public int getNetworkId() {
		return networkId;
	}

	public void setNetworkId(int networkId) {
		this.networkId = networkId;
	}

	public String getSelectedLastTimeUnit() {
		return selectedLastTimeUnit;
	}

	public void setSelectedLastTimeUnit(String selectedLastTimeUnit) {
		this.selectedLastTimeUnit = selectedLastTimeUnit;
	}
	
	public int getSelectedScheduleFreuqency() {
		return selectedScheduleFreuqency;
	}

	public void setSelectedScheduleFreuqency(int selectedScheduleFreuqency) {
		this.selectedScheduleFreuqency = selectedScheduleFreuqency;
	}
	
	public String[] getLastTimeUnitOptions() {
		return lastTimeUnitOptions;
	}

	public void setLastTimeUnitOptions(String[] lastTimeUnitOptions) {
		this.lastTimeUnitOptions = lastTimeUnitOptions;
	}
	
	public String getSelectedChartType() {
		return selectedChartType;
	}

	public void setSelectedChartType(String selectedChartType) {
		this.selectedChartType = selectedChartType;
	}
	
	public String getSelectedAggregation() {
		return selectedAggregation;
	}

	public void setSelectedAggregation(String selectedAggregation) {
		this.selectedAggregation = selectedAggregation;
	}

	public String[] getChartTypes() {
		return chartTypes;
	}

	public void setChartTypes(String[] chartTypes) {
		this.chartTypes = chartTypes;
	}
	
	public String[] getAggregationOptions() {
		return aggregationOptions;
	}

	public void setAggregationOptions(String[] aggregationOptions) {
		this.aggregationOptions = aggregationOptions;
	}

	@Override
	public String toString() {
		// Prints six fields joined by " : " in the order report id, network id, chart type, last
		// time, time unit, aggregation; a fresh object gives "0 : 0 : null : 0 : null : null". The
		// option arrays, schedule frequency and duration type are left out.
		return  reportId + " : " + networkId + " : "+ selectedChartType +" : "+selectedLastTime+" : "+selectedLastTimeUnit+" : "+selectedAggregation;
	}
	
}
