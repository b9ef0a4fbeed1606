package com.cisco.insight.networktopology.service.impl;

import com.cisco.insight.common.DatabaseUtil;
import com.cisco.insight.dbmgr.service.impl.RemoteDBManager;
import com.cisco.insight.networktopology.bo.IServiceBO;
import com.cisco.insight.networktopology.exception.RemoteCallException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Session;

/** 
 * 
 * This class is to get the unique mobile param data from the remote database
 * and store it into the configuration database.
**/
public class PopulateCustomParamData implements Runnable {

	/**
	 * The logger name is built from the class's toString(), so it carries the "class " prefix
	 * rather than the bare class name.
	 */
	private static org.apache.log4j.Logger logger = Logger
			.getLogger(PopulateCustomParamData.class.toString());
	/*
	 * Remote database manager.
	**/
	private RemoteDBManager remoteDBManager;
	
	/**
	 * This is a Remote database id variable which is used for get the connection for remote database.
	 *
	**/
	private int remoteDBId=0;
	
	/**
	 * This is a Network id variable.
	**/
	private int networkId=0;
	
	/**
	 * This is an instance for IServiceBO for get the Database session.
	**/
	private IServiceBO serviceBO;

	
	/**
	 * This method to get the remote database Manager.
	 * 
	**/
	public RemoteDBManager getRemoteDBManager() {
		return remoteDBManager;
	}
	
	/** 
	* This method is to set the remote database manger.
	 *  @param remoteDBManager .
	**/
	public void setRemoteDBManager(RemoteDBManager remoteDBManager) {
		this.remoteDBManager = remoteDBManager;
	}

	/** 
	* This method is to set the remote database id.
	 *  @param remoteDBID.
	**/
	public void setRemoteDBID(int remoteDBID){
		this.remoteDBId=remoteDBID;
	}
	
	/** 
	* This method is to set the network id.
	 *  @param networkId.
	**/
	public void setNetworkId(int networkId){
		this.networkId=networkId;
	}
	
	/** 
	* This method is to set the service Business Object.
	 *  @param serviceBO .
	**/
	public void setServiceBO(IServiceBO serviceBO){
		this.serviceBO=serviceBO;
	}
	
	/** 
	* This method is for fetching the corresponding data from remote database like user location, listOfMobileManufacturer,
	 *  listOfMobileDeviceType, listOfMobileAPNName and then store into configuration database.
	 *  It calls
	 *         
	 *         PreparedStatement populateCustomParamData(Connection conn, Connection connection,
	 *		String sql, String customParam) throws RemoteCallException, SQLException;
	 *  
	 *      
	**/
	@Override
	public void run() {
		// conn reaches the remote database and connection reaches the configuration database; each
		// is closed in the finally block whatever happens in between.
		Connection conn = null;
		Connection connection = null;
		Session session = null;
		try {

			// Without a service object there is no configuration session, so nothing can be
			// deleted or inserted and the run ends early.
			if (serviceBO == null) {
				logger
						.warn("ServiceBO is null , stopping custom param table record generation");
				return;
			}
			
			session = serviceBO.getDBSession();
			connection = session.connection();

			// Old rows for this remote database are removed only when a positive network id was
			// set; with the default 0 the inserts below add to whatever rows are already stored.
			if (networkId > 0)
				deleteCustomParamData(connection);

			logger.debug("PopulateCustomParamData" + remoteDBId);
			
			// The remote connection is opened only after the delete, so a failed delete skips all
			// remote queries.
			conn = remoteDBManager.getJDBCConnection(remoteDBId);
			
			// Device types from this table are stored under the mobile_manufacturer parameter
			// name, not under mobile_device_type.
			String customParamOptionQueryMeidDevice = "Select distinct DEVICE_TYPE from meid_devicetype";

			String customParamMobileDeviceType = "mobile_manufacturer";

			populateCustomParamData(conn, connection,
					customParamOptionQueryMeidDevice,
					customParamMobileDeviceType);

			
			
			String customParamOptionQueryIMEIDevice = "Select distinct DEVICE_TYPE from IMEI_DEVICETYPE order by DEVICE_TYPE";

			customParamMobileDeviceType = "mobile_device_type";

			populateCustomParamData(conn, connection,
					customParamOptionQueryIMEIDevice,
					customParamMobileDeviceType);
			

			
			// Blank and "(total)" APN values are filtered out so they never become selectable
			// options.
			String customParamOptionQueryMobileApn = "Select distinct APN FROM RPT_TOP_APN WHERE APN	NOT IN (' ', '(total)')";
				

			String customParamMobileApnName = "mobile_apn";

			populateCustomParamData(conn, connection,
					customParamOptionQueryMobileApn, customParamMobileApnName);

			
			
			String customParamOptionQueryUserLocation = "SELECT DISTINCT USER_LOCATION FROM RPT_TOP_USER_LOCATION order by USER_LOCATION ASC ";

			String customParamUserLocation = "mobile_device_user_location";

			populateCustomParamData(conn, connection,
					customParamOptionQueryUserLocation, customParamUserLocation);

		

		} catch (Exception e) {
			// Every failure is logged and swallowed, so the thread that runs this never sees an
			// exception and any batches already executed stay in place.
			logger.error("Exception", e);
		} finally {

			// The close order does not matter here; closing the session after its connection
			// releases everything acquired from serviceBO.
			conn = DatabaseUtil.closeConnection(conn);
		
			connection = DatabaseUtil.closeConnection(connection);
			session = DatabaseUtil.closeSession(session);
		}
	}

