/*
 * Implements the configuration service that sits between web-facing objects (RemoteDatabase,
 * Device, AuthenticationServer, AuthenticationMode) and stored detail records. Persistence goes to
 * IConfigBO, and device, network and scheduling work goes to INetworkService, IRemoteCallService
 * and IRemoteDBManager, all injected through setters before use. Saving a remote database chains a
 * live connection test, a stored status write and the scheduling or pausing of sync tasks.
 * Deleting one runs in a fixed order: check its networks, delete its devices, destroy its
 * connection pool, delete the record, then drop its schedules. The deviceFamilyDetails list is
 * shared state: getSystemConfig refreshes it, getDeviceFamilyList loads it on demand, and the
 * family lookup methods read it as it stands. Authentication server and mode changes enforce a
 * per-mode server limit, require a reachable server where needed, and refuse changes that would
 * leave users of a mode stranded.
 */
package com.cisco.insight.config.service.impl;

import com.cisco.insight.aaa.AuthenticateFactory;
import com.cisco.insight.aaa.AuthenticateInterface;
import com.cisco.insight.aaa.exception.ActiveServerNotAvailableException;
import com.cisco.insight.aaa.exception.UserExistsException;
import com.cisco.insight.aaa.exception.UserExistsInAuthenticationModeException;
import com.cisco.insight.accmgmt.service.impl.AccountServiceImpl;
import com.cisco.insight.common.AppException;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.bo.IConfigBO;
import com.cisco.insight.config.bo.impl.ConfigBOImpl;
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
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.dbmgr.exception.RemoteDBRecordsException;
import com.cisco.insight.dbmgr.exception.RemoteDBTableException;
import com.cisco.insight.dbmgr.service.IRemoteDBManager;
import com.cisco.insight.entities.AuthenticationModeDetails;
import com.cisco.insight.entities.AuthenticationServerDetails;
import com.cisco.insight.entities.ConfigurationGroupContainer;
import com.cisco.insight.entities.ConfigurationGroupsContainer;
import com.cisco.insight.entities.CustomColor;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceFamilyDetail;
import com.cisco.insight.entities.DeviceModelType;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.PhysicalLink;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.logging.service.ILoggingManager;
import com.cisco.insight.networktopology.common.NetworkUtil;
import com.cisco.insight.networktopology.exception.DeviceDeleteException;
import com.cisco.insight.networktopology.exception.DeviceModelException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.DeviceSaveException;
import com.cisco.insight.networktopology.exception.DeviceUpdateException;
import com.cisco.insight.networktopology.exception.SyncDeviceException;
import com.cisco.insight.networktopology.exception.SyncDeviceInterfaceException;
import com.cisco.insight.networktopology.exception.SyncInterfaceJobRunningException;
import com.cisco.insight.networktopology.exception.SyncMonitoredDeviceInterfaceException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.networktopology.service.IRemoteCallService;
import com.cisco.insight.webentities.AuthenticationMode;
import com.cisco.insight.webentities.AuthenticationModeContainer;
import com.cisco.insight.webentities.AuthenticationServer;
import com.cisco.insight.webentities.AuthenticationServerContainer;
import com.cisco.insight.webentities.AuthenticationTestContainer;
import com.cisco.insight.webentities.ConfigurationGroup;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.CustomParameterValue;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceContainer;
import com.cisco.insight.webentities.DeviceFamily;
import com.cisco.insight.webentities.DeviceFamilyContainer;
import com.cisco.insight.webentities.DeviceListContainer;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.RemoteDBTestContainer;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.RemoteDatabaseContainer;
import com.cisco.insight.webentities.RemoteDatabaseObjectContainer;

import java.io.IOException;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentMap;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.xml.sax.SAXException;

/**
 * Besides its collaborators, the only state this instance holds is the deviceFamilyDetails cache
 * and the interfacesLastSyncAT value. Only getSystemConfig and saveConfigurationGroup are
 * synchronized; getDeviceFamilyList also assigns the cache, outside any lock.
 */
public class ConfigService implements IConfigService {

	private static Logger log = Logger.getLogger(ConfigService.class);
	/**
	 * Persistence delegate for system configuration, custom colors, remote database records, and
	 * authentication servers and modes. It is assigned through setConfigDatabaseBO, which takes
	 * the concrete ConfigBOImpl type.
	 */
	private IConfigBO configBO;
	/**
	 * Used only to turn a user id into UserDetails before configuration groups are read for that
	 * user.
	 */
	private AccountServiceImpl accountService;
	/**
	 * Tests remote database connections, hands out JDBC connections by database id, and destroys a
	 * database's connection pool when the database is deleted.
	 */
	private IRemoteDBManager remoteDBManager;
	/**
	 * Handles device records, physical links, network lookups and the interface sync schedules
	 * tied to a remote database.
	 */
	private INetworkService networkService;
	/**
	 * Supplies the device family list, runs auto discovery, creates physical links and manages the
	 * per-database sync task schedule.
	 */
	private IRemoteCallService remoteCallService;
	private ILoggingManager loggingMgr;
	/**
	 * Family cache filled from remoteCallService. getSystemConfig replaces it on every call and
	 * getDeviceFamilyList fills it when null. getDeviceFamilyDetails, getINITableName and
	 * getVLINKTableName only read it, so they return null or an empty string until something has
	 * loaded it.
	 */
	private List<DeviceFamilyDetail> deviceFamilyDetails;
	// Fallback when MAX_AAA_SERVER_PER_MODE is not configured
	private final static String DEFAULT_SERVER_LIMIT = "5";

	// Variable to store interfaces last sync from remote database
	private long interfacesLastSyncAT;
	
	/**
	 * @param loggingMgr the loggingMgr to set
	 */
	public void setLoggingMgr(ILoggingManager loggingMgr) {
		this.loggingMgr = loggingMgr;
	}
	
	/**
	 * @param accountService the accountService to set
	 */
	public void setAccountService(AccountServiceImpl accountService) {
		this.accountService = accountService;
	}

	/**
	 * @param configDatabaseBO the configDatabaseBO to set
	 */
	public void setConfigDatabaseBO(ConfigBOImpl configDatabaseBO){
		this.configBO = configDatabaseBO;
	}
	
	public IRemoteDBManager getRemoteDBManager() {
		return remoteDBManager;
	}

	/**
	 * @param remoteDBManager the remoteDBManager to set
	 */
	public void setRemoteDBManager(IRemoteDBManager remoteDBManager) {
		this.remoteDBManager = remoteDBManager;
	}
	
	/**
	 * @return the networkService
	 */
	public INetworkService getNetworkService() {
		return networkService;
	}

	/**
	 * @param networkService the networkService to set
	 */
	public void setNetworkService(INetworkService networkService) {
		this.networkService = networkService;
	}
	
	/**
	 * @return the remoteCallService
	 */
	public IRemoteCallService getRemoteCallService() {
		return remoteCallService;
	}

	/**
	 * @param remoteCallService the remoteCallService to set
	 */
	public void setRemoteCallService(IRemoteCallService remoteCallService) {
		this.remoteCallService = remoteCallService;
	}
	
	/**
	 * @return the deviceFamilyDetails
	 */
	public List<DeviceFamilyDetail> getDeviceFamilyDetails() {
		return deviceFamilyDetails;
	}

	/**
	 * @param deviceFamilyDetails the deviceFamilyDetails to set
	 */
	public void setDeviceFamilyDetails(List<DeviceFamilyDetail> deviceFamilyDetails) {
		this.deviceFamilyDetails = deviceFamilyDetails;
	}

	@Override
	public ConcurrentMap<String, String> getSysConfigGroup(String grpName) throws MissingConfigException {
		return configBO.getSysConfigGroup(grpName);
	}

	@Override
	public String getServiceColor(String service) throws MissingConfigException {

		return configBO.getServiceColor(service);
	}

	@Override
	public List<String> getCustomColors() throws MissingConfigException, ConfigException {
		return configBO.getCustomColors();
	}
	
	@Override
	public List<String> getRankedCustomColors() throws MissingConfigException, ConfigException {
		return configBO.getRankedCustomColors();
	}
	
	/**
	 * Reads the groups for the user's details, refreshes the family cache, then appends the color
	 * group. A refresh failure is only logged, so the previous cache, possibly null, stays in
	 * place and the groups are still returned.
	 */
	@Override
	public synchronized ConfigurationGroupsContainer getSystemConfig(int userID)
			throws MissingConfigException, ConfigException {
		log.info("getSystemConfig : get Configuration Groups");
		UserDetails userDetails = accountService.getUserDetails(userID);
		ConfigurationGroupsContainer configurationGroupsContainer = configBO.getSystemConfig(userDetails);
		log.info("Fetching the Device group entry for user id : "+userID);
		try {
			//update the device model
			deviceFamilyDetails = remoteCallService.getDeviceFamilyDetails();
		} catch (Exception e) {
			log.error("unable to load device deviceFamilyDetails error {"+e+"}",e);
		}
		// The COLOR group is always appended after every group returned by configBO.
		configurationGroupsContainer = getCustomColorConfigGroup(configurationGroupsContainer);
		return configurationGroupsContainer;
	}

