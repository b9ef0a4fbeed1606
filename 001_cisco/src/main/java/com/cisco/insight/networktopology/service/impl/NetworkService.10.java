package com.cisco.insight.networktopology.service.impl;
import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.CMTSDevice;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.DeviceModelType;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.NetworkDeviceDetails;
import com.cisco.insight.entities.NetworkDeviceInterfaceDetails;
import com.cisco.insight.entities.PhysicalLink;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.bo.INetworkBO;
import com.cisco.insight.networktopology.bo.IServiceBO;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.networktopology.service.IRemoteCallService;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.TopologyNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

/**
 * This is the implementation class of the interface INetworkService.
 */
public class NetworkService implements INetworkService {
	
	/**
	 * Network BO object.
	 */
	private INetworkBO networkBO;

	/**
	 * Device BO object.
	 */
	private IDeviceBO deviceBO;

	/**
	 * Config Service
	 */
	private IConfigService configService;

	/**
	 * Service BO object.
	 */
	private IServiceBO serviceBO;
	

	/**
	 * Remote call Service
	 */
	private IRemoteCallService remoteCallService;

	private IAccountService accountService;

	/**
	 * Static, so all NetworkService instances share the counter. Each call to the method below
	 * increments it with no synchronization, starting from 50000.
	 */
	private static int maximumServiceID = 50000;

	/**
	 * Logger for the NetworkService class.
	 */
	private static Logger logger = Logger.getLogger(NetworkService.class);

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
										// concatenated. For example, device 12 with interface 3
										// gives "123".
										StringBuffer key = new StringBuffer();
										key.append(networkDeviceInterface.getDeviceID());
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
}
