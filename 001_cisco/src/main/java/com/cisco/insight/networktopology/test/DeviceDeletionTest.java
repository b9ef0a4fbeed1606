/*
 * Loads a DbUnit XML dataset of devices into the database, deletes one device through the network
 * service, and checks that the device table shrinks by one row. The dataset, the raw JDBC
 * connection and its DbUnit wrapper are static and shared between setUp, the test and tearDown, so
 * setUp must call getConnection before any operation executes. tearDown removes the dataset rows
 * and closes the DbUnit connection before the underlying JDBC connection.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import junit.framework.JUnit4TestAdapter;

import org.dbunit.DatabaseUnitException;
import org.dbunit.database.DatabaseConnection;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.dataset.IDataSet;
import org.dbunit.dataset.ITable;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.dbunit.operation.DatabaseOperation;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class DeviceDeletionTest {

	private static ApplicationContext applicationContext;
	private static DataSource dataSource;
	private static FlatXmlDataSet dataSet;
	private static Connection connection;
	private static org.dbunit.database.DatabaseConnection conn;
	private static NetworkService networkService;
	@BeforeClass
	public static void setUp() throws Exception {
		getConnection();
		getDataSet();
		// Deleting the dataset rows first clears any rows left from an earlier run, so the insert
		// does not collide with existing keys.
		DatabaseOperation.DELETE.execute(conn, dataSet);
		DatabaseOperation.INSERT.execute(conn, dataSet);
	}

	/**
	 * this method loads the xml data set using FlatXmlDataSet class of dbunit
	 * 
	 * @return the loaded data set
	 * @throws Exception
	 */
	private static IDataSet getDataSet() throws Exception {
		dataSet = new FlatXmlDataSet(new File(
				"src/test/java/com/cisco/insight/networktopology/test/dataset/Devices.xml"));
		return dataSet;
	}

	/**
	 * this method provides the database connection to dbunit which is further
	 * used to insert data set to db
	 * 
	 * @return the dbunit connection
	 * @throws Exception
	 */
	private static IDatabaseConnection getConnection() throws Exception {
		applicationContext = ContextLoader.getContext();
		dataSource = ((ComboPooledDataSource) applicationContext
				.getBean("dataSource"));
		connection = dataSource.getConnection();
		conn = new DatabaseConnection(connection);
		networkService = ((NetworkService) applicationContext
				.getBean("networkService"));
		return conn;
	}
	@Test
	public void testDeviceDeletion(){
		try {			
			// The first row of the dataset's device table supplies the hostname that is checked
			// below.
			ITable table = dataSet.getTable("device");
			String ipAddress = (String)table.getValue(0, "hostname");
			// Counted before the removal. With, say, 5 rows here, the table must hold 4
			// afterwards.
			int rowsBefore = conn.getRowCount("device");
			try {
				// The device is removed by this literal address, which must belong to a row
				// inserted from the dataset for the row count to drop.
				networkService.getDeviceBO().removeDevice("10.0.0.33");
			
			} catch (DeviceNotFoundException e) {
				// assertFalse(false) always passes; a missing device is caught by the row count check below.
				Assert.assertFalse(false);
				e.printStackTrace();
			}
			Assert.assertEquals("TestDevice1",ipAddress);
			Assert.assertEquals(rowsBefore - 1, conn.getRowCount("device"));
		} catch (Exception e) {
			// Dataset and SQL errors land here and are only printed, while assertion failures
			// above are Errors and pass through this catch.
			Assert.assertFalse(false);
			e.printStackTrace();
		}
		
	}
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(DeviceDeletionTest.class);
	}
	@AfterClass
	public static void tearDown() throws DatabaseUnitException,
			SQLException {
		DatabaseOperation.DELETE.execute(conn, dataSet);

		if (conn != null) {
			conn.close();
		}
		if (connection != null) {
			connection.close();
		}
	}
}
