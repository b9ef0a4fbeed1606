package com.cisco.insight.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.entities.ReportFilterDetails;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reporting.thematic.service.IThematicDashboardService;
import com.cisco.insight.requestprocessor.services.impl.thematicdashboard.ThematicDashboardRestService;

import java.util.Map;

import org.junit.Test;

/**
 * The thematic dashboard of a network saved with the GLOBAL_TRAFFIC report filter (what the
 * network save calls), made of the topics of thematic_reports, then the thematic dashboard jobs:
 * list, data, report settings get and save.
 */
public class ThematicDashboardJobTest extends ReportsFixture {

	private final ThematicDashboardRestService thematic = bean("thematicDashboardWebService");

	/**
	 * The dashboard lists with the network's name; its reports are hourly thematic schedules;
	 * after a scheduled run its data holds the report's series; the settings of a report give its
	 * chart types and frequency and save a new chart type, aggregation and frequency. Settings that
	 * cannot be read are refused (1806), and so are settings of a report that does not exist (1801).
	 */
	@Test
	public void createListDataSettings() throws Exception {
		String token = login();
		ReportFilterDetails filter = new ReportFilterDetails();
		filter.setFilterName("GLOBAL_TRAFFIC");
		filter.setIs_Selected(true);
		filter.setNetworkId(networkId);
		INetworkService networks = bean("networkService");
		IThematicDashboardService service = bean("thematicService");
		service.handleThematicDashboard(filter, networks.getNetworkDetails(networkId), userId());

		Map<String, Object> row = rows("select * from thematic_dashboard where network_id = ?", networkId).get(0);
		int reportId = Integer.parseInt(((String) row.get("report_ids")).split(",")[0]);
		assertEquals(2, rows("select frequency from schedule_reports where report_id = ? and destination = "
				+ "'thematic_dashboard'", reportId).get(0).get("frequency"));
		String list = json(thematic.getThematicDashboardList(token));
		assertTrue(list, list.contains("\"name\":\"Global Thematic Dashboard\",\"networkId\":" + networkId
				+ ",\"networkName\":\"rwTestNet\""));

		// The thematic reports cover the last 24 hours of the services selected by default (the
		// Default Service, id 0), so the run gets a row of that service from an hour ago.
		update("insert into insight_remote.RPT_SERVICE_USAGE (TIME_STAMP, RECORD_SOURCE, SE_IP, SERVICE_ID, SERVICE_NAME, "
				+ "PACKAGE_ID, UPSTREAM_VOLUME, DOWNSTREAM_VOLUME) values (now() - interval 1 hour, 172818433, ?, 0, "
				+ "'Default Service', 1, 1048576, 1048576)", SE_IP);
		assertEquals("Success", fire(reportId));
		String data = json(thematic.getThematicDashboardData(token, (Integer) row.get("id")));
		assertTrue(data, data.contains("\"label\":\"Default Service\""));

		String info = json(thematic.getThematicDashboardReportInfo(token, reportId, networkId));
		assertTrue(info, info.contains("\"selectedScheduleFreuqency\":2"));
		assertEquals(200, thematic.saveThematicDashboardReportInfo(token, "{\"thematicDashboardEditInfo\":"
				+ info.substring(info.indexOf(':') + 1, info.length() - 1).replace("\"selectedScheduleFreuqency\":2",
						"\"selectedScheduleFreuqency\":3").replaceFirst("\"selectedChartType\":\"\\w+\"",
						"\"selectedChartType\":\"bar\"") + "}").getResultCode());
		assertEquals(2, rows("select chart_type from report_definition where id = ?", reportId).get(0).get("chart_type"));
		assertEquals(3, rows("select frequency from schedule_reports where report_id = ?", reportId).get(0).get("frequency"));
		assertEquals(1806, thematic.saveThematicDashboardReportInfo(token, "{{").getResultCode());
		assertEquals(1801, thematic.saveThematicDashboardReportInfo(token, "{\"thematicDashboardEditInfo\":{\"reportId\":-5}}")
				.getResultCode());
	}
}
