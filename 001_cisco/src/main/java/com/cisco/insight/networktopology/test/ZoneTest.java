/*
 * Tests zone creation and zone lookup at the DAO level for the master device of network 1. The
 * class setup pulls the service DAO, the device business object, the config service and the
 * network service from the shared context. Each test first loads network 1 through the network
 * service and does nothing more if that lookup throws, so a missing network lets the test pass.
 * The create test builds zones for the master device using the configured custom colors. The list
 * test reads that device's zones and prints them.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.ZoneDetails;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.dao.IServiceDAO;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.networktopology.service.impl.NetworkService;

import java.util.List;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.dao.DataAccessException;

public class ZoneTest {
	/**
	 * Static so that the static setup can fill them once; the teardown clears all four.
	 */
	private static IServiceDAO serviceDAOObj;
	private static IDeviceBO deviceBO;
	private static IConfigService configService;
	private static NetworkService networkService;

	@BeforeClass
	public static void oneTimeSetUp() {
		ApplicationContext ctx = ContextLoader.getContext();
		serviceDAOObj = (IServiceDAO) ctx.getBean("serviceDAO");
		deviceBO = (IDeviceBO) ctx.getBean("deviceBO");
		configService = (IConfigService) ctx.getBean("configMgr");
		networkService = (NetworkService) ctx.getBean("networkService");
	}
	
	@AfterClass
	public static void oneTimeTearDown() {
		serviceDAOObj = null;
		deviceBO = null;
		configService = null;
		networkService = null;
	}
	
	@Before
	public void setUp() throws Exception {
	}
	
	@After
	public void tearDown() throws Exception {
	}
	
	@Test
	public void testcreateZone_unitTester() throws ConfigException, NetworkNotFoundException {
		DeviceDetails obj = null;
		NetworkDetails network = null;
		try {
			System.out.print("Network ID::1");
			// A NetworkNotFoundException is printed and leaves network null, so the if below skips
			// all the work and the test passes.
			network = networkService.getNetworkDetails(1);
		} catch (NetworkNotFoundException e) {
			e.printStackTrace();
		}
		if (network != null) {
			try{
				// A DeviceNotFoundException from this lookup fails the test without printing
				// anything.
				obj = deviceBO.retrieveDevice(network.getMasterDeviceID());
				try{
					try {
						// getCustomColors can throw MissingConfigException and createZoneList can
						// throw ZoneException. Spring's unchecked DataAccessException is also
						// caught, and any of the three fails the test.
						serviceDAOObj.createZoneList(obj, configService.getCustomColors());
						Assert.assertTrue (true);
					} catch (ZoneException e){
						e.printStackTrace();
						Assert.assertTrue (false);
					}
				} catch (DataAccessException e) {
					e.printStackTrace();
					Assert.assertTrue (false);
				} catch (MissingConfigException e) {
					e.printStackTrace();
					Assert.assertTrue (false);
				}
			} catch(DeviceNotFoundException e){
				Assert.assertTrue (false);
			}
		} 
	}  

	@Test
	public void testGetZoneList_unitTester() throws NetworkNotFoundException {
		NetworkDetails network = null;
		try {
			System.out.print("Network ID::1");
			network = networkService.getNetworkDetails(1);
		} catch (NetworkNotFoundException e) {
			e.printStackTrace();
		}
		if (network != null) {
			// Nothing checks the contents: the test passes unless the call throws, or unless the
			// returned list is null and toString throws.
			List<ZoneDetails> list = serviceDAOObj.getZoneList(network.getMasterDeviceID());
			Assert.assertTrue (true);
			System.out.println(list.toString());
		} 
	}
	
	public static junit.framework.Test suite() {
		// Wraps the JUnit 4 class so that JUnit 3 style runners can execute it.
		return new JUnit4TestAdapter(ZoneTest.class);
	}
}
