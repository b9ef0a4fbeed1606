/*
 * Reads one integer from the database function getSequence() over the JDBC connection of the
 * Hibernate session that getSession() returns. It reads the single column by its alias "sequence".
 * The statement, result set and session are closed in the finally block whether or not the query
 * fails.
 */
package com.cisco.insight.reporting.common.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.reporting.common.dao.ISequenceGeneratorDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.hibernate.Session;

public class SequenceGeneratorDAOImpl extends AbstractDAO implements ISequenceGeneratorDAO {

	private static Logger logger = Logger
			.getLogger(SequenceGeneratorDAOImpl.class);

	@Override
	public int getUniqueSequence() throws SQLException {
		logger.debug("Entered Sequence Generation block");
		int sequence = 0;
		Session session = getSession();
		Connection conn = session.connection();
		String queryString = "select getSequence() As sequence";
		logger.debug("Query for Sequence generation is = " + queryString);
		PreparedStatement stmt = null;
		ResultSet result = null;
		try {
			stmt = conn.prepareStatement(queryString);
			result = stmt.executeQuery();
			// If several rows come back, the last row's value is kept; with no rows the method
			// returns 0.
			while (result.next()) {
				sequence = result.getInt("sequence");
			}
		} catch (SQLException e) {
			// Any SQLException is passed to the caller unchanged, after the finally block has
			// closed the resources.
			throw e;
		} finally {
			if (stmt != null) {
				stmt.close();
			}
			if (result != null) {
				result.close();
			}
			// The session is closed at the end of each call, so it cannot be used after this
			// method returns.
			if (session != null) {
				session.close();
			}
		}
		logger.debug("Sequence returned is = " + sequence);
		return sequence;
	}

}
