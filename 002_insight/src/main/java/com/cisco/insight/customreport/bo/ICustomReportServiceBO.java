/*
 * Declares a Services tab lookup by topic, subtopic and report id, and conversion of a service tab
 * entity into a Services element.
 */
package com.cisco.insight.customreport.bo;

import com.cisco.insight.customreport.entities.CustomReportServiceTab;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;

public interface ICustomReportServiceBO {
	
	public SubTopicDetails.Tabs.Services getServiceTabConatiner(String topicName,String subTopicName,String reportId);
	
	public SubTopicDetails.Tabs.Services setServiceTabInfo(CustomReportServiceTab customReportServiceTabContainer);

}
