/*
 * Integration tests for the configuration service, covering remote database records, device
 * records, device models, lookup table names and device discovery. A static set-up loads the
 * application context once and fetches the service bean into a static field that every test
 * shares. Most tests create a remote database through ConfigurationTestUtil, exercise one service
 * call against it, and delete it by id in a finally block so a failed assertion does not leave the
 * record behind. Tests that build devices do so through createSCEDevice or inline code that saves
 * a Device and then re-reads it by the returned id.
 */
package com.cisco.insight.config.test;

import com.cisco.insight.ConfigurationTestUtil;
import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.DeviceIPExistException;
import com.cisco.insight.config.exception.DeviceNetworkExistException;
import com.cisco.insight.config.exception.MasterDeviceUnManagedException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBConfigException;
import com.cisco.insight.config.exception.RemoteDBDeleteException;
import com.cisco.insight.config.exception.RemoteDBExistException;
import com.cisco.insight.config.exception.RemoteDBNetworkExistException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.exception.RemoteDBSaveException;
import com.cisco.insight.config.exception.RemoteDBTestException;
import com.cisco.insight.config.exception.RemoteDBUpdateException;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.dbmgr.exception.RemoteDBRecordsException;
import com.cisco.insight.dbmgr.exception.RemoteDBTableException;
import com.cisco.insight.entities.DeviceModelType;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.networktopology.exception.DeviceDeleteException;
import com.cisco.insight.networktopology.exception.DeviceModelException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.DeviceSaveException;
import com.cisco.insight.networktopology.exception.DeviceUpdateException;
import com.cisco.insight.networktopology.exception.SyncDeviceException;
import com.cisco.insight.networktopology.exception.SyncDeviceInterfaceException;
import com.cisco.insight.networktopology.exception.SyncInterfaceJobRunningException;
import com.cisco.insight.networktopology.exception.SyncMonitoredDeviceInterfaceException;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceListContainer;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.RemoteDatabaseContainer;
import com.cisco.insight.webentities.RemoteDatabaseObjectContainer;

import java.util.List;

import junit.framework.Assert;
import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * Config Service Test Case
 * 1. Test RemoteDB 
 * 2. Test Devices 
 * 
 */
public class TestConfigService {

	/**
	 * Expected number of entries returned by retrieveDeviceModel; testRetrieveDeviceModel fails if
	 * the backing store holds any other count.
	 */
	private static final int TOTAL_DEVICE_MODEL = 5;
	/**
	 * Shared by all tests and only assigned in oneTimeSetUp, so every test runs against the same
	 * service instance and the same stored data.
	 */
	private static ConfigService confService;
	private static ApplicationContext applicationContext;
	
	/**
	 * Runs once before any test, so the context is built once for the whole class rather than once
	 * per test.
	 */
	@BeforeClass
	public static void oneTimeSetUp() {
		 
		applicationContext = ContextLoader.getContext();
		// The bean named "configMgr" is cast to the concrete ConfigService, so a bean of another
		// type makes set-up fail with a ClassCastException before any test runs.
		confService = (ConfigService) applicationContext.getBean("configMgr");
	}
	 
	@AfterClass
	public static void oneTimeTearDown() {
		// one-time cleanup code
		confService = null; 
	}


