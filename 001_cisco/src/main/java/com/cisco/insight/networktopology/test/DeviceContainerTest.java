/*
 * Reads the service tree of one device from the network service and checks it twice: once for the
 * label of its first custom service, and once only for a non-null result. The service bean is
 * looked up once per class from the shared Spring context.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.webentities.DeviceServiceContainer;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class DeviceContainerTest {

	private static ApplicationContext applicationContext;
	
	private static NetworkService networkService;
	
	@BeforeClass
	public static void oneTimeSetUp() {
		applicationContext = ContextLoader.getContext();
		networkService = (NetworkService) applicationContext.getBean("networkService");
	}
	
	@AfterClass
	public static void oneTimeTearDown() {
		networkService = null;
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}
	
	@Test
	public void testDeviceContainer() throws ServiceTreeException, NetworkNotFoundException {
		// Device 1000470 and service type 11112852 must exist. An empty custom-service array would
		// throw before the label comparison is made.
		int deviceID = 1000470;
		int serviceType = 11112852;
		DeviceServiceContainer deviceServiceContainer =  networkService.getServiceTree(deviceID, serviceType);
		Assert.assertEquals("All Services",(deviceServiceContainer.getCustomServices()[0]).getLabel());
			
	}
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(DeviceContainerTest.class);
	}
	
	@Test
	public void testDeviceContainerNew() throws ServiceTreeException, NetworkNotFoundException {
		
		int deviceID = 1000470;
		int serviceType = 11112852;
		// Uses the same arguments as above, but only a non-null container is required.
		DeviceServiceContainer deviceServiceContainer =  networkService.getServiceTree(deviceID, serviceType);
		Assert.assertNotNull(deviceServiceContainer);
		
	}
}
