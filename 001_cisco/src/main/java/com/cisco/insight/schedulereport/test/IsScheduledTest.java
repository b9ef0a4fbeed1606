/*
 * Integration test that creates a report definition and a schedule for it through beans from the
 * shared Spring context, checks that the schedule service reports a positive frequency for that
 * report, and then deletes the schedule. The beans are looked up once into static fields before
 * the test and cleared after it. The definition has to be saved before the schedule is added, both
 * under one sequence-generated report id. The frequency lookup depends on addScheduleReport having
 * run first.
 */
package com.cisco.insight.schedulereport.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.reporting.common.dao.impl.SequenceGeneratorDAOImpl;
import com.cisco.insight.reporting.dashboard.exception.DashboardLimitExceedException;
import com.cisco.insight.reporting.scheduler.exception.AddScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.DeleteScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.UpdateScheduleReportException;
import com.cisco.insight.reporting.scheduler.service.impl.ScheduleService;
import com.cisco.insight.reportwizard.dao.impl.ReportDefinitionDAOImpl;
import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.ReportSchedule;

import java.sql.SQLException;
import java.util.Date;

import junit.framework.Assert;
import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.dao.DataAccessException;

/**
 * Class has test cases for checking whether a report is scheduled.
 * 
 */

public class IsScheduledTest {

  private static ApplicationContext applicationContext = null;

  private static ScheduleService scheduleService;

  private static ReportDefinitionDAOImpl reportDefinitionDAOImpl;

  private static SequenceGeneratorDAOImpl sequenceGeneratorDAO;

  /**
   * Gets the application context.
   */
  @BeforeClass
  public static void oneTimeSetUp() {

    // Each bean is fetched by name and cast to the type the test calls. A missing bean or a type
    // mismatch throws here, before the test method runs.
    applicationContext = ContextLoader.getContext();

    scheduleService =
        (ScheduleService) applicationContext.getBean("scheduleService");

    reportDefinitionDAOImpl =
        (ReportDefinitionDAOImpl) applicationContext
            .getBean("reportDefinitionDAO");

    sequenceGeneratorDAO =
        (SequenceGeneratorDAOImpl) applicationContext
            .getBean("sequenceGeneratorDAO");

  }

  /**
   * make the application context to null.
   */
  @AfterClass
  public static void oneTimeTearDown() {

    // Clears all four static references once the class has finished.
    applicationContext = null;
    scheduleService = null;
    sequenceGeneratorDAO = null;
    reportDefinitionDAOImpl = null;

  }

  @Before
  public void setUp() throws Exception {
  }

  @After
  public void tearDown() throws Exception {
  }

  /**
   * Adding a schedule report for a system user.
   * 
   * @throws SQLException
   * @throws DashboardLimitExceedException
   * @throws MissingConfigException
   */
  @Test
  public void testIsScheduledTest() throws DataAccessException,
      AddScheduleReportException, UpdateScheduleReportException,
      DeleteScheduleReportException, SQLException,
      DashboardLimitExceedException, MissingConfigException {

    // Created user id
    int userID = 1;

    // This id keys the definition, the schedule and its custom layout, and it is the same id later
    // queried and deleted.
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
    // The definition is written through the DAO bean directly, before the schedule that refers to
    // it by reportID.
    reportDefinitionDAOImpl.saveReportDefinition(reportDefinition);

    ReportSchedule reportSchedule = new ReportSchedule();
    reportSchedule.setDefaultName("Test Schedule Report");
    reportSchedule.setReportID(reportID);
    reportSchedule.setDescription("");
    reportSchedule.setFrequency(3);
    Date currenDate = new Date();
    // Start time is 1,000,000 ms after now, about 16 minutes 40 seconds ahead.
    reportSchedule.setStartTime(currenDate.getTime() + 1000000);
    reportSchedule.setExportFormat(3);
    CustomLayout customLayout = new CustomLayout();
    customLayout.setDescription("Test one");
    customLayout.setLocale("en_US");
    customLayout.setTable(false);
    int[] chartArray = { 2 };
    customLayout.setChartType(chartArray);
    // The custom layout also carries the report id, so the layout and the schedule point at the
    // same report.
    customLayout.setReportID(reportID);
    reportSchedule.setLastRunStatus("Never Run");
    reportSchedule.setDestination("dashboard");
    reportSchedule.setCustomLayout(customLayout);

    // Create a schedule report for the user
    scheduleService.addScheduleReport(userID, reportSchedule, false);

    // The schedule was created with frequency 3, but the assertion only requires a positive
    // result, so any positive frequency passes.
    int result = scheduleService.getScheduleFrequency(1, reportID);

    Assert.assertTrue(result > 0);

    // Deletes the schedule for user 1, the user it was added for.
    scheduleService.deleteScheduleReport(1, reportID);

  }

  /**
   * Wraps this JUnit 4 class in a JUnit 3 Test so that runners which expect a static suite()
   * method can execute it.
   */
  public static junit.framework.Test suite() {
    return new JUnit4TestAdapter(IsScheduledTest.class);
  }

}