	@After
	public void tearDown() {
	}

	
	/**
	 * Checks that saving a freshly built remote database yields a generated id greater than zero;
	 * later tests rely on this when they use -10 as an id that cannot exist.
	 */
	@Test
	public void testCreateRemoteDBDetails() throws RemoteDBSaveException,
			RemoteDBNotFoundException, RemoteDBUpdateException,
			RemoteDBExistException, MissingConfigException, ConfigException {
		
		RemoteDatabase obj = null;
		
		try {
				obj = ConfigurationTestUtil.createSCEDatabase("ABC Database", confService);
				
				// Test with new remote database object details
				int remotedbId = confService.saveRemoteDBDetails(obj);
						
				Assert.assertTrue(remotedbId > 0);
			}
		 finally 
		 {
			// Null only when createSCEDatabase itself threw, in which case there is no record to
			// remove.
			if(obj!=null){
	        	ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), confService);
	        }
		}
	}
	
	/**
	 * Passes only if saving a second database with the same name throws RemoteDBExistException;
	 * any other outcome reaches Assert.fail or an unexpected exception.
	 */
	@Test
	public void testCreateRemoteDBDuplicate() throws RemoteDBSaveException,
			RemoteDBNotFoundException, RemoteDBUpdateException, 
			MissingConfigException, ConfigException {

		RemoteDatabase obj = null;
		RemoteDatabase obj1 = null;

		try {
			obj = ConfigurationTestUtil.createSCEDatabase("ABC Database", confService);

			// Test with new remote database object details
			int remotedbId = confService.saveRemoteDBDetails(obj);
			
			 // Built with the same "ABC Database" name as obj, which is what should make the
			 // following save raise RemoteDBExistException.
			 obj1 = ConfigurationTestUtil.createSCEDatabase("ABC Database", confService);
			 remotedbId = confService.saveRemoteDBDetails(obj1);
			 // Reached only when the duplicate save succeeded; the second record is removed before
			 // failing because the finally block deletes only obj.
			 ConfigurationTestUtil.deleteDatabse(obj1.getDatabaseID(), confService);
			 Assert.fail();
			 
		} catch (RemoteDBExistException e) {
			 // The expected path; the assertion only documents that catching the exception is
			 // success.
			 Assert.assertTrue(true); 
		} 
		finally 
		{
			if(obj!=null){
	        	ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), confService);
	        }
		}
	}
	
	
	/**
	 * Verifies that a database created by the utility can be read back by its id; any exception is
	 * printed and turned into a test failure rather than propagated.
	 */
	@Test
	public void testGetRemoteDBDetails(){
		
		RemoteDatabase obj = null;

		try {
			obj = ConfigurationTestUtil.createSCEDatabase("ABC Database", confService);

			// Test with new remote database object details
			RemoteDatabaseObjectContainer objectContainer = null;

			objectContainer = confService.getRemoteDBDetails(obj.getDatabaseID());
			Assert.assertNotNull(objectContainer);

		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail(); 
		} finally 
		{
			if(obj!=null){
	        	ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), confService);
	        }
		}

	}
	 
	
	/**
	 * Compares the database count before and after creating two databases, so the test does not
	 * depend on how many records already exist.
	 */
	@Test
	public void testGetAllRemoteDBDetails() throws RemoteDBSaveException, RemoteDBNotFoundException,
	RemoteDBUpdateException, RemoteDBExistException, MissingConfigException, RemoteDBConfigException{
		 
		// Baseline read before the try block, so a failure here propagates as an exception instead
		// of reaching the catch-and-fail path.
		RemoteDatabaseContainer objectContainer = confService.getAllRemoteDBDetails(false);
		
		RemoteDatabase obj = null;
		RemoteDatabase obj1 = null;
		

		try {
			int existingDBCount = 0;
			
			// A null list is treated as zero existing databases; for example, three existing
			// databases make the expected count 3 + 2 = 5.
			if(objectContainer.getRemoteDatabases()!=null){
				existingDBCount = objectContainer.getRemoteDatabases().size();
			}
			
			// No saveRemoteDBDetails call follows, so the expected count of existingDBCount+2
			// assumes createSCEDatabase already stores each record.
			obj = ConfigurationTestUtil.createSCEDatabase("ABC Database", confService);
			obj1 = ConfigurationTestUtil.createSCEDatabase("DEF Database", confService);

			objectContainer = confService.getAllRemoteDBDetails(false);
			Assert.assertEquals(existingDBCount+2, objectContainer.getRemoteDatabases().size());

		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail(); 
		} finally 
		{
			// Cleanup runs only when both databases were created.
			if(obj!=null && obj1 != null){
	        	ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), confService);
	        	ConfigurationTestUtil.deleteDatabse(obj1.getDatabaseID(), confService);
	        }
		}

	}
	
	/**
	 * Same counting check as testGetAllRemoteDBDetails, but the second listing passes true for the
	 * status-refresh flag while the baseline still uses false.
	 */
	@Test
	public void testGetAllRemoteDBDetailsStatusRefresh() throws RemoteDBSaveException, RemoteDBNotFoundException,
	RemoteDBUpdateException, RemoteDBExistException, MissingConfigException, RemoteDBConfigException{
		 
		RemoteDatabaseContainer objectContainer = confService.getAllRemoteDBDetails(false);
		
		RemoteDatabase obj = null;
		RemoteDatabase obj1 = null;
		

		try {
			int existingDBCount = 0;
			
			if(objectContainer.getRemoteDatabases()!=null){
				existingDBCount = objectContainer.getRemoteDatabases().size();
			}
			
			obj = ConfigurationTestUtil.createSCEDatabase("ABC Database", confService);
			obj1 = ConfigurationTestUtil.createSCEDatabase("DEF Database", confService);

			// The count must still grow by exactly two when the listing is taken with refresh
			// enabled, so the flag must not change which records are returned.
			objectContainer = confService.getAllRemoteDBDetails(true);
			Assert.assertEquals(existingDBCount+2, objectContainer.getRemoteDatabases().size());

		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail(); 
		} finally 
		{
			if(obj!=null && obj1 != null){
	        	ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), confService);
	        	ConfigurationTestUtil.deleteDatabse(obj1.getDatabaseID(), confService);
	        }
		}

	}
	
	
	/**
	 * Creates a database and asserts that testRemoteDB reports success for it, so it needs a
	 * reachable database behind the created definition.
	 */
	@Test
	public void testTestRemoteDBStatus() throws RemoteDBNotFoundException,
		MissingConfigException, ConfigException, RemoteDBTestException, RemoteDBSaveException,
	RemoteDBUpdateException, RemoteDBExistException, RemoteDBException, RemoteDBRecordsException, RemoteDBTableException{
		    
			// Result is discarded and the call is made before the database is created, so a
			// configuration exception here fails the test before there is any record to clean up.
			confService.getSystemConfig(1); 
			// Created outside the try block, so the finally cleanup only runs when creation
			// succeeded and obj is non-null.
			RemoteDatabase obj = ConfigurationTestUtil.createSCEDatabase("ABC Database", confService);
			 
			try {
				boolean flag = confService.testRemoteDB(obj).isSuccess();
				System.out.println("TestRemoteDB ::" + flag);
				
				Assert.assertTrue(flag);
				
			} finally 
			{
				ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), confService);
			}
			
		}
	
	/**
	 * Deletes a created database, then accepts either a RemoteDBNotFoundException or a null
	 * database from the lookup as proof of deletion; no finally cleanup is needed because deletion
	 * is the step under test.
	 */
	@Test
	public void testDeleteRemoteDB() throws 
		MissingConfigException, ConfigException, RemoteDBTestException, RemoteDBSaveException,
	RemoteDBUpdateException, RemoteDBExistException, RemoteDBDeleteException,RemoteDBNetworkExistException{
		    
			confService.getSystemConfig(1); 
			RemoteDatabase obj = ConfigurationTestUtil.createSCEDatabase("ABC Database", confService);
			 
			try {
				confService.deleteRemoteDB(obj.getDatabaseID());

			} catch (RemoteDBNotFoundException e) {
				// A not-found error from deleteRemoteDB on a just-created id fails the test.
				Assert.assertFalse(true);
			}
			
			
			try {
				// Passes whether the service reports a deleted id by throwing
				// RemoteDBNotFoundException or by returning a container whose database is null.
				obj = confService.getRemoteDBDetails(obj.getDatabaseID()).getRemoteDatabases();
				Assert.assertNull(obj);
			} catch (RemoteDBNotFoundException e) {
				Assert.assertTrue(true);
			} 

		}
	
	
	/**
	 * Runs the same delete-then-look-up sequence, but the lookup result is not asserted, so it
	 * passes unless deleteRemoteDB throws or an undeclared exception escapes.
	 */
	@Test
	public void testDeleteRemoteDB_NetworkExist() throws 
		MissingConfigException, ConfigException, RemoteDBTestException, RemoteDBSaveException,
	RemoteDBUpdateException, RemoteDBExistException, RemoteDBDeleteException,RemoteDBNetworkExistException{
		    
			confService.getSystemConfig(1); 
			RemoteDatabase obj = ConfigurationTestUtil.createSCEDatabase("ABC Database", confService);
			 
			try {
				confService.deleteRemoteDB(obj.getDatabaseID());

			} catch (RemoteDBNotFoundException e) {
				Assert.assertFalse(true);
			}
			
			
			try {
				obj = confService.getRemoteDBDetails(obj.getDatabaseID()).getRemoteDatabases();
			} catch (RemoteDBNotFoundException e) {
				Assert.assertTrue(true);
			} 

		}
	
	
	/**
	 * Attaches two devices to a new database and expects getRemoteDBDevices to return exactly two,
	 * which holds only if no other device already references that database id.
	 */
	@Test 
	public void testGetRemoteDBDevices() throws DeviceNotFoundException, RemoteDBSaveException, RemoteDBNotFoundException, 
	RemoteDBUpdateException, RemoteDBExistException, MissingConfigException, DeviceSaveException, DeviceUpdateException, ConfigException, MasterDeviceUnManagedException, DeviceIPExistException{
		
		RemoteDatabase obj = ConfigurationTestUtil.createSCEDatabase("SCE Database1", confService);
		
		try {
			String deviceIP = "10.20.l.30";
			String deviceName = "Device First";
			createSCEDevice(obj, deviceIP, deviceName);
			deviceIP = "10.20.l.31";
			deviceName = "Device Second";
			createSCEDevice(obj, deviceIP, deviceName);
			
			// Listing is by the database id the devices were saved with in createSCEDevice.
			DeviceListContainer objectContainer = confService.getRemoteDBDevices(obj.getDatabaseID()); 
			System.out.println("Total Devices Found ::" + objectContainer.getDevices().size());
			Assert.assertEquals(2, objectContainer.getDevices().size());

		} 
		finally {
			ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), confService);
		}
	
	}
	
	/**
	 * Checks only the size of the model list against TOTAL_DEVICE_MODEL, not the contents.
	 */
	@Test 
	public void testRetrieveDeviceModel() throws DeviceNotFoundException, DeviceModelException{
		
		List<DeviceModelType> objectContainer = confService.retrieveDeviceModel();
		System.out.println("Total Devices Types Found ::" + objectContainer.size());
		Assert.assertEquals(TOTAL_DEVICE_MODEL, objectContainer.size());
	}
	
	/**
	 * Saves a database, changes its description and auto-sync flag, saves again, and reads it back
	 * by name to confirm the second save updated the stored record.
	 */
	@Test 
	public void testUpdateRemoteDB() throws DeviceNotFoundException, RemoteDBSaveException,  MissingConfigException,
	RemoteDBDeleteException, RemoteDBNotFoundException, RemoteDBUpdateException, RemoteDBNetworkExistException, RemoteDBExistException, ConfigException{

		String databaseName = "myDB_test1";
		RemoteDatabase obj = ConfigurationTestUtil.createSCEDatabase(databaseName, confService);
		RemoteDBDetails remoteDBDetails;
		try 
		{		
			// save initial value
			confService.saveRemoteDBDetails(obj);
			
			obj.setDescription("sample testing db");
			obj.setSynchronizeAuto(false);
			
			// The second save reuses the same object, so it acts as an update of the record saved
			// just before.
			confService.saveRemoteDBDetails(obj);
			
			// Read back by name rather than by id, which assumes the name "myDB_test1" matches a
			// single stored database.
			remoteDBDetails  = confService.getRemoteDBByName(databaseName);
			Assert.assertEquals("sample testing db", remoteDBDetails.getDescription());
			Assert.assertEquals(false, remoteDBDetails.isSynchronizeAuto());
		} 
		finally
		{
			
	        ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), confService);
	    }
	}
	
	/**
	 * Stores the current time in milliseconds as the interface sync timestamp and checks that the
	 * identical long value is read back after the update.
	 */
	@Test 
	public void testUpdateInterfaceLastSyncAt() throws DeviceNotFoundException, RemoteDBSaveException,  MissingConfigException,
	RemoteDBDeleteException, RemoteDBNotFoundException, RemoteDBUpdateException, RemoteDBNetworkExistException, RemoteDBExistException, ConfigException{

		String databaseName = "myDB_test1";
		RemoteDatabase obj = ConfigurationTestUtil.createSCEDatabase(databaseName, confService);
		RemoteDBDetails remoteDBDetails;
		try 
		{		
			// save initial value
			confService.saveRemoteDBDetails(obj);
			
			obj.setDescription("sample testing db");
			obj.setSynchronizeAuto(false);
			// The current time gives a value that differs between runs, so a stale stored value
			// from an earlier run cannot pass the equality check.
			long interfacesLastSyncAT = System.currentTimeMillis();
			obj.setInterfacesLastSyncAT(interfacesLastSyncAT);
			
			confService.saveRemoteDBDetails(obj);
			
			remoteDBDetails  = confService.getRemoteDBByName(databaseName);
			Assert.assertEquals(interfacesLastSyncAT, remoteDBDetails.getInterfacesLastSyncAT());
		} 
		finally
		{
	        ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), confService);
	    }
	}
	
	
	/**
	 * Expects syncDeviceInterfaces to reject the id -10 with
	 * SyncMonitoredDeviceInterfaceException; returning normally reaches Assert.fail.
	 */
	@Test 
	public void testSyncDeviceInterfacesInvalid() throws SyncDeviceInterfaceException, SyncInterfaceJobRunningException, NetworkNotFoundException, DeviceNotFoundException, RemoteDBNotFoundException, ConfigException {
		try {
			confService.syncDeviceInterfaces(-10);
			Assert.fail();
			
		} catch (SyncMonitoredDeviceInterfaceException e) {
			Assert.assertTrue(true);
		}
	}
	
	
	/**
	 * For an id that cannot exist, the lookup must return a container with a null database instead
	 * of throwing; a RemoteDBNotFoundException here fails the test.
	 */
	@Test 
	public void testInvalidRemoteDBDetails() throws DeviceNotFoundException, RemoteDBSaveException,  MissingConfigException,
	RemoteDBDeleteException,  RemoteDBUpdateException, RemoteDBNetworkExistException, RemoteDBExistException, ConfigException{

		RemoteDatabase obj = null;
		try 
		{		
			obj = confService.getRemoteDBDetails(-10).getRemoteDatabases();
			Assert.assertNull(obj);

		} catch (RemoteDBNotFoundException e) {
			
			Assert.assertFalse(true);
		}

	}
	
	
	/**
	 * Checks that a database created under a name can be found by that name and reports the same
	 * name back.
	 */
	@Test 
	public void testgetRemoteDBByName() throws RemoteDBSaveException, RemoteDBNotFoundException,
	 RemoteDBUpdateException, RemoteDBExistException, MissingConfigException{

		String databaseName = "myDB_test1";
		RemoteDatabase obj = ConfigurationTestUtil.createSCEDatabase(databaseName, confService);
		RemoteDBDetails remoteDBDetails = null;
		try 
		{		
			remoteDBDetails  = confService.getRemoteDBByName("myDB_test1");
			Assert.assertEquals("myDB_test1", remoteDBDetails.getName());
			
			

		} 
		finally{
			ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), confService);
		}
	}
	
	/**
	 * Only requires that a VLINK table name is configured for the SCE family; the value itself is
	 * not checked.
	 */
	@Test 
	public void testGetVLINKTableName() throws  MissingConfigException, ConfigException{

		confService.getSystemConfig(1);
		String vlinkTable  =  confService.getVLINKTableName(DeviceFamilyEnum.SCE.getDeviceFamilyID());
		Assert.assertNotNull(vlinkTable);	
		
	}
	
	@Test 
	public void testGetINITableName() throws  MissingConfigException, ConfigException{

		// Loaded before the lookup, matching the order used in testGetVLINKTableName.
		confService.getSystemConfig(1);
		String vlinkTable  =  confService.getINITableName(DeviceFamilyEnum.ASR1K.getDeviceFamilyID());
		Assert.assertNotNull(vlinkTable);	
		
	}
	
	
		 
	/**
	 * Saves a created database, looks up its stored id by name, and runs device discovery on it,
	 * requiring at least two discovered devices.
	 */
	@Test 
	public void testDeviceDiscover() throws  MissingConfigException, ConfigException, RemoteDBSaveException,  RemoteDBNotFoundException, RemoteDBUpdateException, 
		RemoteDBExistException, SyncDeviceException, DeviceNotFoundException{

		String databaseName = "myDB_test1";
		RemoteDatabase obj = ConfigurationTestUtil.createSCEDatabase(databaseName, confService);

		try 
		{	
			confService.getSystemConfig(1);
			confService.saveRemoteDBDetails(obj);
			
			// The id used for discovery comes from the stored record found by name, not from obj.
			RemoteDBDetails remoteDBDetails  = confService.getRemoteDBByName("myDB_test1"); 
			DeviceListContainer deviceContainer = confService.deviceDiscover(remoteDBDetails.getId());
			
			// The condition is size > 1, so exactly one discovered device also fails the test.
			Assert.assertTrue(deviceContainer.getDevices().size() > 1);
			
		} 
		finally{
			ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), confService);
		}

	}
	
	/**
	 * Performs the same save, lookup-by-name and discovery sequence as testDeviceDiscover and
	 * asserts the same device count; it makes no deleteDevice call.
	 */
	@Test 
	public void testDeleteDevice() throws  MissingConfigException, ConfigException, RemoteDBSaveException,RemoteDBNotFoundException, RemoteDBUpdateException, 
		RemoteDBExistException, SyncDeviceException, DeviceNotFoundException{

		String databaseName = "myDB_test1";
		RemoteDatabase obj = ConfigurationTestUtil.createSCEDatabase(databaseName, confService);

		try 
		{	
			confService.getSystemConfig(1);
			confService.saveRemoteDBDetails(obj);
			
			RemoteDBDetails remoteDBDetails  = confService.getRemoteDBByName("myDB_test1"); 
			DeviceListContainer deviceContainer = confService.deviceDiscover(remoteDBDetails.getId());
			
			Assert.assertTrue(deviceContainer.getDevices().size() > 1);
			
		} 
		finally{
			ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), confService);
		}

	}
	
	/**
	 * Repeats the discovery sequence of testDeviceDiscover with the same more-than-one-device
	 * assertion; no exception is expected or caught.
	 */
	@Test 
	public void testDeleteDevice_Exception() throws  MissingConfigException, ConfigException, RemoteDBSaveException,RemoteDBNotFoundException, RemoteDBUpdateException, 
		RemoteDBExistException, SyncDeviceException, DeviceNotFoundException{

		String databaseName = "myDB_test1";
		RemoteDatabase obj = ConfigurationTestUtil.createSCEDatabase(databaseName, confService);

		try 
		{	
			confService.getSystemConfig(1);
			confService.saveRemoteDBDetails(obj);
			
			RemoteDBDetails remoteDBDetails  = confService.getRemoteDBByName("myDB_test1"); 
			DeviceListContainer deviceContainer = confService.deviceDiscover(remoteDBDetails.getId());
			
			Assert.assertTrue(deviceContainer.getDevices().size() > 1);
			
		} 
		finally{
			ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), confService);
		}

	}
	
	
	/**
	 * Creates a device, changes its description, saves the same object again, and re-reads it by
	 * id to confirm the update was stored.
	 */
	@Test 
	public void testUpdateDevice()  throws MasterDeviceUnManagedException, DeviceIPExistException, RemoteDBSaveException, RemoteDBNotFoundException,
		RemoteDBUpdateException, RemoteDBExistException, MissingConfigException, DeviceSaveException, DeviceUpdateException, ConfigException, DeviceNotFoundException{
		
		RemoteDatabase obj = ConfigurationTestUtil.createSCEDatabase("SCE Database2", confService);
		
		try {
			String deviceIP = "10.20.l.30";
			String deviceName = "Device First";
			Device device = createSCEDevice(obj, deviceIP, deviceName);
			
			Assert.assertNotNull(device);
			device.setDescription("Updates");
			// Saving an object that already carries a device id from the earlier read is what
			// makes this call an update rather than a new insert.
			confService.saveDevice(device);
			device = confService.getDevice(device.getDeviceID()).getDevice();
			Assert.assertEquals("Updates", device.getDescription());
			
		} 
		finally {
			ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), confService);
		}
	
	}
	
	/**
	 * Builds a device inline, saves it, reads it back by the returned id, and checks the IP; the
	 * device is deleted in finally before its database.
	 */
	@Test 
	public void testSaveDevice()  throws RemoteDBSaveException, RemoteDBNotFoundException,
		RemoteDBUpdateException, RemoteDBExistException, MissingConfigException, DeviceSaveException, DeviceUpdateException, ConfigException, MasterDeviceUnManagedException, DeviceNotFoundException, DeviceIPExistException, DeviceDeleteException, DeviceNetworkExistException{
		
		RemoteDatabase obj = ConfigurationTestUtil.createSCEDatabase("SCE Database3", confService);
		
		// Stays 0 if saveDevice throws, and the finally block then passes 0 to deleteDevice.
		int newDeviceId = 0;
		
		try {
			String deviceIP = "10.10.10.179";
			String name = "Test Device";
			Device device = new Device();
			device.setAggregationInterval(0) ;
			device.setDeviceIP(deviceIP);
			device.setDeviceFamily(1);
			device.setDeviceTypeID(1);
			device.setDeviceTypeLabel(name);
			device.setRemoteDatabaseID(obj.getDatabaseID());
			device.setColor("##FFAA");
			
			newDeviceId = confService.saveDevice(device);
			
			device = confService.getDevice(newDeviceId).getDevice();

			Assert.assertEquals("10.10.10.179", device.getDeviceIP());
		} 
		finally {
			// The device is removed before the database its remote database id points to.
			confService.deleteDevice(newDeviceId);
			ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), confService);
		}
	
	}
	
	
	/**
	 * Saves a device with five links and checks that the stored device reports the same link count
	 * when re-read.
	 */
	@Test
	public void testUpdatePhysicalLink() throws  RemoteDBSaveException, RemoteDBNotFoundException, RemoteDBUpdateException, 
		RemoteDBExistException, MissingConfigException, DeviceSaveException, DeviceUpdateException, ConfigException, MasterDeviceUnManagedException, DeviceNotFoundException, DeviceIPExistException{
		
		RemoteDatabase obj = ConfigurationTestUtil.createSCEDatabase("SCE Database4", confService);
		try {
			String deviceIP = "10.10.10.180";
			String name = "Test Device";
			Device device = new Device();
			device.setAggregationInterval(0) ;
			device.setDeviceIP(deviceIP);
			device.setDeviceFamily(1);
			device.setDeviceTypeID(1);
			device.setDeviceTypeLabel(name);
			device.setRemoteDatabaseID(obj.getDatabaseID());
			device.setColor("##FFAA");
			device.setNoOfLinks(5);
			
			int deviceId = confService.saveDevice(device);
			
			device = confService.getDevice(deviceId).getDevice();
			Assert.assertEquals(5, device.getNoOfLinks());
			
		} 
		finally{
			ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), confService);
		}

	}
	
	
	/**
	 * Wraps this JUnit 4 class so runners that expect a JUnit 3 style suite can execute it.
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(TestConfigService.class);
	}

	
	/**
	 * Builds a device with fixed family 1, type 1, aggregation interval 0 and a fixed color, links
	 * it to the given database, and saves it. The name argument is stored as the device type
	 * label. The device is re-read by the returned id so callers get the stored state, including
	 * the generated device id used by later updates.
	 */
	private Device createSCEDevice(RemoteDatabase obj, String deviceIP, String Name) throws DeviceSaveException, DeviceUpdateException, MissingConfigException, ConfigException, MasterDeviceUnManagedException, DeviceNotFoundException, DeviceIPExistException {
		Device device = new Device();
		
		device.setAggregationInterval(0) ;
		device.setDeviceIP(deviceIP);
		device.setDeviceFamily(1);
		device.setDeviceTypeID(1);
		device.setDeviceTypeLabel(Name);
		device.setRemoteDatabaseID(obj.getDatabaseID());
		device.setColor("##FFAA");
		
		int deviceId = confService.saveDevice(device);
		
		// Re-reading makes the returned object carry the id assigned by saveDevice, which
		// testUpdateDevice needs for its update and lookup.
		device = confService.getDevice(deviceId).getDevice();
		return device;
	}
	
}
