/*
 * Keeps a local topology database in step with remote traffic databases reached over JDBC. It
 * discovers devices, CMTS entries, physical links, interfaces and VRF ids, loads a chosen master
 * device's INI rows to build its service or application tree, packages and zones, and schedules
 * daily sync jobs through the job scheduler. Collaborators are injected through setters, and every
 * method here that opens a connection from remoteDBManager closes it in a finally block.
 * doAutoDiscovery is the main path: it creates and prunes devices, then branches on the device
 * family to sync interfaces, VRFs and intervals (ASR1K) or CMTS and physical links (SCE). The
 * static networkInterfaceSyncMap marks remote databases whose interface sync is in progress, and a
 * single worker thread populates custom parameters in the background after setMasterDevice.
 */
package com.cisco.insight.networktopology.service.impl;

import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.dbmgr.service.impl.RemoteDBManager;
import com.cisco.insight.entities.CMTSDevice;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceFamilyDetail;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.DeviceModelType;
import com.cisco.insight.entities.DeviceServiceTreeDetails;
import com.cisco.insight.entities.PackageDetails;
import com.cisco.insight.entities.PhysicalLink;
import com.cisco.insight.entities.ServiceTreeDetails;
import com.cisco.insight.entities.TriggerEntity;
import com.cisco.insight.entities.ZoneDetails;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.bo.INetworkASRDeviceBO;
import com.cisco.insight.networktopology.bo.IRemoteDBCallsBO;
import com.cisco.insight.networktopology.bo.IServiceBO;
import com.cisco.insight.networktopology.common.InterfaceSyncScheduledJob;
import com.cisco.insight.networktopology.common.NetworkUtil;
import com.cisco.insight.networktopology.common.ScheduledJob;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.CellException;
import com.cisco.insight.networktopology.exception.DeviceDeleteException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.PhysicalLinkException;
import com.cisco.insight.networktopology.exception.RemoteCallException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.ServiceTreeNotFoundException;
import com.cisco.insight.networktopology.exception.SyncDeviceApplicationException;
import com.cisco.insight.networktopology.exception.SyncDeviceException;
import com.cisco.insight.networktopology.exception.SyncDeviceInterfaceException;
import com.cisco.insight.networktopology.exception.SyncDeviceServiceException;
import com.cisco.insight.networktopology.exception.SyncMonitoredDeviceInterfaceException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.networktopology.service.IRemoteCallService;
import com.cisco.insight.reporting.scheduler.IJobScheduler;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.VirtualChannel;
import com.cisco.insight.webentities.VirtualLink;
import com.cisco.insight.webentities.Zone;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.quartz.JobDetail;
import org.springframework.dao.DataAccessException;

/**
 * @brief This class will provide service information to the network topology.
 * It will query the remote database for the latest services and attributes.
 */
public class RemoteCallServiceImpl implements IRemoteCallService {

	/**
	 * @brief Dependency for Remote database accesses
	 */
	private IRemoteDBCallsBO remoteDBCallsBO;
	
	/**
	 *  @brief Dependency for service and devices table accesses 
	 */
	private IServiceBO serviceBO;
	
	/**
	 * @brief holds the reference to device bo object  
	 */
	private IDeviceBO deviceBO;
	
	/**
	 * @brief Remote DB manager used for manage connection of remote database
	 */
	private RemoteDBManager remoteDBManager;
	
	/**
	 * @brief Configuration service , which store configuration are in DB
	 */
	private IConfigService configService;
	
	/**
	 * @brief quartz job scheduler to schedule jobs
	 */
	
	private IJobScheduler jobScheduler;
	
	/**
	 * @brief Reference to network service service layer to perform services operations like create network , add device
	 */
	private INetworkService networkService;
	
	/**
	 * @brief reference of ASR device
	 */
	private INetworkASRDeviceBO networkASRDeviceBO;
	
	/**
	 * @brief queue to process services which are being added to background pool for processing.
	 */
	private BlockingQueue<Runnable> processorBlockingQueue = new ArrayBlockingQueue<Runnable>(10);
	
	/**
	 * Static, so every instance of this class shares it: it maps a remote database id to "RUNNING"
	 * while an interface sync for that database is in progress. generateDeviceInterfaces adds the
	 * entry, generateMonitoredDeviceInterfaces removes it when it finishes, either method removes
	 * it on its own failure paths, and networkDeviceInterfaceSyncRunning reads it. The two sync
	 * methods create it lazily, so it stays null until the first sync.
	 */
	private static HashMap<Integer,String> networkInterfaceSyncMap;
	
	/**
	 * @brief executor service object which does the job
	 */
	private ExecutorService customFieldGenerator = new ThreadPoolExecutor(1,1, 60, TimeUnit.SECONDS, processorBlockingQueue);
	
	/**
	* @brief logger holds the reference to logger instance.
	*/
	private static Logger logger = Logger.getLogger(RemoteCallServiceImpl.class.toString());
	
	/**
	 * @return the networkASRDeviceBO
	 */
	public INetworkASRDeviceBO getNetworkASRDeviceBO() {
		return networkASRDeviceBO;
	}

	/**
	 * @param networkASRDeviceBO the networkASRDeviceBO to set
	 */
	public void setNetworkASRDeviceBO(INetworkASRDeviceBO networkASRDeviceBO) {
		this.networkASRDeviceBO = networkASRDeviceBO;
	}


	/**
	 * @return the configService
	 */
	public IConfigService getConfigService() {
		return configService;
	}

