/*
 * Carries one filter picked from a leading input: a display label, an identifier and the series
 * node it refers to. Both strings start empty rather than null.
 */
package com.cisco.insight.webentities;

public class LeadingInputFilter 
{
	private String label;
	private SeriesNode seriesNode;
	private String leadingInputID;

	public LeadingInputFilter()
	{
		leadingInputID = "";
		label = "";
	}
	
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public SeriesNode getSeriesNode() {
		return seriesNode;
	}

	public void setSeriesNode(SeriesNode seriesNode) {
		this.seriesNode = seriesNode;
	}
	/**
	 * The text shows label and seriesNode only; leadingInputID is not printed.
	 */
	@Override
	public String toString() {
		return "LeadingInputFilter [label=" + label + ", seriesNode="
				+ seriesNode + "]";
	}

	public String getLeadingInputID() {
		return leadingInputID;
	}

	public void setLeadingInputID(String leadingInputID) {
		this.leadingInputID = leadingInputID;
	}

	
}
