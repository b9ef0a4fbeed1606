/*
 * JUnit 4 integration tests that run the report scheduling service against beans from a Spring
 * application context. The context is loaded once per class and its beans are kept in static
 * fields that every test method shares. Most tests follow the same order: draw a report id from
 * the sequence generator, save a report definition with that id, attach a ReportSchedule carrying
 * a CustomLayout, call the service method under test, and delete the schedule last. Two tests only
 * probe the service with ids that have no saved data. The suite method exposes the class to JUnit
 * 3 suites such as ScheduledReportTestSuite.
 */
package com.cisco.insight.schedulereport.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.entities.CustomLayoutDetails;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportScheduleDetails;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.reporting.common.dao.impl.SequenceGeneratorDAOImpl;
import com.cisco.insight.reporting.dashboard.exception.DashboardLimitExceedException;
import com.cisco.insight.reporting.scheduler.bo.IScheduleReportBO;
import com.cisco.insight.reporting.scheduler.exception.AddScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.DeleteScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.ReportScheduleNotFoundException;
import com.cisco.insight.reporting.scheduler.exception.UpdateScheduleReportException;
import com.cisco.insight.reporting.scheduler.impl.SchedulerInitializer;
import com.cisco.insight.reporting.scheduler.service.impl.ScheduleService;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.bo.impl.ReportDefinitionBOImpl;
import com.cisco.insight.reportwizard.exception.ReportDefinitionCreateException;
import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.ReportSchedule;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import junit.framework.Assert;
import junit.framework.JUnit4TestAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.dao.DataAccessException;

public class ScheduleServiceTest {

	private static ApplicationContext applicationContext = null;
	private static ScheduleService scheduleService = null;
	/**
	 * Every test that creates data calls this first to get its report id, so oneTimeSetUp must
	 * have set it before any test runs.
	 */
	private static SequenceGeneratorDAOImpl sequenceGeneratorDAO = null;
	private static NetworkService networkService = null;
	private static IReportDefinitionBO reportDefinitionBO = null;
	/**
	 * Only testDeleteCustomLayout uses this bean, to reach the stored schedule details and layout
	 * directly rather than through the service.
	 */
	private static IScheduleReportBO scheduleReportBOImpl = null;
	/**
	 * Initialize the application context
	 */
	@BeforeClass public static void oneTimeSetUp() {
		// Each bean is looked up by name and cast. A missing bean name or a changed type throws
		// here, and every test in the class then fails.
		applicationContext = ContextLoader.getContext();
		scheduleService = (ScheduleService) applicationContext.getBean("scheduleService");
		sequenceGeneratorDAO = (SequenceGeneratorDAOImpl)applicationContext.getBean("sequenceGeneratorDAO");
		networkService = (NetworkService)applicationContext.getBean("networkService");
		// The cast targets the implementation class although the field is the interface, so the
		// bean must be a ReportDefinitionBOImpl or this line throws.
		reportDefinitionBO = (ReportDefinitionBOImpl) applicationContext.getBean("reportDefinitionBO");
		scheduleReportBOImpl =  (IScheduleReportBO)applicationContext.getBean("scheduleReportBO");
	}

	/**
	 * Release the references held by the tests
	 */
	@AfterClass public static void oneTimeTearDown() {
		// Only the context, the service and the sequence DAO are cleared here; the other three
		// static fields keep their beans.
		applicationContext = null;
		scheduleService = null;
		sequenceGeneratorDAO = null;
	}

