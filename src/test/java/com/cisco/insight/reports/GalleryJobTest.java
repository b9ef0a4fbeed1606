package com.cisco.insight.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.requestprocessor.services.impl.reportgallery.ReportGalleryRestService;
import com.cisco.insight.webentities.IdContainer;
import com.cisco.insight.webentities.Response;

import java.io.File;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/**
 * A report run through the wizard published to the gallery as a PDF (chart through the graph
 * stand-in, document through FOP), then the gallery jobs: list, share, unshare, add to the
 * dashboard, delete.
 */
public class GalleryJobTest extends ReportsFixture {

	private final ReportGalleryRestService gallery = bean("reportGalleryWebService");

	/**
	 * The published PDF is in the gallery folder with its chart and the XML it was made from
	 * (title, series summary); the gallery lists it as private; share and unshare turn that flag;
	 * adding it to the dashboard makes a widget of the report it came from; deleting removes the
	 * row. Sharing an empty list is refused (1802).
	 */
	@Test
	public void publishListShareDashboardDelete() throws Exception {
		String token = login();
		ReportResultContainer result = run(token, 7601);
		// Unlike favorite and schedule, the run's own report id is passed; exportFormat 1
		// publishes a PDF.
		Response published = wizard.publishReport(token, afterRun(result, result.getReportID(), "rpTest gallery",
				",\"exportFormat\":1,\"private\":true"));
		assertEquals(published.getError(), 200, published.getResultCode());
		int galleryId = ((IdContainer) published.getResult()).getReportGalleryId();
		// The gallery row points at a new report (reportid) and keeps the run's report as
		// original_report_id.
		Map<String, Object> row = rows("select * from report_gallery where id = ?", galleryId).get(0);
		int reportId = (Integer) row.get("reportid");
		assertEquals(result.getReportID(), row.get("original_report_id"));
		assertEquals(Boolean.TRUE, row.get("private"));

		// The file name joins the title, with an underscore for the space, and the report id:
		// report 42 gives rpTest_gallery_42.pdf.
		File pdf = new File(GALLERY, "rpTest_gallery_" + reportId + ".pdf");
		// ISO-8859-1 maps every byte to one character, so the binary PDF reads without decoding
		// errors and only the %PDF header is checked.
		assertTrue(FileUtils.readFileToString(pdf, "ISO-8859-1").startsWith("%PDF"));
		assertTrue(new File(GALLERY, "rpTest_gallery_" + reportId + ".png").length() > 0);
		String xml = FileUtils.readFileToString(new File(GALLERY, "rpTest_gallery_" + reportId + ".xml"), "UTF-8");
		assertTrue(xml, xml.contains("reportname=\"rpTest gallery\""));
		assertTrue(xml.contains("<values>Browsing</values>"));

		String list = json(gallery.getGallery(token));
		assertTrue(list, list.contains("\"reportID\":" + reportId + ",\"defaultName\":\"Global bandwidth\","
				+ "\"customName\":\"rpTest gallery\""));
		// Share and unshare take report ids, not the gallery id.
		assertEquals(200, gallery.shareReportsinGallery(token, "[" + reportId + "]").getResultCode());
		assertEquals(Boolean.FALSE, rows("select private from report_gallery where id = ?", galleryId).get(0).get("private"));
		assertEquals(200, gallery.unshareReportsFromGallery(token, "[" + reportId + "]").getResultCode());
		assertEquals(Boolean.TRUE, rows("select private from report_gallery where id = ?", galleryId).get(0).get("private"));
		// An empty list is refused with 1802.
		assertEquals(1802, gallery.shareReportsinGallery(token, "").getResultCode());

		assertEquals(200, gallery.addReportToDashboard(token, reportId).getResultCode());
		// The widget is made for the original report, not for the gallery's report.
		assertEquals(1, rows("select * from report_dashboard_widget where widget_id = ?", result.getReportID()).size());

		assertEquals(200, gallery.deleteReportsFromGallery(token, reportId).getResultCode());
		assertTrue(rows("select id from report_gallery where id = ?", galleryId).isEmpty());
	}
}
