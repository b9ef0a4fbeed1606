/*
 * Business-layer service that passes every call about INI values, service trees and their device
 * mappings, packages, zones, device types, interfaces, VRF details and counters to the injected
 * IServiceDAO and returns its result. The DAO is supplied only through setServiceDAO, so it must
 * be set before any other method runs, and no method checks it for null. Around each delegation
 * the class adds logging and one of a few error policies. Some methods wrap Spring's
 * DataAccessException in ServiceTreeException, PackageException or ZoneException. Others catch
 * SQLException or any Exception, log it, and return a default of false, an empty string or null.
 */
package com.cisco.insight.networktopology.bo.impl;

import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceFamilyDetail;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.DeviceModelType;
import com.cisco.insight.entities.DeviceServiceTreeDetails;
import com.cisco.insight.entities.NetworkDeviceInterfaceDetails;
import com.cisco.insight.entities.NetworkDeviceServiceTreeMapping;
import com.cisco.insight.entities.NetworkServiceTreeDetails;
import com.cisco.insight.entities.PackageDetails;
import com.cisco.insight.entities.ServiceTreeDetails;
import com.cisco.insight.entities.VRFDetails;
import com.cisco.insight.entities.ZoneDetails;
import com.cisco.insight.networktopology.bo.IServiceBO;
import com.cisco.insight.networktopology.dao.IServiceDAO;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.ZoneException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.Session;
import org.springframework.dao.DataAccessException;

public class ServiceBOImpl implements IServiceBO {

	/**
	 * Performs every read and write for this class; it is replaced only by the setter, so an
	 * instance shared between callers uses whichever DAO was set last.
	 */
	private IServiceDAO serviceDAO;

	/**
	 * Static, so all instances write to the same log category.
	 */
	private static Logger logger = Logger.getLogger(ServiceBOImpl.class);

	public IServiceDAO getServiceDAO() {
		return serviceDAO;
	}

	public void setServiceDAO(IServiceDAO serviceDAO) {
		this.serviceDAO = serviceDAO;
	}

	/**
	 * Method to update the ini values of a device in the given table.
	 */
	@Override
	public int updateDeviceINIValues(List<String[]> iniValuesList,
			int remoteDBID, int batchInsertLimit, String tableName)
			throws SQLException {

		logger.debug("updateDeviceINIValues()");
		// The DAO's count is returned unchanged, and an SQLException from the DAO reaches the
		// caller, unlike in removeDeviceINIValues.
		int recordsUpdated = serviceDAO.updateTempINIValues(iniValuesList,
				remoteDBID, batchInsertLimit, tableName);

		return recordsUpdated;

	}

	/**
	 * Method to delete the temporary ini records of a device.
	 */
	@Override
	public boolean removeDeviceINIValues(String deviceIPAddr, int remoteDBID,
			String tableName) {
		// Starts false so that a failed removal reports false instead of throwing; callers cannot
		// tell a failure apart from a DAO result of false.
		boolean removeFlag = false;
		try {
			removeFlag = serviceDAO.removeTempINIValues(deviceIPAddr,
					remoteDBID, tableName);
		} catch (SQLException e) {
			// The exception is logged at error level and execution falls through to return false.
			logger.error(
					"Exception occured while removing records from local ini table ",
					e);

		}
		return removeFlag;
	}

	@Override
	public boolean deleteServiceTree(DeviceServiceTreeDetails serviceTreeDetails) {
		return serviceDAO.removeServiceTree(serviceTreeDetails);
	}

	@Override
	public void createDeviceServiceMapping(
			DeviceServiceTreeDetails deviceServiceTreeDetails) {
		serviceDAO.saveDeviceService(deviceServiceTreeDetails);
	}

	@Override
	public void createServices(ServiceTreeDetails serviceTreeDetails) {
		serviceDAO.saveServiceTree(serviceTreeDetails);
	}

