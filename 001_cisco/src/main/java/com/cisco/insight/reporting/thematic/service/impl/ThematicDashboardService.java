/*
 * Serves the thematic dashboard screens by handing list, save, edit-info, configure and disable
 * requests to an injected thematic dashboard business object. It also builds a dashboard's data
 * itself: it reads the dashboard's comma-separated report IDs and fetches each report's widget
 * data through the dashboard service. It then attaches each report's name through the report
 * definition business object. All three collaborators are set through setters and must be set
 * before any request method runs, or the call fails with a NullPointerException.
 */
package com.cisco.insight.reporting.thematic.service.impl;

import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.ReportDashboardWidgetDataContainer;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportFilterDetails;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetDataNotFoundException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetNotFoundException;
import com.cisco.insight.reporting.dashboard.exception.ReportPendingForExecutionException;
import com.cisco.insight.reporting.dashboard.service.IDashboardService;
import com.cisco.insight.reporting.thematic.bo.IThematicDashboardBO;
import com.cisco.insight.reporting.thematic.exception.ThematicDashboardEditException;
import com.cisco.insight.reporting.thematic.service.IThematicDashboardService;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.SelectedDevicesNotFoundException;
import com.cisco.insight.reportwizard.exception.SelectedServicesNotFoundException;
import com.cisco.insight.webentities.ThematicDashbaordWidgetContainer;
import com.cisco.insight.webentities.ThematicDashboard;
import com.cisco.insight.webentities.ThematicDashboardData;
import com.cisco.insight.webentities.ThematicDashboardDataContainer;
import com.cisco.insight.webentities.ThematicDashboardEditInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * The Class ThematicDashboardService
 * 
 */
public class ThematicDashboardService implements IThematicDashboardService {

	/**
	 * Receives every thematic call except widget-data and report-name lookups, including the
	 * lookup of a dashboard's filter details and report IDs.
	 */
	private IThematicDashboardBO thematicDashboardBO;

	/**
	 * Supplies per-report widget data in getThematicDashboardData, always called with the
	 * "thematic_dashboard" context string.
	 */
	private IDashboardService dashboardService;

	/**
	 * Used only to look up each report's default name, which becomes the display name of its
	 * dashboard entry.
	 */
	private IReportDefinitionBO reportDefinitionBO;

	private static Logger logger = Logger.getLogger(ThematicDashboardService.class);


	public IReportDefinitionBO getReportDefinitionBO() {
		return reportDefinitionBO;
	}

	public void setReportDefinitionBO(IReportDefinitionBO reportDefinitionBO) {
		this.reportDefinitionBO = reportDefinitionBO;
	}

	/**
	 * @return the dashboardService
	 */
	public IDashboardService getDashboardService() {
		return dashboardService;
	}

	/**
	 * @param dashboardService
	 *            the dashboardService to set
	 */
	public void setDashboardService(IDashboardService dashboardService) {
		this.dashboardService = dashboardService;
	}

	/**
	 * @return the thematicDashboardBO
	 */
	public IThematicDashboardBO getThematicDashboardBO() {
		return thematicDashboardBO;
	}

	/**
	 * @param thematicDashboardBO
	 *            the thematicDashboardBO to set
	 */
	public void setThematicDashboardBO(IThematicDashboardBO thematicDashboardBO) {
		this.thematicDashboardBO = thematicDashboardBO;
	}

	/**
	 * This Method returns the thematic dashboard list
	 * 
	 * @return the thematic dashboard widget container, or null on error
	 */
	@Override
	public ThematicDashbaordWidgetContainer getThematicDashboardList() {

		// Stays null unless the business object returns normally, so callers must treat null as
		// "lookup failed".
		ThematicDashbaordWidgetContainer container = null;
		logger.debug("getting thematic dashboard list");
		try {
			container = thematicDashboardBO.getThematicDashboardList();
		} catch (NetworkNotFoundException e) {
			logger.error("Thematic Dashboard Error ", e);

		} catch (Exception e) {
			// Any failure is only logged, never rethrown, so the null container is the caller's
			// only signal of an error.
			logger.error("Thematic Dashboard Error ", e);

		}
		return container;
	}

	@Override
	public void saveThematicDashboardReportInfo(ThematicDashboardEditInfo thematicReportInfo) {
		thematicDashboardBO.saveThematicDashboardReportInfo(thematicReportInfo);
	}

	@Override
	public ThematicDashboardEditInfo getThematicDashboardReportInfo(int reportId, int networkId) throws ThematicDashboardEditException {

		ThematicDashboardEditInfo editInfo = null;

		logger.debug("Getting thematic report info for report Id " + reportId + " and " + networkId);

		try {
			editInfo = thematicDashboardBO.getThematicDashboardReportInfo(reportId, networkId);

		} catch (Exception e) {

			// The original exception is neither logged here nor chained, so its cause is lost to
			// the caller.
			logger.error("Error while Getting thematic report info for report Id " + reportId + " and " + networkId);
			// Every failure, whatever its type, reaches callers as this single checked exception.
			throw new ThematicDashboardEditException();
		}

		logger.debug("ThematicDashboardEditInfo Object: " + editInfo);

		return editInfo;

	}

