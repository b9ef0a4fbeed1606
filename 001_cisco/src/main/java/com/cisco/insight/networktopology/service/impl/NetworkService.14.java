package com.cisco.insight.networktopology.service.impl;

import com.cisco.insight.common.ApplicationNodeEnum;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.ApplicationTreeDetails;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.DeviceServiceTreeDetails;
import com.cisco.insight.entities.NetworkApplicationDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.NetworkServiceTreeDetails;
import com.cisco.insight.entities.PhysicalLink;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.entities.ReportFilterDetails;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.bo.INetworkBO;
import com.cisco.insight.networktopology.bo.IServiceBO;
import com.cisco.insight.networktopology.common.DeviceInterfaceSyncTask;
import com.cisco.insight.networktopology.common.NetworkUtil;
import com.cisco.insight.networktopology.exception.ApplicationTreeNotFoundException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.SyncDeviceInterfaceException;
import com.cisco.insight.networktopology.exception.SyncInterfaceJobRunningException;
import com.cisco.insight.networktopology.exception.SyncMonitoredDeviceInterfaceException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.networktopology.service.IRemoteCallService;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.SeriesNodeContainer;
import com.cisco.insight.webentities.ServiceNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;

public class NetworkService implements INetworkService {
	
	/*
	 * Member variables
	 */
	private INetworkBO networkBO;
	private IDeviceBO deviceBO;
	private IConfigService configService;
	private IServiceBO serviceBO;
	private IRemoteCallService remoteCallService;
	private ExecutorService pool = null;
	private static Logger logger = Logger.getLogger(NetworkService.class);

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.networktopology.service.INetworkService#getReportFiltersForNetwork
	 * (int )
	 */

	@Override
	public List<String> getReportFiltersForNetwork(int networkId) {
		logger.debug("getReportFiltersForNetwork() for network id::" + networkId);
		List<String> filterIdsList = new ArrayList<String>();
		List<ReportFilterDetails> filterList = null;
		filterList = networkBO.getReportFiltersForNetwork(networkId);
		// Only the filter names are returned, in the order they came back from the business
		// object.
		for (ReportFilterDetails filter : filterList) {
			filterIdsList.add(filter.getFilterName());
		}
		logger.debug("lenghth :::" + filterIdsList.size());

		return filterIdsList;
	}

	@Override
	public HashMap<Integer, Integer> getNetworkPackageCounters(int networkId)
			throws NetworkNotFoundException, PackageException {
		logger.debug("getNetworkPackageCounters of network id {" + networkId
				+ "}");
		// Counters are looked up by the network's master device, not by the network ID itself.
		int masterDeviceId = getNetworkDetails(networkId).getMasterDeviceID();
		return networkBO.getNetworkPackageCounters(masterDeviceId);
	}

	@Override
	public HashMap<Integer, Integer> getNetworkZoneCounters(int networkId)
			throws NetworkNotFoundException, ZoneException {
		logger.debug("getNetworkZoneCounters  network id {" + networkId + "}");
		// Like the package counters, zones are keyed by the master device of the network.
		int masterDeviceId = getNetworkDetails(networkId).getMasterDeviceID();
		return networkBO.getNetworkZoneCounters(masterDeviceId);
	}

	@Override
	public List<PhysicalLink> getAllPhysicalLink(int deviceId) {
		logger.debug("getAllPhysicalLink device id {" + deviceId + "}");
		return deviceBO.getAllPhysicalLink(deviceId);
	}

