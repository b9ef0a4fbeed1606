package com.cisco.insight.networktopology.bo;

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
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.ZoneException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.springframework.dao.DataAccessException;

/**
 * Business-layer operations for service trees, packages, zones, device types, interfaces and VRFs.
 * Some methods wrap DataAccessException in a domain exception, while others let it pass through
 * unchanged.
 */
public interface IServiceBO {
	/**
	 * @param iniValuesList
	 * @return
	 * @throws DataAccessException
	 * @throws SQLException
	 */
	int updateDeviceINIValues(List<String[]> iniValuesList, int remoteDBID, int batchInsertLimit, String tableName) throws DataAccessException, SQLException;

	/**
	 * @param deviceIPAddr
	 * @return
	 * @throws DataAccessException
	 */
	boolean removeDeviceINIValues(String deviceIPAddr, int remoteDBID, String tableName) throws DataAccessException;
	
	/**
	 * @param serviceTreeDetails
	 * @return
	 * @throws DataAccessException
	 */
	boolean deleteServiceTree(
			DeviceServiceTreeDetails serviceTreeDetails) throws DataAccessException;
	
	/**
	 * @param serviceTreeDetails
	 * @throws DataAccessException
	 */
	void createServices(
			ServiceTreeDetails serviceTreeDetails) throws DataAccessException;

	/**
	 * 
	 * @param deviceServiceTreeDetails
	 * @throws DataAccessException
	 */
	void createDeviceServiceMapping(
			DeviceServiceTreeDetails deviceServiceTreeDetails) throws DataAccessException;
	
	/**
	 * @param deviceID
	 * @param isDefault
	 * @return
	 * @throws DataAccessException
	 * @throws ServiceTreeException
	 */
	DeviceServiceTreeDetails retrieveDeviceServiceMapping(final int deviceID, final boolean isDefault)
	throws DataAccessException,ServiceTreeException;

	/**
	 * @param deviceIPAddr
	 * @return
	 * @throws ServiceTreeException
	 */
	List<Object[]> getLocalDefaultServiceTree(
			String deviceIPAddr, int remoteDBID) throws DataAccessException,ServiceTreeException;

	
	/**
	 * @param deviceID
	 * @return
	 * @throws PackageException
	 */
	List<PackageDetails> getPackageList(int deviceID)
			throws PackageException;
	
	/**
	 * @param deviceObj
	 * @param colorList
	 * @param packageColorMap
	 * @return
	 * @throws PackageException
	 */
	List<Integer> createPackageList(
			DeviceDetails deviceObj, List<String> colorList,
			Map<String, String> packageColorMap) throws PackageException;
	
	/**
	 * @param deviceID
	 * @return
	 * @throws DataAccessException
	 */
	List<ZoneDetails> getZoneList(int deviceID) throws DataAccessException;
	
	/**
	 * @param deviceObj
	 * @param colorList
	 * @return
	 * @throws ZoneException
	 */
	List<Integer> createZoneList(
			DeviceDetails deviceObj, List<String> colorList) throws ZoneException;
	

	
	/**
	 * @param obj
	 * @throws DataAccessException
	 */
	void createDeviceType(DeviceModelType obj) throws DataAccessException;

	/**
	 * @return
	 * @throws DataAccessException
	 */
	List<DeviceModelType> getDeviceType() throws DataAccessException;

	/**
	 * @param modelNumber
	 * @return
	 * @throws DataAccessException
	 */
	DeviceModelType getDeviceType(String modelNumber) throws DataAccessException;

	/**
	 * @param customeColorCodeList
	 * @param deviceServiceTreeID
	 * @return
	 */
	String getServiceColor(List<String> customeColorCodeList,
			int deviceServiceTreeID);

	/**
	 * @param deviceServiceTreeDetails
	 */
	void removeDeviceServiceTreeMapping(
			DeviceServiceTreeDetails deviceServiceTreeDetails);



	/**
	 * @param deviceServiceTreeID
	 * @return
	 * @throws DataAccessException
	 */
	DeviceServiceTreeDetails retrieveDeviceServiceMapping(int deviceServiceTreeID) throws DataAccessException;
	/**
	 * @param customServiceTreeID
	 */
	void removeServiceTreeDetails(int customServiceTreeID);

	/**
	 * @param serviceID
	 * @return
	 * @throws DataAccessException
	 */
	ServiceTreeDetails getServiceTreeDetails(int serviceID) throws DataAccessException;

