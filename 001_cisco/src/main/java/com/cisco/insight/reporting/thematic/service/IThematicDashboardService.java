/*
 * Declares the service layer for thematic dashboards: listing widgets, handling a dashboard for a
 * selected network, fetching one dashboard's data by id, disabling a network's dashboards, and
 * reading or saving editable report info.
 */
package com.cisco.insight.reporting.thematic.service;

import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.ReportFilterDetails;
import com.cisco.insight.reporting.thematic.exception.ThematicDashboardEditException;
import com.cisco.insight.reportwizard.exception.SelectedDevicesNotFoundException;
import com.cisco.insight.reportwizard.exception.SelectedServicesNotFoundException;
import com.cisco.insight.webentities.ThematicDashbaordWidgetContainer;
import com.cisco.insight.webentities.ThematicDashboardDataContainer;
import com.cisco.insight.webentities.ThematicDashboardEditInfo;

public interface IThematicDashboardService {
	
	ThematicDashbaordWidgetContainer getThematicDashboardList();
	/**
	 * Callers must handle missing service or device selections, the same two exceptions the
	 * business layer declares.
	 */
	void handleThematicDashboard(ReportFilterDetails reportfilterdetails, NetworkDetails selectedNetworkDetails,int thematicDashboardId) throws SelectedServicesNotFoundException, SelectedDevicesNotFoundException;
	ThematicDashboardDataContainer getThematicDashboardData(int id);
	void disableThematicDashboardForNetwork(int networkId);
	/**
	 * Reading edit info is declared to throw only ThematicDashboardEditException, narrower than
	 * the business layer's plain Exception.
	 */
	ThematicDashboardEditInfo getThematicDashboardReportInfo(int thematicDashboardId,int reportId) throws ThematicDashboardEditException;
	void saveThematicDashboardReportInfo(ThematicDashboardEditInfo thematicDashboardEditInfo);

}
