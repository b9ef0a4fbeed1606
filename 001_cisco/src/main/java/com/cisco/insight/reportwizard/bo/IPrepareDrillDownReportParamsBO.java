/*
 * Declares how the inputs of a drill-down report are derived from the report it drills from. Most
 * methods take both the original and the drill-down ReportTabsInfo plus
 * DrillDownReportInputParams, and copy or adapt duration, topology, service, protocol, package,
 * zone and parameter selections. Nearly all of them return void, so they work by changing the
 * drill-down objects passed in.
 */
package com.cisco.insight.reportwizard.bo;

import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DrillDownReportInputParams;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.ProtocolOptions;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.Zone;

import java.util.List;

public interface IPrepareDrillDownReportParamsBO {

	/**
	 * Of the setters it alone returns a value, a DurationFilter built from the drill-down params
	 * and the two tab infos.
	 */
	DurationFilter setDurationFilterInfo(
			DrillDownReportInputParams drillDownReportInputParams,
			ReportTabsInfo origReportTabsInfo,
			ReportTabsInfo drillReportTabsInfo, SubTopicDetails.Reports.Report reportObj);

	void setToplogyTabInfo(DrillDownReportInputParams drillDownreportInputParams, ReportTabsInfo origReportTabsInfo,
			ReportTabsInfo drillReportTabsInfo, ReportInputParams reportInputParams, String reportType, boolean parentNodesPresent, boolean childNodesPresent);

	/**
	 * Changes the destination nodes to match originalNode, so destnSeriesNodes must be a list the
	 * caller allows to be changed.
	 */
	void markDestinationTreeNodesInAccordanceWithOriginal(
			List<SeriesNode> destnSeriesNodes, ServiceNode originalNode);

	/**
	 * Copies settings from the rule set's nested DurationFilter type onto the web DurationFilter
	 * passed in.
	 */
	void setDurationFilterBasedOnRuleSet(DurationFilter durationFilter,
			SubTopicDetails.RuleSets.RuleSet.DurationFilter durationFilterRuleSet);

	void setDrilldownServiceTabInfo(DrillDownReportInputParams drillDownReportInputParams, ReportTabsInfo origReportTabsInfo,
			ReportTabsInfo drillReportTabsInfo, ReportInputParams origReportInputParams, ServiceNode primaryServiceTabFilter, ServiceNode origPrimarySeriesNava, ServiceNode drillDownServNode);

	/**
	 * Takes selectedNodeSize and a selectedSeriesParentName list and returns a List<String>.
	 * Callers should use the return value rather than assume the input list was filled.
	 */
	List<String> retrieveNodeParentInfo(List<SeriesNode> parentNodes,
			int selectedNodeSize, List<String> selectedSeriesParentName);

	ProtocolOptions populateProtocolTabDefaultInfo(
			ReportTabsInfo origReportTabsInfo,
			ReportTabsInfo drillReportTabsInfo,
			ReportInputParams origReportInputParams,
			DrillDownReportInputParams drillDownReportInputParams, String serviceProtocol, ServiceNode primaryServiceTabFilter);

	void setServiceTreesForGenericProtocol(ReportTabsInfo origReportTabsInfo,
			ReportTabsInfo drillReportTabsInfo,
			DrillDownReportInputParams drillDownReportInputParams,
			ServiceNode primaryServiceTabFilter, ServiceNode origPrimarySeriesNava,
			ServiceNode drillDownServNode);

	/**
	 * Package lists come from the fully qualified webentities Package type, which keeps it apart
	 * from java.lang.Package.
	 */
	void setPackageSelections(List<com.cisco.insight.webentities.Package> origPckg,
			List<com.cisco.insight.webentities.Package> drillPckgId);

	void setZoneSelections(List<Zone> origZoneId, List<Zone> drillZoneId);


	void setDrillDownPackageInfoWhenPackageAsViewInOrigReport(
			DrillDownReportInputParams drillDownReportInputParams,
			ReportInputParams origReportInputParams,
			ReportTabsInfo drillReportTabsInfo, List<com.cisco.insight.webentities.Package> origPckg,
			List<CustomParameter> origCustParam);

	/**
	 * The int i picks a position in the original custom parameter list, so it must lie within
	 * origCustParam's bounds.
	 */
	void setPackageInfoWhenPackageAsParamInOrigReport(
			DrillDownReportInputParams drillDownReportInputParams, int i,
			ReportInputParams origReportInputParams,
			ReportTabsInfo drillReportTabsInfo,
			List<CustomParameter> origCustParam,
			List<CustomParameter> drillCustParam, List<com.cisco.insight.webentities.Package> pckgInfo);

	void setDrillDownZoneInfo(
			DrillDownReportInputParams drillDownReportInputParams,
			ReportInputParams origReportInputParams,
			ReportTabsInfo drillReportTabsInfo, List<Zone> origZoneInfo);

	void setParameterTabInfo(
			DrillDownReportInputParams drillDownReportInputParams,
			List<CustomParameter> origCustomParams,
			ReportInputParams origReportInputParams, SubTopicDetails.RuleSets.RuleSet ruleSet, SubTopicDetails.Reports.Report reportObj);

	/**
	 * Works on a single ServiceNode tree and returns nothing, so the selection marks are set on
	 * that tree itself.
	 */
	void markAllParentNodesAsSelected(ServiceNode primaryServiceTabFilter);

}
