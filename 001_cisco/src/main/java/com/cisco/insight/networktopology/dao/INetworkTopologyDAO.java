/*
 * Declares the main persistence contract for networks, devices, topology groups, service and
 * application trees, packages, zones, report filters, CMTS devices, physical links and interface
 * topologies. Most calls take or return entity objects keyed by int ids such as networkId and
 * deviceId. Many lookups are overloaded by argument type: id versus name, or one id versus a list.
 * Network-scoped records come in get and delete methods over lists of the same entity type, so a
 * list read for a network can be handed straight back for deletion.
 */
package com.cisco.insight.networktopology.dao;

import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.entities.ApplicationTreeDetails;
import com.cisco.insight.entities.CMTSDevice;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.DeviceModelType;
import com.cisco.insight.entities.DeviceServiceTreeDetails;
import com.cisco.insight.entities.InterfaceTopologyDeviceDetails;
import com.cisco.insight.entities.InterfaceTopologyGroupDetails;
import com.cisco.insight.entities.NetworkApplicationDetails;
import com.cisco.insight.entities.NetworkCMTSDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.NetworkDeviceDetails;
import com.cisco.insight.entities.NetworkDeviceInterfaceDetails;
import com.cisco.insight.entities.NetworkDeviceTypeDetails;
import com.cisco.insight.entities.NetworkPackageDetails;
import com.cisco.insight.entities.NetworkServiceTreeDetails;
import com.cisco.insight.entities.NetworkZoneDetails;
import com.cisco.insight.entities.PackageDetails;
import com.cisco.insight.entities.PhysicalLink;
import com.cisco.insight.entities.ReportFilterDetails;
import com.cisco.insight.entities.ServiceTreeDetails;
import com.cisco.insight.entities.TopologyDeviceDetails;
import com.cisco.insight.entities.TopologyGroupDetails;
import com.cisco.insight.entities.TopologyView;
import com.cisco.insight.entities.VirtualNode;
import com.cisco.insight.entities.ZoneDetails;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.webentities.SeriesNode;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;

public interface INetworkTopologyDAO {

    /**
     * DataAccessException is a Spring runtime exception, so declaring it here does not force
     * callers to catch it; the same holds wherever this interface declares it.
     */
    public void saveTopology(TopologyGroupDetails group) throws DataAccessException;

    public void updateTopology(TopologyGroupDetails group) throws DataAccessException;

    public void saveNetwork(NetworkDetails networkDetails) throws DataAccessException;

    public void updateNetwork(NetworkDetails networkDetails) throws DataAccessException;

    public void deleteNetwork(NetworkDetails networkDetails) throws DataAccessException;

    public void saveDevice(DeviceDetails deviceDetails) throws DataAccessException;

    public void updateDevice(DeviceDetails deviceDetails) throws DataAccessException;

    public void deleteDevice(DeviceDetails deviceDetails) throws DataAccessException;

    /**
     * Also declares the checked NetworkNotFoundException, which callers must catch or rethrow. The
     * String-name overload of getNetworkDetails declares only DataAccessException.
     */
    public NetworkDetails getNetworkDetails(int networkId) throws DataAccessException, NetworkNotFoundException;

    public List<NetworkDetails> getAllNetworkDetails() throws DataAccessException;

    /**
     * Has the same int[] parameter and List<NetworkDetails> result as getNetworkList, but only
     * this one declares DataAccessException.
     */
    @SuppressWarnings("unchecked")
    public List<NetworkDetails> getAllNetworkDetails(int[] networkIdList) throws DataAccessException;

    public TopologyGroupDetails getTopologyGroupDetails(int groupId) throws DataAccessException;

    public DeviceDetails getDeviceDetails(int deviceId) throws DataAccessException;

    /**
     * Looks a device up by the pair of name and networkId rather than by device id alone.
     */
    public DeviceDetails getDeviceDetails(String deviceName, int networkId) throws DataAccessException;

    public List<DeviceDetails> getAllDeviceDetails(int networkId) throws DataAccessException;

    /**
     * Takes the same networkId argument as getAllDeviceDetails, but also declares the checked
     * SQLException.
     */
    public List<DeviceDetails> getAllNetworkDevices(int networkId) throws DataAccessException, SQLException;