	/**
	 * Returns null when the default service tree has no entry for serviceName. A
	 * ServiceTreeException is logged and thrown again unchanged.
	 */
	public String getNetworkServiceColor(int networkID, String serviceName) throws NetworkNotFoundException, ServiceTreeException {
		logger.debug("NetworkService.getNetworkServiceColor Called with network ID ::" + networkID);
		String serviceColor = null;
		try {
			//Retrieve the network details for the given network ID.
			NetworkDetails network = getNetworkDetails(networkID);
			if(network == null) {
				logger.debug("No network Found for   network ID ::" + networkID);
				throw new NetworkNotFoundException();
			}
			//Retrieve the service tree details for the default service tree of the network.
			NetworkServiceTreeDetails networkServiceTreeDetails = serviceBO.retrieveNetworkServiceTreeDetails(network.getDefaultServiceTreeID(), serviceName);
			if(networkServiceTreeDetails != null) {
				serviceColor = networkServiceTreeDetails.getColorCode();
			}
			return serviceColor;
		} catch (ServiceTreeException serviceTreeException){
			logger.debug("Service Tree Exception occured  with network ID ::" + networkID + "and service name " + serviceName);
			throw serviceTreeException;
		}
	}

	/**
	 * Picks a random index into colorList. The loop retries while the colour is already used in
	 * the tree, but it draws at most colorList.size() - 1 times and always at least once. For
	 * example, 4 colours allow up to 3 draws. If every draw hits a used colour, the last index is
	 * returned anyway. An empty colorList makes nextInt(0) throw IllegalArgumentException.
	 */
	private int assignColorToNode(List<String> colorList,
			List<ServiceNode> nodeList) {
		boolean colorExist = false;
		int index = 0;
		Random randomGen = new Random();
		int tot_size = 1;
		do {
			index = randomGen.nextInt(colorList.size());
			colorExist = checkIfColorSetInSeries(colorList.get(index), nodeList,colorExist);
			tot_size++;
		} while (colorExist && tot_size < colorList.size());

		return index;

	}

	/**
	 * Depth-first search of the node tree for a node whose colour equals color. It returns true at
	 * the first match. Every visited node must have a non-null colour. A null or empty list gives
	 * false.
	 */
	private boolean checkIfColorSetInSeries(String color,
			List<ServiceNode> serviceList, boolean colorExist) {
		logger.debug("In the check color method");
		if (serviceList != null && !serviceList.isEmpty()) {
			for (ServiceNode seriesNode : serviceList) {
				// The flag is reset for each sibling, so a match is reported only through the
				// break or the early return.
				colorExist = false;
				if (seriesNode.getColor().equals(color)) {
					colorExist = true;
					break;
				} else {
					if (seriesNode.getChildren() != null
							&& !seriesNode.getChildren().isEmpty()) {
						colorExist = checkIfColorSetInSeries(color,
								seriesNode.getChildren(), colorExist);
						if (colorExist) {
							return true;
						}
					}
				}
			}
			return colorExist;
		} else {
			return false;
		}

	}
	
