/*
 * Loads the network service bean once from the shared application context and checks that the
 * popularity service tree for network 1 has a root labelled "ALL". The context and the service are
 * kept in static fields that are set before the tests and cleared after them.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.ServiceTreeNotFoundException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.webentities.ServiceNode;

import junit.framework.Assert;
import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class PopularityServiceTreeTest {

	private static ApplicationContext applicationContext;
	private static NetworkService networkService;

	public PopularityServiceTreeTest() {

	}


	@BeforeClass
	public static void oneTimeSetUp() {
		PopularityServiceTreeTest.applicationContext = ContextLoader.getContext();
		PopularityServiceTreeTest.networkService = (NetworkService) PopularityServiceTreeTest.applicationContext.getBean(
				"networkService");
	}


	@AfterClass
	public static void oneTimeTearDown() {
		PopularityServiceTreeTest.applicationContext = null;
		PopularityServiceTreeTest.networkService = null;
	}

	@Before
	public void setUp() throws Exception {

	}

	@After
	public void tearDown() throws Exception {

	}

	@Test
	public void testPopularityTree() throws NetworkNotFoundException, ServiceTreeException,
	ServiceTreeNotFoundException {

		// Called with the arguments 1, 11 and false. Any of the declared exceptions propagates out
		// of the method and fails the test, and a null root would fail it with a
		// NullPointerException.
		final ServiceNode serviceNode = PopularityServiceTreeTest.networkService.getPopularityNetworkServiceTree(1, 11, false);
		Assert.assertEquals("ALL", serviceNode.getLabel());
	}



	/**
	 * Adapter that lets a JUnit 3 style suite runner run these JUnit 4 tests.
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(PopularityServiceTreeTest.class);
	}


}
