package com.cisco.insight.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.JobTestSupport;
import com.cisco.insight.logging.service.impl.LoggingManager;
import com.cisco.insight.requestprocessor.services.impl.monitoring.MonitoringRestService;
import com.cisco.insight.webentities.LogMessage;
import com.cisco.insight.webentities.LogsContainer;
import com.cisco.insight.webentities.Statistic;
import com.cisco.insight.webentities.StatisticsContainer;

import org.apache.log4j.Logger;
import org.junit.Test;

/**
 * The monitoring jobs: the statistics, which count log ins, and the event log that the program's
 * own logging writes to system_log, filtered and paged.
 */
public class MonitoringJobTest extends JobTestSupport {

	private final MonitoringRestService monitoring = bean("monitoringWebService");

	/**
	 * A log in raises the count of logged in users that the statistics show.
	 */
	@Test
	public void statisticsCountLogIns() {
		// Read before the login, so the shown count must be at least one higher; other logins may
		// raise it further.
		int before = (Integer) rows("select value from statistics where stat_id = 'LOGGED_IN_USERS_COUNT'").get(0).get("value");
		String token = login();
		int shown = -1;
		for (Statistic statistic : ((StatisticsContainer) monitoring.getStatistics(token).getResult()).getStatistics()) {
			if (statistic.getLabel().equals("Logged in users")) {
				shown = Integer.parseInt(statistic.getValue());
			}
		}
		assertTrue(shown + " after " + before, shown >= before + 1);
	}

	/**
	 * An error logged by the program, its text holding a quote, is found by its text, class and
	 * priority within the last minute; another priority finds nothing.
	 */
	@Test
	public void logsFilteredByTextPriorityAndDate() {
		String token = login();
		// The nano time makes the text unique so exactly one row matches; the apostrophe checks
		// that a quote survives the filter.
		String text = "settingsTest log entry's " + System.nanoTime();
		// Logged through LoggingManager's logger, yet the stored originating class is expected to
		// be this test.
		Logger.getLogger(LoggingManager.class).error(text);
		try {
			long now = System.currentTimeMillis();
			LogsContainer logs = (LogsContainer) monitoring.getLogs(token, text, text, "[\"ERROR\",\"WARN\"]",
					now - 60000, now + 60000, 1).getResult();
			assertEquals(1, logs.getLogs().size());
			assertEquals(1, logs.getTotalPages());
			LogMessage entry = logs.getLogs().get(0);
			assertEquals(getClass().getName(), entry.getOriginatingClass());
			assertEquals("ERROR", entry.getPriority());
			// No match gives a null list, not an empty one.
			assertEquals(null, ((LogsContainer) monitoring.getLogs(token, text, "", "[\"INFO\"]", now - 60000,
					now + 60000, 1).getResult()).getLogs());
		} finally {
			update("delete from system_log where message = ?", text);
		}
	}
}
