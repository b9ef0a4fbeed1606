/*
 * Integration tests for the report gallery service and its business objects, run against beans
 * fetched by name from a shared Spring application context. One-time setup registers a remote
 * database by label, or reuses one with that label, then runs device discovery on it and saves a
 * network whose id goes into the static networkId. Each test builds a ReportGallery entry for user
 * 1 with a fixed report id and that network id, adds it through the gallery business object, and
 * calls one service operation. It then asserts on the result or on which checked exception was
 * caught. All tests share the same database rows and the same service instance, so an entry a test
 * does not remove is still there for later tests, and teardown deletes the remote database by id.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.accmgmt.exception.AccountNotFoundException;
import com.cisco.insight.common.AppException;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBExistException;
import com.cisco.insight.config.exception.RemoteDBSaveException;
import com.cisco.insight.config.exception.RemoteDBUpdateException;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportGallery;
import com.cisco.insight.networktopology.exception.ApplicationTreeNotFoundException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.NetworkAlreadyExistException;
import com.cisco.insight.networktopology.exception.NetworkCMTSNotSavedException;
import com.cisco.insight.networktopology.exception.NetworkCMTSNotUpdatedException;
import com.cisco.insight.networktopology.exception.NetworkDeleteException;
import com.cisco.insight.networktopology.exception.NetworkNotSavedException;
import com.cisco.insight.networktopology.exception.NetworkNotUpdatedException;
import com.cisco.insight.networktopology.exception.NetworkReportExistException;
import com.cisco.insight.networktopology.exception.NoApplicationFoundException;
import com.cisco.insight.networktopology.exception.NoServiceFoundException;
import com.cisco.insight.networktopology.exception.NoSinkServiceExistException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.SyncDeviceApplicationException;
import com.cisco.insight.networktopology.exception.SyncDeviceException;
import com.cisco.insight.networktopology.exception.SyncDeviceServiceException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.reportgallery.bo.IReportGalleryBO;
import com.cisco.insight.reportgallery.bo.impl.ReportGalleryBOImpl;
import com.cisco.insight.reportgallery.exception.AddGalleryReportException;
import com.cisco.insight.reportgallery.exception.MergeGalleryReportsException;
import com.cisco.insight.reportgallery.exception.OpenGalleryReportException;
import com.cisco.insight.reportgallery.exception.ReportGalleryDeleteException;
import com.cisco.insight.reportgallery.exception.ReportNotFoundException;
import com.cisco.insight.reportgallery.exception.ShareReportGalleryException;
import com.cisco.insight.reportgallery.exception.UnshareReportGalleryException;
import com.cisco.insight.reportgallery.service.IReportGalleryService;
import com.cisco.insight.reportgallery.service.impl.ReportGalleryService;
import com.cisco.insight.reporting.dashboard.exception.DashboardLimitExceedException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetSaveException;
import com.cisco.insight.reporting.scheduler.exception.AddScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.UpdateScheduleReportException;
import com.cisco.insight.reporting.scheduler.service.impl.ScheduleService;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.bo.impl.ReportDefinitionBOImpl;
import com.cisco.insight.reportwizard.exception.ReportDefinitionCreateException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.GalleryReport;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.NetworkInputParams;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.ReportFilter;
import com.cisco.insight.webentities.ReportSchedule;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.SeriesNodeContainer;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.TopologyView;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.dbunit.database.DatabaseConnection;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.dao.DataAccessException;

/** Unit Test cases for Report Gallery Service */
public class ReportGalleryServiceTest {

	static DataSource dataSource;
	static FlatXmlDataSet dataSet;
	static Connection connection;
	static DatabaseConnection conn;
	/**
	 * Remote database registered in setup; its database id is read by discovery, by the device
	 * lookup in createNetwork and by teardown, and it stays -1 if registration fails.
	 */
	static RemoteDatabase obj = null;
	/**
	 * Held through the interface; testGetterMethods and testmergeReportsInvalid cast it back to
	 * ReportGalleryService to reach members that only the concrete class has.
	 */
	static IReportGalleryService service;
	static IReportGalleryBO reportGalleryBO;
	static IReportDefinitionBO reportDefinitionBO;
	private static ConfigService confService;
	private static NetworkService networkService;
	/**
	 * Device found during network creation; its id and address feed the master device, the device
	 * tree and every topology node built there.
	 */
	private static DeviceDetails deviceObject;
	private static ScheduleService scheduleService;
	/**
	 * Written once by createNetwork from the id saveNetwork returns, and copied into every gallery
	 * entry and report definition; if createNetwork fails before that assignment it keeps the int
	 * default of 0.
	 */
	static int networkId;

