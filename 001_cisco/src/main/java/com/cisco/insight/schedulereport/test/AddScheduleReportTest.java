/*
 * Integration tests that save a report definition, attach a schedule to it through the schedule
 * service, pause that schedule, and check through SchedulerInitializer that the scheduler trigger
 * for that report and user is paused. Three tests do this for the email, dashboard and private
 * gallery destinations, and a fourth expects AddScheduleReportException for a schedule that has no
 * custom layout. One-time setup pulls the services from the Spring application context, registers
 * or reuses a remote database entry, runs device discovery on it and saves a network. The three
 * destination tests put the id of that network in their report definitions. Setup, teardown and
 * tests share state only through static fields: obj carries the remote database and its id, and
 * networkId carries the saved network.
 */
package com.cisco.insight.schedulereport.test;

import com.cisco.insight.ContextLoader;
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
import com.cisco.insight.reporting.common.dao.impl.SequenceGeneratorDAOImpl;
import com.cisco.insight.reporting.dashboard.exception.DashboardLimitExceedException;
import com.cisco.insight.reporting.dashboard.exception.SchedulerNotAvailableForDashboardException;
import com.cisco.insight.reporting.scheduler.exception.AddScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.DeleteScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.PauseScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.ReportScheduleNotFoundException;
import com.cisco.insight.reporting.scheduler.exception.ScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.UpdateScheduleReportException;
import com.cisco.insight.reporting.scheduler.impl.SchedulerInitializer;
import com.cisco.insight.reporting.scheduler.service.impl.ScheduleService;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.bo.impl.ReportDefinitionBOImpl;
import com.cisco.insight.reportwizard.exception.ReportDefinitionCreateException;
import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.NetworkInputParams;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.ReportFilter;
import com.cisco.insight.webentities.ReportSchedule;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.SeriesNodeContainer;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.TopologyView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import junit.framework.Assert;
import junit.framework.JUnit4TestAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.SchedulerException;
import org.springframework.context.ApplicationContext;
import org.springframework.dao.DataAccessException;

/**
 * Test class for scheduled report addition functionality.
 */
public class AddScheduleReportTest {

	private static ApplicationContext applicationContext;
	private static ScheduleService scheduleService;
	private static IReportDefinitionBO reportDefinitionBO;
	private static SequenceGeneratorDAOImpl sequenceGeneratorDAO;
	private static NetworkService networkService;
	/**
	 * Remote database entry built by createASRDatabase; its database id is read by discovery,
	 * network creation and teardown, so it must be assigned before any of them runs.
	 */
	static RemoteDatabase obj = null;
	private static ConfigService confService;
	/**
	 * Device looked up during network creation and used as the master device and as the only
	 * device node of the network topology.
	 */
	private static DeviceDetails deviceObject;
	/**
	 * Id returned by saveNetwork; it keeps the default 0 if network creation fails before the
	 * assignment, and the three destination tests copy it into their report definitions.
	 */
	static int networkId;

	/**
	 * This method performs all the one time initialization for test case. This
	 * method execute before all the test cases fire.
	 * 
	 * @throws NetworkNotUpdatedException
	 */
	@BeforeClass
	public static void oneTimeSetUp() throws NetworkNotUpdatedException {
		// All five beans must be resolved before the helper calls below, since createASRDatabase,
		// discovery and createNetwork use confService and networkService directly.
		applicationContext = ContextLoader.getContext();
		scheduleService = (ScheduleService) applicationContext
				.getBean("scheduleService");
		reportDefinitionBO = (ReportDefinitionBOImpl) applicationContext
				.getBean("reportDefinitionBO");
		sequenceGeneratorDAO = (SequenceGeneratorDAOImpl) applicationContext
				.getBean("sequenceGeneratorDAO");
		networkService = (NetworkService) applicationContext
				.getBean("networkService");
		confService = (ConfigService) applicationContext.getBean("configMgr");
		// Creates the remote database entry or reuses one with this label, and stores the
		// resulting id in the static obj that later steps read.
		obj = createASRDatabase("sample_sce"); // Test database
		// Order matters: discovery and createNetwork both read obj's database id rather than only
		// their parameter, and createNetwork looks up a device that discovery is meant to have
		// found for this database.
		discoverDevicesforRemoteDB(obj.getDatabaseID()); // Device discovery for
															// the test database
		createNetwork(obj.getDatabaseID());

	}

