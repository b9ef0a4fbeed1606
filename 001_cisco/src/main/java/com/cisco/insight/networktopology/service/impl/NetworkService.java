package com.cisco.insight.networktopology.service.impl;
import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.common.DatabaseUtil;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.DeviceServiceTreeDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.NetworkServiceTreeDetails;
import com.cisco.insight.entities.ServiceTreeDetails;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.bo.INetworkBO;
import com.cisco.insight.networktopology.bo.IServiceBO;
import com.cisco.insight.networktopology.bo.IThresholdBO;
import com.cisco.insight.networktopology.bo.ITopologyBO;
import com.cisco.insight.networktopology.exception.NoServiceFoundException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.ServiceTreeNotFoundException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.networktopology.service.IRemoteCallService;
import com.cisco.insight.reporting.service.IReportingService;
import com.cisco.insight.reporting.thematic.service.IThematicDashboardService;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.webentities.ServiceNode;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.apache.log4j.Logger;
import org.hibernate.Session;

public class NetworkService implements INetworkService {
	private INetworkBO networkBO;
	private ITopologyBO topologyBO;
	private IDeviceBO deviceBO;
	private IConfigService configService;
	private IServiceBO serviceBO;

	private IRemoteCallService remoteCallService;
	private IReportingService reportingService;
	private IAccountService accountService;
	private IThematicDashboardService thematicService;

	/**
	 * @return the thematicService
	 */
	public IThematicDashboardService getThematicService() {
		return thematicService;
	}

	/**
	 * @param thematicService
	 *            the thematicService to set
	 */
	public void setThematicService(IThematicDashboardService thematicService) {
		this.thematicService = thematicService;
	}

	private IThresholdBO thresholdB0;
	private static int maximumServiceID = 50000;
	private ExecutorService pool = null;
	public static final String APPLICATION_TREE_PARENT_COLOR_CODE = "#FF0000";
	public static final String APPLICATION_TREE_PARENT_LABEL = "ALL_APPLICATIONS";
	public static final int APPLICATION_TREE_PARENT_SERIES_ID = -5;
	public static final int APPLICATION_TREE_PARENT_NODE_TYPE = 100;
	public static final int SERVICE_PARENT_ID = -1;
	public static final String NETWORK_TOPOLOGY_SCE = "NETWORK_TOPOLOGY_SCE";
	public static final String NETWORK_TOPOLOGY_ASR = "NETWORK_TOPOLOGY_ASR";
	public static final String VOIP_TRAFFIC = "VOIP_TRAFFIC";
	public static final String MOBILE_TRAFFIC = "MOBILE_TRAFFIC";
	public static final String WEB_TRAFFIC = "WEB_TRAFFIC";
	public static final String VIDEO_TRAFFIC = "VIDEO_TRAFFIC";
	public static final String GLOBAL_TRAFFIC = "GLOBAL_TRAFFIC";
	public static final int CUSTOM_NODE_DEVICE_ID = -10;
	public static final String CUSTOM_NODE_DEVICE_IP = "0.0.0.0";
	public static final int NETWORK_PARENT_NODE_ID = -50;
	private IPrepareReportQueryDataBO dataBO;

	/**
	 * @return the dataBO
	 */
	public IPrepareReportQueryDataBO getDataBO() {
		return dataBO;
	}

	/**
	 * @param dataBO
	 *            the dataBO to set
	 */
	public void setDataBO(IPrepareReportQueryDataBO dataBO) {
		this.dataBO = dataBO;
	}

	/**
	 * @return the remoteCallService
	 */
	public IRemoteCallService getRemoteCallService() {
		return remoteCallService;
	}

	/**
	 * @param remoteCallService
	 *            the remoteCallService to set
	 */
	public void setRemoteCallService(IRemoteCallService remoteCallService) {
		this.remoteCallService = remoteCallService;
	}

	/**
	 * @return the serviceBO
	 */
	public IServiceBO getServiceBO() {
		return serviceBO;
	}

	/**
	 * @param serviceBO
	 *            the serviceBO to set
	 */
	public void setServiceBO(IServiceBO serviceBO) {
		this.serviceBO = serviceBO;
	}

	/** logger initialized for Logging. */
	private static Logger logger = Logger.getLogger(NetworkService.class);

	/**
	 * @return the configService
	 */
	public IConfigService getconfigService() {
		return configService;
	}

	/**
	 * @param configService
	 *            the configService to set
	 */
	public void setconfigService(IConfigService configService) {
		this.configService = configService;
	}

	public IDeviceBO getDeviceBO() {
		return deviceBO;
	}

