/*
 * Loads the shared Spring context once, fetches the network service and checks that the
 * custom-type topology for the ids 1 and 1 has a root node labelled "SCE_Network". The assertion
 * uses the JUnit 3 Assert class inside a JUnit 4 test.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.common.TopologyNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.webentities.TopologyNode;

import junit.framework.Assert;
import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class CustomServiceTreeTest {

	private static ApplicationContext applicationContext;
	private static NetworkService networkService;

	@BeforeClass
	public static void oneTimeSetUp() {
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
	public void testGetCustom() throws NetworkNotFoundException,
			TopologyNotFoundException, RemoteDBNotFoundException,
			ConfigException {

		// A null node makes the label read below throw a NullPointerException, failing the test
		// with an error.
		TopologyNode node= networkService.getCustomTypeTopology(1, 1);
		Assert.assertEquals("SCE_Network",node.getLabel());

	}

	/**
	 * Wraps the JUnit 4 class for runners that only understand JUnit 3 suites.
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(CustomServiceTreeTest.class);
	}

}
