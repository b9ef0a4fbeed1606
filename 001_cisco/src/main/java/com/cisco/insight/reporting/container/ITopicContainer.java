package com.cisco.insight.reporting.container;

import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Filter;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.webentities.Topic;

import java.util.List;

/**
 * Every lookup here reports failure through ReportTopicEntityNotFoundException. Most take the
 * locale first, but getAllReportFilter takes the file path first.
 */
public interface ITopicContainer {
	/**
	 * Retrieves the list of filter set present in the system.
	 * 
	 * @param filePath
	 * @param locale
	 * @return
	 * @throws ReportTopicEntityNotFoundException
	 */
	public List<Filter> getAllReportFilter(String filePath, String locale) throws ReportTopicEntityNotFoundException;

	/**
	 * Retrieves the list of topics in the system.
	 * 
	 * @param locale
	 * @return
	 * @throws ReportTopicEntityNotFoundException
	 */
	public List<Topic> getTopics(String locale) throws ReportTopicEntityNotFoundException;

	/**
	 * Retrieves the filtered topic from the system.
	 * 
	 * @param locale
	 * @param filterfamilyID
	 * @param filterName
	 * @return
	 * @throws ReportTopicEntityNotFoundException
	 */
	public List<Topic> getFilterTopics(String locale, List<String> filterfamilyID, String filterName)
			throws ReportTopicEntityNotFoundException;

	/**
	 * Retrieves the topic name for a specific locale.
	 * 
	 * @param locale
	 * @param filePath
	 * @return
	 * @throws ReportTopicEntityNotFoundException
	 */
	public String getTopicName(String locale, String filePath) throws ReportTopicEntityNotFoundException;

	/**
	 * Gets the xml file path for the report.
	 * 
	 * @param reportName
	 * @param reportXmlPath
	 * @return
	 * @throws ReportTopicEntityNotFoundException
	 */
	public String getFilePath(String reportName, String reportXmlPath) throws ReportTopicEntityNotFoundException;

	/**
	 * Takes the locale first and a filter string second, and fails with the same exception as the
	 * other lookups.
	 */
	public Topic getTopicHierarchyById(String locale, String filter) throws ReportTopicEntityNotFoundException;

}
