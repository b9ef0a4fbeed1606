/*
 * Checks that NetworkService resolves network id 2 to the name ASR_Network. The service bean comes
 * from the shared ContextLoader context; the static fields are filled once before the class's
 * tests run and cleared after them.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.networktopology.service.impl.NetworkService;

import java.sql.SQLException;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.springframework.context.ApplicationContext;

/**
 * Test class for method getNetworkName
 */
public class GetNetworkNameTest {

	private static ApplicationContext applicationContext;
	private static NetworkService networkService ;
	
	@BeforeClass
	public static void oneTimeSetUp() {
		applicationContext = ContextLoader.getContext();
		networkService = (NetworkService)applicationContext.getBean("networkService");
	}

	@AfterClass
	public static void oneTimeTearDown() throws SQLException {
		applicationContext=null;
		networkService = null;
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	/**
	 * Wraps this JUnit 4 class in a JUnit 3 Test so that suite-based runners can run it.
	 */
	public static Test suite() {
		return new JUnit4TestAdapter(GetNetworkNameTest.class);
	}

	@org.junit.Test
	public void testGetNetworkName() throws SQLException{
		try{
			String networkName = networkService.getNetworkName(2);
		    Assert.assertEquals("ASR_Network", networkName);
		}
		catch(NetworkNotFoundException e){
			// A NetworkNotFoundException for id 2 fails the test at once through this false
			// assertion.
			Assert.assertTrue(false);
			e.printStackTrace();
		}
				
	}
}
