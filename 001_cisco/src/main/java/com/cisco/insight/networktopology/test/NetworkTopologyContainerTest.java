/*
 * Fetches network topologies through NetworkService.getTopologies and checks either the label of
 * the first topology or the family of the first device. The service bean is taken once from
 * ContextLoader's context before the tests and cleared after them. Each test turns a
 * ConfigException into a failure, while the other checked exceptions are declared and would end
 * the test as an error. The expected labels and family value come from the data behind the
 * configured service.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.common.TopologyNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.networktopology.exception.DeviceModelException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.NoDeviceForRemoteDBException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.webentities.NetworkTopologyContainer;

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
 * This is the test class for network topology retrieval
 */
public class NetworkTopologyContainerTest {
	private static ApplicationContext applicationContext;
	private static NetworkService networkService;

	@BeforeClass
	public static void oneTimeSetUp() {
		applicationContext = ContextLoader.getContext();
		networkService = (NetworkService) applicationContext
				.getBean("networkService");
	}

	@AfterClass
	public static void oneTimeTearDown() throws SQLException {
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
	public void testNetworkTopology() throws TopologyNotFoundException,
			NetworkNotFoundException, RemoteDBNotFoundException,
			DeviceNotFoundException, DeviceModelException,
			NoDeviceForRemoteDBException {

		NetworkTopologyContainer networkTopologyContainer = null;
		try {

			// Arguments 1, 1 and an empty name; the first topology's label must be "SCE_Network",
			// and an empty topology array throws ArrayIndexOutOfBoundsException.
			networkTopologyContainer = networkService.getTopologies(1, 1, "");

			Assert.assertEquals("SCE_Network", networkTopologyContainer
					.getTopology()[0].getLabel());
		} catch (ConfigException e) {
			Assert.assertTrue(false);
			e.printStackTrace();
		}

	}

	@Test
	public void testNewNetworkTopology() throws TopologyNotFoundException,
			NetworkNotFoundException, RemoteDBNotFoundException,
			DeviceNotFoundException, DeviceModelException,
			NoDeviceForRemoteDBException {

		NetworkTopologyContainer networkTopologyContainer = null;
		try {

			// First argument 0 with the name "NetworkFirst", and the expected label is that same
			// name.
			networkTopologyContainer = networkService.getTopologies(0, 1,
					"NetworkFirst");

		} catch (ConfigException e) {
			Assert.assertTrue(false);
			e.printStackTrace();
		}
		// This assertion sits outside the try, so a null container from the call throws
		// NullPointerException here.
		Assert.assertEquals("NetworkFirst", networkTopologyContainer
				.getTopology()[0].getLabel());
	}

	@Test
	public void testNewNetworkTopology_ASR() throws TopologyNotFoundException,
			NetworkNotFoundException, RemoteDBNotFoundException,
			DeviceNotFoundException, DeviceModelException,
			NoDeviceForRemoteDBException {

		NetworkTopologyContainer networkTopologyContainer = null;
		try {

			// Second argument 2 with the name "ASR_Network"; the check below expects device family
			// 2 on the first device.
			networkTopologyContainer = networkService.getTopologies(0, 2,
					"ASR_Network");

		} catch (ConfigException e) {
			Assert.assertTrue(false);
			e.printStackTrace();
		}
		Assert.assertEquals(2, networkTopologyContainer.getDevices()[0]
				.getDeviceFamily());
	}

	/**
	 * Wraps this JUnit 4 class for NetworkTestSuite.
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(NetworkTopologyContainerTest.class);
	}

}
