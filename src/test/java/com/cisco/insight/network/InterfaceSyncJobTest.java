package com.cisco.insight.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.networktopology.common.InterfaceSyncScheduledJob;
import com.cisco.insight.requestprocessor.services.impl.settings.SettingsRestService;

import java.util.TreeSet;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Test;
import org.quartz.JobDetail;

/**
 * The interface sync of an ASR1K remote database (InterfaceSyncScheduledJob, scheduled as
 * SyncDeviceInterface-id with the daily sync): the devices' interfaces are read from the INI rows,
 * the ones that carried traffic (RPT_USAGE_NF) are marked monitored, and new ones are added to
 * the interface topology of the networks.
 */
public class InterfaceSyncJobTest extends NetworkTestSupport {

	/** A second ASR1K device of the remote database. */
	private static final String ASR2_IP = "10.214.0.2";

	private int remoteId;

	/**
	 * Deletes what the test made.
	 */
	@After
	public void drop() {
		update("delete from insight_remote.RPT_USAGE_NF where NF_HEAD_SOURCE_ID = ?", ASR_NUMERIC_IP);
		update("delete from insight_remote.NF_INI_VALUES where NF_IP = ?", ASR2_IP);
		dropRemote(remoteId);
	}

	/**
	 * An interface added to the device's INI rows becomes two device interfaces (in and out) and
	 * an interface of the network; the interface that carried traffic in is monitored; the sync
	 * time of the remote database is stamped.
	 */
	@Test
	public void newAndMonitoredInterfaces() throws Exception {
		String token = login();
		remoteId = createRemote(token, "netTestInterfaces", 2);
		int device = deviceId(remoteId, ASR_IP);
		int network = createNetwork(token, "netTestInterfacesNet", remoteId, device, 2);
		update("insert into insight_remote.NF_INI_VALUES (TIME_STAMP, NF_IP, VALUE_TYPE, VALUE_KEY, VALUE) values "
				+ "(now(), ?, 101, 'GigabitEthernet0/0/3', '3')", ASR_IP);
		update("insert into insight_remote.RPT_USAGE_NF (NF_HEAD_TIME_STAMP, NF_HEAD_SOURCE_ID, NF_INGRESS_IF, "
				+ "NF_EGRESS_IF, NF_FLOW_DIRECTION) values (now(), ?, 1, 2, 0)", ASR_NUMERIC_IP);

		syncInterfaces();

		assertEquals("[{direction=0}, {direction=1}]", rows("select direction from device_interface where device_id = ? "
				+ "and interface_id = 3 and label = 'GigabitEthernet0/0/3' order by direction", device).toString());
		assertEquals(true, rows("select monitored from device_interface where device_id = ? and interface_id = 1 and "
				+ "direction = 0", device).get(0).get("monitored"));
		assertEquals(1, rows("select id from network_device_interface where network_id = ? and device_id = ? and "
				+ "interface_id = 3", network, device).size());
		assertTrue((Long) rows("select interfaces_last_sync_at from remote_db_param where id = ?", remoteId).get(0)
				.get("interfaces_last_sync_at") > 0);
	}

