package com.cisco.insight.networktopology.service.impl;

import com.cisco.insight.accmgmt.exception.CreateVisibilityException;
import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.entities.ApplicationTreeDetails;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceServiceTreeDetails;
import com.cisco.insight.entities.InterfaceTopologyDeviceDetails;
import com.cisco.insight.entities.InterfaceTopologyGroupDetails;
import com.cisco.insight.entities.NetworkApplicationDetails;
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
import com.cisco.insight.networktopology.exception.NetworkNotSavedException;
import com.cisco.insight.networktopology.exception.NetworkNotUpdatedException;
import com.cisco.insight.networktopology.exception.NoApplicationFoundException;
import com.cisco.insight.networktopology.exception.NoServiceFoundException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.SyncDeviceApplicationException;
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

public class NetworkService implements INetworkService
{
	private INetworkBO networkBO;
	private ITopologyBO topologyBO; 
	private IDeviceBO deviceBO;
	private IServiceBO serviceBO;
	private IRemoteCallService remoteCallService;
	private IAccountService accountService;
	private IThematicDashboardService thematicService;

	private static int maximumServiceID=50000;

	private static Logger logger = Logger.getLogger(NetworkService.class);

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

	
}