	/**
	 * Builds one extra group with id COLOR holding a single multi-valued parameter CUSTOM_COLOR.
	 * Its selectable values are every stored CustomColor: name as label, code as value, id as
	 * value id. Its selected values are the codes returned by getCustomColors. The group is added
	 * to the container's own list, so the container passed in is modified as well as returned.
	 */
	private ConfigurationGroupsContainer getCustomColorConfigGroup(ConfigurationGroupsContainer configurationGroupsContainer) throws MissingConfigException, ConfigException {
		log.info("adding color configuration group ");
		List<CustomColor> customColors = getAllCustomColors();
		List<String> colorCodes = getCustomColors();
		String[] colors = null;
		List<CustomParameterValue> customParameterValues = new ArrayList<>();
		List<ConfigurationGroup> configGroups = configurationGroupsContainer.getConfigGroups();
		ConfigurationGroup colorConfigGroup = new ConfigurationGroup();
		// A zero-length array lets toArray size the result; an empty color list gives an empty
		// array, not null.
		colors = colorCodes.toArray(new String[0]);
		colorConfigGroup.setGroupID("COLOR");
		List<CustomParameter> colorParams = new ArrayList<>();
		CustomParameter colorParam = new CustomParameter();
		colorParam.setEnabled(false);
		colorParam.setParamID("CUSTOM_COLOR");
		colorParam.setSelectedValues(colors);
		colorParam.setType(CustomParameter.ParamType.multi);
		colorParam.setValidation(null);
		CustomParameterValue paramValue;
		for (CustomColor color : customColors) {
			paramValue = new CustomParameterValue();
			paramValue.setLabel(color.getColorName());
			paramValue.setValue(color.getColorCode());
			// getColorID() returns an object whose toString() becomes the value id, so a color
			// with a null id would throw NullPointerException here and abort the whole group.
			paramValue.setValueID(color.getColorID().toString());
			customParameterValues.add(paramValue);
		}
		colorParam.setValues(customParameterValues);
		colorParams.add(colorParam);
		colorConfigGroup.setConfigParams(colorParams);
		configGroups.add(colorConfigGroup);
		configurationGroupsContainer.setConfigGroups(configGroups);
		return configurationGroupsContainer;
	}

	private List<CustomColor> getAllCustomColors() throws ConfigException {
		return configBO.getAllCustomColors();
	}

	/**
	 * Maps every stored record to a RemoteDatabase, including its password and sync settings. With
	 * statusRefereshed true, each database is tested live through testRemoteDB, which also writes
	 * the result back for ids above 0. Otherwise the stored status flag is copied unchanged.
	 */
	@Override
	public RemoteDatabaseContainer getAllRemoteDBDetails(boolean statusRefereshed) throws RemoteDBConfigException {

		log.debug("getAllRemoteDBDetails()");
		RemoteDatabaseContainer remoteDatabaseContainer = new RemoteDatabaseContainer();

		List<RemoteDBDetails> dbList = configBO.getAllRemoteDBDetails();
		List<RemoteDatabase> returnList = null;
		RemoteDatabase remoteDatabase = null;
		boolean isConnected = false;
		// When nothing is stored, returnList stays null, so the container carries null rather than
		// an empty list.
		if (dbList != null && dbList.size() > 0) {

			returnList = new ArrayList<>();
			for (RemoteDBDetails remoteDBDetails : dbList) {

				remoteDatabase = new RemoteDatabase();
				remoteDatabase.setDatabaseID(remoteDBDetails.getId());
				remoteDatabase.setDescription(remoteDBDetails.getDescription());
				remoteDatabase.setLabel(remoteDBDetails.getName());
				remoteDatabase.setHost(remoteDBDetails.getIpAddress());
				remoteDatabase.setUserName(remoteDBDetails.getUsername());
				remoteDatabase.setPassword(remoteDBDetails.getPassword());
				remoteDatabase.setPort(remoteDBDetails.getPort());
				remoteDatabase.setSchema(remoteDBDetails.getSchema());
				remoteDatabase.setVersion(remoteDBDetails.getSchemaVersion());
				remoteDatabase.setSynchronizationTime(remoteDBDetails.getSynchronizationTime());
				remoteDatabase.setType(remoteDBDetails.getDbType());
				remoteDatabase.setSynchronizeAuto(remoteDBDetails.isSynchronizeAuto());
				remoteDatabase.setDeviceFamily(remoteDBDetails.getDeviceFamily());
				remoteDatabase.setInterfaceSyncDuration(remoteDBDetails.getInterfaceSyncDuration());
				remoteDatabase.setInterfacesLastSyncAT(remoteDBDetails.getInterfacesLastSyncAT());
				// Reset for each record so one database's result cannot carry over to the next
				// when the live test throws before assigning.
				isConnected = false;
				if (statusRefereshed) {
					try {
						isConnected = this.testRemoteDB(remoteDatabase).isSuccess();
					} catch (RemoteDBTestException e) {
						log.error("Excepion:", e);
					} catch (Throwable t) {
						log.error("Excepion:", t);
					}
				} else {
					isConnected = remoteDBDetails.isStatus();
				}
				remoteDatabase.setStatus(isConnected);
				returnList.add(remoteDatabase);
			}
		}
		remoteDatabaseContainer.setRemoteDatabases(returnList);

		return remoteDatabaseContainer;

	}

	/**
	 * Ids 0 and -1 mean a new record; any other id updates the stored one. Both paths reject a
	 * label already used by another database, then test the connection, store the status and, when
	 * auto sync is on, schedule the sync tasks. The return value stays -1 unless auto sync is on,
	 * in which case it is the record's id.
	 */
	@Override
	public int saveRemoteDBDetails(RemoteDatabase obj)
			throws RemoteDBSaveException,
			RemoteDBUpdateException, ConfigException, RemoteDBExistException, MissingConfigException {

		int dbID = -1;
		RemoteDBDetails remoteDBDetails = null;
		// Set only on update, when auto sync is switched from on to off, so the running schedules
		// get paused below.
		boolean pauseFlag = false;
		if (obj != null) {
			log.info("saveRemoteDBDetails: remote db hostName::" + obj.getHost());
			if ((obj.getDatabaseID() == 0) || (obj.getDatabaseID() == -1)) {
				try {
					remoteDBDetails = new RemoteDBDetails();
					remoteDBDetails.setDescription(obj.getDescription());
					remoteDBDetails.setIpAddress(obj.getHost());
					remoteDBDetails.setName(obj.getLabel());
					remoteDBDetails.setSchema(obj.getSchema());
					remoteDBDetails.setUsername(obj.getUserName());
					remoteDBDetails.setPassword(obj.getPassword());
					remoteDBDetails.setPort(obj.getPort());
					remoteDBDetails.setSchema(obj.getSchema());
					remoteDBDetails.setSynchronizationTime(obj.getSynchronizationTime());
					remoteDBDetails.setDbType(obj.getType());
					remoteDBDetails.setSynchronizeAuto(obj.isSynchronizeAuto());
					remoteDBDetails.setSchemaVersion(obj.getVersion());
					remoteDBDetails.setDeviceFamily(obj.getDeviceFamily());
					remoteDBDetails.setInterfaceSyncDuration(obj.getInterfaceSyncDuration());
					remoteDBDetails.setInterfacesLastSyncAT(obj.getInterfacesLastSyncAT());
					// The name check runs after the new record is built but before anything is
					// saved, so a clash leaves nothing stored. RemoteDBExistException is not
					// caught by the DataAccessException handler and reaches the caller unchanged.
					if (configBO.getRemoteDBByName(obj.getLabel()) != null) {
						log.info("Remote database already exist [" + obj.getLabel() + "]");
						throw new RemoteDBExistException();
					}
					configBO.saveRemoteDBDetails(remoteDBDetails);

				} catch (DataAccessException e) {
					log.error("Exception occured while saving Remote Database", e);
					throw new RemoteDBSaveException(e);
				}
			} else {
				try {
					// The stored record is loaded and changed in place. RemoteDBNotFoundException
					// from the lookup is rethrown below, wrapped in RemoteDBUpdateException.
					remoteDBDetails = configBO.getRemoteDBDetails(obj.getDatabaseID());
					remoteDBDetails.setDescription(obj.getDescription());
					remoteDBDetails.setIpAddress(obj.getHost());
					// The lookup is made only when the label changes, ignoring case. Example:
					// renaming "Lab" to "LAB" skips it, while renaming "Lab" to "Core" looks up
					// "Core" and fails if that name exists.
					if (!obj.getLabel().equalsIgnoreCase(remoteDBDetails.getName())) {
						if (configBO.getRemoteDBByName(obj.getLabel()) != null) {
							throw new RemoteDBExistException();
						}
					}
					remoteDBDetails.setName(obj.getLabel());
					remoteDBDetails.setSchema(obj.getSchema());
					remoteDBDetails.setUsername(obj.getUserName());
					remoteDBDetails.setPassword(obj.getPassword());
					remoteDBDetails.setPort(obj.getPort());
					remoteDBDetails.setSchema(obj.getSchema());
					remoteDBDetails.setSynchronizationTime(obj.getSynchronizationTime());
					remoteDBDetails.setDbType(obj.getType());
					// Example: stored auto sync true and requested false sets pauseFlag; false to
					// true, or no change, leaves it false.
					if (!obj.isSynchronizeAuto() && remoteDBDetails.isSynchronizeAuto()) {
						pauseFlag = true;
					}
					remoteDBDetails.setSynchronizeAuto(obj.isSynchronizeAuto());
					remoteDBDetails.setSchemaVersion(obj.getVersion());
					remoteDBDetails.setDeviceFamily(obj.getDeviceFamily());
					remoteDBDetails.setInterfaceSyncDuration(obj.getInterfaceSyncDuration());
					remoteDBDetails.setInterfacesLastSyncAT(obj.getInterfacesLastSyncAT());
					log.info("RemoteDB found now updateRemoteDB: remote db hostName::" + obj.getHost());
					updateRemoteDB(remoteDBDetails);
				} catch (DataAccessException e) {
					throw new RemoteDBUpdateException(e);
				} catch (RemoteDBNotFoundException e) {
					throw new RemoteDBUpdateException(e);
				}

			}
		}
		// remoteDBDetails is null only when obj was null, so this status and scheduling step
		// follows every save or update that did not throw.
		if (remoteDBDetails != null) {
			RemoteDBTestContainer remoteDBTestContainer = null;
			log.debug("Checking Status remotedb name {" + obj.getLabel() + "}");
			boolean connectedStatus = false;
			try {
				// The test uses the request object. For a new record its id is 0 or -1, so
				// testRemoteDB skips its own status write and the updateDBStatus call below stores
				// the result instead.
				remoteDBTestContainer = this.testRemoteDB(obj);
				if (remoteDBTestContainer != null) {
					connectedStatus = remoteDBTestContainer.isSuccess();
				}
			} catch (RemoteDBTestException e) {
				log.error("Remote Database Connection error ", e);
			} catch (RemoteDBException e) {
				log.error("Remote Database Connection error ", e);
			} catch (RemoteDBRecordsException e) {
				log.error("Remote Database Connection error ", e);
			} catch (RemoteDBTableException e) {
				log.error("Remote Database Connection error ", e);
			}
			// The outcome is stored even when the test threw; in that case connectedStatus is
			// still false.
			this.updateDBStatus(remoteDBDetails.getId(), connectedStatus);
			// Scheduling happens on every save that has auto sync on, not only when it is switched
			// on, and uses the stored synchronization time.
			if (remoteDBDetails.isSynchronizeAuto()) {
				log.info("Creating Device Service Sync Schedule  remotedb name {" + obj.getLabel() + "}");
				dbID = remoteDBDetails.getId();
				remoteCallService.scheduleSyncTask(dbID, remoteDBDetails.getSynchronizationTime());
				// Interface sync is scheduled as well only for databases whose device family id
				// equals the id carried by the enum constant compared here.
				if (remoteDBDetails.getDeviceFamily() == DeviceFamilyEnum.ASR1K.getDeviceFamilyID()) {
					log.debug("Creating Interface Sync Schedule remotedb name {" + obj.getLabel() + "}");
					dbID = remoteDBDetails.getId();
					networkService.scheduleSyncDeviceInterface(dbID, remoteDBDetails.getSynchronizationTime());
				}
			}
			// Both the sync task and the interface sync are paused with the stored id.
			if (pauseFlag) {
				log.info("Pausing the existing schedule sync task of remote database name [" + remoteDBDetails.getName()
						+ "]");
				remoteCallService.pauseScheduleSyncTask(remoteDBDetails.getId());
				networkService.pauseScheduleSyncDeviceInterface(remoteDBDetails.getId());
				log.info("Successfully Paused all the schedule sync task of remote database name ["
						+ remoteDBDetails.getName() + "]");
			}
		}
		return dbID;
	}

