/*
 * Declares how a report's duration settings are loaded by report id and how a time-duration tab
 * definition is built from a range, a user name and a utilization type.
 */
package com.cisco.insight.reportwizard.bo;

import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.exception.ReportDurationEntityNotFoundException;
import com.cisco.insight.webentities.DurationFilter;

public interface IReportWizardDurationBO {

	/**
	 * A report with no stored duration surfaces as ReportDurationEntityNotFoundException.
	 */
	public DurationFilter getDurationFilter(int reportId) throws ReportDurationEntityNotFoundException;

	public SubTopicDetails.Tabs.TimeDuration getDateTabConatiner(String timeRangeDuration, String userName, String utilizationType);

}
