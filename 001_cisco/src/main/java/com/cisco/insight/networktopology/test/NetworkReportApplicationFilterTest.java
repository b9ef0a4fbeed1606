/*
 * Integration tests that save a network through NetworkService and then query its applications, or
 * its report application tree, filtered by application tags. oneTimeSetUp loads the Spring context
 * once and keeps networkService and configMgr in statics that every test shares. Each tree test
 * builds a NetworkInputParams from remote database entry 2, device 7, one device type and one
 * custom topology node, saves it for user 1, and checks the filtered results by label. The static
 * networkId carries the saved network's id from the save step to the deletion in the finally
 * block.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.entities.ApplicationFilter;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.networktopology.exception.NetworkAlreadyExistException;
import com.cisco.insight.networktopology.exception.NetworkDeleteException;
import com.cisco.insight.networktopology.exception.NetworkReportExistException;
import com.cisco.insight.networktopology.exception.NoServiceFoundException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.webentities.Application;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.NetworkInputParams;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.SeriesNodeContainer;
import com.cisco.insight.webentities.TopologyNode;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.sql.DataSource;

import junit.framework.JUnit4TestAdapter;

import org.dbunit.database.DatabaseConnection;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class NetworkReportApplicationFilterTest {
	static DataSource dataSource;
	static FlatXmlDataSet dataSet;
	static Connection connection;
	static DatabaseConnection conn;
	static NetworkService networkService;
	static ApplicationContext applicationContext;
	/**
	 * Holds -1 until a save succeeds. Both tree tests write it, so it only refers to the network
	 * of the test that last saved one.
	 */
	private static int networkId = -1;
	static ConfigService configMgr;

	@BeforeClass
	public static void oneTimeSetUp() {
		// ContextLoader supplies the shared context; both beans below are cast to concrete
		// classes, so a bean of another type fails the whole class with ClassCastException.
		applicationContext = ContextLoader.getContext();
		networkService = (NetworkService) applicationContext
				.getBean("networkService");
		configMgr = (ConfigService) applicationContext.getBean("configMgr");
	}

	@AfterClass
	public static void oneTimeTearDown() {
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
	public void testNetworkApplicationTree() throws NetworkDeleteException,
			NetworkNotFoundException {
		// Resetting here means the finally block never deletes a network left over from a previous
		// test when this test's save fails.
		networkId = -1;
		try {
			// The label set below ends in the current time in milliseconds, so each run gets a
			// distinct name; a clash would raise NetworkAlreadyExistException, which fails the
			// test.
			Network network = new Network();

			// remote database details
			RemoteDBDetails remoteDBDetails = configMgr
					.getRemoteDBForMonitoring(2);
			// Copies the monitoring database entry into the web entity; family 2 matches the
			// family given to the device and the device type below.
			RemoteDatabase remoteDatabase = new RemoteDatabase();
			remoteDatabase.setDescription(remoteDBDetails.getDescription());
			remoteDatabase.setLabel(remoteDBDetails.getName());
			remoteDatabase.setDatabaseID(remoteDBDetails.getId());
			remoteDatabase.setDeviceFamily(2);

			// create Network
			network.setLabel("Test Network _" + new Date().getTime());
			network.setNetworkDescription("Test Network Description");
			network.setSelected(true);

			// The returned container's applications node is attached unchanged to the input params
			// at setApplications.
			SeriesNodeContainer seriesNodeContainer = networkService
					.getNetworkApplicationTree(0, 7);

			SeriesNode applicationNode = seriesNodeContainer.getApplications();

			// Device
			List<DeviceType> deviceTypeList = new ArrayList<DeviceType>();
			Device device = new Device();
			device.setColor("#80FF");
			// Device 7 must exist; any exception from retrieveDevice reaches the outer catch and
			// fails the test.
			DeviceDetails deviceDetails = networkService.getDeviceBO()
					.retrieveDevice(7);
			device.setDeviceID(deviceDetails.getId());
			device.setDeviceIP(deviceDetails.getIpAddress());
			device.setDeviceTypeID(Integer.valueOf(23));
			device.setLabel("Test");
			device.setMaster(true);
			device.setSelected(true);
			device.setDeviceFamily(2);

			DeviceType deviceType = new DeviceType();
			List<Device> deviceChild = new ArrayList<Device>();
			deviceChild.add(device);
			deviceType.setChildren(deviceChild);
			deviceType.setColor("#80FF");
			deviceType.setTypeID(996);
			deviceTypeList.add(deviceType);
			// The family is set after the type is added to the list, which still works because the
			// list holds the same object.
			deviceType.setDeviceFamily(2);

			// topology

			List<TopologyNode> topologyList = new ArrayList<TopologyNode>();

			TopologyNode topologyNode = new TopologyNode();
			topologyNode.setColor("#80FF");
			topologyNode.setLabel("USA");
			topologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
			topologyList.add(topologyNode);

			NetworkInputParams networkInputParams = new NetworkInputParams();
			networkInputParams.setNetwork(network);
			networkInputParams.setRemoteDatabase(remoteDatabase);
			// The arrays are sized to the lists, one element each here, so toArray fills them
			// without allocating again.
			networkInputParams.setDevices(deviceTypeList
					.toArray(new DeviceType[deviceTypeList.size()]));
			networkInputParams.setTopology(topologyList
					.toArray(new TopologyNode[topologyList.size()]));
			// No default services, custom services or packages are sent, and the subscriber
			// manager IP is an empty string.
			networkInputParams.setDefaultServices(null);

			networkInputParams.setCustomServices(null);
			networkInputParams.setSubscriberManagerIP("");
			networkInputParams.setPackages(null);
			networkInputParams.setApplications(applicationNode);
			int userID = 1;
			int networkID = -1;
			try {
				// Assert.fail throws AssertionError, an Error rather than an Exception, so the
				// outer catch does not swallow it while the finally block still runs.
				networkID = networkService.saveNetwork(networkInputParams,
						userID);
			} catch (NoServiceFoundException e) {
				e.printStackTrace();
				Assert.fail();
			} catch (NetworkAlreadyExistException e) {
				e.printStackTrace();
				Assert.fail();
			}

			// Copied to the static only after a successful save, so the finally block deletes
			// exactly this network.
			networkId = networkID;
			ApplicationFilter applicationFilter = new ApplicationFilter();
			List<Long> applicationTagList = new ArrayList<Long>();
			// A single tag is used; the loop below expects every application it selects to be
			// labelled altiris-carboncopy.
			applicationTagList.add(218104203L);
			applicationFilter.setApplicationTagList(applicationTagList);

			List<Application> applicationList = networkService.getApplications(
					networkID, applicationFilter);
			Iterator<Application> iterator = applicationList.iterator();
			// Every returned application must carry that label, ignoring case, or the test fails;
			// an empty list skips the loop and passes.
			while (iterator.hasNext()) {

				Application application = iterator.next();
				if (application.getLabel().equalsIgnoreCase("altiris-carboncopy")) {
					Assert.assertTrue(true);
				} else {
					Assert.assertTrue(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail();
		} finally {
			// Deletes as user 1. A NetworkReportExistException is only printed, while other
			// declared exceptions propagate and fail the test.
			try {
				networkService.deleteNetwork(networkId, 1);
			} catch (NetworkReportExistException e) {
				e.printStackTrace();
			}
		}
	}

	@Test
	public void testNetworkNotFoundException() {
		ApplicationFilter applicationFilter = new ApplicationFilter();
		List<Long> applicationTagList = new ArrayList<Long>();
		applicationTagList.add(218104203L);
		applicationFilter.setApplicationTagList(applicationTagList);
		try {
			// Network 1000000 is expected not to exist: NetworkNotFoundException passes, and any
			// other exception fails.
			networkService.getApplications(1000000, applicationFilter);
		} catch (NetworkNotFoundException e) {
			Assert.assertTrue(true);
		} catch (Exception e) {
			e.printStackTrace();
			Assert.assertTrue(false);
		}
	}
	/**
	 * Wraps the JUnit 4 class so runners that expect a JUnit 3 suite can run it.
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(NetworkReportApplicationFilterTest.class);

	}

	/**
	 * Builds and saves a network exactly as testNetworkApplicationTree does, then checks the
	 * report tree for eight tags instead of the application list.
	 */
	@Test
	public void testReportApplicationTree() throws NetworkDeleteException,
			NetworkNotFoundException {
		try {
			Network network = new Network();

			// remote database details
			RemoteDBDetails remoteDBDetails = configMgr
					.getRemoteDBForMonitoring(2);
			RemoteDatabase remoteDatabase = new RemoteDatabase();
			remoteDatabase.setDescription(remoteDBDetails.getDescription());
			remoteDatabase.setLabel(remoteDBDetails.getName());
			remoteDatabase.setDatabaseID(remoteDBDetails.getId());
			remoteDatabase.setDeviceFamily(2);

			// create Network
			network.setLabel("Test Network _" + new Date().getTime());
			network.setNetworkDescription("Test Network Description");
			network.setSelected(true);

			SeriesNodeContainer seriesNodeContainer = networkService
					.getNetworkApplicationTree(0, 7);

			SeriesNode applicationNode = seriesNodeContainer.getApplications();

			// Device
			List<DeviceType> deviceTypeList = new ArrayList<DeviceType>();
			Device device = new Device();
			device.setColor("#80FF");
			DeviceDetails deviceDetails = networkService.getDeviceBO()
					.retrieveDevice(7);
			device.setDeviceID(deviceDetails.getId());
			device.setDeviceIP(deviceDetails.getIpAddress());
			device.setDeviceTypeID(Integer.valueOf(23));
			device.setLabel("Test");
			device.setMaster(true);
			device.setSelected(true);
			device.setDeviceFamily(2);

			DeviceType deviceType = new DeviceType();
			List<Device> deviceChild = new ArrayList<Device>();
			deviceChild.add(device);
			deviceType.setChildren(deviceChild);
			deviceType.setColor("#80FF");
			deviceType.setTypeID(996);
			deviceTypeList.add(deviceType);
			deviceType.setDeviceFamily(2);

			// topology

			List<TopologyNode> topologyList = new ArrayList<TopologyNode>();

			TopologyNode topologyNode = new TopologyNode();
			topologyNode.setColor("#80FF");
			topologyNode.setLabel("USA");
			topologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
			topologyList.add(topologyNode);

			NetworkInputParams networkInputParams = new NetworkInputParams();
			networkInputParams.setNetwork(network);
			networkInputParams.setRemoteDatabase(remoteDatabase);
			networkInputParams.setDevices(deviceTypeList
					.toArray(new DeviceType[deviceTypeList.size()]));
			networkInputParams.setTopology(topologyList
					.toArray(new TopologyNode[topologyList.size()]));
			networkInputParams.setDefaultServices(null);

			networkInputParams.setCustomServices(null);
			networkInputParams.setSubscriberManagerIP("");
			networkInputParams.setPackages(null);
			networkInputParams.setApplications(applicationNode);
			int userID = 1;
			int networkID = -1;
			try {
				networkID = networkService.saveNetwork(networkInputParams,
						userID);
			} catch (NoServiceFoundException e) {
				e.printStackTrace();
				Assert.fail();
			} catch (NetworkAlreadyExistException e) {
				e.printStackTrace();
				Assert.fail();
			}

			// Stores the new id in the shared static that the other tree test uses for deletion.
			networkId = networkID;
			ApplicationFilter applicationFilter = new ApplicationFilter();
			List<Long> applicationTagList = new ArrayList<Long>();
			applicationTagList.add(50332136L);
			applicationTagList.add(50331728L);
			applicationTagList.add(50331928L);
			applicationTagList.add(50332241L);
			applicationTagList.add(50332425L);
			applicationTagList.add(50332091L);
			applicationTagList.add(50335683L);
			applicationTagList.add(50335684L);
			applicationFilter.setApplicationTagList(applicationTagList);

			// The expected shape is an ALL_APPLICATIONS root whose first child is
			// altiris-carboncopy, with labels compared ignoring case.
			SeriesNode parentNode = networkService.getReportApplicationTree(
					networkID, applicationFilter);
			// A null tree fails the test. A root with no children makes get(0) throw
			// IndexOutOfBoundsException, which the outer catch turns into a failure.
			if (parentNode != null) {
				if (parentNode.getLabel().equalsIgnoreCase("ALL_APPLICATIONS")) {
					SeriesNode childNode = parentNode
							.getChildren().get(0);
					if (childNode.getLabel().equalsIgnoreCase("altiris-carboncopy")) {
						Assert.assertTrue(true);
					}
				}
			} else {
				Assert.assertTrue(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail();
		}
	}
}