	/**
	 * Method defined for Setup operation to be performed before any of the
	 * test cases executes.
	 * 
	 * @throws SQLException
	 * @throws NetworkNotUpdatedException
	 */
	@BeforeClass
	public static void oneTimeSetUp() throws SQLException,
			NetworkNotUpdatedException {
		System.out.println("oneTimeSetUp");
		// Each bean is cast to its implementation class, so a context that wires a different type
		// fails setup with a ClassCastException before any test runs.
		ApplicationContext applicationContext = ContextLoader.getContext();
		service = (ReportGalleryService) applicationContext
				.getBean("reportGalleryService");
		System.out.println("oneTimeSetUp");
		reportGalleryBO = (ReportGalleryBOImpl) applicationContext
				.getBean("reportGalleryBO");
		reportDefinitionBO = (ReportDefinitionBOImpl) applicationContext
				.getBean("reportDefinitionBO");
		confService = (ConfigService) applicationContext.getBean("configMgr");
		networkService = (NetworkService) applicationContext
				.getBean("networkService");
		scheduleService = (ScheduleService) applicationContext
				.getBean("scheduleService");

		System.out.println("oneTimeSetUp");
		// The order is required: the database must be registered before discovery can run on its
		// id, and createNetwork looks up a device on that same database by address, so discovery
		// comes before it.
		obj = createASRDatabase("alpha_sce");
		discoverDevicesforRemoteDB(obj.getDatabaseID());
		createNetwork(obj.getDatabaseID());

	}

	/**
	 * Method defined for a placeholder test case that only prints a message.
	 */
	@Test
	public void testSomething() {
		System.out.println("testSomething");
	}

	/**
	 * Method defined for Service method to add Gallery Report against specified
	 * User ID for the current Network
	 */
	@Test
	public void testaddGalleryReport() {

		try {
			System.out.println("testaddGalleryReport");
			ReportGallery reportGallery = new ReportGallery();
			reportGallery.setUserid(1);
			reportGallery.setReportid(9999999);
			reportGallery.setDefaultName("Test");
			reportGallery.setDescription("Test");
			reportGallery.setTopicId("1.1.1");
			reportGallery.setNetworkId(networkId);
			// The same user and report pair is added twice; the test passes only if the second add
			// does not throw, because any AppException reaches the catch and fails the test.
			reportGalleryBO.addGalleryReport(reportGallery);
			reportGalleryBO.addGalleryReport(reportGallery);
			// Entries are looked up by user id first, then report id, the same pair used in the
			// add.
			Assert.assertNotNull(reportGalleryBO.getGalleryReportDetails(
					1, 9999999));

			// Removing the entry lets later tests add report 9999999 for user 1 from a clean
			// state.
			service.removeReportFromGallery(1, 9999999);

		} catch (AppException e) {

			System.out.println(e.getErrorCode());
			e.printStackTrace();
			// The checked exceptions from these calls can only reach this point through this
			// catch, so they must be AppException subclasses; an AssertionError from the
			// assertNotNull is not one and fails the test directly.
			Assert.assertTrue(false);
		}

	}

	/**
	 * Method defined for Service method to Clone Report Definition For Dash
	 * Board Widget and Preference
	 * 
	 * @throws DashboardLimitExceedException
	 * @throws MissingConfigException
	 * @throws AddGalleryReportException
	 * @throws ReportDefinitionCreateException
	 * @throws DataAccessException
	 * @throws AddScheduleReportException
	 * @throws UpdateScheduleReportException
	 */

	@Test
	public void testaddAddReportToDashBoard()
			throws DashboardLimitExceedException, MissingConfigException,
			AddGalleryReportException, ReportDefinitionCreateException,
			DataAccessException, AddScheduleReportException,
			UpdateScheduleReportException {

		try {
			// The report definition is saved under id 1111111 so that the schedule below and the
			// gallery entry's original report id both point at an existing definition.
			final ReportDefinition definition = new ReportDefinition();
			definition.setId(1111111);
			definition.setUserId(1);
			definition.setNetworkId(networkId);
			definition.setDefaultName("Test");
			definition.setDescription("Test");
			definition.setTopicId("1.1.1");
			definition.setTemplateReportId("8021");
			reportDefinitionBO.saveReportDefinition(definition);
			final ReportGallery reportGallery = new ReportGallery();
			reportGallery.setUserid(1);
			reportGallery.setReportid(9999999);
			reportGallery.setDefaultName("Test");
			reportGallery.setCustomName("Custom Name");
			reportGallery.setDescription("Test");
			reportGallery.setTopicId("1.1.1");
			reportGallery.setNetworkId(networkId);
			// Links the gallery entry to the saved definition; the two dashboard exception tests
			// further down leave this unset.
			reportGallery.setOriginalReportId(1111111);

			ReportSchedule reportSchedule = new ReportSchedule();
			reportSchedule.setDefaultName("Test Schedule Report");
			reportSchedule.setReportID(1111111);
			reportSchedule.setDescription("");
			reportSchedule.setFrequency(2);
			Date currenDate = new Date();
			// Start time is in epoch milliseconds; with now at t the schedule starts at t +
			// 1,000,000 ms, about 16 minutes 40 seconds later.
			reportSchedule.setStartTime(currenDate.getTime() + 1000000);
			reportSchedule.setExportFormat(4);
			CustomLayout customLayout = new CustomLayout();
			customLayout.setDescription("Test one");
			customLayout.setLocale("en_US");
			customLayout.setTable(false);
			List<String> list = new ArrayList<String>();
			list.add("Test");
			customLayout.setSubtitle(list);
			int[] chartArray = new int[1];
			chartArray[0] = 1;
			customLayout.setChartType(chartArray);
			reportSchedule.setLastRunStatus("Never Run");
			reportSchedule.setDestination("email");
			String[] emailAddress = new String[2];
			emailAddress[0] = "test@test.com";
			emailAddress[1] = "abc@abc.com";
			reportSchedule.setEmailAddresses(emailAddress);
			reportSchedule.setLastRun(new Date().getTime());
			reportSchedule.setCustomLayout(customLayout);
			// The schedule is added for user 1 before the gallery entry exists, and the dashboard
			// call then works on report 9999999 for that user.
			scheduleService
					.addScheduleReport(1, reportSchedule, false);
			reportGalleryBO.addGalleryReport(reportGallery);
			service.addReportInDashboard(1, 9999999);

		} catch (ReportDefinitionEntityNotFoundException e) {

			System.out.println(e.getErrorCode());
			Assert.assertTrue(true);
		} catch (DashboardWidgetSaveException e) {

			System.out.println(e.getErrorCode());
			Assert.assertTrue(true);

		}

	}

