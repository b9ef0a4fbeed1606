/*
 * Integration test of the custom-parameter business object against a database seeded by DbUnit
 * from a flat XML dataset. getConnection pulls the data source, DAO and business object beans from
 * the shared Spring context into static fields, and getDataSet loads the dataset file. setUp then
 * clears the dataset's rows and inserts them, and tearDown deletes them and closes the connection.
 * The test asks for custom parameters for a fixed number and dotted string and expects a non-null
 * result.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.reportwizard.bo.IReportWizardParameterBO;
import com.cisco.insight.reportwizard.dao.IReportDefCustomParamDAO;
import com.cisco.insight.reportwizard.dao.impl.ReportDefCustomParamDAO;
import com.cisco.insight.reportwizard.exception.ReportCustomParameterNotFoundException;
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

public class ReportWizardParameterBOImplTest {

	static IReportWizardParameterBO reportWizardParameterBO;
	static DataSource dataSource;
	static Connection connection;
	static DatabaseConnection conn;
	static IReportDefCustomParamDAO serviceDAO;
	static FlatXmlDataSet dataSet;

	@BeforeClass
	public static void setUp() throws Exception {

		getConnection();
		getDataSet();
		// Deleting before inserting keeps rows left over from an earlier failed run from causing
		// duplicate-key errors on insert.
		DatabaseOperation.DELETE.execute(conn, dataSet);
		DatabaseOperation.INSERT.execute(conn, dataSet);
	}

	protected static IDatabaseConnection getConnection() throws Exception {
		ApplicationContext applicationContext = ContextLoader.getContext();
		dataSource = (ComboPooledDataSource) applicationContext
				.getBean("dataSource");
		// This single connection is held in a static field and reused by setUp and tearDown until
		// it is closed.
		connection = dataSource.getConnection();
		conn = new DatabaseConnection(connection);
		serviceDAO = (ReportDefCustomParamDAO) applicationContext
				.getBean("reportDefCustomParamDAO");

		reportWizardParameterBO = (IReportWizardParameterBO) applicationContext
				.getBean("reportWizardParameterBO");

		return conn;

	}

	protected static IDataSet getDataSet() throws Exception {

		// Resolved against the working directory, so the test must be started from the project
		// root.
		dataSet = new FlatXmlDataSet(
				new File(
						"src/test/java/com/cisco/insight/reporting/test/dataset/reportDefCustomParamDataset.xml"));

		return dataSet;
	}

	protected DatabaseOperation getSetUpOperation() throws Exception {
		return DatabaseOperation.INSERT;
	}

	@Test
	public void testRetrieveCustomParameters() {
		try {
			// A ReportCustomParameterNotFoundException is only printed, so the test still passes
			// then; it fails only when the call returns null.
			Assert.assertNotNull(reportWizardParameterBO.retrieveCustomParameters(
					11212122, "1.1.1"));
		} catch (ReportCustomParameterNotFoundException e) {
			e.printStackTrace();
		}

	}

	@AfterClass
	public static void tearDown() throws Exception {
		// A failed DELETE is printed rather than thrown so that the finally block still closes
		// both connection objects.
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