    public DeviceServiceTreeDetails getDeviceServiceMapping(int deviceId);

    public List<ServiceTreeDetails> findByParentId(int parentId, int deviceId);

    public List<ServiceTreeDetails> getService(int networkId);

    /**
     * Adds a defaultService flag to the one-argument overload above.
     * deleteNetworkDeviceServiceTreeMapping takes the same pair of arguments.
     */
    public DeviceServiceTreeDetails getDeviceServiceMapping(int deviceId, boolean defaultService);

    public List<TopologyGroupDetails> findByGroupParentId(int parentId);

    public List<TopologyGroupDetails> getAllTopologyGroupDetails();

    /**
     * Overloads of deleteDevice and deleteNetwork that take a name or an int id instead of the
     * entity object.
     */
    public void deleteDevice(String deviceName) throws DataAccessException;

    public void deleteNetwork(int networkId) throws DataAccessException;

    public void saveServiceTreeDetails(ServiceTreeDetails serviceTree);

    /**
     * getDeviceType is overloaded four times here: by type name, by int id, by a List<Object> of
     * ids, and with no arguments under the name getAllDeviceType.
     */
    public DeviceModelType getDeviceType(String typeName);

    public DeviceModelType getDeviceType(int modelTypeId);

    public void saveNetworkDeviceType(NetworkDeviceTypeDetails networkDeviceTypeDetails);

    public void saveTopologyDevice(TopologyDeviceDetails topologyDeviceDetails);

    public void saveNetworkZone(NetworkZoneDetails networkZone);

    public void saveNetworkPackage(NetworkPackageDetails networkPackage);

    @SuppressWarnings("unchecked")
    public List<NetworkDetails> getNetworkList(int[] networkIdList);

    public List<TopologyDeviceDetails> findByGroupID(int groupID);

    public List<ReportFilterDetails> getReportFilter(int networkId) throws DataAccessException;

    public void saveNetworkFilter(ReportFilterDetails reportFilterDetails) throws DataAccessException;

    @SuppressWarnings("unchecked")
    public List<PackageDetails> getPackageList(int[] networkIdList) throws DataAccessException;

    public List<NetworkPackageDetails> getNetworkPackages(int networkId);

    public NetworkPackageDetails getNetworkPackages(int networkId, int packageId);

    public List<NetworkZoneDetails> getNetworkZones(int networkId);

    @SuppressWarnings("unchecked")
    public NetworkZoneDetails getNetworkZones(int networkId, int zoneId);

    @SuppressWarnings("unchecked")
    public List<ZoneDetails> getZonesList(int[] networkId) throws DataAccessException;

    public List<VirtualNode> getDeviceCMTS(int networkId);

    public void saveNetworkCMTS(NetworkCMTSDetails networkCMTSDetails);

    public List<DeviceModelType> getDeviceType(List<Object> modelTypeIdList);

    /**
     * The group node ids are passed as List<Object>, and the lookup is limited to one networkId.
     */
    public List<DeviceDetails> getDeviceDetails(List<Object> groupNodeIdList, int networkId);

    public void deleteTopology(List<Integer> groupIdList);

    public List<DeviceModelType> getAllDeviceType() throws DataAccessException;

    public void saveNetworkDeviceDetails(List<NetworkDeviceDetails> list);

    public NetworkDeviceDetails getNetworkDeviceDetails(int networkId, int deviceId);

    public List<NetworkDeviceDetails> getNetworkDeviceDetails(int networkId);

    public void deleteNetworkDeviceDetails(List<NetworkDeviceDetails> result);

    public List<NetworkDeviceTypeDetails> getNetworkDeviceTypes(int networkId);

    public void deleteNetworkDeviceTypes(List<NetworkDeviceTypeDetails> deviceTypeDetails);

    public List<ReportFilterDetails> getNetworkReportFilters(int networkId);

    void deleteNetworkPackageDetails(List<NetworkPackageDetails> result);

    void deleteNetworkReportFilters(List<ReportFilterDetails> result);

    void deleteNetworkZoneDetails(List<NetworkZoneDetails> result);

