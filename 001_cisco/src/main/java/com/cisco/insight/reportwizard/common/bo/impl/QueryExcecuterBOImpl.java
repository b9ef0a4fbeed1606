package com.cisco.insight.reportwizard.common.bo.impl;

import com.cisco.insight.common.AppException;
import com.cisco.insight.dbmgr.service.IRemoteDBManager;
import com.cisco.insight.reportwizard.common.bo.IQueryExecuterBO;
import com.cisco.insight.reportwizard.common.dao.IQueryDAO;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Query Executer bo. bo for custom query
 * 
 */
public class QueryExcecuterBOImpl implements IQueryExecuterBO {

	/** The query dao. */
	private IQueryDAO queryDAO;

	/** The remote database manager. */
	private IRemoteDBManager remoteDBManager;

	/** The logger. */
	private static Logger logger = Logger.getLogger(QueryExcecuterBOImpl.class
			.toString());

	/**
	 * Gets remote database manager.
	 * 
	 * @return the remoteDBManager
	 */
	public IRemoteDBManager getRemoteDBManager() {
		return remoteDBManager;
	}

	/**
	 * Sets remote database manager.
	 * 
	 * @param remoteDBManager
	 *            the remoteDBManager to set
	 */
	public void setRemoteDBManager(IRemoteDBManager remoteDBManager) {
		this.remoteDBManager = remoteDBManager;
	}

	/**
	 * Gets query result.
	 * 
	 * @param query
	 *            the query
	 * @param local
	 *            boolean cond to indicate whether its a local query or remote
	 *            server query
	 * @param remoteDbId
	 *            the database id
	 * 
	 * @return List<Object[]> the query result
	 * @see com.cisco.insight.reportwizard.common.bo.IQueryExecuterBO#getQueryResult
	 *      (java.lang.String, boolean, int)
	 */
	@Override
	public List<Object[]> getQueryResult(String query, boolean local,
			int remoteDbId) {

		logger.debug("getCustomQueryResult Query :{" + query
				+ "} and running on local:{" + local + "}");
		Connection jdbcConnection = null;
		List<Object[]> customQueryResultStrArr = null;
		// The remote path takes a connection from the remote database manager on every call and
		// closes it here. The local path leaves all connection handling to the DAO.
		if (!local) {
			try {
				jdbcConnection = remoteDBManager
						.getJDBCConnection(remoteDbId);
				customQueryResultStrArr = queryDAO
						.getRemoteCustomQueryResult(jdbcConnection, query);
			} catch (AppException e) {
				// An AppException is only logged, so the caller gets null instead of an exception.
				// The DAO also returns null when the query fails.
				logger.error("Exception", e);
			} finally {
				// The close sits in finally so the connection is released even when the lookup or
				// query fails. The DAO closes the same connection as well, and under JDBC closing
				// an already closed Connection has no effect.
				if (jdbcConnection != null) {
					try {
						jdbcConnection.close();
					} catch (SQLException e) {
						logger.error("Exception", e);
					}
				}
			}
		} else {
			customQueryResultStrArr = queryDAO.getLocalCustomQueryResult(query);
		}
		return customQueryResultStrArr;
	}

	/**
	 * Gets the value of property queryDAO.
	 * 
	 * @return the queryDAO
	 */
	public IQueryDAO getQueryDAO() {
		return queryDAO;
	}

	/**
	 * Sets the value of property queryDAO.
	 * 
	 * @param queryDAO
	 *            the queryDAO to set
	 */
	public void setQueryDAO(IQueryDAO queryDAO) {
		this.queryDAO = queryDAO;
	}

}
