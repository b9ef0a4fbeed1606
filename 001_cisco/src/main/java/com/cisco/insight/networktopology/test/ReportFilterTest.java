/*
 * Integration tests that register a remote database through the config service, run device
 * discovery on it, look up one device by address and then ask the network service for that
 * device's report filters. Both tests follow the same order: save the database, read it back by
 * its label, load system config 1, discover, retrieve the device, request the filters. They share
 * the label "ASR_RDB", so each test deletes its database in a finally block and the other test
 * starts without an entry of that label.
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
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.ReportFilterContainer;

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
 * TestCase for testing the functionality of Report Filter For ASR
 * 
 */

public class ReportFilterTest {
	private static ApplicationContext applicationContext;
	private static NetworkService networkService;
	static ConfigService configMgr;

	/**
	 * Create a new ApplicationContext
	 */
	@BeforeClass
	public static void oneTimeSetUp() {
		System.out.println("OneTimeSetupCalled");
		applicationContext = ContextLoader.getContext();
		networkService = (NetworkService) applicationContext
				.getBean("networkService");
		configMgr = (ConfigService) applicationContext.getBean("configMgr");

	}

	/**
	 * Reset the ApplicationContext and NetworkService.
	 * 
	 * @throws SQLException
	 */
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

	/**
	 * Test Case is to Test Report Filter for ASR.
	 * 
	 * @throws NetworkDeleteException
	 * @throws NetworkNotFoundException
	 * @throws MissingConfigException
	 * @throws RemoteDBDeleteException
	 * @throws RemoteDBNotFoundException
	 * @throws ConfigException
	 * @throws RemoteDBNetworkExistException
	 */
	@Test
	public void testASR_3_1_ReportFilterTest() throws NetworkDeleteException,
			NetworkNotFoundException, MissingConfigException,
			RemoteDBDeleteException, RemoteDBNotFoundException,
			ConfigException, RemoteDBNetworkExistException {
		// Declared outside the try so the finally block can tell whether the database was read
		// back and needs deleting; it stays null if saving or the lookup fails.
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
			// The version is set a second time, here to the same value; the other test's second
			// call uses a different value, and that value and the device address are what the two
			// tests vary.
			remoteDatabaseObject.setVersion("3.7.5");

			try {
				configMgr.saveRemoteDBDetails(remoteDatabaseObject);
				// The saved entry is found again by its label to get the id that discovery, device
				// retrieval and cleanup all use.
				remDbDetails = configMgr.getRemoteDBByName("ASR_RDB");
				configMgr.getSystemConfig(1);
				// Discovery runs before retrieveDevice, which looks the device up by address
				// within this database id.
				configMgr.deviceDiscover(remDbDetails.getId());
				DeviceDetails deviceObject = networkService.getDeviceBO()
						.retrieveDevice("10.10.10.111", remDbDetails.getId());
				// If no device was found, deviceObject is null and this call throws
				// NullPointerException, which the outer catch turns into a failure.
				ReportFilterContainer reportFilterContainer = networkService
						.getReportFilter(0, deviceObject.getId(), 1);
				// Passes only when a container is returned and it holds at least one filter; a
				// null container or an empty list fails.
				if (reportFilterContainer != null) {
					if (reportFilterContainer.getReportFilters().size() > 0) {
						Assert.assertTrue(true);
					} else {
						Assert.assertTrue(false);
					}
				} else {
					Assert.assertTrue(false);
				}
			} catch (ConfigException e) {
				e.printStackTrace();
				Assert.assertTrue(false);
			}
		} catch (Exception exception) {
			Assert.assertTrue(false);
			exception.printStackTrace();
		} finally {
			// Skipped when the save or lookup gave no details, since there is no id to delete;
			// exceptions from deleteRemoteDB leave the method through its throws clause.
			if (remDbDetails != null) {
				configMgr.deleteRemoteDB(remDbDetails.getId());
			}
		}
	}

	/**
	 * Test Case is to Test Report Filter Not Found for ASR.
	 * 
	 * @throws NetworkDeleteException
	 * @throws NetworkNotFoundException
	 * @throws MissingConfigException
	 * @throws RemoteDBDeleteException
	 * @throws RemoteDBNotFoundException
	 * @throws ConfigException
	 * @throws RemoteDBNetworkExistException
	 */
	@Test
	public void testASR_3_1_ReportFilterNotFoundTest()
			throws NetworkDeleteException, NetworkNotFoundException,
			MissingConfigException, RemoteDBDeleteException,
			RemoteDBNotFoundException, ConfigException,
			RemoteDBNetworkExistException {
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
			remoteDatabaseObject.setVersion("3.6.5");

			try {
				configMgr.saveRemoteDBDetails(remoteDatabaseObject);
				remDbDetails = configMgr.getRemoteDBByName("ASR_RDB");
				configMgr.getSystemConfig(1);
				configMgr.deviceDiscover(remDbDetails.getId());
				DeviceDetails deviceObject = networkService.getDeviceBO()
						.retrieveDevice("10.10.10.113", remDbDetails.getId());
				ReportFilterContainer reportFilterContainer = networkService
						.getReportFilter(0, deviceObject.getId(), 1);
				// Expects a container whose filter list is null; if the container itself is null,
				// this call throws NullPointerException and the outer catch fails the test.
				if (reportFilterContainer.getReportFilters() == null) {
					Assert.assertTrue(true);
				} else {
					Assert.assertTrue(false);
				}
			} catch (ConfigException e) {
				e.printStackTrace();
				Assert.assertTrue(false);
			}
		} catch (Exception exception) {
			Assert.assertTrue(false);
			exception.printStackTrace();
		} finally {
			if (remDbDetails != null) {
				configMgr.deleteRemoteDB(remDbDetails.getId());
			}
		}
	}

	/**
	 * Wraps the JUnit 4 class so runners that expect a static JUnit 3 style suite() method can run
	 * it.
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(ReportFilterTest.class);
	}

}
