package com.cisco.insight.network;

import static org.junit.Assert.assertEquals;

import com.cisco.insight.JobTestSupport;
import com.cisco.insight.requestprocessor.services.impl.networkwizard.NetworkWizardRestService;
import com.cisco.insight.requestprocessor.services.impl.settings.SettingsRestService;
import com.cisco.insight.requestprocessor.servlets.ReportingServlet;
import com.cisco.insight.webentities.Response;

import java.util.Date;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

/**
 * What the network job tests share: a registration of the stand-in collection database
 * (insight_remote) as a remote database of one device family through the settings job, the INI
 * rows of one SCE or one ASR1K device written into it, the device discovered, and a network built
 * the way the network wizard builds it (master device, then the wizard's get calls, then put).
 * dropRemote deletes all of it again, with the rows the network jobs left.
 */
public abstract class NetworkTestSupport extends JobTestSupport {

	/** The SCE device of the tests and its address as a number (RECORD_SOURCE of the traffic rows). */
	protected static final String SCE_IP = "10.213.0.1";
	/**
	 * 10*2^24 + 213*2^16 + 0*2^8 + 1 = 181731329; the 10L keeps the sum in long, which an int
	 * would overflow for a first octet of 128 or more.
	 */
	protected static final long SCE_NUMERIC_IP = 10L * 16777216 + 213 * 65536 + 1;
	/** The ASR1K device of the tests and its address as a number (NF_HEAD_SOURCE_ID). */
	protected static final String ASR_IP = "10.214.0.1";
	/**
	 * 10*2^24 + 214*2^16 + 1 = 181796865.
	 */
	protected static final long ASR_NUMERIC_IP = 10L * 16777216 + 214 * 65536 + 1;

	/** A mobile device type of the collection database (meid_devicetype, IMEI_DEVICETYPE). */
	protected static final String PHONE = "netTestPhone";

	protected static final ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * The network wizard's REST service bean.
	 */
	protected static NetworkWizardRestService wizard() {
		return bean("networkWizardWebService");
	}

	/**
	 * Registers insight_remote as a remote database of the device family (1 SCE, 2 ASR1K) through
	 * the settings job, writes the INI rows of the family's test device and discovers it.
	 * 
	 * @return the id of the remote database
	 */
	protected static int createRemote(String token, String label, int deviceFamily) throws Exception {
		SettingsRestService settings = bean("settingsWebService");
		// databaseID -1 makes a new registration; the label is used below to find its id, so it
		// must be unique.
		String json = "{\"databaseID\":-1,\"label\":\"" + label + "\",\"description\":\"\",\"host\":\"127.0.0.1\","
				+ "\"port\":\"3306\",\"schema\":\"insight_remote\",\"userName\":\"insight\",\"password\":\"insight\","
				+ "\"type\":1,\"version\":\"3.7.0\",\"synchronizeAuto\":false,\"synchronizationTime\":\"2:30\","
				+ "\"deviceFamily\":" + deviceFamily + ",\"interfaceSyncDuration\":5}";
		assertEquals(200, settings.saveRemoteDatabase(token, json).getResultCode());
		// The save does not return the id, so it is looked up by the label.
		int remoteId = (Integer) rows("select id from remote_db_param where name = ?", label).get(0).get("id");
		// awaitCustomParameters waits for this device type to show up as a custom parameter
		// option.
		update("insert into insight_remote.meid_devicetype (DEVICE_TYPE) values (?)", PHONE);
		update("insert into insight_remote.IMEI_DEVICETYPE (DEVICE_TYPE) values (?)", PHONE);
		if (deviceFamily == 1) {
			writeSceIni();
		} else {
			writeAsrIni();
		}
		// The result is not checked; if nothing is discovered, deviceId fails on an empty row
		// list.
		settings.discoverDevices(token, remoteId);
		return remoteId;
	}

	/**
	 * The id of the discovered device of the address in the remote database.
	 */
	protected static int deviceId(int remoteId, String ip) {
		return (Integer) rows("select id from device where remote_db_id = ? and ip_address = ?", remoteId, ip).get(0)
				.get("id");
	}

