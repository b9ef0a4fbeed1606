/*
 * Stores and reads ThresholdDetails records through the inherited AbstractDAO helpers, and runs
 * raw SQL threshold queries whose rows the private fetchData turns into String arrays. The local
 * query borrows a JDBC connection from a Hibernate session that it opens and closes itself. The
 * remote query runs on a connection the caller owns and leaves that connection open.
 */
package com.cisco.insight.networktopology.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.entities.ThresholdDetails;
import com.cisco.insight.networktopology.dao.IThresholdDAO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.hibernate.Session;

public class ThresholdDAOImpl extends AbstractDAO implements IThresholdDAO {

	@Override
	public ThresholdDetails getThresholdDetails(int thresholdId) {
		return (ThresholdDetails) super.getObject(ThresholdDetails.class, thresholdId);
	}

	/**
	 * Loads the ThresholdDetails records filtered by one criterion, networkId, handed to getAll in
	 * a map.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ThresholdDetails> getThresholdDetailsList(int networkId) {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("networkId", networkId);
		return (List<ThresholdDetails>) super.getAll(ThresholdDetails.class, hashMap);
	}

	@Override
	public void saveThresholdDetails(ThresholdDetails thresholdDetails) {
		super.save(thresholdDetails);
	}

	@Override
	public void updateThresholdDetails(ThresholdDetails thresholdDetails) {
		super.update(thresholdDetails);
	}

	/**
	 * This method executes the query on the local db and returns the result.
	 * 
	 * 
	 * @param query
	 *            query to execute
	 * @return List of result rows.
	 * @throws SQLException
	 */
	@Override
	public List<String[]> getLocalThresholdQueryResult(String query) throws SQLException {
		logger.debug("getLocalCustomQueryResult() query {" + query + "}");
		Connection connection = null;
		List<String[]> resultList = null;
		// If no session is available, no query runs and null is returned instead of a list.
		Session session = this.getSession();
		if (session != null) {
			try {
				connection = session.connection();
				resultList = fetchData(query, connection);
			} finally {
				// This cleanup also runs when fetchData throws. The connection is closed before
				// the session, a failed connection close is only logged, and the query's
				// SQLException still reaches the caller.
				if (connection != null)
					try {
						connection.close();
					} catch (SQLException e) {
						logger.error(e);
					}
				if (session != null)
					session.close();
			}
		}
		return resultList;
	}

	/**
	 * This method executes the query and return the result for remote db.
	 * 
	 * 
	 * @param connection
	 *            for remote db
	 * @param query
	 *            custom query
	 * @return List of result rows.
	 * @throws SQLException
	 */
	@Override
	public List<String[]> getRemoteThresholdQueryResult(Connection connection, String query) throws SQLException {
		logger.trace("getRemoteCustomQueryResult() query {" + query + "}");
		List<String[]> resultList = null;
		// A null connection yields null rather than an exception.
		if (connection != null) {
			resultList = fetchData(query, connection);
		}
		return resultList;
	}

	/**
	 * Produces one String[columnCount] per row, reading columns with getString from JDBC index 1.
	 * SQL errors are rethrown wrapped, and the statement is closed in finally, with close errors
	 * only logged.
	 */
	private List<String[]> fetchData(String sql, Connection conn) throws SQLException {
		List<String[]> stringArrList = null;
		Statement stmt = null;
		ResultSet rs = null;
		ResultSetMetaData rsmd = null;
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			rsmd = rs.getMetaData();
			int columnCount = rsmd.getColumnCount();
			stringArrList = new ArrayList<String[]>();
			String[] temp = null;
			while (rs.next()) {
				temp = new String[columnCount];
				for (int i = 0; i < columnCount; i++) {
					temp[i] = rs.getString(i + 1);
				}
				stringArrList.add(temp);
			}

			rs.close();
		} catch (SQLException e) {
			throw new SQLException(e);
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException e) {
				logger.error(e);
			}
			rs = null;
			stmt = null;
		}
		return stringArrList;
	}

	@Override
	public void deleteThresholdDetails(List<ThresholdDetails> tempThresholdList) {
		logger.debug("Deleting thresholds ");
		// Deletes every entity in the given list through the HibernateTemplate in one call.
		this.getHibernateTemplate().deleteAll(tempThresholdList);
	}

}
