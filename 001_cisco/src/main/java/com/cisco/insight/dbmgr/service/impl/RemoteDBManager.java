/*
 * Hands out JDBC connections to remote traffic databases from c3p0 pools cached per
 * connection-detail string, and checks whether a database can be reached using a throwaway test
 * pool. getJDBCConnection reads the database's details through the config service and builds a key
 * from host, port, user name, password, schema, version and type. On first use it has the business
 * object create a pool for that key. destroyConnectionPool rebuilds the same key to find and
 * destroy that pool, and both methods touch the shared map only while holding the instance lock.
 * The config service and business object must be injected through the setters before any of these
 * methods run.
 */
package com.cisco.insight.dbmgr.service.impl;

import com.cisco.insight.common.AppException;
import com.cisco.insight.common.DatabaseUtil;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.dbmgr.bo.IRemoteDatabaseBO;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.dbmgr.exception.RemoteDBRecordsException;
import com.cisco.insight.dbmgr.exception.RemoteDBTableException;
import com.cisco.insight.dbmgr.service.IRemoteDBManager;
import com.cisco.insight.webentities.RemoteDatabase;
import com.mchange.v2.c3p0.ComboPooledDataSource;
import com.mchange.v2.c3p0.DataSources;
import com.mchange.v2.c3p0.PooledDataSource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class manages the connection pool for traffic database
 */
public class RemoteDBManager implements IRemoteDBManager {

	/**
	 * Supplies remote database details by ID and the INI table name for a device family; it stays
	 * null until setconfigService is called.
	 */
	private IConfigService configService;

	/**
	 * Builds both the cached pools and the per-test pools; it stays null until setRemoteDatabaseBO
	 * is called.
	 */
	private IRemoteDatabaseBO remoteDatabaseBO;

	private static Logger logger = Logger.getLogger(RemoteDBManager.class);

	/**
	 * Maps the concatenated connection-detail string to its pool, so two database IDs whose
	 * details match share one pool.
	 */
	private Map<String, ComboPooledDataSource> remoteDatabasePoolsConnectionPools = null;

	public RemoteDBManager() {
		// The map has to exist before any pool lookup, so it is created at construction rather
		// than on first use.
		init();
	}

	/**
	 * Calling this again swaps in an empty map; the pools held by the old map are not destroyed
	 * here.
	 */
	void init() {
		remoteDatabasePoolsConnectionPools = new HashMap<String, ComboPooledDataSource>();
	}

	public IConfigService getconfigService() {
		return configService;
	}

	public void setconfigService(IConfigService configService) {
		this.configService = configService;
	}

	public IRemoteDatabaseBO getRemoteDatabaseBO() {
		return remoteDatabaseBO;
	}

	public void setRemoteDatabaseBO(IRemoteDatabaseBO remoteDatabaseBO) {
		this.remoteDatabaseBO = remoteDatabaseBO;
	}

	@Override
	public Connection getJDBCConnection(int remoteDatabaseID)
			throws MissingConfigException, RemoteDBNotFoundException,
			ConfigException, RemoteDBException {

		logger.trace("Remote DB ID: " + remoteDatabaseID);

		// getRemoteDBDetails may throw the config exceptions declared above, and they pass
		// straight to the caller; a pool is looked up only once details are found.
		RemoteDatabase remoteDB = configService
				.getRemoteDBDetails(remoteDatabaseID).getRemoteDatabases();

		// A change to any of these seven values gives a new key, so edited details get a fresh
		// pool on the next call instead of the old one.
		String remoteDBDetails = remoteDB.getHost() + remoteDB.getPort()
				+ remoteDB.getUserName() + remoteDB.getPassword()
				+ remoteDB.getSchema() + remoteDB.getVersion()
				+ remoteDB.getType();

		logger.info(" creating JDBC connection with traffic database , Host is  ["
				+ remoteDB.getHost() + "] schema [" + remoteDB.getSchema()
				+ "]");

		// The check, the put and the lookup run under one lock, since the map is a plain HashMap
		// and concurrent first calls for one database must share a single pool.
		ComboPooledDataSource pool;
		synchronized (this) {
		// The argument to put is evaluated first, so if getConnectionPool throws, nothing is
		// stored and the next call tries to create the pool again.
		if (!remoteDatabasePoolsConnectionPools
				.containsKey(remoteDBDetails)) {

			logger.info("No existing Connection Pool found. Going to create a new connection pool ...");

			// create a new connection pool
			remoteDatabasePoolsConnectionPools.put(remoteDBDetails,
					remoteDatabaseBO.getConnectionPool(remoteDB, configService));

		}
		// This read also happens under the lock, so a concurrent destroyConnectionPool can't
		// remove the entry between the check and the read.
		pool = remoteDatabasePoolsConnectionPools.get(remoteDBDetails);
		}

		// Borrowing happens outside the lock, so waiting for a free pooled connection doesn't
		// block callers for other databases; the caller owns the returned connection and must
		// close it to hand it back to the pool.
		try {
			return pool
					.getConnection();
		} catch (SQLException e) {
			// Failures from the pool are wrapped, so callers only deal with RemoteDBException.
			throw new RemoteDBException(e);
		}
	}