	/**
	 * This method performs all the one time clean up for test case. This method
	 * execute after all the test cases are done with their execution.
	 */
	@AfterClass
	public static void oneTimeTearDown() {
		// Only the static references are cleared; the network saved in setup is left in place.
		applicationContext = null;
		scheduleService = null;
		reportDefinitionBO = null;
		sequenceGeneratorDAO = null;
		// Runs before confService is nulled two lines below, because deleteDatabse calls through
		// confService; swapping the order would make the delete fail.
		deleteDatabse(obj.getDatabaseID());
		confService = null;
		networkService = null;
	}

	/**
	 * This method tests scheduling a report with e-mail destination, pausing
	 * the schedule and checking that its trigger is paused.
	 * 
	 * @throws PackageException
	 * @throws DeviceNotFoundException
	 * @throws DataAccessException
	 * @throws AddScheduleReportException
	 * @throws ReportScheduleNotFoundException
	 * @throws DeleteScheduleReportException
	 * @throws ScheduleReportException
	 * @throws SchedulerException
	 * @throws UpdateScheduleReportException
	 * @throws SQLException
	 * @throws NetworkNotFoundException
	 * @throws ReportDefinitionCreateException
	 * @throws PauseScheduleReportException
	 * @throws DashboardLimitExceedException
	 * @throws MissingConfigException
	 * @throws SchedulerNotAvailableForDashboardException
	 */

	@Test
	public void testAddScheduleReportForEmaill() throws PackageException,
			DeviceNotFoundException, DataAccessException,
			AddScheduleReportException, ReportScheduleNotFoundException,
			DeleteScheduleReportException, ScheduleReportException,
			SchedulerException, UpdateScheduleReportException, SQLException,
			NetworkNotFoundException, ReportDefinitionCreateException,
			PauseScheduleReportException, DashboardLimitExceedException,
			MissingConfigException, SchedulerNotAvailableForDashboardException {
		// Each destination test uses user 1 and a fresh report id from the sequence generator, so
		// runs do not reuse an id already in the schedule store.
		int userID = 1;
		// The same reportID becomes both the report definition id and the schedule's report id,
		// tying the schedule to the definition saved below.
		int reportID = sequenceGeneratorDAO.getUniqueSequence();
		ReportDefinition reportDefinition = new ReportDefinition();
		reportDefinition.setChartType(1);
		reportDefinition.setCustomName("Testing Report");
		reportDefinition.setDefaultName("Testing Report");
		reportDefinition.setLeadingInputType(1);
		reportDefinition.setNetworkId(networkId);
		reportDefinition.setTopicId("1.1.1");
		reportDefinition.setUserId(userID);
		reportDefinition.setId(reportID);
		reportDefinition.setDescription("Testing Report");
		reportDefinition.setPersistRecord(false);
		System.out.println("Report ID is ::" + reportID);
		// The definition must exist before addScheduleReport, since the schedule only refers to it
		// by reportID.
		reportDefinitionBO.saveReportDefinition(reportDefinition);
		ReportSchedule reportSchedule = new ReportSchedule();
		reportSchedule.setDefaultName("Test Schedule Report");
		reportSchedule.setReportID(reportID);
		reportSchedule.setDescription("");
		reportSchedule.setFrequency(2);
		Date currenDate = new Date();
		// Start time is now plus 1,000,000 ms, about 16.7 minutes, so the first run lies in the
		// future when the schedule is added and paused.
		reportSchedule.setStartTime(currenDate.getTime() + 1000000);
		reportSchedule.setExportFormat(4);
		CustomLayout customLayout = new CustomLayout();
		customLayout.setDescription("Test one");
		customLayout.setLocale("en_US");
		customLayout.setTable(false);
		List<String> list = new ArrayList<String>();
		list.add("Test");
		customLayout.setSubtitle(list);
		int[] chartArray = { 1 };
		customLayout.setChartType(chartArray);
		reportSchedule.setLastRunStatus("Never Run");
		// The email destination is the only one of the three for which recipient addresses are
		// set; the dashboard and gallery tests leave them unset.
		reportSchedule.setDestination("email");
		String[] emailAddress = new String[2];
		emailAddress[0] = "test@test.com";
		emailAddress[1] = "abc@abc.com";
		reportSchedule.setEmailAddresses(emailAddress);
		reportSchedule.setLastRun((new Date()).getTime());
		reportSchedule.setCustomLayout(customLayout);

		// The third argument is false in every call here; the custom layout built above is
		// attached to the schedule, which is what the exception test leaves out.
		scheduleService.addScheduleReport(userID, reportSchedule, false);
		// The same schedule object is submitted a second time; the test passes only if the service
		// accepts the repeat without throwing, since any exception propagates and fails the test.
		scheduleService.addScheduleReport(userID, reportSchedule, false);
		scheduleService.pauseScheduleReport(userID, reportID, false);
		// The trigger is looked up by the report id and user id rendered as strings, the same two
		// values passed to add and pause.
		int triggerState = SchedulerInitializer.getTriggerState(
				String.valueOf(reportID), String.valueOf(userID));
		// Trigger State should be equal to 1 i.e. Trigger pause state.
		/*
		 * Trigger State is equal to NONE = -1; NORMAL = 0; PAUSED = 1;
		 * COMPLETE = 2; ERROR = 3; BLOCKED = 4;
		 */
		Assert.assertEquals(triggerState, 1);
		// Reached only when the assertion passes; a failed assertion leaves this schedule in
		// place.
		scheduleService.deleteScheduleReport(userID, reportID);
	}

