package com.cisco.insight.networktopology.service.impl;
import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.common.InvalidSubscriberManagerAddressException;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.common.SubscriberManager;
import com.cisco.insight.entities.CMTSDevice;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.NetworkDeviceDetails;
import com.cisco.insight.entities.NetworkDeviceInterfaceDetails;
import com.cisco.insight.entities.NetworkServiceTreeDetails;
import com.cisco.insight.entities.PhysicalLink;
import com.cisco.insight.entities.TopologyDeviceDetails;
import com.cisco.insight.entities.TopologyGroupDetails;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.bo.INetworkBO;
import com.cisco.insight.networktopology.bo.IServiceBO;
import com.cisco.insight.networktopology.bo.ITopologyBO;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.NetworkNotUpdatedException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.ServiceTreeNotFoundException;
import com.cisco.insight.networktopology.exception.SubscriberManagerConnectionException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.networktopology.service.IRemoteCallService;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.TopologyNode.TopologyNodeType;
import com.cisco.insight.webentities.VirtualChannel;
import com.cisco.insight.webentities.VirtualLink;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

public class NetworkService implements INetworkService {
	private INetworkBO networkBO;
	private ITopologyBO topologyBO;
	private IDeviceBO deviceBO;
	private IServiceBO serviceBO;
	private IRemoteCallService remoteCallService;
	private IAccountService accountService;

	private static Logger logger = Logger.getLogger(NetworkService.class);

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
											key.append(networkDeviceInterface.getDeviceID());
											key.append(networkDeviceInterface.getInterfaceID());
											// The key concatenates the two IDs with no separator,
											// so deviceInterfaceMap must be keyed the same way.
											// For example, device 12 with interface 3 gives "123",
											// the same as device 1 with interface 23. A missing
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

}