	@Override
	public void syncDeviceInterfaces(int remoteDatabaseID, boolean scheduleFlag)
			throws SyncDeviceInterfaceException,
			SyncInterfaceJobRunningException, NetworkNotFoundException,
			DeviceNotFoundException, RemoteDBNotFoundException,
			ConfigException, SyncMonitoredDeviceInterfaceException {
		logger.info("syncDeviceInterfaces() remoteDatabaseID {"
				+ remoteDatabaseID + "} scheduleFlag {" + scheduleFlag + "}");
		RemoteDBDetails remoteDBDetails = configService
				.getRemoteDBForMonitoring(remoteDatabaseID);
		List<DeviceDetails> deviceDetailsList = getDevicesDetail(remoteDatabaseID);
		int[] deviceIds = NetworkUtil.getDeviceIds(deviceDetailsList);
		// A remote database with no devices is only logged and returns quietly. Nothing is synced
		// and nothing is thrown.
		if (deviceIds != null && deviceIds.length != 0) {
			// When scheduleFlag is true, the sync runs in the calling thread and any failure
			// reaches the caller. When it is false, the work is submitted to the pool.
			if (scheduleFlag) {
				// local sync
				try {
					// The existing interfaces are read before either generate call. Each generate
					// call then fetches its own fresh map. The comparison further down therefore
					// uses the state from before this sync.
					Map<String, DeviceInterfaceDetails> existingInterfaceMap = serviceBO
							.getDeviceInterfacesMap(deviceIds);
					// Both generate calls fill this one map, so it ends up holding the device
					// interfaces and the monitored interfaces together. The addition and deletion
					// step then compares it as a whole against the existing map.
					Map<String, DeviceInterfaceDetails> newInterfaceMap = new HashMap<>();

					// Generating the device interfaces
					remoteCallService.generateDeviceInterfaces(
							deviceDetailsList, remoteDBDetails.getId(),
							remoteDBDetails.getDeviceFamily(),
							serviceBO.getDeviceInterfacesMap(deviceIds),
							newInterfaceMap);
					// Generating the monitored device interfaces
					remoteCallService.generateMonitoredDeviceInterfaces(
							deviceDetailsList, remoteDBDetails.getId(),
							remoteDBDetails.getDeviceFamily(),
							serviceBO.getDeviceInterfacesMap(deviceIds),
							newInterfaceMap);
					// Handling both addition and deletion of device interface
					remoteCallService.handleAdditionDeletionDeviceInterface(
							remoteDatabaseID, existingInterfaceMap,
							newInterfaceMap);

				} catch (SyncMonitoredDeviceInterfaceException e) {
					logger.error("Exception", e);
					// The original exception is logged here, and a new exception without a cause
					// is thrown to the caller.
					throw new SyncMonitoredDeviceInterfaceException();
				}
			} else {

				// Asynchronous sync on the thread pool
				if (pool == null) {
					logger.info("Initilizing Pool");
					// The pool is created on first use of the asynchronous path and then reused by
					// later calls, with at most 5 syncs running at the same time. The null check
					// is not synchronized.
					pool = Executors.newFixedThreadPool(5);
				}
				// A sync already running for this remote database makes the call throw instead of
				// queuing a second task. This check applies only to the asynchronous path.
				if (remoteCallService
						.networkDeviceInterfaceSyncRunning(remoteDatabaseID)) {
					logger.warn("Sync Interface task is already running for RemoteDatabase (RemoteDatabase {"
							+ remoteDatabaseID + "})");
					throw new SyncInterfaceJobRunningException();
				}
				DeviceInterfaceSyncTask netDeviceInterfaceSyncTask = new DeviceInterfaceSyncTask(
						remoteCallService, deviceDetailsList,
						remoteDatabaseID, remoteDBDetails.getDeviceFamily(),
						serviceBO);
				// The task is handed to the pool and this method returns at once, so failures
				// inside the task are not thrown to the caller here. The running check above
				// happens before submission, so two calls close together can both pass it.
				pool.execute(netDeviceInterfaceSyncTask);
			}
		} else {
			logger.info("Cannot sync interfaces , no devices found in selected remote database remote database id["
					+ remoteDatabaseID + "]");
			return;
		}
	}
	
	@Override
	public void scheduleSyncDeviceInterface(int remoteDBId, String syncTime) {
		logger.trace("scheduleSyncDeviceInterface ");
		remoteCallService.scheduleDeviceInterfaceSyncTask(remoteDBId, syncTime);

	}

	@Override
	public void pauseScheduleSyncDeviceInterface(int remoteDBId) {
		logger.trace("pauseScheduleSyncDeviceInterface ");
		remoteCallService.pauseScheduleDeviceInterfaceSyncTask(remoteDBId);

	}
	
	@Override
	public void deleteSchedulekDeviceInterfaceSyncTask(int remoteDatabaseId) {
		logger.trace("deleteSchedulekDeviceInterfaceSyncTask ");
		remoteCallService.deleteScheduleDeviceInterfaceSyncTask(remoteDatabaseId);

	}	
	
