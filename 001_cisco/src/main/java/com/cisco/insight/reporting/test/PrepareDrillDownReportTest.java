/*
 * Integration test for the drill-down report parameters. A Spring context is built from an XML
 * file, and a remote database record is registered or reused by its label. Devices are discovered
 * for that database, and a network is saved around one discovered device. The single test then
 * feeds that network's zones to the drill-down BO. All state is held in static fields that
 * oneTimeSetUp fills in a fixed order: database, then discovery, then network, because each step
 * reads values the previous one stored.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBExistException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.exception.RemoteDBSaveException;
import com.cisco.insight.config.exception.RemoteDBUpdateException;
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
import com.cisco.insight.networktopology.exception.NoSinkServiceExistException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.SyncDeviceApplicationException;
import com.cisco.insight.networktopology.exception.SyncDeviceException;
import com.cisco.insight.networktopology.exception.SyncDeviceServiceException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.networktopology.service.impl.RemoteCallServiceImpl;
import com.cisco.insight.reportwizard.bo.impl.PrepareDrillDownReportParamsBOImpl;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceServiceContainer;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.NetworkInputParams;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.ReportFilter;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.TopologyView;
import com.cisco.insight.webentities.Zone;

import java.util.ArrayList;
import java.util.Date;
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

/**
 * The JUnit 4 lifecycle runs oneTimeSetUp once, then the empty setUp/tearDown pair around each
 * test, then oneTimeTearDown once.
 */
public class PrepareDrillDownReportTest {

	/**
	 * FileSystemXmlApplicationContext resolves the path against the working directory even though
	 * it starts with a slash, so the test must run from the project root.
	 */
	private static ApplicationContext applicationContext;
	private static PrepareDrillDownReportParamsBOImpl prepareDrillDownReportParamsBOImpl;
	private static NetworkService networkService;
	/**
	 * Holds the database record built by createSCEDatabase; its ID stays -1 unless the lookup or
	 * save succeeds.
	 */
	static RemoteDatabase obj = null;
	/**
	 * Filled by createNetwork from device lookup, and dereferenced by testZoneSelections, so a
	 * failed lookup surfaces there as a caught exception.
	 */
	private static DeviceDetails deviceObject;
	/**
	 * Keeps the default 0 unless saveNetwork returns, since createNetwork assigns it only after
	 * that call.
	 */
	static int networkId;
	private static ConfigService confService;
	private static RemoteCallServiceImpl remoteCallService;

	/**
	 * Order matters: discoverDevicesforRemoteDB and createNetwork both read the static obj, so
	 * createSCEDatabase must assign it first.
	 */
	@BeforeClass
	public static void oneTimeSetUp() throws RemoteDBNotFoundException, NetworkNotUpdatedException {

		applicationContext = new FileSystemXmlApplicationContext("/src/main/resources/conf/context.xml");

		prepareDrillDownReportParamsBOImpl = applicationContext.getBean(
				"prepareDrillDownReportParamsBOImpl", PrepareDrillDownReportParamsBOImpl.class);
		networkService = (NetworkService) applicationContext.getBean("networkService");
		confService = (ConfigService) applicationContext.getBean("configMgr");
		remoteCallService = (RemoteCallServiceImpl) applicationContext.getBean("remoteCallService"); 

		// Configuration exceptions are printed inside createSCEDatabase rather than thrown, so
		// setup continues even if the database could not be registered.
		obj = createSCEDatabase("drilldown_test");
		

		// Discovery must precede createNetwork because that method looks up a device within this
		// database.
		discoverDevicesforRemoteDB(obj.getDatabaseID());

		createNetwork(obj.getDatabaseID());
	}

