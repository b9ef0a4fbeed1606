package com.cisco.insight.requestprocessor.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.AuthContainer;
import com.cisco.insight.entities.ReportWizardNetworkTabContainer;
import com.cisco.insight.requestprocessor.services.impl.auth.AuthRestService;
import com.cisco.insight.requestprocessor.services.impl.reportwizard.ReportWizardRestService;
import com.cisco.insight.requestprocessor.services.interfaces.auth.AuthRestServiceIF;
import com.cisco.insight.requestprocessor.services.interfaces.reportwizard.ReportWizardRestServiceIF;
import com.cisco.insight.webentities.Response;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * This JUnit Class tests implementation of ReportWizardRestServiceIF, ReportWizardRestService: the
 * networks of a new report, with a valid and an invalid token.
 */
public class ReportWizardRestServiceTest {

	private static ReportWizardRestServiceIF reportWizardWebService;
	private static AuthRestServiceIF authWebService;
	private static String token = null;

	@BeforeClass
	public static void oneTimeSetUp() {
		ApplicationContext applicationContext = ContextLoader.getContext();
		reportWizardWebService = (ReportWizardRestService) applicationContext.getBean("reportWizardWebService");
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
		// reportID -1 asks for the networks of a new report.
		Response response = reportWizardWebService.getNetworks(token, -1);
		Assert.assertEquals(200, response.getResultCode());
		Assert.assertTrue(response.getResult() instanceof ReportWizardNetworkTabContainer);
	}

	@Test
	public void testGetNetworksForAppException() {
		Response response = reportWizardWebService.getNetworks("mambo#5", -1);
		Assert.assertTrue(response.getResultCode() != 200);
	}
}
