/*
 * Declares building RuleSets for a topic from an already built TimeDuration element.
 */
package com.cisco.insight.customreport.bo;

import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;

public interface ICustomReportRuleSetBO {
	
	public SubTopicDetails.RuleSets setRuleSetTabInfo(String topicName, SubTopicDetails.Tabs.TimeDuration timeDuaration);
	
}
