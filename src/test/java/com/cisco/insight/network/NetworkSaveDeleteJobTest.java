package com.cisco.insight.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.reporting.scheduler.impl.SchedulerInitializer;
import com.cisco.insight.requestprocessor.services.impl.networkwizard.NetworkWizardRestService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Test;

/**
 * Creating, changing and deleting a network: the network tables, its topology group, report
 * filters, thresholds with their Quartz jobs and its visibility package.
 */
public class NetworkSaveDeleteJobTest extends NetworkTestSupport {

	private int remoteId;
	/** The network's row after it was created and after it was changed. */
	private final List<Map<String, Object>> saved = new ArrayList<Map<String, Object>>();

	/**
	 * Deletes what the test made.
	 */
	@After
	public void drop() {
		// Also removes the report inserted below if an assertion fails before the forced delete
		// removes it.
		update("delete from report_definition where id = 990101");
		// Both rows are needed because the changed row carries a custom service tree id, which the
		// first row may lack.
		for (Map<String, Object> network : saved) {
			dropNetworkRows(network);
		}
		dropRemote(remoteId);
	}

	/**
	 * A new SCE network stores its master device, default service tree, topology, zones, packages,
	 * filters (with the quick/complex pair), threshold and visibility package and schedules the
	 * threshold job; a second network of the same name gives 1528; a change stores the new
	 * description, a custom service and the new threshold limit; a network with reports is not
	 * deleted without force (1523), and with force it goes with its reports, thresholds and job.
	 */
	@Test
	public void createChangeAndDelete() throws Exception {
		String token = login();
		NetworkWizardRestService wizard = wizard();
		remoteId = createRemote(token, "netTestSave", 1);
		int master = deviceId(remoteId, SCE_IP);
		ObjectNode input = networkInput(token, "netTestSaveNet", remoteId, master, 1);
		int id = (Integer) wizard.createOrSaveNetwork(token, MAPPER.writeValueAsString(input)).getResult();

		Map<String, Object> network = rows("select * from network where id = ?", id).get(0);
		// Kept at once so that @After still cleans up if a later assertion fails.
		saved.add(network);
		assertEquals(master, network.get("master_device_id"));
		assertEquals("127.0.0.1", network.get("sm_ip_address"));
		assertEquals(true, rows("select is_master from network_device_item where network_id = ? and device_id = ?", id,
				master).get(0).get("is_master"));
		// Service ids follow the INI order; Default Service is the root (-1), and HTTP hangs under
		// Browsing (id 1) through the HTTP_!_Browsing row.
		assertEquals("[{name=Default Service, parent_id=-1}, {name=Browsing, parent_id=0}, {name=Email, parent_id=0}, "
				+ "{name=HTTP, parent_id=1}]", rows("select name, parent_id from network_service_tree where "
				+ "device_service_tree_id = ? order by service_id", network.get("default_service_tree_id")).toString());
		assertEquals(1, rows("select id from topology_group_details where topology_group_id = ? and device_id = ?",
				network.get("topology_group_id"), master).size());
		// The two zone entries of the SCE INI rows, Default Zone and North.
		assertEquals(2L, rows("select count(*) n from network_zone where network_id = ?", id).get(0).get("n"));
		assertEquals(2L, rows("select count(*) n from network_package where network_id = ?", id).get(0).get("n"));
		// Sorted by name, so the quick/complex pair is not adjacent.
		assertEquals("[{filter_name=COMPLEX_REPORTS}, {filter_name=CUSTOM_REPORTS}, {filter_name=GLOBAL_TRAFFIC}, "
				+ "{filter_name=QUICK_REPORTS}]",
				rows("select filter_name from network_report_filter where network_id = ? order by filter_name", id)
						.toString());
		// Its id names the Quartz job checked next and the row whose limit is changed below.
		int threshold = (Integer) rows("select id from threshold_details where network_id = ? and enabled = 1", id)
				.get(0).get("id");
		assertNotNull(SchedulerInitializer.getJob("THRESHOLD_TASK-" + threshold, "THRESHOLD_TASK"));
		// Both packages of the device, in the visibility package named Auto-<network name>-01.
		assertEquals(2L, rows("select count(*) n from package_visibility_filter p join visibility_rights_filter v on "
				+ "p.VisibilityID = v.ID where v.NetworkID = ? and v.VisibilityName = 'Auto-netTestSaveNet-01'", id)
				.get(0).get("n"));

		// The input still has networkID 0, so this is a second new network with the same name.
		assertEquals(1528, wizard.createOrSaveNetwork(token, MAPPER.writeValueAsString(input)).getResultCode());

		((ObjectNode) input.get("network")).put("networkID", id);
		((ObjectNode) input.get("network")).put("networkDescription", "changed");
		// A new custom service has a negative id; HTTP (service 3) is moved under it.
		input.put("customServices", MAPPER.readTree("[{\"serviceID\":-5,\"label\":\"My Web\",\"color\":\"#123456\","
				+ "\"selected\":true,\"children\":[{\"serviceID\":3,\"label\":\"HTTP\",\"color\":\"#8C564B\"}]}]"));
		// Read with the saved network's id rather than 0, so the thresholds carry their stored
		// ids.
		JsonNode thresholds = result(wizard.getThresholds(token, id, master)).get("thresholds");
		((ObjectNode) thresholds.get(0)).put("thresholdLimit", 250);
		input.put("thresholds", thresholds);
		// A change returns the id of the network it changed.
		assertEquals(id, wizard.createOrSaveNetwork(token, MAPPER.writeValueAsString(input)).getResult());
		network = rows("select * from network where id = ?", id).get(0);
		saved.add(network);
		assertEquals("changed", network.get("description"));
		assertEquals(-2, rows("select parent_id from network_service_tree where device_service_tree_id = ? and name = "
				+ "'My Web'", network.get("custom_service_tree_id")).get(0).get("parent_id"));
		// Same threshold id as before, so the change updates the row in place.
		assertEquals(250L, rows("select metric_limit from threshold_details where id = ?", threshold).get(0)
				.get("metric_limit"));

		// A report of the network, which makes deletion require force.
		update("insert into report_definition (id, user_id, network_id, topic_id, persist_record) values (990101, 1, ?, "
				+ "'TrafficMonitoring', 1)", id);
		// Force 0 refuses while reports exist and leaves the network in place.
		assertEquals(1523, wizard.deleteNetwork(token, id, 0).getResultCode());
		assertEquals(1, rows("select id from network where id = ?", id).size());
		assertEquals(200, wizard.deleteNetwork(token, id, 1).getResultCode());
		assertTrue(rows("select id from network where id = ?", id).isEmpty());
		assertTrue(rows("select id from report_definition where id = 990101").isEmpty());
		assertTrue(rows("select id from threshold_details where network_id = ?", id).isEmpty());
		// A forced delete also unschedules the network's threshold job.
		assertNull(SchedulerInitializer.getJob("THRESHOLD_TASK-" + threshold, "THRESHOLD_TASK"));
	}
}