	public boolean testTableExistInTrafficDatabase(
			RemoteDatabase remoteDatabase, String tableName) {
		return false;
	}

	/**
	 * Returns true only when the device family's INI table holds at least one row, and returns the
	 * stored status when no table name is configured. It returns false when no connection or no
	 * count row comes back. Otherwise it throws: RemoteDBRecordsException for an empty table,
	 * RemoteDBTableException when the driver reports the table doesn't exist, and
	 * RemoteDBException for any other failure.
	 */
	@Override
	public boolean testRemoteDBConnection(RemoteDatabase remoteDatabase)
			throws RemoteDBException, RemoteDBRecordsException,
			RemoteDBTableException {

		logger.info("Validating database connectivity remoteDB HostName ["
				+ remoteDatabase.getHost() + "]");

		Connection connection = null;
		boolean dbPingFlag = false;
		AppException exception = null;
		// A separate pool built only for this test; it is destroyed when getting a connection
		// fails and, once a connection is obtained, in closeConnection.
		PooledDataSource pooledDataSource = null;
		String tableName = "";
		// Carries the table name as the parameter of the records and table exceptions.
		List<String> param = new ArrayList<String>();
		// check for connectivity Test query should run to check the existence
		// of DB intactivity

		try {
			// contact to the traffic database
			pooledDataSource = remoteDatabaseBO.getTestConnectionPool(
					remoteDatabase, configService);

			connection = pooledDataSource.getConnection();
		} catch (MissingConfigException e1) {
			logger.error("Required Configuration Missing for Remote Database",
					e1);
			// The partly built test pool is torn down before rethrowing; a failure to destroy it
			// is only logged, so the original config error still reaches the caller.
			try {
				if (pooledDataSource != null)
					DataSources.destroy(pooledDataSource);
			} catch (SQLException e) {
				logger.error("Could not connect to Traffic Database Name["
						+ remoteDatabase.getLabel() + "]");
				logger.error("Exception", e);
			}
			throw new RemoteDBException(e1);
		} catch (SQLException e) {
			logger.error("TrafficDB: Could not connect to Traffic Database Name["
					+ remoteDatabase.getLabel() + "]");
			logger.error("Exception", e);
			try {

				if (pooledDataSource != null)
					DataSources.destroy(pooledDataSource);
			} catch (SQLException e1) {
				logger.error("Couldn't connect to Traffic Database Name["
						+ remoteDatabase.getLabel() + "]");
				logger.error("Exception", e1);
			}

			throw new RemoteDBException(e);
		}

		if (connection != null) {

			Statement stmt = null;
			ResultSet rs = null;
			try {

				// Test Database Query
				stmt = connection.createStatement();

				// get table name from device family tabel
				tableName = configService.getINITableName(remoteDatabase
						.getDeviceFamily());

				// A null or blank table name becomes "", which the next check treats as not
				// configured.
				tableName = (tableName == null) ? "" : tableName.trim();
				param.add(tableName);

				if (tableName.length() == 0) {
					logger.info("Insight Reporter is initilizing ... will check connectivity after some time ");
					// no table name configured yet, so report the stored
					// status of the database
					return remoteDatabase.isStatus();
				}

				// The trimmed name is used as-is as the table in the count query.
				StringBuffer sb = new StringBuffer("Select count(*) from ");
				sb.append(tableName);

				logger.info("Traffic Database Test Query {" + sb.toString()
						+ "}");

				rs = stmt.executeQuery(sb.toString());

				// flag is true if at least one
				// record
				// of ini table
				// found
				if (rs != null && rs.next()) {
					// count(*) yields one row, so only its first column is read; for example, a
					// count of 0 throws RemoteDBRecordsException and 42 sets the flag to true.
					int noOfRecords = rs.getInt(1);

					if (noOfRecords <= 0) {
						logger.warn(" No Records found in Traffic Database Name["
								+ remoteDatabase.getLabel() + "]");
						throw new RemoteDBRecordsException(param);
					} else {
						dbPingFlag = true;
					}

				}

			}

			catch (SQLException e) {
				// A missing table is recognised only by the driver's message containing "doesn't
				// exist"; a driver that words it differently falls into the generic
				// RemoteDBException branch.
				if (e.getMessage().indexOf("doesn't exist") != -1) {
					logger.error("Table Does not exist [" + tableName
							+ "] in Traffic Database ", exception);
					throw new RemoteDBTableException(param);
				} else {
					logger.error("Traffic Database could not be connected  Database Name["
							+ remoteDatabase.getLabel() + "]", exception);
					throw new RemoteDBException(e);
				}
			} finally {
				// Runs after success, after the early stored-status return and after any exception
				// from the try block, closing the result set, statement and connection and then
				// destroying the test pool.
				closeConnection(connection, pooledDataSource, stmt, rs);
			}

			return dbPingFlag;
		}

		// Reached only when the test pool handed back a null connection.
		return dbPingFlag;
	}

