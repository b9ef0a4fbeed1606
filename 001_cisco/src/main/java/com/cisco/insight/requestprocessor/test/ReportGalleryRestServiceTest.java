/*
 * Exercises the report gallery service through beans taken from the shared Spring application
 * context. It uses one session token, which it gets from the auth service before any test runs.
 * Tests on the success path pass that token. Tests on the failure path pass "-1" or "" as the
 * token, or pass bad report IDs, and they assert only that the result code is not SUCCESS, without
 * checking which error was returned. Several tests read the gallery first and take the first
 * report's ID, so they need a gallery that holds at least one report. The tests also delete, share
 * and unshare the same server data, and nothing in the class fixes the order in which they run.
 */
package com.cisco.insight.requestprocessor.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.AuthContainer;
import com.cisco.insight.requestprocessor.Constants.ResponseCodes;
import com.cisco.insight.requestprocessor.services.impl.auth.AuthRestService;
import com.cisco.insight.requestprocessor.services.impl.reportgallery.ReportGalleryRestService;
import com.cisco.insight.requestprocessor.services.interfaces.auth.AuthRestServiceIF;
import com.cisco.insight.requestprocessor.services.interfaces.reportgallery.ReportGalleryRestServiceIF;
import com.cisco.insight.webentities.ReportGalleryContainer;
import com.cisco.insight.webentities.Response;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class ReportGalleryRestServiceTest {

	private static ReportGalleryRestServiceIF reportGalleryWebService;
	private static AuthRestServiceIF authWebService;
	/**
	 * Stays null until generateToken runs, so any test that reads it depends on setup having
	 * succeeded.
	 */
	private static String token = null;

	@BeforeClass
	public static void oneTimeSetUp() {

		// Beans are looked up by name, and each cast to the implementation class throws
		// ClassCastException if the configured bean has another type.
		ApplicationContext applicationContext = ContextLoader.getContext();
		reportGalleryWebService = (ReportGalleryRestService) applicationContext
				.getBean("reportGalleryWebService");

		authWebService = (AuthRestService) applicationContext
				.getBean("authWebService");

		// Has to follow the authWebService assignment, because generateToken calls that service.
		generateToken();

	}

	/**
	 * Requests a token with a fixed user name, a fixed Basic authorization value and a null third
	 * argument. A null result makes the getToken call on the next line throw and fails class
	 * setup, and a result of another type fails it at the cast.
	 */
	private static void generateToken() {
		Response response = authWebService.getToken("cisco",
				"Basic Y2lzY286Y2lzY28=", null);
		AuthContainer authContainer = (AuthContainer) response.getResult();
		token = authContainer.getToken();

	}

	@Test
	public void testGalleryReports() {

		// The result is cast to ReportGalleryContainer, and the test only checks that it is not
		// null.
		Response response = reportGalleryWebService.getGallery(token);
		ReportGalleryContainer reportGalleryContainer = (ReportGalleryContainer) response
				.getResult();
		System.out.println("reportGalleryContainer : "
				+ reportGalleryContainer);
		Assert.assertNotNull(reportGalleryContainer);
	}

	@Test
	public void testGalleryReportsForAppException() {

		// "-1" is passed where a session token is expected, so the service should reject the call.
		Response response = reportGalleryWebService.getGallery("-1");
		System.out.println("response : " + response);
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	@Test
	public void testGalleryReportsForException() {

		// An empty token takes a different input path from "-1", but both tests expect the same
		// outcome: anything other than SUCCESS.
		Response response = reportGalleryWebService.getGallery("");
		System.out.println("response : " + response);
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	@Test
	public void testDeleteReportsFromGalleryForNonExisting() {

		// The token is valid here, so a non-success code has to come from the report ID -1 alone.
		Response response = reportGalleryWebService.deleteReportsFromGallery(
				token, -1);
		System.out.println("response : " + response);
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	@Test
	public void testDeleteReportsFromGallery() {

		// The test expects SUCCESS for the fixed ID 23, so it depends on a report with that ID
		// being deletable in the backing data.
		Response response = reportGalleryWebService.deleteReportsFromGallery(
				token, 23);
		System.out.println("response : " + response);
		Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
	}

	@Test
	public void testDeleteReportsFromGalleryForAppException() {

		// Both the token and the report ID are invalid.
		Response response = reportGalleryWebService.deleteReportsFromGallery(
				"-1", -1);
		System.out.println("response : " + response);
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	@Test
	public void testAddReportToDashboard() {

		Response response = reportGalleryWebService.getGallery(token);
		ReportGalleryContainer reportGalleryContainer = (ReportGalleryContainer) response
				.getResult();
		// get(0) throws IndexOutOfBoundsException when the gallery is empty, which fails the test
		// before addReportToDashboard is reached.
		int reportID = reportGalleryContainer.getGalleryReports().get(0)
				.getReportID();
		response = reportGalleryWebService.addReportToDashboard(token, reportID);
		System.out.println("response : " + response);
		Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
	}

	@Test
	public void testAddReportToDashboardforAppException() {

		// Both arguments are invalid, so either one can produce the expected failure.
		Response response = reportGalleryWebService.addReportToDashboard("-1",
				-999999);
		System.out.println("response : " + response);
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	@Test
	public void testShareReportsinGallery() {

		Response response = reportGalleryWebService.getGallery(token);
		ReportGalleryContainer reportGalleryContainer = (ReportGalleryContainer) response
				.getResult();
		int reportID = reportGalleryContainer.getGalleryReports().get(0)
				.getReportID();
		// The ID is wrapped as a JSON-style array string; for example, report 7 becomes "[7]".
		String reportIDs = "[" + reportID + "]";
		response = reportGalleryWebService.shareReportsinGallery(token,
				reportIDs);
		System.out.println("response : " + response);
		Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
	}

	@Test
	public void testShareReportsinGalleryForAppException() {

		Response response = reportGalleryWebService.getGallery(token);
		ReportGalleryContainer reportGalleryContainer = (ReportGalleryContainer) response
				.getResult();
		int reportID = reportGalleryContainer.getGalleryReports().get(0)
				.getReportID();
		String reportIDs = "[" + reportID + "]";
		// The report ID is real and only the token is bad, so the expected failure must come from
		// token checking.
		response = reportGalleryWebService.shareReportsinGallery("-1",
				reportIDs);
		System.out.println("response : " + response);
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	@Test
	public void testShareReportsinGalleryForNullString() {

		Response response = reportGalleryWebService.getGallery(token);
		ReportGalleryContainer reportGalleryContainer = (ReportGalleryContainer) response
				.getResult();
		// The ID is discarded, but this call still fails the test early if the gallery is empty.
		reportGalleryContainer.getGalleryReports().get(0)
				.getReportID();
		// A null ID list is sent with a valid token, and the service is expected to report failure
		// rather than share anything.
		String reportIDs = null;
		response = reportGalleryWebService.shareReportsinGallery(token,
				reportIDs);
		System.out.println("response : " + response);
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	@Test
	public void testUnshareReportsFromGallery() {

		Response response = reportGalleryWebService.getGallery(token);
		System.out.println("Token : " + token);
		ReportGalleryContainer reportGalleryContainer = (ReportGalleryContainer) response
				.getResult();
		int reportID = reportGalleryContainer.getGalleryReports().get(0)
				.getReportID();
		String reportIDs = "[" + reportID + "]";
		// Unshares the same first report that the share test uses, with the same "[id]" format.
		response = reportGalleryWebService.unshareReportsFromGallery(token,
				reportIDs);
		System.out.println("response : " + response);
		Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
	}

	@Test
	public void testUnshareReportsFromGalleryForAppException() {

		Response response = reportGalleryWebService.getGallery(token);
		System.out.println("Token : " + token);
		ReportGalleryContainer reportGalleryContainer = (ReportGalleryContainer) response
				.getResult();
		int reportID = reportGalleryContainer.getGalleryReports().get(0)
				.getReportID();
		String reportIDs = "[" + reportID + "]";
		response = reportGalleryWebService.unshareReportsFromGallery("-1",
				reportIDs);
		System.out.println("response : " + response);
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	@Test
	public void testUnshareReportsForNullInput() {

		Response response = reportGalleryWebService.getGallery(token);
		System.out.println("Token : " + token);
		// A null ID list is sent with a valid token, and the test expects a non-success result
		// code.
		response = reportGalleryWebService.unshareReportsFromGallery(token,
				null);
		System.out.println("response : " + response);
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}
}
