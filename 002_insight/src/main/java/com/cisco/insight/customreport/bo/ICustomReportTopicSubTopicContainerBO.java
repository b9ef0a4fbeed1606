/*
 * Declares management of custom topics and subtopics per user. It covers building a topics
 * container from ids, tabs and filters; resolving a custom topic id from names; storing template
 * info and topics XML; deleting a report's info; and checking whether a topic and subtopic pair
 * exists. On the export side it returns a per-user map of names to File objects and a File for a
 * list location. On the import side it merges a Topics object for a user and returns a Map keyed
 * by a map of strings to Topics.
 */
package com.cisco.insight.customreport.bo;

import com.cisco.insight.customreport.entities.CustomReportTemplateInfo;
import com.cisco.insight.customreport.entities.CustomReportTopicsContainer;
import com.cisco.insight.customreport.exception.CustomReportDeletionException;
import com.cisco.insight.customreport.exception.CustomReportExportException;
import com.cisco.insight.customreport.exception.CustomReportImportException;
import com.cisco.insight.customreport.exception.ReportTemplateGenerationException;
import com.cisco.insight.customreport.exception.SubTopicDetailsNotFoundException;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Filter;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Tab;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Topics;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface ICustomReportTopicSubTopicContainerBO {

	public CustomReportTopicsContainer getTopics(String topicId, String subTopicId, String userName, String reportId, List<Tab> tabs,
			List<Filter> filters) throws ReportTopicEntityNotFoundException;

	public String getCustomTopicId(String topicName, String subTopicName) throws ReportTopicEntityNotFoundException;

	public void setCustomReportTemplateInfo(String topicName, String subTopicName, CustomReportTemplateInfo customReportTemplateInfo) throws ReportTemplateGenerationException, SubTopicDetailsNotFoundException;

	public void setTopicsXmlInfo(CustomReportTopicsContainer customReportTopicsContainer, String reportId) 	throws ReportTemplateGenerationException;

	 public void deleteCustomReportInfo(String topicId, String subTopicId,String customTopicId, String userName) throws CustomReportDeletionException, ReportTemplateGenerationException;
	
	public Map<String, File> getCustomReports(String userName) throws ReportTopicEntityNotFoundException;

	/**
	 * Overloaded with the single-argument getCustomTopics below. The two differ in arity and
	 * return type: this one gives a File and throws an export exception, the other gives Topics.
	 */
	public File getCustomTopics(String userName,String customReportListLocation) throws CustomReportExportException;
	
	public Topics getCustomTopics(String userId) throws ReportTopicEntityNotFoundException;

	public Map<Map<String, String>,Topics> updateCustomTopics(Topics importTopics,String userId) throws CustomReportImportException, ReportTopicEntityNotFoundException;
	
	public boolean isTopicExist(String topicName, String subTopicName)  throws ReportTopicEntityNotFoundException ;

}
