/*
 * Integration tests that use beans from the shared Spring context to build a report definition,
 * schedule it, attach custom parameter, view filter and duration filter records, duplicate the
 * schedule, and then delete both schedules. The beans are fetched once into static fields before
 * any test runs, so every test method reuses the same service and DAO instances. The first test
 * depends on its calls running in order: the definition and the schedule must exist under one
 * sequence-generated report id before the extra records and the duplicate are created. The second
 * test passes a null schedule and expects the duplicate call to throw.
 */
package com.cisco.insight.schedulereport.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.entities.ReportDefCustomParam;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportDurationFilter;
import com.cisco.insight.entities.ReportViewFilter;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.reporting.common.dao.impl.SequenceGeneratorDAOImpl;
import com.cisco.insight.reporting.dashboard.exception.DashboardLimitExceedException;
import com.cisco.insight.reporting.scheduler.bo.IScheduleReportBO;
import com.cisco.insight.reporting.scheduler.exception.AddScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.DeleteScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.DuplicateScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.ReportScheduleNotFoundException;
import com.cisco.insight.reporting.scheduler.exception.ScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.UpdateScheduleReportException;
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

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.SchedulerException;
import org.springframework.context.ApplicationContext;
import org.springframework.dao.DataAccessException;

/**
 * Class has test cases for duplicating a scheduled report.
 *
 */

public class DuplicateReportScheduleTest {

  private static ApplicationContext applicationContext = null;

  private static ScheduleService scheduleService;

  private static IReportDefinitionBO reportDefinitionBO;

  private static SequenceGeneratorDAOImpl sequenceGeneratorDAO;

  private static IScheduleReportBO scheduleReportBOImpl;

  /**
   * Gets the application context.
   */
  @BeforeClass
  public static void oneTimeSetUp() {

    // ContextLoader supplies the context, and each bean below is looked up by name and cast to the
    // type the tests call. A bean missing under that name, or of another type, throws here before
    // any test runs.
    applicationContext = ContextLoader.getContext();

    scheduleService =
        (ScheduleService) applicationContext.getBean("scheduleService");

    sequenceGeneratorDAO =
        (SequenceGeneratorDAOImpl) applicationContext
            .getBean("sequenceGeneratorDAO");

    reportDefinitionBO =
        (ReportDefinitionBOImpl) applicationContext
            .getBean("reportDefinitionBO");

    scheduleReportBOImpl =
        (IScheduleReportBO) applicationContext.getBean("scheduleReportBO");

  }

  /**
   * make the application context to null.
   */
  @AfterClass
  public static void oneTimeTearDown() {

    // Drops the static references after the last test of the class has run.
    applicationContext = null;
    scheduleService = null;

  }

  @Before
  public void setUp() throws Exception {
  }

  @After
  public void tearDown() throws Exception {
  }

