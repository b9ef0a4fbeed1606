package com.cisco.insight.networktopology.service.impl;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.common.TopologyNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceInterfaceDetails;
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
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.NoSinkServiceExistException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.SyncDeviceApplicationException;
import com.cisco.insight.networktopology.exception.SyncDeviceServiceException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.networktopology.service.IRemoteCallService;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.NetworkContainer;
import com.cisco.insight.webentities.TopologyNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class NetworkService implements INetworkService {


	/**
	 * networkBO helps to access database while network specific call
	 */	
	private INetworkBO networkBO;

	/**
	 * topologyBO helps to fetch Topology specific details from Database
	 */
	private ITopologyBO topologyBO;

	/**
	 * deviceBO helps to fetch Device specific details from Database
	 */	
	private IDeviceBO deviceBO;

	/**
	 * configService helps to access configuration specific details
	 */	
	private IConfigService configService;

	private IRemoteCallService remoteCallService;

	private IPrepareReportQueryDataBO dataBO;

	/**
	 * logger initialization for this class
	 */	
	private static Logger logger = Logger.getLogger(NetworkService.class);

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
									// concatenated with no separator, so it must match however
									// retrieveNetworkDeviceInterfacesMap builds its keys; distinct
									// triples can collide, e.g. 1,23,4 and 12,3,4 both give
									// "1234".
									StringBuffer key = new StringBuffer();
									key.append(networkID);
									key.append(deviceInterfaceDetails.getDeviceID());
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

}
