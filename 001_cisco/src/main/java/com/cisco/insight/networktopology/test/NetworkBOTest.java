/*
 * Checks how the NetworkBO reached through NetworkService reacts to null or negative arguments,
 * both for creation and for each removal method. Unlike the sibling tests, it builds its own
 * Spring context from an XML file path in oneTimeSetUp. Every test has the same shape: it calls
 * the method, and in the catch it passes only if the exception has the expected type.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.networktopology.service.impl.NetworkService;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class NetworkBOTest {

	private static ApplicationContext applicationContext;
	private static NetworkService networkService;

	@BeforeClass
	public static void oneTimeSetUp() {
		// FileSystemXmlApplicationContext resolves this path against the JVM working directory
		// even though it starts with a slash, so the tests must be launched from the directory
		// that contains src.
		applicationContext = new FileSystemXmlApplicationContext("/src/main/resources/conf/context.xml");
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
	public void testCreateDeviceException() {
		try {
			// Expects IllegalArgumentException for a null argument. Any other exception type
			// asserts false, and a normal return leaves the test passing.
			networkService.getNetworkBO().createNetworkCMTSDetails(null);
		} catch (Exception e) {
			if (e instanceof IllegalArgumentException) {
				Assert.assertTrue(true);
			} else {
				Assert.assertTrue(false);
			}
		}
	}

	@Test
	public void testRemoveNetworkApplicationDetails() {
		try {
			// The removal tests for details, packages, report filters and zones expect
			// NullPointerException on null, while removeNetworkApplication expects
			// IllegalArgumentException for -1.
			networkService.getNetworkBO().removeNetworkApplicationDetails(null);
		} catch (Exception e) {
			if (e instanceof NullPointerException) {
				Assert.assertTrue(true);
			} else {
				Assert.assertTrue(false);
			}
		}
	}

	@Test
	public void testRemoveNetworkApplication() {
		try {
			networkService.getNetworkBO().removeNetworkApplication(-1);
		} catch (Exception e) {
			if (e instanceof IllegalArgumentException) {
				Assert.assertTrue(true);
			} else {
				Assert.assertTrue(false);
			}
		}
	}

    @Test
    public void testRemoveNetworkPackages() {
        try {
            networkService.getNetworkBO().removeNetworkPackages(null);
        } catch (Exception e) {
            if (e instanceof NullPointerException) {
                Assert.assertTrue(true);
            } else {
                Assert.assertTrue(false);
            }
        }
    }

    @Test
    public void testRemoveNetworkReportFilters() {
        try {
            networkService.getNetworkBO().removeNetworkReportFilters(null);
        } catch (Exception e) {
            if (e instanceof NullPointerException) {
                Assert.assertTrue(true);
            } else {
                Assert.assertTrue(false);
            }
        }
    }
	
    @Test
    public void testRemoveNetworkZones() {
        try {
            networkService.getNetworkBO().removeNetworkZones(null);
        } catch (Exception e) {
            if (e instanceof NullPointerException) {
                Assert.assertTrue(true);
            } else {
                Assert.assertTrue(false);
            }
        }
    }


    
	/**
	 * JUnit 3 suite adapter for this JUnit 4 class.
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(NetworkBOTest.class);
	}

}
