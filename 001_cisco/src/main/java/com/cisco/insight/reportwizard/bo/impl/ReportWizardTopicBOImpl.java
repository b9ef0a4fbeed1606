package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.reportwizard.bo.IReportWizardTopicBO;
import com.cisco.insight.reportwizard.dao.IReportDefinitionDAO;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.webentities.Topic;

import org.apache.log4j.Logger;

/**
 * This class implements the IReportWizardTopicBO interface. It depends on the
 * IReportDefinitionDAO bean.
 */
public class ReportWizardTopicBOImpl implements IReportWizardTopicBO {

	private static Logger logger = Logger.getLogger(ReportWizardTopicBOImpl.class);

	private IReportDefinitionDAO reportDefDAO;

	public IReportDefinitionDAO getReportDefDAO() {
		return reportDefDAO;
	}

	public void setReportDefDAO(IReportDefinitionDAO reportDefDAO) {
		this.reportDefDAO = reportDefDAO;
	}

	/**
	 * This method retrieves the topic id of the report definition. The
	 * retrieved topic id is converted into a selected Topic object, or null if
	 * no report definition is found.
	 */
	@Override
	public Topic retrieveSelectedTopicId(int reportId)
			throws ReportTopicEntityNotFoundException {
		logger.debug("--ReportWizardTopicBOImpl::retrieveSelectedTopic--");

		ReportDefinition reportDef = reportDefDAO
				.retrieveReportDefinition(reportId);
		Topic selectedTopicId = null;
		if (reportDef != null) {
			selectedTopicId = getSelectedTopicId(reportDef);
		}
		return selectedTopicId;
	}

	/**
	 * This is a helper function that converts the retrieved topic id to a
	 * selected topic object.
	 */
	private Topic getSelectedTopicId(ReportDefinition reportDef) {
		logger.debug("<--ReportWizardTopicBOImpl::getSelectedTopic--");
		// A new Topic marked as selected is built on each call; only the topic id is copied from
		// the definition.
		Topic topic = new Topic();
		topic.setTopicID(reportDef.getTopicId());
		topic.setSelected(true);
		logger.debug("--ReportWizardTopicBOImpl::getSelectedTopic-->");
		return topic;
	}

}
