/*
 * Integration tests that drive the network service through a Spring application context against
 * live databases: they build NetworkInputParams graphs of devices, topology trees, services,
 * packages and application trees, save or update networks, call the read methods, then remove the
 * networks and any remote database registrations they added. Beans and the id of the last saved
 * network live in static fields, which oneTimeSetUp must fill before any test runs. Tests write
 * networkId and later finally blocks read it, so the result of one test can depend on which tests
 * ran before it, and JUnit 4 does not promise a method order. oneTimeTearDown removes the report
 * definition that the application tree test saves under id 999.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBDeleteException;
import com.cisco.insight.config.exception.RemoteDBNetworkExistException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.entities.ApplicationFilter;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.NetworkApplicationDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.PackageDetails;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ZoneDetails;
import com.cisco.insight.networktopology.bo.IServiceBO;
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
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.ServiceTreeNotFoundException;
import com.cisco.insight.networktopology.exception.SyncDeviceApplicationException;
import com.cisco.insight.networktopology.exception.SyncDeviceServiceException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.exception.ReportDefinitionCreateException;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.NetworkInputParams;
import com.cisco.insight.webentities.Package;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.SeriesNodeContainer;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.TopologyView;
import com.cisco.insight.webentities.Zone;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Ignore;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.dao.DataAccessException;

public class CreateNetworkTest {
    /**
     * Held only so oneTimeSetUp can look up beans by name. It is set to null in oneTimeTearDown.
     */
    private static ApplicationContext applicationContext;
    /**
     * Cast to the concrete NetworkService class, so the "networkService" bean must be that class
     * or a subclass; otherwise oneTimeSetUp fails with a ClassCastException and no test can run.
     */
    private static NetworkService networkService ;
    /**
     * Starts at -1, which no save here returns on success. Each test that saves a network
     * overwrites it, and finally blocks pass it to deleteNetwork or removeNetwork. If a save
     * throws before the assignment, those blocks act on whatever id an earlier test left here, or
     * on -1.
     */
    private static int networkId = -1;
    /**
     * Has no private modifier, unlike the other fields, so classes in the same package can read
     * it. It is filled from the "configMgr" bean and used for every remote database lookup, save,
     * discovery and delete.
     */
    static ConfigService configMgr;
    private static IServiceBO serviceBo;
    private static ConfigService confService;
    /**
     * Used both by insert_test_data_RptDef and by oneTimeTearDown. It is not cleared in teardown,
     * so the final deleteReportDefinition call still has a reference to work with.
     */
    private static IReportDefinitionBO reportDefinitionBO;

    /**
     * Runs once before any test. Every test dereferences these fields, so a failed lookup here
     * makes each test fail with NullPointerException instead of a clear error.
     */
    @BeforeClass
    public static void oneTimeSetUp() {
        System.out.println("OneTimeSetupCalled");

        // Spring's getBean by name throws NoSuchBeanDefinitionException when no bean has that
        // name. The names below therefore have to match the beans that ContextLoader's context
        // defines.
        applicationContext = ContextLoader.getContext();
        networkService = (NetworkService) applicationContext.getBean("networkService");
        configMgr = (ConfigService) applicationContext.getBean("configMgr");
        // The typed getBean overload checks the bean against IServiceBO itself, so this line needs
        // no cast, unlike the lookups next to it.
        serviceBo = applicationContext.getBean("serviceBO", IServiceBO.class);
        reportDefinitionBO = (IReportDefinitionBO)applicationContext.getBean("reportDefinitionBO");
    }

    /**
     * Runs once after all tests, whether they passed or failed.
     */
    @AfterClass
    public static void oneTimeTearDown() throws SQLException {
        System.out.println("oneTimeTearDown");

        // Only applicationContext and networkService are cleared. configMgr, serviceBo and
        // reportDefinitionBO keep their references, and the next line still needs
        // reportDefinitionBO.
        applicationContext = null;
        networkService = null;
        // Removes the report definition that insert_test_data_RptDef saved with id 999 during
        // testASR_3_1_Network_ApplicationTree_Exception. It runs at class end, after that test's
        // finally block has already tried its own network delete.
        reportDefinitionBO.deleteReportDefinition(999);
    }

    /**
     * Per-test hooks with empty bodies. No per-test state exists to reset, because everything
     * shared is static.
     */
    @Before
    public void setUp() throws Exception {
    }



    @After
    public void tearDown() throws Exception {
    }

    /**
     * Builds the fullest input in this class: a default service tree plus a custom service tree,
     * one master device, a nested topology with a CMTS leaf, and every package from the package
     * list. It saves the network, sends an update for the same record with a changed subscriber
     * manager IP, and then checks that the stored master device id matches the device it marked as
     * master. The network is left in place, and its id goes to the static networkId.
     */
    @Test
    public void testNetworkCreation() throws NetworkNotFoundException, DeviceNotFoundException, NetworkNotSavedException, NetworkDeleteException, SyncDeviceServiceException, ServiceTreeException, PackageException, ZoneException, ConfigException, NoServiceFoundException, NetworkCMTSNotSavedException, NetworkCMTSNotUpdatedException, ServiceTreeNotFoundException, SyncDeviceApplicationException, MissingConfigException, RemoteDBNotFoundException, DataAccessException, NetworkNotUpdatedException {
        Network network = new Network();
        // Remote database 1 supplies the description, name and id that are copied into the
        // web-layer RemoteDatabase that saveNetwork receives. The device family here is 1, while
        // the ASR tests use 2.
        RemoteDBDetails remoteDBDetails = configMgr.getRemoteDBForMonitoring(1);
        RemoteDatabase remoteDatabase = new RemoteDatabase();
        remoteDatabase.setDescription(remoteDBDetails.getDescription());
        remoteDatabase.setLabel(remoteDBDetails.getName());
        remoteDatabase.setDatabaseID(remoteDBDetails.getId());
        remoteDatabase.setDeviceFamily(1);
        //Service Tree

        //Get default service tree
        ServiceNode defaultServiceNode =  networkService.getDefaultAlreadyNetworkServiceTree(1000470,11112852);

        //Get Custom Service Tree
        List<ServiceNode> customServiceList = new ArrayList<>();
        // The custom service tree is a root with service id -1 and two children, with ids 0 and
        // 1234. All three are selected and use counter id 2. Only the root goes into
        // customServiceList; the children reach the service through the root's children list.
        ServiceNode customServiceNode = new ServiceNode();
        customServiceNode.setColor("#80FF");
        customServiceNode.setCounterID(2);
        customServiceNode.setLabel("Custom Service");
        customServiceNode.setServiceID(-1);
        customServiceNode.setSelected(true);


        // First child. It carries the same label as the root and service id 0, so the two can only
        // be told apart by id.
        ServiceNode customServiceNodeSecond = new ServiceNode();
        customServiceNodeSecond.setColor("#80FF");
        customServiceNodeSecond.setCounterID(2);
        customServiceNodeSecond.setLabel("Custom Service");
        customServiceNodeSecond.setServiceID(0);
        customServiceNodeSecond.setSelected(true);



        // Second child, with the non-placeholder service id 1234 and its own label.
        ServiceNode customServiceNodeThird = new ServiceNode();
        customServiceNodeThird.setColor("#80FF");
        customServiceNodeThird.setCounterID(2);
        customServiceNodeThird.setLabel("Child Service");
        customServiceNodeThird.setServiceID(1234);
        customServiceNodeThird.setSelected(true);


        // Child order here is the order handed to the service: the id 0 node first, then the id
        // 1234 node.
        List<ServiceNode> childCustomServiceList = new ArrayList<>();
        childCustomServiceList.add(customServiceNodeSecond);
        childCustomServiceList.add(customServiceNodeThird);

        customServiceNode.setChildren(childCustomServiceList);

        customServiceList.add(customServiceNode);


        //DeviceType / Device
        List<DeviceType> deviceTypeList = new ArrayList<>();
        // The single device of the network. It is marked master at 171, and that flag is what the
        // final assertion checks.
        Device device = new Device();
        device.setColor("#80FF");
        // Loads device 11112852, the same device id given to getDefaultAlreadyNetworkServiceTree
        // above. Its database id feeds both the Device and the expected value in the final
        // assertEquals.
        DeviceDetails deviceDetails = networkService.getDeviceBO().retrieveDevice(11112852);

        device.setDeviceID(deviceDetails.getId());
        device.setDeviceIP(deviceDetails.getIpAddress());
        // Device type 23 is hard-coded. The line at 178 copies it into the DeviceType, so the
        // parent type and its one child always agree.
        device.setDeviceTypeID(23);
        device.setLabel("Test");
        device.setMaster(true);
        device.setSelected(true);
        DeviceType deviceType = new DeviceType();
        // Raw List, so the compiler does not check that only Device objects are added to it.
        List deviceChild = new ArrayList();
        deviceChild.add(device);
        deviceType.setChildren(deviceChild);
        deviceType.setColor("#80FF");
        deviceType.setTypeID(device.getDeviceTypeID());
        deviceTypeList.add(deviceType);


        //Topology
        List topologyList = new ArrayList();
        TopologyNode topologyNode = new TopologyNode();
        topologyNode.setColor("#80FF");
        topologyNode.setLabel("USA");
        topologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);


        TopologyNode topologyNodeChild = new TopologyNode();
        topologyNodeChild.setColor("#80FF");
        topologyNodeChild.setLabel("NY");
        topologyNodeChild.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
        List childTopology = new ArrayList();
        childTopology.add(topologyNodeChild);

        topologyNode.setChildren(childTopology);

        TopologyNode topologyNodeChildSecond = new TopologyNode();
        topologyNodeChildSecond.setColor("#80FF");
        topologyNodeChildSecond.setLabel("SCE1");
        // Each retrieveDevice call loads device 11112852 again, so SCE1 and SCE2 both point at the
        // same device id as the master device.
        topologyNodeChildSecond.setNodeID(networkService.getDeviceBO().retrieveDevice(11112852).getId());
        topologyNodeChildSecond.setNodeType(TopologyNode.TopologyNodeType.DEVICE);

        TopologyNode topologyNodeChildThird = new TopologyNode();
        topologyNodeChildThird.setColor("#80FF");
        topologyNodeChildThird.setLabel("SCE2");
        topologyNodeChildThird.setNodeID(networkService.getDeviceBO().retrieveDevice(11112852).getId());
        topologyNodeChildThird.setNodeType(TopologyNode.TopologyNodeType.DEVICE);

        // Configure virtualNode for Topology
        TopologyNode virtualNode = new TopologyNode();

        // Children are explicitly null rather than an empty list, marking this CMTS node as a
        // leaf.
        virtualNode.setChildren(null);
        virtualNode.setColor("FF00#");
        virtualNode.setNodeType(TopologyNode.TopologyNodeType.CMTS);
        virtualNode.setSelected(false);
        virtualNode.setLabel("First CMTS");
        // The CMTS node id is the literal 1 and is not looked up from any device.
        virtualNode.setNodeID(1);
        List virtualList = new ArrayList();
        virtualList.add(virtualNode);
        // The CMTS node hangs under SCE1 only; SCE2 gets no children.
        topologyNodeChildSecond.setChildren(virtualList);
        List childSecondTopology = new ArrayList();
        childSecondTopology.add(topologyNodeChildSecond);
        childSecondTopology.add(topologyNodeChildThird);
        topologyNodeChild.setChildren(childSecondTopology);
        topologyList.add(topologyNode);

        //NetworkInput Params
        NetworkInputParams networkInputParams = new NetworkInputParams();
        // Appending the current time in milliseconds keeps the label unique between runs. For
        // example, a time of 123 gives "Test_UT123", so repeated runs do not reuse a stored label.
        long time = System.currentTimeMillis();
        network.setLabel("Test_UT" + time);
        networkInputParams.setNetwork(network);
        networkInputParams.setRemoteDatabase(remoteDatabase);
        // toArray with an array of the exact size fills and returns that array. For one device
        // type the result is an array of length 1.
        networkInputParams.setDevices(deviceTypeList.toArray(new DeviceType[deviceTypeList.size()]));
        // The cast is needed because topologyList is a raw List, so toArray's return type is not
        // tied to TopologyNode here.
        networkInputParams.setTopology((TopologyNode[]) topologyList.toArray(new TopologyNode[topologyList.size()]));
        // The default tree fetched above is sent as a one-element array. Custom services follow as
        // the array built from customServiceList.
        networkInputParams.setDefaultServices(new ServiceNode[]{defaultServiceNode});
        networkInputParams.setCustomServices(customServiceList.toArray(new ServiceNode[customServiceList.size()]));
        networkInputParams.setSubscriberManagerIP("10.2.132.2");
        List<Package> packagesList = new ArrayList<>();
        Package packageObj = new Package();
        // Every package returned for id 1 is copied into a selected web Package with the detail's
        // id and colour. All of them share one fixed label. An empty list gives an empty packages
        // array.
        List<PackageDetails> packageList = serviceBo.getPackageList(1);
        Iterator iterator =   packageList.iterator();
        while(iterator.hasNext())
        {
            PackageDetails package1 = (PackageDetails) iterator.next();
            // A new Package is made on each pass, so every list entry is a separate object. The
            // instance created at 241 is replaced before it is used.
            packageObj = new Package();
            packageObj.setColor(package1.getColorCode());
            packageObj.setLabel("Unknown Subscriber Package");
            packageObj.setPackageID(package1.getId());
            packageObj.setSelected(true);
            packagesList.add(packageObj);
        }
        List<Zone> zoneList = new ArrayList<>();
        Zone zoneObj = new Zone();
        List<ZoneDetails> zoneListDetails = serviceBo.getZoneList(1);
         // The raw Iterator variable is reused for the zone list, which is why each next() result
         // needs a cast.
         iterator =   zoneListDetails.iterator();
        while(iterator.hasNext())
        {
            ZoneDetails zone1 = (ZoneDetails) iterator.next();
            zoneObj = new Zone();
            zoneObj.setColor(zone1.getColorCode());
            zoneObj.setLabel("Unknown Subscriber Package");
            zoneObj.setZoneID(zoneObj.getZoneID());
            zoneObj.setSelected(true);
            zoneList.add(zoneObj);
        }

        // Packages are attached only after the loop, because the array is copied from packagesList
        // at this point.
        networkInputParams.setPackages(packagesList.toArray(new Package[packagesList.size()]));
        int userID = 1;
        // Starts at -1. It only changes when saveNetwork returns, and then again when
        // updateNetwork returns.
        int networkID =  -1;
        try {
            // Save, then update, in that order: the id that save returns is written into the same
            // Network object, so updateNetwork targets the record it just created. The second call
            // also carries a different subscriber manager IP from the one that was saved.
            networkID =    networkService.saveNetwork(networkInputParams, userID);
            networkInputParams.setSubscriberManagerIP("10.2.1.2");
            networkInputParams.getNetwork().setNetworkID(networkID);
            networkID =    networkService.updateNetwork(networkInputParams, userID);
        } catch (NetworkAlreadyExistException e) {
            // assertTrue(false) throws AssertionError at once, so any of these three exceptions
            // fails the test. Other declared exceptions leave the method through its throws
            // clause.
            Assert.assertTrue(false);
            e.printStackTrace();
        } catch (NoServiceFoundException e) {
            Assert.assertTrue(false);
            e.printStackTrace();
        } catch (NoApplicationFoundException e) {
            Assert.assertTrue(false);
            e.printStackTrace();
        }
        // Reads the stored details for the id returned by updateNetwork. The master device id
        // there must equal the id of the device that was flagged master at 171.
        int masterDeviceID = networkService.getNetworkDetails(networkID).getMasterDeviceID();
        Assert.assertEquals(deviceDetails.getId(), masterDeviceID);
        // Setting up network
        networkId = networkID;
    }
    @Test
    @Ignore
    public void testDeleteNetwork ( )throws NetworkDeleteException
    {
        try {
            System.out.println("Removing Network ID :" +networkId);
            Assert.assertTrue(true);
        } catch (Exception e) {
            Assert.assertFalse(true);
            e.printStackTrace();
        }
    }
    /**
     * Saves a minimal network in device family 2: one device, a single CUSTOM topology root, and
     * the application tree taken from existing network 1000415. Services, packages and subscriber
     * manager IP are absent. The finally block always tries to delete networkId with second
     * argument 1.
     */
    @Test
    public void testASRNetworkCreation_Deletion() throws NetworkDeleteException, NetworkNotFoundException
    {
        try{
        Network network = new Network();
        // Uses remote database 2, and its device family of 2 matches the family set on the device
        // and device type below.
        RemoteDBDetails remoteDBDetails = configMgr.getRemoteDBForMonitoring(2);
        RemoteDatabase remoteDatabase = new RemoteDatabase();
        remoteDatabase.setDescription(remoteDBDetails.getDescription());
        remoteDatabase.setLabel(remoteDBDetails.getName());
        remoteDatabase.setDatabaseID(remoteDBDetails.getId());
        remoteDatabase.setDeviceFamily(2);
        // The label is made unique per run with Date().getTime(), the same millisecond count that
        // System.currentTimeMillis gives.
        network.setLabel("Test Network _"+ new Date().getTime());
        network.setNetworkDescription("Test Network Description");
        network.setSelected(true);


        // Device 7 has to exist in the database. Its id is used both for the application tree
        // lookup and for the Device entry.
        DeviceDetails deviceObject =    networkService.getDeviceBO().retrieveDevice(7);
        // The application tree of network 1000415 for this device is read, and its applications
        // node becomes the applications of the new network at 360.
        SeriesNodeContainer seriesNodeContainer = networkService.getNetworkApplicationTree(1000415,deviceObject.getId());
        SeriesNode applicationNode = seriesNodeContainer.getApplications();
        //DeviceType / Device
        List<DeviceType> deviceTypeList = new ArrayList<>();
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
        List<Device> deviceChild = new ArrayList<>();
        deviceChild.add(device);
        deviceType.setChildren(deviceChild);
        deviceType.setColor("#80FF");
        deviceType.setTypeID(device.getDeviceTypeID());
        deviceType.setDeviceFamily(2);
        deviceTypeList.add(deviceType);

        List<TopologyNode> topologyList = new ArrayList<>();
        TopologyNode topologyNode = new TopologyNode();
        topologyNode.setColor("#80FF");
        topologyNode.setLabel("USA");
        topologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
        topologyList.add(topologyNode);


        NetworkInputParams networkInputParams = new NetworkInputParams();
        networkInputParams.setNetwork(network);
        networkInputParams.setRemoteDatabase(remoteDatabase);
        networkInputParams.setDevices(deviceTypeList.toArray(new DeviceType[deviceTypeList.size()]));
        networkInputParams.setTopology(topologyList.toArray(new TopologyNode[topologyList.size()]));
        // Services and packages are null and the subscriber manager IP is empty, so this test
        // depends on saveNetwork accepting a network that has only devices, topology and
        // applications.
        networkInputParams.setDefaultServices(null);
        networkInputParams.setCustomServices(null);
        networkInputParams.setSubscriberManagerIP("");
        networkInputParams.setPackages(null);
        networkInputParams.setApplications(applicationNode);

        int userID = 1;
        int networkID =  -1;
            networkID =    networkService.saveNetwork(networkInputParams, userID);
            // The static id is set straight after the save, so the finally block deletes the
            // network this test just created.
            networkId = networkID;
        if (networkID > 0)
        Assert.assertTrue(true);
        }
        catch (Exception e)
        {
            // Any exception from building or saving fails the test here, and the finally block
            // then still runs.
            Assert.assertTrue(false);
            e.printStackTrace();
        }
        finally {
            try {
                // Only NetworkReportExistException is caught and printed. NetworkDeleteException
                // and NetworkNotFoundException from this delete leave the test through its throws
                // clause.
                networkService.deleteNetwork(networkId,1);
            } catch (NetworkReportExistException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects deleteNetwork(-1, 0) to throw NetworkDeleteException. The assertTrue(false) at 390
     * throws AssertionError, which is an Error and not an Exception, so the catch blocks below do
     * not swallow it when no exception occurs.
     */
    @Test
    public void testASRDeleteNetwork ( )

    {
        try {
            System.out.println("Removing Network ID :-1");
            networkService.deleteNetwork(-1,0);
            Assert.assertTrue(false);
        } catch (NetworkDeleteException e)
        {
            Assert.assertTrue(true);
        }
        catch (Exception e)
        {
            // Any exception other than NetworkDeleteException also fails the test.
            Assert.assertTrue(false);

        }
    }

    /**
     * Asks for the "FIX" service colour of network 1000470, the same network id used for the
     * default service tree in testNetworkCreation. The test only checks that the result is not
     * null.
     */
    @Test
    public void testGetNetworkServiceColor () throws NetworkNotFoundException, ServiceTreeException {

       String colorCode =  networkService.getNetworkServiceColor(1000470, "FIX");
        Assert.assertNotNull(colorCode);


    }
    /**
     * Runs a full lifecycle against a newly registered remote database. It registers the database,
     * discovers its devices, makes one device master, then saves, updates and renames a network.
     * After that it calls many read methods whose results go unchecked. The test passes when none
     * of them throws, and finally removes the network and then the remote database.
     */
    @Test
    public void testASR_3_1_NetworkCreation__Updation_Deletion()
            throws NetworkDeleteException, NetworkNotFoundException,
            MissingConfigException, RemoteDBDeleteException,
            RemoteDBNotFoundException, ConfigException, RemoteDBNetworkExistException, NetworkReportExistException
    {
        // Declared outside the try so the finally block can delete the remote database
        // registration by its id.
        RemoteDBDetails remDbDetails = null;
        try{
            Network network = new Network();
            // New remote database settings. Database id -1 is used while saving. The real id is
            // read back by label and written in at 508.
            RemoteDatabase  remoteDatabaseObject = new RemoteDatabase();

            remoteDatabaseObject.setHost("172.16.108.132");
            remoteDatabaseObject.setLabel("ASR_RDB");
            remoteDatabaseObject.setPassword("password");
            remoteDatabaseObject.setSchema("avocado_cisco_v31");
            remoteDatabaseObject.setVersion("3.7.5");
            remoteDatabaseObject.setUserName("root");
            remoteDatabaseObject.setPort("3306");
            remoteDatabaseObject.setType(1);
            remoteDatabaseObject.setDescription("Testing");
            remoteDatabaseObject
                    .setDeviceFamily(2);
            remoteDatabaseObject.setDatabaseID(-1);
            remoteDatabaseObject.setSynchronizationTime("17.00");
            remoteDatabaseObject.setSynchronizeAuto(true);
            remoteDatabaseObject.setInterfaceSyncDuration(1290249000);

            DeviceDetails deviceObject = null;
            Device masterDevice = new Device();

            // This inner try catches only ConfigException and prints it. When that happens,
            // remDbDetails or deviceObject stays null, and the next use of either throws
            // NullPointerException, which the outer catch turns into a test failure.
            try {
                configMgr.saveRemoteDBDetails(remoteDatabaseObject);
                // saveRemoteDBDetails's return value is not used. The saved record is found again
                // through its label, so the label has to identify this registration.
                remDbDetails = configMgr
                        .getRemoteDBByName(remoteDatabaseObject
                                .getLabel());
                configMgr.getSystemConfig(1);
                // Discovery must run before the device lookup by IP, because the device is
                // searched for within this remote database's id.
                configMgr.deviceDiscover(remDbDetails.getId());
                deviceObject = networkService.getDeviceBO()
                        .retrieveDevice("10.10.10.111",
                                remDbDetails.getId());
                masterDevice.setLabel(deviceObject.getLabel());
                masterDevice.setDeviceID(deviceObject.getId());
                // The discovered device is passed as master with first argument 0 before any
                // network for this test exists.
                networkService.setMasterDevice(0, masterDevice);
                List<Integer> deviceIDList = new ArrayList<>();
                deviceIDList.add(deviceObject.getId());

                // The returned list is not used; the call is only exercised.
                networkService.getDeviceIPList(deviceIDList);

            } catch (ConfigException e) {
                e.printStackTrace();
            }

            network.setLabel("Test Network _" + new Date().getTime());
            network.setNetworkDescription("Test Network Description");
            network.setSelected(true);

            // Get Application List
            SeriesNodeContainer seriesNodeContainer = networkService
                    .getNetworkApplicationTree(0, deviceObject.getId());
            SeriesNode applicationNode = seriesNodeContainer.getApplications();

            // Device
            List<DeviceType> deviceTypeList = new ArrayList<>();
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
            List<Device> deviceChild = new ArrayList<>();
            deviceChild.add(device);
            deviceType.setChildren(deviceChild);
            deviceType.setColor("#80FF");
            deviceType.setTypeID(device.getDeviceTypeID());
            deviceType.setDeviceFamily(2);
            deviceTypeList.add(deviceType);

            List<TopologyNode> topologyList = new ArrayList<>();
            TopologyNode topologyNode = new TopologyNode();
            topologyNode.setColor("#80FF");
            topologyNode.setLabel("USA");
            topologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
            topologyList.add(topologyNode);

            // interface Topology
            List<TopologyNode> interfaceTopologyList = new ArrayList<>();
            TopologyNode interfaceTopologyNode = new TopologyNode();
            interfaceTopologyNode.setColor("#80FF");
            interfaceTopologyNode.setLabel("USA");
            interfaceTopologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
            interfaceTopologyList.add(topologyNode);

            NetworkInputParams networkInputParams = new NetworkInputParams();
            networkInputParams.setNetwork(network);
            // Replaces the -1 placeholder id with the stored id, so the saved network links to the
            // registration this test created.
            remoteDatabaseObject.setDatabaseID(remDbDetails.getId());
            networkInputParams.setRemoteDatabase(remoteDatabaseObject);
            networkInputParams.setDevices(deviceTypeList
                    .toArray(new DeviceType[deviceTypeList.size()]));
            networkInputParams.setTopology(topologyList
                    .toArray(new TopologyNode[topologyList.size()]));
            networkInputParams.setDefaultServices(null);
            networkInputParams.setCustomServices(null);
            networkInputParams.setSubscriberManagerIP("");
            networkInputParams.setPackages(null);
            networkInputParams.setApplications(applicationNode);
            networkInputParams
                    .setInterfaceTopology(interfaceTopologyList
                            .toArray(new TopologyNode[interfaceTopologyList
                                    .size()]));
            // Each topology view is a labelled, selected entry. The array made at 528 copies the
            // list's contents at that moment.
            List<TopologyView> topologyViewList = new ArrayList<>();
            TopologyView topologyView = new TopologyView();
            topologyView.setTopologyLabel("customTopology");
            topologyView.setSelected(true);
            topologyViewList.add(topologyView);
            networkInputParams
                    .setTopologyView(topologyViewList
                            .toArray(new TopologyView[topologyViewList
                                    .size()]));

            int userID = 1;
            int networkID = -1;
            networkID = networkService.saveNetwork(networkInputParams,
                    userID);


            TopologyView deviceTypetopologyView = new TopologyView();
            deviceTypetopologyView.setTopologyLabel("DeviceTypeTopology");
            deviceTypetopologyView.setSelected(true);
            topologyViewList.add(deviceTypetopologyView);


            // Network Update
             network.setNetworkID(networkID);
            networkInputParams.setNetwork(network);

            networkService.updateNetwork(networkInputParams, userID);

            // The static id is recorded only after both save and update have returned.
            networkId = networkID;

            // Renames the network with a fresh timestamped label and an empty second string.
            networkService.updateNetworkDetails(networkID, "Test Network _" + new Date().getTime(), "");

            // This call and the ones below are read calls whose results are thrown away. The test
            // fails only if one of them throws.
            networkService.getDeviceTypeTopology(networkID, remDbDetails.getId());

            networkService.getDeviceType(remDbDetails.getId(), network.getLabel());

            networkService.getReportDeviceTypeTopology(networkID, false, false);

             networkService.getNetworkPackageCounters(networkID);

             networkService.getNetworkZoneCounters(networkID);


            // getNetworks takes an array of ids; here it holds just the new network's id.
            int[] networkIDList = new int[1];
            networkIDList[0] = networkID;


            networkService.getNetworks(networkIDList);


            // Network id sync flag
            networkService.isNetworkDeviceSyncRunning(networkID);



          // The stored application tree of the new network is read through the network BO. It is
          // then passed to getCompleteApplicationInfo four times with -1 and four different
          // numbers.
          List<NetworkApplicationDetails> networkApplicationDetailsList =  networkService.getNetworkBO().getNetworkApplicationTree( networkID );


          networkService.getCompleteApplicationInfo(networkApplicationDetailsList , -1,111);
            networkService.getCompleteApplicationInfo(networkApplicationDetailsList , -1,114);
            networkService.getCompleteApplicationInfo(networkApplicationDetailsList , -1,115);
            networkService.getCompleteApplicationInfo(networkApplicationDetailsList , -1,116);
            ApplicationFilter applicationFilter = new ApplicationFilter();

            // The filter holds one application tag, and getApplications is run against the new
            // network with it.
            List<Long> applicationTagList = new ArrayList<>();
            applicationTagList.add(218104203L);
            applicationFilter.setApplicationTagList(applicationTagList);
            networkService.getApplications(networkID, applicationFilter);


            if (networkID > 0)
                Assert.assertTrue(true);
        } catch (Exception e) {
        	Assert.assertTrue(false);
        	e.printStackTrace();
        } finally {
    		// Cleanup runs in this order: the network is removed first, then the remote database
    		// it references. removeNetwork is used here, while the other tests call deleteNetwork.
    		networkService.removeNetwork(networkId,0);
    		configMgr.deleteRemoteDB(remDbDetails.getId());
        }
    }


    /**
     * Builds a network whose topology root and interface topology root both carry the network's
     * own label. The interface root is monitored and pref-selected, and it has a USA child. After
     * saving, the test reads the custom interface topology for reports and keeps the id only when
     * that node comes back monitored. The NetworkAlreadyExistException branch then tries to save
     * params that hold only a CMTS-aware network.
     */
    @Test
    public void testASR_3_1_CustomNodeTest()
            throws NetworkDeleteException, NetworkNotFoundException,
            MissingConfigException, RemoteDBDeleteException,
            RemoteDBNotFoundException, ConfigException, RemoteDBNetworkExistException, NetworkAlreadyExistException, NetworkNotSavedException, NoServiceFoundException, NetworkCMTSNotUpdatedException, NoApplicationFoundException, NetworkNotUpdatedException, NetworkReportExistException
    {
        RemoteDBDetails remDbDetails = null;
        try{
            Network network = new Network();
            RemoteDatabase  remoteDatabaseObject = new RemoteDatabase();

            remoteDatabaseObject.setHost("172.16.108.132");
            remoteDatabaseObject.setLabel("ASR_RDB");
            remoteDatabaseObject.setPassword("password");
            remoteDatabaseObject.setSchema("avocado_cisco_v31");
            remoteDatabaseObject.setVersion("3.7.5");
            remoteDatabaseObject.setUserName("root");
            remoteDatabaseObject.setPort("3306");
            remoteDatabaseObject.setType(1);
            remoteDatabaseObject.setDescription("Testing");
            remoteDatabaseObject
                    .setDeviceFamily(2);
            remoteDatabaseObject.setDatabaseID(-1);
            remoteDatabaseObject.setSynchronizationTime("17.00");
            remoteDatabaseObject.setSynchronizeAuto(true);
            remoteDatabaseObject.setInterfaceSyncDuration(1290249000);

            DeviceDetails deviceObject = null;
            Device masterDevice = new Device();

            try {
                configMgr.saveRemoteDBDetails(remoteDatabaseObject);
                remDbDetails = configMgr
                        .getRemoteDBByName(remoteDatabaseObject
                                .getLabel());
                configMgr.getSystemConfig(1);
                configMgr.deviceDiscover(remDbDetails.getId());
                deviceObject = networkService.getDeviceBO()
                        .retrieveDevice("10.10.10.111",
                                remDbDetails.getId());
                masterDevice.setLabel(deviceObject.getLabel());
                masterDevice.setDeviceID(deviceObject.getId());
                networkService.setMasterDevice(0, masterDevice);

            } catch (ConfigException e) {
                e.printStackTrace();
            }

            network.setLabel("Test Network _" + new Date().getTime());
            network.setNetworkDescription("Test Network Description");
            network.setSelected(true);

            // Applications
            SeriesNodeContainer seriesNodeContainer = networkService
                    .getNetworkApplicationTree(0, deviceObject.getId());
            SeriesNode applicationNode = seriesNodeContainer.getApplications();

            // Device
            List<DeviceType> deviceTypeList = new ArrayList<>();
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
            List<Device> deviceChild = new ArrayList<>();
            deviceChild.add(device);
            deviceType.setChildren(deviceChild);
            deviceType.setColor("#80FF");
            deviceType.setTypeID(device.getDeviceTypeID());
            deviceType.setDeviceFamily(2);
            deviceTypeList.add(deviceType);

            List<TopologyNode> topologyList = new ArrayList<>();
            TopologyNode topologyNode = new TopologyNode();
            topologyNode.setColor("#80FF");
            // The topology root label is the same timestamped label as the network itself.
            topologyNode.setLabel(network.getLabel());
            topologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
            topologyList.add(topologyNode);

            // interface Topology
            List<TopologyNode> interfaceTopologyList = new ArrayList<>();
            TopologyNode interfaceTopologyNode = new TopologyNode();
            interfaceTopologyNode.setColor("#80FF");
            interfaceTopologyNode.setLabel(network.getLabel());
            interfaceTopologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
            // Monitored is set on the interface root here. The check at 743 reads that flag back
            // from getReportCustomInterfaceTypeTopology.
            interfaceTopologyNode.setMonitored(true);
            interfaceTopologyNode.setPrefSelected(true);

            TopologyNode childInterfaceTopologyNode = new TopologyNode();
                childInterfaceTopologyNode.setColor("#80FF");
                childInterfaceTopologyNode.setLabel("USA");
                childInterfaceTopologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);

                List<TopologyNode> childList = new ArrayList<>();
                childList.add(childInterfaceTopologyNode);
                // Interface tree shape: a root with the network's label and one CUSTOM child named
                // USA.
                interfaceTopologyNode.setChildren(childList);

            interfaceTopologyList.add(interfaceTopologyNode);

            NetworkInputParams networkInputParams = new NetworkInputParams();
            networkInputParams.setNetwork(network);
            remoteDatabaseObject.setDatabaseID(remDbDetails.getId());
            networkInputParams.setRemoteDatabase(remoteDatabaseObject);
            networkInputParams.setDevices(deviceTypeList
                    .toArray(new DeviceType[deviceTypeList.size()]));
            networkInputParams.setTopology(topologyList
                    .toArray(new TopologyNode[topologyList.size()]));
            networkInputParams.setDefaultServices(null);
            networkInputParams.setCustomServices(null);
            networkInputParams.setSubscriberManagerIP("");
            networkInputParams.setPackages(null);
            networkInputParams.setApplications(applicationNode);
            networkInputParams
                    .setInterfaceTopology(interfaceTopologyList
                            .toArray(new TopologyNode[interfaceTopologyList
                                    .size()]));
            List<TopologyView> topologyViewList = new ArrayList<>();
            TopologyView topologyView = new TopologyView();
            topologyView.setTopologyLabel("customTopology");
            topologyView.setSelected(true);
            topologyViewList.add(topologyView);
            networkInputParams
                    .setTopologyView(topologyViewList
                            .toArray(new TopologyView[topologyViewList
                                    .size()]));

            int userID = 1;
            int networkID = -1;
            networkID = networkService.saveNetwork(networkInputParams,
                    userID);

            // Reads the custom interface topology of the saved network, with false as the second
            // argument.
            TopologyNode topNode = networkService.getReportCustomInterfaceTypeTopology(networkID, false);

            // networkId changes only when a node comes back, the id is positive and the node is
            // monitored. If not, the finally block deletes whatever id an earlier test left
            // behind.
            if(topNode != null && networkID > 0 && topNode.isMonitored() && topNode.isMonitored()) {
                networkId = networkID;
                Assert.assertTrue(true);
            }

            }catch (NetworkAlreadyExistException networkAlreadyExistException) {
            // A duplicate network is treated as expected here, and the branch goes on to try a
            // second save.
            Assert.assertTrue(true);

                Network network= new Network();
                // Only cmtsAware is set. The params carry no devices, topology or remote database,
                // and the save is expected to throw NetworkCMTSNotSavedException.
                network.setCmtsAware(true);
                try {
                    NetworkInputParams networkInputParams = new  NetworkInputParams();
                    networkInputParams.setNetwork(network);
                    // Any other exception from this nested save is thrown from inside a catch
                    // block, so the sibling catch (Exception) below does not handle it. It leaves
                    // the test, and the finally block still runs.
                    networkService.saveNetwork(networkInputParams,1);

                } catch (NetworkCMTSNotSavedException networkCMTSNotSavedException) {
                    Assert.assertTrue(true);
                }
        } catch (Exception e) {
             Assert.assertTrue(false);
             e.printStackTrace();
         } finally {
             // The finally block deletes the network with second argument 0, and then removes the
             // remote database registration.
             networkService.deleteNetwork(networkId,0);
             configMgr.deleteRemoteDB(remDbDetails.getId());
         }

     }



    /**
     * Saves params in which the network, devices, topology, services, packages, applications and
     * views are all null. The test expects NullPointerException or NetworkNotSavedException, and
     * any other exception fails it. Only the remote database registration is cleaned up.
     */
    @Test
    public void testASR_3_1_Network_Save_Exception() throws
            NetworkDeleteException, NetworkNotFoundException,
            MissingConfigException, RemoteDBDeleteException,
            RemoteDBNotFoundException, ConfigException, RemoteDBNetworkExistException
    {
        RemoteDBDetails remDbDetails = null;
        try {
            RemoteDatabase remoteDatabaseObject = new RemoteDatabase();

            remoteDatabaseObject.setHost("172.16.108.132");
            remoteDatabaseObject.setLabel("ASR_RDB");
            remoteDatabaseObject.setPassword("password");
            remoteDatabaseObject.setSchema("avocado_cisco_v31");
            remoteDatabaseObject.setVersion("3.7.5");
            remoteDatabaseObject.setUserName("root");
            remoteDatabaseObject.setPort("3306");
            remoteDatabaseObject.setType(1);
            remoteDatabaseObject.setDescription("Testing");
            remoteDatabaseObject
                    .setDeviceFamily(2);
            remoteDatabaseObject.setDatabaseID(-1);
            remoteDatabaseObject.setSynchronizationTime("17.00");
            remoteDatabaseObject.setSynchronizeAuto(true);
            remoteDatabaseObject.setInterfaceSyncDuration(1290249000);

            DeviceDetails deviceObject = null;
            Device masterDevice = new Device();

            try {
                configMgr.saveRemoteDBDetails(remoteDatabaseObject);
                remDbDetails = configMgr
                        .getRemoteDBByName(remoteDatabaseObject
                                .getLabel());
                configMgr.getSystemConfig(1);
                configMgr.deviceDiscover(remDbDetails.getId());
                deviceObject = networkService.getDeviceBO()
                        .retrieveDevice("10.10.10.111",
                                remDbDetails.getId());
                masterDevice.setLabel(deviceObject.getLabel());
                masterDevice.setDeviceID(deviceObject.getId());
                networkService.setMasterDevice(0, masterDevice);

            } catch (ConfigException e) {
                e.printStackTrace();
            }

            NetworkInputParams networkInputParams = new NetworkInputParams();
            // A null Network is the input this test exercises; the remote database is the only
            // object that is filled in.
            networkInputParams.setNetwork(null);
            remoteDatabaseObject.setDatabaseID(remDbDetails.getId());
            networkInputParams.setRemoteDatabase(remoteDatabaseObject);
            networkInputParams.setDevices(null);
            networkInputParams.setTopology(null);
            networkInputParams.setDefaultServices(null);
            networkInputParams.setCustomServices(null);
            networkInputParams.setSubscriberManagerIP("");
            networkInputParams.setPackages(null);
            networkInputParams.setApplications(null);

            networkInputParams
                    .setInterfaceTopology(null);

            networkInputParams
                    .setTopologyView(null);

            int userID = 1;
            int networkID = -1;
            networkID = networkService.saveNetwork(networkInputParams,
                    userID);

            // This line is reached only if saveNetwork accepts the null-filled params.
            networkId = networkID;
        }
        catch (NullPointerException nullPointerException) {
            // Either of these two exceptions counts as the expected rejection of the empty input.
            Assert.assertTrue(true);
        }
       catch (NetworkNotSavedException networkNotSavedException) {
            Assert.assertTrue(true);
        }
        catch (Exception e) {
            Assert.assertTrue(false);
            e.printStackTrace();
        } finally {
                // No network is deleted here, because this test does not expect one to have been
                // created.
                configMgr.deleteRemoteDB(remDbDetails.getId());
        }
    }




    /**
     * Same flow as the lifecycle test, but against a different host and schema while reusing the
     * ASR_RDB label. It saves one network with applications, a topology and an interface topology,
     * and the finally block deletes it and then the remote database.
     */
    @Test
    public void testASR_3_1_NetworkInterfaceCreation_Deletion()
            throws NetworkDeleteException, NetworkNotFoundException,
            MissingConfigException, RemoteDBDeleteException,
            RemoteDBNotFoundException, ConfigException, RemoteDBNetworkExistException, NetworkReportExistException
    {
        RemoteDBDetails remDbDetails = null;
        try{
            Network network = new Network();
            RemoteDatabase  remoteDatabaseObject = new RemoteDatabase();

            remoteDatabaseObject.setHost("172.16.108.133");
            remoteDatabaseObject.setLabel("ASR_RDB");
            remoteDatabaseObject.setPassword("password");
            remoteDatabaseObject.setSchema("testv31_db");
            remoteDatabaseObject.setVersion("3.7.5");
            remoteDatabaseObject.setUserName("root");
            remoteDatabaseObject.setPort("3306");
            remoteDatabaseObject.setType(1);
            remoteDatabaseObject.setDescription("Testing");
            remoteDatabaseObject
                    .setDeviceFamily(2);
            remoteDatabaseObject.setDatabaseID(-1);
            remoteDatabaseObject.setSynchronizationTime("17.00");
            remoteDatabaseObject.setSynchronizeAuto(true);
            remoteDatabaseObject.setInterfaceSyncDuration(1290249000);

            DeviceDetails deviceObject = null;
            Device masterDevice = new Device();

            try {
                configMgr.saveRemoteDBDetails(remoteDatabaseObject);
                remDbDetails = configMgr
                        .getRemoteDBByName(remoteDatabaseObject
                                .getLabel());
                configMgr.getSystemConfig(1);
                configMgr.deviceDiscover(remDbDetails.getId());
                deviceObject = networkService.getDeviceBO()
                        .retrieveDevice("10.10.10.111",
                                remDbDetails.getId());
                masterDevice.setLabel(deviceObject.getLabel());
                masterDevice.setDeviceID(deviceObject.getId());
                networkService.setMasterDevice(0, masterDevice);

            } catch (ConfigException e) {
                e.printStackTrace();
            }

            network.setLabel("Test Network _" + new Date().getTime());
            network.setNetworkDescription("Test Network Description");
            network.setSelected(true);

            SeriesNodeContainer seriesNodeContainer = networkService
                    .getNetworkApplicationTree(0, deviceObject.getId());
            SeriesNode applicationNode = seriesNodeContainer.getApplications();

            // Device
            List<DeviceType> deviceTypeList = new ArrayList<>();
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
            List<Device> deviceChild = new ArrayList<>();
            deviceChild.add(device);
            deviceType.setChildren(deviceChild);
            deviceType.setColor("#80FF");
            deviceType.setTypeID(device.getDeviceTypeID());
            deviceType.setDeviceFamily(2);
            deviceTypeList.add(deviceType);

            List<TopologyNode> topologyList = new ArrayList<>();
            TopologyNode topologyNode = new TopologyNode();
            topologyNode.setColor("#80FF");
            topologyNode.setLabel("USA");
            topologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
            topologyList.add(topologyNode);

            // interface Topology
            List<TopologyNode> interfaceTopologyList = new ArrayList<>();
            TopologyNode interfaceTopologyNode = new TopologyNode();
            interfaceTopologyNode.setColor("#80FF");
            interfaceTopologyNode.setLabel("USA");
            interfaceTopologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
            interfaceTopologyList.add(topologyNode);

            NetworkInputParams networkInputParams = new NetworkInputParams();
            networkInputParams.setNetwork(network);
            remoteDatabaseObject.setDatabaseID(remDbDetails.getId());
            networkInputParams.setRemoteDatabase(remoteDatabaseObject);
            networkInputParams.setDevices(deviceTypeList
                    .toArray(new DeviceType[deviceTypeList.size()]));
            networkInputParams.setTopology(topologyList
                    .toArray(new TopologyNode[topologyList.size()]));
            networkInputParams.setDefaultServices(null);
            networkInputParams.setCustomServices(null);
            networkInputParams.setSubscriberManagerIP("");
            networkInputParams.setPackages(null);
            networkInputParams.setApplications(applicationNode);
            networkInputParams
                    .setInterfaceTopology(interfaceTopologyList
                            .toArray(new TopologyNode[interfaceTopologyList
                                    .size()]));
            List<TopologyView> topologyViewList = new ArrayList<>();
            TopologyView topologyView = new TopologyView();
            topologyView.setTopologyLabel("customTopology");
            topologyView.setSelected(true);
            topologyViewList.add(topologyView);
            networkInputParams
                    .setTopologyView(topologyViewList
                            .toArray(new TopologyView[topologyViewList
                                    .size()]));

            int userID = 1;
            int networkID = -1;
            networkID = networkService.saveNetwork(networkInputParams,
                    userID);

            // Stored right after save, so the finally block deletes this test's network with
            // second argument 0.
            networkId = networkID;
            if (networkID > 0)
                Assert.assertTrue(true);
        } catch (Exception e) {
            Assert.assertTrue(false);
            e.printStackTrace();
        } finally {
             networkService.deleteNetwork(networkId,0);
            configMgr.deleteRemoteDB(remDbDetails.getId());
        }
    }

    /**
     * Saves a network, then sets its default service tree id to -1 through the network BO, and
     * expects getNetworkApplicationTree to throw ApplicationTreeNotFoundException. If that call
     * does not throw, the test saves report definition 999 for the network and tries to delete the
     * network, and a NetworkReportExistException from that delete is rethrown. The finally block
     * always puts back the original tree id, deletes the network and removes the remote database.
     */
    @Test
    public void testASR_3_1_Network_ApplicationTree_Exception()
            throws NetworkDeleteException, NetworkNotFoundException,
            MissingConfigException, RemoteDBDeleteException,
            RemoteDBNotFoundException, ConfigException, RemoteDBNetworkExistException, NetworkReportExistException
    {
        RemoteDBDetails remDbDetails = null;
        // Keeps the network's original default service tree id so the finally block can write it
        // back. It stays 0 if the test fails before 1122.
        int defaultServiceTreeID  =0;
        try {

            Network network = new Network();
            RemoteDatabase remoteDatabaseObject = new RemoteDatabase();

            remoteDatabaseObject.setHost("172.16.108.132");
            // This test uses its own label, ASR_RDB5. The lookup at 1031 repeats the literal, so
            // the two strings must match.
            remoteDatabaseObject.setLabel("ASR_RDB5");
            remoteDatabaseObject.setPassword("password");
            remoteDatabaseObject.setSchema("avocado_cisco_v31");
            remoteDatabaseObject.setVersion("3.7.5");
            remoteDatabaseObject.setUserName("root");
            remoteDatabaseObject.setPort("3306");
            remoteDatabaseObject.setType(1);
            remoteDatabaseObject.setDescription("Testing");
            remoteDatabaseObject
                    .setDeviceFamily(2);
            remoteDatabaseObject.setDatabaseID(-1);
            remoteDatabaseObject.setSynchronizationTime("17.00");
            remoteDatabaseObject.setSynchronizeAuto(true);
            remoteDatabaseObject.setInterfaceSyncDuration(1290249000);

            DeviceDetails deviceObject = null;
            Device masterDevice = new Device();

            try {
                configMgr.saveRemoteDBDetails(remoteDatabaseObject);
                remDbDetails = configMgr
                        .getRemoteDBByName("ASR_RDB5");
                configMgr.getSystemConfig(1);
                configMgr.deviceDiscover(remDbDetails.getId());
                deviceObject = networkService.getDeviceBO()
                        .retrieveDevice("10.10.10.111",
                                remDbDetails.getId());
                masterDevice.setLabel(deviceObject.getLabel());
                masterDevice.setDeviceID(deviceObject.getId());
                networkService.setMasterDevice(0, masterDevice);

            } catch (ConfigException e) {
                e.printStackTrace();
            }

            network.setLabel("Test Network _" + new Date().getTime());
            network.setNetworkDescription("Test Network Description");
            network.setSelected(true);

             SeriesNodeContainer seriesNodeContainer = networkService
                    .getNetworkApplicationTree(0, deviceObject.getId());
            SeriesNode applicationNode = seriesNodeContainer.getApplications();

            // Device
            List<DeviceType> deviceTypeList = new ArrayList<>();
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
            List<Device> deviceChild = new ArrayList<>();
            deviceChild.add(device);
            deviceType.setChildren(deviceChild);
            deviceType.setColor("#80FF");
            deviceType.setTypeID(device.getDeviceTypeID());
            deviceType.setDeviceFamily(2);
            deviceTypeList.add(deviceType);

            List<TopologyNode> topologyList = new ArrayList<>();
            TopologyNode topologyNode = new TopologyNode();
            topologyNode.setColor("#80FF");
            topologyNode.setLabel("USA");
            topologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
            topologyList.add(topologyNode);

            // interface Topology
            List<TopologyNode> interfaceTopologyList = new ArrayList<>();
            TopologyNode interfaceTopologyNode = new TopologyNode();
            interfaceTopologyNode.setColor("#80FF");
            interfaceTopologyNode.setLabel("USA");
            interfaceTopologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
            interfaceTopologyList.add(topologyNode);

            NetworkInputParams networkInputParams = new NetworkInputParams();
            networkInputParams.setNetwork(network);
            remoteDatabaseObject.setDatabaseID(remDbDetails.getId());
            networkInputParams.setRemoteDatabase(remoteDatabaseObject);
            networkInputParams.setDevices(deviceTypeList
                    .toArray(new DeviceType[deviceTypeList.size()]));
            networkInputParams.setTopology(topologyList
                    .toArray(new TopologyNode[topologyList.size()]));
            networkInputParams.setDefaultServices(null);
            networkInputParams.setCustomServices(null);
            networkInputParams.setSubscriberManagerIP("");
            networkInputParams.setPackages(null);
            networkInputParams.setApplications(applicationNode);

            networkInputParams
                    .setInterfaceTopology(interfaceTopologyList
                            .toArray(new TopologyNode[interfaceTopologyList
                                    .size()]));
            List<TopologyView> topologyViewList = new ArrayList<>();
            TopologyView topologyView = new TopologyView();
            topologyView.setTopologyLabel("customTopology");
            topologyView.setSelected(true);
            topologyViewList.add(topologyView);
            networkInputParams
                    .setTopologyView(topologyViewList
                            .toArray(new TopologyView[topologyViewList
                                    .size()]));
            int userID = 1;
            int networkID = -1;
            networkID = networkService.saveNetwork(networkInputParams,
                    userID);
            // Get NetworkDetails
          NetworkDetails networkDetails =  networkService.getNetworkDetails(networkID);
            // The original id is saved before it is overwritten with -1 on the next line.
            defaultServiceTreeID = networkDetails.getDefaultServiceTreeID();
            networkDetails.setDefaultServiceTreeID(-1);
            // The update goes through the BO directly with the edited details. It must come before
            // 1127, because that call is expected to fail because of the -1 tree id.
            networkService.getNetworkBO().updateNetwork(networkDetails);
            networkId = networkID;

            // ApplicationTreeNotFoundException from here is the expected result and jumps to the
            // catch that passes the test. The two lines below run only if no exception is thrown.
            networkService.getNetworkApplicationTree(networkID,0);

            // Report definition 999, owned by user 999, is tied to the network. oneTimeTearDown
            // later deletes it by that id.
            insert_test_data_RptDef(999,999,networkId);

            networkService.deleteNetwork(networkId,0);
        }
        catch (NetworkReportExistException e)
        {
            // Rethrown and declared in the throws clause, so the test errors out; the finally
            // block still runs before the exception leaves.
            throw e;
        }
        catch (ApplicationTreeNotFoundException applicationTreeNotFoundException) {
            Assert.assertTrue(true);
        }
        catch (Exception  e) {
            Assert.assertTrue(false);
            e.printStackTrace();
        } finally {

            // Re-reads the details by the static networkId and writes the saved tree id back
            // before deleting with second argument 1. If the save failed, this acts on whatever id
            // an earlier test left.
            NetworkDetails networkDetails =  networkService.getNetworkDetails(networkId);
            networkDetails.setDefaultServiceTreeID(defaultServiceTreeID);
            networkService.getNetworkBO().updateNetwork(networkDetails);
            networkService.deleteNetwork(networkId,1);
            configMgr.deleteRemoteDB(remDbDetails.getId());
        }
    }


    // Saves a report definition bound to the given network
    public static void insert_test_data_RptDef(int id , int user_id, int network_id)
    {
        // The caller picks the id, so the class teardown can delete the same record.
        // testASR_3_1_Network_ApplicationTree_Exception passes 999. The other fields are fixed
        // literals, with persistence turned on.
        ReportDefinition rpt_def = new ReportDefinition();
        rpt_def.setId(id);
        rpt_def.setUserId(user_id);// user id
        rpt_def.setNetworkId(network_id);
        rpt_def.setTopicId("1.1.1");
        rpt_def.setLeadingInputType(1);
        rpt_def.setCustomName("test");
        rpt_def.setDefaultName("report_default_name");
        rpt_def.setChartType(1);
        rpt_def.setDescription("test");
        rpt_def.setPersistRecord(true);
        rpt_def.setTemplateReportId("8021");

        // A failed create is only printed and not rethrown, so the caller carries on as if the
        // definition had been saved.
        try {
            reportDefinitionBO.saveReportDefinition(rpt_def);
        } catch (ReportDefinitionCreateException e) {
            e.printStackTrace();
        }

    }

        /**
         * Wraps the JUnit 4 class in a JUnit4TestAdapter so runners that expect a JUnit 3 suite()
         * method can run it.
         */
        public static junit.framework.Test suite() {
        return new JUnit4TestAdapter(CreateNetworkTest.class);
    }

}
