/*
 * Integration tests that drive remote-database configuration, device discovery, master-device
 * setup, job scheduling and interface synchronization through beans taken from one shared Spring
 * application context. Most tests follow the same path: read system config 1, build a remote
 * database definition with ConfigurationTestUtil, save it, run auto discovery, find the master
 * device by an IP read through a named key, then assert on data the services derive for that
 * device. The static service references are filled once before any test runs and are shared by
 * every test. Each test that creates a remote database deletes it in a finally block, so a failed
 * assertion still removes it. The interface-sync tests also write rows straight into the remote
 * database over JDBC and wait fixed times for synchronization results.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ConfigurationTestUtil;
import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBConfigException;
import com.cisco.insight.config.exception.RemoteDBExistException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.exception.RemoteDBSaveException;
import com.cisco.insight.config.exception.RemoteDBUpdateException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.dbmgr.service.impl.RemoteDBManager;
import com.cisco.insight.entities.CMTSDevice;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceFamilyDetail;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.DeviceServiceTreeDetails;
import com.cisco.insight.entities.PhysicalLink;
import com.cisco.insight.entities.TriggerEntity;
import com.cisco.insight.entities.VRFDetails;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.bo.IServiceBO;
import com.cisco.insight.networktopology.common.NetworkUtil;
import com.cisco.insight.networktopology.dao.IServiceDAO;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.SyncDeviceApplicationException;
import com.cisco.insight.networktopology.exception.SyncDeviceException;
import com.cisco.insight.networktopology.exception.SyncDeviceInterfaceException;
import com.cisco.insight.networktopology.exception.SyncDeviceServiceException;
import com.cisco.insight.networktopology.exception.SyncInterfaceJobRunningException;
import com.cisco.insight.networktopology.exception.SyncMonitoredDeviceInterfaceException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.networktopology.service.IRemoteCallService;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.reporting.scheduler.IJobScheduler;
import com.cisco.insight.requestprocessor.servlets.ReportingServlet;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceListContainer;
import com.cisco.insight.webentities.Package;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.VirtualLink;
import com.cisco.insight.webentities.Zone;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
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

public class RemoteCallServiceTestV3 {

    /**
     * Loaded once in oneTimeSetUp; every bean below is looked up by name from this context.
     */
    private static ApplicationContext ctx = null;
    private static IRemoteCallService remoteCallService = null;
    private static IConfigService configService = null;
    private static INetworkService networkService = null;
    private static IDeviceBO deviceBO = null;
    private static IServiceBO serviceBo = null;
    private static IServiceDAO serviceDAO = null;
    private static IJobScheduler jobScheduler = null;
    /**
     * Used only to open a raw JDBC connection to the remote database in
     * testsyncNetworkDeviceInterfaces.
     */
    private static RemoteDBManager dbManager = null;

    /**
     * Runs once before all tests and fills the static references; the tests assume every field is
     * non-null. The bean name "remotDBMgr" is used exactly as registered in the context.
     */
    @BeforeClass
    public static void oneTimeSetUp() {
        ctx = ContextLoader.getContext();
        remoteCallService = ctx.getBean("remoteCallService", IRemoteCallService.class);
        configService = (IConfigService) ctx.getBean("configMgr");
        networkService = (NetworkService) ctx.getBean("networkService");
        deviceBO = (IDeviceBO) ctx.getBean("deviceBO");
        //Data for Service Tree test
        serviceBo = ctx.getBean("serviceBO", IServiceBO.class);
        serviceDAO = ctx.getBean("serviceDAO", IServiceDAO.class);
        //Data for Schedule test
        jobScheduler = ctx.getBean("jobScheduler", IJobScheduler.class);
        dbManager = ctx.getBean("remotDBMgr", RemoteDBManager.class);
    }

    /**
     * Runs once after all tests and releases the context and the service references it assigns to
     * null; the other statics keep their beans.
     */
    @AfterClass
    public static void oneTimeTearDown() {
        // one-time cleanup code
        ctx = null;
        networkService = null;
        remoteCallService = null;
        configService = null;
        networkService = null;
        deviceBO = null;
    }

    /**
     * Empty per-test hook: each test creates and deletes its own remote database, so there is no
     * shared per-test state to reset.
     */
    @Before
    public void setUp() throws Exception {
    }

    @After
    public void tearDown() throws Exception {
    }

    /* ***************** Synchronize mySQL SCE Remote Database ****************** */
    @Test
    public void testAutoDiscoverDevices_SCE_MYSQL__unitTester() throws RemoteDBConfigException, RemoteDBSaveException, RemoteDBNotFoundException, RemoteDBUpdateException, RemoteDBExistException,
            MissingConfigException, ConfigException, SyncDeviceException, DeviceNotFoundException {
        // -1 marks "master device not found" and is checked after the search loop; a real device
        // id replaces it only on an IP match.
        int masterDeviceId = -1;
        int syncdDevices = -1;
        RemoteDatabase obj = null;

        try {
        	// The returned configuration is discarded; every test that touches configuration calls
        	// this first, before creating or saving a remote database.
        	configService.getSystemConfig(1);
            // Builds an unsaved SCE remote-database definition; it gets a database id only after
            // saveRemoteDBDetails below, and later calls use that id.
            obj = ConfigurationTestUtil.createSCEDatabase("MYSQL SCE Remote Database", configService);

            // Save all data to db
            configService.saveRemoteDBDetails(obj);


            // Request for device sync now
            syncdDevices = remoteCallService.doAutoDiscovery(obj.getDatabaseID());
            // When the key yields null or only whitespace, the trimmed value is empty, the branch
            // below is skipped and this test makes no assertions at all, not even on the sync
            // count.
            String masterDeviceIP = ConfigurationTestUtil.getMasterDevice_IP("MYSQL_SCE_MASTER_DEVICE_IP");

            masterDeviceIP = (masterDeviceIP == null) ? "" : masterDeviceIP.trim();

            if (masterDeviceIP.length() > 0) {


                // Reads back the devices recorded for this remote database after discovery, keyed
                // by its database id.
                DeviceListContainer deviceListContainer = configService.getRemoteDBDevices(obj.getDatabaseID());

                System.out.println("Total Devices Sync::" + syncdDevices);


                // Check if all devices are returned
                Assert.assertTrue(syncdDevices > 0);
                List<Device> device = deviceListContainer.getDevices();
                Assert.assertTrue(device.size() > 0);

                // Find Master Device ID
                for (Device device2 : device) {
                    // Case-insensitive IP match; the first matching device wins because of the
                    // break.
                    if (device2.getDeviceIP().equalsIgnoreCase(masterDeviceIP.trim())) {
                        masterDeviceId = device2.getDeviceID();
                        break;
                    }
                }

                // If no discovered device has the master IP, the link and CMTS checks are skipped
                // and the test passes on the count and list-size checks alone.
                if (masterDeviceId != -1) {

                    // Both lists are queried for the master device only and must be non-empty.
                    List<PhysicalLink> physicalLinkList = deviceBO.getAllPhysicalLink(masterDeviceId);
                    List<CMTSDevice> cmtsDevicesList = deviceBO.getAllCMTSDevice(masterDeviceId);

                    Assert.assertTrue(physicalLinkList.size() > 0);
                    Assert.assertTrue(cmtsDevicesList.size() > 0);

                }
            }
        } finally {
            // Delete database
            if (obj != null) {
                // Runs even when an assertion above fails; obj is still null if building the
                // definition threw, so nothing is deleted then.
                ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), configService);
            }
        }
    }

    /* ***************** Synchronize mySQL ASR Remote Database ****************** */
    @Test
    public void testAutoDiscoverDevices_ASR_MYSQL__unitTester() throws RemoteDBConfigException, RemoteDBSaveException, RemoteDBNotFoundException, RemoteDBUpdateException, RemoteDBExistException,
            MissingConfigException, ConfigException, SyncDeviceException, DeviceNotFoundException {

        // ASR variant: unlike the SCE test, the sync count is asserted before the master-IP
        // lookup, so it is checked even when no master IP is configured.
        RemoteDatabase obj = null;
        int syncdDevices = -1;
        int masterDeviceId = -1;
        try {
        	configService.getSystemConfig(1);
            obj = ConfigurationTestUtil.createASRDatabase("MYSQL ASR Remote Database", configService);

            // Save all data to db
            configService.saveRemoteDBDetails(obj);

            // Request for device sync now
            syncdDevices = remoteCallService.doAutoDiscovery(obj.getDatabaseID());
            System.out.println("Total Devices Sync::" + syncdDevices);

            //Check if all devices are returned
            Assert.assertTrue(syncdDevices > 0);

            String masterDeviceIP = ConfigurationTestUtil.getMasterDevice_IP("MYSQL_ASR_MASTER_DEVICE_IP");
            masterDeviceIP = (masterDeviceIP == null) ? "" : masterDeviceIP.trim();
            if (masterDeviceIP.length() > 0) {


                // ASR devices are read as DeviceDetails from the network service rather than
                // through the config service's device list.
                List<DeviceDetails> deviceList = networkService.getDevicesDetail(obj.getDatabaseID());

                Assert.assertTrue(syncdDevices > 0);
                Assert.assertTrue(deviceList.size() > 0);

                // Find Master Device ID
                for (DeviceDetails device2 : deviceList) {
                    if (device2.getIpAddress().equalsIgnoreCase(masterDeviceIP.trim())) {
                        masterDeviceId = device2.getId();
                        break;
                    }
                }

                if (masterDeviceId != -1) {
                    // Collects the ids of every discovered device, not just the master; the master
                    // id only gates whether these maps are checked.
                    int[] deviceIds = NetworkUtil.getDeviceIds(deviceList);
                    // Get device interface map
                    Map<Integer, DeviceInterfaceDetails> deviceInterfaceMap = deviceBO.getDeviceInterfacesMap(deviceIds);
                    // Interface map is keyed by Integer and the VRF map by String; each must hold
                    // at least one entry across all discovered devices.
                    Map<String, VRFDetails> vrfList = serviceDAO.getVRFDetailsMap(deviceIds);
                    Assert.assertTrue(deviceInterfaceMap.size() > 0);
                    Assert.assertTrue(vrfList.size() > 0);
                }
            }
        } finally {
            // Delete database
            if (obj != null) {
                // Deletes the remote database created above regardless of the test outcome.
                ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), configService);
            }
        }
    }

    /* ***************** Synchronize ORACLE SCE Remote Database ****************** */
    @Test
    public void testAutoDiscoverDevices_SCE_ORCALE__unitTester() throws RemoteDBConfigException, RemoteDBSaveException, RemoteDBNotFoundException, RemoteDBUpdateException, RemoteDBExistException,
            MissingConfigException, ConfigException, SyncDeviceException, DeviceNotFoundException {
        // Same flow as the MySQL SCE test, against an Oracle SCE remote database created by its
        // own helper.
        int syncdDevices = -1;
        int masterDeviceId = -1;
        RemoteDatabase obj = null;

        try {
        	configService.getSystemConfig(1);
            obj = ConfigurationTestUtil.createOracleSCEDatabase("ORCALE SCE Database", configService);

            // Save all data to db
            configService.saveRemoteDBDetails(obj);

            // Request for device sync now
            syncdDevices = remoteCallService.doAutoDiscovery(obj.getDatabaseID());
            System.out.println("Total Devices Sync::" + syncdDevices);

            //Check if all devices are returned
            Assert.assertTrue(syncdDevices > 0);

            // When this key gives an empty value, only the sync count assertion above applies.
            String masterDeviceIP = ConfigurationTestUtil.getMasterDevice_IP("ORACLE_SCE_MASTER_DEVICE_IP");

            masterDeviceIP = (masterDeviceIP == null) ? "" : masterDeviceIP.trim();
            if (masterDeviceIP.length() > 0) {

                // Device list for the same database id used for discovery.
                DeviceListContainer deviceListContainer = configService.getRemoteDBDevices(obj.getDatabaseID());

                System.out.println("Total Devices Sync::" + syncdDevices);

                // Check if all devices are returned
                Assert.assertTrue(syncdDevices > 0);
                List<Device> device = deviceListContainer.getDevices();
                Assert.assertTrue(device.size() > 0);
                // Find Master Device ID
                for (Device device2 : device) {
                    if (device2.getDeviceIP().equalsIgnoreCase(masterDeviceIP.trim())) {
                        masterDeviceId = device2.getDeviceID();
                        break;
                    }
                }

                // A master IP that matches no discovered device skips the link and CMTS
                // assertions.
                if (masterDeviceId != -1) {
                    List<PhysicalLink> physicalLinkList = deviceBO.getAllPhysicalLink(masterDeviceId);
                    List<CMTSDevice> cmtsDevicesList = deviceBO.getAllCMTSDevice(masterDeviceId);

                    Assert.assertTrue(physicalLinkList.size() > 0);
                    Assert.assertTrue(cmtsDevicesList.size() > 0);
                }
            }
        } finally {
            // Delete database
            if (obj != null) {
                // Cleanup runs whether or not discovery or the assertions succeeded.
                ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), configService);
            }
        }
    }

    /* ***************** Synchronize ORACLE ASR Remote Database ****************** */
    @Test
    public void testAutoDiscoverDevices_ASR_ORCALE__unitTester() throws RemoteDBConfigException, RemoteDBSaveException, RemoteDBNotFoundException, RemoteDBUpdateException, RemoteDBExistException,
            MissingConfigException, ConfigException, SyncDeviceException {

        // Same flow as the MySQL ASR test, against an Oracle ASR remote database.
        int syncdDevices = -1;
        int masterDeviceId = -1;
        RemoteDatabase obj = null;

        try {
        	configService.getSystemConfig(1);
            obj = ConfigurationTestUtil.createOracleASRDatabase("ORCALE ASR Database", configService);

            // Save all data to db
            configService.saveRemoteDBDetails(obj);

            // Request for device sync now
            syncdDevices = remoteCallService.doAutoDiscovery(obj.getDatabaseID());
            System.out.println("Total Devices Sync::" + syncdDevices);

            //Check if all devices are returned
            Assert.assertTrue(syncdDevices > 0);

            // Empty or missing value skips the device, interface and VRF checks below.
            String masterDeviceIP = ConfigurationTestUtil.getMasterDevice_IP("ORACLE_ASR_MASTER_DEVICE_IP");

            masterDeviceIP = (masterDeviceIP == null) ? "" : masterDeviceIP.trim();
            if (masterDeviceIP.length() > 0) {

                // Detailed device list for the Oracle ASR database, searched below by IP address.
                List<DeviceDetails> deviceList = networkService.getDevicesDetail(obj.getDatabaseID());

                Assert.assertTrue(syncdDevices > 0);
                Assert.assertTrue(deviceList.size() > 0);

                // Find Master Device ID
                for (DeviceDetails device2 : deviceList) {
                    if (device2.getIpAddress().equalsIgnoreCase(masterDeviceIP.trim())) {
                        masterDeviceId = device2.getId();
                        break;
                    }
                }

                // Interface and VRF maps are only checked once the master IP has matched a
                // discovered device.
                if (masterDeviceId != -1) {
                    //Get device interface map
                    int[] deviceIds = NetworkUtil.getDeviceIds(deviceList);

                    Map<Integer, DeviceInterfaceDetails> deviceInterfaceMap = deviceBO.getDeviceInterfacesMap(deviceIds);
                    Map<String, VRFDetails> vrfList = serviceDAO.getVRFDetailsMap(deviceIds);
                    Assert.assertTrue(deviceInterfaceMap.size() > 0);
                    Assert.assertTrue(vrfList.size() > 0);
                }
            }
        } finally {
            // Delete database
            if (obj != null) {
                // Deletes the Oracle ASR database created above.
                ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), configService);
            }
        }
    }

    /* ***************** Synchronize SYBASE SCE Remote Database ****************** */
    @Test
    public void testAutoDiscoverDevices_SCE_SYBASE__unitTester() throws RemoteDBConfigException, RemoteDBSaveException, RemoteDBNotFoundException, RemoteDBUpdateException, RemoteDBExistException,
            MissingConfigException, ConfigException, SyncDeviceException, DeviceNotFoundException {
        // Same flow as the other SCE tests, against a Sybase SCE remote database.
        int syncdDevices = -1;
        int masterDeviceId = -1;
        RemoteDatabase obj = null;

        try {
        	configService.getSystemConfig(1);
            obj = ConfigurationTestUtil.createSybaseESCEDatabase("SYBASES SCE Database", configService);

            // Save all data to db
            configService.saveRemoteDBDetails(obj);

            // Request for device sync now
            syncdDevices = remoteCallService.doAutoDiscovery(obj.getDatabaseID());
            System.out.println("Total Devices Sync::" + syncdDevices);

            //Check if all devices are returned
            Assert.assertTrue(syncdDevices > 0);

            // Reads the ORACLE_SCE key, so this test uses the same master IP as the Oracle SCE
            // test.
            String masterDeviceIP = ConfigurationTestUtil.getMasterDevice_IP("ORACLE_SCE_MASTER_DEVICE_IP");

            masterDeviceIP = (masterDeviceIP == null) ? "" : masterDeviceIP.trim();
            if (masterDeviceIP.length() > 0) {

                // Device list for the Sybase database, searched below for the master IP.
                DeviceListContainer deviceListContainer = configService.getRemoteDBDevices(obj.getDatabaseID());

                System.out.println("Total Devices Sync::" + syncdDevices);

                // Check if all devices are returned
                Assert.assertTrue(syncdDevices > 0);
                List<Device> device = deviceListContainer.getDevices();
                Assert.assertTrue(device.size() > 0);
                // Find Master Device ID
                for (Device device2 : device) {
                    if (device2.getDeviceIP().equalsIgnoreCase(masterDeviceIP.trim())) {
                        masterDeviceId = device2.getDeviceID();
                        break;
                    }
                }

                // Link and CMTS checks apply only when the master IP matched.
                if (masterDeviceId != -1) {
                    List<PhysicalLink> physicalLinkList = deviceBO.getAllPhysicalLink(masterDeviceId);
                    List<CMTSDevice> cmtsDevicesList = deviceBO.getAllCMTSDevice(masterDeviceId);

                    Assert.assertTrue(physicalLinkList.size() > 0);
                    Assert.assertTrue(cmtsDevicesList.size() > 0);
                }
            }
        } finally {
            // Delete database
            if (obj != null) {
                // Removes the Sybase SCE database even on failure.
                ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), configService);
            }
        }
    }

    /* ***************** Synchronize SYBASE ASR Remote Database ****************** */
    @Test
    public void testAutoDiscoverDevices_ASR_SYBASE__unitTester() throws RemoteDBConfigException, RemoteDBSaveException, RemoteDBNotFoundException, RemoteDBUpdateException, RemoteDBExistException,
            MissingConfigException, ConfigException, SyncDeviceException {
        // Same flow as the other ASR tests, against a Sybase ASR remote database.
        int syncdDevices = -1;
        int masterDeviceId = -1;
        RemoteDatabase obj = null;

        try {
        	configService.getSystemConfig(1);
            obj = ConfigurationTestUtil.createSybaseASRDatabase("SYBASE ASR Database", configService);

            // Save all data to db
            configService.saveRemoteDBDetails(obj);

            // Request for device sync now
            syncdDevices = remoteCallService.doAutoDiscovery(obj.getDatabaseID());
            System.out.println("Total Devices Sync::" + syncdDevices);

            //Check if all devices are returned
            Assert.assertTrue(syncdDevices > 0);

            // Reads the ORACLE_ASR key, so this test uses the same master IP as the Oracle ASR
            // test.
            String masterDeviceIP = ConfigurationTestUtil.getMasterDevice_IP("ORACLE_ASR_MASTER_DEVICE_IP");
            masterDeviceIP = (masterDeviceIP == null) ? "" : masterDeviceIP.trim();
            if (masterDeviceIP.length() > 0) {



                // Detailed device list for the Sybase ASR database.
                List<DeviceDetails> deviceList = networkService.getDevicesDetail(obj.getDatabaseID());

                Assert.assertTrue(syncdDevices > 0);
                Assert.assertTrue(deviceList.size() > 0);

                // Find Master Device ID
                for (DeviceDetails device2 : deviceList) {
                    if (device2.getIpAddress().equalsIgnoreCase(masterDeviceIP.trim())) {
                        masterDeviceId = device2.getId();
                        break;
                    }
                }

                // Interface and VRF maps for all discovered devices are checked only after the
                // master matched.
                if (masterDeviceId != -1) {
                    int[] deviceIds = NetworkUtil.getDeviceIds(deviceList);
                    // Get device interface map
                    Map<Integer, DeviceInterfaceDetails> deviceInterfaceMap = deviceBO.getDeviceInterfacesMap(deviceIds);
                    Map<String, VRFDetails> vrfList = serviceDAO.getVRFDetailsMap(deviceIds);

                    Assert.assertTrue(deviceInterfaceMap.size() > 0);
                    Assert.assertTrue(vrfList.size() > 0);

                }
            }
        } finally {
            // Delete database
            if (obj != null) {
                // Deletes the Sybase ASR database created above.
                ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), configService);
            }
        }
    }

    /**
     * Needs no remote database; it depends only on the device-family data the service returns.
     */
    @Test
    public void testgetDeviceFamily__unitTester() throws RemoteDBConfigException, MissingConfigException, ConfigException {
        // get device family details
    	configService.getSystemConfig(1);
        List<DeviceFamilyDetail> deviceFamilyDetails = remoteCallService.getDeviceFamilyDetails();

        Assert.assertNotNull(deviceFamilyDetails);
        // Expects exactly two device families, so adding or removing a family changes this
        // expected count.
        Assert.assertEquals(2, deviceFamilyDetails.size());
    }

    @Test
    public void testSetMasterDevice_SCE_unitTester() throws RemoteDBConfigException, ConfigException, MissingConfigException, RemoteDBSaveException, RemoteDBNotFoundException, RemoteDBUpdateException,
            RemoteDBExistException, SyncDeviceException, DeviceNotFoundException, SyncDeviceServiceException, ServiceTreeException, PackageException, ZoneException, SyncDeviceApplicationException {
        // Unlike the discovery tests, a master device that cannot be found fails this test through
        // Assert.fail.
        int syncdDevices = -1;
        RemoteDatabase obj = null;
        String masterDeviceIP = null;
        int masterDeviceId = -1;

        try {

        	configService.getSystemConfig(1);
            // Creates the MySQL SCE remote database that discovery and master setup run against.
            obj = ConfigurationTestUtil.createSCEDatabase("MYSQL SCE Remote Database", configService);

            // Save all data to db
            configService.saveRemoteDBDetails(obj);

            // Request for device sync now
            syncdDevices = remoteCallService.doAutoDiscovery(obj.getDatabaseID());

            // Devices are read back with no check on the sync count; only finding the master
            // device matters here.
            DeviceListContainer deviceListContainer = configService.getRemoteDBDevices(obj.getDatabaseID());
            System.out.println("Total Devices Sync::" + syncdDevices);

            List<Device> device = deviceListContainer.getDevices();

            // Not null-guarded as in the discovery tests; trim is called on this value inside the
            // loop.
            masterDeviceIP = ConfigurationTestUtil.getMasterDevice_IP("MYSQL_SCE_MASTER_DEVICE_IP");

            masterDeviceId = -1;

            // First device whose IP equals the configured master IP, ignoring case, becomes the
            // master.
            for (Device device2 : device) {
                if (device2.getDeviceIP().equalsIgnoreCase(masterDeviceIP.trim())) {
                    masterDeviceId = device2.getDeviceID();
                    break;
                }
            }

            if (masterDeviceId != -1) {
                // Passes 2 as the second argument, as every setMasterDevice call in this class
                // does.
                remoteCallService.setMasterDevice(masterDeviceId, 2);

                // After master setup, a service mapping must exist for the device; the true
                // argument is passed as every retrieveDeviceServiceMapping call here does.
                DeviceServiceTreeDetails deviceServiceTreeDetails = deviceBO.retrieveDeviceServiceMapping(masterDeviceId, true);

                Assert.assertNotNull(deviceServiceTreeDetails);

                // Now check packages and zone are added or not
                List<Package> packageList = remoteCallService.getPackageList(masterDeviceId);
                // Packages and zones are expected to have been created by setMasterDevice, so both
                // lists must be non-empty.
                List<Zone> zoneList = remoteCallService.getZoneList(masterDeviceId);

                Assert.assertTrue(packageList.size() > 0);
                Assert.assertTrue(zoneList.size() > 0);
            } else {
                // Reached when the configured master IP matched no discovered device.
                Assert.fail();
            }
        } finally {
            // Delete database & details
            if (obj != null) {
                // Deletes the database along with whatever master setup produced for it, through
                // the helper.
                ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), configService);
            }
        }


    }

    @Test
    public void testSetMasterDevice_ASR_unitTester() throws RemoteDBConfigException, ConfigException, MissingConfigException, RemoteDBSaveException, RemoteDBNotFoundException, RemoteDBUpdateException,
            RemoteDBExistException, SyncDeviceException, DeviceNotFoundException, SyncDeviceServiceException,
            ServiceTreeException, PackageException, ZoneException, SyncDeviceApplicationException {
        // ASR variant of master setup; it checks only that a service mapping exists, not packages
        // or zones.
        int syncdDevices = -1;
        RemoteDatabase obj = null;
        String masterDeviceIP = null;
        int masterDeviceId = -1;

        try {

        	configService.getSystemConfig(1);
            // Creates the MySQL ASR remote database used for discovery and master setup.
            obj = ConfigurationTestUtil.createASRDatabase("MYSQL ASR Remote Database", configService);


            // Save all data to db
            configService.saveRemoteDBDetails(obj);

            // Request for device sync now now
            syncdDevices = remoteCallService.doAutoDiscovery(obj.getDatabaseID());

            // Reads the synced device list for the ASR database to find the master by IP.
            DeviceListContainer deviceListContainer = configService.getRemoteDBDevices(obj.getDatabaseID());
            System.out.println("Total Devices Sync::" + syncdDevices);

            List<Device> device = deviceListContainer.getDevices();

            masterDeviceIP = ConfigurationTestUtil.getMasterDevice_IP("MYSQL_ASR_MASTER_DEVICE_IP");

            masterDeviceId = -1;

            // Case-insensitive IP search; the loop stops at the first match.
            for (Device device2 : device) {
                if (device2.getDeviceIP().equalsIgnoreCase(masterDeviceIP.trim())) {
                    masterDeviceId = device2.getDeviceID();
                    break;
                }
            }


            if (masterDeviceId != -1) {
                // Same second argument, 2, as the SCE master-setup test.
                remoteCallService.setMasterDevice(masterDeviceId, 2);

                // Mapping is read through the service business object here, where the SCE test
                // uses the device business object.
                DeviceServiceTreeDetails deviceApplicationMappingTreeObj = serviceBo.retrieveDeviceServiceMapping(masterDeviceId, true);

                Assert.assertNotNull(deviceApplicationMappingTreeObj);
            } else {
                // Fails when the master IP is not among the discovered devices.
                Assert.fail();
            }
        } finally {
            // Delete database & details

            if (obj != null) {
                // Deletes the ASR database created above.
                ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), configService);
            }
        }
    }

    /**
     * Expects setMasterDevice to reject device id 3 with no remote database or discovery set up.
     */
    @Test
    public void testInvalidSetMasterDevice_unitTester() throws RemoteDBConfigException, ConfigException, MissingConfigException {
        try {
            System.out.println("testSetMasterDevice_unitTester() MasterDeviceID::3");
            configService.getSystemConfig(1);
            // If this call throws any Exception, the catch below passes the test; getSystemConfig
            // is inside the same try, so an exception from it also passes the test.
            remoteCallService.setMasterDevice(3, 2);
            // Assert.assertTrue(false) throws AssertionError, an Error rather than an Exception,
            // so the catch below does not take it and the test fails when no exception occurred.
            Assert.assertTrue(false);
        } catch (Exception e) {
            Assert.assertTrue(true);
        }
    }

    /**
     * Calls setMasterDevice twice on the same device and checks that the second call leaves the
     * service mapping id, zones and packages matching the first result.
     */
    @Test
    public void testSetMasterDevice_OLD_Device_unitTester() throws RemoteDBConfigException, ConfigException, SyncDeviceApplicationException, MissingConfigException, RemoteDBSaveException, RemoteDBNotFoundException, RemoteDBUpdateException,
            RemoteDBExistException, SyncDeviceException, DeviceNotFoundException, SyncDeviceServiceException, ServiceTreeException, PackageException, ZoneException {
        int syncdDevices = -1;
        RemoteDatabase obj = null;
        String masterDeviceIP = null;
        int masterDeviceId = -1;


        try {

        	configService.getSystemConfig(1);
            // Creates the MySQL SCE remote database for the repeated master setup.
            obj = ConfigurationTestUtil.createSCEDatabase("MYSQL SCE Remote Database", configService);

            // Save all data to db
            configService.saveRemoteDBDetails(obj);

            // Request for device sync now now
            syncdDevices = remoteCallService.doAutoDiscovery(obj.getDatabaseID());

            // Reads back the discovered devices to locate the master by IP.
            DeviceListContainer deviceListContainer = configService.getRemoteDBDevices(obj.getDatabaseID());
            System.out.println("Total Devices Sync::" + syncdDevices);

            List<Device> device = deviceListContainer.getDevices();

            masterDeviceIP = ConfigurationTestUtil.getMasterDevice_IP("MYSQL_SCE_MASTER_DEVICE_IP");

            masterDeviceId = -1;

            // The matched device id is reused for both setMasterDevice calls below.
            for (Device device2 : device) {
                if (device2.getDeviceIP().equalsIgnoreCase(masterDeviceIP.trim())) {
                    masterDeviceId = device2.getDeviceID();
                    break;
                }
            }

            if (masterDeviceId != -1) {
                // First master setup; its mapping, packages and zones are captured as the
                // baseline.
                remoteCallService.setMasterDevice(masterDeviceId, 2);


                DeviceServiceTreeDetails deviceServiceTreeDetailsOld = deviceBO.retrieveDeviceServiceMapping(masterDeviceId, true);

                Assert.assertNotNull(deviceServiceTreeDetailsOld);

                List<Package> packageListOld = remoteCallService.getPackageList(masterDeviceId);
                List<Zone> zoneListOld = remoteCallService.getZoneList(masterDeviceId);

                // Second setup on the same device with the same argument; results are compared
                // with the baseline.
                remoteCallService.setMasterDevice(masterDeviceId, 2);

                DeviceServiceTreeDetails deviceServiceTreeDetailsNew = deviceBO.retrieveDeviceServiceMapping(masterDeviceId, true);
                Assert.assertNotNull(deviceServiceTreeDetailsNew);

                List<Package> packageListNew = remoteCallService.getPackageList(masterDeviceId);
                List<Zone> zoneListNew = remoteCallService.getZoneList(masterDeviceId);

                // isZoneEqual is reset for each old zone, so after the loop it reflects only the
                // last old zone: old [A,B] with new [A] ends false, old [A,B] with new [B] ends
                // true, and an empty old list leaves it false.
                boolean isZoneEqual = false;
                for (Zone zone : zoneListOld) {
                    isZoneEqual = false;
                    for (Zone zone2 : zoneListNew) {
                        // Zones match when both color and label are equal ignoring case.
                        if (zone.getColor().equalsIgnoreCase(zone2.getColor()) && zone.getLabel().equalsIgnoreCase(zone2.getLabel())) {
                            isZoneEqual = true;
                        }
                    }
                }
                // Same rule as the zone loop: the flag ends up describing only whether the last
                // old package has a match by color and label in the new list.
                boolean isPackageEqual = false;
                for (Package package1 : packageListOld) {
                    isPackageEqual = false;
                    for (Package package2 : packageListNew) {
                        if (package1.getColor().equalsIgnoreCase(package2.getColor()) && package1.getLabel().equalsIgnoreCase(package2.getLabel())) {
                            isPackageEqual = true;
                        }
                    }
                }
                //Compare old and new package, zone and device service mapping

                Assert.assertEquals(deviceServiceTreeDetailsOld.getId(), deviceServiceTreeDetailsNew.getId());
                // Together with the mapping-id equality just above, these two flags require the
                // last old zone and last old package to reappear after the second setup.
                Assert.assertTrue(isZoneEqual);
                Assert.assertTrue(isPackageEqual);
            } else {
                // Fails when no discovered device has the configured master IP.
                Assert.fail();
            }
        } finally {
            // Delete database & details
            if (obj != null) {
                // Deletes the database and the details created by both setup calls.
                ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), configService);
            }
        }
    }

    @Test
    public void testGetVirtualLink() throws RemoteDBConfigException, MissingConfigException, ConfigException, RemoteDBSaveException, RemoteDBNotFoundException, RemoteDBUpdateException, RemoteDBExistException,
            SyncDeviceException, DeviceNotFoundException, CMTSException {
        // Checks that each CMTS device attached to the master has at least one virtual link in
        // this remote database.
        RemoteDatabase obj = null;

        try {

        	configService.getSystemConfig(1);
            obj = ConfigurationTestUtil.createSCEDatabase("MYSQL SCE Remote Database", configService);

            // Save all data to db
            configService.saveRemoteDBDetails(obj);

            // Request for device sync now now
            int syncdDevices = remoteCallService.doAutoDiscovery(obj.getDatabaseID());

            // Reads back the discovered devices to find the master by IP.
            DeviceListContainer deviceListContainer = configService.getRemoteDBDevices(obj.getDatabaseID());
            System.out.println("Total Devices Sync::" + syncdDevices);

            List<Device> device = deviceListContainer.getDevices();

            String masterDeviceIP = ConfigurationTestUtil.getMasterDevice_IP("MYSQL_SCE_MASTER_DEVICE_IP");

            // Stays -1 when the master IP matches no device; getAllCMTSDevice is then called with
            // -1.
            int deviceID = -1;

            for (Device device2 : device) {
                if (device2.getDeviceIP().equalsIgnoreCase(masterDeviceIP.trim())) {
                    deviceID = device2.getDeviceID();
                    break;
                }
            }

            // Get a cmts device
            List<CMTSDevice> cmtsList = deviceBO.getAllCMTSDevice(deviceID);

            if (cmtsList != null && cmtsList.size() > 0) {
                // Every CMTS device must return a non-empty virtual-link list for the database;
                // one empty list fails the test.
                for (CMTSDevice cmtsDevice : cmtsList) {

                    // Get Virtual Link Information
                    List<VirtualLink> list = remoteCallService.getVirtualLink(cmtsDevice.getId(), obj.getDatabaseID());
                    Assert.assertTrue(list.size() > 0);
                }
            } else {
                // A null or empty CMTS list ends the test with no assertions, so it passes.
                System.out.println("No CMTS Found");
            }
        } finally {
            // Delete database & details
            if (obj != null) {
                // Removes the database created for the virtual-link check.
                ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), configService);
            }
        }
    }

    @Test
    public void testIsCMTSAware() throws RemoteDBConfigException, MissingConfigException, ConfigException, RemoteDBSaveException, RemoteDBNotFoundException, RemoteDBUpdateException, RemoteDBExistException,
            CMTSException {
        // Saves an SCE remote database without running discovery and expects the service to report
        // it as CMTS aware.
        RemoteDatabase obj = null;
        try {

        	configService.getSystemConfig(1);
            obj = ConfigurationTestUtil.createSCEDatabase("MYSQL SCE Remote Database", configService);

            // Save all data to db
            configService.saveRemoteDBDetails(obj);
            // Called straight after saving, so the answer must come from the saved database
            // definition, not from discovered devices.
            boolean result = remoteCallService.isCMTSAware(obj.getDatabaseID());
            // The if/else is equivalent to asserting that result is true.
            if (result) {
                Assert.assertTrue(true);
            } else {
                Assert.assertTrue(false);
            }
        } finally {
            // Delete database

            if (obj != null) {
                // Deletes the saved database in every case.
                ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), configService);
            }
        }
    }

    /**
     * 1. Add sync remote DB task 2. Verify that Task is added 3. Delete Job
     * (udpate job) 4. Verify that no more sync task is set
     *
     *
     * @throws RemoteDBConfigException
     * @throws ConfigException
     * @throws MissingConfigException
     * @throws RemoteDBSaveException
     * @throws RemoteDBExistException
     * @throws RemoteDBUpdateException
     * @throws RemoteDBNotFoundException
     */
    @Test
    public void testScheduleTask() throws RemoteDBConfigException, MissingConfigException, ConfigException, RemoteDBSaveException, RemoteDBNotFoundException, RemoteDBUpdateException,
            RemoteDBExistException, CMTSException {
        // Saving with automatic sync on must create a scheduler job, and deleting the database
        // must remove it again.
        RemoteDatabase obj = null;
        try {

        	configService.getSystemConfig(1);
            obj = ConfigurationTestUtil.createSCEDatabase("MYSQL SCE Remote Database", configService);
            // Must be set before the save, since the job is looked up straight after it.
            obj.setSynchronizeAuto(true);

            configService.saveRemoteDBDetails(obj);
            TriggerEntity triggerEntity;
            // Job names carry the database id: a database with id 7 gives "SyncRemoteDB-7", looked
            // up in group "SyncServiceTask".
            String jobName = "SyncRemoteDB-" + obj.getDatabaseID();

            triggerEntity = jobScheduler.getJob(jobName, "SyncServiceTask");

            Assert.assertNotNull(triggerEntity);
            // The job created for automatic sync is expected to report schedule type 0.
            Assert.assertEquals(0, triggerEntity.getScheduleType());


            obj.setSynchronizeAuto(false);
            // Turns automatic sync off and saves again; the lookup that follows is overwritten
            // without being checked.
            configService.saveRemoteDBDetails(obj);

            triggerEntity = jobScheduler.getJob(jobName, "SyncServiceTask");

            if (obj != null) {
                ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), configService);
                // Setting obj to null keeps the finally block from deleting the same database a
                // second time.
                obj = null;
            }

            triggerEntity = jobScheduler.getJob(jobName, "SyncServiceTask");
            // After deleting the database the job must be gone.
            Assert.assertNull(triggerEntity);
        } finally {
            if (obj != null) {
                // Runs only if an assertion or call failed before the explicit delete above.
                ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), configService);
            }
        }
    }
    /**
     * Simulates a new interface by inserting a row into nf_ini_values on the
     * remote database, then deletes it again.
     */

    @Test
    public void testsyncNetworkDeviceInterfaces() throws MissingConfigException, RemoteDBSaveException, RemoteDBUpdateException, RemoteDBExistException, ConfigException,
            RemoteDBNotFoundException, SyncDeviceInterfaceException, SyncInterfaceJobRunningException,
            NetworkNotFoundException, DeviceNotFoundException, SyncMonitoredDeviceInterfaceException, SyncDeviceException, RemoteDBException, SQLException, InterruptedException {


        // Adds a fake interface row to the remote database, syncs, checks that the local interface
        // map gains exactly that interface, then deletes the row and checks that it disappears.
        RemoteDatabase obj = null;
        Map<String, DeviceInterfaceDetails> interfaceListNew = null;
        Map<String, DeviceInterfaceDetails> interfaceListOld = null;
        DeviceInterfaceDetails deviceInterfaceDetails = null;
        StringBuilder key = null;
        Connection conn = null;
        Statement stmt = null;
        // Interface number written into the remote table with value type 101 and used to build the
        // lookup key below.
        int interfaceId = 2200;

        try {


        	configService.getSystemConfig(1);
            obj = ConfigurationTestUtil.createASRDatabase("MYSQL ASR Remote Database", configService);

            // Sets the interface sync duration to 99 before saving, as the scheduled-sync test
            // also does.
            obj.setInterfaceSyncDuration(99);
            // Save all data to db
            configService.saveRemoteDBDetails(obj);

            // Synchronize devices for all remote db Available

            configService.deviceDiscover(obj.getDatabaseID());


            // Raw JDBC connection to the remote database, used for the setup delete, the insert
            // and the final delete; it is closed in the last of these blocks.
            conn = dbManager.getJDBCConnection(obj.getDatabaseID());

            // Needs at least one discovered device: get(0) below throws IndexOutOfBoundsException
            // on an empty list.
            List<DeviceDetails> deviceList = networkService.getDevicesDetail(obj.getDatabaseID());
            int[] deviceIds = NetworkUtil.getDeviceIds(deviceList);
            // The first device's IP goes into the inserted row and its id into the lookup key, so
            // both must belong to the same device.
            String deviceIp = deviceList.get(0).getIpAddress();
            int deviceId = deviceList.get(0).getId();

            try {
                stmt = conn.createStatement();
                // Removes any existing row for interface 2200 before the baseline map is read, so
                // the old map cannot already hold it and the plus-one size check can hold.
                String query = "delete from nf_ini_values where value_type=101 and value=" + interfaceId;
                stmt.execute(query);
                stmt.close();
            } catch (Exception e) {
                // Errors are only printed, so a failed delete does not stop the test; it would
                // surface later as a size mismatch.
                e.printStackTrace();
            }




            // Synchronize devices for all remote db Available
            networkService.syncDeviceInterfaces(obj.getDatabaseID(), false);


            // Fixed 10-second wait before reading the baseline map; the assertions rely on the
            // sync's results being visible by then.
            Thread.sleep(10000);

            // Get the Device Interface Details Map


            interfaceListOld = serviceBo.getDeviceInterfacesMap(deviceIds);

            try {

                // Values are positional, so this insert depends on the table's column order:
                // timestamp, device IP, value type 101, a text value, then the interface number.
                PreparedStatement insertStmt = conn.prepareStatement(
                        "insert into nf_ini_values values ('2011-03-16 08:01:55', ?, 101, 'verification2', ?)");
                insertStmt.setString(1, deviceIp);
                insertStmt.setInt(2, interfaceId);
                insertStmt.executeUpdate();
                insertStmt.close();

            } catch (Exception e) {
                e.printStackTrace();
            }


            // Synchronize devices for all remote db Available
            networkService.syncDeviceInterfaces(obj.getDatabaseID(), false);

            // Same fixed 10-second wait after the sync that should pick up the inserted row.
            Thread.sleep(10000);

            // Get Key for interface List
            // interfaceId+deviceId+cmtsId
            key = new StringBuilder();
            // Key is the three values concatenated with no separator: interface 2200, device 15
            // and 0 give "2200150".
            key.append(interfaceId);
            key.append(deviceId);
            key.append(0);


            // Get device interface map
            interfaceListNew = serviceBo.getDeviceInterfacesMap(deviceIds);

            // The new map must hold an entry for the inserted interface under that key.
            deviceInterfaceDetails = interfaceListNew.get(key.toString());

            // The new interface must also be unmonitored, and the map must be exactly one entry
            // larger than the baseline.
            Assert.assertNotNull(deviceInterfaceDetails);

            /*
             * Monitored interface is marked as false
             * This is because when new interface is added, then by default monitored should be false
             *
             */
            Assert.assertFalse(deviceInterfaceDetails.isMonitored());
            // One New interface is added
            Assert.assertTrue((interfaceListOld.size() + 1) == interfaceListNew.size());

            try {
                stmt = conn.createStatement();
                // Removes the inserted row so the next sync should drop the interface; the
                // connection is closed here, after its last use.
                String query = "delete from nf_ini_values where value_type=101 and value=" + interfaceId;
                stmt.execute(query);
                stmt.close();
                conn.close();
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Synchronizes again after the delete, with the same wait as above, so the local
            // interface map is expected to drop interface 2200.
            networkService.syncDeviceInterfaces(obj.getDatabaseID(), false);
            // Same 10-second wait as the earlier syncs before reading the map again.
            Thread.sleep(10000);
            interfaceListNew = serviceBo.getDeviceInterfacesMap(deviceIds);
            deviceInterfaceDetails = interfaceListNew.get(key.toString());
            // After the row is gone the key must be absent and the map back to its baseline size.
            Assert.assertNull(deviceInterfaceDetails);
            Assert.assertTrue(interfaceListOld.size() == interfaceListNew.size());

        } finally {
            // Delete database
            if (obj != null) {
                // Deletes the remote database whether or not the interface checks passed.
                ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), configService);
            }

        }
    }


    /**
     *
     * Verify that interface is getting synchronized at scheduled time
     *
     */
    @Test
    public void testsyncNetworkDeviceInterfaces_Schedule() throws MissingConfigException, ConfigException, SyncDeviceInterfaceException, InterruptedException, SyncInterfaceJobRunningException, NetworkNotFoundException, DeviceNotFoundException, RemoteDBNotFoundException,
            SyncMonitoredDeviceInterfaceException, RemoteDBSaveException, RemoteDBUpdateException, RemoteDBExistException, SyncDeviceException {
        // The system configuration is read here and again inside the try below.
        configService.getSystemConfig(1);
        // Hands the shared application context to ReportingServlet before the scheduled
        // synchronization is configured.
        ReportingServlet.setContext(ctx);

        Map<String, DeviceInterfaceDetails> interfaceList = null;

        RemoteDatabase obj = null;
        try {

        	configService.getSystemConfig(1);
            // Creates the MySQL ASR remote database whose interface sync is scheduled.
            obj = ConfigurationTestUtil.createASRDatabase("MYSQL ASR Remote Database", configService);
            obj.setInterfaceSyncDuration(99);
            // Set time as after one minute
            Calendar cal = Calendar.getInstance();
            // Builds an unpadded hour:minute string one minute ahead: at 9:05 this gives "9:6".
            String time = cal.get(Calendar.HOUR_OF_DAY) + ":" + (cal.get(Calendar.MINUTE) + 1);
            // Must be set before saveRemoteDBDetails so the saved database carries the schedule
            // time.
            obj.setSynchronizationTime(time);

            // Save all data to db
            configService.saveRemoteDBDetails(obj);

            // Synchronize devices for all remote db Available
            configService.deviceDiscover(obj.getDatabaseID());


            // Waits 100 seconds, longer than the one-minute offset, so the scheduled sync has had
            // its start time pass before the map is read.
            Thread.sleep(100000);

            // Devices found by deviceDiscover for this database; their ids select the interface
            // map.
            List<DeviceDetails> deviceList = networkService.getDevicesDetail(obj.getDatabaseID());


            int[] deviceIds = NetworkUtil.getDeviceIds(deviceList);
            // Get device interface map
            interfaceList = serviceBo.getDeviceInterfacesMap(deviceIds);

            // Only checks that some interface was synchronized, not which ones.
            Assert.assertTrue(interfaceList.size() > 0);
        } finally {
            if (obj != null) {
                // Deletes the scheduled database after the check, pass or fail.
                ConfigurationTestUtil.deleteDatabse(obj.getDatabaseID(), configService);
            }
        }
    }

    @Test
    public void testgetNetworkAggregationInterval() {
        // Needs no remote database or system config; with no assertion the test passes unless the
        // call throws.
        int aggregationInterval = networkService.getNetworkAggregationInterval(15);
        System.out.println(" aggregationInterval ==>" + aggregationInterval);
    }

    /**
     * Wraps this JUnit 4 class so JUnit 3 style runners that call suite() can run it.
     */
    public static junit.framework.Test suite() {
        return new JUnit4TestAdapter(RemoteCallServiceTestV3.class);
    }
}
