/*
 * Declares the business operations for thematic dashboards: listing dashboard widgets, reading and
 * saving one dashboard's filter details, configuring or deleting scheduled reports for a network
 * and category, disabling a network's dashboards, and reading or saving the editable info of one
 * dashboard report.
 */
package com.cisco.insight.reporting.thematic.bo;

import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.ReportFilterDetails;
import com.cisco.insight.reportwizard.exception.SelectedDevicesNotFoundException;
import com.cisco.insight.reportwizard.exception.SelectedServicesNotFoundException;
import com.cisco.insight.webentities.ThematicDashbaordWidgetContainer;
import com.cisco.insight.webentities.ThematicDashboard;
import com.cisco.insight.webentities.ThematicDashboardEditInfo;
import com.cisco.insight.webentities.ThematicReports;

public interface IThematicDashboardBO {

	/**
	 * Declared to throw NetworkNotFoundException, so callers must handle the case where no network
	 * is available.
	 */
	ThematicDashbaordWidgetContainer getThematicDashboardList() throws NetworkNotFoundException;
	ThematicDashboard getFilterDetailForSpecificTraffic(int thematicDashboardId);
	void updateThematicDashboard(ThematicDashboard thematicDashboardDetails);
	void deleteExistingScheduledReports(int networkId, String category);
	/**
	 * Callers must handle both selection exceptions when the chosen services or devices cannot be
	 * found.
	 */
	void configureReportsForThematicDashboard(ReportFilterDetails reportFilterDetails,NetworkDetails networkDetails,int networkId) throws SelectedServicesNotFoundException, SelectedDevicesNotFoundException;
	void disableThematicDashboardListForNetwork(int networkId);
	ThematicReports getThematicReportIds(String category);
	ThematicDashboardEditInfo getThematicDashboardReportInfo(int thematicDashboardId, int reportId) throws Exception;
	void saveThematicDashboardReportInfo(ThematicDashboardEditInfo thematicDashboardEditInfo);
}
