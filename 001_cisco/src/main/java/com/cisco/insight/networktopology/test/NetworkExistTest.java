package com.cisco.insight.networktopology.test;

import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.networktopology.service.impl.NetworkService;

import java.sql.SQLException;

import junit.framework.Assert;
import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * @description Test class for checking whether the existence of the Network
 */
public class NetworkExistTest {

	/**
	 * Filled once before the tests run and cleared after they finish.
	 */
	private static NetworkService networkService;

	@BeforeClass
	public static void oneTimeSetUp() {
		// Unlike the other tests, this loads the context from a file path. Spring resolves it
		// against the working directory even with the leading slash, so the tests must run from
		// the project root.
		ApplicationContext ctx = new FileSystemXmlApplicationContext(
				"/src/main/resources/conf/context.xml");
		networkService = (NetworkService) ctx.getBean("networkService");
	}

	@AfterClass
	public static void oneTimeTearDown() throws SQLException {
		networkService = null;
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	/**
	 * Test Case for checking whether test Network is created or not. Whether a
	 * network is exists or not is checked by NetworkService method
	 */
	@Test
	public void testNetworkExist() {
		try {
			// Network 1 must exist. Its name is passed back to isNetworkExist, so a true result
			// shows the lookup by name finds the network read by id.
			boolean isExist = networkService.getNetworkBO().isNetworkExist(
					networkService.getNetworkBO().retrieveNetwork(1).getName());
			Assert.assertEquals(isExist, true);
		} catch (NetworkNotFoundException e) {
			e.printStackTrace();
			Assert.fail();
		}
	}

	/**
	 * Returning the JUnit4 test case.
	 * 
	 * @return suite of test cases
	 */
	@SuppressWarnings("deprecation")
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(NetworkExistTest.class);
	}
}
