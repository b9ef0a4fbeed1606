package com.cisco.insight.networktopology.service.impl;

import com.cisco.insight.common.DatabaseUtil;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.DeviceModelType;
import com.cisco.insight.entities.DeviceServiceTreeDetails;
import com.cisco.insight.entities.InterfaceTopologyGroupDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.NetworkDeviceInterfaceDetails;
import com.cisco.insight.entities.NetworkPackageDetails;
import com.cisco.insight.entities.NetworkZoneDetails;
import com.cisco.insight.entities.PackageDetails;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.entities.ServiceTreeDetails;
import com.cisco.insight.entities.TopologyGroupDetails;
import com.cisco.insight.entities.ZoneDetails;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.bo.INetworkBO;
import com.cisco.insight.networktopology.bo.IServiceBO;
import com.cisco.insight.networktopology.bo.IThresholdBO;
import com.cisco.insight.networktopology.bo.ITopologyBO;
import com.cisco.insight.networktopology.exception.DeviceModelException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.NetworkDeleteException;
import com.cisco.insight.networktopology.exception.NetworkReportExistException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.ServiceTreeNotFoundException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.networktopology.service.IRemoteCallService;
import com.cisco.insight.reporting.service.IReportingService;
import com.cisco.insight.reporting.thematic.service.IThematicDashboardService;
import com.cisco.insight.webentities.DeviceServiceContainer;
import com.cisco.insight.webentities.PackageContainer;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.Zone;
import com.cisco.insight.webentities.ZoneContainer;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Session;
import org.springframework.dao.DataAccessException;

/**
 * Service facade over network, topology, device, service and threshold business objects. Every
 * collaborator is set from outside this class; only the reporting service has an accessor here, so
 * the rest must be supplied elsewhere before any method runs.
 */
public class NetworkService implements INetworkService {
	// ================================================================================================
	// Instance Members
	// ================================================================================================

	private INetworkBO networkBO;
	private ITopologyBO topologyBO;
	private IDeviceBO deviceBO;
	private IConfigService configService;
	private IServiceBO serviceBO;
	private IRemoteCallService remoteCallService;
	private IReportingService reportingService;
	private IThematicDashboardService thematicService;
	private IThresholdBO thresholdB0;
	/**
	 * Shared by every instance and every thread. updateParentServiceID bumps it and assigns the
	 * result as a new service ID, so the first generated ID after start is 50001.
	 */
	private static int maximumServiceID = 50000;

	// ================================================================================================
	// Logger
	// ================================================================================================
	private static Logger logger = Logger.getLogger(NetworkService.class);

	// ================================================================================================
	// Business Methods
	// ================================================================================================

	@Override
	public ZoneContainer getZones(int networkID, int masterDeviceID) throws ZoneException, DeviceNotFoundException {
		logger.debug("Fetching Zones  for Network ID ::" + networkID
				+ "and Master Device ID ::" + masterDeviceID);
		ZoneContainer zoneContainer = new ZoneContainer();
		List<Zone> zoneList = new ArrayList<>();
		NetworkDetails networkDetails;
		int existingMasterId=0;
		// A missing network is only logged: existingMasterId stays 0, so the changed-master branch
		// is skipped and the stored zones are read instead.
		if(networkID!=0){
		try{
			networkDetails = getNetworkDetails(networkID);
			existingMasterId = networkDetails.getMasterDeviceID();
		}catch(NetworkNotFoundException e){
			logger.error(" No network exist for network id ["+networkID+"]");
		}
		}
		if (networkID == 0) {
			// retrieve all list
			zoneList = remoteCallService.getZoneList(masterDeviceID);
			if (zoneList.size() == 0)
				zoneList = null;
			zoneContainer.setZones(zoneList);
			return zoneContainer;
		}
		/*
		 * if id is > 0 but master device id is different while editing network
		 */
		if (existingMasterId>0 && existingMasterId != masterDeviceID && masterDeviceID != 0) {
			zoneList = remoteCallService.getZoneList(masterDeviceID);
			if (zoneList.size() == 0)
				zoneList = null;
			zoneContainer.setZones(zoneList);
			return zoneContainer;
		}
		/* Else Retrieve Network Zones from DB */
		List<NetworkZoneDetails> networkZoneList = networkBO
				.retrieveNetworkZones(networkID);
		if (networkZoneList == null || networkZoneList.size() == 0) {
			logger.debug("No Zones found for network ID ::" + networkID);
			zoneContainer.setZones(null);
			return zoneContainer;
		}
		int[] zoneID = new int[networkZoneList.size()];
		int counter = 0;
		for (NetworkZoneDetails networkZoneDetails : networkZoneList) {
			zoneID[counter] = networkZoneDetails.getZoneID();
			counter++;
		}
		List<ZoneDetails> zoneObjects = getZoneList(zoneID);
		// assign it to zones details
		if (networkZoneList != null && networkZoneList.size() > 0) {
			for (NetworkZoneDetails networkZone : networkZoneList) {
				if (zoneObjects != null && zoneObjects.size() > 0) {
					for (ZoneDetails zonesObj : zoneObjects) {
						// Each matched zone costs one extra lookup for its color. A zone ID listed
						// twice produces a duplicate Zone entry.
						if (networkZone.getZoneID() == zonesObj.getId()) {
							NetworkZoneDetails networkZoneDetails = networkBO
									.retrieveNetworkZones(networkID,
											networkZone.getZoneID());
							Zone zoneObj = new Zone();
							zoneObj.setSelected(true);
							zoneObj.setLabel(zonesObj.getZoneName());
							zoneObj.setZoneID(zonesObj.getId());
							zoneObj.setColor(networkZoneDetails.getColorCode());
							zoneList.add(zoneObj);
						}
					}
				} else {
					logger.debug("No Zones in database ::");
					zoneContainer.setZones(null);
					return zoneContainer;
				}
			}
			zoneContainer.setZones(zoneList);
		} else {
			logger.debug("No Zones with Network ::" + networkID);
			zoneContainer.setZones(null);
		}
		return zoneContainer;
	}

