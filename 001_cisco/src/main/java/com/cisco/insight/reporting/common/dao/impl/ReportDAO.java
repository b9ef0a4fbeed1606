/*
 * Creates, fills and drops per-report scratch tables of ids on a JDBC connection, and runs small
 * count and lookup queries used before report generation. Each create method builds column DDL for
 * an int database type (1, 2 or 3) and first calls the matching drop method, which gets its
 * statement from getDropQuery. It then executes CREATE TABLE and passes the parsed ids to a
 * private insert method that adds rows in batches of batchInsertLimit. Drop failures are only
 * logged, while create and insert failures come back as SQLException. getReportCount uses the
 * injected serviceBO's Hibernate session to find which columns of a data table hold time, service
 * and device values, then checks each filter with a count query.
 */
package com.cisco.insight.reporting.common.dao.impl;

import com.cisco.insight.common.DatabaseUtil;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.entities.ServiceDeviceMapping;
import com.cisco.insight.networktopology.bo.impl.ServiceBOImpl;
import com.cisco.insight.reporting.common.dao.IReportDAO;
import com.cisco.insight.reportwizard.common.util.Util;
import com.mchange.v1.util.StringTokenizerUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

public class ReportDAO implements IReportDAO {
	private static Logger logger = Logger.getLogger(ReportDAO.class);
	/**
	 * Table-name prefixes; each drop method appends the report id, so TEMP_APPLICATION_ID with
	 * report 42 gives temp_application_id_42.
	 */
	public static final String TEMP_APPLICATION_ID = "temp_application_id_";
	public static final String TEMP_INTERFACE_ID = "temp_interface_id_";
	public static final String TEMP_VRF_TABLE = "temp_vrf_table_";
	public static final String TEMP_SERVICE_ID = "temp_service_id_";
	public static final String TEMP_PACKAGE_ID= "temp_package_id_";
	public static final String TEMP_ZONE_ID = "temp_zone_id_";
	public static final String TEMP_RECORD_SOURCEE_ID = "temp_record_src_id_";
	/**
	 * Unlike the other prefixes this one has no trailing underscore; dropVlinkTable adds one,
	 * giving temp_virtual_link_id_42 for report 42.
	 */
	public static final String TEMP_VIRTUAL_LINK_ID = "temp_virtual_link_id";
	public static final String TEMP_DEVICE_ID = "temp_device_id_";
	public static final String TEMP_LINK_ID = "temp_link_id_";
	/**
	 * Source of the Hibernate session that getReportCount opens; it must be set through
	 * setServiceBO before that method is called.
	 */
	private ServiceBOImpl serviceBO;
	
	

	public ServiceBOImpl getServiceBO() {
		return serviceBO;
	}

	public void setServiceBO(ServiceBOImpl serviceBO) {
		this.serviceBO = serviceBO;
	}

