/*
 * Runs one scenario for a master device with no applications: it saves a remote database
 * configuration, looks it up by label, discovers its devices, retrieves one device by address,
 * makes it the master device and then requests the network application tree. The test passes when
 * that tree is null or when a SyncDeviceApplicationException is thrown, and fails on any other
 * exception except ConfigException, which is only printed. The configuration and network services
 * are taken once from ContextLoader's context. A finally block deletes the saved remote database
 * whenever its lookup succeeded, even if later steps fail.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBDeleteException;
import com.cisco.insight.config.exception.RemoteDBNetworkExistException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.networktopology.exception.NetworkDeleteException;
import com.cisco.insight.networktopology.exception.SyncDeviceApplicationException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.SeriesNodeContainer;

import java.sql.SQLException;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * This is the test class for a master device without applications
 */

public class NoApplicationExistTest {
	private static ApplicationContext applicationContext;
	private static NetworkService networkService;
	/**
	 * Package-private static field, held as the concrete ConfigService class rather than an
	 * interface.
	 */
	static ConfigService configMgr;

	@BeforeClass
	public static void oneTimeSetUp() {
		System.out.println("OneTimeSetupCalled");
		applicationContext = ContextLoader.getContext();
		networkService = (NetworkService) applicationContext.getBean("networkService");
		configMgr = (ConfigService) applicationContext.getBean("configMgr");
	}

	@AfterClass
	public static void oneTimeTearDown() throws SQLException {
		System.out.println("oneTimeTearDown");
		applicationContext = null;
		networkService = null;
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	/////////////////////////////////////////////////////////////////////////////////
	// TESTCASES FOR NO APPLICATION_EXIST****************************
	//
	////////////////////////////////////////////////////////////////////////////////

	@Test
	public void testASR_3_1_NoApplicationExistTest() throws NetworkDeleteException, NetworkNotFoundException,
			MissingConfigException, RemoteDBDeleteException, RemoteDBNotFoundException, ConfigException,
			RemoteDBNetworkExistException {
		RemoteDBDetails remDbDetails = null;
		try {
			RemoteDatabase remoteDatabaseObject = new RemoteDatabase();
			remoteDatabaseObject.setHost("172.16.108.132");
			// The label set here is the key the lookup after saving uses to find the new entry.
			remoteDatabaseObject.setLabel("ASR_RDB");
			remoteDatabaseObject.setPassword("password");
			remoteDatabaseObject.setSchema("avocado_cisco_v31");
			remoteDatabaseObject.setVersion("3.7.5");
			remoteDatabaseObject.setUserName("root");
			remoteDatabaseObject.setPort("3306");
			remoteDatabaseObject.setType(1);
			remoteDatabaseObject.setDescription("Testing");
			remoteDatabaseObject.setDeviceFamily(2);
			remoteDatabaseObject.setDatabaseID(-1);
			remoteDatabaseObject.setSynchronizationTime("17.00");
			remoteDatabaseObject.setSynchronizeAuto(true);
			remoteDatabaseObject.setInterfaceSyncDuration(1290249000);

			DeviceDetails deviceObject = null;
			Device masterDevice = new Device();

			// This inner try catches only ConfigException and prints it, so a configuration
			// failure ends the test without reaching an assertion.
			try {
				configMgr.saveRemoteDBDetails(remoteDatabaseObject);

				// Reads back the id assigned on save; once remDbDetails is set, the finally block
				// will delete the entry.
				remDbDetails = configMgr.getRemoteDBByName("ASR_RDB");
				configMgr.getSystemConfig(1);
				// Discovery on the new remote database has to run before retrieveDevice, which
				// looks up the device by address within that database id.
				configMgr.deviceDiscover(remDbDetails.getId());
				deviceObject = networkService.getDeviceBO()
						.retrieveDevice("10.10.10.113", remDbDetails.getId());

				// Only the label and id are copied into the web-layer Device handed to
				// setMasterDevice.
				masterDevice.setLabel(deviceObject.getLabel());
				masterDevice.setDeviceID(deviceObject.getId());

				// Network id 0 is used both here and in the tree request below.
				networkService.setMasterDevice(0, masterDevice);

				//Call to get network application tree details
				SeriesNodeContainer seriesNodeContainer = networkService.getNetworkApplicationTree(0, deviceObject.getId());
				// A null container is the expected result for a master device that has no
				// applications.
				if(seriesNodeContainer == null){
					Assert.assertTrue(true);
				}else{
					Assert.assertTrue(false);
				}
			} catch (ConfigException e) {
				e.printStackTrace();
			} 
			

		} catch (SyncDeviceApplicationException syncDeviceApplicationException) {
			Assert.assertTrue(true);
			
		} catch (Exception exception) {
			Assert.assertTrue(false);
			exception.printStackTrace();
		}  finally {
			// the remote database is only there if it was saved and looked up
			if (remDbDetails != null) {
				 // deleteRemoteDB can throw the checked config exceptions the method declares, and
				 // an exception raised in this finally block replaces any earlier outcome of the
				 // test, including a failed assertion.
				 configMgr.deleteRemoteDB(remDbDetails .getId());
			}
		}
	}

	/**
	 * Wraps this JUnit 4 class for NetworkTestSuite.
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(NoApplicationExistTest.class);
	}
}
