/*
 * Persists a report's virtual-link selections: loads them by reportId, saves a list through the
 * Hibernate template, and deletes them either for one report with plain SQL over the session's
 * JDBC connection or for several reports with an HQL bulk delete. The single-report delete
 * rethrows failures as SQLException and closes its resources in finally; the multi-report delete
 * logs failures and closes its session.
 */
package com.cisco.insight.reportwizard.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.entities.ReportDefTopologyVLink;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyVLinkDAO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;

public class ReportDefTopologyVLinkDAOImpl extends AbstractDAO implements IReportDefTopologyVLinkDAO {

	@SuppressWarnings("unchecked")
	@Override
	public List<ReportDefTopologyVLink> retrieveVirtualLinkInfo(int reportId) {
		HashMap<String,Integer> map = new HashMap<String,Integer>(); 
        map.put("reportId", reportId);
		// The reportId entry in the map is the only filter applied to the rows getAll returns.
		List<ReportDefTopologyVLink> reportDefTopologyTreeForVLinks = (List<ReportDefTopologyVLink>)  getAll(ReportDefTopologyVLink.class, map);
		return reportDefTopologyTreeForVLinks;
	}

	@Override
	public void saveVirtualLinkInfo(List<ReportDefTopologyVLink> virtualLinkList) {
		// saveOrUpdateAll inserts new links and updates existing ones in one call.
		this.getHibernateTemplate().saveOrUpdateAll(virtualLinkList);
	}

	/**
	 * Deletes the virtual link selections stored for the given report id.
	 */
	@SuppressWarnings("deprecation")
	public void deleteVlinkInfoForExistingReportId(int reportId) throws SQLException {
		Session session = null;
		Connection conn = null;
		Statement stmt = null;
		session = getSession();
		// reportId is an int, so only its decimal digits are appended, for example 42 gives where
		// report_Id = 42.
		String queryString = "delete from report_def_topology_vlink where report_Id = "+reportId;
		logger.debug("SQL = " + queryString);
		try {
			conn = session.connection();
			stmt = conn.createStatement();
			stmt.execute(queryString);		
		} catch(SQLException excep) {
			// SQLException is rethrown as is, and the next catch wraps any other exception so the
			// declared type holds.
			throw excep;
		} catch(Exception e) {
			throw new SQLException(e);
		} finally {
			// Runs whether or not the delete succeeded; the ResultSet argument is null since no
			// rows are read.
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
		// Statement, then connection, then session: each close failure is only logged, so the
		// remaining resources are still closed.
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

	@Override
	public void deleteAllVirtualLinksForPassedIds(String reportIds) {
		Session session =  getSession();
		try{
			// reportIds is a comma-separated list of numeric report ids
			List<Integer> ids = new ArrayList<Integer>();
			// For example " 5,9" becomes [5, 9] after trimming; a blank or non-numeric part throws
			// NumberFormatException, which the catch below logs, so no rows are deleted.
			for (String id : reportIds.split(",")) {
				ids.add(Integer.valueOf(id.trim()));
			}
			String hqlDelete = "delete ReportDefTopologyVLink def where def.reportId IN(:reportIds)";
			// The ids are bound as one parameter list, which expands the IN clause to one
			// placeholder per id.
			session.createQuery( hqlDelete ).setParameterList("reportIds", ids).executeUpdate();
		}catch(Exception e){
			// Failures are logged here and the method returns normally without rethrowing.
			logger.error("Error during deletion of temp record",e);
		}finally{
			if(session!=null){
				session.close();
			}
		}
		
	}
}
