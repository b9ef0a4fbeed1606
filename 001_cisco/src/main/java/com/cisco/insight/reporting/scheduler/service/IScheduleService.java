/*
 * Declares the schedule-report operations: listing a user's schedules; adding, duplicating,
 * deleting, pausing, resuming and running a report schedule; and reading its dashboard suffix,
 * frequency and stored details. Each failure mode is a separate checked exception, so callers must
 * handle them per operation, and most methods take a user or requester id together with the report
 * id.
 */
package com.cisco.insight.reporting.scheduler.service;

import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.entities.ReportScheduleDetails;
import com.cisco.insight.reporting.dashboard.exception.DashboardLimitExceedException;
import com.cisco.insight.reporting.dashboard.exception.SchedulerNotAvailableForDashboardException;
import com.cisco.insight.reporting.scheduler.exception.AddScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.DeleteScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.DuplicateScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.PauseScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.ReportScheduleNotFoundException;
import com.cisco.insight.reporting.scheduler.exception.ResumeScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.UpdateScheduleReportException;
import com.cisco.insight.reportwizard.exception.ReportExecutionException;
import com.cisco.insight.webentities.ReportSchedule;
import com.cisco.insight.webentities.ScheduleReportContainer;

import java.sql.SQLException;

import org.springframework.dao.DataAccessException;

public interface IScheduleService {

	/**
	 * Two overloads share this name: this one takes a single user id and returns a container,
	 * while the one below takes a requester id and a report id and returns one ReportSchedule.
	 */
	public ScheduleReportContainer getScheduleReports(int userId) throws ReportScheduleNotFoundException;

	public void deleteScheduleReport (int requesterId, int reportId) throws DeleteScheduleReportException;
	
	/**
	 * Besides add errors, it declares UpdateScheduleReportException,
	 * DashboardLimitExceedException, MissingConfigException and Spring's unchecked
	 * DataAccessException, so callers also see limit, storage and configuration failures.
	 */
	public int addScheduleReport (int requesterId, ReportSchedule reportSchedule, boolean isDashboardSuffix) throws DataAccessException, AddScheduleReportException, UpdateScheduleReportException, DashboardLimitExceedException, MissingConfigException ;
	
	public int duplicateScheduleReport(int sourceReportId, ReportSchedule scheduleReport) throws DuplicateScheduleReportException, SQLException, DashboardLimitExceedException;

	public void executeScheduleReport(int userId, int reportId) throws ReportExecutionException;

	/**
	 * Declares SchedulerNotAvailableForDashboardException alongside the isDashboard flag, so
	 * callers that pass dashboard schedules must handle it.
	 */
	public void pauseScheduleReport(int requesterId, int reportIds, boolean isDashboard) throws PauseScheduleReportException, SchedulerNotAvailableForDashboardException;

	/**
	 * Like add and duplicate, resume can fail on the dashboard limit, so a paused schedule may be
	 * refused when it is resumed.
	 */
	public void resumeScheduleReport(int requesterId, int reportIds) throws ResumeScheduleReportException, ReportScheduleNotFoundException, DashboardLimitExceedException;
	
	public String getDashboardSuffix(int userId, int reportId) throws ReportScheduleNotFoundException;
	
	public int getScheduleFrequency(int  userId, int reportId);
	
	public int retrieveUniqueSequence();

	public ReportSchedule getScheduleReports(int requesterId, int reportId) throws ReportScheduleNotFoundException;
	
	public ReportScheduleDetails getReportScheduleDetailsForReportId(int reportId);
}