	@Override
	public DeviceServiceTreeDetails retrieveDeviceServiceMapping(int deviceID,
			boolean isDefault) throws ServiceTreeException {

		logger.debug("get device service mapping deviceId [" + deviceID
				+ "] isDefault [" + isDefault + "]");
		DeviceServiceTreeDetails deviceServiceTreeDetails = null;
		try {
			// Only DataAccessException is converted into ServiceTreeException; a null mapping from
			// the DAO is returned as is.
			deviceServiceTreeDetails = serviceDAO.getDeviceServiceMapping(
					deviceID, isDefault);

		} catch (DataAccessException e) {
			throw new ServiceTreeException(e);

		}
		return deviceServiceTreeDetails;
	}

	@Override
	public List<Object[]> getLocalDefaultServiceTree(String deviceIPAddr,
			int remoteDBID) throws ServiceTreeException {

		logger.debug("get default service tree of deviceIPAddr ["
				+ deviceIPAddr + "]");
		// The DAO call sits outside any try block, so a DataAccessException here reaches the
		// caller unconverted, unlike in retrieveDeviceServiceMapping.
		return serviceDAO.getTempDefaultServiceTree(deviceIPAddr, remoteDBID);
	}

	@Override
	public List<PackageDetails> getPackageList(int deviceID)
			throws PackageException {
		logger.debug("get package list deviceID [" + deviceID + "]");
		List<PackageDetails> list = null;
		try {
			list = serviceDAO.getPackageList(deviceID);
		} catch (DataAccessException e) {
			throw new PackageException(e);
		}
		return list;
	}

	@Override
	public List<Integer> createPackageList(DeviceDetails deviceObj,
			List<String> colorList, Map<String, String> packageColorMap)
			throws PackageException {
		// deviceObj must be non-null, because getId is read for this message before the DAO is
		// called; a null device fails here with NullPointerException.
		logger.debug("create package list deviceID [" + deviceObj.getId() + "]");
		try {
			// The DAO's list of ids goes straight back, and a DataAccessException leaves this
			// method wrapped in PackageException.
			return serviceDAO.createPackageList(deviceObj, colorList,
					packageColorMap);
		} catch (DataAccessException e) {
			throw new PackageException(e);
		}
	}

	@Override
	public List<Integer> createZoneList(DeviceDetails deviceObj,
			List<String> colorList) throws ZoneException {
		// As in createPackageList, a null deviceObj fails on this log line, and the DAO's
		// DataAccessException is wrapped, here in ZoneException.
		logger.debug("create zone list deviceID [" + deviceObj.getId() + "]");
		List<Integer> zoneIdList = null;
		try {
			zoneIdList = serviceDAO.createZoneList(deviceObj, colorList);
		} catch (DataAccessException e) {
			throw new ZoneException(e);
		}
		return zoneIdList;
	}

	@Override
	public List<ZoneDetails> getZoneList(int deviceID) {
		List<ZoneDetails> list = null;
		// No exception handling, so anything the DAO throws passes straight to the caller.
		list = serviceDAO.getZoneList(deviceID);
		return list;
	}

	@Override
	public void createDeviceType(DeviceModelType obj) {
		serviceDAO.createDeviceType(obj);
	}

	@Override
	public List<DeviceModelType> getDeviceType() {
		return serviceDAO.getDeviceType();
	}

	@Override
	public String getServiceColor(List<String> customeColorCodeList,
			int deviceServiceTreeID) {
		// The empty string is what callers receive when the DAO throws SQLException, so they get
		// "" rather than an exception.
		String color = "";
		try {
			color = serviceDAO.getServiceColor(customeColorCodeList,
					deviceServiceTreeID);
		} catch (SQLException e) {
			// The failure is logged only at debug level, so it is invisible under a higher log
			// threshold.
			logger.debug("exception occured while reading service color", e);
		}
		return color;
	}

	@Override
	public DeviceModelType getDeviceType(String modelNumber)
			throws DataAccessException {
		// DataAccessException is declared and passed through without conversion, unlike in the
		// package and zone methods.
		return serviceDAO.getDeviceType(modelNumber);
	}

