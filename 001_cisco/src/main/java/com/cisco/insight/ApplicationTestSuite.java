/*
 * Gathers the tests of many modules into one JUnit 3 suite that a runner executes in a single
 * pass, in the order they are added here.
 */
package com.cisco.insight;

import com.cisco.insight.accmgmt.test.AccountMgmtTestSuite;
import com.cisco.insight.auth.test.TestAuth;
import com.cisco.insight.common.test.EmailSenderTest;
import com.cisco.insight.common.test.LocalizedMessageTest;
import com.cisco.insight.common.test.TestAppException;
import com.cisco.insight.config.test.ConfigTestSuite;
import com.cisco.insight.logging.test.TestLogging;
import com.cisco.insight.monitoring.test.TestStatsCollector;
import com.cisco.insight.networktopology.test.NetworkTestSuite;
import com.cisco.insight.remotdbmgr.test.RemoteDBTestSuite;
import com.cisco.insight.reporting.test.ReportingTestSuite;
import com.cisco.insight.requestprocessor.test.RequestProcessorTestSuite;
import com.cisco.insight.schedulereport.test.ScheduledReportTestSuite;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;
import junit.framework.TestSuite;

public class ApplicationTestSuite {
	/**
	 * A JUnit 3 runner looks for this method when the class is given as a suite, so it must stay
	 * public and static and return Test.
	 */
	public static Test suite() {
		 //Create Test Suite
		TestSuite suite = new TestSuite("Application Test Suite");

			suite.addTest(AccountMgmtTestSuite.suite());

			// TestAuth is wrapped in JUnit4TestAdapter so its annotation-based tests can join this
			// JUnit 3 suite; addTestSuite instead builds a suite from a TestCase class, and the
			// others supply their own suite().
			suite.addTest(new JUnit4TestAdapter(TestAuth.class));
			suite.addTestSuite(EmailSenderTest.class);
			suite.addTestSuite(TestAppException.class);

			suite.addTestSuite(TestLogging.class);
			 
			suite.addTest(NetworkTestSuite.suite());
			suite.addTest(RemoteDBTestSuite.suite());
			suite.addTest(ReportingTestSuite.suite());
			suite.addTest(RequestProcessorTestSuite.suite());
	 

			suite.addTest(TestStatsCollector.suite());
						
			suite.addTest(ConfigTestSuite.suite());
			suite.addTest(LocalizedMessageTest.suite());

			suite.addTest(ScheduledReportTestSuite.suite());
		return suite;
	}
}
