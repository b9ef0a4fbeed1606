/*
 * Carries the parameters for a drill-down report request on top of those inherited from
 * ReportInputParams, as a bean with one getter and setter per field and no logic of its own.
 * Values go in through the setters and come out through the getters unchanged, and nothing is
 * checked or derived.
 */
package com.cisco.insight.webentities;

import java.util.List;

public class DrillDownReportInputParams extends ReportInputParams{
	
	private int originatingReportID;
	private int reportDefinitionID;

	private long xAxisStart;
	private long xAxisEnd;    
	/**
	 * Starts as an empty string rather than null, so getAggregation returns "" until a setter
	 * replaces it; drillDownLeadingInput follows the same rule, while the list and the
	 * LeadingInput reference start as null.
	 */
	private String aggregation = "";
	private LeadingInput selectedLeadingInput;
	/**
	 * The setter stores the caller's list reference, so later changes to that list show through
	 * getFilters.
	 */
	private List<LeadingInputFilter> filters;
	private long x;
	private long y;	
	private int drillDownSeries;
	private String drillDownLeadingInput = "";
	
	
	public int getOriginatingReportID() {
		return originatingReportID;
	}
	public void setOriginatingReportID(int originatingReportID) {
		this.originatingReportID = originatingReportID;
	}
	public int getReportDefinitionID() {
		return reportDefinitionID;
	}
	public void setReportDefinitionID(int reportDefinitionID) {
		this.reportDefinitionID = reportDefinitionID;
	}
	/**
	 * The lowercase x after "get" makes bean introspection report the property as xAxisStart;
	 * renaming the method to getXAxisStart would change the property name to XAxisStart.
	 */
	public long getxAxisStart() {
		return xAxisStart;
	}
	public void setxAxisStart(long xAxisStart) {
		this.xAxisStart = xAxisStart;
	}
	public long getxAxisEnd() {
		return xAxisEnd;
	}
	public void setxAxisEnd(long xAxisEnd) {
		this.xAxisEnd = xAxisEnd;
	}
	public String getAggregation() {
		return aggregation;
	}
	public void setAggregation(String aggregation) {
		this.aggregation = aggregation;
	}
	public LeadingInput getSelectedLeadingInput() {
		return selectedLeadingInput;
	}
	public void setSelectedLeadingInput(LeadingInput selectedLeadingInput) {
		this.selectedLeadingInput = selectedLeadingInput;
	}
	public List<LeadingInputFilter> getFilters() {
		return filters;
	}
	public void setFilters(List<LeadingInputFilter> filters) {
		this.filters = filters;
	}
	public long getX() {
		return x;
	}
	public void setX(long x) {
		this.x = x;
	}
	public long getY() {
		return y;
	}
	public void setY(long y) {
		this.y = y;
	}
	
	
	public int getDrillDownSeries() {
		return drillDownSeries;
	}
	public void setDrillDownSeries(int drillDownSeries) {
		this.drillDownSeries = drillDownSeries;
	}
	public String getDrillDownLeadingInput() {
		return drillDownLeadingInput;
	}
	public void setDrillDownLeadingInput(String drillDownLeadingInput) {
		this.drillDownLeadingInput = drillDownLeadingInput;
	}
	
	/**
	 * Lists only the fields declared in this class, so inherited parameters do not appear in the
	 * output.
	 */
	@Override
	public String toString() {
		return "DrillDownReportInputParams [aggregation=" + aggregation
				+ ", drillDownLeadingInput=" + drillDownLeadingInput
				+ ", drillDownSeries=" + drillDownSeries + ", filters="
				+ filters + ", originatingReportID=" + originatingReportID
				+ ", reportDefinitionID=" + reportDefinitionID
				+ ", selectedLeadingInput=" + selectedLeadingInput + ", x=" + x
				+ ", xAxisEnd=" + xAxisEnd + ", xAxisStart=" + xAxisStart
				+ ", y=" + y + "]";
	}

}
