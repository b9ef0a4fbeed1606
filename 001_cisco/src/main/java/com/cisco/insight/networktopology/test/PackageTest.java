/*
 * Integration tests that take shared Spring beans once per class and check package creation and
 * package listing for the master device of network 1. Both tests first ask the network service for
 * network 1. If that lookup throws, the exception is printed, network stays null and the rest of
 * the test body is skipped, so the test passes without checking anything. The static bean fields
 * are filled by the class-level setup before any test runs and are cleared after all tests finish.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.PackageDetails;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.dao.IServiceDAO;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.PackageException;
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
import org.springframework.dao.DataAccessException;

public class PackageTest {
	/**
	 * Static so that every test instance JUnit creates shares the beans fetched once in the
	 * class-level setup.
	 */
	private static IServiceDAO serviceDAOObj;
	private static IDeviceBO deviceBO;
	private static IConfigService configService;
	private static NetworkService networkService ;
    public PackageTest() {
		
	}

	

	@BeforeClass
	public static void oneTimeSetUp() {
		// Each bean is looked up by name and cast. A name missing from the context, or a bean of
		// another type, makes this method throw, and then every test in the class is reported as
		// failed.
		final ApplicationContext ctx = ContextLoader.getContext();
		PackageTest.serviceDAOObj = (IServiceDAO) ctx.getBean("serviceDAO");
		PackageTest.deviceBO = (IDeviceBO) ctx.getBean("deviceBO");
		PackageTest.configService = (IConfigService) ctx.getBean("configMgr");
		PackageTest.networkService = (NetworkService) ctx.getBean("networkService");
	}

	
	@AfterClass
	public static void oneTimeTearDown() {
		// Clearing the statics after the run stops the bean references from outliving this test
		// class.
		PackageTest.networkService = null;
		PackageTest.configService = null;
		PackageTest.deviceBO =null;
		PackageTest.serviceDAOObj = null;
	}
	
	@Before
	public void setUp() throws Exception {
		
	}
	
	@After
	public void tearDown() throws Exception {
		
	}

    /**
     * Builds the package list for the master device of network 1, passing the custom colors from
     * the config service and null as the third argument. The test passes when createPackageList
     * returns without a PackageException.
     */
    @Test
    public void testcreatePackage_unitTester() throws ConfigException, NetworkNotFoundException {
        DeviceDetails obj = null;
        NetworkDetails network = null;
        try {
            System.out.print("Network ID::"+1);
            network = PackageTest.networkService.getNetworkDetails(1);
        } catch (final NetworkNotFoundException e) {
            e.printStackTrace();
        }
        if(null!=network) {
            try {
                obj = PackageTest.deviceBO.retrieveDevice(network.getMasterDeviceID());
            } catch (final DeviceNotFoundException e) {
            	Assert.assertTrue(true);
            }
            try {
                System.out.println("testcreatePackage_unitTester() DeviceID::"+obj.getId());
                try {
                    // The custom colors are read inside the same try block, so a
                    // MissingConfigException from getCustomColors lands in the outer catch rather
                    // than the PackageException one.
                    PackageTest.serviceDAOObj.createPackageList(obj,PackageTest.configService.getCustomColors(), null);
                    Assert.assertTrue(true);
                }catch (final PackageException e) {
                    e.printStackTrace();
                    Assert.assertTrue(false);
                }
            } catch (final DataAccessException e) {
            	// assertTrue(false) throws an AssertionError at once, so the printStackTrace after
            	// it in these two catch blocks does not run.
            	Assert.assertTrue(false);
                e.printStackTrace();
            } catch (MissingConfigException e) {
            	Assert.assertTrue(false);
				e.printStackTrace();
			}
        }
    }
    
    @Test
    public void testGetPackageList_unitTester() throws NetworkNotFoundException {
        NetworkDetails network = null;
        try {
            System.out.print("Network ID::"+1);
            network = PackageTest.networkService.getNetworkDetails(1);
        } catch (final NetworkNotFoundException e) {
            e.printStackTrace();
        }
        if(null!=network) {
        	// The assertion needs at least one stored package for the master device, so this test
        	// depends on data already being in the store.
        	List<PackageDetails> list = serviceDAOObj.getPackageList(network.getMasterDeviceID());
        	System.out.println(list.toString());
        	Assert.assertTrue(list.size()>0);
        	
        }
    }


    /**
     * Wraps the JUnit 4 class so that a JUnit 3 style runner can run it as a suite.
     */
    public static junit.framework.Test suite() {
        return new JUnit4TestAdapter(PackageTest.class);
    }
}
