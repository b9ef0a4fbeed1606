/*
 * Checks network listing, device lookup and service tree helpers by calling NetworkService,
 * NetworkTopologyDAOImpl, ServiceBOImpl and a locally created NetworkUtil directly. The beans come
 * from the context returned by ContextLoader.getContext() and are fetched once into static fields
 * before any test runs. Most tests wrap one call in try/catch, fail on any exception and assert
 * only a non-null result; testNetwork compares a description string, and testGetAllNetworkDevices
 * only prints IP addresses.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceModelType;
import com.cisco.insight.entities.DeviceServiceTreeDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.networktopology.bo.impl.ServiceBOImpl;
import com.cisco.insight.networktopology.common.NetworkUtil;
import com.cisco.insight.networktopology.dao.impl.NetworkTopologyDAOImpl;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.webentities.Network;

import java.sql.SQLException;
import java.util.ArrayList;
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

/**
 * This is the test class for Network methods
 */

public class NetworkTest {
	private static ApplicationContext applicationContext;
	private static NetworkService networkService;
	private static IConfigService configService;
	private static NetworkTopologyDAOImpl networkTopologyDAO;
	private static ServiceBOImpl serviceBO;
	/**
	 * Created with new rather than taken from the context, so it receives no Spring wiring.
	 */
	private static NetworkUtil networkUtil = new NetworkUtil();

	@BeforeClass
	public static void oneTimeSetUp() {
		applicationContext = ContextLoader.getContext();
		networkService = (NetworkService) applicationContext.getBean("networkService");
		// Fetched under the bean name "configMgr" and held through the IConfigService interface.
		configService = (IConfigService) applicationContext.getBean("configMgr");
		networkTopologyDAO = (NetworkTopologyDAOImpl) applicationContext.getBean("networkTopologyDAO");
		serviceBO = (ServiceBOImpl) applicationContext.getBean("serviceBO");
	}

	@AfterClass
	public static void oneTimeTearDown() throws SQLException {
		// Only the context and service are cleared; the DAO, BO and config references stay set.
		applicationContext = null;
		networkService = null;
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	/**
	 * This method tests a network listing using the NetworkService Summary
	 * 
	 * @throws NetworkNotFoundException
	 */
	@Test
	public void testNetwork() throws NetworkNotFoundException {
		int[] networkIDList = { 2, 1 };
		// Ids 2 and 1 are passed in that order; the assertion reads only element 0 and expects the
		// description "ASR Network", so an empty list throws IndexOutOfBoundsException.
		List<Network> network = networkService.getNetworks(networkIDList);
		Assert.assertEquals("ASR Network", network.get(0)
				.getNetworkDescription());

	}

	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(NetworkTest.class);
	}

	@Test
	public void testGetAllNetworkDevices() throws SQLException {

		// Has no assertion: passes unless the DAO call throws, and a null list skips the loop.
		List<DeviceDetails> list = networkTopologyDAO.getAllNetworkDevices(1);
		if (list != null) {
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				// The raw Iterator returns Object, hence the cast back to DeviceDetails.
				DeviceDetails deviceDetails = (DeviceDetails) iterator.next();
				System.out.println("DeviceDetails IP Address :"
						+ deviceDetails.getIpAddress());
			}
		}
	}

	@Test
	public void testGetNetworkDetails() {
		try {
			// Looks the network up by name rather than by id.
			NetworkDetails object = networkTopologyDAO
					.getNetworkDetails("ASR_Network");
			Assert.assertNotNull(object);
		} catch (Exception e) {
			Assert.fail();
		}

	}

	@Test
	public void testgetMasterDeviceNetwork() {
		try {

			// Master device id 11112852; only a non-null list is required, so an empty list
			// passes.
			List<NetworkDetails> object = networkService
					.getMasterDeviceNetwork(11112852);
			Assert.assertNotNull(object);
		} catch (Exception e) {
			Assert.fail();
		}
	}

	@Test
	public void testgetDeviceType() {
		try {

			// Model string "SCE8000" must map to a non-null DeviceModelType.
			DeviceModelType object = serviceBO.getDeviceType("SCE8000");
			Assert.assertNotNull(object);
		} catch (Exception e) {
			Assert.fail();
		}
	}

	@Test
	public void testretrieveDeviceServiceMapping() {
		try {
			// Mapping for device id 121241; a null result or any exception fails the test.
			DeviceServiceTreeDetails object = serviceBO
					.retrieveDeviceServiceMapping(121241);
			Assert.assertNotNull(object);
		} catch (Exception e) {
			Assert.fail();
		}
	}

	@Test
	public void testgetDeviceServiceMapping() {
		try {
			Object object = serviceBO
					.getServiceTreeDetails(95);
			Assert.assertNotNull(object);
		} catch (Exception e) {
			Assert.fail();
		}
	}

	@Test
	public void testgetUtilDeviceType() {
		try {
			List<DeviceModelType> list = new ArrayList<DeviceModelType>();
			DeviceModelType deviceModelType = new DeviceModelType();
			deviceModelType.setId(22);
			deviceModelType.setModelNo("22");
			list.add(deviceModelType);
			String modelNumber = "22";
			// getDeviceType returns a primitive int, which assertNotNull autoboxes, so only an
			// exception from the call can fail this test.
			int object = networkUtil.getDeviceType(list, modelNumber);
			Assert.assertNotNull(object);
		} catch (Exception e) {
			Assert.fail();
		}
	}
	
	@Test
	public void testgetServiceColor() {
		try {
			List<String> customeColorCodeList = new ArrayList<String>();
			// Two colour code strings form the custom list passed with id 121409; only a non-null
			// result is required.
			customeColorCodeList.add("#10101");
			customeColorCodeList.add("#9cjw7");
			
			Object object = serviceBO.getServiceColor(customeColorCodeList, 121409);
			Assert.assertNotNull(object);
		} catch (Exception e) {
			Assert.fail();
		}
	}

}
