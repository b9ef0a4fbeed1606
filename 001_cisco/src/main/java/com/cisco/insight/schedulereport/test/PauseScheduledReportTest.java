/*
 * Integration tests that save a report definition, schedule it, pause the schedule and delete it
 * again, using service beans taken from the application's Spring context. The tests cover four
 * destinations: "email", "dashboard", "private_gallery", and "public_gallery", where the last one
 * also saves a dashboard widget. The beans are fetched once into static fields that all tests
 * share. Each test draws a fresh report ID from the sequence generator, and the scheduler trigger
 * is found by that report ID and the user ID as strings. The last test passes IDs of -1 and
 * expects the pause call to throw PauseScheduleReportException.
 */
package com.cisco.insight.schedulereport.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.reporting.common.dao.impl.SequenceGeneratorDAOImpl;
import com.cisco.insight.reporting.dashboard.bo.IDashboardBO;
import com.cisco.insight.reporting.dashboard.bo.impl.DashboardBOImpl;
import com.cisco.insight.reporting.dashboard.exception.DashboardLimitExceedException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetSaveException;
import com.cisco.insight.reporting.dashboard.exception.SchedulerNotAvailableForDashboardException;
import com.cisco.insight.reporting.scheduler.exception.AddScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.DeleteScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.PauseScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.UpdateScheduleReportException;
import com.cisco.insight.reporting.scheduler.impl.SchedulerInitializer;
import com.cisco.insight.reporting.scheduler.service.IScheduleService;
import com.cisco.insight.reporting.scheduler.service.impl.ScheduleService;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.bo.impl.ReportDefinitionBOImpl;
import com.cisco.insight.reportwizard.exception.ReportDefinitionCreateException;
import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.DashboardWidget;
import com.cisco.insight.webentities.ReportSchedule;
import com.cisco.insight.webentities.WindowProperties;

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

public class PauseScheduledReportTest {

	private static ApplicationContext applicationContext;
	private static IScheduleService scheduleService;
	private static SequenceGeneratorDAOImpl sequenceGeneratorDAO;
	private static IReportDefinitionBO reportDefinitionBO;
	/**
	 * Holds the dashboard BO used only by the widget test, which saves a widget before pausing its
	 * schedule.
	 */
	static IDashboardBO dashboardBO;
	/**
	 * Runs once before any test and fills the static fields. Each bean is cast to a concrete
	 * class, so a bean of a different type under one of these names makes setup fail with a
	 * ClassCastException.
	 */
	@BeforeClass
	public static void oneTimeSetUp() {
		// one-time initialization code
		applicationContext = ContextLoader.getContext();
		scheduleService = (ScheduleService)  applicationContext.getBean("scheduleService");
		sequenceGeneratorDAO =(SequenceGeneratorDAOImpl)  applicationContext.getBean("sequenceGeneratorDAO");
		dashboardBO = (DashboardBOImpl)applicationContext.getBean("reportDashboardBO");
		reportDefinitionBO = (ReportDefinitionBOImpl) applicationContext.getBean("reportDefinitionBO");
	}

	/**
	 * Runs once after all tests and clears the context and two of the static fields. The report
	 * definition BO and dashboard BO keep their references.
	 */
	@AfterClass
	public static void oneTimeTearDown() {
		// one-time cleanup code
		applicationContext=null;
		scheduleService = null;
		sequenceGeneratorDAO = null;

	}

