package com.cisco.insight.networktopology.service.impl;
import com.cisco.insight.common.DatabaseUtil;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.NetworkServiceTreeDetails;
import com.cisco.insight.entities.ServiceTreeDetails;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.bo.INetworkBO;
import com.cisco.insight.networktopology.bo.IServiceBO;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.ServiceTreeNotFoundException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.webentities.ServiceNode;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.Session;

/**
 * Service that builds report service trees for networks and keeps the
 * service trees and packages of already created networks in sync.
 */
public class NetworkService implements INetworkService {

	private INetworkBO networkBO;

	private IDeviceBO deviceBO;

	private IConfigService configService;

	private IServiceBO serviceBO;

	private static Logger logger = Logger.getLogger(NetworkService.class);

	/**
	 * (non-Javadoc)
	 * @see com.cisco.insight.networktopology.service.INetworkService#
	 * getReportDefaultNetworkServiceTree(int, int, boolean)
	 */
	@Override
	public ServiceNode getReportDefaultNetworkServiceTree(final int networkID, final int counterType, boolean defaultTreeSelection)
			throws ServiceTreeException, NetworkNotFoundException, ServiceTreeNotFoundException {
		logger.info("<--NetworkService::getReportDefaultNetworkServiceTree  Called--");
		Session session = null;
		Connection conn = null;
		try {
			// If getting the session or connection fails, the error is only logged and conn stays
			// null. getCounterMap is then called with a null connection.
			session = serviceBO.getDBSession();
			if (session != null)
				conn = session.connection();
		} catch (Exception e) {
			logger.error(e);
		}

		ServiceNode serviceNode = new ServiceNode();
		NetworkDetails networkDetails = null;
		int defaultServiceTreeID;
		List<NetworkServiceTreeDetails> networkServiceTreeDetails = null;

		try {
			// Retrieving Network details to fetch Service Tree
			networkDetails = getNetworkDetails(networkID);
		} catch (final NetworkNotFoundException networkNotFoundException) {
			logger.error("No network Exists for Network ID :" + networkID);
			throw networkNotFoundException;
		}
		defaultServiceTreeID = networkDetails.getDefaultServiceTreeID();
		// Retrieving service tree details from Service Tree ID
		try {

			// The whole tree is loaded as a flat list. Parent links are resolved by service ID and
			// parent ID, and the pruning below removes items from this list.
			networkServiceTreeDetails = deviceBO.retrieveNetworkServiceDetails(defaultServiceTreeID);
		} catch (final ServiceTreeNotFoundException serviceTreeNotFoundException) {
			logger.error("No Service Tree  Exists for Network ID :" + networkID);
			throw serviceTreeNotFoundException;
		}

		logger.info("<--Fetching children of Parent Service--");

		try {
			Map<Integer, Integer> counters = new HashMap<Integer, Integer>();
			Map<Integer, Integer> counterRemainingChild = new HashMap<Integer, Integer>();
			List<NetworkServiceTreeDetails> childNetworkServices = new ArrayList<NetworkServiceTreeDetails>();
			counters = serviceBO.getCounterMap(defaultServiceTreeID, counterType, conn);
			// Service ID 0 is always given counter 0, so a service with ID 0 is never pruned as
			// counterless and never gets the -5 placeholder. This put also requires getCounterMap
			// to return a mutable map.
			counters.put(0, 0);

			for (Iterator<NetworkServiceTreeDetails> iterator = networkServiceTreeDetails.iterator(); iterator.hasNext();) {
				NetworkServiceTreeDetails childNetworkServiceTreeDetails = iterator.next();
				// The root of the default tree is the row with parent ID -1. If several rows have
				// it, the last one's label, ID and colour win, and the children of all of them are
				// gathered together.
				if (childNetworkServiceTreeDetails.getParentID() == -1) {
					serviceNode.setLabel(childNetworkServiceTreeDetails.getName());
					serviceNode.setServiceID(childNetworkServiceTreeDetails.getServiceID());

					// Services with no counter entry end up with counter ID -5, and so do services
					// whose entry is -1.
					int parentCounterID = counters.get(childNetworkServiceTreeDetails.getServiceID()) == null ? -1 : counters
							.get(childNetworkServiceTreeDetails.getServiceID());
					if (parentCounterID == -1)
						serviceNode.setCounterID(-5);
					else
						serviceNode.setCounterID(parentCounterID);
					serviceNode.setSelected(defaultTreeSelection);
					serviceNode.setColor(childNetworkServiceTreeDetails.getColorCode());

					// Adding default children nodes to the service nodes
					for (NetworkServiceTreeDetails service : networkServiceTreeDetails) {
						if (service.getParentID() == childNetworkServiceTreeDetails.getServiceID()) {
							// A first-level child that still has children is always kept, with or
							// without a counter. A leaf child is kept only when it has a counter
							// entry.
							if (!isLeaf(service.getServiceID(), networkServiceTreeDetails)) {
							} else {
								if (counters.get(service.getServiceID()) == null)
									continue;
							}
							NetworkServiceTreeDetails networkServiceDetails = new NetworkServiceTreeDetails();
							networkServiceDetails.setColorCode(service.getColorCode());
							networkServiceDetails.setDescription(service.getDescription());
							networkServiceDetails.setDeviceServiceTreeMappingID(service.getDeviceServiceTreeMappingID());
							networkServiceDetails.setId(service.getId());
							networkServiceDetails.setName(service.getName());
							networkServiceDetails.setParentID(service.getParentID());
							networkServiceDetails.setServiceID(service.getServiceID());
							childNetworkServices.add(networkServiceDetails);
						}
					}
				}
			}

			// Repeatedly removing leaf services that have no counter
			while (true) {
				List<Integer> servicesToRemove = new ArrayList<Integer>();
				for (NetworkServiceTreeDetails service : networkServiceTreeDetails) {
					if (counters.get(service.getServiceID()) == null) {
						if (isLeaf(service.getServiceID(), networkServiceTreeDetails)) {
							servicesToRemove.add(service.getServiceID());
						}
					}
				}

				// childNetworkServices was filled before pruning, so any first-level child whose
				// service was pruned is dropped here. Otherwise getReportChild would still build
				// nodes for it.
				if (servicesToRemove.size() == 0) {
					// remove child services that are no longer in the tree
					for (Iterator<NetworkServiceTreeDetails> childServiceIterator = childNetworkServices.iterator(); childServiceIterator.hasNext();) {
						int childServiceID = childServiceIterator.next().getServiceID();
						boolean anyRemainingMatch = false;
						for (NetworkServiceTreeDetails service : networkServiceTreeDetails) {
							if (service.getServiceID() == childServiceID) {
								anyRemainingMatch = true;
								break;
							}
						}
						if (!anyRemainingMatch) {
							childServiceIterator.remove();
						}
					}
					break;
				} else {
					for (Iterator<NetworkServiceTreeDetails> serviceIterator = networkServiceTreeDetails.iterator(); serviceIterator.hasNext();) {
						NetworkServiceTreeDetails service = serviceIterator.next();
						if (servicesToRemove.contains(service.getServiceID())) {
							serviceIterator.remove();
						}
					}
				}
			}
			// Children are built from the pruned flat list, so deeper levels never include a
			// counterless leaf.
			List<ServiceNode> childList = getReportChild(networkServiceTreeDetails, childNetworkServices, counterType, counters,
					defaultTreeSelection);

			if (childList != null && !childList.isEmpty()) {
				serviceNode.setChildren(childList);
			} else {
				serviceNode.setChildren(null);
			}
		} catch (Exception exception) {
			logger.debug("Excpeion Occured :: " + exception.getMessage(), exception);
			throw new ServiceTreeException(exception);
		} finally {
			conn = DatabaseUtil.closeConnection(conn);
			session = DatabaseUtil.closeSession(session);
		}

		logger.info("<--NetworkService::getReportDefaultNetworkServiceTree  ENDED--");
		return serviceNode;
	}

