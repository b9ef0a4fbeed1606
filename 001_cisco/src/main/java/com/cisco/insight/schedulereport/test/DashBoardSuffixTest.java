/*
 * Checks that the schedule service returns the dashboard suffix "test_123" for the arguments 1 and
 * 2000, then deletes the schedule report for the same pair. The service is held in a static field
 * shared by the class, and it is looked up from the static application context only inside
 * getConnection.
 */
package com.cisco.insight.schedulereport.test;

import com.cisco.insight.reporting.scheduler.exception.DeleteScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.ReportScheduleNotFoundException;
import com.cisco.insight.reporting.scheduler.service.impl.ScheduleService;

import junit.framework.Assert;
import junit.framework.JUnit4TestAdapter;

import org.dbunit.database.DatabaseConnection;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class DashBoardSuffixTest {

    private static ApplicationContext applicationContext;

    private static ScheduleService scheduleService;

    static FlatXmlDataSet dataSet;

    private static DatabaseConnection conn;


    @BeforeClass
    public static void setUp() throws Exception {
    }

    @AfterClass
    public static void tearDown() throws Exception {


    }

    /**
     * Fetches the "scheduleService" bean from applicationContext into the static field that
     * testDashBoardSuffix calls, then returns conn as it currently stands.
     */
    protected static IDatabaseConnection getConnection() throws Exception {
        scheduleService = ((ScheduleService)applicationContext.getBean("scheduleService"));
        return conn;
    }


    @Test
    public void testDashBoardSuffix() throws ReportScheduleNotFoundException, DeleteScheduleReportException {
        // The suffix must already be stored for these arguments before the test runs, because no
        // data is loaded here.
        String result=scheduleService.getDashboardSuffix(1,2000);
        Assert.assertEquals(result, "test_123");

        // Deleting the record too.
        scheduleService.deleteScheduleReport(1,2000);
    }
    
    public static junit.framework.Test suite() {
        return new JUnit4TestAdapter(DashBoardSuffixTest.class);
    }

}
