/*
 * Business-layer contract for the network topology model. It covers devices and their models, CMTS
 * devices, physical links between devices, device interfaces, and the service and application
 * trees attached to devices and networks. Most lookups are scoped by an account id or a network
 * id, and a device is paired with per-network NetworkDeviceDetails rows. Failures surface in two
 * ways: checked domain exceptions on device, service tree and interface operations, and Spring's
 * unchecked DataAccessException on the CMTS and physical link methods, which callers are not
 * forced to catch.
 */
package com.cisco.insight.networktopology.bo;

import com.cisco.insight.entities.ApplicationTreeDetails;
import com.cisco.insight.entities.CMTSDevice;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.DeviceModelType;
import com.cisco.insight.entities.DeviceServiceTreeDetails;
import com.cisco.insight.entities.NetworkDeviceDetails;
import com.cisco.insight.entities.NetworkDeviceTypeDetails;
import com.cisco.insight.entities.NetworkServiceTreeDetails;
import com.cisco.insight.entities.PhysicalLink;
import com.cisco.insight.entities.ServiceTreeDetails;
import com.cisco.insight.entities.VirtualNode;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.DeviceDeleteException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.DeviceSaveException;
import com.cisco.insight.networktopology.exception.DeviceUpdateException;
import com.cisco.insight.networktopology.exception.NetworkDeviceDetailsUpdateException;
import com.cisco.insight.networktopology.exception.PhysicalLinkException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.ServiceTreeNotFoundException;

import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;

/**
 * Interface for DeviceBO Class.
 */
public interface IDeviceBO {
	public void createDevice(DeviceDetails deviceDetails)
			throws DeviceSaveException;

	/**
	 * Unlike updateDevice, declares no checked exception, so callers get no compile-time failure
	 * signal.
	 */
	public  void editDevice(DeviceDetails deviceDetails);

	/**
	 * Removal by entity signals failure with DeviceDeleteException, while the name-based overload
	 * below throws DeviceNotFoundException instead.
	 */
	public void removeDevice(DeviceDetails deviceDetails)
			throws DeviceDeleteException;

	public List<DeviceDetails> retrieveDevices(int accountId);

	/**
	 * Looks a device up by its id; the overload below resolves a device name within one account.
	 */
	public DeviceDetails retrieveDevice(int id) throws DeviceNotFoundException;

	public DeviceDetails retrieveDevice(String deviceName, int accountId)
			throws DeviceNotFoundException;

	/**
	 * Overload of the single-argument retrieveDeviceServiceMapping that adds a boolean flag.
	 */
	public DeviceServiceTreeDetails retrieveDeviceServiceMapping(int serviceTreeId,boolean deleteChildrens);

	public List<ServiceTreeDetails> findByParentId(
			int accountId, int deviceId) throws ServiceTreeException;

	public List<ServiceTreeDetails> retrieveService(int accountId)
			throws ServiceTreeNotFoundException;

	public void removeDevice(String deviceName) throws DeviceNotFoundException;

	public void updateDevice(DeviceDetails deviceDetails)
			throws DeviceUpdateException;

	public void createServiceTreeDetails(
			ServiceTreeDetails serviceTreeDetails);

	/**
	 * Three overloads look a model up by id, by model string, or for a List<Object>.
	 */
	public DeviceModelType retrieveDeviceModel(
			int deviceModelId);

	public DeviceModelType retrieveDeviceModel(String model);

	public List<VirtualNode> retrieveDeviceCMTS(
			int physicalServerId);

	public List<DeviceModelType> retrieveDeviceModel(
			List<Object> list);

	//to retrieve device details by passing deviceIdList and accountId
	public List<DeviceDetails> retrieveDeviceDetails(
			List<Object> list, int accountId);

	public List<DeviceModelType> retrieveDeviceModelList();

	public void createNetworkDeviceDetails(
			List<NetworkDeviceDetails> networkDeviceDetails);

	/**
	 * retrieveNetworkDeviceDetails has three forms: one row for a device in a network, every row
	 * of one device, and the rows for a list of device ids.
	 */
	public NetworkDeviceDetails retrieveNetworkDeviceDetails(int deviceId,
			int networkId);

	public List<NetworkDeviceDetails> retrieveNetworkDeviceDetails(
			int deviceId);

	public void removeNetworkDeviceDetails(
			List<NetworkDeviceDetails> networkDeviceDetails);

	public void removeNetworkDeviceType(
			List<NetworkDeviceTypeDetails> networkDeviceDetails);

	public List<NetworkDeviceTypeDetails> retrieveNetworkDeviceType(
			int networkId);