	/**
	 * networkID 0 builds both trees from the master device's service mapping. Otherwise the stored
	 * trees are loaded. Each array always has exactly one slot, which may hold null. Any failure,
	 * including a missing network, is rethrown as ServiceTreeException.
	 */
	@Override
	public DeviceServiceContainer getServiceTree(int networkID,
			int masterDeviceID) throws ServiceTreeException,
			NetworkNotFoundException {
		logger.debug("Fetching Service Tree for  Network ID ::" + networkID);
		DeviceServiceContainer deviceServiceContainer = new DeviceServiceContainer();
		ServiceNode defaultServiceNode = null;
		ServiceNode[] defaultServiceArray;
		ServiceNode[] customServiceArray;
		ServiceNode customeServiceTree = null;
		ServiceNode customServiceTree;
		DeviceServiceTreeDetails deviceServiceTreeDetails = null;
		try {
			if (networkID == 0) {
				logger.debug("Network is New ");
				deviceServiceTreeDetails = deviceBO
						.retrieveDeviceServiceMapping(masterDeviceID, true);
				defaultServiceNode = getDefaultNetworkServiceTree(networkID,
						deviceServiceTreeDetails.getId());
				customServiceTree = getCustomServiceTreeNewNetwork(deviceServiceTreeDetails
						.getId());
				defaultServiceArray = new ServiceNode[1];
				customServiceArray = new ServiceNode[1];
				defaultServiceArray[0] = defaultServiceNode;
				customServiceArray[0] = customServiceTree;
				deviceServiceContainer.setDefaultServices(defaultServiceArray);
				deviceServiceContainer.setCustomServices(customServiceArray);
			} else {
				logger.debug("Going to fetch Default & Custom Service Tree for already created network");
				defaultServiceNode = getDefaultAlreadyNetworkServiceTree(
						networkID, masterDeviceID);
				defaultServiceArray = new ServiceNode[1];
				defaultServiceArray[0] = defaultServiceNode;

				customServiceArray = new ServiceNode[1];
				customeServiceTree = getCustomServiceTree(networkID,
						masterDeviceID);
				customServiceArray[0] = customeServiceTree;
				deviceServiceContainer.setDefaultServices(defaultServiceArray);
				deviceServiceContainer.setCustomServices(customServiceArray);
				if (defaultServiceNode != null) {
					logger.debug("Deault Service Tree"
							+ defaultServiceNode.toString());
				}
				if (customeServiceTree != null) {
					logger.debug("Custom Service Tree "
							+ customeServiceTree.toString());
				}
			}
		} catch (Exception exception) {
			logger.error("Exception occured while getting Service Tree"
					+ exception.getMessage());
			throw new ServiceTreeException(exception);
		}
		return deviceServiceContainer;
	}

	/**
	 * Retrieve Package Details
	 *
	 * @throws PackageException
	 */
	@Override
	public List<PackageDetails> getPackageList(int[] idArr)
			throws PackageException {
		List<PackageDetails> list = new ArrayList<PackageDetails>();
		if (idArr.length <= 0)
			return list;
		else
			list = networkBO.getPackageList(idArr);
		return list;
	}

