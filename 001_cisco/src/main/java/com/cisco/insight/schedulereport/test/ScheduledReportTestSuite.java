/*
 * Builds one JUnit 3 TestSuite from the suite() method of each schedule-report test class. They
 * are added in a fixed order, with ScheduleServiceTest last, so a runner finds them all through
 * this single entry point.
 */
package com.cisco.insight.schedulereport.test;

import junit.framework.Test;
import junit.framework.TestSuite;

public class ScheduledReportTestSuite {

  public static Test suite() {
    
    TestSuite suite = new TestSuite("Test for com.cisco.insight.schedulereport.test");
    suite.addTest(AddScheduleReportTest.suite());
    suite.addTest(DashBoardSuffixTest.suite());
    suite.addTest(DeleteScheduleReportTest.suite());
    suite.addTest(IsScheduledTest.suite());
    suite.addTest(PauseScheduledReportTest.suite());
    suite.addTest(ResumeReportScheduleTest.suite());
    suite.addTest(DuplicateReportScheduleTest.suite());
    suite.addTest(ScheduleServiceTest.suite());
    return suite;
  }
}
