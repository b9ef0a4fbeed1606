/*
 * Tests the report wizard duration DAO against rows loaded by DbUnit. Class setup gets the data
 * source and DAO from the shared application context and opens one connection. It then deletes and
 * inserts the rows from reportWizardDurationDataset.xml. tearDown deletes them again and closes
 * the DbUnit wrapper before the connection. The single test reads the duration filter for report
 * id 333 and checks the report id it carries.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.ReportDurationFilter;
import com.cisco.insight.reportwizard.dao.IReportWizardDurationDAO;
import com.cisco.insight.reportwizard.dao.impl.ReportWizardDurationDAOImpl;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.io.File;
import java.sql.Connection;

import javax.sql.DataSource;

import org.dbunit.database.DatabaseConnection;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.dataset.IDataSet;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.dbunit.operation.DatabaseOperation;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class ReportWizardDurationDAOTest {
	static DataSource dataSource;
	static FlatXmlDataSet dataSet;
	static Connection connection;
	static DatabaseConnection conn;
	static IReportWizardDurationDAO reportWizardDurationDAO;

	@BeforeClass
	public static void setUp() throws Exception {
		// getConnection sets conn and getDataSet sets dataSet, and both statics must be filled
		// before the DELETE and INSERT below.
		getConnection();
		getDataSet();
		// Deleting first removes rows with the same keys from an earlier run, so the INSERT does
		// not collide with them.
		DatabaseOperation.DELETE.execute(conn, dataSet);
		DatabaseOperation.INSERT.execute(conn, dataSet);


	}

	
	public static IDatabaseConnection getConnection() throws Exception {
		ApplicationContext applicationContext = ContextLoader.getContext();

		dataSource = (ComboPooledDataSource) applicationContext
				.getBean("dataSource");
		connection = dataSource.getConnection();
		conn = new DatabaseConnection(connection);

		reportWizardDurationDAO = (ReportWizardDurationDAOImpl) applicationContext
				.getBean("reportWizardDurationDAO");

		return conn;

	}

	public static IDataSet getDataSet() throws Exception {
		dataSet = new FlatXmlDataSet(
				new File(
						"src/test/java/com/cisco/insight/reporting/test/dataset/reportWizardDurationDataset.xml"));
		return dataSet;

	}

	@Test
	public void testRetrieveReportDuration() {
		
		try {
			ReportDurationFilter durationFilter = null;
			durationFilter = reportWizardDurationDAO
					.retrieveDurationFilter(333);
			// A mismatch raises AssertionError, which catch (Exception) does not trap, so the test
			// fails. A null filter instead throws NullPointerException, which is caught and
			// printed.
			Assert.assertEquals("333", String.valueOf(durationFilter.getReportId()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	
	public static DatabaseOperation getSetUpOperation() throws Exception {
		// Returns DbUnit's plain INSERT, which fails on any row whose key already exists in the
		// table.
		return DatabaseOperation.INSERT;

	}
	
	
	
	@AfterClass
	public static void tearDown() throws Exception {
		try {
			// A delete failure is printed so the finally block still closes both connections.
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