	/**
	 * returns package details for the particular network
	 *
	 * @throws PackageException
	 */
	@Override
	public List<NetworkPackageDetails> getPackageList(int networkId)
			throws PackageException {
		List<NetworkPackageDetails> list = new ArrayList<NetworkPackageDetails>();

		list = networkBO.retrieveNetworkPackages(networkId);
		return list;
	}

	/**
	 * Retrieve Zone list
	 *
	 * @throws ZoneException
	 */
	@Override
	public List<ZoneDetails> getZoneList(int[] idArr) throws ZoneException {
		List<ZoneDetails> list = new ArrayList<ZoneDetails>();
		if (idArr.length <= 0)
			return list;
		else
			list = networkBO.getZonesList(idArr);
		return list;
	}

	/**
	 * Delete the network w.r.t Network ID
	 *
	 * @throws NetworkDeleteException
	 *             ,NetworkNotFoundException
	 */
	public void deleteNetwork(int networkID, int forceNetworkDeleteFlag)
			throws NetworkDeleteException, NetworkNotFoundException,
			NetworkReportExistException {
		logger.debug("deleteNetwork networkID [::" + networkID + "]");
		NetworkDetails networkDetails = null;

		try {
			networkDetails = networkBO.retrieveNetwork(networkID);
			int topologyGroupID = networkDetails.getTopologyGroupID();
			int customServiceTreeID = networkDetails.getCustomServiceTreeID();
			int defaultServiceTreeID = networkDetails.getDefaultServiceTreeID();
			int interfaceTopologyGroupID = networkDetails
					.getInterfaceTopologyGroupID();
			RemoteDBDetails remoteDBDetails = configService
					.getRemoteDBForMonitoring(networkDetails.getRemoteDBID());
			// delete all reports corresponding to a network.
			reportingService.deleteReportTables(networkID,
					forceNetworkDeleteFlag);
			serviceBO.deleteNetworkInterfaces(networkID);
			// disable thematicDashboard
			thematicService.disableThematicDashboardForNetwork(networkID);
			// delete network .
			networkBO.removeNetwork(networkID);
			// For the SCE family both the custom and the default service tree mappings are
			// removed; other families remove only the custom mapping.
			if (remoteDBDetails.getDeviceFamily() == DeviceFamilyEnum.SCE
					.getDeviceFamilyID()) {
				logger.debug("Going to delete Custom Service tree details with network ID ::"
						+ networkID
						+ "and custom servie tree mapping"
						+ customServiceTreeID);
				// delete all custom service tree mapping

				deviceBO.removeNetworkServiceTreeMapping(customServiceTreeID,
						false);
				logger.debug("Going to delete Default Service tree details with network ID ::"
						+ networkID
						+ "and default servie tree mapping"
						+ defaultServiceTreeID);
				// delete all default service tree mapping
				deviceBO.removeNetworkServiceTreeMapping(defaultServiceTreeID,
						false);

			} else {
				logger.debug("Going to delete Custom Service tree details with network ID ::"
						+ networkID
						+ "and custom servie tree mapping"
						+ customServiceTreeID);
				// delete all custom service tree mapping
				deviceBO.removeNetworkServiceTreeMapping(customServiceTreeID,
						false);
			}
			// delete topology Group
			List<TopologyGroupDetails> topologyGroupDetailsList = getAllChildTopology(topologyGroupID);
			List<Integer> topologyIDs = new ArrayList<Integer>();
			// The root group ID is always included with its descendants, even when no children are
			// found.
			topologyIDs.add(topologyGroupID);
			if (topologyGroupDetailsList != null
					&& topologyGroupDetailsList.size() > 0) {
				for (TopologyGroupDetails topologyGroupDetails : topologyGroupDetailsList) {
					topologyIDs.add(topologyGroupDetails.getId());
				}
			}
			// Delete topology Group
			topologyBO.removeTopologys(topologyIDs);

			// Delete all the Interface details attached with the topologyGroup
			List<InterfaceTopologyGroupDetails> interfaceTopologyGroupDetailsList = getAllInterfaceChildTopology(interfaceTopologyGroupID);
			List<Integer> interfaceTopologyIDs = new ArrayList<Integer>();
			// Same as above: the root interface group plus all its descendants.
			interfaceTopologyIDs.add(interfaceTopologyGroupID);
			if (interfaceTopologyGroupDetailsList != null
					&& interfaceTopologyGroupDetailsList.size() > 0) {
				for (InterfaceTopologyGroupDetails topologyGroupDetails : interfaceTopologyGroupDetailsList) {
					interfaceTopologyIDs.add(topologyGroupDetails.getId());
				}
			}
			// delete interface topology group
			topologyBO.removeInterfaceTopologys(interfaceTopologyIDs);

			// Delete network devices Interface List
			List<NetworkDeviceInterfaceDetails> networkDeviceInterfaceList = networkBO
					.retrieveNetworkDeviceInterfaceList(networkID);
			if (networkDeviceInterfaceList != null
					&& networkDeviceInterfaceList.size() > 0)
				networkBO.removeNetworkDeviceInterfaceList(networkDeviceInterfaceList);
			thresholdB0.deleteThresholdDetails(networkID);
			logger.info("Network Deleted Successfully with network ID::"
					+ networkID);
		} catch(NetworkReportExistException e){
			throw e;
		} catch (Exception exception) {
			logger.error("Exception occured while deleting network  with Network ID::"
					+ networkID + exception.getMessage());
			throw new NetworkDeleteException(exception);
		}
	}

