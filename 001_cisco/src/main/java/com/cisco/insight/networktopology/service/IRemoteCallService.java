package com.cisco.insight.networktopology.service;

import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceFamilyDetail;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.PhysicalLink;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.CellException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.RemoteCallException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.SyncDeviceApplicationException;
import com.cisco.insight.networktopology.exception.SyncDeviceException;
import com.cisco.insight.networktopology.exception.SyncDeviceInterfaceException;
import com.cisco.insight.networktopology.exception.SyncDeviceServiceException;
import com.cisco.insight.networktopology.exception.SyncMonitoredDeviceInterfaceException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.webentities.VirtualChannel;
import com.cisco.insight.webentities.VirtualLink;
import com.cisco.insight.webentities.Zone;

import java.util.List;
import java.util.Map;

/**
 * Contract for the remote calls behind network topology: discovery, packages, zones, virtual links
 * and channels, physical links and the scheduling of per-network sync tasks. Most sync scheduling
 * calls are keyed only by network id, so each network has at most one task of each kind to
 * schedule, pause or delete.
 */
public interface IRemoteCallService {

	/**
	 * Executes AutoDiscovery Process 
	 * 
	 * @param networkId
	 * @return
	 * @throws SyncDeviceException
	 */
	public int doAutoDiscovery(int networkId) throws SyncDeviceException;
	
	/**
	 * getting lowest level package list for device
	 * 
	 * @param deviceId
	 * @return
	 * @throws DeviceNotFoundException
	 * @throws PackageException
	 */
	public List<com.cisco.insight.webentities.Package> getPackageList(int deviceId) throws DeviceNotFoundException, PackageException;
	
	/**
	 * getting zone list for device
	 * 
	 * @param deviceId
	 * @return
	 * @throws ZoneException
	 */
	public List<Zone> getZoneList(int deviceId) throws ZoneException;
	
	/**
	 * Setting master device for a network
	 * 
	 * @param networkId
	 * @param deviceId
	 * @throws DeviceNotFoundException
	 * @throws SyncDeviceServiceException
	 * @throws ServiceTreeException
	 * @throws PackageException
	 * @throws ZoneException
	 * @throws ConfigException
	 * @throws SyncDeviceApplicationException
	 * @throws MissingConfigException
	 */
	public void setMasterDevice(int networkId, int deviceId) throws DeviceNotFoundException, SyncDeviceServiceException,
			ServiceTreeException, PackageException, ZoneException, ConfigException, SyncDeviceApplicationException, 
			MissingConfigException;

	/**
	 * get static adr, standby adr or active adr
	 * 
	 * @param networkId
	 * @param deviceId
	 * @return
	 * @throws CMTSException
	 */
	public List<VirtualLink> getVirtualLink (int networkId, int deviceId) throws CMTSException;
	
	/**
	 * checking if cmts aware or not
	 * 
	 * @param deviceId
	 * @return
	 * @throws CMTSException
	 */
	public boolean isCMTSAware (int deviceId) throws CMTSException;
	
	/**
	 * Schedule task to run synchronization
	 * 
	 * @param networkId
	 * @param syncTime - time at which the synchronization is scheduled
	 */
	public void scheduleSyncTask (int networkId, String syncTime);
	
	/**
	 * Creates physical links between devices
	 * 
	 * @param keySet
	 * @param networkId
	 */
	public void createPhysicalLink(List<PhysicalLink> keySet, int networkId);
	
	/**
	 * Creates physical links between devices
	 * 
	 * @param keySet
	 */
	public void createPhysicalLink(List<PhysicalLink> keySet);
	
	/**
	 * Removes physical links between devices
	 * 
	 * @param keySet
	 * @param networkId
	 */
	public void removePhysicalLink(List<PhysicalLink> keySet, int networkId);

	/**
	 * Get all supported devices family list
	 * 
	 * @return
	 */
	public List<DeviceFamilyDetail> getDeviceFamilyDetails();
	
