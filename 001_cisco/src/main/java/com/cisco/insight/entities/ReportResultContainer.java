/*
 * Pairs a report id with its list of LeadingInput objects. toString prints the list through each
 * element's own toString.
 */
package com.cisco.insight.entities;

import com.cisco.insight.webentities.LeadingInput;

import java.util.List;

public class ReportResultContainer {
	private int reportID;

	private List<LeadingInput> leadingInputs;

	public int getReportID() {
		return reportID;
	}

	public void setReportID(int reportID) {
		this.reportID = reportID;
	}

	public List<LeadingInput> getLeadingInputs() {
		return leadingInputs;
	}

	public void setLeadingInputs(List<LeadingInput> leadingInputs) {
		this.leadingInputs = leadingInputs;
	}

	@Override
	public String toString() {
		return "ReportResultContainer [leadingInputs=" + leadingInputs
				+ ", reportID=" + reportID + "]";
	}
}