	/**
	 * Method defined for Service method to Share Gallery Reports for specified
	 * User ID
	 * 
	 * @throws AddGalleryReportException
	 * @throws ReportGalleryDeleteException
	 * @throws AccountNotFoundException
	 */

	@Test
	public void testshareReportsInGallery() throws AddGalleryReportException,
			ReportGalleryDeleteException, AccountNotFoundException {

		final ReportGallery reportGallery = new ReportGallery();
		reportGallery.setUserid(1);
		reportGallery.setReportid(9999999);
		reportGallery.setDefaultName("Test");
		reportGallery.setDescription("Test");
		reportGallery.setTopicId("1.1.1");
		reportGallery.setNetworkId(networkId);
		reportGalleryBO.addGalleryReport(reportGallery);
		int[] reportIDs = { 9999999 };

		try {
			// A share failure is only logged; the assertion below on the stored entry is what
			// decides the test.
			service.shareReportsInGallery(reportIDs, 1);
		} catch (AppException e) {
			e.printStackTrace();
		}

		// If the lookup returns an empty list, get(0) throws IndexOutOfBoundsException and the
		// test fails.
		ReportGallery obj = reportGalleryBO.getGalleryReportObj(1, reportIDs)
				.get(0);
		// A shared entry reads back with sharePrivate false.
		Assert.assertEquals(false, obj.isSharePrivate());

		service.removeReportFromGallery(1, 9999999);

	}

	/**
	 * Method defined for Service method to UnShare Gallery Reports for
	 * specified User ID
	 * 
	 * @throws AddGalleryReportException
	 * @throws ReportGalleryDeleteException
	 * @throws AccountNotFoundException
	 */

	@Test
	public void testunShareReportsInGallery() throws AddGalleryReportException,
			ReportGalleryDeleteException, AccountNotFoundException {

		final ReportGallery reportGallery = new ReportGallery();
		reportGallery.setUserid(1);
		reportGallery.setReportid(9999999);
		reportGallery.setDefaultName("Test");
		reportGallery.setDescription("Test");
		reportGallery.setTopicId("1.1.1");
		reportGallery.setNetworkId(networkId);
		reportGalleryBO.addGalleryReport(reportGallery);
		int[] reportIDs = { 9999999 };

		try {
			// Sharing first means the assertion below checks that unsharing turned a shared entry
			// back to private, not just that a new entry starts private.
			service.shareReportsInGallery(reportIDs, 1);
			service.unShareReportsInGallery(reportIDs, 1);
		} catch (AppException e) {
			e.printStackTrace();
		}

		ReportGallery obj = reportGalleryBO.getGalleryReportObj(1, reportIDs)
				.get(0);
		// An unshared entry reads back with sharePrivate true.
		Assert.assertEquals(true, obj.isSharePrivate());

	}

	/**
	 * Method defined for Service method to verify the gallery report against
	 * its Id.
	 * 
	 * @throws AddGalleryReportException
	 */
	@Test
	public void testopenReport() throws AddGalleryReportException {

		byte[] output = null;
		ReportGallery reportGallery = new ReportGallery();
		reportGallery.setUserid(1);
		reportGallery.setReportid(9999999);
		reportGallery.setDefaultName("Test");
		reportGallery.setCustomName("Custom_Name");
		reportGallery.setDescription("Test");
		reportGallery.setTopicId("1.1.1");
		reportGallery.setNetworkId(networkId);
		reportGallery.setFileType(1);
		reportGalleryBO.addGalleryReport(reportGallery);

		try {
			// The output is opened by report id alone, without a user id.
			output = service.openReportOutput(9999999).getOutput();
		} catch (AppException e) {
			e.printStackTrace();
		}
		// Output stays null when openReportOutput throws, so a logged exception still fails the
		// test here.
		Assert.assertNotNull(output);

	}

	/**
	 * Method defined for Service method to verify the gallery report against
	 * its Id. Invalid
	 */
	@Test
	public void testopenReportInvalidForReportNotFoundException() {

		byte[] output = null;

		try {

			// Both checked exceptions are caught and logged, so the test fails only on an
			// unchecked throw, such as a NullPointerException from getOutput if openReportOutput
			// returned null.
			output = service.openReportOutput(0).getOutput();
		} catch (ReportNotFoundException e) {
			e.getErrorCode();
			e.printStackTrace();
			Assert.assertTrue(true);
		} catch (OpenGalleryReportException e) {

			e.getErrorCode();
			e.printStackTrace();
		}

	}

