package com.cisco.insight.reporting.dashboard.dao;

import com.cisco.insight.entities.ReportDashboardWidget;
import com.cisco.insight.entities.ReportDashboardWindowProperties;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This interface represents the DashboardDAOImpl
 * 
 *
 */
public interface IDashboardDAO {
	/**
	 * Returns the widget matching both the user id and the widget id, or whatever the unique
	 * lookup yields when no row matches.
	 */
	public ReportDashboardWidget getReportDashboardWidget(int userId, int widgetId);

	/**
	 * Lists every dashboard widget stored for the given user.
	 */
	public ArrayList<ReportDashboardWidget> getReportDashboardWidgets(int userId);

	public ReportDashboardWindowProperties getReportDashboardWindowProperties(int widgetId);

	/**
	 * Inserts a new widget or updates an existing one.
	 */
	public void saveReportDashboardWidget(ReportDashboardWidget reportDashboardWidget);

	public void saveReportDashboardWindowProperties(ReportDashboardWindowProperties reportDashboardWindowProperties);

	/**
	 * Removes the given widget row; its window properties are deleted separately.
	 */
	public void deleteReportDashboardWidget(ReportDashboardWidget reportDashboardWidget);

	public void deleteReportDashboardWindowProperties(ReportDashboardWindowProperties reportDashboardWindowProperties);

	/**
	 * This method deletes all the temprary tables created for any report and
	 * its associated reports
	 * 
	 * @param reportId
	 * @param reportExecutionSessionIdentifier
	 * @throws SQLException
	 */
	public void deleteDashboardTemporaryTable(int reportId, String reportExecutionSessionIdentifier)
			throws SQLException;

	/**
	 * This method fetches the report dashboard by specific dashboard id
	 * 
	 * @param dashboardID
	 * @return
	 */
	public ReportDashboardWidget getDashboardWidget(int dashboardID);

	/**
	 * This method saves the report dashboard into table
	 * 
	 * @param reportDashboardWidget
	 */
	public void saveReportDashboard(ReportDashboardWidget reportDashboardWidget);
	
	/**
	 * This method checks the entries in report dashboard for the specific widget and user
	 * 
	 * @param reportId
	 * @param userId
	 */
	public boolean isWidgetPresent(int reportId, int userId);
}
