/*
 * Builds a Spring context from an XML file and checks that the network service returns at least
 * one package for the ids 1 and 1. The context and service are held in static fields set once
 * before the tests and cleared once after them.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.webentities.PackageContainer;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class CreatePackage {

	private static ApplicationContext applicationContext;
	private static NetworkService networkService;

	@BeforeClass
	public static void oneTimeSetUp() {
		// FileSystemXmlApplicationContext resolves this path against the working directory even
		// with the leading slash, so the test must be started from the module root.
		applicationContext = new FileSystemXmlApplicationContext(
				"/src/main/resources/conf/context.xml");
		networkService = (NetworkService) applicationContext
				.getBean("networkService");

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
	public void testCreatePackage() throws DeviceNotFoundException,
			PackageException {
		PackageContainer packageList = networkService.getPackages(1, 1);
		// The test passes only when the container's list holds at least one package; a null list
		// would throw and fail the test.
		if (packageList.getPackages().size() > 0) {
			Assert.assertTrue(true);
		} else {
			Assert.assertTrue(false);
		}
	}

	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(CreatePackage.class);
	}

}
