package com.cisco.insight.config.service;

import com.cisco.insight.aaa.exception.ActiveServerNotAvailableException;
import com.cisco.insight.aaa.exception.UserExistsException;
import com.cisco.insight.aaa.exception.UserExistsInAuthenticationModeException;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.AuthenticationModeNotFoundException;
import com.cisco.insight.config.exception.AuthenticationModeUpdateException;
import com.cisco.insight.config.exception.AuthenticationServerDeleteException;
import com.cisco.insight.config.exception.AuthenticationServerExceededException;
import com.cisco.insight.config.exception.AuthenticationServerNotFoundException;
import com.cisco.insight.config.exception.AuthenticationServerSaveException;
import com.cisco.insight.config.exception.AuthenticationServerUpdateException;
import com.cisco.insight.config.exception.AuthneticationTestException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.DeviceIPExistException;
import com.cisco.insight.config.exception.DeviceNetworkExistException;
import com.cisco.insight.config.exception.MasterDeviceUnManagedException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBConfigException;
import com.cisco.insight.config.exception.RemoteDBDeleteException;
import com.cisco.insight.config.exception.RemoteDBExistException;
import com.cisco.insight.config.exception.RemoteDBNetworkExistException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.exception.RemoteDBSaveException;
import com.cisco.insight.config.exception.RemoteDBTestException;
import com.cisco.insight.config.exception.RemoteDBUpdateException;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.dbmgr.exception.RemoteDBRecordsException;
import com.cisco.insight.dbmgr.exception.RemoteDBTableException;
import com.cisco.insight.entities.AuthenticationModeDetails;
import com.cisco.insight.entities.ConfigurationGroupContainer;
import com.cisco.insight.entities.ConfigurationGroupsContainer;
import com.cisco.insight.entities.DeviceFamilyDetail;
import com.cisco.insight.entities.DeviceModelType;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.networktopology.exception.DeviceDeleteException;
import com.cisco.insight.networktopology.exception.DeviceModelException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.DeviceSaveException;
import com.cisco.insight.networktopology.exception.DeviceUpdateException;
import com.cisco.insight.networktopology.exception.SyncDeviceException;
import com.cisco.insight.networktopology.exception.SyncDeviceInterfaceException;
import com.cisco.insight.networktopology.exception.SyncInterfaceJobRunningException;
import com.cisco.insight.networktopology.exception.SyncMonitoredDeviceInterfaceException;
import com.cisco.insight.webentities.AuthenticationMode;
import com.cisco.insight.webentities.AuthenticationModeContainer;
import com.cisco.insight.webentities.AuthenticationServer;
import com.cisco.insight.webentities.AuthenticationServerContainer;
import com.cisco.insight.webentities.AuthenticationTestContainer;
import com.cisco.insight.webentities.ConfigurationGroup;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceContainer;
import com.cisco.insight.webentities.DeviceFamilyContainer;
import com.cisco.insight.webentities.DeviceListContainer;
import com.cisco.insight.webentities.RemoteDBTestContainer;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.RemoteDatabaseContainer;
import com.cisco.insight.webentities.RemoteDatabaseObjectContainer;

import java.io.IOException;
import java.sql.Connection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * The Interface IConfigService.
 */
public interface IConfigService {

    /**
     * Method to get color of the services
     * 
     * @param serviceName the service name
     * @return String the color of the service
     * @throws MissingConfigException
     */
    public String getServiceColor(String serviceName) throws MissingConfigException;

    /**
     * Method to get the system configurations for the category specified
     * 
     * @param categoryName the category name
     * @return the sysconfig parameter list
     */
    public ConcurrentMap<String, String> getSysConfigGroup(String categoryName) throws MissingConfigException;

    /**
     * Method to get custom colors
     * 
     * @return List of colors
     * @throws ConfigException
     * @throws MissingConfigException
     */
    public List<String> getCustomColors() throws MissingConfigException, ConfigException;

    /**
     * Method to get ranked custom colors
     * 
     * @return List of colors
     * @throws ConfigException
     * @throws MissingConfigException
     */
    public List<String> getRankedCustomColors() throws MissingConfigException, ConfigException;

