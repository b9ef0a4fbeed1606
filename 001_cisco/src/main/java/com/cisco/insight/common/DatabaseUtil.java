package com.cisco.insight.common;

import com.mchange.v2.c3p0.DataSources;
import com.mchange.v2.c3p0.PooledDataSource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * Static helpers that close JDBC and Hibernate resources in finally blocks. Each helper accepts
 * null, logs a failure to close instead of throwing it, and returns null so that the caller can
 * clear its variable in the same statement, for example <code>stmt = DatabaseUtil.closeStatement(stmt);</code>.
 */
public final class DatabaseUtil {

	private static Logger logger = Logger.getLogger(DatabaseUtil.class);

	private DatabaseUtil() {
	}

	/**
	 * Closes a result set.
	 * 
	 * @param rs the result set, or null
	 * @return null
	 */
	public static ResultSet closeResultSet(ResultSet rs) {
		if (rs != null) {
			try {
				rs.close();
			} catch (SQLException e) {
				logger.error("Exception while closing result set", e);
			}
		}
		return null;
	}

	/**
	 * Closes a statement.
	 * 
	 * @param stmt the statement, or null
	 * @return null
	 */
	public static <T extends Statement> T closeStatement(T stmt) {
		// Generic, so the caller gets its own statement type back and can assign the null to a
		// PreparedStatement or CallableStatement variable without a cast.
		if (stmt != null) {
			try {
				stmt.close();
			} catch (SQLException e) {
				logger.error("Exception while closing statement", e);
			}
		}
		return null;
	}

	/**
	 * Closes a prepared statement.
	 * 
	 * @param ps the prepared statement, or null
	 * @return null
	 */
	public static PreparedStatement closePreparedStatement(PreparedStatement ps) {
		// Same behavior as closeStatement, including the null return.
		return closeStatement(ps);
	}

	/**
	 * Closes a connection; a pooled connection goes back to its pool.
	 * 
	 * @param conn the connection, or null
	 * @return null
	 */
	public static Connection closeConnection(Connection conn) {
		if (conn != null) {
			try {
				// A connection that is already closed is left alone. A failure of isClosed is
				// logged just like a failure of close.
				if (!conn.isClosed()) {
					conn.close();
				}
			} catch (SQLException e) {
				logger.error("Exception while closing connection", e);
			}
		}
		return null;
	}

	/**
	 * Closes a Hibernate session that is still open.
	 * 
	 * @param session the session, or null
	 * @return null
	 */
	public static Session closeSession(Session session) {
		if (session != null) {
			try {
				// Only an open session is closed. A failure of either call is logged, not thrown.
				if (session.isOpen()) {
					session.close();
				}
			} catch (HibernateException e) {
				logger.error("Exception while closing session", e);
			}
		}
		return null;
	}

	/**
	 * Destroys a c3p0 pooled data source, closing all of its connections.
	 * 
	 * @param pooledDataSource the data source, or null
	 * @return null
	 */
	public static PooledDataSource closePooledDataSource(PooledDataSource pooledDataSource) {
		if (pooledDataSource != null) {
			try {
				// After this the pool hands out no connections, so call it only when nothing uses
				// the data source any more.
				DataSources.destroy(pooledDataSource);
			} catch (SQLException e) {
				logger.error("Exception while closing pooled data source", e);
			}
		}
		return null;
	}
}
