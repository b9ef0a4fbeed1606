package com.cisco.insight.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.networktopology.common.InterfaceSyncScheduledJob;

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

	private int remoteId;

	/**
	 * Deletes what the test made.
	 */
	@After
	public void drop() {
		// The traffic rows are keyed by the device's numeric IP, not by the remote database, so
		// dropRemote does not remove them.
		update("delete from insight_remote.RPT_USAGE_NF where NF_HEAD_SOURCE_ID = ?", ASR_NUMERIC_IP);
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
		// One INI row naming interface 3, which the sync must turn into new interfaces.
		update("insert into insight_remote.NF_INI_VALUES (TIME_STAMP, NF_IP, VALUE_TYPE, VALUE_KEY, VALUE) values "
				+ "(now(), ?, 101, 'GigabitEthernet0/0/3', '3')", ASR_IP);
		// A flow in on interface 1 and out on 2 with direction 0; it marks interface 1, direction
		// 0, as monitored.
		update("insert into insight_remote.RPT_USAGE_NF (NF_HEAD_TIME_STAMP, NF_HEAD_SOURCE_ID, NF_INGRESS_IF, "
				+ "NF_EGRESS_IF, NF_FLOW_DIRECTION) values (now(), ?, 1, 2, 0)", ASR_NUMERIC_IP);

		// Same job name and group as the scheduled job; the job finds its remote database through
		// remote_db_id in the data map.
		JobDetail detail = new JobDetail("SyncDeviceInterface-" + remoteId, "SyncServiceTask",
				InterfaceSyncScheduledJob.class);
		detail.getJobDataMap().put("remote_db_id", remoteId);
		runJob(new InterfaceSyncScheduledJob(), detail);

		assertEquals("[{direction=0}, {direction=1}]", rows("select direction from device_interface where device_id = ? "
				+ "and interface_id = 3 and label = 'GigabitEthernet0/0/3' order by direction", device).toString());
		assertEquals(true, rows("select monitored from device_interface where device_id = ? and interface_id = 1 and "
				+ "direction = 0", device).get(0).get("monitored"));
		assertEquals(1, rows("select id from network_device_interface where network_id = ? and device_id = ? and "
				+ "interface_id = 3", network, device).size());
		// Any positive stamp passes, since the sync time is not known.
		assertTrue((Long) rows("select interfaces_last_sync_at from remote_db_param where id = ?", remoteId).get(0)
				.get("interfaces_last_sync_at") > 0);
	}
}
