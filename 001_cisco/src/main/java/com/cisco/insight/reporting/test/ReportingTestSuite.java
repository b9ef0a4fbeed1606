/*
 * Collects the reporting module's JUnit 4 test classes into one JUnit 3 style suite, so a single
 * runner entry point executes them all. The static suite method builds a TestSuite and wraps each
 * test class in a JUnit4TestAdapter before adding it. It then appends two further suites built by
 * other suite classes. The tests run in the order they are added, so where a test sits in the list
 * decides when it runs.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.myfavorites.test.MyFavoriteTestSuite;
import com.cisco.insight.schedulereport.test.AddScheduleReportTest;
import com.cisco.insight.schedulereport.test.DuplicateReportScheduleTest;
import com.cisco.insight.schedulereport.test.IsScheduledTest;
import com.cisco.insight.schedulereport.test.PauseScheduledReportTest;
import com.cisco.insight.schedulereport.test.ResumeReportScheduleTest;
import com.cisco.insight.schedulereport.test.ScheduledReportTestSuite;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;
import junit.framework.TestSuite;

public class ReportingTestSuite {
	
	/**
	 * A public static method named suite that returns a Test is the hook JUnit 3 runners look for,
	 * so the class itself needs no test methods. Each call builds a new suite.
	 */
	public static Test suite(){
		// The name passed here is the label runners show for the whole tree of added tests.
		TestSuite ts =  new TestSuite("Test for com.cisco.insight.reporting.test");
	
		// JUnit4TestAdapter turns an annotation-based JUnit 4 class into a JUnit 3 Test, which is
		// the only kind TestSuite.addTest accepts.
		ts.addTest(new JUnit4TestAdapter(ReportRunV31Test.class));
		ts.addTest(new JUnit4TestAdapter(ReportingV3_1Test.class));
		ts.addTest(new JUnit4TestAdapter(ReportWizardViewServiceTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportWizardViewBOTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportWizardNetworkServiceBOTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportWizardServiceTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportDefinitionDAOTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportWizardDurationServiceTest.class));
		ts.addTest(new JUnit4TestAdapter(PrepareReportQueryDataBOTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportWizardDurationBOTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportWizardNetworkServiceTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportWizardParameterBOImplTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportDefinitionBOTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportWizardViewDAOTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportWizardDurationDAOTest.class));
		ts.addTest(new JUnit4TestAdapter(SequenceGeneratorDAOTest.class));
		ts.addTest(new JUnit4TestAdapter(TempReportTableDAOTest.class));
		ts.addTest(new JUnit4TestAdapter(JobSchedulerTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportWizardFeatureServiceTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportChartingBOTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportExportBOImplTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportMergeBOTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportGalleryServiceTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportingServiceTest.class));
		ts.addTest(new JUnit4TestAdapter(SaveReportTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportDashboardBOTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportDashboardDAOTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportDashboardServiceTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportWizardTopicServiceTest.class));
		ts.addTest(new JUnit4TestAdapter(ASRReportWizardToplogyTest.class));
		ts.addTest(new JUnit4TestAdapter(CustomParameterContainerTest.class));
		ts.addTest(new JUnit4TestAdapter(ExecuteReportTest.class));
		ts.addTest(new JUnit4TestAdapter(PrepareDrillDownReportParamsBOTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportChartingBOTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportWizardApplicationTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportWizardProtocolServiceTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportWizardServiceTestForASRReports.class));
		ts.addTest(new JUnit4TestAdapter(CustomQueryBOTest.class));
		ts.addTest(new JUnit4TestAdapter(CSubTopicContainerImplTest.class));
		// These five scheduling tests come from another package and are brought in through the
		// imports above, not from this package.
		ts.addTest(new JUnit4TestAdapter(AddScheduleReportTest.class));
		ts.addTest(new JUnit4TestAdapter(DuplicateReportScheduleTest.class));
		ts.addTest(new JUnit4TestAdapter(IsScheduledTest.class));
		ts.addTest(new JUnit4TestAdapter(PauseScheduledReportTest.class));
		ts.addTest(new JUnit4TestAdapter(ResumeReportScheduleTest.class));
		ts.addTest(new JUnit4TestAdapter(VelocityToolsTest.class));
		ts.addTest(new JUnit4TestAdapter(RelatedReportWizardFeatureServiceTest.class));
		ts.addTest(new JUnit4TestAdapter(HierarchicalDataGridTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportingBOTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportWizardUtilTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportWizardVlinkDAOTest.class));
		ts.addTest(new JUnit4TestAdapter(PrepareDrillDownReportTest.class));
		ts.addTest(new JUnit4TestAdapter(ReportDefTopologyInterfaceDAOTest.class));
		// Adding another suite nests its whole tree as one child Test, so its tests run after
		// every class above, under that suite's own name.
		ts.addTest(ScheduledReportTestSuite.suite());
		ts.addTest(MyFavoriteTestSuite.suite());
		
		// The caller gets the composite suite, and running it runs each child in insertion order.
		return ts;
	}
	
}
