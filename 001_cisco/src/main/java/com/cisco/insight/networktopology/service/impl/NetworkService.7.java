package com.cisco.insight.networktopology.service.impl;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.common.TopologyNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceFamilyDetail;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.NetworkPackageDetails;
import com.cisco.insight.entities.PackageDetails;
import com.cisco.insight.entities.ReportFilterDetails;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.bo.INetworkBO;
import com.cisco.insight.networktopology.exception.DeviceModelException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.NoDeviceForRemoteDBException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ReportFilterException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.networktopology.service.IRemoteCallService;
import com.cisco.insight.reporting.service.IReportingService;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.NetworkTopologyContainer;
import com.cisco.insight.webentities.Package;
import com.cisco.insight.webentities.PackageContainer;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.ReportFilter;
import com.cisco.insight.webentities.ReportFilterContainer;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.TopologyView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class NetworkService implements INetworkService {

	private INetworkBO networkBO;
	private IDeviceBO deviceBO;
	private IConfigService configService;
	private IRemoteCallService remoteCallService;
	private IReportingService reportingService;
	private IPrepareReportQueryDataBO dataBO;

	private static Logger logger = Logger.getLogger(NetworkService.class);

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
}
