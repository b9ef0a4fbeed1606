package com.cisco.insight.network;

import static org.junit.Assert.assertEquals;

import com.cisco.insight.requestprocessor.services.impl.networkwizard.NetworkWizardRestService;

import org.codehaus.jackson.JsonNode;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tabs of the network wizard for a new network once its master device is set: topology,
 * services, report filters, zones, packages, applications and thresholds.
 */
public class NetworkWizardTabsJobTest extends NetworkTestSupport {

	private static int sceRemoteId;
	private static int asrRemoteId;
	private static int sce;
	private static int asr;

	/**
	 * An SCE and an ASR1K device of the stand-in collection database, set as master devices of new
	 * networks.
	 */
	@BeforeClass
	public static void setMasterDevices() throws Exception {
		String token = login();
		sceRemoteId = createRemote(token, "netTestTabsSce", 1);
		sce = deviceId(sceRemoteId, SCE_IP);
		asrRemoteId = createRemote(token, "netTestTabsAsr", 2);
		asr = deviceId(asrRemoteId, ASR_IP);
		// Both masters are set without the master flag, and both for network id 0.
		assertEquals(200, wizard().setMasterDevice(token, 0, "{\"deviceID\":" + sce + "}").getResultCode());
		assertEquals(200, wizard().setMasterDevice(token, 0, "{\"deviceID\":" + asr + "}").getResultCode());
		// Both background copies must end before the tabs are read and before cleanup.
		awaitCustomParameters(sceRemoteId);
		awaitCustomParameters(asrRemoteId);
	}

	/**
	 * Deletes what the tests made.
	 */
	@AfterClass
	public static void drop() {
		dropRemote(sceRemoteId);
		dropRemote(asrRemoteId);
	}

	/**
	 * The topology roots the devices of the remote database under the network's name (ASR1K with
	 * an interface topology of the device's interfaces); the services, zones and packages are the
	 * master's; the filters come from the 3.7.0 templates; the applications are the ASR1K master's
	 * tree; the thresholds are those of the family's definition file; a topology without a network
	 * name gives 1802.
	 */
	@Test
	public void tabsOfNewNetworks() throws Exception {
		String token = login();
		NetworkWizardRestService wizard = wizard();
		// The name passed in becomes the label of the topology root.
		JsonNode topology = result(wizard.getTopology(token, 0, sceRemoteId, "netTestTabs"));
		JsonNode root = topology.get("topology").get(0);
		assertEquals("netTestTabs", root.get("label").getTextValue());
		// child returns null when no node matches, so a missing device fails here with a
		// NullPointerException.
		assertEquals(SCE_IP, child(root.get("children"), "nodeID", sce).get("label").getTextValue());
		JsonNode asrTopology = result(wizard.getTopology(token, 0, asrRemoteId, "netTestTabs"));
		// Interfaces come in the order of the ASR INI rows.
		assertEquals("[\"GigabitEthernet0/0/1\",\"GigabitEthernet0/0/2\"]", labels(child(asrTopology.get("topology")
				.get(0).get("children"), "nodeID", asr).get("children")));
		// findValues returns a Java list, hence the ", " separators, unlike labels.
		assertEquals("[\"customTopology\", \"interfaceTopology\"]", asrTopology.get("topologyView").findValues(
				"topologyLabel").toString());

		JsonNode services = result(wizard.getServices(token, 0, sce)).get("defaultServices").get(0);
		assertEquals("Default Service", services.get("label").getTextValue());
		// Direct children only: HTTP, under Browsing, is not listed.
		assertEquals("[\"Browsing\",\"Email\"]", labels(services.get("children")));
		assertEquals("GLOBAL_TRAFFIC", result(wizard.getFilters(token, 0, sce)).get("reportFilters").get(0)
				.get("filterID").getTextValue());
		assertEquals("[\"Default Zone\",\"North\"]", labels(result(wizard.getZones(token, 0, sce)).get("zones")));
		assertEquals("[\"Default Package\",\"Gold\"]", labels(result(wizard.getPackages(token, 0, sce)).get("packages")));
		assertEquals("Total Volume", result(wizard.getThresholds(token, 0, sce)).get("thresholds").get(0).get("label")
				.getTextValue());

		// findValues gathers labels depth first: the root, then per application its category, sub
		// category, group and name.
		assertEquals("[\"ALL_APPLICATIONS\", \"Browsing\", \"Web\", \"HTTP Group\", \"http\", \"Email\", \"Mail\", "
				+ "\"Mail Group\", \"smtp\"]", result(wizard.getApplications(token, 0, asr)).get("applications")
				.findValues("label").toString());
		assertEquals("Total Application Volume", result(wizard.getThresholds(token, 0, asr)).get("thresholds").get(0)
				.get("label").getTextValue());

		// An empty network name.
		assertEquals(1802, wizard.getTopology(token, 0, sceRemoteId, "").getResultCode());
	}

	/**
	 * The node whose field has the value.
	 */
	private static JsonNode child(JsonNode nodes, String field, int value) {
		// Returns null if no node matches.
		for (JsonNode node : nodes) {
			if (node.get(field).getIntValue() == value) {
				return node;
			}
		}
		return null;
	}

	/**
	 * The labels of the nodes (not of their children), as a JSON array.
	 */
	private static String labels(JsonNode nodes) {
		StringBuilder labels = new StringBuilder();
		for (JsonNode node : nodes) {
			// node.get returns the JSON text node, whose string form keeps the quotes, e.g.
			// ["Browsing","Email"].
			labels.append(labels.length() == 0 ? "[" : ",").append(node.get("label"));
		}
		return labels.append("]").toString();
	}
}
