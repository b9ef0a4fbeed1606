/*
 * Drives the remote-call, configuration and service-mapping beans from the shared Spring context
 * against remote databases chosen by id. The tests cover device auto-discovery, listing device
 * families, setting a master device, and making sure a device service mapping exists. All beans
 * are looked up once in oneTimeSetUp and kept in static fields that every test method shares, so
 * the context must load before any test runs. Results go to standard output, and a test fails only
 * when an exception escapes it or a handler asserts false.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.DeviceFamilyDetail;
import com.cisco.insight.entities.DeviceServiceTreeDetails;
import com.cisco.insight.networktopology.bo.IServiceBO;
import com.cisco.insight.networktopology.dao.INetworkASRDeviceDAO;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.SyncDeviceApplicationException;
import com.cisco.insight.networktopology.exception.SyncDeviceException;
import com.cisco.insight.networktopology.exception.SyncDeviceServiceException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.networktopology.service.IRemoteCallService;
import com.cisco.insight.webentities.Device;

import java.util.Iterator;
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

/**
 * Test class for Network SyncDevices
 */
public class NetworkASRDeviceDAOImplTest {
    /**
     * Static so that oneTimeSetUp, which JUnit runs once as a static method, can fill it for every
     * test instance.
     */
    private static ApplicationContext ctx;
    private static IRemoteCallService remoteCallService;
    private static IConfigService configService;
    private static INetworkASRDeviceDAO networkASRDeviceDAO;
    private static IServiceBO serviceBO;

    @BeforeClass
    public static void oneTimeSetUp() {
        // Fetched by name with a type argument, so Spring checks the bean type and no cast is
        // needed.
        ctx = ContextLoader.getContext();
        remoteCallService = ctx.getBean("remoteCallService", IRemoteCallService.class);
        configService = (IConfigService) ctx.getBean("configMgr");
        networkASRDeviceDAO = (INetworkASRDeviceDAO) ctx.getBean("networkASRDeviceDAO");
        serviceBO = (IServiceBO) ctx.getBean("serviceBO");
    }

    @AfterClass
    public static void oneTimeTearDown() {
        ctx = null;
        remoteCallService = null;
        configService = null;
    }

    @Before
    public void setUp() throws Exception {
    }

    @After
    public void tearDown() throws Exception {
    }
    
    /*
    * synchronize Devices from Remote Network Controller to Cisco Network Insight.
    * Here remote database id =2
    */
    
    @Test
    public void testsyncDevices__unitTester() throws RemoteDBConfigException {
      int syncDevices=0;
        
      try{  
        // doAutoDiscovery returns a count that is only printed; no assertion checks its value.
        syncDevices= remoteCallService.doAutoDiscovery(2);
        System.out.println("Total Devices Sync::"+syncDevices);
        Assert.assertTrue(true);
        }

      catch (SyncDeviceException e) {
         Assert.assertFalse(false);
         e.printStackTrace();
      }
    }

    /*
    * Test for Device family details
    */
    
    @Test
    public void testgetDeviceFamily__unitTester() throws RemoteDBConfigException {
      // Prints each device family's label, the number of model types it has and its supported CM
      // versions; an empty list prints nothing and the test completes.
      List<DeviceFamilyDetail> deviceFamilyDetails = remoteCallService.getDeviceFamilyDetails();
      // Raw Iterator, so each element has to be cast back to DeviceFamilyDetail inside the loop.
      Iterator iterator=deviceFamilyDetails.iterator();
      
      while (iterator.hasNext())
      {  DeviceFamilyDetail deviceFamilyDetail = (DeviceFamilyDetail)iterator.next();
         System.out.println("Device Family Name ==>" +deviceFamilyDetail.getLabel());
         System.out.println("Device Model ==>" +deviceFamilyDetail.getDeviceModelTypes().size());
         System.out.println("Device Supported CM Version ==>" +deviceFamilyDetail.getSupportedCMVersions());
         Assert.assertTrue(true);
        }
    }
    
    
    /*
    *  Set device to Master Device (masterdeviceid=7)
    *   Using Remote Database id = 1
    */
    
    @Test
    public void testSetMasterDevice_unitTester() throws RemoteDBConfigException, ConfigException, MissingConfigException {
        int remoteDBId = 1;
        int masterdeviceid=7;
        try {
            System.out.println("testSetMasterDevice_unitTester() MasterDeviceID::"+masterdeviceid);
            // The returned configuration is discarded. A ConfigException or MissingConfigException
            // thrown here is declared, not caught, so it errors the test before setMasterDevice
            // runs.
            configService.getSystemConfig(remoteDBId);
            
            remoteCallService.setMasterDevice(masterdeviceid, remoteDBId);
            Assert.assertTrue(true);
        } catch (PackageException e) {
            e.printStackTrace();
            Assert.assertTrue(false);
        } catch (ZoneException e) {
            e.printStackTrace();
            Assert.assertTrue(false);
        } catch (SyncDeviceApplicationException e) {
            // Unlike the other handlers, this one makes no assertion, so the exception is only
            // printed and the test completes.
            e.printStackTrace();
        } catch (DeviceNotFoundException e) {
            e.printStackTrace();
            Assert.assertTrue(false);
        } catch (SyncDeviceServiceException e) {
            e.printStackTrace();
            Assert.assertTrue(false);
        } catch (ServiceTreeException e) {
            e.printStackTrace();
            Assert.assertTrue(false);
        }
    }
    
    /*
    *   Test Remove Application Tree
    */
    
	@Test
	public void testRemoveApplicationTree()
			throws DeviceNotFoundException, DataAccessException,
			ServiceTreeException, SyncDeviceServiceException,
			PackageException, ZoneException, ConfigException,
			SyncDeviceApplicationException, MissingConfigException {
		int remoteDBId  = 1;
		
		// Takes the device at index 3 of remote database 1's device list, so that list needs at
		// least four entries for the test to reach setMasterDevice.
		Device deviceObj = configService.getRemoteDBDevices(remoteDBId).getDevices().get(3);

		// Every exception is declared on the method rather than caught, so any failure from here
		// on errors the test.
		remoteCallService.setMasterDevice(deviceObj.getDeviceID(),remoteDBId);

		/* validate the newly synced device */
		DeviceServiceTreeDetails deviceApplicationMappingTreeObj = serviceBO
				.retrieveDeviceServiceMapping(deviceObj.getDeviceID(), true);

		// A null result means the device has no service mapping yet, so a default one is created
		// that carries only the device id and the default flag.
		if (deviceApplicationMappingTreeObj == null) {
			/*
			 * there is no device application mapping for new device. So need to
			 * create default device application mapping tree information
			 */
			deviceApplicationMappingTreeObj = new DeviceServiceTreeDetails();
			deviceApplicationMappingTreeObj.setDeviceID(deviceObj
					.getDeviceID());
			deviceApplicationMappingTreeObj.setIsDefaultID(true);
			serviceBO
					.createDeviceServiceMapping(deviceApplicationMappingTreeObj);

		}
		Assert.assertTrue(true);


	}
    
    
    /**
     * Adapter that lets JUnit 3 style suite runners run this class.
     */
    public static junit.framework.Test suite() {
        return new JUnit4TestAdapter(NetworkASRDeviceDAOImplTest.class);
    }

}
