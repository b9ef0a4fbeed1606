package com.cisco.insight.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.cisco.insight.requestprocessor.services.impl.networkwizard.NetworkWizardRestService;

import org.junit.After;
import org.junit.Test;

/**
 * Setting the master device of a new network: its INI rows are copied from the collection
 * database, its default service tree (SCE) or application tree (ASR1K), packages and zones are
 * built, and the custom parameter options are copied.
 */
public class MasterDeviceJobTest extends NetworkTestSupport {

	private int sceRemoteId;
	private int asrRemoteId;

	/**
	 * Deletes what the test made.
	 */
	@After
	public void drop() {
		dropRemote(sceRemoteId);
		dropRemote(asrRemoteId);
		// PHONE rows are deleted again here in case an assertion failed before the test removed
		// them.
		update("delete from insight_remote.RPT_TOP_APN where APN = ?", PHONE);
		update("delete from insight_remote.RPT_TOP_USER_LOCATION where USER_LOCATION = ?", PHONE);
	}

	/**
	 * An SCE master brings its 17 INI rows, a tree of four services rooted at the default service,
	 * two packages (the default one colored by PACKAGE_DEFAULT_COLOR), two zones and the custom
	 * parameter options (mobile device types, APNs and user locations); an ASR1K master brings its
	 * application tree of two categories down to two applications, which it keeps when it is set
	 * again after its application rows are gone (that call fails); an unknown device gives 1511
	 * and no device 1802.
	 */
	@Test
	public void setSceAndAsrMasterDevices() throws Exception {
		String token = login();
		NetworkWizardRestService wizard = wizard();
		sceRemoteId = createRemote(token, "netTestMasterSce", 1);
		// Gives the option copy an APN and a user location with the PHONE value to find.
		update("insert into insight_remote.RPT_TOP_APN (APN) values (?)", PHONE);
		update("insert into insight_remote.RPT_TOP_USER_LOCATION (USER_LOCATION) values (?)", PHONE);
		int sce = deviceId(sceRemoteId, SCE_IP);
		assertEquals(200, wizard.setMasterDevice(token, 0, "{\"deviceID\":" + sce + "}").getResultCode());
		assertEquals(17L, rows("select count(*) n from local_ini_values where remote_db_id = ? and se_ip = ?",
				sceRemoteId, SCE_IP).get(0).get("n"));
		String tree = "select s.name, s.service_id, s.parent_id from service_tree s join device_service_tree_mapping m "
				+ "on s.device_service_tree_id = m.id where m.device_id = ? and m.is_default_id = 1 order by s.service_id";
		assertEquals("[{name=Default Service, service_id=0, parent_id=-1}, {name=Browsing, service_id=1, parent_id=0}, "
				+ "{name=Email, service_id=2, parent_id=0}, {name=HTTP, service_id=3, parent_id=1}]",
				rows(tree, sce).toString());
		assertEquals("[{package_name=Default Package, package_id=0}, {package_name=Gold, package_id=1}]",
				rows("select package_name, package_id from packages where device_id = ? order by package_id", sce)
						.toString());
		assertEquals("#C7C7C7", rows("select color_code from packages where device_id = ? and package_id = 0", sce)
				.get(0).get("color_code"));
		assertEquals("[{zone_name=Default Zone}, {zone_name=North}]",
				rows("select zone_name from zones where device_id = ? order by zone_id", sce).toString());
		String options = "select custom_param_id from mobile_param_data where remote_db_id = ? and ID = ? order by "
				+ "custom_param_id";
		// The options are copied in the background: polled every 100 ms, at most 100 times (10 s),
		// until the four are there.
		for (int i = 0; i < 100 && rows(options, sceRemoteId, PHONE).size() < 4; i++) {
			Thread.sleep(100);
		}
		assertEquals("[{custom_param_id=mobile_apn}, {custom_param_id=mobile_device_type}, "
				+ "{custom_param_id=mobile_device_user_location}, {custom_param_id=mobile_manufacturer}]",
				rows(options, sceRemoteId, PHONE).toString());
		// Removed once the SCE checks pass; drop() deletes them again if the test fails first.
		update("delete from insight_remote.RPT_TOP_APN where APN = ?", PHONE);
		update("delete from insight_remote.RPT_TOP_USER_LOCATION where USER_LOCATION = ?", PHONE);

		asrRemoteId = createRemote(token, "netTestMasterAsr", 2);
		int asr = deviceId(asrRemoteId, ASR_IP);
		assertEquals(200, wizard.setMasterDevice(token, 0, "{\"deviceID\":" + asr + "}").getResultCode());
		assertEquals(20L, rows("select count(*) n from local_nf_ini_values where remote_db_id = ?", asrRemoteId).get(0)
				.get("n"));
		// MySQL FIELD orders the node types 114, 115, 116, 111 as listed, with the label breaking
		// ties.
		assertEquals("[{node_type=114, label=Browsing}, {node_type=114, label=Email}, {node_type=115, label=Mail}, "
				+ "{node_type=115, label=Web}, {node_type=116, label=HTTP Group}, {node_type=116, label=Mail Group}, "
				+ "{node_type=111, label=http}, {node_type=111, label=smtp}]", rows("select a.node_type, a.label from "
				+ "application_tree a join device_service_tree_mapping m on a.device_application_tree_id = m.id where "
				+ "m.device_id = ? order by field(a.node_type, 114, 115, 116, 111), a.label", asr).toString());
		assertEquals(1, rows("select encrypted from application_tree a join device_service_tree_mapping m on "
				+ "a.device_application_tree_id = m.id where m.device_id = ? and a.label = 'smtp'", asr).get(0)
				.get("encrypted"));
		// The ASR master's option copy is awaited before its rows are removed and the master is
		// set again.
		awaitCustomParameters(asrRemoteId);
		// Range 111 to 119 covers every node type of the tree above.
		update("delete from insight_remote.NF_INI_VALUES where NF_IP = ? and VALUE_TYPE between 111 and 119", ASR_IP);
		assertNotEquals(200, wizard.setMasterDevice(token, 0, "{\"deviceID\":" + asr + "}").getResultCode());
		// Eight rows, the same tree as before, so the failed call left the existing tree in place.
		assertEquals(8L, rows("select count(*) n from application_tree a join device_service_tree_mapping m on "
				+ "a.device_application_tree_id = m.id where m.device_id = ?", asr).get(0).get("n"));

		// Unknown device id gives 1511; an empty body gives 1802.
		assertEquals(1511, wizard.setMasterDevice(token, 0, "{\"deviceID\":-1}").getResultCode());
		assertEquals(1802, wizard.setMasterDevice(token, 0, "").getResultCode());
	}
}
