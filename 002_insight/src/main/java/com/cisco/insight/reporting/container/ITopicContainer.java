/*
 * Declares access to report topics. It offers topic lists for a locale, lists narrowed by topic
 * names and a filter type, and master topics. It also gives the report filters and file path for a
 * topic and sub-topic, and name or hierarchy lookups by topic id. Every method declares
 * ReportTopicEntityNotFoundException.
 */
package com.cisco.insight.reporting.container;

import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Filter;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Topics;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.webentities.Topic;

import java.util.List;

public interface ITopicContainer {
	public List<Filter> getAllReportFilter(String topic,String subTopic) throws ReportTopicEntityNotFoundException;
	public List<Topic> getTopics(String locale) throws ReportTopicEntityNotFoundException;
	public List<Topic> getFilterTopics(String locale,List<String> topicList,String filterType) throws ReportTopicEntityNotFoundException;
	public String getTopicName(String topicName, String topicID)
			throws ReportTopicEntityNotFoundException;
	public String getFilePath(String topicName,String subTopic) throws ReportTopicEntityNotFoundException;
	public Topic getTopicHierarchyById(String topicName, String topicId)
			throws ReportTopicEntityNotFoundException;
	public List<Topics.MasterTopic> getMasterTopics(String locale) throws ReportTopicEntityNotFoundException;
}
