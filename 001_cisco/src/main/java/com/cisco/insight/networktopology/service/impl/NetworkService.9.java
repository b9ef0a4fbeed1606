package com.cisco.insight.networktopology.service.impl;
import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.InterfaceTopologyDeviceDetails;
import com.cisco.insight.entities.InterfaceTopologyGroupDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.NetworkDeviceDetails;
import com.cisco.insight.entities.NetworkDeviceInterfaceDetails;
import com.cisco.insight.entities.NetworkDeviceServiceTreeMapping;
import com.cisco.insight.entities.NetworkDeviceTypeDetails;
import com.cisco.insight.entities.NetworkPackageDetails;
import com.cisco.insight.entities.NetworkServiceTreeDetails;
import com.cisco.insight.entities.NetworkZoneDetails;
import com.cisco.insight.entities.ReportFilterDetails;
import com.cisco.insight.entities.TopologyDeviceDetails;
import com.cisco.insight.entities.TopologyGroupDetails;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.bo.INetworkBO;
import com.cisco.insight.networktopology.bo.IServiceBO;
import com.cisco.insight.networktopology.bo.ITopologyBO;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.NetworkAlreadyExistException;
import com.cisco.insight.networktopology.exception.NetworkCMTSCellNotException;
import com.cisco.insight.networktopology.exception.NetworkCMTSNotSavedException;
import com.cisco.insight.networktopology.exception.NetworkCMTSNotUpdatedException;
import com.cisco.insight.networktopology.exception.NetworkNotUpdatedException;
import com.cisco.insight.networktopology.exception.NoApplicationFoundException;
import com.cisco.insight.networktopology.exception.NoServiceFoundException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.networktopology.service.IRemoteCallService;
import com.cisco.insight.reporting.thematic.service.IThematicDashboardService;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.NetworkInputParams;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.ReportFilter;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.Threshold;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.TopologyView;
import com.cisco.insight.webentities.Zone;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

/**
 * Applies network edits from the UI to the persisted network. Most associations (service trees,
 * devices, device types, topology groups, interfaces, zones, packages, report filters) are deleted
 * and then rebuilt from the input instead of being merged.
 */
public class NetworkService implements INetworkService {

	/* Network specific business object */
	private INetworkBO networkBO;

	/* Topology specific business object */
	private ITopologyBO topologyBO;

	/* Device related business object */
	private IDeviceBO deviceBO;

	/* Service related business object */
	private IServiceBO serviceBO;

	private IRemoteCallService remoteCallService;

	private IAccountService accountService;

	/* Thematic Dashboard service object */
	private IThematicDashboardService thematicService;

	/**
	 * This is the floor for IDs given to newly added custom services. It is static, so every
	 * instance and concurrent call share and change it. updateNetwork raises it, and then puts it
	 * back to 50000 only when the method finishes without an exception.
	 */
	private static int maximumServiceID = 50000;

	/*
	 * Logger object for reporting Info/Error/Exception/Debug
	 */
	private static Logger logger = Logger.getLogger(NetworkService.class);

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

}
