package com.cisco.insight.reportwizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.webentities.RelatedReportResultContainer;
import com.cisco.insight.webentities.Response;

import org.junit.Test;

/**
 * From a run of report 10011 on the fixture network: its related report 10012 (total volume per
 * service, read from the rows copied for 10011) is initialized and run, and a bar of it drills
 * down to report 10021 (topic 1.1.2), saved for that service and run on the collection database.
 */
public class RelatedAndDrillDownJobTest extends ReportWizardFixture {

	/**
	 * Related report: one category per service with its total; drill-down on the first bar
	 * (Browsing): the new report keeps the service, and its run shows the applications of
	 * Browsing only.
	 */
	@Test
	public void relatedReportThenDrillDown() throws Exception {
		String token = login();
		// 7401 is the request id; the run's first leading input is the one the related report
		// starts from.
		ReportResultContainer run = (ReportResultContainer) wizard.runReport(token, runInput(-1, "1.1.1", 7401, UNITS))
				.getResult();
		// The braces are escaped because replaceFirst takes a regex; the new fields go right after
		// the opening brace of the run input.
		String related = runInput(-1, "1.1.1", 7402, UNITS).replaceFirst("\\{", "{\"originatingReportID\":"
				+ run.getReportID() + ",\"reportDefinitionID\":10012,\"selectedLeadingInput\":"
				+ mapper.writeValueAsString(run.getLeadingInputs().get(0)) + ",");
		Response initialized = wizard.initializeRelatedReport(token, related);
		assertEquals(initialized.getError(), 200, initialized.getResultCode());
		int relatedId = ((RelatedReportResultContainer) initialized.getResult()).getReportID();
		assertEquals("1.1.1", rows("select topic_id from report_definition where id = ? and "
				+ "template_report_id = '10012'", relatedId).get(0).get("topic_id"));

		// The related report now exists, so its id replaces the -1 of the initialized input.
		Response relatedRun = wizard.runRelatedReport(token, related.replace("\"reportID\":-1", "\"reportID\":" + relatedId));
		ReportResultContainer relatedResult = (ReportResultContainer) relatedRun.getResult();
		String leadingInput = mapper.writeValueAsString(relatedResult.getLeadingInputs().get(0));
		// Type 3 with categories is one entry per service, in series order: Browsing, then Email.
		assertTrue(leadingInput, leadingInput.contains("\"type\":3,\"inverted\":false,\"min\":0.0,\"max\":0.0,\"startTime\":0,"
				+ "\"endTime\":0,\"categories\":[\"Browsing\",\"Email\"]"));
		String series = json(wizard.getSeries(token, "{\"reportID\":" + relatedId + ",\"aggregation\":\"hourly\","
				+ "\"leadingInput\":" + leadingInput + "}"));
		// Browsing totals 3 + 5 = 8 MB over the two hours, and Email 1 MB.
		assertTrue(series, series.contains("{\"label\":\"Browsing\",\"seriesID\":1,\"dataPoints\":[{\"x\":1,\"y\":8,"));
		assertTrue(series.contains("{\"label\":\"Email\",\"seriesID\":2,\"dataPoints\":[{\"x\":2,\"y\":1,"));

		// drillDownSeries 1 is the Browsing series, the first bar.
		String drill = runInput(-1, "1.1.1", 7403, UNITS).replaceFirst("\\{", "{\"originatingReportID\":" + relatedId
				+ ",\"reportDefinitionID\":10021,\"drillDownSeries\":1,\"selectedLeadingInput\":" + leadingInput + ",");
		Response drilled = wizard.runDrillDownReport(token, drill);
		assertEquals(drilled.getError(), 200, drilled.getResultCode());
		int drillId = ((ReportResultContainer) drilled.getResult()).getReportID();
		assertEquals("Browsing", rows("select value from report_def_custom_param where report_id = ? and param_id = "
				+ "'service_name'", drillId).get(0).get("value"));

		String parameter = "{\"paramID\":\"service_name\",\"selectedValues\":[\"Browsing\"]}";
		// Run on the saved drill-down report with topic 1.1.2, limited to Browsing by the
		// service_name parameter.
		ReportResultContainer drillRun = (ReportResultContainer) wizard.runReport(token, runInput(drillId, "1.1.2", 7404,
				parameter)).getResult();
		// Two rows: VideoSite at T0 and NewsSite at T0 + 3600; the NewsSite row of Email is left
		// out.
		assertEquals(2, rows("select * from temp_report_data_" + drillId).size());
		// 2 MB at T0 and 4 MB an hour later, the upstream volumes of the two Browsing application
		// rows.
		assertTrue(mapper.writeValueAsString(drillRun.getLeadingInputs().get(0)).contains("\"timeControllerSeries\":[{\"x\":"
				+ T0 * 1000 + ",\"y\":2,\"normalizedPoint\":false},{\"x\":" + (T0 + 3600) * 1000 + ",\"y\":4,"));
	}
}