	/**
	 * Email destination: saves a definition, schedules it, pauses it and expects trigger state 1
	 * for the report/user pair before deleting the schedule.
	 */
	@Test
	public void testPauseScheduleReportEmail() throws PauseScheduleReportException, DeleteScheduleReportException, SchedulerException, DataAccessException, AddScheduleReportException, UpdateScheduleReportException, SQLException, ReportDefinitionCreateException, DashboardLimitExceedException, MissingConfigException, SchedulerNotAvailableForDashboardException{
		int userID = 1;
		// A new sequence value per run keeps this report ID from colliding with definitions or
		// schedules left by earlier runs or by the other tests.
		int reportID  = sequenceGeneratorDAO.getUniqueSequence();

		ReportDefinition reportDefinition = new ReportDefinition();
		reportDefinition.setChartType(1);
		reportDefinition.setCustomName("Testing Report");
		reportDefinition.setDefaultName("Testing Report");
		reportDefinition.setLeadingInputType(1);
		reportDefinition.setNetworkId(1);
		reportDefinition.setTopicId("1.1.1");
		reportDefinition.setUserId(userID);
		reportDefinition.setId(reportID);	
		reportDefinition.setDescription("Testing Report");
		reportDefinition.setPersistRecord(false);
		System.out.println("Report ID is ::"+reportID);
		// The definition must be saved before the schedule, because the schedule points at it only
		// through reportID.
		reportDefinitionBO.saveReportDefinition(reportDefinition);

		ReportSchedule reportSchedule = new ReportSchedule();
		reportSchedule.setDefaultName("Test Schedule Report");
		reportSchedule.setReportID(reportID);
		reportSchedule.setDescription("");
		reportSchedule.setFrequency(2);
		Date currenDate = new Date();		
		// The first run is set 1,000,000 ms (about 16.7 minutes) after now, so the trigger has not
		// fired yet when the test pauses and inspects it.
		reportSchedule.setStartTime(currenDate.getTime() + (1000000));
		reportSchedule.setExportFormat(4);

		CustomLayout customLayout = new CustomLayout();
		customLayout.setDescription("Test one");
		customLayout.setLocale("en_US");
		customLayout.setTable(false);
		// A one-item subtitle list is supplied only in this test; the other destination tests
		// leave the subtitle unset.
		List<String> list = new ArrayList<String>();
		list.add("Test");
		customLayout.setSubtitle(list);
		int[] chartArray={1};
		customLayout.setChartType(chartArray);
		reportSchedule.setLastRunStatus("Never Run");
		reportSchedule.setDestination("email");
		// The two addresses are the recipients for the email destination.
		String[] emailAddress = { "test@test.com","abc@abc.com" };
		reportSchedule.setEmailAddresses(emailAddress);
		reportSchedule.setLastRun(new Date().getTime());
		reportSchedule.setCustomLayout(customLayout);

		scheduleService.addScheduleReport(userID, reportSchedule, false);
		scheduleService.addScheduleReport(userID, reportSchedule, false);
		// Pauses the schedule for this report and user; the false argument differs from the widget
		// test, which passes true.
		scheduleService.pauseScheduleReport(userID, reportID, false);
		// The trigger is looked up by the report ID and user ID turned into strings, the same pair
		// used to add and pause the schedule.
		int triggerState = SchedulerInitializer.getTriggerState(String.valueOf(reportID), String.valueOf(userID));
		Assert.assertEquals(triggerState, 1);
		// Runs only if the assertion above passes; a failed assertion leaves the schedule behind
		// for this report ID.
		scheduleService.deleteScheduleReport(userID, reportID);
	}

	/**
	 * Dashboard destination: same steps as the email test, with no subtitle list in the layout.
	 */
	@Test
	public void testPauseScheduleReportDashBoard() throws PauseScheduleReportException, DeleteScheduleReportException, SchedulerException, DataAccessException, AddScheduleReportException, UpdateScheduleReportException, SQLException, ReportDefinitionCreateException, DashboardLimitExceedException, MissingConfigException, SchedulerNotAvailableForDashboardException{
		int userID = 1;
		int reportID  = sequenceGeneratorDAO.getUniqueSequence();

		ReportDefinition reportDefinition = new ReportDefinition();
		reportDefinition.setChartType(1);
		reportDefinition.setCustomName("Testing Report");
		reportDefinition.setDefaultName("Testing Report");
		reportDefinition.setLeadingInputType(1);
		reportDefinition.setNetworkId(1);
		reportDefinition.setTopicId("1.1.1");
		reportDefinition.setUserId(userID);
		reportDefinition.setId(reportID);	
		reportDefinition.setDescription("Testing Report");
		reportDefinition.setPersistRecord(false);
		System.out.println("Report ID is ::"+reportID);
		reportDefinitionBO.saveReportDefinition(reportDefinition);

		ReportSchedule reportSchedule = new ReportSchedule();
		reportSchedule.setDefaultName("Test Schedule Report");
		reportSchedule.setReportID(reportID);
		reportSchedule.setDescription("");
		reportSchedule.setFrequency(2);
		Date currenDate = new Date();		
		reportSchedule.setStartTime(currenDate.getTime() + (1000000));
		reportSchedule.setExportFormat(4);

		CustomLayout customLayout = new CustomLayout();
		customLayout.setDescription("Test one");
		customLayout.setLocale("en_US");
		customLayout.setTable(false);
		int[] chartArray={1};
		customLayout.setChartType(chartArray);
		reportSchedule.setLastRunStatus("Never Run");
		// Only the destination string differs from the email test; the email addresses are still
		// set.
		reportSchedule.setDestination("dashboard");
		String[] emailAddress = { "test@test.com","abc@abc.com" };
		reportSchedule.setEmailAddresses(emailAddress);
		reportSchedule.setLastRun(new Date().getTime());
		reportSchedule.setCustomLayout(customLayout);

		scheduleService.addScheduleReport(userID, reportSchedule, false);
		scheduleService.addScheduleReport(userID, reportSchedule, false);
		// Pauses the dashboard schedule with the same false flag as the email test.
		scheduleService.pauseScheduleReport(userID, reportID, false);
		int triggerState = SchedulerInitializer.getTriggerState(String.valueOf(reportID), String.valueOf(userID));
		// Expects the same trigger state, 1, as the other destination tests.
		Assert.assertEquals(triggerState, 1);	
		scheduleService.deleteScheduleReport(userID, reportID);
	}

