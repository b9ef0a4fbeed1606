package com.cisco.insight.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.monitoring.task.MonitorAuthenticationServer;
import com.cisco.insight.monitoring.task.MonitorRemoteDB;
import com.cisco.insight.monitoring.task.MonitoringJob;
import com.cisco.insight.monitoring.task.MonitoringTask;
import com.cisco.insight.requestprocessor.services.impl.settings.SettingsRestService;
import com.cisco.insight.stubs.RadiusStubServer;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.util.Collections;

import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The background tasks the context starts: the statistics script, the threshold alarms and the
 * checks of remote databases and authentication servers (alarm mails go to SMTP_HOST:SMTP_PORT,
 * here a GreenMail server on them, 127.0.0.1:2525).
 */
public class BackgroundTasksJobTest extends SettingsTestSupport {

	/**
	 * One mail server is shared by all tests of the class, so received mails pile up across tests.
	 */
	private static GreenMail mail;
	private static Object notificationFlag;

	/**
	 * The mail server at SMTP_HOST:SMTP_PORT, and the first account as the one account that gets
	 * alarm mails.
	 */
	@BeforeClass
	public static void startMailServer() {
		IConfigService config = bean("configMgr");
		try {
			// Bound to the configured SMTP host and port so the program's alarm mails land here;
			// with authentication off it accepts them without set-up accounts.
			mail = new GreenMail(new ServerSetup(Integer.parseInt(config.getConfigItem("SMTP_PORT")),
					config.getConfigItem("SMTP_HOST"), "smtp")).withConfiguration(
					GreenMailConfiguration.aConfig().withDisabledAuthentication());
		} catch (MissingConfigException e) {
			// A missing SMTP item fails the whole class here.
			throw new IllegalStateException(e);
		}
		mail.start();
		// Kept so the flag of account 1 is put back after the class.
		notificationFlag = rows("select notification_flag from user_details where id = 1").get(0).get("notification_flag");
		update("update user_details set notification_flag = 1 where id = 1");
	}

	@AfterClass
	public static void stopMailServer() {
		update("update user_details set notification_flag = ? where id = 1", notificationFlag);
		mail.stop();
	}

	/**
	 * The statistics job stores what system_stat.sh prints; a statistic above its max threshold
	 * raises an alarm mail and below its min threshold clears it with another.
	 */
	@Test
	public void statisticsScriptAndThresholdAlarm() throws Exception {
		// -1 marks both values as stale, so the assert below proves the job wrote new ones; memory
		// must be above 0, CPU may be 0.
		update("update statistics set value = -1 where stat_id in ('CPU_USAGE', 'MEMORY_USED')");
		((MonitoringJob) bean("monitoringJob")).run();
		int memory = (Integer) rows("select value from statistics where stat_id = 'MEMORY_USED'").get(0).get("value");
		int cpu = (Integer) rows("select value from statistics where stat_id = 'CPU_USAGE'").get(0).get("value");
		assertTrue(memory > 0 && memory <= 100 && cpu >= 0 && cpu <= 100);

		MonitoringTask task = bean("monitoringTask");
		Object failed = rows("select value from statistics where stat_id = 'FAILED_REPORT_TRANSACTIONS'").get(0).get("value");
		try {
			// 1001 is taken to be above the max threshold; alarm_state 0 makes the run raise the
			// alarm afresh.
			update("update statistics set value = 1001, alarm_state = 0 where stat_id = 'FAILED_REPORT_TRANSACTIONS'");
			task.run();
			assertEquals(true, rows("select alarm_state from statistics where stat_id = 'FAILED_REPORT_TRANSACTIONS'")
					.get(0).get("alarm_state"));
			waitForMail("Alarm: statistic FAILED_REPORT_TRANSACTIONS is above its threshold");
			// 0 is below the min threshold, so the next run clears the alarm and mails again.
			update("update statistics set value = 0 where stat_id = 'FAILED_REPORT_TRANSACTIONS'");
			task.run();
			waitForMail("Alarm cleared: statistic FAILED_REPORT_TRANSACTIONS");
		} finally {
			// Puts the value back with the alarm cleared, whether or not the asserts passed.
			update("update statistics set value = ?, alarm_state = 0 where stat_id = 'FAILED_REPORT_TRANSACTIONS'", failed);
		}
	}