	/**
	 * Prepares and runs the query with no bound parameters and returns the live ResultSet. The
	 * statement stays open because the result depends on it. When inMemoryMap is given, the
	 * statement is stored there so the owner of the map can close it after reading. SQLExceptions
	 * pass through unchanged.
	 */
	@Override
	public ResultSet executeQuery(Connection conn, String query, ReportInMemoryParam inMemoryMap)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet result = null;
		try {
			stmt = conn.prepareStatement(query);
			if (inMemoryMap != null) {
				inMemoryMap.setStmt(stmt);
			}
			result = stmt.executeQuery();
		} catch (SQLException e) {
			throw e;
		}
		return result;
	}
	/**
	 * Runs a parameterless update or DDL statement and closes the prepared statement in finally,
	 * whether the update succeeds or throws.
	 */
	@Override
	public void executeSQL(Connection conn, String query) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(query);
			stmt.executeUpdate();
		} catch (SQLException e) {
			throw e;
		} finally {
			stmt=DatabaseUtil.closePreparedStatement(stmt);
		}
	}

	/**
	 * Reads the START_HOUR and END_HOUR configured for the given day and returns them as a
	 * two-element array, start first. If several rows match, the loop leaves the last row's
	 * values; if none match, both elements stay null.
	 */
	@Override
	public String[] getPeakHourInformationForSpecifiedTimestamp(Connection conn, String dayOfWeek) throws SQLException {
		String[] peakHours = new String[2];
		StringBuffer sql = new StringBuffer("");
		PreparedStatement stmt = null;
		ResultSet result = null;

		sql.append("Select START_HOUR, END_HOUR from PEAK_HOUR_CONFIG where DAY = ?");
		logger.debug("SQL = " + sql.toString());

		try {
			stmt = conn.prepareStatement(sql.toString());
			stmt.setString(1, dayOfWeek);
			result = stmt.executeQuery();
			while (result.next()) {
				peakHours[0] = result.getString(1);
				peakHours[1] = result.getString(2);
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			if (result != null)
				result.close();
			if (stmt != null)
				stmt.close();
		}
		return peakHours;
	}

	/**
	 * Deletes every RPT_FUR row whose SUBSCRIBER_ID equals the given name, binding the name as a
	 * parameter; zero matching rows is not an error.
	 */
	@Override
	public void deleteSubscriberDataFromFUR(Connection conn, String subscriberName) throws SQLException {
		StringBuffer sql = new StringBuffer("");
		PreparedStatement stmt = null;

		sql.append("delete from RPT_FUR where SUBSCRIBER_ID = ?");
		logger.debug("SQL = " + sql.toString());
		try {
			stmt = conn.prepareStatement(sql.toString());
			stmt.setString(1, subscriberName);
			stmt.execute();
		} catch (SQLException e) {
			throw e;
		} finally {
			if (stmt != null)
				stmt.close();
		}
	}

	/**
	 * Recreates a one-column application id table named appTableName and loads it from a
	 * comma-separated id string, so "5,9,12" gives three rows. The earlier drop targets
	 * TEMP_APPLICATION_ID plus reportId, so it clears the old table only when appTableName follows
	 * that naming. An empty string splits to one empty token, which fails Integer.parseInt. That
	 * failure, and any other exception including an ArithmeticException from a zero
	 * batchInsertLimit, comes back wrapped in SQLException.
	 */
	@Override
	public void createApplicationIdsTable(String applicationClause, int reportId,String appTableName
			,int batchInsertLimit,Connection conn,int databaseType) throws SQLException {
		logger.trace("createSelectedApplicationTable() reportId ["+reportId+"]");
		StringBuffer createSQL = new StringBuffer();
		Statement stmt = null;
		// Default DDL, used when databaseType is none of 1, 2 or 3; it matches the type 1 form
		// with a backtick-quoted BTREE primary key.
		String columnType = " application_id int(11) NOT NULL default 0, PRIMARY KEY USING BTREE(`application_id`)";
		switch (databaseType) {
		case 1:
			columnType = " application_id int(11) NOT NULL default 0, PRIMARY KEY USING BTREE(`application_id`)";
			break;
		case 2:
			columnType = " application_id number(11) NOT NULL , PRIMARY KEY (application_id) ";
			break;
		case 3:
			columnType = " application_id int NOT NULL , PRIMARY KEY (application_id)";
			break;
		}
		
		// Example for type 2 and table t: CREATE TABLE t( application_id number(11) NOT NULL ,
		// PRIMARY KEY (application_id) ).
		createSQL.append(" CREATE TABLE ").append(appTableName).append("(")
		.append(columnType).append(")");

		try {
			// Dropping first lets a report be rerun without CREATE TABLE failing on a leftover
			// table; drop errors are swallowed inside dropApplicationTable, so they never stop the
			// create.
			dropApplicationTable(conn, reportId,databaseType);
			stmt = conn.createStatement();
			logger.debug(createSQL.toString());
			stmt.execute(createSQL.toString());
			String []appArr=applicationClause.split(",");
			logger.debug("Table successfully created tableName ["+appTableName+"]");
			insertApplicationIds(appArr,appTableName,batchInsertLimit,conn);
		} catch (SQLException e) {
			throw new SQLException(e);
		} catch (Exception e) {
			throw new SQLException(e);
		} finally {
			stmt=DatabaseUtil.closeStatement(stmt);
		}

	}
	/**
	 * Drops temp_application_id_<reportId> using the statement from getDropQuery. An empty drop
	 * string, which comes from an unknown dbType, skips execution and only logs at info level.
	 * Errors are logged at debug level and never thrown, so callers can invoke this on a table
	 * that may not exist.
	 */
	@Override
	public void dropApplicationTable(Connection conn, int reportId,int dbType) {
		String appTableName = TEMP_APPLICATION_ID+reportId;
		String dropSQL = getDropQuery(appTableName,dbType,conn);
		logger.debug("Droping application table from remote database  ["+dropSQL+"]");
		Statement stmt = null;
		try{
			if(dropSQL != null && dropSQL.length() > 0){
				stmt=conn.createStatement();
				int result = stmt.executeUpdate(dropSQL);
				// A negative update count makes it run the same drop statement a second time; any
				// non-negative count is logged as success.
				if(result < 0)
					stmt.executeUpdate(dropSQL.toString());
				else
					logger.info("Table successfully deleted ["+appTableName+"]");
			}
			else
				logger.info("Drop Query can not be created , unable to delete the application ["+appTableName+"]");

		}catch(SQLException e){
			logger.debug("Table cann not be deleted ["+appTableName+"]"+e.getMessage());
		}catch(Exception e){
			logger.debug("Table cann not be deleted ["+appTableName+"]"+e.getMessage());
		}finally{
			stmt=DatabaseUtil.closeStatement(stmt);
		}

	}

	

	/**
	 * Inserts each id in appArr, in array order, through one parameterized insert, sending a batch
	 * every batchInsertLimit rows. With a limit of 500 and 1200 ids, batches go out after ids 500
	 * and 1000, and the remaining 200 are sent after the loop, so totCount becomes 1200 when the
	 * driver reports one count per row. Callers must pass distinct ids, since the single column is
	 * the primary key and no de-duplication happens here.
	 */
	private void insertApplicationIds(String[] appArr, String appTableName,
			int batchInsertLimit,Connection conn) throws SQLException {
		logger.trace("insertDataApplicationTable()");
		StringBuffer sb = new StringBuffer();
		sb.append("insert into ").append(appTableName).append(" values (").append("?)");
		PreparedStatement ps = conn.prepareStatement(sb.toString());
		int totCount = 0;
		int []count = null;
		int insertCounter = 0;

		try{
			for(String s : appArr){
				ps.setInt(1, Integer.parseInt(s));
				ps.addBatch();
				//executing the batch for every batchInsertLimit records
				++insertCounter;
				// A batchInsertLimit of zero makes this modulo throw ArithmeticException.
				if((insertCounter%batchInsertLimit)== 0){
					count = ps.executeBatch();
					if(count != null){
						totCount = totCount + count.length;
					}
					// After each full batch the old statement is closed and a new one prepared.
					ps=DatabaseUtil.closePreparedStatement(ps);
					ps = conn.prepareStatement(sb.toString());
					insertCounter = 0;
				}
			}

			// Sends the partial last batch; when the id count is an exact multiple of the limit,
			// insertCounter is zero here and nothing more is sent.
			if(insertCounter > 0){
				count = ps.executeBatch();
				if(count != null){
					totCount = totCount + count.length;
				}	
			}
		}
		catch (SQLException e) {
			throw new SQLException(e);
		}finally{
			ps=DatabaseUtil.closePreparedStatement(ps);
		}
		logger.debug("Total Record insert in insertApplicationIds are ["+totCount+"]");

	}

	/**
	 * Recreates a two-column (deviceId, interfaceId) table named interfaceIdsTable and fills it
	 * from the space-separated strings in interfaceIdList. As with the other create methods, the
	 * preceding drop only affects TEMP_INTERFACE_ID plus reportId. An empty list yields an empty
	 * table.
	 */
	@Override
	public void createInterfaceTable(List<String> interfaceIdList,int reportId,String interfaceIdsTable
			,int batchInsertLimit,Connection conn,int databaseType) throws SQLException {
		logger.trace("createInterfaceTable() reportId ["+reportId+"]");
		StringBuffer createSQL = new StringBuffer();
		Statement stmt = null;
		// The fallback DDL for a databaseType outside 1 to 3 declares interfaceId as bigint(20),
		// whereas type 1 uses bigint(11).
		String columnType = " deviceId int(11) NOT NULL default 0," +
				"interfaceId bigint(20) NOT NULL default 0, PRIMARY KEY USING BTREE(`deviceId`,`interfaceId`)";
		switch (databaseType) {
		case 1:
			columnType = " deviceId int(11) NOT NULL default 0," +
					"interfaceId bigint(11) NOT NULL default 0, PRIMARY KEY USING BTREE(`deviceId`,`interfaceId`) ";
			break;
		case 2:
			columnType = " deviceId number(11) NOT NULL," +
					"interfaceId number(20) NOT NULL ,PRIMARY KEY (deviceId,interfaceId)";
			break;
		// Type 3 declares interfaceId as real rather than an integer type.
		case 3:
			columnType = " deviceId int NOT NULL ," +
					"interfaceId real NOT NULL, PRIMARY KEY (deviceId,interfaceId)";
			break;
		}
		createSQL.append(" CREATE TABLE ").append(interfaceIdsTable).append("(").append(columnType).append(")");
		try {
			dropInterfaceTable(conn, reportId, databaseType);
			stmt = conn.createStatement();
			logger.debug(createSQL.toString());
			stmt.execute(createSQL.toString());
			logger.debug("Table successfully created tableName ["+interfaceIdsTable+"]");
			insertInterfaceIds(interfaceIdsTable,interfaceIdList,batchInsertLimit,conn);
		} catch(SQLException e){
			throw new SQLException(e);
		} catch (Exception e) {
			throw new SQLException(e);

		}finally {
			stmt=DatabaseUtil.closeStatement(stmt);
		}

	}
	/**
	 * Splits each entry on spaces and inserts token 0 as the device id and token 3 as the
	 * interface id; tokens 1 and 2 are ignored, so "12 a b 345" inserts (12, 345). Entries with
	 * fewer than four tokens throw ArrayIndexOutOfBoundsException, and non-numeric tokens throw
	 * NumberFormatException; the caller wraps both in SQLException. Both values go through
	 * Integer.parseInt and setInt, so interface ids beyond the int range fail even though the
	 * column type is wider.
	 */
	private void insertInterfaceIds(String interfaceIdsTable,	List<String> interfaceIdList, int batchInsertLimit, Connection conn) throws SQLException {
		logger.trace("insertDataApplicationTable()");
		StringBuffer sb = new StringBuffer();
		sb.append("insert into ").append(interfaceIdsTable).append(" values (").append("?,?)");
		PreparedStatement ps = conn.prepareStatement(sb.toString());
		int totCount = 0;
		int []count = null;
		int insertCounter = 0;
		String [] tokenisedlinkArray;
		try{
			for(String clause : interfaceIdList){
				tokenisedlinkArray = StringTokenizerUtils.tokenizeToArray(clause, " ");
				ps.setInt(1, Integer.parseInt(tokenisedlinkArray[0]));
				ps.setInt(2, Integer.parseInt(tokenisedlinkArray[3]));
				ps.addBatch();
				//executing the batch for every batchInsertLimit records
				++insertCounter;
				if((insertCounter%batchInsertLimit)== 0){
					count = ps.executeBatch();
					if(count != null){
						totCount = totCount + count.length;
					}
					// Each full batch closes the statement and prepares a fresh one before the
					// counter restarts at zero.
					ps=DatabaseUtil.closePreparedStatement(ps);
					ps = conn.prepareStatement(sb.toString());
					insertCounter = 0;
				}
			}
			if(insertCounter > 0){
				count = ps.executeBatch();
				if(count != null){
					totCount = totCount + count.length;
				}	
			}
		}
		catch (SQLException e) {
			throw new SQLException(e);
		}finally{
			ps=DatabaseUtil.closePreparedStatement(ps);
		}
		logger.debug("Total Record inserted in interfaceIdsTable are ["+totCount+"]");
	}

	/**
	 * Drops temp_interface_id_<reportID> the same way dropApplicationTable does: an empty drop
	 * string is skipped, and any failure is logged, not thrown.
	 */
	@Override
	public void dropInterfaceTable(Connection con, int reportID,int dbType){
		String interfaceTableName = 	TEMP_INTERFACE_ID+reportID;
		String dropSQL = getDropQuery(interfaceTableName,dbType,con);
		logger.debug("dropping interface table from remote database ["+dropSQL+"]");
		Statement stmt = null;
		try{
			if(dropSQL != null && dropSQL.length() > 0){
				stmt=con.createStatement();
				logger.debug(dropSQL);
				int result = stmt.executeUpdate(dropSQL);
				if(result < 0)
					stmt.executeUpdate(dropSQL);
				else
					logger.info("["+interfaceTableName+"] table successfully deleted");
			}
			else
				logger.info("Drop query can not be created unable to delete the table ["+interfaceTableName+"]");

		}catch(SQLException e){
			logger.debug("Table can not be deleted ["+interfaceTableName+"]"+e.getMessage());
		}catch(Exception e){
			logger.debug("Table can not be deleted ["+interfaceTableName+"]"+e.getMessage());
		}finally{
			stmt=DatabaseUtil.closeStatement(stmt);
		}

	}
	/**
	 * Recreates a (deviceId, vrfId) table named vrfTable; unlike createInterfaceTable it skips the
	 * insert step when vrfIdList is null or empty, leaving the fresh table empty.
	 */
	@Override
	public void createVRFTable(List<String> vrfIdList, int reportId,String vrfTable
			 ,int batchInsertLimit,Connection conn,int databaseType) throws SQLException {
		logger.debug("createVrfTable() reportId ["+reportId+"]");
		StringBuffer createSQL = new StringBuffer();
		Statement stmt = null;
		String columnType = " deviceId int(11) NOT NULL default 0," +
				"vrfId int(11) NOT NULL default 0, PRIMARY KEY USING BTREE(`deviceId`,`vrfId`)";
		switch (databaseType) {
		case 1:
			columnType = " deviceId int(11) NOT NULL default 0," +
					"vrfId int(11) NOT NULL default 0, PRIMARY KEY USING BTREE(`deviceId`,`vrfId`) ";
			break;
		case 2:
			columnType = " deviceId number(11) NOT NULL," +
					"vrfId number(11) NOT NULL ,PRIMARY KEY (deviceId,vrfId) ";
			break;
		case 3:
			columnType = " deviceId int NOT NULL," +
					"vrfId int NOT NULL, PRIMARY KEY (deviceId,vrfId)";
			break;
		}
		createSQL.append(" CREATE TABLE ").append(vrfTable).append("(").append(columnType).append(")");
		try {
			dropVrfTable(conn, reportId, databaseType);
			stmt=conn.createStatement();
			logger.debug(createSQL.toString());
			stmt.execute(createSQL.toString());
			logger.debug("Table successfully created tableName ["+vrfTable+"]");
			if(vrfIdList != null && !vrfIdList.isEmpty()){
				insertVrfIds(vrfTable,vrfIdList,batchInsertLimit,conn);
			}
		} catch(SQLException e){
			throw new SQLException(e);
		} catch (Exception e) {
			throw new SQLException(e);
		}finally {
			stmt=DatabaseUtil.closeStatement(stmt);
		}
	}

	/**
	 * Uses the same token positions as insertInterfaceIds: token 0 becomes deviceId and token 3
	 * becomes vrfId, so "7 p q 30" inserts (7, 30). Entries must differ in their (token 0, token
	 * 3) pair, because that pair is the composite primary key and duplicates are not filtered
	 * here.
	 */
	private void insertVrfIds(String vrfTable, List<String> vrfIdList, int batchInsertLimit, Connection conn) throws SQLException {
		logger.trace("insertDataApplicationTable()");
		StringBuffer sb = new StringBuffer();
		sb.append("insert into ").append(vrfTable).append(" values (").append("?,?)");
		PreparedStatement ps = conn.prepareStatement(sb.toString());
		int totCount = 0;
		int []count = null;
		int insertCounter = 0;
		String [] tokenisedlinkArray;
		try{
			for(String clause : vrfIdList){
				tokenisedlinkArray = StringTokenizerUtils.tokenizeToArray(clause, " ");
				ps.setInt(1, Integer.parseInt(tokenisedlinkArray[0]));
				ps.setInt(2, Integer.parseInt(tokenisedlinkArray[3]));
				ps.addBatch();
				//executing the batch for every batchInsertLimit records
				++insertCounter;
				if((insertCounter%batchInsertLimit)== 0){
					count = ps.executeBatch();
					if(count != null){
						totCount = totCount + count.length;
					}
					ps=DatabaseUtil.closePreparedStatement(ps);
					ps = conn.prepareStatement(sb.toString());
					insertCounter = 0;
				}
			}
			if(insertCounter > 0){
				count = ps.executeBatch();
				if(count != null){
					totCount = totCount + count.length;
				}	
			}
		}
		catch (SQLException e) {
			throw new SQLException(e);
		}finally{
			ps=DatabaseUtil.closePreparedStatement(ps);
		}
		logger.debug("Total Record inserted in interfaceIdsTable are ["+totCount+"]");

	}

	/**
	 * Drops temp_vrf_table_<reportID>. This method runs whatever getDropQuery returns, without the
	 * empty-string test the other drop methods apply. Any failure, including one from an empty
	 * query when dbType is outside 1 to 3, is still only logged at debug level.
	 */
	@Override
	public void dropVrfTable(Connection con,int reportID,int dbType) {
		String vrfTableName = 	TEMP_VRF_TABLE+reportID;
		String dropSQL = getDropQuery(vrfTableName,dbType,con);
		logger.debug("Dropping VRF Table tableName ["+dropSQL+"]");
		Statement stmt = null;
		try{
			stmt = con.createStatement();
			logger.debug(dropSQL);
			int result = stmt.executeUpdate(dropSQL);
			if(result < 0)
				stmt.executeUpdate(dropSQL.toString());
			else
				logger.info("Table successfully deleted ["+vrfTableName+"]");
		}catch(SQLException e){
			logger.debug("Table can not be deleted ["+vrfTableName+"]"+e.getMessage());
		}catch(Exception e){
			logger.debug("Table can not be deleted ["+vrfTableName+"]"+e.getMessage());
		}finally{
			stmt=DatabaseUtil.closeStatement(stmt);
		}

	}

	/**
	 * Builds the drop statement for tableName in the dialect chosen by dbType. Type 1 returns a
	 * single conditional DROP that the database skips when the table is missing. Type 3 wraps the
	 * DROP in an IF EXISTS test against sysobjects rows of type 'U'. Any other value returns an
	 * empty string, which most callers treat as "cannot drop". Only type 2 queries the database
	 * here.
	 */
	private String getDropQuery(String tableName,int dbType,Connection conn){
		logger.debug("getDropQuery() tableName ["+tableName+"] dbType ["+dbType+"]");
		StringBuilder dropQuery = new StringBuilder();
		ResultSet rs = null;
		Statement stmt = null;
		switch (dbType) {
		case 1:
			dropQuery.append("DROP table if exists ")
			.append(tableName);
			break;
		// Type 2 first counts matching rows in user_tables, comparing names case-insensitively. A
		// count above zero replaces the builder with a plain DROP TABLE. A zero count or a failed
		// check leaves the builder holding the count query itself, and that string is what gets
		// returned.
		case 2:
			dropQuery.append("select count(*) from user_tables where UPPER(table_name) =UPPER ('")
			.append(tableName)
			.append("')");
			try {
				stmt=conn.createStatement();
				rs=stmt.executeQuery(dropQuery.toString());
				if(rs.next()){
					int status = rs.getInt(1);
					if(status > 0){
						dropQuery = new StringBuilder();
						dropQuery.append("DROP TABLE ").append(tableName);
					}
				}
			} catch(Exception e){
				// Check failures are logged rather than thrown, so the caller still gets a string
				// back.
				logger.error("Exception occured while checking that table exist on remote database or not",e);
			} finally{
				rs=DatabaseUtil.closeResultSet(rs);
				stmt=DatabaseUtil.closeStatement(stmt);
			}
			break;
		case 3:
			dropQuery.append("IF EXISTS (SELECT 1 ")
			.append(" FROM sysobjects ")
			.append(" WHERE name ='").append(tableName).append("'")
			.append(" AND type='U')")
			.append(" DROP TABLE ")
			.append(tableName);
			break;
		}
		return dropQuery.toString();
	}
	
	/**
	 * Recreates a one-column service id table named srvTableName from a comma-separated id string.
	 * As in the application variant, an empty string fails parsing, and every failure is rethrown
	 * as SQLException. The drop beforehand targets TEMP_SERVICE_ID plus reportId.
	 */
	@Override
	public void createServiceIdsTable(String serviceClause, int reportId,String srvTableName
			,int batchInsertLimit,Connection conn,int databaseType) throws SQLException {
		logger.trace("createSelectedServiceTable() reportId ["+reportId+"]");
		StringBuffer createSQL = new StringBuffer();
		Statement stmt = null;
		String columnType = " service_id int(11) NOT NULL default 0, PRIMARY KEY USING BTREE(`service_id`)";
		switch (databaseType) {
		case 1:
			columnType = " service_id int(11) NOT NULL default 0, PRIMARY KEY USING BTREE(`service_id`)";
			break;
		case 2:
			columnType = " service_id number(11) NOT NULL , PRIMARY KEY (service_id) ";
			break;
		case 3:
			columnType = " service_id int NOT NULL , PRIMARY KEY (service_id)";
			break;
		}
		
		createSQL.append(" CREATE TABLE ").append(srvTableName).append("(")
		.append(columnType).append(")");

		try {
			dropServiceTable(conn, reportId, databaseType);
			stmt = conn.createStatement();
			logger.debug(createSQL.toString());
			stmt.execute(createSQL.toString());
			String []appArr=serviceClause.split(",");
			logger.debug("Table successfully created tableName ["+srvTableName+"]");
			insertServiceIds(appArr,srvTableName,batchInsertLimit,conn);
		} catch (SQLException e) {
			throw new SQLException(e);
		} catch (Exception e) {
			throw new SQLException(e);
		} finally {
			stmt=DatabaseUtil.closeStatement(stmt);
		}

	}
	/**
	 * Drops temp_service_id_<reportId>; failures are logged with the full exception at debug level
	 * and are not rethrown.
	 */
	@Override
	public void dropServiceTable(Connection conn, int reportId,int dbType) {
		String serviceTableName = TEMP_SERVICE_ID+reportId;
		String dropSQL = getDropQuery(serviceTableName,dbType,conn);
		logger.debug("Droping service table from remote database  ["+dropSQL+"]");
		Statement stmt = null;
		try{
			if(dropSQL != null && dropSQL.length() > 0){
				stmt=conn.createStatement();
				int result = stmt.executeUpdate(dropSQL);
				if(result < 0)
					stmt.executeUpdate(dropSQL.toString());
				else
					logger.info("Table successfully deleted ["+serviceTableName+"]");
			}
			else
				logger.info("Drop Query can not be created , unable to delete the service ["+serviceTableName+"]");

		}catch(SQLException e){
			logger.debug("Table can not be deleted ["+serviceTableName+"]",e);
		}catch(Exception e){
			logger.debug("Table can not be deleted ["+serviceTableName+"]",e);
		}finally{
			stmt=DatabaseUtil.closeStatement(stmt);
		}

	}
	
	
	/**
	 * Removes repeated ids before inserting, so "3,3,8" produces two rows. Passing through a
	 * HashSet means rows go in hash order, not input order. The de-duplication compares strings,
	 * so "3" and " 3" remain separate entries, and the spaced one then fails Integer.parseInt.
	 */
	private void insertServiceIds(String[] appArr, String servTableName,
			int batchInsertLimit,Connection conn) throws SQLException {
		logger.trace("insertDataServiceTable()");
		StringBuffer sb = new StringBuffer();
		sb.append("insert into ").append(servTableName).append(" values (").append("?)");
		PreparedStatement ps = conn.prepareStatement(sb.toString());
		int totCount = 0;
		int []count = null;
		int insertCounter = 0;

		//Removing duplicate element from array
		List<String> serviceList = Arrays.asList(appArr); 
		// Copying into a new ArrayList is needed because the list from Arrays.asList is fixed-size
		// and would reject addAll.
		HashSet hashSet = new HashSet();
		hashSet.addAll(serviceList);
		serviceList = new ArrayList<String>();
		serviceList.addAll(hashSet);

		try{
			for(String s : serviceList){
				ps.setInt(1, Integer.parseInt(s));
				ps.addBatch();
				//executing the batch for every batchInsertLimit records
				++insertCounter;
				if((insertCounter%batchInsertLimit)== 0){
					count = ps.executeBatch();
					if(count != null){
						totCount = totCount + count.length;
					}
					ps=DatabaseUtil.closePreparedStatement(ps);
					ps = conn.prepareStatement(sb.toString());
					insertCounter = 0;
				}
			}

			if(insertCounter > 0){
				count = ps.executeBatch();
				if(count != null){
					totCount = totCount + count.length;
				}	
			}
		}
		catch (SQLException e) {
			throw new SQLException(e);
		}finally{
			ps=DatabaseUtil.closePreparedStatement(ps);
		}
		logger.debug("Total Record insert in insertServiceIds are ["+totCount+"]");

	}
	

	/**
	 * Same drop, create and insert sequence as createServiceIdsTable, with a package_id column;
	 * the drop targets TEMP_PACKAGE_ID plus reportId.
	 */
	@Override
	public void createPackageIdsTable(String packageClause, int reportId,String pkgTableName
			,int batchInsertLimit,Connection conn,int databaseType) throws SQLException {
		logger.trace("createSelectedPackageTable() reportId ["+reportId+"]");
		StringBuffer createSQL = new StringBuffer();
		Statement stmt = null;
		String columnType = " package_id int(11) NOT NULL default 0, PRIMARY KEY USING BTREE(`package_id`)";
		switch (databaseType) {
		case 1:
			columnType = " package_id int(11) NOT NULL default 0, PRIMARY KEY USING BTREE(`package_id`)";
			break;
		case 2:
			columnType = " package_id number(11) NOT NULL , PRIMARY KEY (package_id) ";
			break;
		case 3:
			columnType = " package_id int NOT NULL , PRIMARY KEY (package_id)";
			break;
		}
		
		createSQL.append(" CREATE TABLE ").append(pkgTableName).append("(")
		.append(columnType).append(")");

		try {
			dropPackageTable(conn, reportId, databaseType);
			stmt = conn.createStatement();
			logger.debug(createSQL.toString());
			stmt.execute(createSQL.toString());
			String []appArr=packageClause.split(",");
			logger.debug("Table successfully created tableName ["+pkgTableName+"]");
			insertPackageIds(appArr,pkgTableName,batchInsertLimit,conn);
		} catch (SQLException e) {
			throw new SQLException(e);
		} catch (Exception e) {
			throw new SQLException(e);
		} finally {
			stmt=DatabaseUtil.closeStatement(stmt);
		}

	}
	
	/**
	 * Drops temp_package_id_<reportId>, logging rather than throwing on failure.
	 */
	@Override
	public void dropPackageTable(Connection conn, int reportId,int dbType) {
		String pkgTableName = TEMP_PACKAGE_ID+reportId;
		String dropSQL = getDropQuery(pkgTableName,dbType,conn);
		logger.debug("Droping Package table from remote database  ["+dropSQL+"]");
		Statement stmt = null;
		try{
			if(dropSQL != null && dropSQL.length() > 0){
				stmt=conn.createStatement();
				int result = stmt.executeUpdate(dropSQL);
				if(result < 0)
					stmt.executeUpdate(dropSQL.toString());
				else
					logger.info("Table successfully deleted ["+pkgTableName+"]");
			}
			else
				logger.info("Drop Query can not be created , unable to delete the service ["+pkgTableName+"]");

		}catch(SQLException e){
			logger.debug("Table can not be deleted ["+pkgTableName+"]",e);
		}catch(Exception e){
			logger.debug("Table can not be deleted ["+pkgTableName+"]",e);
		}finally{
			stmt=DatabaseUtil.closeStatement(stmt);
		}

	}
	
	
	/**
	 * Same de-duplicating batched insert as insertServiceIds: ids go through a HashSet, so "4,4"
	 * gives one row, and insertion order follows the set, not the input.
	 */
	private void insertPackageIds(String[] appArr, String pkgTableName,
			int batchInsertLimit,Connection conn) throws SQLException {
		logger.trace("insertDataPackageTable()");
		StringBuffer sb = new StringBuffer();
		sb.append("insert into ").append(pkgTableName).append(" values (").append("?)");
		PreparedStatement ps = conn.prepareStatement(sb.toString());
		int totCount = 0;
		int []count = null;
		int insertCounter = 0;

		//Removing duplicate element from array
		List<String> packageList = Arrays.asList(appArr); 
		HashSet hashSet = new HashSet();
		hashSet.addAll(packageList);
		packageList = new ArrayList<String>();
		packageList.addAll(hashSet);

		try{
			for(String s : packageList){
				ps.setInt(1, Integer.parseInt(s));
				ps.addBatch();
				//executing the batch for every batchInsertLimit records
				++insertCounter;
				if((insertCounter%batchInsertLimit)== 0){
					count = ps.executeBatch();
					if(count != null){
						totCount = totCount + count.length;
					}
					ps=DatabaseUtil.closePreparedStatement(ps);
					ps = conn.prepareStatement(sb.toString());
					insertCounter = 0;
				}
			}

			if(insertCounter > 0){
				count = ps.executeBatch();
				if(count != null){
					totCount = totCount + count.length;
				}	
			}
		}
		catch (SQLException e) {
			throw new SQLException(e);
		}finally{
			ps=DatabaseUtil.closePreparedStatement(ps);
		}
		logger.debug("Total Record insert in insertPackageIds are ["+totCount+"]");

	}
	
	/**
	 * Recreates a zone id table and fills it from a comma-separated string, except when zoneClause
	 * contains the text "<> -1"; then the table is created but left empty. The string is still
	 * split before that test, and the split result goes unused in that case.
	 */
	@Override
	public void createZoneIdsTable(String zoneClause, int reportId,String zneTableName
			,int batchInsertLimit,Connection conn,int databaseType) throws SQLException {
		logger.trace("createSelectedZoneTable() reportId ["+reportId+"]");
		StringBuffer createSQL = new StringBuffer();
		Statement stmt = null;
		String columnType = " zone_id int(11) NOT NULL default 0, PRIMARY KEY USING BTREE(`zone_id`)";
		switch (databaseType) {
		case 1:
			columnType = " zone_id int(11) NOT NULL default 0, PRIMARY KEY USING BTREE(`zone_id`)";
			break;
		case 2:
			columnType = " zone_id number(11) NOT NULL , PRIMARY KEY (zone_id) ";
			break;
		case 3:
			columnType = " zone_id int NOT NULL , PRIMARY KEY (zone_id)";
			break;
		}
		
		createSQL.append(" CREATE TABLE ").append(zneTableName).append("(")
		.append(columnType).append(")");
		logger.debug(zoneClause + ":::::::::zoneClause:::::::::::::");
		try {
			dropZoneTable(conn, reportId, databaseType);
			stmt = conn.createStatement();
			logger.debug(createSQL.toString());
			stmt.execute(createSQL.toString());
			String []appArr=zoneClause.split(",");
			logger.debug("Table successfully created tableName ["+zneTableName+"]");
			// indexOf returns -1 when the marker text is absent, which is the only case that
			// inserts rows.
			int chk1=zoneClause.indexOf("<> -1");
			if(chk1==-1) {
			insertZoneIds(appArr,zneTableName,batchInsertLimit,conn);
			}
		} catch (SQLException e) {
			throw new SQLException(e);
		} catch (Exception e) {
			throw new SQLException(e);
		} finally {
			stmt=DatabaseUtil.closeStatement(stmt);
		}
	}
	
	/**
	 * Drops temp_zone_id_<reportId>; failures are logged at debug level only.
	 */
	@Override
	public void dropZoneTable(Connection conn, int reportId,int dbType) {
		String zneTableName = TEMP_ZONE_ID+reportId;
		String dropSQL = getDropQuery(zneTableName,dbType,conn);
		logger.debug("Droping Zone table from remote database  ["+dropSQL+"]");
		Statement stmt = null;
		try{
			if(dropSQL != null && dropSQL.length() > 0){
				stmt=conn.createStatement();
				int result = stmt.executeUpdate(dropSQL);
				if(result < 0)
					stmt.executeUpdate(dropSQL.toString());
				else
					logger.info("Table successfully deleted ["+zneTableName+"]");
			}
			else
				logger.info("Drop Query can not be created , unable to delete the service ["+zneTableName+"]");

		}catch(SQLException e){
			logger.debug("Table can not be deleted ["+zneTableName+"]",e);
		}catch(Exception e){
			logger.debug("Table can not be deleted ["+zneTableName+"]",e);
		}finally{
			stmt=DatabaseUtil.closeStatement(stmt);
		}

	}
	
	
	/**
	 * De-duplicates the zone ids through a HashSet, then inserts them in batches of
	 * batchInsertLimit; "1,2,2" with a limit of 1 sends two single-row batches.
	 */
	private void insertZoneIds(String[] appArr, String zneTableName,
			int batchInsertLimit,Connection conn) throws SQLException {
		logger.trace("insertDataZoneTable()");
		StringBuffer sb = new StringBuffer();
		sb.append("insert into ").append(zneTableName).append(" values (").append("?)");
		PreparedStatement ps = conn.prepareStatement(sb.toString());
		int totCount = 0;
		int []count = null;
		int insertCounter = 0;

		//Removing duplicate element from array
		List<String> zoneList = Arrays.asList(appArr); 
		HashSet hashSet = new HashSet();
		hashSet.addAll(zoneList);
		zoneList = new ArrayList<String>();
		zoneList.addAll(hashSet);

		try{
			for(String s : zoneList){
				ps.setInt(1, Integer.parseInt(s));
				ps.addBatch();
				//executing the batch for every batchInsertLimit records
				++insertCounter;
				if((insertCounter%batchInsertLimit)== 0){
					count = ps.executeBatch();
					if(count != null){
						totCount = totCount + count.length;
					}
					ps=DatabaseUtil.closePreparedStatement(ps);
					ps = conn.prepareStatement(sb.toString());
					insertCounter = 0;
				}
			}

			if(insertCounter > 0){
				count = ps.executeBatch();
				if(count != null){
					totCount = totCount + count.length;
				}	
			}
		}
		catch (SQLException e) {
			throw new SQLException(e);
		}finally{
			ps=DatabaseUtil.closePreparedStatement(ps);
		}
		logger.debug("Total Record insert in insertZoneIds are ["+totCount+"]");

	}
	
	
	/**
	 * Recreates a three-column table (deviceId, DEVICE_IP, vlinkId) named vlinkIdsTable.
	 * getVlinkArray first reduces the space-separated entries to unique (token 0, token 6) pairs.
	 * Rows are inserted only when at least one pair results, so a null or empty list leaves the
	 * table empty. The drop targets temp_virtual_link_id_<reportId>.
	 */
	@Override
	public void createVirtualLinkIdsTable(List<String> selectedVirtualLinks,
			int reportId,String vlinkIdsTable,int batchInsertLimit,Connection conn,int databaseType) throws SQLException {
		logger.trace("createVirtualLinkIdsTable() reportId ["+reportId+"]");
		StringBuffer createSQL = new StringBuffer();
		Statement stmt = null;
		String columnType = " deviceId int(11) NOT NULL default 0,DEVICE_IP VARCHAR(20) NOT NULL , vlinkId int(11) NOT NULL default 0 ,PRIMARY KEY USING BTREE(`deviceId`,`vlinkId`)";
		switch (databaseType) {
		case 1:
			columnType = " deviceId int(11) NOT NULL default 0,DEVICE_IP VARCHAR(20) NOT NULL, vlinkId int(11) NOT NULL default 0 ,PRIMARY KEY USING BTREE(`deviceId`,`vlinkId`)";
			break;
		case 2:
			columnType = " deviceId number(11) NOT NULL ,DEVICE_IP VARCHAR(20) NOT NULL, vlinkId number(11) NOT NULL , PRIMARY KEY (deviceId,vlinkId) ";
			break;
		case 3:
			columnType = " deviceId int NOT NULL ,DEVICE_IP VARCHAR(20) NOT NULL, vlinkId int NOT NULL, PRIMARY KEY (deviceId,vlinkId)";
			break;
		}
		
		createSQL.append(" CREATE TABLE ").append(vlinkIdsTable).append("(")
		.append(columnType).append(")");
		try {
			dropVlinkTable(conn, reportId, databaseType);
			stmt = conn.createStatement();
			logger.debug("creating virtual link table  ["+createSQL.toString()+"]");
			stmt.executeUpdate(createSQL.toString());
			logger.debug("Table successfully created tableName ["+vlinkIdsTable+"]");
			HashMap<String ,String[]> vlinksArr = getVlinkArray(selectedVirtualLinks);
			if(vlinksArr != null && vlinksArr.size() > 0 ){
				insertVlinkIds(vlinksArr,vlinkIdsTable,batchInsertLimit,conn);
			}	
		}
		catch(SQLException e){
			throw new SQLException(e);
		}catch (Exception e) {
			throw new SQLException(e);
		}finally {
			stmt=DatabaseUtil.closeStatement(stmt);
		}
	}

	/**
	 * Maps each entry to a two-element array of its token 0 and token 6, keyed by the two strings
	 * joined together. For example, "10 a b c d e 77" gives key "1077" and value ["10","77"]. The
	 * first entry for a key is kept, and later entries with the same key are ignored. Entries with
	 * fewer than seven tokens throw ArrayIndexOutOfBoundsException.
	 */
	private HashMap<String ,String[]> getVlinkArray(List<String> selectedVirtualLinks) {
		String[] virtualLinkArr = null;
		String key = "";		
		HashMap<String, String[]> virtualLinkMap = new HashMap<String, String[]>();
		String []tokenisedlinkArray;
		if(selectedVirtualLinks != null && !selectedVirtualLinks.isEmpty()){
			for(String virtualLinkClause : selectedVirtualLinks){
				tokenisedlinkArray = StringTokenizerUtils.tokenizeToArray(virtualLinkClause, " ");
				virtualLinkArr = new String[2];
				virtualLinkArr[0] = tokenisedlinkArray[0];
				virtualLinkArr[1] = tokenisedlinkArray[6];
				key = virtualLinkArr[0]+virtualLinkArr[1];
				if(!virtualLinkMap.containsKey(key)){
						virtualLinkMap.put(key,virtualLinkArr );
				}
			}
		}
		return virtualLinkMap;
	}

	/**
	 * Inserts one row per map value in HashMap iteration order. The first element fills the
	 * integer deviceId column and also, after Long.parseLong and Util.ipToQuad, the DEVICE_IP text
	 * column. The second element, which is token 6 of the entry, fills vlinkId. Batches go out
	 * every batchInsertLimit rows, with a final partial batch.
	 */
	private void insertVlinkIds(HashMap<String, String[]> vlinkMap,String vlinkIdsTable,
			int batchInsertLimit, Connection conn) throws SQLException {
		logger.trace("insertVlinkIds()");
		StringBuffer sb = new StringBuffer();
		sb.append("insert into ").append(vlinkIdsTable).append(" values (").append("?,?,?)");
		PreparedStatement ps = conn.prepareStatement(sb.toString());
		int totCount = 0;
		int []count = null;
		int insertCounter = 0;
		try{
			for(String []vlinkAttribute : vlinkMap.values()){
				ps.setInt(1, Integer.parseInt(vlinkAttribute[0]));
				ps.setString(2,Util.ipToQuad(Long.parseLong(vlinkAttribute[0])));
				ps.setInt(3,Integer.parseInt(vlinkAttribute[1]));
				ps.addBatch();
				//executing the batch for every batchInsertLimit records
				++insertCounter;
				if((insertCounter%batchInsertLimit)== 0){
					count = ps.executeBatch();
					if(count != null){
						totCount = totCount + count.length;
					}
					ps=DatabaseUtil.closePreparedStatement(ps);
					ps = conn.prepareStatement(sb.toString());
					insertCounter = 0;
				}
			}
			if(insertCounter > 0){
				count = ps.executeBatch();
				if(count != null){
					totCount = totCount + count.length;
				}	
			}
		}
		catch (SQLException e) {
			throw new SQLException(e);
		}finally{
			ps=DatabaseUtil.closePreparedStatement(ps);
		}
		logger.debug("Total Records are inserted in vlinkIdsTable ["+totCount+"]");
	}

	/**
	 * Builds the name with an extra underscore because TEMP_VIRTUAL_LINK_ID lacks one, giving
	 * temp_virtual_link_id_<reportId>; failures are logged only.
	 */
	@Override	
	public void dropVlinkTable(Connection conn, int reportId, int databaseType) {
		String vlinkTable = TEMP_VIRTUAL_LINK_ID+"_"+reportId;
		String dropSQL = getDropQuery(vlinkTable,databaseType,conn);
		logger.debug("Droping Vlink table from remote database  ["+dropSQL+"]");
		Statement stmt = null;
		try{
			if(dropSQL != null && dropSQL.length() > 0){
				stmt=conn.createStatement();
				int result = stmt.executeUpdate(dropSQL);
				if(result < 0)
					stmt.executeUpdate(dropSQL.toString());
				else
					logger.info("Table successfully deleted ["+vlinkTable+"]");
			}
			else
				logger.info("Drop Query can not be created , unable to delete the service ["+vlinkTable+"]");

		}catch(SQLException e){
			logger.debug("Table can not be deleted ["+vlinkTable+"]",e);
		}catch(Exception e){
			logger.debug("Table can not be deleted ["+vlinkTable+"]",e);
		}finally{
			stmt=DatabaseUtil.closeStatement(stmt);
		}

	}
	
	/**
	 * Recreates a one-column deviceId table from a comma-separated string, using the same drop,
	 * create and de-duplicating insert steps as the service variant; the drop targets
	 * TEMP_DEVICE_ID plus reportId.
	 */
	@Override
	public void createDeviceIdsTable(String deviceClause, int reportId,String devTableName
			,int batchInsertLimit,Connection conn,int databaseType) throws SQLException {
		logger.trace("createDeviceIdsTable() reportId ["+reportId+"]");
		StringBuffer createSQL = new StringBuffer();
		Statement stmt = null;
		String columnType = " deviceId int(11) NOT NULL default 0, PRIMARY KEY USING BTREE(`deviceId`)";
		switch (databaseType) {
		case 1:
			columnType = " deviceId int(11) NOT NULL default 0, PRIMARY KEY USING BTREE(`deviceId`)";
			break;
		case 2:
			columnType = " deviceId number(11) NOT NULL , PRIMARY KEY (deviceId) ";
			break;
		case 3:
			columnType = " deviceId int NOT NULL , PRIMARY KEY (deviceId)";
			break;
		}
		
		createSQL.append(" CREATE TABLE ").append(devTableName).append("(")
		.append(columnType).append(")");

		try {
			dropDeviceTable(conn, reportId, databaseType);
			stmt = conn.createStatement();
			logger.debug(createSQL.toString());
			stmt.execute(createSQL.toString());
			String []appArr=deviceClause.split(",");
			logger.debug("Table successfully created tableName ["+devTableName+"]");
			insertDeviceIds(appArr,devTableName,batchInsertLimit,conn);
		} catch (SQLException e) {
			throw new SQLException(e);
		} catch (Exception e) {
			throw new SQLException(e);
		} finally {
			stmt=DatabaseUtil.closeStatement(stmt);
		}

	}
	
	
	/**
	 * Filters repeated device id strings through a HashSet, then batches the inserts, so "9,9,11"
	 * inserts 9 and 11 in set order.
	 */
	private void insertDeviceIds(String[] deviceArr, String devTableName,
			int batchInsertLimit,Connection conn) throws SQLException {
		logger.trace("insertDataDeviceTable()");
		StringBuffer sb = new StringBuffer();
		sb.append("insert into ").append(devTableName).append(" values (").append("?)");
		PreparedStatement ps = conn.prepareStatement(sb.toString());
		int totCount = 0;
		int []count = null;
		int insertCounter = 0;

		//Removing duplicate element from array
		List<String> deviceList = Arrays.asList(deviceArr); 
		HashSet hashSet = new HashSet();
		hashSet.addAll(deviceList);
		deviceList = new ArrayList<String>();
		deviceList.addAll(hashSet);

		try{
			for(String s : deviceList){
				ps.setInt(1, Integer.parseInt(s));
				ps.addBatch();
				//executing the batch for every batchInsertLimit records
				++insertCounter;
				if((insertCounter%batchInsertLimit)== 0){
					count = ps.executeBatch();
					if(count != null){
						totCount = totCount + count.length;
					}
					ps=DatabaseUtil.closePreparedStatement(ps);
					ps = conn.prepareStatement(sb.toString());
					insertCounter = 0;
				}
			}

			if(insertCounter > 0){
				count = ps.executeBatch();
				if(count != null){
					totCount = totCount + count.length;
				}	
			}
		}
		catch (SQLException e) {
			throw new SQLException(e);
		}finally{
			ps=DatabaseUtil.closePreparedStatement(ps);
		}
		logger.debug("Total Record insert in insertDeviceIds are ["+totCount+"]");

	}
	
	/**
	 * Drops temp_device_id_<reportId>; an empty drop string is skipped, and any exception is
	 * logged with its message only.
	 */
	@Override
	public void dropDeviceTable(Connection conn, int reportId, int dbType) {
		String devTableName = TEMP_DEVICE_ID+reportId;
		String dropSQL = getDropQuery(devTableName,dbType,conn);
		logger.debug("Droping device table from remote database  ["+dropSQL+"]");
		Statement stmt = null;
		try{
			if(dropSQL != null && dropSQL.length() > 0){
				stmt=conn.createStatement();
				int result = stmt.executeUpdate(dropSQL);
				if(result < 0)
					stmt.executeUpdate(dropSQL.toString());
				else
					logger.info("Table successfully deleted ["+devTableName+"]");
			}
			else
				logger.info("Drop Query can not be created , unable to delete the Device ["+devTableName+"]");

		}catch(SQLException e){
			logger.debug("Table can not be deleted ["+devTableName+"]"+e.getMessage());
		}catch(Exception e){
			logger.debug("Table can not be deleted ["+devTableName+"]"+e.getMessage());
		}finally{
			stmt=DatabaseUtil.closeStatement(stmt);
		}
		
	}
	
	/**
	 * Recreates a (deviceId, linkId) table named linkIdsTable. getLinkArray turns the
	 * space-separated entries into unique (token 0, token 3) pairs, and insertion is skipped when
	 * none result. The drop targets TEMP_LINK_ID plus reportId.
	 */
	@Override
	public void createLinkIdsTable(List<String> selectedLinks,int reportId,String linkIdsTable
		,int batchInsertLimit,Connection conn,int databaseType) throws SQLException {
	logger.trace("createLinkIdsTable() reportId ["+reportId+"]");
	StringBuffer createSQL = new StringBuffer();
	Statement stmt = null;
	String columnType = " deviceId int(11) NOT NULL default 0," +
			"linkId int(11) NOT NULL default 0 ,PRIMARY KEY USING BTREE(`deviceId`,`linkId`)";
	switch (databaseType) {
	case 1:
		columnType = " deviceId int(11) NOT NULL default 0," +
				"linkId int(11) NOT NULL default 0 ,PRIMARY KEY USING BTREE(`deviceId`,`linkId`)";
		break;
	case 2:
		columnType = " deviceId number(11) NOT NULL ," +
				"linkId number(11) NOT NULL , PRIMARY KEY (deviceId,linkId) ";
		break;
	case 3:
		columnType = " deviceId int NOT NULL ," +
				"linkId int NOT NULL, PRIMARY KEY (deviceId,linkId)";
		break;
	}
	createSQL.append(" CREATE TABLE ").append(linkIdsTable).append("(").append(columnType).append(")");
	try {
		dropLinkTable(conn, reportId, databaseType);
		stmt = conn.createStatement();
		logger.debug("creating link table  ["+createSQL.toString()+"]");
		stmt.executeUpdate(createSQL.toString());
		logger.debug("Table successfully created tableName ["+linkIdsTable+"]");
		HashMap<String ,String[]> linksArr = getLinkArray(selectedLinks);
		if(linksArr != null && linksArr.size() > 0 ){
			insertlinkIds(linksArr,linkIdsTable,batchInsertLimit,conn);
		}	
	}
	catch(SQLException e){
		throw new SQLException(e);
	}catch (Exception e) {
		throw new SQLException(e);
	}finally {
		stmt=DatabaseUtil.closeStatement(stmt);
	}
}

/**
 * Writes each map value as a row, the first element to deviceId and the second to linkId, both
 * parsed as int. Rows go in HashMap iteration order with the usual batchInsertLimit batching.
 */
private void insertlinkIds(HashMap<String, String[]> linkMap,String linkIdsTable,
		int batchInsertLimit, Connection conn) throws SQLException {
	logger.trace("insertlinkIds()");
	StringBuffer sb = new StringBuffer();
	sb.append("insert into ").append(linkIdsTable).append(" values (").append("?,?)");
	PreparedStatement ps = conn.prepareStatement(sb.toString());
	int totCount = 0;
	int []count = null;
	int insertCounter = 0;
	try{
		for(String []linkAttribute : linkMap.values()){
			ps.setInt(1, Integer.parseInt(linkAttribute[0]));
			ps.setInt(2,Integer.parseInt(linkAttribute[1]));
			ps.addBatch();
			//executing the batch for every batchInsertLimit records
			++insertCounter;
			if((insertCounter%batchInsertLimit)== 0){
				count = ps.executeBatch();
				if(count != null){
					totCount = totCount + count.length;
				}
				ps=DatabaseUtil.closePreparedStatement(ps);
				ps = conn.prepareStatement(sb.toString());
				insertCounter = 0;
			}
		}
		if(insertCounter > 0){
			count = ps.executeBatch();
			if(count != null){
				totCount = totCount + count.length;
			}	
		}
	}
	catch (SQLException e) {
		throw new SQLException(e);
	}finally{
		ps=DatabaseUtil.closePreparedStatement(ps);
	}
	logger.debug("Total Record insert in linkIdsTable are ["+totCount+"]");
}

/**
 * Drops temp_link_id_<reportId>; like the other drop methods it never throws.
 */
@Override	
public void dropLinkTable(Connection conn, int reportId, int databaseType) {
	String linkTable = TEMP_LINK_ID+reportId;
	String dropSQL = getDropQuery(linkTable,databaseType,conn);
	logger.debug("Droping Link table from remote database  ["+dropSQL+"]");
	Statement stmt = null;
	try{
		if(dropSQL != null && dropSQL.length() > 0){
			stmt=conn.createStatement();
			int result = stmt.executeUpdate(dropSQL);
			if(result < 0)
				stmt.executeUpdate(dropSQL.toString());
			else
				logger.info("Table successfully deleted ["+linkTable+"]");
		}
		else
			logger.info("Drop Query can not be created , unable to delete the link ["+linkTable+"]");

	}catch(SQLException e){
		logger.debug("Table can not be deleted ["+linkTable+"]"+e.getMessage());
	}catch(Exception e){
		logger.debug("Table can not be deleted ["+linkTable+"]"+e.getMessage());
	}finally{
		stmt=DatabaseUtil.closeStatement(stmt);
	}

}

/**
 * Keys each entry's token 0 and token 3 by their joined text and keeps the first pair per key. For
 * example, "4 x y 20" yields key "420" and value ["4","20"], and a later "4 m n 20" is ignored. A
 * null or empty list returns an empty map.
 */
private HashMap<String ,String[]> getLinkArray(List<String> selectedLinks) {
	String[] linkArr = null;
	String key = "";		
	HashMap<String, String[]> linkMap = new HashMap<String, String[]>();
	String []tokenisedlinkArray;
	if(selectedLinks != null && !selectedLinks.isEmpty()){
		for(String linkClause : selectedLinks){
			tokenisedlinkArray = StringTokenizerUtils.tokenizeToArray(linkClause, " ");
			linkArr = new String[2];
			linkArr[0] = tokenisedlinkArray[0];
			linkArr[1] = tokenisedlinkArray[3];
			key = linkArr[0]+linkArr[1];
			if(!linkMap.containsKey(key)){
				linkMap.put(key,linkArr );
			}
		}
	}
	return linkMap;
}

	/**
	 * Checks whether tableName holds data for the request. It returns 0 when every applicable
	 * check finds rows or is skipped, 1 when the time range is empty, 2 when no rows match the
	 * service ids and 3 when none match the device ids. Checks run in that order, each as a
	 * separate count over the whole table, and the first zero count decides the result. A
	 * HibernateException while reading the column mapping yields 0, while SQL failures are
	 * rethrown wrapped.
	 */
	@Override
	public int getReportCount(Connection conn ,long startTime,long endTime,String serviceInClauseIds,String topologyInClauseIds,String tableName, Timestamp startTimeStamp, Timestamp endTimeStamp) throws SQLException {
		Session session = null ;
		ResultSet rs = null;
		Statement stmt = null;
		PreparedStatement ps = null;
		String serviceId = "";
		String deviceId = "";
		String timeId = "";
		String whereClauses = "";
		// Hibernate named-parameter query; the first matching mapping row names the time, service
		// and device columns of tableName.
		String sql = "Select *  from service_device_mapping  where table_name=:tablename";
		// The data table name is joined into the SQL text, while the id lists below are bound as
		// parameters.
		String sql1 = "Select count(*) from "+tableName+" WHERE ";
		int counter = 0;
		
		try {
		    // A failure to get the session is only logged, leaving session null for the query that
		    // follows.
		    session = serviceBO.getDBSession();
		} catch (Exception e) {
			logger.error(e);
		}
		try{
			SQLQuery query = session.createSQLQuery(sql);
            query.addEntity(ServiceDeviceMapping.class);
            query.setString("tablename", tableName);
            List<ServiceDeviceMapping> list = query.list();
            serviceId = list.get(0).getServiceColumn();
            deviceId = list.get(0).getDeviceColumn();
            timeId = list.get(0).getEndTimeColumn();
            logger.debug("Details from service_device_mapping : timecolumn : " +timeId+" : servicecolumn : "+serviceId+" : devicecolumn : "+deviceId);
            
            stmt =conn.createStatement();
            // An empty time column name skips the time check entirely.
            if(!timeId.equals("")){
            	if(timeId.equals("END_TIME")) {
                    // END_TIME is compared against the raw long bounds, so startTime 100 and
                    // endTime 200 give END_TIME > 100 and END_TIME < 200. Any other time column is
                    // compared with the Timestamp values quoted as strings. Both bounds are
                    // exclusive.
                    whereClauses = timeId+" > "+startTime+ " and " +timeId+" < "+endTime+"";
            	}
            	else
            	{
            		whereClauses = timeId+" > "+ "'"+startTimeStamp+ "'" + " and " +timeId+" < "+"'"+endTimeStamp+"'";
            	}	
                logger.debug("Executing query : "+sql1+whereClauses);
                rs = stmt.executeQuery(sql1+whereClauses);
                if(rs.next()){
        			counter = rs.getInt(1);
    				// Zero rows in the range returns 1, and the finally block still closes the
    				// session and statements.
    				if(counter<=0){
    					return 1;
    				}
    				logger.debug(" Report Data present for selected time interval.");
        		}
            }
            // The service check runs only when the mapping names a service column and service ids
            // were supplied.
            if(!serviceId.equals("") && (serviceInClauseIds!=null && !serviceInClauseIds.equals(""))){
            	String[] serviceIds = serviceInClauseIds.split(",");
            	// One placeholder per id: "5,7" gives <service column> IN (?,?), and bindIds binds
            	// 5 and 7 as longs.
            	whereClauses =serviceId+" IN ("+inClausePlaceholders(serviceIds.length)+")";
            	logger.debug("Executing query : "+sql1+whereClauses+" ids ["+serviceInClauseIds+"]");
            	ps = DatabaseUtil.closePreparedStatement(ps);
            	ps = conn.prepareStatement(sql1+whereClauses);
            	bindIds(ps, serviceIds);
            	rs=ps.executeQuery();
            	if(rs.next()){
            		counter = rs.getInt(1);
            		if(counter<=0){
    					return 2;
    				}
            		logger.debug("Report Data present for selected services");
            	}
            }
            // The device check likewise needs both a device column name and non-empty topology
            // ids; otherwise the method falls through to 0.
            if(!deviceId.equals("")){
            	if(topologyInClauseIds!=null&&!topologyInClauseIds.equals("")){
                	String[] topologyIds = topologyInClauseIds.split(",");
                	whereClauses =deviceId+" IN ("+inClausePlaceholders(topologyIds.length)+")";
                	logger.debug("Executing query : "+sql1+whereClauses+" ids ["+topologyInClauseIds+"]");
                	// Closes the service-check statement, if one ran, before preparing the device
                	// check.
                	ps = DatabaseUtil.closePreparedStatement(ps);
                	ps = conn.prepareStatement(sql1+whereClauses);
                	bindIds(ps, topologyIds);
                	rs=ps.executeQuery();
                	if(rs.next()){
                		counter = rs.getInt(1);
                		if(counter<=0){
        					return 3;
        				}
                		logger.debug("Report Data present for selected devices");
                	}
                }
            }
        
		} catch (HibernateException he) {
			logger.debug("Not able to retrieve data : "+he.getMessage());
			// Returns 0, the same value as when all checks pass, so callers cannot tell the two
			// outcomes apart.
			return 0;
		}catch (SQLException e) {
			logger.debug("Not able to retrieve data : "+e.getMessage());
			throw new SQLException(e);
		} finally{
			if(session != null){
				session.close();
			}
			ps=DatabaseUtil.closePreparedStatement(ps);
			stmt=DatabaseUtil.closeStatement(stmt);
		}
		return 0;
	}

	/**
	 * Returns count question marks joined by commas, so 3 gives "?,?,?" and 0 gives an empty
	 * string.
	 */
	private String inClausePlaceholders(int count) {
		StringBuilder placeholders = new StringBuilder();
		for (int i = 0; i < count; i++) {
			placeholders.append(i == 0 ? "?" : ",?");
		}
		return placeholders.toString();
	}

	/**
	 * Binds ids to parameters 1 to n as longs after trimming, so " 7" binds 7. A non-numeric id is
	 * rethrown as SQLException, so callers see one exception type.
	 */
	private void bindIds(PreparedStatement ps, String[] ids) throws SQLException {
		try {
			for (int i = 0; i < ids.length; i++) {
				ps.setLong(i + 1, Long.parseLong(ids[i].trim()));
			}
		} catch (NumberFormatException e) {
			throw new SQLException(e);
		}
	}

	/**
	 * Runs the caller's SQL and treats the first column of the first row as a count: a positive
	 * value gives true, while zero, a negative value or no row gives false. Closing the statement
	 * in finally also closes its result set under JDBC rules. SQL failures are logged and rethrown
	 * wrapped.
	 */
	@Override
	public boolean isDataExist(Connection con, String sql)throws SQLException {
		int counter = 0;
		Statement stmt = null;
		ResultSet result = null;
		logger.debug("Reteriving report data for report generation : " + sql);
		try {
			try {
				stmt = con.createStatement();
				result = stmt.executeQuery(sql.toString());
				if (result.next()) {
					counter = result.getInt(1);
					if(counter<=0){
						return false;
					}
					return true;
				}
			} catch (SQLException e) {
				logger.debug("Not able to retrieve data : "+e.getMessage());
				throw new SQLException(e);
			}
		} finally{
			stmt=DatabaseUtil.closeStatement(stmt);
		}
		return false;
	}
}
