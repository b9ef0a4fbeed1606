package com.cisco.insight.reports;

import static org.junit.Assert.assertEquals;

import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.reporting.scheduler.impl.SchedulerInitializer;
import com.cisco.insight.reportwizard.ReportWizardFixture;
import com.cisco.insight.requestprocessor.servlets.ReportingServlet;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.Response;

import java.io.File;
import java.util.Date;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.quartz.SimpleTrigger;

/**
 * What the tests of the jobs after a report share: a report of topic 1.1.1 run through the wizard
 * on the report wizard fixture network, the JSON the client sends back after a run (favorite,
 * publish, schedule), firing a scheduled report at once through Quartz, and removing what the
 * jobs left (favorites, gallery rows and files, schedules and their jobs, widgets, dashboard
 * tables, thematic dashboards, files of file-system schedules) before the fixture removes the
 * network and its reports.
 */
public abstract class ReportsFixture extends ReportWizardFixture {

	/** The folder of gallery files (config item GALLERY_DESTINATION_PATH). */
	protected static final File GALLERY = new File("var/gallery");

	/**
	 * Runs topic 1.1.1 of the fixture network through the wizard.
	 */
	protected ReportResultContainer run(String token, int requestId) {
		Response run = wizard.runReport(token, runInput(-1, "1.1.1", requestId, UNITS));
		assertEquals(run.getError(), 200, run.getResultCode());
		return (ReportResultContainer) run.getResult();
	}

	/**
	 * The reportInputParams the client sends after a run: the run's report as the original one,
	 * its leading input and series, the duration of the run, a layout titled title, and the JSON
	 * members in extra (each starting with a comma).
	 */
	protected String afterRun(ReportResultContainer result, int reportId, String title, String extra) throws Exception {
		LeadingInput leadingInput = result.getLeadingInputs().get(0);
		// The duration runs from two hours before T0 to four hours after (T0 - 7200 and T0 + 14400
		// seconds), times 1000 for milliseconds. extra goes in before the closing brace, so it is
		// empty or starts with a comma.
		return "{\"reportID\":" + reportId + ",\"originalReportId\":" + result.getReportID() + ",\"networkID\":" + networkId
				+ ",\"topicID\":\"1.1.1\",\"aggregation\":\"hourly\",\"chartType\":1,\"reportName\":\"" + title
				+ "\",\"reportDescription\":\"d\",\"duration\":{\"type\":2,\"startDate\":" + (T0 - 7200) * 1000
				+ ",\"endDate\":" + (T0 + 14400) * 1000 + ",\"aggregation\":\"hourly\",\"lastTimeSelected\":false},"
				+ "\"xAxisStart\":" + leadingInput.getxAxisInfo().getStartTime() + ",\"xAxisEnd\":"
				+ leadingInput.getxAxisInfo().getEndTime() + ",\"leadingInput\":" + mapper.writeValueAsString(leadingInput)
				+ ",\"filters\":[{\"label\":\"default\",\"leadingInputID\":\"default\",\"seriesNode\":"
				+ mapper.writeValueAsString(leadingInput.getSeriesNode()) + "}],\"customParameters\":[" + UNITS + "],"
				+ "\"customLayout\":" + layout(title) + extra + "}";
	}

	/**
	 * A layout with chart, table, logo and creator.
	 */
	protected static String layout(String title) {
		// The title is put in without escaping, so it must hold no quote or backslash.
		return "{\"title\":\"" + title + "\",\"description\":\"d\",\"chartType\":[1],\"locale\":\"en_US\",\"subtitle\":[],"
				+ "\"logo\":true,\"table\":true,\"legend\":true,\"createdBy\":true}";
	}

