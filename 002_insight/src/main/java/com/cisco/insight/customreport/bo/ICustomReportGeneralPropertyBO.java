/*
 * Declares conversions between general property tab data and the Parameters and custom field
 * elements of subtopic details. Getters look up data by topic name, subtopic name and report id.
 * Setters build Parameters from a tab container plus a CustomFieldSet, and build a CustomFieldSet
 * from a list of CustomParameterDetails.
 */
package com.cisco.insight.customreport.bo;

import com.cisco.insight.customreport.entities.CustomParameterDetails;
import com.cisco.insight.customreport.entities.CustomReportGeneralPropertyTabContainer;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomField;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomFieldSet;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;

import java.util.List;

public interface ICustomReportGeneralPropertyBO {
	
	
	public SubTopicDetails.Tabs.Parameters getGeneralPropertyTabContainer(String topicName,String subTopicName,String reportId);

	public SubTopicDetails.Tabs.Parameters setParameterTabInfo(CustomReportGeneralPropertyTabContainer generalPropertyTabContainer,String reportId,CustomFieldSet customReportGenralPropertyObjectContainer);

	public CustomFieldSet setCustomParameterInfo(List<CustomParameterDetails> customParemeters);
	
	/**
	 * Takes a tab index and a list of headings on top of the topic, subtopic, report id and user
	 * name lookup keys.
	 */
	public List<CustomParameterDetails> getCustomParamterTab(int tabIndex,String topicName,String subTopicName,String reportId, List<String> headings,String userName);
	
	public List<CustomField> getCustomParamterTabContainer(String topicName,String subTopicName,String reportId);
}