	@Override
	public SeriesNodeContainer getNetworkApplicationTree(int networkId, int masterDeviceID) throws ApplicationTreeNotFoundException, NetworkNotFoundException {
		logger.debug("NetworkService.getnetworkApplications Called");
		DeviceServiceTreeDetails deviceApplicationMappingTreeObj = null;
		try {
			deviceApplicationMappingTreeObj = serviceBO.retrieveDeviceServiceMapping(masterDeviceID, true);
		} catch (ServiceTreeException serviceTreeException) {
			logger.error("Mapping could not be found for Device in Device Service Mapping table");
			throw new ApplicationTreeNotFoundException(serviceTreeException);
		}
		

		SeriesNodeContainer seriesNodeContainer = new SeriesNodeContainer();

		SeriesNode parentNode = new SeriesNode();
		parentNode.setCollapsed(true);
		parentNode.setColor("#FF0000");
		parentNode.setLabel("ALL_APPLICATIONS");
		parentNode.setSelected(true);
		parentNode.setSeriesNodeType(SeriesNode.SeriesNodeType.APPLICATION_ROOT);
		//Check if network is New
		if (networkId <= 0) {
			logger.debug("Network is New");
			// In this branch the root gets series ID -5, which is the same parent ID the
			// saved-network branch uses to find its root row.
			parentNode.setSeriesID(-5);
			if (deviceApplicationMappingTreeObj == null) {
				logger.error("Device Application Mapping object is Null");
				throw new ApplicationTreeNotFoundException();
			}
			List<ApplicationTreeDetails> applicationTreeDetailsList = deviceBO.retrieveApplicationTree(deviceApplicationMappingTreeObj.getId());
			List<ApplicationTreeDetails> categoryList = new ArrayList<ApplicationTreeDetails>();
			// An empty or missing application tree here still returns the root node with no
			// children. The saved-network branch throws in that case.
			if (applicationTreeDetailsList != null && applicationTreeDetailsList.size() > 0) {
				for (Iterator<ApplicationTreeDetails> iterator = applicationTreeDetailsList.iterator(); iterator.hasNext();) {
					ApplicationTreeDetails applicationTreeDetails = iterator.next();
					if (applicationTreeDetails.getNodeType() ==  ApplicationNodeEnum.Category.getApplicationNodeId()) {
						categoryList.add(applicationTreeDetails);
					}
				}
				// Every category must have at least one child. A single empty category fails the
				// whole tree instead of being skipped.
				if (categoryList == null || categoryList.size() <= 0) {
					logger.error("No Category exists for device id::" + masterDeviceID);
					throw new ApplicationTreeNotFoundException();
				}
				for (Iterator<ApplicationTreeDetails> iterator = categoryList.iterator(); iterator.hasNext();) {
					ApplicationTreeDetails categoryApplicatioNode = iterator.next();
					SeriesNode categorySeriesNode = new SeriesNode();
					categorySeriesNode.setCollapsed(true);
					categorySeriesNode.setColor(categoryApplicatioNode.getColorCode());
					categorySeriesNode.setLabel(categoryApplicatioNode.getLabel());
					categorySeriesNode.setSelected(true);
					categorySeriesNode.setSeriesNodeType(SeriesNode.SeriesNodeType.CATEGORY);
					categorySeriesNode.setSeriesID(categoryApplicatioNode.getId());
					List<SeriesNode> childSeriesNodeList = getChildSeriesNode(applicationTreeDetailsList, categoryApplicatioNode.getId());
					if (childSeriesNodeList == null || childSeriesNodeList.size() <= 0) {
						logger.error("Child Series Node is null for category id ::" + categoryApplicatioNode.getId() + "and category label ::" + categoryApplicatioNode.getLabel());
						throw new ApplicationTreeNotFoundException();
					}
					categorySeriesNode.setChildren(childSeriesNodeList);
					parentNode.appendChild(categorySeriesNode);
				}
			}
			// The parentNode null checks never take the else branch, because parentNode is created
			// above.
			if (parentNode != null) {
				seriesNodeContainer.setApplications(parentNode);
				return seriesNodeContainer;
			} else {
				seriesNodeContainer.setApplications(null);
				return seriesNodeContainer;
			}
		} else {
			logger.debug("Network Already Exists");
			NetworkDetails networkDetails = networkBO.retrieveNetwork(networkId);
			if (networkDetails == null) {
				logger.error("No network exists for network ID ::" + networkId);
				throw new NetworkNotFoundException();
			}
			List<NetworkApplicationDetails> networkApplicationTreeList = networkBO
					.getNetworkApplicationTree(networkDetails.getDefaultServiceTreeID());
			List<NetworkApplicationDetails> categoryList = new ArrayList<NetworkApplicationDetails>();
			if (networkApplicationTreeList != null && networkApplicationTreeList.size() > 0) {
				for (Iterator<NetworkApplicationDetails> iterator = networkApplicationTreeList.iterator(); iterator.hasNext();) {
					NetworkApplicationDetails networkApplicationDetails = iterator.next();
					// The row with parent -5 and node type 100 supplies the root's colour and ID.
					// If no such row is present, the root keeps its default red colour and has no
					// series ID set.
					if (networkApplicationDetails.getParentID() == -5 && networkApplicationDetails.getNodeType() == 100) {
						// This is the applications Node
						parentNode.setColor(networkApplicationDetails.getColorCode());
						parentNode.setSeriesID(networkApplicationDetails.getId());
					}
					if (networkApplicationDetails.getNodeType() == ApplicationNodeEnum.Category.getApplicationNodeId()) {
						categoryList.add(networkApplicationDetails);
					}
				}
				// In the saved-network branch, a missing application tree and a tree without
				// categories both throw ApplicationTreeNotFoundException.
				if (categoryList != null && categoryList.size() > 0) {
					for (Iterator<NetworkApplicationDetails> iterator = categoryList.iterator(); iterator.hasNext();) {
						NetworkApplicationDetails categoryNetworkApplicatioNode = iterator.next();
						SeriesNode categorySeriesNode = new SeriesNode();
						categorySeriesNode.setCollapsed(true);
						categorySeriesNode.setColor(categoryNetworkApplicatioNode.getColorCode());
						categorySeriesNode.setLabel(categoryNetworkApplicatioNode.getLabel());
						categorySeriesNode.setSelected(true);
						categorySeriesNode.setSeriesNodeType(SeriesNode.SeriesNodeType.CATEGORY);
						categorySeriesNode.setSeriesID(categoryNetworkApplicatioNode.getId());
						List<SeriesNode> childSeriesNodeList = getNetworkChildSeriesNode(networkApplicationTreeList, categoryNetworkApplicatioNode.getId());
						if (childSeriesNodeList == null || childSeriesNodeList.size() <= 0) {
							logger.error("Child Series Node is null for category id ::" + categoryNetworkApplicatioNode.getId() + "and category label ::" + categoryNetworkApplicatioNode.getLabel());
							throw new ApplicationTreeNotFoundException();
						}
						categorySeriesNode.setChildren(childSeriesNodeList);
						parentNode.appendChild(categorySeriesNode);
					}
					logger.debug("NetworkService.getnetworkApplications Ended");
					if (parentNode != null) {
						seriesNodeContainer.setApplications(parentNode);
						return seriesNodeContainer;
					} else {
						seriesNodeContainer.setApplications(null);
						return seriesNodeContainer;
					}
				} else {
					logger.error("No Category exists for device id::" + masterDeviceID);
					throw new ApplicationTreeNotFoundException();
				}
			} else {
				logger.error("No Application tree exists  for network  id::" + networkId + "device id ::" + masterDeviceID);
				throw new ApplicationTreeNotFoundException();
			}
		}
	}