	/**
	 * @param configService the configService to set
	 */
	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}

	/**
	 * @return the deviceBO
	 */
	public IDeviceBO getDeviceBO() {
		return deviceBO;
	}
	
	/**
	 * @return the jobscheduler
	 */
	public IJobScheduler getJobScheduler() {
		return jobScheduler;
	}

	/**
	 * @param jobscheduler the jobscheduler to set
	 */
	public void setJobScheduler(IJobScheduler jobScheduler) {
		this.jobScheduler = jobScheduler;
	}
	
	/**
	 * @param deviceBO the deviceBO to set
	 */
	public void setDeviceBO(IDeviceBO deviceBO) {
		this.deviceBO = deviceBO;
	}
	
	/**
	 * @return the remoteDBManager
	 */
	public RemoteDBManager getRemoteDBManager() {
		return remoteDBManager;
	}

	/**
	 * @param remoteDBManager the remoteDBManager to set
	 */
	public void setRemoteDBManager(RemoteDBManager remoteDBManager) {
		this.remoteDBManager = remoteDBManager;
	}

	/**
	 * @return the serviceBO
	 */
	public IServiceBO getServiceBO() {
		return serviceBO;
	}

	/**
	 * @param serviceBO the serviceBO to set
	 */
	public void setServiceBO(IServiceBO serviceBO) {
		this.serviceBO = serviceBO;
	}

	
	/**
	 * @return the remoteDBCallsBO
	 */
	public IRemoteDBCallsBO getRemoteDBCallsBO() {
		return remoteDBCallsBO;
	}

	/**
	 * @param remoteDBCallsBO the remoteDBCallsBO to set
	 */
	public void setRemoteDBCallsBO(IRemoteDBCallsBO remoteDBCallsBO) {
		this.remoteDBCallsBO = remoteDBCallsBO;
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
	 * @param deviceID to be processed for service addition
	 * @throws DeviceNotFoundException 
	 * @throws ConfigException 
	 * @throws MissingConfigException 
	 */
	public void setMasterDevice(int deviceID, int netowrkId) throws DeviceNotFoundException, SyncDeviceServiceException, ServiceTreeException, PackageException, ZoneException, ConfigException, SyncDeviceApplicationException, MissingConfigException {
		// The local device row is loaded first, because its IP address, family id and remote
		// database id drive every later step of this call.
		DeviceDetails deviceObj = deviceBO.retrieveDevice(deviceID);
		logger.info("************* Setting Master Device *************************\n" +
				"Master Device IPAddress  ["+deviceObj.getIpAddress()+"]");
		
		// Re-read the master device INI values from the remote database
		syncMasterDeviceINIValues(deviceObj);
		// The INI sync above must come before this branch, because both the application tree and
		// the service tree are built from the local INI table it has just rewritten. ASR1K devices
		// get an application tree; SCE devices get a service tree plus packages and zones. A
		// device of any other family gets neither and goes straight to the background task.
		if(deviceObj.getDeviceFamily() == DeviceFamilyEnum.ASR1K.getDeviceFamilyID()) {
			int deviceApplicationTreeID = createDefaultApplicationTree(deviceObj);
			// A negative tree id from the ASR BO counts as failure and aborts with
			// SyncDeviceApplicationException before any background work is queued.
			if(deviceApplicationTreeID < 0) {
				throw new SyncDeviceApplicationException();
			}
			
		} else if(deviceObj.getDeviceFamily() == DeviceFamilyEnum.SCE.getDeviceFamilyID()) {
			int deviceServiceTreeID = createDefaultServiceTree(deviceObj);
			// createDefaultServiceTree already throws when the device has no local INI service
			// rows; this check covers a negative id returned instead, and it keeps createPackage
			// and createZone from running for that device.
			if (deviceServiceTreeID < 0) {
				throw new SyncDeviceServiceException();
			}

			// Packages are created before zones. Each step hands only the ids it newly created to
			// networkService for addition to networks.
			createPackage(deviceObj);
			createZone(deviceObj);
		}
		logger.info("************* Successfully Setting Master Device Call got completed *************************\n" +
				"Master Device IPAddress  ["+deviceObj.getIpAddress()+"]");
		
		// Custom parameter population is handed off only after the trees, packages and zones are
		// stored. It carries the caller's network id, the device's remote database id, the
		// connection manager and the service BO.
		PopulateCustomParamData populateCustomParamData = new PopulateCustomParamData();
		populateCustomParamData.setNetworkId(netowrkId);
		populateCustomParamData.setRemoteDBID(deviceObj.getRemoteDBID());
		populateCustomParamData.setRemoteDBManager(remoteDBManager);
		populateCustomParamData.setServiceBO(getServiceBO());
		// customFieldGenerator has one worker thread and a queue of ten, so tasks from successive
		// master-device calls run one at a time in submission order, and this method returns
		// without waiting for them. Under the executor's default rejection policy, a call made
		// while one task runs and ten more wait throws RejectedExecutionException, after the trees
		// have already been saved.
		customFieldGenerator.execute(populateCustomParamData);
	}
	
	/**
	 * this is method is responsible for creating default application tree
	 * from the local INI table of the device family.
	 * @param deviceObj
	 * @throws SyncDeviceApplicationException
	 * @throws MissingConfigException
	 * @throws ConfigException
	 */
	private int createDefaultApplicationTree(DeviceDetails deviceObj) throws SyncDeviceApplicationException, MissingConfigException, ConfigException {
		logger.info("************* Creating Application Tree ************************************************************");
		// The local INI table name comes from the DeviceFamilyEnum constant for the device's
		// family id. syncMasterDeviceINIValues uses the same lookup when it rewrites that table,
		// so both steps touch the same table.
		String localINITableName = DeviceFamilyEnum.getDeviceFamilyEnum(deviceObj.getDeviceFamily()).getLocalINITableName();
		// The ASR BO builds the tree and receives networkService so it can update networks itself.
		// Its return value is passed straight back, and setMasterDevice treats a negative value as
		// failure.
		int applicationTreeId = networkASRDeviceBO.createDefaultApplicationTree(localINITableName,configService,deviceObj,networkService);
		logger.info("************** Successfully Created Application Tree ***********************************************");
		return applicationTreeId;
	}
		
	/**
	 * Get all the packages associated with device ID
	 * @param deviceID
	 * @return List<Package>
	 * @throws DeviceNotFoundException
	 * @throws PackageException
	 */
	public List<com.cisco.insight.webentities.Package> getPackageList(int deviceID) throws DeviceNotFoundException, PackageException {
		logger.debug("fetching packages list for the device::"+ deviceID);
		List<com.cisco.insight.webentities.Package> list=new ArrayList<com.cisco.insight.webentities.Package>();
		// Each PackageDetails row is copied into a web-facing Package. A null list from the BO
		// yields an empty list, not null, so callers can iterate the result without a null check.
		List<PackageDetails> tempList=serviceBO.getPackageList(deviceID);
		com.cisco.insight.webentities.Package packageObj=null;
		if(tempList!=null){
			Iterator<PackageDetails> it=tempList.iterator();
			PackageDetails obj; 
			while(it.hasNext()){
				packageObj=new com.cisco.insight.webentities.Package();
				obj=it.next();
				packageObj.setPackageID(obj.getId());
				packageObj.setLabel(obj.getPackageName());
				packageObj.setColor(obj.getColorCode());
				packageObj.setSelected(obj.isSelected());
				// pkgcntId carries the package usage counter, not a second identifier of the
				// package.
				packageObj.setPkgcntId(obj.getPackageUsageCounter());
				list.add(packageObj);
			}
			logger.info("total packages found  ["+list.size()+"]");
		}else{
			logger.info("No packages found ");
		}
		return list;
	 } 
	
	/**
	 * get all the zones associated with device iD
	 * @param deviceID
	 * @return List<Zones>
	 * @throws ZoneException
	 */
	public List<Zone> getZoneList(int deviceID)throws ZoneException {
		logger.debug("fetching zones list for the device::"+ deviceID);
		List<Zone> list = new ArrayList<Zone>();
		List<ZoneDetails> tempList=null;
		try{
			// Only data-access failures are rewrapped as ZoneException; any other runtime
			// exception from the BO passes through unchanged.
			tempList = serviceBO.getZoneList(deviceID);
		}catch(DataAccessException e){
			throw new ZoneException(e);
		}
		// Same mapping as getPackageList: a null list from the BO becomes an empty list, and there
		// is no usage counter for zones.
		if(tempList!=null){
			Iterator<ZoneDetails> it=tempList.iterator();
			Zone packageObj=null;
			ZoneDetails obj; 
			while(it.hasNext()){
				packageObj=new Zone();
				obj=it.next();
				packageObj.setZoneID(obj .getId());
				packageObj.setLabel(obj.getZoneName());
				packageObj.setColor(obj.getColorCode());
				packageObj.setSelected(obj.isSelected());
				list.add(packageObj);
			}
			logger.info("total zones found [" + list.size() + "]");
		} else {
			logger.info("No Zone found");
		}
		return list;
	}
	
	/**
	 * @param remoteDBID for which device discovery will be triggered.
	 * @return number of devices created in local database
	 * @throws SyncDeviceException
	 */
	public int doAutoDiscovery(int remoteDBID) throws SyncDeviceException {
		logger.debug("Device Discovery Call running on remoteDBID ["+remoteDBID+"]");
		ArrayList<DeviceDetails> devicesCreatedList=null;
		Connection conn = null;
		List<CMTSDevice> cmtsList = null;
		List<PhysicalLink> physicalLinkList = null; 
		List<String[]> deviceList=null;
		List<String> customColorList = null;
		Session session = null;
		RemoteDatabase remoteDatabase = null;
		String iniTableName = "";
		try{
				// One JDBC connection serves the whole discovery, including the interface, VRF and
				// interval steps of the ASR branch. The finally block closes it whatever happens.
				conn=remoteDBManager.getJDBCConnection(remoteDBID);
				
				// The remote database config supplies the database type and the device family. The
				// family in turn selects the INI table name and the device model types used for
				// new devices.
				remoteDatabase = configService.getRemoteDBDetails(remoteDBID).getRemoteDatabases();
				customColorList = configService.getCustomColors();
				iniTableName = configService.getINITableName(remoteDatabase.getDeviceFamily());
				/**
				 *  validate table name
				 */
				iniTableName = (iniTableName == null) ? "" : iniTableName.trim();
				// A null INI table name becomes an empty string before it reaches the remote
				// queries. The device family row is required: without it there are no model types
				// for createDevices and no label for the family branch below, so discovery stops
				// here with SyncDeviceException.
				DeviceFamilyDetail deviceFamilyDetail = configService.getDeviceFamilyDetails(remoteDatabase.getDeviceFamily());
				if(deviceFamilyDetail == null) {
					logger.error("Device Family can not be read , discover device call is  failed . Please check device family table ");
					throw new SyncDeviceException();
				}
				
				logger.info("Discovering Devices from traffic database , table will be used  ["+iniTableName +"]");
				try{
					// Each returned row is a String array that createDevices reads by position:
					// index 0 is the IP address, 1 the device name and 2 the total link count.
					deviceList = remoteDBCallsBO.getAllDevices(conn, remoteDatabase.getType(), iniTableName);
				} catch(RemoteCallException e){
					logger.error("Exception:" , e);
					throw new SyncDeviceException(e);
				}
				
				try {
					// When the remote query returns null, no devices are created and none are
					// deleted. An empty list, by contrast, still goes through createDevices and
					// its deletion pass.
					if(deviceList != null) {
						logger.info("Total number of Device discovered in remote database are ["+deviceList.size()+"]");
						// The returned list holds only devices inserted in this run. Devices that
						// already exist are skipped, so a repeat discovery with no new devices
						// reports 0 even though it ran fully.
						devicesCreatedList = createDevices(remoteDBID, deviceList,customColorList,remoteDatabase.getDeviceFamily(),deviceFamilyDetail.getDeviceModelTypes());
						if( devicesCreatedList  !=null ){
							logger.info("During Device Discovery total devices synced in local database ::" + devicesCreatedList.size() );
						} else {
							logger.info("In Device Discovery no devices has been synced ");
						}
					}
				} catch(SyncDeviceException e){
					logger.error("Exception:" , e);
					// The caught SyncDeviceException is wrapped in a new one, so callers see the
					// original as its cause.
					throw new SyncDeviceException(e);
				}
				
		
				// Synchronize Interfaces if Remote database is of type ASR and Synchronize CMTS and Physical Link if 
				// remote database is of type SCE
				if(deviceFamilyDetail.getLabel().trim().equals(DeviceFamilyEnum.ASR1K.toString().trim())){
					
					// synchronize interface of device
					List<DeviceDetails> deviceDetailsList = networkService.getDevicesDetail(remoteDatabase.getDatabaseID());
					// The family branch compares the family row's label with the enum constant's
					// toString(), both trimmed. A label that differs in case or spelling matches
					// neither branch, and then only devices are synced. The ASR device list is
					// read after createDevices, so it includes devices inserted moments earlier.
					logger.info("Interface sync process is being started ");
					// Interface sync runs first, then VRF ids, then the aggregation and sampling
					// intervals, all on the open connection. An interface sync failure aborts
					// discovery as SyncDeviceException, while the three later steps only log their
					// SQL errors.
					generateDeviceInterfaces(remoteDBID,deviceFamilyDetail,conn);
					logger.info("Interface sync process has been completed");
					logger.info("VRF sync process is being started");
					
					// The count is whatever serviceBO.createDeleteVRFDetails reports, or 0 when
					// the remote VRF query fails.
					int noOfVRF = generateVRFids(deviceDetailsList,remoteDatabase,iniTableName,conn);
					logger.info("VRF Sync task completed total no of VRFs ids found in remote database ["+ noOfVRF +"]");
					logger.info("ASR Device Aggregation interval calculaton ");
					// Generating Device Aggregation Interval
					calculatDeviceAggregationDuration(deviceDetailsList, remoteDBID, conn);
					
					// Generating Device Sampling Interval 
					generateSamplingInterval(iniTableName,deviceDetailsList, remoteDBID, conn);
				} else if(deviceFamilyDetail.getLabel().trim().equals(DeviceFamilyEnum.SCE.toString().trim())) {
					
					// synchronize CMTS details
					logger.info("CMTS Sync process from remoteDBID ["+remoteDBID+"]");
					try{
						// In the SCE branch, the CMTS and physical-link steps each sit in their
						// own try blocks. A failure in one is logged, the other still runs, and
						// discovery returns normally. The setting devices of this remote database
						// are read again here, so they include devices createDevices has just
						// inserted.
						cmtsList = remoteDBCallsBO.getALLCMTS(deviceBO.retrieveSettingDevices(remoteDBID),conn,remoteDatabase.getType(),customColorList);
					} catch(RemoteCallException e){
						logger.error("Exception:" , e);
					}
					try{
					if(cmtsList != null){
						// Besides inserting new entries, createCMTS removes stale ones, but only
						// when the fetched list is non-empty.
						createCMTS(cmtsList,remoteDBID);
					}
					} catch(Exception e){
						logger.error("CMTS Creation Failed Exception is ",e);
					}
					
					// synchronize physical link details
					logger.info("Sync Physical Links from remoteDBID ["+remoteDBID+"]");
					try{
						// The physical link query also receives the INI table name; the CMTS query
						// above does not.
						physicalLinkList = remoteDBCallsBO.getPhysicalLink(deviceBO.retrieveSettingDevices(remoteDBID),conn,remoteDatabase.getType(),customColorList,iniTableName);
					} catch(RemoteCallException e){
						logger.error("Exception:" , e);
					}
					try{
					if(physicalLinkList != null){
						// The two-argument overload is used here, so links of this remote
						// database's devices that are missing from a non-empty list are deleted as
						// well.
						createPhysicalLink(physicalLinkList,remoteDBID);
					}
					} catch(Exception e ){
						logger.error("Exception:" , e);
					}
				}
				
		} catch(RemoteDBException e1){
			logger.error("Exception" , e1);
			// Checked failures from the connection, the configuration and the interface sync all
			// reach callers as SyncDeviceException, with the original as its cause.
			throw new SyncDeviceException(e1);
		} catch(HibernateException e){
			logger.error("Exception" , e);
			throw new SyncDeviceException(e);
		} catch (ConfigException e) {
			logger.error("Exception" , e);
			throw new SyncDeviceException(e);
		} catch (MissingConfigException e) {
			logger.error("Exception" , e);
			throw new SyncDeviceException(e);
		} catch (RemoteDBNotFoundException e) {
			logger.error("Exception" , e);
			throw new SyncDeviceException(e);
		} catch (SyncDeviceInterfaceException e) {
			logger.error("Exception" , e);
			throw new SyncDeviceException(e);
		} catch (SyncMonitoredDeviceInterfaceException e) {
			logger.error("Exception" , e);
			throw new SyncDeviceException(e);
		} finally {
			try{
				if(conn != null){
					// closeConnection returns null after a successful close and returns the same
					// connection if closing fails; the result is assigned back to conn.
					conn = closeConnection(conn);
				}
			} catch (Exception e){
				logger.error("Exception" , e);
			}
			try{
				if(session != null) {
					session.close();
				}
			} catch (Exception e){
				logger.error("Exception" , e);
			}
		}
		// Existing devices are not counted, and a null remote device list gives 0.
		return (devicesCreatedList  != null)? devicesCreatedList.size() : 0;
	}
	
	/**
	 * Create Physical Link. If the record already exists it is kept,
	 * else a new entry will be created.
	 * Physical links which were not found in this discovery will be deleted.
	 * @param physicalLinkList
	 * @param remoteDBID
	 */
	
	public void createPhysicalLink(List<PhysicalLink> physicalLinkList,int remoteDBID){
		
		logger.debug("createPhysicalLink()");
		
		List<PhysicalLink> physicalLinkCreatedList=null;
		PhysicalLink physicalLink=null;
		Iterator<PhysicalLink> iterator=physicalLinkList.iterator();
		PhysicalLink tempPhysicalLink = null;
		
		while(iterator.hasNext()){
			physicalLink=iterator.next();
			// A link counts as existing when deviceBO finds one with the same phyLinkID and device
			// id; only missing links are inserted. Insert failures from the data layer are logged,
			// and the loop goes on with the next link.
			tempPhysicalLink = deviceBO.getPhysicalLink(physicalLink.getPhyLinkID(),physicalLink.getDeviceID());
			if(tempPhysicalLink == null){
				try{
					deviceBO.createPhysicalLink(physicalLink);
					if(physicalLinkCreatedList==null){
						physicalLinkCreatedList=new ArrayList<PhysicalLink>();
					}
					physicalLinkCreatedList.add(physicalLink);
				} catch(DataAccessException e){
					logger.warn(" physicalLink  could not be created for deviceID {"+physicalLink.getDeviceID() + "}");
					logger.error(e);
				}
			} else {
				tempPhysicalLink = null;
				logger.info(" PhysicalLink  already exist PhysicalLink ID {"+physicalLink.getId() + "}");
			}
		}
		// An empty list skips deletion, so a discovery that returns no links leaves every stored
		// link in place. Otherwise, every stored link of this remote database's devices that is
		// absent from the list is removed.
		if(physicalLinkList.size() > 0){
			logger.info("Checking CMTS Deletion in Discovery Call.");
			handlePhysicalLinkDeletion(physicalLinkList,remoteDBID);
		}
	}
	
	/**
	 * Create Physical Link
	 * @param physicalLinkList
	 */
	
	public void createPhysicalLink(List<PhysicalLink> physicalLinkList){
		
		logger.debug("createPhysicalLink()");
		
		List<PhysicalLink> physicalLinkCreatedList=null;
		PhysicalLink physicalLink=null;
		Iterator<PhysicalLink> iterator=physicalLinkList.iterator();
		PhysicalLink tempPhysicalLink = null;
		
		while(iterator.hasNext()){
			physicalLink=iterator.next();
			// Uses the same insert-if-missing rule as the two-argument overload, but this overload
			// deletes nothing, so stored links absent from the list stay.
			tempPhysicalLink = deviceBO.getPhysicalLink(physicalLink.getPhyLinkID(),physicalLink.getDeviceID());
			if(tempPhysicalLink == null){
				try{
					deviceBO.createPhysicalLink(physicalLink);
					if(physicalLinkCreatedList==null){
						physicalLinkCreatedList=new ArrayList<PhysicalLink>();
					}
					physicalLinkCreatedList.add(physicalLink);
				} catch(DataAccessException e){
					logger.warn(" physicalLink  could not be created for deviceID {"+physicalLink.getDeviceID() + "}");
					logger.error(e);
				}
			} else {
				tempPhysicalLink = null;
				logger.info(" PhysicalLink  already exist PhysicalLink ID {"+physicalLink.getId() + "}");
			}
		}
	}
	
	/**
	 * Check if any physical link are not found in discovery call and 
	 * those physical links will be deleted .
	 * @param physicalLinkList
	 * @param remoteDBID
	 */
	private void handlePhysicalLinkDeletion(List<PhysicalLink> physicalLinkList ,int remoteDBID){
		// Walks the setting devices of the remote database and prunes each device's stored links
		// against the discovered list. A null device list means nothing is removed.
		List<DeviceDetails> remoteDBDeviceList = deviceBO.retrieveSettingDevices(remoteDBID);
		logger.info("handlePhysicalLinkDeletion for remoteDBID {"+remoteDBID + "}");
		DeviceDetails deviceDetails = null;
		if(remoteDBDeviceList != null){
			Iterator<DeviceDetails> iterator = remoteDBDeviceList.iterator();
			while(iterator.hasNext()){
				deviceDetails = iterator.next();
				logger.info("handlePhysicalLinkDeletion of deviceDetails deviceIPAddress {"+deviceDetails.getIpAddress()+"}");
				checkPhysicalLinkListChecking(deviceDetails,physicalLinkList);
			}
		}
	}
	
	/**
	 * Each physical link under device will be checked and those physical links which are in category of delete
	 * in last discovery call will be deleted
	 * @param deviceDetails
	 * @param physicalLinkList
	 */
	private void checkPhysicalLinkListChecking(DeviceDetails deviceDetails,List<PhysicalLink> physicalLinkList){
		logger.debug("checkPhysicalLinkListChecking()");
		PhysicalLink physicalLink = null;
		boolean isExistFlag = false;
		// Every stored link of the device is checked against the whole discovered list, which
		// holds links of all devices. That is why the match must include the device id.
		List<PhysicalLink> phyLinkList = deviceBO.getAllPhysicalLink(deviceDetails.getId());
		Iterator<PhysicalLink> iterator = phyLinkList.iterator();
		while(iterator.hasNext()){
			physicalLink = iterator.next();
			isExistFlag = checkPhysicalLinkExist(physicalLink,physicalLinkList);
			if(!isExistFlag){
				logger.warn("PhysicalLink not found Physical Link ID {"+physicalLink.getPhyLinkID()+"} during discovery call.Device IPAddress {"+deviceDetails.getIpAddress()+"}. Deleting this PhysicalLink ");
				try{
				// A removal failure is logged for that link, and the remaining links are still
				// checked.
				deviceBO.removePhysicalLink(physicalLink);
				} catch(PhysicalLinkException e){
					logger.warn("PhysicalLink couldn't marked as deleted");
					logger.error(e);
				}
			}
		}
	}
	
	/**
	 * Check if physical link exist in last discovery call or not .
	 * @param physicalLink
	 * @param physicalLinkList
	 * @return
	 */
	private boolean checkPhysicalLinkExist(PhysicalLink physicalLink ,List<PhysicalLink> physicalLinkList){
		boolean isExist = false;
		PhysicalLink physicalLink2 = null;
		logger.debug("checkPhysicalLinkExist()");
		Iterator<PhysicalLink> iterator = physicalLinkList.iterator();
		while(iterator.hasNext()){
			physicalLink2 = iterator.next();
			// A stored link survives only if some discovered entry has the same phyLinkID and the
			// same device id, both compared with ==. For example, link id 4 on device 9 is not
			// kept alive by link id 4 on device 10. The scan stops at the first match.
			if(physicalLink.getPhyLinkID() == physicalLink2.getPhyLinkID() &&  physicalLink2.getDeviceID() == physicalLink.getDeviceID()){
				isExist = true;
				break;
			}
		}
		return isExist;
	}
	
	
	/**
	 * Create CMTS
	 * @param cmtsList
	 * @param remoteDBID
	 */
	private void createCMTS(List<CMTSDevice> cmtsList,int remoteDBID){
		
		logger.debug("createCMTS()");
		
		List<CMTSDevice> cmtsCreatedList=null;
		CMTSDevice cmtsDevice=null;
		Iterator<CMTSDevice> iterator=cmtsList.iterator();
		CMTSDevice tempCmtsDevice = null;
		
		while(iterator.hasNext()){
			cmtsDevice=iterator.next();
			// A CMTS is looked up by name and device id. Entries that are not found are inserted,
			// and an insert failure is logged for that entry only.
			tempCmtsDevice = deviceBO.getCMTSDevice(cmtsDevice.getCmtsName(),cmtsDevice.getDeviceID());
			if(tempCmtsDevice == null){
				try{
					deviceBO.createCMTSDevice(cmtsDevice);
					if(cmtsCreatedList==null){
						cmtsCreatedList=new ArrayList<CMTSDevice>();
					}
					cmtsCreatedList.add(cmtsDevice);
				} catch(DataAccessException e){
					logger.warn(" CMTS  could not be created for deviceID {"+cmtsDevice.getDeviceID()+"}");
					logger.error(e);
				}
			}else{
				tempCmtsDevice = null;
				logger.info(" CMTS  already exist cmtsName {"+cmtsDevice.getCmtsName()+"}");
			}
		}
		// As with physical links, an empty fetched list skips deletion, so existing CMTS rows are
		// kept when the remote query finds none.
		if(cmtsList.size() > 0){
			logger.info("Checking CMTS Deletion in Discovery Call.");
			handleCMTSDeletion(cmtsList,remoteDBID);
		}
	}
	
	/**
	 * This function will create the discovered network devices in local database.
	 * Devices which already exist are left unchanged; devices no longer found
	 * in the traffic database are removed.
	 * 
	 * @param remoteDBID
	 * @param deviceList
	 * @param customColorList
	 * @param deviceFamily
	 * @param deviceTypeList
	 * @return
	 * @throws SyncDeviceException
	 */
	private ArrayList<DeviceDetails> createDevices(int remoteDBID,List<String[]> deviceList,List<String> customColorList,int deviceFamily,List<DeviceModelType> deviceTypeList) throws SyncDeviceException{
		logger.info("Creating devices in local database ");
		// tot_link starts at 2 and is overwritten only when a row has a non-empty third value. It
		// is not reset per row, so a row without one uses the last value read from an earlier row
		// in the same call.
		short tot_link = 2;
		boolean defaultIsManageable = false;
		DeviceDetails obj = null;
		DeviceDetails tempObj=null;
		String deviceIPAddr="";
		String modelNumber = "";
		String defaultDeviceModel = "";
		String deviceName = "";
		Random randomGenerator = new Random();
		ArrayList<DeviceDetails> deviceCreatedList=null;
		try{
			// The manageable flag and the default model are read once per call. The default model
			// is the modelNumber of every row, so all devices created in one discovery get the
			// same device type id.
			defaultIsManageable=getIsDeviceManageable();
			defaultDeviceModel = getDefaultDeviceModel(deviceFamily);
			logger.debug("Default device model is [" + defaultDeviceModel + "]");
			if(deviceList!=null){
				deviceCreatedList=new ArrayList<DeviceDetails>();
				for(String[] temp: deviceList){
					if(temp != null && temp.length >= 2){
						deviceIPAddr = ""; modelNumber=""; deviceName = "";
						try{
							// Rows that are null or have fewer than two entries are skipped. For a
							// row of exactly two entries, reading index 2 throws
							// ArrayIndexOutOfBoundsException, which the catch below logs. The IP
							// address and name are already set by then, so the device is still
							// processed with the carried-over tot_link.
							deviceIPAddr = temp[0];
							if(temp[1] != null && temp[1].length() > 0){
								deviceName = temp[1];
							}
							modelNumber = defaultDeviceModel;
							// FETCH TOT_LINK PARAMETER IF NOT EXIST THEN DEFAULT WILL BE SET
							if(temp[2] != null && temp[2].length() > 0){
								// Short.valueOf throws NumberFormatException for a non-numeric or
								// out-of-range value such as "40000". The catch below keeps the
								// previous tot_link in that case.
								tot_link = Short.valueOf(temp[2]);
							}
						} catch(Exception e){
							logger.error(e);
						}
						
						
						obj = null;
						tempObj = null;
						try{
							// A DeviceNotFoundException is the normal signal for a new device
							// here. The lookup is by IP address within this remote database, so
							// the same IP under another remote database is a separate device.
							tempObj = deviceBO.retrieveDevice(deviceIPAddr,remoteDBID);
						} catch(DeviceNotFoundException deviceNotFoundException){
							logger.info("New Device found in traffic database IPAddress of device is ["+deviceIPAddr+"]");
						}
						if(tempObj == null){
							try{
								logger.info("Creating new device DeviceIPAddress is ["+deviceIPAddr + "]");
							obj=new DeviceDetails();
							obj.setIpAddress(deviceIPAddr);
							obj.setRemoteDBID(remoteDBID);
							// One config flag sets both manageable and monitored, so a new device
							// is either both or neither.
							if(defaultIsManageable){
								obj.setManageable(true);
								obj.setMonitored(true);
							}else{
								obj.setManageable(false);
								obj.setMonitored(false);
							}
							
							obj.setTotalLink(tot_link);
							obj.setDeviceTypeID(NetworkUtil.getDeviceType(deviceTypeList,modelNumber));
							// One Random instance per call chooses the color for each new device
							// from the custom color list, through NetworkUtil.
							obj.setColorCode(NetworkUtil.getColorCode(customColorList,randomGenerator));
							// A missing name falls back to the IP address, which then serves as
							// both hostname and label.
							if(deviceName == null || deviceName.length() == 0){
								deviceName = deviceIPAddr;
							}
							obj.setHostname(deviceName);
							obj.setLabel(deviceName);
							obj.setDeviceFamily(deviceFamily);
							deviceBO.createDevice(obj);
							deviceCreatedList.add(obj);
							} catch (DataAccessException e) {
								logger.error("Exception",e);
							}
						}
					}
				}
			}
		} catch (Exception e){
			// Any other exception, for example from reading config, aborts with
			// SyncDeviceException before the deletion pass, so no devices are removed on that
			// path.
			throw new SyncDeviceException(e);
		}
		if(deviceList != null){
			logger.info("Verifying which devices are no more exisit in traffic database ");
			// Deletion runs whenever the list is non-null, even when it is empty, so an empty
			// remote device list removes every local device of this remote database. The CMTS and
			// physical-link passes differ here: they skip deletion for an empty list.
			handleDeviceDeletion(deviceList,remoteDBID);
		}
		// Returns null when deviceList was null; otherwise returns the devices inserted in this
		// call, which may be an empty list.
		return deviceCreatedList;
	}
	
	/**
	 * Device Manageable parameter will be read from configuration and on the basis
	 * of this it will be determined that device will be manageable or not.
	 * 
	 * @return boolean
	 */
	private boolean getIsDeviceManageable(){
		boolean isManageable = false;
		try {
			String temp  = configService.getConfigItem("DEVICE_IS_MANAGEABLE");
			logger.info("Default Device Manageable Setting {"+isManageable+"}");
			// Only the exact value "1" enables the flag. A missing key, an empty string, "true" or
			// "yes" all leave new devices unmanaged and unmonitored.
			if(temp != null && temp.length() > 0 && temp.equalsIgnoreCase("1")){
				isManageable = true;
			}
			logger.info("Default Device Manageable Setting {"+isManageable+"}");
		} catch (MissingConfigException e) {
			logger.error(e);
		}
		return isManageable;
	}
	
	/***
	 * this function will return default device model number of the device family,
	 * read from configuration
	 * @param deviceFamily
	 * @return
	 */
	private String getDefaultDeviceModel(int deviceFamily) {
		String defaultDeviceModel = "";
		String KEY = "DEFAULT_SCE_DEVICE_MODEL";
		// Any family other than ASR1K uses the SCE key. A missing config entry leaves an empty
		// model string, which is then used for the device type lookup.
		if(deviceFamily == DeviceFamilyEnum.ASR1K.getDeviceFamilyID()) {
			KEY = "DEFAULT_ASR_DEVICE_MODEL";
		}
		try {
			defaultDeviceModel = configService.getConfigItem(KEY);
		} catch (MissingConfigException e) {
			logger.warn("Default Device Model not configured ");
		}
		return defaultDeviceModel;
	}
	
	/**
	 *  Check if any device which existing in local database are not found in discovery call
	 *  this devices will be removed from local database
	 * @param deviceList
	 * @param remoteDBID
	 */
	private void handleDeviceDeletion(List<String[]> deviceList,int remoteDBID){
		
		// Local devices come from retrieveSettingDevices for this remote database, and each one is
		// kept only if its IP appears in the discovered rows.
		List<DeviceDetails> remoteDBDeviceList = deviceBO.retrieveSettingDevices(remoteDBID);
		
		logger.debug("handleDeviceDeletion for remoteDBID {"+remoteDBID + "}");
		boolean isExistFlag = true;
		DeviceDetails deviceDetails = null;
		 if(remoteDBDeviceList != null){
			 Iterator<DeviceDetails> iterator = remoteDBDeviceList.iterator();
				while(iterator.hasNext()){
					deviceDetails = iterator.next();
					isExistFlag = checkDeviceExist(deviceDetails,deviceList);
					if(!isExistFlag){
						logger.warn("Device not found in remote db ["+remoteDBID+"] during discovery call.Device IPAddress is ["+deviceDetails.getIpAddress()+"]. Deleting this device from local database");
						try{
							// A delete failure is logged, and the loop continues with the next
							// device.
							deviceBO.removeDevice(deviceDetails);
						} catch (DeviceDeleteException e) {
							logger.warn("Device couldn't be deleted");
							logger.error(e);
						}
					}
				}
		 }
	}

	/**
	 * this method is responsible for checking that in discovery call traffic device has found or note
	 * 
	 * @param deviceDetails
	 * @param deviceList
	 * @return
	 */
	private boolean checkDeviceExist(DeviceDetails deviceDetails,List<String[]> deviceList){
		logger.debug("checkDeviceExist for device deviceIPAddress ["+deviceDetails.getIpAddress()+"]");
		boolean isExistFlag = false;
		String deviceIPAddr="";
		for(String[] arr : deviceList){
			deviceIPAddr = arr[0];
			// Remote IPs are trimmed and compared case-insensitively with the stored IP, which is
			// not trimmed. A null remote IP becomes "" and matches only an empty stored IP.
			deviceIPAddr = (deviceIPAddr == null) ? "" : deviceIPAddr.trim();
			if(deviceIPAddr.equalsIgnoreCase(deviceDetails.getIpAddress())){
				isExistFlag = true;
				logger.debug("device deviceIPAddress ["+deviceDetails.getIpAddress()+"] device found.");
				break;
			}
		}
		return isExistFlag;
	}
	
	/**
	 * Deletes the CMTS of the remote database devices which were not found in the discovery call
	 * @param cmtsList
	 * @param remoteDBID
	 */
	private void handleCMTSDeletion(List<CMTSDevice> cmtsList,int remoteDBID){
		logger.info("handleCMTSDeletion for remoteDBID {"+remoteDBID + "}");
		List<DeviceDetails> remoteDBDeviceList = deviceBO.retrieveSettingDevices(remoteDBID);
				
		boolean isExistFlag = true;
		List<CMTSDevice> deviceCmtsList = null;
		CMTSDevice cmtsDevice = null;
		DeviceDetails deviceDetails = null;
		 if(remoteDBDeviceList != null){
			 Iterator<DeviceDetails> iterator = remoteDBDeviceList.iterator();
				while(iterator.hasNext()){
					deviceDetails = iterator.next();
					// Every stored CMTS of every device of the remote database is checked against
					// the full fetched list. A null CMTS list from the BO skips that device.
					deviceCmtsList = deviceBO.getAllCMTSDevice(deviceDetails.getId());
					if(deviceCmtsList != null){
						Iterator<CMTSDevice> iterator2 = deviceCmtsList.iterator();
						while(iterator2.hasNext()){
							cmtsDevice = iterator2.next();
							isExistFlag = checkCMTSExist(cmtsDevice,cmtsList);
							if(!isExistFlag){
								logger.warn("CMTS not found in remote db {"+remoteDBID+"} during discovery call.CMTS NAME {"+cmtsDevice.getCmtsName()+"}. Deleting this CMTS ");
								try {
									// A removal failure is logged for that CMTS, and the remaining
									// entries are still checked.
									deviceBO.removeCMTS(cmtsDevice);
								} catch (CMTSException e) {
									logger.warn("CMTS couldn't be deleted");
									logger.error(e);
								}
							}
						}
					}
				}
		 }
	}
	
	/**
	 * Checks whether the CMTS is present in the discovered list
	 * @param cmtsDevice
	 * @param cmtsList
	 * @return
	 */
	private boolean checkCMTSExist(CMTSDevice cmtsDevice,List<CMTSDevice> cmtsList){
		logger.debug("checkCMTSExist for cmtsDevice cmtsName ["+cmtsDevice.getCmtsName()+"]");
		boolean isExistFlag = false;
		CMTSDevice tempCmtsDevice = null;
		Iterator<CMTSDevice> iterator = cmtsList.iterator();
		while(iterator.hasNext()){
			tempCmtsDevice = iterator.next();
			// Names match ignoring case, and device ids must be equal. So "CMTS1" on device 3
			// matches "cmts1" on device 3, but not "CMTS1" on device 4.
			if(cmtsDevice.getCmtsName().equalsIgnoreCase(tempCmtsDevice.getCmtsName()) && ( cmtsDevice.getDeviceID() == tempCmtsDevice.getDeviceID())){
				logger.debug("checkCMTSExist for cmtsDevice cmtsName {"+cmtsDevice.getCmtsName()+"} is found");
				isExistFlag = true;
				break;
			}
		}
		return isExistFlag;
	}
	
	/**
	 * The job name "SyncRemoteDB-<id>" in group "SyncServiceTask" is the same pair that
	 * scheduleSyncTask and deleteScheduleSyncTask use, so this pauses that job. The scheduler's
	 * result is only logged.
	 */
	public void pauseScheduleSyncTask(int remoteDBId) {
		String jobName = "SyncRemoteDB-"+remoteDBId;
		logger.debug("pauseScheduleSyncTask jobName ["+jobName+"]");
		boolean isPaused = jobScheduler.pauseJob(jobName,"SyncServiceTask");
		logger.debug("pauseScheduleSyncTask jobName ["+jobName+ "] pauseStatus ["+isPaused+"]");
	}
	
	/**
	 * Pauses the interface job "SyncDeviceInterface-<id>", which sits in the same
	 * "SyncServiceTask" group as the remote database sync job.
	 */
	public void pauseScheduleDeviceInterfaceSyncTask(int remoteDatabaseId)  {
		String jobName = "SyncDeviceInterface-"+remoteDatabaseId;
		logger.debug("pauseScheduleDeviceInterfaceSyncTask jobName ["+jobName+"]");
		boolean isPaused = jobScheduler.pauseJob(jobName,"SyncServiceTask");
		logger.debug("pauseScheduleDeviceInterfaceSyncTask jobName ["+jobName+ "] pauseStatus ["+isPaused+"]");
	}
	
	
	/**
	 * syncTime is split at the first colon as "HH:MM", so "02:30" gives hh 2 and mm 30. A null
	 * value, one without a colon, or one that yields 0 for both parts, including "00:00", is
	 * rejected with only a log line. A midnight sync therefore cannot be scheduled, and on
	 * rejection any existing job is left untouched.
	 */
	public void scheduleSyncTask(int remoteDBId,String syncTime){
		logger.debug("scheduleSyncTask() remoteDBId {"+remoteDBId + "} "+"syncTime {"+syncTime+"}");
		int hh = 0;
		int mm=0;
		if ((syncTime != null)
				&& syncTime.indexOf(":") != -1) {
			hh = NetworkUtil
					.getIntValue(syncTime.subSequence(0,
							syncTime.indexOf(":")));
			mm = NetworkUtil
					.getIntValue(syncTime.subSequence(
							syncTime.indexOf(":") + 1,
							syncTime.length()));
		}
		 if (hh == 0 && mm == 0) {
			logger.info(" Unable to schedule device service task , invalid time ");
			return;
		}
		String jobName = "SyncRemoteDB-"+remoteDBId;
		TriggerEntity triggerEntity = null;
		try{
			// A lookup that throws is treated as "no job". An existing job with the same name is
			// deleted before the new one is added, so rescheduling replaces the job rather than
			// adding a second one.
			triggerEntity = jobScheduler.getJob(jobName,"SyncServiceTask");
		} catch(Exception e){
			logger.debug("No Existing Schedule found ");
		}
		if(triggerEntity != null){
			logger.info("scheduleSyncTask() Scheduled found Job Name :{"+jobName+"} Deleting this schedule");
			jobScheduler.deleteJob(jobName,"SyncServiceTask");
		}
		logger.debug("scheduleSyncTask() creating Schedule Task of remoteDBId {"+remoteDBId+"}");
		// The sync job is always scheduled DAILY from the parsed time.
		scheduleSyncTask(hh,mm,TriggerEntity.ScheduleType.DAILY,remoteDBId,jobName);
	}
	
	private void scheduleSyncTask(int hh, int mm,TriggerEntity.ScheduleType interval,int remoteDBId,String jobName){
		logger.debug("scheduleSyncTask() hh::mm::daily::interval::" +  hh + "::" + mm + "::"+"Interval"+ "::" + interval);
		TriggerEntity triggerEntity = new TriggerEntity();
		// The job runs ScheduledJob, with the remote database id under "remote_db_id" in its data
		// map so the job knows which database to sync.
		JobDetail jobDetails = new JobDetail(jobName, "SyncServiceTask",ScheduledJob.class);
		jobDetails.setDescription(jobName);
		jobDetails.getJobDataMap().put("remote_db_id", remoteDBId);
		boolean retVal = false;
		// ScheduledJob receives this instance through a static setter, so a running job calls back
		// into whichever instance scheduled last.
		ScheduledJob.setRemoteCallServiceImpl(this);
		// The start time is today at hh:mm:01 in the default time zone. Milliseconds keep the
		// value they had when the Calendar was created.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY,hh);
		cal.set(Calendar.MINUTE,mm);
		cal.set(Calendar.SECOND,1);
		
		triggerEntity.setScheduleType(interval.getValue());
		triggerEntity.setStartDate(cal.getTime());
		retVal = jobScheduler.scheduleJob(jobDetails, triggerEntity);
		logger.debug("scheduleSyncTask()>>retVal::" + retVal);
	}
	
	public void deleteScheduleSyncTask(int remoteDBId) {
		logger.debug("deleteScheduleSyncTask() remoteDBId {"+remoteDBId + "}");
		String jobName = "SyncRemoteDB-"+remoteDBId;
		TriggerEntity triggerEntity = null;
		try{
			// A delete is attempted only when the lookup finds a job. The outcome of deleteJob is
			// logged and not reported to the caller.
			triggerEntity = jobScheduler.getJob(jobName,"SyncServiceTask");
		} catch(Exception e){
			logger.debug("No Existing Schedule found ");
		}
		boolean isDeleted = false;
		if(triggerEntity != null){
			logger.info("deleteScheduleSyncTask Scheduled found Job Name :{"+jobName+"} Deleting this schedule");
			isDeleted = jobScheduler.deleteJob(jobName,"SyncServiceTask");
			if(isDeleted){
				logger.info("Scuccessfully deleted Schedule Job Name :{"+jobName+"}");
			} else {
				logger.warn("Schedule Job Name :{"+jobName+"} cann't be deleted ");
			}
		}
	}
	
	/**
	 * Follows the same parsing, rejection and replace rules as scheduleSyncTask, applied to the
	 * "SyncDeviceInterface-<id>" job.
	 */
	public void scheduleDeviceInterfaceSyncTask(int remoteDatabaseId,String syncTime){
		logger.debug(" Remote Database Id {"+remoteDatabaseId + "} "+"interfaceSyncDuration {"+syncTime+"}");
		int hh = 0;
		int mm=0;
		if ((syncTime != null)
				&& syncTime.indexOf(":") != -1) {
			hh = NetworkUtil
					.getIntValue(syncTime.subSequence(0,
							syncTime.indexOf(":")));
			mm = NetworkUtil
					.getIntValue(syncTime.subSequence(
							syncTime.indexOf(":") + 1,
							syncTime.length()));
		}
		 if (hh == 0 && mm == 0) {
			logger.info(" Unable to schedule device service task , invalid time ");
			return;
		}
		String jobName = "SyncDeviceInterface-"+remoteDatabaseId;
		TriggerEntity triggerEntity = null;
		try{
			triggerEntity = jobScheduler.getJob(jobName,"SyncServiceTask");
		} catch(Exception e){
			logger.debug("No Existing SyncDeviceInterface Schedule found ");
		}
		if(triggerEntity != null){
			logger.info("Scheduled found Job Name :{"+jobName+"} Deleting this schedule");
			jobScheduler.deleteJob(jobName,"SyncServiceTask");
		}
		logger.debug("creating Interface Schedule Task Remote Database Id  {"+remoteDatabaseId+"}");
		scheduleDeviceInterfaceSyncTask(hh,mm,TriggerEntity.ScheduleType.DAILY,remoteDatabaseId,jobName);
	}
	
	public void deleteScheduleDeviceInterfaceSyncTask(int remoteDatabaseId) {
		logger.debug("deleteScheduleDeviceInterfaceSyncTask() remoteDBId {"+remoteDatabaseId + "}");
		String jobName = "SyncDeviceInterface-"+remoteDatabaseId;
		TriggerEntity triggerEntity = null;
		try{
			triggerEntity = jobScheduler.getJob(jobName,"SyncServiceTask");
		} catch(Exception e){
			logger.debug("No Existing Schedule found ");
		}
		boolean isDeleted = false;
		if(triggerEntity != null){
			logger.info("deleteScheduleDeviceInterfaceSyncTask Scheduled found Job Name :{"+jobName+"} Deleting this schedule");
			isDeleted = jobScheduler.deleteJob(jobName,"SyncServiceTask");
			if(isDeleted){
				logger.info("Scuccessfully deleted Schedule Job Name :{"+jobName+"}");
			} else {
				logger.warn("Schedule Job Name :{"+jobName+"} cann't be deleted ");
			}
		}
	}
	
	private void scheduleDeviceInterfaceSyncTask(int hh, int mm,TriggerEntity.ScheduleType interval,int remoteDatabaseId,String jobName){
		logger.debug("hh::mm::daily::interval::" +  hh + "::" + mm + "::"+"Interval"+ "::" + interval);
		TriggerEntity triggerEntity = new TriggerEntity();
		// InterfaceSyncScheduledJob receives networkService through a static setter before the job
		// is built, just as ScheduledJob receives this instance.
		InterfaceSyncScheduledJob.setNetworkService(networkService);
		JobDetail jobDetails = new JobDetail(jobName, "SyncServiceTask",InterfaceSyncScheduledJob.class);
		jobDetails.setDescription(jobName);
		jobDetails.getJobDataMap().put("remote_db_id", remoteDatabaseId);
		boolean retVal = false;
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY,hh);
		cal.set(Calendar.MINUTE,mm);
		cal.set(Calendar.SECOND,1);
		
		triggerEntity.setScheduleType(interval.getValue());
		triggerEntity.setStartDate(cal.getTime());
		// Unlike the remote database sync job, this trigger also sets its next run to the same
		// start time.
		triggerEntity.setNextRun(cal.getTime());
		retVal = jobScheduler.scheduleJob(jobDetails, triggerEntity);
		
		logger.debug("scheduleSyncTask()>>retVal::" + retVal);
	}
	
	/**
	 * get virtual link of device on given cmtsId
	 */
	public List<VirtualLink> getVirtualLink(int cmtsID,int remoteDBID) throws CMTSException{
		logger.debug("getVirtualLink cmtID { "+cmtsID +" }");
		List<VirtualLink> virtualLinkList  = null;
		CMTSDevice cmtsDevice = null;
		Connection conn = null;
		int dbType = 0;
		String schemaVersion="";
		try{
		 // Looks up the CMTS locally, then its device's IP; both must be non-empty before a
		 // connection is opened. Returns null when the CMTS is not found or either value is empty.
		 cmtsDevice = deviceBO.getCMTSDevice(cmtsID);
		 String cmtsName = "";
		 String deviceIPAddress = "";
		 if(cmtsDevice != null){
			 cmtsName = cmtsDevice.getCmtsName();
			 deviceIPAddress = deviceBO.retrieveDevice(cmtsDevice.getDeviceID()).getIpAddress();
		 	cmtsName = (cmtsName == null) ? "" : cmtsName.trim();
		 	deviceIPAddress = (deviceIPAddress == null) ? "" : deviceIPAddress.trim();
		 	if(cmtsName.length() > 0 && deviceIPAddress.length() > 0){
				conn = remoteDBManager.getJDBCConnection(remoteDBID);
				dbType = configService.getRemoteDBDetails(remoteDBID).getRemoteDatabases().getType();
				logger.info("fetching virtual link for cmtsName {"+cmtsName+"} and deviceIPAddress {"+deviceIPAddress+"}" );
				schemaVersion= configService.getRemoteDBDetails(remoteDBID).getRemoteDatabases().getVersion();
				virtualLinkList = remoteDBCallsBO.getVirtualLink(cmtsName,deviceIPAddress,conn,dbType,schemaVersion);
		 	} else {
					logger.warn("Virtual Link could not be fetched Reason:cmtsDevice not found ,cmtsName {"+cmtsName+"}");
			} 
		  }
		} catch(Exception e){
			// Any failure, including a missing device row, becomes CMTSException, and the finally
			// block still closes the connection.
			throw new CMTSException(e);
		} finally{
			if(conn != null){
				conn=closeConnection(conn);
			}
		}
		return virtualLinkList;
	}
	
	/**
	 * @param cmtsID 
	 * @param remoteDBID
	 * @param vlinkId
	 * @return
	 * @throws CMTSException
	 * @throws RemoteCallException 
	 */
	public List<VirtualChannel> getVirtualChannel(int cmtsID,int remoteDBID,int vlinkId) throws CMTSException, RemoteCallException{
		logger.debug("Getting Channel for  vlinkId { "+vlinkId +" }");
		List<VirtualChannel> virtualChannelList  = null;
		CMTSDevice cmtsDevice = null;
		Connection conn = null;
		int dbType = 0;
		String cmtsName = "";
		String deviceIPAddress = "";
		try{
			 // Follows the same flow as getVirtualLink, but passes vlinkId instead of a schema
			 // version. Every exception inside the try, including a RemoteCallException, reaches
			 // the caller as CMTSException, and a missing CMTS or empty name or IP returns null.
			 cmtsDevice = deviceBO.getCMTSDevice(cmtsID);
			 if(cmtsDevice != null){
				 cmtsName = cmtsDevice.getCmtsName();
				 deviceIPAddress = deviceBO.retrieveDevice(cmtsDevice.getDeviceID()).getIpAddress();
				cmtsName = (cmtsName == null) ? "" : cmtsName.trim();
				deviceIPAddress = (deviceIPAddress == null) ? "" : deviceIPAddress.trim();
				if(cmtsName.length() > 0 && deviceIPAddress.length() > 0){
					conn = remoteDBManager.getJDBCConnection(remoteDBID);
					dbType = configService.getRemoteDBDetails(remoteDBID).getRemoteDatabases().getType();
					logger.info("fetching virtual channel for cmtsName {"+cmtsName+"} and deviceIPAddress {"+deviceIPAddress+"}" );
					virtualChannelList = remoteDBCallsBO.getVirtualChannel(cmtsName,deviceIPAddress,conn,dbType,vlinkId);
				}
			 } else {
					logger.warn("Virtual Link couldn't fetched Reason:cmtsDevice not found ,cmtsName {"+cmtsName+"}");
			 }
		}catch(Exception e){
			throw new CMTSException(e);
		} finally{
			if(conn != null){
				conn=closeConnection(conn);
			}
		}
		return virtualChannelList;
	}
	
	/**
	 * Create Default Service Tree. This method will reads values from INI table
	 * @param deviceObj
	 * @throws ServiceTreeException
	 * @throws DeviceNotFoundException
	 * @throws SyncDeviceServiceException
	 * @throws ConfigException 
	 */
	private int createDefaultServiceTree(DeviceDetails deviceObj)throws ServiceTreeException,DeviceNotFoundException,SyncDeviceServiceException, ConfigException {
		
		String deviceIPAddr = null;
		ServiceTreeDetails serviceTreeObj = null;
		String serviceName = "";
		int serviceID = -1;
		int parentID = -1;
		String colorCode = "";
		boolean isDefaultFlag = true;
		DeviceServiceTreeDetails deviceServiceTree = null;
		List<ServiceTreeDetails> existingServiceTreeList = null;
		List<ServiceTreeDetails> newServiceTreeList = null;
		int deviceServiceTreeId=-1;
		List<Object[]> serviceTreeList = null;
		List<String> customColorList = null;
		deviceIPAddr = deviceObj.getIpAddress();
		// Each row holds the service name, service id and parent id in that order, for the
		// device's IP in its remote database. A null or empty result skips everything and ends in
		// SyncDeviceServiceException.
		serviceTreeList = serviceBO.getLocalDefaultServiceTree(deviceIPAddr,deviceObj.getRemoteDBID());
		if (serviceTreeList != null && serviceTreeList.size() > 0) {
			logger.debug("Creating DefaultServiceTree  deviceID::"+ deviceObj);
				try{
					// Only the default mapping (isDefault true) of the device is fetched and
					// rebuilt here.
					deviceServiceTree = serviceBO.retrieveDeviceServiceMapping(deviceObj.getId(),isDefaultFlag);
				}catch(DataAccessException e){
					throw new ServiceTreeException(e);
				}
		/*		
		 * If no DefaultServiceTree found. create one DefaultServiceTree for
		 * problem's device.
		 */
		if(deviceServiceTree == null){
			// On a first run the mapping is created. With no previous services,
			// existingServiceTreeList stays null, and every new service is treated as added.
			deviceServiceTree = new DeviceServiceTreeDetails();
			deviceServiceTree.setDeviceID(deviceObj.getId());
			deviceServiceTree.setIsDefaultID(isDefaultFlag);
			try{
				serviceBO.createDeviceServiceMapping(deviceServiceTree);
			}catch(DataAccessException e){
				throw new ServiceTreeException(e);
			}
		}
		else { // Remove existing ServiceTree.
			logger.debug("DefaultServiceTree found for the deviceID::"+ deviceObj);
			try{
				// Existing services are read before removeServiceTree deletes the tree. This lets
				// their colors be reused and the old list be compared with the new one. A
				// ServiceTreeNotFoundException leaves the old list null.
				existingServiceTreeList = deviceBO.retrieveService(deviceServiceTree.getId());
			} catch(ServiceTreeNotFoundException e){
				logger.error(e);
			}
			removeServiceTree(deviceServiceTree);
		}
		// Create new service
		try {
			// If custom colors are not configured the list stays null, and services without a
			// configured color then get no fallback color.
			customColorList = configService.getCustomColors();
		} catch (MissingConfigException e2) {
			logger.error(e2);
		}
		
		deviceServiceTreeId = deviceServiceTree.getId();
		newServiceTreeList = new ArrayList<ServiceTreeDetails>();
		Iterator<Object[]> it = serviceTreeList.iterator();
		while (it.hasNext()) {
			Object[] tempObj = it.next();
			
			logger.debug("ServiceTreeDetails::" +"serviceName " + tempObj[0]);
			serviceName = (String)tempObj[0];
			serviceID = NetworkUtil.getIntValue((tempObj[1]));
			parentID = NetworkUtil.getIntValue((tempObj[2]));
			
				serviceName = (serviceName == null) ? "" : serviceName.trim();
				serviceTreeObj = new ServiceTreeDetails();
				serviceTreeObj.setDescription(serviceName);
				serviceTreeObj.setName(serviceName);
				serviceTreeObj.setServiceID(serviceID);
				serviceTreeObj.setParentID(parentID);
				// Color precedence is: first the color the same service had in the old tree, then
				// the configured color for its name, then one chosen by serviceBO from the custom
				// color list for this mapping. Any Throwable from the config lookup is logged, and
				// selection falls through to the next source.
				if(existingServiceTreeList != null && existingServiceTreeList.size() > 0) {
					colorCode = NetworkUtil.checkExistingColorCode(serviceID, serviceName, existingServiceTreeList);
				}
				if(colorCode == null || colorCode.length() == 0) {
					try{
					 colorCode = configService.getServiceColor(serviceName.trim());
				} catch(Throwable e1){
					logger.error(e1);
				}
				 if(colorCode == null || colorCode.length() == 0) {
					 logger.info("Service::" + serviceName +" has no default color assigned.");
					 if(customColorList != null) {
						 colorCode = serviceBO.getServiceColor(customColorList,deviceServiceTree.getId());
					 }
				 }
				}
				serviceTreeObj.setColorCode(colorCode);
				serviceTreeObj.setDeviceServiceTreeMappingID(deviceServiceTree.getId());
				// Reset so the next row does not inherit this row's color.
				colorCode = "";
				try {
				// A row is stored only if it has a service id and either a parent id or service id
				// 0. So id 0 with parent -1 is kept as the root, id 5 with parent -1 is skipped,
				// and id -1 is always skipped. Only stored rows enter newServiceTreeList, so
				// skipped rows take no part in the comparison.
				if (serviceTreeObj.getServiceID() != -1
						&& (serviceTreeObj.getParentID() != -1 || serviceTreeObj
								.getServiceID() == 0)) {
					
						serviceBO.createServices(serviceTreeObj);
						newServiceTreeList.add(serviceTreeObj);
				} else {
					logger.warn("Service IDs not exist service Name::"
							+ serviceTreeObj.getName());
					logger.warn("Not Dumping Service ::"
							+ serviceTreeObj.getName());
				}
			} catch (DataAccessException e) {
				logger.error(e);
			}
		}
		logger.debug("Device Service Tree Lenght::" + serviceTreeList.size());
		try{
			// Network updates for added and removed services are made here. A failure in them is
			// logged and does not fail the master device call.
			handleDeviceServiceAdditionDeletion(deviceObj.getId(),existingServiceTreeList,newServiceTreeList);
		} catch(Exception e){
			logger.error(e);
		}
			return deviceServiceTreeId;
		} else {
			logger.debug("Device Service Tree Length found 0");
			throw new SyncDeviceServiceException();
		}
	}
	
	private void handleDeviceServiceAdditionDeletion(int deviceID,List<ServiceTreeDetails> existingServiceTreeList , List<ServiceTreeDetails> newServiceTreeList){
		logger.debug("handleDeviceServiceAdditionDeletion ");
		if(existingServiceTreeList != null && existingServiceTreeList.size() > 0){
			logger.debug("Total Existing service found {"+existingServiceTreeList.size() + "}");
		
		}
		logger.info("Total New service found {"+newServiceTreeList.size() + "}");
		List<ServiceTreeDetails> serviceList = new ArrayList<ServiceTreeDetails>();
		boolean isServiceExist = false;
		ServiceTreeDetails serviceTreeDetails = null;
		Iterator<ServiceTreeDetails> iterator = newServiceTreeList.iterator();
		while(iterator.hasNext()){
			serviceTreeDetails = iterator.next();
			
			// With no existing services, isServiceExist stays false, so every new service is
			// added. After a match it is reset, so each iteration starts from false.
			if(existingServiceTreeList != null && existingServiceTreeList.size() > 0){
				isServiceExist = NetworkUtil.checkService(serviceTreeDetails.getServiceID(),serviceTreeDetails.getName(),existingServiceTreeList);
			}
			if(!isServiceExist){
				serviceList.add(serviceTreeDetails);
				logger.info("New service found serviceName{"+serviceTreeDetails.getName() +"}");
			} else {
				isServiceExist = false;
			}
		}
		if(serviceList != null && serviceList.size() > 0 ){
			logger.info("Total new service found {"+serviceList.size() + "}");
			// All new services of the device go to networkService in one call.
			networkService.networkCustomServiceAddition(deviceID,serviceList);
		}
		
		// Now its turn of deletion
		isServiceExist = true;
		serviceList = new ArrayList<ServiceTreeDetails>();
		if(existingServiceTreeList != null && existingServiceTreeList.size() > 0){
			Iterator<ServiceTreeDetails> iterator1 = existingServiceTreeList.iterator();
			while(iterator1.hasNext()){
				serviceTreeDetails = iterator1.next();
				// The deletion check runs the other way round: each old service absent from the
				// new list is collected and passed to networkCustomServiceDeletion, where a
				// ServiceTreeNotFoundException is only logged.
				isServiceExist = NetworkUtil.checkService(serviceTreeDetails.getServiceID(),serviceTreeDetails.getName(),newServiceTreeList);
				if(!isServiceExist){
					serviceList.add(serviceTreeDetails);
					logger.info("service not found serviceName{"+serviceTreeDetails.getName() +"}");
				} else {
					isServiceExist = false;
				}
			}
		}
		
		if(serviceList != null && serviceList.size() > 0 ){
			logger.info("Total services not found {"+serviceList.size() + "}");
			try{
			networkService.networkCustomServiceDeletion(deviceID,serviceList);
			} catch(ServiceTreeNotFoundException e){
				logger.error("Exception", e);
			}
		}
		
	}
	
	/**
	 * Create default packages of the device and add new packages to the networks
	 * 
	 * @param deviceDetails
	 * @throws DeviceNotFoundException
	 * @throws PackageException
	 * @throws ConfigException 
	 */
	private void createPackage (DeviceDetails deviceDetails) throws DeviceNotFoundException,PackageException, ConfigException{
		
		logger.info("CreatePackage deviceID{"+deviceDetails.getId() + "}");
		List<Integer> newPackageIDList = null;
		if (deviceDetails != null && serviceBO != null) {
			List<String> customColorList = null;
			Map<String,String> packageColorMap = null;
			try {
				customColorList = configService.getCustomColors();
				// Package colors come from the custom color list and the PACKAGE_DEFAULT_COLOR
				// config group. If either is missing, the error is logged and null is passed to
				// the BO in its place.
				packageColorMap = configService.getSysConfigGroup("PACKAGE_DEFAULT_COLOR");
			} catch (MissingConfigException e) {
				logger.error("Exception occured while reading package color map");
			}
			
				// The BO returns the ids of packages it newly created, and only those are added to
				// networks below.
				newPackageIDList = serviceBO.createPackageList(deviceDetails,customColorList,packageColorMap);
			
		}
		
		
		if(newPackageIDList != null && newPackageIDList.size() > 0){
			logger.info(" found new packages of device total new packages {"+ newPackageIDList.size()+ "}");
			networkService.networkPackagesAddition(deviceDetails.getId(),newPackageIDList);
		}
	}
	/**
	 * create default zones
	 * @param deviceDetails
	 * @throws DeviceNotFoundException
	 * @throws ZoneException
	 */
	private void createZone(DeviceDetails deviceDetails)throws DeviceNotFoundException,ZoneException{
		logger.info("createZone deviceID{"+deviceDetails.getId() + "}");
		List<Integer> newZoneIDList = null;
		if (deviceDetails != null && serviceBO != null) {
			List<String> customColorList = null;
			try {
				customColorList = configService.getCustomColors();
			} catch (MissingConfigException e) {
				logger.error(e);
			} catch (ConfigException e) {
				logger.error(e);
			}
			// Zones follow the package flow without a default color group. A ConfigException or
			// MissingConfigException while reading colors is logged, and null is passed on.
			newZoneIDList = serviceBO.createZoneList(deviceDetails,customColorList);
		}
		
		if(newZoneIDList != null && newZoneIDList.size() > 0){
			logger.info(" found new zones of device total new packages {"+ newZoneIDList.size()+ "}");
			networkService.networkZoneAddition(deviceDetails.getId(),newZoneIDList);
		}
	}
	
	/**
	 * This method will update master device INI table values
	 * @param deviceObj
	 * @throws SyncDeviceServiceException
	 * @throws DeviceNotFoundException
	 */
	private int syncMasterDeviceINIValues(DeviceDetails deviceObj)throws SyncDeviceServiceException,DeviceNotFoundException {
		logger.info("syncDeviceServices deviceID{"+deviceObj.getId() + "}");
		
		int updateCounter=0;
		List<String[]> iniValuesList = null;
		Connection conn=null;
		int remoteDBID = 0;
		int dbType = 1;
		String localINITableName = "";
		try{
		String deviceipAddr=deviceObj.getIpAddress();
		remoteDBID = deviceObj.getRemoteDBID();
		logger.info("Getting services(" + configService.getINITableName(deviceObj.getDeviceFamily()) + ") of device ID::"+deviceObj.getId() + " from remote database ::" + remoteDBID);
		conn = remoteDBManager.getJDBCConnection(remoteDBID);
		dbType = configService.getRemoteDBDetails(remoteDBID).getRemoteDatabases().getType();
			// Remote INI rows for the device's IP are fetched first. Then the local rows for that
			// IP and remote database are deleted, and the fetched rows are inserted in batches of
			// getBatchInsertLimit. A remote failure leaves the local rows untouched, but a failure
			// after the delete leaves them removed. The method returns the count reported by
			// updateDeviceINIValues.
			iniValuesList = remoteDBCallsBO.getDeviceINIValues(deviceipAddr,conn,dbType,configService.getINITableName(deviceObj.getDeviceFamily()),deviceObj.getDeviceFamily());
			localINITableName = DeviceFamilyEnum.getDeviceFamilyEnum(deviceObj.getDeviceFamily()).getLocalINITableName();
			serviceBO.removeDeviceINIValues(deviceipAddr,deviceObj.getRemoteDBID(),localINITableName);
			updateCounter=serviceBO.updateDeviceINIValues(iniValuesList,remoteDBID,getBatchInsertLimit(),localINITableName);
		} catch (RemoteDBException e1) {
			throw new SyncDeviceServiceException(e1);
		} catch(RemoteCallException e){
			throw new SyncDeviceServiceException(e);
		}catch(Exception e){
			throw new SyncDeviceServiceException(e);
		} finally {
			if(conn != null){
				conn = closeConnection(conn);
			}
		}
		return updateCounter;
	}
	
	/**
	 * Batch Insert Limit parameter read from configuration; any exception on parsing will set
	 * default of BatchInsertLimit = 1000
	 * @return int BatchInsertLimit
	 */
	public int getBatchInsertLimit(){
		
		// The limit defaults to 1000. A missing key, a null value (parseInt throws
		// NumberFormatException for null) or a non-numeric value all keep 1000, while a parsed 0
		// or a negative number is returned as it is.
		int batchInsertLimit = 1000;
		try{
			batchInsertLimit = Integer.parseInt(configService.getConfigItem("BATCH_INSERT_LIMIT"));
		}catch(Exception e){
			logger.error(e);
		}
		return batchInsertLimit;
	}
	
	/**
	 * This method will remove Service tree whenever there will be any changes in the service tree
	 * @param serviceTreeDetails
	 * @return boolean: True/False
	 */
	private boolean removeServiceTree(DeviceServiceTreeDetails serviceTreeDetails){
		logger.debug("removeServiceTree ServiceTreeID ::"+ serviceTreeDetails.getId());
		return serviceBO.deleteServiceTree(serviceTreeDetails);
	}

	
	/**
	 * utility for closing jdbc connection
	 * @param conn
	 * @return
	 */
	private Connection closeConnection(Connection conn){
		try {
			// Returns null on success. If close throws, the error is logged and the same
			// connection is returned. A null argument raises NullPointerException inside, which
			// the generic catch logs, so callers passing a possibly null connection only get a log
			// line.
			conn.close();
			conn = null;
		} catch (SQLException e) {
			logger.error(e.toString());
		} catch(Exception e){
			logger.error(e.toString());
		}
		return conn;
	}
	
	public  boolean isCMTSAware(int remoteDBID) throws CMTSException{
		logger.info("checking that remote database is CMTS aware or not remoteDBID ["+remoteDBID+"]");
		boolean isCMTSAware = false;
		int dbType = 1;
		Connection conn = null;
		try{
		conn = remoteDBManager.getJDBCConnection(remoteDBID);
		dbType = configService.getRemoteDBDetails(remoteDBID).getRemoteDatabases().getType();
		isCMTSAware = remoteDBCallsBO.isCMTSAware(conn,dbType);
	    } catch(Exception e){
	    	logger.error(e);
	    	// Exceptions become CMTSException with their cause. Errors and other Throwables become
	    	// a CMTSException without a cause, and only their message is logged.
	    	throw new CMTSException(e);
	    } catch(Throwable throwable){
	    	logger.error("Throwale Occured ::"+throwable.getMessage());
	    	throw new CMTSException();
	    }finally {
			if(conn != null){
				conn = closeConnection(conn);
			}
		}
		logger.info("Remote Databaase Id["+remoteDBID+"] is CMTS AWARE ["+isCMTSAware+"]");
		return isCMTSAware;
	}

	@Override
	public void removePhysicalLink(List<PhysicalLink> physicalLinkList, int deviceId) {
		logger.debug("removing phyiscal link which are no more exist on remote database ");
		// For one device, removes each stored link whose phyLinkID and device id are not in the
		// list. There is no empty-list check here, so an empty list removes all of the device's
		// links, while a null stored list removes nothing.
		List<PhysicalLink> phyLinkList = deviceBO.getAllPhysicalLink(deviceId);
		PhysicalLink physicalLink = null;
		if( phyLinkList != null ){
			Iterator<PhysicalLink> iterator = phyLinkList.iterator();
			while(iterator.hasNext()){
				physicalLink = iterator.next();
				boolean isExist = checkPhysicalLinkExist(physicalLink,physicalLinkList);
				if(!isExist){
					try {
						logger.info("Removing Phyiscal Link ["+ physicalLink +"]");
						deviceBO.removePhysicalLink(physicalLink);
					} catch (PhysicalLinkException e) {
						logger.error("Exception while Physical Link Deletion ",e);
					}
				}
		     }
		}
	}
	
	/**
	 * this method is responsible for fetching device family from DB 
	 * @return DeviceFamily List
	 */
	@Override
	public List<DeviceFamilyDetail> getDeviceFamilyDetails() {
		logger.debug("reading device family details ");
		List<DeviceFamilyDetail> deviceFamilyDetail = null;
		// Pass-through to the service BO; the result, which may be null, is returned as it is.
		deviceFamilyDetail = serviceBO.getDeviceFamilyDetails();
		logger.debug("Device Family Detail  ["+deviceFamilyDetail + "]");
		return deviceFamilyDetail;
	}

	@Override
	public void generateDeviceInterfaces(List<DeviceDetails> deviceDetailsList,int remoteDatabaseId,int deviceFamily,Map<String,DeviceInterfaceDetails> existingInterfaceMap,Map<String,DeviceInterfaceDetails> newInterfaceMap) throws SyncDeviceInterfaceException {
		logger.debug(" remoteDatabaseId ["+remoteDatabaseId+"]");
		// Lazy creation of the shared map; generateMonitoredDeviceInterfaces does the same, so
		// either may run first.
		if(networkInterfaceSyncMap == null) {
			networkInterfaceSyncMap = new HashMap<Integer,String>();
		}
		logger.info("Interface Sync Task Started Putting in Map. Key ["+ remoteDatabaseId +"]");
		List<String[]> rawArrNetworkDeviceInterface = null;
		String tableName = "";
		String virtualInterfacePrefix = "";
		Connection conn = null;
		int batchInsertLimit = 1000;
		try {
			// The database is marked RUNNING before the connection opens, and any failure in this
			// fetch removes the mark and rethrows. On success the mark stays, so
			// networkDeviceInterfaceSyncRunning keeps reporting true until
			// generateMonitoredDeviceInterfaces finishes.
			networkInterfaceSyncMap.put(remoteDatabaseId,"RUNNING");
			conn = remoteDBManager.getJDBCConnection(remoteDatabaseId);
			tableName = configService.getINITableName(deviceFamily);
			try {
				// A missing prefix setting is not an error: the prefix becomes an empty string.
				virtualInterfacePrefix = configService.getConfigItem("VIRTUAL_INTERFACE_PREFIX");
			} catch( MissingConfigException e) {
				logger.info("No Virtual Interterface prefix configured , considering default one");
			}
			virtualInterfacePrefix = (virtualInterfacePrefix == null) ? "" : virtualInterfacePrefix.trim();
			rawArrNetworkDeviceInterface = remoteDBCallsBO.getNetworkDeviceInterfaces(conn,deviceDetailsList,tableName,virtualInterfacePrefix);
		} catch (Exception e) {
			logger.error("Exception",e);
			networkInterfaceSyncMap.remove(remoteDatabaseId);
			throw new SyncDeviceInterfaceException(e);
		} finally {
			// Runs even when getJDBCConnection failed and conn is null; closeConnection then only
			// logs.
			conn = closeConnection(conn);
		}
	
		
		
		try {
			// The limit is parsed directly instead of through getBatchInsertLimit. A missing or
			// non-numeric BATCH_INSERT_LIMIT therefore fails the sync with
			// SyncDeviceInterfaceException rather than falling back to 1000.
			batchInsertLimit = Integer.parseInt(configService.getConfigItem("BATCH_INSERT_LIMIT"));
			if(rawArrNetworkDeviceInterface != null && rawArrNetworkDeviceInterface.size() > 0 ) {
				// The BO is called only when rows were fetched. Within this file, this call and
				// createOrUpdateMonitoredDeviceInterface are the only places where newInterfaceMap
				// can gain entries before handleAdditionDeletionDeviceInterface reads it.
				networkASRDeviceBO.createOrUpdateDeviceInterface(rawArrNetworkDeviceInterface,deviceDetailsList,configService.getCustomColors(),true,false,false,true,batchInsertLimit,existingInterfaceMap,newInterfaceMap);
			}
		} catch (NumberFormatException e) {
			logger.error("Exception",e);
			networkInterfaceSyncMap.remove(remoteDatabaseId);
			throw new SyncDeviceInterfaceException(e);
		} catch (MissingConfigException e) {
			logger.error("Exception",e);
			networkInterfaceSyncMap.remove(remoteDatabaseId);
			throw new SyncDeviceInterfaceException(e);
		}  catch (SyncDeviceInterfaceException e) {
			logger.error("Exception",e);
			networkInterfaceSyncMap.remove(remoteDatabaseId);
			throw new SyncDeviceInterfaceException(e);
		} catch (ConfigException e) {
			logger.error("Exception",e);
			networkInterfaceSyncMap.remove(remoteDatabaseId);
			throw new SyncDeviceInterfaceException(e);
		}
		
	}


	@Override
	public void generateMonitoredDeviceInterfaces(List<DeviceDetails> deviceDetailsList,int remoteDatabaseId, int deviceFamily,Map<String,DeviceInterfaceDetails> existingInterfaceMap, Map<String, DeviceInterfaceDetails> newInterfaceMap) throws SyncMonitoredDeviceInterfaceException, RemoteDBNotFoundException, ConfigException {
		logger.debug("remoteDatabaseId ["+remoteDatabaseId+"] remoteDatabaseId ["+ remoteDatabaseId +"]");
		List<String[]> rawArrNetworkMonitoredDeviceInterface = null;
		String tableName = "";
		Connection conn = null;
		int batchInsertLimit = 1000;
		RemoteDatabase remoteDatabase = null;
		if(networkInterfaceSyncMap == null) {
			networkInterfaceSyncMap = new HashMap<Integer,String>();
		}
		try {
			networkInterfaceSyncMap.put(remoteDatabaseId,"RUNNING");
			// The batch limit is parsed first, so a bad BATCH_INSERT_LIMIT fails here and removes
			// the mark. Monitored interfaces are read from the fixed table "RPT_USAGE_NF", using
			// the remote database's interface sync duration and type, over a connection opened by
			// the config's database id.
			batchInsertLimit = Integer.parseInt(configService.getConfigItem("BATCH_INSERT_LIMIT"));
			remoteDatabase = configService.getRemoteDBDetails(remoteDatabaseId).getRemoteDatabases();
			conn = remoteDBManager.getJDBCConnection(remoteDatabase.getDatabaseID());
			tableName = "RPT_USAGE_NF";
			rawArrNetworkMonitoredDeviceInterface = remoteDBCallsBO.getNetworkMonitoredDeviceInterfaces(conn,deviceDetailsList,tableName,remoteDatabase.getInterfaceSyncDuration(),remoteDatabase.getType());
			// An empty result is only logged. The method continues and still records the last sync
			// time.
			if(rawArrNetworkMonitoredDeviceInterface == null || rawArrNetworkMonitoredDeviceInterface.size() == 0) {
				logger.error("No monitored interface found in remote database (rpt table)");
			}
		} catch (Exception e) {
			logger.error("Exception",e);
			networkInterfaceSyncMap.remove(remoteDatabaseId);
			throw new SyncMonitoredDeviceInterfaceException(e);
		} finally {
			conn = closeConnection(conn);
		}
	
		
		try {
			if(rawArrNetworkMonitoredDeviceInterface != null && rawArrNetworkMonitoredDeviceInterface.size() > 0 ) {
				networkASRDeviceBO.createOrUpdateMonitoredDeviceInterface(rawArrNetworkMonitoredDeviceInterface,deviceDetailsList,configService.getCustomColors(),batchInsertLimit,existingInterfaceMap,newInterfaceMap);
			}
		} catch (ConfigException e) {
			logger.error("Exception",e);
			throw new SyncMonitoredDeviceInterfaceException(e);
		} catch (NumberFormatException e) {
			logger.error("Exception",e);
			throw new SyncMonitoredDeviceInterfaceException(e);
		} catch (MissingConfigException e) {
			logger.error("Exception",e);
			throw new SyncMonitoredDeviceInterfaceException(e);
		} catch (SyncMonitoredDeviceInterfaceException e) {
			logger.error("Exception",e);
			throw new SyncMonitoredDeviceInterfaceException(e);
		} finally {
			logger.info("Interface sync Task Completed , Removing from Map Key {"+remoteDatabaseId+"}");
			// The finally block clears the RUNNING mark whether the update succeeded or failed,
			// ending the span that generateDeviceInterfaces began.
			networkInterfaceSyncMap.remove(remoteDatabaseId);
		}
		// The last-sync time, in milliseconds since the epoch, is written only when no exception
		// escaped above.
		configService.updateInterfaceLastSyncAt(remoteDatabaseId,System.currentTimeMillis());
	}

	
	
	@Override
	public boolean networkDeviceInterfaceSyncRunning(int networkId) {
		boolean isRunning = false;
		// The argument is used as a key into the map, whose keys are remote database ids. Any
		// entry for that key means a sync is running.
		if(networkInterfaceSyncMap != null && networkInterfaceSyncMap.get(networkId) != null) {
			isRunning = true;
		}
		return isRunning;
	}

	private void generateDeviceInterfaces(int remoteDBID,DeviceFamilyDetail deviceFamilyDetail,Connection conn) throws SyncDeviceInterfaceException,SyncMonitoredDeviceInterfaceException, RemoteDBNotFoundException, ConfigException {
		logger.trace("generateDeviceInterfaces RemoteDatabaseId ["+ remoteDBID+"]");
		// When the remote database has no local devices, nothing is synced and the running map is
		// left untouched.
		List<DeviceDetails> deviceDetailsList = networkService.getDevicesDetail(remoteDBID);
		int[] deviceIds = NetworkUtil.getDeviceIds(deviceDetailsList);
		if(deviceIds == null || deviceIds.length == 0) {
			logger.info("Cannot sync interfaces , no devices found in selected remote database remote database id["+remoteDBID+"]");
		} else {
			// existingInterfaceMap is captured before either phase writes anything, so the
			// comparison is between the state before this sync and everything found in it. The
			// monitored phase gets a freshly read map that already includes interfaces the first
			// phase wrote, and both phases fill the same newInterfaceMap.
			Map<String,DeviceInterfaceDetails> existingInterfaceMap = serviceBO.getDeviceInterfacesMap(deviceIds);
			Map<String,DeviceInterfaceDetails> newInterfaceMap = new HashMap<String,DeviceInterfaceDetails>();
			generateDeviceInterfaces(deviceDetailsList, remoteDBID, deviceFamilyDetail.getId(),existingInterfaceMap,newInterfaceMap);
			generateMonitoredDeviceInterfaces(deviceDetailsList,remoteDBID, deviceFamilyDetail.getId(),serviceBO.getDeviceInterfacesMap(deviceIds),newInterfaceMap);
			handleAdditionDeletionDeviceInterface(remoteDBID,existingInterfaceMap,newInterfaceMap);
		}
		
	}

	
	@Override
	public void handleAdditionDeletionDeviceInterface(int remoteDBID,Map<String,DeviceInterfaceDetails> existingInterfaceMap,Map<String,DeviceInterfaceDetails> newInterfaceMap) {
		logger.debug("taking care device interface addition and deletion ");
		// The key is interfaceID, deviceID and direction joined by "_", e.g. "1_23_0". It must
		// match how the keys of both maps are built.
		StringBuilder key = new StringBuilder();
		List<DeviceInterfaceDetails> removedDeviceInterfaceList = null;
		List<DeviceInterfaceDetails> newAddedDeviceInterfaceList = null;
		DeviceInterfaceDetails deviceInterfaceDetails = null;
		// If interfaces existed before, changes are computed both ways; otherwise every new
		// interface counts as added. When both maps are empty, nothing happens.
		if(existingInterfaceMap != null && existingInterfaceMap.size() > 0) {
			logger.debug("Total existing interface found ["+existingInterfaceMap.size()+"]");
			logger.debug("Total new interface found ["+newInterfaceMap.size()+"]");
			Collection<DeviceInterfaceDetails> existingInterfaceList = existingInterfaceMap.values();
			Iterator<DeviceInterfaceDetails> iterator = existingInterfaceList.iterator();
			while(iterator.hasNext()) {
				deviceInterfaceDetails = iterator.next();
				key = new StringBuilder();
				key.append(deviceInterfaceDetails.getInterfaceID()).append("_");
				key.append(deviceInterfaceDetails.getDeviceID()).append("_");
				key.append(deviceInterfaceDetails.getDirection());
				// For example, with existing keys "1_23_0" and "2_23_1" and new keys "2_23_1" and
				// "3_23_0", "1_23_0" is collected for removal and "3_23_0" for addition.
				if(newInterfaceMap.get(key.toString()) == null) {
					if(removedDeviceInterfaceList == null) {
						removedDeviceInterfaceList = new ArrayList<DeviceInterfaceDetails>();
					}
					removedDeviceInterfaceList.add(deviceInterfaceDetails);
				}
			}
			Collection<DeviceInterfaceDetails> newInterfaceList  = newInterfaceMap.values();
			Iterator<DeviceInterfaceDetails> iterator1 = newInterfaceList.iterator();
			while(iterator1.hasNext()) {
				deviceInterfaceDetails = iterator1.next();
				key = new StringBuilder();
				key.append(deviceInterfaceDetails.getInterfaceID()).append("_");
				key.append(deviceInterfaceDetails.getDeviceID()).append("_");
				key.append(deviceInterfaceDetails.getDirection());
				if(existingInterfaceMap.get(key.toString()) == null) {
					if(newAddedDeviceInterfaceList == null) {
						newAddedDeviceInterfaceList = new ArrayList<DeviceInterfaceDetails>();
					}
					newAddedDeviceInterfaceList.add(deviceInterfaceDetails);
				}
			}
			if(removedDeviceInterfaceList != null && removedDeviceInterfaceList.size() > 0) {
				logger.info("Some interfaces are not found in lastest sync , removing these interfaces from network topology");
				// networkService is told about the removals before serviceBO deletes the interface
				// rows.
				networkService.handleDeviceInterfaceDeletion(remoteDBID,removedDeviceInterfaceList);
				serviceBO.deleteInterfaces(removedDeviceInterfaceList);
			}
			if(newAddedDeviceInterfaceList != null && newAddedDeviceInterfaceList.size() > 0) {
				logger.info("Some interfaces are not found in lastest sync , adding these interfaces in network topology");
				// Additions pass through NetworkUtil.filterDuplicationInterface first; the removal
				// list above is not filtered.
				networkService.handleDeviceInterfaceAddition(remoteDBID,NetworkUtil.filterDuplicationInterface(newAddedDeviceInterfaceList));
			}
		} else if(newInterfaceMap != null && newInterfaceMap.size() > 0) {
			logger.info("No existing interface found , adding interfaces in network topology");
			newAddedDeviceInterfaceList = new ArrayList<DeviceInterfaceDetails>();
			Collection<String> interfaceKeySet = newInterfaceMap.keySet();
			Iterator<String> iterator = interfaceKeySet.iterator();
			while(iterator.hasNext()) {
				String interfaceKey = iterator.next();
				newAddedDeviceInterfaceList.add(newInterfaceMap.get(interfaceKey));
			}
			logger.info("Total New interfaces found " + newAddedDeviceInterfaceList.size());
			networkService.handleDeviceInterfaceAddition(remoteDBID,NetworkUtil.filterDuplicationInterface(newAddedDeviceInterfaceList));
		}
	}
	
	private void calculatDeviceAggregationDuration(List<DeviceDetails> deviceDetailsList,int remoteDBID,Connection conn) {
		logger.trace(" Generating Device Aggregation time interval remoteDatabaseID ["+remoteDBID+"]");
		try {
			// Uses the caller's open connection, which doAutoDiscovery closes later. On an SQL
			// error nothing is updated, and the error is only logged.
			List<String[]> deviceAggregationIntervalList = remoteDBCallsBO.getDeviceAggregationInterval(conn);
			logger.debug("Device Aggregation interval calculation completed now updating the devices");
			deviceBO.updateDeviceAggregationInterval(deviceAggregationIntervalList,deviceDetailsList);
		} catch (SQLException e) {
			logger.error("Exception Occured while calculation aggregation interval ",e);
		}
	}

	private void generateSamplingInterval(String iniTableName,List<DeviceDetails> deviceDetailsList,int remoteDBID,Connection conn) {
		logger.trace(" Generating Sampling Interval remoteDatabaseID ["+remoteDBID+"]");
		try {
			// The sampling query reads the INI table. SQL errors are logged, and the devices keep
			// their previous sampling interval.
			List<String[]> deviceSampleIntervalList = remoteDBCallsBO.getDeviceSamplingInterval(iniTableName,conn);
			logger.debug("Device Sampling interval calculation completed now updating the devices");
			deviceBO.updateDeviceSamplingInterval(deviceSampleIntervalList,deviceDetailsList);
		} catch (SQLException e) {
			logger.error("Exception Occured while calculation aggregation interval ",e);
		}
	}
	private int generateVRFids(List<DeviceDetails> deviceDetailsList,RemoteDatabase remoteDatabase,String iniTableName,Connection conn) {
		logger.trace("Reading VRF information remoteDB Name ["+remoteDatabase.getLabel()+"]");
		int noOfVRFids = 0;
		List<String[]> vrfIdsList =  null;
		try {
			// Calculate and expire vrf ids which are deleted from remote 
			vrfIdsList = remoteDBCallsBO.getVRFIds(remoteDatabase,deviceDetailsList,iniTableName,conn);
			// The batch size comes from getBatchInsertLimit, so a bad config value falls back to
			// 1000 here. An SQL error leaves the returned count at 0.
			noOfVRFids  = serviceBO.createDeleteVRFDetails(vrfIdsList,deviceDetailsList,getBatchInsertLimit());
			logger.info("VRF Ids generation completed Total VRFIds Created [" +noOfVRFids +"]");
		} catch (SQLException e) {
			logger.error("Exception occured while reading VRF information from remote database ",e);
		}
		return noOfVRFids;
	}
	
	@Override
	public List<VirtualLink> getVirtualCellLink(int deviceId,int remoteDBID) throws CellException{
		logger.debug("getVirtual Cells for device id { "+deviceId +" }");
		List<VirtualLink> virtualLinkList  = null;
		DeviceDetails deviceDetails = null;
		Connection conn = null;
		int dbType = 0;
		String schemaVersion="";
		try{
			// Unlike the CMTS lookups, an empty device IP is still sent to the remote query. A
			// null device returns null, and any exception becomes CellException after the
			// connection is closed.
			deviceDetails = deviceBO.retrieveDevice(deviceId);
			 String deviceIPAddress = "";
			 if(deviceDetails != null){
			 	 deviceIPAddress = deviceDetails.getIpAddress();
			 	deviceIPAddress = (deviceIPAddress == null) ? "" : deviceIPAddress.trim();
				conn = remoteDBManager.getJDBCConnection(remoteDBID);
				dbType = configService.getRemoteDBDetails(remoteDBID).getRemoteDatabases().getType();
				logger.info("fetching cell link for deviceIPAddress ["+deviceIPAddress +"]" );
				schemaVersion= configService.getRemoteDBDetails(remoteDBID).getRemoteDatabases().getVersion();
				virtualLinkList = remoteDBCallsBO.getVirtualCellLink(deviceIPAddress,conn,dbType,schemaVersion);
		 	} else {
					logger.warn("Virtual Cell Link could not be fetched device  not found ,cmtsName ["+deviceIPAddress+"]");
			} 
		}catch(Exception e){
			throw new CellException(e);
		}finally{
			if(conn != null){
				conn=closeConnection(conn);
			}
		}
		return virtualLinkList;
	}

	@Override
	public boolean isVlinkCellExist(int deviceId,int remoteDBID) {
		logger.debug("isVlinkCellExist device id [ "+deviceId +" ]");
		boolean isVlinkCellExist= false;
		DeviceDetails deviceDetails = null;
		Connection conn = null;
		int dbType = 0;
		String schemaVersion="";
		try{
			// Uses the same lookup as getVirtualCellLink, but never throws: errors are logged and
			// the result stays false.
			deviceDetails = deviceBO.retrieveDevice(deviceId);
			 String deviceIPAddress = "";
			 if(deviceDetails != null){
			 	 deviceIPAddress = deviceDetails.getIpAddress();
			 	deviceIPAddress = (deviceIPAddress == null) ? "" : deviceIPAddress.trim();
				conn = remoteDBManager.getJDBCConnection(remoteDBID);
				dbType = configService.getRemoteDBDetails(remoteDBID).getRemoteDatabases().getType();
				logger.info("fetching cell link for deviceIPAddress ["+deviceIPAddress +"]" );
				schemaVersion= configService.getRemoteDBDetails(remoteDBID).getRemoteDatabases().getVersion();
				isVlinkCellExist  = remoteDBCallsBO.isVlinkCellExist(deviceIPAddress,conn,dbType,schemaVersion);
		 	} else {
					logger.warn("Virtual Cell Link could not be fetched device  not found ,cmtsName ["+deviceIPAddress+"]");
			} 
		}catch(Exception e){
			logger.error("Error",e);
		}finally{
			if(conn != null){
				conn=closeConnection(conn);
			}
		}
		return isVlinkCellExist;
	}

}