	/**
	 * Same flow as the email test, but the destination is dashboard and no email addresses are
	 * set; the declared DashboardLimitExceedException and
	 * SchedulerNotAvailableForDashboardException may propagate from these calls and fail the test.
	 */
	@Test
	public void testAddScheduleReportForDashboard() throws PackageException,
			DeviceNotFoundException, DataAccessException,
			AddScheduleReportException, ReportScheduleNotFoundException,
			DeleteScheduleReportException, ScheduleReportException,
			SchedulerException, UpdateScheduleReportException, SQLException,
			NetworkNotFoundException, ReportDefinitionCreateException,
			PauseScheduleReportException, DashboardLimitExceedException,
			MissingConfigException, SchedulerNotAvailableForDashboardException {
		int userID = 1;
		int reportID = sequenceGeneratorDAO.getUniqueSequence();
		ReportDefinition reportDefinition = new ReportDefinition();
		reportDefinition.setChartType(1);
		reportDefinition.setCustomName("Testing Report");
		reportDefinition.setDefaultName("Testing Report");
		reportDefinition.setLeadingInputType(1);
		reportDefinition.setNetworkId(networkId);
		reportDefinition.setTopicId("1.1.1");
		reportDefinition.setUserId(userID);
		reportDefinition.setId(reportID);
		reportDefinition.setDescription("Testing Report");
		reportDefinition.setPersistRecord(false);
		System.out.println("Report ID is ::" + reportID);
		reportDefinitionBO.saveReportDefinition(reportDefinition);
		ReportSchedule reportSchedule = new ReportSchedule();
		reportSchedule.setDefaultName("Test Schedule Report");
		reportSchedule.setReportID(reportID);
		reportSchedule.setDescription("");
		reportSchedule.setFrequency(2);
		Date currenDate = new Date();
		reportSchedule.setStartTime(currenDate.getTime() + 1000000);
		reportSchedule.setExportFormat(4);
		CustomLayout customLayout = new CustomLayout();
		customLayout.setDescription("Test one");
		customLayout.setLocale("en_US");
		customLayout.setTable(false);
		List<String> list = new ArrayList<String>();
		list.add("Test");
		customLayout.setSubtitle(list);
		int[] chartArray = { 1 };
		customLayout.setChartType(chartArray);
		reportSchedule.setLastRunStatus("Never Run");
		// Only the destination string and the missing address list differ from the email test;
		// definition, layout, frequency and start time are the same.
		reportSchedule.setDestination("dashboard");
		reportSchedule.setLastRun((new Date()).getTime());
		reportSchedule.setCustomLayout(customLayout);
		scheduleService.addScheduleReport(userID, reportSchedule, false);

		// As in the email test, the schedule is added twice before pausing, and the test depends
		// on the second add not throwing.
		scheduleService.addScheduleReport(userID, reportSchedule, false);
		scheduleService.pauseScheduleReport(userID, reportID, false);
		int triggerState = SchedulerInitializer.getTriggerState(
				String.valueOf(reportID), String.valueOf(userID));
		// Trigger State should be equal to 1 i.e. Trigger pause state.
		// Trigger State is equal to NONE = -1; NORMAL = 0; PAUSED = 1;
		// COMPLETE = 2; ERROR = 3; BLOCKED = 4;
		Assert.assertEquals(triggerState, 1);
		scheduleService.deleteScheduleReport(userID, reportID);
	}

