package com.cisco.insight.reportwizard.common.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.reportwizard.common.dao.IQueryDAO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;

/**
 * Query DAO. Class for custom query
 * 
 */
public class QueryDAOImpl extends AbstractDAO implements IQueryDAO {

	/**
	 * Gets the local custom query result.
	 * 
	 * @param customQuery
	 *            the custom query
	 * 
	 * @return the result rows, one array of column values per row
	 */
	@Override
	public List<Object[]> getLocalCustomQueryResult(String customQuery) {
		logger.debug("getLocalCustomQueryResult() query {" + customQuery + "}");
		Session hibernateSession = null;
		Connection jdbcConnection = null;
		List<Object[]> customQueryResultStrArr = null;
		// If no session is available, the query is never run and null is returned.
		hibernateSession = this.getSession();
		if (hibernateSession != null) {

			try {
				// The JDBC connection is taken from the Hibernate session. In finally the
				// connection is closed first, then the session.
				jdbcConnection = hibernateSession.connection();
				customQueryResultStrArr = fetchData(customQuery,
						jdbcConnection);
			} catch (SQLException e) {
				// SQL errors are logged and swallowed here. A null result means failure or no
				// session, while an empty list means the query ran and matched no rows.
				logger.error("QueryDAOImpl", e);
			} finally {
				if (jdbcConnection != null) {
					try {
						jdbcConnection.close();
					} catch (SQLException e) {
						logger.error(e);
					}
				} if (hibernateSession != null) {
					hibernateSession.close();
				}
			}
		}
		return customQueryResultStrArr;
	}

	/**
	 * Gets the remote custom query result.
	 * 
	 * @param jdbcConnection
	 *            the jdbc connection
	 * 
	 * @param customQuery
	 *            the custom query
	 * 
	 * @return the result rows, one array of column values per row
	 */
	@Override
	public List<Object[]> getRemoteCustomQueryResult(Connection jdbcConnection,
			String customQuery) {
		logger.debug("getRemoteCustomQueryResult() query {" + customQuery + "}");
		List<Object[]> customQueryResultStrArr = null;
		// This method closes the connection it was given, so the caller can't reuse it afterwards.
		// A null connection returns null without running anything.
		if (jdbcConnection != null) {
			try {
				customQueryResultStrArr = fetchData(customQuery,
						jdbcConnection);
			} catch (SQLException e) {
				logger.error("QueryDAOImpl", e);
			} finally {
				if (jdbcConnection != null) {
					try {
						jdbcConnection.close();
					} catch (SQLException e) {
						logger.error(e);
					}
				}
			}

		}
		return customQueryResultStrArr;
	}

	/**
	 * Fetch data for the given jdbc query and connection object.
	 * 
	 * @param sql
	 *            the sql
	 * 
	 * @param conn
	 *            the connection
	 * 
	 * @return the list
	 * 
	 * @throws SQLException
	 *             the SQL exception
	 */
	private List<Object[]> fetchData(String sql, Connection conn)
			throws SQLException {
		List<Object[]> stringArrList = null;
		Statement stmt = null;
		ResultSet rs = null;
		ResultSetMetaData rsmd = null;
		logger.debug(sql);
		try {
			stmt = conn.createStatement();
			// The sql string runs exactly as given on a plain Statement, with no parameters bound.
			rs = stmt.executeQuery(sql);
			rsmd = rs.getMetaData();
			int columnCount = rsmd.getColumnCount();
			stringArrList = new ArrayList<Object[]>();
			Object temp[] = null;
			// Each row becomes a new array sized to the column count, filled from the 1-based JDBC
			// columns. With 3 columns, temp[0..2] holds columns 1..3.
			while (rs.next()) {
				temp = new Object[columnCount];
				for (int i = 0; i < columnCount; i++) {
					temp[i] = rs.getObject(i + 1);
				}
				stringArrList.add(temp);
			}
			// The result set is closed directly only when the read succeeds. On failure it is
			// closed when the statement is closed in finally, as JDBC requires.
			rs.close();
		} catch (SQLException e) {
			logger.error("QueryDAOImpl", e);
			// The exception is rethrown so callers can detect the failure. It has already been
			// logged here, and callers log it again.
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