	/**
	 * Unlike getAllRemoteDBDetails, this never tests the connection and reports the stored status.
	 * When configBO returns null, the method throws RemoteDBNotFoundException instead of returning
	 * an empty container.
	 */
	@Override
	public RemoteDatabaseObjectContainer getRemoteDBDetails(int remoteDBID)
			throws RemoteDBNotFoundException,
			ConfigException, MissingConfigException {

		RemoteDatabaseObjectContainer objectContainer = new RemoteDatabaseObjectContainer();
		log.debug("getRemoteDBDetails remoteDBID {" + remoteDBID + "}");
		RemoteDBDetails remoteDBDetails = configBO.getRemoteDBDetails(remoteDBID);
		if (remoteDBDetails != null) {
			RemoteDatabase remoteDatabase = new RemoteDatabase();
			remoteDatabase.setDatabaseID(remoteDBDetails.getId());
			remoteDatabase.setDescription(remoteDBDetails.getDescription());
			remoteDatabase.setLabel(remoteDBDetails.getName());
			remoteDatabase.setHost(remoteDBDetails.getIpAddress());
			remoteDatabase.setUserName(remoteDBDetails.getUsername());
			remoteDatabase.setPassword(remoteDBDetails.getPassword());
			remoteDatabase.setPort(remoteDBDetails.getPort());
			remoteDatabase.setSchema(remoteDBDetails.getSchema());
			remoteDatabase.setVersion(remoteDBDetails.getSchemaVersion());
			remoteDatabase.setSynchronizationTime(remoteDBDetails.getSynchronizationTime());
			remoteDatabase.setType(remoteDBDetails.getDbType());
			remoteDatabase.setSynchronizeAuto(remoteDBDetails.isSynchronizeAuto());
			remoteDatabase.setStatus(remoteDBDetails.isStatus());
			remoteDatabase.setDeviceFamily(remoteDBDetails.getDeviceFamily());
			remoteDatabase.setInterfaceSyncDuration(remoteDBDetails.getInterfaceSyncDuration());
			remoteDatabase.setInterfacesLastSyncAT(remoteDBDetails.getInterfacesLastSyncAT());
			objectContainer.setRemoteDatabases(remoteDatabase);
		} else {
			log.error("Remote database detail not found found , remote database id [" + remoteDBID + "]");
			throw new RemoteDBNotFoundException();
		}

		return objectContainer;
	}

	/**
	 * The finally block stores the outcome for saved databases (id above 0) even when
	 * testRemoteDBConnection throws; false is written and the exception still propagates. Ids 0
	 * and -1 belong to unsaved requests and are skipped. Example: id 7 whose connection attempt
	 * throws gets status false stored, and the caller sees the exception.
	 */
	@Override
	public RemoteDBTestContainer testRemoteDB(RemoteDatabase remoteDatabase)
			throws RemoteDBTestException, ConfigException, RemoteDBException, RemoteDBRecordsException,
			RemoteDBTableException {

		log.info("Database IP Address : " + remoteDatabase.getHost());
		boolean isPingRemoteDB = false;
		try {
			isPingRemoteDB = remoteDBManager.testRemoteDBConnection(remoteDatabase);
			log.info("Database connection status is : " + isPingRemoteDB);
		} finally {
			if (remoteDatabase.getDatabaseID() > 0) {
				updateDBStatus(remoteDatabase.getDatabaseID(), isPingRemoteDB);
			}
		}
		RemoteDBTestContainer remoteDBTestContainer = new RemoteDBTestContainer();
		remoteDBTestContainer.setSuccess(isPingRemoteDB);
		return remoteDBTestContainer;

	}

	/**
	 * Returns null when the manager throws AppException, so callers must check the result. The
	 * exception is printed to standard error and is not propagated.
	 */
	@Override
	public Connection getRemoteDBConnection(int remoteDbId) {
		Connection connection = null;
		try {
			connection = remoteDBManager.getJDBCConnection(remoteDbId);
			log.info("Got RemoteDb connection");
		} catch (AppException e1) {
			try {
				throw new RemoteDBException(e1);
			} catch (RemoteDBException e) {
				e.printStackTrace();
			}
		}
		return connection;
	}

	/**
	 * Counts rows of tableName whose TIME_STAMP lies within the last timePeriod seconds, with the
	 * query form chosen by remoteDatabase.getType(). timePeriod must parse as an int, or
	 * NumberFormatException escapes before any query runs. The caller owns conn: only the
	 * statement and result set are closed here. A null connection, or any exception while
	 * querying, yields 0 with just a debug log.
	 */
	@Override
	public int getNumberOfRecords(RemoteDatabase remoteDatabase, final String tableName, final String timePeriod,
			Connection conn) throws ConfigException, RemoteDBException, RemoteDBRecordsException,
			RemoteDBTableException {
		int numberOfRows = 0;
		Statement statement = null;
		String query = "";
		ResultSet resultSet = null;
		if (remoteDatabase.getType() == 1) {
			int seconds = Integer.parseInt(timePeriod);
			// Example: timePeriod "300" produces "... WHERE timestampdiff(SECOND, TIME_STAMP,
			// now() ) < 300", which counts rows stamped in the last 300 seconds.
			query = "SELECT COUNT(END_TIME) FROM " + tableName + " WHERE timestampdiff(SECOND, TIME_STAMP, now() ) < "
					+ seconds;
		} else if (remoteDatabase.getType() == 2) {
			// The seconds are divided by 86400 in the query, so that fraction of a day is
			// subtracted from SYSDATE.
			int time = Integer.parseInt(timePeriod);
			query = "SELECT COUNT(END_TIME) FROM " + tableName + " WHERE to_char(TIME_STAMP) > SYSDATE -" + time + "/86400";
		} else if (remoteDatabase.getType() == 3) {
			int seconds = Integer.parseInt(timePeriod);
			// The window starts at the current time minus seconds (inclusive) and ends at the
			// current time (exclusive). Both ends are built as second offsets from date 0, so a
			// row stamped at this instant is not counted.
			query = "SELECT COUNT(END_TIME) FROM " + tableName
					+ " WHERE TIME_STAMP >= dateadd(seconds, datediff(seconds, 0, getdate()) - " + seconds
					+ ", 0) and TIME_STAMP < dateadd(seconds, datediff(seconds, 0, getdate()), 0)";
		}
		//Statement creation
		try {
			if (conn != null) {
				statement = conn.createStatement();
				if (statement != null) {
					if (log.isDebugEnabled()) {
						log.debug("Query:[" + query + "]");
					}
					resultSet = statement.executeQuery(query);
				}
				if (resultSet != null) {
					// A COUNT query returns one row; its value is read as a string and parsed, and
					// if more rows came back the last one would win.
					while (resultSet.next()) {
						numberOfRows = Integer.parseInt(resultSet.getString(1));
					}
				}
			}
		} catch (Exception exception) {
			if (log.isDebugEnabled()) {
				log.debug("Exception occured while getting number of records from remote database, exception:["
						+ exception.getMessage() + "]");
			}
		} finally {
			//close the resultset and statement
			try {
				if (resultSet != null) {
					resultSet.close();
				}
				if (statement != null) {
					statement.close();
				}
			} catch (Exception exception) {
				if (log.isDebugEnabled()) {
					log.debug("Exception occured while closing the database resources, exception:["
							+ exception.getMessage() + "]");
				}
			}
		}
		return numberOfRows;
	}

