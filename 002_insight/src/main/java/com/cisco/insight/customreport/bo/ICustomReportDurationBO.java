/*
 * Declares one conversion from a stored duration tab entity to the TimeDuration element of a
 * subtopic's tabs.
 */
package com.cisco.insight.customreport.bo;

import com.cisco.insight.customreport.entities.CustomReportDurationTab;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;

public interface ICustomReportDurationBO {

	 public SubTopicDetails.Tabs.TimeDuration setDurationTabInfo(CustomReportDurationTab customReportDurationTab);
	
}
