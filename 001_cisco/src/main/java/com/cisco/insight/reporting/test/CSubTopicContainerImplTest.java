/*
 * Exercises the sub-topic container bean taken from the shared ContextLoader context. Each test
 * asks it for report tab info, rule sets or report details by topic id, XML file name or report
 * id, with schema version "3.7.0", and asserts that the result and selected getters are non-null.
 * Tests keyed by report id use TestCaseParameter.templateReportId, turned into a string where the
 * container takes one. The bean is looked up once before the class and the references are cleared
 * after it.
 */
package com.cisco.insight.reporting.test;

import com.cisco.TestCaseParameter;
import com.cisco.insight.ContextLoader;
import com.cisco.insight.config.exception.RemoteDBConfigException;
import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.impl.SubTopicContainerImpl;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * <Code to test subTopic container api>
 * 
 *
 */
public class CSubTopicContainerImplTest {
	private static ApplicationContext ctx;
	private static ISubTopicContainer subTopicContainer;
	

	@BeforeClass
	public static void oneTimeSetUp() {
		ctx = ContextLoader.getContext();
		// The cast requires the bean to be a SubTopicContainerImpl, or class setup fails with a
		// ClassCastException.
		subTopicContainer = (SubTopicContainerImpl) ctx
				.getBean("subTopicContainerImpl");

	}

	@AfterClass
	public static void oneTimeTearDown() {
		// Clearing the static references after the last test releases the context and bean held by
		// the class.
		ctx = null;
		subTopicContainer = null;
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	/**
	 * 
	 * test casse to check the reportTabInfo for SCE REPort
	 * 
	 * @throws RemoteDBConfigException
	 */
	@Test
	public void testGetReportTabsInfo__SCE_unitTester()
			throws RemoteDBConfigException {
		// Declared before the try and set to null because it is assigned inside the try.
		ReportTabsInfo reportTabInfo = null;
		try {
			// Arguments are the topic id, the topic XML file name and the schema version.
			reportTabInfo = subTopicContainer.getReportTabsInfo("2.1.1", "TrafficDiscoveryClientsTop.xml", "3.7.0");
			Assert.assertNotNull(reportTabInfo);
			Assert.assertNotNull(reportTabInfo.getTemplateTopicId());
			Assert.assertNotNull(reportTabInfo.getTopologyTabContainer());
			Assert.assertNotNull(reportTabInfo.getTimeDuration());
			// Each getter is asserted separately, so a failure names the first part of the tab
			// info that came back null.
			Assert.assertNotNull(reportTabInfo.getParamTabContainer());

		} catch (Exception e) {
			// An exception thrown by the lookup is printed and then reported as a test failure.
			e.printStackTrace();
			Assert.fail(e.toString());
		}
		
	}
	
	/**
	 * test case to check the ASR application tab
	 * @throws RemoteDBConfigException
	 */
	
	@Test
	public void testGetReportTabsInfo__ASR_unitTester()
			throws RemoteDBConfigException {
		ReportTabsInfo reportTabInfo = null;
		try {
			// Same lookup pattern as the previous test with another topic and file. This topic
			// also asserts that application tab info is present.
			reportTabInfo = subTopicContainer.getReportTabsInfo("21.5.1", "TrafficDiscoveryApplicationsTopPorts.xml", "3.7.0");
			Assert.assertNotNull(reportTabInfo);
			Assert.assertNotNull(reportTabInfo.getTemplateTopicId());
			Assert.assertNotNull(reportTabInfo.getTopologyTabContainer());
			Assert.assertNotNull(reportTabInfo.getTimeDuration());
			Assert.assertNotNull(reportTabInfo.getApplicationTabInfo());
			Assert.assertNotNull(reportTabInfo.getParamTabContainer());

		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		}

	}
	
	/**
	 * 
	 * Test case to check RuleSet for reportID
	 * 
	 * @throws RemoteDBConfigException
	 */
	@Test
	public void testGetRuleSetForReportId__unitTester()
			throws RemoteDBConfigException {
		ReportTabsInfo reportTabInfo = null;
		try {
			reportTabInfo = subTopicContainer.getReportTabsInfo("21.5.1", "TrafficDiscoveryApplicationsTopPorts.xml", "3.7.0");
			Assert.assertNotNull(reportTabInfo);
			// The rule set lookup uses the template topic id read from the tab info, so it depends
			// on the call just before it succeeding.
			SubTopicDetails.RuleSets ruleSets = subTopicContainer.getReportRuleSet(reportTabInfo.getTemplateTopicId(), "3.7.0");
			Assert.assertNotNull(ruleSets);
			// Concatenating with "" turns the numeric template report id into the string this
			// method takes.
			SubTopicDetails.RuleSets.RuleSet ruleSet = subTopicContainer.getRuleSetForReportId(TestCaseParameter.templateReportId+"", ruleSets);
			Assert.assertNotNull(ruleSet);
			
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		}

	}
	
	/**
	 * Test case to check the report information by topic id and reportId
	 * 
	 * @throws RemoteDBConfigException
	 */

	@Test
	public void testGetReportInfo__unitTester() throws RemoteDBConfigException {
		SubTopicDetails.Reports.Report reportInfo = null;
		try {
			// This form takes the topic id plus the report id as a string, with the schema version
			// last.
			reportInfo = subTopicContainer.getReportInfo("21.5.1",
					TestCaseParameter.templateReportId + "", "3.7.0");
			Assert.assertNotNull(reportInfo);

		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		}

	}
	
	/**
	 * Test case to check the report information by reportId
	 * 
	 * @throws RemoteDBConfigException
	 */

	@Test
	public void testGetReportInfoById__unitTester() throws RemoteDBConfigException {
		SubTopicDetails.Reports.Report reportInfo = null;
		try {
			// Unlike getReportInfo, this form takes the template report id without string
			// conversion and needs no topic id.
			reportInfo = subTopicContainer.getReportInfoById(TestCaseParameter.templateReportId, "3.7.0");
			Assert.assertNotNull(reportInfo);

		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		}

	}
	
	/**
	 * Test case to check reportTabInfo by reportID
	 * 
	 * @throws RemoteDBConfigException
	 */

	@Test
	public void testGetReportTabInfoById__unitTester() throws RemoteDBConfigException {
		ReportTabsInfo reportTabInfo = null;
		try {
			// Looks up tab info by report id rather than by topic id and file name, and only the
			// result itself is asserted.
			reportTabInfo = subTopicContainer.getReportTabsInfoById(TestCaseParameter.templateReportId, "3.7.0");
			Assert.assertNotNull(reportTabInfo);

		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		}

	}

	/**
	 * Test suite
	 */
	public static junit.framework.Test suite() {
		// Wraps the JUnit 4 class so JUnit 3 style runners can run it as a suite.
		return new JUnit4TestAdapter(CSubTopicContainerImplTest.class);
	}
	

}
