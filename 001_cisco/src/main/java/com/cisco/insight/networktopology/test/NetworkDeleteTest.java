/*
 * Round-trip test that builds a complete network definition in memory, saves it through
 * NetworkService and then deletes the saved network. The remote database settings come from
 * ConfigService and the device from the device business object. Services, device types, topology
 * and packages are assembled by hand into a NetworkInputParams. The id returned by saveNetwork is
 * the only link between the save and delete steps. The context and beans are loaded once per class
 * in oneTimeSetUp before the test runs.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.NetworkAlreadyExistException;
import com.cisco.insight.networktopology.exception.NetworkCMTSNotSavedException;
import com.cisco.insight.networktopology.exception.NetworkCMTSNotUpdatedException;
import com.cisco.insight.networktopology.exception.NetworkDeleteException;
import com.cisco.insight.networktopology.exception.NetworkNotSavedException;
import com.cisco.insight.networktopology.exception.NetworkNotUpdatedException;
import com.cisco.insight.networktopology.exception.NetworkReportExistException;
import com.cisco.insight.networktopology.exception.NoApplicationFoundException;
import com.cisco.insight.networktopology.exception.NoServiceFoundException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.ServiceTreeNotFoundException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.NetworkInputParams;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.TopologyNode.TopologyNodeType;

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

/**
 * @description Test case for deleting the Network
 * 
 * 
 */
public class NetworkDeleteTest {

	private static ApplicationContext applicationContext;
	private static NetworkService networkService;
	/**
	 * Package-private, unlike the other fields; supplies the remote database details that the test
	 * copies into the input.
	 */
	static ConfigService configMgr;

