package com.cisco.insight.networktopology.service.impl;

import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.common.TopologyNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.CMTSDevice;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.NetworkDeviceDetails;
import com.cisco.insight.entities.NetworkDeviceInterfaceDetails;
import com.cisco.insight.entities.PhysicalLink;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.entities.TopologyDeviceDetails;
import com.cisco.insight.entities.TopologyGroupDetails;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.bo.INetworkBO;
import com.cisco.insight.networktopology.bo.IServiceBO;
import com.cisco.insight.networktopology.bo.ITopologyBO;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.networktopology.service.IRemoteCallService;
import com.cisco.insight.webentities.TopologyNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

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
	
	private static Logger logger = Logger.getLogger(NetworkService.class);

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
											.getDeviceID());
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

}
