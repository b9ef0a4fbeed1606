/*
 * Declares view-tab operations: reading a report's view filter, which may throw
 * ReportViewEntityNotFoundException, listing its saved package and zone ids, reading a subtopic's
 * views tab, and marking zones and packages selected from a String.
 */
package com.cisco.insight.reportwizard.bo;

import com.cisco.insight.entities.ReportViewFilter;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.exception.ReportViewEntityNotFoundException;
import com.cisco.insight.webentities.Zone;

import java.util.List;

public interface IReportWizardViewBO {

	ReportViewFilter getViewFilter(int reportId) throws ReportViewEntityNotFoundException;

	List<Zone> setSelectedZones(String string, List<Zone> zoneList);

	/**
	 * Package is written fully qualified because the simple name would otherwise resolve to
	 * java.lang.Package.
	 */
	List<com.cisco.insight.webentities.Package> setSelectedPackages(String string,
			List<com.cisco.insight.webentities.Package> packageList);

	SubTopicDetails.Tabs.Views getViewTabContainer(String topicId, String fileName, String schemaVersion);

	List<Integer> getPackages(int reportId);

	List<Integer> getZones(int reportId);

}
