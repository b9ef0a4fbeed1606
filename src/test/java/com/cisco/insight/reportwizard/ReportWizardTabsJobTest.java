package com.cisco.insight.reportwizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.reporting.container.ITopicContainer;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.webentities.Response;

import org.junit.Test;

/**
 * The report wizard tabs of the fixture network, read from the templates of
 * conf/template/3.7.0/ and from the network's rows: networks, topics, duration, topology with
 * virtual links and channels, services, views, protocols, applications, custom parameters and the
 * multigrid parameter pages.
 */
public class ReportWizardTabsJobTest extends ReportWizardFixture {

	/**
	 * The network is offered, and its topics are those of its report filter, with their labels.
	 */
	@Test
	public void networksAndTopics() throws Exception {
		String token = login();
		assertTrue(json(wizard.getNetworks(token, 0)).contains("\"networkID\":" + networkId + ",\"label\":\"" + NAME + "\""));
		String topics = json(wizard.getTopics(token, 0, networkId));
		assertTrue(topics, topics.contains("{\"topicID\":\"1.1.1\",\"label\":\"Global bandwidth\""));
		assertTrue(topics.contains("\"filtersNeeded\":[\"Duration\",\"Topology\",\"Services\",\"View\",\"Parameters\"]"));
		assertTrue(topics.contains("{\"topicID\":\"1.1.2\",\"label\":\"Global bandwidth per application\""));
	}

	/**
	 * A topic id that no template holds is not found, rather than answered with another topic.
	 */
	@Test(expected = ReportTopicEntityNotFoundException.class)
	public void unknownTopicNotFound() throws Exception {
		ITopicContainer topics = bean("topicContainerImpl");
		topics.getTopicHierarchyById("3.7.0", "9.9.9");
	}

	/**
	 * The duration tab holds the template's defaults; an empty topic is refused (1802).
	 */
	@Test
	public void durationFilter() throws Exception {
		String token = login();
		String duration = json(wizard.getDurationFilter(token, 0, networkId, "1.1.1"));
		assertTrue(duration, duration.contains("\"lastTimeUnitOptions\":[\"hours\",\"days\",\"weeks\"]"));
		assertTrue(duration.contains("\"aggregationOptions\":[\"hourly\",\"daily\"]"));
		assertTrue(duration.contains("\"aggregation\":\"hourly\",\"lastTimeSelected\":true"));
		Response empty = wizard.getDurationFilter(token, 0, networkId, " ");
		assertEquals(1802, empty.getResultCode());
	}

	/**
	 * The topology tab holds the device of the network; the CMTS of the device has the virtual
	 * links and channels of the collection database.
	 */
	@Test
	public void topologyVirtualLinksAndChannels() throws Exception {
		String token = login();
		String topology = json(wizard.getTopology(token, 0, networkId, "1.1.1"));
		assertTrue(topology, topology.contains("\"deviceID\":" + deviceId + ",\"label\":\"" + NAME + "\""));
		assertTrue(topology.contains("\"topologyFilter\":1"));
		assertEquals("{\"virtualLinks\":[{\"id\":12,\"label\":\"Downstream 6\"},{\"id\":11,\"label\":\"Upstream 5\"}]}",
				json(wizard.getVirtualLinks(token, 0, networkId, deviceId, cmtsId)));
		assertEquals("{\"virtualChannelList\":[{\"id\":7,\"label\":\"Channel 3\"}]}",
				json(wizard.getVirtualChannel(token, 0, networkId, deviceId, cmtsId, 11)));
	}

	/**
	 * Services, views, protocols and applications follow the template of the topic: topic 1.1.1
	 * lists the services of the INI rows (counter type 1) and has no protocols; topic 1.1.2 offers
	 * http and smtp and the network's Web applications. A blank topic gives 1802 in the JSON answer.
	 */
	@Test
	public void servicesViewsProtocolsApplications() throws Exception {
		String token = login();
		String services = json(wizard.getServices(token, 0, networkId, "1.1.1"));
		assertTrue(services, services.contains("\"allowMultipleDefaultServices\":true"));
		assertTrue(services, services.contains("{\"serviceID\":2,\"counterID\":2,\"label\":\"Email\""));
		Response blank = wizard.getServices(token, 0, networkId, " ");
		assertEquals(1802, blank.getResultCode());
		assertTrue(json(blank).contains("\"servicesFilter\":0"));
		assertTrue(json(wizard.getViews(token, 0, networkId, "1.1.1")).contains("\"defaultView\":true"));
		assertTrue(json(wizard.getProtocols(token, 0, networkId, "1.1.1")).contains("\"protocolOptions\":null"));
		String protocols = json(wizard.getProtocols(token, 0, networkId, "1.1.2"));
		assertTrue(protocols, protocols.contains("\"protocols\":[\"http\",\"smtp\"],\"selectedProtocol\":\"http\""));
		String applications = json(wizard.getApplications(token, 0, networkId, "1.1.2"));
		assertTrue(applications, applications.contains("\"tag\":1001,\"label\":\"VideoSite\""));
		assertTrue(applications.contains("\"categoryLabel\":\"Web\",\"subCategoryId\""));
		assertTrue(applications.contains("\"granularity\":\"application\""));
	}

	/**
	 * The parameters tab names the report and lists the units and the cells of the network; the
	 * multigrid pages list and search the cells.
	 */
	@Test
	public void customParametersAndMultigrid() throws Exception {
		String token = login();
		String parameters = json(wizard.getCustomParams(token, 0, networkId, "1.1.1"));
		assertTrue(parameters, parameters.startsWith("{\"reportName\":\"Global bandwidth\""));
		assertTrue(parameters.contains("\"paramID\":\"units\",\"label\":\"Units\""));
		assertTrue(parameters.contains("\"selectedValues\":[\"L3MBytes\"]"));
		assertTrue(parameters.contains("\"selectedValues\":[\"101\",\"102\"],\"enabled\":true,\"validation\":null,\"totalRecords\":2"));
		String page = json(wizard.getCustomParamsMultiGrid(token, "cellList", 0, networkId));
		assertTrue(page, page.contains("[{\"value\":\"101\",\"label\":\"Cell north\",\"valueID\":null},{\"value\":\"102\""));
		String found = json(wizard.getCustomParamsMultiGridSearch(token, "cellList", "south", networkId));
		assertTrue(found, found.contains("\"values\":[{\"value\":\"102\",\"label\":\"Cell south\",\"valueID\":null}]"));
	}

	/**
	 * A saved report whose chart type (pie) the template does not list opens with that type first
	 * and the template's options after it.
	 */
	@Test
	public void savedChartTypeNotListed() throws Exception {
		String token = login();
		int reportId = ((ReportResultContainer) wizard.runReport(token, runInput(-1, "1.1.1", 7121, UNITS)).getResult())
				.getReportID();
		update("update report_definition set chart_type = 5 where id = ?", reportId);
		String parameters = json(wizard.getCustomParams(token, reportId, networkId, "1.1.1"));
		assertTrue(parameters, parameters.contains("\"chartType\":[\"pie\",\"line\",\"area\",\"bar\"]"));
	}
}
