/*
 * Declares parameter-tab operations: loading a report's saved custom parameters for a topic, which
 * may throw ReportCustomParameterNotFoundException, marking them onto the topic's parameter list,
 * filling a tab container from parsed subtopic parameters, and picking chart types for a measure.
 */
package com.cisco.insight.reportwizard.bo;

import com.cisco.insight.entities.ReportDefCustomParam;
import com.cisco.insight.entities.ReportWizardParameterTabContainer;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.exception.ReportCustomParameterNotFoundException;
import com.cisco.insight.webentities.CustomParameter;

import java.util.List;

public interface IReportWizardParameterBO {

	List<ReportDefCustomParam> retrieveCustomParameters(int reportId, String topicId) throws ReportCustomParameterNotFoundException;

	List<CustomParameter> setCustomParamSelection(
			List<CustomParameter> topicCustomParamList,
			List<ReportDefCustomParam> selectedCustomParamList);

	void setParameterTabInfo(
			ReportWizardParameterTabContainer reportWizardParameterTabContainer,
			SubTopicDetails.Tabs.Parameters parameters, String topicId);
	
	String[] setChartType(SubTopicDetails.Tabs.Parameters parameters, String measure);

}
