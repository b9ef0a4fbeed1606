/*
 * Declares the network business operations: creating, updating, looking up and removing networks,
 * and attaching zones, packages, report filters, device types, CMTS details, applications,
 * topology views and device interfaces to a network. Most lookups are keyed by an int network or
 * equipment key. The list that each child retrieve call returns has the same type that the
 * matching remove call accepts, so fetched children can be handed straight back for removal.
 * Exceptions are declared only on a few lookups, mainly the id lookup and the package, zone and
 * report-filter reads.
 */
package com.cisco.insight.networktopology.bo;

import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.NetworkApplicationDetails;
import com.cisco.insight.entities.NetworkCMTSDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.NetworkDeviceInterfaceDetails;
import com.cisco.insight.entities.NetworkDeviceTypeDetails;
import com.cisco.insight.entities.NetworkPackageDetails;
import com.cisco.insight.entities.NetworkZoneDetails;
import com.cisco.insight.entities.PackageDetails;
import com.cisco.insight.entities.ReportFilterDetails;
import com.cisco.insight.entities.TopologyView;
import com.cisco.insight.entities.ZoneDetails;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ReportFilterException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.webentities.SeriesNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;

/**
 * 
 * This INetworkBO interface is having methods that are used to save the network. It also contains methods used to retrieve the list of networks. This is having various other methods also for defining zones and packages and retrieve those entities.
 * 
 */

public interface INetworkBO {

	void createNetwork(NetworkDetails network);

	/**
	 * Overloaded with removeNetwork(int): this form takes the network entity, the other only its
	 * id.
	 */
	void removeNetwork(NetworkDetails network);

	List<NetworkDetails> retrieveNetworks();

	/**
	 * Unlike the String lookup retrieveNetworkDetails, this id lookup declares
	 * NetworkNotFoundException in its contract.
	 */
	NetworkDetails retrieveNetwork(int networkId) throws NetworkNotFoundException;

	void removeNetwork(int networkId);

	void createNetworkDeviceType(NetworkDeviceTypeDetails networkDeviceType);

	void createNetworkZone(NetworkZoneDetails networkZone);

	void createNetworkPackage(NetworkPackageDetails networkPackage);

	List<NetworkDetails> retrieveRemoteDBNetworkList(int remoteDbKey);

	List<NetworkDetails> retrieveMasterDeviceNetworkList(int masterDeviceId);

	/**
	 * Overloads the no-argument retrieveNetworks with an array of ids; retrieveNetworkList below
	 * takes the same int[], so at this level the two differ only by name.
	 */
	List<NetworkDetails> retrieveNetworks(int[] networkIds);

	List<NetworkDetails> retrieveNetworkList(int[] networkIds);

	/**
	 * Looks a network up by a String instead of the int id; DataAccessException is Spring's
	 * unchecked data-access exception, so declaring it documents the failure but does not force
	 * callers to catch it.
	 */
	NetworkDetails retrieveNetworkDetails(String network) throws DataAccessException;

	/**
	 * Returns the concrete HashMap<Integer, Integer> rather than Map, as getNetworkZoneCounters
	 * does, so implementations must produce a HashMap.
	 */
	HashMap<Integer, Integer> getNetworkPackageCounters(int networkId) throws PackageException;

	HashMap<Integer, Integer> getNetworkZoneCounters(int networkId) throws ZoneException;

	void updateNetwork(NetworkDetails networkDetails);

	List<ReportFilterDetails> getReportFilter(int rptfilter) throws ReportFilterException;

	void createNetworkRptFilter(ReportFilterDetails reportFilterDetails);

	List<NetworkPackageDetails> retrieveNetworkPackages(int eqpKey);

	NetworkPackageDetails retrieveNetworkPackage(int eqpKey, int packageKey);

	List<PackageDetails> getPackageList(int[] netKey) throws PackageException;

	List<NetworkZoneDetails> retrieveNetworkZones(int eqpKey);

