package com.cisco.insight.networktopology.service.impl;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.InterfaceTopologyDeviceDetails;
import com.cisco.insight.entities.InterfaceTopologyGroupDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.NetworkDeviceInterfaceDetails;
import com.cisco.insight.entities.VRFDetails;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.bo.INetworkBO;
import com.cisco.insight.networktopology.bo.IServiceBO;
import com.cisco.insight.networktopology.bo.IThresholdBO;
import com.cisco.insight.networktopology.bo.ITopologyBO;
import com.cisco.insight.networktopology.common.NetworkUtil;
import com.cisco.insight.networktopology.exception.CellException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.networktopology.service.IRemoteCallService;
import com.cisco.insight.networktopology.threshold.exception.ThresholdConfigNotFoundException;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.webentities.Threshold;
import com.cisco.insight.webentities.ThresholdContainer;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.VirtualLink;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class NetworkService implements INetworkService {

	private INetworkBO networkBO;

	private ITopologyBO topologyBO;

	private IDeviceBO deviceBO;

	private IServiceBO serviceBO;

	private IRemoteCallService remoteCallService;


	private IThresholdBO thresholdB0;

	private IPrepareReportQueryDataBO dataBO;


	private static Logger logger = Logger.getLogger(NetworkService.class);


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

							// The lookup key is networkID, deviceID and interfaceID joined with no
							// separator. For example, network 5, device 12 and interface 3 give
							// "5123". This has to match how the keys of
							// networkDeviceInterfaceDetailsMap were built, or no entry is found
							// and the preference flags and colour are left unset.
							StringBuffer key = new StringBuffer();

							key.append(networkID);

							key.append(interfaceTopologyDeviceDetails
									.getDeviceInterfaceDetails().getDeviceID());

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
