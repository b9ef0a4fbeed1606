/*
 * Persists a report's physical-link selections: loads them by reportId, saves a list through the
 * Hibernate template, and deletes all of one report's rows with plain SQL on the session's JDBC
 * connection. The delete reports any failure as SQLException and releases statement, connection
 * and session in its finally block.
 */
package com.cisco.insight.reportwizard.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.entities.ReportDefTopologyPLink;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyPLinkDAO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;

public class ReportDefTopologyPLinkDAOImpl extends AbstractDAO implements IReportDefTopologyPLinkDAO {

	@SuppressWarnings("unchecked")
	@Override
	public List<ReportDefTopologyPLink> retrievePhysicalLinkInfo(int reportId) {
		HashMap<String,Integer> map = new HashMap<String,Integer>(); 
        map.put("reportId", reportId);
		// The map's single reportId entry is the only filter applied to the rows getAll returns.
		List<ReportDefTopologyPLink> reportDefTopologyTreeForPLinks = (List<ReportDefTopologyPLink>)  getAll(ReportDefTopologyPLink.class, map);
		return reportDefTopologyTreeForPLinks;
	}

	@Override
	public void savePhysicalLinkInfo(List<ReportDefTopologyPLink> physicalLinkList) {
		// Each link in the list is inserted or updated as its state requires.
		this.getHibernateTemplate().saveOrUpdateAll(physicalLinkList);
	}
	
	/**
	 * Deletes the physical link selections stored for the given report id.
	 */
	@SuppressWarnings("deprecation")
	public void deletePlinkInfoForExistingReportId(int reportId) throws SQLException {
		Session session = null;
		Connection conn = null;
		Statement stmt = null;
		session = getSession();
		// reportId is an int, so only its decimal digits reach the SQL, for example 7 gives where
		// report_Id = 7.
		String queryString = "delete from report_def_topology_plink where report_Id = "+reportId;
		logger.debug("SQL = " + queryString);
		try {
			conn = session.connection();
			stmt = conn.createStatement();
			stmt.execute(queryString);		
		} catch(SQLException excep) {
			// SQLException is rethrown unchanged, while any other exception is wrapped next,
			// keeping the declared SQLException as the only failure type.
			throw excep;
		} catch(Exception e) {
			throw new SQLException(e);
		} finally {
			// Runs on success and failure alike, with a null ResultSet because the delete reads no
			// rows.
			closeAllDBResources(null, session, conn, stmt);
		}
		
	}
	
	/**
	 * This method handles the closing of all DB resources properly
	 * @param result
	 * @param session
	 * @param conn
	 * @param stmt
	 */
	private void closeAllDBResources(ResultSet result, Session session, Connection conn, Statement stmt) {
		if(result != null) {
			try {
				result.close();
			} catch (SQLException e) {
				logger.error(e);
			}
		}
		// Each close sits in its own try, so a failing statement close is logged and the
		// connection and session are still closed.
		if(stmt != null) {
			try {
				stmt.close();
			} catch (SQLException e) {
				logger.error(e);
			}
		}
		if(conn != null) {
			try {
				conn.close();
			} catch (SQLException e) {
				logger.error(e);
			}
		}
		
		if(session != null) {
			try {
				session.close();
			} catch (HibernateException e) {
				logger.error(e);
			}
		}
	}

}
