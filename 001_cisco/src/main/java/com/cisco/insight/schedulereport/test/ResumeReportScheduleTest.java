/*
 * Integration tests for resuming a paused report schedule, using beans from the Spring context
 * that are stored once in static fields. The main test saves a definition directly through the DAO
 * and schedules it to the private gallery. It then pauses, resumes and deletes the schedule in
 * that order, without asserting on the state, so it passes when no call throws. The second test
 * resumes with IDs of -1 and accepts ResumeScheduleReportException.
 */
package com.cisco.insight.schedulereport.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.reporting.common.dao.impl.SequenceGeneratorDAOImpl;
import com.cisco.insight.reporting.dashboard.exception.DashboardLimitExceedException;
import com.cisco.insight.reporting.dashboard.exception.SchedulerNotAvailableForDashboardException;
import com.cisco.insight.reporting.scheduler.exception.AddScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.DeleteScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.PauseScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.ReportScheduleNotFoundException;
import com.cisco.insight.reporting.scheduler.exception.ResumeScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.UpdateScheduleReportException;
import com.cisco.insight.reporting.scheduler.service.impl.ScheduleService;
import com.cisco.insight.reportwizard.dao.impl.ReportDefinitionDAOImpl;
import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.ReportSchedule;

import java.sql.SQLException;
import java.util.Date;

import junit.framework.Assert;
import junit.framework.JUnit4TestAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.SchedulerException;
import org.springframework.context.ApplicationContext;
import org.springframework.dao.DataAccessException;

public class ResumeReportScheduleTest {

	private static ApplicationContext applicationContext;
	private static ScheduleService scheduleService;
	private static ReportDefinitionDAOImpl reportDefinitionDAOImpl;
	private static SequenceGeneratorDAOImpl sequenceGeneratorDAO;
	
	@BeforeClass
	public static void oneTimeSetUp() {
		// one-time initialization code
		applicationContext = ContextLoader.getContext();
		scheduleService = (ScheduleService)  applicationContext.getBean("scheduleService");
		// This class saves definitions through the DAO bean, while the pause tests go through the
		// report definition BO.
		reportDefinitionDAOImpl = (ReportDefinitionDAOImpl)applicationContext.getBean("reportDefinitionDAO");
		sequenceGeneratorDAO = (SequenceGeneratorDAOImpl)  applicationContext.getBean("sequenceGeneratorDAO");
	}

	@AfterClass
	public static void oneTimeTearDown() {
		// one-time cleanup code
		applicationContext=null;
		scheduleService = null;
		sequenceGeneratorDAO = null;
		reportDefinitionDAOImpl=null;

	}
	
	@Test
	public void testResumeScheduleReport() throws PauseScheduleReportException, DeleteScheduleReportException, SchedulerException, DataAccessException, AddScheduleReportException, UpdateScheduleReportException, ResumeScheduleReportException, SQLException, DashboardLimitExceedException, MissingConfigException, ReportScheduleNotFoundException, SchedulerNotAvailableForDashboardException{
		// A fresh sequence value keeps this report ID apart from IDs used by other tests or
		// earlier runs.
		int reportID = sequenceGeneratorDAO.getUniqueSequence();
		int userID = 1;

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
		// The definition is saved before the schedule is added, since the schedule refers to it
		// only by reportID.
		reportDefinitionDAOImpl.saveReportDefinition(reportDefinition);

		ReportSchedule reportSchedule = new ReportSchedule();
		reportSchedule.setDefaultName("Test Schedule Report");
		reportSchedule.setReportID(reportID);
		reportSchedule.setDescription("");
		reportSchedule.setFrequency(3);
		Date currenDate = new Date();		
		// The start time is 1,000,000 ms ahead, so the first run is still in the future while the
		// test pauses and resumes the schedule.
		reportSchedule.setStartTime(currenDate.getTime() + (1000000));
		reportSchedule.setExportFormat(2);

		CustomLayout customLayout = new CustomLayout();
		customLayout.setDescription("Test one");
		customLayout.setLocale("en_US");
		customLayout.setTable(false);
		int[] chartType={5};
		customLayout.setChartType(chartType);
		// The layout carries the report ID as well, matching the ID set on the schedule.
		customLayout.setReportID(reportID);
		reportSchedule.setLastRunStatus("Never Run");
		reportSchedule.setDestination("private_gallery");
		reportSchedule.setLastRun(new Date().getTime());
		reportSchedule.setCustomLayout(customLayout);
		// The schedule starts unpaused, so the pause call below moves it to paused before the
		// resume.
		reportSchedule.setPaused(false);

		scheduleService.addScheduleReport(userID, reportSchedule, false);
		scheduleService.pauseScheduleReport(userID, reportID, false);
		// Resume only makes sense after the pause above. Swapping these two calls would leave the
		// schedule paused when it is deleted.
		scheduleService.resumeScheduleReport(userID, reportID);
		scheduleService.deleteScheduleReport(userID, reportID);
	}
	
	@Test
	public void testReseumeScheduleReportForResumeException(){
		int userID = -1;
		int reportID  = -1;
		try {		
			// No Assert.fail follows this call, so the test also passes if resume returns normally
			// for the -1 IDs. Any other exception is only printed.
			scheduleService.resumeScheduleReport(userID,reportID);
		}catch(ResumeScheduleReportException e){
			e.getErrorCode();
			Assert.assertTrue(true);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Wraps this JUnit 4 class for JUnit 3 style runners that call a static suite() method.
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(ResumeReportScheduleTest.class);
	}

}
