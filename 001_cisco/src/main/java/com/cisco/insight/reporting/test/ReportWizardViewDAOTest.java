/*
 * Runs DAO tests for report view filters against a real database. The test loads the Spring
 * application context, takes the pooled data source and the view DAO bean from it, and seeds the
 * database from a DBUnit flat XML dataset once before the tests run. The tests then read filters
 * back through retrieveViewFilter, and tearDown removes the same dataset rows.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.ReportViewFilter;
import com.cisco.insight.reportwizard.dao.IReportWizardViewDAO;
import com.cisco.insight.reportwizard.dao.impl.ReportWizardViewDAOImpl;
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

public class ReportWizardViewDAOTest 
{
	/**
	 * These are static so the static setUp and tearDown share them with the test instances.
	 */
	static DataSource dataSource;
	static FlatXmlDataSet dataSet;
	static Connection connection;
	static DatabaseConnection conn;
	static IReportWizardViewDAO reportWizardViewDAO;
	
	@BeforeClass
	public static void setUp() throws Exception 
	{
		getConnection();
		getDataSet();
		// DELETE runs before INSERT so rows left by an earlier run are cleared before the same
		// keys are inserted again.
		DatabaseOperation.DELETE.execute(conn, dataSet);
		DatabaseOperation.INSERT.execute(conn, dataSet);
	}
	
	public static IDatabaseConnection getConnection() throws Exception
	{
		ApplicationContext applicationContext = ContextLoader
				.getContext();
		dataSource = (ComboPooledDataSource) applicationContext
				.getBean("dataSource");
		connection = dataSource.getConnection();
		conn = new DatabaseConnection(connection);
		reportWizardViewDAO = (ReportWizardViewDAOImpl) applicationContext.getBean("reportWizardViewDAO");
		return conn;
	}
	
	public static IDataSet getDataSet() throws Exception
	{
		// This relative path resolves against the working directory, so the test must run from the
		// project root.
		dataSet = new FlatXmlDataSet(new File(
				"src/test/java/com/cisco/insight/reporting/test/dataset/reportWizardViewDataset.xml"));
		return dataSet;
	}
	
	@Test
	public void testRetrieveServiceSelection() 
	{
		ReportViewFilter viewFilter = null;
		try
		{
			// A failing assertEquals throws AssertionError, which is not an Exception, so the
			// catch below does not hide it.
			viewFilter  = reportWizardViewDAO.retrieveViewFilter(666);
			Assert.assertEquals("666", String.valueOf(viewFilter.getReportId()));
		}
		catch ( Exception e)
		{
			Assert.fail();
		}
		Assert.assertNotNull(viewFilter);
	}
	@Test
	public void testRetrieveViewFilter() 
	{
		ReportViewFilter filter = null;
		try
		{
			filter = reportWizardViewDAO.retrieveViewFilter(9067,1);
		}
		catch ( Exception e)
		{
			Assert.fail();
		}
		Assert.assertNotNull(filter);
	}
	protected DatabaseOperation getSetUpOperation() throws Exception
	{
		return DatabaseOperation.INSERT;
	}

	@AfterClass
	public static void tearDown() throws Exception
	{
		try 
		{
			// Errors from the delete are only printed, so the finally block still closes both
			// connections.
			DatabaseOperation.DELETE.execute(conn, dataSet);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally
		{
			// The null checks cover a setUp that failed before a connection was opened.
			if(conn!=null)
				conn.close();
			if(connection!=null)
				connection.close();
		}
	}
}