	/**
	 * Recursively builds the children of nodeID from the flat list by matching parent IDs. Each
	 * level scans the whole list again. Leaves get null children, not an empty list. A node type
	 * that matches none of the four types leaves the series node type unset. Only application
	 * nodes carry a counter ID.
	 */
	private List<SeriesNode> getChildSeriesNode(
			List<ApplicationTreeDetails> complete, int nodeID) {
		List<SeriesNode> seriesNodeList = new ArrayList<SeriesNode>();
		for (Iterator<ApplicationTreeDetails> iterator = complete.iterator(); iterator.hasNext();) {
			ApplicationTreeDetails applicationTreeDetails = iterator.next();
			if (applicationTreeDetails.getParentId() == nodeID) {
				SeriesNode seriesNode = new SeriesNode();
				seriesNode.setCollapsed(false);
				seriesNode.setColor(applicationTreeDetails.getColorCode());
				seriesNode.setLabel(applicationTreeDetails.getLabel());
				seriesNode.setSelected(true);
				seriesNode.setSeriesID(applicationTreeDetails.getId());
				if (applicationTreeDetails.getNodeType() == ApplicationNodeEnum.Category.getApplicationNodeId()) {
					seriesNode.setSeriesNodeType(SeriesNode.SeriesNodeType.CATEGORY);
				}
				if (applicationTreeDetails.getNodeType() == ApplicationNodeEnum.SubCategory.getApplicationNodeId()) {
					seriesNode.setSeriesNodeType(SeriesNode.SeriesNodeType.SUBCATEGORY);
				}
				if (applicationTreeDetails.getNodeType() == ApplicationNodeEnum.ApplicationGroup.getApplicationNodeId()) {
					seriesNode.setSeriesNodeType(SeriesNode.SeriesNodeType.APPLICATION_GROUP);
				}
				if (applicationTreeDetails.getNodeType() == ApplicationNodeEnum.Application.getApplicationNodeId()) {
					seriesNode.setCounterID(applicationTreeDetails.getApplicationTag());
					seriesNode.setSeriesNodeType(SeriesNode.SeriesNodeType.APPLICATION);
				}
				List<SeriesNode> childSeriesNodeList = getChildSeriesNode(complete, applicationTreeDetails.getId());
				if (childSeriesNodeList != null && childSeriesNodeList.size() > 0) {
					seriesNode.setChildren(childSeriesNodeList);
				} else {
					seriesNode.setChildren(null);
				}
				seriesNodeList.add(seriesNode);
			}
		}
		return seriesNodeList;
	}

