/*
 * Saves, reads and bulk-deletes ReportDefApplication rows keyed by report id. The read goes
 * through the inherited getUniqueObjectByEqualsExpression and turns its DataAccessException into
 * ApplicationNotFoundException. The bulk delete opens its own session, binds the parsed id list to
 * an HQL IN clause and closes the session in finally.
 */
package com.cisco.insight.reportwizard.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.entities.ReportDefApplication;
import com.cisco.insight.reportwizard.dao.IReportWizardApplicationDAO;
import com.cisco.insight.reportwizard.exception.ApplicationNotFoundException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.hibernate.Session;
import org.springframework.dao.DataAccessException;

public class ReportWizardApplicationDAOImpl extends AbstractDAO implements IReportWizardApplicationDAO {
	
	public void saveReportDefApplicationDetails(
			ReportDefApplication applicationDetails) {
		
		getHibernateTemplate().saveOrUpdate(applicationDetails);
	
	}

	public ReportDefApplication getReportApplications(int reportId)
			throws ApplicationNotFoundException {

		// logger is not declared in this class, so this is the one inherited from AbstractDAO.
		logger.debug("getReportApplications reportId ["+reportId+"]");
		
		ReportDefApplication reportDefApplication = null;
		
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		map.put("reportId", reportId);
		
		try {
			reportDefApplication = (ReportDefApplication) getUniqueObjectByEqualsExpression(ReportDefApplication.class, map);
		} catch (DataAccessException e) {
			// Only DataAccessException is translated, wrapped as the cause; other runtime
			// exceptions pass through unchanged.
			throw new ApplicationNotFoundException(e);
		}
		
		return reportDefApplication;
	}
	
	public void deleteReportApplicationsForReportIds(
			String reportIds) {
		
		Session session = getSession();
		
		try {
			String hqlDelete = "delete ReportDefApplication def where def.reportId IN (:reportIds)";
            // A malformed or null reportIds string fails inside the try and is only logged, so no
            // rows are deleted and the caller is not told.
            session.createQuery(hqlDelete).setParameterList("reportIds", parseReportIds(reportIds)).executeUpdate();
            
		} catch (Exception e) {
			logger.error("Error during deletion of temp record", e);
		} finally {
			if (session != null) {
				session.close();
			}
		}
	}
	
	/**
	 * Same parsing as in ReportDefinitionDAOImpl: "1, 2," becomes [1, 2], empty tokens are skipped
	 * and duplicates are kept.
	 */
	private static List<Integer> parseReportIds(String reportIds) {
		List<Integer> ids = new ArrayList<Integer>();
		for (String token : reportIds.split(",")) {
			String id = token.trim();
			if (id.length() > 0) {
				ids.add(Integer.valueOf(id));
			}
		}
		return ids;
	}
}
