/*
 * Declares how the inputs of a related report are derived from the report that opened it. Methods
 * take the original params and tabs along with RelatedReportInputParams and the related tabs, and
 * carry duration, protocol, service tree, package, zone and custom parameter settings across. Only
 * setDurationFilterInfo and populateProtocolTabDefaultInfo return a value; the rest change the
 * objects passed in.
 */
package com.cisco.insight.reportwizard.bo;

import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomFieldSet;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.ProtocolOptions;
import com.cisco.insight.webentities.RelatedReportInputParams;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.Zone;

import java.util.List;

public interface IPrepareRelatedReportParamsBO {

	/**
	 * Builds its DurationFilter from the related params and two tab infos; unlike the drill-down
	 * version it takes no report definition.
	 */
	DurationFilter setDurationFilterInfo(RelatedReportInputParams relatedReportParams,
			ReportTabsInfo origParams, ReportTabsInfo reportTabsInfo);


	void setDurationFilterBasedOnRuleSet(DurationFilter durationFilter,
			SubTopicDetails.RuleSets.RuleSet.DurationFilter durationFilterRuleSet);

	ProtocolOptions populateProtocolTabDefaultInfo(ReportTabsInfo origTabs,
			ReportTabsInfo relatedTabs, ReportInputParams origParams,
			RelatedReportInputParams relatedReportParams, String serviceProtocol, ServiceNode filter);

	void setServiceTreesForGenericProtocol(ReportTabsInfo origTabs,
			ReportTabsInfo relatedTabs,
			RelatedReportInputParams relatedReportParams,
			ServiceNode currentFilter, ServiceNode origFilterForDisplay,
			ServiceNode relSeriesNodeAva);

	void setPackageSelections(List<com.cisco.insight.webentities.Package> inpPckgInfo, List<com.cisco.insight.webentities.Package> pckgInfo);

	void setZoneSelections(List<Zone> inpZoneInfo, List<Zone> zoneInfo);


	void setRelatedPackageInfoWhenPackageAsViewInOrigReport(
			RelatedReportInputParams relatedReportParams,
			ReportInputParams origParams, ReportTabsInfo relatedTabs,
			List<com.cisco.insight.webentities.Package> inpPckgInfo, List<CustomParameter> inpCustomList);


	/**
	 * Despite its name, inpZoneListIndex is the index passed to a method about packages, so
	 * callers must give a position valid for the lists this method reads.
	 */
	void setPackageInfoWhenPackageAsParamInOrigReport(
			RelatedReportInputParams relatedReportParams, int inpZoneListIndex,
			ReportInputParams origParams, ReportTabsInfo relatedTabs,
			List<CustomParameter> inpCustomList,
			List<CustomParameter> customList, List<com.cisco.insight.webentities.Package> inpPckgInfo);


	void setRelatedZoneInfo(RelatedReportInputParams relatedReportParams,
			ReportInputParams origParams, ReportTabsInfo relatedTabs,
			List<Zone> inpZoneInfo);


	/**
	 * Merges inpCustomList into customList using the custom field set and the rule set; its void
	 * return means customList must be writable.
	 */
	void processCustomParamList(List<CustomParameter> inpCustomList,
			List<CustomParameter> customList, CustomFieldSet customField,
			SubTopicDetails.RuleSets.RuleSet ruleSetObj);

}
