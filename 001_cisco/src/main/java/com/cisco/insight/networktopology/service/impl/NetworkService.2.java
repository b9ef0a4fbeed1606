package com.cisco.insight.networktopology.service.impl;

import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.DeviceModelType;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.NetworkDeviceDetails;
import com.cisco.insight.entities.NetworkDeviceInterfaceDetails;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.entities.TopologyDeviceDetails;
import com.cisco.insight.entities.TopologyGroupDetails;
import com.cisco.insight.entities.VirtualNode;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.bo.INetworkBO;
import com.cisco.insight.networktopology.bo.ITopologyBO;
import com.cisco.insight.networktopology.exception.DeviceDeleteException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.DeviceSaveException;
import com.cisco.insight.networktopology.exception.DeviceUpdateException;
import com.cisco.insight.networktopology.exception.NetworkDeleteException;
import com.cisco.insight.networktopology.exception.NetworkReportExistException;
import com.cisco.insight.networktopology.exception.NoDeviceForRemoteDBException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.TopologyNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class NetworkService implements INetworkService 
{
	private INetworkBO networkBO;
	private ITopologyBO topologyBO;
	private IDeviceBO deviceBO;
	private IConfigService configService;
	private IPrepareReportQueryDataBO dataBO;

	private static Logger logger = Logger.getLogger(NetworkService.class);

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
						TopologyDeviceDetails topologyDeviceDetails = (TopologyDeviceDetails) iterator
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
									VirtualNode virtualNode = (VirtualNode) iterator2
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
										DeviceInterfaceDetails deviceInterfaceDetails = (DeviceInterfaceDetails) iterator2.next();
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
										// with no separator. For example, network 1, device 23 and
										// interface 4 give "1234". It must match the key format of
										// the map passed in.
										StringBuffer key = new StringBuffer();
										key.append(networkID);
										key.append(deviceInterfaceDetails.getDeviceID());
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
				DeviceDetails deviceDetails = (DeviceDetails) iterator.next();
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
							DeviceInterfaceDetails deviceInterfaceDetails = (DeviceInterfaceDetails) iterator21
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
							// Uses the same separator-less key as getTopologyChild. For example,
							// network 1, device 23 and interface 4 give "1234".
							StringBuffer key = new StringBuffer();
							key.append(networkID);
							key.append(deviceInterfaceDetails.getDeviceID());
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
}