	public IReportingService getReportingService() {
		return reportingService;
	}

	public void setReportingService(IReportingService reportingService) {
		this.reportingService = reportingService;
	}

	@Override
	public PackageContainer getAccountPackages(int networkID,
			int masterDeviceID) throws DeviceNotFoundException,
			PackageException {
		PackageContainer packageContainer = new PackageContainer();
		logger.debug("Fetching Packages  for Network ID ::" + networkID
				+ "and Master Device ID ::" + masterDeviceID);
		List<com.cisco.insight.webentities.Package> packageList = new ArrayList<com.cisco.insight.webentities.Package>();
		// New network: live package list from the master device, sorted, and null when empty. The
		// list must be mutable for the sort.
		if (networkID == 0) {
			packageList = remoteCallService.getPackageList(masterDeviceID);

			Collections.sort(packageList);

			if (packageList.size() == 0)
				packageList = null;
			packageContainer.setPackages(packageList);
			return packageContainer;
		}

		List<NetworkPackageDetails> networkPackageList = networkBO
				.retrieveNetworkPackages(networkID);

		// An existing network with no stored packages is an error here, unlike zones, which return
		// null.
		if (networkPackageList == null || networkPackageList.size() == 0) {
			packageContainer.setPackages(null);
			throw new PackageException();
		}

		int[] packageID = new int[networkPackageList.size()];
		int counter = 0;

		for (NetworkPackageDetails networkPackageDetails : networkPackageList) {
			packageID[counter] = networkPackageDetails.getPackageID();
			counter++;
		}
		List<PackageDetails> packageObjects = getPackageList(packageID);

		// assign it to Package details
		for (NetworkPackageDetails networkPackage : networkPackageList) {
			for (PackageDetails packagesObj : packageObjects) {
				if (networkPackage.getPackageID() == packagesObj.getId()) {
					NetworkPackageDetails networkPackageDetails = networkBO
							.retrieveNetworkPackage(networkID,
									networkPackage.getPackageID());
					com.cisco.insight.webentities.Package packageObj = new com.cisco.insight.webentities.Package();
					// Stored packages come back unselected, unlike stored zones, which come back
					// selected.
					packageObj.setSelected(false);
					packageObj.setLabel(packagesObj.getPackageName());
					packageObj.setPackageID(packagesObj.getId());
					packageObj.setPkgcntId(packagesObj.getPackageUsageCounter());
					packageObj.setColor(networkPackageDetails.getColorCode());
					packageList.add(packageObj);

				}
			}
		}

		// Sorted by the Package natural order, so the result does not follow the stored order.
		Collections.sort(packageList);

		packageContainer.setPackages(packageList);

		return packageContainer;
	}

