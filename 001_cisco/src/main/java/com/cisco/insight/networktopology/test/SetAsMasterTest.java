/*
 * Integration test that registers a remote database through the config service, reads it back by
 * its label, runs device discovery on it, and fetches one discovered device by address. A Device
 * built from that device's label and ID is then passed to the network service's setMasterDevice.
 * The Spring context and both service beans are loaded once in the static class setup and shared
 * by the test. The finally block deletes the registered database whenever the lookup by label
 * succeeded, so the record the test creates is removed whether it passes or fails.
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
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.RemoteDatabase;

import java.sql.SQLException;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class SetAsMasterTest {
	
	private static ApplicationContext applicationContext;
	private static NetworkService networkService;
	static ConfigService configMgr ; 
	@BeforeClass
	public static void oneTimeSetUp() {
		System.out.println("OneTimeSetupCalled");
		applicationContext = ContextLoader.getContext();
		// Beans are looked up by name and cast to the concrete service classes, so renaming a bean
		// in the context configuration breaks every test here, before any test body runs.
		networkService =  (NetworkService)applicationContext.getBean("networkService"); 
		configMgr = (ConfigService)applicationContext.getBean("configMgr");
		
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
	
	
	@Test
	public void testASR_3_1_NoApplicationExistTest() throws NetworkDeleteException, NetworkNotFoundException,
	MissingConfigException, RemoteDBDeleteException,
	RemoteDBNotFoundException, ConfigException, RemoteDBNetworkExistException  {
		
		// Declared outside the try so that the finally block can see it; it stays null until the
		// lookup by label succeeds, and that null check is what gates cleanup.
		RemoteDBDetails remDbDetails = null;
		try {
			RemoteDatabase remoteDatabaseObject = new RemoteDatabase();
			remoteDatabaseObject.setHost("172.16.108.132");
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
			
			try {
				configMgr.saveRemoteDBDetails(remoteDatabaseObject);
				// The ID used for discovery, device lookup and deletion below comes from this
				// lookup by label, not from the save call.
				remDbDetails =  configMgr.getRemoteDBByName("ASR_RDB"); 
				
				configMgr.getSystemConfig(1);
				// Discovery runs before retrieveDevice, which looks the device up by address
				// within this remote database's ID.
				configMgr.deviceDiscover(remDbDetails.getId());
				deviceObject = networkService.getDeviceBO().retrieveDevice("10.10.10.111", remDbDetails.getId());
				
				masterDevice.setLabel(deviceObject.getLabel());
				masterDevice.setDeviceID(deviceObject.getId());
				
				RemoteDBDetails remoteDBDetails =  configMgr.getRemoteDBByName("ASR_RDB"); 
				remoteDBDetails.setSchema("1234");
				configMgr.updateRemoteDB(remDbDetails);
				
				masterDevice.setDeviceFamily(-1);
				
				// No assertion follows, so the test passes whenever this call and the steps before
				// it throw nothing.
				networkService.setMasterDevice(0, masterDevice);
				
				
			}
			catch (ConfigException e) {
				// A ConfigException from any step in the inner block fails the test here.
				Assert.assertTrue(false);
				e.printStackTrace();
			}
		} 
		catch (Exception exception) {
			// Any other exception fails the test with its text as the message, so the checked
			// exceptions declared on the method can only escape from the cleanup in finally.
			exception.printStackTrace();
			Assert.fail(exception.toString());
		}
		
		finally{
			// Cleanup runs on success and on failure, but only when the record was found by label;
			// if the save fails, nothing is deleted.
			if (remDbDetails != null) {
				configMgr.deleteRemoteDB(remDbDetails.getId());
			}
		}
		
	}
	
	
	
	/**
	 * This method returns a Test JUnitCore can use.
	 * 
	 * @func: suite
	 * @return: Test
	 * 
	 */
	public static junit.framework.Test suite() {
		// Wraps the JUnit 4 class so that JUnit 3 style runners can execute it.
		return new JUnit4TestAdapter(SetAsMasterTest.class);
	}
	
}