	/**
	 * Removes the database registered in setup; exceptions from the delete are printed, not
	 * rethrown, so teardown never fails the run.
	 */
	@AfterClass
	public static void oneTimeTearDown() {
		// Delete database
		
		deleteDatabse(obj.getDatabaseID());

		applicationContext = null;

		prepareDrillDownReportParamsBOImpl = null;

		confService = null;

		networkService = null;

	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	/**
	 * Passes if the BO accepts the zones without throwing; any exception, including a null
	 * deviceObject from a failed setup, is turned into a failure.
	 */
	@Test
	public void testZoneSelections() {

		try {

			// getZones is called twice with the same network and device, and the same zone list is
			// given as both arguments.
			prepareDrillDownReportParamsBOImpl.setZoneSelections(networkService.getZones(networkId, deviceObject.getId())
					.getZones(), networkService.getZones(networkId, deviceObject.getId()).getZones());

			Assert.assertTrue(true);
		} catch (Exception e) {
			Assert.assertTrue(false);
		}

	}

	/**
	 * Wraps the JUnit 4 class so that JUnit 3 style runners expecting a static suite() can execute
	 * it.
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(PrepareDrillDownReportTest.class);
	}

	/**
	 * Looks the database up by label and saves it only when absent, then reads it back to obtain
	 * the ID the service assigned, so repeated runs reuse one record.
	 */
	private static RemoteDatabase createSCEDatabase(String databaseName) throws RemoteDBNotFoundException {
		// Create Database.
		RemoteDatabase obj = new RemoteDatabase();
		obj.setHost("172.16.108.132");
		obj.setLabel(databaseName);// Test Label
		obj.setPassword("password");
		obj.setSchema("super_apricot");
		obj.setVersion("3.7.5");
		obj.setUserName("root");
		obj.setPort("3306");
		obj.setType(1);
		obj.setDescription("testing db");
		obj.setDeviceFamily(1);
		// -1 marks the record as not yet stored; it is replaced by the stored ID below.
		obj.setDatabaseID(-1);
		obj.setSynchronizationTime("17.00"); // Set to 5 PM
		obj.setSynchronizeAuto(true); // Enable automatic synchronization.
		obj.setInterfaceSyncDuration(99);

		try {
			
			RemoteDBDetails remoteDBDetails = confService.getRemoteDBByName(databaseName);
			if (remoteDBDetails == null) {
				confService.saveRemoteDBDetails(obj);
				// The second lookup is needed because saveRemoteDBDetails is not used for its
				// return value; the ID comes only from the read-back.
				remoteDBDetails = confService.getRemoteDBByName(databaseName);
			}
			obj.setDatabaseID(remoteDBDetails.getId());
		} catch (ConfigException e) {

			e.printStackTrace();
		} catch (MissingConfigException e) {

			e.printStackTrace();
		} catch (RemoteDBSaveException e) {

			e.printStackTrace();
		} catch (RemoteDBUpdateException e) {

			e.printStackTrace();
		} catch (RemoteDBExistException e) {

			e.printStackTrace();
		}

		return obj;
	}

	/**
	 * Deletes the remote database by ID and prints the status value that deleteRemoteDB returns;
	 * any exception is caught and printed.
	 */
	private static void deleteDatabse(int remoteDatabaseId) {

		try {
			int result = confService.deleteRemoteDB(remoteDatabaseId);
			System.out.println("DB Deletion Status ::" + result);

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Loads system configuration 1, then runs device discovery for the database held in obj; each
	 * listed exception is printed and setup continues.
	 */
	private static void discoverDevicesforRemoteDB(int databaseID) {

		try {
			confService.getSystemConfig(1);
			confService.deviceDiscover(obj.getDatabaseID());
		} catch (SyncDeviceException e) {

			e.printStackTrace();
		} catch (DeviceNotFoundException e) {

			e.printStackTrace();
		} catch (MissingConfigException e) {

			e.printStackTrace();
		} catch (ConfigException e) {

			e.printStackTrace();
		}

	}

	private static void deleteNetwork() {
		try {

			networkService.deleteNetwork(networkId, 1);
		} catch (NetworkReportExistException e) {

			e.printStackTrace();
		} catch (NetworkDeleteException e) {

			e.printStackTrace();
		} catch (NetworkNotFoundException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Builds and saves a network whose master device is the one retrieved from the test database.
	 * The parameters hold one device type, a custom topology node with that device as its child,
	 * the device's zones, its services, one report filter and one topology view. Every checked
	 * exception listed is printed rather than thrown.
	 */
	private static void createNetwork(int databaseID) throws NetworkNotUpdatedException {

		Device masterDevice = new Device();
		Network network = new Network();

		try {
			deviceObject = networkService.getDeviceBO().retrieveDevice("10.10.10.10", obj.getDatabaseID());
			// Set the master device for the network.
			masterDevice.setLabel(deviceObject.getLabel());
			masterDevice.setDeviceID(deviceObject.getId());
			// Registers the master device at index 0; getServiceTree below is also called with
			// index 0.
			networkService.setMasterDevice(0, masterDevice);

			// Appending the current time in milliseconds gives each run a distinct network label.
			network.setLabel("Test Network _" + new Date().getTime());
			network.setNetworkDescription("DRILLDOWN TEST DESC");
			network.setSelected(true);
			// The service tree for the master device supplies the default services used below.
			DeviceServiceContainer seriesNodeContainer = networkService.getServiceTree(0, deviceObject.getId());
			List<Zone> zones;
			zones = remoteCallService.getZoneList(deviceObject.getId());
			ServiceNode services[] = seriesNodeContainer.getDefaultServices();

			// Both services and customServices come from getDefaultServices, so the same services
			// are sent as default and as custom.
			ServiceNode[] customServices = seriesNodeContainer.getDefaultServices();

			List<DeviceType> deviceTypeList = new ArrayList<>();
			Device device = new Device();
			device.setColor("#80FF");
			device.setDeviceID(deviceObject.getId());
			device.setDeviceIP(deviceObject.getIpAddress());
			device.setDeviceTypeID(1);
			device.setLabel("SCE");
			// The single device in this type is marked master and selected, matching the master
			// device set above.
			device.setMaster(true);
			device.setSelected(true);
			device.setDeviceFamily(1);
			DeviceType deviceType = new DeviceType();
			List<Device> deviceChild = new ArrayList<>();
			deviceChild.add(device);
			deviceType.setChildren(deviceChild);
			deviceType.setColor("#80FF");
			deviceType.setTypeID(996); // Device type id for SCE
			deviceType.setLabel("SCE");
			deviceType.setDeviceFamily(1);
			deviceTypeList.add(deviceType);

			List<TopologyNode> topologyList = new ArrayList<>();

			TopologyNode topologyNode = new TopologyNode();
			topologyNode.setColor("#80FF");
			topologyNode.setLabel("USA");
			// The root node is a CUSTOM grouping; its only child is a DEVICE node that refers to
			// the discovered device by ID.
			topologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);

			List<TopologyNode> children = new ArrayList<>();

			TopologyNode sce = new TopologyNode();
			sce.setNodeID(deviceObject.getId());
			sce.setNodeType(TopologyNode.TopologyNodeType.DEVICE);
			children.add(sce);

			topologyNode.setChildren(children);

			topologyList.add(topologyNode);

			List<ReportFilter> reportFilterList = new ArrayList<>();
			ReportFilter filter = new ReportFilter();
			filter.setSelected(true);
			filter.setLabel("RPT_LUR");
			reportFilterList.add(filter);

			NetworkInputParams networkInputParams = new NetworkInputParams();
			networkInputParams.setNetwork(network);
			networkInputParams.setRemoteDatabase(obj);
			// Sizing the target array to the list length lets toArray fill it directly; the same
			// pattern is used for topology, filters and views.
			networkInputParams.setDevices(deviceTypeList.toArray(new DeviceType[deviceTypeList.size()]));
			networkInputParams.setTopology(topologyList.toArray(new TopologyNode[topologyList.size()]));
			networkInputParams.setDefaultServices(services);
			networkInputParams.setCustomServices(null);
			networkInputParams.setSubscriberManagerIP("");
			networkInputParams.setPackages(null);
			// This call replaces the null set earlier, so the custom services in effect are the
			// default services array.
			networkInputParams.setCustomServices(customServices);
			// A zero-length array lets toArray allocate one of the right size.
			networkInputParams.setZones(zones.toArray(new Zone[0]));
			networkInputParams.setInterfaceTopology(null);
			networkInputParams.setReportFilters(reportFilterList.toArray(new ReportFilter[reportFilterList.size()]));

			List<TopologyView> topologyViewList = new ArrayList<>();
			TopologyView topologyView = new TopologyView();
			topologyView.setTopologyLabel("customTopology");
			topologyView.setSelected(true);
			topologyViewList.add(topologyView);
			// One selected topology view labelled customTopology accompanies the custom topology
			// node built above.
			networkInputParams.setTopologyView(topologyViewList.toArray(new TopologyView[topologyViewList.size()]));

			int userID = 1;

			int networkID = -1;
			// userID 1 is passed as the saving user.
			networkID = networkService.saveNetwork(networkInputParams, userID);

			// The static field is set only when saveNetwork returns; if any earlier call throws,
			// networkId keeps its default 0.
			networkId = networkID;

			if (networkID > 0) {
				Assert.assertTrue(true);
			}
		} catch (DeviceNotFoundException e) {

			e.printStackTrace();
		} catch (SyncDeviceServiceException e) {

			e.printStackTrace();
		} catch (ServiceTreeException e) {

			e.printStackTrace();
		} catch (PackageException e) {

			e.printStackTrace();
		} catch (ZoneException e) {

			e.printStackTrace();
		} catch (NetworkNotFoundException e) {

			e.printStackTrace();
		} catch (NoSinkServiceExistException e) {

			e.printStackTrace();
		} catch (SyncDeviceApplicationException e) {

			e.printStackTrace();
		} catch (NetworkAlreadyExistException e) {

			e.printStackTrace();
		} catch (NetworkNotSavedException e) {

			e.printStackTrace();
		} catch (NoServiceFoundException e) {

			e.printStackTrace();
		} catch (NetworkCMTSNotSavedException e) {

			e.printStackTrace();
		} catch (NetworkCMTSNotUpdatedException e) {

			e.printStackTrace();
		} catch (NoApplicationFoundException e) {

			e.printStackTrace();
		} catch (NetworkNotUpdatedException e) {

			e.printStackTrace();
		}

	}

}
