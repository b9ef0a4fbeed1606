/*
 * JUnit 4 tests for RemoteDBManager that take the manager and config service beans from the shared
 * Spring context once per class. Positive tests register a database through ConfigurationTestUtil,
 * check that a connection can be tested or opened, and delete the registration in finally so that
 * no record outlives the test. Negative tests build a RemoteDatabase by hand and pass when the
 * manager returns false or null or throws RemoteDBException; any other exception fails them. suite
 * wraps the class for JUnit 3 style runners such as RemoteDBTestSuite.
 */
package com.cisco.insight.remotdbmgr.test;

import com.cisco.insight.ConfigurationTestUtil;
import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.AppException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.dbmgr.service.impl.RemoteDBManager;
import com.cisco.insight.webentities.RemoteDatabase;

import java.sql.Connection;
import java.sql.SQLException;

import junit.framework.Assert;
import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class RemoteDBManagerTest {

	private static RemoteDBManager dbManager;

	private static ApplicationContext ctx;

	private static Connection conn;

	private static IConfigService configService;

	/**
	 * Runs once before all tests; every test depends on these static beans.
	 */
	@BeforeClass
	public static void oneTimeSetUp() {
		ctx = ContextLoader.getContext();
		dbManager = ctx.getBean("remotDBMgr", RemoteDBManager.class);
		configService = (IConfigService) ctx.getBean("configMgr");
	}

	@AfterClass
	public static void oneTimeTearDown() {
		dbManager = null;
		configService = null;
		ctx = null;
		conn = null;
	}

	@Before
	public void setUp() throws Exception {

	}

	@After
	public void tearDown() throws Exception {

	}

	@Test
	public void testMysqlRemoteDBConnectionTest() throws AppException {
		RemoteDatabase remoteDatabase = null;
		try {
			remoteDatabase = ConfigurationTestUtil.createSCEDatabase("MYSQL SCE Database", configService);
			// Called between registration and the connection check, as DatabaseCopyTool also does;
			// its result is not used.
			configService.getSystemConfig(1);
			boolean isConnected = dbManager.testRemoteDBConnection(remoteDatabase);
			Assert.assertTrue(isConnected);
		}
		finally {
			// remoteDatabase stays null when registration throws, so cleanup runs only for a
			// record that was actually created.
			if(remoteDatabase != null) {
				ConfigurationTestUtil.deleteDatabse(remoteDatabase.getDatabaseID(), configService);
			}
		}
	}

	@Test
	public void testOracleRemoteDBConnectionTest() throws AppException {
		RemoteDatabase remoteDatabase = null;
		try {
			remoteDatabase = ConfigurationTestUtil.createOracleSCEDatabase("ORACLE SCE Database", configService);
			configService.getSystemConfig(1);
			boolean isConnected = dbManager.testRemoteDBConnection(remoteDatabase);
			Assert.assertTrue(isConnected);
		}
		finally {
			if(remoteDatabase != null) {
				ConfigurationTestUtil.deleteDatabse(remoteDatabase.getDatabaseID(), configService);
			}
		}
	}

	@Test
	public void testSybaseRemoteDBConnectionTest() throws AppException {
		RemoteDatabase remoteDatabase = null;
		try {
			remoteDatabase = ConfigurationTestUtil.createSybaseESCEDatabase("SYBASE SCE Database", configService);
			configService.getSystemConfig(1);
			boolean isConnected = dbManager.testRemoteDBConnection(remoteDatabase);
			Assert.assertTrue(isConnected);
		}
		finally {
			if(remoteDatabase != null) {
				ConfigurationTestUtil.deleteDatabse(remoteDatabase.getDatabaseID(), configService);
			}
		}
	}

	@Test
	public void testInvalidRemoteDBConnectionExceptionTest() {
		// A false result and a RemoteDBException both count as a pass. A failed assertFalse raises
		// an Error, not an Exception, so the catch below does not swallow it.
		try {
			RemoteDatabase remoteDatabase = new RemoteDatabase();
			remoteDatabase.setSchema("avocado_test");
			remoteDatabase.setDeviceFamily(2);
			remoteDatabase.setHost("172.16.108.131");
			remoteDatabase.setType(1);
			remoteDatabase.setVersion("3.7.0");
			remoteDatabase.setPort("3306");
			remoteDatabase.setUserName("root");
			remoteDatabase.setPassword("password");
			boolean isConnected = dbManager.testRemoteDBConnection(remoteDatabase);
			Assert.assertFalse(isConnected);
		}
		catch (Exception e) {
			if(e instanceof RemoteDBException) {
				Assert.assertTrue(true);
			}
			else {
				Assert.fail();
			}

		}
	}

	@Test
	public void testInvalidTypeOfRemoteDBConnectionExceptionTest() {
		try {
			RemoteDatabase remoteDatabase = new RemoteDatabase();
			remoteDatabase.setSchema("avocado_test");
			remoteDatabase.setDeviceFamily(2);
			remoteDatabase.setHost("172.16.108.131");
			// This test uses type 4 where the test above uses 1, and expects the manager to return
			// false or throw RemoteDBException.
			remoteDatabase.setType(4);
			remoteDatabase.setVersion("3.7.0");
			remoteDatabase.setPort("3306");
			remoteDatabase.setUserName("root");
			remoteDatabase.setPassword("password");
			boolean isConnected = dbManager.testRemoteDBConnection(remoteDatabase);
			Assert.assertFalse(isConnected);
		}
		catch (Exception e) {
			if(e instanceof RemoteDBException) {
				Assert.assertTrue(true);
			}
			else {
				Assert.fail();
			}

		}
	}

	@Test
	public void testJDBCConnectionTest() throws SQLException, AppException {
		Connection connection = null;
		RemoteDatabase remoteDatabase = null;
		try {
			remoteDatabase = ConfigurationTestUtil.createSCEDatabase("Test Database", configService);
			// The connection is fetched by the ID the helper stored, and it is closed before the
			// registration is deleted.
			connection = dbManager.getJDBCConnection(remoteDatabase.getDatabaseID());
			Assert.assertNotNull(connection);
		}
		finally {
			if(connection != null) {
				connection.close();
			}
			if(remoteDatabase != null) {
				ConfigurationTestUtil.deleteDatabse(remoteDatabase.getDatabaseID(), configService);
			}
		}
	}

	@Test
	public void testInvalidTypeOfRemoteDBJDBCConnectionTestTest() {
		RemoteDatabase remoteDatabase = new RemoteDatabase();
		Connection connection = null;
		try {
			remoteDatabase.setLabel("avocado_test");
			remoteDatabase.setSchema("avocado_test");
			remoteDatabase.setDeviceFamily(2);
			remoteDatabase.setHost("172.16.108.131");
			remoteDatabase.setType(4);
			remoteDatabase.setVersion("3.7.0");
			remoteDatabase.setPort("3306");
			remoteDatabase.setUserName("root");
			remoteDatabase.setPassword("password");
			// Unlike the other negative tests, this one saves the record first, so
			// getJDBCConnection receives the record's database ID; the finally block deletes it by
			// that same ID.
			configService.saveRemoteDBDetails(remoteDatabase);
			connection = dbManager.getJDBCConnection(remoteDatabase.getDatabaseID());
			Assert.assertNull(connection);
		}
		catch (Exception e) {
			if(e instanceof RemoteDBException) {
				Assert.assertTrue(true);
			}
			else {
				Assert.fail();
			}
		}
		finally {
			if(connection != null) {
				// A failure to close is ignored so that the registration is still deleted.
				try {
					connection.close();
				}
				catch (SQLException e) {
				}
			}
			if(remoteDatabase != null) {
				ConfigurationTestUtil.deleteDatabse(remoteDatabase.getDatabaseID(), configService);
			}
		}

	}

	/**
	 * The adapter lets JUnit 3 suites include these JUnit 4 tests.
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(RemoteDBManagerTest.class);
	}

}
