package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.webentities.Zone;
import com.cisco.insight.webentities.ZoneContainer;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.io.File;
import java.sql.Connection;
import java.util.List;

import javax.sql.DataSource;

import junit.framework.JUnit4TestAdapter;

import org.dbunit.database.DatabaseConnection;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.dbunit.operation.DatabaseOperation;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class CustomZoneTest {
	private static ApplicationContext applicationContext;
	private static DataSource dataSource;
	private static FlatXmlDataSet dataSet;
	private static Connection connection;
	private static org.dbunit.database.DatabaseConnection conn;
	private static NetworkService networkService;
	private static boolean dataInserted;

	/**
	 * Setup method initializes the database connection and loads the xml
	 * dataset
	 * 
	 * @throws Exception
	 */

	@BeforeClass
	public static void setUp() throws Exception {
		getConnection();
		getDataSet();
		DatabaseOperation.INSERT.execute(conn, dataSet);
		dataInserted = true;
	}

	/**
	 * this method loads the xml data set using FlatXmlDataSet class of dbunit
	 * 
	 * @throws Exception
	 */
	private static void getDataSet() throws Exception {
		// This relative path resolves against the working directory, so the test only finds
		// zones.xml when it is run from the project root.
		dataSet = new FlatXmlDataSet(new File(
				"src/test/java/com/cisco/insight/networktopology/test/dataset/zones.xml"));
	}

	/**
	 * this method provides the database connection to dbunit and looks up the
	 * network service
	 * 
	 * @throws Exception
	 */

	private static void getConnection() throws Exception {
		applicationContext = ContextLoader.getContext();
		dataSource = ((ComboPooledDataSource) applicationContext
				.getBean("dataSource"));
		connection = dataSource.getConnection();
		conn = new DatabaseConnection(connection);
		networkService = ((NetworkService) applicationContext
				.getBean("networkService"));
	}

	/**
	 * the tear down method deletes the dataset rows from the database and
	 * closes the connections
	 */
	@AfterClass
	public static void tearDown() {
		try {
			// The DELETE runs before either close, since it needs the dbunit connection that is
			// closed just below; the catch means a failed cleanup is only printed and never fails
			// the run.
			if (dataInserted) {
				DatabaseOperation.DELETE.execute(conn, dataSet);
			}
			if (conn != null) {
				conn.close();
			}
			if (connection != null) {
				connection.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Test
	public void testCustomZones() throws ZoneException,
			DeviceNotFoundException {
		// The data set is inserted in setUp, so rows for these arguments are expected to exist
		// in the database.
		ZoneContainer zoneContainer = networkService.getZones(1, 1);
		List<Zone> zoneList = zoneContainer.getZones();
		// Passes when at least one zone comes back and fails on an empty list.
		if (zoneList.size() > 0) {
			Assert.assertTrue(true);
		} else {
			Assert.assertTrue(false);
		}
	}

	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(CustomZoneTest.class);
	}
}
