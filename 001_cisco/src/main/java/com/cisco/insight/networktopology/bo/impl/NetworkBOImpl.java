/*
 * Provides the network-topology business layer by passing each call to the INetworkTopologyDAO
 * held in its one field, which is the only state the class keeps. Most methods return the DAO
 * result unchanged. A few add handling of their own: retrieveNetwork reports any lookup failure as
 * NetworkNotFoundException, and the report-filter, package and zone list lookups turn Spring's
 * DataAccessException into their own checked exceptions. getNetworkElementColorMap chooses a
 * colour query from a series type and lets the DAO fill a map that the caller supplies. The DAO
 * must be set through the setter before any other method is called.
 */
package com.cisco.insight.networktopology.bo.impl;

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
import com.cisco.insight.networktopology.bo.INetworkBO;
import com.cisco.insight.networktopology.dao.INetworkTopologyDAO;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ReportFilterException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.webentities.SeriesNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;

/**
 * This is the implementation class for INetworkBO interface
 * 
 */

public class NetworkBOImpl implements INetworkBO {

	/**
	 * Every business method dereferences this field without a null check, so calling any of them
	 * before setNetworkTopologyDAO raises a NullPointerException.
	 */
	INetworkTopologyDAO networkTopologyDAO;

	public INetworkTopologyDAO getNetworkTopologyDAO() {
		return networkTopologyDAO;
	}

	/**
	 * The injection point for the DAO. The getter and setter are the only code that touches the
	 * field other than the delegating methods.
	 */
	public void setNetworkTopologyDAO(INetworkTopologyDAO networkTopologyDAO) {
		this.networkTopologyDAO = networkTopologyDAO;
	}

	/**
	 * Saves the network as given. Name uniqueness is not checked here; isNetworkExist is a
	 * separate call the caller can make first.
	 */
	@Override
	public void createNetwork(NetworkDetails networkDetails) {
		this.networkTopologyDAO.saveNetwork(networkDetails);
	}

	/**
	 * Deletes using the entity. The overload further down deletes by numeric id through a
	 * different DAO method.
	 */
	@Override
	public void removeNetwork(NetworkDetails networkDetails) {
		this.networkTopologyDAO.deleteNetwork(networkDetails);
	}

	@Override
	public List<NetworkDetails> retrieveNetworks() {
		return networkTopologyDAO.getAllNetworkDetails();
	}

	/**
	 * Limits the result to the given network ids. What happens with an empty or null array depends
	 * on getAllNetworkDetails.
	 */
	@Override
	public List<NetworkDetails> retrieveNetworks(int[] networkIDArr) {
		return networkTopologyDAO.getAllNetworkDetails(networkIDArr);
	}

	/**
	 * Unlike most methods here, this one never returns null. A missing network and any failure in
	 * the DAO both reach the caller as NetworkNotFoundException.
	 */
	@Override
	public NetworkDetails retrieveNetwork(int networkID) throws NetworkNotFoundException {
		NetworkDetails networkDetails = null;
		try {
			networkDetails = this.networkTopologyDAO.getNetworkDetails(networkID);
			// A null DAO result means no row matched, and it is turned into an exception rather
			// than passed on.
			if (networkDetails == null) {
				throw new NetworkNotFoundException();
			}
			return networkDetails;
		} catch (Exception exception) {
			// This catch also catches the not-found exception thrown inside the try block. That
			// exception is wrapped again, so the caller still sees a NetworkNotFoundException,
			// with the first one as its cause.
			throw new NetworkNotFoundException(exception);
		}
	}

	@Override
	public void removeNetwork(int networkID) {
		this.networkTopologyDAO.deleteNetwork(networkID);
	}

	@Override
	public void createNetworkDeviceType(NetworkDeviceTypeDetails networkDeviceTypeDetails) {
		this.networkTopologyDAO.saveNetworkDeviceType(networkDeviceTypeDetails);
	}

	@Override
	public void createNetworkZone(NetworkZoneDetails networkZoneDetails) {
		this.networkTopologyDAO.saveNetworkZone(networkZoneDetails);
	}

	@Override
	public void createNetworkPackage(NetworkPackageDetails networkPackageDetails) {
		this.networkTopologyDAO.saveNetworkPackage(networkPackageDetails);
	}

