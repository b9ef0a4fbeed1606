/*
 * Describes one leading input of a report tree: its report id, names, chart types, aggregation
 * choices, axis info, drill-down and related reports, series data and display flags. The public
 * string constants give the fixed ids and labels by which leading inputs and their trees are
 * matched. Every accessor stores or returns its value unchanged, and the string fields start as ""
 * so their getters return non-null until a setter stores null.
 */
package com.cisco.insight.webentities;

import java.util.Arrays;
import java.util.List;

public class LeadingInput {	
		
	//Leading Input IDs, Labels and leading entries
	public static final String SERVICE = "services";
	public static final String DEFAULT_SERVICE = "defaultService";
	public static final String CUSTOM_SERVICE = "customService";
	public static final String POPULARITY_SERVICE = "serviceCounters";	
	public static final String TOPOLOGY 		= "topology";
	public static final String DEVICE_TOPLOGY	= "devices";	
	public static final String CUSTOM_TOPOLOGY 	= "customTopology";
	public static final String CUSTOM_INTERFACE_TOPOLOGY = "customInterfaceTopology";
	public static final String PACKAGES			= "packages";
	public static final String ZONES			= "zones";
	/**
	 * Display-style values with spaces and capitals, unlike the lowercase identifiers around them.
	 */
	public static final String ALL_PACKAGES			= "All Packages";
	public static final String ALL_ZONES			= "All Zones";
	/**
	 * These ids use underscores, while similarly named constants above use camelCase:
	 * DEFAULT_SERVICE is "defaultService" but DEFAULT_SERVICE_ID is "default_services", so the two
	 * are not interchangeable in string comparisons.
	 */
	public static final String DEFAULT_SERVICE_ID 	= "default_services";
	public static final String CUSTOM_SERVICE_ID 	= "custom_services";
	public static final String POPULARITY_TREE_ID	= "popularity_tree";
	public static final String DEVICE_TYPE_ID	 	= "device_types";
	public static final String CUSTOM_TOPOLOGY_ID 	= "custom_topology";
	public static final String CUSTOM_INTERFACE_TOPOLOGY_ID	= "custom_interface_topology";
	public static final String DEFAULT_ID			= "default";
	/**
	 * SERVICE_LABEL equals SERVICE, TOPOLOGY_LABEL equals TOPOLOGY, PACKAGE_LABEL equals PACKAGES
	 * and ZONE_LABEL equals ZONES, so comparing a string against these cannot tell a label from
	 * its matching id.
	 */
	public static final String SERVICE_LABEL 	= "services";
	public static final String TOPOLOGY_LABEL 	= "topology";
	public static final String PACKAGE_LABEL		= "packages";
	public static final String ZONE_LABEL		= "zones";
	public static final String DEFAULT_APPLICATION_TREE = "defaultApplicationTree";
	public static final String APPLICATION = "applications";
	
	private int reportID;  
	/**
	 * label, reportName, reportDesc, parentLeadingInput and leadingInputID start as "", while the
	 * arrays, lists and object references start as null, so iterating an unset one without a check
	 * throws NullPointerException.
	 */
	private String label = "";
	private String reportName = "";
	private String reportDesc = "";  
	private String[] chartTypes;   
	private String[] aggregation;
	private String parentLeadingInput = "";
	private AxisInfo xAxisInfo;
	private AxisInfo yAxisInfo;
	/**
	 * The getters return the stored lists themselves, so a caller that adds a DrillDownReport or
	 * RelatedReport changes this input's list.
	 */
	private List<DrillDownReport> drillDownReports;
	private List<RelatedReport> relatedReports;
	private String[] trafficDirection;
	private SeriesNode seriesNode;
	private List<SeriesDataPoint> timeControllerSeries;
	private String leadingInputID = "";
	private boolean hidden = false; //indicate whether report should be displayed in the report tree
	private String[] subtitle;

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
	public String getReportName() {
		return reportName;
	}
	public void setReportName(String reportName) {
		this.reportName = reportName;
	}
	public String[] getChartTypes() {
		return chartTypes;
	}
	public void setChartTypes(String[] chartTypes) {
		this.chartTypes = chartTypes;
	}
	public String[] getAggregation() {
		return aggregation;
	}
	public void setAggregation(String[] aggregation) {
		this.aggregation = aggregation;
	}
	public String getParentLeadingInput() {
		return parentLeadingInput;
	}
	public void setParentLeadingInput(String parentLeadingInput) {
		this.parentLeadingInput = parentLeadingInput;
	}	
	/**
	 * The lowercase x after "get" makes bean introspection name the property xAxisInfo, and the y
	 * pair below yields yAxisInfo; capitalizing the letter would change those names.
	 */
	public AxisInfo getxAxisInfo() {
		return xAxisInfo;
	}
	public void setxAxisInfo(AxisInfo xAxisInfo) {
		this.xAxisInfo = xAxisInfo;
	}
	public AxisInfo getyAxisInfo() {
		return yAxisInfo;
	}
	public void setyAxisInfo(AxisInfo yAxisInfo) {
		this.yAxisInfo = yAxisInfo;
	}
	
	public List<DrillDownReport> getDrillDownReports() {
		return drillDownReports;
	}
	public void setDrillDownReports(List<DrillDownReport> drillDownReports) {
		this.drillDownReports = drillDownReports;
	}	
	public List<RelatedReport> getRelatedReports() {
		return relatedReports;
	}
	public void setRelatedReports(List<RelatedReport> relatedReports) {
		this.relatedReports = relatedReports;
	}
		
	
	public SeriesNode getSeriesNode() {
		return seriesNode;
	}
	public void setSeriesNode(SeriesNode seriesNode) {
		this.seriesNode = seriesNode;
	}
	
	
	
	public List<SeriesDataPoint> getTimeControllerSeries() {
		return timeControllerSeries;
	}
	public void setTimeControllerSeries(List<SeriesDataPoint> timeControllerSeries) {
		this.timeControllerSeries = timeControllerSeries;
	}
	
	
	/**
	 * Omits reportDesc; arrays are expanded with Arrays.toString and lists use their own toString.
	 */
	@Override
	public String toString() {
		return "LeadingInput [aggregation=" + Arrays.toString(aggregation) + ", chartTypes=" + Arrays.toString(chartTypes)
				+ ", drillDownReports=" + drillDownReports + ", hidden=" + hidden + ", label=" + label
				+ ", leadingInputID=" + leadingInputID + ", parentLeadingInput=" + parentLeadingInput
				+ ", relatedReports=" + relatedReports + ", reportID=" + reportID + ", reportName=" + reportName
				+ ", seriesNode=" + seriesNode + ", subtitle=" + Arrays.toString(subtitle) + ", timeControllerSeries="
				+ timeControllerSeries + ", trafficDirection=" + Arrays.toString(trafficDirection) + ", xAxisInfo="
				+ xAxisInfo + ", yAxisInfo=" + yAxisInfo + "]";
	}
	
	public String getLeadingInputID() {
		return leadingInputID;
	}
	public void setLeadingInputID(String leadingInputID) {
		this.leadingInputID = leadingInputID;
	}
	
	
	public String[] getTrafficDirection() {
		return trafficDirection;
	}
	public void setTrafficDirection(String[] trafficDirection) {
		this.trafficDirection = trafficDirection;
	}
	public boolean isHidden() {
		return hidden;
	}
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
	public String[] getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String[] subtitle) {
		this.subtitle = subtitle;
	}
	public String getReportDesc() {
		return reportDesc;
	}
	public void setReportDesc(String reportDesc) {
		this.reportDesc = reportDesc;
	}	

}
