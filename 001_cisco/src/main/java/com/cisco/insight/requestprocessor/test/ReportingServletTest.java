package com.cisco.insight.requestprocessor.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.AuthContainer;
import com.cisco.insight.requestprocessor.services.impl.auth.AuthRestService;
import com.cisco.insight.requestprocessor.services.interfaces.auth.AuthRestServiceIF;
import com.cisco.insight.requestprocessor.servlets.ReportingServlet;
import com.cisco.insight.webentities.Response;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * This JUnit Class tests ReportingServlet, the report file servlet, outside a container: the
 * servlet is given the test context and called with mock requests on its three paths.
 */
public class ReportingServletTest {

	private static final String NOT_AVAILABLE = "The service you have requested is not available";

	private static ReportingServlet reportingServlet;
	private static AuthRestServiceIF authWebService;
	private static String token = null;

	@BeforeClass
	public static void oneTimeSetUp() {
		ApplicationContext applicationContext = ContextLoader.getContext();
		ReportingServlet.setContext(applicationContext);
		reportingServlet = new ReportingServlet();
		authWebService = (AuthRestService) applicationContext.getBean("authWebService");

		generateToken();
	}

	private static void generateToken() {
		Response response = authWebService.getToken("cisco", "Basic Y2lzY286Y2lzY28=", null);
		AuthContainer authContainer = (AuthContainer) response.getResult();
		token = authContainer.getToken();
	}

	private static MockHttpServletResponse post(String uri, String... parameters) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", uri);
		for (int i = 0; i + 1 < parameters.length; i += 2) {
			request.addParameter(parameters[i], parameters[i + 1]);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		reportingServlet.doPost(request, response);
		return response;
	}

	@Test
	public void testOpenUnknownGalleryReport() throws Exception {
		MockHttpServletResponse response = post("/insight/export/report/gallery/open", "Authorization", token,
				"reportID", "-1");
		Assert.assertTrue(response.getContentAsString().contains(NOT_AVAILABLE));
	}

	@Test
	public void testMergeWithoutReportIDs() throws Exception {
		MockHttpServletResponse response = post("/insight/export/report/gallery/merge", "Authorization", token,
				"coverTitle", "coverTitle", "coverSubTitle", "coverSubTitle");
		Assert.assertTrue(response.getContentAsString().contains(NOT_AVAILABLE));
	}

	@Test
	public void testExportWithInvalidToken() throws Exception {
		MockHttpServletResponse response = post("/insight/export/report/wizard/export", "Authorization", "mambo#5",
				"exportParams", "{}");
		Assert.assertTrue(response.getContentAsString().contains(NOT_AVAILABLE));
	}
}
