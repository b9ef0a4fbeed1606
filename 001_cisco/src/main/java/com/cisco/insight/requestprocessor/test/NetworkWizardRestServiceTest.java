package com.cisco.insight.requestprocessor.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.AuthContainer;
import com.cisco.insight.entities.ReportWizardNetworkTabContainer;
import com.cisco.insight.requestprocessor.services.impl.auth.AuthRestService;
import com.cisco.insight.requestprocessor.services.impl.networkwizard.NetworkWizardRestService;
import com.cisco.insight.requestprocessor.services.interfaces.auth.AuthRestServiceIF;
import com.cisco.insight.requestprocessor.services.interfaces.networkwizard.NetworkWizardRestServiceIF;
import com.cisco.insight.webentities.Response;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * This JUnit Class tests implementation of NetworkWizardRestServiceIF, NetworkWizardRestService:
 * the network list and the subscriber manager test, with a valid and an invalid token.
 */
public class NetworkWizardRestServiceTest {

	private static NetworkWizardRestServiceIF networkWizardWebService;
	private static AuthRestServiceIF authWebService;
	private static String token = null;

	@BeforeClass
	public static void oneTimeSetUp() {
		ApplicationContext applicationContext = ContextLoader.getContext();
		networkWizardWebService = (NetworkWizardRestService) applicationContext.getBean("networkWizardWebService");
		authWebService = (AuthRestService) applicationContext.getBean("authWebService");

		generateToken();
	}

	private static void generateToken() {
		Response response = authWebService.getToken("cisco", "Basic Y2lzY286Y2lzY28=", null);
		AuthContainer authContainer = (AuthContainer) response.getResult();
		token = authContainer.getToken();
	}

	@Test
	public void testGetNetworks() {
		Response response = networkWizardWebService.getNetworks(token);
		Assert.assertEquals(200, response.getResultCode());
		Assert.assertTrue(response.getResult() instanceof ReportWizardNetworkTabContainer);
	}

	@Test
	public void testGetNetworksForAppException() {
		Response response = networkWizardWebService.getNetworks("mambo#5");
		Assert.assertTrue(response.getResultCode() != 200);
	}

	@Test
	public void testTestSubscriberManagerForEmptyIP() {
		// An empty address is refused before any connection is tried.
		Response response = networkWizardWebService.testSubscriberManager(token, "");
		Assert.assertEquals(1802, response.getResultCode());
	}

	@Test
	public void testTestSubscriberManagerNotReachable() {
		// Nothing listens on the subscriber manager port of this address, so the call answers
		// with the "not reachable" message rather than failing.
		Response response = networkWizardWebService.testSubscriberManager(token, "127.0.0.1");
		Assert.assertEquals(200, response.getResultCode());
		Assert.assertNotNull(response.getResult());
	}
}