	@Override
	public void handleThematicDashboard(ReportFilterDetails reportFilterDetails, NetworkDetails networkDetails, int userId)
			throws SelectedServicesNotFoundException, SelectedDevicesNotFoundException {

		thematicDashboardBO.configureReportsForThematicDashboard(reportFilterDetails, networkDetails, userId);

	}

	@Override
	public ThematicDashboardDataContainer getThematicDashboardData(int thematicDashboardId) {

		logger.debug("getting thematic dashboard data for " + thematicDashboardId);

		// An unknown dashboard ID returns this container without calling setDashboardDataList,
		// unlike the empty-report-ID path, which sets an empty list.
		ThematicDashboardDataContainer container = new ThematicDashboardDataContainer();
		List<ThematicDashboardData> dashboardDataList = new ArrayList<ThematicDashboardData>();
		ThematicDashboard thematicDashboardDetails = thematicDashboardBO.getFilterDetailForSpecificTraffic(thematicDashboardId);

		if (thematicDashboardDetails == null) {

			return container;

		}
		logger.debug("getting thematic dashboard data for " + thematicDashboardId + ":" + thematicDashboardDetails.getName());

		String reportIds = thematicDashboardDetails.getReportIds();
		logger.debug("reports id" + reportIds);

		StringTokenizer tokener;
		// A null or empty ID string yields an empty list rather than an error.
		if (null != reportIds && !reportIds.isEmpty()) {
			// StringTokenizer skips empty tokens, so "3,,4" gives two entries. Spaces are kept, so
			// " 4" later fails parseInt.
			tokener = new StringTokenizer(reportIds, ",");

			while (tokener.hasMoreTokens()) {

				// One entry is added per token, even when every lookup for it fails, so the list
				// size matches the token count.
				ThematicDashboardData data = new ThematicDashboardData();
				String reportId = tokener.nextToken();

				try {
					// The dashboard's creator is passed as the user, so data is resolved as that
					// user sees it, not the viewer.
					ReportDashboardWidgetDataContainer wcontainer = dashboardService.getWidgetData(thematicDashboardDetails.getCreater(),
							Integer.parseInt(reportId), "thematic_dashboard");
					logger.debug("success while getting dashboard data for " + reportIds);
					// A null container or a missing payload here throws NullPointerException,
					// which the final catch turns into the generic error message.
					data.setData(wcontainer.getDashboardWidgetData());
					// The message is set only after the data is stored, so "success" always means
					// data was attached.
					data.setMessage("success");

				} catch (NumberFormatException nfe) {
					data.setMessage("Error during retriving data");
					logger.debug(nfe.getMessage(), nfe);
				} catch (DashboardWidgetNotFoundException e) {
					logger.debug(e.getMessage(), e);
					data.setMessage("Report Dashboard Widget Not Found");
				} catch (DashboardWidgetDataNotFoundException e) {
					logger.debug(e.getMessage(), e);
					data.setMessage("Report Dashboard data is not generated");
				} catch (ReportPendingForExecutionException e) {
					logger.debug(e.getMessage(), e);
					data.setMessage("Report Pending for Execution");
				} catch (SQLException sqlException) {
					data.setMessage("SQL Error during retriving data");
					logger.debug(sqlException.getMessage(), sqlException);
				} catch (Exception e) {
					data.setMessage("Error during retriving dashboard data");
					logger.debug(e.getMessage(), e);
				} finally {

					try {

						logger.debug("Unsuccessful while getting dashboard data for " + reportIds);
						logger.debug("Fetching report definition and adding report name ");
						ReportDefinition reportDefinition = reportDefinitionBO.getReportDefinition(Integer.parseInt(reportId));

						data.setReportName(reportDefinition.getDefaultName());
						// Set only after the name lookup succeeds, so an entry whose definition is
						// missing keeps no report ID. For example, the token "abc" fails both
						// parses and ends with "Error during retriving data", "Unknown Report
						// Name" and no ID.
						data.setReportId(Integer.parseInt(reportId));
						data.setNetworkId(thematicDashboardDetails.getNetworkId());
					} catch (NumberFormatException nfe) {

						data.setReportName("Unknown Report Name");
						logger.debug(nfe.getMessage(), nfe);
					} catch (ReportDefinitionEntityNotFoundException e) {

						data.setReportName("Unknown Report Name");
						logger.debug(e.getMessage(), e);
					}

				}
				dashboardDataList.add(data);

			}
			logger.debug("total number of report for this dashboard" + dashboardDataList.size());
		}
		container.setDashboardDataList(dashboardDataList);
		return container;
	}

	@Override
	public void disableThematicDashboardForNetwork(int networkId) {
		// Only forwards the network ID, and returns nothing about how many dashboards were
		// affected.
		thematicDashboardBO.disableThematicDashboardListForNetwork(networkId);

	}

}