	/**
	 * A remote database that does not answer raises one alarm mail and is marked as alarmed.
	 */
	@Test
	public void remoteDatabaseDownAlarm() throws Exception {
		SettingsRestService settings = bean("settingsWebService");
		try {
			// Port 1, where nothing is expected to listen, makes the database unreachable.
			assertEquals(200, settings.saveRemoteDatabase(login(), remoteDatabaseJson("settingsTestMonitored", 1, 1, false))
					.getResultCode());
			int id = (Integer) rows("select id from remote_db_param where name = 'settingsTestMonitored'").get(0).get("id");
			((MonitorRemoteDB) bean("monitorRemoteDB")).run();
			// The subject holds the row id, so the id is read before the monitor runs.
			waitForMail("Alarm: remote database " + id + " cannot be reached");
			assertEquals(true, rows("select alarm_state from remote_db_param where id = ?", id).get(0).get("alarm_state"));
		} finally {
			update("delete from remote_db_param where name = 'settingsTestMonitored'");
		}
	}

	/**
	 * An authentication server of an enabled mode that stops answering raises an alarm mail, is
	 * stored as disconnected, and its mode, left with no connected server, is switched off.
	 */
	@Test
	public void authenticationServerDownAlarm() throws Exception {
		SettingsRestService settings = bean("settingsWebService");
		RadiusStubServer radius = new RadiusStubServer(0, "settingsRadius", Collections.singletonMap("u", "p"));
		radius.start();
		Object enabled = rows("select enabled from authentication_mode where id = 2").get(0).get("enabled");
		try {
			String token = login();
			assertEquals(200, settings.saveAuthenticationServer(token, "{\"name\":\"settingsTestMonitoredRad\",\"host\":"
					+ "\"127.0.0.1\",\"port\":" + radius.getPort() + ",\"secretKey\":\"settingsRadius\",\"authenticationMode\":2}")
					.getResultCode());
			// Only a server of an enabled mode is checked, so mode 2 is switched on first.
			assertEquals(200, settings.editAuthenticationMode(token, "{\"id\":2,\"name\":\"RADIUS\",\"enabled\":true}")
					.getResultCode());
			// Stopped before the monitor runs so the check finds the server down.
			radius.stop();
			((MonitorAuthenticationServer) bean("monitorAuthenticationServer")).run();
			waitForMail("Alarm: authentication server 127.0.0.1 cannot be reached");
			assertEquals(false, rows("select connection_status from authentication_server where name = ?",
					"settingsTestMonitoredRad").get(0).get("connection_status"));
			assertEquals(false, rows("select enabled from authentication_mode where id = 2").get(0).get("enabled"));
		} finally {
			// Covers a failure before the stop above; on the normal path the stub is stopped
			// twice.
			radius.stop();
			update("delete from authentication_server where name = 'settingsTestMonitoredRad'");
			update("update authentication_mode set enabled = ? where id = 2", enabled);
		}
	}

	/**
	 * Waits up to 30 seconds for a mail with this subject.
	 */
	private static void waitForMail(String subject) throws Exception {
		// 60 passes of 500 ms give the 30 seconds; every received mail is scanned, so one left by
		// an earlier test with the same subject also matches.
		for (int i = 0; i < 60; i++) {
			for (MimeMessage message : mail.getReceivedMessages()) {
				if (subject.equals(message.getSubject())) {
					return;
				}
			}
			Thread.sleep(500);
		}
		throw new AssertionError("no mail " + subject);
	}
}
