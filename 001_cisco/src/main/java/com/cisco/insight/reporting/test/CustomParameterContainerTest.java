/*
 * Checks how custom parameters are built for a report topic. It resolves the XML file for topic
 * "3.3.1" under schema "3.5.0", loads that topic's tab info, and reads the custom field set from
 * its parameter tab. It then combines that set with the master custom list into CustomParameter
 * objects, printing ids along the way. setUp fetches four beans from the shared context before
 * every test and stores them in static fields.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.reporting.container.ICustomParamContainer;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.impl.SubTopicContainerImpl;
import com.cisco.insight.reporting.container.impl.TopicContainerImpl;
import com.cisco.insight.reporting.exception.CustomParamException;
import com.cisco.insight.reporting.exception.TopicNotFoundException;
import com.cisco.insight.reporting.parser.customparam.stub.objects.CustomeFieldSets;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomField;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomFieldSet;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.CustomParameter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class CustomParameterContainerTest {
	/**
	 * Static, yet reassigned by setUp before each test rather than once per class.
	 */
	static IReportWizardService service;
	static TopicContainerImpl topicContainerImpl;
	static ISubTopicContainer subTopicContainer;
	static ICustomParamContainer customParamContainer;

	@BeforeClass
	public static void oneTimeSetUp() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
		ApplicationContext applicationContext = ContextLoader
				.getContext();

		// Each cast requires the bean to be of the named class, or setUp fails with a
		// ClassCastException.
		service = (ReportWizardServiceImpl) applicationContext
				.getBean("reportWizardService");
		
		topicContainerImpl = (TopicContainerImpl) applicationContext
				.getBean("topicContainerImpl");
		
		subTopicContainer = (SubTopicContainerImpl) applicationContext
				.getBean("subTopicContainerImpl");
		
		customParamContainer = (ICustomParamContainer) applicationContext
				.getBean("customParamContainerImpl");


	}

	@Test
	public void getCustomParamtTest() {
		String topicID = "3.3.1";
		String dbSchemaVersion = "3.5.0";
		// Starts empty. If the path lookup below fails, the exception is only printed, and the
		// test goes on with this empty path.
		String xmlFilePath = "";
		ReportTabsInfo reportTabsInfo = null;

		try {
			// Note the argument order: schema version first, then topic id, the reverse of
			// getReportTabsInfo below.
			xmlFilePath = topicContainerImpl.getFilePath(dbSchemaVersion,  topicID);
		} catch (ReportTopicEntityNotFoundException e1) {
			e1.printStackTrace();
		}
		try {
			System.out.println("Topic ID ::" + topicID);
			System.out.println("File Path  ::" + xmlFilePath);
			reportTabsInfo = subTopicContainer.getReportTabsInfo(topicID,
					xmlFilePath, dbSchemaVersion);

			// A null parameter tab or custom field set here raises a NullPointerException, which
			// the TopicNotFoundException handler does not catch, so it fails the test as an error.
			CustomFieldSet customeFieldSets =reportTabsInfo.getParamTabContainer().getCustomFieldSet();
				List<CustomField> customFieldList = customeFieldSets.getCustomField();
				for (Iterator<CustomField> iterator = customFieldList.iterator(); iterator
						.hasNext();) {
					CustomField customField = iterator.next();
					System.out.println("Custom File Name =>"+customField.getId());
				}
			CustomeFieldSets masterCustomFieldSet =  null;
			List<CustomParameter> paramList = null;
			try {
				masterCustomFieldSet = customParamContainer
						.getMasterCustomList();
			} catch (CustomParamException e) {
				// Assert.fail throws an AssertionError, so the parameter-building block is never
				// reached with a null master list.
				Assert.fail(e.getMessage());
			}
			try {
				// The remote database id goes in as the string "47" under the key "remoteDbId".
				HashMap<String, String> infoMap = new HashMap<String, String>();
				infoMap.put("remoteDbId", "47");
				 // The master field set goes first and the topic's own field set second, followed
				 // by the locale string, the info map and two integers.
				 paramList = customParamContainer.getCustomParameter(
						masterCustomFieldSet, customeFieldSets, "en", infoMap, 2,
						1);
				 for (Iterator<CustomParameter> iterator = paramList.iterator(); iterator
							.hasNext();) {
						CustomParameter customParameter = iterator.next();
						System.out.println("customParameter name :"+customParameter.getParamID());
						System.out.println("customParameter Size :"+customParameter.toString());
					}
			} catch (CustomParamException e) {
				Assert.fail(e.getMessage());
			}
		}catch(TopicNotFoundException e){
			Assert.fail(e.getMessage());
		}
	}

}