	/**
	 * Private gallery destination: same save, schedule, pause, assert and delete steps as the
	 * email test.
	 */
	@Test
	public void testPauseScheduleReportGallery() throws PauseScheduleReportException, DeleteScheduleReportException, SchedulerException, DataAccessException, AddScheduleReportException, UpdateScheduleReportException, SQLException, ReportDefinitionCreateException, DashboardLimitExceedException, MissingConfigException, SchedulerNotAvailableForDashboardException{
		int userID = 1;
		int reportID  = sequenceGeneratorDAO.getUniqueSequence();

		ReportDefinition reportDefinition = new ReportDefinition();
		reportDefinition.setChartType(1);
		reportDefinition.setCustomName("Testing Report");
		reportDefinition.setDefaultName("Testing Report");
		reportDefinition.setLeadingInputType(1);
		reportDefinition.setNetworkId(1);
		reportDefinition.setTopicId("1.1.1");
		reportDefinition.setUserId(userID);
		reportDefinition.setId(reportID);	
		reportDefinition.setDescription("Testing Report");
		reportDefinition.setPersistRecord(false);
		System.out.println("Report ID is ::"+reportID);
		reportDefinitionBO.saveReportDefinition(reportDefinition);

		ReportSchedule reportSchedule = new ReportSchedule();
		reportSchedule.setDefaultName("Test Schedule Report");
		reportSchedule.setReportID(reportID);
		reportSchedule.setDescription("");
		reportSchedule.setFrequency(2);
		Date currenDate = new Date();		
		reportSchedule.setStartTime(currenDate.getTime() + (1000000));
		reportSchedule.setExportFormat(4);

		CustomLayout customLayout = new CustomLayout();
		customLayout.setDescription("Test one");
		customLayout.setLocale("en_US");
		customLayout.setTable(false);
		int[] chartArray={1};
		customLayout.setChartType(chartArray);
		reportSchedule.setLastRunStatus("Never Run");
		// The private gallery destination is the only thing that differs from the dashboard test.
		reportSchedule.setDestination("private_gallery");
		String[] emailAddress = { "test@test.com","abc@abc.com" };
		reportSchedule.setEmailAddresses(emailAddress);
		reportSchedule.setLastRun(new Date().getTime());
		reportSchedule.setCustomLayout(customLayout);

		scheduleService.addScheduleReport(userID, reportSchedule, false);
		scheduleService.addScheduleReport(userID, reportSchedule, false);
		scheduleService.pauseScheduleReport(userID, reportID, false);
		int triggerState = SchedulerInitializer.getTriggerState(String.valueOf(reportID), String.valueOf(userID));
		Assert.assertEquals(triggerState, 1);
		scheduleService.deleteScheduleReport(userID, reportID);
	}

