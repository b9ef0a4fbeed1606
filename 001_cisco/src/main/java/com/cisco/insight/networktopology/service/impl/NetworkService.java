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
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.DeviceModelType;
import com.cisco.insight.entities.NetworkDeviceDetails;
import com.cisco.insight.entities.NetworkDeviceInterfaceDetails;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.entities.TopologyDeviceDetails;
import com.cisco.insight.entities.TopologyGroupDetails;
import com.cisco.insight.entities.VirtualNode;
import com.cisco.insight.networktopology.exception.DeviceDeleteException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.DeviceSaveException;
import com.cisco.insight.networktopology.exception.DeviceUpdateException;
import com.cisco.insight.networktopology.exception.NetworkDeleteException;
import com.cisco.insight.networktopology.exception.NetworkReportExistException;
import com.cisco.insight.networktopology.exception.NoDeviceForRemoteDBException;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.TopologyNode;
import java.util.HashMap;
import java.util.Map;
import com.cisco.insight.config.exception.RemoteDBConfigException;
import com.cisco.insight.networktopology.exception.DeviceModelException;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.RemoteDatabaseContainer;
import com.cisco.insight.accmgmt.exception.CreateVisibilityException;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.entities.ApplicationTreeDetails;
import com.cisco.insight.entities.InterfaceTopologyDeviceDetails;
import com.cisco.insight.entities.InterfaceTopologyGroupDetails;
import com.cisco.insight.entities.NetworkApplicationDetails;
import com.cisco.insight.entities.NetworkDeviceServiceTreeMapping;
import com.cisco.insight.entities.NetworkDeviceTypeDetails;
import com.cisco.insight.entities.NetworkPackageDetails;
import com.cisco.insight.entities.NetworkZoneDetails;
import com.cisco.insight.entities.ReportFilterDetails;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.NetworkAlreadyExistException;
import com.cisco.insight.networktopology.exception.NetworkCMTSCellNotException;
import com.cisco.insight.networktopology.exception.NetworkCMTSNotSavedException;
import com.cisco.insight.networktopology.exception.NetworkCMTSNotUpdatedException;
import com.cisco.insight.networktopology.exception.NetworkNotSavedException;
import com.cisco.insight.networktopology.exception.NetworkNotUpdatedException;
import com.cisco.insight.networktopology.exception.NoApplicationFoundException;
import com.cisco.insight.networktopology.exception.SyncDeviceApplicationException;
import com.cisco.insight.webentities.NetworkInputParams;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.ReportFilter;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.Threshold;
import com.cisco.insight.webentities.TopologyView;
import com.cisco.insight.webentities.Zone;
import java.io.Serializable;
import java.util.Arrays;
import org.springframework.dao.DataAccessException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.networktopology.exception.NetworkDeviceDetailsUpdateException;
import com.cisco.insight.webentities.NetworkListContainer;
import com.cisco.insight.common.TopologyNotFoundException;
import com.cisco.insight.networktopology.exception.NoSinkServiceExistException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.SyncDeviceServiceException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.webentities.NetworkContainer;
import com.cisco.insight.entities.DeviceFamilyDetail;
import com.cisco.insight.entities.PackageDetails;
import com.cisco.insight.networktopology.exception.ReportFilterException;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.webentities.NetworkTopologyContainer;
import com.cisco.insight.webentities.Package;
import com.cisco.insight.webentities.PackageContainer;
import com.cisco.insight.webentities.ReportFilterContainer;
import java.util.Collections;
import java.util.StringTokenizer;
import com.cisco.insight.entities.ZoneDetails;
import com.cisco.insight.webentities.DeviceServiceContainer;
import com.cisco.insight.webentities.ZoneContainer;
import com.cisco.insight.entities.CMTSDevice;
import com.cisco.insight.entities.PhysicalLink;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.common.InvalidSubscriberManagerAddressException;
import com.cisco.insight.common.SubscriberManager;
import com.cisco.insight.networktopology.exception.SubscriberManagerConnectionException;
import com.cisco.insight.webentities.TopologyNode.TopologyNodeType;
import com.cisco.insight.webentities.VirtualChannel;
import com.cisco.insight.webentities.VirtualLink;
import com.cisco.insight.common.ApplicationNodeEnum;
import com.cisco.insight.networktopology.common.DeviceInterfaceSyncTask;
import com.cisco.insight.networktopology.common.NetworkUtil;
import com.cisco.insight.networktopology.exception.ApplicationTreeNotFoundException;
import com.cisco.insight.networktopology.exception.SyncDeviceInterfaceException;
import com.cisco.insight.networktopology.exception.SyncInterfaceJobRunningException;
import com.cisco.insight.networktopology.exception.SyncMonitoredDeviceInterfaceException;
import com.cisco.insight.webentities.SeriesNodeContainer;
import java.util.Random;
import java.util.concurrent.Executors;
import com.cisco.insight.entities.ApplicationFilter;
import com.cisco.insight.networktopology.exception.ApplicationInfoNotConsistentException;
import com.cisco.insight.webentities.Application;
import com.cisco.insight.webentities.ApplicationAttributeValueType;
import com.cisco.insight.webentities.ApplicationSeriesNode;
import com.cisco.insight.entities.VRFDetails;
import com.cisco.insight.networktopology.exception.CellException;
import com.cisco.insight.networktopology.threshold.exception.ThresholdConfigNotFoundException;
import com.cisco.insight.webentities.ThresholdContainer;


/**
 * Builds the web-layer topology, network and remote database views from the device and network
 * business objects and the config service; the four collaborators are never assigned here, so they
 * must be set before any method runs.
 */
/**
 * Service facade over network, topology, device, service and threshold business objects. Every
 * collaborator is set from outside this class; only the reporting service has an accessor here, so
 * the rest must be supplied elsewhere before any method runs.
 */
/**
 * Applies network edits from the UI to the persisted network. Most associations (service trees,
 * devices, device types, topology groups, interfaces, zones, packages, report filters) are deleted
 * and then rebuilt from the input instead of being merged.
 */
/**
 * This is the implementation class of the interface INetworkService.
 */
/**
 * Service that builds report service trees for networks and keeps the
 * service trees and packages of already created networks in sync.
 */