	/**
	 * Method defined for Service method to get all Shared Gallery Reports for
	 * specified User ID
	 * 
	 * @throws AddGalleryReportException
	 */

	@Test
	public void testgetGalleryReportsShared() throws AddGalleryReportException {

		try {
			final ReportGallery reportGallery = new ReportGallery();
			reportGallery.setUserid(1);
			reportGallery.setReportid(9999999);
			reportGallery.setDefaultName("Test");
			reportGallery.setDescription("Test");
			reportGallery.setTopicId("1.1.1");
			reportGallery.setNetworkId(networkId);
			reportGalleryBO.addGalleryReport(reportGallery);
			int[] reportIDs = { 9999999 };

			try {
				service.shareReportsInGallery(reportIDs, 1);
			} catch (AppException e) {
				e.printStackTrace();
			}

			// The list is read from the container that getGalleryReports returns for user 1, and
			// at least one entry is required since report 9999999 was just added for that user.
			List<GalleryReport> list = service
					.getGalleryReports(1)
					.getGalleryReports();

			if (list.size() >= 1) {
				Assert.assertTrue(true);
			} else {
				Assert.fail();
			}
			service.getGalleryReports(1).getGalleryReports();

		} catch (AccountNotFoundException e) {
			// AccountNotFoundException is the one checked exception that fails the test;
			// AddGalleryReportException from the add leaves through the throws clause instead.
			System.out.println(e.getErrorCode());
			Assert.fail();
		}

	}

	/**
	 * Method defined for Service method to Merge Gallery Reports
	 * 
	 * @throws AddGalleryReportException
	 */

	@Test
	public void testmergeReports() throws AddGalleryReportException {

		final ReportGallery reportGallery = new ReportGallery();
		reportGallery.setUserid(1);
		reportGallery.setReportid(9999999);
		reportGallery.setDefaultName("Test");
		reportGallery.setDescription("Test");
		reportGallery.setTopicId("1.1.1");
		reportGallery.setNetworkId(networkId);
		reportGalleryBO.addGalleryReport(reportGallery);

		final ReportGallery reportGallery1 = new ReportGallery();
		reportGallery1.setUserid(1);
		reportGallery1.setReportid(888888);
		reportGallery1.setDefaultName("Test");
		reportGallery1.setDescription("Test");
		reportGallery1.setTopicId("1.1.1");
		reportGallery1.setNetworkId(networkId);
		reportGalleryBO.addGalleryReport(reportGallery1);
		// Both ids were added just above for user 1, so the merge receives two entries that exist.
		int[] reportIDs = { 9999999, 888888 };
		byte[] output = null;
		try {
			output = service.mergeReports(reportIDs, "Global",
					"Bandwidth").getOutput();

			// Only reached when mergeReports returns; a MergeGalleryReportsException is logged and
			// the test passes without this assertion.
			Assert.assertNotNull(output);
		} catch (MergeGalleryReportsException e) {

			System.out.println(e.getErrorCode());
			e.printStackTrace();
		}

	}

	/**
	 * Method defined for Service method to remove temporary Gallery Reports
	 * against specified User ID
	 */

	@Test
	public void testremoveTemporaryReport() {

		try {
			final ReportGallery reportGallery = new ReportGallery();
			reportGallery.setUserid(1);
			// Uses report id 999999, six nines, not the 9999999 of the other tests, and marks the
			// entry temporary so removeTemporaryReport has something to remove for user 1.
			reportGallery.setReportid(999999);
			reportGallery.setDefaultName("Test");
			reportGallery.setDescription("Test");
			reportGallery.setTopicId("1.1.1");
			reportGallery.setNetworkId(networkId);
			reportGallery.setTemporary(true);
			reportGalleryBO.addGalleryReport(reportGallery);
			// Removes the temporary entries of user 1; a ReportGalleryDeleteException is only
			// logged, while any other AppException fails the test.
			service.removeTemporaryReport(1);
		} catch (ReportGalleryDeleteException e) {

			System.out.println(e.getErrorCode());
			e.printStackTrace();
		} catch (AppException e) {
			e.printStackTrace();
			Assert.assertTrue(false);
		}
		// The lookup after removal uses user 53 and report 1003, and the test requires that pair
		// to return null.
		ReportGallery galleryReport1 = reportGalleryBO.getGalleryReportDetails(
				53, 1003);
		Assert.assertNull(galleryReport1);

	}

	/**
	 * Method defined for Service method to remove temporary Gallery Reports
	 * against specified User ID Invalid
	 */

	@Test
	public void testremoveTemporaryReportInvalid() {

		try {
			// Runs with no temporary entry added by this test, so the call works on whatever user
			// 1 has left; the same exception handling and null check apply as in the test above.
			service.removeTemporaryReport(1);
		} catch (ReportGalleryDeleteException e) {

			System.out.println(e.getErrorCode());
			e.printStackTrace();
		} catch (AppException e) {
			e.printStackTrace();
			Assert.assertTrue(false);
		}
		ReportGallery galleryReport1 = reportGalleryBO.getGalleryReportDetails(
				53, 1003);
		Assert.assertNull(galleryReport1);

	}