	/**
	 * Overload of retrieveNetworkZones(int): adding zoneKey narrows the result from a list to a
	 * single NetworkZoneDetails, the same pattern as retrieveNetworkPackage beside
	 * retrieveNetworkPackages.
	 */
	NetworkZoneDetails retrieveNetworkZones(int eqpKey, int zoneKey);

	List<ZoneDetails> getZonesList(int[] netKey) throws ZoneException;

	void createNetworkCMTSDetails(NetworkCMTSDetails networkCMTSDetails);

	List<ReportFilterDetails> retrieveNetworkReportFilters(int networkId);

	/**
	 * Accepts the List<NetworkZoneDetails> type that retrieveNetworkZones(int) returns; the
	 * package, report-filter, application and device-interface removals follow the same pairing
	 * with their retrieve methods.
	 */
	void removeNetworkZones(List<NetworkZoneDetails> networkZoneDetails);

	void removeNetworkPackages(List<NetworkPackageDetails> networkPackageDetails);

	void removeNetworkReportFilters(List<ReportFilterDetails> reportFilterDetails);

	/**
	 * The final modifier on an interface parameter has no effect on implementations or callers.
	 */
	boolean isNetworkExist(final String networkName);

	public List<ReportFilterDetails> getReportFiltersForNetwork(int networkId);

	List<NetworkApplicationDetails> getNetworkApplicationTree(int networkId);

	void addNetworkApplicationDetail(NetworkApplicationDetails applicationDetails);

	void removeNetworkApplicationDetails(List<NetworkApplicationDetails> applicationDetailList);

	/**
	 * Takes a SeriesNode from the web entities package along with the application and network ids,
	 * so this is the one application method whose input is not an entity or a key.
	 */
	void updateNetworkApplication(SeriesNode series, int applicationId, int networkId);

	NetworkApplicationDetails retrieveApplicationOnNodeType(int nodeTypeId, int networkId, String nodeName, int applicationId);

	NetworkApplicationDetails retrieveApplication(int applicationId, int networkId);

	void removeNetworkApplication(int applicationId);

	/**
	 * This Method --getMasterDeviceNetwork-- returns the network wrt master device Id
	 */

	List<NetworkDetails> getMasterDeviceNetwork(int deviceId);

	/**
	 * Takes a list of networks plus both an Integer list and a String list, unlike
	 * createNetworkPackage, which takes a single NetworkPackageDetails.
	 */
	void addSyncNetworkPackageDetails(List<NetworkDetails> networkDetailList, List<Integer> packageIds, List<String> packageList);

	void addSyncNetworkZoneDetails(List<NetworkDetails> networkDetailList, List<Integer> zoneIds, List<String> zoneList);

	List<TopologyView> retrieveNetworkTopologyViewFilter(int networkId);

	List<TopologyView> getTopologyViews(int networkId);

	/**
	 * This method -- saveOrUpdateTopologyView-- saves or updates TopologyView records in database
	 */
	void saveOrUpdateTopologyView(List<TopologyView> topologyViews);

	void removeNetworkDeviceInterface(int networkId);

	void createNetworkDeviceInterfaceDetails(NetworkDeviceInterfaceDetails deviceInterfaceDetails);

	/**
	 * Takes Integer keys but returns a map keyed by String, so callers look results up by the
	 * map's string keys, not by the integers they passed.
	 */
	Map<String, NetworkDeviceInterfaceDetails> retrieveNetworkDeviceInterfacesMap(List<Integer> ifKey);

	Map<String, DeviceInterfaceDetails> retrieveDeviceInterfacesMap(List<Integer> ifKey);

	List<NetworkDeviceInterfaceDetails> retrieveNetworkDeviceInterfaceList(int networkId);

	void removeNetworkDeviceInterfaceList(List<NetworkDeviceInterfaceDetails> deviceInterfaces);

	String retrieveDeviceTypeColor(int dvTypDesKey, int networkId);

	/**
	 * Returns void, so any colors it works out can reach the caller only through the objects
	 * passed in, such as colorKeyMap, or through other side effects.
	 */
	void getNetworkElementColorMap(NetworkDetails networkDetails, Map<String, String> colorKeyMap, String dashBoardType);
}