	/**
	 * Same recursive build as getChildSeriesNode, but over the saved network's application rows,
	 * which are matched through getParentID.
	 */
	private List<SeriesNode> getNetworkChildSeriesNode(
			List<NetworkApplicationDetails> complete, int nodeID) {
		List<SeriesNode> seriesNodeList = new ArrayList<SeriesNode>();
		for (Iterator<NetworkApplicationDetails> iterator = complete.iterator(); iterator.hasNext();) {
			NetworkApplicationDetails networkApplicationDetails = iterator.next();
			if (networkApplicationDetails.getParentID() == nodeID) {
				SeriesNode seriesNode = new SeriesNode();
				seriesNode.setCollapsed(false);
				seriesNode.setColor(networkApplicationDetails.getColorCode());
				seriesNode.setLabel(networkApplicationDetails.getLabel());
				seriesNode.setSelected(true);
				seriesNode.setSeriesID(networkApplicationDetails.getId());
				if (networkApplicationDetails.getNodeType() == ApplicationNodeEnum.Category.getApplicationNodeId()) {
					seriesNode.setSeriesNodeType(SeriesNode.SeriesNodeType.CATEGORY);
				}
				if (networkApplicationDetails.getNodeType() == ApplicationNodeEnum.SubCategory.getApplicationNodeId()) {
					seriesNode.setSeriesNodeType(SeriesNode.SeriesNodeType.SUBCATEGORY);
				}
				if (networkApplicationDetails.getNodeType() == ApplicationNodeEnum.ApplicationGroup.getApplicationNodeId()) {
					seriesNode.setSeriesNodeType(SeriesNode.SeriesNodeType.APPLICATION_GROUP);
				}
				if (networkApplicationDetails.getNodeType() == ApplicationNodeEnum.Application.getApplicationNodeId()) {
					seriesNode.setCounterID(networkApplicationDetails.getApplicationTag());
					seriesNode.setSeriesNodeType(SeriesNode.SeriesNodeType.APPLICATION);
				}
				List<SeriesNode> childSeriesNodeList = getNetworkChildSeriesNode(complete, networkApplicationDetails.getId());
				if (childSeriesNodeList != null && childSeriesNodeList.size() > 0) {
					seriesNode.setChildren(childSeriesNodeList);
				} else {
					seriesNode.setChildren(null);
				}
				seriesNodeList.add(seriesNode);
			}
		}
		return seriesNodeList;
	}
	
}