	@Override
	public void removeDeviceServiceTreeMapping(
			DeviceServiceTreeDetails deviceServiceTreeDetails) {
		serviceDAO.deleteDeviceServiceTreeMapping(deviceServiceTreeDetails);
	}

	@Override
	public DeviceServiceTreeDetails retrieveDeviceServiceMapping(
			int deviceServiceTreeID) {
		return serviceDAO.getDeviceServiceMapping(deviceServiceTreeID);
	}

	@Override
	public void removeServiceTreeDetails(int customServiceTreeID) {
		// This single-argument overload calls the DAO's deletCustomServiceTree, a different DAO
		// method from the deleteCustomServiceTree used by the two-argument overload.
		serviceDAO.deletCustomServiceTree(customServiceTreeID);

	}

	@Override
	public ServiceTreeDetails getServiceTreeDetails(int serviceID)
			throws DataAccessException {
		return serviceDAO.getServiceTreeDetails(serviceID);
	}

	@Override
	public int getCounterValue(int serviceID, int counterType,
			Connection connection) {

		// The guard skips building the concatenated message when trace is off;
		// getCounterValueCustom logs the same text without this guard.
		if (logger.isTraceEnabled()) {
			logger.trace("getCounterValue() for serviceID {" + serviceID
					+ "} for counterType {" + counterType + "}");
		}
		// The connection is handed to the DAO as given; this class neither opens nor closes it, so
		// the caller keeps ownership.
		return serviceDAO.getCounterValue(serviceID, counterType, connection);
	}

	@Override
	public Session getDBSession() {
		// Returns the DAO's Hibernate session directly; this class does not close it.
		return serviceDAO.getDBSession();
	}

	@Override
	public void removeServiceTreeDetails(int serviceID, int customServiceTreeID) {
		// Takes both the service id and the custom tree id, unlike the single-argument overload.
		serviceDAO.deleteCustomServiceTree(serviceID, customServiceTreeID);
	}

	@Override
	public ArrayList<Integer> getMasterDevices(int remoteDBId) {
		return serviceDAO.getMasterDevices(remoteDBId);
	}

	@Override
	public void createNetworkDeviceServiceMapping(
			NetworkDeviceServiceTreeMapping networkDeviceServiceTreeMapping) {
		serviceDAO
				.saveNetworkDeviceServiceTreeMapping(networkDeviceServiceTreeMapping);
	}

	@Override
	public NetworkDeviceServiceTreeMapping retrieveNetworkDeviceServiceMapping(
			int deviceID, boolean isDefault) throws ServiceTreeException {
		NetworkDeviceServiceTreeMapping networkDeviceServiceTreeMapping = null;
		try {
			// DataAccessException becomes ServiceTreeException, and a null mapping is returned
			// unchanged.
			networkDeviceServiceTreeMapping = serviceDAO
					.getNetworkDeviceServiceMapping(deviceID, isDefault);

		} catch (DataAccessException e) {
			throw new ServiceTreeException(e);

		}
		return networkDeviceServiceTreeMapping;

	}

	@Override
	public void removeNetworkServiceTreeDetails(int customServiceTreeID) {
		serviceDAO.deleteNetworkCustomServiceTree(customServiceTreeID);

	}

	@Override
	public int getCounterValueCustom(int serviceID, int counterType,
			Connection connection) {

		// No isTraceEnabled check here, so the message string is built even when trace logging is
		// off.
		logger.trace("getCounterValueCustom() for serviceID {" + serviceID
				+ "} for counterType {" + counterType + "}");
		// Delegates to the DAO's custom-network counter query rather than the getCounterValue used
		// for device trees; the caller still owns the connection.
		return serviceDAO.getCounterValueCustomNetwork(serviceID, counterType,
				connection);
	}

	@Override
	public NetworkServiceTreeDetails retrieveNetworkServiceTreeDetails(
			int defaultServiceTreeId, String serviceName)
			throws ServiceTreeException {

		NetworkServiceTreeDetails networkServiceTreeDetails = null;
		try {
			// Looks up by both the default tree id and the service name; a DataAccessException is
			// wrapped in ServiceTreeException.
			networkServiceTreeDetails = serviceDAO
					.getNetworkServiceTreeDetails(defaultServiceTreeId,
							serviceName);

		} catch (DataAccessException e) {
			throw new ServiceTreeException(e);
		}
		return networkServiceTreeDetails;
	}

