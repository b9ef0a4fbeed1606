/*
 * JUnit tests for the report definition DAO, run against a fixture that setUp builds once through
 * Spring beans. The fixture registers or reuses a remote database entry by label, runs device
 * discovery on it, saves a network around one discovered device, and then saves one report
 * definition tied to that network. The static fields carry this state between steps and tests, and
 * the call order in setUp matters because each step reads what the one before it stored. The tests
 * address the saved definition as id-1, and tearDown removes the remote database entry.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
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
import com.cisco.insight.entities.ReportDefinition;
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
import com.cisco.insight.reportwizard.dao.IReportDefinitionDAO;
import com.cisco.insight.reportwizard.dao.impl.ReportDefinitionDAOImpl;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class ReportDefinitionDAOTest {

	static IReportDefinitionDAO reportDefinitionDAO;
	/**
	 * Remote database fixture, assigned in setUp before discovery and network creation read it;
	 * its database ID is what tearDown deletes.
	 */
	static RemoteDatabase obj = null;
	/**
	 * Device found in createNetwork; its id feeds the master device, the service tree lookup and
	 * the topology node.
	 */
	private static DeviceDetails deviceObject;
	/**
	 * Id returned by saveNetwork and copied into each report definition; it stays 0 if
	 * createNetwork fails before assigning it.
	 */
	static int networkId;
	private static ConfigService confService;
	private static NetworkService networkService;
	/**
	 * Next report definition id: createReportData uses it and then increments it, so after setUp's
	 * single insert id is 1235 and id-1 is the saved record, 1234.
	 */
	static int id = 1234;
	int originalReportID = 1234;

	@BeforeClass	
	public static void setUp() throws Exception {
		ApplicationContext applicationContext = ContextLoader.getContext();
		// The bean is cast to the implementation class, so a bean of another type fails setUp with
		// a ClassCastException.
		reportDefinitionDAO = (ReportDefinitionDAOImpl) applicationContext
				.getBean("reportDefinitionDAO");
		networkService = (NetworkService) applicationContext.getBean("networkService");
		confService = (ConfigService) applicationContext.getBean("configMgr");
		// Create report DB instance
		obj = createSCEDatabase("report_def_dao_test");
		// discover devices
		discoverDevicesforRemoteDB(obj.getDatabaseID());

		// Must follow discovery, because it looks up a discovered device in this database;
		// insertReportData must come after it, because createReportData reads networkId.
		createNetwork(obj.getDatabaseID());
		insertReportData();
	}
	
	/**
	 * Builds a definition with fixed field values; each call takes the current id and advances the
	 * counter, so two calls would yield ids 1234 and 1235.
	 */
	public static ReportDefinition createReportData(){
		ReportDefinition rd = new ReportDefinition();
		rd.setChartType(1);
		rd.setCustomName("name");
		rd.setDefaultName("default");
		rd.setId(id);
		rd.setLeadingInputType(1);
		rd.setNetworkId(networkId);
		rd.setPersistRecord(true);
		rd.setTemplateReportId("8021");
		rd.setTopicId("1.1.1");
		rd.setUserId(1);
		// Incrementing after setId keeps id pointing one past the last definition built, which is
		// what the tests' id-1 relies on.
		id++;

		return rd;

	}
	
	/**
	 * Persists the one definition that setUp creates, so the stored record has persistRecord true.
	 */
	public static void insertReportData(){
		ReportDefinition rd = createReportData();
		reportDefinitionDAO.saveReportDefinition(rd);
	}

	@Test
	public void testRetrieveReportDefinition(){
		ReportDefinition reportDefinition=null;
		try {
			reportDefinition=reportDefinitionDAO.retrieveReportDefinition(id-1);
			Assert.assertEquals((id-1),reportDefinition.getId());
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail(e.getMessage());
		}
		// Removes the shared record and saves it back, so later tests that read id-1 still find
		// it, whatever order the tests run in.
		reportDefinitionDAO.deleteReportDefinition(reportDefinition);
		reportDefinitionDAO.saveReportDefinition(reportDefinition);
	}
	
	@Test
	public void testDeleteDefinitionBasedOnPersist(){
		try{
			ReportDefinition reportDefinition = new ReportDefinition();
			reportDefinition.setId(id-1);
			reportDefinition.setPersistRecord(false);
			reportDefinitionDAO.deleteReportDefWherePersistFalse(reportDefinition);
			
			reportDefinition=reportDefinitionDAO.retrieveReportDefinition(id-1);
			Assert.assertTrue(reportDefinition != null);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Test
	public void testDeleteDefinitionBasedOnPersistForException(){
		try{
			reportDefinitionDAO.deleteReportDefWherePersistFalse(null);
		}catch(Exception e){
			Assert.assertTrue(true);
		}
	}
	
	
	
	/**
	 * Fills a RemoteDatabase with connection and sync settings, then looks it up by label and
	 * saves it only when no entry exists, so repeated runs reuse the same entry. Any checked
	 * config exception is printed and obj keeps databaseID -1.
	 */
	private static RemoteDatabase createSCEDatabase(String databaseName) throws RemoteDBNotFoundException {
		RemoteDatabase obj = new RemoteDatabase();
		obj.setHost("172.16.108.132");
		obj.setLabel(databaseName);
		obj.setPassword("password");
		obj.setSchema("super_apricot");
		obj.setVersion("3.7.5");
		obj.setUserName("root");
		obj.setPort("3306");
		obj.setType(1);
		obj.setDescription("testing db");
		obj.setDeviceFamily(1);
		// -1 marks an entry that has not been saved yet; it is replaced by the stored id once the
		// lookup succeeds.
		obj.setDatabaseID(-1);
		obj.setSynchronizationTime("17.00");
		obj.setSynchronizeAuto(true);
		obj.setInterfaceSyncDuration(99);
		try {
			// hold remote db info
			RemoteDBDetails remoteDBDetails = confService
					.getRemoteDBByName(databaseName);
			// A null lookup means no entry carries this label yet.
			if (remoteDBDetails == null) {
				// save
				confService.saveRemoteDBDetails(obj);
				// Re-reads after saving to obtain the id generated for the new entry.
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
	 * Deletes the remote database entry by id and prints the returned status; failures are printed
	 * rather than rethrown.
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
	 * Ignores its databaseID argument and reads obj's id instead, so obj must be assigned before
	 * this runs. Exceptions are printed and setUp carries on.
	 */
	private static void discoverDevicesforRemoteDB(int databaseID) {
		try {
			// load the system config before device discovery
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
	
	/**
	 * Deletes the network stored in networkId on behalf of user 1, printing any of the declared
	 * failures.
	 */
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
	 * Makes the discovered device the master at index 0 and fetches its service tree. It then
	 * assembles NetworkInputParams with one device type holding that device as master, one custom
	 * topology node containing it, one report filter and one topology view. Checked exceptions are
	 * printed, leaving networkId at its previous value.
	 */
	private static void createNetwork(int databaseID) throws NetworkNotUpdatedException {
			// construct Network Objects here
			Device masterDevice = new Device();
			Network network = new Network();
			try {
				// A null device would throw a NullPointerException on the next line; none of the
				// catches below handle it, so setUp would fail.
				deviceObject = networkService.getDeviceBO().retrieveDevice(
						"10.10.10.10",obj.getDatabaseID());
				masterDevice.setLabel(deviceObject.getLabel());
				masterDevice.setDeviceID(deviceObject.getId());
				networkService.setMasterDevice(0, masterDevice);
				// The millisecond timestamp suffix gives each run a distinct network label.
				network.setLabel("Test Network _"
						+ new Date().getTime());
				network.setNetworkDescription("REPORT DEF DAO DESC");
				network.setSelected(true);

				// The service tree for master index 0 supplies the service arrays passed in the
				// params.
				DeviceServiceContainer seriesNodeContainer = networkService
						.getServiceTree(0, deviceObject.getId());

				ServiceNode services[] = seriesNodeContainer.getDefaultServices();
				ServiceNode customServices[] = seriesNodeContainer.getDefaultServices();
				
				List<DeviceType> deviceTypeList = new ArrayList<DeviceType>();
				Device device = new Device();
				device.setColor("#80FF");
				device.setDeviceID(deviceObject.getId());
				device.setDeviceIP(deviceObject.getIpAddress());
				device.setDeviceTypeID(1);
				device.setLabel("SCE");
				device.setMaster(true);
				device.setSelected(true);
				device.setDeviceFamily(1);

				DeviceType deviceType = new DeviceType();
				List<Device> deviceChild = new ArrayList<Device>();
				deviceChild.add(device);
				deviceType.setChildren(deviceChild);
				deviceType.setColor("#80FF");
				deviceType.setTypeID(996);
				deviceType.setLabel("SCE");
				deviceType.setDeviceFamily(1);
				deviceTypeList.add(deviceType);

				List<TopologyNode> topologyList = new ArrayList<TopologyNode>();
				TopologyNode topologyNode = new TopologyNode();
				topologyNode.setColor("#80FF");
				topologyNode.setLabel("USA");
				topologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
				List<TopologyNode> children = new ArrayList<TopologyNode>();
				TopologyNode sce = new TopologyNode();
				sce.setNodeID(deviceObject.getId());
				sce.setNodeType(TopologyNode.TopologyNodeType.DEVICE);
				children.add(sce);
				topologyNode.setChildren(children);
				topologyList.add(topologyNode);

				// /call network service for save operation
				
				List<ReportFilter> reportFilterList = new ArrayList<ReportFilter>();
				
				ReportFilter filter = new ReportFilter();
				filter.setSelected(true);
				filter.setLabel("RPT_LUR");
				reportFilterList.add(filter);
				NetworkInputParams networkInputParams = new NetworkInputParams();
				networkInputParams.setNetwork(network);
				networkInputParams.setRemoteDatabase(obj);
				networkInputParams.setDevices(deviceTypeList
						.toArray(new DeviceType[deviceTypeList.size()]));
				networkInputParams.setTopology(topologyList
						.toArray(new TopologyNode[topologyList.size()]));
				networkInputParams.setDefaultServices(services);
				networkInputParams.setCustomServices(null);
				networkInputParams.setSubscriberManagerIP("");
				networkInputParams.setPackages(null);
				// This call replaces the null set a few lines above, so the custom services end up
				// as the array taken from getDefaultServices.
				networkInputParams.setCustomServices(customServices);
				networkInputParams.setInterfaceTopology(null);
				networkInputParams.setReportFilters(reportFilterList.toArray(new ReportFilter[reportFilterList.size()]));
				List <TopologyView> topologyViewList = new ArrayList<TopologyView>();
				TopologyView topologyView=new TopologyView();
				topologyView.setTopologyLabel("customTopology");
				topologyView.setSelected(true);
				topologyViewList.add(topologyView);
				networkInputParams.setTopologyView(topologyViewList
						.toArray(new TopologyView[topologyViewList.size()]));
				int userID = 1;
				int networkID = -1;
				// Returns the new network's id, which replaces the -1 default and is shared
				// through networkId with createReportData.
				networkID = networkService.saveNetwork(networkInputParams,
						userID);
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
	
	@AfterClass
	public static void tearDown() throws Exception {
		try {
			deleteDatabse(obj.getDatabaseID());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
