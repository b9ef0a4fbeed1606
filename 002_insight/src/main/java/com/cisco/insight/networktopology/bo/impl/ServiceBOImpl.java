/*
 * Business-object layer that forwards every operation on service trees, packages, zones, device
 * types, interfaces, VRF details, counters and INI values to the one IServiceDAO held in
 * serviceDAO, adding logging and exception handling on the way. Several error policies appear:
 * DataAccessException is rewrapped as ServiceTreeException, PackageException or ZoneException;
 * SQLException is logged and a default of false or an empty string returned; and
 * getReportWizardVRFDetails and retrieveClusterList log any Exception and return null. Methods
 * without a catch let DAO exceptions reach the caller unchanged.
 */
package com.cisco.insight.networktopology.bo.impl;

import com.cisco.insight.entities.AddOnPackageDetails;
import com.cisco.insight.entities.ComboPackageDetails;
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
	 * The instance of {@link IServiceDAO}
	 */
	private IServiceDAO serviceDAO;
	

	/**
	 * Log4j logger
	 */
	private static Logger logger = Logger.getLogger(ServiceBOImpl.class);


	/**
	 * @return the serviceDAO
	 */
	public IServiceDAO getServiceDAO() {
		return serviceDAO;
	}

	/**
	 * @param serviceDAO
	 *            the serviceDAO to set
	 */
	public void setServiceDAO(IServiceDAO serviceDAO) {
		// Injection point for the DAO; every other method dereferences this field without a check,
		// so calling any of them before this setter throws NullPointerException.
		this.serviceDAO = serviceDAO;
	}
	
	@Override
	public int updateDeviceINIValues(List<String[]> iniValuesList, int remoteDBID, int batchInsertLimit, String tableName) throws SQLException {
		logger.debug("updateDeviceINIValues()");
		// The DAO's count is returned as is, and SQLException is declared rather than caught,
		// unlike removeDeviceINIValues just below.
		int recordsUpdated = serviceDAO.updateTempINIValues(iniValuesList, remoteDBID, batchInsertLimit, tableName);
		return recordsUpdated;
	}
	
	@Override
	public boolean removeDeviceINIValues(String deviceIPAddr, int remoteDBID, String tableName) {
		// Starts false so that a caught SQLException yields false; the exception itself is only
		// logged, so the caller sees a boolean and no error.
		boolean removeFlag = false;
		try {
			removeFlag = serviceDAO.removeTempINIValues(deviceIPAddr, remoteDBID, tableName);
		} catch (SQLException e) {
			logger.error("Exception occured while removing records from local ini table ",e);
		}
		return removeFlag;
	}
	
	
	@Override
	public boolean deleteServiceTree(DeviceServiceTreeDetails serviceTreeDetails) {
		// The DAO's boolean is returned directly and any runtime exception from the DAO is not
		// translated here.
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
	public DeviceServiceTreeDetails retrieveDeviceServiceMapping(final int deviceID, final boolean isDefault)
			throws ServiceTreeException {

		logger.debug("get device service mapping deviceId [" + deviceID
				+ "] isDefault [" + isDefault + "]");
		DeviceServiceTreeDetails deviceServiceTreeDetails = null;
		try {
			// Only DataAccessException is caught and handed to the ServiceTreeException
			// constructor; other runtime exceptions pass through.
			deviceServiceTreeDetails = serviceDAO.getDeviceServiceMapping(
					deviceID, isDefault);
			return deviceServiceTreeDetails;
		} catch (DataAccessException e) {
			throw new ServiceTreeException(e);
		}

	}
	

	@Override
	public List<Object[]> getLocalDefaultServiceTree(final String deviceIPAddr, int remoteDBID) throws ServiceTreeException {
		logger.debug("get default service tree of deviceIPAddr ["+deviceIPAddr+"]");
		// Declares ServiceTreeException but calls the DAO without a try, so nothing is translated
		// here and DAO runtime exceptions pass through as they are.
		return serviceDAO.getTempDefaultServiceTree(deviceIPAddr, remoteDBID);
	}
	

	@Override
	public List<PackageDetails> getPackageList(int deviceID)
			throws PackageException {
		logger.debug("get package list deviceID ["+deviceID+"]");
		try {
			// DataAccessException becomes PackageException, the checked type declared by the
			// interface for package reads.
			return serviceDAO.getPackageList(deviceID);
		} catch (DataAccessException e) {
			throw new PackageException(e);
		}
	}

	@Override
	public List<Integer> createPackageList(DeviceDetails deviceObj,List<String> colorList, Map<String,String> packageColorMap) throws PackageException {
		// deviceObj.getId() runs before the try, so a null deviceObj throws NullPointerException
		// instead of PackageException; the same holds for the combo, add-on and zone create
		// methods.
		logger.debug("create package list deviceID ["+deviceObj.getId()+"]");
		try {
			return serviceDAO.createPackageList(deviceObj,colorList,packageColorMap);
		} catch (DataAccessException e) {
			throw new PackageException(e);
		}
	}
	
	@Override
	public void createComboPackageList(DeviceDetails deviceObj,List<String> colorList, Map<String,String> packageColorMap) throws PackageException {
		logger.debug("create comboPackage list for deviceID ["+deviceObj.getId()+"]");
		try {
			// Unlike createPackageList, the combo and add-on variants return nothing, so callers
			// get no list of ids from them.
			serviceDAO.createComboPackageList(deviceObj,colorList, packageColorMap);
		} catch (DataAccessException e) {
			throw new PackageException(e);
		}
	}

	@Override
	public void createAddOnPackageList(DeviceDetails deviceObj,List<String> colorList, Map<String,String> packageColorMap) throws PackageException{
		logger.debug("create addOnPackage list for deviceID ["+deviceObj.getId()+"]");
		try {
			serviceDAO.createAddOnPackageList(deviceObj,colorList,packageColorMap);
		} catch (DataAccessException e) {
			throw new PackageException(e);
		}
	}

	@Override
	public List<Integer> createZoneList(DeviceDetails deviceObj,List<String> colorList) throws ZoneException {
		logger.debug("create zone list deviceID ["+deviceObj.getId()+"]");
		try {
			// Same translation pattern as the package methods, but into ZoneException.
			return serviceDAO.createZoneList(deviceObj,colorList);
		} catch (DataAccessException e) {
			throw new ZoneException(e);
		}
	}

	@Override
	public List<ZoneDetails> getZoneList(int deviceID) {
		// Unlike createZoneList, this read has no catch, so a DataAccessException from the DAO
		// reaches the caller unwrapped.
		return serviceDAO.getZoneList(deviceID);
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
		// Defaults to an empty string so a SQLException yields "" rather than an exception; the
		// failure is logged at debug level only.
		String color="";
		try {
			color = serviceDAO.getServiceColor(customeColorCodeList,
					deviceServiceTreeID);
		} catch (SQLException e) {
			logger.debug("exception occured while reading service color",e);
		}
		return color;
	}



	@Override
	public DeviceModelType getDeviceType(String modelNumber) throws DataAccessException {
		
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
				// This overload looks up a mapping by its own tree id and, unlike the deviceID and
				// isDefault overload, does not translate DataAccessException.
				return serviceDAO.getDeviceServiceMapping(deviceServiceTreeID);
	}
	
	

	@Override
	public void removeServiceTreeDetails(int customServiceTreeID) {
		// The one-argument form calls the DAO's deletCustomServiceTree, while the two-argument
		// overload below calls deleteCustomServiceTree; they are distinct DAO methods.
		serviceDAO.deletCustomServiceTree(customServiceTreeID);
		
	}



	@Override
	public ServiceTreeDetails getServiceTreeDetails(int serviceID) throws DataAccessException {
		return serviceDAO.getServiceTreeDetails(serviceID);
	}



	@Override
	public int getCounterValue(int serviceID, int counterType, Connection connection) {
		// The isTraceEnabled guard skips building the message when trace is off;
		// getCounterValueCustom below builds its string every time.
		if (logger.isTraceEnabled()) {
			logger.trace("getCounterValue() for serviceID {" + serviceID + "} for counterType {" + counterType + "}");
		}
		// The connection is passed straight through; this class neither opens nor closes it, so
		// the caller keeps ownership of it.
		return serviceDAO.getCounterValue(serviceID, counterType, connection);
	}



	@Override
	public Session getDBSession() {
		return serviceDAO.getDBSession();
	}



	@Override
	public void removeServiceTreeDetails(int serviceID, int customServiceTreeID) {
		serviceDAO.deleteCustomServiceTree(serviceID, customServiceTreeID);
	}



	@Override
	public ArrayList<Integer> getMasterDevices(int remoteDBId) {
		return serviceDAO.getMasterDevices(remoteDBId);
	}



	@Override
	public void createNetworkDeviceServiceMapping(
			NetworkDeviceServiceTreeMapping networkDeviceServiceTreeMapping) {
		serviceDAO.saveNetworkDeviceServiceTreeMapping(networkDeviceServiceTreeMapping);		
	}



	/* (non-Javadoc)
	 * @see com.cisco.insight.networktopology.bo.IServiceBO#retrieveNetworkDeviceServiceMapping(int, boolean)
	 */
	@Override
	public NetworkDeviceServiceTreeMapping retrieveNetworkDeviceServiceMapping(final int deviceID, final boolean isDefault) throws ServiceTreeException {
		NetworkDeviceServiceTreeMapping networkDeviceServiceTreeMapping = null;
		try {
			networkDeviceServiceTreeMapping = serviceDAO.getNetworkDeviceServiceMapping(deviceID, isDefault);
			return networkDeviceServiceTreeMapping;
		} catch (DataAccessException e) {
			throw new ServiceTreeException(e);
		}
	}



	/* (non-Javadoc)
	 * @see com.cisco.insight.networktopology.bo.IServiceBO#removeNetworkServiceTreeDetails(int)
	 */
	@Override
	public void removeNetworkServiceTreeDetails(int customServiceTreeID) {
		serviceDAO.deleteNetworkCustomServiceTree(customServiceTreeID);
		
	}



	/* (non-Javadoc)
	 * @see com.cisco.insight.networktopology.bo.IServiceBO#getCounterValueCustom(int, int, java.sql.Connection)
	 */
	@Override
	public int getCounterValueCustom(int serviceTreeID, int counterType, Connection connection) {
		// The concatenation runs on every call even when trace logging is disabled, since there is
		// no level check here.
		logger.trace("getCounterValueCustom() for serviceID {" + serviceTreeID + "} for counterType {" + counterType
				+ "}");
		// Routes to the DAO's getCounterValueCustomNetwork, not getCounterValue, so custom network
		// trees read their counters through a separate query path.
		return serviceDAO.getCounterValueCustomNetwork(serviceTreeID, counterType, connection);
	}



	/* (non-Javadoc)
	 * @see com.cisco.insight.networktopology.bo.IServiceBO#retrieveNetworkServiceTreeDetails(int, java.lang.String)
	 */
	@Override
	public NetworkServiceTreeDetails retrieveNetworkServiceTreeDetails(int defaultServiceTreeId, String serviceName) throws ServiceTreeException {
		NetworkServiceTreeDetails networkServiceTreeDetails = null;
		try {
			// Same translation as retrieveNetworkDeviceServiceMapping: DataAccessException becomes
			// ServiceTreeException and any other runtime exception passes through.
			networkServiceTreeDetails = serviceDAO.getNetworkServiceTreeDetails(defaultServiceTreeId, serviceName);
			return networkServiceTreeDetails;
		} catch (DataAccessException e) {
			throw new ServiceTreeException(e);
		}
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
	public Map<String, DeviceInterfaceDetails> getDeviceInterfacesMap(int[] deviceIds){
		// The device id array is forwarded without a null or empty check; how the DAO treats those
		// cases decides the result.
		return serviceDAO.getDeviceInterfacesMap(deviceIds);
		
	}

	@Override
	public void deleteNetworkInterfaces(int networkId) {
		serviceDAO.deleteNetworkInterfaces(networkId);
	}
	/**
	 * Get monitored device interfaces for a device.
	 * @param deviceId
	 * @param networkID
	 * @param monitored
	 * @return List DeviceInterfaceDetails
	 */
	@Deprecated
	@Override
	public List<DeviceInterfaceDetails> getDeviceInterfaces(int deviceId, int networkID, boolean monitored) {
		logger.debug("reading monitored device interface deviceid ["+deviceId+"] and networkID ["+networkID+"]");
		// Three-argument read filtered by network and monitored flag; the one-argument overload
		// below reads all interfaces of the device.
		return serviceDAO.getDeviceInterfaces(deviceId, networkID, monitored);
	}
	
	@Override
	public List<DeviceInterfaceDetails> getDeviceInterfaces(int deviceId) {
		return serviceDAO.getDeviceInterfaces(deviceId);
	}

	@Override
	public int createDeleteVRFDetails(List<String[]> vrfIdsList,
			List<DeviceDetails> deviceDetails, int batchInsertLimit) {
		logger.trace("Generating VRF ids in local database");
		// Returns the DAO's int result unchanged; batchInsertLimit is forwarded for the DAO to use
		// when writing the VRF rows.
		return serviceDAO.createDeleteVRFDetails(vrfIdsList, deviceDetails, batchInsertLimit);
	}
	
	/**
	 * Get monitored selected device interfaces for a device.
	 * @param deviceId
	 * @param networkID
	 * @param monitoredSelected
	 * @return List NetworkDeviceInterfaceDetails
	 */
	@Override
	public List<NetworkDeviceInterfaceDetails> getNetworkDeviceInterfaces(int deviceId, int networkID, boolean monitoredSelected) {
		logger.debug("reading monitored selected  device interface deviceid ["+deviceId+"] and networkID ["+networkID+"]");
		// Differs from the deprecated getDeviceInterfaces overload in returning
		// NetworkDeviceInterfaceDetails from a separate DAO method.
		return serviceDAO.getNetworkDeviceInterfaces(deviceId, networkID, monitoredSelected);
	}

	@Override
	public void deleteInterfaces(List<DeviceInterfaceDetails> removedDeviceInterfaceList) {
		logger.debug("deleting device interfaces which are not found in current sync operation ");
		// The list is forwarded as given; this layer does not filter it or check it for null.
		serviceDAO.deleteInterfaces(removedDeviceInterfaceList);
	}
	
	
	@Override
	public Map<String, List<VRFDetails>> getReportWizardVRFDetails(List<String> vrfIdsNameList, int[] deviceIds){
		logger.trace("Reading the VRF Details ");
		// Any exception, checked or runtime, is logged and swallowed here, so a null result means
		// the read failed and callers must check for it before use.
		try{
			return serviceDAO.getReportWizardVRFDetails(vrfIdsNameList, deviceIds);
		}catch (Exception e) {
			logger.error("Exception e",e);
		}
		return null;
	}
	
	@Override
	public Map<Integer, Integer> getCounterMap(int deviceServiceTreeId, int counterType, Connection connection) {
		// Passes the caller's connection through unchanged and applies no exception handling,
		// unlike the VRF and cluster reads around it.
		return serviceDAO.getCounterMap(deviceServiceTreeId, counterType, connection);
	}
	
	@Override
	public Map<String, String> retrieveClusterList(Connection conn){
		logger.debug("ServiceBOImpl :: retrieveClusterList --> In");
		logger.trace("Reading the VRF Details ");
		try{
			// A successful call returns from inside the try, so the exit message below is never
			// logged on success.
			return serviceDAO.retrieveClusterList(conn);
		}catch (Exception e) {
			logger.error("Exception e",e);
		}
		// Reached only when the DAO call threw; on that path the exit message is logged and then
		// null is returned.
		logger.debug("ServiceBOImpl :: retrieveClusterList --> Out");
		return null;
	}




	@Override
	public List<ComboPackageDetails> getComboPackageList(int deviceID)
			throws PackageException {
		logger.debug("get combo package list deviceID [" + deviceID + "]");
		try {
			// Same translation as getPackageList: DataAccessException becomes PackageException
			// while other exceptions pass through.
			return serviceDAO.getComboPackageList(deviceID);
		} catch (DataAccessException e) {
			throw new PackageException(e);
		}
	}


	@Override
	public List<AddOnPackageDetails> getAddOnPackageList(int deviceID)
			throws PackageException {
		logger.debug("get addOn package list deviceID [" + deviceID + "]");
		try {
			// Mirrors getComboPackageList for add-on packages, with the same wrapping of
			// DataAccessException into PackageException.
			return serviceDAO.getAddOnPackageList(deviceID);
		} catch (DataAccessException e) {
			throw new PackageException(e);
		}
	}

}
