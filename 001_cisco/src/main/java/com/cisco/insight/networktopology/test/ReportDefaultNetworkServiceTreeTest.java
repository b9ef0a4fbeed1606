/*
 * Checks that the default report service tree for network 1000470, requested with 2017 and true,
 * has a root labelled "Default Service". The service bean comes from the shared context once per
 * class and is released after the run.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.webentities.ServiceNode;

import java.sql.SQLException;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.springframework.context.ApplicationContext;

public class ReportDefaultNetworkServiceTreeTest
{
    private static ApplicationContext applicationContext;
    private static NetworkService networkService;
    
    public ReportDefaultNetworkServiceTreeTest()
    {

    }
    
    @BeforeClass
    public static void oneTimeSetUp()
    {
        applicationContext = ContextLoader.getContext();
        networkService = (NetworkService) applicationContext.getBean("networkService");
    }
    
    @AfterClass
    public static void oneTimeTearDown() throws SQLException
    {
        applicationContext = null;
        networkService = null;
    }

    @Before
    public void setUp() throws Exception
    {

    }
    
    @After
    public void tearDown() throws Exception
    {
        
    }
    
    
    /**
     * Lets JUnit 3 style runners run these JUnit 4 tests through the adapter.
     */
    public static Test suite()
    {
        return new JUnit4TestAdapter(ReportDefaultNetworkServiceTreeTest.class);
    }
    
    
    @org.junit.Test
    public void testReportDefaultNetworkServiceTreeTest() throws SQLException
    {
        try
        {
            // Any checked or runtime exception, a null root included, goes to the catch and fails
            // the test. A label mismatch throws an AssertionError, which passes by the catch
            // unchanged.
            final ServiceNode parentServiceNode = networkService.getReportDefaultNetworkServiceTree(1000470, 2017, true);
            Assert.assertEquals("Default Service", parentServiceNode.getLabel());
        }
        catch (final Exception e)
        {
            // The assertion throws before printStackTrace, so the trace is not printed.
            Assert.assertTrue(false);
            e.printStackTrace();
        } 
    }
}
