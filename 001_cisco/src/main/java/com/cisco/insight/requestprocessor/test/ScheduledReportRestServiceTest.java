/*
 * Exercises the scheduled-report service through its interface inside a Spring application
 * context, calling the bean directly rather than over HTTP. A one-time static setup looks up the
 * report and auth beans by name, asks the auth bean for a token, and stores that token in a static
 * field that every success-path test reads. Each operation (list, delete, save, duplicate,
 * execute, pause, resume) is called with that token and expected to return SUCCESS, and again with
 * some other string in the token position and expected to return any non-success code. Save and
 * duplicate are also fed null, wrong-shape and unparsable JSON, and each case must map to its own
 * specific result code.
 */
package com.cisco.insight.requestprocessor.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.AuthContainer;
import com.cisco.insight.requestprocessor.Constants.ResponseCodes;
import com.cisco.insight.requestprocessor.services.impl.auth.AuthRestService;
import com.cisco.insight.requestprocessor.services.impl.scheduledreports.ScheduledReportRestService;
import com.cisco.insight.requestprocessor.services.interfaces.auth.AuthRestServiceIF;
import com.cisco.insight.requestprocessor.services.interfaces.scheduledreports.ScheduledReportRestServiceIF;
import com.cisco.insight.webentities.Response;
import com.cisco.insight.webentities.ScheduleReportContainer;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * JUnit 4 builds a fresh instance of this class for every test method, so nothing shared between
 * tests can live in instance fields; all shared state is the three static fields below.
 */
public class ScheduledReportRestServiceTest {
	static ScheduledReportRestServiceIF scheduledReportWebService = null;
	/**
	 * Needed only during setup to obtain the token; no test method calls it directly.
	 */
	static AuthRestServiceIF authWebService = null;
	/**
	 * Written once by generateToken and then read by every test that expects SUCCESS; if setup
	 * throws before this assignment, JUnit runs none of the tests in the class.
	 */
	static String token = null;

	/**
	 * Method is used to initialize some resources before all test methods
	 * execution.
	 */
	@BeforeClass
	public static void oneTimeSetUp() {
		// The context comes from ContextLoader, and beans are fetched by their configured names,
		// so renaming either bean in the Spring configuration makes this setup fail before any
		// test runs.
		ApplicationContext applicationContext;
		applicationContext = ContextLoader.getContext();
		// The cast to the concrete class, not just the interface, means a bean of any other type
		// (for example a proxy that only implements the interface) throws ClassCastException here
		// and aborts setup.
		scheduledReportWebService = (ScheduledReportRestService) applicationContext
				.getBean("scheduledReportWebService");
		authWebService = (AuthRestService) applicationContext
				.getBean("authWebService");
		// Must come after both beans are assigned, because generateToken dereferences
		// authWebService and would otherwise throw NullPointerException.
		generateToken();
	}

	/**
	 * Logs in once for the whole class: the auth bean receives a user name, a Basic authorization
	 * header string and null as its third argument, and the token is read from the AuthContainer
	 * carried in the returned Response.
	 */
	private static void generateToken() {
		Response response = authWebService.getToken("sampleuser","Basic Y2lzY286Y2lzY28=", null);
		// The result is cast without a type or code check, so a failed login surfaces as a
		// ClassCastException here, or as a NullPointerException on the next line if the result is
		// null, rather than as a readable assertion failure.
		AuthContainer authContainer = (AuthContainer) response.getResult();
		token = authContainer.getToken();
	}

	/**
	 * Success-path listing: with the shared token the response must carry a
	 * ScheduleReportContainer as its result.
	 */
	@Test
	public void testGetScheduledReports() {
		Response response = scheduledReportWebService
				.getScheduledReports(token);
		ScheduleReportContainer scheduleReportContainer = (ScheduleReportContainer) response
				.getResult();
		System.out.println("scheduleReportContainer : " + scheduleReportContainer);
		// Only the presence of a result is checked, so a container holding no schedules still
		// passes; the contents are only printed above for inspection.
		Assert.assertNotNull(scheduleReportContainer);
	}

	@Test
	public void testGetScheduledReportsForAppException() {
		// Same call as the listing test, but with a fixed string in place of the generated token,
		// so the token is the only input that differs.
		Response response = scheduledReportWebService
				.getScheduledReports("right");
		// Accepts any result code other than SUCCESS; the test does not pin which error code the
		// service chooses.
		Assert.assertTrue(response.getResultCode()!=ResponseCodes.SUCCESS);
	}


