/*
 * Verifies which network NetworkService.getNetwork wraps in its container. The service bean is
 * taken once from the shared ContextLoader context and reused by the single test.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.webentities.NetworkContainer;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * Test class for Network Container
 */
public class NetworkContainerTest {

	private static ApplicationContext applicationContext;
	private static NetworkService networkService ;
	
	@BeforeClass
	public static void oneTimeSetUp() {
		applicationContext = ContextLoader.getContext();
		networkService = (NetworkService)applicationContext.getBean("networkService");
	}

	@AfterClass
	public static void oneTimeTearDown() {
		applicationContext=null;
		networkService = null;
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testNetworkContainer() throws NetworkNotFoundException {
		
		// A NetworkNotFoundException is declared rather than caught, so it errors the test. The
		// assertion expects network id 6 inside the container returned for argument 1, so the
		// argument and the wrapped id are not required to match.
		NetworkContainer networkContainer = networkService.getNetwork(1);
		Assert.assertEquals(6L, networkContainer.getNetwork().getNetworkID());
		
	}

	/**
	 * Suite adapter for JUnit 3 runners.
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(NetworkContainerTest.class);
	}
	
}