	public void setDeviceBO(IDeviceBO deviceBO) {
		this.deviceBO = deviceBO;
	}

	public ITopologyBO getTopologyBO() {
		return topologyBO;
	}

	public void setTopologyBO(ITopologyBO topologyBO) {
		this.topologyBO = topologyBO;
	}

	public INetworkBO getNetworkBO() {
		return networkBO;
	}

	public void setNetworkBO(INetworkBO networkBO) {
		this.networkBO = networkBO;
	}

	/**
	 * 
	 * This method is to get default Service Tree For Existing Network
	 * 
	 * @param networkID
	 * @param masterDeviceID
	 * 
	 * @return ServiceNode object
	 */
	@Override
	public ServiceNode getDefaultAlreadyNetworkServiceTree(int networkID,
			int masterDeviceID) throws ServiceTreeException,
			NetworkNotFoundException, ServiceTreeNotFoundException,
			NoServiceFoundException {
		logger.info("<--NetworkService::getDefaultNetworkServiceTree--");

		ServiceNode serviceNode = new ServiceNode();
		NetworkDetails networkDetails = null;
		List<NetworkServiceTreeDetails> networkServiceTreeDetails = null;
		int defaultServiceTreeID = 0;

		try {
			networkDetails = this.getNetworkDetails(networkID);
			// A different master device than the one stored for the network means the device's own
			// default tree is used, so the call goes to the new-network builder and returns early,
			// before any session is opened here.
			if (networkDetails.getMasterDeviceID() != masterDeviceID) {
				DeviceServiceTreeDetails deviceServiceTreeDetails = serviceBO
						.retrieveDeviceServiceMapping(masterDeviceID, true);
				if (deviceServiceTreeDetails == null) {
					// No Service Mapping For Default Device ID
					logger.error("No Default Service Tree Details exists for master Device ID ::"
							+ masterDeviceID);
					// Thrown from inside the try, but only NetworkNotFoundException and
					// NoServiceFoundException are caught below, so this reaches the caller
					// unlogged a second time.
					throw new ServiceTreeException();
				}
				defaultServiceTreeID = deviceServiceTreeDetails.getId();
				serviceNode = this.getDefaultNetworkServiceTree(networkID,
						defaultServiceTreeID);
				return serviceNode;
			} else {
				// Only this branch carries on to the network-specific tree below; the early-return
				// branch never reaches it.
				defaultServiceTreeID = networkDetails.getDefaultServiceTreeID();
			}

		} catch (NetworkNotFoundException networkNotFoundException) {
			logger.error("No network Exists for Network ID :" + networkID);
			throw networkNotFoundException;
		} catch (NoServiceFoundException noServiceFoundException) {
			logger.error("No Service Exists for Network ID :" + networkID);
			throw noServiceFoundException;
		}

		try {
			logger.debug("DefaultServiceTreeIDis ::" + defaultServiceTreeID);
			networkServiceTreeDetails = deviceBO
					.retrieveNetworkServiceDetails(defaultServiceTreeID);
		} catch (ServiceTreeNotFoundException serviceTreeNotFoundException) {
			logger.error("No Service Tree  Exists for Network ID :" + networkID);
			throw serviceTreeNotFoundException;
		}
		// Session and connection stay null if opening fails; the build still proceeds and the null
		// connection is handed to getChild and on to the counter lookups.
		Session session = null;
		Connection conn = null;
		try {
			session = serviceBO.getDBSession();
			if (session != null) {
				conn = session.connection();
			}
		} catch (Exception e) {

			logger.error("Exception Occured ", e);
		}
		logger.info("<--Fetching children of Parent Service--");
		// Any exception in this block, including the ServiceTreeException rethrown from the child
		// lookup, is caught by the catch below and turns into a return of the node as filled so
		// far.
		try {

			Iterator<NetworkServiceTreeDetails> iterator = networkServiceTreeDetails
					.iterator();
			while (iterator.hasNext()) {

				NetworkServiceTreeDetails childNetworkServiceTreeDetails = iterator
						.next();

				// Every root entry (parent ID -1) overwrites the same node, so if the list holds
				// more than one root, the last one in iteration order is what gets returned.
				if (childNetworkServiceTreeDetails.getParentID() == SERVICE_PARENT_ID) {
					serviceNode.setLabel(childNetworkServiceTreeDetails
							.getName());
					serviceNode.setServiceID(childNetworkServiceTreeDetails
							.getServiceID());
					// Roots always get counter ID -5; only descendants get counters looked up from
					// the service layer.
					serviceNode.setCounterID(-5);
					serviceNode.setSelected(true);
					serviceNode.setColor(childNetworkServiceTreeDetails
							.getColorCode());
					List<NetworkServiceTreeDetails> childServices = null;
					try {

						childServices = deviceBO
								.findByParentIdNetworkService(
										childNetworkServiceTreeDetails
												.getServiceID(),
										defaultServiceTreeID);

					} catch (ServiceTreeException serviceTreeException) {

						throw serviceTreeException;
					}
					// The full list is passed along with the direct children so that each level
					// can find its own children by parent ID without further queries.
					List<ServiceNode> childList = this.getChild(
							networkServiceTreeDetails, childServices, conn);

					if (childList != null && !childList.isEmpty()) {

						serviceNode.setChildren(childList);

					} else {

						serviceNode.setChildren(null);

					}

				}
			}
		} catch (Exception e) {
			// The caller gets the partial node instead of an exception; the finally block still
			// closes the connection and session.
			logger.error("Exception Occured ", e);
			return serviceNode;
		} finally {
			// Connection is closed before the session that produced it; both helpers are assigned
			// back so the locals do not keep the closed objects.
			conn = DatabaseUtil.closeConnection(conn);
			session = DatabaseUtil.closeSession(session);
		}
		return serviceNode;
	}