	@Test
	public void testDeleteScheduledReport() {
		// Deletes the schedule with id 1201920 using the shared token and expects SUCCESS; the
		// outcome depends on the data behind the service, since this class creates no schedule
		// with that id first.
		Response response = scheduledReportWebService.deleteScheduledReport(
				token, 1201920);
		System.out.println("response.getResultCode(): " + response.getResultCode());
		Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
	}

	@Test
	public void testDeleteScheduledReportForAppException() {
		// Uses the same id as the success case with a string that is not the generated token, so
		// the expected failure is tied to the token argument alone.
		Response response = scheduledReportWebService.deleteScheduledReport(
				"parindey", 1201920);
		System.out.println("response.getResultCode(): " + response.getResultCode());
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}


	@Test
	public void testSaveReportSchedule() {
		// A well-formed schedule payload: a nested customLayout object plus top-level fields such
		// as destination, frequency, exportFormat, network, nextRun, startTime and topic, with
		// reportID 1088 appearing both inside customLayout and at the top level. The same literal
		// is reused by the other save and duplicate tests that expect SUCCESS or a token failure.
		String inputJson = "{     \"customLayout\": {         \"chartType\": 1,         \"description\": \"test_schedulereport123\",         \"legend\": false,         \"locale\": \"\",         \"logo\": true,         \"parameters\": false,         \"reportID\": 1088,         \"subtitle\": [],         \"table\": false,         \"title\": \"test_schedulereport123\"     },     \"defaultName\": \"test_schedulereport123\",     \"description\": \"test_schedulereport123\",     \"destination\": \"dashboard\",     \"emailAddresses\": null,     \"exportFormat\": 1,     \"frequency\": 4,     \"label\": \"test_schedulereport123\",     \"lastRun\": -1,     \"lastRunStatus\": \"\",     \"network\": \"Network_Sample\",     \"nextRun\": 1283024622000,     \"paused\": false,     \"reportID\": 1088,     \"startTime\": 1282904478000,     \"topic\": \"TrafficMonitoring->Global\" }";
		Response response = scheduledReportWebService.saveReportSchedule(token,
				inputJson);
		// The service must accept this payload as-is; changing a field name or removing a field
		// that the service requires would move the result to a different code.
		Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
	}

