package com.cisco.insight.networktopology.test;

import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.DeviceServiceTreeDetails;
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
 * JUnit test cases for ServiceBO and its methods.
 * 
 */
public class ServiceBOTest {

	private static ApplicationContext applicationContext;
	private static NetworkService networkService;

	/**
	 * Create a new ApplicationContext and NetworkService.
	 */
	@BeforeClass
	public static void oneTimeSetUp() {
		// The context is loaded from a file-system path, so the tests depend on the working
		// directory of the run.
		applicationContext = new FileSystemXmlApplicationContext(
				"/src/main/resources/conf/context.xml");
		networkService = (NetworkService) applicationContext
				.getBean("networkService");
	}

	/**
	 * Reset the ApplicationContext and NetworkService.
	 */
	@AfterClass
	public static void oneTimeTearDown() {
		applicationContext = null;
		networkService = null;
	}

	/**
	 * No setUp for a new test case.
	 * 
	 * @throws Exception
	 */
	@Before
	public void setUp() throws Exception {

	}

	/**
	 * No tearDown for test case.
	 * 
	 * @throws Exception
	 */
	@After
	public void tearDown() throws Exception {
	}

	/**
	 * Test Case for Method createDeviceServiceMapping of ServiceBO. Its
	 * response should be an Exception.
	 */

	@Test
	public void testCreateDeviceServiceMappingException() {
		try {

			// The test passes only on IllegalArgumentException; a normal return or any other
			// exception fails it.
			networkService.getServiceBO().createDeviceServiceMapping(null);
			Assert.fail("Expected IllegalArgumentException");
		} catch (Exception e) {
			if (e instanceof IllegalArgumentException) {
				Assert.assertTrue(true);
			} else {
				Assert.assertTrue(false);
			}
		}
	}

	/**
	 * Test Case for Method createDeviceType of ServiceBO. Its response should
	 * be an Exception.
	 */

	@Test
	public void testCreateDeviceTypeException() {
		try {

			networkService.getServiceBO().createDeviceType(null);
			Assert.fail("Expected IllegalArgumentException");
		} catch (Exception e) {
			if (e instanceof IllegalArgumentException) {
				Assert.assertTrue(true);
			} else {
				Assert.assertTrue(false);
			}
		}
	}

	/**
	 * Test Case for Method removeDeviceServiceTreeMapping of ServiceBO. Its
	 * response should be an Exception.
	 */

	@Test
	public void testRemoveDeviceServiceTreeMappingException() {
		try {

			networkService.getServiceBO().removeDeviceServiceTreeMapping(null);
			Assert.fail("Expected IllegalArgumentException");
		} catch (Exception e) {
			if (e instanceof IllegalArgumentException) {
				Assert.assertTrue(true);
			} else {
				Assert.assertTrue(false);
			}
		}
	}

	/**
	 * Test Case for Method removeNetworkServiceTreeDetails of ServiceBO. Its
	 * response should be an Exception.
	 */

	@Test
	public void testRemoveNetworkServiceTreeDetailsExcpetion() {
		try {

			// An ID of -1 is used as invalid input; as above, a call that returns normally
			// fails.
			networkService.getServiceBO().removeNetworkServiceTreeDetails(-1);
			Assert.fail("Expected IllegalArgumentException");
		} catch (Exception e) {
			if (e instanceof IllegalArgumentException) {
				Assert.assertTrue(true);
			} else {
				Assert.assertTrue(false);
			}
		}
	}

	/**
	 * Test Case for Method removeServiceTreeDetails of ServiceBO. Its response
	 * should be an Exception.
	 */

	@Test
	public void testRemoveServiceTreeDetailsException() {
		try {

			networkService.getServiceBO().removeServiceTreeDetails(-1, -1);
			Assert.fail("Expected IllegalArgumentException");
		} catch (Exception e) {
			if (e instanceof IllegalArgumentException) {
				Assert.assertTrue(true);
			} else {
				Assert.assertTrue(false);
			}
		}
	}

	@Test
	public void testGetDeviceInterfaces() {
		try {

			// Arguments 7, 2 and false point at data that must already exist in the database; an
			// empty list or any exception fails the test.
			List<DeviceInterfaceDetails> networkDeviceInterfaces = networkService
					.getServiceBO().getDeviceInterfaces(7, 2, false);

			if (networkDeviceInterfaces.size() > 0) {
				Assert.assertTrue(true);
			} else {
				Assert.assertTrue(false);
			}

		} catch (Exception e) {
			Assert.assertTrue(false);

		}
	}

	/**
	 * Test Case for Method removeDeviceServiceTreeMapping of the ServiceBO.
	 */
	@Test
	public void testRemoveDeviceServiceTreeMapping() {
		try {
			// Only the device ID and default flag are set; the same object is then used to remove
			// the mapping it just created.
			DeviceServiceTreeDetails deviceServiceTreeDetails = new DeviceServiceTreeDetails();
			deviceServiceTreeDetails.setDeviceID(1);
			deviceServiceTreeDetails.setIsDefaultID(false);
			networkService.getServiceBO().createDeviceServiceMapping(
					deviceServiceTreeDetails);
			networkService.getServiceBO().removeDeviceServiceTreeMapping(
					deviceServiceTreeDetails);
			Assert.assertTrue(true);
		} catch (Exception e) {
			Assert.assertTrue(false);
		}
	}

	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(ServiceBOTest.class);
	}
}
