/*
 * Exercises the custom query executer bean against both the local database and a remote database
 * entry. Before the class, it fetches the executer and the config service, registers or reuses a
 * remote database record named "test remote db", and starts device discovery for it. After the
 * class, it deletes that record. Two tests run a query on the local and the remote side with the
 * registered id and expect a non-null list, and a third uses id 5444 and expects null.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBConfigException;
import com.cisco.insight.config.exception.RemoteDBExistException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.exception.RemoteDBSaveException;
import com.cisco.insight.config.exception.RemoteDBUpdateException;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.SyncDeviceException;
import com.cisco.insight.reporting.container.bo.ICustomQueryExecuterBO;
import com.cisco.insight.webentities.RemoteDatabase;

import java.util.List;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * Test case to check DB interaction for getting data for custom Parameter
 * service.
 * 
 *
 */
public class CustomQueryBOTest {
	private static ApplicationContext ctx;
	private static ICustomQueryExecuterBO customQueryExecuterBO;
	/**
	 * Holds the registered remote database. Its id is read by the tests, by device discovery and
	 * by the class teardown.
	 */
	static RemoteDatabase obj = null;
	private static ConfigService confService;

	@BeforeClass
	public static void oneTimeSetUp() throws RemoteDBNotFoundException {
		ctx = ContextLoader.getContext();
		customQueryExecuterBO = ctx.getBean(
				"customQueryExecuterBOImpl", ICustomQueryExecuterBO.class);
		
		confService = (ConfigService) ctx.getBean("configMgr");
		// Must run before discovery, because discoverDevicesforRemoteDB reads the id from this
		// static field rather than from its argument.
		obj = createDatabase("test remote db");
		discoverDevicesforRemoteDB(obj.getDatabaseID());

	}

	@AfterClass
	public static void oneTimeTearDown() {
		ctx = null;
		customQueryExecuterBO = null;
		// ctx and the executer are already cleared here, but the deletion goes through
		// confService, which is still set.
		deleteDatabse(obj.getDatabaseID());
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	/**
	 * Test case for Coustom query result list on local db.
	 * 
	 * @throws RemoteDBConfigException
	 */
	@Test
	public void testGetCustomQueryResult_Local__unitTester()
			throws RemoteDBConfigException {
		try {
			// The true flag is what this test passes for the local case, and false selects the
			// remote case in the tests below.
			String query = "select * from LOCAL_INI_VALUES where value_type = 3";
			List<String[]> result = customQueryExecuterBO
					.getCustomQueryResult(query, true, obj.getDatabaseID());
			Assert.assertNotNull(result);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception in this test is printed and fails the test.
			Assert.fail(e.toString());
		}

	}

	/**
	 *Test case for Coustom query result list on remote db.
	 *@throws RemoteDBConfigException
	 */
	@Test
	public void testGetCustomQueryResult_retmote__unitTester()
			throws RemoteDBConfigException {
		try {
			String query = "select * from INI_VALUES where value_type = 1";
			List<String[]> result = customQueryExecuterBO
					.getCustomQueryResult(query, false, obj.getDatabaseID());
			Assert.assertNotNull(result);
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		}

	}
	/**
	 *Test case for Coustom query result list on invalid remote db id.
	 *@throws RemoteDBConfigException
	 */

	@Test
	public void testGetCustomQueryResult_retmote__ForException()
			throws RemoteDBConfigException {
		try {
			String query = "select * from INI_VALUES where value_type = 1";
			// Id 5444 is passed as an id with no registered database. The test expects a null
			// result, and any exception counts as a failure.
			List<String[]> result = customQueryExecuterBO.getCustomQueryResult(
					query, false, 5444);
			Assert.assertNull(result);
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		}

	}

	/**
	 * Test suite
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(CustomQueryBOTest.class);
	}
	
	private static RemoteDatabase createDatabase(String databaseName) throws RemoteDBNotFoundException{
		// This local variable shadows the static obj field, and setup assigns the returned object
		// to that field.
		RemoteDatabase obj = new RemoteDatabase();
		obj.setHost("172.16.108.132");
		obj.setLabel(databaseName);
		obj.setPassword("password");
		obj.setSchema("super_apricot");
		obj.setVersion("3.7.5");
		obj.setUserName("root");
		obj.setPort("3306");
		obj.setType(1);
		obj.setDescription("sce db");
		obj.setDeviceFamily(1);
		// Replaced below by the stored record's id. If saving throws, the exception is caught and
		// the id stays -1.
		obj.setDatabaseID(-1);
		obj.setSynchronizationTime("17.00");
		obj.setSynchronizeAuto(true);
		obj.setInterfaceSyncDuration(99);
		try {
			// Looking the record up by name first lets repeated runs reuse an existing entry
			// instead of saving a second one with the same label.
			RemoteDBDetails remoteDBDetails = confService.getRemoteDBByName(databaseName);
			if(remoteDBDetails == null){
				confService.saveRemoteDBDetails(obj);
				// Re-read after saving to obtain the id the config service assigned to the new
				// record.
				remoteDBDetails = confService.getRemoteDBByName(databaseName);
			}
			obj.setDatabaseID(remoteDBDetails.getId());
			
		} catch (ConfigException e) {
			e.printStackTrace();
		} catch (MissingConfigException e) {
			e.printStackTrace();
		} catch (RemoteDBSaveException e) {
			e.printStackTrace();
		} catch (RemoteDBUpdateException e) {
			e.printStackTrace();
		} catch (RemoteDBExistException e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	private static void discoverDevicesforRemoteDB(int databaseID) {
		try {
			// The returned system config is discarded, and the call is made before discovery
			// starts.
			confService.getSystemConfig(1);
			// Uses the static obj field's id, so the databaseID parameter has no effect on which
			// database is discovered.
			confService.deviceDiscover(obj.getDatabaseID());
		} catch (SyncDeviceException e) {
			e.printStackTrace();
		} catch (DeviceNotFoundException e) {
			e.printStackTrace();
		} catch (MissingConfigException e) {
			e.printStackTrace();
		} catch (ConfigException e) {
			e.printStackTrace();
		}
	}
	
	private static void deleteDatabse(int remoteDatabaseId) {
		try{
			// The integer status returned by the delete is printed, and any exception is caught
			// and printed, so teardown never fails.
			int result = confService.deleteRemoteDB(remoteDatabaseId);
			System.out.println("DB Deletion Status ::"+result);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
