package com.cisco.insight.reportwizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.entities.SeriesResultContainer;
import com.cisco.insight.reporting.charting.bo.IReportChartBO;
import com.cisco.insight.reporting.charting.exception.ChartingDataNotFoundException;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.Response;
import com.cisco.insight.webentities.SeriesData;
import com.cisco.insight.webentities.SeriesDataPoint;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.sql.DataSource;

import org.junit.Test;

/**
 * Running report 10011 (topic 1.1.1) of the fixture network: its SQL, built with Velocity from
 * the template, runs on the collection database, the rows are copied into the local temporary
 * tables and the series are read back and drawn as chart images; the leading inputs alone; the
 * saved report; cancelling, after the run and while its query runs.
 */
public class ReportRunJobTest extends ReportWizardFixture {

	/**
	 * The run copies one row per hour and service, and the series of each service holds its
	 * volume in MB per hour, with the summary of each series.
	 */
	@Test
	public void runAndReadSeries() throws Exception {
		String token = login();
		Response run = wizard.runReport(token, runInput(-1, "1.1.1", 7101, UNITS));
		assertEquals(run.getError(), 200, run.getResultCode());
		ReportResultContainer result = (ReportResultContainer) run.getResult();
		int reportId = result.getReportID();
		assertEquals("10011", rows("select template_report_id from report_definition where id = ?", reportId).get(0)
				.get("template_report_id"));
		assertEquals(3, rows("select * from temp_report_data_" + reportId).size());
		assertEquals("Browsing", rows("select series_label from temp_series_id_label_mapper_" + reportId + " where id = 1")
				.get(0).get("series_label"));

		String leadingInput = mapper.writeValueAsString(result.getLeadingInputs().get(0));
		assertTrue(leadingInput, leadingInput.contains("\"timeControllerSeries\":[{\"x\":" + T0 * 1000 + ",\"y\":4,"));
		Response series = wizard.getSeries(token, seriesInput(reportId, leadingInput));
		assertEquals(series.getError(), 200, series.getResultCode());
		String data = json(series);
		assertTrue(data, data.contains("{\"label\":\"Browsing\",\"seriesID\":1,\"dataPoints\":[{\"x\":" + T0 * 1000
				+ ",\"y\":3,\"normalizedPoint\":false},{\"x\":" + (T0 + 3600) * 1000 + ",\"y\":5,"));
		assertTrue(data.contains("\"aggregatedData\":8.00}"));
		assertTrue(data.contains("{\"label\":\"Email\",\"seriesID\":2,\"dataPoints\":[{\"x\":" + T0 * 1000 + ",\"y\":1,"));
		assertTrue(data.contains("\"values\":[\"Browsing\",\"3\",\"4.0\",\"5\",\"5\"]"));
	}

	/**
	 * The series of a run report are read when the report's in-memory parameters are gone (as
	 * after a restart): they are made again from the template.
	 */
	@Test
	public void seriesWithoutInMemoryParameters() throws Exception {
		String token = login();
		ReportResultContainer result = (ReportResultContainer) wizard.runReport(token, runInput(-1, "1.1.1", 7111, UNITS))
				.getResult();
		ReportWizardServiceImpl.inMemoryReportParamMap.remove(result.getReportID());
		Response series = wizard.getSeries(token, seriesInput(result.getReportID(),
				mapper.writeValueAsString(result.getLeadingInputs().get(0))));
		assertEquals(series.getError(), 200, series.getResultCode());
		assertTrue(json(series), json(series).contains("{\"label\":\"Browsing\",\"seriesID\":1,\"dataPoints\":[{\"x\":"
				+ T0 * 1000 + ",\"y\":3,"));
	}

	/**
	 * Leading inputs are built without running the query; the saved report is read back; a cancel
	 * after the run drops the copied rows and the temporary definition.
	 */
	@Test
	public void leadingInputsGetAndCancel() throws Exception {
		String token = login();
		String leading = json(wizard.getReportLeadingInputs(token, runInput(0, "1.1.1", 7201, UNITS)));
		assertTrue(leading, leading.contains("\"label\":\"default\",\"reportName\":\"Global bandwidth\""));
		assertTrue(leading.contains("\"relatedReports\":[{\"reportId\":10012,\"label\":\"Global bandwidth per service\"}]"));

		Response run = wizard.runReport(token, runInput(-1, "1.1.1", 7202, UNITS));
		int reportId = ((ReportResultContainer) run.getResult()).getReportID();
		assertEquals("{\"reportName\":\"Global bandwidth\",\"disabledTabs\":[\"Protocols\",\"Network\",\"Topic\"]}",
				json(wizard.getReport(token, reportId)));
		assertEquals(200, wizard.cancelReport(token, 7202, reportId).getResultCode());
		assertTrue(rows("select id from report_definition where id = ?", reportId).isEmpty());
		assertTrue(rows("show tables like ?", "temp_report_data_" + reportId).isEmpty());
	}