	/**
	 * Returns, as a string, the latest TIME_STAMP among rows whose SE_IP equals masterDeviceIP,
	 * which is bound as a statement parameter. Null comes back when conn is null, when MAX finds
	 * no matching row, or when any exception occurs (logged only at debug level). conn is left
	 * open for the caller.
	 */
	@Override
	public String getMaxTimeSTamp(RemoteDatabase remoteDatabase, final String tableName, final String masterDeviceIP,
			Connection conn) throws ConfigException, RemoteDBException, RemoteDBRecordsException, RemoteDBTableException {
		String maxTimeStamp = null;
		PreparedStatement statement = null;
		String query = "";
		ResultSet resultSet = null;
		query = "SELECT MAX(TIME_STAMP) FROM " + tableName + " WHERE SE_IP=?";
		//Statement creation
		try {
			if (conn != null) {
				statement = conn.prepareStatement(query);
				if (statement != null) {
					statement.setString(1, masterDeviceIP);
					if (log.isDebugEnabled()) {
						log.debug("Query:[" + query + "]");
					}
					resultSet = statement.executeQuery();
				}
				if (resultSet != null) {
					while (resultSet.next()) {
						maxTimeStamp = resultSet.getString(1);
					}
				}
			}
		} catch (Exception exception) {
			if (log.isDebugEnabled()) {
				log.debug("Exception occured while getting Max(TIME_STAMP) from remote database, exception:["
						+ exception.getMessage() + "]");
			}
		} finally {
			//close the resultset and statement
			try {
				if (resultSet != null) {
					resultSet.close();
				}
				if (statement != null) {
					statement.close();
				}
			} catch (Exception exception) {
				if (log.isDebugEnabled()) {
					log.debug("Exception occured while closing the database resources, exception:["
							+ exception.getMessage() + "]");
				}
			}
		}
		return maxTimeStamp;
	}

	@Override
	public String getConfigItem(String configParam) throws MissingConfigException {

		log.debug("Get config parameter: " + configParam);
		return configBO.getConfigItem(configParam);

	}

	/**
	 * The user id is resolved to UserDetails first, because configBO takes the user's details
	 * together with the group id.
	 */
	@Override
	public ConfigurationGroupContainer getConfigurationGroup(String configGroupID, int userID) throws MissingConfigException {

		log.debug("Get Configuration Group : " + configGroupID);
		UserDetails userDetails = accountService.getUserDetails(userID);
		return configBO.getConfigurationGroup(configGroupID, userDetails);

	}

	/**
	 * Saves the group first, then reloads logging properties only when the group id is exactly
	 * "LOGGING" (case-sensitive). A reload failure is logged and printed but not propagated, so
	 * the saved group stays. The group id must not be null, since equals is called on it after the
	 * save.
	 */
	@Override
	public synchronized void saveConfigurationGroup(ConfigurationGroup configGroup)
			throws MissingConfigException,
			ParserConfigurationException, SAXException, IOException {
		String groupID = configGroup.getGroupID();
		log.debug("Update Configuration Group : " + configGroup.getGroupID());
		configBO.saveConfigurationGroup(configGroup);
		try {
			if (groupID.equals("LOGGING")) {
				loggingMgr.updateLoggingProperties();
			}
		} catch (Exception e) {
			log.error("Exception", e);
			e.printStackTrace();
		}

	}

	/**
	 * Any exception from configBO, unchecked ones included, reaches the caller as
	 * MissingConfigException; the original cause is only logged.
	 */
	@Override
	public RemoteDBDetails getRemoteDBByName(String remoteDB) throws MissingConfigException {
		log.debug("getRemoteDBByName remoteDB{  " + remoteDB + "}");
		try {
			return configBO.getRemoteDBByName(remoteDB);
		} catch (Exception e) {
			log.error("Exception", e);
			throw new MissingConfigException();
		}
	}

	/**
	 * Writes the record exactly as given. Callers load and modify it first, as updateDBStatus and
	 * updateInterfaceLastSyncAt do.
	 */
	@Override
	public void updateRemoteDB(RemoteDBDetails remoteDBObj) {
		log.debug("updateRemoteDB remoteDB{  " + remoteDBObj.getDescription() + "}");
		configBO.updateRemoteDB(remoteDBObj);
	}

	/**
	 * Returns 1 after a full delete and 0 when configBO returns null for the id. A database that
	 * still has networks is refused before anything changes. Device deletion can stop partway, and
	 * devices removed before the failure stay removed.
	 */
	@Override
	public int deleteRemoteDB(int remoteDBID)
			throws MissingConfigException, RemoteDBDeleteException,
			RemoteDBNotFoundException, ConfigException, RemoteDBNetworkExistException {
		int dbDelete = 0;
		log.debug("deleteRemoteDB remoteDBID [  " + remoteDBID + "]");
		RemoteDBDetails obj = configBO.getRemoteDBDetails(remoteDBID);
		if (obj != null) {
			try {
				//check network exist on this remote database
				List<NetworkDetails> networkList = networkService.getRemoteDBNetwork(remoteDBID);
				if (networkList != null && networkList.size() > 0) {
					log.info("Remote database cannot be deleted as network(s) are configured on this remote database");
					throw new RemoteDBNetworkExistException();
				}
				//delete all the devices of this remote database
				this.deleteRemoteDBDevices(remoteDBID);
				//destroy all connection from connectionpool
				remoteDBManager.destroyConnectionPool(remoteDBID);
				//now delete the remoteDB
				configBO.deleteRemoteDB(obj);
				log.info("Remote database successfully deleted [  " + remoteDBID + "]");
				dbDelete = 1;
				// Schedules are dropped only after the record delete succeeded. A
				// DataAccessException from the delete leaves them in place and is wrapped as
				// ConfigException.
				remoteCallService.deleteScheduleSyncTask(remoteDBID);
				//clean-up device interface sync schedule
				networkService.deleteSchedulekDeviceInterfaceSyncTask(remoteDBID);
			} catch (DataAccessException e) {
				throw new ConfigException(e);
			}

		}
		return dbDelete;
	}

	/**
	 * Deletes devices one at a time through deleteDevice and stops at the first failure.
	 * DeviceDeleteException becomes RemoteDBDeleteException, and DeviceNetworkExistException
	 * becomes RemoteDBNetworkExistException. If the devices cannot be listed, the
	 * DeviceNotFoundException is only logged and the caller goes on to delete the database.
	 */
	private void deleteRemoteDBDevices(int remoteDBID) throws RemoteDBNetworkExistException, RemoteDBDeleteException {
		log.debug("deleting all devices of remoteDBId [" + remoteDBID + "]");
		try {
			// getDevices() is null when the database has no devices, which the check below covers.
			List<Device> deviceList = this.getRemoteDBDevices(remoteDBID).getDevices();
			if (deviceList != null && deviceList.size() > 0) {
				Iterator<Device> iterator = deviceList.iterator();
				while (iterator.hasNext()) {
					Device device = iterator.next();
					try {
						this.deleteDevice(device.getDeviceID());
					} catch (DeviceDeleteException e) {
						throw new RemoteDBDeleteException(e);
					} catch (DeviceNetworkExistException e) {
						log.error("Error occured while deleting devices ", e);
						throw new RemoteDBNetworkExistException(e);
					}
				}
			}
		} catch (DeviceNotFoundException e) {
			log.error("Error occured while deleting devices ");
		}

	}

	@Override
	public String[] getConfigItems(String configParam) throws MissingConfigException {

		return configBO.getConfigItems(configParam);
	}

	/**
	 * Each device costs two more calls into networkService: its model label and its physical
	 * links. Master and selected are always false in this view. Any exception while reading is
	 * wrapped as DeviceNotFoundException, and an empty result is returned as a null device list.
	 */
	@Override
	public DeviceListContainer getRemoteDBDevices(int remoteDBID) throws DeviceNotFoundException {

		log.debug("getRemoteDBDevices reading device list from remoteDBID::" + remoteDBID);
		DeviceListContainer deviceContainer = new DeviceListContainer();
		List<Device> returnDeviceList = null;
		List<PhysicalLink> physicalLinkList = null;
		try {

			List<DeviceDetails> deviceList = networkService.getDevicesDetail(remoteDBID);
			Device obj = null;
			if (deviceList != null) {
				returnDeviceList = new ArrayList<>();
				for (DeviceDetails device : deviceList) {
					obj = new Device();
					obj.setDeviceID(device.getId());
					obj.setDeviceIP(device.getIpAddress());
					obj.setDeviceTypeID(device.getDeviceTypeID());
					// getDeviceModel swallows lookup errors, so an unknown type id gives a null
					// label instead of failing the whole list.
					obj.setDeviceTypeLabel(getDeviceModel(device.getDeviceTypeID()));
					obj.setLabel(device.getLabel());
					obj.setManaged(device.isManageable());
					obj.setMaster(false);
					obj.setSelected(false);
					obj.setColor(device.getColorCode());
					obj.setDescription(device.getDescritption());
					obj.setRemoteDatabaseID(device.getRemoteDBID());
					obj.setDeviceFamily(device.getDeviceFamily());
					obj.setAggregationInterval(device.getAggregationInterval());
					physicalLinkList = networkService.getAllPhysicalLink(device.getId());
					if (physicalLinkList != null) {
						obj.setNoOfLinks(physicalLinkList.size());
					} else {
						obj.setNoOfLinks(0);
					}
					returnDeviceList.add(obj);
				}
			}
		} catch (Exception e) {
			throw new DeviceNotFoundException(e);
		}
		if (returnDeviceList != null && returnDeviceList.size() > 0) {
			deviceContainer.setDevices(returnDeviceList);
		} else {
			deviceContainer.setDevices(null);
		}
		return deviceContainer;
	}