	/**
	 * 
	 * This method is to get default Service Tree For New Network
	 * 
	 * 
	 * @return ServiceNode object
	 */
	public ServiceNode getDefaultNetworkServiceTree(int networkID,
			int defaultServiceTreeID) throws ServiceTreeException,
			NetworkNotFoundException, NoServiceFoundException,
			ServiceTreeNotFoundException {
		logger.debug("<--NetworkService::getDefaultNetworkServiceTree For New Network--");

		ServiceNode serviceNode = new ServiceNode();
		List<ServiceTreeDetails> serviceTreeDetails = null;

		try {
			logger.debug("Fetching Service Tree Details for DefaultServiceTree ID :: "
					+ defaultServiceTreeID);
			serviceTreeDetails = deviceBO.retrieveService(defaultServiceTreeID);
		} catch (ServiceTreeNotFoundException serviceTreeNotFoundException) {
			logger.error("No Service Tree  Exists for Network ID :" + networkID);
			throw serviceTreeNotFoundException;
		}
		Session session = null;
		Connection conn = null;
		try {
			session = serviceBO.getDBSession();
			if (session != null) {
				conn = session.connection();
			}
		} catch (Exception e) {

			logger.error(e);
		}
		if (serviceTreeDetails != null) {

			// A null or empty entry list yields null rather than an empty node, so callers must
			// handle both results.
			if (serviceTreeDetails.size() > 0) {
				try {

					logger.debug("<--Fetching children of Parent Service--");
					Iterator<ServiceTreeDetails> iterator = serviceTreeDetails
							.iterator();

					while (iterator.hasNext()) {

						ServiceTreeDetails childServiceTreeDetails = iterator
								.next();

						// Unlike the existing-network builder, this returns at the first root
						// found, so any later roots are ignored.
						if (childServiceTreeDetails.getParentID() == SERVICE_PARENT_ID) {

							serviceNode
									.setLabel(childServiceTreeDetails.getName());
							serviceNode
									.setServiceID(childServiceTreeDetails
											.getServiceID());
							serviceNode.setCounterID(-5);
							// New-network trees start unselected and collapsed, while the
							// existing-network root is marked selected.
							serviceNode.setSelected(false);
							serviceNode.setColor(childServiceTreeDetails
									.getColorCode());
							serviceNode.setCollapsed(true);

							List<ServiceTreeDetails> childServices = null;
							try {
								childServices = deviceBO.findByParentId(
										childServiceTreeDetails.getServiceID(),
										defaultServiceTreeID);
							} catch (ServiceTreeException serviceTreeException) {

								throw serviceTreeException;
							}
							List<ServiceNode> childList = this
									.getChildDefault(serviceTreeDetails,
											childServices, conn);
							if (childList != null && !childList.isEmpty()) {

								serviceNode.setChildren(childList);

							} else {

								serviceNode.setChildren(null);
							}
							return serviceNode;
						}

					}

				} catch (Exception e) {
					// Errors while building children are only logged; control then falls through
					// to return the node as filled before the failure.
					logger.error(e);
				} finally {
					conn = DatabaseUtil.closeConnection(conn);
					session = DatabaseUtil.closeSession(session);
				}

			} else {

				return null;
			}
		} else {

			return null;
		}
		return serviceNode;

	}

