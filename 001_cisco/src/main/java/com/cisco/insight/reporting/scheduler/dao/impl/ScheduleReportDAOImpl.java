/*
 * Persists and looks up report schedule and custom layout entities by handing them to the
 * inherited AbstractDAO helpers. Each query is built as a map from an entity property name to the
 * value it must equal. The two partial-update methods first load the schedule for a user and
 * report pair through getReportScheduleDetails, change fields on it and write it back with update,
 * so a missing schedule is only logged and nothing is written. The count method goes straight to
 * the Hibernate template with an HQL in-list query.
 */
package com.cisco.insight.reporting.scheduler.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.entities.CustomLayoutDetails;
import com.cisco.insight.entities.ReportScheduleDetails;
import com.cisco.insight.reporting.scheduler.dao.IScheduleReportDAO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**This class shall implement the IScheduleReportDAO interface*/
public class ScheduleReportDAOImpl extends AbstractDAO implements IScheduleReportDAO {

	private static final long serialVersionUID = 1L;
	
	private Logger logger = Logger.getLogger(ScheduleReportDAOImpl.class);

	/**For Saving Schedules Report*/
	public void saveScheduleReport(ReportScheduleDetails reportScheduleDetails) {

		logger.debug("ScheduleReportDAOImpl::saveScheduleReport----Called>");
		super.save(reportScheduleDetails);
		logger.debug("ScheduleReportDAOImpl::saveScheduleReport---Ended>");

	}

	/**For Getting the List of Scheduled reports*/
	public List<ReportScheduleDetails> getScheduleReports(int userID) {

		logger.debug("Fetching Scheduled Reports for userID ID ::" + userID);
		// Keys are entity property names; the single userID entry limits the fetch to schedules
		// belonging to that user.
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("userID", userID);
		// The cast is unchecked: getAll receives only the entity class and the filter map, and its
		// result is typed here.
		List<ReportScheduleDetails> reportScheduleDetailsList =(List<ReportScheduleDetails>) super.getAll(ReportScheduleDetails.class, hashMap);
		logger.debug("ScheduleReportDAOImpl::getScheduleReports----Ended>");

		return reportScheduleDetailsList;
	}

	/**For saving the custom layout details*/
	public void saveCustomLayout(CustomLayoutDetails customLayoutDetails) {

		logger.debug("ScheduleReportDAOImpl::saveScheduleReport----Called>");
		save(customLayoutDetails);
		logger.debug("ScheduleReportDAOImpl::saveScheduleReport----Ended>");
	}

	/**For Getting the ReportScheduleDetails*/
	public ReportScheduleDetails getReportScheduleDetails(int userID, int reportID) {

		logger.debug("ScheduleReportDAOImpl::getReportScheduleDetails----Called> with user id ::" + userID	+ "and report ID ::" + reportID);
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		// Both userID and reportID go into the map, so a row must match the two values together to
		// be returned as the unique result.
		hashMap.put("userID", userID);
		hashMap.put("reportID", reportID);
		logger.debug("ScheduleReportDAOImpl::getReportScheduleDetails----Ended>");
		return (ReportScheduleDetails) super.getUniqueObjectByEqualsExpression(ReportScheduleDetails.class, hashMap);

	}
	
	/**
	 * Looks up a schedule by report ID alone, unlike getReportScheduleDetails, so the caller does
	 * not need to know the owning user.
	 */
	public ReportScheduleDetails getReportScheduleDetailsForReport(int reportID) {

		logger.debug("ScheduleReportDAOImpl::getReportScheduleDetails----Called> with user id ::and report ID ::"	+ reportID);
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		
		hashMap.put("reportID", reportID);
		logger.debug("ScheduleReportDAOImpl::getReportScheduleDetails----Ended>");
		return (ReportScheduleDetails) super.getUniqueObjectByEqualsExpression(ReportScheduleDetails.class, hashMap);

	}

	/**For getting the custom layout details*/
	public CustomLayoutDetails getCustomLayout(int customLayoutDetailsID) {

		logger.debug("ScheduleReportDAOImpl::getCustomLayout----Called>");
		// Fetches by the layout's own identifier instead of through a property map.
		return (CustomLayoutDetails) super.getObject(CustomLayoutDetails.class, customLayoutDetailsID);

	} 