	/**
	 * Builds the same view as one entry of getRemoteDBDevices. Any exception while reading,
	 * including a NullPointerException from a missing device, is reported as
	 * DeviceNotFoundException.
	 */
	@Override
	public DeviceContainer getDevice(int deviceID) throws DeviceNotFoundException {

		DeviceContainer deviceContainer = new DeviceContainer();
		log.info("getDevice fetching devicedetails deviceID::" + deviceID);
		Device obj = null;
		List<PhysicalLink> physicalLinkList = null;
		try {
			DeviceDetails device = networkService.getDevice(deviceID);
			obj = new Device();
			obj.setDeviceID(device.getId());
			obj.setDeviceIP(device.getIpAddress());
			obj.setDeviceTypeID(device.getDeviceTypeID());
			obj.setDeviceTypeLabel(getDeviceModel(device.getDeviceTypeID()));
			obj.setLabel(device.getLabel());
			obj.setManaged(device.isManageable());
			obj.setMaster(false);
			obj.setSelected(false);
			obj.setColor(device.getColorCode());
			obj.setRemoteDatabaseID(device.getRemoteDBID());
			obj.setDescription(device.getDescritption());
			obj.setDeviceFamily(device.getDeviceFamily());
			obj.setAggregationInterval(device.getAggregationInterval());
			physicalLinkList = networkService.getAllPhysicalLink(device.getId());
			if (physicalLinkList != null) {
				obj.setNoOfLinks(physicalLinkList.size());
			} else {
				obj.setNoOfLinks(0);
			}
		} catch (Exception e) {
			throw new DeviceNotFoundException(e);
		}

		deviceContainer.setDevice(obj);

		return deviceContainer;
	}

	/**
	 * Returns the model number for the type id, or null when the lookup throws; the error is only
	 * logged.
	 */
	private String getDeviceModel(int modelType) {

		String deviceTypeLabel = null;

		log.trace("getDeviceModel modeType [" + modelType + "]");
		try {
			deviceTypeLabel = networkService.getDeviceModel(modelType).getModelNo();
		} catch (Exception e) {
			log.error("Exception", e);
		}

		return deviceTypeLabel;
	}

	/**
	 * Refuses to delete a device that is the master of any network. It returns 1 once
	 * networkService has deleted the device; every other outcome is an exception.
	 */
	@Override
	public int deleteDevice(int deviceID) throws DeviceDeleteException, DeviceNotFoundException,
			DeviceNetworkExistException {
		int deleteFlag = 0;
		log.info("deleteDevice deviceId::" + deviceID);
		DeviceDetails deviceDetails = networkService.getDevice(deviceID);
		if (deviceDetails == null) {
			throw new DeviceNotFoundException();
		}
		List<NetworkDetails> networkList = networkService.getMasterDeviceNetwork(deviceDetails.getId());

		if (networkList != null && networkList.size() > 0) {
			throw new DeviceNetworkExistException();
		}
		networkService.deleteDevice(deviceDetails);
		deleteFlag = 1;
		StringBuilder sb = new StringBuilder();
		sb.append("Device id[").append(deviceID).append("] isDeleted [").append(deleteFlag).append("]");
		log.info(sb.toString());
		return deleteFlag;
	}

	/**
	 * Ids above 0 update the stored device; anything else creates a new one. IP uniqueness is
	 * checked within the device's remote database: on update only when the IP changes, on create
	 * always. Returns the stored id, or -1 when device is null.
	 */
	@Override
	public int saveDevice(Device device)
			throws DeviceSaveException, DeviceUpdateException, MissingConfigException, ConfigException,
			MasterDeviceUnManagedException, DeviceNotFoundException, DeviceIPExistException {
		log.trace("saving/updating a device");
		int deviceID = -1;
		Random randomGenerator = new Random();
		if (device != null) {
			log.info("saveDevice deviceID::" + device.getDeviceID());
			DeviceDetails obj = null;
			// The custom color list is read before the branch, so a failure reading color
			// configuration aborts updates as well as creates.
			List<String> customColorList = this.getCustomColors();
			if (device.getDeviceID() > 0) {
				log.debug("updateDevice deviceID DeviceIP::" + device.getDeviceIP());
				obj = networkService.getDevice(device.getDeviceID());
				// Comparing against the stored IP first means a device that keeps its address is
				// not reported as clashing with itself.
				if (!obj.getIpAddress().equals(device.getDeviceIP())) {
					if (networkService.retrieveDevice(device.getDeviceIP(), device.getRemoteDatabaseID()) != null) {
						throw new DeviceIPExistException();
					}
				}
				obj.setIpAddress(device.getDeviceIP());
				obj.setDeviceTypeID(device.getDeviceTypeID());
				obj.setLabel(device.getLabel());
				// If the updated device is being set unmanaged,
				// check if the device is serving as a master of a network
				if (!device.isManaged()) {
					List<NetworkDetails> networkList = networkService.getMasterDeviceNetwork(device.getDeviceID());
					if (networkList != null && networkList.size() > 0) {
						throw new MasterDeviceUnManagedException();
					}
				}
				obj.setManageable(device.isManaged());
				obj.setRemoteDBID(device.getRemoteDatabaseID());
				obj.setColorCode(device.getColor());
				obj.setDescritption(device.getDescription());
				// The hostname is set from the label on both paths; it is not taken from the
				// request separately.
				obj.setHostname(device.getLabel());
				obj.setDeviceFamily(device.getDeviceFamily());
				obj.setAggregationInterval(device.getAggregationInterval());
				networkService.updateDevice(obj);
				deviceID = obj.getId();
			} else {
				obj = new DeviceDetails();
				obj.setIpAddress(device.getDeviceIP());
				obj.setDeviceTypeID(device.getDeviceTypeID());
				obj.setLabel(device.getLabel());
				obj.setManageable(device.isManaged());
				obj.setRemoteDBID(device.getRemoteDatabaseID());
				obj.setHostname(device.getLabel());
				obj.setDeviceFamily(device.getDeviceFamily());
				// New devices always start with aggregation interval 0 and a randomly picked
				// custom color. On update, the caller's color and interval are stored instead.
				obj.setAggregationInterval(0);
				String colorCode = NetworkUtil.getColorCode(customColorList, randomGenerator);
				obj.setColorCode(colorCode);
				obj.setDescritption(device.getDescription());
				log.debug("saveDevice deviceID DeviceIP::" + device.getDeviceIP());
				// The IP check comes after the object is built but before saveDevice, so a
				// duplicate stores nothing.
				if (networkService.retrieveDevice(device.getDeviceIP(), device.getRemoteDatabaseID()) != null) {
					throw new DeviceIPExistException();
				}
				networkService.saveDevice(obj);
				deviceID = obj.getId();
			}
		}
		// Links are rebuilt whenever noOfLinks is positive, on create and update alike.
		// Configuration errors while building them are logged, and the saved device id is still
		// returned.
		if (device != null && device.getNoOfLinks() > 0) {
			try {
				updatePhysicalLink(device.getNoOfLinks(), deviceID, device.getRemoteDatabaseID());
			} catch (MissingConfigException e) {
				log.error("Exception while creating physical link ", e);
			} catch (ConfigException e) {
				log.error("Exception while creating physical link ", e);
			}
		}
		log.info("saveDevice deviceID ::" + deviceID);
		return deviceID;
	}

	/**
	 * Builds noOfLink links numbered from 0, each with a random custom color. It then calls
	 * createPhysicalLink and, afterwards, removePhysicalLink with the same list and device id.
	 * Example: noOfLink 3 gives link ids 0, 1 and 2 for deviceId; noOfLink 0 passes an empty list
	 * to both calls.
	 */
	private void updatePhysicalLink(int noOfLink, int deviceId, int remoteDBID)
			throws MissingConfigException, ConfigException {

		log.debug("updatePhysicalLink noOfLink {" + noOfLink + "} deviceId {" + deviceId + "}");
		ArrayList<PhysicalLink> physicalLinkList = new ArrayList<>();
		List<String> customColorList = this.getCustomColors();
		Random randomGenerator = new Random();
		PhysicalLink physicalLink = null;
		for (int i = 0; i < noOfLink; i++) {
			physicalLink = new PhysicalLink();
			physicalLink.setPhyLinkID(i);
			physicalLink.setDeviceID(deviceId);
			physicalLink.setColorCode(NetworkUtil.getColorCode(customColorList, randomGenerator));
			physicalLinkList.add(physicalLink);
		}
		this.remoteCallService.createPhysicalLink(physicalLinkList);
		this.remoteCallService.removePhysicalLink(physicalLinkList, deviceId);
	}