	@Test
	public void testSaveReportScheduleForAppException() {
		// Identical payload to the success case, so the non-success result can only come from the
		// string passed in the token position.
		String inputJson = "{     \"customLayout\": {         \"chartType\": 1,         \"description\": \"test_schedulereport123\",         \"legend\": false,         \"locale\": \"\",         \"logo\": true,         \"parameters\": false,         \"reportID\": 1088,         \"subtitle\": [],         \"table\": false,         \"title\": \"test_schedulereport123\"     },     \"defaultName\": \"test_schedulereport123\",     \"description\": \"test_schedulereport123\",     \"destination\": \"dashboard\",     \"emailAddresses\": null,     \"exportFormat\": 1,     \"frequency\": 4,     \"label\": \"test_schedulereport123\",     \"lastRun\": -1,     \"lastRunStatus\": \"\",     \"network\": \"Network_Sample\",     \"nextRun\": 1283024622000,     \"paused\": false,     \"reportID\": 1088,     \"startTime\": 1282904478000,     \"topic\": \"TrafficMonitoring->Global\" }";
		Response response = scheduledReportWebService.saveReportSchedule(
				"shouldFail", inputJson);
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	@Test
	public void testSaveReportScheduleForNullInput() {
		// Null input, as opposed to an empty or malformed string, exercises the service's
		// missing-parameter branch.
		String inputJson = null;
		Response response = scheduledReportWebService.saveReportSchedule(token,
				inputJson);
		// The exact code is asserted, so the service must check for a null body before it tries to
		// parse JSON; if parsing ran first, a different code would come back and this test would
		// fail.
		Assert.assertTrue(response.getResultCode() == ResponseCodes.MISSING_REQUEST_PARAM);
	}

	@Test
	public void testSaveReportScheduleForInvalidJson() {
		// Syntactically valid JSON that describes a user with a role tree (userID, role, children,
		// componentID entries and so on) instead of a schedule, so it parses but does not match
		// the expected schedule shape.
		String inputJson = "{\"userID\":-1,\"role\":{\"roleID\":1,\"children\":[{\"children\":[{\"componentID\":\"REPORT_COMP_CREATE\",\"label\":\"Create/Edit Report Definition\",\"selected\":true},{\"componentID\":\"REPORT_COMP_RUN\",\"label\":\"Run Existing Report Definition\",\"selected\":true},{\"componentID\":\"REPORT_COMP_EXPORT\",\"label\":\"Export\",\"selected\":true},{\"componentID\":\"REPORT_COMP_SCHEDULE\",\"label\":\"Schedule\",\"selected\":true},{\"componentID\":\"REPORT_COMP_EMAIL\",\"label\":\"Email\",\"selected\":true}],\"label\":\"Report Wizard\",\"selected\":true,\"moduleID\":\"MODULE_REPORT_WIZARD\"},{\"children\":[{\"componentID\":\"FAV_COMP_VIEW\",\"label\":\"View Only\",\"selected\":true},{\"componentID\":\"FAV_COMP_SAVE\",\"label\":\"Save report to Favorite\",\"selected\":true},{\"componentID\":\"FAV_COMP_SHARE\",\"label\":\"Share\",\"selected\":true}],\"label\":\"My Favourite\",\"selected\":true,\"moduleID\":\"MODULE_MY_FAVOURITE\"},{\"children\":[{\"componentID\":\"GALLERY_COMP_VIEW_PUBLIC\",\"label\":\"View Public\",\"selected\":true},{\"componentID\":\"GALLERY_COMP_PUBLISH\",\"label\":\"Publish Public\",\"selected\":true}],\"label\":\"Report Gallery\",\"selected\":true,\"moduleID\":\"MODULE_REPORT_GALLERY\"},{\"children\":[{\"componentID\":\"ACC_COMP_ACCOUNT_GROUP\",\"label\":\"Create/Edit New Account Group\",\"selected\":true},{\"componentID\":\"ACC_COMP_ACCOUNT\",\"label\":\"Create New Account\",\"selected\":true},{\"componentID\":\"ACC_COMP_VISIBILITY_RIGHTS\",\"label\":\"Create New Visibility Rights\",\"selected\":true},{\"componentID\":\"ACC_COMP_CREATE_ROLES\",\"label\":\"Customize/Create New Roles\",\"selected\":true},{\"componentID\":\"ACC_COMP_VIEW_ROLES\",\"label\":\"View Roles\",\"selected\":true}],\"label\":\"Account Management\",\"selected\":true,\"moduleID\":\"MODULE_ACC_MGMT\"},{\"children\":[{\"componentID\":\"MONITORING_COMP_FULL\",\"label\":\"Full Monitoring\",\"selected\":true}],\"label\":\"Monitoring\",\"selected\":true,\"moduleID\":\"MODULE_MONITORING\"},{\"children\":[{\"componentID\":\"GLOBAL_SETTINGS_COMP_FULL\",\"label\":\"Full\",\"selected\":true},{\"componentID\":\"GLOBAL_SETTINGS_COMP_LIMITED\",\"label\":\"Limited\",\"selected\":true}],\"label\":\"Global Settings\",\"selected\":true,\"moduleID\":\"MODULE_GLOBAL_SETTINGS\"},{\"children\":[{\"componentID\":\"NETWORK_COMP_FULL\",\"label\":\"Full Network Management\",\"selected\":true}],\"label\":\"Network Wizard\",\"selected\":true,\"moduleID\":\"MODULE_NETWORK\"}],\"label\":\"Super User\",\"description\":\"super user role\"},\"locale\":\"en_us\",\"emailAddress\":\"user11@mail.example\",\"location\":\"1\",\"telephone\":\"1234\",\"accountGroupIDs\":[2],\"fullName\":\"hola\",\"subscriberFilter\":\"\",\"userName\":\"hola\",\"timezone\":\"1\",\"authString\":\"ZGVlcGFrMTE6ZGVlcGFrMTE=\",\"description\":\"\",\"visibilityIDs\":[40]}";
		Response response = scheduledReportWebService.saveReportSchedule(token,
				inputJson);
		// Pins the distinction between input that parses but has the wrong content, which must
		// give INVALID_INPUT_JSON, and input that cannot be parsed at all, tested next.
		Assert.assertTrue(response.getResultCode() == ResponseCodes.INVALID_INPUT_JSON);
	}

	@Test
	public void testSaveReportScheduleForMalformedJson() {
		// The same user-shaped payload but beginning with two opening braces, which makes the text
		// unparsable as JSON before any shape check can apply.
		String inputJson = "{{\"userID\":-1,\"role\":{\"roleID\":1,\"children\":[{\"children\":[{\"componentID\":\"REPORT_COMP_CREATE\",\"label\":\"Create/Edit Report Definition\",\"selected\":true},{\"componentID\":\"REPORT_COMP_RUN\",\"label\":\"Run Existing Report Definition\",\"selected\":true},{\"componentID\":\"REPORT_COMP_EXPORT\",\"label\":\"Export\",\"selected\":true},{\"componentID\":\"REPORT_COMP_SCHEDULE\",\"label\":\"Schedule\",\"selected\":true},{\"componentID\":\"REPORT_COMP_EMAIL\",\"label\":\"Email\",\"selected\":true}],\"label\":\"Report Wizard\",\"selected\":true,\"moduleID\":\"MODULE_REPORT_WIZARD\"},{\"children\":[{\"componentID\":\"FAV_COMP_VIEW\",\"label\":\"View Only\",\"selected\":true},{\"componentID\":\"FAV_COMP_SAVE\",\"label\":\"Save report to Favorite\",\"selected\":true},{\"componentID\":\"FAV_COMP_SHARE\",\"label\":\"Share\",\"selected\":true}],\"label\":\"My Favourite\",\"selected\":true,\"moduleID\":\"MODULE_MY_FAVOURITE\"},{\"children\":[{\"componentID\":\"GALLERY_COMP_VIEW_PUBLIC\",\"label\":\"View Public\",\"selected\":true},{\"componentID\":\"GALLERY_COMP_PUBLISH\",\"label\":\"Publish Public\",\"selected\":true}],\"label\":\"Report Gallery\",\"selected\":true,\"moduleID\":\"MODULE_REPORT_GALLERY\"},{\"children\":[{\"componentID\":\"ACC_COMP_ACCOUNT_GROUP\",\"label\":\"Create/Edit New Account Group\",\"selected\":true},{\"componentID\":\"ACC_COMP_ACCOUNT\",\"label\":\"Create New Account\",\"selected\":true},{\"componentID\":\"ACC_COMP_VISIBILITY_RIGHTS\",\"label\":\"Create New Visibility Rights\",\"selected\":true},{\"componentID\":\"ACC_COMP_CREATE_ROLES\",\"label\":\"Customize/Create New Roles\",\"selected\":true},{\"componentID\":\"ACC_COMP_VIEW_ROLES\",\"label\":\"View Roles\",\"selected\":true}],\"label\":\"Account Management\",\"selected\":true,\"moduleID\":\"MODULE_ACC_MGMT\"},{\"children\":[{\"componentID\":\"MONITORING_COMP_FULL\",\"label\":\"Full Monitoring\",\"selected\":true}],\"label\":\"Monitoring\",\"selected\":true,\"moduleID\":\"MODULE_MONITORING\"},{\"children\":[{\"componentID\":\"GLOBAL_SETTINGS_COMP_FULL\",\"label\":\"Full\",\"selected\":true},{\"componentID\":\"GLOBAL_SETTINGS_COMP_LIMITED\",\"label\":\"Limited\",\"selected\":true}],\"label\":\"Global Settings\",\"selected\":true,\"moduleID\":\"MODULE_GLOBAL_SETTINGS\"},{\"children\":[{\"componentID\":\"NETWORK_COMP_FULL\",\"label\":\"Full Network Management\",\"selected\":true}],\"label\":\"Network Wizard\",\"selected\":true,\"moduleID\":\"MODULE_NETWORK\"}],\"label\":\"Super User\",\"description\":\"super user role\"},\"locale\":\"en_us\",\"emailAddress\":\"user11@mail.example\",\"location\":\"1\",\"telephone\":\"1234\",\"accountGroupIDs\":[2],\"fullName\":\"hola\",\"subscriberFilter\":\"\",\"userName\":\"hola\",\"timezone\":\"1\",\"authString\":\"ZGVlcGFrMTE6ZGVlcGFrMTE=\",\"description\":\"\",\"visibilityIDs\":[40]}";
		Response response = scheduledReportWebService.saveReportSchedule(token,
				inputJson);
		// Must give NON_PARSABLE_INPUT_JSON rather than INVALID_INPUT_JSON, so the service has to
		// report a parse failure separately from a content mismatch.
		Assert.assertTrue(response.getResultCode() == ResponseCodes.NON_PARSABLE_INPUT_JSON);
	}



	@Test
	public void testDuplicateReportSchedule() {
		// Duplicate is given the same schedule payload as save, with the shared token, and must
		// report SUCCESS; nothing here saves a schedule first, and JUnit 4 fixes no order among
		// test methods, so the result cannot rely on the save test having already run.
		String inputJson = "{     \"customLayout\": {         \"chartType\": 1,         \"description\": \"test_schedulereport123\",         \"legend\": false,         \"locale\": \"\",         \"logo\": true,         \"parameters\": false,         \"reportID\": 1088,         \"subtitle\": [],         \"table\": false,         \"title\": \"test_schedulereport123\"     },     \"defaultName\": \"test_schedulereport123\",     \"description\": \"test_schedulereport123\",     \"destination\": \"dashboard\",     \"emailAddresses\": null,     \"exportFormat\": 1,     \"frequency\": 4,     \"label\": \"test_schedulereport123\",     \"lastRun\": -1,     \"lastRunStatus\": \"\",     \"network\": \"Network_Sample\",     \"nextRun\": 1283024622000,     \"paused\": false,     \"reportID\": 1088,     \"startTime\": 1282904478000,     \"topic\": \"TrafficMonitoring->Global\" }";
		Response response = scheduledReportWebService
				.duplicateScheduleReport(token, inputJson);
		Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
	}

	@Test
	public void testDuplicateReportScheduleForAppException() {
		String inputJson = "{     \"customLayout\": {         \"chartType\": 1,         \"description\": \"test_schedulereport123\",         \"legend\": false,         \"locale\": \"\",         \"logo\": true,         \"parameters\": false,         \"reportID\": 1088,         \"subtitle\": [],         \"table\": false,         \"title\": \"test_schedulereport123\"     },     \"defaultName\": \"test_schedulereport123\",     \"description\": \"test_schedulereport123\",     \"destination\": \"dashboard\",     \"emailAddresses\": null,     \"exportFormat\": 1,     \"frequency\": 4,     \"label\": \"test_schedulereport123\",     \"lastRun\": -1,     \"lastRunStatus\": \"\",     \"network\": \"Network_Sample\",     \"nextRun\": 1283024622000,     \"paused\": false,     \"reportID\": 1088,     \"startTime\": 1282904478000,     \"topic\": \"TrafficMonitoring->Global\" }";
		// Valid schedule payload with a string that is not the generated token; any non-success
		// code passes.
		Response response = scheduledReportWebService.duplicateScheduleReport(
				"sailor", inputJson);
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	@Test
	public void testDuplicateScheduleReportForAppException() {
		// Pairs the user-shaped payload with a string that is not the generated token; only
		// non-success is asserted, so the test passes whichever of the two faults the service
		// reports first.
		String inputJson = "{\"userID\":-1,\"role\":{\"roleID\":1,\"children\":[{\"children\":[{\"componentID\":\"REPORT_COMP_CREATE\",\"label\":\"Create/Edit Report Definition\",\"selected\":true},{\"componentID\":\"REPORT_COMP_RUN\",\"label\":\"Run Existing Report Definition\",\"selected\":true},{\"componentID\":\"REPORT_COMP_EXPORT\",\"label\":\"Export\",\"selected\":true},{\"componentID\":\"REPORT_COMP_SCHEDULE\",\"label\":\"Schedule\",\"selected\":true},{\"componentID\":\"REPORT_COMP_EMAIL\",\"label\":\"Email\",\"selected\":true}],\"label\":\"Report Wizard\",\"selected\":true,\"moduleID\":\"MODULE_REPORT_WIZARD\"},{\"children\":[{\"componentID\":\"FAV_COMP_VIEW\",\"label\":\"View Only\",\"selected\":true},{\"componentID\":\"FAV_COMP_SAVE\",\"label\":\"Save report to Favorite\",\"selected\":true},{\"componentID\":\"FAV_COMP_SHARE\",\"label\":\"Share\",\"selected\":true}],\"label\":\"My Favourite\",\"selected\":true,\"moduleID\":\"MODULE_MY_FAVOURITE\"},{\"children\":[{\"componentID\":\"GALLERY_COMP_VIEW_PUBLIC\",\"label\":\"View Public\",\"selected\":true},{\"componentID\":\"GALLERY_COMP_PUBLISH\",\"label\":\"Publish Public\",\"selected\":true}],\"label\":\"Report Gallery\",\"selected\":true,\"moduleID\":\"MODULE_REPORT_GALLERY\"},{\"children\":[{\"componentID\":\"ACC_COMP_ACCOUNT_GROUP\",\"label\":\"Create/Edit New Account Group\",\"selected\":true},{\"componentID\":\"ACC_COMP_ACCOUNT\",\"label\":\"Create New Account\",\"selected\":true},{\"componentID\":\"ACC_COMP_VISIBILITY_RIGHTS\",\"label\":\"Create New Visibility Rights\",\"selected\":true},{\"componentID\":\"ACC_COMP_CREATE_ROLES\",\"label\":\"Customize/Create New Roles\",\"selected\":true},{\"componentID\":\"ACC_COMP_VIEW_ROLES\",\"label\":\"View Roles\",\"selected\":true}],\"label\":\"Account Management\",\"selected\":true,\"moduleID\":\"MODULE_ACC_MGMT\"},{\"children\":[{\"componentID\":\"MONITORING_COMP_FULL\",\"label\":\"Full Monitoring\",\"selected\":true}],\"label\":\"Monitoring\",\"selected\":true,\"moduleID\":\"MODULE_MONITORING\"},{\"children\":[{\"componentID\":\"GLOBAL_SETTINGS_COMP_FULL\",\"label\":\"Full\",\"selected\":true},{\"componentID\":\"GLOBAL_SETTINGS_COMP_LIMITED\",\"label\":\"Limited\",\"selected\":true}],\"label\":\"Global Settings\",\"selected\":true,\"moduleID\":\"MODULE_GLOBAL_SETTINGS\"},{\"children\":[{\"componentID\":\"NETWORK_COMP_FULL\",\"label\":\"Full Network Management\",\"selected\":true}],\"label\":\"Network Wizard\",\"selected\":true,\"moduleID\":\"MODULE_NETWORK\"}],\"label\":\"Super User\",\"description\":\"super user role\"},\"locale\":\"en_us\",\"emailAddress\":\"user11@mail.example\",\"location\":\"1\",\"telephone\":\"1234\",\"accountGroupIDs\":[2],\"fullName\":\"hola\",\"subscriberFilter\":\"\",\"userName\":\"hola\",\"timezone\":\"1\",\"authString\":\"ZGVlcGFrMTE6ZGVlcGFrMTE=\",\"description\":\"\",\"visibilityIDs\":[40]}";
		Response response = scheduledReportWebService.duplicateScheduleReport(
				"limit", inputJson);
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	@Test
	public void testDuplicateScheduleReportForNullInput() {
		// Null payload with the shared token, mirroring the null test for save.
		String inputJson = null;
		Response response = scheduledReportWebService
				.duplicateScheduleReport(token, inputJson);
		// Duplicate must report a missing parameter with the same code that save uses, so both
		// paths need a null check before any parsing.
		Assert.assertTrue(response.getResultCode() == ResponseCodes.MISSING_REQUEST_PARAM);
	}

	@Test
	public void testDuplicateReportScheduleForInvalidJson() {
		// Well-formed but user-shaped JSON with the shared token; the same literal as the save
		// test, so both operations must validate the payload shape in the same way.
		String inputJson = "{\"userID\":-1,\"role\":{\"roleID\":1,\"children\":[{\"children\":[{\"componentID\":\"REPORT_COMP_CREATE\",\"label\":\"Create/Edit Report Definition\",\"selected\":true},{\"componentID\":\"REPORT_COMP_RUN\",\"label\":\"Run Existing Report Definition\",\"selected\":true},{\"componentID\":\"REPORT_COMP_EXPORT\",\"label\":\"Export\",\"selected\":true},{\"componentID\":\"REPORT_COMP_SCHEDULE\",\"label\":\"Schedule\",\"selected\":true},{\"componentID\":\"REPORT_COMP_EMAIL\",\"label\":\"Email\",\"selected\":true}],\"label\":\"Report Wizard\",\"selected\":true,\"moduleID\":\"MODULE_REPORT_WIZARD\"},{\"children\":[{\"componentID\":\"FAV_COMP_VIEW\",\"label\":\"View Only\",\"selected\":true},{\"componentID\":\"FAV_COMP_SAVE\",\"label\":\"Save report to Favorite\",\"selected\":true},{\"componentID\":\"FAV_COMP_SHARE\",\"label\":\"Share\",\"selected\":true}],\"label\":\"My Favourite\",\"selected\":true,\"moduleID\":\"MODULE_MY_FAVOURITE\"},{\"children\":[{\"componentID\":\"GALLERY_COMP_VIEW_PUBLIC\",\"label\":\"View Public\",\"selected\":true},{\"componentID\":\"GALLERY_COMP_PUBLISH\",\"label\":\"Publish Public\",\"selected\":true}],\"label\":\"Report Gallery\",\"selected\":true,\"moduleID\":\"MODULE_REPORT_GALLERY\"},{\"children\":[{\"componentID\":\"ACC_COMP_ACCOUNT_GROUP\",\"label\":\"Create/Edit New Account Group\",\"selected\":true},{\"componentID\":\"ACC_COMP_ACCOUNT\",\"label\":\"Create New Account\",\"selected\":true},{\"componentID\":\"ACC_COMP_VISIBILITY_RIGHTS\",\"label\":\"Create New Visibility Rights\",\"selected\":true},{\"componentID\":\"ACC_COMP_CREATE_ROLES\",\"label\":\"Customize/Create New Roles\",\"selected\":true},{\"componentID\":\"ACC_COMP_VIEW_ROLES\",\"label\":\"View Roles\",\"selected\":true}],\"label\":\"Account Management\",\"selected\":true,\"moduleID\":\"MODULE_ACC_MGMT\"},{\"children\":[{\"componentID\":\"MONITORING_COMP_FULL\",\"label\":\"Full Monitoring\",\"selected\":true}],\"label\":\"Monitoring\",\"selected\":true,\"moduleID\":\"MODULE_MONITORING\"},{\"children\":[{\"componentID\":\"GLOBAL_SETTINGS_COMP_FULL\",\"label\":\"Full\",\"selected\":true},{\"componentID\":\"GLOBAL_SETTINGS_COMP_LIMITED\",\"label\":\"Limited\",\"selected\":true}],\"label\":\"Global Settings\",\"selected\":true,\"moduleID\":\"MODULE_GLOBAL_SETTINGS\"},{\"children\":[{\"componentID\":\"NETWORK_COMP_FULL\",\"label\":\"Full Network Management\",\"selected\":true}],\"label\":\"Network Wizard\",\"selected\":true,\"moduleID\":\"MODULE_NETWORK\"}],\"label\":\"Super User\",\"description\":\"super user role\"},\"locale\":\"en_us\",\"emailAddress\":\"user11@mail.example\",\"location\":\"1\",\"telephone\":\"1234\",\"accountGroupIDs\":[2],\"fullName\":\"hola\",\"subscriberFilter\":\"\",\"userName\":\"hola\",\"timezone\":\"1\",\"authString\":\"ZGVlcGFrMTE6ZGVlcGFrMTE=\",\"description\":\"\",\"visibilityIDs\":[40]}";
		Response response = scheduledReportWebService
				.duplicateScheduleReport(token, inputJson);
		// Exact-code assertion: a parseable payload with the wrong shape must give
		// INVALID_INPUT_JSON here too, not a parse error or a generic failure.
		Assert.assertTrue(response.getResultCode() == ResponseCodes.INVALID_INPUT_JSON);
	}

	@Test
	public void testDuplicateReportScheduleForMalformedJson() {
		// Leading double brace makes the text unparsable; the token is the shared one, so only the
		// body is at fault.
		String inputJson = "{{\"userID\":-1,\"role\":{\"roleID\":1,\"children\":[{\"children\":[{\"componentID\":\"REPORT_COMP_CREATE\",\"label\":\"Create/Edit Report Definition\",\"selected\":true},{\"componentID\":\"REPORT_COMP_RUN\",\"label\":\"Run Existing Report Definition\",\"selected\":true},{\"componentID\":\"REPORT_COMP_EXPORT\",\"label\":\"Export\",\"selected\":true},{\"componentID\":\"REPORT_COMP_SCHEDULE\",\"label\":\"Schedule\",\"selected\":true},{\"componentID\":\"REPORT_COMP_EMAIL\",\"label\":\"Email\",\"selected\":true}],\"label\":\"Report Wizard\",\"selected\":true,\"moduleID\":\"MODULE_REPORT_WIZARD\"},{\"children\":[{\"componentID\":\"FAV_COMP_VIEW\",\"label\":\"View Only\",\"selected\":true},{\"componentID\":\"FAV_COMP_SAVE\",\"label\":\"Save report to Favorite\",\"selected\":true},{\"componentID\":\"FAV_COMP_SHARE\",\"label\":\"Share\",\"selected\":true}],\"label\":\"My Favourite\",\"selected\":true,\"moduleID\":\"MODULE_MY_FAVOURITE\"},{\"children\":[{\"componentID\":\"GALLERY_COMP_VIEW_PUBLIC\",\"label\":\"View Public\",\"selected\":true},{\"componentID\":\"GALLERY_COMP_PUBLISH\",\"label\":\"Publish Public\",\"selected\":true}],\"label\":\"Report Gallery\",\"selected\":true,\"moduleID\":\"MODULE_REPORT_GALLERY\"},{\"children\":[{\"componentID\":\"ACC_COMP_ACCOUNT_GROUP\",\"label\":\"Create/Edit New Account Group\",\"selected\":true},{\"componentID\":\"ACC_COMP_ACCOUNT\",\"label\":\"Create New Account\",\"selected\":true},{\"componentID\":\"ACC_COMP_VISIBILITY_RIGHTS\",\"label\":\"Create New Visibility Rights\",\"selected\":true},{\"componentID\":\"ACC_COMP_CREATE_ROLES\",\"label\":\"Customize/Create New Roles\",\"selected\":true},{\"componentID\":\"ACC_COMP_VIEW_ROLES\",\"label\":\"View Roles\",\"selected\":true}],\"label\":\"Account Management\",\"selected\":true,\"moduleID\":\"MODULE_ACC_MGMT\"},{\"children\":[{\"componentID\":\"MONITORING_COMP_FULL\",\"label\":\"Full Monitoring\",\"selected\":true}],\"label\":\"Monitoring\",\"selected\":true,\"moduleID\":\"MODULE_MONITORING\"},{\"children\":[{\"componentID\":\"GLOBAL_SETTINGS_COMP_FULL\",\"label\":\"Full\",\"selected\":true},{\"componentID\":\"GLOBAL_SETTINGS_COMP_LIMITED\",\"label\":\"Limited\",\"selected\":true}],\"label\":\"Global Settings\",\"selected\":true,\"moduleID\":\"MODULE_GLOBAL_SETTINGS\"},{\"children\":[{\"componentID\":\"NETWORK_COMP_FULL\",\"label\":\"Full Network Management\",\"selected\":true}],\"label\":\"Network Wizard\",\"selected\":true,\"moduleID\":\"MODULE_NETWORK\"}],\"label\":\"Super User\",\"description\":\"super user role\"},\"locale\":\"en_us\",\"emailAddress\":\"user11@mail.example\",\"location\":\"1\",\"telephone\":\"1234\",\"accountGroupIDs\":[2],\"fullName\":\"hola\",\"subscriberFilter\":\"\",\"userName\":\"hola\",\"timezone\":\"1\",\"authString\":\"ZGVlcGFrMTE6ZGVlcGFrMTE=\",\"description\":\"\",\"visibilityIDs\":[40]}";
		Response response = scheduledReportWebService
				.duplicateScheduleReport(token, inputJson);
		// Requires the parse-failure code, keeping duplicate's error mapping aligned with save's.
		Assert.assertTrue(response.getResultCode() == ResponseCodes.NON_PARSABLE_INPUT_JSON);
	}

	@Test
	public void testExecuteScheduledReport() {
		// Runs the schedule with id 1 using the shared token; SUCCESS depends on that id being
		// usable in the backing data, since this class creates no schedule beforehand.
		Response response = scheduledReportWebService
				.executeScheduledReport(token, 1);
		System.out.println(response);
		Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
	}

	@Test
	public void testExecuteScheduledReportForAppException() {
		// Same id as the success case with a string that is not the generated token, so only the
		// token differs.
		Response response = scheduledReportWebService.executeScheduledReport(
				"crap", 1);
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	@Test
	public void testPauseScheduledReport() {
		// Passes schedule id 1 with false as the third argument and the shared token; the response
		// is printed before the assertion so its contents are visible when the check fails.
		Response response = scheduledReportWebService.pauseScheduledReport(
				token, 1, false);
		System.out.println(response);
		Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
	}

	@Test
	public void testPauseScheduledReportForAppException() {
		// Same id and flag as the success case, with a string in place of the token; the response
		// is printed and any non-success code passes.
		Response response = scheduledReportWebService.pauseScheduledReport(
				"kuda", 1, false);
		System.out.println(response);
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	@Test
	public void testResumeScheduledReport() {
		// Resumes schedule id 1 with the shared token; like pause and execute, it relies on that
		// id being present in the backing data.
		Response response = scheduledReportWebService.resumeScheduledReport(
				token, 1);
		System.out.println(response);
		Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
	}

	@Test
	public void testResumeScheduledReportForAppException() {
		// Same id as the resume success case with a string that is not the generated token; only
		// inequality with SUCCESS is checked.
		Response response = scheduledReportWebService.resumeScheduledReport(
				"kachra", 1);
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}
}
