/*
 * Three tests of getReportCustomTypeTopology. Two call it with a network id and a pair of boolean
 * flags and check the label of the root node. The third passes an id expected not to exist and
 * requires a NetworkNotFoundException. The network service comes from the shared context once per
 * class.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.webentities.TopologyNode;

import java.sql.SQLException;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.springframework.context.ApplicationContext;

public class ReportCustomTypeTopologyTest
{
    private static ApplicationContext applicationContext;
    private static NetworkService networkService;
    
    public ReportCustomTypeTopologyTest()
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
     * JUnit 3 suite wrapper around this JUnit 4 class.
     */
    public static Test suite()
    {
        return new JUnit4TestAdapter(ReportCustomTypeTopologyTest.class);
    }
    
    @org.junit.Test
    public void testReportCustomTypeTopologyTest_ASR() throws SQLException
    {
        try
        {
            // Network 2 with both flags false is expected to give a root labelled "ASR_Network".
            final TopologyNode parentTopologyNode = networkService.getReportCustomTypeTopology(2,false,false);
            Assert.assertEquals("ASR_Network", parentTopologyNode.getLabel());
        }catch (final NetworkNotFoundException e) {
            Assert.assertTrue(false);
            e.printStackTrace();
        }
        catch (final Exception e)
        {
            Assert.assertTrue(false);
            e.printStackTrace();
        } 
    }
    
    @org.junit.Test
    public void testReportCustomTypeTopologyTest_SCE() throws SQLException
    {
        try
        {
            // Network 1 with both flags true is expected to give a root labelled "SCE_Network".
            final TopologyNode parentTopologyNode = networkService.getReportCustomTypeTopology(1,true,true);
            Assert.assertEquals("SCE_Network", parentTopologyNode.getLabel());
        }catch (final NetworkNotFoundException e) {
            Assert.assertTrue(false);
            e.printStackTrace();
        }
        catch (final Exception e)
        {
            Assert.assertTrue(false);
            e.printStackTrace();
        } 
    }
    
    
    @org.junit.Test
    public void testNetworkNotFoundEception() throws SQLException
    {
        try
        {
            // Id 11111 must not exist in the data. If the call returns normally, the next line
            // fails the test, and any exception other than NetworkNotFoundException fails it in
            // the last catch.
            networkService.getReportCustomTypeTopology(11111,true,true);
            Assert.assertTrue(false);
        }catch (final NetworkNotFoundException e) {
           Assert.assertTrue(true);
            e.printStackTrace();
        }
        catch (final Exception e)
        {
            Assert.assertTrue(false);
            e.printStackTrace();
        } 
    }
}