	/**
	 * Closes in reverse order of creation: result set, then statement, then connection, and last
	 * the test pool.
	 */
	private void closeConnection(Connection connection,
			PooledDataSource pooledDataSource, Statement stmt, ResultSet rs) {

		rs = DatabaseUtil.closeResultSet(rs);

		stmt = DatabaseUtil.closeStatement(stmt);

		connection = DatabaseUtil.closeConnection(connection);

		pooledDataSource = DatabaseUtil.closePooledDataSource(pooledDataSource);
	}

	/**
	 * Does nothing when the details can't be read or no pool exists under the key; config errors
	 * are logged, not thrown.
	 */
	@Override
	public void destroyConnectionPool(int remoteDatabaseID) {

		logger.trace("destroying pooled connections of remote database databaseId ["
				+ remoteDatabaseID + "]");

		RemoteDatabase remoteDB = null;

		try {
			remoteDB = configService.getRemoteDBDetails(remoteDatabaseID)
					.getRemoteDatabases();

			logger.info("destroying the pool of remote database ["
					+ remoteDB.getHost() + "]");

			// Must be built exactly as in getJDBCConnection, from the details as they are now, for
			// the lookup to find the pool.
			String remoteDBDetails = remoteDB.getHost() + remoteDB.getPort()
					+ remoteDB.getUserName() + remoteDB.getPassword()
					+ remoteDB.getSchema() + remoteDB.getVersion()
					+ remoteDB.getType();

			synchronized (this) {
			PooledDataSource pool = remoteDatabasePoolsConnectionPools
					.get(remoteDBDetails);

			if (pool != null) {
				try {
					DataSources.destroy(pool);

					// The entry is removed only after destroy succeeds; if destroy throws, the
					// entry stays under its key.
					remoteDatabasePoolsConnectionPools.remove(remoteDBDetails);
				} catch (SQLException e) {
					logger.error("Exception occured while destroying the pool ",
							e);
				}
			}
			}
		} catch (MissingConfigException e1) {
			logger.error("Exception occured while destroying the pool ", e1);
		} catch (RemoteDBNotFoundException e1) {
			logger.error("Exception occured while destroying the pool ", e1);
		} catch (ConfigException e1) {
			logger.error("Exception occured while destroying the pool ", e1);
		}
	}
}