	/** 
	* This method is to fetch the data from remote database and populate the data into configuration database.
	 *  @param conn , connection , sql, customParam
	 *  @throws RemoteCallException, SQLException .
	 *  @return ps which is an instance of PreparedStatement.
	 *  
	 *  It calls  List<String> fetchData(String sql, Connection conn)
	**/
	private PreparedStatement populateCustomParamData(Connection conn,
			Connection connection, String sql, String customParam)
			throws RemoteCallException, SQLException {
		PreparedStatement ps = null;

		List<String> tempIniValueList = null;
		try {
			tempIniValueList = fetchData(sql, conn);
		} catch (SQLException e) {
			throw new RemoteCallException(e);
		}

		String customParamTable = "mobile_param_data";
		// fetchData returns null only if it throws first, so in practice an empty result still
		// reaches the insert path and inserts nothing.
		if (tempIniValueList != null) {
			logger.info("Fetched total  meid_devicetype ::"
					+ tempIniValueList.size());
			StringBuffer sb = new StringBuffer();
			// The insert names no columns, so it relies on mobile_param_data having exactly four
			// columns in this order: value, label, parameter name, remote database id.
			sb.append("insert into ").append(customParamTable).append(" values (")
					.append("?,?,?,?)");

			ps = connection.prepareStatement(sb.toString());
			int totCount = 0;
			int[] count = null;
			int insertCounter = 0;
			// Rows are sent in batches of 1000; for example, 2500 values go out as 1000, 1000 and
			// a final 500.
			int batchInsertLimit = 1000;

			try {
				for (String clause : tempIniValueList) {
					ps.setString(1, clause);
		            ps.setString(2, clause);
					ps.setString(3, customParam);
					ps.setInt(4, this.remoteDBId);
					ps.addBatch();
					insertCounter++;

					if (insertCounter % batchInsertLimit == 0) {
						count = ps.executeBatch();
						if (count != null) {
							totCount += count.length;
						}
						// A fresh statement is prepared after each full batch; the previous one is
						// not closed here.
						ps = connection.prepareStatement(sb.toString());
						insertCounter = 0;
					}
				}

				// Sends the remaining partial batch, and skips the call when the count was an
				// exact multiple of 1000.
				if (insertCounter > 0) {
					count = ps.executeBatch();
					if (count != null) {
						totCount += count.length;
					}
				}
			} catch (SQLException e) {
				throw new SQLException(e);
			}

		} else {
			logger.info("Fetched totalmeid_devicetype ::0");

		}

		// Only the last statement prepared is returned; the caller ignores it.
		return ps;

	}


	/** 
	* This method is to delete the corresponding data from configuration database.
	 *  @param connection .
	 *  @throws SQLException .

	**/
	private void deleteCustomParamData(Connection connection) throws SQLException {
		Statement stmt = null;
		
		try {

			stmt = connection.createStatement();
			// The id is an int, so joining it into the SQL text cannot change the statement's
			// shape.
			String query = "Delete from mobile_param_data where remote_db_id ="
					+ remoteDBId;
			stmt.execute(query);
		} catch (SQLException e) {
			throw new SQLException(e);
		} finally {

			if (stmt != null) {
				stmt.close();
			}

		}

	}

	/** 
	* This method is to fetch the data from remote database by using corresponding sql and connection;
	 *  @param sql , conn .
	 *  @return stringArrList which is list of string.
	 *  @throws SQLException .

	**/
	public List<String> fetchData(String sql, Connection conn)
			throws SQLException {

		// Every row adds an entry, even when its value is null.
		List<String> stringArrList = null;

		Statement stmt = null;
		ResultSet rs = null;
		ResultSetMetaData rsmd = null;

	
		logger.info(sql);
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			rsmd = rs.getMetaData();
			int columnCount = rsmd.getColumnCount();
			stringArrList = new ArrayList<String>();

			String temp = null;

			while (rs.next()) {

				// only the last column of each row is kept
				for (int i = 0; i < columnCount; i++) {
					temp = rs.getString(i + 1);

				}
				stringArrList.add(temp);
			}
			// The result set is closed only on success; closing the statement in finally also
			// releases it on failure.
			rs.close();
		} catch (SQLException e) {
			throw new SQLException(e);
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				logger.error(e);
			}
			rs = null;
			stmt = null;

		}

		return stringArrList;
	}

}
