package com.cisco.insight.networktopology.test;

import com.cisco.insight.networktopology.exception.SubscriberManagerConnectionException;
import com.cisco.insight.networktopology.service.impl.NetworkService;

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
 * Calls isSubscriberManagerConnected with a literal address and compares the returned status code
 * with a fixed expected value.
 */
public class SubscriberManagerTest {

	private static ApplicationContext applicationContext;
	private static NetworkService networkService;

	/**
	 * This method is runs once before the execution of any test
	 * 
	 * @func: oneTimeSetUp
	 * 
	 */
	@BeforeClass
	public static void oneTimeSetUp() {
		// The path is resolved as a file-system path, so the test depends on where it is launched
		// from.
		applicationContext = new FileSystemXmlApplicationContext("/src/main/resources/conf/context.xml");
		networkService =  (NetworkService)applicationContext.getBean("networkService");	   
	      
	}
	
	/**
	 * This method is runs once after the execution of all tests
	 * 
	 * @func: oneTimeTearDown
	 * 
	 */
	@AfterClass
	public static void oneTimeTearDown() {
		applicationContext = null;
		networkService = null;
	
	}


	/**
	 * This method runs before each test
	 * 
	 * @func: setUp
	 * @throws Exception
	 * 
	 */
	@Before
	public void setUp() throws Exception {
	}

	/**
	 * This method runs after each test
	 * 
	 * @func: tearDown
	 * @throws Exception
	 * 
	 */
	@After
	public void tearDown() throws Exception {
	}
	
	@Test
	public void testSubscriberManager() throws SubscriberManagerConnectionException{
		// The check is on the numeric code returned, not on an exception, for a well-formed
		// address.
		int returnCode= networkService.isSubscriberManagerConnected("127.0.0.12");
		Assert.assertEquals(1537,returnCode);
	}
	
	@Test
	public void testSubscriberManagerInvalidHost() throws SubscriberManagerConnectionException{
		// The host string cannot be parsed as an IPv4 address, and a different return code is
		// expected for it.
		int returnCode= networkService.isSubscriberManagerConnected("127.0.0.as");
		Assert.assertEquals(1902,returnCode);
	}
	
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(SubscriberManagerTest.class);
	}
}