	/**
	 * Test method for
	 * {@link com.cisco.insight.reporting.scheduler.service.impl.ScheduleService#getScheduleReports(int)}
	 * .
	 */
	@Test public void testgetScheduleReportForUser() {

		// Every exception is printed and rethrown, so a service failure also fails this test.
		try {
			// User id 1 is used for creating, pausing and deleting. The getScheduleReports(1) call
			// below passes the same value as a literal.
			int userID = 1;
			// The same generated value is set on the definition and on the schedule, and that
			// shared id is what ties the schedule to the definition.
			int reportID = sequenceGeneratorDAO.getUniqueSequence();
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
			// The definition is saved before any schedule call, and every call below refers to it
			// only through reportID.
			reportDefinitionBO.saveReportDefinition(reportDefinition);
			ReportSchedule reportSchedule = new ReportSchedule();
			reportSchedule.setDefaultName("Test Schedule Report");
			reportSchedule.setReportID(reportID);
			reportSchedule.setDescription("");
			reportSchedule.setFrequency(2);
			Date currenDate = new Date();
			// The start time is 1,000,000 ms after now, that is 1000 s or about 16.7 minutes. The
			// first run therefore lies after the moment of scheduling.
			reportSchedule.setStartTime(currenDate.getTime() + 1000000);
			reportSchedule.setExportFormat(4);
			CustomLayout customLayout = new CustomLayout();
			// custom layout details
			customLayout.setDescription("Test one");
			customLayout.setLocale("en_US");
			customLayout.setTable(false);
			List<String> list=new ArrayList<String>();
			list.add("Test");
			customLayout.setSubtitle(list);
			int[] chartArray = { 1 };
			customLayout.setChartType(chartArray);
			// Last-run status and last-run time are filled in by the test rather than left unset
			// before the schedule is added.
			reportSchedule.setLastRunStatus("Never Run");
			reportSchedule.setDestination("private_gallery");
			reportSchedule.setLastRun(new Date().getTime());
			reportSchedule.setCustomLayout(customLayout);
			// The same schedule object is added twice for the same user. The test goes on only if
			// the second call also returns without throwing.
			scheduleService.addScheduleReport(userID, reportSchedule,false);
			scheduleService.addScheduleReport(userID, reportSchedule,false);
			// Pausing takes the user and report ids, not the schedule object.
			scheduleService.pauseScheduleReport(userID, reportID,false);
			// The trigger state is read by key: the report id and then the user id, each turned
			// into a string. The assertion then requires the value 1 after the pause.
			int triggerState =SchedulerInitializer.getTriggerState(String.valueOf(reportID), String.valueOf(userID));
			Assert.assertEquals(triggerState, 1);
			// The result is discarded, so this call only has to finish without an exception.
			scheduleService.getScheduleReports(1);
			// The delete comes last. If any earlier step throws, it is skipped and the schedule
			// stays stored.
			scheduleService.deleteScheduleReport(userID, reportID);
			
		} catch (Exception e) {
			e.printStackTrace();
			// Wrapping the exception in a RuntimeException lets the method declare no checked
			// exceptions while still failing the test.
			throw new RuntimeException(e);
		}
	}
	 
	
	/**
	 * Test method for
	 * {@link com.cisco.insight.reporting.scheduler.service.impl.ScheduleService#getScheduleReports(int,int)}
	 * .
	 */
	@Test
	public void testgetScheduleReportForUserAndReport() {
	  
	    // Exceptions are printed and rethrown as in the test above, so a service failure fails it.
	    try {
	      // The setup matches the first test except for the destination and the email addresses.
	      int userID = 1;
	      int reportID = sequenceGeneratorDAO.getUniqueSequence();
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
	      // custom layout details
	      customLayout.setDescription("Test one");
	      customLayout.setLocale("en_US");
	      customLayout.setTable(false);
	      List<String> list = new ArrayList<String>();
	      list.add("Test");
	      customLayout.setSubtitle(list);
	      int[] chartArray = { 1 };
	      customLayout.setChartType(chartArray);
	      reportSchedule.setLastRunStatus("Never Run");
	      // Unlike the first test, the destination is public_gallery and two email addresses are
	      // set.
	      reportSchedule.setDestination("public_gallery");
	      String[] emailAddress = {"user.one@mail.example","user.two@mail.example"};
	      reportSchedule.setEmailAddresses(emailAddress);
	      reportSchedule.setLastRun(new Date().getTime());
	      reportSchedule.setCustomLayout(customLayout);
	      scheduleService.addScheduleReport(userID, reportSchedule, false);
	      // This two-argument form takes both the user and the report id. Its result is not
	      // checked, so only an exception fails the test.
	      scheduleService.getScheduleReports(userID, reportID);
	      scheduleService.deleteScheduleReport(userID, reportID);
	      
	    } catch (Exception e) {
	      e.printStackTrace();
	      throw new RuntimeException(e);
	    }
	}
	
	/**
	 * Tests deleting the custom layout attached to a report schedule.
	 */
	@Test
    public void testDeleteCustomLayout() throws DeleteScheduleReportException, DataAccessException,
	             