	/**
	 * Runs auto discovery first and rethrows its failure, wrapped. Reading the devices afterwards
	 * is best effort: a DeviceNotFoundException is logged and null is returned. A failure to read
	 * the database record only leaves interfacesLastSyncAT unset on the container.
	 */
	@Override
	public DeviceListContainer deviceDiscover (int remoteDBID) throws SyncDeviceException,
			DeviceNotFoundException {
		DeviceListContainer deviceContainer = null;
		log.info("Reading device and its other attribute infromation from traffic database like physical link , CMTS etc ");
		try {
			remoteCallService.doAutoDiscovery(remoteDBID);
		} catch (SyncDeviceException e) {
			log.error("Exception", e);
			throw new SyncDeviceException(e);
		}
		try {
			deviceContainer = this.getRemoteDBDevices(remoteDBID);
			try {
				deviceContainer.setInterfacesLastSyncAT(this.getRemoteDBDetails(remoteDBID).getRemoteDatabases()
						.getInterfacesLastSyncAT());
			} catch (RemoteDBNotFoundException e) {
				log.error("Exception", e);
			} catch (ConfigException e) {
				log.error("Exception", e);
			} catch (MissingConfigException e) {
				log.error("Exception", e);
			}

		} catch (DeviceNotFoundException e) {
			log.error("Exception", e);
		}

		return deviceContainer;
	}

	@Override
	public List<DeviceModelType> retrieveDeviceModel()
			throws DeviceModelException {

		log.info("retrieveDeviceModels List from network services");
		List<DeviceModelType> deviceModelMap = null;
		deviceModelMap = networkService.getAllDeviceType();
		return deviceModelMap;
	}
	
	/**
	 * Returns the stored record itself, with no conversion to a web object.
	 */
	@Override
	public RemoteDBDetails getRemoteDBForMonitoring(int remoteDBID) throws RemoteDBNotFoundException, ConfigException {
		return configBO.getRemoteDBDetails(remoteDBID);
	}

	/**
	 * Only DataAccessException from the write is wrapped, as ConfigException.
	 */
	@Override
	public void saveRemoteDBAlarmState(RemoteDBDetails remoteDB) throws ConfigException {
		try {
			configBO.updateRemoteDB(remoteDB);
		} catch (DataAccessException e) {
			throw new ConfigException(e);
		}
	}

	/**
	 * Loads the record, sets its status flag and writes it back. A missing record or a data access
	 * failure is logged and ignored, so callers such as testRemoteDB and saveRemoteDBDetails go on
	 * without an error.
	 */
	@Override
	public void updateDBStatus(int databaseID, boolean connectedStatus) throws ConfigException {
		RemoteDBDetails remoteDBDetails = null;
		try {
			remoteDBDetails = configBO.getRemoteDBDetails(databaseID);
			remoteDBDetails.setStatus(connectedStatus);
			updateRemoteDB(remoteDBDetails);
		} catch (DataAccessException e) {
			log.error("Exception", e);
		} catch (RemoteDBNotFoundException e) {
			log.error("Exception", e);
		}
	}

	/**
	 * With -1 every cached family is returned; any other value returns only the family with that
	 * id. The cache is filled here if it is null; if that fails, the container holds a null list.
	 * Example: a supported-versions string "a%b" becomes the array ["a", "b"].
	 */
	@Override
	public DeviceFamilyContainer getDeviceFamilyList(int deviceFamily) {
		log.debug("getDeviceFamilyDetails deviceFamily {" + deviceFamily + "}");
		DeviceFamilyContainer deviceFamilyContainer = new DeviceFamilyContainer();
		List<DeviceFamily> deviceFamilyList = null;
		DeviceFamily deviceFamilyObj = null;
		List<DeviceType> deviceTypeList = null;
		DeviceType deviceType = null;
		DeviceModelType deviceModelType = null;
		DeviceFamilyDetail deviceFamilyDetail = null;
		if(deviceFamilyDetails == null) {
			try {
				deviceFamilyDetails = remoteCallService.getDeviceFamilyDetails();
			} catch (Exception e) {
				log.error("unable to load device deviceFamilyDetails error {"+e+"}",e);
			}
		}
		if(deviceFamilyDetails != null) {
			for (Iterator<DeviceFamilyDetail> iterator = deviceFamilyDetails.iterator(); iterator.hasNext();) {
				deviceFamilyDetail = iterator.next();
				if(deviceFamily != -1 && deviceFamilyDetail.getId() != deviceFamily) {
					continue;
				}
				deviceFamilyObj = new DeviceFamily();
				deviceFamilyObj.setId(deviceFamilyDetail.getId());
				deviceFamilyObj.setLabel(deviceFamilyDetail.getLabel());
				if(deviceFamilyDetail.getSupportedCMVersions() != null) {
					deviceFamilyObj.setSupportedCmVersions(deviceFamilyDetail.getSupportedCMVersions().split("%"));
				}
				deviceTypeList = null;
				if(deviceFamilyDetail.getDeviceModelTypes() != null) {
					deviceTypeList = new ArrayList<>();
					for (Iterator<DeviceModelType> iterator2 = deviceFamilyDetail.getDeviceModelTypes().iterator(); iterator2.hasNext();) {
						deviceModelType =  iterator2.next();
						deviceType = new DeviceType();
						deviceType.setLabel(deviceModelType.getModelNo());
						deviceType.setColor(deviceModelType.getColor_code());
						deviceType.setTypeID(deviceModelType.getId());
						deviceType.setDeviceFamily(deviceModelType.getDeviceFamily());
						deviceTypeList.add(deviceType);
					}
				}
				// deviceTypeList is reset for each family, so a family with null model types
				// gets a null list.
				deviceFamilyObj.setDeviceModels(deviceTypeList);
				// The list is created only when a family matches, so no match leaves it null
				// rather than empty.
				if(deviceFamilyList == null) {
					deviceFamilyList = new ArrayList<>();
				}
				deviceFamilyList.add(deviceFamilyObj);
			}
		} else {
			log.warn("unable to fetch DeviceFamily it is not being initilized");
		}
		log.info("Setting the device family");
		deviceFamilyContainer.setDeviceFamilies(deviceFamilyList);
		return deviceFamilyContainer;
	}

	/**
	 * Searches the cache without reloading it, and returns null when the cache is null or empty.
	 */
	@Override
	public DeviceFamilyDetail getDeviceFamilyDetails(int deviceFamily) {
		log.debug("getDeviceFamilyDetails deviceFamily {" + deviceFamily + "}");
		DeviceFamilyDetail deviceFamilyDetail = null;
		if(deviceFamilyDetails != null) {
			for (Iterator<DeviceFamilyDetail> iterator = deviceFamilyDetails.iterator(); iterator.hasNext();) {
				deviceFamilyDetail = iterator.next();
				if(deviceFamilyDetail.getId() == deviceFamily) {
					log.debug("getDeviceFamilyDetails found deviceFamily lable {" + deviceFamilyDetail.getLabel() + "}");
					break;
				}
			}
		}
		return deviceFamilyDetail;
	}
	
	/**
	 * Returns the INI table name of the family with this id, or an empty string when the cache is
	 * not loaded or no family matches.
	 */
	@Override
	public String getINITableName(int deviceFamily) {
		log.debug("getIniTableName for deviceFamily {" + deviceFamily + "}");
		String iniTableName = "";
		DeviceFamilyDetail deviceFamilyDetail = null;
		if(deviceFamilyDetails != null) {
			for (Iterator<DeviceFamilyDetail> iterator = deviceFamilyDetails.iterator(); iterator.hasNext();) {
				deviceFamilyDetail = iterator.next();
				if(deviceFamilyDetail.getId() == deviceFamily) {
					iniTableName = deviceFamilyDetail.getIniTableName();
					log.debug("INI Table found :TableName :{" + iniTableName + "} and " + "deviceFamily {" + deviceFamilyDetail.getLabel() + "}");
					break;
				}
			}
		}
		return iniTableName;
	}
	
	/**
	 * Returns the VLINK table name of the family with this id, or an empty string when the cache
	 * is not loaded or no family matches.
	 */
	@Override
	public String getVLINKTableName(int deviceFamily) {
		log.debug("getVLINKTableName for deviceFamily {" + deviceFamily + "}");
		String vlinkIniTableName = "";
		DeviceFamilyDetail deviceFamilyDetail = null;
		if(deviceFamilyDetails != null) {
			for (Iterator<DeviceFamilyDetail> iterator = deviceFamilyDetails.iterator(); iterator.hasNext();) {
				deviceFamilyDetail = iterator.next();
				if(deviceFamilyDetail.getId() == deviceFamily) {
					vlinkIniTableName = deviceFamilyDetail.getVlinkIniTableName();
					log.debug("VLINK Table found :TableName :{" + vlinkIniTableName + "} and " + "deviceFamily {" + deviceFamilyDetail.getLabel() + "}");
					break;
				}
			}
		}
		return vlinkIniTableName;
	}
	
