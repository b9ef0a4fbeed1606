/*
 * Saves a remote database definition through the configuration service, runs device discovery on
 * it, asks the network service for that database's interface topology and checks that a list comes
 * back. The calls run in that order because discovery and the topology query both need the id that
 * the save creates and the lookup by label returns. A finally block deletes the saved database
 * whenever the lookup succeeded, whatever the test's outcome.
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
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.networktopology.exception.NetworkDeleteException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.TopologyNode;

import java.sql.SQLException;
import java.util.List;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class CustomInterfaceTopologyTest {
	
	private static ApplicationContext applicationContext;
	private static NetworkService networkService;
	static ConfigService configMgr;

	@BeforeClass
	public static void oneTimeSetUp() {
		System.out.println("OneTimeSetupCalled");
		applicationContext =  ContextLoader.getContext();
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
	
	@Test
	public void testASR_3_1_CustomInterfaceTopologyTest() throws
	NetworkDeleteException,
	NetworkNotFoundException,
	MissingConfigException, 
	RemoteDBDeleteException, 
	RemoteDBNotFoundException,
	ConfigException,
	RemoteDBNetworkExistException{
		
		// Declared outside the try blocks so the finally clause can see whether the database was
		// saved and found.
		RemoteDBDetails remDbDetails = null;
		try {

			// Fills in every connection and sync setting the configuration service takes for a new
			// remote database entry.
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

			try {
				configMgr.saveRemoteDBDetails(remoteDatabaseObject);

				// The save does not hand back the new record, so it is fetched by the label set
				// above; the two labels must stay equal.
				remDbDetails = configMgr.getRemoteDBByName("ASR_RDB");

				configMgr.getSystemConfig(1);

				// Discovery runs on the new database's id before its interface topology is
				// requested.
				configMgr.deviceDiscover(remDbDetails.getId());

		
				List<TopologyNode> topologyNodeList= networkService
						.getInterfaceTopology(remDbDetails.getId());

				// Only a null result fails here; an empty topology list still passes.
				if (topologyNodeList == null) {
					Assert.assertTrue(false);
				} else {
					Assert.assertTrue(true);
				}
			} catch (ConfigException e) {
				e.printStackTrace();
				// Assert.fail throws an AssertionError, which is not an Exception, so the outer
				// catch does not swallow it and the finally clause still runs.
				Assert.fail(e.getMessage());
			}
		} catch (Exception exception) {
			Assert.assertTrue(false);

			exception.printStackTrace();

		} finally {  
			
			// Cleanup runs on success and on failure, so the saved record does not remain in the
			// configuration database after the test.
			if (remDbDetails != null) {
				configMgr.deleteRemoteDB(remDbDetails.getId());
			}
		}
	}
		

	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(CustomInterfaceTopologyTest.class);
	}

}
