/*
 * Wraps a list of Coverpage.ReportData entries so that ReportMergeData can hold several such lists
 * as separate detail blocks.
 */
package com.cisco.insight.entities;

import com.cisco.insight.reporting.parser.coverpage.impl.stub.objects.Coverpage;

import java.util.List;

public class ReportMergeDataDetails 
{
	private List<Coverpage.ReportData> reportData;

	public List<Coverpage.ReportData> getReportData() {
		return reportData;
	}

	public void setReportData(List<Coverpage.ReportData> reportData) {
		this.reportData = reportData;
	}
	
}