  /**
   * Adding a schedule report for a system user and duplicating it.
   * 
   * @throws SQLException
   * @throws MissingConfigException
   */
  @Test
  public void testAddScheduleReport() throws PackageException,
      DeviceNotFoundException, DataAccessException,
      AddScheduleReportException, ReportScheduleNotFoundException,
      DeleteScheduleReportException, ScheduleReportException,
      SchedulerException, UpdateScheduleReportException,
      DuplicateScheduleReportException, SQLException,
      ReportDefinitionCreateException, DashboardLimitExceedException,
      MissingConfigException {

    // Created user id
    int userID = 1;

    // One sequence value is the id of the definition, the schedule, the custom parameter, the view
    // filter and the duration filter, which ties every record in this test to the same report.
    int reportID = sequenceGeneratorDAO.getUniqueSequence();

    ReportDefinition reportDefinition = new ReportDefinition();
    reportDefinition.setChartType(1);
    reportDefinition.setCustomName("Testing Report");
    reportDefinition.setDefaultName("Testing Report");
    reportDefinition.setLeadingInputType(1);
    reportDefinition.setNetworkId(1);
    reportDefinition.setTopicId("1.1.1");
    reportDefinition.setUserId(1);
    reportDefinition.setId(reportID);
    reportDefinition.setDescription("Testing Report");
    reportDefinition.setPersistRecord(false);

    System.out.println("Report ID is ::" + reportID);
    // The definition is saved before the schedule is added; the schedule then refers to it through
    // setReportID with the same id.
    reportDefinitionBO.saveReportDefinition(reportDefinition);

    ReportSchedule reportSchedule = new ReportSchedule();
    reportSchedule.setDefaultName("Test Schedule Report");
    reportSchedule.setReportID(reportID);
    reportSchedule.setDescription("");
    reportSchedule.setFrequency(2);
    Date currenDate = new Date();
    // Start time is in epoch milliseconds, so adding 1,000,000 ms puts it 1,000 seconds (about 16
    // minutes 40 seconds) after the current time.
    reportSchedule.setStartTime(currenDate.getTime() + 1000000);
    reportSchedule.setExportFormat(1);
    CustomLayout customLayout = new CustomLayout();
    customLayout.setDescription("Test one");
    customLayout.setLocale("en_US");
    customLayout.setTable(false);
    int[] chartArray = { 4 };
    customLayout.setChartType(chartArray);
    reportSchedule.setLastRunStatus("Never Run");
    reportSchedule.setDestination("dashboard");
    reportSchedule.setCustomLayout(customLayout);

    // Create a schedule report for the user
    scheduleService.addScheduleReport(userID, reportSchedule, false);
    /* Create saveReportCustomParams records */
    List<ReportDefCustomParam> updatedReportDefCustomParams = new ArrayList<ReportDefCustomParam>();
    ReportDefCustomParam param = new ReportDefCustomParam();
    param.setReportId(reportID);
    param.setParamId("tesT");
    param.setValue("testing");
    updatedReportDefCustomParams.add(param);
    // The list holds a single custom parameter entry, keyed by this report id.
    scheduleReportBOImpl.saveReportCustomParams(updatedReportDefCustomParams);

    /* Create ReportViewFilter record */
    ReportViewFilter filter = new ReportViewFilter();
    filter.setReportId(reportID);
    filter.setReportViewType(3);
    filter.setSelectedValues("6,10");
    // The selected values are stored as one comma-separated string, here the two values 6 and 10.
    scheduleReportBOImpl.saveReportViewFilters(filter);

    /* Create ReportDurationFilter record */
    ReportDurationFilter duration = new ReportDurationFilter();
    duration.setReportId(reportID);
    // Only the report id is set on the duration filter; every other field keeps the entity's
    // default.
    scheduleReportBOImpl.saveReportDurationFilter(duration);

    // Duplicates the same schedule object built above. The returned int is later passed to
    // deleteScheduleReport as the duplicate's report id.
    int duplicateReportID = scheduleService.duplicateScheduleReport(userID,
        reportSchedule);

    // The check reads reportID from the sequence, so the test fails here only when that value is
    // zero or negative.
    if (reportID <= 0) {
      Assert.fail();
    }
    // Removes the original schedule and then the duplicate for user 1, the user both were created
    // for.
    scheduleService.deleteScheduleReport(1, reportID);
    scheduleService.deleteScheduleReport(1, duplicateReportID);

  }

  @Test
  public void testAddScheduleReportForException() throws PackageException,
      DeviceNotFoundException, DataAccessException,
      AddScheduleReportException, ReportScheduleNotFoundException,
      DeleteScheduleReportException, ScheduleReportException,
      SchedulerException, UpdateScheduleReportException,
      DuplicateScheduleReportException, SQLException,
      ReportDefinitionCreateException {
    try {

      // A null schedule is expected to raise DuplicateScheduleReportException; if no exception is
      // thrown the test fails.
      scheduleService.duplicateScheduleReport(1, null);
      // Assert.fail throws AssertionFailedError, an Error that neither catch clause below handles,
      // so it ends the test as a failure.
      Assert.fail();

    } catch (DuplicateScheduleReportException exception) {
      // Reaching this block is the pass condition; the error code is read, but no particular value
      // is required.
      int errorCode = exception.getErrorCode();
      Assert.assertTrue(true);
    } catch (DashboardLimitExceedException e) {
      // A DashboardLimitExceedException is only printed, so the test also passes when that
      // exception is raised.
      e.printStackTrace();
    }

  }

  /**
   * Wraps this JUnit 4 class in a JUnit 3 Test so that runners which expect a static suite()
   * method can execute it.
   */
  public static junit.framework.Test suite() {
    return new JUnit4TestAdapter(DuplicateReportScheduleTest.class);
  }

}
