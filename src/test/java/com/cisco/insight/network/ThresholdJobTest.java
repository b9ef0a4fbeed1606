package com.cisco.insight.network;

import static org.junit.Assert.assertEquals;

import com.cisco.insight.networktopology.threshold.ThresholdJobDetails;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Test;
import org.quartz.JobDetail;

/**
 * The threshold check of a network (ThresholdJobDetails, scheduled as THRESHOLD_TASK-id when the
 * network is saved): the threshold's query runs on the collection database and an alarm mail goes
 * to the accounts that take notifications through the SMTP server of the SMTP_HOST / SMTP_PORT
 * items (127.0.0.1:2525, no credentials: GreenMail's user with an empty login).
 */
public class ThresholdJobTest extends NetworkTestSupport {

	private static final String ACCOUNT = "netTestAlarm";

	private int remoteId;
	private GreenMail smtp;

	/**
	 * Deletes what the test made.
	 */
	@After
	public void drop() {
		// smtp stays null if the test failed before the server was made, and then there is nothing
		// to stop.
		if (smtp != null) {
			smtp.stop();
		}
		// The traffic rows and the account were inserted directly by the test, so they are deleted
		// here by the same keys.
		update("delete from insight_remote.RPT_SERVICE_USAGE where RECORD_SOURCE = ?", SCE_NUMERIC_IP);
		update("delete from user_details where username = ?", ACCOUNT);
		dropRemote(remoteId);
	}

	/**
	 * 683 MB in one hour of the last day exceed the 100 MB of the threshold: the alarm mail is sent
	 * and the alarm is stored as raised; once the traffic is gone the back-to-normal mail follows
	 * and the alarm is cleared.
	 */
	@Test
	public void alarmAndBackToNormal() throws Exception {
		// Host and port match the SMTP_HOST / SMTP_PORT items, so the program's mail reaches this
		// server.
		smtp = new GreenMail(new ServerSetup(2525, "127.0.0.1", "smtp"));
		smtp.start();
		// The user with an empty login and password matches the program sending without
		// credentials.
		smtp.setUser("insight@127.0.0.1", "", "");
		update("insert into user_details (username, authstring, fullname, email, locale, timezoneid, notification_flag, "
				+ "profileid, createdbyid, authentication_mode) values (?, '', ?, ?, 'en_US', 'GMT', 1, 1, 1, 1)", ACCOUNT,
				ACCOUNT, ACCOUNT + "@127.0.0.1");
		String token = login();
		remoteId = createRemote(token, "netTestThreshold", 1);
		int network = createNetwork(token, "netTestThresholdNet", remoteId, deviceId(remoteId, SCE_IP), 1);
		// get(0) relies on saving the network having made its threshold row.
		int threshold = (Integer) rows("select id from threshold_details where network_id = ?", network).get(0).get("id");
		// The row is dated two hours back, inside the last day the threshold looks at.
		update("insert into insight_remote.RPT_SERVICE_USAGE (TIME_STAMP, RECORD_SOURCE, SE_IP, SERVICE_ID, SERVICE_NAME, "
				+ "UPSTREAM_VOLUME, DOWNSTREAM_VOLUME) values (now() - interval 2 hour, ?, ?, 1, 'Browsing', 300000, "
				+ "400000)", SCE_NUMERIC_IP, SCE_IP);
		// Name and group follow the THRESHOLD_TASK-id form the job is scheduled under when the
		// network is saved.
		JobDetail detail = new JobDetail("THRESHOLD_TASK-" + threshold, "THRESHOLD_TASK", ThresholdJobDetails.class);
		detail.getJobDataMap().put("THRESHOLD_ID", threshold);

		runJob(new ThresholdJobDetails(), detail);
		assertEquals("[Alarm: threshold Total Volume is exceeded]", subjects().toString());
		assertEquals(true, rows("select alarm_raised from threshold_details where id = ?", threshold).get(0)
				.get("alarm_raised"));

		// Without the traffic the second run finds the threshold no longer exceeded and sends the
		// back-to-normal mail.
		update("delete from insight_remote.RPT_SERVICE_USAGE where RECORD_SOURCE = ?", SCE_NUMERIC_IP);
		runJob(new ThresholdJobDetails(), detail);
		// GreenMail keeps every mail received so far, so the first alarm still comes before the
		// cleared one.
		assertEquals("[Alarm: threshold Total Volume is exceeded, Alarm cleared: threshold Total Volume]",
				subjects().toString());
		assertEquals(false, rows("select alarm_raised from threshold_details where id = ?", threshold).get(0)
				.get("alarm_raised"));
	}

	/**
	 * The subjects of the mails the test account received, in order.
	 */
	private List<String> subjects() throws Exception {
		List<String> subjects = new ArrayList<String>();
		for (MimeMessage message : smtp.getReceivedMessages()) {
			// Only the first TO recipient is compared.
			if (message.getRecipients(Message.RecipientType.TO)[0].toString().equals(ACCOUNT + "@127.0.0.1")) {
				subjects.add(message.getSubject());
			}
		}
		return subjects;
	}
}
