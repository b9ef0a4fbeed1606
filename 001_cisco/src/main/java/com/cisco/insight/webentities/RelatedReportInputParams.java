/*
 * Extends ReportInputParams with what is needed to open a report from another one. It adds the
 * originating report ID and the definition ID, a duration, the selected leading input, an x-axis
 * range, an aggregation name and a list of leading input filters. getDuration and setDuration
 * override the parent's pair and keep the value in this class's own field.
 */
package com.cisco.insight.webentities;

import java.util.List;

public class RelatedReportInputParams extends ReportInputParams 
{
	/**
	 * Maps each leading input kind to a fixed int, SERVICES 1 up to PACKAGES 4, which is one more
	 * than its ordinal. An enum constant exists once per class, so setIntValue changes the value
	 * for every user of that constant.
	 */
	public enum SelectedLeadingInput
	{
		SERVICES(1),
		TOPOLOGY(2),
		ZONES(3),
		PACKAGES(4);
		
		private int intValue;
		
		private SelectedLeadingInput(int intValue)
		{
			this.intValue = intValue;
		}
		public int getIntValue() 
		{
			return intValue;
		}
		public void setIntValue(int intValue) 
		{
			this.intValue = intValue;
		}
	}
	private int originatingReportID;
	private int reportDefinitionID;
	
	
	
	private DurationFilter duration;
	private LeadingInput selectedLeadingInput;
	/**
	 * xAxisStart and xAxisEnd are longs that default to 0, and this class does not check that
	 * start comes before end.
	 */
	private long xAxisStart;
	private long xAxisEnd;
	private String aggregation;
	private List<LeadingInputFilter> filters;
	//is a new drill down report created ? 
	private boolean temporary;

	public boolean isTemporary() {
		return temporary;
	}
	public void setTemporary(boolean temporary) {
		this.temporary = temporary;
	}
	
	public long getxAxisStart() {
		return xAxisStart;
	}
	public void setxAxisStart(long xAxisStart) {
		this.xAxisStart = xAxisStart;
	}
	public long getxAxisEnd() {
		return xAxisEnd;
	}
	
	
	public List<LeadingInputFilter> getFilters() {
		return filters;
	}
	public void setFilters(List<LeadingInputFilter> filters) {
		this.filters = filters;
	}
	
	public void setxAxisEnd(long xAxisEnd) {
		this.xAxisEnd = xAxisEnd;
	}
	/**
	 * Because these methods override the parent's, code that holds this object as a
	 * ReportInputParams still reads and writes this class's duration field.
	 */
	@Override
	public DurationFilter getDuration() {
		return duration;
	}
	@Override
	public void setDuration(DurationFilter duration) {
		this.duration = duration;
	}
	
	public String getAggregation() {
		return aggregation;
	}
	public void setAggregation(String aggregation) {
		this.aggregation = aggregation;
	}
	public int getOriginatingReportID() {
		return originatingReportID;
	}
	public void setOriginatingReportID(int originatingReportID) {
		this.originatingReportID = originatingReportID;
	}
	public LeadingInput getSelectedLeadingInput() {
		return selectedLeadingInput;
	}
	public void setSelectedLeadingInput(LeadingInput selectedLeadingInput) {
		this.selectedLeadingInput = selectedLeadingInput;
	}
	public int getReportDefinitionID() {
		return reportDefinitionID;
	}
	public void setReportDefinitionID(int reportDefinitionID) {
		this.reportDefinitionID = reportDefinitionID;
	}
	/**
	 * Prints only the fields declared in this class, not those of ReportInputParams.
	 */
	@Override
	public String toString() {
		return "RelatedReportInputParams [aggregation=" + aggregation
				+ ", duration=" + duration + ", filters=" + filters
				+ ", originatingReportID=" + originatingReportID
				+ ", reportDefinitionID=" + reportDefinitionID
				+ ", selectedLeadingInput=" + selectedLeadingInput
				+ ", temporary=" + temporary + ", xAxisEnd=" + xAxisEnd
				+ ", xAxisStart=" + xAxisStart + "]";
	}
	
	
}