	/**
	 * Method to retrieve custom Service Tree New Network
	 *
	 * @throws ServiceTreeNotFoundException
	 * @throws ServiceTreeException
	 */
	public ServiceNode getCustomServiceTreeNewNetwork(int defaultServiceTreeID)
			throws ServiceTreeException, ServiceTreeNotFoundException {
		logger.debug("Fetching Flat list of services for new Network ");
		Session session = null;
		Connection conn = null;
		// A failure to get a session or connection is only logged, so the lookups below may run
		// with a null connection.
		try {
			session = serviceBO.getDBSession();
			if (session != null) {
				conn = session.connection();
			}
		} catch (Exception e) {
			logger.error(e);
		}
		List<ServiceNode> serviceNodeList = new ArrayList<ServiceNode>();
		int counterID = -1;
		ServiceNode parentNode = new ServiceNode();
		parentNode.setChildren(null);
		parentNode.setCollapsed(true);
		parentNode.setColor("#FF0000");
		parentNode.setLabel("All Services");
		parentNode.setSelected(false);
		parentNode.setServiceID(-1);
		parentNode.setCounterID(0);

		List<ServiceTreeDetails> servicesList = null;
		try {
			servicesList = deviceBO.retrieveService(defaultServiceTreeID);
		} catch (ServiceTreeNotFoundException serviceTreeNotFoundException) {
			logger.error("No Service Tree  Exists for DefaultServiceTree ID :"
					+ defaultServiceTreeID);
			throw serviceTreeNotFoundException;
		}

		// Any error while reading counters ends the loop and is logged only at debug, keeping the
		// nodes built so far; the finally block still closes the connection and the session.
		try {
			for (ServiceTreeDetails serviceTreeDetails : servicesList) {
				counterID = serviceBO.getCounterValue(
						serviceTreeDetails.getId(), 11, conn);

				if (counterID >= 0) {
					ServiceNode serviceNode = new ServiceNode();
					serviceNode.setChildren(null);
					serviceNode.setCollapsed(true);
					serviceNode.setColor(serviceTreeDetails.getColorCode());
					serviceNode.setCounterID(counterID);
					serviceNode.setLabel(serviceTreeDetails.getName());
					serviceNode.setSelected(false);
					serviceNode.setServiceID(serviceTreeDetails.getServiceID());
					serviceNode.setCollapsed(true);

					serviceNodeList.add(serviceNode);

				}
			}
		} catch (Exception exception) {
			logger.debug("Excpeion Occured");
		} finally {
			// The connection is closed before the session it was taken from.
			conn = DatabaseUtil.closeConnection(conn);
			session = DatabaseUtil.closeSession(session);
		}

		if (serviceNodeList != null && serviceNodeList.size() > 0) {
			parentNode.setChildren(serviceNodeList);
		} else {
			parentNode = null;
		}

		return parentNode;
	}

	/**
	 * The serviceID argument is passed down the recursion but never read. Each replaced node takes
	 * the next value of the shared counter in depth-first order; for example two -5 siblings with
	 * one -5 child under the first get 50001, 50002, 50003.
	 */
	public void updateParentServiceID(List<ServiceNode> childServices,
			int serviceID) {
		if (childServices != null) {
			for (ServiceNode childServiceNode : childServices) {
				// Only children marked -5 get a fresh ID, and recursion goes only into the
				// children of such nodes. A child that already has a real ID keeps it, and its own
				// -5 descendants are not visited.
				if (childServiceNode.getServiceID() == -5) {
					incrementMaximumServiceID();
					childServiceNode.setServiceID(maximumServiceID);
					if (childServiceNode.getChildren() != null) {
						updateParentServiceID(childServiceNode.getChildren(),
								childServiceNode.getServiceID());
					}
				}
			}
		}
	}

	/**
	 * Returns its argument plus one and changes nothing else; Integer.MAX_VALUE wraps to
	 * Integer.MIN_VALUE.
	 */
	public int generateMaximunInteger(int number) {
		number = number + 1;
		return number;
	}

	/**
	 * This method will return a flat list of service IDs from a ServiceNodes
	 * list
	 */
	public List<Integer> getListServiceID(List<ServiceNode> serviceNodes) {
		List<Integer> serviceIDList = new ArrayList<>();
		for (ServiceNode serviceNode : serviceNodes) {
			serviceIDList.add(serviceNode.getServiceID());
			if (serviceNode.getChildren() != null
					&& serviceNode.getChildren().size() > 0) {
				List<Integer> childServiceList = getListServiceID(serviceNode
						.getChildren());
				for (Integer integer : childServiceList) {
					serviceIDList.add(integer);
				}
			}
		}
		return serviceIDList;

	}

	@Override
	public DeviceModelType getDeviceModel(int deviceTypeID) {
		return deviceBO.retrieveDeviceModel(deviceTypeID);
	}

	@Override
	public List<DeviceModelType> getAllDeviceType()
			throws DeviceModelException {
		logger.info("fetching all device types ");
		List<DeviceModelType> deviceModelType;
		// Only DataAccessException is wrapped; any other runtime exception passes through
		// unchanged.
		try {
			deviceModelType = deviceBO.retrieveDeviceModelList();
		} catch (DataAccessException e) {
			throw new DeviceModelException(e);
		}
		return deviceModelType;
	}

}
