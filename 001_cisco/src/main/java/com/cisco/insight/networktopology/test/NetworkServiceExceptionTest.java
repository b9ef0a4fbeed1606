/*
 * Negative-path tests that call NetworkService and the config BO with ids or arguments expected to
 * fail, then check the thrown type with instanceof. oneTimeSetUp loads the context once and keeps
 * both beans in statics shared by every test. Each test passes on the expected exception and fails
 * on any other exception type.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.bo.IConfigBO;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.service.impl.NetworkService;

import java.sql.SQLException;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class NetworkServiceExceptionTest {
	private static ApplicationContext applicationContext;
	private static IConfigBO remoteDatabaseBO;
	private static NetworkService networkService;

	@BeforeClass
	public static void oneTimeSetUp() {
		applicationContext = ContextLoader.getContext();
		networkService = (NetworkService) applicationContext
				.getBean("networkService");
		remoteDatabaseBO = (IConfigBO) applicationContext
				.getBean("configDBBOImpl");
	}

	@AfterClass
	public static void oneTimeTearDown() throws SQLException {
		applicationContext = null;
		networkService = null;
		remoteDatabaseBO = null;
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testNetworkNotFoundException() {
		try {
			// Assert.fail throws AssertionError, which catch (Exception) does not catch, so a call
			// that returns normally fails the test.
			networkService.getNetwork(9999999);
			Assert.fail();
		} catch (Exception e) {
			if (e instanceof NetworkNotFoundException) {
				Assert.assertTrue(true);
			} else {
				Assert.fail();
			}
		}

	}

	@Test
	public void testDeviceNotFoundException() {
		try {
			
			// Same pattern as above: device 9999999 must raise DeviceNotFoundException.
			networkService.getDeviceBO().retrieveDevice(9999999);
			Assert.fail();
			
		} catch (Exception e) {
			if (e instanceof DeviceNotFoundException) {
				Assert.assertTrue(true);
			} else {
				Assert.fail();
			}
		}

	}

	@Test
	public void testRemoteDatabaseNotFoundException() {
		try {
			// Remote database 112 is expected not to exist; a RemoteDBNotFoundException passes and
			// any other exception fails.
			remoteDatabaseBO.getRemoteDBDetails(112);
		} catch (Exception e) {
			if (e instanceof RemoteDBNotFoundException) {
				Assert.assertTrue(true);
			} else {
				Assert.fail();
			}
		}

	}

	@Test
	public void testPackageException() {
		try {
			// Package lookup with both arguments 0 is expected to throw PackageException.
			networkService.getPackages(0, 0);
		} catch (Exception e) {
			if (e instanceof PackageException) {
				Assert.assertTrue(true);
			} else {
				Assert.fail();
			}
		}

	}
	
	@Test
	public void testZoneException() {
		try {
			// Any exception from getZones(0, 0) other than PackageException fails this test.
			networkService.getZones(0, 0);
		} catch (Exception e) {
			if (e instanceof PackageException) {
				Assert.assertTrue(true);
			} else {
				Assert.fail();
			}
		}

	}
	/**
	 * Wraps the JUnit 4 class as a JUnit 3 suite.
	 */
	public static junit.framework.Test suite()
	{
	return new JUnit4TestAdapter(NetworkServiceExceptionTest.class);	

	
	}

}
