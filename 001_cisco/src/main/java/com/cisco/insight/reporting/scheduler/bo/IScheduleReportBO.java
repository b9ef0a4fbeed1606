package com.cisco.insight.reporting.scheduler.bo;

import com.cisco.insight.entities.CustomLayoutDetails;
import com.cisco.insight.entities.ReportDefCustomParam;
import com.cisco.insight.entities.ReportDefServiceTree;
import com.cisco.insight.entities.ReportDefTopology;
import com.cisco.insight.entities.ReportDefTopologyInterface;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportDurationFilter;
import com.cisco.insight.entities.ReportScheduleDetails;
import com.cisco.insight.entities.ReportViewFilter;
import com.cisco.insight.entities.TriggerEntity;
import com.cisco.insight.reporting.scheduler.exception.AddScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.DeleteScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.PauseScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.ResumeScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.ScheduleReportException;

import java.sql.SQLException;
import java.util.List;

import org.quartz.SchedulerException;
import org.springframework.dao.DataAccessException;

/**
 * Business operations for scheduled reports: schedule entries, their Quartz jobs and the stored
 * report definition parts. Schedule changes take both a schedule ID and a user ID, so each acts on
 * one user's schedule entry.
 */
public interface IScheduleReportBO {
	
	// Status variables - Start
	public static final String SUCCESS = "Success";
	/**
	 * Status for a schedule whose job has not yet run, next to the success and failure outcomes.
	 */
	public static final String NEVER_RUN = "Never Run";
	public static final String FAILURE = "Failure";
	// Status variables - End
	
	// Delete schedule entry for a report
	public void deleteScheduleReport(int scheduleId, int userId) throws DeleteScheduleReportException;
	
	// Resume the paused report
	public void resumeReport(int scheduleId, int userId) throws ResumeScheduleReportException;
	
	// Pause a report for a particular user
	public void pauseReport(int scheduleId, int userId, boolean send, boolean deleteReport) throws PauseScheduleReportException;
	
	// Add schedule entry for a report
	public void addScheduleReport(ReportScheduleDetails reportDetails) throws DataAccessException, AddScheduleReportException;
	
	// Get the list of scheduled reports for a particular user
	public List<ReportScheduleDetails> retrieveScheduleReports(int userId);
	
	// Save report custom layout
	public void addCustomlayout(CustomLayoutDetails customlayout);
	
	// Add job of report
	public void scheduleReport(Class<?> jobClass, String jobName, String groupName, TriggerEntity triggerEntity, int scheduleId) throws ScheduleReportException;
	
	// Retrieve report schedule details
	public ReportScheduleDetails retrieveReportScheduleDetails(int scheduleId, int userId);
	
	// Retrieve custom layout
	public CustomLayoutDetails retrieveCustomlayout(int reportDefId);
	
	// Delete custom layout details
	public void deleteCustomlayout(CustomLayoutDetails customlayout);
	
	// Retrieve quartz trigger entry
	public TriggerEntity getTriggerEntity(String jobName, String groupName) throws SchedulerException;
	
	// Retrieve unique sequence for report ID
	public int retrieveUniqueSequence() throws SQLException;
	
	// Get report definition details
	public ReportDefinition retrieveReportDefination(int reportId);
	
	// Save report definition details
	public void saveReportDefination(ReportDefinition reportDefination);
	
	// Retrieve report duration filters
	public ReportDurationFilter retrieveReportDurationFilter(int reportId);
	
	// Save report duration filters
	public void saveReportDurationFilter(ReportDurationFilter reportDurationFilter);
	
	// Retrieve report service tree
	public ReportDefServiceTree retrieveReportServices(int reportId);

	// Save report service tree
	public void saveReportServices(ReportDefServiceTree reportDefServiceTree);

	// Retrieve report topology
	public ReportDefTopology retrieveReportTopology(int reportId);

	// Save report topology
	public void saveReportTopology(ReportDefTopology reportDefTopology);
	
	// Save Report view filters
	public void saveReportViewFilters(ReportViewFilter reportViewFilter);
	
	// Retrieve report view filter
	public ReportViewFilter retrieveReportViewFilters(int reportId);
	
	// Save custom report parameter values
	public void saveReportCustomParams(List<ReportDefCustomParam> customParamsList);
	
	// Retrieve custom report parameter values
	public List<ReportDefCustomParam> retrieveReportCustomParams(int reportId);
	
	// Update scheduled report
	public void updateScheduleReport(ReportScheduleDetails report) throws AddScheduleReportException;
	
	// Retrieve Report layout details from  custom layout entity
	public CustomLayoutDetails retrieveCustomlayoutDetails(int reportId);
	
	// Update Report layout details
	public void updateCustomLayoutDetails(CustomLayoutDetails customLayout);
	
	// Get report interfaces details for a particular report
	public List<ReportDefTopologyInterface> retrieveReportInterfaces(int reportId);
	
	// Save Report interfaces details
	public void saveReportInterfaces(List<ReportDefTopologyInterface> reportDefinitionTopologyInterfaces);
	
	// Retrieve report schedule details specific for a report
	public ReportScheduleDetails retrieveReportScheduleDetailsForReport(int reportId);
}
