/*
 * Carries a request for one report's series: the report id, an x-axis range as doubles, an
 * aggregation string, a leading input and its filter list. Values pass through unchanged; no check
 * ties xAxisStart to xAxisEnd.
 */
package com.cisco.insight.webentities;

import java.util.List;

public class ReportSeriesInputParams {
	private int reportID;
	private double xAxisStart;
	private double xAxisEnd;
	private String aggregation;
	private LeadingInput leadingInput;
	/**
	 * The list passed to setFilters is stored as is, so null stays null.
	 */
	private List<LeadingInputFilter> filters;

	public int getReportID() {
		return reportID;
	}

	public void setReportID(int reportID) {
		this.reportID = reportID;
	}

	public double getxAxisStart() {
		return xAxisStart;
	}

	public void setxAxisStart(double xAxisStart) {
		this.xAxisStart = xAxisStart;
	}

	public double getxAxisEnd() {
		return xAxisEnd;
	}

	public void setxAxisEnd(double xAxisEnd) {
		this.xAxisEnd = xAxisEnd;
	}

	public String getAggregation() {
		return aggregation;
	}

	public void setAggregation(String aggregation) {
		this.aggregation = aggregation;
	}


	public LeadingInput getLeadingInput() {
		return leadingInput;
	}

	public void setLeadingInput(LeadingInput leadingInput) {
		this.leadingInput = leadingInput;
	}

	public List<LeadingInputFilter> getFilters() {
		return filters;
	}

	public void setFilters(List<LeadingInputFilter> filters) {
		this.filters = filters;
	}

	/**
	 * filters is not part of the printed text.
	 */
	@Override
	public String toString() {
		return "ReportSeriesInputParams [aggregation=" + aggregation
				+ ", leadingInput=" + leadingInput + ", reportID=" + reportID
				+ ", xAxisEnd=" + xAxisEnd + ", xAxisStart=" + xAxisStart + "]";
	}
}
