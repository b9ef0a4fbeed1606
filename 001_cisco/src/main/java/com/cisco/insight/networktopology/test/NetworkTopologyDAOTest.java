/*
 * Creates a network device service tree mapping through the service's ServiceBO and deletes it
 * again through NetworkTopologyDAOImpl, so a run where both calls succeed leaves no mapping
 * behind. The context is built from the XML file path, and the service and DAO beans are held in
 * static fields for the whole class and cleared afterwards.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.entities.NetworkDeviceServiceTreeMapping;
import com.cisco.insight.networktopology.dao.impl.NetworkTopologyDAOImpl;
import com.cisco.insight.networktopology.service.impl.NetworkService;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * This is the test class for NetworkTopologyDAO methods
 */

public class NetworkTopologyDAOTest {
	private static ApplicationContext applicationContext;
	private static NetworkService networkService;
	private static NetworkTopologyDAOImpl networkTopologyDAOImpl;

	@BeforeClass
	public static void oneTimeSetUp() {
		// Spring resolves this path against the JVM working directory, so the test must be started
		// from the module root.
		applicationContext = new FileSystemXmlApplicationContext(
				"/src/main/resources/conf/context.xml");
		networkService = (NetworkService) applicationContext
				.getBean("networkService");
		networkTopologyDAOImpl = (NetworkTopologyDAOImpl) applicationContext
				.getBean("networkTopologyDAO");
	}

	@AfterClass
	public static void oneTimeTearDown() {
		// cleanup code
		applicationContext = null;
		networkService = null;
		networkTopologyDAOImpl = null;
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testDeleteNetworkDeviceServiceTreeMapping() {
		try {
			NetworkDeviceServiceTreeMapping networkDeviceServiceTreeMapping = new NetworkDeviceServiceTreeMapping();
			networkDeviceServiceTreeMapping.setDeviceID(7);
			networkDeviceServiceTreeMapping.setIsDefaultID(false);
			// The mapping is created with device id 7 and the non-default flag; the delete below
			// reads getId() from this same object, so it targets the new mapping only if the
			// create call sets the id on it.
			networkService.getServiceBO().createNetworkDeviceServiceMapping(
					networkDeviceServiceTreeMapping);
			// The id is passed together with the boolean true; an exception from either step fails
			// the test.
			networkTopologyDAOImpl.deleteNetworkDeviceServiceTreeMapping(
					networkDeviceServiceTreeMapping.getId(), true);
			Assert.assertTrue(true);
		} catch (Exception e) {
			Assert.assertTrue(false);
		}
	}

	/**
	 * Wraps this JUnit 4 class for NetworkTestSuite.
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(NetworkTopologyDAOTest.class);
	}

}
