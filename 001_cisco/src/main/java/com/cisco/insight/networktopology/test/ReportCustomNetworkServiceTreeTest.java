/*
 * Checks that the custom report service tree for network 1, requested with the arguments 2017 and
 * true, has a root labelled "All_Applications". The service bean comes from the shared context
 * once per class and is cleared after the run.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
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

public class ReportCustomNetworkServiceTreeTest
{
    private static ApplicationContext applicationContext;
    private static NetworkService networkService;
    
    public ReportCustomNetworkServiceTreeTest()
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
     * Returns the class wrapped for JUnit 3 style suite runners.
     */
    public static Test suite()
    {
        return new JUnit4TestAdapter(ReportCustomNetworkServiceTreeTest.class);
    }
    
    
    @org.junit.Test
    public void testReportDefaultNetworkServiceTreeTest() throws SQLException
    {
        try
        {
            // A wrong label makes assertEquals throw an AssertionError. That is an Error, not an
            // Exception, so neither catch below handles it and it reports the real mismatch.
            final ServiceNode parentServiceNode = networkService.getReportCustomServiceTree(1, 2017, true);
            Assert.assertEquals("All_Applications", parentServiceNode.getLabel());
        }catch (final NetworkNotFoundException e) {
            // Both catch branches fail the test, and printStackTrace never runs because the
            // assertion before it throws first.
            Assert.assertTrue(false);
            e.printStackTrace();
        }
        catch (final Exception e)
        {
            Assert.assertTrue(false);
            e.printStackTrace();
        } 
    }
}
