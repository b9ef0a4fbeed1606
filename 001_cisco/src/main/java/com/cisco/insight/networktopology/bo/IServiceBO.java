/*
 * Declares the service operations: storing device INI values, building service trees and mapping
 * them to devices and networks, creating packages, zones and device types, reading counters, and
 * handling device interfaces and VRF details. Its List<String[]> inputs share the row shape
 * returned by IRemoteDBCallsBO, so rows read from a remote database can be handed here. Counter
 * reads take a caller-supplied Connection, and getDBSession hands out a Hibernate Session
 * directly.
 */
package com.cisco.insight.networktopology.bo;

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
 * This IServiceBO interface is having methods that are used to crud operations with the
 * service tree details. This is having methods to create, remove and edit the service trees.
 * 
 */
public interface IServiceBO {

	/**
	 * iniData has the List<String[]> shape that IRemoteDBCallsBO.getDeviceINIValues returns and
	 * shares its dvKey and netKey parameters; the int result and the declared SQLException are for
	 * the caller to check.
	 */
	int updateDeviceINIValues(final List<String[]> iniData, final int dvKey, final int netKey, final String dateColumn) throws DataAccessException, SQLException;

	boolean removeDeviceINIValues(String configField, int netKey, String dbType) throws DataAccessException;

	boolean deleteServiceTree(DeviceServiceTreeDetails deviceServiceTree) throws DataAccessException;

	void createServices(ServiceTreeDetails servicetreedetail) throws DataAccessException;

	List<Object[]> getLocalDefaultServiceTree(String dbType, int netKey) throws DataAccessException, ServiceTreeException;

	void createDeviceServiceMapping(final DeviceServiceTreeDetails deviceServiceTree) throws DataAccessException;

	/**
	 * Overloaded with retrieveDeviceServiceMapping(int): this form adds the isReport flag and also
	 * declares ServiceTreeException.
	 */
	DeviceServiceTreeDetails retrieveDeviceServiceMapping(final int dvKey, final boolean isReport) throws DataAccessException, ServiceTreeException;

	List<PackageDetails> getPackageList(int netKey) throws PackageException;

	/**
	 * Takes a packageColorMap alongside the names, which createZoneList does not, and returns a
	 * List<Integer> rather than the created entities.
	 */
	List<Integer> createPackageList(DeviceDetails device, List<String> packageList, Map<String, String> packageColorMap) throws PackageException;

	List<ZoneDetails> getZoneList(int netKey) throws DataAccessException;

	List<Integer> createZoneList(DeviceDetails device, List<String> zoneList) throws ZoneException;

	void createDeviceType(DeviceModelType deviceModelType) throws DataAccessException;

	List<DeviceModelType> getDeviceType() throws DataAccessException;

	/**
	 * Overloads getDeviceType(): the no-argument form returns the whole list, this one a single
	 * DeviceModelType for a type string.
	 */
	DeviceModelType getDeviceType(String deviceType) throws DataAccessException;

	String getServiceColor(List<String> DBColor, int netKey);

	void removeDeviceServiceTreeMapping(final DeviceServiceTreeDetails deviceService);

	DeviceServiceTreeDetails retrieveDeviceServiceMapping(int dvKey) throws DataAccessException;

	void removeServiceTreeDetails(int eqpKey);

	ServiceTreeDetails getServiceTreeDetails(int serviceResource) throws DataAccessException;

	/**
	 * Takes the Connection from the caller, as getCounterValueCustom and getCounterMap do, so the
	 * caller must already hold an open connection.
	 */
	int getCounterValue(final int serviceID, final int counterType, Connection connection);

	/**
	 * Exposes a Hibernate Session directly, so a caller using it works outside the typed methods
	 * of this interface.
	 */
	Session getDBSession();

	/**
	 * Overloads removeServiceTreeDetails(int) with a two-key form; both return void, so a missing
	 * record cannot be signalled through a return value.
	 */
	void removeServiceTreeDetails(int serviceKey, int networkKey);

	/**
	 * Returns the concrete ArrayList<Integer> rather than List.
	 */
	ArrayList<Integer> getMasterDevices(int dvKey);

	void createNetworkDeviceServiceMapping(NetworkDeviceServiceTreeMapping networkDeviceServiceTreeMapping);

	NetworkDeviceServiceTreeMapping retrieveNetworkDeviceServiceMapping(int dvKey, boolean deviceType) throws ServiceTreeException;

	void removeNetworkServiceTreeDetails(int dvKey);

	int getCounterValueCustom(int serviceID, int counterType, Connection connection);

	NetworkServiceTreeDetails retrieveNetworkServiceTreeDetails(int networkKey, String serviceTree) throws ServiceTreeException;

	/******** Report Wizard  added code Starts Here *********/
	
	List<DeviceFamilyDetail> getDeviceFamilyDetails();
	
	DeviceInterfaceDetails getDeviceInterface(int ifDisplayNameKey);
	
	List<DeviceInterfaceDetails> getDeviceInterfaces(int ifDevicekey);
	
	void deleteNetworkInterfaces(int netKey);

	/**
	 * Overloads getDeviceInterfaces(int) with an equipment key and a configRefreshed flag;
	 * getNetworkDeviceInterfaces takes the same flag.
	 */
	List<DeviceInterfaceDetails> getDeviceInterfaces(int ifDeviceKey, int eqpKey, boolean configRefreshed);
	
	Map<String, DeviceInterfaceDetails> getDeviceInterfacesMap(final int[] ifDeviceKey);
	
	/**
	 * vrfFormattedValueList has the String[] row shape that IRemoteDBCallsBO.getVRFIds returns;
	 * the int return is the only result the caller gets back.
	 */
	int createDeleteVRFDetails(List<String[]> vrfFormattedValueList, List<DeviceDetails> deviceList, int netKey);
	
	List<NetworkDeviceInterfaceDetails> getNetworkDeviceInterfaces(int netKey,int nkifDeviceKey, boolean configRefreshed);
	
	void deleteInterfaces(List<DeviceInterfaceDetails> deleteDeviceInterfaceList);
	
	/**
	 * Groups VRFDetails lists under String keys and takes an int[] of network keys, so several
	 * networks can be covered in one call.
	 */
	Map<String, List<VRFDetails>> getReportWizardVRFDetails(final List<String> vrfIds, final int[] netKey);

	/******** Report Wizard  added code Ends Here *********/
	
	
	Map<Integer, Integer> getCounterMap(int deviceServiceTreeId, int counterType, Connection connection);

}
