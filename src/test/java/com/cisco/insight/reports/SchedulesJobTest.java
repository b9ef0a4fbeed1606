package com.cisco.insight.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.reporting.scheduler.impl.SchedulerInitializer;
import com.cisco.insight.reporting.scheduler.service.IScheduleService;
import com.cisco.insight.requestprocessor.services.impl.scheduledreports.ScheduledReportRestService;
import com.cisco.insight.webentities.IdContainer;
import com.cisco.insight.webentities.ReportSchedule;
import com.cisco.insight.webentities.Response;
import com.cisco.insight.webentities.ScheduleReportContainer;

import org.junit.Test;
import org.quartz.SchedulerException;

/**
 * A report run through the wizard scheduled for e-mail, then the scheduled reports jobs: list,
 * save, duplicate, pause, resume, execute, delete.
 */
public class SchedulesJobTest extends ReportsFixture {

	private final ScheduledReportRestService schedules = bean("scheduledReportWebService");

	/**
	 * The schedule lists with its destination and a Quartz job; saving it changes its
	 * description; a duplicate is a second schedule of a copy of the report; pause and resume
	 * turn its flag; executing runs the report into its tables; deleting removes the schedule,
	 * its report and its job. Pausing a report that has no schedule fails (1480).
	 */
	@Test
	public void scheduleListSaveDuplicatePauseResumeExecuteDelete() throws Exception {
		String token = login();
		ReportResultContainer result = run(token, 7801);
		Response scheduled = wizard.scheduleReport(token, afterRun(result, result.getReportID(), "rpTest schedule",
				schedule("rpTest schedule", "email", 1)));
		assertEquals(scheduled.getError(), 200, scheduled.getResultCode());
		int reportId = ((IdContainer) scheduled.getResult()).getDashboardReportId();
		assertEquals("rpTest@127.0.0.1", rows("select email_addresses from schedule_reports where report_id = ?", reportId)
				.get(0).get("email_addresses"));
		assertTrue(SchedulerInitializer.getTrigger(String.valueOf(reportId), String.valueOf(userId())) != null);

		ReportSchedule listed = null;
		for (ReportSchedule schedule : ((ScheduleReportContainer) schedules.getScheduledReports(token).getResult())
				.getReportSchedules()) {
			if (schedule.getReportID() == reportId) {
				listed = schedule;
			}
		}
		assertEquals("email", listed.getDestination());
		assertEquals(NAME, listed.getNetwork());
		assertEquals("TrafficMonitoring->GlobalTraffic", ((IScheduleService) bean("scheduleService"))
				.getScheduleReports(userId(), reportId).getTopic());

		listed.setDescription("rpTest changed");
		String json = mapper.writeValueAsString(listed);
		assertEquals(200, schedules.saveReportSchedule(token, json).getResultCode());
		assertEquals("rpTest changed", rows("select description from schedule_reports where report_id = ?", reportId).get(0)
				.get("description"));
		assertEquals(200, schedules.duplicateScheduleReport(token, json).getResultCode());
		assertEquals(1, rows("select s.id from schedule_reports s, report_definition d where d.id = s.report_id and "
				+ "d.custom_name = 'Copy Of rpTest schedule'").size());

		assertEquals(200, schedules.pauseScheduledReport(token, reportId, false).getResultCode());
		assertEquals(Boolean.TRUE, rows("select is_paused from schedule_reports where report_id = ?", reportId).get(0)
				.get("is_paused"));
		assertEquals(200, schedules.resumeScheduledReport(token, reportId).getResultCode());
		assertEquals(Boolean.FALSE, rows("select is_paused from schedule_reports where report_id = ?", reportId).get(0)
				.get("is_paused"));
		assertEquals(1480, schedules.pauseScheduledReport(token, -5, false).getResultCode());

		assertEquals(200, schedules.executeScheduledReport(token, reportId).getResultCode());
		assertEquals(3, rows("select * from temp_report_data_" + reportId).size());

		assertEquals(200, schedules.deleteScheduledReport(token, reportId).getResultCode());
		assertTrue(rows("select id from schedule_reports where report_id = ?", reportId).isEmpty());
		assertTrue(rows("select id from report_definition where id = ?", reportId).isEmpty());
		assertTrue(SchedulerInitializer.getTrigger(String.valueOf(reportId), String.valueOf(userId())) == null);
		update("drop table if exists temp_report_data_" + reportId + ", temp_series_id_label_mapper_" + reportId
				+ ", temp_associated_report" + reportId);
	}

	/**
	 * A scheduler that cannot be made from its configuration (here a properties file that is no
	 * Quartz configuration) fails the start instead of leaving the program without a scheduler.
	 */
	@Test(expected = SchedulerException.class)
	public void badSchedulerConfigurationFailsStart() throws Exception {
		SchedulerInitializer initializer = new SchedulerInitializer();
		initializer.setConfigFile("conf/jdbc.properties");
		initializer.initialize();
	}
}