	/**
	 * Same flow as the dashboard test with the destination set to private_gallery; the pause must
	 * still leave the trigger in state 1.
	 */
	@Test
	public void testAddScheduleReportForGallery() throws PackageException,
			DeviceNotFoundException, DataAccessException,
			AddScheduleReportException, ReportScheduleNotFoundException,
			DeleteScheduleReportException, ScheduleReportException,
			SchedulerException, UpdateScheduleReportException, SQLException,
			NetworkNotFoundException, ReportDefinitionCreateException,
			PauseScheduleReportException, DashboardLimitExceedException,
			MissingConfigException, SchedulerNotAvailableForDashboardException {
		int userID = 1;
		int reportID = sequenceGeneratorDAO.getUniqueSequence();
		ReportDefinition reportDefinition = new ReportDefinition();
		reportDefinition.setChartType(1);
		reportDefinition.setCustomName("Testing Report");
		reportDefinition.setDefaultName("Testing Report");
		reportDefinition.setLeadingInputType(1);
		reportDefinition.setNetworkId(networkId);
		reportDefinition.setTopicId("1.1.1");
		reportDefinition.setUserId(userID);
		reportDefinition.setId(reportID);
		reportDefinition.setDescription("Testing Report");
		reportDefinition.setPersistRecord(false);
		System.out.println("Report ID is ::" + reportID);
		reportDefinitionBO.saveReportDefinition(reportDefinition);
		ReportSchedule reportSchedule = new ReportSchedule();
		reportSchedule.setDefaultName("Test Schedule Report");
		reportSchedule.setReportID(reportID);
		reportSchedule.setDescription("");
		reportSchedule.setFrequency(2);
		Date currenDate = new Date();
		reportSchedule.setStartTime(currenDate.getTime() + 1000000);
		reportSchedule.setExportFormat(4);
		CustomLayout customLayout = new CustomLayout();
		customLayout.setDescription("Test one");
		customLayout.setLocale("en_US");
		customLayout.setTable(false);
		List<String> list = new ArrayList<String>();
		list.add("Test");
		customLayout.setSubtitle(list);
		int[] chartArray = { 1 };
		customLayout.setChartType(chartArray);
		reportSchedule.setLastRunStatus("Never Run");
		// Only this destination string separates this test from the dashboard test.
		reportSchedule.setDestination("private_gallery");
		reportSchedule.setLastRun((new Date()).getTime());
		reportSchedule.setCustomLayout(customLayout);
		scheduleService.addScheduleReport(userID, reportSchedule, false);

		scheduleService.addScheduleReport(userID, reportSchedule, false);
		scheduleService.pauseScheduleReport(userID, reportID, false);
		int triggerState = SchedulerInitializer.getTriggerState(
				String.valueOf(reportID), String.valueOf(userID));
		// Trigger State should be equal to 1 i.e. Trigger pause state.
		// Trigger State is equal to NONE = -1; NORMAL = 0; PAUSED = 1;
		// COMPLETE = 2; ERROR = 3; BLOCKED = 4;
		Assert.assertEquals(triggerState, 1);
		scheduleService.deleteScheduleReport(userID, reportID);
	}

