/*
 * Smoke test of the report wizard service's getProtocols call, without seeding any data. Unlike
 * its siblings it builds its own Spring context from a file-system XML path. setUp stores the
 * service and a DbUnit-wrapped connection in static fields, and tearDown closes that connection.
 * No dataset is loaded, so the call runs against whatever rows the database already holds.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportProtocolEntityNotFoundException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.io.File;
import java.sql.Connection;

import javax.sql.DataSource;

import junit.framework.Assert;

import org.dbunit.database.DatabaseConnection;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.dataset.IDataSet;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * This is Test class developed to perform unit testing for the service
 * implementation.
 * 
 */
public class ReportWizardProtocolServiceTest {

	static DataSource dataSource;
	static FlatXmlDataSet dataSet;
	static Connection connection;
	static DatabaseConnection conn;
	static IReportWizardService reportWizardService;

	@BeforeClass
	public static void setUp() throws Exception {
		getConnection();
	}

	public static IDatabaseConnection getConnection() throws Exception {
		// FileSystemXmlApplicationContext treats this path as relative to the working directory
		// even though it starts with a slash, so the test must run from the project root.
		ApplicationContext applicationContext = new FileSystemXmlApplicationContext(
				"/src/main/resources/conf/context.xml");
		reportWizardService = (ReportWizardServiceImpl) applicationContext
				.getBean("reportWizardService");
		dataSource = (ComboPooledDataSource) applicationContext
				.getBean("dataSource");
		connection = dataSource.getConnection();
		conn = new DatabaseConnection(connection);

		return conn;
	}

	public static IDataSet getDataSet() throws Exception {
		dataSet = new FlatXmlDataSet(
				new File(
						"src/test/java/com/cisco/insight/reporting/test/dataset/reportWizardProtocolDataset.xml"));
		return dataSet;
	}

	@AfterClass
	public static void tearDown() throws Exception {
		// Only the connections are closed here; no rows are deleted because this class inserts
		// none.
		if (conn != null) {
			conn.close();
		}
		if (connection != null) {
			connection.close();
		}

	}

	@Test
	public final void testGetTopics() {
		try {
			// The returned value is not checked; the test fails only when one of the two caught
			// exceptions is thrown, and any runtime exception shows up as a test error instead.
			reportWizardService.getProtocols(1, 6, "2.3.1", 3381);
		} catch (ReportDefinitionEntityNotFoundException e) {
			e.printStackTrace();
			Assert.assertTrue(false);
		} catch (ReportProtocolEntityNotFoundException e) {
			e.printStackTrace();
			Assert.assertTrue(false);
		}
		Assert.assertTrue(true);
	}

}
