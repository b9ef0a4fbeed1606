/*
 * Integration test of the report wizard service against a real database. The service, DAO and data
 * source come from the shared Spring context, and DbUnit loads a flat XML dataset before the tests
 * and deletes it afterwards. getConnection and getDataSet both fill static fields that the DbUnit
 * operations read, so both must run before the DELETE and INSERT. The single test calls
 * getNetworkDetails with two argument pairs and expects a non-null network list from each.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.AppException;
import com.cisco.insight.entities.ReportWizardNetworkTabContainer;
import com.cisco.insight.reportwizard.dao.IReportDefinitionDAO;
import com.cisco.insight.reportwizard.dao.impl.ReportDefinitionDAOImpl;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.Network;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.io.File;
import java.sql.Connection;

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

/**
 * This is Test class developed to perform unit testing for the service
 * implementation.
 * 
 */
public class ReportWizardNetworkServiceTest {

	/**
	 * All static, so they are shared across tests and live for the whole class run; getConnection
	 * and getDataSet fill them.
	 */
	static IReportWizardService reportWizardService;
	static DataSource dataSource;
	static Connection connection;
	static DatabaseConnection conn;
	static IReportDefinitionDAO serviceDAO;
	static FlatXmlDataSet dataSet;

	@BeforeClass
	public static void setUp() throws Exception {

		getConnection();
		getDataSet();
		// DELETE first removes rows whose keys match the dataset, so rows left behind by an
		// earlier aborted run do not make the INSERT fail on duplicate keys.
		DatabaseOperation.DELETE.execute(conn, dataSet);
		DatabaseOperation.INSERT.execute(conn, dataSet);
	}

	/**
	 * Takes one JDBC connection from the pooled data source and wraps it for DbUnit; it stays open
	 * until tearDown closes it.
	 */
	protected static IDatabaseConnection getConnection() throws Exception {
		ApplicationContext applicationContext = ContextLoader.getContext();
		dataSource = (ComboPooledDataSource) applicationContext
				.getBean("dataSource");
		connection = dataSource.getConnection();
		conn = new DatabaseConnection(connection);
		serviceDAO = (ReportDefinitionDAOImpl) applicationContext
				.getBean("reportDefinitionDAO");

		reportWizardService = (ReportWizardServiceImpl) applicationContext
				.getBean("reportWizardService");

		return conn;

	}

	protected static IDataSet getDataSet() throws Exception {

		// The path is relative to the working directory, so the test has to run from the project
		// root.
		dataSet = new FlatXmlDataSet(
				new File(
						"src/test/java/com/cisco/insight/reporting/test/dataset/reportDefinitionDataset.xml"));

		return dataSet;
	}

	protected DatabaseOperation getSetUpOperation() throws Exception {
		return DatabaseOperation.INSERT;
	}

	@Test
	public void testGetNetworkDetails() {

		ReportWizardNetworkTabContainer contianer = null;

		try {
			contianer = reportWizardService.getNetworkDetails(1, 0);
			// If getNetworks is empty, get(0) throws IndexOutOfBoundsException, which also fails
			// the test.
			Network network = contianer.getNetworks().get(0);
			System.out.println(network.getLabel());
		} catch (AppException e) {
			Assert.fail();
		}
		// When AppException is thrown, Assert.fail has already ended the test, so contianer cannot
		// be null when this line is reached.
		Assert.assertNotNull(contianer.getNetworks());

		try {
			contianer = reportWizardService.getNetworkDetails(1, 1000);

		} catch (AppException e) {
			Assert.fail();
		}
		Assert.assertNotNull(contianer.getNetworks());

	}

	@AfterClass
	public static void tearDown() throws Exception {

		// Errors from the DELETE are only printed, so the finally block still closes both the
		// DbUnit wrapper and the raw connection.
		try {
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

}
