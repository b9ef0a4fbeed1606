/*
 * Runs custom queries either through the DAO's local methods or over a JDBC connection that the
 * remote DB manager opens for a given database id. Both collaborators are injected through setters
 * and must be set before any query runs.
 */
package com.cisco.insight.reporting.container.bo.impl;

import com.cisco.insight.common.AppException;
import com.cisco.insight.dbmgr.service.IRemoteDBManager;
import com.cisco.insight.reporting.container.bo.ICustomQueryExecuterBO;
import com.cisco.insight.reporting.container.dao.ICustomQueryDAO;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

public class CustomQueryExcecuterBOImpl implements ICustomQueryExecuterBO {

	private ICustomQueryDAO customQueryDAO;
	private IRemoteDBManager remoteDBManager;

	private static Logger logger = Logger.getLogger(CustomQueryExcecuterBOImpl.class.toString());

	public ICustomQueryDAO getCustomQueryDAO() {
		return customQueryDAO;
	}

	public void setCustomQueryDAO(ICustomQueryDAO customQueryDAO) {
		this.customQueryDAO = customQueryDAO;
	}

	public IRemoteDBManager getRemoteDBManager() {
		return remoteDBManager;
	}

	public void setRemoteDBManager(IRemoteDBManager remoteDBManager) {
		this.remoteDBManager = remoteDBManager;
	}

	/**
	 * On the remote path, a connection is opened for each call and closed in the finally block,
	 * even when the DAO throws. If opening the connection or running the query throws an
	 * AppException, it is logged and null is returned.
	 */
	@Override
	public List<String[]> getCustomQueryResult(String query, boolean isLocal, int remoteDBID) {
		logger.debug("getCustomQueryResult Query :{" + query + "} and running on local:{" + isLocal + "}");
		Connection conn = null;
		List<String[]> resultList = null;

		if (!isLocal) {
			try {
				conn = remoteDBManager.getJDBCConnection(remoteDBID);

				resultList = customQueryDAO.getRemoteCustomQueryResult(conn, query);

			} catch (AppException e) {
				logger.error("Exception", e);
			} finally {
				if (conn != null) {
					try {
						conn.close();
					} catch (SQLException e) {
						logger.error("Exception", e);
					}
				}
			}

		} else {
			// The local DAO method takes no connection, so none is opened or closed here.
			resultList = customQueryDAO.getLocalCustomQueryResult(query);
		}

		return resultList;
	}

	@Override
	public Integer getCustomQueryResultCount(String query, boolean isLocal, int remoteDBID) {
		logger.debug("getCustomQueryResult Query :{" + query + "} and running on local:{" + isLocal + "}");
		Connection conn = null;
		Integer resultList = 0;
		
			// The count comes from the DAO's local count method, and no remote connection is
			// opened here.
			resultList = customQueryDAO.getLocalCustomQueryResultCount(query);
	
		logger.debug(resultList+"::::getCustomQueryResultCount::::::::::");
		return resultList;
	}

}