	/**
	 * The SCE device: three services under the default service, two packages, two zones.
	 */
	private static void writeSceIni() {
		// INI rows are keyed by device address, not by remote database, so tests sharing SCE_IP
		// must not run at the same time. Leftover rows are cleared first.
		update("delete from insight_remote.INI_VALUES where SE_IP = ?", SCE_IP);
		String sql = "insert into insight_remote.INI_VALUES (TIME_STAMP, SE_IP, VALUE_TYPE, VALUE_KEY, VALUE) "
				+ "values (now(), ?, ?, ?, ?)";
		// Each triple is VALUE_TYPE, VALUE_KEY, VALUE; 17 rows in all, which RemoteSyncJobTest
		// counts on.
		Object[][] values = { { 5, SCE_IP, "" }, { 1, "Default Service", "0" }, { 1, "Browsing", "1" },
				{ 1, "Email", "2" }, { 1, "HTTP", "3" }, { 17, "Default Service_!_", "" },
				{ 17, "Browsing_!_Default Service", "" }, { 17, "Email_!_Default Service", "" },
				{ 17, "HTTP_!_Browsing", "" }, { 2, "Default Package", "0" }, { 2, "Gold", "1" },
				{ 13, "Default Package", "0" }, { 13, "Gold", "5" }, { 19, "Default Zone", "0" }, { 19, "North", "1" },
				{ 20, "Default Zone", "0" }, { 20, "North", "3" } };
		for (Object[] value : values) {
			update(sql, SCE_IP, value[0], value[1], value[2]);
		}
	}

	/**
	 * The ASR1K device: two applications (tags 100, 200) with category, sub category and group,
	 * their flags, two interfaces, a sampling interval and a VRF.
	 */
	private static void writeAsrIni() {
		// Same as the SCE rows: keyed by ASR_IP and cleared first.
		update("delete from insight_remote.NF_INI_VALUES where NF_IP = ?", ASR_IP);
		String sql = "insert into insight_remote.NF_INI_VALUES (TIME_STAMP, NF_IP, VALUE_TYPE, VALUE_KEY, VALUE) "
				+ "values (now(), ?, ?, ?, ?)";
		// 20 rows: seven per application tag, three interface rows, one sampling interval and one
		// VRF.
		Object[][] values = { { 5, ASR_IP, "" }, { 114, "Browsing", "100" }, { 115, "Web", "100" },
				{ 116, "HTTP Group", "100" }, { 111, "http", "100" }, { 117, "N", "100" }, { 118, "N", "100" },
				{ 119, "N", "100" }, { 114, "Email", "200" }, { 115, "Mail", "200" }, { 116, "Mail Group", "200" },
				{ 111, "smtp", "200" }, { 117, "N", "200" }, { 118, "N", "200" }, { 119, "Y", "200" },
				{ 101, "GigabitEthernet0/0/1", "1" }, { 102, "Uplink", "1" }, { 101, "GigabitEthernet0/0/2", "2" },
				{ 133, "60", "" }, { 151, "VRF-RED", "7" } };
		for (Object[] value : values) {
			update(sql, ASR_IP, value[0], value[1], value[2]);
		}
	}

	/**
	 * Sets the master device of a new network and saves the network from what the wizard's get
	 * calls return (see networkInput).
	 * 
	 * @return the id of the network
	 */
	protected static int createNetwork(String token, String name, int remoteId, int masterId, int deviceFamily)
			throws Exception {
		Response saved = wizard().createOrSaveNetwork(token, MAPPER.writeValueAsString(networkInput(token, name,
				remoteId, masterId, deviceFamily)));
		// The response's error text becomes the failure message.
		assertEquals(saved.getError(), 200, saved.getResultCode());
		return (Integer) saved.getResult();
	}

