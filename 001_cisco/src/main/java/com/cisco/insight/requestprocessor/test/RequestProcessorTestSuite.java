/*
 * Builds a JUnit 3 style suite for older runners: it wraps each JUnit 4 test class in a
 * JUnit4TestAdapter and exposes them through the static suite() method. Classes run in the order
 * they are added, and each class still runs its own @BeforeClass setup, including its own token
 * request, before its tests.
 */
package com.cisco.insight.requestprocessor.test;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;
import junit.framework.TestSuite;

public class RequestProcessorTestSuite {

	public static Test suite() {

		// The string is only the suite's display name.
		TestSuite suite = new TestSuite(
				"Test for com.cisco.insight.requestprocessor.test");

		// The auth service tests are added first, so they run before every other class in the
		// suite.
		suite.addTest(new JUnit4TestAdapter(AuthRestServiceTest.class));

		suite.addTest(new JUnit4TestAdapter(AccountMgmtRestServiceTest.class));

		suite
				.addTest(new JUnit4TestAdapter(SettingsRestServiceTest.class));

		suite
				.addTest(new JUnit4TestAdapter(NetworkWizardRestServiceTest.class));

		suite
				.addTest(new JUnit4TestAdapter(ReportGalleryRestServiceTest.class));

		suite
				.addTest(new JUnit4TestAdapter(MonitoringRestServiceTest.class));

		suite
				.addTest(new JUnit4TestAdapter(ScheduledReportRestServiceTest.class));

		suite
				.addTest(new JUnit4TestAdapter(
						FavoriteReportRestServiceTest.class));

		suite
				.addTest(new JUnit4TestAdapter(DashboardRestServiceTest.class));
		
		suite
				.addTest(new JUnit4TestAdapter(ReportsFileServiceTest.class));
		suite
		.addTest(new JUnit4TestAdapter(ReportWizardRestServiceTest.class));
		
		// The last three classes are added as adapters in the same way as the ones above.
		suite.addTest(new JUnit4TestAdapter(ReportingServletTest.class));
		suite.addTest(new JUnit4TestAdapter(RequestProcessorUtilTest.class));
		suite.addTest(new JUnit4TestAdapter(RequestFilterTest.class));


		return suite;
	}

}