    /**
     * Retrieves the system configuration for the specified category derived by the category id mapping
     * 
     * @param categoryId the category id
     * @return the system configuration
     * @throws MissingConfigException if any required configuration items are missing
     * @throws ConfigException if any unknown while exception occurred while retrieving the configuration
     */
    public ConfigurationGroupsContainer getSystemConfig(int categoryId) throws MissingConfigException, ConfigException;

    /**
     * Method to get git the remote database details for the specified remote database
     * 
     * @param remoteDBid the remote database id
     * @return the remote database object
     * @throws ConfigException If any unknown exception occurs while trying to setup configuration
     */
    public RemoteDatabaseObjectContainer getRemoteDBDetails(int remoteDBid) throws MissingConfigException, RemoteDBNotFoundException,
            ConfigException;

    /**
     * Returns a single configuration item for the category name; MissingConfigException when it is
     * absent.
     */
    public String getConfigItem(String categoryname) throws MissingConfigException;

    /**
     * Method to get RemoteDB entity by name
     * 
     * @param dbName the database name
     * @return the remote database details
     */
    public RemoteDBDetails getRemoteDBByName(String dbName) throws MissingConfigException;

    /**
     * Persists changes to an existing remote database entity; it declares no checked exceptions.
     */
    public void updateRemoteDB(RemoteDBDetails dbdetails);

    /**
     * Loads a configuration group by name and group type; MissingConfigException when it is
     * absent.
     */
    public ConfigurationGroupContainer getConfigurationGroup(String name, int groupType) throws MissingConfigException;

    /**
     * The declared parser, SAX and IO exceptions show that saving involves XML processing of the
     * group.
     */
    public void saveConfigurationGroup(ConfigurationGroup configurationGroup) throws MissingConfigException, ParserConfigurationException,
            SAXException, IOException;

    /**
     * Returns every configuration item for the category name, in contrast to getConfigItem, which
     * returns one.
     */
    public String[] getConfigItems(String categoryname) throws MissingConfigException;

    /**
     * Method to delete the database for the given id
     * 
     * @param the remote database id
     * @return the number of rows deleted
     * @throws MissingConfigException
     * @throws RemoteDBDeleteException
     * @throws RemoteDBNotFoundException
     * @throws ConfigException
     * @throws RemoteDBNetworkExistException
     */
    public int deleteRemoteDB(int id) throws MissingConfigException, RemoteDBDeleteException, RemoteDBNotFoundException, ConfigException,
            RemoteDBNetworkExistException;

    /**
     * Method to persist the details fo the database
     * 
     * @return the number of rows added for the given remote database details
     * @param RemoteDatabase the object to be persisted with configuration changed
     * @throws RemoteDBUpdateException
     * @throws RemoteDBSaveException
     * @throws ConfigException
     * @throws RemoteDBExistException
     * @throws MissingConfigException
     */
    public int saveRemoteDBDetails(RemoteDatabase objREmoteDatabase) throws RemoteDBSaveException, RemoteDBUpdateException, ConfigException,
            RemoteDBExistException, MissingConfigException;

    /**
     * @param remoteDBAuthenticationId
     * @return
     */
    public DeviceContainer getDevice(int remoteDBAuthenticationId) throws DeviceNotFoundException;

    /**
     * @param remoteDBid
     * @return
     * @throws DeviceNotFoundException
     */
    public DeviceListContainer getRemoteDBDevices(int remoteDBid) throws DeviceNotFoundException;

    /**
     * Method to Delete the device
     * 
     * @param id
     * @return
     * @throws DeviceDeleteException if any exception occurs while deleting the device
     * @throws DeviceNotFoundException
     */
    public int deleteDevice(int id) throws DeviceDeleteException, DeviceNotFoundException, DeviceNetworkExistException;

    /**
     * @param objDevice
     * @return
     */
    public int saveDevice(Device objDevice) throws DeviceSaveException, DeviceUpdateException, MissingConfigException, ConfigException,
            MasterDeviceUnManagedException, DeviceNotFoundException, DeviceIPExistException;

