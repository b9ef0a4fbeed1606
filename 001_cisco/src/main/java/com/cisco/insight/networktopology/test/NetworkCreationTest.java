/*
 * Creates a network through NetworkService and reads it back through the service's NetworkBO to
 * confirm the stored name. oneTimeSetUp also opens a connection from the c3p0 data source bean and
 * wraps it in a DbUnit DatabaseConnection, which oneTimeTearDown closes. The test method itself
 * does not use that connection.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import junit.framework.JUnit4TestAdapter;

import org.dbunit.database.DatabaseConnection;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * Test class for Network creation
 */
public class NetworkCreationTest {

	private static ApplicationContext applicationContext;
	private static Connection connection;
	private static NetworkService networkService;
	private static DatabaseConnection conn;
	private static DataSource dataSource;

	@BeforeClass
	public static void oneTimeSetUp() {
		applicationContext = ContextLoader.getContext();
		// The bean is cast to ComboPooledDataSource, so the context must define dataSource as a
		// c3p0 pool; otherwise a ClassCastException stops the setup.
		dataSource = (ComboPooledDataSource) applicationContext
				.getBean("dataSource");
		try {
			connection = dataSource.getConnection();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		conn = new DatabaseConnection(connection);
		networkService = (NetworkService) applicationContext
				.getBean("networkService");
	}

	@AfterClass
	public static void oneTimeTearDown() {
		applicationContext = null;
        try {
			// The close call sits inside try so that the finally block still clears the static
			// references even when close throws SQLException.
			conn.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			networkService = null;
			conn = null;
		}
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testNetworkCreation() throws NetworkNotFoundException {
		NetworkDetails networkDetails = new NetworkDetails();
		networkDetails.setName("my Network");
		networkDetails.setRemoteDBID(47);
		networkDetails.setSMIPAddress("10.2.132.2");
		networkDetails.setMasterDeviceID(1128);
		networkDetails.setCustomServiceTreeID(121486);
		networkDetails.setDescription("my Network");
		networkDetails.setTopologyGroupID(909531);
		networkDetails.setDefaultServiceTreeID(121283);
		// The id is never set above, so the lookup that follows relies on createNetwork writing
		// the new network's id back into networkDetails.
		networkService.createNetwork(networkDetails);
		NetworkDetails networkDetails2 = networkService.getNetworkBO()
				.retrieveNetwork(networkDetails.getId());
		// Only the name is compared; none of the other fields set above is checked after the round
		// trip.
		Assert.assertEquals("my Network", networkDetails2.getName());
	}

	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(NetworkCreationTest.class);
	}

}
