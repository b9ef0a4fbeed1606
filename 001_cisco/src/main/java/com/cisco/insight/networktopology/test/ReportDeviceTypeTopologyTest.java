/*
 * Checks the device type list that getReportDeviceTypeTopology returns. Two tests ask for a stored
 * network with both flags false or both true and compare the label of the first list entry. A
 * third test passes an id that should not exist and expects a NetworkNotFoundException. The
 * service bean comes from the shared context once per class.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.webentities.DeviceType;

import java.sql.SQLException;
import java.util.List;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.springframework.context.ApplicationContext;

public class ReportDeviceTypeTopologyTest
{
    private static ApplicationContext applicationContext;
    private static NetworkService networkService;
    
    public ReportDeviceTypeTopologyTest()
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
     * Adapter that exposes the class as a JUnit 3 suite.
     */
    public static Test suite()
    {
        return new JUnit4TestAdapter(ReportDeviceTypeTopologyTest.class);
    }
    
    @org.junit.Test
    public void testReportDeviceTypeTopologyTest_ASR() throws SQLException
    {
        try
        {
            // Network 1000415 with both flags false must put "Generic ASR1K" first. An empty list
            // throws IndexOutOfBoundsException, which the general catch turns into a failure.
            final List<DeviceType> deviceTypeList = networkService.getReportDeviceTypeTopology(1000415, false, false);
            Assert.assertEquals("Generic ASR1K", deviceTypeList.get(0).getLabel());
        }catch (final NetworkNotFoundException e) {
            Assert.assertTrue(false);
        }
        catch (final Exception e)
        {
            Assert.assertTrue(false);
        } 
    }
    
    @org.junit.Test
    public void testReportDeviceTypeTopologyTest_SCE() throws SQLException
    {
        try
        {
            // Network 1000470 with both flags true must put "Generic SCE" first. The order of the
            // returned list therefore matters to this check.
            final List<DeviceType> deviceTypeList = networkService.getReportDeviceTypeTopology(1000470,true,true);
            Assert.assertEquals("Generic SCE", deviceTypeList.get(0).getLabel());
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
    public void testNetworkNotFoundExcpetion() throws SQLException
    {
        try
        {
            // Id 1111111 is expected to be unknown, so returning normally reaches the failing
            // assertion on the next line. Only a NetworkNotFoundException lets the test pass.
            networkService.getReportDeviceTypeTopology(1111111,true,true);
            Assert.assertTrue(false);
        }catch (final NetworkNotFoundException e) {
            Assert.assertTrue(true);
            e.printStackTrace();
        }
        catch (final Exception e)
        {
            // Any other exception means the lookup failed in some other way, and the test fails.
            Assert.assertTrue(false);
            e.printStackTrace();
        } 
    }
}
