package com.cisco.insight.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.webentities.IdContainer;
import com.cisco.insight.webentities.Response;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The scheduled run of a report (ReportExceutionJob, fired by the Quartz scheduler the context
 * starts) for each destination but the dashboard (DashboardJobTest's): e-mail (to GreenMail on the
 * SMTP_HOST:SMTP_PORT of the seed, 127.0.0.1:2525), private gallery and file system.
 */
public class ScheduledRunJobTest extends ReportsFixture {

	private static GreenMail mail;

	/**
	 * Starts the mail server the program sends to; it takes any account, as the seed sets none.
	 */
	@BeforeClass
	public static void startMail() {
		// Authentication is disabled so any account is accepted, as the seed sets none.
		// ThresholdJobTest binds the same port, so the two servers cannot run at the same time.
		mail = new GreenMail(new ServerSetup(2525, "127.0.0.1", "smtp"))
				.withConfiguration(new GreenMailConfiguration().withDisabledAuthentication());
		mail.start();
	}

	/**
	 * Stops the mail server.
	 */
	@AfterClass
	public static void stopMail() {
		mail.stop();
	}

	/**
	 * Each run ends in Success: the e-mail run sends the PDF to each of two addresses, the gallery
	 * run adds a private gallery report with its PDF, the file-system run writes the PDF under the
	 * account's folder of SCHEDULER_FILE_DIRECTORY.
	 */
	@Test
	public void runsToEachDestination() throws Exception {
		String token = login();
		ReportResultContainer result = run(token, 7901);

		int email = schedule(token, result, "rpTest email", "email", 1);
		assertEquals("Success", fire(email));
		// GreenMail keeps one copy per recipient, so two addresses give two messages that each
		// list both.
		assertEquals(2, mail.getReceivedMessages().length);
		MimeMessage message = mail.getReceivedMessages()[0];
		assertEquals("[rpTest@127.0.0.1, rpTest2@127.0.0.1]", Arrays.toString(message.getAllRecipients()));
		assertEquals("Insight Report : rpTest email", message.getSubject());
		// The PDF is the second body part, named after the title and the schedule's report id.
		assertEquals("rpTest_email_" + email + ".pdf", ((MimeMultipart) message.getContent()).getBodyPart(1).getFileName());

		int gallery = schedule(token, result, "rpTest private", "private_gallery", 1);
		assertEquals("Success", fire(gallery));
		// The gallery row is found through the scheduled report as its original.
		Map<String, Object> row = rows("select * from report_gallery where original_report_id = ?", gallery).get(0);
		assertEquals(Boolean.TRUE, row.get("private"));
		assertTrue(new File(GALLERY, "rpTest_private_" + row.get("reportid") + ".pdf").length() > 0);

		int files = schedule(token, result, "rpTest files", "file_system", 1);
		assertEquals("Success", fire(files));
		// The files are under the folder named after the USER account.
		Collection<File> written = FileUtils.listFiles(new File("var/scheduler/" + USER), new String[] { "pdf" }, true);
		boolean found = false;
		// Earlier runs may have left other PDFs, so any file with the title's prefix is enough.
		for (File file : written) {
			found |= file.getName().startsWith("rpTest_files_");
		}
		assertTrue(written.toString(), found);
	}

	/**
	 * A run whose export parameters cannot be made (here an export format the program has none
	 * for) ends in Failed, not Success, and adds no gallery report.
	 */
	@Test
	public void failedExportEndsInFailed() throws Exception {
		String token = login();
		ReportResultContainer result = run(token, 7902);
		// Export format 5 is one the program has no export for.
		int gallery = schedule(token, result, "rpTest failed", "private_gallery", 5);
		assertEquals("Failed", fire(gallery));
		assertTrue(rows("select * from report_gallery where original_report_id = ?", gallery).isEmpty());
	}

	/**
	 * Schedules the run's report to destination once, in the export format, through the wizard, with
	 * a second e-mail address; returns the report of the schedule.
	 */
	private int schedule(String token, ReportResultContainer result, String title, String destination,
			int exportFormat) throws Exception {
		// The replace adds the second address after the first and relies on schedule() writing
		// that address exactly so.
		Response scheduled = wizard.scheduleReport(token, afterRun(result, -1, title, schedule(title, destination, exportFormat)
				.replace("\"rpTest@127.0.0.1\"", "\"rpTest@127.0.0.1\",\"rpTest2@127.0.0.1\"")));
		assertEquals(scheduled.getError(), 200, scheduled.getResultCode());
		// The schedule's report id comes back as the dashboard report id.
		return ((IdContainer) scheduled.getResult()).getDashboardReportId();
	}
}