    /**
     * Can coexist with the two-argument List overload of getDeviceDetails only because the two
     * differ in arity. Both erase to List, so another one-argument List overload would not
     * compile.
     */
    public List<DeviceDetails> getDeviceDetails(List<Integer> modelTypeIdList) throws DataAccessException;

    public void createCMTSDevice(CMTSDevice cmtsDevice) throws DataAccessException;

    public CMTSDevice getCMTSDevice(int id) throws DataAccessException;

    public List<CMTSDevice> getALLCMTSDevice(int networkId) throws DataAccessException;

    public void updateCMTS(CMTSDevice cmtsDevice) throws DataAccessException;

    public CMTSDevice getCMTSDevice(String deviceName, int networkId) throws DataAccessException;

    public void createPhysicalLink(PhysicalLink physicalLink) throws DataAccessException;

    public List<PhysicalLink> getAllPhysicalLink(int networkId) throws DataAccessException;

    /**
     * Both arguments are ints, so swapping sourceId and targetId compiles but asks for a different
     * link. The one-argument overload below looks a link up by its own id.
     */
    public PhysicalLink getPhysicalLink(int sourceId, int targetId) throws DataAccessException;

    public PhysicalLink getPhysicalLink(int linkId);

    public void updatePhysicalLink(PhysicalLink physicalLink);


    /**
     * Takes the network id as a String, unlike the int ids used elsewhere in this interface.
     */
    boolean isNetworkExist(String networkId);

    public List<NetworkDetails> getRemoteDBNetworkList(int masterDeviceId);

    public List<NetworkDeviceDetails> getNetworkDeviceDetails(List<Integer> networkIdList);

    public List<NetworkDetails> getMasterDeviceNetworkList(int masterDeviceId);

    public void saveNetworkPackageDetails(List<NetworkPackageDetails> list);

    public void saveNetworkZoneDetails(List<NetworkZoneDetails> list);

    /**
     * Takes the networks in deleteNetworkDetails, a list of network ids and a list of unique
     * service names together. The zone variant below has the same shape with zone names.
     */
    public void saveSyncNetworkPackageDetails(List<NetworkDetails> deleteNetworkDetails, List<Integer> networkIdList,
            List<String> uniqueServiceNameList);

    public void saveSyncNetworkZoneDetails(List<NetworkDetails> deleteNetworkDetails, List<Integer> networkIdList,
            List<String> uniqueZoneNameList);

    public void removeCMTS(CMTSDevice cmtsDevice) throws DataAccessException;

    public void removePhysicalLink(PhysicalLink pLink) throws DataAccessException;

    public NetworkDetails getNetworkDetails(String networkName) throws DataAccessException;

    /**
     * Returns a concrete HashMap<Integer, Integer> and reports failure through the checked
     * PackageException. getNetworkZoneCounters does the same with ZoneException.
     */
    public HashMap<Integer, Integer> getNetworkPackageCounters(int networkId) throws PackageException;

    public HashMap<Integer, Integer> getNetworkZoneCounters(int networkId) throws ZoneException;


    List<DeviceDetails> getSettingDevices(int networkId);

    void updateNetworkDeviceDetails(NetworkDeviceDetails nDetails);

    void saveNetworkServiceTreeDetails(NetworkServiceTreeDetails networkServiceTreeDetails);

    List<NetworkServiceTreeDetails> getNetworkService(int networkId);

    List<NetworkServiceTreeDetails> findByParentIdNetworkService(int id, int networkNodeID);

    void deleteNetworkDeviceServiceTreeMapping(int deviceId, boolean defaultService) throws DataAccessException;

    List<ReportFilterDetails> getReportFiltersForNetwork(int networkId);

    List<ApplicationTreeDetails> retrieveApplicationTree(int networkId);

    List<NetworkApplicationDetails> retrieveNetworkApplicationTree(int networkId);

    void saveNetworkApplicationTree(NetworkApplicationDetails networkApplicationDetails);

    void deleteNetworkApplicationDetails(List<NetworkApplicationDetails> nADetailsList);

    /**
     * SeriesNode is the only web-layer type this interface uses; applicationCount is passed
     * alongside the node and network id.
     */
    void updateNetworkApplicationTree(SeriesNode chartNode, int networkId, int applicationCount);