	/**
	 * Public gallery destination with a dashboard widget tied to the report. It pauses with the
	 * flag set to true and makes no trigger-state assertion, so it passes as long as no call
	 * throws.
	 */
	@Test
	public void testPauseScheduleReportWidgetDelete() throws PauseScheduleReportException, DeleteScheduleReportException, SchedulerException, DataAccessException, AddScheduleReportException, UpdateScheduleReportException, SQLException, ReportDefinitionCreateException, DashboardWidgetSaveException, DashboardLimitExceedException, MissingConfigException, SchedulerNotAvailableForDashboardException{
		int userID = 1;
		int reportID  = sequenceGeneratorDAO.getUniqueSequence();

		ReportDefinition reportDefinition = new ReportDefinition();
		reportDefinition.setChartType(1);
		reportDefinition.setCustomName("Testing Report");
		reportDefinition.setDefaultName("Testing Report");
		reportDefinition.setLeadingInputType(1);
		reportDefinition.setNetworkId(1);
		reportDefinition.setTopicId("1.1.1");
		reportDefinition.setUserId(userID);
		reportDefinition.setId(reportID);	
		reportDefinition.setDescription("Testing Report");
		reportDefinition.setPersistRecord(false);
		System.out.println("Report ID is ::"+reportID);
		reportDefinitionBO.saveReportDefinition(reportDefinition);

		ReportSchedule reportSchedule = new ReportSchedule();
		reportSchedule.setDefaultName("Test Schedule Report");
		reportSchedule.setReportID(reportID);
		reportSchedule.setDescription("");
		reportSchedule.setFrequency(2);
		Date currenDate = new Date();		
		reportSchedule.setStartTime(currenDate.getTime() + (1000000));
		reportSchedule.setExportFormat(4);

		CustomLayout customLayout = new CustomLayout();
		customLayout.setDescription("Test one");
		customLayout.setLocale("en_US");
		customLayout.setTable(false);
		int[] chartArray={1};
		customLayout.setChartType(chartArray);
		reportSchedule.setLastRunStatus("Never Run");
		reportSchedule.setDestination("public_gallery");
		String[] emailAddress = { "test@test.com","abc@abc.com" };
		reportSchedule.setEmailAddresses(emailAddress);
		reportSchedule.setLastRun(new Date().getTime());
		reportSchedule.setCustomLayout(customLayout);

		scheduleService.addScheduleReport(userID, reportSchedule, false);
		DashboardWidget dashboardWidget = new DashboardWidget();
		// The widget ID reuses the report definition's ID, and the window properties below repeat
		// it, so the widget, its window and the schedule all share one ID.
		dashboardWidget.setWidgetID(reportDefinition.getId());
		dashboardWidget.setWidgetLabel("Testing");
		WindowProperties windowProperties = new WindowProperties();
		windowProperties.setWidgetID(dashboardWidget.getWidgetID());
		windowProperties.setX(4);
		windowProperties.setY(4);
		// The widget is placed at (4, 4) with a width of 70 and a height of 90.
		windowProperties.setWidth(70);
		windowProperties.setHeight(90);
		dashboardWidget.setWindowProps(windowProperties);
		// Passes 1 as the first argument, the same value as userID here.
		dashboardBO.saveDashboardWidget(1, dashboardWidget);	
		// Unlike the other tests, this one pauses with the third argument true, after a widget for
		// the report exists.
		scheduleService.pauseScheduleReport(userID, reportID, true);
		scheduleService.deleteScheduleReport(userID, reportID);	
	}

	/**
	 * Uses -1 for both the user ID and the report ID, so no schedule can exist, and expects the
	 * pause call to throw.
	 */
	@Test
	public void testPauseScheduleReportForPauseException(){
		int userID = -1;
		int reportID  = -1;
		try {	

			scheduleService.pauseScheduleReport(userID, reportID, true);
			// Assert.fail throws AssertionFailedError, which is an Error rather than an Exception,
			// so neither catch below stops it and the test fails if pause returns normally.
			Assert.fail("Expected PauseScheduleReportException");
		}catch(PauseScheduleReportException e){
			e.getErrorCode();
			Assert.assertTrue(true);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Wraps this JUnit 4 class so that JUnit 3 style runners, which look for a static suite()
	 * method, can run it.
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(PauseScheduledReportTest.class);
	}


}