    /**
     * method to discover the devices
     * 
     * @param id the discover id details
     * @throws SyncDeviceException
     * @throws DeviceNotFoundException
     */
    public DeviceListContainer deviceDiscover(int id) throws SyncDeviceException, DeviceNotFoundException;

    /**
     * Method to test the remote database configuration
     * 
     * @param remoteDatabase the remote database
     * @return the RemoteDBTestContainer indicating the version of database that was used for testing
     * @throws RemoteDBTestException if any exception occurs
     * @throws ConfigException
     * @throws RemoteDBException
     * @throws RemoteDBRecordsException
     * @throws RemoteDBTableException
     */
    public RemoteDBTestContainer testRemoteDB(RemoteDatabase remoteDatabase) throws RemoteDBTestException, ConfigException,
            RemoteDBException, RemoteDBRecordsException, RemoteDBTableException;

    /**
     * Retrieves the available device models as {@link DeviceModelType} types
     * 
     * @return the device models
     * @throws DeviceModelException if any error occurs retrieving the details
     */
    public List<DeviceModelType> retrieveDeviceModel() throws DeviceModelException;

    /**
     * Retrieves the specified remote database details for monitoring
     * 
     * @param remoteDBId the remote database details id
     * @return the remote database details
     * @throws RemoteDBNotFoundException if remote database details are not found
     * @throws ConfigException if any internal exception occurs retrieving the details
     */
    public RemoteDBDetails getRemoteDBForMonitoring(int remoteDBId) throws RemoteDBNotFoundException, ConfigException;

    /**
     * Method to persist the computed remote down status for remote database in get remote database instance
     * 
     * @param RemoteDBDetails the object to be persisted with down status
     * @throws ConfigException if any internal exception occurs retrieving the details
     */
    public void saveRemoteDBAlarmState(RemoteDBDetails objREmoteDatabase) throws ConfigException;

    /**
     * update the status of Remote DB
     * 
     * @param RemoteDBId
     * @param RemoteDBStatus
     */
    public void updateDBStatus(int RemoteDBId, boolean RemoteDBStatus) throws ConfigException;

    /**
     * Method to get all remote database details
     * 
     * @param dummy The dummy boolean value which returns all remote database irrespective of the boolean value
     * @return the RemoteDatabaseContainer object
     * @throws RemoteDBConfigException
     */
    public RemoteDatabaseContainer getAllRemoteDBDetails(boolean dummy) throws RemoteDBConfigException;

    /**
     * Lists device families for the given rule id; no checked exceptions are declared.
     */
    public DeviceFamilyContainer getDeviceFamilyList(int ruleId);

    /**
     * Returns the INI table name for a device family id.
     */
    public String getINITableName(int deviceFamilyId);

    /**
     * Returns the VLINK table name for a device family id.
     */
    public String getVLINKTableName(int deviceFamilyId);

    /**
     * Returns the detail entity for a device family id.
     */
    public DeviceFamilyDetail getDeviceFamilyDetails(int deviceFamilyId);

    /**
     * Method to save an authentication server to the database
     * 
     * @param authenticationServer {@link AuthenticationServer}
     * @throws AuthenticationServerSaveException
     * @throws AuthenticationServerUpdateException
     */
    public void saveAuthenticationServer(AuthenticationServer authenticationServer) throws AuthenticationServerSaveException,
            AuthenticationServerUpdateException, AuthenticationServerExceededException;

    /**
     * Method to delete an authentication server from the database
     * 
     * @param authenticationServerId
     * @return number of rows deleted
     * @throws AuthenticationServerDeleteException
     * @throws AuthenticationServerNotFoundException
     * @throws UserExistsException
     * @throws ActiveServerNotAvailableException
     */
    public int deleteAuthenticationServer(int authenticationServerId) throws AuthenticationServerDeleteException,
            AuthenticationServerNotFoundException, ActiveServerNotAvailableException, UserExistsException;

    /**
     * Method to test the connectivity of the end user
     * 
     * @param serializedConnectionDetails
     * @return
     * @throws AuthneticationTestException
     * @throws IOException
     */
    public AuthenticationTestContainer testConnectivity(String hostName, int port, int userPort, String serializedConnectionDetails)
            throws AuthneticationTestException, IOException;

