/*
 * Reads, saves and deletes dashboard widget and window-property entities through the AbstractDAO
 * helpers and the Hibernate template, and drops per-run temporary tables with raw SQL. Lookups put
 * field-name/value pairs in a HashMap and pass it to getAll or getUniqueObjectByEqualsExpression.
 * Saves go through saveOrUpdate, so one call covers both insert and update.
 * deleteDashboardTemporaryTable is the only method that opens its own session, connection and
 * statement, and its finally block releases all three. Calls share no state apart from the static
 * logger.
 */
package com.cisco.insight.reporting.dashboard.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.entities.ReportDashboardWidget;
import com.cisco.insight.entities.ReportDashboardWindowProperties;
import com.cisco.insight.reporting.dashboard.dao.IDashboardDAO;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.hibernate.Session;

/**
 * This class is used for fetching data for dashboard 
 * 
 */
public class DashboardDAOImpl extends AbstractDAO implements IDashboardDAO {

	/**
	 * Shared by every instance; most methods log an entry marker and an exit marker at debug
	 * level.
	 */
	private static Logger		logger		= Logger.getLogger(DashboardDAOImpl.class);

	@Override
	public ArrayList<ReportDashboardWidget> getReportDashboardWidgets(int userId) {
		logger.debug("DashboardDAOImpl::getReportDashboardWidgets---->");
		// Only the userId pair is set, so getAll is asked for every widget row belonging to that
		// user.
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		map.put("userId", userId);
		ArrayList<ReportDashboardWidget> widgets = (ArrayList<ReportDashboardWidget>) getAll(
				ReportDashboardWidget.class, map);
		logger.debug("<----DashboardDAOImpl::getReportDashboardWidgets");
		return widgets;
	}

	@Override
	public boolean isWidgetPresent(int reportID, int userId) {
		logger.debug("DashboardDAOImpl::getReportDashboardWidgets---->");
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		map.put("userId", userId);
		map.put("widgetId", reportID);
		ArrayList<ReportDashboardWidget> widgets = (ArrayList<ReportDashboardWidget>) getAll(
				ReportDashboardWidget.class, map);
		
		// The null check covers getAll returning null; a null or empty result means false, and one
		// or more rows means true.
		if(widgets != null && widgets.size()>0){
			return true ;
		}
		return false;
	}

	@Override
	public ReportDashboardWindowProperties getReportDashboardWindowProperties(int widgetId) {
		logger.debug("DashboardDAOImpl::getReportDashboardWindowProperties---->");
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		map.put("widgetId", widgetId);
		// Filters on widgetId alone and expects at most one matching row.
		ReportDashboardWindowProperties reportDashboardWindowProperties = (ReportDashboardWindowProperties) getUniqueObjectByEqualsExpression(
				ReportDashboardWindowProperties.class, map);
		logger.debug("<----DashboardDAOImpl::getReportDashboardWindowProperties");
		return reportDashboardWindowProperties;
	}

	@Override
	public void deleteReportDashboardWidget(ReportDashboardWidget reportDashboardWidget) {
		logger.debug("DashboardDAOImpl::deleteReportDashboardWidget---->");
		delete(reportDashboardWidget);
		logger.debug("<----DashboardDAOImpl::deleteReportDashboardWidget");
	}

	@Override
	public void deleteReportDashboardWindowProperties(ReportDashboardWindowProperties reportDashboardWindowProperties) {
		logger.debug("DashboardDAOImpl::deleteReportDashboardWindowProperties---->");
		delete(reportDashboardWindowProperties);
		logger.debug("<----DashboardDAOImpl::deleteReportDashboardWindowProperties");
	}

	@Override
	public void saveReportDashboardWidget(ReportDashboardWidget reportDashboardWidget) {
		logger.debug("DashboardDAOImpl::saveReportDashboardWidget---->");
		// Hibernate saveOrUpdate inserts a transient entity and updates one that already has an
		// identifier.
		getHibernateTemplate().saveOrUpdate(reportDashboardWidget);
		logger.debug("<----DashboardDAOImpl::saveReportDashboardWidget");
	}

	@Override
	public void saveReportDashboardWindowProperties(ReportDashboardWindowProperties reportDashboardWindowProperties) {
		logger.debug("DashboardDAOImpl::saveReportDashboardWindowProperties---->");
		getHibernateTemplate().saveOrUpdate(reportDashboardWindowProperties);
		logger.debug("<----DashboardDAOImpl::saveReportDashboardWindowProperties");
	}

	@Override
	public ReportDashboardWidget getReportDashboardWidget(int userId, int widgetId) {
		logger.debug("DashboardDAOImpl::getReportDashboardWidget---->");
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		map.put("userId", userId);
		map.put("widgetId", widgetId);
		// Both pairs must match, so one widget is looked up for one user.
		ReportDashboardWidget reportDashboardWidget = (ReportDashboardWidget) getUniqueObjectByEqualsExpression(
				ReportDashboardWidget.class, map);
		logger.debug("<----DashboardDAOImpl::getReportDashboardWidget");
		return reportDashboardWidget;
	}

