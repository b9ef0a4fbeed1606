/*
 * Exercises NetworkService.getNetworkApplicationTree with one pair of arguments expected to return
 * a tree rooted at ALL_APPLICATIONS. Two other pairs are expected to raise not-found exceptions.
 * The service is taken once per class from the shared ContextLoader context and held in a static
 * field that all three tests use.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.networktopology.exception.ApplicationTreeNotFoundException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.SeriesNodeContainer;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class NetworkApplicationTest {

    private static NetworkService networkService;
    private static ApplicationContext applicationContext;

    @BeforeClass
    public static void oneTimeSetUp() {
        applicationContext = ContextLoader.getContext();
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
    public void testNetworkApplicationTree() {
        try {
            // A failed assertEquals throws AssertionError, which is an Error and not an Exception,
            // so it escapes the catch below and fails the test directly; only Exception subclasses
            // thrown in this block reach Assert.fail.
            SeriesNodeContainer parentSeriesNodeContainer = networkService.getNetworkApplicationTree(1000416, 7);
            SeriesNode parentSeriesNode = parentSeriesNodeContainer.getApplications();
            Assert.assertEquals("ALL_APPLICATIONS", parentSeriesNode.getLabel());
        } catch (Exception exception) {
            Assert.fail();
        }
    }

    @Test
    public void testNetworkNotFoundTest() {
        try {
            // Passes if the first argument is rejected with NetworkNotFoundException; if the call
            // succeeds instead, the root label must still be ALL_APPLICATIONS.
            SeriesNodeContainer parentSeriesNodeContainer = networkService.getNetworkApplicationTree(111111111, 7);
            SeriesNode parentSeriesNode = parentSeriesNodeContainer.getApplications();
            Assert.assertEquals("ALL_APPLICATIONS", parentSeriesNode.getLabel());
        } catch (NetworkNotFoundException networkNotFoundException) {
            Assert.assertTrue(true);
        } catch (Exception exception) {
            exception.printStackTrace();
            Assert.fail();
        }
    }
    @Test
    public void testApplicationTreeNotFoundTest() {
        try {
            // Varies the second argument instead of the first and counts an
            // ApplicationTreeNotFoundException as a pass; any other Exception is printed and fails
            // the test.
            SeriesNodeContainer parentSeriesNodeContainer = networkService.getNetworkApplicationTree(0, 1000000);
            SeriesNode parentSeriesNode = parentSeriesNodeContainer.getApplications();
            Assert.assertEquals("ALL_APPLICATIONS", parentSeriesNode.getLabel());
        } catch (ApplicationTreeNotFoundException applicationTreeNotFoundException) {
            Assert.assertTrue(true);
        } catch (Exception exception) {
            exception.printStackTrace();
            Assert.fail();
        }
    }
   
    public static junit.framework.Test suite() {
        return new JUnit4TestAdapter(NetworkApplicationTest.class);
    }
}
