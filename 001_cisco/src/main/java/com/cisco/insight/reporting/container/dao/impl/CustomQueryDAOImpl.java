package com.cisco.insight.reporting.container.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.common.DatabaseUtil;
import com.cisco.insight.reporting.container.dao.ICustomQueryDAO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;

/**
 * Runs the queries of custom parameters (the values of a parameter, and the multigrid pages and
 * counts) on a remote collection database or on the local database, returning the rows as text.
 */
public class CustomQueryDAOImpl extends AbstractDAO implements ICustomQueryDAO {

	/**
	 * Runs a query on a remote database. The connection belongs to the caller, which closes it.
	 * 
	 * @param connection connection to the remote database
	 * @param query the query
	 * @return one array of column values (as text) per row, or null when the query failed
	 */
	@Override
	public List<String[]> getRemoteCustomQueryResult(Connection connection, String query) {
		logger.debug("getRemoteCustomQueryResult() query {" + query + "}");
		// Stays null for a null connection or a failed query. Callers must tell null apart from an
		// empty list, which means no rows.
		List<String[]> result = null;
		// A null connection logs nothing and returns null.
		if (connection != null) {
			try {
				result = fetchData(query, connection);
			} catch (SQLException e) {
				logger.error("CustomQueryDAOImpl", e);
			}
		}
		return result;
	}

	/**
	 * Runs a query on the local database.
	 * 
	 * @param query the query
	 * @return one array of column values (as text) per row, or null when the query failed
	 */
	@Override
	public List<String[]> getLocalCustomQueryResult(String query) {
		logger.debug("getLocalCustomQueryResult() query {" + query + "}");
		Session session = null;
		Connection conn = null;
		List<String[]> result = null;
		try {
			session = getSession();
			conn = session.connection();
			result = fetchData(query, conn);
		} catch (SQLException e) {
			logger.error("CustomQueryDAOImpl", e);
		} finally {
			// Closed in finally, so a failed query still releases the session's connection.
			conn = DatabaseUtil.closeConnection(conn);
			session = DatabaseUtil.closeSession(session);
		}
		return result;
	}

	/**
	 * Runs a count query (for example <code>select count(Label) from ...</code>) on the local
	 * database.
	 * 
	 * @param query the query; its first column of its first row is the count
	 * @return the count, 0 when the query returns no row or fails
	 */
	@Override
	public Integer getLocalCustomQueryResultCount(String query) {
		logger.debug("getLocalCustomQueryResultCount() query {" + query + "}");
		Session session = null;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		// Starts at 0, so a query with no row and a failed query both return 0.
		Integer count = 0;
		try {
			session = getSession();
			conn = session.connection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(query);
			if (rs.next()) {
				// Only the first column of the first row is read. A SQL NULL count gives 0, as
				// getInt returns.
				count = rs.getInt(1);
			}
		} catch (SQLException e) {
			logger.error("CustomQueryDAOImpl", e);
		} finally {
			// Closed in reverse order of opening: result set, statement, connection, session.
			rs = DatabaseUtil.closeResultSet(rs);
			stmt = DatabaseUtil.closeStatement(stmt);
			conn = DatabaseUtil.closeConnection(conn);
			session = DatabaseUtil.closeSession(session);
		}
		return count;
	}

	/**
	 * Runs the query on the connection and reads every column of every row as text.
	 */
	private List<String[]> fetchData(String sql, Connection conn) throws SQLException {
		Statement stmt = null;
		ResultSet rs = null;
		// An empty list, not null, when the query returns no rows.
		List<String[]> rows = new ArrayList<String[]>();
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			// Read once; every row gets an array of this length.
			int columnCount = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				String[] row = new String[columnCount];
				for (int i = 0; i < columnCount; i++) {
					// JDBC columns start at 1 and array slots at 0. A SQL NULL becomes a null
					// entry.
					row[i] = rs.getString(i + 1);
				}
				rows.add(row);
			}
		} finally {
			// An SQLException propagates after the result set and statement are closed. The
			// connection is left open for the caller.
			rs = DatabaseUtil.closeResultSet(rs);
			stmt = DatabaseUtil.closeStatement(stmt);
		}
		return rows;
	}
}
