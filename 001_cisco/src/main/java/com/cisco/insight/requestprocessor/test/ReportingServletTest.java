package com.cisco.insight.requestprocessor.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.requestprocessor.servlets.ReportingServlet;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * This JUnit Class tests ReportingServlet, the report file servlet, outside a container: the
 * servlet is given the test context and called with a mock export request with an invalid token.
 */
public class ReportingServletTest {

	private static ReportingServlet reportingServlet;

	@BeforeClass
	public static void oneTimeSetUp() {
		// This must run before the servlet is used, because the servlet is created directly rather
		// than by a container. It gets its context through this static setter.
		ReportingServlet.setContext(ContextLoader.getContext());
		reportingServlet = new ReportingServlet();
	}

	@Test
	public void testExportWithInvalidToken() throws Exception {
		// The URL only fills the mock request's fields. doPost is called directly, so no servlet
		// mapping is involved.
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/insight/export/report/wizard/export");
		request.addParameter("Authorization", "mambo#5");
		request.addParameter("exportParams", "{}");
		MockHttpServletResponse response = new MockHttpServletResponse();
		reportingServlet.doPost(request, response);
		// The test checks the body text rather than the status, so changing that message breaks
		// it.
		Assert.assertTrue(response.getContentAsString().contains("The service you have requested is not available"));
	}
}
