/*
 * Declares the contract for turning a filled-in set of custom report tabs into a report template.
 * The template method takes the tabs container with topic name, subtopic name, report id and user
 * name, and returns a String. It declares checked exceptions for topology, service, duration,
 * general property, id generation, query input, leading input and query processing failures.
 * Separate methods build the topics XML from the same inputs, set localized bundles for a numeric
 * type and a line chart symbol, and expose a properties path.
 */
package com.cisco.insight.customreport.bo;

import com.cisco.insight.common.TopologyNotFoundException;
import com.cisco.insight.customreport.entities.CustomReportTabsContainer;
import com.cisco.insight.customreport.exception.CustomReportIdGenerationException;
import com.cisco.insight.customreport.exception.CustomReportQueryInputException;
import com.cisco.insight.customreport.exception.CustomReportQueryProcessingException;
import com.cisco.insight.customreport.exception.GeneralPropertyDetailsNotFound;
import com.cisco.insight.customreport.exception.LeadingInputSelectionException;
import com.cisco.insight.customreport.exception.ReportTemplateGenerationException;
import com.cisco.insight.reportwizard.exception.ReportDurationEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;

import javax.management.ServiceNotFoundException;

public interface ICreateCustomReportTemplateBO {

	/**
	 * Callers must handle every listed checked exception. The ServiceNotFoundException here is the
	 * javax.management type, not one from the custom report packages.
	 */
	public String createReportTemplate(CustomReportTabsContainer customReportTabsContainer, String topicName, String subTopicName, String reportId, String userName) throws TopologyNotFoundException, ServiceNotFoundException, ReportDurationEntityNotFoundException, GeneralPropertyDetailsNotFound, ReportTemplateGenerationException, ReportTopicEntityNotFoundException, CustomReportIdGenerationException, CustomReportQueryProcessingException, CustomReportQueryInputException, LeadingInputSelectionException;

	public String createTopicsXML(String topicName, String subTopicName, String reportId , String userName, CustomReportTabsContainer customReportTabsContainer) throws ReportTopicEntityNotFoundException, ReportTemplateGenerationException;
		
	public boolean setLocalizedBundles(int type, String topicName, String subTopicName, String userName, String reportId,String linechartsymbol) ;

	public String getPropertiesPath();
	
}
