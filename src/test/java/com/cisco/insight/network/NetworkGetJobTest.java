package com.cisco.insight.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.entities.ReportWizardNetworkTabContainer;
import com.cisco.insight.requestprocessor.services.impl.networkwizard.NetworkWizardRestService;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.NetworkContainer;
import com.cisco.insight.webentities.RemoteDatabaseContainer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The networks list, one network and the remote databases of a network (with its master device).
 */
public class NetworkGetJobTest extends NetworkTestSupport {

	private static int remoteId;
	private static int deviceId;
	private static int networkId;

	/**
	 * An SCE network on the stand-in collection database.
	 */
	@BeforeClass
	public static void createNetwork() throws Exception {
		String token = login();
		remoteId = createRemote(token, "netTestGet", 1);
		deviceId = deviceId(remoteId, SCE_IP);
		networkId = createNetwork(token, "netTestGetNet", remoteId, deviceId, 1);
	}

	/**
	 * Deletes what the tests made.
	 */
	@AfterClass
	public static void drop() {
		// Also deletes the network, since dropRemote force-deletes every network of the remote
		// database before its devices.
		dropRemote(remoteId);
	}

	/**
	 * The new network is in the list, is read back with its subscriber manager, and its remote
	 * database and master device are selected; an unknown network gives 1510.
	 */
	@Test
	public void listGetAndRemoteDatabases() {
		String token = login();
		NetworkWizardRestService wizard = wizard();
		boolean listed = false;
		for (Network network : ((ReportWizardNetworkTabContainer) wizard.getNetworks(token).getResult()).getNetworks()) {
			// Scans the whole list: one matching entry is enough, and its device family must be
			// SCE (1) as created.
			listed |= network.getNetworkID() == networkId && network.getDeviceFamily() == 1;
		}
		assertTrue(listed);

		Network network = ((NetworkContainer) wizard.getNetwork(token, networkId).getResult()).getNetwork();
		assertEquals("netTestGetNet", network.getLabel());
		assertEquals("127.0.0.1", network.getSubscriberManagerIP());

		RemoteDatabaseContainer remotes = (RemoteDatabaseContainer) wizard.getRemoteDatabases(token, networkId).getResult();
		assertEquals(remoteId, remotes.getSelectedRemoteDatabaseID());
		assertEquals(deviceId, remotes.getMasterDevice().getDeviceID());
		assertTrue(remotes.getMasterDevice().isMaster());

		// No network has id -1.
		assertEquals(1510, wizard.getNetwork(token, -1).getResultCode());
	}
}