    /**
     * Method to get all the authentication servers
     * 
     * @return
     */
    public AuthenticationServerContainer getAuthenticationServers(int authenticationModeId) throws AuthenticationServerNotFoundException;

    /**
     * Method to get all the authentication modes
     * 
     * @return
     */
    public AuthenticationModeContainer getAuthenticationModes() throws AuthenticationModeNotFoundException;

    /**
     * Method to edit and authentication mode
     * 
     * @param authenticationMode {@link AuthenticationMode}
     * @throws AuthenticationModeNotFoundException
     * @throws AuthenticationModeUpdateException
     * @throws ConfigException
     * @throws UserExistsInAuthenticationModeException
     * @throws AuthenticationServerNotFoundException
     * @throws ActiveServerNotAvailableException
     */
    public void editAuthenticationMode(AuthenticationMode authenticationMode) throws AuthenticationModeNotFoundException,
            AuthenticationModeUpdateException, ConfigException, UserExistsInAuthenticationModeException,
            AuthenticationServerNotFoundException, ActiveServerNotAvailableException;

    /**
     * Gets the authentication mode details
     * 
     * @param int the authentication mode id
     * @return
     * @throws AuthenticationModeNotFoundException
     */
    public AuthenticationModeDetails getAuthenticationModeDetails(int authenticationModeId) throws AuthenticationModeNotFoundException;

    /**
     * Method to reorder the servers
     * 
     * @param AuthenticationServer[] the array of servers to be saved with update order
     * @throws AuthenticationServerUpdateException
     */
    public void reorderAuthenticationServers(AuthenticationServer[] authenticationServers) throws AuthenticationServerUpdateException;

    /**
     * Maps names to colors for the given application id.
     */
    public Map<String, String> getApplicationColors(int applicationId);

    /**
     * Method to update the persisted last sync at time of the device.
     * 
     * @param deviceId the device id
     * @param lastSyncAt the last sync at time (in milliseconds)
     * @throws RemoteDBNotFoundException
     * @throws ConfigException
     */
    void updateInterfaceLastSyncAt(int deviceId, long lastSyncAt) throws RemoteDBNotFoundException, ConfigException;

    /**
     * Method to sync and update the device interfaces for the remote database in background (asynchronously)
     * 
     * @param remoteDatabaseId the remote database id
     * @throws SyncDeviceInterfaceException if any error occurs syncing the interfaces
     * @throws SyncInterfaceJobRunningException if the interfaces sync for the any of the remote databases is already in progress
     * @throws NetworkNotFoundException if the network is not monitored
     * @throws RemoteDBNotFoundException if the remote database is not found
     * @throws SyncMonitoredDeviceInterfaceException if the aggregate monitored device is not a master device
     * @throws ConfigException
     * @throws DeviceNotFoundException
     */
    void syncDeviceInterfaces(int remoteDatabaseId) throws SyncDeviceInterfaceException, SyncInterfaceJobRunningException,
            NetworkNotFoundException, DeviceNotFoundException, RemoteDBNotFoundException, ConfigException, SyncMonitoredDeviceInterfaceException;

    /**
     * Counts records in a table of the remote database through the caller's connection; the caller
     * owns the connection and must close it.
     */
    int getNumberOfRecords(RemoteDatabase remoteDatabase, String tableName, String columnName, Connection conn) throws ConfigException,
            RemoteDBException, RemoteDBRecordsException, RemoteDBTableException;

    /**
     * Method to get the database connection for the specified remoteDB id
     * @param remoteDatabaseId the remote database id
     * @return an object of connection for the given remote DB
     */
    public Connection getRemoteDBConnection(int remoteDatabaseId);
    
    /**
     * Returns the maximum timestamp in the column as a string, using the caller-supplied
     * connection, which this method does not own.
     */
    public String getMaxTimeSTamp(RemoteDatabase remoteDatabase, String tableName, String columnName, Connection connection) throws ConfigException,
    RemoteDBException, RemoteDBRecordsException, RemoteDBTableException;
}
