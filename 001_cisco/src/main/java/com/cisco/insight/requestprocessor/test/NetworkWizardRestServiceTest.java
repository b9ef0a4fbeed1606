/*
 * JUnit test that loads the network wizard service bean once from the shared Spring context, then
 * asks it for networks with a token it must reject and checks the call does not succeed.
 */
package com.cisco.insight.requestprocessor.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.requestprocessor.Constants.ResponseCodes;
import com.cisco.insight.requestprocessor.services.impl.networkwizard.NetworkWizardRestService;
import com.cisco.insight.requestprocessor.services.interfaces.networkwizard.NetworkWizardRestServiceIF;
import com.cisco.insight.webentities.Response;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * This JUnit Class tests implementation of NetworkWizardRestServiceIF, NetworkWizardRestService:
 * the network list with an invalid token.
 */
public class NetworkWizardRestServiceTest {

	private static NetworkWizardRestServiceIF networkWizardWebService;

	@BeforeClass
	public static void oneTimeSetUp() {
		ApplicationContext applicationContext = ContextLoader.getContext();
		// The cast to the implementation class makes setup fail with a ClassCastException if this
		// bean is some other implementation of the interface.
		networkWizardWebService = (NetworkWizardRestService) applicationContext.getBean("networkWizardWebService");
	}

	@Test
	public void testGetNetworksForAppException() {
		Response response = networkWizardWebService.getNetworks("mambo#5");
		// Any result code other than SUCCESS passes, so the test does not pin which error is
		// reported.
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}
}
