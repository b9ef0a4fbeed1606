/*
 * Loads the shared Spring context once, fetches the network service and checks that the first
 * package returned for the ids 1 and 1 is labelled "Default Package". The context and service are
 * static so the one-time setup and teardown can set and clear them.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.webentities.PackageContainer;

import java.util.List;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class CustomPackageTest {
	private static ApplicationContext applicationContext;
	private static NetworkService networkService;

	@BeforeClass
	public static void oneTimeSetUp() {
		applicationContext =  ContextLoader.getContext();

		networkService = (NetworkService) applicationContext.getBean("networkService");

	}
	
	@AfterClass
	public static void oneTimeTearDown() {
		applicationContext = null;
		networkService = null;
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testPackage() throws PackageException, DeviceNotFoundException {
		
		PackageContainer packageContainer= networkService.getPackages(1,1);
		List<com.cisco.insight.webentities.Package> packageList =packageContainer.getPackages();
		// An empty package list makes get(0) throw an IndexOutOfBoundsException, so the test then
		// ends with an error instead of an assertion failure.
		Assert.assertEquals(packageList.get(0).getLabel(), "Default Package");
		
	}

	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(CustomPackageTest.class);
	}
}
