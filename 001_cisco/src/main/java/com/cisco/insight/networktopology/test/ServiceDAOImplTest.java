/*
 * Integration tests that call the service DAO and service BO directly against data already in the
 * configured database, plus one test that first drives discovery through the remote call service.
 * All beans come from the shared context in the @BeforeClass method and sit in static fields used
 * by every test. Most tests fetch a network or device by a fixed id, then query services,
 * interfaces, packages, zones or VRFs for it and assert on null or on list size. Their outcome
 * therefore depends on those ids existing with the expected rows.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.DeviceModelType;
import com.cisco.insight.entities.DeviceServiceTreeDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.NetworkDeviceServiceTreeMapping;
import com.cisco.insight.entities.PackageDetails;
import com.cisco.insight.entities.VRFDetails;
import com.cisco.insight.entities.ZoneDetails;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.bo.IServiceBO;
import com.cisco.insight.networktopology.common.NetworkUtil;
import com.cisco.insight.networktopology.dao.IServiceDAO;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.SyncDeviceApplicationException;
import com.cisco.insight.networktopology.exception.SyncDeviceException;
import com.cisco.insight.networktopology.exception.SyncDeviceServiceException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.networktopology.service.IRemoteCallService;
import com.cisco.insight.networktopology.service.impl.NetworkService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * JUnit test cases for ServiceDAO layer and its methods.
 * 
 */
public class ServiceDAOImplTest {
	private static ApplicationContext ctx;
	private static IServiceDAO serviceDAO;
	private static NetworkService networkService;
	private static IDeviceBO deviceBO;
	private static IRemoteCallService remoteCallService;
	private static IConfigService configService;
	private static IServiceBO serviceBo;
	int NETWORKID = 1;

	/**
	 * Create a new ApplicationContext and ServiceDAO.
	 */

	@BeforeClass
	public static void oneTimeSetUp() {
		// The typed getBean calls fail at lookup if the bean is not of the requested interface,
		// while the name-only lookups are cast and would fail with ClassCastException.
		ctx = ContextLoader.getContext();
		serviceDAO = ctx.getBean("serviceDAO", IServiceDAO.class);
		serviceBo = ctx.getBean("serviceBO", IServiceBO.class);
		networkService = (NetworkService) ctx.getBean("networkService");
		deviceBO = (IDeviceBO) ctx.getBean("deviceBO");
		remoteCallService = ctx.getBean(
				"remoteCallService", IRemoteCallService.class);
		configService = (IConfigService) ctx.getBean("configMgr");
	}

	/**
	 * Reset the ApplicationContext, serviceDAO, networkService and deviceBO.
	 */
	@AfterClass
	public static void oneTimeTearDown() {
		ctx = null;
		serviceDAO = null;
		networkService = null;
		deviceBO = null;

	}

	/**
	 * No setUp for each test case.
	 * 
	 * @throws Exception
	 */

	@Before
	public void setUp() throws Exception {
	}

	/**
	 * No tearDown for each test case.
	 * 
	 * @throws Exception
	 */

	@After
	public void tearDown() throws Exception {
	}

	/**
	 * Test Case for testing method 'getDeviceServiceMapping'. Its response
	 * should not be null.
	 * 
	 * 
	 * @throws NetworkNotFoundException
	 */

	@Test
	public void testDeviceServiceMapping() throws NetworkNotFoundException {
		// Stays null when the lookup throws; the exception is printed and the test then ends
		// without asserting anything.
		NetworkDetails network = null;
		try {
			System.out.print("Network ID::1");
			network = networkService.getNetworkDetails(1000416);
		} catch (NetworkNotFoundException e) {
			e.printStackTrace();
		}
		if (network != null) {

			// The mapping is looked up for the network's master device; a null result fails the
			// assertion.
			DeviceServiceTreeDetails obj = serviceDAO
					.getDeviceServiceMapping(
							network.getMasterDeviceID(), true);
			Assert.assertNotNull(obj);
			System.out.println("Obj==>" + obj.getId());

		}

	}

	/**
	 * Test Case for testing method 'getTempDefaultServiceTree'. Its response
	 * should be 0 services.
	 * 
	 * 
	 * @throws NetworkNotFoundException
	 */
	@Test
	public void testDefaultServiceTree_Invalid() throws NetworkNotFoundException {
		NetworkDetails network = null;
		try {
			System.out.print("Network ID::1");
			network = networkService.getNetworkDetails(1000416);
		} catch (NetworkNotFoundException e) {
			e.printStackTrace();
		}
		// Uses the same network id as the mapping test, but here the default service tree of its
		// master device is expected to be empty; testDefaultServiceTree uses network 1 and expects
		// rows.
		if (network != null) {
			// Network found with given ID, now get a master device
			try {
				// The master device id resolves to a device whose IP address and remote database
				// id key the service tree query.
				DeviceDetails obj = deviceBO.retrieveDevice(network
						.getMasterDeviceID());
				try {
					List<Object[]> serviceTree = serviceDAO
							.getTempDefaultServiceTree(obj.getIpAddress(),
									obj.getRemoteDBID());
					System.out.println("Selected Device::"
							+ network.getMasterDeviceID());
					System.out.println("Total Services Found::"
							+ serviceTree.size());
					// Passes only for exactly zero rows.
					Assert.assertTrue((serviceTree.size() == 0));
				} catch (ServiceTreeException e) {
					e.printStackTrace();
					Assert.assertTrue(false);
				}
			} catch (DeviceNotFoundException e) {
				e.printStackTrace();
				Assert.assertTrue(false);
			}

		}

	}