	/**
	 * Method Name :getNetworkDetails Desc :This method is to get NetworkDetails
	 * 
	 * @param networkID
	 * @throws NetworkNotFoundException
	 * @returns NetworkDetails
	 */
	@Override
	public NetworkDetails getNetworkDetails(int networkID)
			throws NetworkNotFoundException {

		NetworkDetails networkDetails = null;
		try {
			networkDetails = networkBO.retrieveNetwork(networkID);
			return networkDetails;
		} catch (NetworkNotFoundException networkNotFoundException) {

			throw networkNotFoundException;
		}

	}

	/**
	 * This method Returns Children for Default Service Tree
	 * 
	 * @param complete
	 * @param childServices
	 * @param conn
	 * @return
	 */
	private List<ServiceNode> getChildDefault(
			List<ServiceTreeDetails> complete,
			List<ServiceTreeDetails> childServices, Connection conn) {

		List<ServiceNode> serviceNodeList = new ArrayList<ServiceNode>();

		if (childServices == null) {

			return null;
		} else {

			List<ServiceTreeDetails> temp = null;
			Iterator<ServiceTreeDetails> it = childServices.iterator();
			while (it.hasNext()) {

				ServiceNode serviceNode = new ServiceNode();
				ServiceTreeDetails childService = it.next();

				temp = new ArrayList<ServiceTreeDetails>();
				// The whole list is scanned once for every child, so the cost grows with children
				// times total entries; for example, 20 children over 200 entries makes 4000
				// comparisons per level.
				Iterator<ServiceTreeDetails> iterator = complete.iterator();

				while (iterator.hasNext()) {

					ServiceTreeDetails child = iterator.next();
					if (child.getParentID() == childService.getServiceID()) {

						temp.add(child);
					}
				}

				serviceNode.setLabel(childService.getName());
				serviceNode.setServiceID(childService.getServiceID());
				// The counter comes straight from the service layer with no fallback, unlike
				// getChild, which maps -1 to -5.
				serviceNode.setCounterID(serviceBO.getCounterValue(
						childService.getId(), 11, conn));

				serviceNode.setSelected(false);
				serviceNode.setColor(childService.getColorCode());
				serviceNode.setCollapsed(true);
				List<ServiceNode> childList = this.getChildDefault(complete,
						temp, conn);

				if (childList != null && !childList.isEmpty()) {

					serviceNode.setChildren(childList);

				} else {

					serviceNode.setChildren(null);

				}
				serviceNodeList.add(serviceNode);
			}

			// Logged at debug level only, so toString of the whole subtree runs on every call
			// whether or not debug output is enabled.
			logger.debug(serviceNodeList.toString());
			return serviceNodeList;
		}

	}

	/**
	 * Method Name :getChild Desc :This method is to get the child service for
	 * networks service tree.
	 * 
	 * @param complete
	 * @param childServices
	 * @param conn
	 * @returns
	 */
	private List<ServiceNode> getChild(
			List<NetworkServiceTreeDetails> complete,
			List<NetworkServiceTreeDetails> childServices, Connection conn) {

		List<ServiceNode> serviceNodeList = new ArrayList<ServiceNode>();

		if (childServices == null) {

			return null;
		} else {

			List<NetworkServiceTreeDetails> temp = null;
			Iterator<NetworkServiceTreeDetails> it = childServices.iterator();
			while (it.hasNext()) {

				ServiceNode serviceNode = new ServiceNode();
				NetworkServiceTreeDetails childService = it.next();
				// A fresh list for each child keeps grandchildren from one sibling from leaking
				// into the next sibling's subtree.
				temp = new ArrayList<NetworkServiceTreeDetails>();
				Iterator<NetworkServiceTreeDetails> iterator = complete
						.iterator();

				while (iterator.hasNext()) {

					NetworkServiceTreeDetails child = iterator.next();
					if (child.getParentID() == childService.getServiceID()) {

						temp.add(child);
					}
				}

				serviceNode.setLabel(childService.getName());
				serviceNode.setServiceID(childService.getServiceID());
				int counterID = -1;

				// A result of -1 falls back to the counter ID -5
				counterID = serviceBO.getCounterValueCustom(
						childService.getId(), 11, conn);

				if (counterID == -1) {
					serviceNode.setCounterID(-5);
				} else {
					serviceNode.setCounterID(counterID);
				}
				serviceNode.setSelected(false);
				serviceNode.setColor(childService.getColorCode());
				serviceNode.setCollapsed(true);
				List<ServiceNode> childList = this.getChild(complete, temp,
						conn);

				if (childList != null && !childList.isEmpty()) {

					serviceNode.setChildren(childList);

				} else {

					serviceNode.setChildren(null);

				}
				serviceNodeList.add(serviceNode);
			}
			return serviceNodeList;
		}

	}
}