	            AddScheduleReportException, UpdateScheduleReportException, SQLException, ReportDefinitionCreateException,
	            ReportScheduleNotFoundException, DashboardLimitExceedException, MissingConfigException  {
		
	                // Nothing is caught in this method; any of the declared checked exceptions
	                // ends it and fails the test before the delete runs.
	                int userID = 1;
    	            int reportID = sequenceGeneratorDAO.getUniqueSequence();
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
    	            // custom layout details
    	            customLayout.setDescription("Test one");
    	            customLayout.setLocale("en_US");
    	            customLayout.setTable(false);
    	            List<String> list = new ArrayList<String>();
    	            list.add("Test");
    	            customLayout.setSubtitle(list);
    	            int[] chartArray = { 1 };
    	            customLayout.setChartType(chartArray);
    	            reportSchedule.setLastRunStatus("Never Run");
    	            reportSchedule.setDestination("public_gallery");
    	            String[] emailAddress = {"user.one@mail.example","user.two@mail.example"};
    	            reportSchedule.setEmailAddresses(emailAddress);
    	            reportSchedule.setLastRun(new Date().getTime());
    	            reportSchedule.setCustomLayout(customLayout);
    	            scheduleService.addScheduleReport(userID, reportSchedule, false);
    	            // The layout id is read from the stored schedule details. The CustomLayout
    	            // object built above is not used to look it up.
    	            ReportScheduleDetails reportScheduleDetails = scheduleReportBOImpl.retrieveReportScheduleDetails(userID,reportID);
    	            CustomLayoutDetails detail = scheduleReportBOImpl.retrieveCustomlayout(reportScheduleDetails.getCustomLayoutID());
    	            // The layout is deleted while its schedule still exists, and the schedule is
    	            // deleted afterwards.
    	            scheduleReportBOImpl.deleteCustomlayout(detail);
    	            scheduleService.deleteScheduleReport(userID, reportID);
    	}

	/**
	 * Tests that a report scheduled to the dashboard has a dashboard suffix.
	 */
	@Test
	public void testDashBoardSuffix() throws ReportScheduleNotFoundException, DeleteScheduleReportException {
	  
	  // Exceptions from setup and delete are printed and swallowed, so only a failed assertion
	  // fails this test. Assert throws AssertionFailedError, an Error, which catch (Exception)
	  // does not catch.
	  try {
	    int userID = 1;
	    int reportID = sequenceGeneratorDAO.getUniqueSequence();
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
	    // custom layout details
	    customLayout.setDescription("Test one");
	    customLayout.setLocale("en_US");
	    customLayout.setTable(false);
	    // No subtitle list is set here, unlike the other tests.
	    int[] chartArray = { 1 };
	    customLayout.setChartType(chartArray);
	    reportSchedule.setLastRunStatus("Never Run");
	    // The destination is dashboard, the case for which the suffix lookup below must return a
	    // non-null value.
	    reportSchedule.setDestination("dashboard");
	    String[] emailAddress = {"user.one@mail.example","user.two@mail.example"};
	    reportSchedule.setEmailAddresses(emailAddress);
	    reportSchedule.setLastRun(new Date().getTime());
	    reportSchedule.setCustomLayout(customLayout);
	    scheduleService.addScheduleReport(userID, reportSchedule, false);
	    
	      // This inner try keeps a failed lookup from skipping the delete below; a failed
	      // assertNotNull still escapes, and the delete is then skipped.
	      try {
	          String str = scheduleService.getDashboardSuffix(userID, reportID);
	          System.out.println("dashboard suffix:: "+ str);
	          Assert.assertNotNull(str);
	      } catch (Exception e) {
	          e.printStackTrace();
	      }
	
	      System.out.println("deleting");
	      scheduleService.deleteScheduleReport(userID, reportID);
	  } catch (Exception e) {
	    e.printStackTrace();
	  }
	}
	
    /**
     * Tests that no dashboard suffix is returned for an unknown user and report.
     */
    @Test
    public void testDashBoardSuffixInvalid() throws ReportScheduleNotFoundException, DeleteScheduleReportException {
      
      try {
          // Ids 0 and 0 belong to no saved schedule in this class, and the assertion expects null.
          // Exceptions are printed and ignored, but a failed assertion still fails the test.
          String str = scheduleService.getDashboardSuffix(0,0);
          System.out.println("dashboard suffix:: "+ str);
           Assert.assertNull(str);
      } catch (Exception e) {
          e.printStackTrace();
      }
    }
    
    /**
    * Test method for
    * {@link com.cisco.insight.reporting.scheduler.service.impl.ScheduleService#deleteScheduleReport(int,int)}
    * .
    */
    @Test
    public void testDeleteScheduleReportForException() {
        
        try {
            // Ids -1 and -1 are passed to reach the service's error path. The exception is
            // printed, and the test passes whether or not one is thrown.
            scheduleService.deleteScheduleReport(-1, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
	public static junit.framework.Test suite() {
	  
        // JUnit4TestAdapter wraps the JUnit 4 class as a JUnit 3 Test, so ScheduledReportTestSuite
        // can add it with addTest.
        return new JUnit4TestAdapter(ScheduleServiceTest.class);
    }
}