	/**
	 * Test Case for testing method 'getTempDefaultServiceTree'. Its response
	 * should be at least one service.
	 * 
	 * 
	 * @throws NetworkNotFoundException
	 */

	@Test
	public void testDefaultServiceTree() throws NetworkNotFoundException {
		NetworkDetails network = null;
		try {
			System.out.print("Network ID::1");
			network = networkService.getNetworkDetails(1);

		} catch (NetworkNotFoundException e) {
			e.printStackTrace();
		}

		if (network != null) {
			// Network found with given ID, now get a master device
			try {
				DeviceDetails obj = deviceBO.retrieveDevice(network
						.getMasterDeviceID());
				try {
					List<Object[]> serviceTree = serviceDAO
							.getTempDefaultServiceTree(obj.getIpAddress(),
									obj.getRemoteDBID());
					System.out.println("Selected Device::"
							+ network.getMasterDeviceID());
					System.out.println("Total Services Found::"
							+ serviceTree.size());
					// Passes for one or more rows.
					Assert.assertTrue((serviceTree.size() > 0));
				} catch (ServiceTreeException e) {
					e.printStackTrace();
					Assert.assertTrue(false);
				}
			} catch (DeviceNotFoundException e) {
				e.printStackTrace();
				Assert.assertTrue(false);
			}

		}

	}

	/**
	 * Test Case for testing method 'getDeviceType'. Its response should not be
	 * null.
	 * 
	 * @throws RemoteDBConfigException
	 * 
	 */
	@Test
	public void testgetDeviceModels__unitTester() throws RemoteDBConfigException {

		List<DeviceModelType> deviceFamilyDetails = serviceBo
				.getDeviceType();
		// A null list fails, while an empty list passes without reaching any assertion; each
		// element is printed before a no-op assertion.
		if (deviceFamilyDetails == null) {
			Assert.assertTrue(false);
		} else {
			Iterator iterator = deviceFamilyDetails.iterator();
			while (iterator.hasNext()) {
				DeviceModelType deviceModelType = (DeviceModelType) iterator
						.next();
				System.out.println("Model Number ==>"
						+ deviceModelType.getModelNo());
				System.out.println("Device  Family Type ==>"
						+ deviceModelType.getDeviceFamily());
				Assert.assertTrue(true);
			}
		}
	}

	/**
	 * Test Case for testing method 'getMasterDevices'. Its response should be
	 * greater then 0.
	 * 
	 * @throws RemoteDBConfigException
	 * 
	 */

	@Test
	public void testGetMasterDevice__unitTester() throws RemoteDBConfigException {

		ArrayList<Integer> list = serviceDAO.getMasterDevices(1);
		// Passes when network 1 has at least one master device; a null list would throw
		// NullPointerException instead of failing the assertion.
		Assert.assertEquals(true, list.size() > 0);

	}

	/**
	 * Test Case for testing method 'getDeviceInterfaces'. Its response should
	 * be greater then 0.
	 * 
	 * @throws RemoteDBConfigException
	 * 
	 */
	@Test
	public void testGetDeviceInterface__unitTester()
			throws RemoteDBConfigException {

		// This query is expected to return rows for these arguments, while the next test expects
		// none for its arguments.
		List<DeviceInterfaceDetails> list = serviceDAO
				.getDeviceInterfaces(7, 1000416, false);

		Assert.assertEquals(true, list.size() > 0);
	}

	/**
	 * Test Case for testing method 'getDeviceInterfaces'. Its response should
	 * be 0.
	 * 
	 * @throws RemoteDBConfigException
	 * 
	 */
	@Test
	public void testGetDeviceInterface_Invalid__unitTester()
			throws RemoteDBConfigException {

		List<DeviceInterfaceDetails> list = serviceDAO.getDeviceInterfaces(
				111111, 2, false);

		Assert.assertEquals(true, list.size() == 0);
	}

	/**
	 * Wraps the JUnit 4 class so runners that expect a static JUnit 3 style suite() method can run
	 * it.
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(ServiceDAOImplTest.class);
	}

	/**
	 * Test Case for testing the package and zone lists of a master device and
	 * method 'getDeviceType'.
	 * 
	 * @throws RemoteDBConfigException
	 * 
	 */

