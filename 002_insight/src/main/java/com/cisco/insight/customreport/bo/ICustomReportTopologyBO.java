/*
 * Declares a Topology tab lookup by topic, subtopic and report id, and conversion of a stored
 * topology tab entity into a Topology element.
 */
package com.cisco.insight.customreport.bo;

import com.cisco.insight.customreport.entities.CustomReportTopologyTab;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;

public interface ICustomReportTopologyBO {

    public SubTopicDetails.Tabs.Topology  getTopologyTabConatiner(String topicName, String subTopicName, String reportId);

    public  SubTopicDetails.Tabs.Topology  setToplogyTabInfo(CustomReportTopologyTab customReportSourceAndDestinationPropertiesDbEntity );

}
