/*
 * Exercises the device and network business objects against an existing database, using fixed ids
 * that must already exist or, in the invalid cases, must not. Each bean is fetched once from a
 * Spring context built from an XML file on the file system, and all tests share those static
 * references. Most tests turn any exception into a failure, while the lookups for a missing
 * service accept either an exception or a null result. The last test discovers devices, removes
 * one CMTS, and creates then removes network-device rows, so it changes the database it runs
 * against.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.CMTSDevice;
import com.cisco.insight.entities.DeviceServiceTreeDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.NetworkDeviceDetails;
import com.cisco.insight.entities.NetworkServiceTreeDetails;
import com.cisco.insight.entities.PhysicalLink;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.bo.INetworkBO;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ServiceTreeNotFoundException;
import com.cisco.insight.networktopology.exception.SyncDeviceException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceListContainer;

import java.util.ArrayList;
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

public class DeviceBOImplTest {

	private static ApplicationContext applicationContext;
	
	private static IDeviceBO deviceBO;
	
	private static INetworkService networkService;
	
	private static IConfigService configService;
	
	private static INetworkBO networkBOImpl;
	
	@BeforeClass
	public static void oneTimeSetUp() {
		// FileSystemXmlApplicationContext reads this path relative to the working directory even
		// with the leading slash, so the tests must be run from the project root.
		applicationContext =  new FileSystemXmlApplicationContext(
	              "/src/main/resources/conf/context.xml");
		deviceBO = (IDeviceBO) applicationContext.getBean("deviceBO");
		networkBOImpl = (INetworkBO) applicationContext.getBean("networkBO");
		networkService = (INetworkService) applicationContext.getBean("networkService");
		
		configService = (IConfigService) applicationContext.getBean("configMgr");
		networkBOImpl = (INetworkBO) applicationContext.getBean("networkBO");
	}
	
	@AfterClass
	public static void oneTimeTearDown() {
		applicationContext = null;
		deviceBO = null;
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}
	
	@Test
	public void testRetrieveNetworkServiceDetails() throws DeviceNotFoundException, PackageException, ServiceTreeNotFoundException {
		int deviceServiceTreeMappingID = 1998;
		int serviceID = 0; 
		
		// Mapping 1998 with service 0 must resolve to a row in the target database, and a null
		// result fails the test.
		NetworkServiceTreeDetails networkServiceTreeDetails = deviceBO.retrieveNetworkServiceDetails(deviceServiceTreeMappingID, serviceID);
		Assert.assertNotNull(networkServiceTreeDetails);
	}
	
	@Test
	public void testRetrieveNetworkServiceDetails_Invalid() {
		int deviceServiceTreeMappingID = 1711;
		int serviceID = 111111; //not exists
		NetworkServiceTreeDetails networkServiceTreeDetails = null;
		// Passes whether the lookup throws ServiceTreeNotFoundException or returns null, because
		// the variable keeps its null value when the exception is thrown.
		try {
			networkServiceTreeDetails = deviceBO.retrieveNetworkServiceDetails(deviceServiceTreeMappingID, serviceID);
		} catch (ServiceTreeNotFoundException e) {
			Assert.assertTrue(true);
		}
		Assert.assertNull(networkServiceTreeDetails);
	}
	
	@Test
	public void testRemoveNetworkServiceTreeDetail() throws DeviceNotFoundException, PackageException, ServiceTreeNotFoundException {
		int deviceServiceTreeMappingID = 1998;
		int serviceID = 111111; //not exists
		// Any exception counts as a pass. A non-null result fails through assertNull, whose
		// AssertionError is not an Exception and so escapes the catch.
		try{
			NetworkServiceTreeDetails networkServiceTreeDetails = deviceBO.retrieveNetworkServiceDetails(deviceServiceTreeMappingID, serviceID);
			Assert.assertNull(networkServiceTreeDetails);				
		}catch(Exception e){
			Assert.assertTrue(true);
		}		
	}
	
	@Test
	public void testretrieveNetworks(){		
		try {			
			// Networks 2 and 6 must exist, and any exception from the lookup is turned into a
			// failure.
			int[] networkIDList = {2,6};
			List<NetworkDetails> networks = networkBOImpl.retrieveNetworks(networkIDList);			
			Assert.assertNotNull(networks);
		} catch (Exception e) {
			Assert.assertTrue(false);
		}
	}
	
	@Test
	public void testretrieveDeviceServiceMapping(){		
		try {			
			// Id 121241 must match an existing mapping. This test and the next ones only check for
			// a non-null result and fail on any exception.
			DeviceServiceTreeDetails networks = deviceBO.retrieveDeviceServiceMapping(121241);			
			Assert.assertNotNull(networks);
		} catch (Exception e) {
			Assert.assertTrue(false);
		}
	}
	
	@Test
	public void testretrieveNetworkDeviceDetails(){		
		try {			
			List<NetworkDeviceDetails> networks = deviceBO.retrieveNetworkDeviceDetails(1000365);			
			Assert.assertNotNull(networks);
		} catch (Exception e) {
			Assert.assertTrue(false);
		}
	}	
	
	@Test
	public void testgetPhysicalLink(){		
		try {			
			PhysicalLink networks = deviceBO.getPhysicalLink(1130);			
			Assert.assertNotNull(networks);
		} catch (Exception e) {
			Assert.assertTrue(false);
		}
	}	
	
	@Test
	public void testretrieveNetworkDeviceDetailsList(){		
		try {			
			List<Integer> list = new ArrayList<Integer>();	
			list.add(11111783);			
			// This overload takes a list of ids, and its result is only checked for null.
			Object networks = deviceBO.retrieveNetworkDeviceDetails(list);			
			Assert.assertNotNull(networks);
		} catch (Exception e) {
			Assert.assertTrue(false);
		}
	}	
	
	@Test
	public void testSomeCommanTest() throws DeviceNotFoundException, PackageException, ServiceTreeNotFoundException, SyncDeviceException, CMTSException, NetworkNotFoundException {
		// Discover devices, then remove the first CMTS of the first device
		DeviceListContainer deContainer = configService.deviceDiscover(3);
		List<CMTSDevice> list = deviceBO.getAllCMTSDevice(deContainer.getDevices().get(0).getDeviceID());
		CMTSDevice cmtsDevice = deviceBO.getCMTSDevice(list.get(0).getId());
		Assert.assertNotNull(cmtsDevice);
		// After removal the same id must no longer resolve, so getCMTSDevice is expected to return
		// null rather than throw.
		deviceBO.removeCMTS(list.get(0));
		cmtsDevice = deviceBO.getCMTSDevice(list.get(0).getId());
		Assert.assertNull(cmtsDevice);
		
		List<Device> deviceList = deContainer.getDevices();
		NetworkDeviceDetails networkDeviceDetail = null;
		List<NetworkDeviceDetails> networkDeviceDetailList = new ArrayList<NetworkDeviceDetails>();
		NetworkDetails networkDetails = networkService.getNetworkDetails(1);
		// Builds one detail row per discovered device, copying its color and id and assigning it
		// to network 1, the same network fetched above.
		for (Device device : deviceList) {
			networkDeviceDetail = new NetworkDeviceDetails();
			networkDeviceDetail.setColorCode(device.getColor());
			networkDeviceDetail.setDeviceID(device.getDeviceID());
			networkDeviceDetail.setNetworkID(1);
			
			networkDeviceDetailList.add(networkDeviceDetail);
		}
		// Retrieve non-existing and create new
		deviceBO.retrieveNetworkDeviceDetails(networkDetails.getId()).size();
		deviceBO.createNetworkDeviceDetails(networkDeviceDetailList);
		// after creation, retrieve and check whether there is any record
		networkDeviceDetailList = deviceBO.retrieveNetworkDeviceDetails(networkDetails.getId());
		Assert.assertTrue(networkDeviceDetailList.size() > 0);
		// The list read back includes any rows the network already had, so those are removed as
		// well, and the follow-up query must find none.
		deviceBO.removeNetworkDeviceDetails(networkDeviceDetailList);
		networkDeviceDetailList = deviceBO.retrieveNetworkDeviceDetails(networkDetails.getId());
		Assert.assertTrue(networkDeviceDetailList.size() == 0);
	}
	
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(DeviceBOImplTest.class);
	}
	
}
