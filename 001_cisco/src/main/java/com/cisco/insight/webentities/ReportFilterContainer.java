package com.cisco.insight.webentities;

import java.util.List;

/**
 * Wraps the report filters (traffic themes) of a network; null until set.
 */
public class ReportFilterContainer {

	/**
	 * Null until set, so callers should null-check rather than expect an empty list.
	 */
	private List<ReportFilter> reportFilters;

	public List<ReportFilter> getReportFilters() {
		return reportFilters;
	}

	public void setReportFilters(List<ReportFilter> reportFilters) {
		this.reportFilters = reportFilters;
	}

	@Override
	public String toString() {
		return "ReportFilterContainer [reportFilters=" + reportFilters + "]";
	}
}
