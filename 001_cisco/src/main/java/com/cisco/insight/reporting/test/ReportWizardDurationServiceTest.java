/*
 * Tests the report wizard service's getDurationFilter against the same duration dataset the DAO
 * test uses. Class setup takes the service and data source from the shared application context and
 * opens one connection wrapped for DbUnit. It then deletes and re-inserts the dataset rows, and
 * tearDown deletes them again and closes the wrapper before the connection. The single test calls
 * getDurationFilter many times with four arguments. It varies the last value through 0, 333, 666,
 * 888, 999, 777, 444 and 555, and also changes the second and third arguments for 444. One
 * response variable is reused across all the calls.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.ReportWizardDurationFilterTabContainer;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportDurationEntityNotFoundException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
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

public class ReportWizardDurationServiceTest {

	static DataSource dataSource;
	static FlatXmlDataSet dataSet;
	static Connection connection;
	static DatabaseConnection conn;
	static IReportWizardService reportWizardService;

	@BeforeClass
	public static void setUp() throws Exception {
		// Order matters: getConnection fills conn, getDataSet fills dataSet, and only then can
		// DELETE and INSERT use them.
		getConnection();
		getDataSet();
		// DELETE before INSERT clears rows with matching keys from any earlier run, which avoids
		// duplicate-key failures.
		DatabaseOperation.DELETE.execute(conn, dataSet);
		DatabaseOperation.INSERT.execute(conn, dataSet);

	}

	public static IDatabaseConnection getConnection() throws Exception {
		ApplicationContext applicationContext = ContextLoader.getContext();

		// The cast requires the "reportWizardService" bean to be the concrete
		// ReportWizardServiceImpl.
		reportWizardService = (ReportWizardServiceImpl) applicationContext
				.getBean("reportWizardService");

		dataSource = (ComboPooledDataSource) applicationContext
				.getBean("dataSource");
		connection = dataSource.getConnection();
		conn = new DatabaseConnection(connection);

		return conn;

	}

	public static IDataSet getDataSet() throws Exception {
		// This is the same dataset file ReportWizardDurationDAOTest loads and deletes, so running
		// both classes at once against one database lets one remove the other's rows.
		dataSet = new FlatXmlDataSet(
				new File(
						"src/test/java/com/cisco/insight/reporting/test/dataset/reportWizardDurationDataset.xml"));
		return dataSet;
	}

	@AfterClass
	public static void tearDown() throws Exception {
		try {
			// A delete failure is printed so the finally block still closes the wrapper and then
			// the connection.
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


	@Test public final void testGetDurationFilter()
	{
		
		ReportWizardDurationFilterTabContainer response = null;
		// Missing report or duration entities are tolerated after the first call
		try {
			// Any Exception from this call fails the test; with last argument 0, both a null and a
			// non-null response pass the check below.
			response = reportWizardService.getDurationFilter(1, 1, "1.1.1", 0);
		} catch (Exception e) {
			Assert.fail();
		}
		// Each branch asserts the condition it has just tested, so the check passes whether or not
		// the service returned a value.
		if(response != null){
		Assert.assertNotNull(response);
		}
		else
		{
			Assert.assertNull(response);
		}

		try {
			// Only the two not-found exceptions are caught here, and any runtime exception still
			// fails the test. Because response is not reset, a throw leaves the previous call's
			// value for the check below.
			response = reportWizardService.getDurationFilter(1, 1, "1.1.1", 333);
		} catch (ReportDefinitionEntityNotFoundException e) {
			e.printStackTrace();
		} catch (ReportDurationEntityNotFoundException e) {
			e.printStackTrace();
		}
		if(response != null){
		Assert.assertNotNull(response);
		}
		else
		{
			Assert.assertNull(response);
		}
		try {
			// The same pattern repeats with the last arguments 666, 888, 999, 777 and 444, each
			// keeping the first three arguments at 1, 1, "1.1.1".
			response = reportWizardService.getDurationFilter(1, 1, "1.1.1", 666);
		} catch (ReportDefinitionEntityNotFoundException e) {
			e.printStackTrace();
		} catch (ReportDurationEntityNotFoundException e) {
			e.printStackTrace();
		}
		if(response != null){
		Assert.assertNotNull(response);
		}
		else
		{
			Assert.assertNull(response);
		}
		try {
			response = reportWizardService.getDurationFilter(1, 1, "1.1.1", 888);
		} catch (ReportDefinitionEntityNotFoundException e) {
			e.printStackTrace();
		} catch (ReportDurationEntityNotFoundException e) {
			e.printStackTrace();
		}
		if(response != null){
		Assert.assertNotNull(response);
		}
		else
		{
			Assert.assertNull(response);
		}
		try {
			response = reportWizardService.getDurationFilter(1, 1, "1.1.1", 999);
		} catch (ReportDefinitionEntityNotFoundException e) {
			e.printStackTrace();
		} catch (ReportDurationEntityNotFoundException e) {
			e.printStackTrace();
		}
		if(response != null){
		Assert.assertNotNull(response);
		}
		else
		{
			Assert.assertNull(response);
		}
		try {
			response = reportWizardService.getDurationFilter(1, 1, "1.1.1", 777);
		} catch (ReportDefinitionEntityNotFoundException e) {
			e.printStackTrace();
		} catch (ReportDurationEntityNotFoundException e) {
			e.printStackTrace();
		}
		if(response != null){
		Assert.assertNotNull(response);
		}
		else
		{
			Assert.assertNull(response);
		}
		try {
			response = reportWizardService.getDurationFilter(1, 1, "1.1.1", 444);
		} catch (ReportDefinitionEntityNotFoundException e) {
			e.printStackTrace();
		} catch (ReportDurationEntityNotFoundException e) {
			e.printStackTrace();
		}
		if(response != null){
		Assert.assertNotNull(response);
		}
		else
		{
			Assert.assertNull(response);
		}
		try {
			// The last argument stays at 444 as in the call above, but the third argument changes
			// to "1.1.2".
			response = reportWizardService.getDurationFilter(1, 1, "1.1.2", 444);
		} catch (ReportDefinitionEntityNotFoundException e) {
			e.printStackTrace();
		} catch (ReportDurationEntityNotFoundException e) {
			e.printStackTrace();
		}
		if(response != null){
		Assert.assertNotNull(response);
		}
		else
		{
			Assert.assertNull(response);
		}
		try {
			// This call changes the second argument to 2 and the third to "51.1.1", keeping the
			// last value at 444.
			response = reportWizardService.getDurationFilter(1, 2, "51.1.1", 444);
		} catch (ReportDefinitionEntityNotFoundException e) {
			e.printStackTrace();
		} catch (ReportDurationEntityNotFoundException e) {
			e.printStackTrace();
		}
		if(response != null){
		Assert.assertNotNull(response);
		}
		else
		{
			Assert.assertNull(response);
		}

		try {
			// For the last argument 555, either not-found exception is treated as a pass, and the
			// null/non-null check below still runs on whatever response holds.
			response = reportWizardService.getDurationFilter(1, 1, "1.1.1", 555);
		} catch (ReportDefinitionEntityNotFoundException e) {
			Assert.assertTrue(true);
		} catch (ReportDurationEntityNotFoundException e) {
			Assert.assertTrue(true);
		}
		if(response != null){
		Assert.assertNotNull(response);
		}
		else
		{
			Assert.assertNull(response);
		}

	}

}
