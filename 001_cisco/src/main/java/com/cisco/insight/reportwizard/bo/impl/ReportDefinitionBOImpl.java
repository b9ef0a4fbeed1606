/*
 * Business layer over IReportDefinitionDAO for report definitions: it loads one by id, saves one,
 * deletes by id, deletes a current definition through the DAO's persist-false delete, and lists
 * definition ids for a network. The DAO is injected through the setter and must be set before any
 * other method is called, since every method uses it directly. Failures are turned into the
 * wizard's own exceptions: a missing definition becomes ReportDefinitionEntityNotFoundException
 * and a Spring DataAccessException on save becomes ReportDefinitionCreateException.
 */
package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.dao.IReportDefinitionDAO;
import com.cisco.insight.reportwizard.exception.ReportDefinitionCreateException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

public class ReportDefinitionBOImpl implements IReportDefinitionBO{

	private static Logger				logger					= Logger.getLogger(ReportDefinitionBOImpl.class);

	private IReportDefinitionDAO reportDefinitionDAO;
	

	/**
	 * @return the reportDefinitionDAO
	 */
	public IReportDefinitionDAO getReportDefinitionDAO() {
		return reportDefinitionDAO;
	}

	/**
	 * @param reportDefinitionDAO the reportDefinitionDAO to set
	 */
	public void setReportDefinitionDAO(IReportDefinitionDAO reportDefinitionDAO) {
		this.reportDefinitionDAO = reportDefinitionDAO;
	}

	/**
	 * Returns the Report Definition
	 * 
	 * @param reportId
	 *            Id of the report
	 * @return ReportDefinition object containing report input details
	 */
	@Override
	public ReportDefinition getReportDefinition(int reportId)
			throws ReportDefinitionEntityNotFoundException {

		logger.debug("ReportDefinitionBOImpl::getReportDefinition---->");

		if (logger.isDebugEnabled()) {
			logger.debug("[reportId:" + reportId + "]");
		}

		// A null result from the DAO is treated as not found and thrown as an exception, so
		// callers never receive null from this method.
		ReportDefinition reportDefinition = reportDefinitionDAO.retrieveReportDefinition(reportId);

		if (reportDefinition == null) {
			if (logger.isDebugEnabled()) {
				logger.debug("Report Definition for report id:[" + reportId + "] not found");
			}
			throw new ReportDefinitionEntityNotFoundException();
		}

		logger.debug("<----ReportDefinitionBOImpl::getReportDefinition");

		return reportDefinition;
	}

	/**
	 * Saves the report definition
	 * 
	 * @param reportDefinition
	 *            The Report definition object containing the input from wizard
	 * @throws ReportDefinitionCreateException
	 */
	@Override
	public void saveReportDefinition(ReportDefinition reportDefinition)
			throws ReportDefinitionCreateException {
		logger.debug("ReportDefinitionBOImpl::saveReportDefinition---->");

		try {
			// Only DataAccessException is converted; any other runtime exception from the DAO
			// passes through unchanged.
			reportDefinitionDAO.saveReportDefinition(reportDefinition);
		} catch (DataAccessException exception) {
			throw new ReportDefinitionCreateException();
		}

		logger.debug("<----ReportDefinitionBOImpl::saveReportDefinition");

	}

	@Override
	public void deleteReportDefinition(int reportDefId) {
		// Builds a bare ReportDefinition carrying only the id and hands it to the DAO delete; no
		// lookup happens first, so every other field stays at its default.
		ReportDefinition reportDef = new ReportDefinition();
		reportDef.setId(reportDefId);
		reportDefinitionDAO.deleteReportDefinition(reportDef);
	}

	@Override
	public void deleteTempReportDefinition(ReportDefinition currentReportDef) {
		// The given definition goes to the DAO unchanged; which rows are removed is decided by the
		// DAO's persist-false delete.
		reportDefinitionDAO.deleteReportDefWherePersistFalse(currentReportDef);
	}

	@Override
	public List<Integer> getReportDefinitionsIdsforNetworkId(int networkId, boolean selfDefined) {
		// Returns an empty list, never null, when the DAO yields null or no rows; for example,
		// definitions with ids 4 and 9 give [4, 9] in the DAO's order.
		List<Integer> reportIds = new ArrayList<Integer>();
		List<ReportDefinition> reportList = reportDefinitionDAO.getReportdefinitionsForNetworkId(networkId, selfDefined);
		if (reportList != null && !reportList.isEmpty()) {
			for (ReportDefinition reportDefinition : reportList) {
				reportIds.add(reportDefinition.getId());
			}
		}
		
		return reportIds;
	}
}