	/**
	 * Takes typed Integer ids, while the two-argument overload takes a List<Object> plus an
	 * account id.
	 */
	public List<DeviceDetails> retrieveDeviceDetails(List<Integer> deviceIdList) throws DataAccessException;
	/**
	 * DataAccessException is a Spring runtime exception, so declaring it here documents the
	 * failure without forcing callers to catch it.
	 */
	public void createCMTSDevice(CMTSDevice cmtsDeviceDetails)throws DataAccessException;
	public CMTSDevice getCMTSDevice(int cmtsID)throws DataAccessException;
	public List<CMTSDevice> getAllCMTSDevice(int accountID)throws DataAccessException;
	public void updateCMTS(CMTSDevice cmtsDeviceDetails)throws DataAccessException;
	/**
	 * Name-and-account lookup next to getCMTSDevice by id.
	 */
	public CMTSDevice getCMTSDevice(String cmtsName, int accountID)throws DataAccessException;
	/**
	 * A link is found either by its source and target device ids or, in the overload below, by its
	 * own id.
	 */
	public PhysicalLink getPhysicalLink(int sourceDeviceID, int targetDeviceID)throws DataAccessException;
	public void createPhysicalLink(PhysicalLink physicalLinkDetails)throws DataAccessException;
	public List<PhysicalLink> getAllPhysicalLink(int accountID)throws DataAccessException;
	public PhysicalLink getPhysicalLink(int physicalLinkID)throws DataAccessException;
	public void updatePhysicalLink(PhysicalLink physicalLinkDetails)throws DataAccessException;
	public DeviceServiceTreeDetails retrieveDeviceServiceMapping(int
			serviceTreeId);
	
	//to retrieve device details using Network Device Details
	public List<NetworkDeviceDetails> retrieveNetworkDeviceDetails(List<Integer> deviceIdList);	
	/**
	 * Removing a CMTS or a physical link reports failure through a checked domain exception,
	 * unlike the create, get and update methods for these entities.
	 */
	public void removeCMTS(CMTSDevice cmtsDeviceDetails)throws CMTSException;
		
	public void removePhysicalLink(PhysicalLink physicalLinkDetails)throws PhysicalLinkException;
	
	public List<DeviceDetails> retrieveSettingDevices(
			int accountId);

	public void updateNetworkDeviceDetails(
			NetworkDeviceDetails networkDeviceDetails) throws NetworkDeviceDetailsUpdateException;	
	
	public void createNetworkServiceTreeDetails(
			NetworkServiceTreeDetails networkServiceTreeDetails);
	
	public List<NetworkServiceTreeDetails> retrieveNetworkServiceDetails(
			int networkId) throws ServiceTreeNotFoundException;
	
	public List<NetworkServiceTreeDetails> findByParentIdNetworkService(
			int networkId, int networkTreeId) throws ServiceTreeException;
	
	public void removeNetworkServiceTreeMapping(int networkId,boolean networkTreeId);

	public List<DeviceDetails> getAllNetworkDevices(int networkId) 
			throws DeviceNotFoundException;
	
		public List<ApplicationTreeDetails> retrieveApplicationTree(int deviceId);
		
		public NetworkServiceTreeDetails retrieveNetworkServiceDetails(int networkId, int serviceId) throws ServiceTreeNotFoundException;
		
		public void removeNetworkServiceTreeDetail(int networkId, ServiceTreeDetails service);
		
		public List<DeviceInterfaceDetails> retrieveDeviceInterfaces(int deviceId);
		
		public List<DeviceInterfaceDetails> retrieveRemoteDBDeviceInterfaces(int deviceId);
		
		/**
		 * Takes rows as String arrays together with the devices they apply to;
		 * updateDeviceSamplingInterval below has the same shape.
		 */
		public void updateDeviceAggregationInterval(List<String[]> deviceInterfaceDetailsList, List<DeviceDetails> asrDeviceDetailsList);

		public DeviceInterfaceDetails retrieveDeviceInterfaceOnID(int deviceInterfaceID);
		
		/**
		 * Returns the entries for the ids in deviceInterfaceIDArray as a map keyed by Integer.
		 */
		public Map<Integer, DeviceInterfaceDetails> getDeviceInterfacesMap(int[] deviceInterfaceIDArray);

		public DeviceInterfaceDetails retrieveDeviceInterfaceDetails(int accountID, int deviceId, int interfaceId);

		public void removeNetworkDeviceInterfaceIDList(List<Integer> networkDeviceInterfaceIDList);

		public String retrieveDeviceTypeColor(String color);
		
		public void updateDeviceSamplingInterval(List<String[]> rateStrings, List<DeviceDetails> asrDeviceDetailsList);
		
}