	/**
	 * Sets the master device of a new network and builds the NetworkInputParams of the network from
	 * what the wizard's get calls return, as the client does: the master device alone out of the
	 * devices of the remote database, the default topology of it, the services, zones and packages
	 * (SCE) or the applications (ASR1K), the report filters and the thresholds of the family, all
	 * selected.
	 */
	protected static ObjectNode networkInput(String token, String name, int remoteId, int masterId, int deviceFamily)
			throws Exception {
		NetworkWizardRestService wizard = wizard();
		// Network id 0 stands for a network not yet saved.
		Response master = wizard.setMasterDevice(token, 0, "{\"deviceID\":" + masterId + ",\"master\":true}");
		assertEquals(master.getError(), 200, master.getResultCode());
		// The get calls and the later cleanup must run after the background copy; the wait ends on
		// the mobile device type, which is copied second.
		awaitCustomParameters(remoteId);
		ObjectNode input = MAPPER.createObjectNode();
		ObjectNode network = input.putObject("network");
		network.put("networkID", 0);
		network.put("label", name);
		network.put("networkDescription", "network of " + name);
		network.put("deviceFamily", deviceFamily);
		ObjectNode remote = input.putObject("remoteDatabase");
		remote.put("databaseID", remoteId);
		remote.put("deviceFamily", deviceFamily);
		// An empty name gives 1802 instead of a topology.
		JsonNode topology = result(wizard.getTopology(token, 0, remoteId, name));
		ArrayNode devices = input.putArray("devices");
		for (JsonNode type : topology.get("devices")) {
			// Keeps only the device type holding the master and gives it the master as its only
			// child; other device types are dropped.
			for (JsonNode device : type.get("children")) {
				if (device.get("deviceID").getIntValue() == masterId) {
					((ObjectNode) device).put("master", true);
					((ObjectNode) device).put("selected", true);
					((ObjectNode) type).putArray("children").add(device);
					devices.add(type);
					break;
				}
			}
		}
		// Topology nodes name the device by nodeID, interface topology nodes by deviceID.
		input.put("topology", onlyMaster(topology.get("topology"), "nodeID", masterId));
		// The field must be present (JSON null when the family has none); if it were absent, get
		// returns null and this throws.
		if (!topology.get("interfaceTopology").isNull()) {
			input.put("interfaceTopology", onlyMaster(topology.get("interfaceTopology"), "deviceID", masterId));
			input.put("topologyView", topology.get("topologyView"));
		}
		if (deviceFamily == 1) {
			JsonNode services = result(wizard.getServices(token, 0, masterId));
			input.put("defaultServices", services.get("defaultServices"));
			// A new network has no custom services.
			input.putArray("customServices");
			input.put("zones", result(wizard.getZones(token, 0, masterId)).get("zones"));
			input.put("packages", result(wizard.getPackages(token, 0, masterId)).get("packages"));
		} else {
			input.put("applications", result(wizard.getApplications(token, 0, masterId)).get("applications"));
		}
		input.put("reportFilters", result(wizard.getFilters(token, 0, masterId)).get("reportFilters"));
		ArrayNode thresholds = (ArrayNode) result(wizard.getThresholds(token, 0, masterId)).get("thresholds");
		// Each threshold is marked selected, so all of the family's thresholds are stored.
		for (JsonNode threshold : thresholds) {
			((ObjectNode) threshold).put("selected", true);
		}
		input.put("thresholds", thresholds);
		input.put("subscriberManagerIP", "127.0.0.1");
		return input;
	}

	/**
	 * The topology roots with only the children of the master device (found by the field).
	 */
	private static JsonNode onlyMaster(JsonNode roots, String field, int masterId) {
		// Changes the given tree in place and returns it.
		for (JsonNode root : roots) {
			ArrayNode children = MAPPER.createArrayNode();
			for (JsonNode child : root.get("children")) {
				if (child.get(field).getIntValue() == masterId) {
					children.add(child);
				}
			}
			((ObjectNode) root).put("children", children);
		}
		return roots;
	}

	/**
	 * Waits (at most 10 s) for the custom parameter options that setting a master device copies
	 * from the collection database in the background (the mobile device types come second).
	 */
	protected static void awaitCustomParameters(int remoteId) throws InterruptedException {
		// At most 100 checks 100 ms apart, about 10 s; on timeout it returns quietly and the
		// caller's assertions fail instead.
		for (int i = 0; i < 100 && rows("select ID from mobile_param_data where remote_db_id = ? and ID = ? and "
				+ "custom_param_id = 'mobile_device_type'", remoteId, PHONE).isEmpty(); i++) {
			Thread.sleep(100);
		}
	}

