package com.cisco.insight.reports;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.requestprocessor.services.interfaces.reportfiles.ReportsFileServiceIF;
import com.cisco.insight.requestprocessor.servlets.ReportingServlet;
import com.cisco.insight.webentities.ExportReportContainer;
import com.cisco.insight.webentities.IdContainer;
import com.cisco.insight.webentities.LeadingInput;

import java.io.ByteArrayInputStream;
import java.io.File;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The report files servlet on a report run through the wizard: open a gallery report, merge
 * gallery reports behind a cover page, export the wizard report as PDF, CSV and PNG.
 */
public class ReportFilesJobTest extends ReportsFixture {

	/**
	 * Opening a published report gives its stored file as a PDF; merging it gives one PDF with a
	 * cover; the wizard report exports as a PDF, as CSV rows of each series and hour and as a PNG
	 * image. Opening an unknown report gives the servlet's notice instead of a file; a merge without
	 * a cover title or without reports is refused as a missing parameter (1802) and gives no file.
	 */
	@Test
	public void openMergeExport() throws Exception {
		String token = login();
		ReportingServlet.setContext(context());
		ReportResultContainer result = run(token, 7701);
		int galleryId = ((IdContainer) wizard.publishReport(token, afterRun(result, result.getReportID(), "rpTest files",
				",\"exportFormat\":1,\"private\":true")).getResult()).getReportGalleryId();
		int reportId = (Integer) rows("select reportid from report_gallery where id = ?", galleryId).get(0).get("reportid");

		MockHttpServletResponse open = post("gallery/open", "Authorization", token, "reportID", String.valueOf(reportId));
		assertEquals("application/pdf", open.getContentType());
		assertArrayEquals(FileUtils.readFileToByteArray(new File(GALLERY, "rpTest_files_" + reportId + ".pdf")),
				open.getContentAsByteArray());
		String unknown = post("gallery/open", "Authorization", token, "reportID", "-5").getContentAsString();
		assertTrue(unknown, unknown.startsWith("The service you have requested is not available"));

		MockHttpServletResponse merged = post("gallery/merge", "Authorization", token, "reportIDs", "[" + reportId + "]",
				"coverTitle", "rpTest cover", "coverSubTitle", "merged");
		assertEquals("application/pdf", merged.getContentType());
		assertTrue(merged.getContentAsString().startsWith("%PDF"));
		assertTrue(merged.getContentAsByteArray().length > open.getContentAsByteArray().length);
		ReportsFileServiceIF files = bean("reportsFileService");
		ExportReportContainer untitled = files.mergeGalleryReports(token, "[" + reportId + "]", "", "merged");
		assertEquals(1802, untitled.getResponse().getResultCode());
		assertNull(untitled.getFileBytes());
		assertEquals(1802, files.mergeGalleryReports(token, "", "rpTest cover", "merged").getResponse().getResultCode());

		LeadingInput leadingInput = result.getLeadingInputs().get(0);
		String export = "{\"reportID\":" + result.getReportID() + ",\"networkID\":" + networkId + ",\"topicID\":\"1.1.1\","
				+ "\"aggregation\":\"hourly\",\"xAxisStart\":" + leadingInput.getxAxisInfo().getStartTime() + ",\"xAxisEnd\":"
				+ leadingInput.getxAxisInfo().getEndTime() + ",\"leadingInput\":" + mapper.writeValueAsString(leadingInput)
				+ ",\"customParameters\":[" + UNITS + "],\"customLayout\":" + layout("rpTest export") + ",\"exportFormat\":";
		MockHttpServletResponse pdf = post("wizard/export", "Authorization", token, "exportParams", export + "1}");
		assertEquals("application/pdf", pdf.getContentType());
		assertTrue(pdf.getContentAsString().startsWith("%PDF"));
		MockHttpServletResponse csv = post("wizard/export", "Authorization", token, "exportParams", export + "3}");
		assertEquals("application/vnd.ms-excel", csv.getContentType());
		assertTrue(csv.getContentAsString(), csv.getContentAsString().contains("01-Dec-26 11:00,5.00,Browsing"));
		MockHttpServletResponse png = post("wizard/export", "Authorization", token, "exportParams", export + "2}");
		assertEquals("image/png", png.getContentType());
		assertTrue(ImageIO.read(new ByteArrayInputStream(png.getContentAsByteArray())).getWidth() > 0);
	}

	/**
	 * Posts form values to the servlet at /export/report/path.
	 */
	private static MockHttpServletResponse post(String path, String... form) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/insight/export/report/" + path);
		for (int i = 0; i < form.length; i += 2) {
			request.addParameter(form[i], form[i + 1]);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		new ReportingServlet().doPost(request, response);
		return response;
	}
}
