/*
 * Wraps a list of ReportSchedule entries in a single object; toString prints the list through the
 * list's own toString, and shows "null" when no list has been set.
 */
package com.cisco.insight.webentities;

import java.util.List;

public class ScheduledReportContainer {
	
	private List<ReportSchedule> reportScheduledList;

	public List<ReportSchedule> getReportScheduledList() {
		return reportScheduledList;
	}

	public void setReportScheduledList(List<ReportSchedule> reportScheduledList) {
		this.reportScheduledList = reportScheduledList;
	}

	@Override
	public String toString() {
		return "ScheduledReportContainer [reportScheduledList="
				+ reportScheduledList + "]";
	}
	
	

}
