/*
 * Defines the contract for dashboard widget operations keyed by dashboard ID, report schedule and
 * report-widget lookups, and live-dashboard edit data keyed by template and widget ID. Only the
 * checked exceptions in each signature are part of what callers must handle.
 */
package com.cisco.insight.reporting.dashboard.bo;

import com.cisco.insight.entities.ReportDashboardWidget;
import com.cisco.insight.entities.ReportScheduleDetails;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetDataNotFoundException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetDeleteException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetNotFoundException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetSaveException;
import com.cisco.insight.webentities.DashboardWidget;
import com.cisco.insight.webentities.LiveDashboardEditContainer;

import java.sql.SQLException;
import java.util.ArrayList;

public interface IDashboardBO {
	/**
	 * The return type is the concrete ArrayList rather than List, so callers get a modifiable list
	 * type.
	 */
	public ArrayList<DashboardWidget> getDashboardWidgets(
			int dashboardID) throws DashboardWidgetNotFoundException;
	/**
	 * Returns nothing, so any outcome of validation reaches the caller only through the two
	 * declared exceptions.
	 */
	public void validateDashboardWidget(
			 int dashboardID,  int widgetID) throws DashboardWidgetNotFoundException,DashboardWidgetDataNotFoundException;
	public void deleteDashboardWidget(int dashboardID, int widgetId, boolean isScheduled)
			throws DashboardWidgetNotFoundException,DashboardWidgetDeleteException ;
	public void saveDashboardWidget(
			int dashboardID, DashboardWidget widgetInfo) throws DashboardWidgetSaveException ;
	public ReportScheduleDetails getReportScheduleDetails(int reportId, int generationID);
	public boolean isReportExecuted(ReportScheduleDetails reportScheduleDetails);
	public ReportDashboardWidget getReportDashboardWidget(int reportWidgetId);
	public void saveReportDashBoard(
			ReportDashboardWidget reportDashboardWidget);
	/**
	 * This is the only method declaring SQLException, and its template ID is a long while the
	 * live-widget methods below take an int.
	 */
	public boolean isTemplTableExist(long templateId, String tableName) throws SQLException;
	public boolean isWidgetPresent(int templateId, int widgetId);
	public LiveDashboardEditContainer getLiveWidgetInfo(int templateId, int widgetId);
	public void putLiveWidgetInfo(int templateId, LiveDashboardEditContainer object) throws DashboardWidgetSaveException;
}