	/**
	 * A schedule of the report to destination, once, an hour from now, as exportFormat.
	 */
	protected static String schedule(String title, String destination, int exportFormat) {
		// Starting an hour ahead keeps the scheduler from running the report on its own during a
		// test; fire() triggers it.
		long start = System.currentTimeMillis() + 3600000L;
		return ",\"schedule\":{\"label\":\"" + title + "\",\"description\":\"d\",\"destination\":\"" + destination
				+ "\",\"frequency\":1,\"exportFormat\":" + exportFormat + ",\"startTime\":" + start + ",\"nextRun\":" + start
				+ ",\"lastRun\":-1,\"paused\":false,\"reportID\":-1,\"emailAddresses\":[\"rpTest@127.0.0.1\"],"
				+ "\"customLayout\":" + layout(title) + "}";
	}

	/**
	 * The id of the logged-in account, the job group of its schedules.
	 */
	protected static int userId() {
		// get(0) relies on the USER account existing.
		return (Integer) rows("select id from user_details where username = ?", USER).get(0).get("id");
	}

	/**
	 * Fires the scheduled report now through Quartz (ReportExceutionJob, which finds the program's
	 * beans through the servlet's context) and waits for its run to end; returns its last status.
	 */
	protected static String fire(int reportId) throws Exception {
		// The job finds the program's beans through the servlet's context, so it is set before the
		// trigger.
		ReportingServlet.setContext(context());
		String name = String.valueOf(reportId);
		// The job is keyed by the report id as name and the account id as group, the keys the
		// schedule was made under.
		String group = String.valueOf(userId());
		// Setting Pending first makes the loop wait for this run's end instead of returning an
		// earlier status.
		update("update schedule_reports set last_run_status = 'Pending' where report_id = ?", reportId);
		// A SimpleTrigger starting now with repeat count 0 fires once.
		SchedulerInitializer.rescheduleJob(name, group, new SimpleTrigger(name, group, name, group, new Date(), null, 0, 0L));
		// 120 polls of 500 ms wait up to a minute; a run still going then returns "Pending", which
		// fails a caller expecting "Success".
		for (int i = 0; i < 120; i++) {
			String status = (String) rows("select last_run_status from schedule_reports where report_id = ?", reportId).get(0)
					.get("last_run_status");
			if (!"Pending".equals(status)) {
				return status;
			}
			Thread.sleep(500);
		}
		return "Pending";
	}

	/**
	 * Removes what the jobs left on the fixture network.
	 */
	@AfterClass
	public static void removeReportsOfJobs() throws Exception {
		for (Map<String, Object> row : rows("select id from report_definition where network_id = ?", networkId)) {
			int id = (Integer) row.get("id");
			// Each schedule's job is deleted under the same report id and account keys fire()
			// uses.
			for (Map<String, Object> schedule : rows("select user_id from schedule_reports where report_id = ?", id)) {
				SchedulerInitializer.deleteJob(String.valueOf(id), String.valueOf(schedule.get("user_id")));
			}
			// In LIKE an underscore matches any single character, so "\\_" in Java becomes "\_" in
			// SQL, a literal underscore. For id 42 the patterns match names such as
			// temp..._42_d_... and temp...report42_d_...
			for (Map<String, Object> table : rows("select table_name t from information_schema.tables where table_schema = "
					+ "database() and (table_name like ? or table_name like ?)", "temp%\\_" + id + "\\_d\\_%", "temp%report" + id
					+ "\\_d\\_%")) {
				// The name comes from information_schema and is concatenated because a table name
				// cannot be a bound parameter.
				update("drop table if exists " + table.get("t"));
			}
			update("delete from favorite_reports where report_id = ?", id);
			update("delete from report_dashboard_widget where widget_id = ?", id);
			update("delete from report_dashboard_window where widget_id = ?", id);
		}
		// These are deleted by network after the per-report loop.
		update("delete from thematic_dashboard where network_id = ?", networkId);
		update("delete from report_gallery where network_id = ?", networkId);
		for (File folder : new File[] { GALLERY, new File("var/scheduler") }) {
			if (folder.isDirectory()) {
				for (File file : FileUtils.listFiles(folder, null, true)) {
					// Only files starting with rpTest, the prefix of the tests' titles, are
					// deleted, so other files in the folders stay.
					if (file.getName().startsWith("rpTest")) {
						file.delete();
					}
				}
			}
		}
	}
}