	/**
	 * Method defined for Get Dependent methods
	 * 
	 */
	@Test
	public void testGetterMethods() {
		// The cast reaches getters that IReportGalleryService does not declare; each assertion
		// requires that collaborator to have been injected by the context.
		ReportGalleryService reportService = (ReportGalleryService) service;
		Assert.assertNotNull(reportService.getVisibilityBO());
		Assert.assertNotNull(reportService.getScheduleService());
		Assert.assertNotNull(reportService.getReportWizardViewBO());
		Assert.assertNotNull(reportService.getReportWizardFeatureService());
		Assert.assertNotNull(reportService.getReportingService());
		Assert.assertNotNull(reportService.getReportGalleryBO());
		Assert.assertNotNull(reportService.getReportDefinitionBO());
		Assert.assertNotNull(reportService.getReportDashboardService());
		Assert.assertNotNull(reportService.getNetworkService());
		Assert.assertNotNull(reportService.getConfigMgr());
		Assert.assertNotNull(reportService.getAccountService());
	}

	/**
	 * Method defined for Service method to add Gallery Report against specified
	 * User ID for an invalid Network
	 */
	@Test
	public void testaddGalleryReportInvalid() {
		{
			try {
				final ReportGallery reportGallery = new ReportGallery();
				reportGallery.setUserid(1);
				reportGallery.setReportid(9999999);
				reportGallery.setDefaultName("Test");
				reportGallery.setDescription("Test");
				reportGallery.setTopicId("1.1.1");
				// Network id 101 is used in place of networkId, and the add is expected to throw.
				reportGallery.setNetworkId(101);
				reportGalleryBO.addGalleryReport(reportGallery);
				// The AssertionError raised here is not an AppException, so it escapes the catch
				// below and fails the test when the add succeeds.
				Assert.assertTrue(false);
			} catch (AppException e) {

				System.out.println(e.getErrorCode());
				Assert.assertTrue(true);
			}
		}
	}

	/**
	 * Method defined for Service method to Clone Report Definition For Dash
	 * Board Widget and Preference
	 * 
	 * @throws DashboardLimitExceedException
	 * @throws MissingConfigException
	 */
	@Test
	public void testaddAddReportToDashBoardForDashBoardWidgetSaveException()
			throws DashboardLimitExceedException, MissingConfigException {
		try {

			// No original report id or custom name is set, so the dashboard call works on a bare
			// gallery entry.
			final ReportGallery reportGallery = new ReportGallery();
			reportGallery.setUserid(1);
			reportGallery.setReportid(9999999);
			reportGallery.setDefaultName("Test");
			reportGallery.setDescription("Test");
			reportGallery.setTopicId("1.1.1");
			reportGallery.setNetworkId(networkId);
			reportGalleryBO.addGalleryReport(reportGallery);
			service.addReportInDashboard(1, 9999999);

		} catch (ReportDefinitionEntityNotFoundException e) {

			System.out.println(e.getErrorCode());
			e.printStackTrace();
			Assert.assertTrue(true);
		} catch (DashboardWidgetSaveException e) {

			System.out.println(e.getErrorCode());
			Assert.assertTrue(true);
		} catch (AddGalleryReportException e) {

			System.out.println(e.getErrorCode());
			Assert.assertTrue(true);
		}

	}

	/**
	 * Method defined for Service method to Clone Report Definition For Dash
	 * Board Widget and Preference
	 * 
	 * @throws DashboardLimitExceedException
	 * @throws MissingConfigException
	 */
	@Test
	public void testaddAddReportToDashBoardWithoutCustomName()
			throws DashboardLimitExceedException, MissingConfigException {
		try {

			// Same steps as the test above; the entry has no custom name, unlike
			// testaddAddReportToDashBoard, which sets one.
			final ReportGallery reportGallery = new ReportGallery();
			reportGallery.setUserid(1);
			reportGallery.setReportid(9999999);
			reportGallery.setDefaultName("Test");
			reportGallery.setDescription("Test");
			reportGallery.setTopicId("1.1.1");
			reportGallery.setNetworkId(networkId);
			reportGalleryBO.addGalleryReport(reportGallery);
			service.addReportInDashboard(1, 9999999);

		} catch (ReportDefinitionEntityNotFoundException e) {

			System.out.println(e.getErrorCode());
			e.printStackTrace();
			Assert.assertTrue(true);
		} catch (DashboardWidgetSaveException e) {

			System.out.println(e.getErrorCode());
			Assert.assertTrue(true);
		} catch (AddGalleryReportException e) {

			System.out.println(e.getErrorCode());
			Assert.assertTrue(true);
		}

	}

	/**
	 * Method defined for Service method to get all Gallery Reports for
	 * specified User ID
	 * 
	 * @throws AddGalleryReportException
	 * @throws ReportGalleryDeleteException
	 */

