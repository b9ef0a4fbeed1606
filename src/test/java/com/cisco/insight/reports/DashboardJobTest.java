package com.cisco.insight.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.requestprocessor.services.impl.dashboard.DashboardRestService;
import com.cisco.insight.webentities.IdContainer;
import com.cisco.insight.webentities.Response;

import org.junit.Test;

/**
 * A report run through the wizard scheduled to the dashboard, then the dashboard jobs: widgets,
 * widget data, move, live settings, delete.
 */
public class DashboardJobTest extends ReportsFixture {

	private final DashboardRestService dashboard = bean("dashboardWebService");

	/**
	 * The schedule makes a widget that lists with its label; after the scheduled run the widget's
	 * data holds the series of the report; a moved widget keeps its place; the live settings give
	 * the report's chart types and save a new chart type and refresh time; live settings of an
	 * unknown report, or a refresh time the scheduler refuses, are refused (1478); deleting removes
	 * the widget. A widget that cannot be read is refused (1806).
	 */
	@Test
	public void widgetsDataMoveLiveDelete() throws Exception {
		String token = login();
		ReportResultContainer result = run(token, 8001);
		Response scheduled = wizard.scheduleReport(token, afterRun(result, -1, "rpTest widget",
				schedule("rpTest widget", "dashboard", 1)));
		assertEquals(scheduled.getError(), 200, scheduled.getResultCode());
		int widgetId = ((IdContainer) scheduled.getResult()).getDashboardReportId();

		String widgets = json(dashboard.getWidgets(token));
		assertTrue(widgets, widgets.contains("\"widgetID\":" + widgetId + ",\"widgetLabel\":\"rpTest widget\""));
		assertEquals("Success", fire(widgetId));
		String data = json(dashboard.getWidgetData(token, widgetId));
		assertTrue(data, data.contains("\"label\":\"Browsing\",\"seriesID\":1"));

		assertEquals(200, dashboard.createOrSaveWidget(token, "{\"widgetLabel\":\"rpTest widget\",\"widgetID\":" + widgetId
				+ ",\"windowProps\":{\"widgetID\":" + widgetId + ",\"x\":10,\"y\":20,\"width\":300,\"height\":200}}")
				.getResultCode());
		assertEquals(300, rows("select width from report_dashboard_window where widget_id = ?", widgetId).get(0).get("width"));
		assertEquals(1806, dashboard.createOrSaveWidget(token, "{{").getResultCode());

		String live = json(dashboard.getLiveWidgetInfo(token, widgetId));
		assertTrue(live, live.contains("\"line\"") && live.contains("\"selectedChartType\":\"area\""));
		assertEquals(200, dashboard.putLiveWidgetInfo(token, "{\"liveDashboardEditInfo\":{\"selectedChartType\":\"line\","
				+ "\"reportId\":" + widgetId + ",\"networkId\":" + networkId + ",\"refreshTime\":5,\"retentionTime\":2}}")
				.getResultCode());
		assertEquals(4, rows("select chart_type from report_definition where id = ?", widgetId).get(0).get("chart_type"));
		assertEquals(5, rows("select refresh_time from schedule_reports where report_id = ?", widgetId).get(0)
				.get("refresh_time"));
		assertEquals(1478, dashboard.putLiveWidgetInfo(token, "{\"liveDashboardEditInfo\":{\"selectedChartType\":\"line\","
				+ "\"reportId\":-1,\"networkId\":" + networkId + ",\"refreshTime\":5,\"retentionTime\":2}}")
				.getResultCode());
		assertEquals(1478, dashboard.putLiveWidgetInfo(token, "{\"liveDashboardEditInfo\":{\"selectedChartType\":\"line\","
				+ "\"reportId\":" + widgetId + ",\"networkId\":" + networkId + ",\"refreshTime\":0,\"retentionTime\":2}}")
				.getResultCode());
		assertEquals(5, rows("select refresh_time from schedule_reports where report_id = ?", widgetId).get(0)
				.get("refresh_time"));

		assertEquals(200, dashboard.deleteWidgetData(token, widgetId).getResultCode());
		assertTrue(rows("select * from report_dashboard_widget where widget_id = ?", widgetId).isEmpty());
	}
}