	/**
	 * This method tests adding a schedule whose parameters are not properly
	 * set (no custom layout). An Add Schedule Report Exception is expected.
	 * 
	 * @throws PackageException
	 * @throws DeviceNotFoundException
	 * @throws DataAccessException
	 * @throws ReportScheduleNotFoundException
	 * @throws DeleteScheduleReportException
	 * @throws ScheduleReportException
	 * @throws SchedulerException
	 * @throws UpdateScheduleReportException
	 * @throws SQLException
	 * @throws NetworkNotFoundException
	 * @throws ReportDefinitionCreateException
	 * @throws PauseScheduleReportException
	 */

	@Test
	public void testAddScheduleReportForException() throws PackageException,
			DeviceNotFoundException, DataAccessException,
			ReportScheduleNotFoundException, DeleteScheduleReportException,
			ScheduleReportException, SchedulerException,
			UpdateScheduleReportException, SQLException,
			NetworkNotFoundException, ReportDefinitionCreateException,
			PauseScheduleReportException {
		// The definition uses network id 1 rather than the networkId saved in setup, unlike the
		// three destination tests.
		int userID = 1;
		int reportID = sequenceGeneratorDAO.getUniqueSequence();
		ReportDefinition reportDefinition = new ReportDefinition();
		reportDefinition.setChartType(1);
		reportDefinition.setCustomName("Testing Report");
		reportDefinition.setDefaultName("Testing Report");
		reportDefinition.setLeadingInputType(1);
		// Fixed id 1, so this test does not depend on network creation in setup having succeeded.
		reportDefinition.setNetworkId(1);
		reportDefinition.setTopicId("1.1.1");
		reportDefinition.setUserId(userID);
		reportDefinition.setId(reportID);
		reportDefinition.setDescription("Testing Report");
		reportDefinition.setPersistRecord(false);
		System.out.println("Report ID is ::" + reportID);
		reportDefinitionBO.saveReportDefinition(reportDefinition);
		ReportSchedule reportSchedule = new ReportSchedule();
		reportSchedule.setDefaultName("Test Schedule Report");
		reportSchedule.setReportID(reportID);
		reportSchedule.setDescription("");
		reportSchedule.setFrequency(2);
		Date currenDate = new Date();
		reportSchedule.setStartTime(currenDate.getTime() + 1000000);
		reportSchedule.setExportFormat(4);
		// The layout is built exactly as in the other tests but never passed to setCustomLayout,
		// so the schedule is submitted without a custom layout.
		CustomLayout customLayout = new CustomLayout();
		customLayout.setDescription("Test one");
		customLayout.setLocale("en_US");
		customLayout.setTable(false);
		List<String> list = new ArrayList<String>();
		list.add("Test");
		customLayout.setSubtitle(list);
		int[] chartArray = { 1 };
		customLayout.setChartType(chartArray);
		reportSchedule.setLastRunStatus("Never Run");
		reportSchedule.setDestination("email");
		String[] emailAddress = new String[2];
		emailAddress[0] = "test@test.com";
		emailAddress[1] = "abc@abc.com";
		reportSchedule.setEmailAddresses(emailAddress);
		reportSchedule.setLastRun((new Date()).getTime());
		// AddScheduleReportException counts as a pass. Any other Exception fails the test, and so
		// does an add that throws nothing. An assert failure is an Error, not an Exception, so it
		// is not caught below and fails the test.
		try {
			// The expected AddScheduleReportException must come from this call; if it returns, the
			// pause, trigger check and delete run and Assert.fail below ends the test.
			scheduleService.addScheduleReport(userID, reportSchedule, false);
			scheduleService.pauseScheduleReport(userID, reportID, false);
			int triggerState = SchedulerInitializer.getTriggerState(
					String.valueOf(reportID), String.valueOf(userID));
			// Trigger State should be equal to 1 i.e. Trigger pause state.
			/*
			 * Trigger State is equal to NONE = -1; NORMAL = 0; PAUSED = 1;
			 * COMPLETE = 2; ERROR = 3; BLOCKED = 4;
			 */
			Assert.assertEquals(triggerState, 1);
			scheduleService.deleteScheduleReport(userID, reportID);
			// Reached only if every call above succeeded, which the test treats as a failure
			// because the layout was missing.
			Assert.fail("AddScheduleReportException expected for a schedule without custom layout");
		} catch (AddScheduleReportException e) {
			Assert.assertTrue(true);
			e.getErrorCode();
			// The expected path ends here with only the stack trace printed, so the test passes.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail("Unexpected exception: " + e);
		} 
	}

