/*
 * Loads the shared Spring context once, pulls the device, network and network service beans from
 * it, then builds one application tree node and asks the network service to add it under the
 * master device of network 2. The test has no assertions, so it passes whenever no exception
 * escapes the addition call. The beans live in static fields because the one-time setup and
 * teardown methods are static and run once for the whole class.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.ApplicationNodeEnum;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.entities.ApplicationTreeDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.bo.INetworkBO;
import com.cisco.insight.networktopology.bo.impl.NetworkBOImpl;
import com.cisco.insight.networktopology.exception.ApplicationTreeNotFoundException;
import com.cisco.insight.networktopology.service.impl.NetworkService;

import java.util.Collections;
import java.util.List;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class AddDeleteApplicationTest {
	private static IDeviceBO deviceBO;
	private static NetworkService networkService;
	private static INetworkBO networkBO;
	private static ApplicationContext ctx;

	@BeforeClass
	public static void oneTimeSetUp() {
		ctx = ContextLoader.getContext();

		deviceBO = (IDeviceBO) ctx.getBean("deviceBO");
		networkService = (NetworkService) ctx.getBean("networkService");
		networkBO = (NetworkBOImpl) ctx.getBean("networkBO");

	}

	@AfterClass
	public static void oneTimeTearDown() {
		ctx = null;
		deviceBO = null;
		networkService = null;
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testAddDeleteApplication_unitTester()
			throws NetworkNotFoundException, ApplicationTreeNotFoundException {

		NetworkDetails networkDetails = new NetworkDetails();
		// Network 2 must exist in the configured database; otherwise the declared
		// NetworkNotFoundException propagates and the test fails.
		networkDetails = networkBO.retrieveNetwork(2);

		List<ApplicationTreeDetails> applicationTreeDetailsList = deviceBO
				.retrieveApplicationTree(121221);

		// This node is built and passed on to the addition below.
		ApplicationTreeDetails applicationTreeDetails = new ApplicationTreeDetails();
		applicationTreeDetails.setApplicationTag(2000000L);
		applicationTreeDetails.setColorCode("#FFFFFF");
		applicationTreeDetails.setNodeType(ApplicationNodeEnum.Application.getApplicationNodeId());
		applicationTreeDetails.setLabel("Test_Application");
		applicationTreeDetails.setDeviceApplicationTreeId(259);

		// The node goes under the network's master device id, wrapped in an immutable
		// single-element list, so the callee receives exactly one node and cannot add to that
		// list.
		networkService.networkApplicationTreeNodeAddition(
				networkDetails.getMasterDeviceID(), Collections.singletonList(applicationTreeDetails));

		System.out.println("test");
	}

	/**
	 * Wraps the JUnit 4 class for runners that only understand JUnit 3 suites.
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(AddDeleteApplicationTest.class);
	}

}
