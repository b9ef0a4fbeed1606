/*
 * Checks the remote database list that the network service returns for a network id. Each test
 * asserts that the first entry has type 1L. Two tests ask for network 1 and one asks for network
 * 0, so all of them depend on stored configuration for those ids. The service bean comes from the
 * shared context once per class and is cleared afterwards.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.RemoteDBConfigException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.webentities.RemoteDatabaseContainer;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class RemoteDatabasesListTest {

	private static ApplicationContext applicationContext;
	private static NetworkService networkService;

	public RemoteDatabasesListTest() {

	}


	@BeforeClass
	public static void oneTimeSetUp() {
		RemoteDatabasesListTest.applicationContext = ContextLoader.getContext();
		RemoteDatabasesListTest.networkService = (NetworkService) RemoteDatabasesListTest.applicationContext.getBean(
				"networkService");
	}


	@AfterClass
	public static void oneTimeTearDown() {
		RemoteDatabasesListTest.applicationContext = null;
		RemoteDatabasesListTest.networkService = null;
	}

	@Before
	public void setUp() throws Exception {

	}

	@After
	public void tearDown() throws Exception {

	}
	
	/**
	 * test testRemoteDatabasesList
	 * @throws NetworkNotFoundException
	 * @throws DeviceNotFoundException
	 * @throws RemoteDBConfigException
	 */
	@Test
	public void testRemoteDatabasesList() throws NetworkNotFoundException, DeviceNotFoundException,
			RemoteDBConfigException {
		// get(0) throws IndexOutOfBoundsException when the list is empty, so an empty result shows
		// up as a test error rather than as a failed assertion.
		RemoteDatabaseContainer remoteDatabaseContainer = networkService.getRemoteDatabases(1);

		Assert.assertEquals(1L, remoteDatabaseContainer.getRemoteDatabases().get(0).getType());
	}

	@Test
	public void testRemoteDatabases() throws NetworkNotFoundException,
			DeviceNotFoundException, RemoteDBConfigException {

		// this.networkService reads the same static field through the instance. The result is the
		// same as the unqualified access in the test above.
		final RemoteDatabaseContainer remoteDatabaseContainer = this.networkService.getRemoteDatabases(1);
		Assert.assertEquals(1L, remoteDatabaseContainer.getRemoteDatabases().get(0).getType());
	}

	@Test
	public void testRemoteDatabases_New() throws NetworkNotFoundException,
			DeviceNotFoundException, RemoteDBConfigException {

		// Network id 0 is expected to give the same first database type as network 1. If the
		// service rejects the id, one of the declared exceptions propagates and fails the test.
		final RemoteDatabaseContainer remoteDatabaseContainer = this.networkService.getRemoteDatabases(0);
		Assert.assertEquals(1L, remoteDatabaseContainer.getRemoteDatabases().get(0).getType());
	}

	/**
	 * Adapter so that a JUnit 3 style runner can run this class.
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(RemoteDatabasesListTest.class);
	}
}
