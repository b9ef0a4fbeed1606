/*
 * Reads and saves the ReportDurationFilter of a report. The read matches on reportId alone through
 * the inherited getUniqueObjectByEqualsExpression. The save hands the filter to
 * HibernateTemplate.saveOrUpdate and lets a DataAccessException reach the caller.
 */
package com.cisco.insight.reportwizard.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.entities.ReportDurationFilter;
import com.cisco.insight.reportwizard.dao.IReportWizardDurationDAO;

import java.util.HashMap;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

public class ReportWizardDurationDAOImpl extends AbstractDAO implements IReportWizardDurationDAO {

	/**
	 * This static logger hides the logger inherited from AbstractDAO for all code in this class.
	 */
	private static Logger logger = Logger.getLogger(ReportWizardDurationDAOImpl.class);
	
	public ReportDurationFilter retrieveDurationFilter(int reportId) {
		
		logger.debug("ReportWizardDurationDAOImpl::retrieveDurationFilter---->");
		// The guard skips building the id message when debug is off; the entry and exit messages
		// are constant strings.
		if (logger.isDebugEnabled()) {
			logger.debug("[reportId:"+reportId+"]");			
		}
		
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		map.put("reportId", reportId);

		ReportDurationFilter reportDurationFilter = (ReportDurationFilter) getUniqueObjectByEqualsExpression(
				ReportDurationFilter.class, map);
		
		logger.debug("<----ReportWizardDurationDAOImpl::retrieveDurationFilter");
		
		return reportDurationFilter;
		
	}

	public void saveReportDurationInfo(ReportDurationFilter duration) throws DataAccessException {
		getHibernateTemplate().saveOrUpdate(duration);
	}
}
