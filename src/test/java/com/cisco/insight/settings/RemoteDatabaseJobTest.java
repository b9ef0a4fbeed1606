package com.cisco.insight.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.reporting.scheduler.impl.SchedulerInitializer;
import com.cisco.insight.requestprocessor.services.impl.settings.SettingsRestService;
import com.cisco.insight.webentities.RemoteDBTestContainer;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.RemoteDatabaseContainer;
import com.cisco.insight.webentities.Response;

import org.junit.Test;
import org.quartz.Trigger;

/**
 * The remote databases job: test, save (with its daily sync schedule), list, get and delete a
 * registration of the stand-in collection database; one that does not answer is saved as down.
 */
public class RemoteDatabaseJobTest extends SettingsTestSupport {

	private static final String DEVICE = "10.82.1.1";

	private final SettingsRestService settings = bean("settingsWebService");

	/**
	 * The stand-in answers (its INI table has rows), is saved with auto sync and gets its Quartz
	 * job, is listed and read back, and is deleted with its job; a port where nothing listens
	 * fails the test with 1700 and is stored with status down.
	 */
	@Test
	public void testSaveListGetAndDelete() throws Exception {
		String token = login();
		remoteUpdate("insert into INI_VALUES (TIME_STAMP, SE_IP, VALUE_TYPE, VALUE_KEY, VALUE, END_TIME) "
				+ "values (now(), ?, 5, ?, '', now())", DEVICE, DEVICE);
		try {
			String json = remoteDatabaseJson("settingsTestRemote", remotePort(), 1, true);
			assertTrue(((RemoteDBTestContainer) settings.testRemoteDatabase(token, json).getResult()).isSuccess());
			Response response = settings.saveRemoteDatabase(token, json);
			assertEquals(200, response.getResultCode());
			int id = (Integer) response.getResult();
			assertEquals(true, rows("select status from remote_db_param where id = ?", id).get(0).get("status"));
			// The sync job is named "SyncRemoteDB-" plus the row id, in group "SyncServiceTask".
			assertNotNull(SchedulerInitializer.getJob("SyncRemoteDB-" + id, "SyncServiceTask"));
			// Saving the same JSON again gives 1137.
			assertEquals(1137, settings.saveRemoteDatabase(token, json).getResultCode());

			boolean listed = false;
			for (RemoteDatabase database : ((RemoteDatabaseContainer) settings.getRemoteDatabases(token).getResult())
					.getRemoteDatabases()) {
				// Set if any listed entry has this id and status up.
				listed |= database.getDatabaseID() == id && database.isStatus();
			}
			assertTrue(listed);
			assertEquals("settingsTestRemote", ((RemoteDatabase) settings.getRemoteDatabase(token, id).getResult())
					.getLabel());

			assertEquals(1, settings.deleteRemoteDatabase(token, id).getResult());
			assertTrue(rows("select id from remote_db_param where id = ?", id).isEmpty());
			assertNull(SchedulerInitializer.getJob("SyncRemoteDB-" + id, "SyncServiceTask"));
			assertEquals(1108, settings.getRemoteDatabase(token, id).getResultCode());

			// Port 1 does not answer: the test gives 1700, yet the save still stores the row with
			// status down and answers -1.
			String down = remoteDatabaseJson("settingsTestRemoteDown", 1, 1, false);
			assertEquals(1700, settings.testRemoteDatabase(token, down).getResultCode());
			assertEquals(-1, settings.saveRemoteDatabase(token, down).getResult());
			assertEquals(false, rows("select status from remote_db_param where name = ?", "settingsTestRemoteDown")
					.get(0).get("status"));
		} finally {
			update("delete from remote_db_param where name like 'settingsTestRemote%'");
			remoteUpdate("delete from INI_VALUES where SE_IP = ?", DEVICE);
		}
	}

	/**
	 * A registration saved with auto sync and then saved again with auto sync off has its daily
	 * sync job paused.
	 */
	@Test
	public void testAutoSyncOffPausesSyncJob() throws Exception {
		String token = login();
		// Stays -1 when the save fails, so finally then skips the delete.
		int id = -1;
		try {
			String json = remoteDatabaseJson("settingsTestRemoteSync", remotePort(), 1, true);
			id = (Integer) settings.saveRemoteDatabase(token, json).getResult();
			assertEquals(Trigger.STATE_NORMAL, SchedulerInitializer.getTriggerState("SyncRemoteDB-" + id, "SyncServiceTask"));
			// Relies on the JSON holding "databaseID":-1 and "synchronizeAuto":true literally;
			// putting the id in makes the second save an edit of the saved row.
			assertEquals(200, settings.saveRemoteDatabase(token, json.replace("\"databaseID\":-1", "\"databaseID\":" + id)
					.replace("\"synchronizeAuto\":true", "\"synchronizeAuto\":false")).getResultCode());
			assertEquals(Trigger.STATE_PAUSED, SchedulerInitializer.getTriggerState("SyncRemoteDB-" + id, "SyncServiceTask"));
		} finally {
			if (id > 0) {
				// The delete also removes the sync job.
				settings.deleteRemoteDatabase(token, id);
			}
			update("delete from remote_db_param where name like 'settingsTestRemote%'");
		}
	}
}