	/**
	 * A cancel sent while the query waits on a write lock of its table returns at once and stops
	 * the query, so the run ends before the lock is released.
	 */
	@Test
	public void cancelWhileQueryHeld() throws Exception {
		String token = login();
		ExecutorService threads = Executors.newFixedThreadPool(2);
		Connection lock = ((DataSource) bean("dataSource")).getConnection();
		try {
			lock.createStatement().execute("lock tables insight_remote.RPT_SERVICE_USAGE write");
			Future<Response> run = threads.submit(() -> wizard.runReport(token, runInput(-1, "1.1.1", 7401, UNITS)));
			for (int i = 0; i < 100 && rows("select id from information_schema.processlist where info like 'select floor%' "
					+ "and state like 'Waiting for table%'").isEmpty(); i++) {
				Thread.sleep(100);
			}
			assertEquals(200, threads.submit(() -> wizard.cancelReport(token, 7401, 0)).get(3, TimeUnit.SECONDS)
					.getResultCode());
			run.get(3, TimeUnit.SECONDS);
		} finally {
			lock.createStatement().execute("unlock tables");
			lock.close();
			threads.shutdown();
		}
	}

	/**
	 * The chart builder draws the leading input and series of a run (two services) into image
	 * files; with no series data matching the nodes the XY and logarithmic charts are drawn empty;
	 * the series scaled up to a peak of 3e9 (as 3 TB in KB would be) are drawn as a bar chart with
	 * range tick labels: left of the plot's frame (the first column dark over half the height) it
	 * holds more dark pixels than the chart of the plain series (ticks 0 to 10); a logarithmic
	 * chart that cannot be built (a colour that is no colour code) is refused (1427).
	 */
	@Test
	public void chartImagesOfRun() throws Exception {
		String token = login();
		ReportResultContainer result = (ReportResultContainer) wizard.runReport(token, runInput(-1, "1.1.1", 7501, UNITS))
				.getResult();
		LeadingInput leading = result.getLeadingInputs().get(0);
		List<SeriesData> series = ((SeriesResultContainer) wizard.getSeries(token, seriesInput(result.getReportID(),
				mapper.writeValueAsString(leading))).getResult()).getSeries();
		IReportChartBO charts = bean("reportChartBO");
		String folder = Files.createTempDirectory(Paths.get("target"), "charts").toString();
		assertTrue(new File(charts.createLogarithmicChartImage(leading, series, "log", folder, false, false, null).get(0))
				.length() > 0);
		List<SeriesData> none = new ArrayList<SeriesData>();
		assertTrue(new File(charts.createXYLineChartImage(leading, none, "xyLine", folder, false).get(0)).length() > 0);
		assertTrue(new File(charts.createLogarithmicChartImage(leading, none, "logEmpty", folder, false, false, null).get(0))
				.length() > 0);

		int plain = inkLeftOfPlot(charts.createBarChartImage(leading, series, "plain", folder, false, false, null, false,
				null).get(0));
		for (SeriesData data : series) {
			for (SeriesDataPoint point : data.getDataPoints()) {
				point.setY(point.getY().multiply(BigDecimal.valueOf(600000000)));
			}
		}
		int large = inkLeftOfPlot(charts.createBarChartImage(leading, series, "large", folder, false, false, null, false,
				null).get(0));
		assertTrue("dark pixels left of the plot: " + large + ", of the plain chart: " + plain, large > plain);

		leading.getSeriesNode().getChildren().get(1).setColor("green");
		try {
			charts.createLogarithmicChartImage(leading, series, "logBadColor", folder, false, false, null);
			fail("a chart that could not be built was saved");
		} catch (ChartingDataNotFoundException e) {
			assertEquals(1427, e.getErrorCode());
		}
	}

	/**
	 * The dark pixels of a chart image left of its plot's frame, the first column that is dark
	 * over half the image height.
	 */
	private static int inkLeftOfPlot(String png) throws Exception {
		BufferedImage image = ImageIO.read(new File(png));
		int ink = 0;
		for (int x = 0; x < image.getWidth(); x++) {
			int column = 0;
			for (int y = 0; y < image.getHeight(); y++) {
				Color pixel = new Color(image.getRGB(x, y));
				column += pixel.getRed() + pixel.getGreen() + pixel.getBlue() < 3 * 160 ? 1 : 0;
			}
			if (column > image.getHeight() / 2) {
				return ink;
			}
			ink += column;
		}
		return ink;
	}

	/**
	 * A duration that no rule set of the topic takes (fixed type) matches no report (1413), and
	 * an empty input is refused (1802).
	 */
	@Test
	public void unmatchedAndEmptyInput() throws Exception {
		String token = login();
		Response fixed = wizard.runReport(token, runInput(-1, "1.1.1", 7301, UNITS).replace("\"type\":2", "\"type\":1"));
		assertEquals(1413, fixed.getResultCode());
		assertEquals(1802, wizard.runReport(token, "").getResultCode());
	}
}