	/**
	 * This method deletes all the temprary tables created for any report and
	 * its associated reports
	 * 
	 * @param reportId
	 * @param reportExecutionSessionIdentifier
	 * @throws SQLException
	 */
	@Override
	public void deleteDashboardTemporaryTable(final int reportId, final String reportExecutionSessionIdentifier)
			throws SQLException {
		logger.debug("DashboardDAOImpl::deleteDashboardTemporaryTable---->");
		String queryString1 = "";
		String queryString2 = "";
		String queryString3 = "";
		// The identifier is concatenated into the table names, so it must be non-blank and made
		// only of letters, digits, '_' or '$'; for example, reportId 7 with "abc_12" gives "drop
		// table if exists temp_report_data_7_abc_12", while "a-b" is rejected.
		if (reportExecutionSessionIdentifier != null && reportExecutionSessionIdentifier.trim().length() != 0
				&& isIdentifierPart(reportExecutionSessionIdentifier)) {
			// "if exists" lets the drop run without error when that run never created the table.
			queryString1 = "drop table if exists temp_report_data_" + reportId + "_" + reportExecutionSessionIdentifier;
			queryString2 = "drop table if exists temp_associated_report" + reportId + "_"
					+ reportExecutionSessionIdentifier;
			queryString3 = "drop table if exists temp_series_id_label_mapper_" + reportId + "_"
					+ reportExecutionSessionIdentifier;

			logger.debug("Deleting Dashboard temp tables for the reportID : " + reportId);
			logger.debug("Temp Table deletion queries : \n" + queryString1 + "\n" + queryString2);
		} else {
			logger.error("Dashboard Temp table does not exists");
		}

		Session session = null;
		Connection connection = null;
		Statement statement = null;
		try {
			session = this.getSession();
			// Statements run on the raw JDBC connection behind the Hibernate session, not through
			// the template.
			connection = session.connection();
			statement = connection.createStatement();
			// The three drops run in order; if one throws, control jumps to the catch and the
			// remaining drops are skipped.
			statement.execute(queryString1);
			logger.debug("temp_report_data table deleted successfully : ");

			statement.execute(queryString2);
			logger.debug("temp_associated_report table deleted successfully");

			statement.execute(queryString3);
			logger.debug("temp_series_id_label_mapper table deleted successfully");
		} catch (Exception e) {
			logger.error("Exception occured : " + e.getLocalizedMessage());
		} finally {
			// Resources close in reverse order of opening: statement, connection, then session.
			// Each close has its own try, so a failure on one does not stop the others, and a
			// failed close is retried once.
			try {
				if (statement != null) {
					statement.close();
				}
			} catch (Exception e) {
				logger.debug("Statement not closed in first attempt, closing Statement again. ");
				try {
					statement.close();
				} catch (Exception e1) {
					logger.error("Statement not closed. ");
				}
			}

			try {
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
				logger.debug("Connection not closed in first attempt, closing connection again. ");
				try {
					connection.close();
				} catch (Exception e1) {
					logger.error("Connection not closed. ");
				}
			}

			try {
				if (session != null) {
					session.close();
				}
			} catch (Exception e) {
				logger.debug("Session not closed in first attempt, closing Session again. ");
				try {
					session.close();
				} catch (Exception e1) {
					logger.error("Connection not closed. ");
				}
			}

		}
		logger.debug("<----DashboardDAOImpl::deleteDashboardTemporaryTable");
	}

	/**
	 * Returns true for an empty string, which is why the caller first rejects blank input.
	 * Character.isLetterOrDigit accepts any Unicode letter or digit, not only ASCII ones.
	 */
	private static boolean isIdentifierPart(String value) {
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '_' && c != '$') {
				return false;
			}
		}
		return true;
	}

	@Override
	public ReportDashboardWidget getDashboardWidget(int reportID) {
		logger.debug("DashboardDAOImpl::getDashboardWidget---->");
		// Loads by primary key through the AbstractDAO helper; the reportID argument is used as
		// the widget's identifier.
		return (ReportDashboardWidget) super.getObject(ReportDashboardWidget.class, reportID);
	}

	@Override
	public void saveReportDashboard(ReportDashboardWidget reportDashboardWidget) {
		logger.debug("DashboardDAOImpl::saveReportDashboardWidget---->");
		// Performs the same saveOrUpdate as saveReportDashboardWidget and logs under the same
		// labels.
		getHibernateTemplate().saveOrUpdate(reportDashboardWidget);
		logger.debug("<----DashboardDAOImpl::saveReportDashboardWidget");
	}
}