	/**
	 * Takes an id array like retrieveNetworks(int[]), but goes through a different DAO query,
	 * getNetworkList.
	 */
	@Override
	public List<NetworkDetails> retrieveNetworkList(int[] networkIDList) {
		return this.networkTopologyDAO.getNetworkList(networkIDList);
	}

	@Override
	public List<ReportFilterDetails> getReportFilter(int networkID) throws ReportFilterException {
		List<ReportFilterDetails> list = null;
		try {
			list = this.networkTopologyDAO.getReportFilter(networkID);
			return list;
		} catch (DataAccessException e) {
			throw new ReportFilterException(e);
		}
	}

	@Override
	public void createNetworkRptFilter(ReportFilterDetails reportFilterDetails) {
		this.networkTopologyDAO.saveNetworkFilter(reportFilterDetails);
	}

	@Override
	public List<PackageDetails> getPackageList(int[] idArr) throws PackageException {
		List<PackageDetails> list = null;
		try {
			list = this.networkTopologyDAO.getPackageList(idArr);
			return list;
		} catch (DataAccessException e) {
			throw new PackageException(e);
		}
	}

	@Override
	public List<NetworkPackageDetails> retrieveNetworkPackages(int networkID) {
		return this.networkTopologyDAO.getNetworkPackages(networkID);
	}

	@Override
	public NetworkPackageDetails retrieveNetworkPackage(int networkID, int packageID) {
		return networkTopologyDAO.getNetworkPackages(networkID, packageID);
	}

	@Override
	public List<NetworkZoneDetails> retrieveNetworkZones(int networkID) {
		return this.networkTopologyDAO.getNetworkZones(networkID);
	}

	@Override
	public NetworkZoneDetails retrieveNetworkZones(int networkID, int zoneID) {
		return networkTopologyDAO.getNetworkZones(networkID, zoneID);
	}

	@Override
	public List<ZoneDetails> getZonesList(int[] idArr) throws ZoneException {
		List<ZoneDetails> list = null;
		try {
			list = this.networkTopologyDAO.getZonesList(idArr);
			return list;
		} catch (DataAccessException e) {
			throw new ZoneException(e);
		}
	}

	@Override
	public void createNetworkCMTSDetails(NetworkCMTSDetails networkCMTSDetails) {
		this.networkTopologyDAO.saveNetworkCMTS(networkCMTSDetails);
	}

	@Override
	public void updateNetwork(NetworkDetails networkDetails) {
		this.networkTopologyDAO.updateNetwork(networkDetails);
	}

	@Override
	public List<ReportFilterDetails> retrieveNetworkReportFilters(int networkID) {
		return networkTopologyDAO.getNetworkReportFilters(networkID);
	}

	@Override
	public void removeNetworkZones(List<NetworkZoneDetails> networkZoneDetails) {
		this.networkTopologyDAO.deleteNetworkZoneDetails(networkZoneDetails);
	}

	@Override
	public void removeNetworkPackages(List<NetworkPackageDetails> networkPackageDetails) {
		this.networkTopologyDAO.deleteNetworkPackageDetails(networkPackageDetails);
	}

	@Override
	public void removeNetworkReportFilters(List<ReportFilterDetails> networkReportFilterDetails) {
		this.networkTopologyDAO.deleteNetworkReportFilters(networkReportFilterDetails);
	}

	@Override
	public boolean isNetworkExist(String networkName) {
		return this.networkTopologyDAO.isNetworkExist(networkName);
	}

	@Override
	public List<NetworkDetails> retrieveRemoteDBNetworkList(int remoteDBID) {
		return this.networkTopologyDAO.getRemoteDBNetworkList(remoteDBID);
	}

	@Override
	public List<NetworkDetails> retrieveMasterDeviceNetworkList(int masterDeviceID) {
		return this.networkTopologyDAO.getMasterDeviceNetworkList(masterDeviceID);
	}

	@Override
	public void addSyncNetworkPackageDetails(List<NetworkDetails> networkDetailsList,
			List<Integer> packageCreatedList, List<String> customColors) {
		this.networkTopologyDAO.saveSyncNetworkPackageDetails(networkDetailsList, packageCreatedList,
				customColors);
	}

