/*
 * Checks that a stored master device yields default package and zone entries. Each test loads
 * device 11112852 through the network service's device business object and copies its fields into
 * a Device marked as selected and master. It then asks the network service for packages or zones
 * with the fixed IDs 1000470 and 11112852 and compares the first entry's label with the expected
 * default name. The context and the service come from the shared ContextLoader once per class.
 * Nothing is created here, so both tests rely on data that already exists in the database.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.NoSinkServiceExistException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.SyncDeviceServiceException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.webentities.Device;

import java.sql.SQLException;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * Test Master Device is still exists in the network or not
 *
 */
public class TestMasterDevice {
	private static ApplicationContext applicationContext;
	private static NetworkService networkService;

	@BeforeClass
	public static void oneTimeSetUp() {
		applicationContext = ContextLoader.getContext();
		networkService = (NetworkService) applicationContext
				.getBean("networkService");
	}

	@AfterClass
	public static void oneTimeTearDown() throws SQLException {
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
	public void testMasterDevice_Package() throws DeviceNotFoundException, 
	SyncDeviceServiceException, ServiceTreeException, PackageException, 
	ZoneException, NetworkNotFoundException, NoSinkServiceExistException{
		Device device = new Device();
		// The test creates no device, so this ID must already exist in the configured database.
		DeviceDetails od=networkService.getDeviceBO().retrieveDevice(11112852);
        device.setColor(od.getColorCode());
		device.setDeviceID(od.getId());
		device.setDeviceIP(od.getIpAddress());
		device.setDeviceTypeID(od.getDeviceTypeID());
		device.setSelected(true);
		device.setMaster(true);
		device.setLabel(od.getHostname());
		// get(0) needs at least one package; an empty list throws IndexOutOfBoundsException, so
		// the test errors instead of failing the assertion.
		Assert.assertEquals(networkService.getPackages(1000470, 11112852).getPackages().get(0).getLabel(),"Default Package");
	}
	
	@Test
	public void testMasterDevice_Zone() throws DeviceNotFoundException, 
	SyncDeviceServiceException, ServiceTreeException, PackageException, 
	ZoneException, NetworkNotFoundException, NoSinkServiceExistException{
		Device device = new Device();
		DeviceDetails od=networkService.getDeviceBO().retrieveDevice(11112852);
        device.setColor(od.getColorCode());
		device.setDeviceID(od.getId());
		device.setDeviceIP(od.getIpAddress());
		device.setDeviceTypeID(od.getDeviceTypeID());
		device.setSelected(true);
		device.setMaster(true);
		device.setLabel(od.getHostname());
		// As with packages, an empty zone list makes get(0) throw instead of reaching the label
		// comparison.
		Assert.assertEquals(networkService.getZones(1000470, 11112852).getZones().get(0).getLabel(),"Default Zone");
	}

	/**
	 * This method returns a Test JUnitCore can use.
	 * 
	 * @func: suite
	 * @return: Test
	 */
	public static junit.framework.Test suite() {
		// Wraps the JUnit 4 class so that JUnit 3 style runners can execute it.
		return new JUnit4TestAdapter(TestMasterDevice.class);
	}
		
}