	@Test
	public void testPacakge_Zone_unitTester() throws RemoteDBConfigException,
			ConfigException, SyncDeviceApplicationException,
			MissingConfigException {
		try {

			// System config 1 is loaded before any device call; its return value is not kept.
			configService.getSystemConfig(1);
			List<DeviceDetails> devices = deviceBO
					.retrieveDevices(1);
			for (Iterator<DeviceDetails> iterator = devices.iterator(); iterator
					.hasNext();) {
				DeviceDetails object = iterator.next();

			}

			// Discovery runs for network 1, and the devices are read again afterwards so the list
			// reflects what discovery found.
			remoteCallService.doAutoDiscovery(1);
			// Retrieve all devices again
			devices = deviceBO.retrieveDevices(1);
			Assert.assertNotNull(devices);
			// get(0) throws IndexOutOfBoundsException on an empty list, and no catch block below
			// handles it, so the test ends in error. The first device is made master with argument
			// 2 before its packages and zones are read.
			remoteCallService.setMasterDevice(devices.get(0).getId(), 2);
			List<PackageDetails> packageList = serviceDAO.getPackageList(devices
					.get(0).getId());
			Assert.assertNotNull(packageList);
			// Packages are read, removed, then read again, and zones follow the same sequence;
			// only the first reads are asserted non-null.
			serviceDAO.removePackages(devices.get(0).getId());
			packageList = serviceDAO.getPackageList(devices.get(0).getId());

			List<ZoneDetails> zoneList = serviceDAO.getZoneList(devices.get(0)
					.getId());
			Assert.assertNotNull(zoneList);
			serviceDAO.removeZones(devices.get(0).getId());
			zoneList = serviceDAO.getZoneList(devices.get(0).getId());
			DeviceModelType deviceModelType = serviceDAO
					.getDeviceType("Generic ASR1K");
			// The model name must map to device family 2.
			Assert.assertEquals(2, deviceModelType.getDeviceFamily());

		} catch (SyncDeviceException e) {

			Assert.assertTrue(false);
		} catch (DeviceNotFoundException e) {

			Assert.assertTrue(false);
		} catch (SyncDeviceServiceException e) {

			Assert.assertTrue(false);
		} catch (ServiceTreeException e) {

			Assert.assertTrue(false);
		} catch (PackageException e) {

			Assert.assertTrue(false);
		} catch (ZoneException e) {

			Assert.assertTrue(false);
		}
	}

	/**
	 * Test Case for testing method 'retrieveNetworkDeviceServiceMapping'. Its
	 * response should not be null.
	 * 
	 * @throws NetworkNotFoundException
	 * 
	 * 
	 * 
	 */
	@Test
	public void testRetrieveNetworkDeviceServiceMapping_unitTester()
			throws NetworkNotFoundException {

		try {
			// The returned device list is not used; only the mapping fetched next is asserted.
			deviceBO.retrieveDevices(1111354);
			NetworkDeviceServiceTreeMapping obj = serviceBo
					.retrieveNetworkDeviceServiceMapping(11112945, true);
			// A null mapping fails, and a ServiceTreeException also fails.
			Assert.assertNotNull(obj);
		} catch (ServiceTreeException e) {
			Assert.assertTrue(false);
		}

	}

	/**
	 * Test Case for testing method 'getDeviceInterfacesMap'. Its response
	 * should be non-zero result.
	 * 
	 * 
	 * 
	 */

	@Test
	public void testgetDeviceInterfacesMap() {
		List<DeviceDetails> deviceDetailsList = networkService
				.getDevicesDetail(1111113);
		// The network's device list is reduced to an array of ids, which the DAO uses to build a
		// map keyed by string.
		int[] deviceIds = NetworkUtil.getDeviceIds(deviceDetailsList);
		Map<String, DeviceInterfaceDetails> list = serviceDAO
				.getDeviceInterfacesMap(deviceIds);
		// Fails on a null map as well as on an empty one.
		Assert.assertTrue(list != null && list.size() > 0);
	}

	/**
	 * Test Case for testing method 'getReportWizardVRFDetails'. Prints the VRF
	 * details found.
	 * 
	 * 
	 * 
	 */
	@Test
	public void testReportWizardVRFMap() {
		List<DeviceDetails> deviceDetailsList = networkService
				.getDevicesDetail(1111121);
		int[] deviceIds = NetworkUtil.getDeviceIds(deviceDetailsList);

		// Three VRF names are queried across the network's devices.
		List<String> vrfIdsNameList = new ArrayList<String>();
		vrfIdsNameList.add("VRF-1001");
		vrfIdsNameList.add("VRF-1002");
		vrfIdsNameList.add("VRF-1003");

		Map<String, List<VRFDetails>> map = serviceDAO
				.getReportWizardVRFDetails(vrfIdsNameList, deviceIds);
		// Each list in the map is printed element by element; nothing is asserted, so the test
		// passes unless a call throws.
		Collection<List<VRFDetails>> col = map.values();
		Iterator iterator = col.iterator();
		while (iterator.hasNext()) {
			List<VRFDetails> list = (List<VRFDetails>) iterator.next();
			Iterator iterator2 = list.iterator();
			while (iterator2.hasNext()) {
				VRFDetails vrfDetails = (VRFDetails) iterator2.next();
				System.out.println("VRF Details " + vrfDetails.toString());
			}
		}

	}

}