	@Override
	public List<DeviceFamilyDetail> getDeviceFamilyDetails() {

		logger.debug("getDeviceFamilyDetails()");
		return serviceDAO.getDeviceFamilyDetails();
	}

	@Override
	public DeviceInterfaceDetails getDeviceInterface(int deviceInterfaceId) {
		return serviceDAO.getDeviceInterface(deviceInterfaceId);
	}

	@Override
	public Map<String, DeviceInterfaceDetails> getDeviceInterfacesMap(
			int[] deviceIds) {
		return serviceDAO.getDeviceInterfacesMap(deviceIds);
	}

	@Override
	public void deleteNetworkInterfaces(int networkId) {
		serviceDAO.deleteNetworkInterfaces(networkId);

	}

	@Override
	@Deprecated
	public List<DeviceInterfaceDetails> getDeviceInterfaces(int deviceId,
			int networkID, boolean monitored) {

		// The monitored flag is passed on to the DAO but is not included in this log message.
		logger.debug("reading monitored device interface deviceid [" + deviceId
				+ "] and networkID [" + networkID + "]");
		List<DeviceInterfaceDetails> monitoredDeviceInterface = serviceDAO
				.getDeviceInterfaces(deviceId, networkID, monitored);
		return monitoredDeviceInterface;
	}

	@Override
	public List<DeviceInterfaceDetails> getDeviceInterfaces(int deviceId) {
		return serviceDAO.getDeviceInterfaces(deviceId);
	}

	@Override
	public int createDeleteVRFDetails(List<String[]> vrfIdsList,
			List<DeviceDetails> deviceDetailsList, int batchInsertLimit) {
		logger.trace("Generating VRF ids in local database");
		// Whatever count the DAO returns is passed back unchanged, and nothing is caught here.
		return serviceDAO.createDeleteVRFDetails(vrfIdsList, deviceDetailsList,
				batchInsertLimit);
	}

	@Override
	public List<NetworkDeviceInterfaceDetails> getNetworkDeviceInterfaces(
			int deviceId, int networkID, boolean monitoredSelected) {
		logger.debug("reading monitored selected  device interface deviceid ["
				+ deviceId + "] and networkID [" + networkID + "]");
		// monitoredSelected is forwarded unchanged and is not part of the log message.
		List<NetworkDeviceInterfaceDetails> monitoredDeviceInterface = serviceDAO
				.getNetworkDeviceInterfaces(deviceId, networkID,
						monitoredSelected);
		return monitoredDeviceInterface;
	}

	@Override
	public void deleteInterfaces(
			List<DeviceInterfaceDetails> removedDeviceInterfaceList) {
		logger.debug("deleting device interfaces which are not found in current sync operation ");
		// The DAO receives the caller's list itself, and any exception it throws reaches the
		// caller.
		serviceDAO.deleteInterfaces(removedDeviceInterfaceList);

	}

	@Override
	public Map<String, List<VRFDetails>> getReportWizardVRFDetails(
			List<String> vrfIdsNameList, int[] deviceIds) {
		logger.trace("Reading the VRF Details ");
		// Any Exception, checked or runtime, is caught, logged at error level, and turned into a
		// null return, so callers must check the map for null.
		try {
			return serviceDAO
					.getReportWizardVRFDetails(vrfIdsNameList, deviceIds);
		} catch (Exception e) {
			logger.error("Exception e", e);
		}
		return null;
	}

	@Override
	public Map<Integer, Integer> getCounterMap(int deviceServiceTreeId,
			int counterType, Connection connection) {
		// The connection is again owned by the caller, and nothing from the DAO is caught.
		return serviceDAO.getCounterMap(deviceServiceTreeId, counterType,
				connection);
	}

}
