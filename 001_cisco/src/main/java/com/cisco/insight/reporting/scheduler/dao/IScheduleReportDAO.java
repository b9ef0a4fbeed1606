package com.cisco.insight.reporting.scheduler.dao;

import com.cisco.insight.entities.CustomLayoutDetails;
import com.cisco.insight.entities.ReportScheduleDetails;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**This interface shall be used by ScheduleReportDAOImpl class*/
public interface IScheduleReportDAO {

	/**For Saving Schedule Report*/
	void saveScheduleReport(ReportScheduleDetails reportScheduleDetails);
	/**For Getting the List of Scheduled Report*/
	List<ReportScheduleDetails> getScheduleReports(int userID);
	/**For saving the custom layout details*/
	void saveCustomLayout(CustomLayoutDetails customLayoutDetails);
	/**For Getting the ReportScheduleDetails*/
	ReportScheduleDetails getReportScheduleDetails(int userID, int reportID);
	/**For getting the custom layout details*/
	CustomLayoutDetails getCustomLayout(int customLayoutDetailsID);
	/**For deleting the custom layout*/
	void deleteCustomLayout(CustomLayoutDetails layoutDetails);
	/**For updating the entity*/
	void updateScheduleReport(ReportScheduleDetails reportScheduleDetails);
	/**For getting the custom layout details of a report*/
	CustomLayoutDetails getCustomLayoutDetails(int newReportID);
	/**For updating the custom layout details*/
	void updateCustomLayoutDetails(CustomLayoutDetails customLayoutDetails);
	/**For updating the schedule report*/
	void updateScheduleReport(int userID, int reportID, String lastRunStatus, Date lastRunTime);
	/**For getting the count of reports*/
	int getNumberOfReportsForUserList(ArrayList<Integer> userList);
	/**For updating pause state*/
	void updatePauseState(int userID, int reportID, boolean isPaused);
	/**
	 * Looks up the schedule by report ID alone, with no user filter, so it expects at most one
	 * schedule per report across all users.
	 */
	ReportScheduleDetails getReportScheduleDetailsForReport(int reportID);
}
