/*
 * Business-layer contract for synchronising device interfaces and default application trees from
 * String-array rows into stored device data. Callers pass in the device lists, a network id and
 * two maps keyed by String, one for interfaces to sync and one for interfaces to unsync.
 */
package com.cisco.insight.networktopology.bo;

import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.networktopology.exception.SyncDeviceApplicationException;
import com.cisco.insight.networktopology.exception.SyncDeviceInterfaceException;
import com.cisco.insight.networktopology.exception.SyncMonitoredDeviceInterfaceException;
import com.cisco.insight.networktopology.service.INetworkService;

import java.util.List;
import java.util.Map;

public interface INetworkASRDeviceBO {
	/**
	 * Boolean flags control iteration, the creation of a default application and the monitored
	 * state; any failure surfaces as SyncDeviceInterfaceException.
	 */
	public void createOrUpdateDeviceInterface(List<String[]> pipedStrings, List<DeviceDetails> asrDeviceDetailsList, List<String> deviceNameList, boolean isFirstIteration, boolean isIterateList, boolean addDefaultApplication, boolean isMonitored, int netWorkId, Map<String, DeviceInterfaceDetails> mapToSyncInterfaceDetails, Map<String, DeviceInterfaceDetails> mapToUnsyncInterfaceDetails) throws SyncDeviceInterfaceException;
	/**
	 * Returns an int and receives the config and network services as arguments instead of holding
	 * them; missing or invalid config surfaces as MissingConfigException or ConfigException.
	 */
	public int createDefaultApplicationTree(String deviceName, IConfigService configService, DeviceDetails deviceDetails, INetworkService networkService) throws SyncDeviceApplicationException, MissingConfigException, ConfigException;
	/**
	 * Takes the same rows and maps as createOrUpdateDeviceInterface but without its flags, and
	 * reports failure through its own exception type.
	 */
	public void createOrUpdateMonitoredDeviceInterface(List<String[]> pipedStrings, List<DeviceDetails> asrDeviceDetailsList, List<String> deviceNameList, int netWorkId, Map<String, DeviceInterfaceDetails> mapToSyncInterfaceDetails, Map<String, DeviceInterfaceDetails> mapToUnsyncInterfaceDetails) throws SyncMonitoredDeviceInterfaceException ;
}
