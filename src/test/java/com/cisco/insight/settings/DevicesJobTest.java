package com.cisco.insight.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.requestprocessor.services.impl.settings.SettingsRestService;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceContainer;
import com.cisco.insight.webentities.DeviceFamily;
import com.cisco.insight.webentities.DeviceFamilyContainer;
import com.cisco.insight.webentities.DeviceListContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The devices job: discover the devices and physical links of a remote database from its INI
 * rows (with the aggregation interval of ASR1K devices), list, read, add and delete devices, device
 * families.
 */
public class DevicesJobTest extends SettingsTestSupport {

	private final SettingsRestService settings = bean("settingsWebService");

	/**
	 * Discovery finds the SCE device with its two links; a device added by hand gets its links, a
	 * second one with the same IP gives 1138, and a deleted device is gone (1511 when read).
	 */
	@Test
	public void discoverListAddAndDeleteDevices() throws Exception {
		String token = login();
		remoteUpdate("insert into INI_VALUES (TIME_STAMP, SE_IP, VALUE_TYPE, VALUE_KEY, VALUE, END_TIME) values "
				+ "(now(), '10.82.2.1', 5, '10.82.2.1', '', now()), (now(), '10.82.2.1', 18, 'link', '0', now()), "
				+ "(now(), '10.82.2.1', 18, 'link', '1', now())");
		List<Integer> ids = new ArrayList<Integer>();
		try {
			int db = (Integer) settings.saveRemoteDatabase(token, remoteDatabaseJson("settingsTestDevices", remotePort(), 1,
					true)).getResult();
			DeviceListContainer discovered = (DeviceListContainer) settings.discoverDevices(token, db).getResult();
			Map<String, Device> devices = new HashMap<String, Device>();
			for (Device device : discovered.getDevices()) {
				devices.put(device.getDeviceIP(), device);
				ids.add(device.getDeviceID());
			}
			Device sce = devices.get("10.82.2.1");
			assertEquals(2, sce.getNoOfLinks());
			assertEquals("SCE8000", sce.getDeviceTypeLabel());
			assertEquals(2, rows("select id from device_physical_link where device_id = ?", sce.getDeviceID()).size());
			assertEquals(discovered.getDevices().size(),
					((DeviceListContainer) settings.getDevices(token, db).getResult()).getDevices().size());

			String json = "{\"label\":\"settingsTestDevice\",\"deviceIP\":\"10.82.2.9\",\"deviceTypeID\":1,"
					+ "\"remoteDatabaseID\":" + db + ",\"managed\":true,\"deviceFamily\":1,\"noOfLinks\":3}";
			int id = (Integer) settings.saveDevice(token, json).getResult();
			ids.add(id);
			Device added = ((DeviceContainer) settings.getDevice(token, id).getResult()).getDevice();
			assertEquals("settingsTestDevice", added.getLabel());
			assertEquals(3, added.getNoOfLinks());
			assertEquals(1138, settings.saveDevice(token, json).getResultCode());
			assertEquals(1, settings.deleteDevice(token, id).getResult());
			assertTrue(rows("select id from device where id = ?", id).isEmpty());
			assertEquals(1511, settings.getDevice(token, id).getResultCode());

			DeviceFamily sceFamily = ((DeviceFamilyContainer) settings.getDeviceFamily(token, 1).getResult())
					.getDeviceFamilies().get(0);
			assertEquals("SCE", sceFamily.getLabel());
			assertEquals("SCE8000", sceFamily.getDeviceModels().get(0).getLabel());

			assertEquals(1, settings.deleteRemoteDatabase(token, db).getResult());
			assertTrue(rows("select id from device where remote_db_id = ?", db).isEmpty());
		} finally {
			// deleting a device leaves its physical links
			for (int id : ids) {
				update("delete from device_physical_link where device_id = ?", id);
			}
			update("delete from device where remote_db_id in (select id from remote_db_param where name = 'settingsTestDevices')");
			update("delete from remote_db_param where name = 'settingsTestDevices'");
			remoteUpdate("delete from INI_VALUES where SE_IP = '10.82.2.1'");
		}
	}

	/**
	 * Discovering an ASR1K device stores its aggregation interval: the longest of its flows in
	 * RPT_USAGE_NF (end minus start sysUpTime, in ms) in seconds, rounded; the device's address has
	 * a first octet of 128 or more.
	 */
	@Test
	public void discoverAsrAggregationInterval() throws Exception {
		String token = login();
		long ip = 192L * 16777216 + 82 * 65536 + 4 * 256 + 1;
		remoteUpdate("insert into NF_INI_VALUES (TIME_STAMP, NF_IP, VALUE_TYPE, VALUE_KEY, VALUE) values "
				+ "(now(), '192.82.4.1', 5, '192.82.4.1', '')");
		remoteUpdate("insert into RPT_USAGE_NF (NF_HEAD_TIME_STAMP, NF_HEAD_SOURCE_ID, NF_FLOW_START_SYSUP_TIME, "
				+ "NF_FLOW_END_SYSUP_TIME) values (now(), ?, 1000, 61000), (now(), ?, 5000, 305500)", ip, ip);
		try {
			settings.saveRemoteDatabase(token, remoteDatabaseJson("settingsTestAggregation", remotePort(), 2, false));
			int db = (Integer) rows("select id from remote_db_param where name = 'settingsTestAggregation'").get(0)
					.get("id");
			settings.discoverDevices(token, db);
			assertEquals(301, rows("select aggregation_interval from device where remote_db_id = ?", db).get(0)
					.get("aggregation_interval"));
		} finally {
			update("delete from device where remote_db_id in (select id from remote_db_param where name = "
					+ "'settingsTestAggregation')");
			update("delete from remote_db_param where name = 'settingsTestAggregation'");
			remoteUpdate("delete from NF_INI_VALUES where NF_IP = '192.82.4.1'");
			remoteUpdate("delete from RPT_USAGE_NF where NF_HEAD_SOURCE_ID = ?", ip);
		}
	}
}