	@Override
	public void addSyncNetworkZoneDetails(List<NetworkDetails> networkDetailsList, List<Integer> zoneAdditionList,
			List<String> customColors) {
		this.networkTopologyDAO.saveSyncNetworkZoneDetails(networkDetailsList, zoneAdditionList, customColors);
	}

	@Override
	public NetworkDetails retrieveNetworkDetails(String networkName) throws DataAccessException {
		return this.networkTopologyDAO.getNetworkDetails(networkName);
	}

	@Override
	public HashMap<Integer, Integer> getNetworkPackageCounters(int masterDeviceId) throws PackageException {
		return this.networkTopologyDAO.getNetworkPackageCounters(masterDeviceId);
	}

	@Override
	public HashMap<Integer, Integer> getNetworkZoneCounters(int masterDeviceId) throws ZoneException {
		return this.networkTopologyDAO.getNetworkZoneCounters(masterDeviceId);
	}

	@Override
	public List<ReportFilterDetails> getReportFiltersForNetwork(int networkID) {
		List<ReportFilterDetails> list = this.networkTopologyDAO.getReportFiltersForNetwork(networkID);
		return list;
	}

	@Override
	public List<NetworkApplicationDetails> getNetworkApplicationTree(int networkApplicationTreeMappingID) {
		List<NetworkApplicationDetails> networkApplicationDetails = this.networkTopologyDAO
				.retrieveNetworkApplicationTree(networkApplicationTreeMappingID);
		return networkApplicationDetails;
	}

	@Override
	public void addNetworkApplicationDetail(NetworkApplicationDetails networkApplicationDetails) {
		this.networkTopologyDAO.saveNetworkApplicationTree(networkApplicationDetails);

	}

	@Override
	public void removeNetworkApplicationDetails(List<NetworkApplicationDetails> networkApplicationDetailsList) {
		this.networkTopologyDAO.deleteNetworkApplicationDetails(networkApplicationDetailsList);
	}

	@Override
	public void updateNetworkApplication(SeriesNode parentSeriesNode, int networkApplicationMappingID,
			int batchInsertLimit) {
		this.networkTopologyDAO.updateNetworkApplicationTree(parentSeriesNode, networkApplicationMappingID,
				batchInsertLimit);

	}

	@Override
	public NetworkApplicationDetails retrieveApplication(int networkApplicationMappingID, int parentID) {
		return this.networkTopologyDAO.getNetworkApplication(networkApplicationMappingID, parentID);
	}

	@Override
	public NetworkApplicationDetails retrieveApplicationOnNodeType(int networkApplicationMappingID,
			int nodeType, String label, int parentID) {
		return this.networkTopologyDAO.getApplicationOnNodeType(networkApplicationMappingID, nodeType,
				label, parentID);
	}

	@Override
	public void removeNetworkApplication(int id) {
		this.networkTopologyDAO.deleteNetworkApplication(id);
	}

	@Override
	public List<NetworkDetails> getMasterDeviceNetwork(int masterDeviceId) {
		return this.networkTopologyDAO.getMasterDeviceNetwork(masterDeviceId);
	}

	@Override
	public List<TopologyView> getTopologyViews(int networkId) {
		return this.networkTopologyDAO.getTopologyViews(networkId);
	}

	@Override
	public void saveOrUpdateTopologyView(List<TopologyView> topologyView) {
		this.networkTopologyDAO.saveOrUpdateTopologyView(topologyView);

	}

	@Override
	public void createNetworkDeviceInterfaceDetails(NetworkDeviceInterfaceDetails networkDeviceInterfaceDetails) {
		this.networkTopologyDAO.saveNetworkDeviceInterfaceDetails(networkDeviceInterfaceDetails);

	}

	@Override
	public Map<String, NetworkDeviceInterfaceDetails> retrieveNetworkDeviceInterfacesMap(List<Integer> deviceIDList) {
		return this.networkTopologyDAO.retrieveNetworkDeviceInterfacesMap(deviceIDList);
	}

	@Override
	public Map<String, DeviceInterfaceDetails> retrieveDeviceInterfacesMap(List<Integer> deviceIDList) {
		return this.networkTopologyDAO.retrieveDeviceInterfacesMap(deviceIDList);
	}

