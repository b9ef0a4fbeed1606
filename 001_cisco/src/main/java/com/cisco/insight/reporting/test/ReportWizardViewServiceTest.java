/*
 * Runs integration tests for the report wizard service on fixtures built through real Spring
 * beans. Setup registers a remote database config or reuses an existing one, runs device discovery
 * on it, saves a network around one discovered device, and then saves three report definitions,
 * each with its own view filter. The tests call getViewFilter for those reports and call
 * getDBSchemaVersion for an unknown network. Static fields carry the ids from setup to the tests
 * and to teardown. The setup order matters: createNetwork reads obj, and stubData reads networkId.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBExistException;
import com.cisco.insight.config.exception.RemoteDBSaveException;
import com.cisco.insight.config.exception.RemoteDBUpdateException;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportViewFilter;
import com.cisco.insight.entities.ReportWizardViewTabContainer;
import com.cisco.insight.networktopology.exception.ApplicationTreeNotFoundException;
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
import com.cisco.insight.reporting.common.dao.impl.SequenceGeneratorDAOImpl;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.bo.impl.ReportDefinitionBOImpl;
import com.cisco.insight.reportwizard.dao.IReportWizardViewDAO;
import com.cisco.insight.reportwizard.exception.ReportDefinitionCreateException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportViewEntityNotFoundException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.NetworkInputParams;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.ReportFilter;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.SeriesNodeContainer;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.TopologyView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class ReportWizardViewServiceTest 
{
	static IReportWizardService reportWizardService ;
	
	private static ApplicationContext applicationContext ;
	private static SequenceGeneratorDAOImpl sequenceGeneratorDAO;
	private static NetworkService networkService;
	private static IReportDefinitionBO reportDefinitionBO;
	private static DeviceDetails deviceObject;
	private static ConfigService confService;
	static IReportWizardViewDAO viewFilterDAO;
	
	/**
	 * createNetwork sets this, and stubData, the tests and deleteNetwork read it. It stays 0 if
	 * saving the network throws one of the caught exceptions.
	 */
	static int networkId;
	/**
	 * Each report id comes from the sequence generator in stubData.
	 */
	static int report1;
	static int report2;
	static int report3;
	/**
	 * createNetwork and discoverDevicesforRemoteDB read the database id from this field, not from
	 * their parameters.
	 */
	static RemoteDatabase obj=null;

	@BeforeClass
	public static void setup() throws Exception
	{
		
		applicationContext = ContextLoader.getContext();
		sequenceGeneratorDAO = (SequenceGeneratorDAOImpl) applicationContext.getBean("sequenceGeneratorDAO");
		networkService = (NetworkService) applicationContext.getBean("networkService");
		confService = (ConfigService) applicationContext.getBean("configMgr");
		reportDefinitionBO = (ReportDefinitionBOImpl) applicationContext.getBean("reportDefinitionBO");
		viewFilterDAO = (IReportWizardViewDAO) applicationContext.getBean("reportWizardViewDAO");
		reportWizardService = (IReportWizardService) applicationContext.getBean("reportWizardService");
		
		// obj must be assigned before discovery and network creation, since both read
		// obj.getDatabaseID().
		obj = createASRDatabase("tester_sce");
		discoverDevicesforRemoteDB(obj.getDatabaseID());
		// The network must exist before stubData runs, because every report definition is saved
		// with networkId.
		createNetwork(obj.getDatabaseID());

		stubData();
		
	}
	
	/**
	 * Saves three report definitions for user 1. They are alike except for their id and custom
	 * name (the first has none), and their filters use view types 1, 2 and 3. Each definition is
	 * saved before the filter that carries its report id.
	 */
	public static void stubData() throws SQLException, ReportDefinitionCreateException
	{
		int userID = 1; 
		// Taking a fresh id from the sequence each run keeps these rows from clashing with rows
		// from earlier runs.
		report1 = sequenceGeneratorDAO.getUniqueSequence();
		
		ReportDefinition reportDefinition = new ReportDefinition();
		reportDefinition.setChartType(1);
		reportDefinition.setDefaultName("Testing Report");
		reportDefinition.setLeadingInputType(1);
		reportDefinition.setNetworkId(networkId);
		reportDefinition.setTopicId("1.1.1");
		reportDefinition.setUserId(userID);
		reportDefinition.setId(report1);
		reportDefinition.setDescription("Testing Report");
		reportDefinition.setPersistRecord(false);
		System.out.println("Report ID is ::"+report1);
		reportDefinitionBO.saveReportDefinition(reportDefinition);
		ReportViewFilter filter = new ReportViewFilter();
		filter.setReportId(report1);
		filter.setReportViewType(1);
		// The selected values are held as one comma-separated string, here two values.
		filter.setSelectedValues("1,2");
		viewFilterDAO.saveReportViewInfo(filter);
		
		
		
		report2 = sequenceGeneratorDAO.getUniqueSequence();
		ReportDefinition reportDefinition1 = new ReportDefinition();
		reportDefinition1.setChartType(1);
		reportDefinition1.setCustomName("Testing Report");
		reportDefinition1.setDefaultName("Testing Report");
		reportDefinition1.setLeadingInputType(1);
		reportDefinition1.setNetworkId(networkId);
		reportDefinition1.setTopicId("1.1.1");
		reportDefinition1.setUserId(userID);
		reportDefinition1.setId(report2);
		reportDefinition1.setDescription("Testing Report");
		reportDefinition1.setPersistRecord(false);
		System.out.println("Report ID is ::"+report2);
		reportDefinitionBO.saveReportDefinition(reportDefinition1);
		ReportViewFilter filter1 = new ReportViewFilter();
		filter1.setReportId(report2);
		// View type 2 sets this report apart from report1 (type 1) and report3 (type 3).
		filter1.setReportViewType(2);
		filter1.setSelectedValues("1,2");
		viewFilterDAO.saveReportViewInfo(filter1);
		
		report3 = sequenceGeneratorDAO.getUniqueSequence();
		ReportDefinition reportDefinition2 = new ReportDefinition();
		reportDefinition2.setChartType(1);
		reportDefinition2.setCustomName("Testing Report");
		reportDefinition2.setDefaultName("Testing Report");
		reportDefinition2.setLeadingInputType(1);
		reportDefinition2.setNetworkId(networkId);
		reportDefinition2.setTopicId("1.1.1");
		reportDefinition2.setUserId(userID);
		reportDefinition2.setId(report3);
		reportDefinition2.setDescription("Testing Report");
		reportDefinition2.setPersistRecord(false);
		System.out.println("Report ID is ::"+report3);
		reportDefinitionBO.saveReportDefinition(reportDefinition2);
		ReportViewFilter filter4 = new ReportViewFilter();
		filter4.setReportId(report3);
		filter4.setReportViewType(3);
		filter4.setSelectedValues("1,2");
		viewFilterDAO.saveReportViewInfo(filter4);
	}
	
	
	@AfterClass	
	public static void tearDown() throws Exception
	{
		// deleteNetwork and deleteDatabse print their own exceptions, so the report deletions
		// below still run if either one fails.
		deleteNetwork();
		deleteDatabse(obj.getDatabaseID());
		confService = null;
		networkService = null;
		// Reports are deleted by the ids that stubData kept in the static fields.
		reportDefinitionBO.deleteReportDefinition(report1);
		reportDefinitionBO.deleteReportDefinition(report2);
	}

	@Test
	public final void testGetViewFilter() 
	{
		try
		{
			// Each call reassigns response, so only the report3 result reaches the null check
			// below.
			ReportWizardViewTabContainer response = reportWizardService.getViewFilter(1, networkId, "1.1.1", report1);
			response = reportWizardService.getViewFilter(1, networkId, "1.1.1", report2);
			response = reportWizardService.getViewFilter(1, networkId, "1.1.1", report3);
			if(response != null)
			{
				Assert.assertNotNull(response);

			}
			else
			{
				Assert.assertNull(response);
			}
			// Report id 0 is not one of the ids stubbed above. The result is discarded, so this
			// call passes as long as it throws neither of the checked exceptions caught below.
			response = reportWizardService.getViewFilter(1, networkId, "1.1.1", 0);
		}
		catch (ReportDefinitionEntityNotFoundException e) 
		{
			// A not-found exception from any of the four calls fails the test.
			Assert.fail();
		}
		catch (ReportViewEntityNotFoundException e) 
		{
			Assert.fail();
		}
	}

	@Test
	public final void testGetViewFilterWithReportDef() 
	{
		try
		{
			// Each call has its own try block, so an exception from the report1 lookup does not
			// stop the report3 lookup.
			reportWizardService.getViewFilter(1, networkId, "1.1.1", report1);
		}
		catch (Exception e)
		{
			Assert.assertTrue(true);
		}
		try
		{
			reportWizardService.getViewFilter(1, networkId, "1.1.1", report3);
		}
		catch (Exception e)
		{
			Assert.assertTrue(true);
		}

	}
	
	@Test
	public final void testGetDBSchemaVersionForInvalidNetwork() 
	{
		
		try
		{
			// No fixture creates network 999, and an exception here is accepted.
			reportWizardService.getDBSchemaVersion(999);
		}
		catch (Exception e) 
		{
			Assert.assertTrue(true);
		}
	}
	
	// Looks up the remote database by name and registers it first if it does not exist yet
	private static RemoteDatabase createASRDatabase(String databaseName)
	{
		// The object starts with database id -1 and only takes the stored id once the lookup
		// succeeds.
		RemoteDatabase obj = new RemoteDatabase();
		System.out.println("createASRDatabase");
		obj.setHost("172.16.108.132");
		obj.setLabel(databaseName);
		obj.setPassword("password");
		obj.setSchema("avocado_cisco_v31");
		obj.setVersion("3.7.5");
		obj.setUserName("root");
		obj.setPort("3306");
		obj.setType(1);
		obj.setDescription("tester testing db");
		obj.setDeviceFamily(2);
		obj.setDatabaseID(-1);
		obj.setSynchronizationTime("17.00");
		obj.setSynchronizeAuto(true);
		obj.setInterfaceSyncDuration(99);
		try {
			// The lookup is by label, so a repeated run reuses the existing row. A new row is
			// saved only when none exists, and it is read back to get its generated id.
			RemoteDBDetails remoteDBDetails = confService.getRemoteDBByName(databaseName);
			if(remoteDBDetails==null){
				confService.saveRemoteDBDetails(obj);
				remoteDBDetails = confService.getRemoteDBByName(databaseName);
			}
			// Later discovery, network creation and deletion all use this stored id.
			obj.setDatabaseID(remoteDBDetails.getId());
		} catch (ConfigException e1) {
			e1.printStackTrace();
		} catch (MissingConfigException e1) {
			e1.printStackTrace();
		} catch (RemoteDBSaveException e1) {
			e1.printStackTrace();
		} catch (RemoteDBUpdateException e1) {
			e1.printStackTrace();
		} catch (RemoteDBExistException e1) {
			e1.printStackTrace();
		} 
		// If a caught exception stopped the lookup, obj is returned with database id -1.
		return obj;
	}
	
	private static void deleteDatabse(int remoteDatabaseId) {

		try {
			// The returned status is printed, not asserted.
			int result= confService.deleteRemoteDB(remoteDatabaseId);
			System.out.println("DB Deletion Status ::"+result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void createNetwork(int databaseID) throws NetworkNotUpdatedException
	{
		Device masterDevice = new Device();
		Network network = new Network();
		System.out.println("creating network");
		try {
			// The device is found by IP among the devices that discovery stored for the database
			// in obj, so discovery must have found it first.
			deviceObject = networkService.getDeviceBO().retrieveDevice("10.10.10.111", obj.getDatabaseID());
			masterDevice.setLabel(deviceObject.getLabel());
			masterDevice.setDeviceID(deviceObject.getId());
			// Key 0 registers the master device, and the application tree call below uses the same
			// 0.
			networkService.setMasterDevice(0, masterDevice);
			// The timestamp makes the label unique on each run, so a repeat run does not collide
			// with an earlier network of the same name.
			network.setLabel("Test Network _"+new Date().getTime());
			network.setNetworkDescription("Test Network Description");
			network.setSelected(true);
			
        // The master device's application tree becomes the network's applications further down.
        SeriesNodeContainer seriesNodeContainer = networkService.getNetworkApplicationTree(0,deviceObject.getId());
        SeriesNode applicationNode = seriesNodeContainer.getApplications();
        
		int deviceID = deviceObject.getId();
		String deviceIP = deviceObject.getIpAddress();
		List<DeviceType> deviceTypeList= new ArrayList<DeviceType>();
		
		// The device entry marks the discovered device as the selected master. It is wrapped in a
		// single device type that becomes the network's device list.
		Device device = new Device();
		device.setColor("#80FF");
		device.setDeviceID(deviceObject.getId());
		device.setDeviceIP(deviceObject.getIpAddress());
		device.setDeviceTypeID(23);
		device.setLabel("Test");
		device.setMaster(true);
		device.setSelected(true);
		device.setDeviceFamily(2);
		DeviceType deviceType= new DeviceType();
		List<Device> deviceChild = new ArrayList<Device>();
		deviceChild.add(device);
		deviceType.setChildren(deviceChild);
		deviceType.setColor("#80FF");
		deviceType.setTypeID(996);
		deviceType.setDeviceFamily(2);
		
		deviceTypeList.add(deviceType);
		// Interface Start
		List<TopologyNode> interfaces = new ArrayList<TopologyNode>();
		// Two interface nodes, ids 1 and 2, belong to the same device. The one list is both the
		// device node's children and the children of the interface topology root.
		TopologyNode if1 = new TopologyNode();
		TopologyNode if2 = new TopologyNode();
		if1.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
		if2.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
		if1.setDeviceID(deviceID);
		if2.setDeviceID(deviceID);
		if1.setNodeID(1);
		if2.setNodeID(2);
		if1.setDeviceIP(deviceIP);
		if2.setDeviceIP(deviceIP);
		interfaces.add(if1);
		interfaces.add(if2);
		// Interface End
		
		List<TopologyNode> topologyList = new ArrayList<TopologyNode>();		
		// The topology tree runs from a custom root to a device node (node id = device id) to the
		// two interfaces.
		TopologyNode topologyNode = new TopologyNode();
		topologyNode.setColor("#80FF");
		topologyNode.setLabel("USA");
		topologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
		
		List<TopologyNode> children = new ArrayList<TopologyNode>();
		TopologyNode asr = new TopologyNode();
		
		asr.setNodeID(deviceObject.getId());
		asr.setNodeType(TopologyNode.TopologyNodeType.DEVICE);
		asr.setChildren(interfaces);
		
		children.add(asr);
		topologyNode.setChildren(children);
		topologyList.add(topologyNode);
		
		
		List<TopologyNode> interfaceTopologyList = new ArrayList<TopologyNode>();		
		
		TopologyNode interfaceTopologyNode = new TopologyNode();
		interfaceTopologyNode.setColor("#80FF");
		interfaceTopologyNode.setLabel("USA");
		interfaceTopologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
		interfaceTopologyNode.setChildren(interfaces);
		interfaceTopologyList.add(interfaceTopologyNode);

		List<ReportFilter> reportFilterList = new ArrayList<ReportFilter>();
		// This single selected report filter is identified only by its label.
		ReportFilter filter = new ReportFilter();
		filter.setSelected(true);
		filter.setLabel("RPT_GLB_USAGE_NF");
		reportFilterList.add(filter);
		
			NetworkInputParams networkInputParams= new NetworkInputParams();
			networkInputParams.setNetwork(network);
			networkInputParams.setRemoteDatabase(obj);
			networkInputParams.setDevices(deviceTypeList.toArray(new DeviceType[deviceTypeList.size()]));
			networkInputParams.setTopology(topologyList.toArray(new TopologyNode[topologyList.size()]));
			// Default services, custom services and packages are null, and the subscriber manager
			// IP is empty.
			networkInputParams.setDefaultServices(null);
			networkInputParams.setCustomServices(null);
			networkInputParams.setSubscriberManagerIP("");
			networkInputParams.setPackages(null);
			networkInputParams.setApplications(applicationNode);
			networkInputParams.setInterfaceTopology(interfaceTopologyList.toArray(new TopologyNode[interfaceTopologyList.size()]));
			networkInputParams.setReportFilters(reportFilterList.toArray(new ReportFilter[reportFilterList.size()]));
			List<TopologyView> topologyViewList = new ArrayList<TopologyView>();
			// A single selected topology view, labelled customTopology, is attached to the
			// network.
			TopologyView topologyView = new TopologyView();
			topologyView.setTopologyLabel("customTopology");

			topologyView.setSelected(true);
			topologyViewList.add(topologyView);
			networkInputParams.setTopologyView(topologyViewList.toArray(new TopologyView[topologyViewList.size()]));
			int userID =1;
			int networkID = -1;
			// saveNetwork returns the new network id, which replaces the initial -1 and is copied
			// into the static networkId.
			networkID = networkService.saveNetwork(networkInputParams,userID);
			networkId = networkID;
		if(networkID>0)
		{
			Assert.assertTrue(true);
		}
			
		} catch (DeviceNotFoundException e) {
			// If any of these exceptions is caught, networkId keeps its earlier value, 0 on a
			// first setup.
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
		} catch (ApplicationTreeNotFoundException e) {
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
		}
	}

private static void discoverDevicesforRemoteDB(int databaseID) {

	try {
		// System config 1 is read before device discovery runs on the stored database id.
		confService.getSystemConfig(1);
		// Discovery fills in the device records that createNetwork later looks up by IP.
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
		// User id 1 matches the user that createNetwork saved the network with.
		networkService.deleteNetwork(networkId,1);
	} catch (NetworkReportExistException e) {
		e.printStackTrace();
	} catch (NetworkDeleteException e) {
		e.printStackTrace();
	} catch (NetworkNotFoundException e) {
		e.printStackTrace();
	}

}
}
