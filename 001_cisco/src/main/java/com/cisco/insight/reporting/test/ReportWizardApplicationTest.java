/*
 * Tests the report wizard application lookups. The business object builds an application filter
 * from three string arguments, for example "20.1.1", a template XML name and "3.7.0". The DAO
 * loads a report's stored application settings by id. Class setup builds a Spring context from a
 * file path, takes the data source, DAO, business object and sub-topic container from it, and
 * opens one connection wrapped for DbUnit. It then deletes and re-inserts the rows in
 * reportingApplicationDataset.xml, and tearDown deletes those rows again before closing the
 * wrapper and then the connection.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.entities.ApplicationFilter;
import com.cisco.insight.entities.ReportDefApplication;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.impl.SubTopicContainerImpl;
import com.cisco.insight.reportwizard.bo.IReportWizardApplicationBO;
import com.cisco.insight.reportwizard.dao.IReportWizardApplicationDAO;
import com.cisco.insight.reportwizard.exception.ApplicationNotFoundException;
import com.cisco.insight.webentities.Application;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import junit.framework.Assert;

import org.dbunit.database.DatabaseConnection;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.dataset.IDataSet;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.dbunit.operation.DatabaseOperation;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class ReportWizardApplicationTest {
	static DataSource dataSource;
	static FlatXmlDataSet dataSet;
	static Connection connection;
	static DatabaseConnection conn;
	static ISubTopicContainer subTopicContainer;

	private static IReportWizardApplicationDAO reportWizardApplicationDAO;
	private static IReportWizardApplicationBO reportWizardApplicationBO;

	@BeforeClass
	public static void setup() throws Exception {
		// Order matters: getConnection fills conn and getDataSet fills the static dataSet, and the
		// two DatabaseOperation calls and tearDown all use both.
		getConnection();
		getDataSet();
		// DELETE runs first to remove rows whose keys match the dataset, left by an earlier run,
		// so the INSERT that follows does not hit duplicate keys.
		DatabaseOperation.DELETE.execute(conn, dataSet);
		DatabaseOperation.INSERT.execute(conn, dataSet);
	}

	protected static IDatabaseConnection getConnection() throws Exception {

		// FileSystemXmlApplicationContext treats this path as relative to the working directory
		// despite the leading slash, and each call builds a new context instead of reusing
		// ContextLoader's.
		ApplicationContext applicationContext = new FileSystemXmlApplicationContext(
				"/src/main/resources/conf/context.xml");

		dataSource = (ComboPooledDataSource) applicationContext
				.getBean("dataSource");
		// The cast requires the "subTopicContainerImpl" bean to be the concrete
		// SubTopicContainerImpl type.
		subTopicContainer = (SubTopicContainerImpl) applicationContext
				.getBean("subTopicContainerImpl");
		connection = dataSource.getConnection();
		conn = new DatabaseConnection(connection);

		reportWizardApplicationDAO = (IReportWizardApplicationDAO) applicationContext
				.getBean("reportWizardApplicationDAO");
		reportWizardApplicationBO = (IReportWizardApplicationBO) applicationContext
				.getBean("reportWizardApplicationBO");

		return conn;

	}

	protected static IDataSet getDataSet() throws Exception {
		dataSet = new FlatXmlDataSet(
				new File(
						"src/test/java/com/cisco/insight/reporting/test/dataset/reportingApplicationDataset.xml"));
		return dataSet;
	}

	@Test
	public void testGetApplicationFilters() {
		ApplicationFilter appFilter = null;

		// Any exception from the lookup fails the test, so the assertions below run only on a
		// filter that was actually returned.
		try {
			appFilter = reportWizardApplicationBO.getApplicationFilters(
					"20.1.1", "TrafficGlobalBandwidthPerApplication.xml",
					"3.7.0");
		} catch (Exception e) {
			Assert.fail();
		}

		// The expected values for this template are no group filter, no tag list, and granularity
		// given as the comma-joined "category,sub_category".
		Assert.assertEquals(null, appFilter.getApplicationGroupFilter());
		Assert.assertEquals("category,sub_category", appFilter.getGranularity());
		Assert.assertEquals(null, appFilter.getApplicationTagList());

	}
	
	@Test
	public void testDummyApplicationFilters() {
		ApplicationFilter appFilter = null;

		try {
			// This only checks that some filter object comes back for these arguments; its fields
			// are not inspected.
			appFilter = reportWizardApplicationBO.getApplicationFilters(
					"51.1.1", "TestTemplate.xml",
					"3.7.0");
		} catch (Exception e) {
			Assert.fail();
		}

	Assert.assertNotNull(appFilter);
	}
	
	@Test
	public void testGetApplications() {

		int reportId = 9898;
		ReportDefApplication reportDefApplication = null;
		// Four stub applications are built, each already marked selected, with tags 1111, 12345,
		// 98765 and 1237.
		List<Application> applications = stubApplications();
		try {
			// Report 9898 is expected to resolve to a record whose granularity is "Category".
			reportDefApplication = reportWizardApplicationDAO.getReportApplications(reportId);
		} catch (Exception e) {
			Assert.fail();
		}
		Assert.assertTrue(reportDefApplication != null);
		Assert.assertEquals("Category", reportDefApplication.getGranularity());
		int counter = 0;
		try {
			// All four stubs start selected, yet exactly 2 must count as selected afterwards, so
			// setApplicationSelections has to clear the flag on two of them in place.
			reportWizardApplicationBO.setApplicationSelections(reportDefApplication, applications);
			for(Application appl: applications ) {
				if(appl.isSelected()){
					counter++;
				}
					
			}
			Assert.assertEquals(2, counter);
		} catch (ApplicationNotFoundException e) {
			Assert.fail();
		}
	}
	
	@Test
	public void testGetApplicationsForApplications() {

		int reportId = 90;
		ReportDefApplication reportDefApplication = null;
		
		try {
			// Only an exception from the DAO fails this test; a null result and a non-null result
			// both pass.
			reportDefApplication = reportWizardApplicationDAO.getReportApplications(reportId);
		} catch (Exception e) {
			Assert.fail();
		}
		if(reportDefApplication==null) {
			Assert.assertTrue(true);
		}
	}

	@AfterClass
	public static void tearDown() throws Exception {
		try {
			// A delete failure is printed rather than rethrown, so the finally block still closes
			// the wrapper and then the connection.
			DatabaseOperation.DELETE.execute(conn, dataSet);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.close();
			}

			if (connection != null) {
				connection.close();
			}
		}
	}
	
	/**
	 * A fresh list is built on each call, so flags changed by setApplicationSelections cannot
	 * carry over into another test.
	 */
	private List<Application> stubApplications(){
		List<Application> applicationList = new ArrayList<Application>();
		Application application1 = new Application();
		application1.setTag(1111L);
		application1.setSelected(true);
		applicationList.add(application1);
		Application application2 = new Application();
		application2.setTag(12345L);
		application2.setSelected(true);
		applicationList.add(application2);
		Application application3 = new Application();
		application3.setTag(98765L);
		application3.setSelected(true);
		applicationList.add(application3);
		Application application4 = new Application();
		application4.setTag(1237L);
		application4.setSelected(true);
		applicationList.add(application4);
		return applicationList;
	}
	

}