	/**
	 * This method wraps the test cases of this class in a JUnit 3 suite.
	 * 
	 * @return
	 */
	public static junit.framework.Test suite() {
		// JUnit4TestAdapter lets JUnit 3 style runners that look for a static suite() method run
		// these JUnit 4 annotated tests, including the @BeforeClass and @AfterClass steps.
		return new JUnit4TestAdapter(AddScheduleReportTest.class);
	}

	/**
	 * The following method is to create the entry in remote database DB Choose
	 * default values for remote database.
	 * 
	 * @param databaseName
	 * @return remote database with the id stored by the config service
	 */

	private static RemoteDatabase createASRDatabase(String databaseName) {
		// This local obj shadows the static field; oneTimeSetUp assigns the returned value to the
		// static one.
		RemoteDatabase obj = new RemoteDatabase();
		System.out.println("createASRDatabase");
		obj.setHost("172.16.108.132");
		obj.setLabel(databaseName);
		obj.setPassword("password");
		obj.setSchema("avocado_cisco_v31");
		obj.setVersion("3.7.5");
		obj.setUserName("root");
		obj.setPort("3306");
		obj.setType(1);
		obj.setDescription("sample testing db");
		obj.setDeviceFamily(2);
		// Stays -1 if the lookup or save throws one of the caught exceptions, because only the
		// successful path overwrites it.
		obj.setDatabaseID(-1);
		obj.setSynchronizationTime("17.00");
		obj.setSynchronizeAuto(true);
		obj.setInterfaceSyncDuration(99);

		try {
			// Lookup by label makes setup reusable: an existing entry with the same name is reused
			// instead of saved again.
			RemoteDBDetails remoteDBDetails = confService
					.getRemoteDBByName(databaseName);
			// remote DB doesn't exist
			if (remoteDBDetails == null) {
				// After saving, the entry is read back by name to get its id, which the code takes
				// from the stored record rather than from obj.
				confService.saveRemoteDBDetails(obj);
				remoteDBDetails = confService.getRemoteDBByName(databaseName);
			}

			// Copies the stored id into obj, which discovery, network creation and teardown then
			// read.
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

		// Returned even when a caught exception was printed, so setup continues with whatever id
		// obj holds.
		return obj;

	}

	/**
	 * Delete the remote DB.
	 * 
	 * @param remoteDatabaseId
	 */

	private static void deleteDatabse(int remoteDatabaseId) {

		// Every exception is caught and printed, so teardown never fails because of this delete;
		// the printed value is whatever deleteRemoteDB returns.
		try {
			int result = confService.deleteRemoteDB(remoteDatabaseId);
			System.out.println("DB Deletion Status ::" + result);
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * This method creates a network which shall be used by all scheduled reports
	 * @param databaseID
	 * @throws NetworkNotUpdatedException 
	 */
	private static void createNetwork(int databaseID) throws NetworkNotUpdatedException {
		
		// Builds a one-device network for the remote database in obj and saves it as user 1,
		// storing the new id in networkId; the caught exceptions are printed and swallowed, while
		// NetworkNotUpdatedException propagates out of setup.
		Device masterDevice = new Device();
		Network network = new Network();

		System.out.println("creating network");

		try {
			// Reads the device from the database registered in obj; the rest of the network is
			// built around this device's id, label and address.
			deviceObject = networkService.getDeviceBO().retrieveDevice(
					"10.10.10.111", obj.getDatabaseID());
			masterDevice.setLabel(deviceObject.getLabel());
			masterDevice.setDeviceID(deviceObject.getId());
			// Registers the device as master at index 0; the application tree below is then
			// fetched for the same index 0 together with the device id.
			networkService.setMasterDevice(0, masterDevice);
			// Appending the current time in milliseconds gives each run a different network label.
			network.setLabel("Test Network _" + (new Date()).getTime());
			network.setNetworkDescription("Test Network Description");
			network.setSelected(true);

			// The applications node of this tree is passed unchanged into the network input
			// parameters below.
			SeriesNodeContainer seriesNodeContainer = networkService
					.getNetworkApplicationTree(0, deviceObject.getId());
			SeriesNode applicationNode = seriesNodeContainer.getApplications();
			int deviceID = deviceObject.getId();
			String deviceIP = deviceObject.getIpAddress();

			// Device list with one device type holding the one device, marked as master and
			// selected.
			List<DeviceType> deviceTypeList = new ArrayList<DeviceType>();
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

			// Two interface nodes with node ids 1 and 2, both on the looked-up device and carrying
			// its address.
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

			// Topology tree: a custom root node, then the device node, then the two interface
			// nodes as the device's children.
			List<TopologyNode> topologyList = new ArrayList<TopologyNode>();
			TopologyNode topologyNode = new TopologyNode();
			topologyNode.setColor("#80FF");
			topologyNode.setLabel("USA");
			topologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
			List<TopologyNode> children = new ArrayList<TopologyNode>();
			TopologyNode asr = new TopologyNode();
			asr.setNodeID(deviceObject.getId());
			asr.setNodeType(TopologyNode.TopologyNodeType.DEVICE);
			// This interfaces list instance is also used as the children of the interface topology
			// root below, so both trees share one list object.
			asr.setChildren(interfaces);
			children.add(asr);
			topologyNode.setChildren(children);
			topologyList.add(topologyNode);

			List<TopologyNode> interfaceTopologyList = new ArrayList<TopologyNode>();
			TopologyNode interfaceTopologyNode = new TopologyNode();
			interfaceTopologyNode.setColor("#80FF");
			interfaceTopologyNode.setLabel("USA");
			interfaceTopologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
			// Interface topology: a custom root with the two interface nodes as direct children,
			// with no device level in between.
			interfaceTopologyNode.setChildren(interfaces);
			interfaceTopologyList.add(interfaceTopologyNode);

			List<ReportFilter> reportFilterList = new ArrayList<ReportFilter>();
			ReportFilter filter = new ReportFilter();
			filter.setSelected(true);
			filter.setLabel("RPT_GLB_USAGE_NF");
			reportFilterList.add(filter);

			NetworkInputParams networkInputParams = new NetworkInputParams();
			networkInputParams.setNetwork(network);
			networkInputParams.setRemoteDatabase(obj);
			networkInputParams.setDevices(deviceTypeList
					.toArray(new DeviceType[deviceTypeList.size()]));
			networkInputParams.setTopology(topologyList
					.toArray(new TopologyNode[topologyList.size()]));
			// Default services, custom services and packages are passed as null; only
			// applications, topology, interface topology, report filters and topology view carry
			// data.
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
			networkInputParams.setTopologyView(topologyViewList
					.toArray(new TopologyView[topologyViewList.size()]));

			int userID = 1;
			int networkID = -1;

			// saveNetwork returns the new network id; networkID starts at -1 only for the duration
			// of this call.
			networkID = networkService.saveNetwork(networkInputParams, userID);
			// Stored even when not positive, so the three destination tests use whatever id this
			// call returned.
			networkId = networkID;
			if (networkID > 0) {
				org.junit.Assert.assertTrue(true);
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
	
	
	/**
	 * Discover the devices in remote DB
	 * 
	 * @param databaseID
	 */
	private static void discoverDevicesforRemoteDB(int databaseID) {

		try {
			// Reads system config 1 before discovery; its result is not kept here.
			confService.getSystemConfig(1);
			// Discovers devices for the database id held in obj, not the databaseID parameter;
			// both are the same value when called from oneTimeSetUp.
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
	
	/**
	 * This method removes the network created for test cases
	 */
	private static void deleteNetwork() {
		// Deletes the network saved in setup, using networkId and user 1; the three listed
		// exceptions are printed and swallowed, so this call never throws them.
		try {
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