	@Override
	public List<NetworkDeviceInterfaceDetails> retrieveNetworkDeviceInterfaceList(int networkID) {
		return this.networkTopologyDAO.retrieveNetworkDeviceInterfaceList(networkID);
	}

	@Override
	public void removeNetworkDeviceInterfaceList(List<NetworkDeviceInterfaceDetails> networkDeviceInterfaceList) {
		this.networkTopologyDAO.deleteNetworkDeviceInterfaceList(networkDeviceInterfaceList);
	}

	@Override
	public List<TopologyView> retrieveNetworkTopologyViewFilter(int networkID) {
		return this.networkTopologyDAO.getNetworkTopologyView(networkID);
	}

	@Override
	public void removeNetworkDeviceInterface(int deviceID) {
		this.networkTopologyDAO.deleteNetworkDeviceInterface(deviceID);

	}

	@Override
	public String retrieveDeviceTypeColor(int networkID, int deviceTypeID) {
		return this.networkTopologyDAO.getNetworkDeviceTypeColor(networkID, deviceTypeID);
	}

	@Override
	public void getNetworkElementColorMap(NetworkDetails networkDetails, Map<String, String> colorMap, String seriesType) {
		// If no branch below matches seriesType, colorSQL keeps this initial value and is still
		// passed to getColorMap.
		String colorSQL = "";
		// Matching ignores case and uses the SeriesNodeType names, so seriesType must not be null
		// or the first equalsIgnoreCase call throws a NullPointerException.
		if(seriesType.equalsIgnoreCase(SeriesNode.SeriesNodeType.APPLICATION.toString())){
			// The application, category and subcategory branches query the same table and differ
			// only in the node_type value. All three are scoped by getCustomServiceTreeID, not by
			// the network id.
			colorSQL = "SELECT label,color_code FROM network_application_tree where node_type =111 "
					+ "and network_application_tree_id ="+networkDetails.getCustomServiceTreeID();
		}else if (seriesType.equalsIgnoreCase(SeriesNode.SeriesNodeType.SERVICE.toString())) {
			// The service tree stores its text in a name column, which is renamed to label so that
			// every query returns the same two columns: label and color_code.
			colorSQL = "SELECT name as label ,color_code FROM network_service_tree where "
                    + "device_service_tree_id ="
                    + networkDetails.getCustomServiceTreeID();
		}else if(seriesType.equalsIgnoreCase(SeriesNode.SeriesNodeType.CATEGORY.toString())){
			colorSQL = "SELECT label,color_code FROM network_application_tree where node_type =114 "
					+ "and network_application_tree_id ="+networkDetails.getCustomServiceTreeID();
		}else if(seriesType.equalsIgnoreCase(SeriesNode.SeriesNodeType.SUBCATEGORY.toString())){
			colorSQL = "SELECT label,color_code FROM network_application_tree where node_type =115 "
					+ "and network_application_tree_id ="+networkDetails.getCustomServiceTreeID();
		}else if(seriesType.equalsIgnoreCase(SeriesNode.SeriesNodeType.INTERFACE.toString())){
			// Joins on both interface_id and device_id, because an interface id alone may match
			// rows on other devices. distinct drops duplicate label and colour pairs.
			colorSQL = "SELECT distinct label,n_i.color_code as color_code FROM network_device_interface n_i , device_interface d_i "
					+ "where n_i.interface_id = d_i.interface_id and n_i.device_id = d_i.device_id "
					+ "and network_id ="+networkDetails.getId();
		}else if(seriesType.equalsIgnoreCase("Package")){
			// Takes the colour from the per-network link table n_p and the name from packages, so
			// one package can have a different colour in each network.
			colorSQL = "SELECT distinct package_name as label,n_p.color_code as color_code FROM network_package n_p,packages p where  n_p.package_id = p.id "
					+ "and network_id = "+networkDetails.getId();
		}else if(seriesType.equalsIgnoreCase("Zone")){
			colorSQL = "SELECT distinct zone_name as label ,n_z.color_code as color_code FROM network_zone n_z,zones z where n_z.zone_id = z.id "
					+ "and network_id = "+networkDetails.getId();
		}
		// The DAO runs whichever query was chosen and writes its rows into colorMap. Entries
		// already in the map may be overwritten or kept, depending on getColorMap.
		networkTopologyDAO.getColorMap(colorSQL,colorMap);
	}

}
