/*
 * Declares data access for service trees, packages, zones, device types, counters, device
 * interfaces and VRF details. The counter lookups run over a java.sql.Connection passed in by the
 * caller, while getDBSession hands out a Hibernate Session, so both JDBC and Hibernate work go
 * through this DAO. Failures are declared as SQLException, Spring's DataAccessException, or the
 * checked ServiceTreeException, PackageException and ZoneException.
 */
package com.cisco.insight.networktopology.dao;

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

public interface IServiceDAO {

    /**
     * Returns an int and fails with SQLException. The rows arrive as List<String[]> together with
     * a device id, a packageLimit and a filePath.
     */
    int updateTempINIValues(List<String[]> serviceTreeList, int deviceId, int packageLimit, String filePath) throws SQLException;

    /**
     * Takes the deviceId and filePath that updateTempINIValues also takes, plus a table name, and
     * reports its outcome as a boolean.
     */
    boolean removeTempINIValues(String tableName, int deviceId, String filePath) throws SQLException;

    List<Object[]> getTempDefaultServiceTree(String tableName, int configVersionID) throws ServiceTreeException;

    List<PackageDetails> getPackageList(int networkId) throws DataAccessException;

    /**
     * Returns a list of Integer values built from the device, its string tokens and a
     * String-to-String command map. Failure comes as the checked PackageException.
     */
    List<Integer> createPackageList(DeviceDetails deviceDetails, List<String> tokens, Map<String, String> commands) throws PackageException;

    List<ZoneDetails> getZoneList(int networkId) throws DataAccessException;

    /**
     * Mirrors createPackageList without the command map and fails with ZoneException instead.
     */
    List<Integer> createZoneList(DeviceDetails deviceDetails, List<String> tokens) throws ZoneException;

    boolean removeServiceTree(DeviceServiceTreeDetails deviceServiceTree) throws DataAccessException;

    void saveDeviceService(DeviceServiceTreeDetails deviceServiceTree) throws DataAccessException;

    void saveServiceTree(ServiceTreeDetails serviceTree) throws DataAccessException;

    /**
     * Only this two-argument overload declares DataAccessException; the one-argument
     * getDeviceServiceMapping below takes the device id alone.
     */
    DeviceServiceTreeDetails getDeviceServiceMapping(int deviceId, boolean defaultService) throws DataAccessException;


    public void createDeviceType(DeviceModelType deviceType) throws DataAccessException;

    List<DeviceModelType> getDeviceType() throws DataAccessException;

    DeviceModelType getDeviceType(String modelName);

    String getServiceColor(List<String> colorServiceNameList, int networkDeviceId) throws SQLException;

    boolean removePackages(int packageLimit) throws DataAccessException;

    boolean removeZones(int zoneLimit) throws DataAccessException;

    void deleteDeviceServiceTreeMapping(DeviceServiceTreeDetails deviceServT);

    DeviceServiceTreeDetails getDeviceServiceMapping(int deviceId);

    /**
     * A separate method from deleteCustomServiceTree(int, int): it has a different name and takes
     * a single placeType.
     */
    void deletCustomServiceTree(int placeType);

    ServiceTreeDetails getServiceTreeDetails(int id);

	/**
	 * Uses the caller's Connection and declares no checked exception, so any failure reaches the
	 * caller only as a runtime exception.
	 */
	int getCounterValue(int serviceID, int counterType, Connection conn);

	Session getDBSession();

	void deleteCustomServiceTree(int networkId, int deviceId) throws DataAccessException;

	ArrayList<Integer> getMasterDevices(int networkId);

	void saveNetworkDeviceServiceTreeMapping(NetworkDeviceServiceTreeMapping networkDeviceServiceTreeMapping) throws DataAccessException;

	NetworkDeviceServiceTreeMapping getNetworkDeviceServiceMapping(int deviceId, boolean defaultService) throws DataAccessException;

	void deleteNetworkCustomServiceTree(int networkId) throws DataAccessException;

	int getCounterValueCustomNetwork(int serviceID, int counterType, Connection conn);

	NetworkServiceTreeDetails getNetworkServiceTreeDetails(int serviceTreeID, String select) throws DataAccessException;

	List<DeviceFamilyDetail> getDeviceFamilyDetails() throws DataAccessException;

	DeviceInterfaceDetails getDeviceInterface(int interfaceId) throws DataAccessException;

	List<DeviceInterfaceDetails> getDeviceInterfaces(int deviceId);

	void deleteNetworkInterfaces(int deviceId);

	/**
	 * Third getDeviceInterfaces overload, adding an int flag and a boolean to the device id.
	 */
	List<DeviceInterfaceDetails> getDeviceInterfaces(int deviceId, int tempInterfaceFlag, boolean isSaveInterfacesProcessed);

	Map<String, DeviceInterfaceDetails> getDeviceInterfacesMap(int[] applicationType);

	/**
	 * Returns an int and takes raw rows, the device list and the user's network id.
	 */
	int createDeleteVRFDetails(List<String[]> result, List<DeviceDetails> deviceDetailsList, int userNetworkId);

	Map<String, VRFDetails> getVRFDetailsMap(int[] modelTypeIDArray);

	List<NetworkDeviceInterfaceDetails> getNetworkDeviceInterfaces(int deviceId, int userNetworkId,
			boolean isVirtualInterfacesProcessed);

	void deleteInterfaces(List<DeviceInterfaceDetails> tempInterfacesList);

	/**
	 * Groups VRFDetails into lists under String keys, for the given select list and device ids.
	 */
	Map<String, List<VRFDetails>> getReportWizardVRFDetails(List<String> select, int[] deviceIdList);

	/**
	 * Returns counters as an Integer-to-Integer map over the caller's Connection, where
	 * getCounterValue returns a single int.
	 */
	Map<Integer, Integer> getCounterMap(int deviceServiceTreeId, int counterType, Connection conn);
}