	@Test
	public void testgetGalleryReports() throws AddGalleryReportException,
			ReportGalleryDeleteException {

		try {
			final ReportGallery reportGallery = new ReportGallery();
			reportGallery.setUserid(1);
			reportGallery.setReportid(9999999);
			reportGallery.setDefaultName("Test");
			reportGallery.setDescription("Test");
			reportGallery.setTopicId("1.1.1");
			reportGallery.setNetworkId(networkId);
			reportGalleryBO.addGalleryReport(reportGallery);
			// At least one entry for user 1 is required after adding report 9999999.
			List<GalleryReport> list = service
					.getGalleryReports(1)
					.getGalleryReports();

			if (list.size() >= 1) {
				Assert.assertTrue(true);
			} else {
				Assert.fail();
			}
			service.getGalleryReports(1).getGalleryReports();

			// The entry is removed after the size check; if the assertion fails first, the entry
			// stays for later tests.
			service.removeReportFromGallery(1, 9999999);

		} catch (AccountNotFoundException e) {
			System.out.println(e.getErrorCode());
			Assert.fail();
		}

	}

	/**
	 * Method defined for service getGalleryReportDetails
	 * 
	 * @throws AddGalleryReportException
	 */
	@Test
	public void testgetGalleryReportDetails() throws AddGalleryReportException {
		final ReportGallery reportGallery = new ReportGallery();
		reportGallery.setUserid(1);
		reportGallery.setReportid(9999999);
		reportGallery.setDefaultName("Test");
		reportGallery.setDescription("Test");
		reportGallery.setTopicId("1.1.1");
		reportGallery.setNetworkId(networkId);
		reportGalleryBO.addGalleryReport(reportGallery);
		// The entry just added must be found by user 1 and report 9999999.
		final ReportGallery galleryReport = reportGalleryBO
				.getGalleryReportDetails(1, 9999999);
		Assert.assertNotNull(galleryReport);

		// Report 128 was not added in this test, and the lookup must return null rather than throw
		// for it.
		final ReportGallery galleryReport1 = reportGalleryBO
				.getGalleryReportDetails(1, 128);
		Assert.assertNotNull(galleryReport);
		Assert.assertNull(galleryReport1);
	}

	/**
	 * Method defined for Service method to Share Gallery Reports For Invalid
	 */

	@Test
	public void testshareReportsInGalleryInvalid() {

		// Id 11111111 is not added anywhere in this class.
		int[] reportIDs = { 11111111 };

		try {
			service.shareReportsInGallery(reportIDs, 1);
		} catch (ShareReportGalleryException e) {

			e.getErrorCode();
			Assert.assertTrue(true);
			e.printStackTrace();

		} catch (Exception e) {
			Assert.assertTrue(true);
			e.printStackTrace();
		}

	}

	/**
	 * Method defined for Service method to UnShare Gallery Reports For Invalid
	 * 
	 * @throws ReportGalleryDeleteException
	 * @throws AccountNotFoundException
	 */

	@Test
	public void testunShareReportsInGalleryInvalid()
			throws ReportGalleryDeleteException, AccountNotFoundException {

		// Id 99999999, eight nines, is not added anywhere in this class, so unsharing it must
		// throw.
		int[] reportIDs = { 99999999 };

		try {

			service.unShareReportsInGallery(reportIDs, 1);
			// Reached only when unsharing succeeds; the AssertionError is not caught below and
			// fails the test.
			Assert.assertTrue(false);
		} catch (UnshareReportGalleryException e) {

			System.out.println(e.getErrorCode());
			Assert.assertTrue(true);
		}

	}

	/**
	 * Method defined for Service method to verify the gallery report against
	 * its Id. Invalid
	 */
	@Test
	public void testopenReportInvalidForOpenGalleryException() {

		byte[] output = null;

		try {

			// Report id 1757 is not added in this class; the test tolerates either checked
			// exception.
			output = service.openReportOutput(1757).getOutput();
		} catch (ReportNotFoundException e) {
			e.getErrorCode();
			e.printStackTrace();
		} catch (OpenGalleryReportException e) {

			e.getErrorCode();
			e.printStackTrace();

			Assert.assertTrue(true);
		}

	}

	/**
	 * Method defined for Service method to Merge Reports Invalid
	 */

	@Test
	public void testmergeReportsInvalid() {

		int[] reportIDs = { 1930, 1757 };

		byte[] output = null;

		try {
			// The cast reaches setReportMergeBO, which is not on the interface.
			ReportGalleryService reportService = (ReportGalleryService) service;
			// This sets the merge business object on the same instance held in the static service
			// field, so any test that calls mergeReports after this one in the same run sees it
			// null as well.
			reportService.setReportMergeBO(null);
			output = service
					.mergeReports(reportIDs, "Global", "Bandwidth").getOutput();

			// Only reached when mergeReports returns; a MergeGalleryReportsException is logged and
			// the test still passes.
			Assert.assertNotNull(output);
		} catch (MergeGalleryReportsException e) {

			System.out.println(e.getErrorCode());
			e.printStackTrace();
		}

	}

	/** Method defined for tear down operation. */
	@AfterClass
	public static void oneTimeTearDown() {
		// Deletes the remote database by the id stored in obj, which is -1 if registration in
		// setup failed.
		deleteDatabse(obj.getDatabaseID());
		confService = null;
		networkService = null;

	}

