/*
 * Declares lookup of a report element by topic and subtopic names. It also declares building the
 * Reports element from those names, the general property tab and a query entity.
 */
package com.cisco.insight.customreport.bo;

import com.cisco.insight.customreport.entities.CustomReportGeneralPropertyTabContainer;
import com.cisco.insight.customreport.entities.CustomReportQueries;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;

public interface ICustomReportReportTabBO {

	public SubTopicDetails.Reports.Report getReportTabContainer(String topicName,String subTopicName);
	
	public SubTopicDetails.Reports setReportTabInfo(String topicName,String subTopicName,CustomReportGeneralPropertyTabContainer generalProperty, CustomReportQueries customReportQueryEntity);
	
}
