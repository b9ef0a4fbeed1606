/*
 * Declares queries against a remote network database: devices, device types, INI values, CMTS
 * devices, physical and virtual links and channels, interfaces, VRF ids and sampling and
 * aggregation intervals. Every method takes a java.sql.Connection from the caller, so the caller
 * must obtain the connection first, and one connection can serve a sequence of these calls. Many
 * results come back as List<String[]> rows.
 */
package com.cisco.insight.networktopology.bo;

import com.cisco.insight.entities.CMTSDevice;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.PhysicalLink;
import com.cisco.insight.networktopology.exception.RemoteCallException;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.VirtualChannel;
import com.cisco.insight.webentities.VirtualLink;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public interface IRemoteDBCallsBO {

	/**
	 * Returns untyped rows as String arrays; the database type is passed as a plain string
	 * alongside netKey.
	 */
	List<String[]> getAllDevices(final Connection connection, final int netKey, final String dbType) throws RemoteCallException;

	List<String[]> getDeviceINIValues(final String tableName, final Connection connection, final int netKey, final String dbType, final int dvKey) throws RemoteCallException;

	List<String[]> getDeviceTypes(Connection connection, int netKey, String dbType) throws RemoteCallException;

	List<CMTSDevice> getALLCMTS(final List<DeviceDetails> cmtsDevices, final Connection connection, final int netKey, final List<String> configField) throws RemoteCallException;

	List<VirtualLink> getVirtualLink(final String sDbType, final String tDbType, final Connection connection, final int netKey, final String sTblName) throws RemoteCallException;

	List<PhysicalLink> getPhysicalLink(final List<DeviceDetails> ndIds, final Connection connection, final int netKey, final List<String> configField, final String tblName) throws RemoteCallException;

	boolean isCMTSAware(Connection connection, int netKey) throws RemoteCallException;

	/**
	 * Declares SQLException rather than RemoteCallException, as do the other interface, VRF,
	 * aggregation and sampling queries, so callers of this interface need both catch paths.
	 */
	List<String[]> getNetworkDeviceInterfaces(final Connection connection, final List<DeviceDetails> devices, final String tableName, final String additionalConfigFields)
			throws SQLException;

	List<String[]> getNetworkMonitoredDeviceInterfaces(final Connection connection, final List<DeviceDetails> devices, final String tableName, final int netKey, final int configKey)
			throws SQLException;

	/**
	 * configInfo is itself a List<String[]>, the same row shape these methods return, so rows from
	 * one query can feed this one.
	 */
	List<String[]> getNetworkDeviceInterfaceInfo(final Connection connection, final List<DeviceDetails> devices, final String tableName, final int netKey, final List<String[]> configInfo)
			throws SQLException;

	List<String[]> getVRFIds(final RemoteDatabase remoteDatabase, final List<DeviceDetails> memberDevices, final String vrfTableName, final Connection connection) throws SQLException;

	List<String[]> getDeviceAggregationInterval(final Connection connection) throws SQLException;

	List<VirtualChannel> getVirtualChannel(final String sDbType, final String tDbType, final Connection connection, final int netKey, final int streamMasterDBKey) throws RemoteCallException;

	List<VirtualLink> getVirtualCellLink(final String cellName, final Connection connection, final int netKey, final String dbType) throws RemoteCallException;

	List<String[]> getDeviceSamplingInterval(String configField, Connection remoteConnection) throws SQLException;

	/**
	 * The only method that declares both RemoteCallException and SQLException.
	 */
	boolean isVlinkCellExist(final String cellName, final Connection connection, final int netKey, final String dbType) throws RemoteCallException, SQLException;
}
