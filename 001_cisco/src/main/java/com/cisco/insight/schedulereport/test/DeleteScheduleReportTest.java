/*
 * Saves a report definition on a newly built network, schedules it, and then deletes the schedule.
 * All of this goes through Spring beans taken from the shared context. Setup runs once per class
 * and has to follow a fixed order: createASRDatabase fills the static obj with a remote database
 * ID, and discoverDevicesforRemoteDB and createNetwork then read that ID from obj. createNetwork
 * stores the saved network's ID in the static networkId, which the test puts on the report
 * definition. The setup helpers catch checked exceptions and only print them, so a failed step
 * does not stop setup and shows up only in later steps.
 */
package com.cisco.insight.schedulereport.test;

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
import com.cisco.insight.reporting.scheduler.bo.IScheduleReportBO;
import com.cisco.insight.reporting.scheduler.exception.DeleteScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.ReportScheduleNotFoundException;
import com.cisco.insight.reporting.scheduler.service.impl.ScheduleService;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.bo.impl.ReportDefinitionBOImpl;
import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.NetworkInputParams;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.ReportFilter;
import com.cisco.insight.webentities.ReportSchedule;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.SeriesNodeContainer;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.TopologyView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import junit.framework.JUnit4TestAdapter;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * Test Cases written for deleteScheduleReport method in ScheduleService
 * is done here.
 * {@link DeleteScheduleReportTest#testDeleteScheduleReport()} method tests
 * the positive scenario.
 */
public class DeleteScheduleReportTest {

    /**
     * Filled from ContextLoader in setUp, and every bean used by the class is looked up from it.
     */
    private static ApplicationContext applicationContext;

    private static ScheduleService scheduleService;    
    
    private static SequenceGeneratorDAOImpl sequenceGeneratorDAO;
    
    private static NetworkService networkService;
    
    private static IReportDefinitionBO reportDefinitionBO;
    
    private static IScheduleReportBO scheduleReportBOImpl;
    
    
    /**
     * Holds the remote database description returned by createASRDatabase. Its database ID is read
     * later by discoverDevicesforRemoteDB and createNetwork.
     */
    static RemoteDatabase obj = null;

    private static ConfigService confService;

    /**
     * Holds the device that createNetwork finds by IP address. Its ID and IP are copied into the
     * master device, the device list and the topology nodes.
     */
    private static DeviceDetails deviceObject;

    /**
     * Set from saveNetwork's return value. It keeps its default of 0 if createNetwork throws
     * before that assignment, and that value then goes onto the report definition.
     */
    static int networkId;

    /**
     * The order of steps matters: the config bean must be fetched before createASRDatabase, and
     * obj must hold its database ID before discovery and network creation read it.
     */
    @BeforeClass
    public static void setUp() throws Exception {
        
        applicationContext = ContextLoader.getContext();
        
        
        scheduleService = ((ScheduleService) applicationContext.getBean("scheduleService"));
        
        sequenceGeneratorDAO = ((SequenceGeneratorDAOImpl) applicationContext.getBean("sequenceGeneratorDAO"));
        
        networkService = ((NetworkService) applicationContext.getBean("networkService"));
        
        // The bean is cast to the implementation class but stored through the IReportDefinitionBO
        // interface, so only interface methods are called on it.
        reportDefinitionBO = ((ReportDefinitionBOImpl) applicationContext.getBean("reportDefinitionBO"));
        
        scheduleReportBOImpl = ((IScheduleReportBO) applicationContext.getBean("scheduleReportBO"));
        
        
        // The config service is registered under the bean name "configMgr", not under a name like
        // "configService".
        confService = ((ConfigService)applicationContext.getBean("configMgr"));

        // Returns the stored record's ID if the label already exists or can be saved. Otherwise
        // obj keeps the placeholder ID -1.
        obj = createASRDatabase("demo_sce");

        discoverDevicesforRemoteDB(obj.getDatabaseID());

        createNetwork(obj.getDatabaseID());


    }

    @AfterClass
    public static void tearDown() throws Exception {
        // Only the service reference is cleared here. The database record, network and report
        // definition made during setup and the test are left in place.
        scheduleService = null;
    }

    /**
     * Test method tests the positive scenario.
     * @throws DeleteScheduleReportException
     * @throws ReportScheduleNotFoundException
     */
    @Test
    public void testDeleteScheduleReport() throws DeleteScheduleReportException, ReportScheduleNotFoundException {

            // Every exception is caught, printed and reported as a test failure, so failures in
            // saving or deleting fail the test.
            try {
                
                int userID = 1;
                // A fresh sequence value gives each run its own report ID. The same ID links the
                // schedule to the definition and picks the schedule to delete.
                int reportID = sequenceGeneratorDAO.getUniqueSequence();
                
                ReportDefinition reportDefinition = new ReportDefinition();
                reportDefinition.setChartType(1);
                reportDefinition.setCustomName("Testing Report");
                reportDefinition.setDefaultName("Testing Report");
                reportDefinition.setLeadingInputType(1);
                // Uses the network saved in setUp, so this depends on createNetwork having set
                // networkId.
                reportDefinition.setNetworkId(networkId);
                reportDefinition.setTopicId("1.1.1");
                reportDefinition.setUserId(userID);
                reportDefinition.setId(reportID);
                reportDefinition.setDescription("Testing Report");
                reportDefinition.setPersistRecord(false);
                System.out.println("Report ID is ::"+reportID);
                reportDefinitionBO.saveReportDefinition(reportDefinition);               

                /**
                 * Save Scheduled Report.
                 */
                ReportSchedule reportSchedule =  new ReportSchedule();
                reportSchedule.setDefaultName("Test Schedule Report");
                reportSchedule.setReportID(reportID);
                reportSchedule.setDescription("");
                reportSchedule.setFrequency(2);
                Date currenDate = new Date();
                // Sets the start time 1,000,000 ms, about 16.7 minutes, after now, so the
                // schedule's start lies in the future.
                reportSchedule.setStartTime(currenDate.getTime()+1000000L);
                reportSchedule.setExportFormat(4);
                CustomLayout customLayout= new CustomLayout();
                customLayout.setDescription("Test one");
                customLayout.setLocale("en_US");
                customLayout.setTable(false);
                // Chart type 1 matches the chart type set on the report definition above.
                int chartArray[] = {1};
                customLayout.setChartType(chartArray);
                reportSchedule.setLastRunStatus("Never Run");
                reportSchedule.setDestination("dashboard");
                String emailAddress[] ={"user1@mail.example","user2@mail.example"};
                reportSchedule.setEmailAddresses(emailAddress);
                reportSchedule.setLastRun(new Date().getTime());              
                reportSchedule.setCustomLayout(customLayout);
                // The schedule is added as user 1. The meaning of the third argument, false, is
                // not visible here.
                scheduleService.addScheduleReport(userID, reportSchedule, false);

                System.out.println("deleting");
                // Deletes as user 3 while the schedule was added as user 1. That exercises
                // deletion by a different user ID, and any resulting exception fails the test in
                // the catch below.
                scheduleService.deleteScheduleReport(3, reportID);
                
             
            } catch (Exception e) {
               
                e.printStackTrace();
                // Reports the caught exception's text in the failure message, so the cause appears
                // in the test result as well as in the printed stack trace.
                Assert.fail("Saving or deleting the schedule report failed: " + e);
            }

    }

    /**
     * Builds a RemoteDatabase with fixed connection details and ID -1. It looks up a record by
     * label, saves obj only when none exists and then reads it back. The stored ID is copied into
     * obj. This local obj shadows the static field, which is set only when setUp assigns the
     * return value.
     */
    private static RemoteDatabase createASRDatabase(String databaseName) {
        RemoteDatabase obj= new RemoteDatabase();
        System.out.println("createASRDatabase");
        obj.setHost("172.16.108.132");
        obj.setLabel(databaseName);
        obj.setPassword("password");
        obj.setSchema("avocado_cisco_v31");
        obj.setVersion("3.7.5");
        obj.setUserName("root");
        obj.setPort("3306");
        obj.setType(1);
        obj.setDescription("demo testing db");
        obj.setDeviceFamily(2);
        obj.setDatabaseID(-1);
        obj.setSynchronizationTime("17.00");
        obj.setSynchronizeAuto(true);
        obj.setInterfaceSyncDuration(99);
        RemoteDBDetails remoteDBDetails;
        try {
            // The lookup by label comes first so that a repeat run reuses the existing record
            // instead of saving another with the same label.
            remoteDBDetails = confService.getRemoteDBByName(databaseName);

            if(null == remoteDBDetails) {
                confService.saveRemoteDBDetails(obj);
                remoteDBDetails = confService.getRemoteDBByName(databaseName);
            }
            // Replaces the -1 placeholder with the stored record's ID. Discovery and network
            // creation later read this ID from the static obj.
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
     * Deletes the remote database with the given ID and prints the status returned by the service.
     * Any exception is printed and swallowed.
     */
    private static void deleteDatabse(int remoteDatabaseId) {
        int result;
        try {
            result = confService.deleteRemoteDB(remoteDatabaseId);
            System.out.println("DB Deletion Status ::"+result);
        } catch (Exception e) {

            e.printStackTrace();
        }        
        
    }

    /**
     * Reads the database ID from the static obj rather than from its parameter, so
     * createASRDatabase must have run first. It finds the device by IP and makes it master device
     * 0. It then builds the network input: one device type holding that device, a custom topology
     * node over a device node with two interfaces, a custom interface-topology node over the same
     * interfaces, one report filter and one topology view. The network is saved as user 1.
     */
    private static void createNetwork(int databaseID) throws NetworkNotUpdatedException {
        Device masterDevice = new Device();

        Network network = new Network();
        System.out.println("creating network");
        try { 
            deviceObject = networkService.getDeviceBO().retrieveDevice("10.10.10.111", obj.getDatabaseID());
            masterDevice.setLabel(deviceObject.getLabel());
            masterDevice.setDeviceID(deviceObject.getId());
            networkService.setMasterDevice(0, masterDevice);

            network.setLabel("Test Network _" + new Date().getTime());
            network.setNetworkDescription("Test Network Description");
            network.setSelected(true);
            // Loads the application tree for this device under index 0, the same index given to
            // setMasterDevice. Its applications node is passed unchanged as the network's
            // applications.
            SeriesNodeContainer seriesNodeContainer = networkService.getNetworkApplicationTree(0, deviceObject.getId());
            SeriesNode applicationNode = seriesNodeContainer.getApplications();
            int deviceID = deviceObject.getId();
            String deviceIP = deviceObject.getIpAddress();

            List<DeviceType> deviceTypeList = new ArrayList<DeviceType>();
            Device device = new Device();
            device.setColor("#80FF");
            device.setDeviceID(deviceObject.getId());
            device.setDeviceIP(deviceObject.getIpAddress());
            device.setDeviceTypeID(23);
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
            deviceType.setDeviceFamily(2);
            deviceTypeList.add(deviceType);

            List<TopologyNode> interfaces = new ArrayList<TopologyNode>();
            // Two interface nodes with IDs 1 and 2 on the master device. The same list object is
            // attached to both the device node and the interface-topology node.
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

            List<TopologyNode> topologyList = new ArrayList<TopologyNode>();
            TopologyNode topologyNode = new TopologyNode();
            topologyNode.setColor("#80FF");
            topologyNode.setLabel("USA");
            topologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);

            List<TopologyNode> children = new ArrayList<TopologyNode>();
            TopologyNode asr = new TopologyNode();
            // The device node's ID is the device's ID, which links the topology tree to the device
            // listed in deviceTypeList.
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
            ReportFilter filter = new ReportFilter();
            filter.setSelected(true);
            filter.setLabel("RPT_GLB_USAGE_NF");
            reportFilterList.add(filter);

            NetworkInputParams networkInputParams = new NetworkInputParams();
            networkInputParams.setNetwork(network);
            networkInputParams.setRemoteDatabase(obj);
            networkInputParams.setDevices(
                    deviceTypeList.toArray(new DeviceType[deviceTypeList.size()]));
            networkInputParams.setTopology(
                    topologyList.toArray(new TopologyNode[topologyList.size()]));
            // No default services, custom services or packages are sent, and the subscriber
            // manager IP is empty. Only devices, topology, applications, filters and views are
            // supplied.
            networkInputParams.setDefaultServices(null);
            networkInputParams.setCustomServices(null);
            networkInputParams.setSubscriberManagerIP("");
            networkInputParams.setPackages(null);
            networkInputParams.setApplications(applicationNode);
            networkInputParams.setInterfaceTopology(
                    interfaceTopologyList.toArray(new TopologyNode[interfaceTopologyList.size()]));
            networkInputParams.setReportFilters(
                    reportFilterList.toArray(new ReportFilter[reportFilterList.size()]));
            List<TopologyView> topologyViewList = new ArrayList<TopologyView>();
            TopologyView topologyView = new TopologyView();
            topologyView.setTopologyLabel("customTopology");
            topologyView.setSelected(true);
            topologyViewList.add(topologyView);
            networkInputParams.setTopologyView(
                    topologyViewList.toArray(new TopologyView[topologyViewList.size()]));

            int userID = 1;
            int networkID = -1;
            networkID = networkService.saveNetwork(networkInputParams, userID);
            // Publishes the saved network's ID through the static field that
            // testDeleteScheduleReport reads when it builds the report definition.
            networkId = networkID;
            if(networkID > 0){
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

    /**
     * Loads the system config with ID 1, then runs device discovery for the database ID held in
     * the static obj, not the one passed in. Checked exceptions are printed and swallowed, so
     * setUp goes on to createNetwork anyway.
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

    /**
     * Deletes the network stored in networkId as user 1. Each of the three checked exceptions is
     * printed, not rethrown.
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
     * Wraps the JUnit 4 class in a JUnit 3 Test, so that runners expecting a static suite() method
     * can execute it.
     */
    public static junit.framework.Test suite() {
        return new JUnit4TestAdapter(DeleteScheduleReportTest.class);
    }
}