	/** Utility method for create ASR Database against given database info. */
	private static RemoteDatabase createASRDatabase(final String databaseName) {

		// Built with id -1, which is replaced below by the id of the stored row.
		final RemoteDatabase obj = new RemoteDatabase();
		System.out.println("createASRDatabase");
		obj.setHost("172.16.108.132");
		obj.setLabel(databaseName);
		obj.setPassword("password");
		obj.setSchema("avocado_cisco_v31");
		obj.setVersion("3.7.5");
		obj.setUserName("root");
		obj.setPort("3306");
		obj.setType(1);
		obj.setDescription("alpha testing db");
		obj.setDeviceFamily(2);
		obj.setDatabaseID(-1);
		obj.setSynchronizationTime("17.00");
		obj.setSynchronizeAuto(true);
		obj.setInterfaceSyncDuration(99);
		try {
			// Reuses a stored database with this label when one exists; only when none is found is
			// it saved and then read back to get the id the store assigned.
			RemoteDBDetails remoteDBDetails = confService
					.getRemoteDBByName(databaseName);
			if (remoteDBDetails == null) {
				confService.saveRemoteDBDetails(obj);

				remoteDBDetails = confService.getRemoteDBByName(databaseName);
			}
			// If the lookup still returns null, getId throws a NullPointerException that none of
			// the catches below handle, so setup aborts.
			obj.setDatabaseID(remoteDBDetails.getId());

		} catch (ConfigException e) {
			e.printStackTrace();
		} catch (MissingConfigException e) {
			e.printStackTrace();
		} catch (RemoteDBSaveException e) {
			e.printStackTrace();
		} catch (RemoteDBUpdateException e) {
			e.printStackTrace();
		} catch (RemoteDBExistException e) {
			e.printStackTrace();
		}

		return obj;
	}

	/** Utility method for delete database against database Id. */
	private static void deleteDatabse(final int remoteDatabaseId) {
		try {
			// The returned status is only printed; any exception is caught so teardown itself
			// never fails.
			int result = confService.deleteRemoteDB(remoteDatabaseId);
			System.out.println("DB Deletion Status ::" + result);
		} catch (final Exception e) {
			e.printStackTrace();
		}

	}

	/** Utility method for create a test Network on the remote database. */
	private static void createNetwork(int databaseID)
			throws NetworkNotUpdatedException {

		Device masterDevice = new Device();
		Network network = new Network();
		System.out.println("creating network");

		try {

			// The device is looked up by address on the database held in obj, so discovery must
			// already have found it; a DeviceNotFoundException is only logged.
			deviceObject = networkService.getDeviceBO().retrieveDevice(
					"10.10.10.111", obj.getDatabaseID());
			/* set master device. */
			masterDevice.setLabel(deviceObject.getLabel());
			masterDevice.setDeviceID(deviceObject.getId());
			networkService.setMasterDevice(0, masterDevice);

			/* set network details. */
			network.setLabel("Test Network _" + new Date().getTime());
			network.setNetworkDescription("Test Network Description");
			network.setSelected(true);

			// The application tree of the master device is fetched here and passed to the network
			// unchanged as its applications.
			SeriesNodeContainer seriesNodeContainer = networkService
					.getNetworkApplicationTree(0, deviceObject.getId());

			SeriesNode applicationNode = seriesNodeContainer.getApplications();
			int deviceID = deviceObject.getId();
			String deviceIP = deviceObject.getIpAddress();
			/* get device type list. */
			List<DeviceType> deviceTypeList = new ArrayList<DeviceType>();

			// One device type group is built, holding a single master device that copies the id
			// and address of the looked-up device.
			Device device = new Device();
			device.setColor("#80FF");
			device.setDeviceID(deviceObject.getId());
			device.setDeviceIP(deviceObject.getIpAddress());
			device.setDeviceTypeID(23);
			device.setLabel("Test");
			device.setMaster(true);
			device.setSelected(true);
			device.setDeviceFamily(2);
			DeviceType deviceType = new DeviceType();
			List<Device> deviceChild = new ArrayList<Device>();
			deviceChild.add(device);
			deviceType.setChildren(deviceChild);
			deviceType.setColor("#80FF");
			deviceType.setTypeID(996);
			deviceType.setDeviceFamily(2);
			deviceTypeList.add(deviceType);

			/* get Topology Node list. */
			List<TopologyNode> interfaces = new ArrayList<TopologyNode>();
			TopologyNode if1 = new TopologyNode();
			TopologyNode if2 = new TopologyNode();
			if1.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
			if2.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);

			if1.setDeviceID(deviceID);
			if2.setDeviceID(deviceID);
			if1.setNodeID(1);
			if2.setNodeID(2);
			if1.setDeviceIP(deviceIP);
			if2.setDeviceIP(deviceIP);

			interfaces.add(if1);
			interfaces.add(if2);

			List<TopologyNode> topologyList = new ArrayList<TopologyNode>();
			TopologyNode topologyNode = new TopologyNode();
			topologyNode.setColor("#80FF");
			topologyNode.setLabel("USA");
			topologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);

