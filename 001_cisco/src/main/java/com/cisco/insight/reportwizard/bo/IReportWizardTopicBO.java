/*
 * Declares one lookup, the Topic selected for a report id, which may throw
 * ReportTopicEntityNotFoundException.
 */
package com.cisco.insight.reportwizard.bo;

import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.webentities.Topic;

public interface IReportWizardTopicBO {
	public Topic retrieveSelectedTopicId(int reportId) throws ReportTopicEntityNotFoundException;
}
