package com.cisco.insight.network;

import static org.junit.Assert.assertEquals;

import com.cisco.insight.networktopology.common.ScheduledJob;

import org.junit.After;
import org.junit.Test;
import org.quartz.JobDetail;

/**
 * The daily sync of a remote database (ScheduledJob, scheduled as SyncRemoteDB-id when the remote
 * database synchronizes automatically): the master devices of its networks are set again, which
 * copies their INI rows anew and passes new services on to the networks.
 */
public class RemoteSyncJobTest extends NetworkTestSupport {

	private int remoteId;

	/**
	 * Deletes what the test made.
	 */
	@After
	public void drop() {
		dropRemote(remoteId);
	}

	/**
	 * A service added to the master's INI rows after the network was made appears in the local INI
	 * copy, in the device's service tree and in the network's default service tree, and the
	 * custom parameter options are copied again.
	 */
	@Test
	public void newServiceReachesTheNetwork() throws Exception {
		String token = login();
		remoteId = createRemote(token, "netTestSync", 1);
		int master = deviceId(remoteId, SCE_IP);
		int network = createNetwork(token, "netTestSyncNet", remoteId, master, 1);
		// Video, service id 4, under Default Service, written after the network was saved.
		update("insert into insight_remote.INI_VALUES (TIME_STAMP, SE_IP, VALUE_TYPE, VALUE_KEY, VALUE) values "
				+ "(now(), ?, 1, 'Video', '4'), (now(), ?, 17, 'Video_!_Default Service', '')", SCE_IP, SCE_IP);

		// Cleared so the wait below proves the sync job copies the options again.
		update("delete from mobile_param_data where remote_db_id = ?", remoteId);
		// The name and group the scheduler uses; the job reads the remote database from
		// remote_db_id.
		JobDetail detail = new JobDetail("SyncRemoteDB-" + remoteId, "SyncServiceTask", ScheduledJob.class);
		detail.getJobDataMap().put("remote_db_id", remoteId);
		runJob(new ScheduledJob(), detail);

		// 17 original INI rows plus the 2 Video rows.
		assertEquals(19L, rows("select count(*) n from local_ini_values where remote_db_id = ? and se_ip = ?", remoteId,
				SCE_IP).get(0).get("n"));
		// Parent 0 is Default Service, the VALUE of its row.
		assertEquals(0, rows("select s.parent_id from service_tree s join device_service_tree_mapping m on "
				+ "s.device_service_tree_id = m.id where m.device_id = ? and s.name = 'Video'", master).get(0)
				.get("parent_id"));
		// The service id is the VALUE of the Video row.
		assertEquals(4, rows("select t.service_id from network_service_tree t join network n on "
				+ "t.device_service_tree_id = n.default_service_tree_id where n.id = ? and t.name = 'Video'", network)
				.get(0).get("service_id"));
		awaitCustomParameters(remoteId);
		// One option row per custom parameter for the test device type.
		assertEquals("[{custom_param_id=mobile_device_type}, {custom_param_id=mobile_manufacturer}]", rows("select "
				+ "custom_param_id from mobile_param_data where remote_db_id = ? and ID = ? order by custom_param_id",
				remoteId, PHONE).toString());
	}
}
