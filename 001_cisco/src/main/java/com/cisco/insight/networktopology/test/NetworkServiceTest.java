/*
 * Exercises NetworkService bean methods against a Spring context built from an XML file, so every
 * result depends on the data that context's beans reach. The context and service are created once
 * in the class setup, shared as static fields by all tests, and cleared after the last one; the
 * per-test hooks do nothing. Most tests call one service method with fixed ids and decide pass or
 * fail from the type of exception caught or from whether a returned list is non-empty.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.networktopology.exception.DeviceDeleteException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.DeviceUpdateException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.networktopology.service.impl.NetworkService;

import java.util.List;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * This is the test class for NetworkService methods
 */

public class NetworkServiceTest {
	private static ApplicationContext applicationContext;
	private static NetworkService networkService;

	@BeforeClass
	public static void oneTimeSetUp() {
		// Spring resolves this path relative to the JVM working directory even with the leading
		// slash, so the tests must be started from the module root.
		applicationContext = new FileSystemXmlApplicationContext(
				"/src/main/resources/conf/context.xml");
		// The bean is cast to the concrete NetworkService class, so setup fails with a
		// ClassCastException if "networkService" is wired to another type.
		networkService = (NetworkService) applicationContext
				.getBean("networkService");
	}

	@AfterClass
	public static void oneTimeTearDown() {
		// cleanup code
		applicationContext = null;
		// Clears the shared references once every test in the class has run.
		networkService = null;
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testNetworkServiceList() throws DeviceNotFoundException,
			PackageException {

		try {
			// Passes when the call returns without a SyncInterfaceException; the declared
			// DeviceNotFoundException or PackageException would propagate and end the test as an
			// error.
			networkService.isNetworkDeviceSyncRunning(2);

			Assert.assertTrue(true);
		} catch (SyncInterfaceException e) {
			Assert.assertTrue(false);
		}

	}

	@Test
	public void testISNetworkSyncWorking() {

		// Network id 2: the test passes only if at least one network comes back, and a null list
		// would throw NullPointerException at the size check.
		List<NetworkDetails> networkDetailsList = networkService
				.getRemoteDBNetwork(2);

		if (networkDetailsList.size() > 0) {
			Assert.assertTrue(true);
		} else {
			Assert.assertTrue(false);
		}

	}

	@Test
	public void testMasterDeviceNetwork() {

		// Same non-empty check as above, for master device id 7.
		List<NetworkDetails> networkDetailsList = networkService
				.getMasterDeviceNetwork(7);

		if (networkDetailsList.size() > 0) {
			Assert.assertTrue(true);
		} else {
			Assert.assertTrue(false);
		}

	}

	@Test
	public void testSyncInterfaceException() {

		try {
			// The assertions sit only in the catch block, so a call that returns normally also
			// passes; a thrown exception passes only if it is a SyncInterfaceException.
			networkService.isNetworkDeviceSyncRunning(2);

		} catch (Exception e) {
			if (e instanceof SyncInterfaceException) {

				Assert.assertTrue(true);
			} else {
				Assert.assertTrue(false);
			}
		}

	}

	@Test
	public void testDeviceDeleteException() {

		try {
			DeviceDetails deviceDetails = new DeviceDetails();
			// Only the id is set on the device, so every other field keeps the DeviceDetails
			// default.
			deviceDetails.setId(20);
			networkService.deleteDevice(deviceDetails);
		} catch (Exception e) {
			if (e instanceof DeviceDeleteException) {

				Assert.assertTrue(true);
			} else {

				Assert.assertTrue(false);
			}

		}

	}

	@Test
	public void testUpdateNetworkDetailsException() {
		try {
			// Id -1 with a name and description of "test"; passes if the call returns or throws
			// NetworkNotFoundException.
			networkService.updateNetworkDetails(-1, "test", "test");
		} catch (Exception e) {
			if (e instanceof NetworkNotFoundException) {

				Assert.assertTrue(true);
			} else {

				Assert.assertTrue(false);
			}

		}
	}

	@Test
	public void testUpdateNetworkDetails() {
		try {
			// Same id -1 as above, but here any escaping exception fails the test.
			networkService.updateNetworkDetails(-1, "ASR_Network",
					"ASR Network");
			Assert.assertTrue(true);
		} catch (Exception e) {
			Assert.assertTrue(false);
		}
	}

	@Test
	public void testUpdateDeviceException() {

		try {
			DeviceDetails deviceDetails = new DeviceDetails();
			deviceDetails.setId(20);
			networkService.updateDevice(deviceDetails);
		} catch (Exception e) {
			if (e instanceof DeviceUpdateException) {

				Assert.assertTrue(true);
			} else {

				Assert.assertTrue(false);
			}

		}

	}

	@Test
	public void testCreateNetworkException() {

		try {
			// Passes if the call returns or throws IllegalArgumentException for the null argument.
			networkService.createNetwork(null);
		} catch (Exception e) {
			if (e instanceof IllegalArgumentException) {

				Assert.assertTrue(true);
			} else {

				Assert.assertTrue(false);
			}
		}

	}

	/**
	 * Wraps this JUnit 4 class for the JUnit 3 style NetworkTestSuite.
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(NetworkServiceTest.class);
	}

}
