/*
 * Persists a report's selected topology interfaces: loads them by reportId, saves a list through
 * the Hibernate template, and deletes them either for one report with plain SQL on the session's
 * JDBC connection or for several reports with one HQL bulk delete. The single-report delete
 * reports failures as SQLException; the multi-report delete only logs them.
 */
package com.cisco.insight.reportwizard.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.entities.ReportDefTopologyInterface;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyInterfaceDAO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;

public class ReportDefTopologyInterfaceDAOImpl extends AbstractDAO implements IReportDefTopologyInterfaceDAO {


	@SuppressWarnings("unchecked")
	@Override
	public List<ReportDefTopologyInterface> retrieveInterfaceSelections(int reportId) {

		HashMap<String,Integer> map = new HashMap<String,Integer>(); 
        map.put("reportId", reportId);
		List<ReportDefTopologyInterface> reportDefTopologyTreeForInterfaces = (List<ReportDefTopologyInterface>)  super.getAll(ReportDefTopologyInterface.class, map);
		return reportDefTopologyTreeForInterfaces;
	}

	@Override
	public void saveSelectedInterfaces(List<ReportDefTopologyInterface> selectedInterfaceList) {
		// Each entity in the list is inserted or updated as its state requires.
		this.getHibernateTemplate().saveOrUpdateAll(selectedInterfaceList);
	}
	
	/**
	 * Deletes the interface selections stored for the given report id.
	 */
	@SuppressWarnings("deprecation")
	public void deleteInterfaceInfoForExistingReportId(int reportId) throws SQLException {
		Session session = null;
		Connection conn = null;
		Statement stmt = null;
		session = getSession();
		// reportId is an int, so only its decimal digits are appended, for example 42 gives where
		// report_Id = 42.
		String queryString = "delete from report_def_topology_interface where report_Id = "+reportId;
		logger.debug("SQL = " + queryString);
		try {
			conn = session.connection();
			stmt = conn.createStatement();
			stmt.execute(queryString);		
		} catch(SQLException excep) {
			// An SQLException passes through unchanged, while the next catch wraps every other
			// exception, so callers only ever see SQLException.
			throw excep;
		} catch(Exception e) {
			throw new SQLException(e);
		} finally {
			// The ResultSet argument is null because the delete reads no rows.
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
		// Closes in reverse order of opening, and a failed close is only logged so the later
		// resources still get closed.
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
	public void deleteAllInterfacesforIdsPassed(String reportIds) {
		Session session =  this.getSession();
		try{
			// reportIds is a comma-separated list of numeric report ids
			List<Integer> ids = new ArrayList<Integer>();
			// For example "3, 7,12" becomes [3, 7, 12]; an empty or non-numeric part throws
			// NumberFormatException, caught below, so the delete never runs.
			for (String id : reportIds.split(",")) {
				ids.add(Integer.valueOf(id.trim()));
			}
			String hqlDelete = "delete ReportDefTopologyInterface def where def.reportId IN(:reportIds)";
			// Binding the ids as a parameter list expands the IN clause to one placeholder per id.
			session.createQuery( hqlDelete ).setParameterList("reportIds", ids).executeUpdate();
		}catch(Exception e){
			// Failures end here: they are logged and the method returns normally.
			logger.error("Error during deletion of temp record",e);
		}finally{
			if(session!=null){
				session.close();
			}
		}
		
	}
}
