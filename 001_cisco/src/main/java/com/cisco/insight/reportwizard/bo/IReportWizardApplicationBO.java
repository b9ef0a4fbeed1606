/*
 * Declares the application-tab operations of the report wizard: building an ApplicationFilter from
 * three category strings or from the sub-topic's application tab definition, loading a report's
 * stored application selection and applying it to a list of Application nodes, and rendering a
 * Granularities object as a string.
 */
package com.cisco.insight.reportwizard.bo;

import com.cisco.insight.entities.ApplicationFilter;
import com.cisco.insight.entities.ReportDefApplication;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Granularities;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.exception.ApplicationNotFoundException;
import com.cisco.insight.webentities.Application;

import java.util.List;

public interface IReportWizardApplicationBO {

	public ApplicationFilter getApplicationFilters(String protocol, String subAppCategory, String primaryAppCategory);

	/**
	 * Marks the stored selection onto rootNodesForGranularity, which the void return makes the
	 * only output.
	 */
	public void setApplicationSelections(ReportDefApplication reportDefApplication,List<Application> rootNodesForGranularity)
			throws ApplicationNotFoundException; 

	/**
	 * Reports a report with no stored applications as ApplicationNotFoundException.
	 */
	public ReportDefApplication getReportApplications(int reportId) throws ApplicationNotFoundException;

	public ApplicationFilter setApplicationFilterValues(SubTopicDetails.Tabs.Applications xpathNodeFilterForAppFilters);

	public String getMultipleGranularityString(Granularities multiGranularity);

}
