/*
 * Declares the storage contract for syncing device interfaces and for building a device's
 * application tree out of raw rows. Raw input is a List<String[]> with one array per row. The
 * interface sync methods receive a working map of DeviceInterfaceDetails and a map of interfaces
 * already in the database, both keyed by String. The four application node creators share one
 * signature and each returns the ApplicationTreeDetails it built.
 */
package com.cisco.insight.networktopology.dao;

import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.ApplicationTreeDetails;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.DeviceServiceTreeDetails;
import com.cisco.insight.networktopology.exception.SyncDeviceApplicationException;
import com.cisco.insight.networktopology.exception.SyncDeviceInterfaceException;
import com.cisco.insight.networktopology.exception.SyncMonitoredDeviceInterfaceException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * DAO interface for NetworkASRDevice.
 */
public interface INetworkASRDeviceDAO {

	/**
	 * Returns an int and reports failure through the checked SyncDeviceInterfaceException. The
	 * three boolean flags and sourceId travel with the rows in interfaceDetailsList and the two
	 * interface maps.
	 */
	int createOrUpdateDeviceInterfaces(List<String[]> interfaceDetailsList,
			Map<String, DeviceInterfaceDetails> deviceInterfacesMap, List<DeviceDetails> cmtsDevices, List<String> deviceNameTokens,
			boolean isOverWrite, boolean importProcessed, boolean isDeviceSource, int sourceId,
			Map<String, DeviceInterfaceDetails> dbExistingInterfacesMap) throws SyncDeviceInterfaceException;

	boolean removeApplicationTree(int applicationTreeId);

	/**
	 * Fails with java.sql.SQLException rather than a sync exception, so callers handle a
	 * JDBC-level error here. Rows are keyed by device name, network id and a source string.
	 */
	List<String[]> getRawApplicationTree(String deviceName, int networkId, String source) throws SQLException;

	/**
	 * Takes a List<String[]> like the one getRawApplicationTree returns. It shares its parameter
	 * list and exception with the subcategory, group and application node creators below.
	 */
	List<ApplicationTreeDetails> createApplicationCategoryNode(List<String[]> rawDataList, DeviceServiceTreeDetails deviceServiceTreeDetails,
			IConfigService configService, List<ApplicationTreeDetails> removeNodeList) throws SyncDeviceApplicationException;

	List<ApplicationTreeDetails> createApplicationSubCategoryNode(List<String[]> rawDataList, DeviceServiceTreeDetails deviceServiceTreeDetails,
			IConfigService configService, List<ApplicationTreeDetails> removeNodeList) throws SyncDeviceApplicationException;

	List<ApplicationTreeDetails> createApplicationGroupNode(List<String[]> rawDataList, DeviceServiceTreeDetails deviceServiceTreeDetails,
			IConfigService configService, List<ApplicationTreeDetails> removeNodeList) throws SyncDeviceApplicationException;

	List<ApplicationTreeDetails> createApplicationNode(List<String[]> rawDataList, DeviceServiceTreeDetails deviceServiceTreeDetails,
			IConfigService configService, List<ApplicationTreeDetails> removeNodeList) throws SyncDeviceApplicationException;

	/**
	 * Returns nothing and fails with SyncMonitoredDeviceInterfaceException. Unlike
	 * createOrUpdateDeviceInterfaces, it takes monitoredDeviceList in place of cmtsDevices and has
	 * no overwrite, import or source flags.
	 */
	void createOrUpdateMonitoredDeviceInterfaces(List<String[]> interfaceDetailsList, Map<String, DeviceInterfaceDetails> deviceInterfacesMap,
			List<DeviceDetails> monitoredDeviceList, List<String> deviceNameTokens, int sourceId, Map<String, DeviceInterfaceDetails> dbExistingInterfacesMap)
			throws SyncMonitoredDeviceInterfaceException;

}