/**
 * Service that builds topology trees for a network and pushes newly added zones onto networks that
 * already exist. All data access goes through the BO and service collaborators held in the fields.
 */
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


	// Builds the tree of child groups with their devices (and, per device family, interfaces or virtual nodes)
	private List<TopologyNode> getTopologyChild(List<TopologyGroupDetails> complete,
			List<TopologyGroupDetails> childTopologies, int networkID,Map<String, NetworkDeviceInterfaceDetails> networkDeviceInterfaceDetailsMap, int deviceFamily) 
	{
		// Builds one node per child group, recursing into that group's own subgroups. The
		// recursion ends only when no entry in complete names the group as its parent.
		List<TopologyNode> topologyNodeList = new ArrayList<TopologyNode>();
		if (childTopologies != null) {
			List<TopologyGroupDetails> temp = null;
			Iterator<TopologyGroupDetails> it = childTopologies.iterator();
			while (it.hasNext()) {
				TopologyNode topologyNode = new TopologyNode();
				TopologyGroupDetails childTopology = it.next();
				temp = new ArrayList<TopologyGroupDetails>();
				List<TopologyNode> deviceChild = new ArrayList<TopologyNode>();
				List<TopologyDeviceDetails> topologyDeviceList = topologyBO
						.findByGroupID(childTopology.getId());
				// A size of zero still passes this check. An empty device list just leaves
				// deviceChild empty.
				if (topologyDeviceList != null && topologyDeviceList.size() >= 0) {
					Iterator<TopologyDeviceDetails> iterator = topologyDeviceList
							.iterator();

					while (iterator.hasNext()) {
						TopologyDeviceDetails topologyDeviceDetails = iterator
								.next();
						List<TopologyNode> interfaceTopologyNodeList = new ArrayList<TopologyNode>();
						// If one device is not found, only that device is skipped and logged. The
						// rest of the group is still built.
						try {
							DeviceDetails deviceDetails = deviceBO
									.retrieveDevice(topologyDeviceDetails
											.getDeviceID());
							// Virtual nodes are fetched for every device, but they are attached
							// only when deviceFamily is 1, further down.
							List<TopologyNode> virtualTopology = new ArrayList<TopologyNode>();
							List<VirtualNode> virtualList = deviceBO
									.retrieveDeviceCMTS(deviceDetails.getId());
							if (virtualList != null && virtualList.size() > 0) {
								Iterator<VirtualNode> iterator2 = virtualList
										.iterator();
								while (iterator2.hasNext()) {
									VirtualNode virtualNode = iterator2
											.next();
									TopologyNode virtualTopologyNode = new TopologyNode();
									virtualTopologyNode.setChildren(null);
									virtualTopologyNode.setColor(virtualNode
											.getColorCode());
									virtualTopologyNode.setLabel(virtualNode
											.getLabel());
									virtualTopologyNode.setNodeID(virtualNode
											.getId());
									// Node types are chosen by enum position: 0 is group, 1 is
									// device, 2 is virtual node and 6 is interface. Reordering
									// TopologyNodeType changes every node built here.
									virtualTopologyNode.setNodeType(TopologyNode.TopologyNodeType.values()[2]);
									virtualTopologyNode.setSelected(true);
									virtualTopology.add(virtualTopologyNode);
								}
							}
							TopologyNode topologyDeviceNode = new TopologyNode();
							// For family 2 a device's children are its interfaces. For family 1
							// they are its virtual nodes. For any other family setChildren is
							// never called on the device node.
							if (deviceFamily == 2)
							{
								List<DeviceInterfaceDetails> deviceInterfaceDetailsList = deviceBO
										.retrieveDeviceInterfaces(deviceDetails.getId());
								if (deviceInterfaceDetailsList != null
										&& deviceInterfaceDetailsList.size() > 0) {
									Iterator<DeviceInterfaceDetails> iterator2 = deviceInterfaceDetailsList.iterator();
									while (iterator2.hasNext()) {
										DeviceInterfaceDetails deviceInterfaceDetails = iterator2.next();
										TopologyNode interfaceTopologyNode = new TopologyNode();
										interfaceTopologyNode.setChildren(null);
										interfaceTopologyNode.setCollapsed(false);
										interfaceTopologyNode.setLabel(deviceInterfaceDetails.getLabel());
										interfaceTopologyNode.setNodeType(TopologyNode.TopologyNodeType.values()[6]);
										interfaceTopologyNode.setSelected(true);
										interfaceTopologyNode.setMonitored(deviceInterfaceDetails.isMonitored());
										interfaceTopologyNode.setNodeID(dataBO.enCodeInterfaceOrLinkId(deviceInterfaceDetails
														.getDeviceID(),deviceInterfaceDetails.getInterfaceID()));
										// The key is networkID, deviceID and interfaceID joined
										// by "_". For example, network 1, device 23 and
										// interface 4 give "1_23_4". It must match the key format of
										// the map passed in.
										StringBuffer key = new StringBuffer();
										key.append(networkID).append("_");
										key.append(deviceInterfaceDetails.getDeviceID()).append("_");
										key.append(deviceInterfaceDetails.getInterfaceID());
									
										NetworkDeviceInterfaceDetails networkDeviceInterfaceDetails = networkDeviceInterfaceDetailsMap
												.get(key.toString());
										// With no per-network interface record, the interface
										// counts as neither monitored-selected nor preferred. This
										// differs from getDeviceTypeTopology, which defaults these
										// from isMonitored.
										if (networkDeviceInterfaceDetails == null) {
											
											interfaceTopologyNode.setMonitoredSelected(false);
											interfaceTopologyNode.setPrefSelected(false);
											interfaceTopologyNode.setColor(interfaceTopologyNode.getColor());
										}
										else {
											
											interfaceTopologyNode.setMonitoredSelected(networkDeviceInterfaceDetails.isMonitoredSelected());
											interfaceTopologyNode.setPrefSelected(networkDeviceInterfaceDetails.isPrefSelected());
											interfaceTopologyNode.setColor(networkDeviceInterfaceDetails.getColorCode());
										}
										interfaceTopologyNode.setDeviceID(deviceInterfaceDetails.getDeviceID());
										interfaceTopologyNode.setDeviceIP(deviceInterfaceDetails.getDeviceIP());
										
										interfaceTopologyNodeList.add(interfaceTopologyNode);
									}
									if (interfaceTopologyNodeList.size() > 0) {
									topologyDeviceNode.setChildren(interfaceTopologyNodeList);
									}
									else
									{
										
										topologyDeviceNode.setChildren(null);
									}
								} else {
									
									topologyDeviceNode.setChildren(null);
								}
							}
							// The device's color and preferred flag come from its per-network
							// record, not from the device itself.
							NetworkDeviceDetails networkDeviceDetails = deviceBO.retrieveNetworkDeviceDetails(networkID, topologyDeviceDetails.getDeviceID());							
							topologyDeviceNode.setColor(networkDeviceDetails.getColorCode());
							topologyDeviceNode.setLabel(deviceDetails.getLabel());
							topologyDeviceNode.setNodeID(deviceDetails.getId());
							topologyDeviceNode.setNodeType(TopologyNode.TopologyNodeType.values()[1]);
							topologyDeviceNode.setSelected(true);
							topologyDeviceNode.setPrefSelected(networkDeviceDetails.isPrefSelected());
							topologyNode.setCollapsed(false);
							topologyDeviceNode.setDeviceID(deviceDetails.getId());
							topologyDeviceNode.setDeviceIP(deviceDetails.getIpAddress());
							// This runs after the interface block, so for family 1 the virtual
							// nodes decide the children.
							if(deviceFamily==1){
								if (virtualTopology != null
										&& virtualTopology.size() != 0) 
								{
									topologyDeviceNode.setChildren(virtualTopology);
								}
								else
								{
									topologyDeviceNode.setChildren(null);
								}
							}
							deviceChild.add(topologyDeviceNode);

						} catch (DeviceNotFoundException deviceNotFoundException) {
							logger.error("No Device Exists for Device ID ::"
									+ topologyDeviceDetails.getDeviceID()
									+ deviceNotFoundException.getMessage());

						}

					}

				}

				// Subgroups are found by a linear scan of the whole group list, once per group.
				Iterator<TopologyGroupDetails> iterator = complete.iterator();
				while (iterator.hasNext()) {
					TopologyGroupDetails child = iterator.next();
					if (child.getGroupParentID() == childTopology.getId()) {
						temp.add(child);
					}

				}
				topologyNode.setLabel(childTopology.getGroupName());
				topologyNode.setColor(childTopology.getColorId());
				topologyNode.setSelected(true);
				topologyNode.setNodeID(childTopology.getId());
				topologyNode.setNodeType(TopologyNode.TopologyNodeType.values()[0]);
				List<TopologyNode> topologyChild = getTopologyChild(complete,
						temp, networkID, networkDeviceInterfaceDetailsMap,deviceFamily);
				// Subgroups come before devices in a group's children. An empty result is stored
				// as null, not as an empty list.
				List<TopologyNode> mergedList= new ArrayList<TopologyNode>();
				if(topologyChild != null && topologyChild.size() > 0)
				{
					mergedList.addAll(topologyChild);
				}
				if(deviceChild != null && deviceChild.size() > 0)
				{
					mergedList.addAll(deviceChild);
					
				}
				if (mergedList != null && mergedList.size() > 0) {
					
					topologyNode.setChildren(mergedList);
				} else {
					topologyNode.setChildren(null);
				}

				topologyNodeList.add(topologyNode);

			}
		}

		return topologyNodeList;
	}

	/**
	 * Logs the failure and rethrows the same exception, so callers see the original type.
	 */
	@Override
	public void removeNetwork(int networkID, int forceNetworkDeleteFlag)
			throws NetworkNotFoundException, NetworkDeleteException,
			NetworkReportExistException {
		logger.info("<--NetworkService::removeNetwork--");

		try {
			// forceNetworkDeleteFlag is passed on unchanged.
			deleteNetwork(networkID, forceNetworkDeleteFlag);
		} catch (NetworkReportExistException e) {
			logger.error("Report exists for Network ID  :" + networkID);
			throw e;
		} catch (NetworkNotFoundException networkNotFoundException) {
			logger.error("No Newtork exists for Network ID  :" + networkID);
			throw networkNotFoundException;
		} catch (NetworkDeleteException exception) {
			logger.error("Could not remove the Network with Network ID::"
					+ networkID + exception.getMessage());
			throw exception;
		}

	}

	@Override
	public List<DeviceDetails> getDevicesDetail(int remoteDBID) {
		logger.debug("fetching Device Details list from remoteDBID::"
				+ remoteDBID);
		List<DeviceDetails> deviceDetails = deviceBO
				.retrieveSettingDevices(remoteDBID);
		// The list is returned as is, including null or empty.
		if (deviceDetails == null || deviceDetails.size() == 0) {
			logger.info("No Device Exists in RemoteDBID  :" + remoteDBID);
		}
		return deviceDetails;

	}

	@Override
	public DeviceDetails getDevice(int deviceID) throws DeviceNotFoundException {
		logger.info("fetching Device Details of DeviceID::" + deviceID);
		DeviceDetails deviceDetails = deviceBO.retrieveDevice(deviceID);
		return deviceDetails;
	}

	@Override
	public void deleteDevice(DeviceDetails deviceDetail)
			throws DeviceDeleteException {
		logger.info("deleteDevice DeviceID::" + deviceDetail.getId());
		// Per-network interface records for the device are removed before the device itself.
		deleteNetworkDeviceInterface(deviceDetail.getId());
		deviceBO.removeDevice(deviceDetail);

	}

	@Override
	public void saveDevice(DeviceDetails obj) throws DeviceSaveException {
		logger.info("saveDevice Device HostName::" + obj.getHostname());
		deviceBO.createDevice(obj);
		
		
	}

	@Override
	public void updateDevice(DeviceDetails obj) throws DeviceUpdateException 
	{
		logger.info("saveDevice Device HostName::" + obj.getHostname());
		deviceBO.updateDevice(obj);
	
	}

	@Override
	public void createNetwork(NetworkDetails networkDetails) 
	{
		networkBO.createNetwork(networkDetails);

	}

	

	/**
	 * Builds the device-type tree: one DeviceType per model number, with its devices and their
	 * interfaces, marked against this network's selections.
	 */
	@Override
	public List<DeviceType> getDeviceTypeTopology(int networkID,int remoteDatabaseID) throws NetworkNotFoundException,RemoteDBNotFoundException, NoDeviceForRemoteDBException, ConfigException
	{
		logger.debug("Fetching Device Type Topology for network ID::"
				+ networkID);
		List<DeviceType> deviceTypeList = new ArrayList<DeviceType>();
		NetworkDetails networkDetails = null;
		try {
			networkDetails = networkBO.retrieveNetwork(networkID);
		} catch (NetworkNotFoundException networkNotFoundException) {
			logger.error("Exception occurred while getting Network details for Network ID"
					+ networkID + networkNotFoundException.getMessage());
			throw networkNotFoundException;
		}
		// The remoteDatabaseID argument always wins over the network's own remote DB. The devices
		// and the per-model lookup both use it.
		int remoteDBID = networkDetails.getRemoteDBID();
		List<DeviceDetails> deviceList = deviceBO.retrieveDevices(remoteDatabaseID);
		if (deviceList != null && deviceList.size() > 0) {
			// Device family comes from the remote DB configuration. It is only looked up when that
			// DB has devices.
			RemoteDBDetails remoteDBDetails = configService.getRemoteDBForMonitoring(remoteDatabaseID);
			int deviceFamily=remoteDBDetails.getDeviceFamily();
			 
			if (remoteDBID != remoteDatabaseID) {
				 
				remoteDBID = remoteDatabaseID;
			}
			Map<String, List<DeviceDetails>> deviceModelList = new HashMap<String, List<DeviceDetails>>();
			List<String> modelTypes = new ArrayList<String>();
			// Holds one type ID per device, duplicates included, for the model lookup.
			List<Object> deviceModelIDList = new ArrayList<Object>();
			List<Integer> deviceIDList = new ArrayList<Integer>();

			Iterator<DeviceDetails> iterator = deviceList.iterator();
			while (iterator.hasNext()) {
				DeviceDetails deviceDetails = iterator.next();
				int deviceTypeID = deviceDetails.getDeviceTypeID();
				int deviceID = deviceDetails.getId();
				deviceIDList.add(deviceID);
				deviceModelIDList.add(deviceTypeID);

			}
			Map<String, NetworkDeviceInterfaceDetails> networkDeviceInterfaceMap = networkBO
					.retrieveNetworkDeviceInterfacesMap(deviceIDList);
			List<DeviceModelType> deviceModelTypeList = deviceBO
					.retrieveDeviceModel(deviceModelIDList);
			Iterator<DeviceModelType> iterator1 = deviceModelTypeList
					.iterator();
			while (iterator1.hasNext()) {
				DeviceModelType deviceModelType = iterator1.next();
				// Model numbers are deduplicated in first-seen order. This order sets the order of
				// the returned DeviceType list.
				if (!modelTypes.contains(deviceModelType.getModelNo())) {
					modelTypes.add(deviceModelType.getModelNo());
				}
			}

			Iterator<DeviceModelType> iterator2 = deviceModelTypeList
					.iterator();
			while (iterator2.hasNext()) {
				// The type ID is added once per device of this type. So a type with three devices
				// passes the same ID three times.
				List<Object> deviceModelID = new ArrayList<Object>();
				List<DeviceDetails> mapping = null;
				DeviceModelType deviceModelType = iterator2.next();
				Iterator<DeviceDetails> iterator21 = deviceList.iterator();
				while (iterator21.hasNext()) {
					DeviceDetails device = iterator21.next();
					if (deviceModelType.getId() == device.getDeviceTypeID()) {
						deviceModelID.add(device.getDeviceTypeID());
					}
				}
				
				mapping = deviceBO.retrieveDeviceDetails(deviceModelID, remoteDBID);
				
				// If two model entries share a model number, the later one's device list replaces
				// the earlier one.
				deviceModelList.put(deviceModelType.getModelNo(), mapping);

			}

			for (int i = 0; i < modelTypes.size(); i++) {
				List<DeviceDetails> device = deviceModelList.get(modelTypes
						.get(i));
				DeviceType deviceType = new DeviceType();
				// Assumes each model number maps to at least one device. The type ID, description
				// and network color are all read from the first device.
				String deviceTypeColor=networkBO.retrieveDeviceTypeColor(networkID, device.get(0).getDeviceTypeID());
				if(deviceTypeColor!=null)
				{
				deviceType.setColor(deviceTypeColor);
				}
				else
				{
					// With no network-specific color, the model's default color is used.
					deviceType.setColor(deviceBO.retrieveDeviceTypeColor(modelTypes.get(i)));
				}
				deviceType.setLabel(modelTypes.get(i));
				deviceType.setTypeDescription(device.get(0).getDescritption());
				deviceType.setTypeID(device.get(0).getDeviceTypeID());
				deviceType.setDeviceFamily(deviceFamily);
				List<Device> deviceChildren = new ArrayList<Device>();
				Iterator<DeviceDetails> iterator3 = device.iterator();
				while (iterator3.hasNext()) {
					List<TopologyNode> interfaceTopologyNodeList = new ArrayList<TopologyNode>();
					DeviceDetails deviceDetail = iterator3.next();
					Device deviceChild = new Device();
					deviceChild.setColor(deviceDetail.getColorCode());
					deviceChild.setDeviceIP(deviceDetail.getIpAddress());
					deviceChild.setLabel(deviceDetail.getLabel());
					deviceChild.setDeviceID(deviceDetail.getId());
					deviceChild.setDeviceTypeID(deviceDetail.getDeviceTypeID());
					deviceChild.setDeviceFamily(deviceFamily);
					// Marks the network's master device by comparing device IDs.
					if(deviceChild.getDeviceID()==networkDetails.getMasterDeviceID())
					{
						deviceChild.setMaster(true);
					}
					NetworkDeviceDetails networkDeviceDetails=deviceBO.retrieveNetworkDeviceDetails(networkID, deviceDetail.getId());					
					// A device counts as selected exactly when it has a record in this network.
					if(networkDeviceDetails!=null)
					{
						deviceChild.setSelected(true);					
						deviceChild.setPrefSelected(networkDeviceDetails.isPrefSelected());						
					}
					else
					{
						deviceChild.setSelected(false);
						deviceChild.setPrefSelected(false);
						
					}
					// Stores the numeric value of the device node type (position 1), not the enum
					// itself.
					deviceChild.setNodeType(TopologyNode.TopologyNodeType.values()[1].getValue());
					List<DeviceInterfaceDetails> deviceInterfaceDetailsList = deviceBO
							.retrieveDeviceInterfaces(deviceDetail.getId());
					
					if (deviceInterfaceDetailsList != null
							&& deviceInterfaceDetailsList.size() > 0) 
					{
						Iterator<DeviceInterfaceDetails> iterator21 = deviceInterfaceDetailsList.iterator();
						while (iterator21.hasNext()) {
							DeviceInterfaceDetails deviceInterfaceDetails = iterator21
									.next();
							TopologyNode interfaceTopologyNode = new TopologyNode();
							interfaceTopologyNode.setChildren(null);
							interfaceTopologyNode.setCollapsed(false);
							interfaceTopologyNode.setLabel(deviceInterfaceDetails.getLabel());
							interfaceTopologyNode.setNodeID(dataBO.enCodeInterfaceOrLinkId(
											deviceInterfaceDetails.getDeviceID(),deviceInterfaceDetails.getInterfaceID()));
							interfaceTopologyNode.setNodeType(TopologyNode.TopologyNodeType.values()[6]);
							interfaceTopologyNode.setSelected(true);
							interfaceTopologyNode
									.setMonitored(deviceInterfaceDetails
											.isMonitored());
							interfaceTopologyNode
									.setDeviceID(deviceInterfaceDetails
											.getDeviceID());
							interfaceTopologyNode
									.setDeviceIP(deviceInterfaceDetails
											.getDeviceIP());
							// Uses the same "_"-joined key as getTopologyChild. For example,
							// network 1, device 23 and interface 4 give "1_23_4".
							StringBuffer key = new StringBuffer();
							key.append(networkID).append("_");
							key.append(deviceInterfaceDetails.getDeviceID()).append("_");
							key.append(deviceInterfaceDetails.getInterfaceID());
							NetworkDeviceInterfaceDetails networkDeviceInterfaceDetails = networkDeviceInterfaceMap
									.get(key.toString());
							if (networkDeviceInterfaceDetails != null) {
								interfaceTopologyNode
										.setColor(networkDeviceInterfaceDetails
												.getColorCode());
								interfaceTopologyNode
										.setMonitoredSelected(networkDeviceInterfaceDetails
												.isMonitoredSelected());
								interfaceTopologyNode
										.setPrefSelected(networkDeviceInterfaceDetails
												.isPrefSelected());
							}
							else
							{
								interfaceTopologyNode.setColor(deviceInterfaceDetails.getColorCode());
								if(deviceInterfaceDetails.isMonitored())
								{
									interfaceTopologyNode.setMonitoredSelected(true);
									interfaceTopologyNode.setPrefSelected(true);
								}
								else
								{
									interfaceTopologyNode.setMonitoredSelected(false);
									interfaceTopologyNode.setPrefSelected(false);
								}
							}
							interfaceTopologyNodeList
									.add(interfaceTopologyNode);
						}
						deviceChild.setInterfaces(interfaceTopologyNodeList);
					} 
					else 
					{
						// Devices without interfaces get null, not an empty list.
						deviceChild.setInterfaces(null);
					}
					deviceChildren.add(deviceChild);

				}
				deviceType.setChildren(deviceChildren);
				deviceTypeList.add(deviceType);
			}
		} else {
			logger.debug("No Devices exist for remote DB ID ::"
					+ remoteDatabaseID);
		}
		return deviceTypeList;
	}

    /**
     * This method will be used to get Device Type wise Topology data for the given remoteDBID.
     *
     * @param remoteDBID
     * @param networkLabel
     * @return List<DeviceType>
     * @throws RemoteDBNotFoundException
     * @throws DeviceNotFoundException
     * @throws DeviceModelException
     * @throws NoDeviceForRemoteDBException
     */
    public List<DeviceType> getDeviceType(int remoteDBID, String networkLabel)
            throws RemoteDBNotFoundException, DeviceNotFoundException, DeviceModelException,
            NoDeviceForRemoteDBException {
        logger.debug("Fetching Device Type Topology for remoteDatabase ID::" + remoteDBID);

        // A remoteDBID of 0 is rejected before any lookup, so callers get
        // RemoteDBNotFoundException instead of an empty list.
        if (remoteDBID == 0) {
            logger.debug("Invalid RemoteDatabase found with ID ::" + remoteDBID);
            throw new RemoteDBNotFoundException();
        }

        List<DeviceType> deviceTypeList = new ArrayList<DeviceType>();
        Map<String, List<DeviceDetails>> deviceModelList = new HashMap<String, List<DeviceDetails>>();
        List<DeviceDetails> deviceList = deviceBO.retrieveDevices(remoteDBID);

        // A null or empty device list returns an empty result and never reaches the model lookup,
        // so DeviceModelException is only thrown when devices exist.
        if (deviceList == null || deviceList.size() <= 0) {
            logger.debug("No devices found for RemoteDatabase ID ::" + remoteDBID);
            return deviceTypeList;
        }

        List<String> modelTypes = new ArrayList<String>();
        // One entry per device, duplicates included: three devices of the same type add that type
        // ID three times.
        List<Object> deviceModelIDList = new ArrayList<Object>();

        // Capturing Device Type IDs to fetch Device Model types and from there we
        // will work with the list of Device Types and find modelTypes
        for (DeviceDetails deviceDetails : deviceList) {
            int deviceTypeID = deviceDetails.getDeviceTypeID();
            deviceModelIDList.add(deviceTypeID);
        }

        List<DeviceModelType> deviceModelTypeList = deviceBO.retrieveDeviceModel(deviceModelIDList);
        // Only a null model list is an error; an empty list yields an empty result.
        if (deviceModelTypeList == null) {
            logger.debug("New Device Models found for RemoteDatabase ID ::" + remoteDBID);
            throw new DeviceModelException();
        }

        // Collects each model number once, keeping first-seen order; this list alone decides how
        // many DeviceType nodes are built and in what order.
        for (DeviceModelType deviceModelType : deviceModelTypeList) {
            if (!modelTypes.contains(deviceModelType.getModelNo())) {
                modelTypes.add(deviceModelType.getModelNo());
            }
        }

        // Builds the map from model number to that model's devices; if two model types share a
        // model number, the later put replaces the earlier list.
        for (DeviceModelType deviceModelType : deviceModelTypeList) {
            List<Object> deviceModelID = new ArrayList<Object>();
            List<DeviceDetails> mapping = null;

            for (DeviceDetails device : deviceList) {
                // The ID list holds the same type ID once per matching device, so
                // retrieveDeviceDetails receives repeats, not distinct IDs.
                if (deviceModelType.getId() == device.getDeviceTypeID()) {
                    deviceModelID.add(device.getDeviceTypeID());
                }
            }

            mapping = deviceBO.retrieveDeviceDetails(deviceModelID, remoteDBID);
            deviceModelList.put(deviceModelType.getModelNo(), mapping);
        }

        // Every model number here was also a map key, but device.get(0) below throws if the lookup
        // for that model returned null or an empty list.
        for (int i = 0; i < modelTypes.size(); i++) {
            List<DeviceDetails> device = deviceModelList.get(modelTypes.get(i));
            DeviceType deviceType = new DeviceType();

            String deviceColor = deviceBO.retrieveDeviceTypeColor(modelTypes.get(i));
            deviceType.setColor(deviceColor);
            deviceType.setLabel(modelTypes.get(i));
            // The type description, type ID and family come from the first device of the model, so
            // all devices of one model are expected to share them.
            deviceType.setTypeDescription(device.get(0).getDescritption());
            deviceType.setTypeID(device.get(0).getDeviceTypeID());
            deviceType.setDeviceFamily(device.get(0).getDeviceFamily());
            // The node type is picked by enum position, so reordering TopologyNodeType changes
            // what these nodes are tagged as; the same holds for the device and interface node
            // types below.
            deviceType.setNodeType(TopologyNode.TopologyNodeType.values()[8].getValue());

            List<Device> deviceChildren = new ArrayList<Device>();

            for (DeviceDetails deviceDetail : device) {
                List<TopologyNode> interfaceTopologyNodeList = new ArrayList<TopologyNode>();
                Device deviceChild = new Device();

                deviceChild.setColor(deviceDetail.getColorCode());
                deviceChild.setDeviceIP(deviceDetail.getIpAddress());
                deviceChild.setLabel(deviceDetail.getLabel());
                deviceChild.setDeviceID(deviceDetail.getId());
                deviceChild.setDeviceTypeLabel(deviceType.getLabel());
                // Children take the type ID from the first device of their model, not from their
                // own details.
                deviceChild.setDeviceTypeID(deviceType.getTypeID());
                deviceChild.setDescription(deviceDetail.getDescritption());
                deviceChild.setDeviceFamily(deviceDetail.getDeviceFamily());
                deviceChild.setNodeType(TopologyNode.TopologyNodeType.values()[1].getValue());
                // Devices start preference-selected whatever their interfaces' monitored state.
                deviceChild.setPrefSelected(true);

                // Retrieving Device Interfaces
                List<DeviceInterfaceDetails> deviceInterfaceDetailsList = deviceBO
                        .retrieveDeviceInterfaces(deviceDetail.getId());
                // A device without interfaces gets null rather than an empty list, so consumers
                // must handle both.
                if (deviceInterfaceDetailsList != null && deviceInterfaceDetailsList.size() > 0) {
                    for (DeviceInterfaceDetails deviceInterfaceDetails : deviceInterfaceDetailsList) {
                        TopologyNode interfaceTopologyNode = new TopologyNode();
                        interfaceTopologyNode.setChildren(null);
                        interfaceTopologyNode.setCollapsed(false);

                        // For interface the label has to be interface name
                        interfaceTopologyNode.setColor(deviceInterfaceDetails.getColorCode());
                        interfaceTopologyNode.setLabel(deviceInterfaceDetails.getLabel());

                        // The node ID is derived from both the device ID and the interface ID, so
                        // interfaces are told apart across devices.
                        interfaceTopologyNode
                                .setNodeID(dataBO.enCodeInterfaceOrLinkId(deviceInterfaceDetails.getDeviceID(), deviceInterfaceDetails.getInterfaceID()));

                        interfaceTopologyNode.setNodeType(TopologyNode.TopologyNodeType.values()[6]);
                        interfaceTopologyNode.setSelected(true);


                        // While Interfaces are retrieved, flag for monitored is set true or false
                        // accordingly
                        interfaceTopologyNode.setMonitored(deviceInterfaceDetails.isMonitored());
                        interfaceTopologyNode.setMonitored(deviceInterfaceDetails.isMonitored());
                        interfaceTopologyNode.setDeviceID(deviceInterfaceDetails.getDeviceID());
                        interfaceTopologyNode.setDeviceIP(deviceInterfaceDetails.getDeviceIP());
                        // Both selection flags follow the monitored flag, so only monitored
                        // interfaces start selected.
                        if (deviceInterfaceDetails.isMonitored()) {
                            interfaceTopologyNode.setMonitoredSelected(true);
                            interfaceTopologyNode.setPrefSelected(true);
                        } else {
                            interfaceTopologyNode.setMonitoredSelected(false);
                            interfaceTopologyNode.setPrefSelected(false);
                        }
                        interfaceTopologyNodeList.add(interfaceTopologyNode);

                    }
                    deviceChild.setInterfaces(interfaceTopologyNodeList);
                } else {
                    deviceChild.setInterfaces(null);
                }
                deviceChildren.add(deviceChild);

            }
            deviceType.setChildren(deviceChildren);
            deviceTypeList.add(deviceType);

        }
        return deviceTypeList;
    }

    /**
     * This method is fetch Networks for the given Network IDs List
     *
     * @param networkIDList
     * @return List<Network>
     * @throws NetworkNotFoundException
     */
    @Override
    public List<Network> getNetworks(int[] networkIDList) throws NetworkNotFoundException {
        logger.debug("Fetching Networks for list of IDs::");

        List<Network> networkList = new ArrayList<Network>();
        List<NetworkDetails> networkDetailsList = networkBO.retrieveNetworkList(networkIDList);

        // Any failure to read a network's remote database aborts the whole call with
        // NetworkNotFoundException; no partial list is returned.
        for (NetworkDetails networkDetails : networkDetailsList) {
            Network network = new Network();
            network.setLabel(networkDetails.getName());
            network.setNetworkDescription(networkDetails.getDescription());
            network.setNetworkID(networkDetails.getId());
            network.setSelected(false);
            network.setCmtsAware(networkDetails.isCMTSAware());
            network.setCellAware(networkDetails.isCellAware());

            // Adding deviceFamily
            RemoteDBDetails remoteDBDetails = null;
            try {
                remoteDBDetails = configService.getRemoteDBForMonitoring(networkDetails.getRemoteDBID());
            } catch (RemoteDBNotFoundException e) {
                logger.error("No remote Db exist with remoteDB ID ::" + networkDetails.getRemoteDBID());
                throw new NetworkNotFoundException(e);
            } catch (ConfigException e) {
                logger.error("Config Exception Occured ::" + e.getMessage());
                throw new NetworkNotFoundException(e);
            } catch (Exception ex) {
                logger.error("Exceptuion Occured ::" + ex.getMessage());
                throw new NetworkNotFoundException();
            }

            // A network whose remote database lookup returns null keeps the device family unset
            // rather than failing.
            if (remoteDBDetails != null) {
                network.setDeviceFamily(remoteDBDetails.getDeviceFamily());
            }

            networkList.add(network);
        }

        return networkList;
    }

    /**
     * This method ic used to fetech RemoteDatabase object for the given network ID
     *
     * @param networkID
     * @return RemoteDatabaseContainer
     * @throws RemoteDBConfigException
     * @throws NetworkNotFoundException
     * @throws DeviceNotFoundException
     */
    @Override
    public RemoteDatabaseContainer getRemoteDatabases(int networkID)
            throws RemoteDBConfigException, NetworkNotFoundException, DeviceNotFoundException {
        RemoteDatabaseContainer remoteDatabaseContainer = new RemoteDatabaseContainer();

        // A network ID of 0 means a network not yet saved: all remote databases are offered, with
        // no master device and nothing selected.
        if (networkID == 0) {
            logger.debug("Network is new");
            logger.debug("Fetching All Remote Databases Details");
            try {
                remoteDatabaseContainer = configService.getAllRemoteDBDetails(false);
            } catch (RemoteDBConfigException rdexe) {
                logger.error("Excpetion Occured while Fetching Remote Databases List ::" + rdexe.getMessage());
                // RemoteDBConfigException is rethrown as is; any other failure is wrapped in it,
                // so callers only ever see that one type from this lookup.
                throw rdexe;
            } catch (Exception e) {
                logger.error("Excpetion Occured while Fetching Remote Databases List ::" + e.getMessage());
                throw new RemoteDBConfigException(e);
            }

            remoteDatabaseContainer.setMasterDevice(null);

            // Passing -1 as no selection by default for new Networks
            remoteDatabaseContainer.setSelectedRemoteDatabaseID(-1);
        } else {
            // For an existing network the fetched container is not returned as is: only its
            // database list is copied into a fresh container so the selection and master device
            // can be set on it.
            NetworkDetails networkDetails = networkBO.retrieveNetwork(networkID);
            RemoteDatabaseContainer remoteDatabaseContainerList = null;

            try {
                remoteDatabaseContainerList = configService.getAllRemoteDBDetails(false);
            } catch (RemoteDBConfigException rdexe) {
                logger.error("Excpetion Occured while Fetching Remote Databases List ::" + rdexe.getMessage());
                throw rdexe;
            } catch (Exception e) {
                logger.error("Excpetion Occured while Fetching Remote Databases List ::" + e.getMessage());
                throw new RemoteDBConfigException(e);
            }

            remoteDatabaseContainer.setRemoteDatabases(remoteDatabaseContainerList.getRemoteDatabases());
            remoteDatabaseContainer.setSelectedRemoteDatabaseID(networkDetails.getRemoteDBID());

            // The master device is looked up by the network's stored master device ID; a null
            // result makes the setters below throw NullPointerException.
            DeviceDetails deviceDetails = deviceBO.retrieveDevice(networkDetails.getMasterDeviceID());
            Device device = new Device();
            device.setColor(deviceDetails.getColorCode());
            device.setDescription(deviceDetails.getDescritption());
            device.setDeviceID(deviceDetails.getId());
            device.setDeviceIP(deviceDetails.getIpAddress());
            device.setDeviceTypeID(deviceDetails.getDeviceTypeID());
            device.setSelected(false);
            device.setRemoteDatabaseID(deviceDetails.getRemoteDBID());
            // The returned device is always flagged as master and unselected, and its remote
            // database ID comes from the device record rather than the network.
            device.setMaster(true);
            device.setLabel(deviceDetails.getLabel());

            remoteDatabaseContainer.setMasterDevice(device);
        }

        return remoteDatabaseContainer;

    }

	/**
	 * Save Network Related information to Insight Database
	 *
	 * @param networkInputParams
	 * @param userId
	 * @return networkID as a Integer
	 *
	 */
	@Override
	public int saveNetwork(NetworkInputParams networkInputParams,int userId) throws NetworkAlreadyExistException, NetworkNotSavedException, NoServiceFoundException, NetworkCMTSNotSavedException, NetworkCMTSNotUpdatedException, NoApplicationFoundException, NetworkNotUpdatedException
	{

		logger.debug("Saving network NetworkService.saveNetwork Called");
		NetworkDetails networkDetails = new NetworkDetails();
		String networkName = null;
		boolean isExist = false;
		DeviceDetails deviceDetails = null;
		ArrayList<Integer> deviceIds = new ArrayList<Integer>();
		List<NetworkDeviceDetails> networkDeviceDetailsList = null;
		NetworkDeviceDetails networkDeviceDetails = null;
		NetworkDeviceServiceTreeMapping networkDeviceServiceTreeMapping = null;
		NetworkServiceTreeDetails networkServiceTreeDetails = null;
		NetworkDeviceTypeDetails networkDeviceTypeDetails = null;
		NetworkDeviceInterfaceDetails networkDeviceInterfaceDetails = null;

		TopologyDeviceDetails topologyDeviceDetails = null;
		InterfaceTopologyDeviceDetails interfaceTopologyDeviceDetails = null;
		List<Integer> deviceIDList = null;

		try
		{
			//Extracting Info
			Network network = networkInputParams.getNetwork();
			networkName = network.getLabel();
			
			//Check for Editing new Network or Exising one before saving the new one
			if(network.getNetworkID()!=0){
				// A non-zero network ID means the client is editing an existing network, so the
				// whole save is handed to updateNetwork and its ID is returned; none of the
				// creation steps below run.
				int networkID = updateNetwork(networkInputParams,userId);
				logger.debug("Returned Network ID is "+networkID);
				return networkID;
			}
			
			// checking whether Network Exist in DataBase

			isExist = networkBO.isNetworkExist(networkName);

			if(isExist == true)
			{
				logger.debug("Network " + networkName + "Already Exists in Database.");

				List<Serializable> param = new ArrayList<Serializable>();
				param.add(networkName);
				throw new NetworkAlreadyExistException(param);
			}

			RemoteDatabase remoteDatabase = networkInputParams.getRemoteDatabase();
			// SCE is assumed when the request carries no remote database.
			int deviceFamily = DeviceFamilyEnum.SCE.getDeviceFamilyID();

			if(remoteDatabase != null)
			{
				deviceFamily = remoteDatabase.getDeviceFamily();
			}

			// CMTS-aware networks are saved only if the remote database reports CMTS mode.
			if(network.isCmtsAware() && !network.isCellAware())
			{
				// If Network is CMTS aware and Remote Database is not in CMTS mode then 
				// Network will not be saved

				boolean cmtsAware = remoteCallService.isCMTSAware(remoteDatabase.getDatabaseID());

				if(!cmtsAware)
				{
					logger.debug("Remote DB selected is not in CMTS aware mode, remote DB is ::" + remoteDatabase.getLabel());
					throw new NetworkCMTSNotSavedException();
				}
				networkDetails.setCMTSAware(cmtsAware);
			}

			// CMTS and cell awareness are mutually exclusive.
			if(network.isCmtsAware() && network.isCellAware())
			{
				//Throw exception in case a Network is CELL and CMTS Aware

				logger.error("A Network can not be CELL aware and CMTS aware Network at same time ");
				throw new NetworkCMTSCellNotException();
			}

			if(!network.isCmtsAware() && network.isCellAware())
			{
				// If Network is CELL aware and Remote Database is not in CELL mode then 
				// Network will not be saved
				boolean cellAware = remoteCallService.isCMTSAware(remoteDatabase.getDatabaseID());
				if(!cellAware)
				{
					logger.debug("Remote DB selected is not in Cell aware mode, remote DB is ::" + remoteDatabase.getLabel());
					throw new NetworkCMTSNotSavedException();
				}

				networkDetails.setCellAware(true);
			}

			networkDetails.setAdvancedReports(network.isEnableAdvancedReports());

			networkDeviceDetailsList = new ArrayList<NetworkDeviceDetails>();
			List<DeviceType> deviceTypeList = null;
			List<TopologyNode> topologyList = null;
			List<ServiceNode> defaultServicesList = null;
			List<ServiceNode> customServiceList = null;
			List<Zone> zoneList = null;
			List<com.cisco.insight.webentities.Package> packageList = null;
			List<ReportFilter> reportFilterList = null;
			List<ReportFilter> reportFilterListNew = null;
			SeriesNode networkApplicationNode = null;
			List<TopologyNode> interfaceTopologyNodeList = null;
			List<TopologyView> topologyView = null;
			List<Threshold> thresholdList = null;
			String subscriberManagerIP = null;

			//Getting Values from Request passed by the Client

			subscriberManagerIP = networkInputParams.getSubscriberManagerIP();

			if(networkInputParams.getDevices() != null)
			{
				deviceTypeList = Arrays.asList(networkInputParams.getDevices());
			}
			if(networkInputParams.getTopology() != null)
			{
				topologyList = Arrays.asList(networkInputParams.getTopology());
			}
			if(networkInputParams.getDefaultServices() != null)
			{
				defaultServicesList = Arrays.asList(networkInputParams.getDefaultServices());
			}
			if(networkInputParams.getCustomServices() != null)
			{
				customServiceList = Arrays.asList(networkInputParams.getCustomServices());	
			}
			if(networkInputParams.getZones() != null)
			{
				zoneList = Arrays.asList(networkInputParams.getZones());
			}
			if(networkInputParams.getPackages() != null)
			{
				packageList = Arrays.asList(networkInputParams.getPackages());
			}
			if(networkInputParams.getReportFilters() != null)
			{
				reportFilterList = Arrays.asList(networkInputParams.getReportFilters());
				reportFilterListNew = new ArrayList<ReportFilter>(reportFilterList);

				// Quick and complex report filters follow the network's advanced report setting
				ReportFilter reportFilterQuick = new ReportFilter();
				reportFilterQuick.setDescription("");
				reportFilterQuick.setFilterID("QUICK_REPORTS");
				reportFilterQuick.setSelected(!(network.isEnableAdvancedReports()));
				reportFilterQuick.setLabel("");

				reportFilterListNew.add(reportFilterQuick);

				ReportFilter reportFilterComplex = new ReportFilter();
				reportFilterComplex.setDescription("");
				reportFilterComplex.setFilterID("COMPLEX_REPORTS");
				reportFilterComplex.setSelected(network.isEnableAdvancedReports());
				reportFilterComplex.setLabel("");

				reportFilterListNew.add(reportFilterComplex);

			}
			if(networkInputParams.getApplications() != null)
			{
				networkApplicationNode = networkInputParams.getApplications();
			}
			if(networkInputParams.getInterfaceTopology() != null)
			{
				interfaceTopologyNodeList = Arrays.asList(networkInputParams.getInterfaceTopology());
			}
			if(networkInputParams.getTopologyView() != null)
			{
				topologyView = Arrays.asList(networkInputParams.getTopologyView());
			}

			if(networkInputParams.getThresholds() != null)
			{
				thresholdList = Arrays.asList(networkInputParams.getThresholds());
			}


			//Create and Save the Default Service Mapping Object, Identify master Device and get the Device ID

			if(deviceTypeList != null && deviceTypeList.size() > 0)
			{
				for(DeviceType deviceType : deviceTypeList)
				{
					if(deviceType.getChildren() == null || deviceType.getChildren().size() < 0)
					{
						continue;
					}

					// The first master device within a device type sets the master ID and creates
					// the default service mapping. The break only leaves the inner loop, so a
					// master in another type creates another mapping, and the last one wins.
					for(Device device : deviceType.getChildren())
					{
						//Check for the Master Device
						if(device.isMaster() == true)
						{
							networkDetails.setMasterDeviceID(device.getDeviceID());

							//Add a row for Default Serving Tree entry in NetworkDeviceServiceTreeMapping table and update its value 
							networkDeviceServiceTreeMapping = new NetworkDeviceServiceTreeMapping();
							networkDeviceServiceTreeMapping.setIsDefaultID(true);
							networkDeviceServiceTreeMapping.setDeviceID(device.getDeviceID());
							serviceBO.createNetworkDeviceServiceMapping(networkDeviceServiceTreeMapping);
							// The mapping's ID is read after createNetworkDeviceServiceMapping has
							// run, so the value set by that call is the one stored.
							networkDetails.setDefaultServiceTreeID(networkDeviceServiceTreeMapping.getId());

							break;
						}
					}
				}
			}


			// SCE networks must carry default services; other families must carry at least one
			// application child. Either failure reports the master device's hostname.
			if(deviceFamily == DeviceFamilyEnum.SCE.getDeviceFamilyID())
			{
				if(defaultServicesList==null || defaultServicesList.size() <=0)
				{
					logger.error("No Default Services Exist for Device, Network Cannot Be Saved master device ID ::" + networkDetails.getMasterDeviceID());

					deviceDetails = deviceBO.retrieveDevice(networkDetails.getMasterDeviceID());
					List<Serializable> param = new ArrayList<Serializable>();
					param.add(deviceDetails.getHostname());

					throw new NoServiceFoundException(param);
				}
			}
			else
			{
				if (networkApplicationNode == null || networkApplicationNode.getChildren() == null || networkApplicationNode.getChildren().size() <= 0)
				{
					logger.error("No Applications exist  for Device, Network Cannot Be Saved master device ID ::" + networkDetails.getMasterDeviceID());

					deviceDetails = deviceBO.retrieveDevice(networkDetails.getMasterDeviceID());
					List<Serializable> param = new ArrayList<Serializable>();
					param.add(deviceDetails.getHostname());

					throw new NoApplicationFoundException(param);
				}
			}

			// Only SCE gets a separate custom service tree mapping. Other families point the
			// custom tree ID at the default tree.
			if(deviceFamily == DeviceFamilyEnum.SCE.getDeviceFamilyID())
			{
				//Add a row for Custom Service Tree entry in NetworkDeviceServiceTreeMapping table and update its value 
				networkDeviceServiceTreeMapping = new NetworkDeviceServiceTreeMapping();
				networkDeviceServiceTreeMapping.setDeviceID(networkDetails.getMasterDeviceID());
				networkDeviceServiceTreeMapping.setIsDefaultID(false);
				serviceBO.createNetworkDeviceServiceMapping(networkDeviceServiceTreeMapping);

				networkDetails.setCustomServiceTreeID(networkDeviceServiceTreeMapping.getId());
			}
			else
			{
				networkDetails.setCustomServiceTreeID(networkDetails.getDefaultServiceTreeID());
			}

			//Create and Save the Parent Entry for Topology Group and For Service group and Check for Network Topology
			networkServiceTreeDetails = new NetworkServiceTreeDetails();
			TopologyGroupDetails topologyParent = new TopologyGroupDetails();

			if (topologyList!=null && topologyList.size() >= 0)
			{
				TopologyNode parentTopologyNode = topologyList.get(0);

				logger.debug("Creating Parent Topology Node with Group Name"+parentTopologyNode.getLabel());

				// A group parent ID of -1 marks the root group. Its ID is later stored on the
				// network and used as the parent for child groups.
				topologyParent.setGroupParentID(-1);
				topologyParent.setMonitoredSelected(parentTopologyNode.isMonitoredSelected());
				topologyParent.setPrefSelected(parentTopologyNode.isPrefSelected());
				topologyParent.setGroupDesc(parentTopologyNode.getLabel());
				topologyParent.setGroupName(parentTopologyNode.getLabel());
				topologyParent.setColorId(parentTopologyNode.getColor());
				topologyBO.createTopology(topologyParent);
			}

			InterfaceTopologyGroupDetails interfaceTopologyparent = new InterfaceTopologyGroupDetails();

			if (interfaceTopologyNodeList!=null && interfaceTopologyNodeList.size() >= 0)
			{
				TopologyNode parentInterfaceTopologyNode = interfaceTopologyNodeList.get(0);

				logger.debug("Creating Interface Parent Topology Node with Group Name"+parentInterfaceTopologyNode.getLabel());
				interfaceTopologyparent.setInterfaceGroupParentID(-1);
				interfaceTopologyparent.setInterfaceGroupDesc(parentInterfaceTopologyNode.getLabel());
				interfaceTopologyparent.setInterfaceGroupName(parentInterfaceTopologyNode.getLabel());
				interfaceTopologyparent.setColorId(parentInterfaceTopologyNode.getColor());
				interfaceTopologyparent.setMonitoredSelected(parentInterfaceTopologyNode.isMonitoredSelected());
				interfaceTopologyparent.setPrefSelected(parentInterfaceTopologyNode.isPrefSelected());
				topologyBO.createInterfaceTopologyGroupDetails(interfaceTopologyparent);

			}

			//Save Network Object to DataBase
			networkDetails.setName(network.getLabel());
			networkDetails.setDescription(network.getNetworkDescription());
			networkDetails.setRemoteDBID(remoteDatabase.getDatabaseID());
			networkDetails.setSMIPAddress(subscriberManagerIP);

			logger.debug("Created Network");
			networkDetails.setTopologyGroupID(topologyParent.getId());
			networkDetails.setInterfaceTopologyGroupID(interfaceTopologyparent.getId());
			// The network row is written after the service mappings and root groups exist, so
			// their IDs can be stored on it. Its own ID is needed by every row saved below.
			networkBO.createNetwork(networkDetails);


			//Prepare and store Objects to NetworkDeviceDetails Table
			if(deviceTypeList != null && deviceTypeList.size() > 0)
			{
				for(DeviceType deviceType : deviceTypeList)
				{
					if(deviceType.getChildren() == null || deviceType.getChildren().size() < 0)
					{
						continue;
					}
					for(Device device : deviceType.getChildren())
					{
						//Create objects to be stored in Networkdevicedetails table
						networkDeviceDetails = new NetworkDeviceDetails();
						networkDeviceDetails.setDeviceID(device.getDeviceID());
						networkDeviceDetails.setNetworkID(networkDetails.getId());

						if(device.isMaster() == true)
						{
							networkDeviceDetails.setMaster(true);
						}
						logger.debug("Adding network Service"+device.getDeviceID());
						networkDeviceDetails.setColorCode(device.getColor());
						deviceIds.add(device.getDeviceID());

						networkDeviceDetailsList.add(networkDeviceDetails);
					}
				}
			}

			if(networkDeviceDetailsList != null && networkDeviceDetailsList.size() > 0)
			{
				logger.debug("networkDeviceDetailsList size is "+networkDeviceDetailsList.size());
				// Device rows must exist before the topology loop, because device nodes there
				// fetch and update these rows.
				deviceBO.createNetworkDeviceDetails(networkDeviceDetailsList);
			}	

			logger.debug("Going to save Default Service Tree ");

			//Save Default Services Related Information
			if(defaultServicesList != null && defaultServicesList.size() > 0)
			{
				for(ServiceNode serviceNode: defaultServicesList)
				{
					// A single NetworkServiceTreeDetails instance is reused for every default and
					// custom root row. Each create call gets the same object with its fields
					// overwritten.
					networkServiceTreeDetails.setServiceID(serviceNode.getServiceID());
					networkServiceTreeDetails.setName(serviceNode.getLabel());
					networkServiceTreeDetails.setDescription(serviceNode.getLabel());
					// A parent ID of -1 marks a root of the default service tree.
					networkServiceTreeDetails.setParentID(-1);
					networkServiceTreeDetails.setColorCode(serviceNode.getColor());
					networkServiceTreeDetails.setDeviceServiceTreeMappingID(networkDetails.getDefaultServiceTreeID());
					deviceBO.createNetworkServiceTreeDetails(networkServiceTreeDetails);

					//Go recursively for Tree traversal


					List<ServiceNode> childServices = serviceNode.getChildren();
					if (childServices != null)
					{
						saveChildService(childServices,serviceNode.getServiceID(),networkDetails.getDefaultServiceTreeID());
					}
				}
			}

			logger.debug("Maximum Service ID is"+ maximumServiceID);
			// maximumServiceID is static, so every instance and every concurrent call shares it.
			// It is only reset to 50000 after a save finishes without an exception, so a failed
			// save leaves it at whatever value it reached.
			maximumServiceID=generateMaximunInteger(maximumServiceID);	

			if(customServiceList != null && customServiceList.size() >= 0)
			{
				for(ServiceNode serviceNode : customServiceList)
				{
					// Custom roots with ID -5 get the next generated ID. Roots with ID -1 keep -1,
					// but their children are still re-parented to the current counter value and
					// the counter still advances. Other IDs pass through untouched.
					if(serviceNode.getServiceID() == -5 || serviceNode.getServiceID() == -1)
					{
						if(serviceNode.getServiceID() != -1)
						{
							serviceNode.setServiceID(maximumServiceID);
						}
						if(serviceNode.getChildren() != null && serviceNode.getChildren().size() > 0)
						{
							// Children are re-parented to the value the root was just given, so
							// this must run before incrementMaximumServiceID.
							updateParentServiceID(serviceNode.getChildren(),maximumServiceID);
						}
						// Each qualifying root uses up one value. For example, two -5 roots
						// starting at 50000 become 50000 and 50001.
						incrementMaximumServiceID();
					}
				}	
			}

			logger.debug("Going to save Custom Service Tree ");
			//Save Custom Service Related Information
			if(customServiceList != null && customServiceList.size() >= 0)
			{
				for(ServiceNode serviceNode: customServiceList)
				{
					networkServiceTreeDetails.setServiceID(serviceNode.getServiceID());
					networkServiceTreeDetails.setName(serviceNode.getLabel());
					networkServiceTreeDetails.setDescription(serviceNode.getLabel());
					// A parent ID of -2 marks a root of the custom service tree, which keeps
					// custom roots apart from default roots (-1).
					networkServiceTreeDetails.setParentID(-2);
					networkServiceTreeDetails.setColorCode(serviceNode.getColor());

					networkServiceTreeDetails.setDeviceServiceTreeMappingID(networkDetails.getCustomServiceTreeID());
					deviceBO.createNetworkServiceTreeDetails(networkServiceTreeDetails);

					//Go recursively for Tree traversal

					List<ServiceNode> childServices = serviceNode.getChildren();
					if (childServices != null)
					{
						saveChildService(childServices,serviceNode.getServiceID(),networkDetails.getCustomServiceTreeID());
					}
				}
			}

			if(deviceTypeList != null && deviceTypeList.size() > 0)
			{
				for(DeviceType deviceType : deviceTypeList)
				{
					//Prepare Object to be stored in NetworkDeviceTypeDetails table
					networkDeviceTypeDetails = new NetworkDeviceTypeDetails();
					networkDeviceTypeDetails.setColorCode(deviceType.getColor());
					networkDeviceTypeDetails.setDeviceTypeID(deviceType.getTypeID());
					networkDeviceTypeDetails.setNetworkID(networkDetails.getId());
					networkBO.createNetworkDeviceType(networkDeviceTypeDetails);
				}	
			}		

			// Saving TOPOLOGY group information in db
			//Save Topology and Change Topology group details for all devices in topology group
			if(topologyList != null && topologyList.size() > 0)
			{
				for(TopologyNode topologyNode : topologyList)
				{
					// Node types are matched by either their string or their numeric value: custom
					// is 1, device is 2, interface is 7.
					if(topologyNode.getNodeType().getStringValue().equalsIgnoreCase("custom") 
							|| topologyNode.getNodeType().getValue() == 1)
					{
						List<TopologyNode> childTopologies = topologyNode.getChildren();
						if (childTopologies != null)
						{
							logger.debug("Going To Save childTopologies"+childTopologies.toString());
							saveChildTopology(childTopologies,topologyParent.getId(),networkDetails.getId());
						}
					}

					else if(topologyNode.getNodeType().getStringValue().equalsIgnoreCase("device") 
							|| topologyNode.getNodeType().getValue() == 2)
					{
						topologyDeviceDetails = new TopologyDeviceDetails();
						topologyDeviceDetails.setDeviceID(topologyNode.getNodeID());
						topologyDeviceDetails.setTopologyGroupID(topologyParent.getId());
						topologyDeviceDetails.setMonitoredSelected(topologyParent.isMonitoredSelected());
						topologyDeviceDetails.setPrefSelected(topologyParent.isPrefSelected());

						// This fetches the row created above for this device so that topology
						// colour and preference are applied to it.
						networkDeviceDetails =  deviceBO.retrieveNetworkDeviceDetails(networkDetails.getId(), topologyNode.getNodeID());
						networkDeviceDetails.setColorCode(topologyNode.getColor());
						networkDeviceDetails.setPrefSelected(topologyNode.isPrefSelected());
						deviceBO.updateNetworkDeviceDetails(networkDeviceDetails);

						topologyBO.createTopologyDevice(topologyDeviceDetails);
					}
				}
			}

			// The collected device IDs are copied into a list for retrieveDeviceInterfacesMap.
			// That map is fetched again for each custom interface node.
			int[] deviceIdsAll = new int[deviceIds.size()];    
			int count = 0;    
			for(Integer deviceId : deviceIds) 
			{     
				deviceIdsAll[count++] = deviceId;    
			}	

			deviceIDList = new ArrayList<Integer>();
			for(Integer deviceID : deviceIdsAll)
			{
				deviceIDList.add(deviceID);
			}	



			if(interfaceTopologyNodeList != null && interfaceTopologyNodeList.size() > 0)
			{

				for(TopologyNode interfaceTopologyNode : interfaceTopologyNodeList)
				{
					if(interfaceTopologyNode.getNodeType().getStringValue().equalsIgnoreCase("custom")
							|| interfaceTopologyNode.getNodeType().getValue() == 1)
					{
						List<TopologyNode> childTopologies = interfaceTopologyNode.getChildren();
						if (childTopologies != null)
						{
							logger.debug("Going To Save childTopologies"+childTopologies.toString());
							saveChildInterfaceTopology(childTopologies,interfaceTopologyparent.getId(),networkDetails.getId(), networkBO.retrieveDeviceInterfacesMap(deviceIDList));

						}
					}

					else if(interfaceTopologyNode.getNodeType().getStringValue().equalsIgnoreCase("interface") 
							|| interfaceTopologyNode.getNodeType().getValue() == 7)
					{
						interfaceTopologyDeviceDetails =  new  InterfaceTopologyDeviceDetails();
						networkDeviceInterfaceDetails = new NetworkDeviceInterfaceDetails();

						// Each interface node writes both a group membership row and a per-network
						// interface row.
						interfaceTopologyDeviceDetails.setInterfaceDeviceID(interfaceTopologyNode.getNodeID());
						interfaceTopologyDeviceDetails.setInterfaceTopologyGroupID(interfaceTopologyparent.getId());
						topologyBO.createInterfaceDeviceTopology(interfaceTopologyDeviceDetails);

						networkDeviceInterfaceDetails.setDeviceID(interfaceTopologyNode.getDeviceID());
						networkDeviceInterfaceDetails.setInterfaceID(interfaceTopologyNode.getNodeID());
						networkDeviceInterfaceDetails.setNetworkID(networkDetails.getId());
						networkDeviceInterfaceDetails.setMonitoredSelected(interfaceTopologyNode.isMonitoredSelected());
						networkDeviceInterfaceDetails.setPrefSelected(interfaceTopologyNode.isPrefSelected());
						networkDeviceInterfaceDetails.setColorCode(interfaceTopologyNode.getColor());
						networkBO.createNetworkDeviceInterfaceDetails(networkDeviceInterfaceDetails);

					}
				}
			}

			//Save Network Zone related Information
			if(zoneList != null && zoneList.size() >= 0)
			{
				for(Zone zone : zoneList)
				{
					//Prepare Object to be stored in NetworkZoneDetails table
					NetworkZoneDetails networkZoneDetails = new NetworkZoneDetails();
					networkZoneDetails.setColorCode(zone.getColor());
					networkZoneDetails.setZoneID(zone.getZoneID());
					networkZoneDetails.setNetworkID(networkDetails.getId());
					networkBO.createNetworkZone(networkZoneDetails);
				}	
			}

			//Save Network Package related Information
			if(packageList != null && packageList.size() >= 0)
			{
				for(com.cisco.insight.webentities.Package packageDetails : packageList)
				{
					//Prepare Object to be stored in NetworkPackageDetails table
					NetworkPackageDetails networkPackageDetails = new NetworkPackageDetails();
					networkPackageDetails.setColorCode(packageDetails.getColor());
					networkPackageDetails.setPackageID(packageDetails.getPackageID());
					networkPackageDetails.setNetworkID(networkDetails.getId());

					networkBO.createNetworkPackage(networkPackageDetails);
				}	
			}

			//Save Network Report Filter Related Information
			if(reportFilterListNew != null && reportFilterListNew.size() >= 0)
			{
				for(ReportFilter reportFilter : reportFilterListNew)
				{
					//Prepare Object to be stored as a network report filter
					ReportFilterDetails reportFilterDetails = new ReportFilterDetails();
					reportFilterDetails.setFilterName(reportFilter.getFilterID());
					reportFilterDetails.setIs_Selected(reportFilter.isSelected());
					reportFilterDetails.setNetworkId(networkDetails.getId());

					// Thematic traffic filters also update the thematic dashboard for this user,
					// before the filter row itself is written.
					if(reportFilter.getFilterID().equalsIgnoreCase("VOIP_TRAFFIC") ||
							reportFilter.getFilterID().equalsIgnoreCase("MOBILE_TRAFFIC") ||
							reportFilter.getFilterID().equalsIgnoreCase("WEB_TRAFFIC") ||
							reportFilter.getFilterID().equalsIgnoreCase("VIDEO_TRAFFIC") ||
							reportFilter.getFilterID().equalsIgnoreCase("GLOBAL_TRAFFIC")){

						//Thematic filters also update the thematic dashboard
						thematicService.handleThematicDashboard(reportFilterDetails, networkDetails, userId);

					}

					networkBO.createNetworkRptFilter(reportFilterDetails);

				}	
			}

			// Application trees are persisted only for ASR1K. Other non-SCE families are checked
			// for applications above but nothing is saved here.
			if(deviceFamily == DeviceFamilyEnum.ASR1K.getDeviceFamilyID())
			{
				//Save Network Application Related Information

				DeviceServiceTreeDetails deviceApplicationMappingTreeObj = null;
				NetworkApplicationDetails networkApplicationDetails = null;

				if (networkApplicationNode != null)
				{
					try 
					{
						// Lookup failures are rethrown as SyncDeviceApplicationException, so the
						// generic handler below ends up wrapping them into
						// NetworkNotSavedException.
						deviceApplicationMappingTreeObj = serviceBO.retrieveDeviceServiceMapping(networkDetails.getMasterDeviceID(),true);
					} 
					catch (DataAccessException e) 
					{
						throw new SyncDeviceApplicationException(e);
					} 
					catch (ServiceTreeException e) 
					{
						throw new SyncDeviceApplicationException(e);
					}

					List<ApplicationTreeDetails> applicationTreeDetailsList = deviceBO.retrieveApplicationTree(deviceApplicationMappingTreeObj.getId());

					networkApplicationDetails = getApplicationNodeInfo(applicationTreeDetailsList,networkApplicationNode.getSeriesID());
					// Application rows hang off the default service tree mapping ID, which for
					// non-SCE families is also the custom tree ID.
					networkApplicationDetails.setNetworkApplicationMappingID(networkDetails.getDefaultServiceTreeID());
					networkApplicationDetails.setColorCode(networkApplicationNode.getColor());
					networkBO.addNetworkApplicationDetail(networkApplicationDetails);

					List<SeriesNode> childNetworkApplicationDetails = networkApplicationNode.getChildren();

					if (childNetworkApplicationDetails != null)
					{
						saveChildNetworkApplicationDetails(childNetworkApplicationDetails,networkApplicationDetails.getId(),networkDetails.getDefaultServiceTreeID(),applicationTreeDetailsList);
					}
				}
			}

			if(topologyView!=null){
				Iterator<TopologyView> it = topologyView.iterator();
				List<com.cisco.insight.entities.TopologyView> tViews =new ArrayList<com.cisco.insight.entities.TopologyView>();
				while(it.hasNext()){
					TopologyView view = it.next() ;
					com.cisco.insight.entities.TopologyView tView = new com.cisco.insight.entities.TopologyView();
					// The selected flag is stored as 1 or 0.
					tView.setIsSelected(view.isSelected()?1:0);
					tView.setTopologyLabel(view.getTopologyLabel());
					tView.setNetworkId(networkDetails.getId());
					tViews.add(tView);
				}
				networkBO.saveOrUpdateTopologyView(tViews) ;
			}
			
			logger.info("Saving threashold details for network id [" + networkDetails.getId() + "]");
			if(thresholdList!=null)
				saveThresholdList(networkDetails.getId(), networkDetails.getMasterDeviceID(), thresholdList);
		}
		catch(CMTSException cmtsException)
		{
			// CMTS errors from the remote check surface as NetworkCMTSNotSavedException.
			logger.debug("CMTSException Occured  while saving NEtwork"+cmtsException.getMessage());
			throw new NetworkCMTSNotSavedException(cmtsException);
		}

		catch(NetworkCMTSNotUpdatedException networkCMTSNotUpdatedException)
		{
			logger.debug("NetworkCMTSNotUpdatedException Occured  while updating NEtwork"+networkCMTSNotUpdatedException.getMessage());
			throw new NetworkCMTSNotUpdatedException(networkCMTSNotUpdatedException);
		}
		catch(NetworkAlreadyExistException networkAlreadyExistException)
		{
			// Declared exceptions are rethrown unchanged so that the generic Exception handler
			// below does not wrap them as NetworkNotSavedException.
			throw networkAlreadyExistException;
		}
		catch(NoServiceFoundException noServiceFoundException)
		{
			throw noServiceFoundException;
		}
		catch(NoApplicationFoundException noApplicationFoundException)
		{
			throw noApplicationFoundException;
		}
		catch(NetworkCMTSNotSavedException networkCMTSNotSavedException)
		{
			throw networkCMTSNotSavedException;
		}
		catch(ServiceTreeException serviceTreeException)
		{
			logger.error("ServiceTreeException Occured while Saving Network :" + serviceTreeException.getMessage());
			serviceTreeException.printStackTrace();
			throw new NetworkNotSavedException(serviceTreeException);
		}
		catch(NetworkNotUpdatedException networkNotUpdatedException)
		{
			logger.error("NetworkNotUpdatedException Occured while Updating Network :" + networkNotUpdatedException.getMessage());
			networkNotUpdatedException.printStackTrace();
			throw networkNotUpdatedException;
		}
		catch(DataAccessException dataAccessException)
		{
			logger.error("DataAccessException Occured while Saving Network :" + dataAccessException.getMessage());
			dataAccessException.printStackTrace();
			throw new NetworkNotSavedException(dataAccessException);
		}
		catch(Exception exception)
		{
			// Any other failure is wrapped as NetworkNotSavedException. Rows already written
			// before the failure are not removed here.
			logger.error("Exception Occured while Saving Network :" , exception);
			throw new NetworkNotSavedException(exception);
		}

		//Create Default Visibility group for the created Network
		maximumServiceID=50000;
		// The visibility package is generated only once the network has a positive ID.
		if(networkDetails!=null && networkDetails.getId()>0)
		{
			try {
				accountService.generateVisibilityPackageForNetwork(userId,networkDetails.getId(),networkDetails.getName());
			} catch (CreateVisibilityException createVisibilityException) {
				logger.error(" Unable to create default network visibility for userID::"+userId +" on networkID::"+networkDetails.getId());
				// A visibility failure is reported as a failed save, even though the network rows
				// have already been written.
				throw new NetworkNotSavedException(createVisibilityException);
			}

		}	
		logger.debug("Exited Save Network with network ID"+networkDetails.getId());
		return networkDetails.getId();
	}

    /**
     * Persists each service node under parentID for one device service tree mapping, then recurses
     * into its children using the node's service ID as their parent ID.
     */
    public void saveChildService(List<ServiceNode> childServices, int parentID, int deviceServiceTreeID) {

        Iterator<ServiceNode> iterator = childServices.iterator();
        while (iterator.hasNext()) {
            ServiceNode node = iterator.next();
            NetworkServiceTreeDetails details = new NetworkServiceTreeDetails();
            details.setServiceID(node.getServiceID());
            details.setDescription(node.getLabel());
            details.setName(node.getLabel());
            details.setParentID(parentID);
            details.setColorCode(node.getColor());
            details.setDeviceServiceTreeMappingID(deviceServiceTreeID);
            deviceBO.createNetworkServiceTreeDetails(details);
            if (node.getChildren() != null) {
                saveChildService(node.getChildren(), node.getServiceID(), deviceServiceTreeID);
            }
        }

    }

    /**
     * Walks the topology tree depth-first and persists custom groups and device links under
     * parentId for the given network. An empty list does nothing; a null list throws.
     */
    public void saveChildTopology(List<TopologyNode> children, int parentId, int networkID)
            throws NetworkDeviceDetailsUpdateException {

        Iterator<TopologyNode> iterator = children.iterator();
        while (iterator.hasNext()) {
            TopologyNode node = iterator.next();
            TopologyGroupDetails details = new TopologyGroupDetails();
            logger.debug("Saving Node " + node.toString());
            // A node is matched by type name or by numeric value; both checks run independently,
            // so a node that matched both custom and device would be saved twice.
            if (node.getNodeType().getStringValue().equalsIgnoreCase("custom")
                    || node.getNodeType().getValue() == 1) {
                logger.debug("Parent Topology ID is  ::" + parentId + "going to save Custom");
                details.setColorId(node.getColor());
                details.setGroupName(node.getLabel());
                details.setGroupDesc(node.getLabel());
                details.setGroupParentID(parentId);
                details.setMonitoredSelected(node.isMonitoredSelected());
                details.setPrefSelected(node.isPrefSelected());
                topologyBO.createTopology(details);
                logger.debug("Child elements are for custom  ::" + node.getChildren());
                if (node.getChildren() != null) {
                    // The child call needs the generated ID of the group, so createTopology must
                    // have assigned it on details before this line.
                    saveChildTopology(node.getChildren(), details.getId(), networkID);
                }
            }
            if (node.getNodeType().getStringValue().equalsIgnoreCase("device")
                    || node.getNodeType().getValue() == 2) {
                logger.debug("Parent Topology ID is  ::" + parentId + "going to save device");
                TopologyDeviceDetails deviceDetails = new TopologyDeviceDetails();
                deviceDetails.setDeviceID(node.getNodeID());
                deviceDetails.setTopologyGroupID(parentId);
                deviceDetails.setMonitoredSelected(node.isMonitoredSelected());
                deviceDetails.setPrefSelected(node.isPrefSelected());
                // Update Network Device Table
                NetworkDeviceDetails networkDeviceDetails = deviceBO.retrieveNetworkDeviceDetails(networkID,
                        node.getNodeID());
                networkDeviceDetails.setColorCode(node.getColor());
                networkDeviceDetails.setPrefSelected(node.isPrefSelected());
                deviceBO.updateNetworkDeviceDetails(networkDeviceDetails);
                logger.debug("Child elements are for devices  ::" + node.getChildren());
                if (node.getChildren() != null) {
                    // Children of a device are keyed by the device's node ID, not by a topology
                    // group ID, so the parent ID space differs between the two branches.
                    saveChildTopology(node.getChildren(), node.getNodeID(), networkID);
                }
                // Device-to-group rows are written only after the device's subtree is saved, so
                // the children are persisted before this link row exists.
                topologyBO.createTopologyDevice(deviceDetails);
            }
        }

    }

    /**
     * This function will call to save interface topology
     * 
     * @param children
     * @param parentId
     * @throws NetworkDeviceDetailsUpdateException
     */
    public void saveChildInterfaceTopology(List<TopologyNode> children, int parentId, int networkID,
                                           Map<String, DeviceInterfaceDetails> deviceInterfaceMap)
            throws NetworkDeviceDetailsUpdateException {

        Iterator<TopologyNode> iterator = children.iterator();
        while (iterator.hasNext()) {
            TopologyNode node = iterator.next();
            InterfaceTopologyGroupDetails details = new InterfaceTopologyGroupDetails();
            if (logger.isTraceEnabled())
                logger.trace("Saving Node " + node.toString());
            if (node.getNodeType().getStringValue().equalsIgnoreCase("custom")
                    || node.getNodeType().getValue() == 1) {
                logger.debug("Parent Topology ID is  ::" + parentId + "going to save Custom");
                details.setColorId(node.getColor());
                details.setMonitoredSelected(node.isMonitoredSelected());
                details.setPrefSelected(node.isPrefSelected());
                details.setInterfaceGroupName(node.getLabel());
                details.setInterfaceGroupDesc(node.getLabel());
                details.setInterfaceGroupParentID(parentId);
                details.setPrefSelected(node.isPrefSelected());
                details.setMonitoredSelected(node.isMonitoredSelected());
                topologyBO.createInterfaceTopologyGroupDetails(details);
                logger.debug("Child elements are for custom  ::" + node.getChildren());
                if (node.getChildren() != null) {
                    // recursively call for children.
                    saveChildInterfaceTopology(node.getChildren(), details.getId(), networkID, deviceInterfaceMap);
                }
            }
            if (node.getNodeType().getStringValue().equalsIgnoreCase("interface")
                    || node.getNodeType().getValue() == 7) {
                logger.debug("Parent Topology ID is  ::" + parentId + "going to save interface");
                InterfaceTopologyDeviceDetails interfaceDetails = new InterfaceTopologyDeviceDetails();
                interfaceDetails.setInterfaceTopologyGroupID(parentId);

                // Create NetworkDeviceInterfaceDetails entry
                NetworkDeviceInterfaceDetails networkDeviceInterfaceDetails = new NetworkDeviceInterfaceDetails();
                networkDeviceInterfaceDetails.setDeviceID(node.getDeviceID());
                // The node ID carries an encoded interface link; only the decoded form is stored.
                networkDeviceInterfaceDetails.setInterfaceID(dataBO.decodeInterfaceLinkId(node.getNodeID()));
                networkDeviceInterfaceDetails.setNetworkID(networkID);
                networkDeviceInterfaceDetails.setMonitoredSelected(node.isMonitoredSelected());
                networkDeviceInterfaceDetails.setPrefSelected(node.isPrefSelected());
                networkDeviceInterfaceDetails.setColorCode(node.getColor());
                networkBO.createNetworkDeviceInterfaceDetails(networkDeviceInterfaceDetails);
                if (node.getChildren() != null) {
                    // Children of an interface get the raw node ID as parent, while the stored
                    // interface ID is the decoded link ID.
                    saveChildInterfaceTopology(node.getChildren(), node.getNodeID(), networkID, deviceInterfaceMap);
                }
                // The lookup key is the device ID and the decoded interface ID joined by "_", so
                // it must match how deviceInterfaceMap was keyed. For
                // example, device 12 and interface 3 give "12_3".
                StringBuffer mapKey = new StringBuffer();
                mapKey.append(node.getDeviceID()).append("_");
                mapKey.append(dataBO.decodeInterfaceLinkId(node.getNodeID()));
                DeviceInterfaceDetails deviceInterfaceDetails = deviceInterfaceMap.get(mapKey.toString());
                // When no device interface matches, the network interface row above is still kept
                // but no topology link is created; only an info line is logged.
                if (deviceInterfaceDetails != null) {
                    interfaceDetails.setInterfaceDeviceID(deviceInterfaceDetails.getId());
                    topologyBO.createInterfaceDeviceTopology(interfaceDetails);
                } else {
                    logger.info("Device interface not found key " + mapKey.toString());
                }
            }
        }

    }

    /**
     * This function will call to get the network list
     * 
     */

    @Override
    public NetworkListContainer getNetworkList() throws NetworkNotFoundException {
        NetworkListContainer networkListContainer = new NetworkListContainer();
        List<NetworkDetails> list = networkBO.retrieveNetworks();
        List<Network> networks = new ArrayList<Network>();
        Iterator<NetworkDetails> iterator = list.iterator();
        while (iterator.hasNext()) {
            NetworkDetails details = iterator.next();
            Network network = new Network();
            network.setNetworkDescription(details.getDescription());
            network.setLabel(details.getName());
            network.setNetworkID(details.getId());
            network.setSubscriberManagerIP(details.getSMIPAddress());
            network.setCmtsAware(details.isCMTSAware());
            network.setCellAware(details.isCellAware());
            network.setEnableAdvancedReports(details.isAdvancedReports());
            RemoteDBDetails remoteDBDetails = null;
            try {
                // Any failure resolving the remote DB aborts the whole list rather than skipping
                // that one network.
                remoteDBDetails = configService.getRemoteDBForMonitoring(details.getRemoteDBID());
            } catch (RemoteDBNotFoundException e) {
                logger.error("No remote Db exist with remoteDB ID ::" + details.getRemoteDBID());
                throw new NetworkNotFoundException(e);
            } catch (ConfigException e) {
                logger.error("Config Exception Occured ::" + e.getMessage());
                throw new NetworkNotFoundException(e);
            } catch (Exception e) {
                logger.error("Exceptuion Occured ::" + e.getMessage());
                throw new NetworkNotFoundException();
            }
            // Device family stays unset when no remote DB is returned.
            if (remoteDBDetails != null) {
                network.setDeviceFamily(remoteDBDetails.getDeviceFamily());
            }
            networks.add(network);
        }
        // setNetworks(null) is always overwritten on the next line, so the container always gets
        // the list, which is empty when there are no networks.
        if (networks == null || networks.size() == 0) {
            networkListContainer.setNetworks(null);
        }
        networkListContainer.setNetworks(networks);
        return networkListContainer;
    }

    /**
     * Builds a flat, one-level tree of the network's default service tree services under a
     * synthetic "ALL" root, keeping only services with a counter of the requested type.
     */
    @Override
    public ServiceNode getPopularityNetworkServiceTree(int networkId, int counterType, boolean defaultTreeSelection)
            throws NetworkNotFoundException, ServiceTreeException, ServiceTreeNotFoundException {
        logger.debug("NetworkService.getPopularityNetworkServiceTree Called with network ID::" + networkId + "and counter Type"
                + " ::" + counterType);
        Session session = null;
        Connection conn = null;
        try {
            // A failure to open the session is only logged; conn then stays null and is still
            // passed to the counter lookups.
            session = serviceBO.getDBSession();
            if (session != null) {
                conn = session.connection();
            }
        } catch (Exception e) {
            logger.error(e);
        }

        ServiceNode parent = new ServiceNode();
        try {
            List<ServiceNode> serviceNode = new ArrayList<ServiceNode>();
            NetworkDetails networkDetails = null;
            int counterID = -1;
            try {
                networkDetails = networkBO.retrieveNetwork(networkId);
            } catch (NetworkNotFoundException e) {
                logger.error("No Network exists for Network ID :" + networkId);
                throw e;
            }
            int defaultServiceTreeID = networkDetails.getDefaultServiceTreeID();
            List<NetworkServiceTreeDetails> list = null;
            try {
                list = deviceBO.retrieveNetworkServiceDetails(defaultServiceTreeID);
            } catch (ServiceTreeNotFoundException e) {
                logger.error("No Service Tree  Exists for Network ID :" + networkId);
                throw e;
            }

            // counter ID per service ID of the default service tree; services without one are skipped
            Map<Integer, Integer> counters = new HashMap<Integer, Integer>();
            counters = serviceBO.getCounterMap(defaultServiceTreeID, counterType, conn);
            Iterator<NetworkServiceTreeDetails> iterator = list.iterator();
            while (iterator.hasNext()) {
                NetworkServiceTreeDetails details = iterator.next();
                // Services with no counter for this counter type get -1 and are left out of the
                // tree.
                int countId = (counters.get(details.getServiceID()) == null ? -1 : counters.get(details.getServiceID()));
                if (countId >= 0) {
                    ServiceNode service = new ServiceNode();
                    service.setColor(details.getColorCode());
                    service.setCounterID(countId);
                    service.setLabel(details.getName());
                    service.setServiceID(details.getServiceID());
                    service.setChildren(null);
                    service.setCollapsed(true);
                    service.setSelected(defaultTreeSelection);
                    serviceNode.add(service);
                }
            }

            List<String> customColors = null;
            try {
                customColors = configService.getCustomColors();
            } catch (MissingConfigException e) {
                logger.debug("Error during retrieval of Custom colors", e);
                throw new ServiceTreeException(e);
            } catch (ConfigException e) {
                logger.debug("Error during retrieval of Custom colors", e);
                throw new ServiceTreeException(e);
            }
            int index = 0;
            if (serviceNode != null && !serviceNode.isEmpty()) {
                parent.setChildren(serviceNode);
                // The returned index selects the root colour below, so it must be a valid position
                // in customColors.
                index = assignColorToNode(customColors, serviceNode);
            } else {
                // With no children, index stays 0, so customColors must hold at least one entry.
                parent.setChildren(null);
            }
            parent.setCollapsed(true);
            parent.setColor(customColors.get(index));
            parent.setLabel("ALL");
            parent.setSelected(defaultTreeSelection);
            // The synthetic "ALL" root uses fixed IDs -15 and -5 rather than real service and
            // counter IDs.
            parent.setServiceID(-15);
            parent.setCounterID(-5);
            logger.debug("NetworkService.getPopularityNetworkServiceTree ENDED");
        } catch (ServiceTreeException e) {
            throw new ServiceTreeException(e);
        } catch (NetworkNotFoundException e) {
            throw new NetworkNotFoundException(e);
        } catch (ServiceTreeNotFoundException e) {
            throw new ServiceTreeNotFoundException(e);
        } finally {
            // Runs on every exit path, including the rethrows above; the returned nulls are
            // written back to the locals.
            conn = DatabaseUtil.closeConnection(conn);
            session = DatabaseUtil.closeSession(session);
        }
        return parent;

    }

    /**
     * Returns the custom service tree for the master device of the network, or the device's own
     * mapped tree for any other device.
     */
    @Override
    public ServiceNode getCustomServiceTree(int networkId, int deviceID) throws NetworkNotFoundException,
            ServiceTreeException {
        logger.debug("NetworkService.getCustomServiceTree Called for NewtorkID::" + networkId);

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
        ServiceNode parentNode = new ServiceNode();
        int counterID = -1;
        int customServiceTreeID = 0;
        try {

            NetworkDetails networkDetails = null;
            try {
                networkDetails = networkBO.retrieveNetwork(networkId);
                // For any device other than the master, the tree comes from that device's own
                // service mapping and this method returns early. The finally block still closes
                // the connection.
                if (networkDetails.getMasterDeviceID() != deviceID) {
                    // This is the service tree details of Master Device.
                    DeviceServiceTreeDetails deviceServiceTreeDetails = serviceBO.retrieveDeviceServiceMapping(deviceID, true);
                    parentNode = getCustomServiceTreeNewNetwork(deviceServiceTreeDetails.getId());
                    return parentNode;
                } else {
                    customServiceTreeID = networkDetails.getCustomServiceTreeID();
                }
            } catch (ServiceTreeException e) {
                logger.error("No Device Service Tree Details exist for master device ID ::" + deviceID
                        + "and is default " + "0");
                throw e;
            } catch (NetworkNotFoundException e) {
                logger.error("No Network exists for Network ID :" + networkId);
                throw e;
            }

            List<NetworkServiceTreeDetails> networkServiceTreeDetails = null;

            try {
                logger.debug("Custom Service Tree ID is ::" + customServiceTreeID);
                networkServiceTreeDetails = deviceBO.retrieveNetworkServiceDetails(customServiceTreeID);
            } catch (ServiceTreeNotFoundException e) {
                logger.error("No Service Tree  Exists for Network ID :" + networkId);
                throw e;
            }

            Iterator<NetworkServiceTreeDetails> iterator = networkServiceTreeDetails.iterator();
            while (iterator.hasNext()) {
                NetworkServiceTreeDetails details = iterator.next();
                // Only entries whose parent ID is -2 become the root. If several match, the last
                // one overwrites the node's label, IDs and children.
                if (details.getParentID() == -2) {
                    // a parent ID of -2 marks the root element
                    parentNode.setLabel(details.getName());
                    parentNode.setServiceID(details.getServiceID());
                    // Looks up the counter with a fixed type of 11 for the root. A result of -1 is
                    // replaced by -5, the same placeholder the popularity tree uses.
                    counterID = serviceBO.getCounterValueCustom(details.getId(), 11,
                            conn);
                    if (counterID == -1) {
                        parentNode.setCounterID(-5);
                    } else {
                        parentNode.setCounterID(counterID);
                    }
                    parentNode.setSelected(false);
                    parentNode.setColor(details.getColorCode());

                    // getting the list and creating the tree out of it.
                    List<NetworkServiceTreeDetails> listForParentLoop = null;
                    try {
                        // for each root element, corresponding to a service ID and for a tree ID, the sub
                        // services needs to be retrieved.
                        listForParentLoop = deviceBO.findByParentIdNetworkService(details.getServiceID(), customServiceTreeID);
                    } catch (ServiceTreeException e) {
                        logger.error("No Service Tree  Exists for Service ID ::" + details.getServiceID()
                                + "and Custom Service ID::" + customServiceTreeID);
                        throw e;
                    }
                    // Receives the full tree list along with the root's direct children,
                    // presumably so deeper levels can be resolved from it.
                    List<ServiceNode> childList = getChild(networkServiceTreeDetails, listForParentLoop, conn);
                    if (childList != null && !childList.isEmpty()) {
                        parentNode.setChildren(childList);
                    } else {
                        parentNode.setChildren(null);
                    }
                }
            }
        } catch (ServiceTreeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug("Exception occured While getting Custm Service Tree with already created network" + e.getMessage());
            throw new ServiceTreeException(e);
        } finally {
            conn = DatabaseUtil.closeConnection(conn);
            session = DatabaseUtil.closeSession(session);
        }
        if (parentNode != null) {
            logger.debug("Parent Node is" + parentNode.getLabel());
        }
        return parentNode;
    }

	/**
	 * Builds the custom topology tree for a network: a root for the network's topology group,
	 * child group nodes, then device nodes with interface or virtual children depending on the
	 * remote DB's device family.
	 */
	@Override
	public TopologyNode getCustomTypeTopology(int networkID, int remoteDatabaseID)
			throws NetworkNotFoundException, TopologyNotFoundException,
			RemoteDBNotFoundException, ConfigException {

		int topologyGroupID;
		NetworkDetails networkDetails = null;
		TopologyNode topologyParentNode = new TopologyNode();
		

		// Fetching network Details for the networkID
		try {		
			logger.debug("Fetching Network for network ID ::"+networkID);
			networkDetails = networkBO.retrieveNetwork(networkID);
		}catch (NetworkNotFoundException networkNotFoundException) {
			logger.error("No Network Exists for Network ID ::" +networkID);
			throw networkNotFoundException;
		}

		// Getting the Devices linked to that remoteDBID(Devices that are part of a network)
		List<DeviceDetails> networkDeviceDetailsList = deviceBO.retrieveDevices(remoteDatabaseID);

		// The device check uses remoteDatabaseID, but the devices listed below come from the
		// network's own remote DB ID; when the first list is null or empty the method returns null
		// rather than an empty root node.
		if(networkDeviceDetailsList!=null && networkDeviceDetailsList.size()>0) {

			int remoteDBID = networkDetails.getRemoteDBID();

			List<DeviceDetails> deviceList = deviceBO.retrieveDevices(remoteDBID);
			if(deviceList == null || deviceList.size() <= 0){
				logger.debug("No Devices exist for remote DB ID ::" + remoteDBID);
			}

			//Creating a list of DeviceIDs
			List<Integer> deviceIDList = new ArrayList<Integer>();
			// deviceList is iterated without a null check, so a null result from
			// retrieveDevices(remoteDBID) throws here even though the line above only logs it.
			for(Iterator<DeviceDetails> iterator = deviceList.iterator(); iterator.hasNext();) {
				DeviceDetails deviceDetails = iterator.next();
				int deviceID = deviceDetails.getId();
				deviceIDList.add(deviceID);
			}

			Map<String, NetworkDeviceInterfaceDetails> networkDeviceInterfaceDetailsMap = networkBO.retrieveNetworkDeviceInterfacesMap(deviceIDList);

			topologyGroupID = networkDetails.getTopologyGroupID();
			logger.debug("Topology Group ID  ::" + topologyGroupID);

			TopologyGroupDetails topologyGroupDetailsParent = topologyBO.retrieveTopology(topologyGroupID);

			topologyParentNode.setColor(topologyGroupDetailsParent.getColorId());
			topologyParentNode.setLabel(topologyGroupDetailsParent.getGroupName());
			topologyParentNode.setSelected(true);
			// Node types are chosen by position in TopologyNodeType, so reordering that enum
			// changes every node built here.
			topologyParentNode.setNodeType(TopologyNode.TopologyNodeType.values()[0]);

			List<TopologyGroupDetails> topologyChild = topologyBO.findByGroupParentId(topologyGroupID);

			List<TopologyNode> deviceChild = new ArrayList<TopologyNode>();
			List<TopologyDeviceDetails> topologyDeviceList = topologyBO.findByGroupID(topologyGroupID);
			RemoteDBDetails remoteDBDetails = configService.getRemoteDBForMonitoring(remoteDatabaseID);
			int deviceFamily = remoteDBDetails.getDeviceFamily();


			// Dummy node ID for the topology root
			topologyParentNode.setNodeID(-50);
			// size() is never negative, so only the null check has effect and an empty list simply
			// adds no devices.
			if(topologyDeviceList!=null && topologyDeviceList.size()>=0){

				for(Iterator<TopologyDeviceDetails> iterator = topologyDeviceList.iterator(); iterator.hasNext();){
					TopologyDeviceDetails topologyDeviceDetails = iterator.next();

					List<TopologyNode> interfaceTopologyNodeList = new ArrayList<TopologyNode>();

					// A device missing from the database is logged and skipped so one stale
					// topology entry does not abort the whole tree.
					try{
						DeviceDetails deviceDetails = deviceBO.retrieveDevice(topologyDeviceDetails.getDeviceID());

						List<TopologyNode> virtualTopology = new ArrayList<TopologyNode>();
						List<VirtualNode> virtualList = deviceBO.retrieveDeviceCMTS(deviceDetails.getId());
						if(virtualList!=null && virtualList.size()>0){
							for(Iterator<VirtualNode> iterator2 = virtualList.iterator(); iterator2.hasNext();){
								VirtualNode virtualNode = iterator2.next();
								TopologyNode virtualTopologyNode = new TopologyNode();
								virtualTopologyNode.setChildren(null);
								virtualTopologyNode.setColor(virtualNode.getColorCode());
								virtualTopologyNode.setLabel(virtualNode.getLabel());
								virtualTopologyNode.setNodeID(virtualNode.getId());
								virtualTopologyNode.setNodeType(TopologyNode.TopologyNodeType.values()[2]);
								virtualTopologyNode.setSelected(true);
								virtualTopology.add(virtualTopologyNode);
							}
						}

						TopologyNode topologyNode = new TopologyNode();
						// Device family 2 gets interface children and family 1 gets virtual (CMTS)
						// children; because the family 1 branch runs after the interface branch, a
						// family 1 device never keeps interface children, and any other family
						// leaves children unset.
						if(deviceFamily == 2){
							List<DeviceInterfaceDetails> deviceInterfaceDetailsList = deviceBO.retrieveDeviceInterfaces(deviceDetails.getId());
							if(deviceInterfaceDetailsList!=null && deviceInterfaceDetailsList.size()>0){
								for(Iterator<DeviceInterfaceDetails> iterator2 = deviceInterfaceDetailsList.iterator(); iterator2.hasNext();){
									DeviceInterfaceDetails deviceInterfaceDetails = iterator2.next();
									TopologyNode interfaceTopologyNode = new TopologyNode();

									interfaceTopologyNode.setChildren(null);
									interfaceTopologyNode.setCollapsed(false);
									interfaceTopologyNode.setLabel(deviceInterfaceDetails.getLabel());
									interfaceTopologyNode.setNodeType(TopologyNode.TopologyNodeType.values()[6]);
									interfaceTopologyNode.setSelected(true);
									interfaceTopologyNode.setMonitored(deviceInterfaceDetails.isMonitored());
									// The interface node ID comes from
									// dataBO.enCodeInterfaceOrLinkId, so it stays distinct from
									// the plain device IDs used on device nodes.
									interfaceTopologyNode.setNodeID(dataBO.enCodeInterfaceOrLinkId(deviceInterfaceDetails.getDeviceID(),deviceInterfaceDetails.getInterfaceID()));

									// The map key is networkID, deviceID and interfaceID
									// joined by "_", so it must match however
									// retrieveNetworkDeviceInterfacesMap builds its keys, e.g.
									// 1,23,4 gives "1_23_4".
									StringBuffer key = new StringBuffer();
									key.append(networkID).append("_");
									key.append(deviceInterfaceDetails.getDeviceID()).append("_");
									key.append(deviceInterfaceDetails.getInterfaceID());
									NetworkDeviceInterfaceDetails networkDeviceInterfaceDetails =  networkDeviceInterfaceDetailsMap.get(key.toString());

									// Interfaces with no saved network entry fall back to
									// unselected flags and the interface's own colour.
									if(networkDeviceInterfaceDetails!=null){
										interfaceTopologyNode.setMonitoredSelected(networkDeviceInterfaceDetails.isMonitoredSelected());
										interfaceTopologyNode.setPrefSelected(networkDeviceInterfaceDetails.isPrefSelected());
										interfaceTopologyNode.setColor(networkDeviceInterfaceDetails.getColorCode());
									}else{
										interfaceTopologyNode.setMonitoredSelected(false);
										interfaceTopologyNode.setPrefSelected(false);
										interfaceTopologyNode.setColor(deviceInterfaceDetails.getColorCode());
									}

									interfaceTopologyNode.setDeviceID(deviceInterfaceDetails.getDeviceID());
									interfaceTopologyNode.setDeviceIP(deviceInterfaceDetails.getDeviceIP());
									interfaceTopologyNodeList.add(interfaceTopologyNode);
								}
								if(interfaceTopologyNodeList.size()>0){
									topologyNode.setChildren(interfaceTopologyNodeList);	
								}else{
									topologyNode.setChildren(null);
								}
							}else{
								topologyNode.setChildren(null);
							}
						}

						// The device's colour and preference flag come from its per-network
						// record, which is assumed to exist for every device in the group.
						NetworkDeviceDetails networkDeviceDetails = deviceBO.retrieveNetworkDeviceDetails(networkID,deviceDetails.getId());
						topologyNode.setColor(networkDeviceDetails.getColorCode());
						topologyNode.setLabel(deviceDetails.getLabel());
						topologyNode.setNodeID(deviceDetails.getId());
						topologyNode.setNodeType(TopologyNode.TopologyNodeType.values()[1]);
						topologyNode.setSelected(true);
						topologyNode.setPrefSelected(networkDeviceDetails.isPrefSelected());
						topologyNode.setDeviceID(deviceDetails.getId());
						topologyNode.setDeviceIP(deviceDetails.getIpAddress());
						topologyNode.setCollapsed(false);

						if(deviceFamily == 1){
							if(virtualTopology!=null && virtualTopology.size()>0){
								topologyNode.setChildren(virtualTopology);
							}else{
								topologyNode.setChildren(null);
							}
						}

						deviceChild.add(topologyNode);

					}catch(DeviceNotFoundException deviceNotFoundException){

						logger.error("No Device Exists for Device ID ::" +topologyDeviceDetails.getDeviceID()+deviceNotFoundException.getMessage());
					}			
				}
			}

			// Child topology groups are placed before the devices that sit directly in this group,
			// so the UI lists groups first.
			List<TopologyNode> childList = getTopologyChild(getAllChildTopology(topologyGroupID),topologyChild,networkID,networkDeviceInterfaceDetailsMap, deviceFamily);

			List<TopologyNode> mergedChildList = new ArrayList<TopologyNode>();
			if(childList!=null && childList.size()>0){
				mergedChildList.addAll(childList);				
			}
			if(deviceChild!=null && deviceChild.size()>0){
				mergedChildList.addAll(deviceChild);			}

			for(Iterator<TopologyNode> iterator = mergedChildList.iterator(); iterator.hasNext();){
				TopologyNode topologyNode = iterator.next();
				logger.debug("Child Elements are "+topologyNode.getLabel());
			}

			if(mergedChildList!=null && mergedChildList.size()>0){
				topologyParentNode.setChildren(mergedChildList);
			}else{
				topologyParentNode.setChildren(null);
			}
		}else{
			logger.debug("No Devices Exist for Remote DB ID::"+remoteDatabaseID);	
			// Callers must handle a null topology when the remote DB has no devices.
			topologyParentNode = null;	
		}	
		return topologyParentNode;

	}	


	/**
	 * Recursively gathers every descendant group in depth-first order: each child is followed by
	 * its own descendants, e.g. children A and B, with A having A1, gives A, A1, B.
	 */
	public List<TopologyGroupDetails> getAllChildTopology(int parentID){

		List<TopologyGroupDetails> childlist = new ArrayList<TopologyGroupDetails>();
		// Any failure, including a null list from findByGroupParentId, is logged and yields
		// whatever was collected so far, so a broken subtree silently shrinks the result rather
		// than failing the caller.
		try{

			List<TopologyGroupDetails> topologyChild = topologyBO.findByGroupParentId(parentID);
			if(topologyChild.size()>0){
				for (TopologyGroupDetails obj : topologyChild) 
				{	
					childlist.add(obj);
					List<TopologyGroupDetails> tempList = getAllChildTopology(obj.getId());
					for (TopologyGroupDetails obj1 : tempList) 
					{	childlist.add(obj1);
						
					}
				}
			}

		}
		catch(Exception exception)
		{            
			logger.error("Exception occured in Fetching Children for Topology ID:: ::"+parentID+exception.getMessage());
		}
		return childlist;
	}


	/**
	 * Returns the network wrapped in a container with selection cleared; a missing network is
	 * logged and rethrown unchanged.
	 */
	@Override
	public NetworkContainer getNetwork(int networkID) throws NetworkNotFoundException{

		Network network = new Network();
		NetworkContainer networkContainer = new NetworkContainer();
		NetworkDetails networkDetails = null;
		try{
			logger.debug("Fetching Network for Network ID ::" +networkID);
			networkDetails = networkBO.retrieveNetwork(networkID);

			network.setLabel(networkDetails.getName());
			network.setNetworkDescription(networkDetails.getDescription());
			network.setNetworkID(networkDetails.getId());
			network.setSubscriberManagerIP(networkDetails.getSMIPAddress());
			network.setCmtsAware(networkDetails.isCMTSAware());
			network.setCellAware(networkDetails.isCellAware());
			network.setSelected(false);

		}catch(NetworkNotFoundException networkNotFoundException){
			logger.error("No Network Exists for Network ID ::" +networkID);
			throw networkNotFoundException;
		}

		networkContainer.setNetwork(network);
		return networkContainer;
	}


	/**
	 * Sends the master device to the remote service, then flushes cached network info only when
	 * networkID is non-zero.
	 */
	@Override
	public void setMasterDevice(int networkID, Device masterDevice)
			throws DeviceNotFoundException, SyncDeviceServiceException,
			ServiceTreeException, PackageException, ZoneException,
			NetworkNotFoundException, NoSinkServiceExistException, SyncDeviceApplicationException {

		logger.debug("Setting  master device for Network ID ::" +networkID);

		try {
			remoteCallService.setMasterDevice(masterDevice.getDeviceID(), networkID);
			if(networkID!=0){
				flushNetworkInfo(networkID);
			}			

		}
		catch (SyncDeviceServiceException sinkDeviceServiceException) {

			// Sync service and config failures are reported as NoSinkServiceExistException; the
			// sync failure carries the device IP, while config failures carry the device ID.
			logger.error("Exception",sinkDeviceServiceException);
			logger.debug("No Services Exist for the master Device "+masterDevice.getLabel());
			List<Serializable> param = new ArrayList<Serializable>();
			param.add(masterDevice.getDeviceIP());
			throw new NoSinkServiceExistException(param);
		}
		catch (ConfigException e) {
			logger.error("Exception",e);
			logger.debug("No Services Exist for the master Device "+masterDevice.getLabel());
			List<Serializable> param = new ArrayList<Serializable>();
			param.add(masterDevice.getDeviceID());
			throw new NoSinkServiceExistException(param);
		}catch(SyncDeviceApplicationException e){
			logger.error("Exception",e);
			logger.debug("No Services Exist for the master Device "+masterDevice.getLabel());
			List<Serializable> param = new ArrayList<Serializable>();
			param.add(masterDevice.getLabel());
			throw new SyncDeviceApplicationException(param);
		}

		catch (MissingConfigException e) {
			logger.error("Exception",e);
			logger.debug("No Services Exist for the master Device "+masterDevice.getLabel());
			List<Serializable> param = new ArrayList<Serializable>();
			param.add(masterDevice.getDeviceID());
			throw new NoSinkServiceExistException(param);
		}
	}

	@Override
	public NetworkTopologyContainer getTopologies(int networkID,int remoteDatabasesID,String networkLabel) throws NetworkNotFoundException,TopologyNotFoundException, RemoteDBNotFoundException, DeviceNotFoundException,DeviceModelException, NoDeviceForRemoteDBException, ConfigException
	{
		logger.debug("Fetching Topologies   for Network ID ::"+networkID);
		int deviceFamily=configService.getRemoteDBForMonitoring(remoteDatabasesID).getDeviceFamily();
		if(networkID==0)
		{
			logger.info("This network is new ");
			NetworkTopologyContainer networkTopologyContainer = new NetworkTopologyContainer();
			List<DeviceType> deviceTypeList=getDeviceType(remoteDatabasesID,networkLabel);
			TopologyNode parentNode=new TopologyNode();
			parentNode.setColor("#FF0000");
			parentNode.setNodeID(-50);
			parentNode.setNodeType(TopologyNode.TopologyNodeType.values()[0]);
			parentNode.setSelected(true);
			parentNode.setLabel(networkLabel);
			parentNode.setCollapsed(true);
			List<TopologyNode>topologyNodeList=new ArrayList<TopologyNode>();
			List<DeviceDetails>deviceDetailsList=deviceBO.retrieveDevices(remoteDatabasesID);
			TopologyNode parentInterfaceTopologyNode=new TopologyNode();
			if(deviceDetailsList!=null && deviceDetailsList.size()>0)
			{
				Iterator<DeviceDetails> iterator=deviceDetailsList.iterator();
				while(iterator.hasNext())
				{
					DeviceDetails deviceDetails=iterator.next();
					List<TopologyNode>interfaceTopologyNodeList=new ArrayList<TopologyNode>();
					TopologyNode topologyNode=new TopologyNode();
					// Interface child nodes are built only for ASR1K; every other family gets a
					// device node with no children.
					if(deviceFamily==DeviceFamilyEnum.ASR1K.getDeviceFamilyID())
					{
						List<DeviceInterfaceDetails>deviceInterfaceDetailsList=deviceBO.retrieveDeviceInterfaces(deviceDetails.getId());
						if(deviceInterfaceDetailsList!=null && deviceInterfaceDetailsList.size()>0)
						{
							Iterator<DeviceInterfaceDetails>iterator2=deviceInterfaceDetailsList.iterator();
							while(iterator2.hasNext())
							{
								DeviceInterfaceDetails deviceInterfaceDetails=iterator2.next();
								TopologyNode interfaceTopologyNode =new TopologyNode();
								interfaceTopologyNode.setChildren(null);
								interfaceTopologyNode.setCollapsed(false);
								interfaceTopologyNode.setColor(deviceInterfaceDetails.getColorCode());
								if(deviceInterfaceDetails.isMonitored())
								{
									interfaceTopologyNode.setMonitoredSelected(true);
									interfaceTopologyNode.setPrefSelected(true);
								}
								else
								{
									interfaceTopologyNode.setMonitoredSelected(false);
									interfaceTopologyNode.setPrefSelected(false);
								}
								interfaceTopologyNode.setLabel(deviceInterfaceDetails.getLabel());
								interfaceTopologyNode.setNodeType(TopologyNode.TopologyNodeType.values()[6]);
								interfaceTopologyNode.setSelected(true);
								interfaceTopologyNode.setMonitored(deviceInterfaceDetails.isMonitored());
								// The interface node ID is derived from both the device ID and the
								// interface ID through dataBO, so it differs from the plain device
								// IDs used on the device nodes.
								interfaceTopologyNode.setNodeID(dataBO.enCodeInterfaceOrLinkId(deviceInterfaceDetails.getDeviceID(),deviceInterfaceDetails.getInterfaceID()));
								interfaceTopologyNodeList.add(interfaceTopologyNode);
							}
							if(interfaceTopologyNodeList.size()>0)
							{
								topologyNode.setChildren(interfaceTopologyNodeList);
							}
							else
							{
								topologyNode.setChildren(null);
							}
						}
						else
						{
							topologyNode.setChildren(null);
						}
					}
					else
					{
						topologyNode.setChildren(null);
					}
					topologyNode.setColor(deviceDetails.getColorCode());
					topologyNode.setLabel(deviceDetails.getLabel());
					topologyNode.setNodeID(deviceDetails.getId());
					topologyNode.setNodeType(TopologyNode.TopologyNodeType.values()[1]);
					topologyNode.setSelected(true);
					topologyNode.setCollapsed(false);
					topologyNode.setDeviceID(-10);
					topologyNode.setDeviceIP("0.0.0.0");
					topologyNode.setPrefSelected(true);
					topologyNode.setMonitored(true);
					topologyNode.setMonitoredSelected(true);
					topologyNodeList.add(topologyNode);
				}
				parentNode.setChildren(topologyNodeList);
				// Devices, topology and view are set only when the remote database has at least
				// one device; otherwise all three come back null.
				networkTopologyContainer.setDevices(deviceTypeList.toArray(new DeviceType[deviceTypeList.size()]));
				TopologyNode[] customTopology = new TopologyNode[1];
				customTopology[0]=parentNode;
				networkTopologyContainer.setTopology(customTopology);
				TopologyNode[] interfaceTopology=null;
				if(deviceFamily==DeviceFamilyEnum.ASR1K.getDeviceFamilyID())
				{
					interfaceTopology=new TopologyNode[1];
					parentInterfaceTopologyNode.setLabel(networkLabel);
					parentInterfaceTopologyNode.setCollapsed(false);
					parentInterfaceTopologyNode.setColor("#FF0000");
					parentInterfaceTopologyNode.setChildren(getInterfaceTopology(remoteDatabasesID));
					// Only ASR1K networks get an interface tree; for other families
					// interfaceTopology stays null and the container carries no interface
					// topology.
					parentInterfaceTopologyNode.setSelected(true);
					parentInterfaceTopologyNode.setNodeType(TopologyNode.TopologyNodeType.values()[0]);
					parentInterfaceTopologyNode.setDeviceID(-10);
					parentInterfaceTopologyNode.setDeviceIP("0.0.0.0");
					parentInterfaceTopologyNode.setMonitoredSelected(true);
					parentInterfaceTopologyNode.setPrefSelected(true);
					parentInterfaceTopologyNode.setNodeID(-50);
					interfaceTopology[0]=parentInterfaceTopologyNode;
				}
				networkTopologyContainer.setInterfaceTopology(interfaceTopology);
				// A missing topology view config is logged and swallowed, so the container is
				// still returned, just without a topology view.
				try {
					networkTopologyContainer.setTopologyView(getTopologiesView(remoteDatabasesID, networkID));
				} catch (MissingConfigException e) {
					logger.error("Exception Occured",e);
				}
				return networkTopologyContainer;
			}
			else
			{
				logger.info("No Devices Found with Remote Database ID ::" +remoteDatabasesID);
				networkTopologyContainer.setTopology(null);
				networkTopologyContainer.setDevices(null);
				networkTopologyContainer.setInterfaceTopology(null);
				return networkTopologyContainer;
			}
		}
		else
		{
			logger.debug("Already Created network ");
			logger.debug("Fetching Topologies   for Network ID ::"+networkID);
			NetworkTopologyContainer networkTopologyContainer = new NetworkTopologyContainer();
			List<DeviceType> deviceTypeList = getDeviceTypeTopology(networkID,remoteDatabasesID);
			// Devices are set before the null check below; that check resets them to null when no
			// custom topology exists.
			networkTopologyContainer.setDevices(deviceTypeList.toArray(new DeviceType[deviceTypeList.size()]));
			TopologyNode customTopologyNode = getCustomTypeTopology(networkID, remoteDatabasesID);
			TopologyNode[] customTopologyArray= new TopologyNode[1];
			//interface topology, only for ASR1K networks
			TopologyNode[] interfaceTopology= new TopologyNode[1];
			if(deviceFamily==DeviceFamilyEnum.ASR1K.getDeviceFamilyID())
			{
				// For an existing ASR1K network the interface tree is read from the saved report
				// topology rather than rebuilt from live device interfaces.
				interfaceTopology[0]= getReportCustomInterfaceTypeTopology(networkID,false);
				networkTopologyContainer.setInterfaceTopology(interfaceTopology);
			}
			else
			{
				networkTopologyContainer.setInterfaceTopology(null);
			}
			// A null custom topology means nothing is saved for this network, so every part of the
			// container is cleared, including the interface topology set just above.
			if (customTopologyNode == null) {
				networkTopologyContainer.setTopology(null);
				networkTopologyContainer.setDevices(null);
				networkTopologyContainer.setTopologyView(null);
				networkTopologyContainer.setInterfaceTopology(null);
				return networkTopologyContainer;
			}
			customTopologyArray[0]= customTopologyNode;
			networkTopologyContainer.setTopology(customTopologyArray);
			try {
				networkTopologyContainer.setTopologyView(getTopologiesView(remoteDatabasesID, networkID));
			} catch (MissingConfigException e) {
				logger.error("Exception Occured",e);
			}
			return networkTopologyContainer;
		}
	}

	@Override
	public TopologyView[] getTopologiesView(int remoteDatabasesID,int networkID) throws MissingConfigException, RemoteDBNotFoundException, ConfigException
	{
		TopologyView[] topologiesView = null;
		// A new network (ID 0) reads its default views from config; an existing one reads the
		// views saved for it.
		if(networkID==0)
		{
			RemoteDatabase remoteDatabase=configService.getRemoteDBDetails(remoteDatabasesID).getRemoteDatabases();
			DeviceFamilyDetail deviceFamilyDetail=configService.getDeviceFamilyDetails(remoteDatabase.getDeviceFamily());
			String topologyView=null;
			// Only the ASR1K family has a default view config; for any other family topologyView
			// stays null and the method returns null.
			if(deviceFamilyDetail.getLabel().trim().equals(DeviceFamilyEnum.ASR1K.toString().trim()))
			{
				topologyView=configService.getConfigItem("NETWORK_TOPOLOGY_ASR");
			}
			if(topologyView!=null)
			{
				// The config value is a list of label=flag pairs split by ';'. For example
				// "A=1;B=0" gives two views, A selected and B not. Only a flag of exactly 1
				// selects a view. A pair with no '=' makes nextToken throw NoSuchElementException,
				// and a flag that is not a number makes parseInt throw NumberFormatException.
				String[] lablePlusValueList=topologyView.split(";");
				topologiesView = new TopologyView[lablePlusValueList.length];
				int j=0;
				for(String token : lablePlusValueList)
				{
					TopologyView view=new TopologyView();
					StringTokenizer lablePlusValue=new StringTokenizer(token,"=");
					view.setTopologyLabel(lablePlusValue.nextToken());
					view.setSelected(Integer.parseInt(lablePlusValue.nextToken())==1?true:false);
					topologiesView[j]=view;
					j++;
				}
			}
		}
		else
		{
			List<com.cisco.insight.entities.TopologyView> topologyDBEntity=networkBO.getTopologyViews(networkID);
			// If no views are stored, the method returns null rather than an empty array.
			if(topologyDBEntity!=null && topologyDBEntity.size()>0)
			{
				topologiesView = new TopologyView[topologyDBEntity.size()];
				Iterator<com.cisco.insight.entities.TopologyView> iterator=topologyDBEntity.iterator();
				int i=0;
				while(iterator.hasNext())
				{
					com.cisco.insight.entities.TopologyView view=iterator.next();
					TopologyView viewWeb=new TopologyView();
					viewWeb.setSelected(view.getIsSelected()==1?true:false);
					viewWeb.setTopologyLabel(view.getTopologyLabel());
					viewWeb.setId(view.getId());
					topologiesView[i]=viewWeb;
					i++;
				}
			}
		}
		return topologiesView;
	}

	@Override
	public PackageContainer getPackages(int networkID, int masterDeviceID) throws DeviceNotFoundException, PackageException {

		PackageContainer packageContainer=new PackageContainer();
		logger.debug("Fetching Packages  for Network ID ::"+networkID+"and Master Device ID ::"+masterDeviceID);
		List<Package> packageList=new ArrayList<Package>();
		// existingMasterId stays 0 if the network is not found, so an unknown network falls
		// through to the stored-package lookup below.
		int existingMasterId=0;
		if(networkID!=0)
		{
			try {
				existingMasterId=getNetworkDetails(networkID).getMasterDeviceID();
			} catch (NetworkNotFoundException e) {
				logger.error(" No network exist for network id ["+networkID+"]");
			}
		}

		// A new network, or an existing one whose master device has changed, gets the live package
		// list for the given master device instead of its stored packages.
		if(networkID==0){
			packageList=remoteCallService.getPackageList(masterDeviceID);
			Collections.sort(packageList);
			// An empty live list is returned as null packages. The list is sorted before this
			// check, so getPackageList must not return null.
			if(packageList.size()==0)
			{
				packageList=null;
			}
			packageContainer.setPackages(packageList);
			return packageContainer;
		}else if(existingMasterId>0 && masterDeviceID!=existingMasterId){
			packageList=remoteCallService.getPackageList(masterDeviceID);
			Collections.sort(packageList);
			if(packageList.size()==0)
			{
				packageList=null;
			}
			packageContainer.setPackages(packageList);
			return packageContainer;
		}
		List<NetworkPackageDetails>networkPackageList=networkBO.retrieveNetworkPackages(networkID);
		if(networkPackageList==null || networkPackageList.size()==0)
		{
			logger.debug("No Packages found for network ID ::"+networkID);
			packageContainer.setPackages(null);
			return packageContainer;
		}
		else
		{
			// The stored package IDs are gathered so package details can be fetched in one call
			// and matched back below.
			int[] packageID=new int[networkPackageList.size()];
			int counter=0;
			Iterator<NetworkPackageDetails> iterator=networkPackageList.iterator();
			while(iterator.hasNext())
			{
				NetworkPackageDetails networkPackageDetails=iterator.next();
				packageID[counter]=networkPackageDetails.getPackageID();
				counter++;
			}
			List<PackageDetails> packageObjects=getPackageList(packageID);

			if(networkPackageList!=null && networkPackageList.size()>0)
			{
				Iterator<NetworkPackageDetails> iterator2=networkPackageList.iterator();
				while(iterator2.hasNext())
				{
					NetworkPackageDetails networkPackage=iterator2.next();
					if(packageObjects!=null && packageObjects.size()>0)
					{
						Iterator<PackageDetails> iterator3=packageObjects.iterator();
						while(iterator3.hasNext())
						{
							PackageDetails packagesObj = iterator3.next();
							// Packages are matched by ID; a stored package with no matching detail
							// record is dropped without notice.
							if(networkPackage.getPackageID()==packagesObj.getId())
							{
								// The colour comes from a second per-package lookup of the network
								// package. A null result there would throw here.
								NetworkPackageDetails networkPackageDetails = networkBO.retrieveNetworkPackage(networkID, networkPackage.getPackageID());
								Package packageObj=new Package();
								packageObj.setSelected(false);
								packageObj.setLabel(packagesObj.getPackageName());
								packageObj.setPackageID(packagesObj.getId());
								packageObj.setPkgcntId(packagesObj.getPackageID());
								packageObj.setColor(networkPackageDetails.getColorCode());
								packageList.add(packageObj);
							}
						}
					}
					else
					{
						logger.debug("No Packages Found for Network with network ID ::" +networkID);
						packageContainer.setPackages(null);
						return packageContainer;
					}
				}
				Collections.sort(packageList);
				packageContainer.setPackages(packageList);
			}
			else
			{
				logger.debug("No Packages Found in database");
				packageContainer.setPackages(null);
				return packageContainer;
			}
			return packageContainer;
		}
	}

	@Override
	public ReportFilterContainer getReportFilter(int networkID, int masterDeviceID,int userID) throws ReportFilterException, RemoteDBNotFoundException, ConfigException
	{
		logger.debug("Reading report filter for networkID::"+ networkID);
		ReportFilterContainer reportFilterContainer=new ReportFilterContainer();
		List<ReportFilter> allFilterlist=null;
		List<ReportFilterDetails> tempList=null;
		DeviceDetails deviceDetails=null;
		try {
			deviceDetails = deviceBO.retrieveDevice(masterDeviceID);
		} catch (DeviceNotFoundException e2) {
			throw new ReportFilterException (e2);
		}
		// Both a lookup failure and a null device are wrapped as ReportFilterException, so callers
		// see a single exception type.
		if(deviceDetails==null){
			throw new ReportFilterException (new DeviceNotFoundException());
		}
		RemoteDatabase remoteDBDetails = null;
		try {
			remoteDBDetails = configService.getRemoteDBDetails(deviceDetails.getRemoteDBID()).getRemoteDatabases();
		} catch (MissingConfigException e1) {
			throw new ReportFilterException (e1);
		}
		if(remoteDBDetails==null){
			throw new ReportFilterException (new MissingConfigException());
		}
		try {
			// Filters are fetched for the remote database's version and device family, scoped to
			// the given user.
			allFilterlist = reportingService.getAllReportFilter(remoteDBDetails.getVersion(),userID,DeviceFamilyEnum.getDeviceFamilyEnum(remoteDBDetails.getDeviceFamily()).getDeviceFamily());
		} catch (ReportTopicEntityNotFoundException e) {
			throw new ReportFilterException(e);
		}
		// A new network returns every filter with its default selection.
		if(networkID==0){
			reportFilterContainer.setReportFilters(allFilterlist);
		}else{
			tempList=networkBO.getReportFilter(networkID);
			for (ReportFilter reportFilter : allFilterlist) {
				// For an existing network, each filter is cleared and then set from the stored row
				// whose filter name equals its filter ID. If several rows match, the last one
				// wins. If nothing is stored, the default selections are left unchanged.
				if(tempList!=null && !tempList.isEmpty()){
					reportFilter.setSelected(false);
					for (ReportFilterDetails obj : tempList) {
						if(reportFilter.getFilterID().equals(obj.getFilterName())){
							reportFilter.setSelected(obj.isIs_Selected());
						}
					}
				}
			}
			reportFilterContainer.setReportFilters(allFilterlist);
		}
		return reportFilterContainer;
	}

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

	/*
	 * Method to update Network
	 *
	 * @see
	 * com.cisco.insight.networktopology.service.INetworkService#updateNetwork
	 * (com.cisco.insight.webentities.NetworkInputParams, int)
	 */

	public int updateNetwork(NetworkInputParams networkInputParams, int userId)
			throws DataAccessException, ServiceTreeException,
			NoServiceFoundException, NetworkNotUpdatedException,
			NetworkCMTSNotUpdatedException, NoApplicationFoundException,
			NetworkAlreadyExistException {

		logger.debug("Going to Update Already Created Network");
		logger.debug("Updating network NetworkService.updateNetworkCalled");
		Network network = networkInputParams.getNetwork();

		/* Will Contain all NetworkDeviceDetails Object for DeviceIds */
		NetworkDeviceDetails networkDeviceDetailsObject = null;

		/* Will Contain Device Ids of the Network Devices */
		ArrayList<Integer> deviceIds = new ArrayList<Integer>();
		NetworkDetails networkDetails = null;

		// Every checked failure below is either rethrown as is or wrapped in
		// NetworkNotUpdatedException. Any other Exception is wrapped too, so callers see only the
		// declared exception types.
		try {

			/*
			 * Flush the Network Information
			 */

			flushNetworkInfo(network.getNetworkID());

			/* Contains Service Id of Custom Services */
			List<Integer> serviceIDs = new ArrayList<Integer>();

			int[] deviceIdsAll = null;

			/*
			 * Retrieve the Network Details of Network Which is Already Created
			 */
			networkDetails = networkBO.retrieveNetwork(network.getNetworkID());
			logger.debug("Network ID passed is " + network.getNetworkID());

			/*
			 * Retrieve the Remote Database Selected in New Network
			 */
			RemoteDatabase remoteDatabase = networkInputParams
					.getRemoteDatabase();

			// With no remote database in the input, the device family defaults to SCE. Every
			// family-specific branch below depends on this value.
			int deviceFamily = DeviceFamilyEnum.SCE.getDeviceFamilyID();

			if (remoteDatabase != null) {

				deviceFamily = remoteDatabase.getDeviceFamily();

			}

			String networkOldName = networkDetails.getName();

			// CMTS-aware mode needs the selected remote database to report CMTS awareness. A null
			// remote database here fails with a NullPointerException, which is wrapped as
			// NetworkNotUpdatedException.
			if (network.isCmtsAware() && !network.isCellAware()) {
				boolean cmtsAware = remoteCallService
						.isCMTSAware(remoteDatabase.getDatabaseID());

				if (!cmtsAware) {
					logger.debug("Remote DB selected is not in CMTS aware mode, remote DB is ::"
							+ remoteDatabase.getLabel());

					throw new NetworkCMTSNotUpdatedException();
				}

				networkDetails.setCMTSAware(true);
				networkDetails.setCellAware(false);

			}

			// CMTS and cell awareness are mutually exclusive. This check only runs after the
			// CMTS-only branch above, which already handled the single-flag case.
			if (network.isCmtsAware() && network.isCellAware()) {

				logger.error("A Network can not be CELL aware and CMTS aware Network at same time ");
				throw new NetworkCMTSCellNotException();
			}
			// Cell awareness is checked with the same isCMTSAware remote call. A failure throws
			// NetworkCMTSNotSavedException, which is not caught by name and so reaches the caller
			// wrapped as NetworkNotUpdatedException.
			if (!network.isCmtsAware() && network.isCellAware()) {
				boolean cellAware = remoteCallService
						.isCMTSAware(remoteDatabase.getDatabaseID());

				if (!cellAware) {
					logger.debug("Remote DB selected is not in Cell aware mode, remote DB is ::"
							+ remoteDatabase.getLabel());

					throw new NetworkCMTSNotSavedException();
				}

				networkDetails.setCellAware(true);
				networkDetails.setCMTSAware(false);

			}

			// These clear whichever flag the input turns off, so a stale value from the stored
			// record does not stay set.
			if (!network.isCmtsAware()) {
				networkDetails.setCMTSAware(false);
			}

			if (!network.isCellAware()) {
				networkDetails.setCellAware(false);
			}

			List<NetworkDeviceDetails> networkDeviceDetailsList = new ArrayList<NetworkDeviceDetails>();

			/* List to copy Device Type List from Bean */
			List<DeviceType> deviceTypeList = null;

			/* List to copy Topology List from Bean */
			List<TopologyNode> topologyList = null;

			/* List to copy Default Services List from Bean */
			List<ServiceNode> defaultServicesList = null;

			/* List to copy Custom Services List from Bean */
			List<ServiceNode> customServiceList = null;

			/* List to copy Zones List from Bean */
			List<Zone> zoneList = null;

			/* List to copy Package List from Bean */
			List<com.cisco.insight.webentities.Package> packageList = null;

			/* List to copy report filters */
			List<ReportFilter> reportFilterList = null;
			List<ReportFilter> reportFilterListNew = null;

			/* Applications from Bean */
			SeriesNode networkApplicationNode = null;

			/* List to copy Topology View */
			List<TopologyView> topologyView = null;

			String subscriberManagerIP = networkInputParams
					.getSubscriberManagerIP();

			List<Threshold> thresholdList = null;

			if (networkInputParams.getDevices() != null) {

				deviceTypeList = Arrays.asList(networkInputParams.getDevices());

			}

			if (networkInputParams.getTopology() != null) {

				topologyList = Arrays.asList(networkInputParams.getTopology());

			}

			if (networkInputParams.getDefaultServices() != null) {

				defaultServicesList = Arrays.asList(networkInputParams
						.getDefaultServices());

			}

			if (networkInputParams.getCustomServices() != null) {
				customServiceList = Arrays.asList(networkInputParams
						.getCustomServices());
			}
			if (networkInputParams.getZones() != null) {
				zoneList = Arrays.asList(networkInputParams.getZones());
			}
			if (networkInputParams.getPackages() != null) {
				packageList = Arrays.asList(networkInputParams.getPackages());
			}
			// Two synthetic filters are appended to the supplied report filters, and they are
			// always opposites. QUICK_REPORTS is selected when advanced reports are off, and
			// COMPLEX_REPORTS when they are on. Both are added only if the input carries a report
			// filter array.
			if (networkInputParams.getReportFilters() != null) {
				reportFilterList = Arrays.asList(networkInputParams
						.getReportFilters());
				reportFilterListNew = new ArrayList<ReportFilter>(
						reportFilterList);

				ReportFilter reportFilterQuick = new ReportFilter();
				reportFilterQuick.setDescription("");
				reportFilterQuick.setFilterID("QUICK_REPORTS");
				reportFilterQuick
						.setSelected(network.isEnableAdvancedReports() ? false
								: true);
				reportFilterQuick.setLabel("");

				reportFilterListNew.add(reportFilterQuick);
				ReportFilter reportFilterComplex = new ReportFilter();
				reportFilterComplex.setDescription("");
				reportFilterComplex.setFilterID("COMPLEX_REPORTS");
				reportFilterComplex.setSelected(network
						.isEnableAdvancedReports() ? true : false);
				reportFilterComplex.setLabel("");

				reportFilterListNew.add(reportFilterComplex);

			}

			if (networkInputParams.getApplications() != null) {

				networkApplicationNode = networkInputParams.getApplications();

			}
			if (networkInputParams.getTopologyView() != null) {

				topologyView = Arrays.asList(networkInputParams
						.getTopologyView());
			}

			/* List to copy Interface Topology */
			List<TopologyNode> interfaceTopologyNodeList = null;

			if (networkInputParams.getInterfaceTopology() != null) {

				interfaceTopologyNodeList = Arrays.asList(networkInputParams
						.getInterfaceTopology());
			}

			if (networkInputParams.getThresholds() != null) {
				thresholdList = Arrays.asList(networkInputParams
						.getThresholds());
			}

			// A label clash counts only when the existing network with that label has a different
			// ID. Keeping the network's own name is allowed.
			boolean isExist = networkBO.isNetworkExist(network.getLabel());

			if (isExist) {

				if (networkBO.retrieveNetworkDetails(network.getLabel()).getId() != network
						.getNetworkID()) {
					logger.debug("Network " + network.getLabel()
							+ "Already Exists in Database.");
					List<Serializable> param = new ArrayList<Serializable>();
					param.add(network.getLabel());
					throw new NetworkAlreadyExistException(param);
				}

			}

			// When the input carries only the network itself, this is a rename or description
			// change. It updates the topology group name and, for device family 2, the interface
			// topology group name, then returns early without rebuilding any associations.
			// Thresholds are not part of this check, so a thresholds-only input also takes this
			// path and the thresholds are not saved.
			if (network != null && remoteDatabase == null && deviceTypeList == null
					&& topologyList == null
					&& defaultServicesList == null
					&& customServiceList == null
					&& reportFilterListNew == null && zoneList == null
					&& packageList == null && subscriberManagerIP == null
					&& networkApplicationNode == null && topologyView == null
					&& interfaceTopologyNodeList == null) {

				logger.debug("Calling Network Details update with Network name ::"
						+ network.getLabel()
						+ "and description ::"
						+ network.getNetworkDescription());

				/*
				 * Retrieved Network with selecetd network Id
				 */
				networkDetails = networkBO
						.retrieveNetwork(network.getNetworkID());

				/*
				 * Changing Topology Group Name with Network Name if it is Changed
				 */

				int topologyGroupID = networkDetails.getTopologyGroupID();

				TopologyGroupDetails topologyGroupDetails = topologyBO
						.retrieveTopology(topologyGroupID);

				if (topologyGroupDetails != null) {
					topologyGroupDetails.setGroupName(network.getLabel());
					topologyBO.editTopology(topologyGroupDetails);
				}

				DeviceDetails deviceDetails = deviceBO.retrieveDevice(networkDetails.getMasterDeviceID());

				if (deviceDetails != null) {

					if (deviceDetails.getDeviceFamily() == 2) {

						int interfaceTopologyGroupID = networkDetails.getInterfaceTopologyGroupID();

						InterfaceTopologyGroupDetails interfaceTopologyGroupDetails = topologyBO.retrieveInterfaceTopologyGroup(interfaceTopologyGroupID);

						if (interfaceTopologyGroupDetails != null) {
							interfaceTopologyGroupDetails.setInterfaceGroupName(network.getLabel());

							topologyBO.editInterfaceTopologyGroupDetails(interfaceTopologyGroupDetails);
						}
					}
				}

				return updateNetworkDetails(networkDetails.getId(),
						network.getLabel(), network.getNetworkDescription());
			}

			// Topology views are saved or updated in place, keyed by their IDs. They are not
			// deleted and recreated like the other associations.
			if (topologyView != null) {
				Iterator<TopologyView> it = topologyView.iterator();
				List<com.cisco.insight.entities.TopologyView> tViews = new ArrayList<com.cisco.insight.entities.TopologyView>();
				while (it.hasNext()) {
					TopologyView view = it.next();
					com.cisco.insight.entities.TopologyView tView = new com.cisco.insight.entities.TopologyView();
					tView.setId(view.getId());
					tView.setIsSelected(view.isSelected() ? 1 : 0);
					tView.setTopologyLabel(view.getTopologyLabel());
					tView.setNetworkId(networkInputParams.getNetwork()
							.getNetworkID());
					tViews.add(tView);
				}
				networkBO.saveOrUpdateTopologyView(tViews);
			}

			// The old group and tree IDs are captured before networkDetails is overwritten further
			// down. They are needed later to delete the old topology groups.
			int topologyGroupParentID = networkDetails.getTopologyGroupID();

			logger.debug("Topology Group ID Already created network ::::::::::::::::::::::::::is"+topologyGroupParentID);

			int interfaceTopologyGroupParentID = networkDetails.getInterfaceTopologyGroupID();
			int defaultServiceTreeID = networkDetails.getDefaultServiceTreeID();
			int customServiceTreeID = networkDetails.getCustomServiceTreeID();

			/*
			 * Remove the Service Tree Mappings of the Network
			 */

			if (deviceFamily == DeviceFamilyEnum.SCE.getDeviceFamilyID()) {
				logger.debug("Going to remove Default Service Tree with ID ::"
						+ defaultServiceTreeID);

				List<NetworkServiceTreeDetails> number = deviceBO
						.retrieveNetworkServiceDetails(defaultServiceTreeID);

				logger.debug("Total number of services with "
						+ defaultServiceTreeID + " Now is " + number.size());

				deviceBO.removeNetworkServiceTreeMapping(defaultServiceTreeID,
						true);

				logger.debug("Deleted Default service Tree Mapping with id::"
						+ defaultServiceTreeID);

				logger.debug("Going to remove Custom Service Tree with ID ::"
						+ customServiceTreeID);

				deviceBO.removeNetworkServiceTreeMapping(customServiceTreeID,
						true);

				logger.debug("Deleted Custom service Tree Mapping with id::"
						+ customServiceTreeID);

			} else {

				if (deviceFamily == DeviceFamilyEnum.ASR1K.getDeviceFamilyID()) {

					logger.debug("Going to remove Default application Tree with ID for ASR device ::"
							+ defaultServiceTreeID);

					deviceBO.removeNetworkServiceTreeMapping(
							defaultServiceTreeID, true);

					logger.debug("Deleted Default application Tree Mapping with id::"
							+ defaultServiceTreeID);

				}
			}

			// A new default service tree mapping is created for each master device, and the last
			// master found sets the network's master device and default tree ID. With no master
			// device in the input, the old default tree ID is kept even though its mapping was
			// just removed.
			if (deviceTypeList != null && deviceTypeList.size() > 0) {

				Iterator<DeviceType> iterator = deviceTypeList.iterator();

				while (iterator.hasNext()) {

					DeviceType deviceType = iterator.next();
					if (deviceType.getChildren() != null
							&& deviceType.getChildren().size() >= 0) {

						Iterator<Device> iterator2 = deviceType.getChildren()
								.iterator();

						while (iterator2.hasNext()) {
							Device device = iterator2.next();
							if (device.isMaster()) {

								networkDetails.setMasterDeviceID(device
										.getDeviceID());

								NetworkDeviceServiceTreeMapping networkDeviceServiceTreeMapping = new NetworkDeviceServiceTreeMapping();

								networkDeviceServiceTreeMapping
										.setIsDefaultID(true);

								networkDeviceServiceTreeMapping
										.setDeviceID(device.getDeviceID());

								serviceBO
										.createNetworkDeviceServiceMapping(networkDeviceServiceTreeMapping);

								networkDetails
										.setDefaultServiceTreeID(networkDeviceServiceTreeMapping
												.getId());

							}
						}

					}
				}
			}

			// SCE networks must have at least one default service, and other families must have at
			// least one application. When that is missing, the master device's hostname is looked
			// up for the error message.
			if (deviceFamily == DeviceFamilyEnum.SCE.getDeviceFamilyID()) {
				if (defaultServicesList == null
						|| defaultServicesList.size() <= 0) {

					logger.error("No Default Services Exist for Device, Network Cannot Be Saved master device ID ::"
							+ networkDetails.getMasterDeviceID());

					DeviceDetails deviceDetails = deviceBO
							.retrieveDevice(networkDetails.getMasterDeviceID());

					List<Serializable> param = new ArrayList<Serializable>();
					param.add(deviceDetails.getHostname());

					throw new NoServiceFoundException(param);
				}
			} else {
				if (networkApplicationNode == null
						|| networkApplicationNode.getChildren() == null
						|| networkApplicationNode.getChildren().size() <= 0) {

					logger.error("No Applications exist  for Device, Network Cannot Be Saved master device ID ::"
							+ networkDetails.getMasterDeviceID());

					DeviceDetails deviceDetails = deviceBO
							.retrieveDevice(networkDetails.getMasterDeviceID());

					List<Serializable> param = new ArrayList<Serializable>();
					param.add(deviceDetails.getHostname());

					throw new NoApplicationFoundException(param);
				}
			}

			/*
			 * Re-save the Custom Service Tree Mapping
			 */

			logger.debug("Saving Custom Service Tree Mapping with id ::"
					+ customServiceTreeID);

			// SCE recreates the custom tree mapping using the old custom tree ID. Other families
			// reuse the default tree as the custom tree.
			if (deviceFamily == DeviceFamilyEnum.SCE.getDeviceFamilyID()) {
				NetworkDeviceServiceTreeMapping networkCustomServiceTreeMapping = new NetworkDeviceServiceTreeMapping();

				networkCustomServiceTreeMapping.setDeviceID(networkDetails
						.getMasterDeviceID());
				networkCustomServiceTreeMapping.setIsDefaultID(false);
				networkCustomServiceTreeMapping.setId(customServiceTreeID);

				serviceBO
						.createNetworkDeviceServiceMapping(networkCustomServiceTreeMapping);

				networkDetails.setCustomServiceTreeID(networkCustomServiceTreeMapping
						.getId());
			} else
				networkDetails.setCustomServiceTreeID(networkDetails
						.getDefaultServiceTreeID());

			/*
			 * Associate Default and Custom Service Tree With Network Devices
			 */
			NetworkServiceTreeDetails networkServiceTreeDetails = new NetworkServiceTreeDetails();

			/*
			 * Will Contain Value of Topology Parent Group Details
			 */
			TopologyGroupDetails topologyParent = new TopologyGroupDetails();

			// When a topology list is given, its first element must exist and supplies the color
			// of the new root topology group. An empty list throws IndexOutOfBoundsException,
			// which is wrapped as NetworkNotUpdatedException.
			if (topologyList != null && topologyList.size() >= 0) {

				TopologyNode parentTopologyNode = topologyList.get(0);

				logger.debug("Creating Parent Topology Node with Group Name"
						+ parentTopologyNode.getLabel());

				topologyParent.setGroupParentID(-1);
				topologyParent.setGroupDesc(network.getLabel());
				topologyParent.setGroupName(network.getLabel());
				topologyParent.setColorId(parentTopologyNode.getColor());

				topologyBO.createTopology(topologyParent);
			}

			InterfaceTopologyGroupDetails interfaceTopologyparent = new InterfaceTopologyGroupDetails();
			// When an interface topology list is given, its first element names the new root
			// interface group. An empty list fails the same way as the topology list above.
			if (interfaceTopologyNodeList != null
					&& interfaceTopologyNodeList.size() >= 0) {

				TopologyNode parentInterfaceTopologyNode = interfaceTopologyNodeList.get(0);

				logger.debug("Creating Interface Parent Topology Node with Group Name" + parentInterfaceTopologyNode.getLabel());

				interfaceTopologyparent.setInterfaceGroupParentID(-1);
				interfaceTopologyparent.setInterfaceGroupDesc(parentInterfaceTopologyNode.getLabel());
				interfaceTopologyparent.setInterfaceGroupName(parentInterfaceTopologyNode.getLabel());
				interfaceTopologyparent.setColorId(parentInterfaceTopologyNode.getColor());
				interfaceTopologyparent.setMonitoredSelected(parentInterfaceTopologyNode.isMonitoredSelected());
				interfaceTopologyparent.setPrefSelected(parentInterfaceTopologyNode.isPrefSelected());

				topologyBO.createInterfaceTopologyGroupDetails(interfaceTopologyparent);
			}

			networkDetails.setName(network.getLabel());
			networkDetails.setDescription(network.getNetworkDescription());
			// A remote database is required from this point on. A null value fails with a
			// NullPointerException, which is wrapped as NetworkNotUpdatedException.
			networkDetails.setRemoteDBID(remoteDatabase.getDatabaseID());
			networkDetails.setSMIPAddress(subscriberManagerIP);
			logger.debug("Updating  Network");
			// When no topology or interface list was given, these IDs come from new, unsaved group
			// objects.
			networkDetails.setTopologyGroupID(topologyParent.getId());
			networkDetails.setInterfaceTopologyGroupID(interfaceTopologyparent.getId());
			networkDetails.setAdvancedReports(network.isEnableAdvancedReports());
			networkBO.updateNetwork(networkDetails);

			// All device rows for the network are deleted and recreated from the input. Device IDs
			// are collected at the same time for the interface mapping further down.
			List<NetworkDeviceDetails> networkDeviceDetails = deviceBO
					.retrieveNetworkDeviceDetails(networkDetails.getId());

			/* Removal of Network Device Details */
			if (networkDeviceDetails != null && networkDeviceDetails.size() > 0) {
				deviceBO.removeNetworkDeviceDetails(networkDeviceDetails);
			}

			/* Creation New Network Device Details Based On Device Ids */
			if (deviceTypeList != null && deviceTypeList.size() > 0) {

				Iterator<DeviceType> iterator = deviceTypeList.iterator();

				while (iterator.hasNext()) {

					DeviceType deviceType = iterator.next();
					if (deviceType.getChildren() != null
							&& deviceType.getChildren().size() >= 0) {

						Iterator<Device> iterator2 = deviceType.getChildren()
								.iterator();

						while (iterator2.hasNext()) {
							Device device = iterator2.next();

							NetworkDeviceDetails updatedNetworkDeviceDetails = new NetworkDeviceDetails();

							updatedNetworkDeviceDetails.setDeviceID(device
									.getDeviceID());
							updatedNetworkDeviceDetails
									.setNetworkID(networkDetails.getId());

							updatedNetworkDeviceDetails.setColorCode(device
									.getColor());

							if (device.isMaster())
								updatedNetworkDeviceDetails.setMaster(true);

							updatedNetworkDeviceDetails.setPrefSelected(device
									.isPrefSelected());

							deviceIds.add(device.getDeviceID());

							networkDeviceDetailsList
									.add(updatedNetworkDeviceDetails);

						}

					}
				}
			}

			if (networkDeviceDetailsList != null
					&& networkDeviceDetailsList.size() > 0) {
				deviceBO.createNetworkDeviceDetails(networkDeviceDetailsList);
			}

			/*
			 * Save Service Details for Default Service Tree
			 */
			if (customServiceList != null && customServiceList.size() > 0) {

				serviceIDs = getListServiceID(customServiceList);
			}

			// Default services are saved as top-level nodes with parent ID -1, under the default
			// tree.
			if (defaultServicesList != null && defaultServicesList.size() > 0) {
				Iterator<ServiceNode> iterator = defaultServicesList.iterator();

				while (iterator.hasNext()) {
					ServiceNode serviceNode = iterator.next();

					networkServiceTreeDetails
							.setServiceID(serviceNode.getServiceID());
					networkServiceTreeDetails.setName(serviceNode.getLabel());
					networkServiceTreeDetails.setDescription(serviceNode
							.getLabel());
					networkServiceTreeDetails.setParentID(-1);

					networkServiceTreeDetails.setColorCode(serviceNode
							.getColor());

					networkServiceTreeDetails
							.setDeviceServiceTreeMappingID(networkDetails
									.getDefaultServiceTreeID());

					deviceBO.createNetworkServiceTreeDetails(networkServiceTreeDetails);

					/*
					 * Retrieve Child Service Nodes
					 */

					List<ServiceNode> childServices = serviceNode.getChildren();

					if (childServices != null) {
						saveChildService(childServices,
								serviceNode.getServiceID(),
								networkDetails.getDefaultServiceTreeID());
					}
				}
			}

			/*
			 * Service ID Greater Than MaximunServiceID
			 */

			if (serviceIDs != null && serviceIDs.size() > 0) {
				for (Integer serviceID : serviceIDs) {

					if (serviceID > maximumServiceID)
						maximumServiceID = serviceID;
				}
			}

			logger.debug("Maximum Service ID is in Updating Network"
					+ maximumServiceID);

			maximumServiceID = generateMaximunInteger(maximumServiceID);

			/*
			 * Changing Parent Of Custom Services
			 */

			if (customServiceList != null && customServiceList.size() >= 0) {
				Iterator<ServiceNode> iterator = customServiceList.iterator();

				while (iterator.hasNext()) {
					ServiceNode serviceNode = iterator.next();
					// Nodes with ID -5 get a fresh ID from the counter. Nodes with ID -1 keep -1,
					// but their children are still re-parented to the current counter value. The
					// counter then moves forward in both cases.
					if (serviceNode.getServiceID() == -5
							|| serviceNode.getServiceID() == -1) {

						if (serviceNode.getServiceID() != -1)
							serviceNode.setServiceID(maximumServiceID);

						if (serviceNode.getChildren() != null
								&& serviceNode.getChildren().size() > 0) {

							updateParentServiceID(serviceNode.getChildren(),
									maximumServiceID);
						}

						incrementMaximumServiceID();
					}
				}
			}

			/*
			 * Save Service Details for Custom Group Tree
			 */

			if (customServiceList != null && customServiceList.size() >= 0) {
				Iterator<ServiceNode> iterator = customServiceList.iterator();

				while (iterator.hasNext()) {
					ServiceNode serviceNode = iterator.next();

					networkServiceTreeDetails
							.setServiceID(serviceNode.getServiceID());
					networkServiceTreeDetails.setName(serviceNode.getLabel());
					networkServiceTreeDetails.setDescription(serviceNode
							.getLabel());

					networkServiceTreeDetails.setParentID(-2);

					networkServiceTreeDetails.setColorCode(serviceNode
							.getColor());

					networkServiceTreeDetails
							.setDeviceServiceTreeMappingID(networkDetails
									.getCustomServiceTreeID());

					deviceBO.createNetworkServiceTreeDetails(networkServiceTreeDetails);

					/*
					 * Retrieve Child Service Nodes
					 */

					List<ServiceNode> childServices = serviceNode.getChildren();

					if (childServices != null) {
						saveChildService(childServices,
								serviceNode.getServiceID(),
								networkDetails.getCustomServiceTreeID());
					}
				}
			}

			/*
			 * Removing Association Between Network and Device Types and
			 * Creating Them With New Values
			 */

			List<NetworkDeviceTypeDetails> networkDeviceTypeList = deviceBO
					.retrieveNetworkDeviceType(networkDetails.getId());
			if (networkDeviceTypeList != null
					&& networkDeviceTypeList.size() > 0) {
				deviceBO.removeNetworkDeviceType(networkDeviceTypeList);
			}

			/*
			 * Re- Associating Device Types with Network After Updation
			 */

			logger.debug("Going to associate new Device Types with Already created Network");

			if (deviceTypeList != null && deviceTypeList.size() > 0) {

				Iterator<DeviceType> iterator = deviceTypeList.iterator();

				while (iterator.hasNext()) {

					DeviceType deviceType = iterator.next();

					NetworkDeviceTypeDetails networkDeviceTypeDetails = new NetworkDeviceTypeDetails();

					networkDeviceTypeDetails.setColorCode(deviceType.getColor());
					networkDeviceTypeDetails.setDeviceTypeID(deviceType
							.getTypeID());
					networkDeviceTypeDetails
							.setNetworkID(networkDetails.getId());

					networkBO.createNetworkDeviceType(networkDeviceTypeDetails);

				}

			}

			/*
			 * Associating Topology With Already Created Network
			 */

			logger.debug("Going to Save new Topology with Already created Network");

			if (topologyList != null && topologyList.size() > 0) {

				Iterator<TopologyNode> iterator = topologyList.iterator();

				while (iterator.hasNext()) {
					// Node type is matched by its string value or its numeric value. Custom is 1
					// and device is 2. A custom node's children go under the new root group. A
					// device node is attached to the root group and takes the root group's color.
					TopologyNode topologyNode = iterator.next();

					/*
					 * If Topology is Created - Custom Topology
					 */
					if (topologyNode.getNodeType().getStringValue()
							.equalsIgnoreCase("custom")
							|| topologyNode.getNodeType().getValue() == 1) {

						/*
						 * Retrieve Child Topology Nodes
						 */

						List<TopologyNode> childTopologies = topologyNode
								.getChildren();

						if (childTopologies != null) {
							logger.debug("Going To Save childTopologies"
									+ childTopologies.toString());
							saveChildTopology(childTopologies,
									topologyParent.getId(),
									networkDetails.getId());
						}

					} else if (topologyNode.getNodeType().getStringValue()
							.equalsIgnoreCase("device")
							|| topologyNode.getNodeType().getValue() == 2) {

						TopologyDeviceDetails topologyDeviceDetails = new TopologyDeviceDetails();
						topologyDeviceDetails.setDeviceID(topologyNode
								.getNodeID());
						topologyDeviceDetails.setTopologyGroupID(topologyParent
								.getId());

						// This expects that the device row was recreated above. If the device is
						// absent from the input device list, this lookup can return no row.
						networkDeviceDetailsObject = deviceBO
								.retrieveNetworkDeviceDetails(
										networkDetails.getId(),
										topologyNode.getNodeID());
						networkDeviceDetailsObject
								.setColorCode(topologyParent.getColorId());

						deviceBO.updateNetworkDeviceDetails(networkDeviceDetailsObject);

						topologyBO.createTopologyDevice(topologyDeviceDetails);

					}

				}
			}

			/*
			 * Remove already created Parent and Child Topoogy Groups
			 */

			logger.debug("Going to Delete already associated Topology");
			// The old topology groups are removed only after the new ones are built, using the
			// parent ID captured earlier. The old root and all of its descendants are deleted.
			List<TopologyGroupDetails> topologyGroupDetailsList = getAllChildTopology(topologyGroupParentID);

			List<Integer> topologyIDs = new ArrayList<Integer>();
			topologyIDs.add(topologyGroupParentID);

			if (topologyGroupDetailsList != null
					&& topologyGroupDetailsList.size() > 0) {

				Iterator<TopologyGroupDetails> iterator = topologyGroupDetailsList
						.iterator();

				while (iterator.hasNext()) {

					TopologyGroupDetails topologyGroupDetails = iterator.next();
					topologyIDs.add(topologyGroupDetails.getId());

				}

			}

			topologyBO.removeTopologys(topologyIDs);

			logger.debug("Deleted already associated Topology with ID::"
					+ topologyGroupParentID);

			// Interface rows are removed before the interface topology is rebuilt. Node type is
			// custom (1) or interface (7).
			List<NetworkDeviceInterfaceDetails> networkDeviceInterfaceDetailsList = networkBO
					.retrieveNetworkDeviceInterfaceList(networkDetails.getId());
			/* Removal of Network Device Interface Details */
			if (networkDeviceInterfaceDetailsList != null
					&& networkDeviceInterfaceDetailsList.size() > 0) {
				networkBO
						.removeNetworkDeviceInterfaceList(networkDeviceInterfaceDetailsList);

			}
			// The collected device IDs are copied into an array and then back into a list. Both
			// hold the same values.
			deviceIdsAll = new int[deviceIds.size()];
			int count = 0;
			for (Integer deviceId : deviceIds) {
				deviceIdsAll[count++] = deviceId;
			}
			/* Contains the device ID list */
			List<Integer> deviceIDList = new ArrayList<Integer>();

			for (int deviceID : deviceIdsAll) {
				deviceIDList.add(deviceID);
			}

			if (interfaceTopologyNodeList != null
					&& interfaceTopologyNodeList.size() > 0) {

				Iterator<TopologyNode> iterator = interfaceTopologyNodeList.iterator();

				while (iterator.hasNext()) {
					TopologyNode interfaceTopologyNode = iterator.next();

					/*
					 * If Topology is Created - Custom Topology
					 */
					if (interfaceTopologyNode.getNodeType().getStringValue().equalsIgnoreCase("custom") || interfaceTopologyNode.getNodeType().getValue() == 1) {

						/*
						 * Retrieve Child Topology Nodes
						 */

						List<TopologyNode> childTopologies = interfaceTopologyNode.getChildren();

						if (childTopologies != null) {
							logger.debug("Going To Save childTopologies" + childTopologies.toString());

							saveChildInterfaceTopology(childTopologies, interfaceTopologyparent.getId(), networkDetails.getId(), networkBO.retrieveDeviceInterfacesMap(deviceIDList));
						}
					} else if (interfaceTopologyNode.getNodeType().getStringValue().equalsIgnoreCase("interface") || interfaceTopologyNode.getNodeType().getValue() == 7) {

						InterfaceTopologyDeviceDetails interfaceTopologyDeviceDetails = new InterfaceTopologyDeviceDetails();

						NetworkDeviceInterfaceDetails networkDeviceInterfaceDetails = new NetworkDeviceInterfaceDetails();

						interfaceTopologyDeviceDetails.setInterfaceDeviceID(interfaceTopologyNode.getNodeID());

						interfaceTopologyDeviceDetails.setInterfaceTopologyGroupID(interfaceTopologyparent.getId());

						topologyBO.createInterfaceDeviceTopology(interfaceTopologyDeviceDetails);

						networkDeviceInterfaceDetails.setDeviceID(interfaceTopologyNode.getDeviceID());

						networkDeviceInterfaceDetails.setInterfaceID(interfaceTopologyNode.getNodeID());

						networkDeviceInterfaceDetails.setNetworkID(networkDetails.getId());

						networkDeviceInterfaceDetails.setMonitoredSelected(interfaceTopologyNode.isMonitoredSelected());

						networkDeviceInterfaceDetails.setPrefSelected(interfaceTopologyNode.isPrefSelected());

						networkDeviceInterfaceDetails.setColorCode(interfaceTopologyNode.getColor());

						networkBO.createNetworkDeviceInterfaceDetails(networkDeviceInterfaceDetails);
					}

				}
			}

			/*
			 * Remove already created Parent and Child Interface Topoogy Groups
			 */

			logger.debug("Going to Delete already associated Interface Topology");

			// The old interface topology groups are deleted in the same way as the device topology
			// groups: the old root plus every descendant.
			List<InterfaceTopologyGroupDetails> interfaceTopologyGroupDetailsList = getAllInterfaceChildTopology(interfaceTopologyGroupParentID);

			List<Integer> interfaceTopologyIDs = new ArrayList<Integer>();

			interfaceTopologyIDs.add(interfaceTopologyGroupParentID);

			if (interfaceTopologyGroupDetailsList != null
					&& interfaceTopologyGroupDetailsList.size() > 0) {

				Iterator<InterfaceTopologyGroupDetails> iterator = interfaceTopologyGroupDetailsList.iterator();

				while (iterator.hasNext()) {

					InterfaceTopologyGroupDetails topologyGroupDetails = iterator.next();
					interfaceTopologyIDs.add(topologyGroupDetails.getId());
				}

			}

			topologyBO.removeInterfaceTopologys(interfaceTopologyIDs);

			logger.debug("Deleted already associated Interface Topology with ID::"
					+ interfaceTopologyGroupParentID);

			List<NetworkZoneDetails> networkZoneDetailsList = networkBO
					.retrieveNetworkZones(networkDetails.getId());
			/* Removal of Network Zone Details */
			if (networkZoneDetailsList != null
					&& networkZoneDetailsList.size() > 0) {
				networkBO.removeNetworkZones(networkZoneDetailsList);
			}

			/*
			 * Associating Zones With Already Created Network
			 */

			logger.debug("Going to associate new Zones with Already created Network");

			// Zones, packages and report filters are each replaced the same way: the existing rows
			// for the network are removed, then rows are created from the input list.
			if (zoneList != null && zoneList.size() >= 0) {
				Iterator<Zone> list = zoneList.iterator();

				while (list.hasNext()) {
					Zone zone = list.next();
					NetworkZoneDetails networkZoneDetails = new NetworkZoneDetails();
					networkZoneDetails.setColorCode(zone.getColor());
					networkZoneDetails.setZoneID(zone.getZoneID());
					networkZoneDetails.setNetworkID(networkDetails.getId());
					networkBO.createNetworkZone(networkZoneDetails);
				}
			}

			/*
			 * Removal of Network Packages
			 */
			List<NetworkPackageDetails> networkPackageDetailsList = networkBO
					.retrieveNetworkPackages(networkDetails.getId());
			/* Removal of Network Package Details */
			if (networkPackageDetailsList != null
					&& networkPackageDetailsList.size() > 0) {
				networkBO.removeNetworkPackages(networkPackageDetailsList);
			}

			/*
			 * Associating Packages with Already Created Network
			 */

			if (packageList != null && packageList.size() >= 0) {
				Iterator<com.cisco.insight.webentities.Package> packageIterator = packageList.iterator();
				while (packageIterator.hasNext()) {
					com.cisco.insight.webentities.Package packageDetails = packageIterator.next();
					NetworkPackageDetails networkPackageDetails = new NetworkPackageDetails();
					networkPackageDetails.setColorCode(packageDetails.getColor());
					networkPackageDetails
							.setPackageID(packageDetails.getPackageID());
					networkPackageDetails.setNetworkID(networkDetails.getId());
					networkBO.createNetworkPackage(networkPackageDetails);
				}
			}

			List<ReportFilterDetails> reportFilterDetailsList = networkBO
					.retrieveNetworkReportFilters(networkDetails.getId());

			if (reportFilterDetailsList != null
					&& reportFilterDetailsList.size() > 0) {
				networkBO.removeNetworkReportFilters(reportFilterDetailsList);
			}

			/*
			 * Associating Report Filters With Already Created Network
			 */

			logger.debug("Going to associate new  Report Filters with Already created Network");

			if (reportFilterListNew != null && reportFilterListNew.size() >= 0) {
				Iterator<ReportFilter> reportFilterIterator = reportFilterListNew
						.iterator();
				while (reportFilterIterator.hasNext()) {
					ReportFilter reportFilter = reportFilterIterator.next();
					ReportFilterDetails reportFilterDetails = new ReportFilterDetails();
					reportFilterDetails.setFilterName(reportFilter.getFilterID());
					reportFilterDetails.setIs_Selected(reportFilter.isSelected());
					reportFilterDetails.setNetworkId(networkDetails.getId());
					// These five traffic filters also update the thematic dashboard before the
					// filter row is saved.
					if (reportFilter.getFilterID().equalsIgnoreCase(
							"VOIP_TRAFFIC")
							|| reportFilter.getFilterID().equalsIgnoreCase(
									"MOBILE_TRAFFIC")
							|| reportFilter.getFilterID().equalsIgnoreCase(
									"WEB_TRAFFIC")
							|| reportFilter.getFilterID().equalsIgnoreCase(
									"VIDEO_TRAFFIC")
							|| reportFilter.getFilterID().equalsIgnoreCase(
									"GLOBAL_TRAFFIC")) {
						thematicService.handleThematicDashboard(
								reportFilterDetails, networkDetails, userId);
					}
					networkBO.createNetworkRptFilter(reportFilterDetails);
				}
			}

			// Only ASR1K networks store applications, in batches no larger than the remote
			// service's batch insert limit.
			if (deviceFamily == DeviceFamilyEnum.ASR1K.getDeviceFamilyID()) {
				logger.debug("Going to associate new  Applications with Already created Network");
				networkBO.updateNetworkApplication(networkApplicationNode,
						networkDetails.getDefaultServiceTreeID(),
						remoteCallService.getBatchInsertLimit());
			}

			/*
			 * Update the visibility packages with the new network name
			 */
			accountService.updateVisibilityPackageForNetwork(networkOldName, networkDetails.getName());

			logger.info("updating threashold details for network id ["+ networkDetails.getId() + "]");

			// Thresholds are saved against the master device only when the input supplies them.
			if (thresholdList != null) {

				updateThresholdList(networkDetails.getId(),	networkDetails.getMasterDeviceID(), thresholdList);
			}
		} catch (CMTSException cmtsException) {
			logger.error("CMTSException Occured while Updating Network :"
					+ cmtsException.getMessage());
			throw new NetworkCMTSNotUpdatedException(cmtsException);
		} catch (NetworkNotFoundException networkNotFoundException) {
			logger.error("NetworkNotFoundException Occured while Updating Network :"
					+ networkNotFoundException.getMessage());
			throw new NetworkNotUpdatedException(networkNotFoundException);
		} catch (NetworkCMTSNotUpdatedException networkCMTSNotUpdatedException) {
			logger.error("NetworkCMTSNotUpdatedException Occured while Updating Network :"
					+ networkCMTSNotUpdatedException.getMessage());
			throw networkCMTSNotUpdatedException;
		} catch (NoServiceFoundException noServiceFoundException) {
			throw noServiceFoundException;

		} catch (NoApplicationFoundException noApplicationFoundException) {
			throw noApplicationFoundException;

		} catch (NetworkAlreadyExistException networkAlreadyExistException) {

			logger.error("NetworkAlreadyExistException Occured while Updating Network :"
					+ networkAlreadyExistException.getMessage());
			throw networkAlreadyExistException;

		} catch (DataAccessException dataAccessException) {
			logger.error("DataAccessException Occured while Updating Network :"
					+ dataAccessException.getMessage());
			throw new NetworkNotUpdatedException(dataAccessException);
		}

		catch (Exception exception) {

			logger.error("Exception Occured while Updating Network :"
					+ exception.getMessage());

			throw new NetworkNotUpdatedException(exception);
		}

		// The counter is put back to its starting value only after a successful update. Any
		// exception leaves the raised value in place for the next call on any instance, because
		// the field is static.
		maximumServiceID = 50000;

		logger.debug("Returned from Updation of Network with network ID::"
				+ networkDetails.getId());

		return networkDetails.getId();
	}

	/**
	 * Flushes the cached information of the given network.
	 * 
	 * @param newtorkId
	 */
	private void flushNetworkInfo(int newtorkId) {

		// remove the cached element associated with the network
		Integer networkKey = new Integer(newtorkId);

		// networkInfoMap is a static, shared cache. Removing the entry makes the next lookup
		// reload the network's information.
		if (ReportWizardServiceImpl.networkInfoMap.get(networkKey) != null) {
			logger.info("Flushing the cached information of Network [Network Id = " + newtorkId + "]");
			ReportWizardServiceImpl.networkInfoMap.remove(networkKey);
		}
	}

	/**
	 * This is the implementation of the interface method getNetworkName().
	 * 
	 * @param networkID
	 * @return the network name
	 * @throws NetworkNotFoundException
	 */
	@Override
	public String getNetworkName(int networkID) throws NetworkNotFoundException {
		logger.debug("Fetching Network with network ID ::" + networkID);
		NetworkDetails networkDetails = null;
		try {
			networkDetails = networkBO.retrieveNetwork(networkID);
		} catch (NetworkNotFoundException networkNotFoundException) {
			logger.error(
					"Network Not Found Exception occured for Network ID ::" + networkID + networkNotFoundException.getMessage());
			// Both catches wrap the cause in a NetworkNotFoundException, so callers see a single
			// exception type whatever the failure.
			throw new NetworkNotFoundException(networkNotFoundException);
		} catch (Exception exception) {
			logger.error("Network Not Found Exception occured for Network ID ::" + exception.getMessage());
			throw new NetworkNotFoundException(exception);
		}
		logger.debug("Founded Network with network ID ::" + networkID);

		// This is reached only when retrieveNetwork returned without throwing. A null result would
		// fail at this point.
		return networkDetails.getName();
	}

	/**
	 * @return the accountService
	 */
	public IAccountService getAccountService() {
		return accountService;
	}

	/**
	 * @param accountService the accountService to set
	 */
	public void setAccountService(IAccountService accountService) {
		this.accountService = accountService;
	}

	public void incrementMaximumServiceID() {
		maximumServiceID++;
	}

	/**
	 * This is the implementation of the interface method
	 * getReportDeviceTypeTopology().
	 * 
	 * @throws RemoteDBNotFoundException
	 * @throws ConfigException
	 * @throws CMTSException
	 * 
	 * @param networkID
	 * @return List<DeviceType>.
	 * @throws DeviceNotFoundException
	 * @throws NetworkNotFoundException
	 */
	@Override
	public List<DeviceType> getReportDeviceTypeTopology(int networkID, boolean cmtsRequired,
			boolean physicalLinkRequired)
			throws NetworkNotFoundException, CMTSException, RemoteDBNotFoundException, ConfigException, DeviceNotFoundException,
			SyncInterfaceException {
		logger.debug("Fetching  Device Type Topology for Reporting for network ID::" + networkID);
		List<DeviceType> deviceTypeList = new ArrayList<DeviceType>();
		NetworkDetails networkDetails = null;
		try {
			networkDetails = networkBO.retrieveNetwork(networkID);
		} catch (NetworkNotFoundException networkNotFoundException) {
			logger.error("Exception occurred while getting Network details for Network ID" + networkID
					+ networkNotFoundException.getMessage());
			throw networkNotFoundException;
		}
		List<NetworkDeviceDetails> networkDeviceDetailsList = deviceBO.retrieveNetworkDeviceDetails(networkID);

		List<Integer> deviceIDList = new ArrayList<Integer>();
		Map<Integer, String> colorMap = new HashMap<Integer, String>();
		Map<Integer, Boolean> prefSelectedMap = new HashMap<Integer, Boolean>();

		// A null device list means the network has no devices, and the result is an empty list. A
		// network that cannot be found raises NetworkNotFoundException before this point.
		if (networkDeviceDetailsList != null) {
			Iterator<NetworkDeviceDetails> networkDeviceIterator = networkDeviceDetailsList.iterator();
			while (networkDeviceIterator.hasNext()) {
				NetworkDeviceDetails networkDeviceDetails = networkDeviceIterator.next();
				DeviceDetails deviceDetails = deviceBO.retrieveDevice(networkDeviceDetails.getDeviceID());
				// Only manageable devices get a color and go on to be listed. Every network device
				// still gets a pref-selected entry, so the later lookups keyed by the listed
				// devices' IDs have a value to find.
				if (deviceDetails.isManageable()) {
					deviceIDList.add(networkDeviceDetails.getDeviceID());
					colorMap.put(networkDeviceDetails.getDeviceID(), networkDeviceDetails.getColorCode());
				}
				prefSelectedMap.put(networkDeviceDetails.getDeviceID(), networkDeviceDetails.isPrefSelected());
			}
			
			// The remote DB for the network decides the device family, and with it the node type
			// and whether interface nodes are built for every device below.
			RemoteDBDetails remoteDBDetails = configService.getRemoteDBForMonitoring(networkDetails.getRemoteDBID());
			int deviceFamily = remoteDBDetails.getDeviceFamily();


			List<DeviceDetails> deviceList = null;
			if (deviceIDList != null && deviceIDList.size() > 0) {
				deviceList = deviceBO.retrieveDeviceDetails(deviceIDList);
			}
			
			// This call is made even when deviceIDList is empty. Keys are the device ID followed
			// directly by the interface ID with no separator, and the lookup further down builds
			// its key the same way.
			Map<String, DeviceInterfaceDetails> deviceInterfaceMap = networkBO.retrieveDeviceInterfacesMap(deviceIDList);

			Map<String, List<DeviceDetails>> deviceModelList = new HashMap<String, List<DeviceDetails>>();
			// deviceList is null when no manageable devices were found, and in that case an empty
			// list is returned.
			if (deviceList != null) {
				List<String> modelTypes = new ArrayList<String>();

				List<Object> deviceModelIDList = new ArrayList<Object>();
				
				Iterator<DeviceDetails> deviceIterator = deviceList.iterator();
				while (deviceIterator.hasNext()) {
					DeviceDetails deviceDetails = deviceIterator.next();
					int deviceTypeID = deviceDetails.getDeviceTypeID();
					deviceModelIDList.add(deviceTypeID);
				} // Collect the device type IDs.

				List<DeviceModelType> deviceModelTypeList = deviceBO.retrieveDeviceModel(deviceModelIDList);

				Iterator<DeviceModelType> modelTypeIterator = deviceModelTypeList.iterator();
				while (modelTypeIterator.hasNext()) {

					List<DeviceDetails> deviceDetailList = new ArrayList<DeviceDetails>();
					DeviceModelType deviceModelType = modelTypeIterator.next();
					// Model numbers are kept in first-seen order without duplicates, and they set
					// the order of the returned DeviceType list. If two model types share a model
					// number, the later one replaces the earlier one's device list in
					// deviceModelList.
					if (!(modelTypes.contains(deviceModelType.getModelNo()))) {
						modelTypes.add(deviceModelType.getModelNo());
					} // Check for Uniqueness of Model No.
					Iterator<DeviceDetails> modelDeviceIterator = deviceList.iterator();
					while (modelDeviceIterator.hasNext()) {
						DeviceDetails device = modelDeviceIterator.next();
						if (deviceModelType.getId() == device.getDeviceTypeID()) {
							deviceDetailList.add(device);
						}
					}
					deviceModelList.put(deviceModelType.getModelNo(), deviceDetailList);

				}
				try {
					for (int i = 0; i < modelTypes.size(); i++) {
						List<DeviceDetails> device = deviceModelList
								.get(modelTypes.get(i));
						DeviceType deviceType = new DeviceType();
						deviceType.setColor(
								networkBO.retrieveDeviceTypeColor(networkID, device.get(0).getDeviceTypeID()));
						deviceType.setLabel(modelTypes.get(i));
						// Every entry in deviceModelList comes from a model type that the query
						// for these devices' type IDs returned, so it holds at least one device
						// whenever the IDs line up. That makes device.get(0) the representative
						// for the type's color, description, ID and family.
						deviceType.setTypeDescription(device.get(0).getDescritption());
						deviceType.setTypeID(device.get(0).getDeviceTypeID());
						deviceType.setDeviceFamily(device.get(0).getDeviceFamily());
						List<Device> deviceChildren = new ArrayList<Device>();

						Iterator<DeviceDetails> deviceDetailIterator = device.iterator();
						while (deviceDetailIterator.hasNext()) {
							DeviceDetails deviceDetail = deviceDetailIterator.next();
							Device deviceChild = new Device();
							if (colorMap.containsKey(deviceDetail.getId()))
								deviceChild.setColor(colorMap.get(deviceDetail.getId()));
							deviceChild.setDeviceIP(deviceDetail.getIpAddress());
							deviceChild.setLabel(deviceDetail.getLabel());
							deviceChild.setDeviceID(deviceDetail.getId());
							deviceChild.setDeviceTypeID(deviceDetail.getDeviceTypeID());
							if (deviceChild.getDeviceID() == networkDetails.getMasterDeviceID())
								deviceChild.setMaster(true);
							deviceChild.setDeviceFamily(deviceDetail.getDeviceFamily());

							if (deviceFamily == DeviceFamilyEnum.ASR1K.getDeviceFamilyID()) {
								deviceChild.setNodeType(TopologyNode.TopologyNodeType.ASR1K.getValue());
								// In the ASR1K case the selection state comes from the network's
								// stored preference. Auto-unboxing throws a NullPointerException
								// if the map has no entry for this device ID.
								deviceChild.setPrefSelected(prefSelectedMap.get(deviceDetail.getId()));
								deviceChild.setSelected(prefSelectedMap.get(deviceDetail.getId()));
							}
							else {
								deviceChild.setNodeType(TopologyNode.TopologyNodeType.DEVICE.getValue());
								// Devices outside the ASR1K family are always shown as selected
								// and pref-selected, whatever preference is stored for them.
								deviceChild.setPrefSelected(true);
								deviceChild.setSelected(true);
							}
							List<TopologyNode> cmtsTopology = new ArrayList<TopologyNode>();
							// The CMTS list is fetched for every device, even when cmtsRequired is
							// false. A DataAccessException here is rethrown as CMTSException,
							// which the catch below logs and rethrows.
							List<CMTSDevice> cmtsDevicesList = getAllCMTSDevice(deviceDetail.getId());

							// A CMTS-aware network takes precedence over a cell-aware one, so cell
							// existence is checked only when the network is not CMTS-aware.
							if (cmtsRequired && networkDetails.isCMTSAware()) {
								if (cmtsDevicesList != null && cmtsDevicesList.size() > 0) {
									Iterator<CMTSDevice> cmtsDeviceIterator = cmtsDevicesList.iterator();
									while (cmtsDeviceIterator.hasNext()) {
										CMTSDevice cmtsDevice = cmtsDeviceIterator.next();
										TopologyNode cmtsTopologyNode = new TopologyNode();
										cmtsTopologyNode.setChildren(null);
										cmtsTopologyNode.setCollapsed(true);
										cmtsTopologyNode.setLabel(cmtsDevice.getCmtsName());
										// values()[2] picks the CMTS node type by its position in
										// the enum, so reordering TopologyNodeType would change
										// this node's type.
										cmtsTopologyNode.setNodeType(TopologyNode.TopologyNodeType.values()[2]);
										cmtsTopologyNode.setSelected(true);
										cmtsTopologyNode.setNodeID(cmtsDevice.getId());
										cmtsTopologyNode.setColor(cmtsDevice.getColorCode());
										cmtsTopology.add(cmtsTopologyNode);
									}
								}
								else {
									logger.debug("No CMTS DEVICES exist for Device ID ::" + deviceDetail.getId());
								}
							}	
							else if (cmtsRequired && networkDetails.isCellAware()) {
								boolean isCellExist = remoteCallService.isVlinkCellExist(deviceDetail.getId(), remoteDBDetails.getId());
								// The cell flag is only ever set to true here and is otherwise
								// left at its default.
								if (isCellExist) {
									deviceChild.setCellExist(isCellExist);
								}
							}

							

							List<TopologyNode> physcialLinkTopology = new ArrayList<TopologyNode>();
							// Physical links are also read for every device, but they become child
							// nodes only when physicalLinkRequired is set.
							List<PhysicalLink> physicalLinksList = deviceBO.getAllPhysicalLink(deviceDetail.getId());
							if (physicalLinkRequired) {
								if (physicalLinksList != null && physicalLinksList.size() > 0) {
									Iterator<PhysicalLink> physicalLinkIterator = physicalLinksList.iterator();
									while (physicalLinkIterator.hasNext()) {
										PhysicalLink physicalLink = physicalLinkIterator.next();
										TopologyNode physicalLinkTopologyNode = new TopologyNode();
										physicalLinkTopologyNode.setChildren(null);
										physicalLinkTopologyNode.setCollapsed(true);
										physicalLinkTopologyNode.setLabel("Link_" + physicalLink.getId());
										// values()[3] likewise selects the physical link node type
										// by ordinal, and values()[6] below does the same for
										// interface nodes.
										physicalLinkTopologyNode.setNodeType(TopologyNode.TopologyNodeType.values()[3]);
										physicalLinkTopologyNode.setSelected(true);
										physicalLinkTopologyNode.setNodeID(physicalLink.getPhyLinkID());
										physicalLinkTopologyNode.setColor(physicalLink.getColorCode());
										physcialLinkTopology.add(physicalLinkTopologyNode);
									}
								}
								else {
									logger.debug("No Physical Links exist for Device ID ::" + deviceDetail.getId());
								}
							}	
							if (cmtsTopology != null && cmtsTopology.size() > 0) {
								deviceChild.setCmtsList(cmtsTopology);
							}
							if (physcialLinkTopology != null && physcialLinkTopology.size() > 0) {
								deviceChild.setLinks(physcialLinkTopology);
							}

							// The device family comes from the remote DB, so it is the same for
							// every device in the network. Interface nodes are only built when
							// that family ID equals 2, and the ASR1K test above compares against
							// the enum's own ID.
							if (deviceFamily == 2) {
								List<TopologyNode> deviceInterfacesTopology = new ArrayList<TopologyNode>();
								// Called once for each device before its interfaces are read. It
								// comes from the surrounding class and is declared to throw
								// SyncInterfaceException, which propagates out of this method
								// unchanged.
								isNetworkDeviceSyncRunning(networkID);
								List<NetworkDeviceInterfaceDetails> networkDeviceInterfacesList = serviceBO
										.getNetworkDeviceInterfaces(deviceDetail.getId(), networkID, true);
								if (networkDeviceInterfacesList != null && networkDeviceInterfacesList.size() > 0) {
									Iterator<NetworkDeviceInterfaceDetails> interfaceIterator = networkDeviceInterfacesList
											.iterator();
									while (interfaceIterator.hasNext()) {
										NetworkDeviceInterfaceDetails networkDeviceInterface = interfaceIterator.next();

										// The key must match the format of deviceInterfaceMap's
										// keys exactly, with device ID and interface ID
										// joined by "_". For example, device 12 with interface 3
										// gives "12_3".
										StringBuffer key = new StringBuffer();
										key.append(networkDeviceInterface.getDeviceID()).append("_");
										key.append(networkDeviceInterface.getInterfaceID());

										DeviceInterfaceDetails deviceInterfaceDetails = deviceInterfaceMap
												.get(key.toString());

										// An interface is added only when it is monitored-selected
										// for this network and also present in the device
										// interface map. Anything else is skipped without any log
										// message.
										if (networkDeviceInterface.isMonitoredSelected()
												&& deviceInterfaceDetails != null) {
											TopologyNode deviceInterfaceTopologyNode = new TopologyNode();
											deviceInterfaceTopologyNode.setChildren(null);
											deviceInterfaceTopologyNode.setCollapsed(true);
											deviceInterfaceTopologyNode.setLabel(deviceInterfaceDetails.getLabel());
											deviceInterfaceTopologyNode
													.setNodeType(TopologyNode.TopologyNodeType.values()[6]);
											deviceInterfaceTopologyNode.setSelected(networkDeviceInterface.isPrefSelected());
											deviceInterfaceTopologyNode.setColor(networkDeviceInterface.getColorCode());
											deviceInterfaceTopologyNode
													.setNodeID(deviceInterfaceDetails.getInterfaceID());
											deviceInterfaceTopologyNode.setDeviceID(deviceDetail.getId());
											deviceInterfaceTopologyNode.setDeviceIP(deviceInterfaceDetails.getDeviceIP());
											deviceInterfaceTopologyNode.setMonitored(deviceInterfaceDetails.isMonitored());
											deviceInterfaceTopologyNode
													.setMonitoredSelected(networkDeviceInterface.isMonitoredSelected());
											deviceInterfaceTopologyNode
													.setPrefSelected(networkDeviceInterface.isPrefSelected());
											deviceInterfacesTopology.add(deviceInterfaceTopologyNode);
										}
									}
								}
								else {
									logger.debug("No Interfaces exist for Device ID ::" + deviceDetail.getId());
								}
								if (deviceInterfacesTopology != null && deviceInterfacesTopology.size() > 0) {
									deviceChild.setInterfaces(deviceInterfacesTopology);
								} else {
									deviceChild.setInterfaces(null);
								}
							}
							deviceChildren.add(deviceChild);
						} // Children Iterator Ends.
						deviceType.setSelected(true);
						deviceType.setChildren(deviceChildren);
						deviceTypeList.add(deviceType);
					}
				} catch (CMTSException cmtsException) {
					logger.debug("CMTS Exception occured while Fetching CMTS list for device");
					throw cmtsException;
				}
			} // If device list not null ends.
		} else {
			logger.debug("No Devices Associated with Network ID ::" + networkID); 
		}
		return deviceTypeList;
	}


	
	/**
	 * This is the implementation of the interface method getAllCMTSDevice().
	 * 
	 * @param deviceID
	 * @return List<CMTSDevice>.
	 */
	@Override
	public List<CMTSDevice> getAllCMTSDevice(int deviceID) throws CMTSException {
		logger.debug("getAllCMTSDevice for deviceID{"+deviceID+"}");
		try {
			return deviceBO.getAllCMTSDevice(deviceID);
		} catch (DataAccessException e) {
			throw new CMTSException(e);
		}
	}
	
	/**
	 * This is the implementation of the interface method getCMTSDevice().
	 * 
	 * @param cmtsID
	 * @return CMTSDevice.
	 */
	@Override
	public CMTSDevice getCMTSDevice(int cmtsID) throws CMTSException {
		logger.debug("getCMTSDevice of cmtsID{"+cmtsID+"}");
		try {
			return deviceBO.getCMTSDevice(cmtsID);
		} catch (DataAccessException e) {
			throw new CMTSException(e);
		}
	}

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

	/**
	 * Adds the given zones to every network whose master device is deviceID. Nothing is done when
	 * either list is null or empty. Any exception is logged and swallowed, so callers never see a
	 * failure here.
	 */
	@Override
	public void networkZoneAddition(int deviceID,
			List<Integer> zoneAdditionList) {
		logger.debug("NetworkService.networkZoneAddition Called");

		try {
			List<NetworkDetails> networkDetailsList = networkBO
					.retrieveMasterDeviceNetworkList(deviceID);

			if (networkDetailsList != null && networkDetailsList.size() > 0) {
				if (zoneAdditionList != null && zoneAdditionList.size() > 0) {
					// Custom colors are fetched only when there is real work to do, which avoids a
					// config lookup on empty input.
					List<String> customColors = configService.getCustomColors();
					networkBO.addSyncNetworkZoneDetails(networkDetailsList,
							zoneAdditionList, customColors);
				} else {
					logger.debug("No Zones to be Sinked with Already Created Networks");
				}
			} else {
				logger.debug("No Networks exist with master device ID ::"
						+ deviceID);
			}
		} catch (Exception exception) {
			logger.error("Exception occured while adding new Zones to already created networks"+exception.getMessage());
		}
	}

	/**
	 * Builds the report tree for one network. The root is the network's topology group, its
	 * children are sub-group nodes followed by manageable device nodes, and each device node holds
	 * CMTS, physical-link and interface children as requested. A missing network is rethrown
	 * unchanged, and device and CMTS lookup failures inside the group loop are rethrown as
	 * TopologyNotFoundException.
	 */
	@Override
	public TopologyNode getReportCustomTypeTopology(int networkID,
			boolean cmtsRequired, boolean physicalLinkRequired)
			throws NetworkNotFoundException, TopologyNotFoundException,
			RemoteDBNotFoundException, ConfigException,
			SyncInterfaceException, DeviceNotFoundException {
		logger.debug("NetworkService.getReportCustomTypeTopology Called with networkID ::"
				+ networkID);
		NetworkDetails networkDetails = null;
		TopologyNode topologyParentNode = new TopologyNode();

		try {
			logger.debug("Fetching Network for network ID ::" + networkID);
			networkDetails = networkBO.retrieveNetwork(networkID);
		} catch (NetworkNotFoundException networkNotFoundException) {
			logger.error("No Network Exists for Network ID ::" + networkID);
			throw networkNotFoundException;
		}

		RemoteDBDetails remoteDBDetails = configService
				.getRemoteDBForMonitoring(networkDetails.getRemoteDBID());

		// The device family of the monitoring remote DB decides the root and device node types and
		// whether interface children are built.
		int deviceFamily = remoteDBDetails.getDeviceFamily();

		List<NetworkDeviceDetails> networkDeviceDetailsList = deviceBO
				.retrieveNetworkDeviceDetails(networkID);

		List<Integer> deviceIDList = new ArrayList<Integer>();

		Map<Integer, Boolean> prefSelectedMap = new HashMap<Integer, Boolean>();

		// Only manageable devices go into deviceIDList, so the interface map below holds
		// interfaces of manageable devices only. prefSelectedMap records every device in the
		// network, manageable or not.
		if (networkDeviceDetailsList != null) {
			NetworkDeviceDetails networkDeviceDetails;
			for (Iterator<NetworkDeviceDetails> iterator = networkDeviceDetailsList
					.iterator(); iterator.hasNext();) {
				networkDeviceDetails = iterator.next();
				DeviceDetails deviceDetails = deviceBO
						.retrieveDevice(networkDeviceDetails.getDeviceID());

				if (deviceDetails.isManageable()) {
					deviceIDList.add(networkDeviceDetails.getDeviceID());
				}

				prefSelectedMap.put(networkDeviceDetails.getDeviceID(),
						networkDeviceDetails.isPrefSelected());
			}
		} else {
			logger.debug("No Devices Associated with Network ID ::" + networkID);
		}

		// Keys are the device ID and interface ID concatenated with no separator, so device 1 with
		// interface 23 and device 12 with interface 3 both give "123". The lookup below builds
		// keys the same way.
		Map<String, DeviceInterfaceDetails> deviceInterfaceMap = networkBO
				.retrieveDeviceInterfacesMap(deviceIDList);

		int topologyGroupID = networkDetails.getTopologyGroupID();

		logger.debug("Topology Group ID  ::" + topologyGroupID);

		TopologyGroupDetails topologyGroupDetailsParent = topologyBO
				.retrieveTopology(topologyGroupID);

		topologyParentNode.setColor(topologyGroupDetailsParent.getColorId());
		topologyParentNode.setLabel(topologyGroupDetailsParent.getGroupName());
		topologyParentNode.setSelected(true);
		
		// The node type is picked by ordinal position in TopologyNodeType, so reordering that enum
		// changes every node type set in this method.
		if(deviceFamily == DeviceFamilyEnum.SCE.getDeviceFamilyID()) {
			topologyParentNode.setNodeType(TopologyNode.TopologyNodeType.values()[0]);
		} else {
			topologyParentNode.setNodeType(TopologyNode.TopologyNodeType.values()[7]);
		}
		
		List<TopologyGroupDetails> topologyChild = topologyBO
				.findByGroupParentId(topologyGroupID);

		List<TopologyNode> deviceChild = new ArrayList<TopologyNode>();

		List<TopologyDeviceDetails> topologyDeviceList = topologyBO
				.findByGroupID(topologyGroupID);

		TopologyNode topologyNode = null;

		// The size check is always true once the list is non-null, so only null skips the loop.
		if (topologyDeviceList != null && topologyDeviceList.size() >= 0) {
			TopologyDeviceDetails topologyDeviceDetails;
			for (Iterator<TopologyDeviceDetails> iterator = topologyDeviceList
					.iterator(); iterator.hasNext();) {

				topologyDeviceDetails = iterator.next();

				try {
					DeviceDetails deviceDetails = deviceBO
							.retrieveDevice(topologyDeviceDetails.getDeviceID());

					topologyNode = new TopologyNode();

					// Devices that are not manageable get no node at all, even though a node
					// object was already created for them.
					if (deviceDetails.isManageable()) {

						List<TopologyNode> cmtsTopology = new ArrayList<TopologyNode>();

						List<CMTSDevice> cmtsDevicesList = getAllCMTSDevice(deviceDetails
								.getId());

						// CMTS awareness takes precedence. A cell-aware network is only checked
						// when it is not also CMTS-aware, and it only marks the device node and
						// adds no children.
						if(cmtsRequired && networkDetails.isCMTSAware()) {
							if (cmtsDevicesList != null
									&& cmtsDevicesList.size() > 0) {

								TopologyNode cmtsTopologyNode;
								CMTSDevice cmtsDevice;
								for (Iterator<CMTSDevice> iterator2 = cmtsDevicesList
										.iterator(); iterator2.hasNext();) {
									cmtsDevice = iterator2.next();

									cmtsTopologyNode = new TopologyNode();

									cmtsTopologyNode.setChildren(null);
									cmtsTopologyNode.setCollapsed(true);
									cmtsTopologyNode.setLabel(cmtsDevice
											.getCmtsName());
									cmtsTopologyNode
											.setNodeType(TopologyNode.TopologyNodeType
													.values()[2]);
									cmtsTopologyNode.setSelected(true);
									cmtsTopologyNode.setNodeID(cmtsDevice
											.getId());
									cmtsTopologyNode.setColor(cmtsDevice
											.getColorCode());
									cmtsTopologyNode.setDeviceID(deviceDetails
											.getId());

									cmtsTopology.add(cmtsTopologyNode);
								}

							} else {
								logger.debug("No CMTS DEVICES exist for Device ID ::"
										+ deviceDetails.getId());
								
							}
						} else if(cmtsRequired && networkDetails.isCellAware()) {
							boolean isCellExist = remoteCallService.isVlinkCellExist(deviceDetails.getId(), remoteDBDetails.getId());
							
							if(isCellExist) {
								topologyNode.setCellExist(isCellExist);
							}
						}

						List<TopologyNode> physcialLinkTopology = new ArrayList<TopologyNode>();

						// Physical links are fetched even when physicalLinkRequired is false, and
						// are then ignored.
						List<PhysicalLink> physicalLinksList = deviceBO
								.getAllPhysicalLink(deviceDetails.getId());

						if (physicalLinkRequired) {
							if (physicalLinksList != null
									&& physicalLinksList.size() > 0) {

								TopologyNode physicalLinkTopologyNode;
								PhysicalLink physicalLink;
								for (Iterator<PhysicalLink> iterator2 = physicalLinksList
										.iterator(); iterator2.hasNext();) {
									physicalLink = iterator2
											.next();

									physicalLinkTopologyNode = new TopologyNode();

									physicalLinkTopologyNode.setChildren(null);
									physicalLinkTopologyNode.setCollapsed(true);
									physicalLinkTopologyNode
											.setLabel("Link_"
													+ physicalLink.getId());
									physicalLinkTopologyNode
											.setNodeType(TopologyNode.TopologyNodeType
													.values()[3]);
									physicalLinkTopologyNode.setSelected(true);
									physicalLinkTopologyNode
											.setNodeID(physicalLink
													.getPhyLinkID());
									physicalLinkTopologyNode
											.setColor(physicalLink
													.getColorCode());
									physicalLinkTopologyNode
											.setDeviceID(deviceDetails.getId());

									physcialLinkTopology
											.add(physicalLinkTopologyNode);
								}
							} else {
								logger.debug("No Physical Links exist for Device ID ::"
										+ deviceDetails.getId());
								
							}
						}

						List<TopologyNode> deviceInterfaceTopology = new ArrayList<TopologyNode>();

						if (deviceFamily == DeviceFamilyEnum.ASR1K
								.getDeviceFamilyID()) {
							// This runs before interfaces are read for an ASR1K network. Any
							// exception it throws propagates out of this method, because only CMTS
							// and device-not-found exceptions are caught here.
							isNetworkDeviceSyncRunning(networkID);

							List<NetworkDeviceInterfaceDetails> networkDeviceInterfacesList = serviceBO
									.getNetworkDeviceInterfaces(
											deviceDetails.getId(), networkID,
											true);

							if (networkDeviceInterfacesList != null
									&& networkDeviceInterfacesList.size() > 0) {

								TopologyNode deviceInterfaceTopologyNode;
								NetworkDeviceInterfaceDetails networkDeviceInterface;
								for (Iterator<NetworkDeviceInterfaceDetails> iterator2 = networkDeviceInterfacesList
										.iterator(); iterator2.hasNext();) {
									networkDeviceInterface = iterator2
											.next();

									deviceInterfaceTopologyNode = new TopologyNode();

									StringBuffer key = new StringBuffer();
									key.append(networkDeviceInterface
											.getDeviceID()).append("_");
									key.append(networkDeviceInterface
											.getInterfaceID());

									// The map only has interfaces of manageable devices. A key
									// that is missing gives null, and the getLabel call that
									// follows then throws NullPointerException.
									DeviceInterfaceDetails deviceInterfaceDetails = deviceInterfaceMap
											.get(key.toString());

									deviceInterfaceTopologyNode
											.setChildren(null);
									deviceInterfaceTopologyNode
											.setCollapsed(true);
									deviceInterfaceTopologyNode
											.setLabel(deviceInterfaceDetails
													.getLabel());
									deviceInterfaceTopologyNode
											.setNodeType(TopologyNode.TopologyNodeType
													.values()[6]);
									deviceInterfaceTopologyNode
											.setSelected(networkDeviceInterface
													.isPrefSelected());
									deviceInterfaceTopologyNode
											.setNodeID(networkDeviceInterface
													.getInterfaceID());
									deviceInterfaceTopologyNode
											.setColor(networkDeviceInterface
													.getColorCode());
									deviceInterfaceTopologyNode
											.setMonitored(deviceInterfaceDetails
													.isMonitored());
									deviceInterfaceTopologyNode
											.setMonitoredSelected(networkDeviceInterface
													.isMonitoredSelected());
									deviceInterfaceTopologyNode
											.setDeviceID(deviceDetails.getId());
									deviceInterfaceTopologyNode
											.setDeviceIP(deviceInterfaceDetails
													.getDeviceIP());
									
									deviceInterfaceTopologyNode.setPrefSelected(networkDeviceInterface.isPrefSelected());
									
									// Only interfaces marked monitored-selected are shown, but
									// every fetched interface is still built into a node first.
									if(deviceInterfaceTopologyNode.isMonitoredSelected()) {
										
										deviceInterfaceTopology
												.add(deviceInterfaceTopologyNode);
									}
								}
							} else {
								logger.debug("No interfaces exist for Device ID ::"
										+ deviceDetails.getId());
								
							}
						}

						NetworkDeviceDetails newtNetworkDeviceDetails = deviceBO
								.retrieveNetworkDeviceDetails(networkID,
										deviceDetails.getId());

						// topologyNode was assigned at the top of this iteration, so this branch
						// never runs.
						if(topologyNode == null) {
							topologyNode = new TopologyNode();
						}
						
						topologyNode.setColor(newtNetworkDeviceDetails
								.getColorCode());
						topologyNode.setLabel(deviceDetails.getLabel());
						topologyNode.setNodeID(deviceDetails.getId());

						if (deviceFamily == DeviceFamilyEnum.ASR1K
								.getDeviceFamilyID()) {
							topologyNode.setNodeType(TopologyNode.TopologyNodeType
									.values()[5]);
						} else {
							topologyNode.setNodeType(TopologyNode.TopologyNodeType
									.values()[1]);
						}

						// Children are ordered as CMTS nodes first, then physical links, then
						// interfaces.
						List<TopologyNode> mergedChildList = new ArrayList<TopologyNode>();

						if (cmtsTopology != null && cmtsTopology.size() > 0) {

							mergedChildList.addAll(cmtsTopology);
						}
						if (physcialLinkTopology != null
								&& physcialLinkTopology.size() > 0) {

							mergedChildList.addAll(physcialLinkTopology);
						}
						if (deviceInterfaceTopology != null
								&& deviceInterfaceTopology.size() > 0) {

							mergedChildList.addAll(deviceInterfaceTopology);
						}
						
						// The map is filled only from the network's device list. A device that is
						// in the group but not in that list gives a null Boolean, which throws
						// NullPointerException if the setters take a primitive boolean.
						topologyNode.setPrefSelected(prefSelectedMap.get(deviceDetails.getId()));
						topologyNode.setSelected(prefSelectedMap.get(deviceDetails.getId()));

						topologyNode.setDeviceIP(deviceDetails.getIpAddress());
						
						// An empty child list is stored as null rather than an empty list, both
						// here and on the root node.
						if (mergedChildList != null && mergedChildList.size() > 0) {

							topologyNode.setChildren(mergedChildList);
						} else {
							topologyNode.setChildren(null);
						}
						
						deviceChild.add(topologyNode);
					}
				} catch (CMTSException cmtsException) {
					logger.error("CMTS Exception occured "
							+ cmtsException.getMessage());
					throw new TopologyNotFoundException(cmtsException);
				} catch (DeviceNotFoundException deviceNotFoundException) {
					logger.error("DeviceNotFoundException occured "
							+ deviceNotFoundException.getMessage());
					throw new TopologyNotFoundException(deviceNotFoundException);
				}
			}

		}

		// Sub-group nodes come before this group's own device nodes under the root.
		List<TopologyNode> childList = getReportTopologyChild(
				getAllChildTopology(topologyGroupID), topologyChild,
				cmtsRequired, physicalLinkRequired, networkDetails,
				deviceFamily, deviceInterfaceMap, prefSelectedMap);

		List<TopologyNode> mergedChildList = new ArrayList<TopologyNode>();

		if (childList != null && childList.size() > 0) {

			mergedChildList.addAll(childList);
		}

		if (deviceChild != null && deviceChild.size() > 0) {

			mergedChildList.addAll(deviceChild);
		}
		
		if(mergedChildList != null && mergedChildList.size() > 0) {
			topologyParentNode.setChildren(mergedChildList);
		} else {
			topologyParentNode.setChildren(null);
		}
		
		// The group ID is negated so the root's node ID cannot be confused with device IDs, which
		// are positive. For example, group 7 becomes -7.
		topologyParentNode.setNodeID(-1 * topologyGroupDetailsParent.getId());

		logger.debug("NetworkService.getReportCustomTypeTopology Ended "
				+ topologyParentNode.toString());

		return topologyParentNode;
	}

	private List<TopologyNode> getReportTopologyChild(
			List<TopologyGroupDetails> complete,
			List<TopologyGroupDetails> childTopologies, boolean cmtsRequired,
			boolean physicalLinkRequired, NetworkDetails networkDetails,
			int deviceFamily, Map<String, DeviceInterfaceDetails> deviceInterfaceMap,
			Map<Integer, Boolean> prefSelectedMap) {
		List<TopologyNode> topologyNodeList = new ArrayList<TopologyNode>();
		if (childTopologies != null) {
			List<TopologyGroupDetails> temp = null;
			Iterator<TopologyGroupDetails> it = childTopologies.iterator();
			while (it.hasNext()) {
				TopologyNode topologyNode = new TopologyNode();
				TopologyGroupDetails childTopology = it.next();
				temp = new ArrayList<TopologyGroupDetails>();
				List<TopologyNode> deviceChild = new ArrayList<TopologyNode>();
				List<TopologyDeviceDetails> topologyDeviceList = topologyBO
						.findByGroupID(childTopology.getId());

				if (topologyDeviceList != null && topologyDeviceList.size() > 0) {
					Iterator<TopologyDeviceDetails> iterator = topologyDeviceList
							.iterator();

					while (iterator.hasNext()) {
						TopologyDeviceDetails topologyDeviceDetails = iterator
								.next();
						try {
							// Every device in the group is fetched by ID, but only manageable ones
							// produce a node. A CMTSException or DeviceNotFoundException for one
							// device is logged and skipped, so the rest of the group still
							// renders.
							DeviceDetails deviceDetails = deviceBO
									.retrieveDevice(topologyDeviceDetails
											.getDeviceID());
							if (deviceDetails.isManageable()) {
								List<TopologyNode> cmtsTopology = new ArrayList<TopologyNode>();
								// CMTS devices are fetched for every manageable device, even when
								// cmtsRequired is false or the network is not CMTS-aware. Those
								// flags only decide whether the list becomes child nodes. A
								// CMTSException thrown here drops the whole device, not just its
								// CMTS children.
								List<CMTSDevice> cmtsDevicesList = getAllCMTSDevice(deviceDetails
										.getId());
								if (cmtsRequired
										&& networkDetails.isCMTSAware()) {
									if (cmtsDevicesList != null
											&& cmtsDevicesList.size() > 0) {
										Iterator<CMTSDevice> iterator2 = cmtsDevicesList
												.iterator();
										while (iterator2.hasNext()) {

											CMTSDevice cmtsDevice = iterator2
													.next();
											TopologyNode cmtsTopologyNode = new TopologyNode();
											cmtsTopologyNode
													.setChildren(null);

											cmtsTopologyNode.setCollapsed(true);
											cmtsTopologyNode.setLabel(cmtsDevice
													.getCmtsName());
											// Node types are chosen by ordinal in
											// TopologyNodeType. Index 0 is a group, 1 a device, 2
											// a CMTS, 3 a physical link, 5 an ASR1K device and 6
											// an interface. Reordering the enum changes every node
											// type emitted here.
											cmtsTopologyNode
													.setNodeType(TopologyNodeType.values()[2]);
											cmtsTopologyNode.setSelected(true);
											cmtsTopologyNode.setNodeID(cmtsDevice
													.getId());
											cmtsTopologyNode.setColor(cmtsDevice
													.getColorCode());
											cmtsTopology.add(cmtsTopologyNode);
										}
									} else {
										logger.debug("No CMTS DEVICES exist for Device ID ::"
												+ deviceDetails.getId());
									}
								}
								List<TopologyNode> physcialLinkTopology = new ArrayList<TopologyNode>();
								// Physical links are also fetched regardless of
								// physicalLinkRequired. The flag only controls whether they are
								// added as children.
								List<PhysicalLink> physicalLinksList = deviceBO
										.getAllPhysicalLink(deviceDetails
												.getId());

								if (physicalLinkRequired) {
									if (physicalLinksList != null
											&& physicalLinksList.size() > 0) {
										Iterator<PhysicalLink> iterator2 = physicalLinksList
												.iterator();
										while (iterator2.hasNext()) {

											PhysicalLink physicalLink = iterator2
													.next();
											TopologyNode physicalLinkTopologyNode = new TopologyNode();
											physicalLinkTopologyNode
													.setChildren(null);

											physicalLinkTopologyNode
													.setCollapsed(true);
											// A link's label is built from getId(), while its node
											// ID comes from getPhyLinkID(). For example, a link
											// with ID 12 is labelled "Link_12" whatever its
											// phyLinkID is.
											physicalLinkTopologyNode
													.setLabel("Link_"
															+ physicalLink
																	.getId());
											physicalLinkTopologyNode
													.setNodeType(TopologyNodeType.values()[3]);
											physicalLinkTopologyNode
													.setSelected(true);
											physicalLinkTopologyNode
													.setNodeID(physicalLink
															.getPhyLinkID());
											physicalLinkTopologyNode
													.setColor(physicalLink
															.getColorCode());
											physcialLinkTopology
													.add(physicalLinkTopologyNode);
										}
									} else {
										logger.debug("No Physical Links exist for Device ID ::"
												+ deviceDetails.getId());
									}
								}
								
								List<TopologyNode> deviceInterfaceTopology = new ArrayList<TopologyNode>();
								// Interface children are built only for the ASR1K device family.
								// Other families never get interface nodes.
								if(deviceFamily == DeviceFamilyEnum.ASR1K.getDeviceFamilyID()){
									List<NetworkDeviceInterfaceDetails> networkDeviceInterfacesList = serviceBO.getNetworkDeviceInterfaces(deviceDetails.getId(), networkDetails.getId(), true);
									
									if(networkDeviceInterfacesList != null && networkDeviceInterfacesList.size() > 0){
										Iterator<NetworkDeviceInterfaceDetails> iterator2 = networkDeviceInterfacesList
												.iterator();
										while (iterator2.hasNext()) {

											NetworkDeviceInterfaceDetails networkDeviceInterface = iterator2
													.next();
											TopologyNode deviceInterfaceTopologyNode = new TopologyNode();
											// interface lookup key is the device ID followed by the interface ID
											StringBuffer key = new StringBuffer();
											key.append(networkDeviceInterface.getDeviceID()).append("_");
											key.append(networkDeviceInterface.getInterfaceID());
											// The key joins the two IDs with "_",
											// so deviceInterfaceMap must be keyed the same way.
											// For example, device 12 with interface 3 gives "12_3",
											// unlike device 1 with interface 23. A missing
											// entry makes the getLabel call below throw
											// NullPointerException, which neither catch clause
											// handles.
											DeviceInterfaceDetails deviceInterfaceDetails = deviceInterfaceMap.get(key.toString());
											deviceInterfaceTopologyNode
													.setChildren(null);

											deviceInterfaceTopologyNode
													.setCollapsed(true);
											deviceInterfaceTopologyNode
													.setLabel(deviceInterfaceDetails.getLabel());
													
											deviceInterfaceTopologyNode
													.setNodeType(TopologyNodeType.values()[6]);
											// prefSelectedMap must hold an entry for every device
											// that has interfaces. A missing entry makes the
											// unboxing throw NullPointerException.
											deviceInterfaceTopologyNode
													.setSelected(prefSelectedMap.get(deviceDetails.getId()).booleanValue());
											deviceInterfaceTopologyNode
													.setNodeID(networkDeviceInterface
															.getInterfaceID());
											deviceInterfaceTopologyNode
													.setColor(networkDeviceInterface
															.getColorCode());
											deviceInterfaceTopologyNode.setDeviceID(deviceDetails.getId());											
										
											deviceInterfaceTopologyNode.setDeviceIP(deviceInterfaceDetails.getDeviceIP());
											deviceInterfaceTopologyNode.setMonitored(deviceInterfaceDetails.isMonitored());
											deviceInterfaceTopologyNode.setMonitoredSelected(networkDeviceInterface.isMonitoredSelected());
											deviceInterfaceTopologyNode.setPrefSelected(networkDeviceInterface.isPrefSelected());
											// Every interface node is built, but only those marked
											// monitored-selected are attached to the device.
											if(deviceInterfaceTopologyNode.isMonitoredSelected())	{
												deviceInterfaceTopology
														.add(deviceInterfaceTopologyNode);											
											}											
											
										}
									}else {
										logger.debug("No interfaces exist for Device ID ::"
												+ deviceDetails.getId());
									}
								}
								
								TopologyNode topologyDeviceNode = new TopologyNode();
								// The device colour comes from the network-specific record, not
								// from DeviceDetails. That record must exist for this network and
								// device.
								NetworkDeviceDetails networkDeviceDetails = deviceBO
										.retrieveNetworkDeviceDetails(
												networkDetails.getId(),
												deviceDetails.getId());
								topologyDeviceNode.setColor(networkDeviceDetails
										.getColorCode());
								topologyDeviceNode.setLabel(deviceDetails
										.getLabel());
								topologyDeviceNode.setNodeID(deviceDetails
										.getId());
								if(deviceFamily == DeviceFamilyEnum.ASR1K.getDeviceFamilyID()){
									topologyDeviceNode
									.setNodeType(TopologyNodeType.values()[5]);
								}else {
									topologyDeviceNode
											.setNodeType(TopologyNodeType.values()[1]);
								}									
								topologyDeviceNode.setSelected(true);
								// Children are ordered as CMTS nodes, then physical links, then
								// interfaces. An empty merged list is stored as null rather than
								// an empty list.
								List<TopologyNode> mergedChildList = new ArrayList<TopologyNode>();
								if (cmtsTopology != null
										&& cmtsTopology.size() > 0) {
									mergedChildList.addAll(cmtsTopology);
								}
								if (physcialLinkTopology != null
										&& physcialLinkTopology.size() > 0) {
									mergedChildList
											.addAll(physcialLinkTopology);
								}
								if (deviceInterfaceTopology != null
										&& deviceInterfaceTopology.size() > 0) {
									mergedChildList
											.addAll(deviceInterfaceTopology);
								}								
								if (mergedChildList != null
										&& mergedChildList.size() > 0) {
									topologyDeviceNode
											.setChildren(mergedChildList);
								} else
									topologyDeviceNode.setChildren(null);
								deviceChild.add(topologyDeviceNode);
							}
						} catch (CMTSException cmtsException) {
							logger.error("CMTS Exception occured "
									+ cmtsException.getMessage());
						} catch (DeviceNotFoundException deviceNotFoundException) {
							logger.error("DeviceNotFoundException Occured  ::"
									+ topologyDeviceDetails.getDeviceID()
									+ deviceNotFoundException.getMessage());
						}
					}
				}

				// This scans the full group list for direct children of the current group. The
				// cost is the size of complete for each group visited, at every level. A cycle in
				// the parent IDs would recurse without end.
				Iterator<TopologyGroupDetails> iterator = complete.iterator();
				while (iterator.hasNext()) {
					TopologyGroupDetails child = iterator
							.next();
					// Both IDs are compared with ==. If these getters return Integer rather than
					// int, this compares object identity.
					if (child.getGroupParentID() == childTopology.getId())
						temp.add(child);
				}

				topologyNode.setLabel(childTopology.getGroupName());
				topologyNode.setColor(childTopology.getColorId());
				topologyNode.setSelected(childTopology.isPrefSelected());
				topologyNode.setPrefSelected(childTopology.isPrefSelected());
				// group nodes carry the negated group ID to keep them apart from device IDs
				topologyNode.setNodeID(-1 * childTopology.getId());
				topologyNode
						.setNodeType(TopologyNodeType.values()[0]);

				// Subgroups are built first and placed before the group's own devices in the
				// children list.
				List<TopologyNode> topologyChild = getReportTopologyChild(
						complete, temp, cmtsRequired, physicalLinkRequired,
						networkDetails,deviceFamily,deviceInterfaceMap,prefSelectedMap);
				List<TopologyNode> mergedList = new ArrayList<TopologyNode>();
				if (topologyChild != null && topologyChild.size() > 0) {
					mergedList.addAll(topologyChild);
				}
				if (deviceChild != null && deviceChild.size() > 0) {
					mergedList.addAll(deviceChild);
				}

				if (mergedList != null && mergedList.size() > 0) {
					topologyNode.setChildren(mergedList);
				} else
					topologyNode.setChildren(null);
				topologyNodeList.add(topologyNode);	
			}
		}
		return topologyNodeList;
	}
	

	@Override
	public Map<Integer, String> getDeviceIPList(List<Integer> deviceIDList) throws DeviceNotFoundException {
		logger.debug("NetworkService.getDeviceIPList Called ");
		Map<Integer, String> deviceIPMap = new HashMap<Integer, String>();
		// A null list throws NullPointerException here before the try, so it is not wrapped in
		// DeviceNotFoundException. An empty list returns an empty map without calling the BO.
		if(deviceIDList.size() <= 0)
			return deviceIPMap;
		try {
			List<DeviceDetails> deviceDetailsList = deviceBO
					.retrieveDeviceDetails(deviceIDList);
			if (deviceDetailsList != null && deviceDetailsList.size() > 0) {
				Iterator<DeviceDetails> iterator = deviceDetailsList.iterator();
				while (iterator.hasNext()) {
					DeviceDetails deviceDetails = iterator.next();
					// If the BO returns two entries with the same ID, the later IP overwrites the
					// earlier one. IDs with no matching device are simply absent from the map.
					deviceIPMap.put(deviceDetails.getId(),
							deviceDetails.getIpAddress());
				}
			}
		} catch (DataAccessException dataAccessException) {
			logger.error("DataAccessException occured while retrieving Device IPs ::"
					+ dataAccessException.getMessage());
			throw new DeviceNotFoundException(dataAccessException);
		} catch (Exception exception) {
			logger.error("Exception occured while retrieving Device IPs ::"
					+ exception.getMessage());
			throw new DeviceNotFoundException(exception);
		}
		logger.debug("NetworkService.getDeviceIPList Ended ");
		return deviceIPMap;
	}

	@Override
	public ServiceNode getFlatServiceTree(int networkID)
			throws NetworkNotFoundException, ServiceTreeException,
			ServiceTreeNotFoundException {
		logger.debug("NetworkService.getFlatServiceTree Called ");
		ServiceNode parentServiceNode = new ServiceNode();
		List<ServiceNode> serviceNodeList = new ArrayList<ServiceNode>();
		NetworkDetails networkDetails = null;
		List<NetworkServiceTreeDetails> networkServicesList = null;
		try {
			logger.debug("Fetching Network for network ID ::" + networkID);
			networkDetails = networkBO.retrieveNetwork(networkID);
				// If retrieveNetwork returns null, this throws NullPointerException, which neither
				// catch clause handles.
				int defaultServiceTreeID = networkDetails
						.getDefaultServiceTreeID();
				networkServicesList = deviceBO
						.retrieveNetworkServiceDetails(defaultServiceTreeID);
				// the root service is the first entry without a parent
				Iterator<NetworkServiceTreeDetails> iterator = networkServicesList
						.iterator();
				while (iterator.hasNext()) {
					NetworkServiceTreeDetails networkServiceTreeDetails = iterator
							.next();
					// A parent ID of -1 marks the root. If no entry has -1, the returned node
					// keeps its default fields but still receives the children below.
					if (networkServiceTreeDetails.getParentID() == -1) {
						parentServiceNode.setCollapsed(false);
						parentServiceNode.setColor(networkServiceTreeDetails
								.getColorCode());
						parentServiceNode.setLabel(networkServiceTreeDetails
								.getName());
						parentServiceNode.setSelected(true);

						parentServiceNode
								.setServiceID(networkServiceTreeDetails
										.getServiceID());
						parentServiceNode.setCounterID(0);
						break;
					}

				}
				Iterator<NetworkServiceTreeDetails> iterator1 = networkServicesList
						.iterator();
				// Every non-root entry becomes a direct child of the root, whatever its real
				// parent is, which gives a two-level flat tree. If there are several -1 entries,
				// only the first is used, and the others are left out of the children.
				while (iterator1.hasNext()) {
					NetworkServiceTreeDetails networkServiceTreeDetails = iterator1
							.next();
					if (networkServiceTreeDetails.getParentID() != -1) {

						ServiceNode serviceNode = new ServiceNode();
						serviceNode.setColor(networkServiceTreeDetails
								.getColorCode());
						serviceNode.setCounterID(0);
						serviceNode.setLabel(networkServiceTreeDetails
								.getName());

						serviceNode.setServiceID(networkServiceTreeDetails
								.getServiceID());
						serviceNode.setChildren(null);
						serviceNode.setCollapsed(false);
						serviceNode.setSelected(true);
						serviceNodeList.add(serviceNode);
					}
				}
				if (serviceNodeList != null && !serviceNodeList.isEmpty()) {
					parentServiceNode.setChildren(serviceNodeList);
				} else
					parentServiceNode.setChildren(null);
		} catch (NetworkNotFoundException networkNotFoundException) {
			logger.error("No Network Exists for Network ID ::" + networkID);
			throw networkNotFoundException;
		} catch(ServiceTreeNotFoundException serviceTreeNotFoundException) {
			logger.error("No Service Tree  Exists for Network ID :" + networkID);
			throw serviceTreeNotFoundException;
		}
		logger.debug("NetworkService.getFlatServiceTree Ended ");
		return parentServiceNode;

	}	

	@Override
	public List<VirtualLink> getVirtualLink(int cmtsID, int remoteDBID)
			throws CMTSException {

		logger.debug("NetworkService.getVirtualLink Called");
		List<VirtualLink> virtualLinkList = null;
		try {
						
			// The remote call's result is returned as-is and may be null. Any non-CMTS failure is
			// wrapped in CMTSException so callers deal with a single checked type.
			virtualLinkList = remoteCallService.getVirtualLink(cmtsID,
					remoteDBID);
			

		} catch (CMTSException cmtsException) {
			logger.error("CMTSException Occured while Fetching Virtual Link List for cmts ID ::"
					+ cmtsID
					+ "and remoteDBID ::"
					+ remoteDBID
					+ cmtsException.getMessage());
			throw cmtsException;
		} catch (Exception exception) {
			logger.error("Exception Occured while Fetching Virtual Link List for cmts ID ::"
					+ cmtsID
					+ "and remoteDBID ::"
					+ remoteDBID
					+ exception.getMessage());
			throw new CMTSException(exception);
		}
		logger.debug("NetworkService.getVirtualLink Ended");
		return virtualLinkList;
	}

	@Override
	public List<VirtualChannel> getVirtualChannel(int cmtsID, int remoteDBID,
			int vlinkId) throws CMTSException {
		logger.debug("NetworkService.getVirtualChannel Called");
		List<VirtualChannel> virtualChannelList = null;
		try {
			virtualChannelList = remoteCallService.getVirtualChannel(cmtsID,
					remoteDBID, vlinkId);

		} catch (CMTSException cmtsException) {
			logger.error("CMTSException Occured while Fetching Virtual channel list List for cmts ID ::"
					+ cmtsID
					+ "and remoteDBID ::"
					+ remoteDBID
					+ "and vlink id:: "
					+ vlinkId
					+ cmtsException.getMessage());
			throw cmtsException;
		} catch (Exception exception) {
			logger.error("Exception Occured while Fetching Virtual channel List for cmts ID ::"
					+ cmtsID
					+ "and remoteDBID ::"
					+ remoteDBID
					+ "and vlink id:: "
					+ vlinkId
					+ exception.getMessage());
			throw new CMTSException(exception);
		}
		logger.debug("NetworkService.getVirtual channel Ended");
		return virtualChannelList;
	}

	@Override
	public int updateNetworkDetails(int networkID, String networkName,
			String networkDescription) throws NetworkNotFoundException,
			NetworkNotUpdatedException {
		logger.debug("NetworkService.updateNetworkDetails Called with NetworkName ::"
				+ networkName + "and networkDescription ::" + networkDescription);
		// The lookup runs outside the try, so an exception thrown by retrieveNetwork propagates
		// unwrapped rather than as NetworkNotUpdatedException.
		NetworkDetails networkDetails = networkBO
				.retrieveNetwork(networkID);
		try {
			if (networkDetails == null) {
				logger.error("No network Exist with Network Name ::"
						+ networkName);
				throw new NetworkNotFoundException();
			} else {
				// Cached network info is flushed and the visibility package is renamed from the
				// old name before the entity is changed. The old name must still be read from
				// networkDetails at that point. If a later step fails, the earlier steps are not
				// undone here.
				flushNetworkInfo(networkID);
				logger.debug("Updating Network Name and Network Description");
				accountService.updateVisibilityPackageForNetwork(networkDetails.getName(), networkName);
				networkDetails.setName(networkName);
				networkDetails.setDescription(networkDescription);
				networkBO.updateNetwork(networkDetails);
			}
		} catch (NetworkNotFoundException networkNotFoundException) {
			throw networkNotFoundException;
		} catch (Exception exception) {
			logger.error("Exception occured while Updating Network Details with network name ::"
					+ networkName);
			throw new NetworkNotUpdatedException(exception);
		}
		logger.debug("NetworkService.updateNetworkDetails Ended witn network ID ::"
				+ networkDetails.getId());
		return networkDetails.getId();
	}

	@Override
	public int isSubscriberManagerConnected(String subscriberManagerIP)
			throws SubscriberManagerConnectionException {
		logger.debug("NetworkService.isSubscriberManagerConnected Called with subscriberManagerIP ::"
				+ subscriberManagerIP);
		// status codes: 1536 reachable, 1537 not reachable, 1902 invalid address
		int returnCode = 1537;
		boolean result = false;
		SubscriberManager subscriberManager = new SubscriberManager();
		try {
			subscriberManager.setHostAddress(subscriberManagerIP);
			result = subscriberManager.isReachable();	
			if(result) {
				returnCode = 1536;
				logger.debug("Connected " +subscriberManagerIP +"Succesfully");
			}
		}  catch (InvalidSubscriberManagerAddressException invalidSubscriberManagerAddressException) {
			logger.error("UnknownHostException occured while evaluating Subscriber Manager Connection with IP::" +subscriberManagerIP );
			returnCode = 1902;
		} catch (Exception exception) {
			logger.error("Exception occured while evaluating Subscriber Manager Connection with IP::" +subscriberManagerIP );			
		}
		logger.debug("NetworkService.isSubscriberManagerConnected Ended  with status ::" +returnCode);
		return returnCode;
	}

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
					if (networkApplicationDetails.getParentID() == -5 && networkApplicationDetails.getNodeType() == ApplicationNodeEnum.APPLICATION_ROOT.getApplicationNodeId()) {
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

	/**
	 * Builds a flat list of applications, each carrying its category, subcategory and group, then
	 * narrows it by any filters supplied. A null filter returns every application in the tree.
	 */
	@Override
	public List<Application> getApplications(int networkID, ApplicationFilter applicationFilter) throws NetworkNotFoundException,ApplicationInfoNotConsistentException,ApplicationTreeNotFoundException 
	{
		logger.debug("NetworkService.getApplications Called with networkID ::"+networkID);

		NetworkDetails 						networkDetails = null;
		int 								networkApplicationMappingID = -1;
		List<Application>					applicationList = null;
		List<NetworkApplicationDetails> 	networkApplicationDetailsList = null;

		
		List<String>						categoryFilter = null;
		List<String>						subCategoryFilter = null;
		List<String>						applicationGroupFilter = null;
		List<Long>							applicationTagFilter = null;
		List<Integer>						p2pFilter = null;
		List<Integer> 						encryptionFilter = null;
		List<Integer>						tunnelFilter = null;
		
		
		List<NetworkApplicationDetails> applicationTagFilterList = null;
		
		List<Application>					applicationGroupFilterList = null;
		List<Application>					subCategoryFilterList = null;
		List<Application>					categoryFilterList = null;
		List<Application>					p2pFilterList = null;
		List<Application>					encryptionFilterList = null;
		List<Application>					tunnelFilterList = null;
		
		List<NetworkApplicationDetails>	parentChildList = null;

		try
		{
			logger.debug("Fetching Network for network ID ::"+networkID);
			networkDetails = networkBO.retrieveNetwork(networkID);
			applicationList = new ArrayList<Application>();
			
			// The application tree is looked up through the network's default service tree ID, not
			// through the network ID itself.
			networkApplicationMappingID = networkDetails.getDefaultServiceTreeID();
			networkApplicationDetailsList = networkBO.getNetworkApplicationTree(networkApplicationMappingID);

			// A null or empty tree for the network's default service tree is treated as "no tree".
			if (networkApplicationDetailsList == null || networkApplicationDetailsList.size() == 0)
			{
				logger.debug("No Application tree exist for network with ID ::"+networkID);
				throw new ApplicationTreeNotFoundException();
			}
			else 
			{
				if(applicationFilter != null)
				{
					categoryFilter = applicationFilter.getCategoryFilter();
					subCategoryFilter = applicationFilter.getSubCategoryFilter();
					applicationGroupFilter = applicationFilter.getApplicationGroupFilter();
					applicationTagFilter = applicationFilter.getApplicationTagList();
					p2pFilter = applicationFilter.getP2pFilter();
					encryptionFilter = applicationFilter.getEncryptionFilter();
					tunnelFilter = applicationFilter.getTunnelFilter();
				}
				
				// When tag filtering is requested, only Application nodes whose tag equals one of
				// the requested tags produce entries. With no tag filter, every Application node
				// does.
				if(applicationTagFilter != null && applicationTagFilter.size() > 0)
				{
					applicationTagFilterList = new ArrayList<NetworkApplicationDetails>();
					
					for(Iterator<NetworkApplicationDetails> iterator = networkApplicationDetailsList.iterator();iterator.hasNext();)
					{
						NetworkApplicationDetails networkApplicationDetails = iterator.next();
						
						// Only leaf Application nodes become entries in the result. Category,
						// subcategory and group nodes only supply labels and ids.
						if(networkApplicationDetails.getNodeType() == ApplicationNodeEnum.Application.getApplicationNodeId())
						{
							for(Iterator<Long> iterator2 = applicationTagFilter.iterator();iterator2.hasNext();)
							{
								Long applicationTag = iterator2.next();

								if(networkApplicationDetails.getApplicationTag() == applicationTag)
								{
									Application validApplication = new Application();
									
									validApplication.setLabel(networkApplicationDetails.getLabel());
									validApplication.setId(networkApplicationDetails.getId());
									validApplication.setTag(networkApplicationDetails.getApplicationTag());

									// A stored attribute value of -1 maps to UNASSIGNED, 0 maps to
									// N, and any other value maps to Y. For example, 1 or 2 both
									// give Y.
									if(networkApplicationDetails.getP2pTechnology() == -1)
									{
										validApplication.setP2pTechnology(ApplicationAttributeValueType.UNASSIGNED);	
									}
									else if(networkApplicationDetails.getP2pTechnology() == 0)
									{										
										validApplication.setP2pTechnology(ApplicationAttributeValueType.N);
									}
									else
									{
										validApplication.setP2pTechnology(ApplicationAttributeValueType.Y);
									}

									if(networkApplicationDetails.getEncrypted() == -1)
									{
										validApplication.setEncrypted(ApplicationAttributeValueType.UNASSIGNED);	
									}
									else if(networkApplicationDetails.getEncrypted() == 0)
									{										
										validApplication.setEncrypted(ApplicationAttributeValueType.N);
									}
									else
									{
										validApplication.setEncrypted(ApplicationAttributeValueType.Y);
									}

									if(networkApplicationDetails.getTunneled() == -1)
									{
										validApplication.setTunneled(ApplicationAttributeValueType.UNASSIGNED);	
									}
									else if(networkApplicationDetails.getTunneled() == 0)
									{										
										validApplication.setTunneled(ApplicationAttributeValueType.UNASSIGNED);
									}
									else
									{
										validApplication.setTunneled(ApplicationAttributeValueType.UNASSIGNED);
									}



									parentChildList = getCompleteApplicationInfo(networkApplicationDetailsList,networkApplicationDetails.getParentID(),ApplicationNodeEnum.Application.getApplicationNodeId());
									
									// An application is only accepted when its ancestor chain has
									// exactly three entries: category, subcategory and application
									// group. Any other count throws, and the general catch below
									// turns that into an ApplicationTreeNotFoundException.
									if(parentChildList.size() != 3)
									{
										throw new ApplicationInfoNotConsistentException();
									}
									else
									{
										applicationTagFilterList.addAll(parentChildList);

										// The category, subcategory and group fields are set from
										// the nodes found in applicationTagFilterList by node
										// type. When several nodes of one type are present, the
										// last one iterated wins.
										for(Iterator<NetworkApplicationDetails> iterator3 = applicationTagFilterList.iterator();iterator3.hasNext();)
										{
											NetworkApplicationDetails parentNetworkApplicationDetails  = iterator3.next();

											if(parentNetworkApplicationDetails.getNodeType() == ApplicationNodeEnum.Category.getApplicationNodeId())
											{
												validApplication.setCategoryId(parentNetworkApplicationDetails.getId());
												validApplication.setCategoryLabel(parentNetworkApplicationDetails.getLabel());
											}
											if(parentNetworkApplicationDetails.getNodeType() == ApplicationNodeEnum.SubCategory.getApplicationNodeId())
											{
												validApplication.setSubCategoryId(parentNetworkApplicationDetails.getId());
												validApplication.setSubCategoryLabel(parentNetworkApplicationDetails.getLabel());
											}
											if(parentNetworkApplicationDetails.getNodeType() == ApplicationNodeEnum.ApplicationGroup.getApplicationNodeId())
											{
												validApplication.setApplicationGroupId(parentNetworkApplicationDetails.getId());
												validApplication.setApplicationGroupLabel(parentNetworkApplicationDetails.getLabel());
											}
										}
										applicationList.add(validApplication);
									}
								}
							}
						}
					}
				}
				else
				{
					applicationTagFilterList = new ArrayList<NetworkApplicationDetails>();
					for(Iterator<NetworkApplicationDetails> iterator = networkApplicationDetailsList.iterator();iterator.hasNext();)
					{
						NetworkApplicationDetails networkApplicationDetails = iterator.next();

						if(networkApplicationDetails.getNodeType() == ApplicationNodeEnum.Application.getApplicationNodeId())
						{
							Application validApplication = new Application();
							
							validApplication.setLabel(networkApplicationDetails.getLabel());
							validApplication.setId(networkApplicationDetails.getId());
							validApplication.setTag(networkApplicationDetails.getApplicationTag());

							if(networkApplicationDetails.getP2pTechnology() == -1)
							{
								validApplication.setP2pTechnology(ApplicationAttributeValueType.UNASSIGNED);	
							}
							else if(networkApplicationDetails.getP2pTechnology() == 0)
							{										
								validApplication.setP2pTechnology(ApplicationAttributeValueType.N);
							}
							else
							{
								validApplication.setP2pTechnology(ApplicationAttributeValueType.Y);
							}

							if(networkApplicationDetails.getEncrypted() == -1)
							{
								validApplication.setEncrypted(ApplicationAttributeValueType.UNASSIGNED);	
							}
							else if(networkApplicationDetails.getEncrypted() == 0)
							{										
								validApplication.setEncrypted(ApplicationAttributeValueType.N);
							}
							else
							{
								validApplication.setEncrypted(ApplicationAttributeValueType.Y);
							}

							if(networkApplicationDetails.getTunneled() == -1)
							{
								validApplication.setTunneled(ApplicationAttributeValueType.UNASSIGNED);	
							}
							else if(networkApplicationDetails.getTunneled() == 0)
							{										
								validApplication.setTunneled(ApplicationAttributeValueType.UNASSIGNED);
							}
							else
							{
								validApplication.setTunneled(ApplicationAttributeValueType.UNASSIGNED);
							}

							parentChildList = getCompleteApplicationInfo(networkApplicationDetailsList,networkApplicationDetails.getParentID(),ApplicationNodeEnum.Application.getApplicationNodeId());
							
							// This is the same three-ancestor rule as in the tag-filtered branch.
							// One inconsistent application fails the whole call.
							if(parentChildList.size() != 3)
							{
								throw new ApplicationInfoNotConsistentException();
							}
							else
							{
								applicationTagFilterList.addAll(parentChildList);

								// The category, subcategory and group fields are taken from
								// applicationTagFilterList by node type, and a later node of the
								// same type overwrites an earlier one.
								for(Iterator<NetworkApplicationDetails> iterator3 = applicationTagFilterList.iterator();iterator3.hasNext();)
								{
									NetworkApplicationDetails parentNetworkApplicationDetails  = iterator3.next();

									if(parentNetworkApplicationDetails.getNodeType() == ApplicationNodeEnum.Category.getApplicationNodeId())
									{
										validApplication.setCategoryId(parentNetworkApplicationDetails.getId());
										validApplication.setCategoryLabel(parentNetworkApplicationDetails.getLabel());
									}
									if(parentNetworkApplicationDetails.getNodeType() == ApplicationNodeEnum.SubCategory.getApplicationNodeId())
									{
										validApplication.setSubCategoryId(parentNetworkApplicationDetails.getId());
										validApplication.setSubCategoryLabel(parentNetworkApplicationDetails.getLabel());
									}
									
									if(parentNetworkApplicationDetails.getNodeType() == ApplicationNodeEnum.ApplicationGroup.getApplicationNodeId())
									{
										validApplication.setApplicationGroupId(parentNetworkApplicationDetails.getId());
										validApplication.setApplicationGroupLabel(parentNetworkApplicationDetails.getLabel());
									}
								}
								applicationList.add(validApplication);
							}
						}
					}
				}

				// The filters narrow applicationList one after another, in this order: group,
				// subcategory, category, p2p, encryption, tunnel. Each step clears the list and
				// refills it with the survivors of that step only.
				if(applicationGroupFilter != null && applicationGroupFilter.size() > 0)
				{
					applicationGroupFilterList = new ArrayList<Application>();
					
					for(Iterator<Application> iterator = applicationList.iterator();iterator.hasNext();)
					{
						Application applicationObject = iterator.next();
			
						for(Iterator<String> iterator2 = applicationGroupFilter.iterator();iterator2.hasNext();)
						{
							String applicationGroupName = iterator2.next();
							
							// Label matching ignores case here. The report tree's category filter
							// matches exactly instead.
							if(applicationObject.getApplicationGroupLabel().equalsIgnoreCase(applicationGroupName))
							{
								applicationGroupFilterList.add(applicationObject);
							}
						}
					}
					applicationList.clear();
					applicationList.addAll(applicationGroupFilterList);
				}
				
				if(subCategoryFilter != null && subCategoryFilter.size() > 0)
				{
					subCategoryFilterList = new ArrayList<Application>();
				
					for(Iterator<Application> iterator = applicationList.iterator();iterator.hasNext();)
					{
						Application applicationObject = iterator.next();
					
						for(Iterator<String> iterator2 = subCategoryFilter.iterator();iterator2.hasNext();)
						{
							String subCategoryName = iterator2.next();
						
							if(applicationObject.getSubCategoryLabel().equalsIgnoreCase(subCategoryName))
							{
								subCategoryFilterList.add(applicationObject);
							}
						}
					}
					applicationList.clear();
					applicationList.addAll(subCategoryFilterList);
				}
			
				if(categoryFilter != null && categoryFilter.size() > 0)
				{
					categoryFilterList = new ArrayList<Application>();
				
					for(Iterator<Application> iterator = applicationList.iterator();iterator.hasNext();)
					{
						Application applicationObject = iterator.next();
					
						for(Iterator<String> iterator2 = categoryFilter.iterator();iterator2.hasNext();)
						{
							String categoryName = iterator2.next();
						
							if(applicationObject.getCategoryLabel().equalsIgnoreCase(categoryName))
							{
								categoryFilterList.add(applicationObject);
							}
						}
					}
					applicationList.clear();
					applicationList.addAll(categoryFilterList);
				}
				
				if(p2pFilter != null && p2pFilter.size() > 0)
				{
					p2pFilterList = new ArrayList<Application>();
				
					for(Iterator<Application> iterator = applicationList.iterator();iterator.hasNext();)
					{
						Application applicationObject = iterator.next();
					
						for(Iterator<Integer> iterator2 = p2pFilter.iterator();iterator2.hasNext();)
						{
							Integer p2pValue = iterator2.next();
						
							// The attribute is compared through getIntValue against the requested
							// integer, so filter values must use the same numbering as
							// ApplicationAttributeValueType.
							if(applicationObject.getP2pTechnology().getIntValue() == p2pValue)
							{
								p2pFilterList.add(applicationObject);
							}
						}
					}
					applicationList.clear();
					applicationList.addAll(p2pFilterList);
				}

				if(encryptionFilter != null && encryptionFilter.size() > 0)
				{
					encryptionFilterList = new ArrayList<Application>();
				
					for(Iterator<Application> iterator = applicationList.iterator();iterator.hasNext();)
					{
						Application applicationObject = iterator.next();
					
						for(Iterator<Integer> iterator2 = encryptionFilter.iterator();iterator2.hasNext();)
						{
							Integer encryptionValue = iterator2.next();
						
							if(applicationObject.getEncrypted().getIntValue() == encryptionValue)
							{
								encryptionFilterList.add(applicationObject);
							}
						}
					}
					applicationList.clear();
					applicationList.addAll(encryptionFilterList);
				}
			
				if(tunnelFilter != null && tunnelFilter.size() > 0)
				{
					tunnelFilterList = new ArrayList<Application>();
				
					for(Iterator<Application> iterator = applicationList.iterator();iterator.hasNext();)
					{
						Application applicationObject = iterator.next();
					
						for(Iterator<Integer> iterator2 = tunnelFilter.iterator();iterator2.hasNext();)
						{
							Integer tunnelValue = iterator2.next();
						
							if(applicationObject.getTunneled().getIntValue() == tunnelValue)
							{
								tunnelFilterList.add(applicationObject);
							}
						}
					}
					// Unlike the other filters, the tunnel filter only replaces the list when at
					// least one application matched. A tunnel filter that matches nothing leaves
					// the list as it was.
					if(tunnelFilterList.size() > 0)
					{
						applicationList.clear();
						applicationList.addAll(tunnelFilterList);
					}
				}
			}
		}
		catch(NetworkNotFoundException networkNotFoundException)
		{
			logger.error("No Network Exists for Network ID ::"+networkID);
			throw new NetworkNotFoundException(networkNotFoundException);
		}
		catch(Exception exception)
		{
			logger.error("Exception occured during fetching application list for network ID ::"+networkID);
			throw new ApplicationTreeNotFoundException(exception);	
		}

		return applicationList;
	}

	/**
	 * Returns the report tree for the network, optionally pruned by the category, subcategory,
	 * group and tag filters. Returns null when filtering leaves nothing.
	 */
	@Override
	public SeriesNode getReportApplicationTree(int networkId, ApplicationFilter applicationFilter) throws NetworkNotFoundException, ApplicationTreeNotFoundException 
	{
		logger.debug("NetworkService.getReportApplicationTree Called with networkID ::"+networkId);
		NetworkDetails 			networkDetails = null;
		SeriesNodeContainer		parentNodeContainer = new SeriesNodeContainer();
		SeriesNode				parentNode = new SeriesNode();
		List<SeriesNode>		childSeriesNodeList = new ArrayList<SeriesNode>();
		List<SeriesNode>		categoryFilteredSeriesNodeList = new ArrayList<SeriesNode>();
		List<SeriesNode>		finalFilteredChildList = new ArrayList<>();

		try
		{
			logger.debug("Fetching Network for network ID ::"+networkId);
			networkDetails = networkBO.retrieveNetwork(networkId);

			// The tree is fetched with the network's master device ID. If no container comes back,
			// parentNode stays the fresh empty SeriesNode created above.
			parentNodeContainer = getNetworkApplicationTree(networkId, networkDetails.getMasterDeviceID());
			if (parentNodeContainer != null)
			{
				parentNode = parentNodeContainer.getApplications();	
			}

			// Filtering applies only when one of the category, subcategory, group or tag lists is
			// non-null. P2p, encryption and tunnel filters are not used for the report tree.
			if (applicationFilter != null && (applicationFilter.getCategoryFilter()!=null || applicationFilter.getSubCategoryFilter()!=null || applicationFilter.getApplicationGroupFilter()!=null|| applicationFilter.getApplicationTagList()!=null))
			{
				if (parentNode == null)
				{
					logger.error("No Application tree exist for network ID :: " + networkId);
					throw new ApplicationTreeNotFoundException();
				} 
				else 
				{	
					childSeriesNodeList = parentNode.getChildren();
					if (childSeriesNodeList !=null && childSeriesNodeList.size() > 0)
					{
						if (applicationFilter.getCategoryFilter()!=null && applicationFilter.getCategoryFilter().size()>0)
						{
							for(SeriesNode childCategoryNode: childSeriesNodeList)
							{							
								{
									// This is an exact, case-sensitive match on the category
									// node's label.
									if (applicationFilter.getCategoryFilter().contains(childCategoryNode.getLabel()))
										categoryFilteredSeriesNodeList.add(childCategoryNode);
								}
							}
						}
						else 
							categoryFilteredSeriesNodeList.addAll(parentNode.getChildren());

						// Subcategory-level filtering is handed to getFilteredList and starts from
						// the category nodes kept above.
						List<SeriesNode> filteredChildList = getFilteredList(categoryFilteredSeriesNodeList, applicationFilter, ApplicationNodeEnum.SubCategory.getApplicationNodeId());

						if (filteredChildList !=null && filteredChildList.size() > 0)
						{					
							for (SeriesNode seriesNode: filteredChildList)
							{
								// A returned node is kept only if it still has children, so
								// branches emptied by filtering are pruned.
								if (seriesNode.getChildren()!=null && seriesNode.getChildren().size()>0)
									finalFilteredChildList.add(seriesNode);
							}

							// Null means nothing survived the filters. Callers have to handle a
							// null tree as well as an exception.
							if (finalFilteredChildList ==null || finalFilteredChildList.size() <= 0)
								return null;

							// The root keeps its own data, but its children are replaced by the
							// filtered list.
							parentNode.setChildren(finalFilteredChildList);
							return parentNode;
						}
						else 
							return null;
					}
				}
			} 
			else 
			{
				return parentNode;
			}
		} 
		catch (NetworkNotFoundException networkNotFoundException) 
		{
			logger.error("No Network Exists for Network ID ::" + networkId);
			throw new NetworkNotFoundException(networkNotFoundException);
		} 
		catch (ApplicationTreeNotFoundException applicationTreeNotFoundException) 
		{
			logger.error("No Application tree exists for Network ID ::" + networkId);
			// The exception is rethrown fresh, so the original cause is not attached.
			throw new ApplicationTreeNotFoundException();
		}
		// This is reached only when filters were given but the root had no children. The root is
		// returned only when it has children, and null otherwise.
		if (parentNode.getChildren()!=null && parentNode.getChildren().size() > 0)
			return parentNode;
		return null;
	}

	/**
	 * Recursively stores a series tree, depth first. Each node is saved before its children, and
	 * the id read back from it after saving becomes the parent ID passed down to them. Every
	 * node's seriesID must resolve through getApplicationNodeInfo against
	 * completeApplicationTreeDetailsList.
	 */
	public void saveChildNetworkApplicationDetails(List<SeriesNode> childNetworkApplicationNodeList,int parentID,int networkApplicationMappingID,List<ApplicationTreeDetails> completeApplicationTreeDetailsList)
	{
		for(Iterator<SeriesNode> iterator2 = childNetworkApplicationNodeList.iterator();iterator2.hasNext();)
		{
			SeriesNode childNetworkApplicationNode = iterator2.next();

			NetworkApplicationDetails networkApplicationDetails = getApplicationNodeInfo(completeApplicationTreeDetailsList, childNetworkApplicationNode.getSeriesID());

			networkApplicationDetails.setNetworkApplicationMappingID(networkApplicationMappingID);
			networkApplicationDetails.setColorCode(childNetworkApplicationNode.getColor());
			networkApplicationDetails.setParentID(parentID);

			// The child call below reads networkApplicationDetails.getId(), so this save has to
			// come first. Moving it after the recursion would give children the id held before
			// saving.
			networkBO.addNetworkApplicationDetail(networkApplicationDetails);
			// A null child list ends the recursion for that branch. An empty list simply skips the
			// loop.
			if(childNetworkApplicationNode.getChildren() != null)
			{
				saveChildNetworkApplicationDetails(childNetworkApplicationNode.getChildren(),networkApplicationDetails.getId(),networkApplicationMappingID,completeApplicationTreeDetailsList);
			}
		}
	}

    /**
     * Builds the detail record for one node of an application tree. The ALL_APPLICATIONS root is
     * not looked up: a fixed record with tag -5, parent -5 and colour "#FF0000" is returned for
     * it. Any other id is matched by a linear scan, and the first entry with that id wins. Returns
     * null when no entry has the id, so callers must check the result.
     */
    public NetworkApplicationDetails getApplicationNodeInfo(
            List<ApplicationTreeDetails> applicationTreeDetailsList, int nodeID) {
        Iterator<ApplicationTreeDetails> iterator;
        int iteratorVal = 0;
        ApplicationTreeDetails applicationTreeDetails;
        // -5 identifies the ALL_APPLICATIONS root node
        if (nodeID == -5) {
            NetworkApplicationDetails networkApplicationDetails = new NetworkApplicationDetails();
            networkApplicationDetails.setApplicationTag(new Long(-5));
            networkApplicationDetails.setColorCode("#FF0000");
            networkApplicationDetails.setEncrypted(0);
            networkApplicationDetails.setP2pTechnology(0);
            networkApplicationDetails.setTunneled(0);
            networkApplicationDetails
                    .setNodeType(ApplicationNodeEnum.APPLICATION_ROOT.getApplicationNodeId());
            networkApplicationDetails.setParentID(-5);
            networkApplicationDetails.setLabel("ALL_APPLICATIONS");
            return networkApplicationDetails;
        }
        iterator = applicationTreeDetailsList.iterator();
        while (iterator.hasNext()) {
            applicationTreeDetails = iterator.next();
            iteratorVal = applicationTreeDetails.getId();
            // Parent id is not copied here, so only the root record carries a parent id.
            if (iteratorVal == nodeID) {
                NetworkApplicationDetails networkApplicationDetails = new NetworkApplicationDetails();
                networkApplicationDetails.setApplicationTag(applicationTreeDetails
                        .getApplicationTag());
                networkApplicationDetails.setColorCode(applicationTreeDetails.getColorCode());
                networkApplicationDetails.setEncrypted(applicationTreeDetails.getEncrypted());
                networkApplicationDetails.setP2pTechnology(applicationTreeDetails.getP2p());
                networkApplicationDetails.setTunneled(applicationTreeDetails.getTunnel());
                networkApplicationDetails.setNodeType(applicationTreeDetails.getNodeType());
                networkApplicationDetails.setLabel(applicationTreeDetails.getLabel());
                return networkApplicationDetails;
            }
        }
        return null;
    }

    /**
     * Walks upward from a node and collects it with its ancestors, nearest first: Application,
     * then its ApplicationGroup, then its SubCategory. The walk stops at SubCategory and never
     * reaches Category or the root. parentID is the id to match at this level, and nodeType says
     * which level that id belongs to. The result is empty when nodeType is any other level or no
     * entry has the id. Example: an application 12 under group 7 under subcategory 3 gives [12, 7,
     * 3].
     */
    public List<NetworkApplicationDetails> getCompleteApplicationInfo(
            List<NetworkApplicationDetails> networkApplicationDetailsList, int parentID, int nodeType) {
        Iterator<NetworkApplicationDetails> iterator;
        NetworkApplicationDetails networkApplicationDetails;
        List<NetworkApplicationDetails> returnCompleteApplicationList = new ArrayList<NetworkApplicationDetails>();
        if (nodeType == ApplicationNodeEnum.Application.getApplicationNodeId()) {
            iterator = networkApplicationDetailsList.iterator();
            while (iterator.hasNext()) {
                networkApplicationDetails = iterator.next();
                if (networkApplicationDetails.getId() == parentID) {
                    returnCompleteApplicationList.add(networkApplicationDetails);

                    // The matched node's parent is looked up one level higher, so each recursive
                    // call moves up exactly one level.
                    returnCompleteApplicationList
                            .addAll(getCompleteApplicationInfo(networkApplicationDetailsList,
                                    networkApplicationDetails.getParentID(),
                                    ApplicationNodeEnum.ApplicationGroup.getApplicationNodeId()));
                    // Returns on the first match, so duplicate ids after the first are never
                    // considered.
                    return returnCompleteApplicationList;
                }

            }
        }
        if (nodeType == ApplicationNodeEnum.ApplicationGroup.getApplicationNodeId()) {
            iterator = networkApplicationDetailsList.iterator();
            while (iterator.hasNext()) {
                networkApplicationDetails = iterator.next();
                if (networkApplicationDetails.getId() == parentID) {
                    returnCompleteApplicationList.add(networkApplicationDetails);

                    returnCompleteApplicationList
                            .addAll(getCompleteApplicationInfo(networkApplicationDetailsList,
                                    networkApplicationDetails.getParentID(),
                                    ApplicationNodeEnum.SubCategory.getApplicationNodeId()));
                    return returnCompleteApplicationList;
                }

            }
        }
        if (nodeType == ApplicationNodeEnum.SubCategory.getApplicationNodeId()) {
            iterator = networkApplicationDetailsList.iterator();
            while (iterator.hasNext()) {
                networkApplicationDetails = iterator.next();
                if (networkApplicationDetails.getId() == parentID) {
                    returnCompleteApplicationList.add(networkApplicationDetails);
                    return returnCompleteApplicationList;
                }

            }
        }

        return returnCompleteApplicationList;
    }

    /**
     * Filters a series tree level by level: SubCategory, then ApplicationGroup, then Application.
     * The nodes are changed in place, because setChildren replaces each kept node's children with
     * the filtered list. An empty or null filter list for a level lets every node at that level
     * through, but its children are still filtered. A SubCategory or ApplicationGroup node that is
     * left with no children is dropped, so empty branches never reach the result. Returns null,
     * not an empty list, for null or empty input. Callers treat null and empty the same way.
     */
    private List<SeriesNode> getFilteredList(List<SeriesNode> seriesNodeList,
            ApplicationFilter applicationFilter, int nodeType) {
        if ((seriesNodeList != null && seriesNodeList.size() > 0)) {
            List<SeriesNode> filteredSeriesNodeList = new ArrayList<SeriesNode>();
            Iterator<SeriesNode> iterator = seriesNodeList.iterator();

            while (iterator.hasNext()) {
                SeriesNode seriesNode = iterator.next();
                // These level checks are separate ifs, not else-ifs. Only one matches, because
                // nodeType does not change inside the loop. So nulling seriesNode in one block
                // never reaches a later block's dereference.
                if (nodeType == ApplicationNodeEnum.SubCategory.getApplicationNodeId()) {
                    List<SeriesNode> subCategoryFilteredList = new ArrayList<SeriesNode>();
                    List<String> subCategoryList = applicationFilter.getSubCategoryFilter();
                    if (subCategoryList != null && subCategoryList.size() > 0) {
                        // At SubCategory level the loop runs over each node's children. The filter
                        // names subcategories, so it is applied to the children, and the
                        // grandchildren are passed on as ApplicationGroup nodes.
                        Iterator<SeriesNode> iterator2 = seriesNode.getChildren().iterator();
                        while (iterator2.hasNext()) {
                            SeriesNode subCategorySeriesNode = iterator2.next();
                            // Match is by exact label, case-sensitive.
                            if (subCategoryList.contains(subCategorySeriesNode.getLabel())) {
                                List<SeriesNode> validSubCategorySeriesNode = getFilteredList(
                                        subCategorySeriesNode.getChildren(), applicationFilter,
                                        ApplicationNodeEnum.ApplicationGroup.getApplicationNodeId());
                                if (validSubCategorySeriesNode != null
                                        && validSubCategorySeriesNode.size() > 0) {
                                    subCategorySeriesNode.setChildren(validSubCategorySeriesNode);
                                } else {
                                    subCategorySeriesNode = null;
                                }
                                if (subCategorySeriesNode != null) {
                                    subCategoryFilteredList.add(subCategorySeriesNode);
                                }
                            }
                        }
                        if (subCategoryFilteredList != null && subCategoryFilteredList.size() > 0) {
                            seriesNode.setChildren(subCategoryFilteredList);
                        } else {
                            seriesNode = null;
                        }
                    } else {
                        List<SeriesNode> subCategorySeriesNodeList = new ArrayList<SeriesNode>();

                        Iterator<SeriesNode> iterator2 = seriesNode.getChildren().iterator();
                        while (iterator2.hasNext()) {
                            SeriesNode subCategorySeriesNode = iterator2.next();
                            List<SeriesNode> validSubCategorySeriesNode = getFilteredList(
                                    subCategorySeriesNode.getChildren(), applicationFilter,
                                    ApplicationNodeEnum.ApplicationGroup.getApplicationNodeId());
                            if (validSubCategorySeriesNode != null
                                    && validSubCategorySeriesNode.size() > 0) {
                                subCategorySeriesNode.setChildren(validSubCategorySeriesNode);
                            } else {
                                subCategorySeriesNode = null;
                            }
                            if (subCategorySeriesNode != null) {
                                subCategorySeriesNodeList.add(subCategorySeriesNode);
                            }
                        }

                        if (subCategorySeriesNodeList != null && subCategorySeriesNodeList.size() > 0) {
                            seriesNode.setChildren(subCategorySeriesNodeList);
                        } else {
                            seriesNode = null;
                        }
                    }
                }
                if (nodeType == ApplicationNodeEnum.ApplicationGroup.getApplicationNodeId()) {
                    List<SeriesNode> applicationGroupFilteredList = new ArrayList<SeriesNode>();
                    List<String> applicationGroupList = applicationFilter
                            .getApplicationGroupFilter();
                    if (applicationGroupList != null && applicationGroupList.size() > 0) {
                        if (applicationGroupList.contains(seriesNode.getLabel())) {
                            applicationGroupFilteredList.add(seriesNode);
                        }
                        if (applicationGroupFilteredList != null
                                && applicationGroupFilteredList.size() > 0) {
                            List<SeriesNode> validApplicationGroupSeriesNode = getFilteredList(
                                    seriesNode.getChildren(), applicationFilter,
                                    ApplicationNodeEnum.Application.getApplicationNodeId());
                            if (validApplicationGroupSeriesNode != null
                                    && validApplicationGroupSeriesNode.size() > 0) {
                                seriesNode.setChildren(validApplicationGroupSeriesNode);
                            } else {
                                seriesNode = null;
                            }
                        } else {
                            seriesNode = null;
                        }
                    } else {
                        List<SeriesNode> validApplicationGroupSeriesNode = getFilteredList(
                                seriesNode.getChildren(), applicationFilter,
                                ApplicationNodeEnum.Application.getApplicationNodeId());
                        if (validApplicationGroupSeriesNode != null
                                && validApplicationGroupSeriesNode.size() > 0) {
                            seriesNode.setChildren(validApplicationGroupSeriesNode);
                        } else {
                            seriesNode = null;
                        }
                    }
                }
                if (nodeType == ApplicationNodeEnum.Application.getApplicationNodeId()) {
                    List<Long> applicationTagList = applicationFilter.getApplicationTagList();
                    if (applicationTagList != null && applicationTagList.size() > 0) {
                        // The tags are a List<Long>, so the counter id is boxed as a Long. An
                        // Integer would never be equal to a Long in contains().
                        if (!applicationTagList.contains(new Long(seriesNode.getCounterID()))) {
                            seriesNode = null;
                        }
                    }
                } // if block of ApplicationNodeEnum.Application.getApplicationNodeId()
                if (seriesNode != null) {
                    filteredSeriesNodeList.add(seriesNode);
                }
            }
            return filteredSeriesNodeList;
        } else {
            return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void networkApplicationTreeNodeAddition(int deviceId,
            List<ApplicationTreeDetails> newAppTreeNodeList)
            throws ApplicationTreeNotFoundException, NetworkNotFoundException {
        logger.debug("NetworkService.networkApplicationTreeNodeAddition Called");
        // Loaded before the emptiness check on the new nodes, so the device's network list is
        // queried even when there is nothing to add.
        List<NetworkDetails> networkDetailsList = networkBO.retrieveMasterDeviceNetworkList(deviceId);
        if (newAppTreeNodeList != null && newAppTreeNodeList.size() > 0) {

            if (networkDetailsList != null && networkDetailsList.size() > 0) {
                Iterator<NetworkDetails> iterator = networkDetailsList.iterator();
                // Iterate on list of network details for application tree node
                // addition (networkDetailsList)
                while (iterator.hasNext()) {

                    List<ApplicationTreeDetails> categoryList = new ArrayList<ApplicationTreeDetails>();
                    NetworkDetails networkDetails = iterator.next();

                    // Replace the ALL_APPLICATIONS root node, keeping its color code
                    NetworkApplicationDetails updatedParentApplicationNode = null;
                    List<NetworkApplicationDetails> networkApplicationDetailsList = networkBO
                            .getNetworkApplicationTree(networkDetails.getDefaultServiceTreeID());
                    List<String> validApplicationNodesList = new ArrayList<String>();
                    NetworkApplicationDetails parentNetworkApplicationDetails = null;

                    parentNetworkApplicationDetails = new NetworkApplicationDetails();
                    // The existing root is looked up under the fixed tag -5, and its colour is
                    // reused. The result is used without a null check, so each network's tree must
                    // already hold a root.
                    updatedParentApplicationNode = networkBO.retrieveApplication(
                            networkDetails.getDefaultServiceTreeID(), -5);
                    parentNetworkApplicationDetails.setColorCode(updatedParentApplicationNode.getColorCode());
                    parentNetworkApplicationDetails.setApplicationTag(-5);
                    parentNetworkApplicationDetails.setEncrypted(0);
                    parentNetworkApplicationDetails.setP2pTechnology(0);
                    parentNetworkApplicationDetails.setTunneled(0);
                    parentNetworkApplicationDetails
                            .setNodeType(ApplicationNodeEnum.APPLICATION_ROOT.getApplicationNodeId());
                    parentNetworkApplicationDetails.setParentID(-5);
                    parentNetworkApplicationDetails.setLabel("ALL_APPLICATIONS");
                    parentNetworkApplicationDetails.setNetworkApplicationMappingID(networkDetails
                            .getDefaultServiceTreeID());
                    // The old root is removed before the new one is added. The old root's id is
                    // still used below to find existing categories under it.
                    networkBO.removeNetworkApplication(updatedParentApplicationNode.getId());
                    networkBO.addNetworkApplicationDetail(parentNetworkApplicationDetails);

                    Iterator<ApplicationTreeDetails> iterator1 = newAppTreeNodeList.iterator();
                    // Collect the labels of all new tree nodes and the category
                    // nodes among them (newAppTreeNodeList)
                    while (iterator1.hasNext()) {

                        ApplicationTreeDetails applicationTreeDetails = iterator1.next();

                        validApplicationNodesList.add(applicationTreeDetails.getLabel());

                        if (applicationTreeDetails.getNodeType() == ApplicationNodeEnum.Category
                                .getApplicationNodeId()) {

                            categoryList.add(applicationTreeDetails);
                        }
                    }

                    // Remove the network application nodes whose labels are no
                    // longer in the new application tree.

                    Iterator<NetworkApplicationDetails> iterator2 = networkApplicationDetailsList
                            .iterator();

                    while (iterator2.hasNext()) {

                        NetworkApplicationDetails networkApplicationDetails = iterator2.next();

                        // Labels are compared case-sensitively against the new tree, but the root
                        // label is excluded case-insensitively, so the root is never removed here.
                        if (!validApplicationNodesList.contains(networkApplicationDetails.getLabel())
                                && !networkApplicationDetails.getLabel().equalsIgnoreCase(
                                        "ALL_APPLICATIONS")) {

                            logger.debug("Going to Remove Node "
                                    + networkApplicationDetails.getLabel());
                            networkBO.removeNetworkApplication(networkApplicationDetails.getId());
                        }

                    }

                    // Checked only after the stale nodes of this network have been removed. A tree
                    // without any Category node therefore fails after those deletions have already
                    // happened.
                    if (categoryList != null && categoryList.size() > 0) {
                    } else {
                        logger.error("No category Node exist for network ::" + networkDetails);
                        throw new ApplicationTreeNotFoundException();
                    }
                    Iterator<ApplicationTreeDetails> iterator11 = categoryList.iterator();

                    // Iterating the category list to add each category and
                    // its child (Sub Category, Application Group and
                    // Application) one by one
                    while (iterator11.hasNext()) {

                        ApplicationTreeDetails categoryApplicationNode = iterator11.next();
                        NetworkApplicationDetails categoryNetworkApplicationDetails = new NetworkApplicationDetails();

                        // An existing category is found by its label under the old root. When it
                        // is found, its colour is kept; a new category takes the colour from the
                        // incoming tree.
                        NetworkApplicationDetails updatedCategoryApplicationNode = networkBO
                                .retrieveApplicationOnNodeType(networkDetails.getDefaultServiceTreeID(),
                                        ApplicationNodeEnum.Category.getApplicationNodeId(),
                                        categoryApplicationNode.getLabel(), updatedParentApplicationNode.getId());
                        if (updatedCategoryApplicationNode == null) {
                            categoryNetworkApplicationDetails.setColorCode(categoryApplicationNode
                                    .getColorCode());
                        } else {
                            categoryNetworkApplicationDetails
                                    .setColorCode(updatedCategoryApplicationNode.getColorCode());
                        }
                        categoryNetworkApplicationDetails.setApplicationTag(0L);
                        categoryNetworkApplicationDetails.setEncrypted(0);
                        categoryNetworkApplicationDetails.setP2pTechnology(0);
                        categoryNetworkApplicationDetails.setTunneled(0);
                        categoryNetworkApplicationDetails
                                .setNodeType(ApplicationNodeEnum.Category.getApplicationNodeId());
                        // Reads the new root's id after it was added above, so the root has to be
                        // added before any category is built.
                        categoryNetworkApplicationDetails.setParentID(parentNetworkApplicationDetails
                                .getId());
                        categoryNetworkApplicationDetails.setLabel(categoryApplicationNode.getLabel());
                        categoryNetworkApplicationDetails
                                .setNetworkApplicationMappingID(networkDetails
                                        .getDefaultServiceTreeID());

                        if (updatedCategoryApplicationNode != null) {

                            // The old category record is replaced, not updated. Its id is still
                            // passed on below so that its existing children can be matched.
                            networkBO.removeNetworkApplication(updatedCategoryApplicationNode.getId());
                        }
                        networkBO.addNetworkApplicationDetail(categoryNetworkApplicationDetails);
                        if (updatedCategoryApplicationNode != null) {

                            // This branch differs from the one for a new category only in the last
                            // argument to saveUpdatedChildNetworkApplicationDetails. It passes the
                            // old stored category id, while the other branch passes the incoming
                            // node id.
                            List<ApplicationSeriesNode> childSeriesNodeList = getUpdatedChildSeriesNode(
                                    newAppTreeNodeList, categoryApplicationNode.getId(),
                                    networkDetails, categoryApplicationNode.getId());
                            // A category with no children is treated as a broken tree and aborts
                            // the whole call.
                            if (childSeriesNodeList != null && childSeriesNodeList.size() > 0) {
                            } else {
                                logger.error("Child Series Node is null for category id ::"
                                        + categoryApplicationNode.getId() + "and category label ::"
                                        + categoryApplicationNode.getLabel() + "for network ::"
                                        + networkDetails);
                                throw new ApplicationTreeNotFoundException();
                            }
                            if (childSeriesNodeList != null) {
                                saveUpdatedChildNetworkApplicationDetails(childSeriesNodeList,
                                        categoryNetworkApplicationDetails.getId(),
                                        networkDetails.getDefaultServiceTreeID(),
                                        newAppTreeNodeList, updatedCategoryApplicationNode.getId());
                            }

                        } else {

                            List<ApplicationSeriesNode> childSeriesNodeList = getUpdatedChildSeriesNode(
                                    newAppTreeNodeList, categoryApplicationNode.getId(),
                                    networkDetails, categoryApplicationNode.getId());
                            if (childSeriesNodeList != null && childSeriesNodeList.size() > 0) {
                            } else {
                                logger.error("Child Series Node is null for category id ::"
                                        + categoryApplicationNode.getId() + "and category label ::"
                                        + categoryApplicationNode.getLabel() + "for network ::"
                                        + networkDetails);
                                throw new ApplicationTreeNotFoundException();
                            }
                            if (childSeriesNodeList != null) {
                                saveUpdatedChildNetworkApplicationDetails(childSeriesNodeList,
                                        categoryNetworkApplicationDetails.getId(),
                                        networkDetails.getDefaultServiceTreeID(),
                                        newAppTreeNodeList, categoryApplicationNode.getId());
                            }
                        }
                    }// end of loop for category list.

                    // Remove category nodes not under the current root node and
                    // nodes whose parent no longer exists

                    List<NetworkApplicationDetails> updatedNetworkApplicationDetailsList = networkBO
                            .getNetworkApplicationTree(networkDetails.getDefaultServiceTreeID());

                    List<Integer> parentIDList = new ArrayList<Integer>();
                    int rootParentID = 0;
                    Iterator<NetworkApplicationDetails> iterator21 = updatedNetworkApplicationDetailsList
                            .iterator();

                    while (iterator21.hasNext()) {

                        NetworkApplicationDetails networkApplicationDetails = iterator21.next();

                        if (networkApplicationDetails.getNodeType() == ApplicationNodeEnum.APPLICATION_ROOT
                                .getApplicationNodeId()) {

                            // If more than one root is present, the last one in the list decides
                            // which categories stay.
                            rootParentID = networkApplicationDetails.getId();
                        }
                        parentIDList.add(networkApplicationDetails.getId());

                    }

                    Iterator<NetworkApplicationDetails> iterator22 = updatedNetworkApplicationDetailsList
                            .iterator();

                    while (iterator22.hasNext()) {

                        NetworkApplicationDetails networkApplicationDetails = iterator22.next();

                        // Categories still hanging under an old root id are removed. Their ids are
                        // then taken out of parentIDList, so that their direct children are
                        // removed in the next pass.
                        if (networkApplicationDetails.getNodeType() == ApplicationNodeEnum.Category
                                .getApplicationNodeId()
                                && networkApplicationDetails.getParentID() != rootParentID) {

                            logger.debug("Going to Remove Node "
                                    + networkApplicationDetails.getLabel());
                            networkBO.removeNetworkApplication(networkApplicationDetails.getId());

                            if (parentIDList.size() > 0
                                    && parentIDList.contains(networkApplicationDetails.getId())) {
                                // Removes by value through Integer.valueOf. A plain int would call
                                // remove(int index) and remove the wrong element.
                                parentIDList.remove(Integer.valueOf(networkApplicationDetails.getId()));
                            }
                        }

                    }

                    Iterator<NetworkApplicationDetails> iterator23 = updatedNetworkApplicationDetailsList
                            .iterator();

                    while (iterator23.hasNext()) {

                        NetworkApplicationDetails networkApplicationDetails = iterator23.next();
                        // This is a single pass. A node is removed only when its own parent id is
                        // missing from parentIDList, checked against the snapshot. The root is
                        // never removed here, because its parent id -5 is not a stored id. When
                        // parentIDList is empty, nothing is removed.
                        if (parentIDList.size() > 0
                                && networkApplicationDetails.getNodeType() != ApplicationNodeEnum.APPLICATION_ROOT
                                        .getApplicationNodeId()
                                && !parentIDList.contains(networkApplicationDetails.getParentID())) {

                            logger.debug("Going to Remove Node "
                                    + networkApplicationDetails.getLabel());
                            networkBO.removeNetworkApplication(networkApplicationDetails.getId());
                        }

                    }

                }// While Loop for Networkdetails list
            } else {
                logger.debug("No network exist on device ID ::" + deviceId);
            }// else part for networkDetails list.
        } else {

            logger.debug("No applications to be added/deleted for device ID  ::" + deviceId);
        }

    }

    /**
     * Builds, depth first, the child series nodes of nodeID from the flat tree list, preferring
     * the colour and ID stored for the network's default service tree over the tree's own. Each
     * call scans the whole list, so cost grows with list size times node count, and a cycle in
     * parent IDs recurses without end.
     */
    private List<ApplicationSeriesNode> getUpdatedChildSeriesNode(List<ApplicationTreeDetails> complete, int nodeID,
            NetworkDetails networkDetails, int parentID) {
        List<ApplicationSeriesNode> seriesNodeList = new ArrayList<>();
        Iterator<ApplicationTreeDetails> iterator = complete.iterator();

        while (iterator.hasNext()) {
            ApplicationTreeDetails applicationTreeDetails = iterator.next();
            if (applicationTreeDetails.getParentId() == nodeID) {
                ApplicationSeriesNode seriesNode = new ApplicationSeriesNode();
                seriesNode.setCollapsed(false);

                // The lookup is scoped by parentID, which is the matched network node's ID when
                // one exists and otherwise the tree node's own ID, so descendants are matched
                // under the correct parent.
                NetworkApplicationDetails vaildApplicationTreeDetails = networkBO.retrieveApplicationOnNodeType(
                        networkDetails.getDefaultServiceTreeID(), applicationTreeDetails.getNodeType(),
                        applicationTreeDetails.getLabel(), parentID);
                if (vaildApplicationTreeDetails == null) {
                    seriesNode.setColor(applicationTreeDetails.getColorCode());
                    seriesNode.setSeriesID(applicationTreeDetails.getId());

                } else {
                    seriesNode.setColor(vaildApplicationTreeDetails.getColorCode());
                    seriesNode.setSeriesID(vaildApplicationTreeDetails.getId());
                }

                seriesNode.setLabel(applicationTreeDetails.getLabel());
                seriesNode.setSelected(true);

                // Node types 114, 115, 116 and 111 map to category, subcategory, application group
                // and application; any other type leaves the series node type unset.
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
                    // Only application nodes carry a counter ID, taken from the application tag.
                    seriesNode.setCounterID(applicationTreeDetails.getApplicationTag());
                    seriesNode.setSeriesNodeType(SeriesNode.SeriesNodeType.APPLICATION);
                }

                if (vaildApplicationTreeDetails != null) {

                    seriesNode.setApplicationTag(applicationTreeDetails.getApplicationTag());
                    seriesNode.setTunneled(applicationTreeDetails.getTunnel());
                    seriesNode.setP2pTechnology(applicationTreeDetails.getP2p());
                    seriesNode.setEncrypted(applicationTreeDetails.getEncrypted());

                    // Recursion descends using the tree ID for the parent match but passes the
                    // stored network ID as the scope for the next level.
                    List<ApplicationSeriesNode> childSeriesNodeList = getUpdatedChildSeriesNode(complete,
                            applicationTreeDetails.getId(), networkDetails, vaildApplicationTreeDetails.getId());
                    // An empty child list is reported as no children rather than an empty list.
                    if (childSeriesNodeList != null && childSeriesNodeList.size() > 0) {
                        seriesNode.setAppChildren(childSeriesNodeList);
                    } else {
                        seriesNode.setChildren(null);
                    }
                } else {
                    seriesNode.setApplicationTag(applicationTreeDetails.getApplicationTag());
                    seriesNode.setTunneled(applicationTreeDetails.getTunnel());
                    seriesNode.setP2pTechnology(applicationTreeDetails.getP2p());
                    seriesNode.setEncrypted(applicationTreeDetails.getEncrypted());

                    List<ApplicationSeriesNode> childSeriesNodeList = getUpdatedChildSeriesNode(complete,
                            applicationTreeDetails.getId(), networkDetails, applicationTreeDetails.getId());
                    if (childSeriesNodeList != null && childSeriesNodeList.size() > 0) {
                        seriesNode.setAppChildren(childSeriesNodeList);
                    } else {
                        seriesNode.setChildren(null);
                    }

                }

                seriesNodeList.add(seriesNode);

            }
        }

        return seriesNodeList;
    }

    /**
     * Persists a series node subtree under parentID. Existing records found by label and type
     * under validParentID are deleted and re-added with their stored attributes and the new
     * colour; unmatched nodes are inserted from the series node data.
     */
    public void saveUpdatedChildNetworkApplicationDetails(List<ApplicationSeriesNode> childNetworkApplicationNodeList,
            int parentID, int networkApplicationMappingID,
            List<ApplicationTreeDetails> completeApplicationTreeDetailsList, int validParentID) {

        Iterator<ApplicationSeriesNode> iterator2 = childNetworkApplicationNodeList.iterator();

        while (iterator2.hasNext()) {
            NetworkApplicationDetails networkApplicationDetails = new NetworkApplicationDetails();
            ApplicationSeriesNode childNetworkApplicationNode = iterator2.next();
            NetworkApplicationDetails applicationDetails = null;
            // A node whose series type matches none of the four checks is never looked up and is
            // inserted as new with no node type.
            if (childNetworkApplicationNode.getSeriesNodeType() == SeriesNode.SeriesNodeType.CATEGORY) {
                applicationDetails = this.networkBO.retrieveApplicationOnNodeType(networkApplicationMappingID,
                        ApplicationNodeEnum.Category.getApplicationNodeId(), childNetworkApplicationNode.getLabel(),
                        validParentID);
            }
            if (childNetworkApplicationNode.getSeriesNodeType() == SeriesNode.SeriesNodeType.SUBCATEGORY) {
                applicationDetails = this.networkBO.retrieveApplicationOnNodeType(networkApplicationMappingID,
                        ApplicationNodeEnum.SubCategory.getApplicationNodeId(), childNetworkApplicationNode.getLabel(),
                        validParentID);
            }
            if (childNetworkApplicationNode.getSeriesNodeType() == SeriesNode.SeriesNodeType.APPLICATION_GROUP) {
                applicationDetails = this.networkBO.retrieveApplicationOnNodeType(networkApplicationMappingID,
                        ApplicationNodeEnum.ApplicationGroup.getApplicationNodeId(),
                        childNetworkApplicationNode.getLabel(), validParentID);
            }
            if (childNetworkApplicationNode.getSeriesNodeType() == SeriesNode.SeriesNodeType.APPLICATION) {
                applicationDetails = this.networkBO.retrieveApplicationOnNodeType(networkApplicationMappingID,
                        ApplicationNodeEnum.Application.getApplicationNodeId(), childNetworkApplicationNode.getLabel(),
                        validParentID);
            }

            networkApplicationDetails.setNetworkApplicationMappingID(networkApplicationMappingID);
            networkApplicationDetails.setColorCode(childNetworkApplicationNode.getColor());

            if (applicationDetails == null) {
                networkApplicationDetails.setApplicationTag(childNetworkApplicationNode.getApplicationTag());
                networkApplicationDetails.setEncrypted(childNetworkApplicationNode.getEncrypted());
                networkApplicationDetails.setTunneled(childNetworkApplicationNode.getTunneled());
                networkApplicationDetails.setLabel(childNetworkApplicationNode.getLabel());
                networkApplicationDetails.setP2pTechnology(childNetworkApplicationNode.getP2pTechnology());

                if (childNetworkApplicationNode.getSeriesNodeType() == SeriesNode.SeriesNodeType.CATEGORY) {
                    networkApplicationDetails.setNodeType(ApplicationNodeEnum.Category.getApplicationNodeId());
                }
                if (childNetworkApplicationNode.getSeriesNodeType() == SeriesNode.SeriesNodeType.SUBCATEGORY) {
                    networkApplicationDetails.setNodeType(ApplicationNodeEnum.SubCategory.getApplicationNodeId());
                }
                if (childNetworkApplicationNode.getSeriesNodeType() == SeriesNode.SeriesNodeType.APPLICATION_GROUP) {
                    networkApplicationDetails.setNodeType(ApplicationNodeEnum.ApplicationGroup.getApplicationNodeId());
                }
                if (childNetworkApplicationNode.getSeriesNodeType() == SeriesNode.SeriesNodeType.APPLICATION) {
                    networkApplicationDetails.setNodeType(ApplicationNodeEnum.Application.getApplicationNodeId());
                }
                networkApplicationDetails.setParentID(parentID);

                // The child recursion reads the ID assigned by this add, so the add must come
                // first and is expected to fill in the ID.
                this.networkBO.addNetworkApplicationDetail(networkApplicationDetails);
                if (childNetworkApplicationNode.getAppChildren() != null) {
                    saveUpdatedChildNetworkApplicationDetails(childNetworkApplicationNode.getAppChildren(),
                            networkApplicationDetails.getId(), networkApplicationMappingID,
                            completeApplicationTreeDetailsList, networkApplicationDetails.getId());
                }
            } else {
                networkApplicationDetails.setApplicationTag(applicationDetails.getApplicationTag());
                networkApplicationDetails.setEncrypted(applicationDetails.getEncrypted());
                networkApplicationDetails.setTunneled(applicationDetails.getTunneled());
                networkApplicationDetails.setLabel(applicationDetails.getLabel());
                networkApplicationDetails.setP2pTechnology(applicationDetails.getP2pTechnology());
                networkApplicationDetails.setNodeType(applicationDetails.getNodeType());

                // The old record is removed before the replacement is added; its ID is still
                // passed below as validParentID so existing children are matched under their
                // previous parent.
                this.networkBO.removeNetworkApplication(applicationDetails.getId());
                networkApplicationDetails.setParentID(parentID);

                this.networkBO.addNetworkApplicationDetail(networkApplicationDetails);
                if (childNetworkApplicationNode.getAppChildren() != null) {
                    saveUpdatedChildNetworkApplicationDetails(childNetworkApplicationNode.getAppChildren(),
                            networkApplicationDetails.getId(), networkApplicationMappingID,
                            completeApplicationTreeDetailsList, applicationDetails.getId());
                }
            }
        }
    }

    /**
     * Returns null, not an empty list, when the lookup throws; the failure is only logged.
     */
    @Override
    public List<NetworkDetails> getMasterDeviceNetwork(int masterDeviceId) {
        logger.debug("getMasterDeviceNetwork masterDeviceId [" + masterDeviceId + "]");
        List<NetworkDetails> networkList = null;
        try {
            networkList = networkBO.getMasterDeviceNetwork(masterDeviceId);
        } catch (Exception e) {
            logger.error("Exception", e);
        }
        return networkList;
    }

    /**
     * Returns false when no sync is running or the network cannot be found; a running sync is
     * signalled only by the exception, never by a true return.
     */
    @Override
    public boolean isNetworkDeviceSyncRunning(int networkId) throws SyncInterfaceException {
        NetworkDetails network = null;
        try {
            network = getNetworkDetails(networkId);
        } catch (NetworkNotFoundException e) {

        }
        if ((network != null)
                && remoteCallService.networkDeviceInterfaceSyncRunning(network.getRemoteDBID())) {
            logger.warn("Sync Interface task is running for network (netoworkId {" + networkId
                    + "}) please try after some time");
            throw new SyncInterfaceException();
        }
        return false;
    }

    @Override
    public List<NetworkDetails> getRemoteDBNetwork(int remoteDBId) {
        logger.debug("getRemoteDBNetwork remoteDBId [" + remoteDBId + "]");
        return networkBO.retrieveRemoteDBNetworkList(remoteDBId);
    }

    @Override
    public List<TopologyNode> getInterfaceTopology(int remoteDBID) {

        // Returns an empty list, never null, when the remote DB has no device interfaces.
        List<TopologyNode> interfaceTopologyNodeList = new ArrayList<>();
        List<DeviceInterfaceDetails> deviceInterfaceDetailsList = this.deviceBO
                .retrieveRemoteDBDeviceInterfaces(remoteDBID);
        if ((deviceInterfaceDetailsList != null) && (deviceInterfaceDetailsList.size() > 0)) {
            Iterator<DeviceInterfaceDetails> iterator = deviceInterfaceDetailsList.iterator();
            while (iterator.hasNext()) {
                DeviceInterfaceDetails deviceInterfaceDetails = iterator.next();
                TopologyNode interfaceTopologyNode = new TopologyNode();
                interfaceTopologyNode.setChildren(null);
                interfaceTopologyNode.setCollapsed(false);
                interfaceTopologyNode.setColor(deviceInterfaceDetails.getColorCode());
                interfaceTopologyNode.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
                interfaceTopologyNode.setSelected(false);
                interfaceTopologyNode.setDeviceID(deviceInterfaceDetails.getDeviceID());

                // Both the monitored-selected and preference flags follow the interface's
                // monitored state.
                if (deviceInterfaceDetails.isMonitored()) {
                    interfaceTopologyNode.setMonitoredSelected(true);
                    interfaceTopologyNode.setPrefSelected(true);
                } else {
                    interfaceTopologyNode.setMonitoredSelected(false);
                    interfaceTopologyNode.setPrefSelected(false);
                }

                interfaceTopologyNode.setLabel(deviceInterfaceDetails.getLabel());
                // The node ID is encoded from the device and interface IDs so that it is unique
                // across devices.
                interfaceTopologyNode.setNodeID(this.dataBO.enCodeInterfaceOrLinkId(
                        deviceInterfaceDetails.getDeviceID(), deviceInterfaceDetails.getInterfaceID()));
                interfaceTopologyNode.setMonitored(deviceInterfaceDetails.isMonitored());
                interfaceTopologyNode.setDeviceIP(deviceInterfaceDetails.getDeviceIP());
                interfaceTopologyNode.setDeviceID(deviceInterfaceDetails.getDeviceID());
                interfaceTopologyNodeList.add(interfaceTopologyNode);

            }
        }

        return interfaceTopologyNodeList;
    }

    @Override
    public List<DeviceDetails> getNetworkDeviceList(int networkId) throws DeviceNotFoundException {
        List<DeviceDetails> deviceList = deviceBO.getAllNetworkDevices(networkId);
        return deviceList;
    }

    /**
     * Builds the interface topology tree of a network. For report requests only
     * interfaces that are monitored-selected are kept.
     * 
     * @param networkID the network ID
     * @param reportRequest whether the tree is built for a report
     * @return the root node of the interface topology
     */
    @Override
    public TopologyNode getReportCustomInterfaceTypeTopology(int networkID, boolean reportRequest)
            throws NetworkNotFoundException, TopologyNotFoundException, RemoteDBNotFoundException, ConfigException {
        // Builds the root from the network's interface topology group and attaches child group
        // nodes first, then the group's own interfaces.
        logger.debug("NetworkService.getReportCustomInterfaceTypeTopology Called with networkID ::" + networkID);
        // Get Network Details to get the Interface Topology Root Node
        NetworkDetails networkDetails = null;
        TopologyNode topologyParentNode = new TopologyNode();
        try {
            logger.debug("Fetching Network for network ID ::" + networkID);
            // Rethrown after logging so callers can tell a missing network apart from an empty
            // topology.
            networkDetails = networkBO.retrieveNetwork(networkID);
        } catch (NetworkNotFoundException networkNotFoundException) {
            logger.error("No Network Exists for Network ID ::" + networkID);
            throw networkNotFoundException;
        }
        // Get the Remote DB Id
        int remoteDBID = networkDetails.getRemoteDBID();
        // Get the devices of the remote DB
        List<DeviceDetails> deviceList = deviceBO.retrieveDevices(remoteDBID);
        if (deviceList == null || deviceList.size() <= 0) {
            logger.debug("No Devices exist for remote DB ID ::" + remoteDBID);
        }
        List<Integer> deviceIDList = new ArrayList<>();
        // If the device list is null this dereference throws NullPointerException; the check above
        // only logs, so an empty list yields an empty ID list and processing continues.
        Iterator<DeviceDetails> iterator = deviceList.iterator();
        while (iterator.hasNext()) {
            DeviceDetails deviceDetails = iterator.next();
            int deviceID = deviceDetails.getId();
            deviceIDList.add(deviceID);
        }

        // Get the Network Interfaces of the devices

        Map<String, NetworkDeviceInterfaceDetails> networkDeviceInterfaceDetailsMap = networkBO
                .retrieveNetworkDeviceInterfacesMap(deviceIDList);

        // Get interface_topology_group_id from network details
        int interfaceTopologyGroupID = networkDetails.getInterfaceTopologyGroupID();
        logger.debug("Interface Topology Group ID  ::" + interfaceTopologyGroupID);

        // Build Parent Node
        InterfaceTopologyGroupDetails interfaceTopologyGroupDetailsParent = topologyBO
                .retrieveInterfaceTopologyGroup(interfaceTopologyGroupID);
        // A null group from the lookup causes a NullPointerException here.
        topologyParentNode.setColor(interfaceTopologyGroupDetailsParent.getColorId());
        topologyParentNode.setLabel(interfaceTopologyGroupDetailsParent.getInterfaceGroupName());
        topologyParentNode.setSelected(true);
        topologyParentNode.setNodeType(TopologyNode.TopologyNodeType.values()[0]);
        topologyParentNode.setCollapsed(false);
        // Placeholder device ID and IP mark the root as a group node rather than a real device.
        topologyParentNode.setDeviceID(-10);
        topologyParentNode.setDeviceIP("0.0.0.0");
        topologyParentNode.setPrefSelected(true);
        topologyParentNode.setMonitored(true);
        topologyParentNode.setMonitoredSelected(true);
        // Report requests use the negated group ID as the node ID
        if (reportRequest) {
            // The negated group ID keeps the root distinct from positive interface IDs; group 7
            // gives node ID -7. Non-report trees always use -50 instead.
            topologyParentNode.setNodeID(-1 * interfaceTopologyGroupDetailsParent.getId());
        } else {
            topologyParentNode.setNodeID(-50);
        }

        // Get child nodes of Interface topology group
        List<InterfaceTopologyGroupDetails> topologyChild = topologyBO
                .findByInterfaceGroupParentId(interfaceTopologyGroupID);

        // Get the interfaces of the group
        List<InterfaceTopologyDeviceDetails> topologyInterfaceList = topologyBO
                .findByInterfaceGroupID(interfaceTopologyGroupID);
        // Build Tree
        // Get all child topology for the present topology
        List<InterfaceTopologyGroupDetails> allChildTopology = getAllInterfaceChildTopology(interfaceTopologyGroupID);
        // Merge the child groups and child interfaces for this group
        List<TopologyNode> childList = getInterfaceTopologyChild(allChildTopology, topologyChild,
                networkID, networkDeviceInterfaceDetailsMap, reportRequest);
        List<TopologyNode> mergedChildList = new ArrayList<>();
        if (childList != null && childList.size() > 0) {
            mergedChildList.addAll(childList);
        }

        List<TopologyNode> interfaceChildList = new ArrayList<>();
        // Get the interfaces for top node if any
        if (topologyInterfaceList != null && topologyInterfaceList.size() > 0) {
            Iterator<InterfaceTopologyDeviceDetails> iterator1 = topologyInterfaceList.iterator();
            while (iterator1.hasNext()) {
                InterfaceTopologyDeviceDetails interfaceTopologyDeviceDetails = iterator1.next();
                TopologyNode interfaceTopologyNode = new TopologyNode();
                interfaceTopologyNode.setChildren(null);
                interfaceTopologyNode.setCollapsed(false);
                // Entries with no device interface details still become nodes, but with no label,
                // IDs or colour set.
                if (interfaceTopologyDeviceDetails.getDeviceInterfaceDetails() != null) {
                    interfaceTopologyNode
                            .setDeviceID(interfaceTopologyDeviceDetails.getDeviceInterfaceDetails().getDeviceID());
                    interfaceTopologyNode
                            .setDeviceIP(interfaceTopologyDeviceDetails.getDeviceInterfaceDetails().getDeviceIP());
                    interfaceTopologyNode
                            .setMonitored(interfaceTopologyDeviceDetails.getDeviceInterfaceDetails().isMonitored());
                    interfaceTopologyNode.setLabel(interfaceTopologyDeviceDetails.getDeviceInterfaceDetails().getLabel());

                    NetworkDeviceInterfaceDetails networkDeviceInterfaceDetails = null;
                    // Map key is networkID, deviceID and interfaceID joined by "_"
                    StringBuffer key = new StringBuffer();
                    key.append(networkID).append("_");
                    key.append(interfaceTopologyDeviceDetails.getDeviceInterfaceDetails().getDeviceID()).append("_");
                    key.append(interfaceTopologyDeviceDetails.getDeviceInterfaceDetails().getInterfaceID());
                    networkDeviceInterfaceDetails = networkDeviceInterfaceDetailsMap.get(key.toString());

                    if (networkDeviceInterfaceDetails != null) {
                        interfaceTopologyNode.setMonitoredSelected(networkDeviceInterfaceDetails.isMonitoredSelected());
                        interfaceTopologyNode.setPrefSelected(networkDeviceInterfaceDetails.isPrefSelected());
                        interfaceTopologyNode.setSelected(networkDeviceInterfaceDetails.isPrefSelected());
                    }

                    if (reportRequest) {
                        // Report trees carry the raw interface ID, while other trees carry the
                        // value encoded from device and interface IDs, so consumers must know
                        // which mode built the tree.
                        interfaceTopologyNode
                                .setNodeID(interfaceTopologyDeviceDetails.getDeviceInterfaceDetails().getInterfaceID());
                    } else {
                        interfaceTopologyNode.setNodeID(this.dataBO.enCodeInterfaceOrLinkId(
                                interfaceTopologyDeviceDetails.getDeviceInterfaceDetails().getDeviceID(),
                                interfaceTopologyDeviceDetails.getDeviceInterfaceDetails().getInterfaceID()));

                    }
                    if (networkDeviceInterfaceDetails != null) {
                        interfaceTopologyNode.setColor(networkDeviceInterfaceDetails.getColorCode());
                    }
                }
                // Interface nodes take the enum constant at ordinal 6 and the root the one at
                // ordinal 0; reordering TopologyNodeType changes both.
                interfaceTopologyNode.setNodeType(TopologyNode.TopologyNodeType.values()[6]);

                if (!reportRequest) {
                    interfaceChildList.add(interfaceTopologyNode);
                } else {
                    // For reports an interface is kept only if its saved network mapping marks it
                    // monitored-selected; interfaces without a mapping entry keep the node's
                    // default and are dropped unless that default is true.
                    if (interfaceTopologyNode.isMonitoredSelected()) {
                        interfaceChildList.add(interfaceTopologyNode);
                    }
                }

            }
        }

        // Interfaces are appended after the child groups, so groups always come first among the
        // root's children.
        if (interfaceChildList != null && interfaceChildList.size() > 0) {
            mergedChildList.addAll(interfaceChildList);
        }

        // With no children the root holds null rather than an empty list.
        if (mergedChildList != null && mergedChildList.size() > 0) {
            topologyParentNode.setChildren(mergedChildList);
        } else {
            topologyParentNode.setChildren(null);
        }
        return topologyParentNode;
    }


	/**
	 * Builds the topology nodes for the given child interface groups, recursing
	 * into their own children.
	 */
	private List<TopologyNode> getInterfaceTopologyChild(

			List<InterfaceTopologyGroupDetails> complete,
			List<InterfaceTopologyGroupDetails> childTopologies, int networkID,
			Map<String, NetworkDeviceInterfaceDetails> networkDeviceInterfaceDetailsMap,boolean reportRequest) {

		List<TopologyNode> topologyNodeList = new ArrayList<TopologyNode>();

		if (childTopologies != null) {

			List<InterfaceTopologyGroupDetails> temp = null;

			Iterator<InterfaceTopologyGroupDetails> it = childTopologies
					.iterator();
			while (it.hasNext()) {

				TopologyNode topologyNode = new TopologyNode();
				InterfaceTopologyGroupDetails childInterfaceTopology = it
						.next();

				temp = new ArrayList<InterfaceTopologyGroupDetails>();

				List<InterfaceTopologyDeviceDetails> interfaceTopologyDeviceList = null;

				List<TopologyNode> interfaceTopologyNodeList = new ArrayList<TopologyNode>();

				interfaceTopologyDeviceList = topologyBO
						.findByInterfaceGroupID(childInterfaceTopology.getId());

				if (interfaceTopologyDeviceList != null
						&& interfaceTopologyDeviceList.size() >= 0) {

					Iterator<InterfaceTopologyDeviceDetails> iterator = interfaceTopologyDeviceList
							.iterator();

					while (iterator.hasNext()) {

						InterfaceTopologyDeviceDetails interfaceTopologyDeviceDetails = iterator
								.next();

						TopologyNode interfaceTopologyNode = new TopologyNode();

						if (interfaceTopologyDeviceDetails
								.getDeviceInterfaceDetails() != null) {

							interfaceTopologyNode
									.setDeviceID(interfaceTopologyDeviceDetails
											.getDeviceInterfaceDetails()
											.getDeviceID());

							interfaceTopologyNode
									.setDeviceIP(interfaceTopologyDeviceDetails
											.getDeviceInterfaceDetails()
											.getDeviceIP());

							interfaceTopologyNode
									.setMonitored(interfaceTopologyDeviceDetails
											.getDeviceInterfaceDetails()
											.isMonitored());

							interfaceTopologyNode
									.setLabel(interfaceTopologyDeviceDetails
											.getDeviceInterfaceDetails()
											.getLabel());

							// The lookup key is networkID, deviceID and interfaceID joined by
							// "_". For example, network 5, device 12 and interface 3 give
							// "5_12_3". This has to match how the keys of
							// networkDeviceInterfaceDetailsMap were built, or no entry is found
							// and the preference flags and colour are left unset.
							StringBuffer key = new StringBuffer();

							key.append(networkID).append("_");

							key.append(interfaceTopologyDeviceDetails
									.getDeviceInterfaceDetails().getDeviceID()).append("_");

							key.append(interfaceTopologyDeviceDetails
									.getDeviceInterfaceDetails()
									.getInterfaceID());

							NetworkDeviceInterfaceDetails networkDeviceInterfaceDetails = networkDeviceInterfaceDetailsMap
									.get(key.toString());

							if (networkDeviceInterfaceDetails != null) {

								interfaceTopologyNode
										.setMonitoredSelected(networkDeviceInterfaceDetails
												.isMonitoredSelected());

								interfaceTopologyNode
										.setPrefSelected(networkDeviceInterfaceDetails
												.isPrefSelected());

								interfaceTopologyNode
										.setSelected(networkDeviceInterfaceDetails
												.isPrefSelected());

							}

							if(reportRequest){
								
								interfaceTopologyNode.setNodeID(interfaceTopologyDeviceDetails
										.getDeviceInterfaceDetails().getInterfaceID());
							}else{
								
								interfaceTopologyNode.setNodeID(dataBO.enCodeInterfaceOrLinkId(interfaceTopologyDeviceDetails
										.getDeviceInterfaceDetails().getDeviceID(), interfaceTopologyDeviceDetails
										.getDeviceInterfaceDetails().getInterfaceID()));
							}

							if (networkDeviceInterfaceDetails != null) {
								interfaceTopologyNode
								.setColor(networkDeviceInterfaceDetails
										.getColorCode());
							}

						}

						// The node type is picked by its position in the TopologyNodeType
						// declaration. Reordering or inserting enum constants silently changes the
						// type given to interface nodes.
						interfaceTopologyNode
								.setNodeType(TopologyNode.TopologyNodeType.values()[6]);

						// This runs after the optional setSelected(isPrefSelected()) above, so
						// interface nodes always end up selected whatever the stored preference
						// says.
						interfaceTopologyNode.setSelected(true);

						interfaceTopologyNode.setChildren(null);

						// For report requests, only interfaces flagged monitoredSelected are kept.
						// Otherwise every interface of the group is listed.
						if (!reportRequest)
							interfaceTopologyNodeList.add(interfaceTopologyNode);
						else if (interfaceTopologyNode.isMonitoredSelected()) {
							interfaceTopologyNodeList.add(interfaceTopologyNode);
						}

					}

				}

				Iterator<InterfaceTopologyGroupDetails> iterator = complete
						.iterator();

				// Picks the direct children of this group out of the full list by parent id. The
				// recursion below ends only if parent links form no cycle.
				while (iterator.hasNext()) {

					InterfaceTopologyGroupDetails child = iterator.next();

					if (child.getInterfaceGroupParentID() == childInterfaceTopology
							.getId()) {
						temp.add(child);
					}

				}

				topologyNode
						.setLabel(childInterfaceTopology.getInterfaceGroupName());

				topologyNode.setColor(childInterfaceTopology.getColorId());
				topologyNode.setSelected(true);

				// Group nodes carry the negated group id, so group 7 becomes node -7. Interface
				// nodes instead use the interface id (for reports) or the encoded device/interface
				// id.
				topologyNode.setNodeID(-1 * childInterfaceTopology.getId());

				// The type is taken by enum position, as for interface nodes, and is just as
				// sensitive to the declaration order.
				topologyNode
						.setNodeType(TopologyNode.TopologyNodeType.values()[0]);

				topologyNode.setCollapsed(false);

				topologyNode.setDeviceID(-10);

				topologyNode.setDeviceIP("0.0.0.0");

				topologyNode.setPrefSelected(true);
				// set this flag true by default. For showing all the
				// interfaces
				// in interface topology

				topologyNode.setMonitored(true);

				topologyNode.setMonitoredSelected(true);

				List<TopologyNode> interfaceTopologyChild = getInterfaceTopologyChild(
						complete, temp, networkID, networkDeviceInterfaceDetailsMap,reportRequest);

				// Child groups are placed before this group's own interfaces. When both are empty,
				// children is set to null rather than to an empty list.
				List<TopologyNode> mergedList = new ArrayList<TopologyNode>();

				if (interfaceTopologyChild != null
						&& interfaceTopologyChild.size() > 0) {

					mergedList.addAll(interfaceTopologyChild);

				}

				if (interfaceTopologyNodeList != null
						&& interfaceTopologyNodeList.size() > 0) {

					mergedList.addAll(interfaceTopologyNodeList);

				}

				if (mergedList != null && mergedList.size() > 0) {

					topologyNode.setChildren(mergedList);
				} else {

					topologyNode.setChildren(null);

				}

				topologyNodeList.add(topologyNode);

			}
		}

		return topologyNodeList;
	}


	/**
	 * Returns every descendant group of parentID, depth first, with each group listed before its
	 * own descendants. If a lookup fails, the error is logged and the groups gathered so far are
	 * returned.
	 */
	public List<InterfaceTopologyGroupDetails> getAllInterfaceChildTopology(
			int parentID) {

		List<InterfaceTopologyGroupDetails> childlist = new ArrayList<InterfaceTopologyGroupDetails>();

		try {

			List<InterfaceTopologyGroupDetails> interfaceTopologyChild = topologyBO
					.findByInterfaceGroupParentId(parentID);

			if (interfaceTopologyChild.size() > 0) {

				for (InterfaceTopologyGroupDetails obj : interfaceTopologyChild) {

					childlist.add(obj);

					List<InterfaceTopologyGroupDetails> tempList = getAllInterfaceChildTopology(obj
							.getId());

					for (InterfaceTopologyGroupDetails obj1 : tempList) {

						childlist.add(obj1);
					}

				}

			}

		} catch (Exception exception) {

			logger.error("Exception occured in Fetching Children for Interface Topology ID:: ::"
					+ parentID + exception.getMessage());

		}
		return childlist;

	}

	/**
	 * The network's aggregation interval is the largest value among its devices. With no devices,
	 * or when the device list cannot be read, it is 0.
	 */
	@Override
	public int getNetworkAggregationInterval(int networkId) {
		logger.debug("readint the aggregation interval time networkId ["
				+ networkId + "]");
		int aggregationInterval = 0;
		List<DeviceDetails> networkDeviceList;
		try {
			networkDeviceList = getNetworkDeviceList(networkId);
			if (networkDeviceList!=null && networkDeviceList.size()>0){
				Iterator<DeviceDetails> iterator = networkDeviceList.iterator();
				while (iterator.hasNext()) {
					DeviceDetails deviceDetails = iterator.next();
					int tempAggregationInterval = deviceDetails.getAggregationInterval();
					if (tempAggregationInterval>aggregationInterval)
						aggregationInterval = tempAggregationInterval;
				

				}
			}
		} catch (DeviceNotFoundException e) {
			logger.error("Exception occured while reading the device list ");
		}

		logger.info("Aggregation interval of networkId [" + networkId
				+ "] is [" + aggregationInterval + "]");

		return aggregationInterval;
	}



	/**
	 * Every added interface is linked into every network of the remote DB. So 2 networks and 3
	 * interfaces create 6 topology rows and 6 network-interface rows.
	 */
	@Override
	public void handleDeviceInterfaceAddition(int remoteDBID,

	List<DeviceInterfaceDetails> addedDeviceInterfaceList) {

		logger.debug("NetworkService.handleDeviceInterfaceAddition Called ");

		List<NetworkDetails> networkDetailsList = networkBO
				.retrieveRemoteDBNetworkList(remoteDBID);

		if (networkDetailsList != null && networkDetailsList.size() > 0

		&& addedDeviceInterfaceList != null

		&& addedDeviceInterfaceList.size() > 0) {

			logger.info("Total new interfaces found in lastest sync are :[ "

			+ addedDeviceInterfaceList.size() + "]");

			Iterator<NetworkDetails> iterator = networkDetailsList.iterator();

			while (iterator.hasNext()) {

				NetworkDetails networkDetails

				= iterator.next();

				Iterator<DeviceInterfaceDetails> iterator2

				= addedDeviceInterfaceList.iterator();

				while (iterator2.hasNext()) {

					DeviceInterfaceDetails deviceInterfaceDetails

					= iterator2.next();

					// The interface is re-read from the store so that its id, colour and monitored
					// flag are available. Only device id, interface id and direction are taken
					// from the incoming item.
					deviceInterfaceDetails

					= deviceBO.retrieveDeviceInterfaceDetails(

					deviceInterfaceDetails.getDeviceID(),

					deviceInterfaceDetails.getInterfaceID(),

					deviceInterfaceDetails.getDirection());

					NetworkDeviceInterfaceDetails networkDeviceInterfaceDetails =

					new NetworkDeviceInterfaceDetails();

					InterfaceTopologyDeviceDetails interfaceTopologyDeviceDetails =

					new InterfaceTopologyDeviceDetails();

					networkDeviceInterfaceDetails

					.setColorCode(deviceInterfaceDetails

					.getColorCode());

					// The preferred and monitored selections both start out equal to whether the
					// interface is monitored.
					if (deviceInterfaceDetails.isMonitored()) {

						networkDeviceInterfaceDetails

						.setPrefSelected(true);

						networkDeviceInterfaceDetails

						.setMonitoredSelected(true);

					} else {

						networkDeviceInterfaceDetails

						.setPrefSelected(false);

						networkDeviceInterfaceDetails

						.setMonitoredSelected(false);

					}

					networkDeviceInterfaceDetails

					.setNetworkID(networkDetails.getId());

					networkDeviceInterfaceDetails

					.setDeviceID(deviceInterfaceDetails
							.getDeviceID());

					networkDeviceInterfaceDetails

					.setInterfaceID(deviceInterfaceDetails
							.getInterfaceID());

					interfaceTopologyDeviceDetails

					.setInterfaceTopologyGroupID(networkDetails

					.getInterfaceTopologyGroupID());

					interfaceTopologyDeviceDetails

					.setInterfaceDeviceID(deviceInterfaceDetails.getId());

					topologyBO

					.createInterfaceDeviceTopology(interfaceTopologyDeviceDetails);

					networkBO

					.createNetworkDeviceInterfaceDetails
					(networkDeviceInterfaceDetails);

				}

			}

		}

		logger.debug("NetworkService.handleDeviceInterfaceAddition Ended");

	}

	/**
	 * Nothing is removed unless the remote DB has at least one network and the list is non-empty.
	 */
	@Override
	public void handleDeviceInterfaceDeletion(int remoteDBID,
			List<DeviceInterfaceDetails> removedDeviceInterfaceList) {

		logger.debug("NetworkService.handleDeviceInterfaceDeletion Called");

		List<Integer> interfaceIDList = new ArrayList<Integer>();
		List<Integer> deviceInterfaceIDList = new ArrayList<Integer>();

		List<NetworkDetails> networkDetailsList = networkBO
				.retrieveRemoteDBNetworkList(remoteDBID);

		if (networkDetailsList != null && networkDetailsList.size() > 0

		&& removedDeviceInterfaceList != null

		&& removedDeviceInterfaceList.size() > 0) {

			logger.info("Total interfaces not found in lastest sync are :[ "

			+ removedDeviceInterfaceList.size() + "]");

			Iterator<DeviceInterfaceDetails> iterator = removedDeviceInterfaceList.iterator();

			while (iterator.hasNext()) {

				DeviceInterfaceDetails deviceInterfaceDetails

				= iterator.next();

				deviceInterfaceDetails

				= deviceBO.retrieveDeviceInterfaceDetails(

				deviceInterfaceDetails.getDeviceID(),

				deviceInterfaceDetails.getInterfaceID(),

				deviceInterfaceDetails.getDirection());

				interfaceIDList.add(deviceInterfaceDetails.getInterfaceID());

				deviceInterfaceIDList.add(deviceInterfaceDetails.getId());

			}

			// Topology links are removed by device-interface id, and network interface rows are
			// then removed by interface id. The two id lists are filled in the same order, one
			// pair per removed interface.
			topologyBO
					.removeInterfaceTopologyDeviceTopology(deviceInterfaceIDList);

			// Delete the NetworkDevice Interface List

			deviceBO.removeNetworkDeviceInterfaceIDList(interfaceIDList);

		}

		logger.debug("NetworkService.handleDeviceInterfaceDeletion Ended");

	}

	@Override
	public DeviceDetails retrieveDevice(String deviceIPAddr, int remoteDBID)
			throws DeviceNotFoundException {
		return deviceBO.retrieveDevice(deviceIPAddr, remoteDBID);
	}

	@Override
	public Map<String, List<VRFDetails>> getReportWizardVRFDetails(
			List<String> vrfIdsNameList, int remotedbId) {
		logger.debug("Reading VRF Details information VRF Name["
				+ vrfIdsNameList + "]");
		Map<String, List<VRFDetails>> vrfDetailsMap = null;
		List<DeviceDetails> deviceDetailsList = getDevicesDetail(remotedbId);
		if (deviceDetailsList != null && deviceDetailsList.size() > 0) {
			int[] deviceIds = NetworkUtil.getDeviceIds(deviceDetailsList);
			vrfDetailsMap = serviceBO.getReportWizardVRFDetails(vrfIdsNameList,
					deviceIds);
			logger.debug("VRF Details found for selected VRF ");
		} else {
			vrfDetailsMap = new HashMap<String, List<VRFDetails>>();
		}
		return vrfDetailsMap;
	}

	/**
	 * Topology links are dropped only when the device has interfaces. The network-interface rows
	 * for the device are removed in every case.
	 */
	@Override
	public void deleteNetworkDeviceInterface(int deviceID) {

		logger.debug("Deleting Network Device Interfaces for device ID"
				+ deviceID);

		List<DeviceInterfaceDetails> deviceInterfaceDetailsList = deviceBO
				.retrieveDeviceInterfaces(deviceID);

		List<Integer> interfaceTopologyDeviceIDList = new ArrayList<Integer>();

		if (deviceInterfaceDetailsList != null
				&& deviceInterfaceDetailsList.size() > 0) {

			Iterator<DeviceInterfaceDetails> iterator = deviceInterfaceDetailsList
					.iterator();

			while (iterator.hasNext()) {

				DeviceInterfaceDetails deviceInterfaceDetails = iterator.next();

				interfaceTopologyDeviceIDList.add(deviceInterfaceDetails
						.getId());

			}

			if (interfaceTopologyDeviceIDList.size() > 0) {

				topologyBO

				.removeInterfaceTopologyDeviceTopology(interfaceTopologyDeviceIDList);

			}

		}
		networkBO.removeNetworkDeviceInterface(deviceID);

		logger.debug("NetworkService.deleteNetworkDeviceInterface Ended");
		
	}

	/**
	 * Falls back to 1 when the master device cannot be found. An unknown network id still raises
	 * NetworkNotFoundException to the caller.
	 */
	@Override
	public int getSamplingInterval(int networkId)
	throws NetworkNotFoundException {
		logger.debug(" reading the sampling interval time for network id ["
				+ networkId + "]");
		int samplingInterval = 1;
		int masterDeviceId = getNetworkDetails(networkId)
		.getMasterDeviceID();
		try {
			samplingInterval = deviceBO.retrieveDevice(masterDeviceId)
			.getSamplingInterval();
		} catch (DeviceNotFoundException e) {
			logger.error("Exxception occured while reading sampling interval time ["
					+ samplingInterval + "]");
		}
		logger.info(" Sampling interval time for network id ["
				+ networkId + "] is [" + samplingInterval + "]");
		return samplingInterval;
	}

	@Override
	public Map<String, String> getDefaultSeriesColorMap(String seriesType, int networkId)
	throws NetworkNotFoundException {
		logger.info("populating color map");
		Map<String, String> colorMap = new HashMap<String, String>();
		NetworkDetails networkDetails = getNetworkDetails(networkId);
		networkBO.getNetworkElementColorMap(networkDetails, colorMap,
				seriesType);
		return colorMap;
	}

	public IThresholdBO getThresholdB0() {
		return thresholdB0;
	}

	public void setThresholdB0(IThresholdBO thresholdB0) {
		this.thresholdB0 = thresholdB0;
	}

	@Override
	public ThresholdContainer getThresholdContainer(int networkId,
			int masterDeviceId) throws DeviceNotFoundException,
			ThresholdConfigNotFoundException {
		logger.info("reading threshold configuration for network id ["
				+ networkId + "]");
		List<Threshold> thresholdList = new ArrayList<Threshold>();
		DeviceDetails deviceObj = deviceBO.retrieveDevice(masterDeviceId);
		// A network id of 0 reads the thresholds of the device family alone, not the per-network
		// thresholds.
		if (networkId != 0) {
			thresholdList = thresholdB0.getThresholdDetailsList(networkId,
					deviceObj.getDeviceFamily());
		} else {
			thresholdList = thresholdB0.getThresholdList(deviceObj
					.getDeviceFamily());
		}
		ThresholdContainer thresholdContainer = new ThresholdContainer();
		if (thresholdList != null) {
			logger.info("Total threshold found for the network [" + networkId
					+ "] are [" + thresholdList.size() + "]");
			thresholdContainer.setThresholds(thresholdList);
		} else {
			thresholdContainer.setThresholds(null);
		}
		return thresholdContainer;
	}


	/**
	 * After saving, the list is read back so that schedules are created from the stored thresholds
	 * rather than from the caller's objects.
	 */
	public void saveThresholdList(int networkId, int masterDeviceId,
			List<Threshold> thresholdList) throws DeviceNotFoundException,
			ThresholdConfigNotFoundException {
		logger.info("saving threshold configuration for network id ["
				+ networkId + "]");
		DeviceDetails deviceObj = deviceBO.retrieveDevice(masterDeviceId);
		// Saving happens before the read-back, so the returned list already includes the new
		// thresholds.
		thresholdB0.saveThresholdDetails(thresholdList, networkId);
		thresholdList = thresholdB0.getThresholdDetailsList(networkId,
				deviceObj.getDeviceFamily());
		if (thresholdList != null) {
			for (Threshold threshold : thresholdList) {
				logger
						.info("creating/updating threshold scheduler configuration for threshold id ["
								+ threshold.getId()
								+ "] and Name ["
								+ threshold.getLabel() + "]");
				thresholdB0.createThresholdSchedule(threshold);
			}
			logger
					.debug("threshold configuration successfully saved for network id ["
							+ networkId + "]");
		}
	}

	/**
	 * Like saveThresholdList, this re-reads the stored list and recreates a schedule for every
	 * threshold of the network and family, not only for the updated ones.
	 */
	public void updateThresholdList(int networkId, int masterDeviceId,
			List<Threshold> thresholdList) throws DeviceNotFoundException,
			ThresholdConfigNotFoundException {
		logger.info("updating threshold configuration for network id ["
				+ networkId + "]");
		DeviceDetails deviceObj = deviceBO.retrieveDevice(masterDeviceId);
		thresholdB0.updateThresholdDetails(thresholdList);
		thresholdList = thresholdB0.getThresholdDetailsList(networkId,
				deviceObj.getDeviceFamily());
		for (Threshold threshold : thresholdList) {
			logger
					.info("creating/updating threshold scheduler configuration for threshold id ["
							+ threshold.getId()
							+ "] and Name ["
							+ threshold.getLabel() + "]");
			thresholdB0.createThresholdSchedule(threshold);
		}
		logger
				.debug("threshold configuration successfully updated for network id ["
						+ networkId + "]");
	}
	
	/**
	 * Every failure of the remote call reaches the caller as a CellException, after being logged
	 * with the device and remote DB ids.
	 */
	@Override
	public List<VirtualLink> getVirtualCellLink(int deviceId,int remoteDBId) throws CellException {

		logger.debug("NetworkService.getVirtualLink Called");
		
		List<VirtualLink> virtualLinkList = null;
		
		try {
			
			virtualLinkList = remoteCallService.getVirtualCellLink(deviceId, remoteDBId);
			
		}catch(CellException cmtsException){
			
			logger.error("CMTSException Occured while Fetching Cell List for device ID ::"+ deviceId+ "and remoteDBID ::"+ remoteDBId+ cmtsException.getMessage());
			throw new CellException(cmtsException);
		}
		catch (Exception exception ) {
			
			logger.error("Exception Occured while Fetching Virtual Cell for device ID ::"+deviceId+ "and remoteDBID ::"+remoteDBId+exception.getMessage());
			throw new CellException(exception);
		}
		logger.debug("NetworkService.getVirtualLink Ended");
		
		return virtualLinkList;
	}
}