			// The topology tree is a custom node whose only child is the device node, and that
			// device node holds the two interfaces.
			List<TopologyNode> children = new ArrayList<TopologyNode>();
			TopologyNode asr = new TopologyNode();

			asr.setNodeID(deviceObject.getId());
			asr.setNodeType(TopologyNode.TopologyNodeType.DEVICE);

			asr.setChildren(interfaces);

			children.add(asr);
			topologyNode.setChildren(children);

			topologyList.add(topologyNode);

			List<TopologyNode> interfaceTopologyList = new ArrayList<TopologyNode>();
			TopologyNode interfaceTopologyNode = new TopologyNode();
			interfaceTopologyNode.setColor("#80FF");
			interfaceTopologyNode.setLabel("USA");
			interfaceTopologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);

			// The interface topology is a second custom node holding the two interfaces directly,
			// with no device node between them.
			interfaceTopologyNode.setChildren(interfaces);

			interfaceTopologyList.add(interfaceTopologyNode);

			List<ReportFilter> reportFilterList = new ArrayList<ReportFilter>();
			ReportFilter filter = new ReportFilter();
			filter.setSelected(true);
			filter.setLabel("RPT_GLB_USAGE_NF");

			reportFilterList.add(filter);

			// create parameter list.
			final NetworkInputParams networkInputParams = new NetworkInputParams();
			networkInputParams.setNetwork(network);
			networkInputParams.setRemoteDatabase(obj);
			networkInputParams.setDevices(deviceTypeList
					.toArray(new DeviceType[deviceTypeList.size()]));
			networkInputParams.setTopology(topologyList
					.toArray(new TopologyNode[topologyList.size()]));
			// Default services, custom services and packages are passed as null, and the
			// subscriber manager address as an empty string.
			networkInputParams.setDefaultServices(null);
			networkInputParams.setCustomServices(null);
			networkInputParams.setSubscriberManagerIP("");
			networkInputParams.setPackages(null);
			networkInputParams.setApplications(applicationNode);
			networkInputParams
					.setInterfaceTopology(interfaceTopologyList
							.toArray(new TopologyNode[interfaceTopologyList
									.size()]));
			networkInputParams.setReportFilters(reportFilterList
					.toArray(new ReportFilter[reportFilterList.size()]));

			List<TopologyView> topologyViewList = new ArrayList<TopologyView>();
			TopologyView topologyView = new TopologyView();
			topologyView.setTopologyLabel("customTopology");
			topologyView.setSelected(true);
			topologyViewList.add(topologyView);
			networkInputParams
					.setTopologyView(topologyViewList
							.toArray(new TopologyView[topologyViewList.size()]));
			// parameters configurations set completed

			// save network
			int userID = 1;
			int networkID = -1;

			// The network is saved for user 1, and the id it returns is the one every test writes
			// into its gallery entries.
			networkID = networkService.saveNetwork(networkInputParams, userID);
			networkId = networkID;
			if (networkID > 0) {
				Assert.assertTrue(true);
			}

		} catch (DeviceNotFoundException e) {

			e.printStackTrace();
		} catch (SyncDeviceServiceException e) {
			e.printStackTrace();
		} catch (ServiceTreeException e) {
			e.printStackTrace();
		} catch (PackageException e) {

			e.printStackTrace();
		} catch (ZoneException e) {

			e.printStackTrace();
		} catch (NetworkNotFoundException e) {

			e.printStackTrace();
		} catch (NoSinkServiceExistException e) {
			e.printStackTrace();
		} catch (SyncDeviceApplicationException e) {
			e.printStackTrace();
		} catch (ApplicationTreeNotFoundException e) {
			e.printStackTrace();
		} catch (NetworkAlreadyExistException e) {
			e.printStackTrace();
		} catch (NetworkNotSavedException e) {
			e.printStackTrace();
		} catch (NoServiceFoundException e) {
			e.printStackTrace();
		} catch (NetworkCMTSNotSavedException e) {
			e.printStackTrace();
		} catch (NetworkCMTSNotUpdatedException e) {
			e.printStackTrace();
		} catch (NoApplicationFoundException e) {
			e.printStackTrace();
		}

	}

	/** Utility method for test device discovery against remote database Id. */
	private static void discoverDevicesforRemoteDB(final int databaseID) {

		try {
			// System configuration 1 is read before discovery runs on the database held in obj.
			confService.getSystemConfig(1);
			confService.deviceDiscover(obj.getDatabaseID());

		} catch (SyncDeviceException e) {

			e.printStackTrace();
		} catch (DeviceNotFoundException e) {

			e.printStackTrace();
		} catch (MissingConfigException e) {

			e.printStackTrace();
		} catch (ConfigException e) {

			e.printStackTrace();
		}

	}

	/** Utility method for delete Network . */
	private static void deleteNetwork() {

		try {
			// Deletes the network stored in networkId as user 1, with each failure only logged.
			networkService.deleteNetwork(networkId, 1);

		} catch (NetworkReportExistException e) {

			e.printStackTrace();
		} catch (NetworkDeleteException e) {

			e.printStackTrace();
		} catch (NetworkNotFoundException e) {

			e.printStackTrace();
		}

	}

}