	/**
	 * Two devices whose ids and interface ids concatenate alike (interface 21 of device d, interface
	 * 1 of device d * 10 + 2) in one network: the saved network keeps each interface with its own
	 * colour, and reads both back, in the interface topology and under the devices.
	 */
	@Test
	public void interfacesOfDevicesWithConcatenatingIds() throws Exception {
		String token = login();
		remoteId = createRemote(token, "netTestInterfaceKeys", 2);
		int device = deviceId(remoteId, ASR_IP);
		update("alter table device auto_increment = " + (device * 10 + 2));
		String sql = "insert into insight_remote.NF_INI_VALUES (TIME_STAMP, NF_IP, VALUE_TYPE, VALUE_KEY, VALUE) "
				+ "values (now(), ?, ?, ?, ?)";
		update(sql, ASR_IP, 101, "GigabitEthernet0/0/21", "21");
		update(sql, ASR2_IP, 5, ASR2_IP, "");
		update(sql, ASR2_IP, 101, "GigabitEthernet0/0/1", "1");
		((SettingsRestService) bean("settingsWebService")).discoverDevices(token, remoteId);
		int device2 = deviceId(remoteId, ASR2_IP);
		assertEquals(device * 10 + 2, device2);

		ObjectNode input = networkInput(token, "netTestInterfaceKeysNet", remoteId, device, 2);
		JsonNode topology = result(wizard().getTopology(token, 0, remoteId, "netTestInterfaceKeysNet"));
		for (JsonNode type : topology.get("devices")) {
			for (JsonNode child : type.get("children")) {
				if (child.get("deviceID").getIntValue() == device2) {
					((ObjectNode) child).put("selected", true);
					((ArrayNode) input.get("devices").get(0).get("children")).add(child);
				}
			}
		}
		input.put("topology", topology.get("topology"));
		input.put("interfaceTopology", topology.get("interfaceTopology"));
		TreeSet<String> sent = new TreeSet<String>();
		for (JsonNode node : topology.get("interfaceTopology").get(0).get("children")) {
			((ObjectNode) node).put("color", "#0000" + (10 + sent.size()));
			sent.add(node.get("deviceID") + " " + node.get("label").getTextValue() + " " + node.get("color"));
		}
		assertEquals(4, sent.size());
		int network = (Integer) wizard().createOrSaveNetwork(token, MAPPER.writeValueAsString(input)).getResult();

		TreeSet<String> read = new TreeSet<String>();
		JsonNode saved = result(wizard().getTopology(token, network, remoteId, "netTestInterfaceKeysNet"));
		for (JsonNode node : saved.get("interfaceTopology").get(0).get("children")) {
			read.add(node.get("deviceID") + " " + node.get("label").getTextValue() + " " + node.get("color"));
		}
		assertEquals(sent, read);
		read.clear();
		for (JsonNode type : saved.get("devices")) {
			for (JsonNode child : type.get("children")) {
				for (JsonNode node : child.get("interfaces")) {
					read.add(node.get("deviceID") + " " + node.get("label").getTextValue() + " " + node.get("color"));
				}
			}
		}
		assertEquals(sent, read);
	}

	/**
	 * Interface 11 of device d and interface 1 of device "1" + d concatenate alike with the
	 * direction ("11" + d + "0"): the interface sync adds the second device's new interface in both
	 * directions and leaves the stored interface of the first device as it was.
	 */
	@Test
	public void newInterfaceOfDeviceWithConcatenatingIds() throws Exception {
		String token = login();
		remoteId = createRemote(token, "netTestDeviceInterfaceKeys", 2);
		int device = deviceId(remoteId, ASR_IP);
		int device2 = Integer.parseInt("1" + device);
		update("alter table device auto_increment = " + device2);
		String sql = "insert into insight_remote.NF_INI_VALUES (TIME_STAMP, NF_IP, VALUE_TYPE, VALUE_KEY, VALUE) "
				+ "values (now(), ?, ?, ?, ?)";
		update(sql, ASR_IP, 101, "GigabitEthernet0/0/11", "11");
		update(sql, ASR2_IP, 5, ASR2_IP, "");
		((SettingsRestService) bean("settingsWebService")).discoverDevices(token, remoteId);
		assertEquals(device2, deviceId(remoteId, ASR2_IP));
		update(sql, ASR2_IP, 101, "GigabitEthernet0/0/1", "1");

		syncInterfaces();

		assertEquals("[{direction=0}, {direction=1}]", rows("select direction from device_interface where device_id = ? "
				+ "and interface_id = 1 and label = 'GigabitEthernet0/0/1' order by direction", device2).toString());
		assertEquals("[{direction=0}, {direction=1}]", rows("select direction from device_interface where device_id = ? "
				+ "and interface_id = 11 and label = 'GigabitEthernet0/0/11' order by direction", device).toString());
	}

	/**
	 * Runs the interface sync job of the test's remote database, as the scheduler would.
	 */
	private void syncInterfaces() throws Exception {
		JobDetail detail = new JobDetail("SyncDeviceInterface-" + remoteId, "SyncServiceTask",
				InterfaceSyncScheduledJob.class);
		detail.getJobDataMap().put("remote_db_id", remoteId);
		runJob(new InterfaceSyncScheduledJob(), detail);
	}
}
