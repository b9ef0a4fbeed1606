/*
 * Reads and saves the ReportViewFilter rows of a report through the inherited AbstractDAO helpers.
 * Two retrieveViewFilter overloads build an equality map for getUniqueObjectByEqualsExpression:
 * one matches reportId alone and one also matches reportViewType. saveReportViewInfo passes a
 * filter to HibernateTemplate.saveOrUpdate and leaves a DataAccessException to the caller.
 */
package com.cisco.insight.reportwizard.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.entities.ReportViewFilter;
import com.cisco.insight.reportwizard.dao.IReportWizardViewDAO;

import java.util.HashMap;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

public class ReportWizardViewDAOImpl extends AbstractDAO implements IReportWizardViewDAO {

	private static Logger logger = Logger.getLogger(ReportWizardViewDAOImpl.class);
	
	@SuppressWarnings("unchecked")
	public ReportViewFilter retrieveViewFilter(int reportId) {
		
		logger.debug("ReportWizardViewDAOImpl::retrieveViewFilter---->");
		if (logger.isDebugEnabled()) {
			logger.debug("[reportId:"+reportId+"]");			
		}
		
		// Only reportId is matched here, so the view type plays no part in the lookup.
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		map.put("reportId", reportId);

		ReportViewFilter reportViewFilter = (ReportViewFilter) getUniqueObjectByEqualsExpression(
				ReportViewFilter.class, map);
		
		logger.debug("<----ReportWizardViewDAOImpl::retrieveViewFilter");
		
		return reportViewFilter;
		
	}

	@SuppressWarnings("unchecked")
	public ReportViewFilter retrieveViewFilter(int reportId, int type) {
		
		logger.debug("ReportWizardViewDAOImpl::retrieveViewFilter---->");
		if (logger.isDebugEnabled()) {
			logger.debug("reportId:[" + reportId + "], type:[" + type + "]");			
		}
		
		// The map holds two conditions, so reportId 9 with type 2 matches only a filter whose
		// reportId is 9 and whose reportViewType is 2.
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		map.put("reportId", reportId);
		map.put("reportViewType", type);

		ReportViewFilter reportViewFilter = (ReportViewFilter) getUniqueObjectByEqualsExpression(
				ReportViewFilter.class, map);
		
		logger.debug("<----ReportWizardViewDAOImpl::retrieveViewFilter");
		
		return reportViewFilter;
		
	}

	public void saveReportViewInfo(ReportViewFilter viewFilter) throws DataAccessException {
		// saveOrUpdate inserts a new filter or updates an existing one, and unlike the reads this
		// method writes no log.
		getHibernateTemplate().saveOrUpdate(viewFilter);
	}
}
