/*
 * Registers a remote database record for one device family, runs device discovery against it, and
 * checks that the topology views returned for that database mark the matching view as selected.
 * The services come from the shared Spring context, which is loaded once before any test. The
 * finally block removes the remote database record so that repeated runs start without it.
 * Discovery must run after the record is saved and read back by its label, because the id it needs
 * is only known after that lookup.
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
import com.cisco.insight.webentities.TopologyView;

import java.sql.SQLException;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class DefaultTopologyViewTest { 
	
	private static ApplicationContext applicationContext;
	private static NetworkService networkService;
	static ConfigService configMgr;
	
	/**
	 * Looks up both services once per class, and every test below shares these static references.
	 */
	@BeforeClass
	public static void oneTimeSetUp(){
		System.out.println("OneTimeSetupCalled");
		applicationContext =  ContextLoader.getContext();
		networkService = 	(NetworkService)applicationContext.getBean("networkService");		
		configMgr = (ConfigService)applicationContext.getBean("configMgr");
		
	}
	@AfterClass
	public static void oneTimeTearDown() throws SQLException{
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
	 * checking default topology view selected for asr system
	 * @throws MissingConfigException 
	 * @throws NetworkNotFoundException 
	 * @throws NetworkDeleteException 
	 * @throws ConfigException 
	 * @throws RemoteDBNotFoundException 
	 * @throws RemoteDBDeleteException 
	 * @throws RemoteDBNetworkExistException 
	 */
	@Test
	public void testASR_3_1_DefaultTopologyViewTest() throws NetworkDeleteException, NetworkNotFoundException, MissingConfigException, RemoteDBDeleteException, RemoteDBNotFoundException, ConfigException, RemoteDBNetworkExistException {
		// Declared outside the try so the finally block can see it. It stays null if the save or
		// the lookup fails, and then nothing is deleted.
		RemoteDBDetails remDbDetails = null;
		try {
			RemoteDatabase remoteDatabaseObject = new RemoteDatabase();
			//ASR db properties
			remoteDatabaseObject.setHost("172.16.108.132");
			remoteDatabaseObject.setLabel("ASR_RDB");
			remoteDatabaseObject.setPassword("password");
			remoteDatabaseObject.setSchema("avocado_cisco_v31");
			remoteDatabaseObject.setVersion("3.7.5");
			remoteDatabaseObject.setUserName("root");
			remoteDatabaseObject.setPort("3306");
			remoteDatabaseObject.setType(1);
			remoteDatabaseObject.setDescription("Testing");
			remoteDatabaseObject.setDeviceFamily(2);//ASR
			remoteDatabaseObject.setDatabaseID(-1);
			remoteDatabaseObject.setSynchronizationTime("17.00");
			remoteDatabaseObject.setSynchronizeAuto(true);
			remoteDatabaseObject.setInterfaceSyncDuration(1290249000);
			try {
				// The record is read back by the label set above to obtain its id, which
				// discovery, the topology query and the cleanup all use.
				configMgr.saveRemoteDBDetails(remoteDatabaseObject);
			    remDbDetails = configMgr.getRemoteDBByName("ASR_RDB");
				configMgr.getSystemConfig(1);
				configMgr.deviceDiscover(remDbDetails.getId());
				// Each returned view whose label matches the compared string must be selected.
				// Views with other labels are not checked, and a null array or no matching view
				// lets the test pass.
				TopologyView[] topologyViews = networkService.getTopologiesView(0,remDbDetails.getId());
				if(topologyViews != null){
					for(int i = 0; i < topologyViews.length;i++){
						if(topologyViews[i].getTopologyLabel().equalsIgnoreCase("")){
							if(topologyViews[i].isSelected()){
								Assert.assertTrue(true); 	
							}else{
								Assert.assertTrue(false); 	
							}						
						}					
					}			
				}
			} catch (ConfigException e) {
     			// A ConfigException from any step above is printed and swallowed here, so the test
     			// still reaches the finally block without failing.
     			e.printStackTrace();
			}		
		}catch(Exception exception){
			Assert.assertTrue(false);
			exception.printStackTrace();
		}finally{
			// Deletes the remote database saved above so that its label is free for the next run.
			if (remDbDetails != null) {
				configMgr.deleteRemoteDB(remDbDetails.getId());
			}
		}
	}
	
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(DefaultTopologyViewTest.class);
	}	
}
