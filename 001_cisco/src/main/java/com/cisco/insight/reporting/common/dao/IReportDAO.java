/*
 * Declares JDBC-level report data access in which every method takes a caller-owned Connection. It
 * covers ad hoc queries, report counts and peak hour lookups, plus create and drop pairs for
 * application, interface, VRF, service, package, zone, virtual link, device and link id tables.
 * Each pair is keyed by reportId and sessionId. Every create declares SQLException, while no drop
 * declares a checked exception.
 */
package com.cisco.insight.reporting.common.dao;

import com.cisco.insight.entities.ReportInMemoryParam;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

public interface IReportDAO {
	
	/**
	 * Returns a ResultSet tied to the caller's Connection, so under JDBC it must be read before
	 * that connection is closed.
	 */
	public ResultSet executeQuery(Connection con, String sql, ReportInMemoryParam inMemoryParam) throws SQLException;
	
	public void executeSQL(Connection con, String sql) throws SQLException;
	
	/**
	 * Takes the time range twice, as long start and end times and as Timestamp start and end
	 * dates, and returns an int count.
	 */
	public int getReportCount(Connection con, long startTime, long endTime, 
			String toolbarState, String filterExpressionString, 
			String filterValue, Timestamp startDate, Timestamp endDate) throws SQLException;

	public String[] getPeakHourInformationForSpecifiedTimestamp(
			Connection con, String strSelect) throws SQLException;

	public void deleteSubscriberDataFromFUR(Connection con, String startTime) throws SQLException;

	/**
	 * Application, service, package, zone and device ids come in as one String, while interface,
	 * VRF, virtual link and link ids come in as a List of String.
	 */
	public void createApplicationIdsTable(String appStr, int reportId, String serviceTableName, int startIndicator, Connection con, int sessionId) throws SQLException;

	/**
	 * Takes no table name, only reportId and sessionId, so both must match the create call.
	 */
	public void dropApplicationTable(Connection con, int reportId, int sessionId);

	/**
	 * Interface and VRF tables take a subswitch int where the other creates take startIndicator.
	 */
	public void createInterfaceTable(List<String> interfaceSelectedParamValues,
			int subswitch, String interfaceTableName, int reportId,
			Connection con, int sessionId) throws SQLException;

	public void dropInterfaceTable(Connection con, int reportId, int sessionId);

	public void createVRFTable(List<String> vrfSelectedParamValues,
			int subswitch, String vrfTableName, int reportId, Connection con,
			int sessionId) throws SQLException;

	public void dropVrfTable(Connection con, int reportId, int sessionId);
	
	public void createServiceIdsTable(String serviceStr, int reportId, String serviceTableName, int startIndicator, Connection con, int sessionId) throws SQLException;

	public void dropServiceTable(Connection con, int reportId, int sessionId);

	public void createPackageIdsTable(String packageStr, int reportId, String packageTableName, int startIndicator, Connection con, int sessionId) throws SQLException;

	public void dropPackageTable(Connection con, int reportId, int sessionId);

	public void createZoneIdsTable(String resourceIds, int reportId, String resourceTableName, int startIndicator, Connection con, int sessionId) throws SQLException;

	public void dropZoneTable(Connection con, int reportId, int sessionId);

	public void createVirtualLinkIdsTable(List<String> vLinkSelectedNames, int reportId, String vlinkTableName, int startIndicator, Connection con,
			int sessionId) throws SQLException;

	public void dropVlinkTable(Connection con, int reportId, int sessionId);

	public void createDeviceIdsTable(String deviceStr, int reportId, String deviceTableName, int startIndicator, Connection con, int sessionId) throws SQLException;

	public void dropDeviceTable(Connection con, int reportId, int sessionId);

	public void createLinkIdsTable(List<String> physicalLinkIds,
			int reportId, String linkTableName, int startIndicator,
			Connection con, int sessionId) throws SQLException;

	public void dropLinkTable(Connection con, int reportId, int sessionId);

	/**
	 * Answers with a boolean for a table name on the given connection.
	 */
	public boolean isDataExist(Connection con, String tableName) throws SQLException;

	
	
}