    /**
     * Selects by four values at once: device id, application id, group name and application node
     * id.
     */
    NetworkApplicationDetails getApplicationOnNodeType(int deviceID, int applicationId, String groupName,
            int applicationNodeId) throws DataAccessException;

    NetworkApplicationDetails getNetworkApplication(int deviceId, int applicationNodeId) throws DataAccessException;

    void deleteNetworkApplication(int applicationNodeId);

    List<NetworkDetails> getMasterDeviceNetwork(int deviceId);

    NetworkServiceTreeDetails getNetworkService(int networkNodeId, int serviceTreeId);

    void deleteNetworkDeviceServiceTree(int deviceId, ServiceTreeDetails serviceTreeDetails) throws DataAccessException;

    List<DeviceInterfaceDetails> getDeviceInterfaces(int deviceId) throws DataAccessException;

    public List<TopologyView> getTopologyViews(int networkId);

    public void saveInterfaceTopologyDetails(InterfaceTopologyGroupDetails interfaceGroupDetails);

    public void saveInterfaceDeviceTopology(InterfaceTopologyDeviceDetails interfaceTopologyDeviceDetails);

    public void saveOrUpdateTopologyView(List<TopologyView> topologyList);

    public InterfaceTopologyGroupDetails getInterfaceTopologyGroupDetails(int topologyId);

    public List<InterfaceTopologyGroupDetails> findByInterfaceGroupParentId(int parentId);

    List<InterfaceTopologyDeviceDetails> findByInterfaceGroupID(int groupID);

    /**
     * Takes raw rows plus the device list, the same shape as updateDeviceSamplingInterval.
     */
    public void updateDeviceAggregationInterval(List<String[]> result, List<DeviceDetails> deviceDetailsList);

    public DeviceInterfaceDetails getDeviceInterfaceOnID(int networkDeviceInterfaceID) throws DataAccessException;

	public void saveNetworkDeviceInterfaceDetails(NetworkDeviceInterfaceDetails networkDeviceInterfaceDetails);

	/**
	 * Builds a String-keyed map from a list of interface ids. getDeviceInterfacesMap instead keys
	 * by Integer and takes an int[] of device ids.
	 */
	public Map<String, NetworkDeviceInterfaceDetails> retrieveNetworkDeviceInterfacesMap(List<Integer> interfaceIdList);

	public Map<Integer, DeviceInterfaceDetails> getDeviceInterfacesMap(int[] deviceIdList) throws DataAccessException;

	public void deleteInterfaceTopology(List interfaceTopologyList);

	public DeviceInterfaceDetails getDeviceInterfaceDetails(int deviceId, int networkId, int interfaceId) throws DataAccessException;

	public Map<String, DeviceInterfaceDetails> retrieveDeviceInterfacesMap(List<Integer> interfaceIdList);

	public List<NetworkDeviceInterfaceDetails> retrieveNetworkDeviceInterfaceList(int USER_CURRENT_NETWORK_ID);

	public void deleteNetworkDeviceInterfaceList(List<NetworkDeviceInterfaceDetails> deviceInterfaceList);

	/**
	 * Deletes by entity objects, whereas deleteInterfaceDeviceTopology below takes a list of
	 * Integer ids.
	 */
	public void deleteInterfaceTopologyList(List<InterfaceTopologyGroupDetails> interfaceTopologyGroupList);

	public void deleteInterfaceDeviceTopology(List<Integer> interfaceTopologyIdList);

	public void deleteNetworkDeviceInterfaceIDList(List<Integer> networkDeviceInterfaceIDList);

	public List<TopologyView> getNetworkTopologyView(int USER_CURRENT_NETWORK_ID);

	public void deleteNetworkDeviceInterface(int deviceId);

	public String getDeviceTypeColor(String deviceTypeName);

	public String getNetworkDeviceTypeColor(int networkId, int networkDeviceTypeId);

	public void updateInterfaceTopologyGroupDetails(InterfaceTopologyGroupDetails interfaceTopologyGroupDetails);

	public void updateDeviceSamplingInterval(List<String[]> result, List<DeviceDetails> deviceDetailsList);

	/**
	 * Returns nothing, so any colors it produces can only reach the caller through the colorMap
	 * argument, keyed and valued by String.
	 */
	public void getColorMap(String queryType, Map<String, String> colorMap);

}
