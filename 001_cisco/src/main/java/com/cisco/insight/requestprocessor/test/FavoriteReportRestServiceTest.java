/*
 * Tests the favorite-report REST service bean: listing a user's favorite reports, duplicating,
 * deleting and sharing a report, and fetching accounts for a report. A token for the fixed test
 * credentials is created once in setup and reused by every test that needs a valid one. The
 * failure-path tests pass arbitrary strings as the token and assert only that the result code is
 * not SUCCESS. Several tests use fixed report IDs (3400, 3456, 3472) that must exist in the
 * backing data. The duplicate and delete tests change that data on each run.
 */
package com.cisco.insight.requestprocessor.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.AuthContainer;
import com.cisco.insight.requestprocessor.Constants.ResponseCodes;
import com.cisco.insight.requestprocessor.services.impl.auth.AuthRestService;
import com.cisco.insight.requestprocessor.services.impl.favoritereports.FavoriteReportsRestService;
import com.cisco.insight.requestprocessor.services.interfaces.auth.AuthRestServiceIF;
import com.cisco.insight.requestprocessor.services.interfaces.favoritereports.FavoriteReportsRestServiceIF;
import com.cisco.insight.webentities.FavoriteReport;
import com.cisco.insight.webentities.FavoriteReportAccountsContainer;
import com.cisco.insight.webentities.FavoriteReportContainer;
import com.cisco.insight.webentities.Response;

import java.util.List;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class FavoriteReportRestServiceTest {
	private static FavoriteReportsRestServiceIF favoriteReportWebService;
	private static AuthRestServiceIF authWebService;
	private static String token = null;

	@BeforeClass
	public static void oneTimeSetUp() {
		// one-time initialization code
		ApplicationContext applicationContext = ContextLoader.getContext();
		favoriteReportWebService = (FavoriteReportsRestService) applicationContext.getBean("favoriteReportWebService");
		authWebService = (AuthRestService) applicationContext.getBean("authWebService");

		generateToken();
	}

	private static void generateToken(){

		Response response = authWebService.getToken("cisco", "Basic Y2lzY286Y2lzY28=", null);
		AuthContainer authContainer = (AuthContainer) response.getResult();
		token = authContainer.getToken();


	}

	@Test
	public void testGetFavoriteReports() {

		Response response = favoriteReportWebService.getFavoriteReports(token);
		FavoriteReportContainer favoriteReportContainer = (FavoriteReportContainer) response.getResult();
		System.out.println("favoriteReportContainer : " + favoriteReportContainer.getFavoriteReports());
		Assert.assertNotNull(favoriteReportContainer);

	}

	@Test
	public void testGetFavoriteReportsforAppException() {

		Response response = favoriteReportWebService.getFavoriteReports("rocks");
		Assert.assertTrue(response.getResultCode()!=ResponseCodes.SUCCESS);

	}

	@Test
	public void testDeleteFavoriteReports() {
		/**Call duplicateFavoriteReport Service to ceate new FavoriteReport belonging to loggedInuser*/
		int reportID = 3400;
		// The result of the duplicate call is not checked; the test deletes the last report in the
		// list fetched next, on the assumption that the new copy is listed last.
		favoriteReportWebService.duplicateFavoriteReport(token, reportID);

		/**Fetch all reports belonging to loggedInUser*/
		Response response1 = favoriteReportWebService.getFavoriteReports(token);
		List<FavoriteReport> favoriteReports = ((FavoriteReportContainer)response1.getResult()).getFavoriteReports();
		// size()-1 picks the last report; with an empty list this becomes get(-1), which throws
		// IndexOutOfBoundsException.
		FavoriteReport report = favoriteReports.get(favoriteReports.size()-1);

		int reportIDtobeDeleted = report.getReportID();
		System.out.println("reportIDtobeDeleted : "+ reportIDtobeDeleted);
		response1 = favoriteReportWebService.deleteFavoriteReport(token, reportIDtobeDeleted);
		Assert.assertTrue(response1.getResultCode() == ResponseCodes.SUCCESS);

	}

	@Test
	public void testDeleteFavoriteReportsforAppException() {

		Response response = favoriteReportWebService.deleteFavoriteReport("quokka", 1);

		Assert.assertTrue(response.getResultCode()!=ResponseCodes.SUCCESS);

	}

	@Test
	public void testShareFavoriteReport() {
		int reportID = 3456;
		// The user IDs are passed as a bracketed list string, here holding the single ID 1.
		String userIDs = "[1]";
		Response response = favoriteReportWebService.shareFavoriteReport(token, reportID, userIDs);
		Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);

	}

	@Test
	public void testShareFavoriteReportWihNulInput() {
		int reportID = 102;
		String userIDs = null;

		// A null user-ID string is expected to give MISSING_REQUEST_PARAM even with a valid token.
		Response response = favoriteReportWebService.shareFavoriteReport(token, reportID, userIDs);

		Assert.assertTrue(response.getResultCode()== ResponseCodes.MISSING_REQUEST_PARAM);

	}

	@Test
	public void testShareFavoriteReportForAppException() {
		int reportID = 1;
		String userIDs = "[12]";

		// The token here is the string "-1", not the shared token, so this call is expected to
		// fail although the report ID and user list look ordinary.
		Response response = favoriteReportWebService.shareFavoriteReport("-1", reportID, userIDs);

		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);

	}

	@Test
	public void testDuplicateFavoriteReport() {
		int reportID = 3472;
		// Each run adds another copy of report 3472 for the token's user, so the user's favorite
		// list grows over repeated runs.
		Response response = favoriteReportWebService.duplicateFavoriteReport(token, reportID);
		System.out.println(response);
		Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);

	}

	@Test
	public void testDuplicateFavoriteReportForAppException() {
		int reportID = -1;
		Response response = favoriteReportWebService.duplicateFavoriteReport("minus", reportID);

		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);

	}

	@Test
	public void testGetAccountsForFavoriteReport() {

		/**Fetch reportID from Favorite Report */
		Response response = favoriteReportWebService.getFavoriteReports(token);
		List<FavoriteReport> favoriteReports = ((FavoriteReportContainer)response.getResult()).getFavoriteReports();
		// Uses the user's first favorite report, so at least one must exist; the accounts result
		// is only checked for non-null.
		FavoriteReport report = favoriteReports.get(0);
		int reportID = report.getReportID();

		response = favoriteReportWebService.getAccountsForFavoriteReport(token, reportID);
		FavoriteReportAccountsContainer accountsContainer = (FavoriteReportAccountsContainer)response.getResult();
		System.out.println(accountsContainer.getAccounts());
		Assert.assertNotNull(accountsContainer);
	}

	@Test
	public void testGetAccountsForFavoriteReportForAppException() {
		int reportID = 1;

		Response response = favoriteReportWebService.getAccountsForFavoriteReport("bonjour", reportID);

		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);

	}

}
