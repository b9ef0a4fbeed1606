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
 * rows, list, read, add and delete devices, device families, sync the interfaces of devices.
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
	 * Syncing the interfaces of an ASR1K remote database reads the interfaces of its devices from
	 * the INI rows and the ones that carried traffic from RPT_USAGE_NF, in the background.
	 */
	@Test
	public void syncInterfaces() throws Exception {
		String token = login();
		remoteUpdate("insert into NF_INI_VALUES (TIME_STAMP, NF_IP, VALUE_TYPE, VALUE_KEY, VALUE) values "
				+ "(now(), '10.82.4.1', 5, '10.82.4.1', ''), (now(), '10.82.4.1', 101, 'Gi0/0/0', '1'), "
				+ "(now(), '10.82.4.1', 102, 'settingsTest uplink', '1'), (now(), '10.82.4.1', 101, 'Gi0/0/1', '2')");
		remoteUpdate("insert into RPT_USAGE_NF values (now(), ?, 1, 2, 0)", 10L * 16777216 + 82 * 65536 + 4 * 256 + 1);
		int device = 0;
		List<Integer> ids = new ArrayList<Integer>();
		try {
			int db = (Integer) settings.saveRemoteDatabase(token, remoteDatabaseJson("settingsTestInterfaces", remotePort(),
					2, true)).getResult();
			for (Device found : ((DeviceListContainer) settings.discoverDevices(token, db).getResult()).getDevices()) {
				device = found.getDeviceIP().equals("10.82.4.1") ? found.getDeviceID() : device;
				ids.add(found.getDeviceID());
			}
			assertEquals(200, settings.syncInterfaces(token, db).getResultCode());
			for (int i = 0; i < 60 && (Long) rows("select interfaces_last_sync_at from remote_db_param where id = ?", db)
					.get(0).get("interfaces_last_sync_at") == 0; i++) {
				Thread.sleep(500);
			}
			List<Map<String, Object>> interfaces = rows("select label, description, monitored from device_interface "
					+ "where device_id = ? order by interface_id, direction", device);
			assertEquals(4, interfaces.size());
			assertEquals("settingsTest uplink", interfaces.get(0).get("description"));
			assertEquals(true, interfaces.get(0).get("monitored"));
			assertEquals("Gi0/0/1", interfaces.get(3).get("label"));
			assertEquals(1, settings.deleteRemoteDatabase(token, db).getResult());
		} finally {
			// deleting a device leaves its interfaces
			for (int id : ids) {
				update("delete from device_interface where device_id = ?", id);
			}
			update("delete from device where remote_db_id in (select id from remote_db_param where name = 'settingsTestInterfaces')");
			update("delete from remote_db_param where name = 'settingsTestInterfaces'");
			remoteUpdate("delete from NF_INI_VALUES where NF_IP = '10.82.4.1'");
			remoteUpdate("delete from RPT_USAGE_NF where NF_HEAD_SOURCE_ID = ?", 10L * 16777216 + 82 * 65536 + 4 * 256 + 1);
		}
	}
}