	/**
	 * Ids other than 0 and -1 update an existing server; 0 and -1 create one, subject to the
	 * per-mode limit. Both paths test connectivity live and store the result, and any test failure
	 * is stored as false. A null request does nothing.
	 */
	@Override
	public void saveAuthenticationServer(AuthenticationServer obj)
			throws AuthenticationServerSaveException, AuthenticationServerUpdateException,
			AuthenticationServerExceededException {
		AuthenticationServerDetails authenticationServerDetails = null;
		if (obj != null) {
			log.info("saveAuthenticationServer: Authentication Server hostName::" + obj.getHost());
			if ((obj.getId() != 0) && (obj.getId() != -1)) {
				try {
					authenticationServerDetails = new AuthenticationServerDetails();
					authenticationServerDetails.setAuthId(obj.getId());
					authenticationServerDetails.setHost(obj.getHost());
					authenticationServerDetails.setSecretKey(obj.getSecretKey());
					authenticationServerDetails.setDescription(obj.getDescription());
					authenticationServerDetails.setName(obj.getName());
					authenticationServerDetails.setAuthenticationOrder(obj.getAuthenticationOrder());
					authenticationServerDetails.setAuthenticationMode(obj.getAuthenticationMode());
					authenticationServerDetails.setPort(obj.getPort());
					boolean connectionStatus = false;
					try {
						connectionStatus = this.testConnectivity(obj.getHost(), obj.getPort(),
								obj.getAuthenticationMode(), obj.getSecretKey()).isSuccess();
					} catch (Exception e) {
						log.debug(obj.getHost() + ":" + obj.getPort() + " connection is getting failed."
								+ e.getMessage());
					}
					log.info("hostName::" + obj.getHost());
					authenticationServerDetails.setConnectionStatus(connectionStatus);
					configBO.updateAuthenticationServerDetails(authenticationServerDetails);
				} catch (AuthenticationServerUpdateException e) {
					log.error("Exception", e);
					throw e;
				}
			} else {
				// The limit is MAX_AAA_SERVER_PER_MODE, or the default when that item is missing.
				// Example: with limit 5, four existing servers let a fifth be saved, while five
				// throw AuthenticationServerExceededException. A non-numeric configured value
				// makes parseInt throw NumberFormatException.
				int countExistedServer = configBO.getCountAuthenticationServer(obj.getAuthenticationMode());
				String configItem = ConfigService.DEFAULT_SERVER_LIMIT;
				try {
					configItem = getConfigItem("MAX_AAA_SERVER_PER_MODE");
				} catch (MissingConfigException e1) {
					log.error("Exception", e1);
				}
				int maxServers = Integer.parseInt(configItem);
				log.info("MAX_AAA_SERVER_PER_MODE [" + maxServers + "]");
				try {
					if (countExistedServer < maxServers) {
						authenticationServerDetails = new AuthenticationServerDetails();
						authenticationServerDetails.setHost(obj.getHost());
						authenticationServerDetails.setSecretKey(obj.getSecretKey());
						authenticationServerDetails.setDescription(obj.getDescription());
						authenticationServerDetails.setName(obj.getName());
						authenticationServerDetails.setAuthenticationMode(obj.getAuthenticationMode());
						authenticationServerDetails.setPort(obj.getPort());
						authenticationServerDetails.setAuthenticationOrder(obj.getAuthenticationOrder());
						boolean connectionStatus = false;
						try {
							connectionStatus = this.testConnectivity(obj.getHost(), obj.getPort(),
									obj.getAuthenticationMode(), obj.getSecretKey()).isSuccess();
						} catch (Exception e) {
							log.debug(obj.getHost() + ":" + obj.getPort() + " connection is getting failed."
									+ e.getMessage());
						}
						authenticationServerDetails.setConnectionStatus(connectionStatus);
						configBO.saveAuthenticationServerDetails(authenticationServerDetails);
					} else {
						throw new AuthenticationServerExceededException();
					}
				} catch (AuthenticationServerUpdateException e) {
					log.error("Exception", e);
					throw e;
				}
			}
		}

	}

	/**
	 * A mode's last server cannot be deleted while users belong to that mode. A connected server
	 * can be deleted only if it is the mode's last one or another server in the mode is active (a
	 * live test, or its stored status); a disconnected one is always deletable. When no servers
	 * remain, the mode is disabled and any failure there is only logged. The method always returns
	 * 1 on success.
	 */
	@Override
	public int deleteAuthenticationServer(int authenticationId)
			throws AuthenticationServerDeleteException, AuthenticationServerNotFoundException,
			ActiveServerNotAvailableException, UserExistsException {
		int deleteFlag = 1;
		log.info("deleteAuthenticationServer authenticationID::" + authenticationId);
		AuthenticationServerDetails authenticationServerDetails = null;
		List<AuthenticationServerDetails> serverList = null;
		try {
			authenticationServerDetails = configBO.getAuthenticationServerDetails(authenticationId);
			if (authenticationServerDetails == null) {
				throw new AuthenticationServerNotFoundException();
			}
			serverList = configBO.getAuthenticationServers(authenticationServerDetails.getAuthenticationMode());
			if (serverList.size() == 1) {
				int countExistedUser = configBO.getCountUserByAuthenticationMode(authenticationServerDetails
						.getAuthenticationMode());
				if (countExistedUser > 0) {
					log.info(countExistedUser + " users are available under authentication mode- "
							+ authenticationServerDetails.getName());
					List<Serializable> param = new ArrayList<>(1);
					param.add(countExistedUser);
					throw new UserExistsException(param);
				}
			}
			if (!authenticationServerDetails.isConnectionStatus()) {
				configBO.deleteAuthenticationServer(authenticationServerDetails);
			} else {
				if (serverList != null && serverList.size() > 0) {
					Iterator it = serverList.iterator();
					// Tests the other servers live; the loop below also accepts one whose stored
					// status is connected. The only server of a mode needs no other.
					List<AuthenticationServerDetails> otherServers = new ArrayList<>();
					for (AuthenticationServerDetails server : serverList) {
						if (server.getAuthId() != authenticationServerDetails.getAuthId()) {
							otherServers.add(server);
						}
					}
					boolean anyOtherServerStatus = otherServers.isEmpty() || isAnyOneServerActive(otherServers);
					while (it.hasNext() && !anyOtherServerStatus) {
						AuthenticationServerDetails server = (AuthenticationServerDetails) it.next();
						if (server.getAuthId() != authenticationServerDetails.getAuthId() && server.isConnectionStatus()) {
							anyOtherServerStatus = true;
						}
					}
					if (!anyOtherServerStatus) {
						throw new ActiveServerNotAvailableException();
					} else {
						configBO.deleteAuthenticationServer(authenticationServerDetails);
					}
				}
			}
		} catch (AuthenticationServerDeleteException e) {
			log.error("Exception", e);
			throw e;
		}
		// Reached only after a successful delete. If the mode now has zero servers, it is disabled
		// through editAuthenticationMode with enabled false; that call skips the server checks and
		// writes the mode only when no user belongs to it.
		if (authenticationServerDetails != null) {
			int countOfServers = configBO.getCountAuthenticationServer(authenticationServerDetails
					.getAuthenticationMode());
			log.info("Number of servers are " + countOfServers + " for authentication mode-"
					+ authenticationServerDetails.getAuthenticationMode());

			if (countOfServers == 0) {
				AuthenticationModeDetails authenticationModeDetail = null;
				try {
					authenticationModeDetail = this.getAuthenticationModeDetails(authenticationServerDetails
							.getAuthenticationMode());
				} catch (AuthenticationModeNotFoundException e) {
					log.error("error" + e);
				}
				AuthenticationMode authenticationMode = new AuthenticationMode();
				authenticationMode.setEnabled(false);
				authenticationMode.setId(authenticationModeDetail.getId());
				authenticationMode.setName(authenticationModeDetail.getName());
				try {
					editAuthenticationMode(authenticationMode);
				} catch (Exception e) {
					log.info("authentication mode can not be edited." + e.getMessage());
				}
			}
		}
		log.info("Authentication Server Id::" + authenticationId + " isDeleted::" + deleteFlag);
		return deleteFlag;

	}

	/**
	 * Picks the authenticator for authMode from AuthenticateFactory and tries host, port and
	 * secretKey against it. Every Throwable inside is caught and reported as false. Callers
	 * therefore get a result container, not an exception, for unreachable servers, bad keys or
	 * unknown modes.
	 */
	@Override
	public AuthenticationTestContainer testConnectivity(String host, int port, int authMode, String secretKey)
			throws AuthneticationTestException, IOException {
		log.info("testConnectivity IPAddress::" + host);
		boolean isConnected = false;
		try {
			AuthenticateInterface authenticateInt = AuthenticateFactory.getAuthenticateServerFactory()
					.getAuthenticateServer(authMode);
			isConnected = authenticateInt.testConnection(host, port, secretKey);
			log.info("testConnectivity connection status :" + isConnected);
		} catch (IOException e) {
			log.error("Exception", e);
			isConnected = false;
		} catch (SecurityException e) {
			log.error("Exception", e);
			isConnected = false;

		} catch (Throwable t) {
			log.error("Exception", t);
			isConnected = false;
		}
		AuthenticationTestContainer authenticationTestContainer = new AuthenticationTestContainer();
		authenticationTestContainer.setSuccess(isConnected);
		return authenticationTestContainer;
	}

	/**
	 * Returns null rather than an empty container when the mode has no servers. Each server's
	 * secret key is copied into its result.
	 */
	@Override
	public AuthenticationServerContainer getAuthenticationServers(int authenticationMode)
			throws AuthenticationServerNotFoundException {
		log.info("getAuthenticationServers fetching Authentication Server for authentication mode::"
				+ authenticationMode);
		AuthenticationServerContainer authenticationServerContainer = null;
		List<AuthenticationServerDetails> serverList = null;
		AuthenticationServerDetails authenticationServerDetails;
		AuthenticationServer authenticationServer;
		try {
			serverList = configBO.getAuthenticationServers(authenticationMode);
			if (serverList != null && serverList.size() > 0) {
				authenticationServerContainer = new AuthenticationServerContainer();
				List<AuthenticationServer> server = new ArrayList<>();
				Iterator<AuthenticationServerDetails> it = serverList.iterator();
				while (it.hasNext()) {
					authenticationServerDetails = it.next();
					authenticationServer = new AuthenticationServer();
					authenticationServer.setId(authenticationServerDetails.getAuthId());
					authenticationServer.setAuthenticationOrder(authenticationServerDetails.getAuthenticationOrder());
					authenticationServer.setHost(authenticationServerDetails.getHost());
					authenticationServer.setSecretKey(authenticationServerDetails.getSecretKey());
					authenticationServer.setDescription(authenticationServerDetails.getDescription());
					authenticationServer.setName(authenticationServerDetails.getName());
					authenticationServer.setConnectionStatus(authenticationServerDetails.isConnectionStatus());
					authenticationServer.setAuthenticationMode(authenticationServerDetails.getAuthenticationMode());
					authenticationServer.setPort(authenticationServerDetails.getPort());
					server.add(authenticationServer);
					authenticationServerContainer.setAuthenticationServers(server);
				}
			}
			return authenticationServerContainer;
		} catch (AuthenticationServerNotFoundException e) {
			log.error("Exception", e);
			throw e;
		}

	}

