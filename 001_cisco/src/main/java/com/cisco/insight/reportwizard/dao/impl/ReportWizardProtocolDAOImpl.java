/*
 * Reads and saves ReportProtocolOptions rows by report id through the inherited AbstractDAO
 * helpers, logging entry and exit at debug level. It works on the same entity as
 * retrieveReportProtocolOptions and saveReportProtocolOptions in ReportDefinitionDAOImpl, with the
 * same reportId match and the same saveOrUpdate call.
 */
package com.cisco.insight.reportwizard.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.entities.ReportProtocolOptions;
import com.cisco.insight.reportwizard.dao.IReportWizardProtocolDAO;

import java.util.HashMap;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

public class ReportWizardProtocolDAOImpl extends AbstractDAO implements
		IReportWizardProtocolDAO {

	private static Logger logger = Logger.getLogger(ReportWizardProtocolDAOImpl.class);

	/**
	 * The lookup matches reportId only and returns the cast result unchanged, with no check for
	 * absence.
	 */
	@Override
	public ReportProtocolOptions retrieveProtocolOptions(int reportId) {

		logger.debug("ReportWizardProtocolDAOImpl::retrieveProtocolOptions---->");
		
		if (logger.isDebugEnabled()) {
			logger.debug("[reportId:"+reportId+"]");			
		}
		
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		map.put("reportId", reportId);

		ReportProtocolOptions reportProtocolOptions = (ReportProtocolOptions) getUniqueObjectByEqualsExpression(
				ReportProtocolOptions.class, map);
		
		logger.debug("<----ReportWizardProtocolDAOImpl::retrieveProtocolOptions");
		
		return reportProtocolOptions;
	}

	public void saveProtocolOptions(ReportProtocolOptions reportProtocolOptions) throws DataAccessException
	{
		logger.debug("ReportWizardProtocolDAOImpl::saveProtocolOptions---->");
		// saveOrUpdate inserts a new options row or updates an existing one; a DataAccessException
		// skips the exit log and propagates to the caller.
		getHibernateTemplate().saveOrUpdate(reportProtocolOptions);
		logger.debug("<----ReportWizardProtocolDAOImpl::saveProtocolOptions");
	}
}
