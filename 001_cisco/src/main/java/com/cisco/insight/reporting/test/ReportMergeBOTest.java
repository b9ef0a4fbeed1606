/*
 * Runs JUnit tests that ask the report merge business object to merge lists of report ids into a
 * byte array, and checks that the result is non-null and non-empty. Class setup pulls the data
 * source and the merge bean from the shared application context and opens one JDBC connection
 * wrapped for DbUnit. The static fields hold these for every test. tearDown closes the DbUnit
 * wrapper before the raw connection it was built on. setup loads no dataset into the database
 * before the tests run.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.reporting.exception.MergeReportDataNotfoundException;
import com.cisco.insight.reporting.export.bo.IReportMergeBO;
import com.cisco.insight.reporting.export.bo.impl.ReportMergeBOImpl;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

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

/**
 * JUnit test cases for testing Report Merge Business Object
 * implementations
 * 
 */
public class ReportMergeBOTest {

	static DataSource dataSource;
	static Connection connection;
	static DatabaseConnection conn;

	static IReportMergeBO reportMergeBO;
	static FlatXmlDataSet dataSet;

	/**
	 * @return the reportMergeBO
	 */
	public static IReportMergeBO getReportMergeBO() {
		return reportMergeBO;
	}

	/**
	 * @param reportMergeBO
	 *            the reportMergeBO to set
	 */
	public static void setReportMergeBO(IReportMergeBO reportMergeBO) {
		ReportMergeBOTest.reportMergeBO = reportMergeBO;
	}

	@BeforeClass
	public static void setup() throws Exception {
		// getConnection also assigns reportMergeBO, so this setup must run before any test or the
		// static bean is null.
		getConnection();
	}

	@AfterClass
	public static void tearDown() throws Exception {
		// Closes the DbUnit wrapper before the JDBC connection under it; the null checks cover a
		// setup that failed before these were opened.
		if (conn != null) {
			conn.close();
		}

		if (connection != null) {
			connection.close();
		}

	}

	protected static IDatabaseConnection getConnection() throws Exception {
		ApplicationContext applicationContext = ContextLoader.getContext();

		// The cast throws ClassCastException if the "dataSource" bean is any DataSource other than
		// a ComboPooledDataSource.
		dataSource = (ComboPooledDataSource) applicationContext
				.getBean("dataSource");
		connection = dataSource.getConnection();
		conn = new DatabaseConnection(connection);

		// The cast requires the "reportMergeBO" bean to be a ReportMergeBOImpl instance, not just
		// something implementing IReportMergeBO.
		reportMergeBO = (ReportMergeBOImpl) applicationContext
				.getBean("reportMergeBO");

		return conn;

	}

	protected static IDataSet getDataSet() throws Exception {
		// The path is relative to the process working directory, so the file is found only when
		// tests run from the project root.
		dataSet = new FlatXmlDataSet(new File(
				"src/test/java/com/cisco/insight/reporting/test/dataset/reportMergeDataset.xml"));
		return dataSet;
	}

	@Test
	public void testMergeReportTemporary() throws MissingConfigException,
			FileNotFoundException {

		List<Integer> reportID = new ArrayList<Integer>();
		reportID.add(1);
		// A single id, 1, is passed with a cover title and subtitle; only the presence of bytes is
		// checked, not their content.
		byte[] pdfByteArr = reportMergeBO.mergeReportTemporary(reportID,
				"Cover title","Cover Sub title");
		Assert.assertNotNull(pdfByteArr);
		Assert.assertEquals(true, pdfByteArr.length > 0);

	}

	@Test
	public void testMergeReport() throws MergeReportDataNotfoundException,
			ReportDefinitionEntityNotFoundException {

		List<Integer> reportId = new ArrayList<Integer>();
		reportId.add(418);
		reportId.add(419);
		reportId.add(420);
		reportId.add(421);
		

		// The four consecutive ids 418 to 421 go into one merged output; as above, only a
		// non-empty array is asserted.
		byte[] filebyteArr = reportMergeBO.mergeReport(reportId, "This is my cover title", "This is cover SubTitle");

		Assert.assertNotNull(filebyteArr);
		Assert.assertEquals(true, filebyteArr.length > 0);

	}

}
