/*
 * Synchronises the interface records of one remote database's devices as a Runnable. run turns
 * deviceDetailsList into device IDs, loads the stored interfaces keyed by string, then has
 * remoteCallService fill one shared newInterfaceMap, first with device interfaces and then with
 * monitored interfaces. Finally it hands the stored map and the filled map to
 * handleAdditionDeletionDeviceInterface. All inputs are fixed at construction, so one instance
 * describes one sync pass.
 */
package com.cisco.insight.networktopology.common;

import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.networktopology.bo.IServiceBO;
import com.cisco.insight.networktopology.exception.SyncDeviceInterfaceException;
import com.cisco.insight.networktopology.exception.SyncMonitoredDeviceInterfaceException;
import com.cisco.insight.networktopology.service.IRemoteCallService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class DeviceInterfaceSyncTask implements Runnable {
	private String taskName;
	private IRemoteCallService remoteCallService;
	private int remoteDatabaseId;
	private int deviceFamily;
	/**
	 * Class.toString() puts "class " before the class name, so the logger name carries that
	 * prefix.
	 */
	private static Logger logger = Logger.getLogger(DeviceInterfaceSyncTask.class.toString());
	private List<DeviceDetails> deviceDetailsList;
	private IServiceBO serviceBO;

	public DeviceInterfaceSyncTask(IRemoteCallService remoteCallService, List<DeviceDetails> deviceDetailsList, int remoteDatabaseId, int deviceFamily,
			IServiceBO serviceBO) {
		this.remoteCallService = remoteCallService;
		this.deviceDetailsList = deviceDetailsList;
		this.remoteDatabaseId = remoteDatabaseId;
		this.deviceFamily = deviceFamily;
		// For example, remoteDatabaseId 7 gives "RemoteDatabase-Interface-Sync-7"; this class uses
		// the name only in log messages.
		this.taskName = "RemoteDatabase-Interface-Sync-" + remoteDatabaseId;
		this.serviceBO = serviceBO;
	}

	@Override
	public void run() {
		try {
			logger.info("Starting Sync Interface Task TaskName : - " + taskName);
			int[] deviceIds = NetworkUtil.getDeviceIds(deviceDetailsList);
			// A null or empty ID array ends the run early, before any map lookup or remote call.
			if (deviceIds == null || deviceIds.length == 0) {
				logger.info("Cannot sync interfaces , no devices found in selected remote database remote database id[" + remoteDatabaseId + "]");
				return;
			}
			Map<String, DeviceInterfaceDetails> existingInterfaceMap = serviceBO.getDeviceInterfacesMap(deviceIds);
			Map<String, DeviceInterfaceDetails> newInterfaceMap = new HashMap<String, DeviceInterfaceDetails>();

			remoteCallService.generateDeviceInterfaces(deviceDetailsList, remoteDatabaseId, deviceFamily, existingInterfaceMap, newInterfaceMap);

			try {
				// Fetches the stored interface map again rather than reusing existingInterfaceMap.
				// A RemoteDBNotFoundException or ConfigException here is logged, and the run still
				// goes on to the addition/deletion step with whatever newInterfaceMap holds.
				remoteCallService.generateMonitoredDeviceInterfaces(deviceDetailsList, remoteDatabaseId, deviceFamily, serviceBO.getDeviceInterfacesMap(deviceIds),
						newInterfaceMap);
			} catch (RemoteDBNotFoundException e) {
				logger.error("Interface Sync Task Failed [" + taskName + "]" + "Exception", e);
			} catch (ConfigException e) {
				logger.error("Interface Sync Task Failed [" + taskName + "]" + "Exception", e);
			}

			logger.info("Sync Interface Task TaskName : - " + taskName + "[Completed]");

			remoteCallService.handleAdditionDeletionDeviceInterface(this.remoteDatabaseId, existingInterfaceMap, newInterfaceMap);

		} catch (SyncMonitoredDeviceInterfaceException e) {
			// Either sync exception skips every step not yet reached, including
			// handleAdditionDeletionDeviceInterface, and is only logged, so run returns normally.
			logger.error("Interface Sync Task Failed [" + taskName + "]" + "Exception", e);
		} catch (SyncDeviceInterfaceException e) {
			logger.error("Interface Sync Task Failed [" + taskName + "]" + "Exception", e);
		}

	}

}