	/**
	 * @param serviceID
	 * @param counterType
	 * @param connection
	 * @return
	 */
	int getCounterValue(int serviceID, int counterType, Connection connection);

	/**
	 * @return
	 */
	Session getDBSession();

	/**
	 * @param serviceID
	 * @param customServiceTreeID
	 */
	void removeServiceTreeDetails(int serviceID, int customServiceTreeID);

	/**
	 * @param remoteDBId
	 * @return
	 */
	ArrayList<Integer> getMasterDevices(int remoteDBId);

	/**
	 * @param networkDeviceServiceTreeMapping
	 */
	void createNetworkDeviceServiceMapping(
			NetworkDeviceServiceTreeMapping networkDeviceServiceTreeMapping);

	/**
	 * @param deviceID
	 * @param isDefault
	 * @return
	 * @throws ServiceTreeException
	 */
	NetworkDeviceServiceTreeMapping retrieveNetworkDeviceServiceMapping(
			int deviceID, boolean isDefault) throws ServiceTreeException;

	/**
	 * @param customServiceTreeID
	 */
	void removeNetworkServiceTreeDetails(int customServiceTreeID);

	/**
	 * @param serviceID
	 * @param counterType
	 * @param connection
	 * @return
	 */
	int getCounterValueCustom(int serviceID, int counterType, Connection connection);

	/**
	 * @param defaultServiceTreeId
	 * @param serviceName
	 * @return
	 * @throws ServiceTreeException
	 */
	NetworkServiceTreeDetails retrieveNetworkServiceTreeDetails(int defaultServiceTreeId,
			String serviceName) throws ServiceTreeException;
	
	/**
	 * Lists the device family details. No exception is declared for this method.
	 */
	List<DeviceFamilyDetail> getDeviceFamilyDetails();
	
	/**
	 * @param deviceInterfaceId
	 * @return
	 */
	DeviceInterfaceDetails getDeviceInterface(int deviceInterfaceId);

	/**
	 * @param deviceID
	 * @return
	 */
	List<DeviceInterfaceDetails> getDeviceInterfaces(int deviceID);

	/**
	 * @param networkId
	 */
	void deleteNetworkInterfaces(int networkId);
	
	/**
	 * @param deviceId
	 * @param networkID
	 * @param monitored
	 * @return
	 */
	List<DeviceInterfaceDetails> getDeviceInterfaces(int deviceId, int networkID, boolean monitored);

	/**
	 * @param changedDevicesList
	 * @return
	 */
	Map<String, DeviceInterfaceDetails> getDeviceInterfacesMap(int[] changedDevicesList);

	/**
	 * @param vrfIdsList
	 * @param deviceDetails
	 * @param batchInsertLimit
	 * @return
	 */
	int createDeleteVRFDetails(List<String[]> vrfIdsList,
			List<DeviceDetails> deviceDetails, int batchInsertLimit);
	
	/**
	 * Returns the network-scoped interface records for a device within one network. The flag
	 * narrows the result to monitored or selected interfaces.
	 */
	List<NetworkDeviceInterfaceDetails> getNetworkDeviceInterfaces(int deviceID, int networkID, boolean monitored);

	/**
	 * Deletes the given interface records, which are those no longer found during a sync.
	 */
	void deleteInterfaces(List<DeviceInterfaceDetails> removedDeviceInterfaceList);
	/**
	 * @param vrfIdsList
	 * @param deviceArr
	 * @return
	 */
	Map<String, List<VRFDetails>> getReportWizardVRFDetails(List<String> vrfIdsList,
			int[] deviceArr);

	/**
	 * @param deviceServiceTreeId
	 * @param counterType
	 * @param connection
	 * @return
	 */
	Map<Integer, Integer> getCounterMap(int deviceServiceTreeId, int counterType, Connection connection);
	
	/**
	 * Reads the cluster list over the caller's connection. The caller keeps ownership of the
	 * connection and must close it.
	 */
	Map<String, String> retrieveClusterList(Connection conn);
	
	
	/**
	 * Unlike createPackageList, these combo and add-on creators return nothing. All four methods
	 * report failure as PackageException.
	 */
	public void createComboPackageList(DeviceDetails deviceObj, List<String> colorList,Map<String, String> packageColorMap) throws PackageException;
	public void createAddOnPackageList(DeviceDetails deviceObj,List<String> colorList,Map<String, String> packageColorMap) throws PackageException;
	public List<ComboPackageDetails> getComboPackageList(int deviceID) throws PackageException;
	public List<AddOnPackageDetails> getAddOnPackageList(int deviceID) throws PackageException;
}
