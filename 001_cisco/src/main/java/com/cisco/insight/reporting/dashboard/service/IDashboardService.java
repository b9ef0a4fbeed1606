/*
 * Declares the dashboard operations a caller uses to list, read, save and delete a user's report
 * widgets, to create a widget for a report under a configured count limit, and to read and store
 * live widget settings. Most methods take a user id together with a widget or report id.
 */
package com.cisco.insight.reporting.dashboard.service;

import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.entities.ReportDashboardWidget;
import com.cisco.insight.entities.ReportDashboardWidgetContainer;
import com.cisco.insight.entities.ReportDashboardWidgetDataContainer;
import com.cisco.insight.reporting.dashboard.exception.DashboardLimitExceedException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetDataNotFoundException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetDeleteException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetNotFoundException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetSaveException;
import com.cisco.insight.reporting.dashboard.exception.ReportPendingForExecutionException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.webentities.DashboardWidget;
import com.cisco.insight.webentities.LiveDashboardEditContainer;
import com.cisco.insight.webentities.ReportSchedule;

import java.sql.SQLException;

public interface IDashboardService {
	public ReportDashboardWidgetContainer getWidgets( int userId )
			throws DashboardWidgetNotFoundException ;

	/**
	 * The third argument controls validation in the implementation: "thematic_dashboard" skips the
	 * widget validation step. A report whose scheduled run has not produced its table yet surfaces
	 * as ReportPendingForExecutionException.
	 */
	public ReportDashboardWidgetDataContainer getWidgetData( int userId,
			int widgetId, String tile ) throws DashboardWidgetNotFoundException,
			DashboardWidgetDataNotFoundException , ReportPendingForExecutionException , SQLException ;

	public void deleteWidget( int userId, int widgetId )
			throws DashboardWidgetNotFoundException ,
			DashboardWidgetDeleteException ;

	public void putWidget( int userId, DashboardWidget dashboardWidget )
			throws DashboardWidgetSaveException ;

	public ReportDashboardWidget getReporDashBoard( int id ) ;

	public void saveReportDashBoard( ReportDashboardWidget reportDashboardWidget ) ;
	
	/**
	 * Adds a widget for the report, or relabels and saves the one already present. Only adding
	 * counts against the limit, so only adding can throw DashboardLimitExceedException.
	 */
	public void createDashboardWidget(int reportID, int userId, ReportSchedule reportSchedule) throws DashboardWidgetSaveException, ReportDefinitionEntityNotFoundException,
	DashboardWidgetSaveException, DashboardLimitExceedException, MissingConfigException, MissingConfigException;
	
	/**
	 * Returns true or throws DashboardLimitExceedException; the implementation never returns
	 * false.
	 */
	public boolean isMoreWidgetAllowed(int userId) throws DashboardWidgetSaveException, DashboardLimitExceedException, MissingConfigException;
	
	/**
	 * Returns false both when no widget exists and when the lookup fails.
	 */
	public boolean isWidgetPresent(int reportId, int userId);
	
	 LiveDashboardEditContainer getLiveWidgetInfo(int userId, int widgetID);

	 void putLiveWidgetInfo(int userId, LiveDashboardEditContainer widgetInfo) throws DashboardWidgetSaveException;
}