	@BeforeClass
	public static void oneTimeSetUp() {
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

	/**
	 * Test case for checking whether testNetworkDelete testcase is passed.
	 * Network is created and checking whether that network is removed from the
	 * DB by NetworkService method deleteNetwork(). Failure is any exception
	 * will occur during creation or deletion of the Network
	 * 
	 * @throws NetworkDeleteException
	 * @throws ServiceTreeException
	 * @throws NetworkNotFoundException
	 * @throws ServiceTreeNotFoundException
	 * @throws NoServiceFoundException
	 * @throws RemoteDBNotFoundException
	 * @throws ConfigException
	 * @throws DeviceNotFoundException
	 * @throws NetworkNotSavedException
	 * @throws NetworkCMTSNotSavedException
	 * @throws NetworkNotUpdatedException
	 * @throws NetworkCMTSNotUpdatedException
	 * 
	 */
	@Test
	public void testNetworkDeletion() throws NetworkDeleteException,
			ServiceTreeException, NetworkNotFoundException,
			ServiceTreeNotFoundException, NoServiceFoundException,
			RemoteDBNotFoundException, ConfigException,
			DeviceNotFoundException, NetworkNotSavedException,
			NetworkCMTSNotSavedException, NetworkCMTSNotUpdatedException,
			NetworkNotUpdatedException {
		Network network = new Network();
		// Remote database 1 is read for monitoring; its description, name and id are copied into
		// the RemoteDatabase that the network is saved against.
		RemoteDBDetails remoteDBDetails = configMgr
				.getRemoteDBForMonitoring(1);
		RemoteDatabase remoteDatabase = new RemoteDatabase();
		remoteDatabase.setDescription(remoteDBDetails.getDescription());
		remoteDatabase.setLabel(remoteDBDetails.getName());
		remoteDatabase.setDatabaseID(remoteDBDetails.getId());
		remoteDatabase.setDeviceFamily(1);
		// The returned tree becomes the single entry of the default services array built further
		// down.
		ServiceNode defaultServiceNode = networkService
				.getDefaultAlreadyNetworkServiceTree(1, 1);
		// Raw lists are used throughout, which is why each toArray result below needs an explicit
		// array cast.
		List customServiceList = new ArrayList();
		// Custom services form a two-level tree: this root holds the next two nodes as children,
		// and all three are selected with counter id 2.
		ServiceNode customServiceNode = new ServiceNode();
		customServiceNode.setColor("#80FF");
		customServiceNode.setCounterID(2);
		customServiceNode.setLabel("Custom Service");
		customServiceNode.setServiceID(-1);
		customServiceNode.setSelected(true);

		ServiceNode customServiceNode_second = new ServiceNode();
		customServiceNode_second.setColor("#80FF");
		customServiceNode_second.setCounterID(2);
		customServiceNode_second.setLabel("Custom Service");
		customServiceNode_second.setServiceID(0);
		customServiceNode_second.setSelected(true);

		ServiceNode customServiceNode_third = new ServiceNode();
		customServiceNode_third.setColor("#80FF");
		customServiceNode_third.setCounterID(2);
		customServiceNode_third.setLabel("Child Service");
		customServiceNode_third.setServiceID(1234);
		customServiceNode_third.setSelected(true);

		List childCustomServiceList = new ArrayList();
		childCustomServiceList.add(customServiceNode_second);
		childCustomServiceList.add(customServiceNode_third);
		customServiceNode.setChildren(childCustomServiceList);

		customServiceList.add(customServiceNode);

		List deviceTypeList = new ArrayList();
		Device device = new Device();
		device.setColor("#80FF");
		// Device 1 supplies the id and IP address; the same lookup runs again for both device
		// nodes in the topology, so all three refer to one device.
		DeviceDetails deviceDetails = networkService.getDeviceBO()
				.retrieveDevice(1);
		device.setDeviceID(deviceDetails.getId());
		device.setDeviceIP(deviceDetails.getIpAddress());
		device.setDeviceTypeID(23);
		device.setLabel("Test");
		device.setMaster(true);
		device.setSelected(true);

		// A single device type wraps the one device, so the devices array passed to the input has
		// exactly one entry.
		DeviceType deviceType = new DeviceType();
		List deviceChild = new ArrayList();
		deviceChild.add(device);
		deviceType.setChildren(deviceChild);
		deviceType.setColor("#80FF");
		deviceType.setTypeID(996);
		deviceTypeList.add(deviceType);

		List topologyList = new ArrayList();
		// The topology tree built here: USA holds NY, NY holds the device nodes SCE1 and SCE2, and
		// SCE1 holds one CMTS node; only USA goes into the top-level list.
		TopologyNode topologyNode = new TopologyNode();
		topologyNode.setColor("#80FF");
		topologyNode.setLabel("USA");
		topologyNode.setNodeType(TopologyNodeType.CUSTOM);

		TopologyNode topologyNodeChild = new TopologyNode();
		topologyNodeChild.setColor("#80FF");
		topologyNodeChild.setLabel("NY");
		topologyNodeChild.setNodeType(TopologyNodeType.CUSTOM);
		List childTopology = new ArrayList();
		childTopology.add(topologyNodeChild);
		topologyNode.setChildren(childTopology);

		TopologyNode topologyNodeChild_second = new TopologyNode();
		topologyNodeChild_second.setColor("#80FF");
		topologyNodeChild_second.setLabel("SCE1");
		topologyNodeChild_second.setNodeID(networkService.getDeviceBO()
				.retrieveDevice(1).getId());
		topologyNodeChild_second.setNodeType(TopologyNodeType.DEVICE);

		TopologyNode topologyNodeChild_third = new TopologyNode();
		topologyNodeChild_third.setColor("#80FF");
		topologyNodeChild_third.setLabel("SCE2");
		topologyNodeChild_third.setNodeID(networkService.getDeviceBO()
				.retrieveDevice(1).getId());
		topologyNodeChild_third.setNodeType(TopologyNodeType.DEVICE);

		TopologyNode virtualNode = new TopologyNode();
		// Null children make this CMTS node a leaf under SCE1.
		virtualNode.setChildren(null);
		virtualNode.setColor("FF00#");
		virtualNode.setNodeType(TopologyNodeType.CMTS);
		virtualNode.setSelected(false);
		virtualNode.setLabel("First CMTS");
		virtualNode.setNodeID(1);

		List virtualList = new ArrayList();
		virtualList.add(virtualNode);
		topologyNodeChild_second.setChildren(virtualList);

		List childSecTopology = new ArrayList();
		childSecTopology.add(topologyNodeChild_second);
		childSecTopology.add(topologyNodeChild_third);
		topologyNodeChild.setChildren(childSecTopology);

		topologyList.add(topologyNode);

		NetworkInputParams networkInputParams = new NetworkInputParams();
		long currentTime = System.currentTimeMillis();
		// Appending the current time in milliseconds makes the label differ from networks saved by
		// earlier runs.
		network.setLabel("Test_UT" + currentTime);

		networkInputParams.setNetwork(network);
		networkInputParams.setRemoteDatabase(remoteDatabase);
		// On a raw list toArray is typed as returning Object[], hence the cast; passing a sized
		// DeviceType[] makes the runtime array a DeviceType[], so the cast succeeds.
		networkInputParams.setDevices((DeviceType[]) deviceTypeList
				.toArray(new DeviceType[deviceTypeList.size()]));
		networkInputParams.setTopology((TopologyNode[]) topologyList
				.toArray(new TopologyNode[topologyList.size()]));
		// Exactly one default service: the tree fetched near the top of the method.
		ServiceNode[] defaultServices = new ServiceNode[1];
		defaultServices[0] = defaultServiceNode;
		networkInputParams.setDefaultServices(defaultServices);
		networkInputParams.setCustomServices((ServiceNode[]) customServiceList
				.toArray(new ServiceNode[customServiceList.size()]));
		networkInputParams.setSubscriberManagerIP("10.2.132.2");

		List packagesList = new ArrayList();
		// Fully qualified because the simple name Package would resolve to java.lang.Package.
		com.cisco.insight.webentities.Package packageObj = new com.cisco.insight.webentities.Package();
		packageObj.setColor("FF00#");
		packageObj.setLabel("Unknown Subscriber Package");
		packageObj.setPackageID(5);
		packageObj.setSelected(true);
		packagesList.add(packageObj);
		networkInputParams
				.setPackages((com.cisco.insight.webentities.Package[]) packagesList
						.toArray(new com.cisco.insight.webentities.Package[packagesList
								.size()]));

		int userID = 1;
		// Keeps -1 if saveNetwork throws. Each caught exception fails the test at once and any
		// other exception propagates, so the delete below runs only with the id that saveNetwork
		// returned.
		int networkID = -1;
		try {
			networkID = networkService.saveNetwork(networkInputParams, userID);
		} catch (NetworkAlreadyExistException e) {
			Assert.assertTrue(false);
			e.printStackTrace();
		} catch (NoServiceFoundException e) {
			Assert.assertTrue(false);
			e.printStackTrace();
		} catch (NoApplicationFoundException e) {
			Assert.assertTrue(false);
			e.printStackTrace();
		}

		try {
			System.out.println("Removing Network ID :" + networkID);
			// Removes the network saved above; the test passes if this call returns normally.
			networkService.deleteNetwork(networkID, 1);
			Assert.assertTrue(true);

		} catch (NetworkNotFoundException e) {
			// The network just saved could not be found for deletion, so the test fails here.
			Assert.assertFalse(true);
			e.printStackTrace();
		} catch (NetworkReportExistException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returning the JUnit4 test case.
	 * 
	 * @return suite of test cases
	 */
	@SuppressWarnings("deprecation")
	public static junit.framework.Test suite() {
		// Wraps the annotated class so JUnit 3 style runners can execute it.
		return new JUnit4TestAdapter(NetworkDeleteTest.class);
	}
}
