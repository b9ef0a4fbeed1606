/*
 * DAO-level integration tests for the NetworkService service trees and report filters, run against
 * data already in the database (network 1, network 2 with device 7, and others). setUp loads the
 * Spring context once; getConnection takes the dataSource, networkTopologyDAO and networkService
 * beans and opens one JDBC connection wrapped for DbUnit. That connection stays open through all
 * tests. tearDown removes the rows described by dataSet, then closes the DbUnit wrapper and the
 * raw connection.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.AppException;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.networktopology.dao.INetworkTopologyDAO;
import com.cisco.insight.networktopology.dao.impl.NetworkTopologyDAOImpl;
import com.cisco.insight.networktopology.exception.ReportFilterException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.webentities.DeviceServiceContainer;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.NetworkListContainer;
import com.cisco.insight.webentities.ReportFilter;
import com.cisco.insight.webentities.ReportFilterContainer;
import com.cisco.insight.webentities.ServiceNode;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.io.File;
import java.sql.Connection;
import java.util.List;

import javax.sql.DataSource;

import junit.framework.JUnit4TestAdapter;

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

public class NetworkServiceDAOTest {
	static DataSource dataSource;
	static FlatXmlDataSet dataSet;
	static Connection connection;
	static DatabaseConnection conn;
	static INetworkTopologyDAO networkTopologyDAO;
	static NetworkService networkService;
	static ApplicationContext applicationContext;

	@BeforeClass
	public static void setUp() throws Exception {
		applicationContext = ContextLoader.getContext();
		getConnection();
	}

	/**
	 * Reads the flat XML file through a path relative to the working directory and keeps it in the
	 * static dataSet that tearDown deletes from.
	 */
	protected static IDataSet getDataSet() throws Exception {
		dataSet = new FlatXmlDataSet(
				new File(
						"src/test/java/it/proxy/insight/networktopology/test/dataset/Services.xml"));
		return dataSet;
	}

	protected static IDatabaseConnection getConnection() throws Exception {
		// The casts require a ComboPooledDataSource and a NetworkTopologyDAOImpl; any other bean
		// type throws ClassCastException and setUp fails. The connection opened here is closed
		// only in tearDown.
		dataSource = (ComboPooledDataSource) applicationContext
				.getBean("dataSource");
		connection = dataSource.getConnection();
		conn = new DatabaseConnection(connection);
		networkTopologyDAO = (NetworkTopologyDAOImpl) applicationContext
				.getBean("networkTopologyDAO");
		networkService = (NetworkService) applicationContext
				.getBean("networkService");
		return conn;
	}

	@Test
	public void testDefaultServiceTree() throws AppException {

		try {
			// Uses network 1's own default service tree id, and its root is expected to have
			// service id 0.
			NetworkDetails networkDetails = networkService.getNetworkDetails(1);

			ServiceNode serviceNode = networkService
					.getDefaultNetworkServiceTree(networkDetails.getId(),
							networkDetails.getDefaultServiceTreeID());
			Assert.assertEquals(serviceNode.getServiceID(), 0L);
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail(e.toString());

		}

	}

	@Test
	public void testCustomServiceTree() throws AppException {

		try {

			// Custom tree 1 for network 1 must have a root labelled exactly "All Services", which
			// is case-sensitive, unlike the label checks elsewhere.
			ServiceNode serviceNode = networkService.getCustomServiceTree(1, 1);
			Assert.assertEquals("All Services", serviceNode.getLabel());

		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail(e.toString());

		}

	}

	@Test
	public void testCustomServiceTreeNewNetwork() throws AppException {

		try {

			// Network 0 with device 1. An empty custom services array throws
			// ArrayIndexOutOfBoundsException, which the catch reports through Assert.fail with its
			// message.
			DeviceServiceContainer deviceServiceContainer = networkService
					.getServiceTree(0, 1);
			Assert.assertEquals("All Services",
					String.valueOf(deviceServiceContainer.getCustomServices()[0]
							.getLabel()));
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail(e.toString());

		}

	}

	@AfterClass
	public static void tearDown() throws Exception {
		try {
			// DbUnit's DELETE removes the rows whose keys appear in the data set. Failures are
			// printed, and the finally block closes the wrapper before the connection it wraps.
			DatabaseOperation.DELETE.execute(conn, dataSet);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null)
				conn.close();
			if (connection != null)
				connection.close();
		}
	}

	@Test
	public void testReportFitler() throws RemoteDBNotFoundException,
			ConfigException, NetworkNotFoundException {
		List<ReportFilter> list = null;
		ReportFilterContainer reportContainer = null;
		// The filter check runs only when at least one network exists; with none, the test passes
		// without calling getReportFilter.
		NetworkListContainer networkContainer = networkService.getNetworkList();

		List<Network> networkList = networkContainer.getNetworks();

		if (networkList != null && networkList.size() > 0) {
			try {
				// Passes only when the fixed ids return a non-empty filter list; a
				// ReportFilterException fails the test.
				reportContainer = networkService.getReportFilter(1000415,
						11112852, 1);
				list = reportContainer.getReportFilters();
				if (list.size() > 0) {
					Assert.assertTrue(true);
				} else {
					Assert.assertTrue(false);
				}
			} catch (ReportFilterException e) {
				Assert.fail();
			}

		}
	}

	@Test
	public void testReportFitlerASR() throws RemoteDBNotFoundException,
			ConfigException, NetworkNotFoundException {
		List<ReportFilter> list = null;
		ReportFilterContainer reportFilterContainer = null;
		try {
			// Prints each filter and the count. Only a ReportFilterException, or another exception
			// escaping the method, makes this test fail.
			reportFilterContainer = networkService.getReportFilter(2, 7, 1);
			List<ReportFilter> reportFilterList = reportFilterContainer
					.getReportFilters();
			for (ReportFilter reportFilter : reportFilterList) {
				System.out.println("ReportFilter Name :" + reportFilter);
			}
			if (reportFilterContainer != null) {
				System.out.println("Result :"
						+ reportFilterContainer.getReportFilters().size());
				Assert.assertTrue(true);
			}
		} catch (ReportFilterException e) {

			e.printStackTrace();
			Assert.fail(e.toString());
		}
	}
	/**
	 * Wraps the JUnit 4 class as a JUnit 3 suite.
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(NetworkServiceDAOTest.class);

	}
}
