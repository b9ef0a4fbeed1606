package com.cisco.insight.webentities;

import java.util.List;

/**
 * Wraps the scheduled reports of a user; null when the user has none.
 */
public class ScheduleReportContainer {

	/**
	 * This is null rather than empty when the user has no schedule, so iterate only after a null
	 * check.
	 */
	private List<ReportSchedule> reportSchedules;

	public List<ReportSchedule> getReportSchedules() {
		return reportSchedules;
	}

	public void setReportSchedules(List<ReportSchedule> reportSchedules) {
		this.reportSchedules = reportSchedules;
	}

	@Override
	public String toString() {
		return "ScheduleReportContainer [reportSchedules=" + reportSchedules + "]";
	}
}
