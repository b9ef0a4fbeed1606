/*
 * Bundles everything about one report under an int report id: the definition, its topology,
 * service tree and custom parameter rows, and its duration and view filters. Every field starts
 * null, and reportID starts at 0, until it is set.
 */
package com.cisco.insight.entities;

import java.util.List;

/**
 * Holds the report definition together with the topology, service tree, filter and custom parameter settings.
 */
public class ReportInstance {
	/**
	 * Held separately from reportDef; nothing here makes the two agree.
	 */
	private int reportID;
	/**
	 * Each setter stores the list reference as given, so later changes to a passed-in list show
	 * through the getter.
	 */
	private List<ReportDefCustomParam>  customParamList;
	private ReportDefinition reportDef;
	private List<ReportDefTopology> reportDefTopologyList;
	private List<ReportDefServiceTree> reportDefServiceTreeList;
	private ReportDurationFilter reportDurationFilter; 
	private ReportViewFilter reportViewFilter;
	
	public int getReportID() {
		return reportID;
	}
	public void setReportID(int reportID) {
		this.reportID = reportID;
	}
	public ReportDefinition getReportDef() {
		return reportDef;
	}
	public void setReportDef(ReportDefinition reportDef) {
		this.reportDef = reportDef;
	}
	public List<ReportDefTopology> getReportDefTopologyList() {
		return reportDefTopologyList;
	}
	public void setReportDefTopologyList(
			List<ReportDefTopology> reportDefTopologyList) {
		this.reportDefTopologyList = reportDefTopologyList;
	}
	public List<ReportDefServiceTree> getReportDefServiceTreeList() {
		return reportDefServiceTreeList;
	}
	public void setReportDefServiceTreeList(
			List<ReportDefServiceTree> reportDefServiceTreeList) {
		this.reportDefServiceTreeList = reportDefServiceTreeList;
	}
	public ReportDurationFilter getReportDurationFilter() {
		return reportDurationFilter;
	}
	public void setReportDurationFilter(ReportDurationFilter reportDurationFilter) {
		this.reportDurationFilter = reportDurationFilter;
	}
	public ReportViewFilter getReportViewFilter() {
		return reportViewFilter;
	}
	public void setReportViewFilter(ReportViewFilter reportViewFilter) {
		this.reportViewFilter = reportViewFilter;
	}
	public List<ReportDefCustomParam> getCustomParamList() {
		return customParamList;
	}
	public void setCustomParamList(List<ReportDefCustomParam> customParamList) {
		this.customParamList = customParamList;
	}
	
}