	/**
	 * Runs a Quartz job once, now, as the scheduler runs it: the job detail's data reach the job
	 * through the context. The jobs find their beans through ReportingServlet.getContext(), which
	 * the servlet's init sets in the web application.
	 */
	protected static void runJob(Job job, JobDetail detail) throws Exception {
		// Set on every run because, outside the web application, no servlet init sets it.
		ReportingServlet.setContext(context());
		Date now = new Date();
		// A one-shot trigger named after the job, so the context reports the job's own name and
		// group.
		SimpleTrigger trigger = new SimpleTrigger(detail.getName(), detail.getGroup(), now);
		// Quartz 1 constructors: no scheduler or calendar, not recovering, fired and scheduled
		// now, no previous or next fire time.
		job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail, trigger, null, false, now, now, null,
				null), job));
	}

	/**
	 * A response's result as the JSON tree RESTEasy writes.
	 */
	protected static JsonNode result(Response response) throws Exception {
		assertEquals(response.getError(), 200, response.getResultCode());
		// Round trip through the mapper, so tests read the same JSON tree a client would.
		return MAPPER.readTree(MAPPER.writeValueAsString(response.getResult()));
	}

	/**
	 * Deletes the rows of a network (its row as read before it was deleted) that deleting a network
	 * leaves: its devices, device types, zones, packages, filters, views, interfaces and
	 * thresholds, the services of its service trees, the devices of its topology group and its
	 * visibility package.
	 */
	protected static void dropNetworkRows(Map<String, Object> network) {
		// Uses the row read before deletion, because the network row itself is gone by now.
		Object id = network.get("id");
		update("delete from topology_group_details where topology_group_id = ?", network.get("topology_group_id"));
		update("delete from interface_topology_group_details where interface_topology_group_id = ?",
				network.get("interface_topology_group_id"));
		// Both trees in one statement; a null custom tree id leaves just the default tree matched.
		update("delete from network_service_tree where device_service_tree_id in (?, ?)",
				network.get("custom_service_tree_id"), network.get("default_service_tree_id"));
		for (String table : new String[] { "network_device_item", "network_device_type", "network_zone",
				"network_package", "network_report_filter", "network_topology_view", "network_device_interface",
				"threshold_details" }) {
			update("delete from " + table + " where network_id = ?", id);
		}
		// These rows are found through visibility_rights_filter, so they go before it.
		for (String table : new String[] { "topic_visibility_filter", "package_visibility_filter",
				"user_visibility_rights" }) {
			update("delete from " + table + " where VisibilityID in (select ID from visibility_rights_filter "
					+ "where NetworkID = ?)", id);
		}
		update("delete from visibility_rights_filter where NetworkID = ?", id);
	}

	/**
	 * Deletes the networks of the remote database through the network job (forced) and the rows
	 * that job leaves, the devices with everything the master device and discovery jobs wrote, the
	 * copied INI and custom parameter rows, the registration and the test device's collection rows.
	 */
	protected static void dropRemote(int remoteId) {
		String token = login();
		// Rows are read before deletion so that dropNetworkRows can still use the tree, group and
		// visibility ids.
		for (Map<String, Object> network : rows("select * from network where remote_db_id = ?", remoteId)) {
			// Force 1 also removes reports; the result is ignored, and leftovers go through
			// dropNetworkRows.
			wizard().deleteNetwork(token, (Integer) network.get("id"), 1);
			dropNetworkRows(network);
		}
		for (Map<String, Object> device : rows("select id from device where remote_db_id = ?", remoteId)) {
			Object id = device.get("id");
			// Tree rows are found through the mapping tables, so they go before the mappings.
			update("delete from service_tree where device_service_tree_id in (select id from "
					+ "device_service_tree_mapping where device_id = ?)", id);
			update("delete from application_tree where device_application_tree_id in (select id from "
					+ "device_service_tree_mapping where device_id = ?)", id);
			update("delete from network_service_tree where device_service_tree_id in (select id from "
					+ "network_device_service_tree_mapping where device_id = ?)", id);
			update("delete from network_device_service_tree_mapping where device_id = ?", id);
			for (String table : new String[] { "device_service_tree_mapping", "packages", "zones", "device_interface",
					"device_cmts", "device_physical_link" }) {
				update("delete from " + table + " where device_id = ?", id);
			}
			update("delete from device_vrf_details where device_Id = ?", id);
			// Device row last, after every row that names it.
			update("delete from device where id = ?", id);
		}
		update("delete from local_ini_values where remote_db_id = ?", remoteId);
		update("delete from local_nf_ini_values where remote_db_id = ?", remoteId);
		update("delete from mobile_param_data where remote_db_id = ?", remoteId);
		// Registration after everything that refers to its id.
		update("delete from remote_db_param where id = ?", remoteId);
		// Removed by address, whichever remote database wrote them.
		update("delete from insight_remote.INI_VALUES where SE_IP = ?", SCE_IP);
		update("delete from insight_remote.NF_INI_VALUES where NF_IP = ?", ASR_IP);
		update("delete from insight_remote.meid_devicetype where DEVICE_TYPE = ?", PHONE);
		update("delete from insight_remote.IMEI_DEVICETYPE where DEVICE_TYPE = ?", PHONE);
	}
}