	/**For deleting the custom layout*/
	public void deleteCustomLayout(CustomLayoutDetails layoutDetails) {

		logger.debug("ScheduleReportDAOImpl::deleteCustomLayout----Called>");
		super.delete(layoutDetails);
		logger.debug("ScheduleReportDAOImpl::deleteCustomLayout----Ended>");

	}

	/**For updating the entity*/
	public void updateScheduleReport(ReportScheduleDetails reportScheduleDetails) {

		logger.debug("ScheduleReportDAOImpl::updateScheduleReport----Called>");
		super.update(reportScheduleDetails);
		logger.debug("ScheduleReportDAOImpl::updateScheduleReport---Ended>");

	}

	/**For getting the custom layout details of a report*/
	public CustomLayoutDetails getCustomLayoutDetails(int reportID) {

		logger.debug("ScheduleReportDAOImpl::getCustomLayoutDetails----Called> with report ID ::" + reportID);
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		// Matches the layout on its reportID property, and the unique lookup means one layout per
		// report is relied on.
		hashMap.put("reportID", reportID);
		logger.debug("ScheduleReportDAOImpl::getCustomLayoutDetails----Ended>");
		return (CustomLayoutDetails) super.getUniqueObjectByEqualsExpression(CustomLayoutDetails.class,hashMap);

	}

	/**For updating the custom layout details*/
	public void updateCustomLayoutDetails(CustomLayoutDetails customLayoutDetails) {

		logger.debug("ScheduleReportDAOImpl::updateCustomLayoutDetails----Called>");
		super.update(customLayoutDetails);
		logger.debug("ScheduleReportDAOImpl::updateCustomLayoutDetails---Ended>");

	}

	/**For updating the schedule report*/
	public void updateScheduleReport(int userID, int reportID,String lastRunStatus, Date lastRunTime) {

		logger.debug("ScheduleReportDAOImpl::updateScheduleReport----Called>");

		// Reuses the user-and-report lookup, so the entity is read and then written in two steps;
		// for example, user 7 and report 12 with no schedule row only log a debug line and write
		// nothing.
		ReportScheduleDetails reportScheduleDetails = getReportScheduleDetails(userID, reportID);
		if(reportScheduleDetails == null) {

			// The isDebugEnabled guard avoids building the concatenated message when debug logging
			// is off.
			if(logger.isDebugEnabled()) {

				logger.debug("No Report Schedule Details found for user id:[" + userID +"], report id:["+ reportID +"]");
			}

		} else {

			// Both run fields are set on the loaded entity before a single update writes them
			// together.
			reportScheduleDetails.setLastRuntime(lastRunTime);
			reportScheduleDetails.setLastRunStatus(lastRunStatus);
			super.update(reportScheduleDetails);
		}

		logger.debug("ScheduleReportDAOImpl::updateScheduleReport---Ended>");
	}

	/**For getting the count of reports*/
	public int getNumberOfReportsForUserList(ArrayList<Integer> usersList) {

		logger.debug("Enter ---> getNumberOfReportsForUserList-----");
		int count = 0;
		// The named parameter binds the whole list to the in clause; for example, users [3, 5]
		// with two and one schedules give three rows and a count of 3.
		List<ReportScheduleDetails> list = getHibernateTemplate().findByNamedParam("from ReportScheduleDetails where userID in (:userID)","userID", usersList);

		// count stays 0 when the query yields null or an empty list.
		if(list != null && list.size() > 0) {

			count = list.size();
		}

		return count;
	}

	/**For updating pause state*/
	public void updatePauseState(int userID, int reportID,boolean isPaused) {

		logger.debug("ScheduleReportDAOImpl::updatePauseState----Called>");

		// Follows the same load-then-update pattern as updateScheduleReport, changing only the
		// paused flag.
		ReportScheduleDetails reportScheduleDetails = getReportScheduleDetails(userID, reportID);
		if(reportScheduleDetails == null) {

			if(logger.isDebugEnabled()) {

				logger.debug("No Report Schedule Details found for user id:[" + userID +"], report id:[" + reportID +"]");
			}

		} else {

			reportScheduleDetails.setPaused(isPaused);
			super.update(reportScheduleDetails);
		}

		logger.debug("ScheduleReportDAOImpl::updatePauseState---Ended>");

	}

}