	/**
	 * Gets all Device Interfaces for the given network and sends them
	 * to configuration manager to save them at the remote database
	 * 
	 * @param devices
	 * @param networkId
	 * @param remoteDBID
	 * @param interfaceCache
	 * @param instaceToInterfaceCache
	 * @throws SyncDeviceInterfaceException
	 */
	public void generateDeviceInterfaces(List<DeviceDetails> devices, int networkId, 
			int remoteDBID, Map<String, DeviceInterfaceDetails> interfaceCache,
			Map<String, DeviceInterfaceDetails> instaceToInterfaceCache) throws SyncDeviceInterfaceException;

	/**
	 * Generates the monitored device interfaces for the given devices
	 * 
	 * @param devices
	 * @param networkId
	 * @param remoteDBID
	 * @param interfaceCache
	 * @param instaceToInterfaceCache
	 * @throws SyncMonitoredDeviceInterfaceException
	 * @throws RemoteDBNotFoundException
	 * @throws ConfigException
	 */
	public void generateMonitoredDeviceInterfaces(List<DeviceDetails> devices, int networkId, 
			int remoteDBID, Map<String, DeviceInterfaceDetails> interfaceCache, 
			Map<String, DeviceInterfaceDetails> instaceToInterfaceCache) 
			throws SyncMonitoredDeviceInterfaceException, RemoteDBNotFoundException, ConfigException;
	
	
	/**
	 * Checks if a network's device interface sync is running or not
	 * 
	 * @param networkId
	 * @return
	 */
	public boolean networkDeviceInterfaceSyncRunning(int networkId);
	
	/**
	 * Deletes a scheduled task that has been added
	 * 
	 * @param networkId
	 */
	public void deleteScheduleSyncTask(int networkId);
	
	/**
	 * Schedules a Device Interface sync task for the given time
	 * 
	 * @param networkId
	 * @param syncTime
	 */
	public void scheduleDeviceInterfaceSyncTask(int networkId, String syncTime);
	
	/**
	 * Deletes a scheduled task for device interface sync that has been scheduled
	 * 
	 * @param networkId
	 */
	public void deleteScheduleDeviceInterfaceSyncTask(int networkId);
	
	/**
	 * Pause a scheduled sync task for given network id
	 * 
	 * @param networkId
	 */
	public void pauseScheduleSyncTask(int networkId);
	
	/**
	 * Pause a scheduled device interface sync task for given network id
	 * 
	 * @param networkId
	 */
	public void pauseScheduleDeviceInterfaceSyncTask(int networkId);
	
	/**
	 * This method will handle the added and deleted interfaces during the sync
	 * 
	 * @param networkId
	 * @param temporaryInterfaceCache
	 * @param temporaryInstanceInterfaceCache
	 */
	public void handleAdditionDeletionDeviceInterface (int networkId, Map<String, DeviceInterfaceDetails> temporaryInterfaceCache, 
			Map<String, DeviceInterfaceDetails> temporaryInstanceInterfaceCache);
	
	/**
	 * Gets the batch insert limit property set
	 * 
	 * @return
	 */
	public int getBatchInsertLimit();
	
	/**
	 * Get Virtual Channel List for cisco devices 
	 * 
	 * @param networkId
	 * @param deviceId
	 * @param zoneId
	 * @return
	 * @throws CMTSException
	 * @throws RemoteCallException
	 */
	public List<VirtualChannel> getVirtualChannel (int networkId, int deviceId, int zoneId) throws CMTSException, 
	RemoteCallException ;
	
	/**
	 * Get cell link for devices
	 * 
	 * @param networkId
	 * @param deviceId
	 * @return
	 * @throws CellException
	 */
	public List<VirtualLink> getVirtualCellLink (int networkId, int deviceId) throws CellException;
	
	/**
	 * check if vlink cell exists
	 */
	public boolean isVlinkCellExist(int deviceId, int networkId);
	
}
