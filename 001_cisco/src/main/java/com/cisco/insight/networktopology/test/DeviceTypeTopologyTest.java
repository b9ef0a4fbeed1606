/*
 * Checks the device-type queries of the network service against fixed network and device ids that
 * must already exist, except network 45, which must not. The service comes once from the shared
 * Spring context. Each test reads the first element of the returned list, so an empty list throws
 * IndexOutOfBoundsException instead of failing an assertion.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.networktopology.exception.DeviceModelException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.NoDeviceForRemoteDBException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.webentities.DeviceType;

import java.util.List;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class DeviceTypeTopologyTest {

	private static ApplicationContext applicationContext;
	private static NetworkService networkService;
	
	@BeforeClass
	public static void oneTimeSetUp() {
		// Looked up once per class and cleared in oneTimeTearDown.
		applicationContext = ContextLoader.getContext();
		networkService = (NetworkService) applicationContext.getBean("networkService");
	}
	
	@AfterClass
	public static void oneTimeTearDown() {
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
	public void testDeviceTypeTopology() throws NetworkNotFoundException, RemoteDBNotFoundException, NoDeviceForRemoteDBException{
		
	
			try {
				// The first device type returned for these ids must report device family 1. A
				// NetworkNotFoundException or ConfigException is turned into a failure.
				List<DeviceType> deviceTypeList = networkService.getDeviceTypeTopology(1000470, 1);
				DeviceType deviceType = deviceTypeList.get(0);
			Assert.assertEquals(deviceType.getDeviceFamily(), 1L);
			} catch (NetworkNotFoundException networkNotFoundException) {
				Assert.assertTrue(false);
				networkNotFoundException.printStackTrace();
			} catch (ConfigException e) {
				Assert.assertTrue(false);
				e.printStackTrace();
			}
		
	}
	
	@Test
	public void testNoNetworkFoundExcpetion() throws NetworkNotFoundException, RemoteDBNotFoundException, NoDeviceForRemoteDBException{
		
	
			try {
				// The NetworkNotFoundException is expected from getNetworkDetails or from the
				// topology call. If neither throws, Assert.fail ends the test, and its
				// AssertionError is not caught by either handler.
				NetworkDetails networkDetails = networkService.getNetworkDetails(45);
				List<DeviceType> deviceTypeList = networkService.getDeviceTypeTopology(45, networkDetails.getMasterDeviceID());
				Assert.fail("Should have gotten   NetworkNotFoundException");
				DeviceType deviceType = deviceTypeList.get(0);
			Assert.assertEquals(deviceType.getTypeID(), 1L);	
						
			} catch (NetworkNotFoundException networkNotFoundException) {
				Assert.assertTrue(true);
			} catch (ConfigException e) {
				Assert.assertTrue(false);
				e.printStackTrace();
			}
		
	}
	
	@Test
	public void testDeviceType() throws NetworkNotFoundException, RemoteDBNotFoundException, DeviceNotFoundException, DeviceModelException, NoDeviceForRemoteDBException{
		
	
			// The network name comes from the network BO's record for network 1, so that lookup
			// must succeed before getDeviceType runs.
			List<DeviceType> deviceTypeList = networkService.getDeviceType(1, networkService.getNetworkBO().retrieveNetwork(1).getName());
			DeviceType deviceType = deviceTypeList.get(0);
			Assert.assertEquals(deviceType.getDeviceFamily(), 1L);		
	}	
	
	@Test
	public void testDevicesDetail(){
		// Passes only if the first device detail returned for argument 1 has device family 1.
		List<DeviceDetails> deviceDetailsList = networkService.getDevicesDetail(1);
		DeviceDetails deviceDetails = deviceDetailsList.get(0);
		Assert.assertEquals((long)1, deviceDetails.getDeviceFamily());
	}	
	
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(DeviceTypeTopologyTest.class);
	}
	
}
