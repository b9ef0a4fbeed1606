package com.cisco.insight.reporting.container;

import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.reporting.exception.SubTopicParserException;
import com.cisco.insight.reporting.exception.TopicNotFoundException;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;

/**
 * Lookups by topic and tab throw TopicNotFoundException, while lookups by numeric report ID throw
 * SubTopicParserException. getRuleSetForReportId takes the ID as a String, searches only the
 * RuleSets it is given and declares no checked exception.
 */
public interface ISubTopicContainer {

	/**
	 * Retrieves the rule set for the report tabs from the subtopic file.
	 * 
	 * @param topicId
	 * @param tabId
	 * @return
	 * @throws TopicNotFoundException
	 */
	public SubTopicDetails.RuleSets getReportRuleSet(String topicId, String tabId) throws TopicNotFoundException;

	/**
	 * Serves the particular tab details information for subtopic.
	 * 
	 * @param topicId
	 * @param tabId
	 * @param locale
	 * @return
	 * @throws TopicNotFoundException
	 */
	public SubTopicDetails.Reports.Report getReportInfo(String topicId, String tabId, String locale) throws TopicNotFoundException;

	/**
	 * Retrieves the report tab information of a specific tab.
	 * 
	 * @param topicId
	 * @param tabId
	 * @param locale
	 * @return
	 * @throws TopicNotFoundException
	 */
	public ReportTabsInfo getReportTabsInfo(String topicId, String tabId, String locale) throws TopicNotFoundException;

	/**
	 * Retrieves the subtopic details on the basis of the reportId.
	 * 
	 * @param reportId
	 * @param locale
	 * @return
	 * @throws SubTopicParserException
	 */

	public SubTopicDetails.Reports.Report getReportInfoById(int reportId, String locale) throws SubTopicParserException;

	/**
	 * Retrieves the report tab information for a specific report.
	 * 
	 * @param reportId
	 * @param locale
	 * @return
	 * @throws SubTopicParserException
	 */
	public ReportTabsInfo getReportTabsInfoById(int reportId, String locale) throws SubTopicParserException;

	/**
	 * Retrieves the rule set belonging to a specific report.
	 * 
	 * @param reportId
	 * @param ruleSets
	 * @return
	 */
	public SubTopicDetails.RuleSets.RuleSet getRuleSetForReportId(String reportId, SubTopicDetails.RuleSets ruleSets);
}