	/**
	 * Throws AuthenticationModeNotFoundException when no modes are stored, instead of returning an
	 * empty container.
	 */
	@Override
	public AuthenticationModeContainer getAuthenticationModes() throws AuthenticationModeNotFoundException {
		log.info("getAuthenticationModes fetching all Authentication modes ");
		AuthenticationModeContainer authenticationModeContainer = null;
		List<AuthenticationModeDetails> authenticationModeList = null;
		AuthenticationMode authenticationMode;
		AuthenticationModeDetails authModeDetail;
		try {
			authenticationModeList = configBO.getAuthenticationModes();
			if (authenticationModeList != null && authenticationModeList.size() > 0) {
				authenticationModeContainer = new AuthenticationModeContainer();
				List<AuthenticationMode> authenticationModes = new ArrayList<>();
				for (final AuthenticationModeDetails element : authenticationModeList) {
					authModeDetail = element;
					authenticationMode = new AuthenticationMode();
					authenticationMode.setId(authModeDetail.getId());
					authenticationMode.setName(authModeDetail.getName());
					authenticationMode.setEnabled(authModeDetail.isEnabled());
					authenticationModes.add(authenticationMode);
				}
				authenticationModeContainer.setAuthenticationModes(authenticationModes);
			} else {
				log.debug("Authentication Modes are not present.");
				throw new AuthenticationModeNotFoundException();
			}
			return authenticationModeContainer;
		} catch (AuthenticationModeNotFoundException e) {
			log.error("Exception", e);
			throw e;
		}

	}

	/**
	 * Enabling requires the mode to have at least one server and at least one of them to pass a
	 * live test. The stored mode is then written only when no user belongs to it. With users
	 * present, disabling is refused and the user count is passed as the exception parameter.
	 */
	@Override
	public void editAuthenticationMode(AuthenticationMode obj) throws AuthenticationModeNotFoundException,
			AuthenticationModeUpdateException, ConfigException, UserExistsInAuthenticationModeException,
			AuthenticationServerNotFoundException, ActiveServerNotAvailableException {
		log.info("entering ConfigServic.editAuthenticationMode method");
		boolean modeStatus = false;
		if (obj != null) {
			modeStatus = obj.isEnabled();
		}
		if (modeStatus) {
			List<AuthenticationServerDetails> authenticationServerList = null;
			try {
				authenticationServerList = configBO.getAuthenticationServers(obj.getId());
			} catch (AuthenticationServerNotFoundException e) {
				log.error("authentication server is not avialable. Hence authention mode can not be enabled.");
				throw e;
			}
			if (authenticationServerList == null || authenticationServerList.size() == 0) {
				throw new AuthenticationServerNotFoundException();
			}
			boolean isConnected = isAnyOneServerActive(authenticationServerList);
			if (!isConnected) {
				log.info("no active server available under authentication mode-" + obj.getName());
				throw new ActiveServerNotAvailableException();
			}
		}
		// Counted for every request, enabled or not, since disabling is the case that must be
		// refused while users exist.
		int countExistedUser = configBO.getCountUserByAuthenticationMode(obj.getId());
		if (countExistedUser == 0) {
			AuthenticationModeDetails authenticationModeDetails = null;
			if (obj != null) {
				log.info("editAuthenticationMode: Authentication mode Name::" + obj.getName());
				try {
					authenticationModeDetails = new AuthenticationModeDetails();
					authenticationModeDetails.setId(obj.getId());
					authenticationModeDetails.setName(obj.getName());
					authenticationModeDetails.setEnabled(modeStatus);
					configBO.updateAuthenticationModeDetails(authenticationModeDetails);
				} catch (AuthenticationModeUpdateException e) {
					log.error("Exception", e);
					throw e;
				}
			}
		} else if (countExistedUser > 0) {
			if (modeStatus == false) {
				log.info(countExistedUser + " users are available under authentication mopde- " + obj.getName());
				List<Serializable> param = new ArrayList<>();
				param.add(countExistedUser);
				throw new UserExistsInAuthenticationModeException(param);
			}
		}
	}

	/**
	 * Tests servers in list order and stops at the first that connects; a test exception counts as
	 * not connected. An empty list returns false. The list is raw, so every element must be an
	 * AuthenticationServerDetails or the cast throws ClassCastException.
	 */
	private boolean isAnyOneServerActive(List authenticationServerList) {
		boolean isConnected = false;
		Iterator it = authenticationServerList.iterator();
		while (it.hasNext() && !isConnected) {
			AuthenticationServerDetails authenticationServerDetails = (AuthenticationServerDetails) it.next();
			try {
				isConnected = this.testConnectivity(authenticationServerDetails.getHost(),
						authenticationServerDetails.getPort(), authenticationServerDetails.getAuthenticationMode(),
						authenticationServerDetails.getSecretKey()).isSuccess();
			} catch (Exception e) {
				log.error("error while testing connection of authentication server along with editing of authentication mode.");
			}
		}
		return isConnected;
	}

	@Override
	public AuthenticationModeDetails getAuthenticationModeDetails(int modeId)
			throws AuthenticationModeNotFoundException {
		return configBO.getAuthenticationModeDetails(modeId);
	}

	/**
	 * Builds a map from server id to new order and hands it to configBO in one call. Duplicate ids
	 * keep the order of the last entry, and a null array does nothing.
	 */
	@Override
	public void reorderAuthenticationServers(AuthenticationServer[] updatedAuthenticationServers)
			throws AuthenticationServerUpdateException {
		if (updatedAuthenticationServers != null) {
			Map<Integer, Integer> reorderMap = new HashMap<>();
			for (final AuthenticationServer element : updatedAuthenticationServers) {
				// Example: entries (3, order 1), (5, order 2), (3, order 4) give the map {3=4,
				// 5=2}.
				reorderMap.put(new Integer(element.getId()), element.getAuthenticationOrder());
			}
			try {
				configBO.reorderAuthenticationServers(reorderMap);
			} catch (AuthenticationServerUpdateException e) {
				log.error("Exception", e);
				throw e;
			}
		}
	}

	/**
	 * Returns null on ConfigException, so callers must handle a missing map.
	 */
	@Override
	public Map<String, String> getApplicationColors(int nodeType) {
		log.debug("Reading well known color information for nodeType [" + nodeType + "]");
		Map<String, String> nodeColorMap = null;
		try{
			nodeColorMap = configBO.getApplicationColors(nodeType);
		}catch(ConfigException e){
			log.error("Exception", e);
		}
		return nodeColorMap;
	}
	
	/**
	 * Updates the last interface sync time of a remote database
	 * @param remoteDatabaseId remote database id which need to be updated
	 * @param currentTimeMillis current time in millisec
	 * @throws RemoteDBNotFoundException
	 * @throws ConfigException
	 */
	@Override
	public void updateInterfaceLastSyncAt (int remoteDatabaseId, long currentTimeMillis) throws RemoteDBNotFoundException, ConfigException{
		log.debug("updating the remote database last interface sync time remotedbId ["+remoteDatabaseId+"]");
		RemoteDBDetails remoteDBDetails = getRemoteDBForMonitoring(remoteDatabaseId);
		// record the last sync time
		remoteDBDetails.setInterfacesLastSyncAT(currentTimeMillis);
		//store into the database
		updateRemoteDB(remoteDBDetails);		
	}
	
	/**
	 * Triggers the device interface sync for the given remote database
	 * 
	 * @param remoteDatabaseID remote database id for which sync has to be ececuted
	 * @throws SyncDeviceInterfaceException 
	 * @throws SyncInterfaceJobRunningException
	 * @throws NetworkNotFoundException 
	 * @throws DeviceNotFoundException 
	 * @throws RemoteDBNotFoundException 
	 * @throws ConfigException 
	 * @throws SyncMonitoredDeviceInterfaceException 
	 * 
	 */
	@Override
	public void syncDeviceInterfaces(int remoteDatabaseID) throws SyncDeviceInterfaceException,
			SyncInterfaceJobRunningException, NetworkNotFoundException, DeviceNotFoundException, RemoteDBNotFoundException, ConfigException, SyncMonitoredDeviceInterfaceException {
		// The request is passed to networkService with its second argument fixed to false.
		log.debug("Sync request received for the remote database id ["+remoteDatabaseID+"]");
		networkService.syncDeviceInterfaces(remoteDatabaseID, false);
	}
	
	/**
	 * @return the interfacesLastSyncAT
	 */
	public long getInterfacesLastSyncAT() {
		return interfacesLastSyncAT;
	}
	
	/**
	 * @param interfacesLastSyncAT the interfacesLastSyncAT to set
	 */
	public void setInterfacesLastSyncAT(long interfacesLastSyncAT) {
		this.interfacesLastSyncAT = interfacesLastSyncAT;
	}

}