	/**
	 * A service is a leaf when no row in the given list names it as parent. Each call scans the
	 * whole list, so pruning costs quadratic time in the tree size.
	 */
	private boolean isLeaf(int serviceID, List<NetworkServiceTreeDetails> networkServiceTreeDetails) {
		for (NetworkServiceTreeDetails service : networkServiceTreeDetails) {
			if (service.getParentID() == serviceID) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Method to get the child nodes of the given services, recursively.
	 * @return List<ServiceNode>, or null when childServices is null
	 */

	private List<ServiceNode> getReportChild(List<NetworkServiceTreeDetails> complete, List<NetworkServiceTreeDetails> childServices,
			int counterType, Map<Integer, Integer> counters, boolean defaultTreeSelection) {

		List<ServiceNode> serviceNodeList = new ArrayList<ServiceNode>();

		if (childServices != null) {
			List<NetworkServiceTreeDetails> temp = null;
			for (Iterator<NetworkServiceTreeDetails> it = childServices.iterator(); it.hasNext();) {

				ServiceNode serviceNode = new ServiceNode();
				NetworkServiceTreeDetails childService = it.next();
				temp = new ArrayList<NetworkServiceTreeDetails>();
				for (Iterator<NetworkServiceTreeDetails> iterator = complete.iterator(); iterator.hasNext();) {
					NetworkServiceTreeDetails child = iterator.next();
					if (child.getParentID() == childService.getServiceID()) {
						temp.add(child);
					}
				}

				serviceNode.setLabel(childService.getName());
				serviceNode.setServiceID(childService.getServiceID());

				// Getting CounterID

				Integer counterID = counters.get(childService.getServiceID());
				// The -1 check matches the root handling. Both a missing counter and a -1 counter
				// are shown as -5.
				if (counterID == null || counterID == -1)
					serviceNode.setCounterID(-5);
				else
					serviceNode.setCounterID(counterID);
				serviceNode.setSelected(defaultTreeSelection);
				serviceNode.setColor(childService.getColorCode());
				// Only nodes below the root start collapsed. The root node is left at the
				// ServiceNode default.
				serviceNode.setCollapsed(true);

				List<ServiceNode> childList = getReportChild(complete, temp, counterType, counters, defaultTreeSelection);
				if (childList != null && !childList.isEmpty()) {
					serviceNode.setChildren(childList);
				} else {
					serviceNode.setChildren(null);
				}
				serviceNodeList.add(serviceNode);

			}
			if (logger.isTraceEnabled())
				logger.trace(serviceNodeList.toString());
			return serviceNodeList;
		} else {
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.insight.networktopology.service.INetworkService#
	 * getReportCustomServiceTree(int, int, boolean)
	 */
	@Override
	public ServiceNode getReportCustomServiceTree(final int networkID, final int counterType, boolean defaultTreeSelection)
			throws NetworkNotFoundException, ServiceTreeException, ServiceTreeNotFoundException {

		logger.debug("NetworkService.getReportCustomServiceTree Called for network ID ::" + networkID + "and ::" + counterType);

		Session session = null;
		Connection conn = null;
		try {
			session = serviceBO.getDBSession();
			if (session != null)
				conn = session.connection();
		} catch (Exception e) {
			logger.error(e);
		}
		NetworkDetails networkDetails = null;
		int customServiceTreeID;
		ServiceNode parentNode = new ServiceNode();
		int parentCounterID = -1;
		try {

			// Retrieving Network details to fetch Service Tree
			try {
				networkDetails = networkBO.retrieveNetwork(networkID);
			} catch (final NetworkNotFoundException networkNotFoundException) {
				logger.error("No Network exists for Network ID :" + networkID);
				throw networkNotFoundException;
			}

			customServiceTreeID = networkDetails.getCustomServiceTreeID();
			List<NetworkServiceTreeDetails> networkServiceTreeDetails = null;
			// Retrieving service tree details from Service Tree ID
			try {
				networkServiceTreeDetails = deviceBO.retrieveNetworkServiceDetails(customServiceTreeID);
			} catch (final ServiceTreeNotFoundException serviceTreeNotFoundException) {
				logger.error("No Service Tree  Exists for Network ID :" + networkID);
				throw serviceTreeNotFoundException;
			}

			// Getting the counters of the service tree for the counter type

			Map<Integer, Integer> counters = new HashMap<Integer, Integer>();
			List<NetworkServiceTreeDetails> childServices = new ArrayList<NetworkServiceTreeDetails>();

			counters = serviceBO.getCounterMap(customServiceTreeID, counterType, conn);

			counters.put(0, 0);

			// Iterating over the network service List

			for (Iterator<NetworkServiceTreeDetails> iterator = networkServiceTreeDetails.iterator(); iterator.hasNext();) {
				NetworkServiceTreeDetails childServiceTreeDetails = iterator.next();
				// In the custom tree the root is the row with parent ID -2, unlike -1 in the
				// default tree. Newly synced services are added to the custom tree with parent -1,
				// so they are not taken as its root.
				if (childServiceTreeDetails.getParentID() == -2) {

					// Setting parent counterID

					parentCounterID = counters.get(childServiceTreeDetails.getServiceID()) == null ? -1 : counters.get(childServiceTreeDetails
							.getServiceID());
					if (parentCounterID == -1)
						parentNode.setCounterID(-5);
					else
						parentNode.setCounterID(parentCounterID);

					parentNode.setLabel(childServiceTreeDetails.getName());
					parentNode.setServiceID(childServiceTreeDetails.getServiceID());
					parentNode.setSelected(defaultTreeSelection);
					parentNode.setColor(childServiceTreeDetails.getColorCode());

					// Adding default children nodes to the service nodes
					for (NetworkServiceTreeDetails service : networkServiceTreeDetails) {
						if (service.getParentID() == childServiceTreeDetails.getServiceID()) {
							if (!isLeaf(service.getServiceID(), networkServiceTreeDetails)) {
							} else {
								if (counters.get(service.getServiceID()) == null)
									continue;
							}
							NetworkServiceTreeDetails serviceDetails = new NetworkServiceTreeDetails();
							serviceDetails.setColorCode(service.getColorCode());
							serviceDetails.setDescription(service.getDescription());
							serviceDetails.setDeviceServiceTreeMappingID(service.getDeviceServiceTreeMappingID());
							serviceDetails.setId(service.getId());
							serviceDetails.setName(service.getName());
							serviceDetails.setParentID(service.getParentID());
							serviceDetails.setServiceID(service.getServiceID());
							childServices.add(serviceDetails);
						}
					}
				}
			}
			// Pruning leaf services without counters, then building the tree recursively

			while (true) {
				List<Integer> servicesToRemove = new ArrayList<Integer>();
				for (NetworkServiceTreeDetails service : networkServiceTreeDetails) {
					if (counters.get(service.getServiceID()) == null) {
						if (isLeaf(service.getServiceID(), networkServiceTreeDetails)) {
							servicesToRemove.add(service.getServiceID());
						}
					}
				}

				if (servicesToRemove.size() == 0) {
					// remove child services that are no longer in the tree
					for (Iterator<NetworkServiceTreeDetails> childServiceIterator = childServices.iterator(); childServiceIterator.hasNext();) {
						int childServiceID = childServiceIterator.next().getServiceID();
						boolean anyRemainingMatch = false;
						for (NetworkServiceTreeDetails service : networkServiceTreeDetails) {
							if (service.getServiceID() == childServiceID) {
								anyRemainingMatch = true;
								break;
							}
						}
						if (!anyRemainingMatch) {
							childServiceIterator.remove();
						}
					}
					break;
				} else {
					for (Iterator<NetworkServiceTreeDetails> serviceIterator = networkServiceTreeDetails.iterator(); serviceIterator.hasNext();) {
						NetworkServiceTreeDetails service = serviceIterator.next();
						if (servicesToRemove.contains(service.getServiceID())) {
							serviceIterator.remove();
						}
					}
				}
			}
			List<ServiceNode> childList = getReportChild(networkServiceTreeDetails, childServices, counterType, counters, defaultTreeSelection);
			if (childList != null && !childList.isEmpty()) {
				parentNode.setChildren(childList);
			} else {
				parentNode.setChildren(null);
			}

		} catch (ServiceTreeNotFoundException serviceTreeNotFoundException) {
			logger.debug("No Service Tree Found for Network ::" + networkID + serviceTreeNotFoundException.getMessage(),
					serviceTreeNotFoundException);
			throw serviceTreeNotFoundException;
		} catch (Exception exception) {
			logger.debug("Exception occured While getting Custom Service Tree with already created network" + exception.getMessage());
			throw new ServiceTreeException(exception);
		} finally {
			conn = DatabaseUtil.closeConnection(conn);
			session = DatabaseUtil.closeSession(session);
		}
		// parentNode is assigned once and never set to null, so this check always passes.
		if (parentNode != null) {
			logger.debug("Parent Node is" + parentNode.getLabel());
		}
		return parentNode;
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.insight.networktopology.service.INetworkService#
	 * networkCustomServiceAddition(int, java.util.List)
	 */
	@Override
	public void networkCustomServiceAddition(final int masterDeviceID, final List<ServiceTreeDetails> serviceAdditionList) {
		logger.info("NetworkService.networkCustomServiceAddition Called");
		Session session = null;
		Connection conn = null;
		NetworkServiceTreeDetails customNetworkServiceTreeDetails = new NetworkServiceTreeDetails();
		NetworkServiceTreeDetails defaultNetworkServiceTreeDetails = new NetworkServiceTreeDetails();
		int counterID = -1;
		List<NetworkDetails> networkDetailsList;

		// Getting Network details with master Device ID
		networkDetailsList = networkBO.retrieveMasterDeviceNetworkList(masterDeviceID);
		if (networkDetailsList != null && networkDetailsList.size() > 0) {
			try {

				session = serviceBO.getDBSession();
				if (session != null)
					conn = session.connection();

				if (serviceAdditionList != null && serviceAdditionList.size() > 0) {
					// performing the addition of new Service to all the Service
					// Trees with already existing networks

					for (Iterator<NetworkDetails> iterator = networkDetailsList.iterator(); iterator.hasNext();) {

						NetworkDetails networkDetails = iterator.next();
						int customServiceID = networkDetails.getCustomServiceTreeID();
						int defaultServiceID = networkDetails.getDefaultServiceTreeID();
						for (Iterator<ServiceTreeDetails> serviceTreeIterator = serviceAdditionList.iterator(); serviceTreeIterator.hasNext();) {
							ServiceTreeDetails serviceTreeDetails = serviceTreeIterator.next();
							logger.info("New Service information found in sync [" + serviceTreeDetails + "]");

							// Preparing the entry for the Custom Service Tree

							customNetworkServiceTreeDetails = new NetworkServiceTreeDetails();

							customNetworkServiceTreeDetails.setColorCode(serviceTreeDetails.getColorCode());
							customNetworkServiceTreeDetails.setDescription(serviceTreeDetails.getDescription());
							customNetworkServiceTreeDetails.setServiceID(serviceTreeDetails.getServiceID());
							// Custom entries are always stored flat under parent -1, whatever the
							// service's own parent is. Default entries keep the real parent.
							customNetworkServiceTreeDetails.setDeviceServiceTreeMappingID(customServiceID);
							customNetworkServiceTreeDetails.setName(serviceTreeDetails.getName());
							customNetworkServiceTreeDetails.setParentID(-1);

							defaultNetworkServiceTreeDetails = new NetworkServiceTreeDetails();

							defaultNetworkServiceTreeDetails.setColorCode(serviceTreeDetails.getColorCode());
							defaultNetworkServiceTreeDetails.setDescription(serviceTreeDetails.getDescription());
							defaultNetworkServiceTreeDetails.setServiceID(serviceTreeDetails.getServiceID());
							defaultNetworkServiceTreeDetails.setDeviceServiceTreeMappingID(defaultServiceID);
							defaultNetworkServiceTreeDetails.setName(serviceTreeDetails.getName());
							defaultNetworkServiceTreeDetails.setParentID(serviceTreeDetails.getParentID());

							// Insert the new service in the Default Network Service Tree

							deviceBO.createNetworkServiceTreeDetails(defaultNetworkServiceTreeDetails);

							counterID = -1;
							// A null connection leaves counterID at -1, so nothing is written to
							// the custom tree.
							if (conn != null)
								counterID = serviceBO.getCounterValue(serviceTreeDetails.getId(), 11, conn);
						}
						// Insert the last prepared service in the Custom Network Service Tree when it has a counter
						if (counterID > 0)
							deviceBO.createNetworkServiceTreeDetails(customNetworkServiceTreeDetails);
					}

				} else {
					logger.info("No Services to be Synched with already created networks");
				}
			} catch (Exception e) {
				logger.error("New service could not be addded in Network Service Tree ", e);
			} finally {
				conn = DatabaseUtil.closeConnection(conn);
				session = DatabaseUtil.closeSession(session);
			}
		} else {
			logger.info("No Networks exist with master device ID ::" + masterDeviceID);
		}
		logger.debug("NetworkService.networkCustomServiceAddition Ended");
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.insight.networktopology.service.INetworkService#
	 * networkCustomServiceDeletion(int, java.util.List)
	 */
	@Override
	public void networkCustomServiceDeletion(final int masterDeviceID, final List<ServiceTreeDetails> deletedServiceList)
			throws ServiceTreeNotFoundException {
		logger.debug("NetworkService.networkCustomServiceAddition Called");
		List<NetworkDetails> networkDetailsList;
		// Getting Network details with master Device ID
		networkDetailsList = networkBO.retrieveMasterDeviceNetworkList(masterDeviceID);
		if (!(networkDetailsList == null || networkDetailsList.size() <= 0)) {
			if (!(deletedServiceList == null || deletedServiceList.size() <= 0)) {
				for (Iterator<NetworkDetails> iterator = networkDetailsList.iterator(); iterator.hasNext();) {
					NetworkDetails networkDetails = iterator.next();
					int customServiceID = networkDetails.getCustomServiceTreeID();
					int defaultServiceID = networkDetails.getDefaultServiceTreeID();
					for (Iterator<ServiceTreeDetails> serviceTreeIterator = deletedServiceList.iterator(); serviceTreeIterator.hasNext();) {
						ServiceTreeDetails serviceTreeDetails = serviceTreeIterator.next();
						// The service is removed from both the default tree and the custom tree of
						// every network that has this master device.
						deviceBO.removeNetworkServiceTreeDetail(defaultServiceID, serviceTreeDetails);
						deviceBO.removeNetworkServiceTreeDetail(customServiceID, serviceTreeDetails);
					}
				}
			} else {
				logger.debug("No Services to be deleted while synching with already created networks");
			}
		} else {
			logger.debug("No Networks exist with master device ID ::" + masterDeviceID);
		}
	}

	@Override
	public void networkPackagesAddition(final int deviceID, List<Integer> packageCreatedList) {
		logger.debug("NetworkService.networkPackagesAddition Called");
		List<NetworkDetails> networkDetailsList;
		try {
			networkDetailsList = networkBO.retrieveMasterDeviceNetworkList(deviceID);
			// Nothing is synced when there are no networks for the device or no new packages. Any
			// exception is logged and swallowed.
			if (!(networkDetailsList == null || networkDetailsList.size() <= 0)) {
				if (!(packageCreatedList == null || packageCreatedList.size() <= 0)) {
					List<String> customColors = configService.getCustomColors();
					networkBO.addSyncNetworkPackageDetails(networkDetailsList, packageCreatedList, customColors);
				} else {
					logger.debug("No Packages to be Synced with Already Created Networks");
				}
			} else {
				logger.debug("No Networks exist with master device ID ::" + deviceID);
			}
		} catch (Exception exception) {
			logger.error("Exception occured while adding new packages to already created networks" + exception.getMessage());
		}
	}

}
