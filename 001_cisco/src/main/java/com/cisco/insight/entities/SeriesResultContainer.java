/*
 * Bundles a report's chart series with its summary table. The accessors store and return the given
 * objects, and toString prints both.
 */
package com.cisco.insight.entities;

import com.cisco.insight.webentities.ReportTable;
import com.cisco.insight.webentities.SeriesData;

import java.util.List;

public class SeriesResultContainer {
	
	private List<SeriesData> series;
	private ReportTable summaryTable;
	public List<SeriesData> getSeries() {
		return series;
	}
	public void setSeries(List<SeriesData> series) {
		this.series = series;
	}
	public ReportTable getSummaryTable() {
		return summaryTable;
	}
	public void setSummaryTable(ReportTable summaryTable) {
		this.summaryTable = summaryTable;
	}
	@Override
	public String toString() {
		return "SeriesResultContainer [series=" + series
				+ ", summaryTable=" + summaryTable + "]";
	}
	
	

}
