/*
 * Declares lookups over parsed sub-topic definitions. It covers rule sets for a topic and
 * sub-topic, report details and tab info found by topic, sub-topic and report name or by numeric
 * report id within a topic, and a rule set picked from a given RuleSets by report id. Name-based
 * lookups declare TopicNotFoundException and id-based ones SubTopicParserException, while
 * updateCustomReportsinCache takes a SubTopicDetails for a topic and sub-topic.
 */
package com.cisco.insight.reporting.container;

import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.reporting.exception.SubTopicParserException;
import com.cisco.insight.reporting.exception.TopicNotFoundException;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;

public interface ISubTopicContainer {
	public SubTopicDetails.RuleSets getReportRuleSet(String topic,String subTopic) throws TopicNotFoundException;
	public SubTopicDetails.Reports.Report getReportInfo(String topicName, String subTopic,
			String reportName) throws TopicNotFoundException;
	public ReportTabsInfo getReportTabsInfo(String topicName, String subTopic,
			String reportName) throws TopicNotFoundException;
	public SubTopicDetails.Reports.Report getReportInfoById(int reportId, String topicName)
			throws SubTopicParserException;
	public ReportTabsInfo getReportTabsInfoById(int reportId,
			String topicName) throws SubTopicParserException;
	public SubTopicDetails.RuleSets.RuleSet getRuleSetForReportId(String reportID,SubTopicDetails.RuleSets ruleSet);
	public void updateCustomReportsinCache(String topic,SubTopicDetails details,String subTopic);
	}
