package com.cisco.insight.reportwizard.service.impl;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.common.TopologyNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.entities.ReportDefCustomParam;
import com.cisco.insight.entities.ReportDefTopology;
import com.cisco.insight.entities.ReportDefTopologyInterface;
import com.cisco.insight.entities.ReportDefTopologyPLink;
import com.cisco.insight.entities.ReportDefTopologyVLink;
import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.entities.ReportWizardTopologyTabContainer;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reporting.bo.IReportingBO;
import com.cisco.insight.reporting.common.util.RetrieveTabInfo;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.ITopicContainer;
import com.cisco.insight.reporting.exception.CustomParamException;
import com.cisco.insight.reporting.exception.TopicNotFoundException;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomFieldSet;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.bo.IReportWizardNetworkServiceBO;
import com.cisco.insight.reportwizard.bo.IReportWizardParameterBO;
import com.cisco.insight.reportwizard.bo.IReportWizardTopologyBO;
import com.cisco.insight.reportwizard.exception.ReportCustomParameterNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.TopologyView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ReportWizardServiceImpl implements IReportWizardService{

	private IReportWizardNetworkServiceBO reportWizardServiceBO;

	private IReportWizardParameterBO reportWizardParameterBO;

	private INetworkService networkService;
	
	private IReportWizardTopologyBO topologyBO;
	
	private IPrepareReportQueryDataBO queryDataBO;
	
	private ISubTopicContainer subTopicContainer;
	
	private ITopicContainer topicContainer;
	
	private IReportingBO reportingBO;
	
private static Logger logger = Logger.getLogger(ReportWizardServiceImpl.class);

	/**
	 * Builds the topology tab for the report wizard from the topic template, the network's remote
	 * DB info and, when reportId is positive, the saved selections of that report. Checked
	 * failures from collaborators are rethrown as TopologyNotFoundException.
	 */
	@Override
	public ReportWizardTopologyTabContainer getTopologyTreeDetails(int reportId, int networkId, String topicId,
			int userId) throws TopologyNotFoundException, DeviceNotFoundException, SyncInterfaceException {		

		logger.debug("Entering getTopologyTree ");
		boolean physicalLinksRequired = false;
		boolean cmtsRequired = false;

		ReportWizardTopologyTabContainer container = new ReportWizardTopologyTabContainer();
		List<ReportDefCustomParam> parameterList = null;
		List<TopologyNode> topologyNodeList = new ArrayList<TopologyNode>();
		TopologyNode topologyNode = null;
		TopologyNode interfaceTopology = null;
		List<DeviceType> deviceTypeList = null;
		List<TopologyNode> interfaceTopologyList = null;
		String remoteDBId = "";
		int remoteDBID = 0;
		String isCMTSAware = ""; 
	
		try {
			String dbSchemaVersion = getDBSchemaVersion(networkId);	 

			String filePath;
			try {
				filePath = topicContainer.getFilePath(dbSchemaVersion,topicId);
			} catch (ReportTopicEntityNotFoundException e1) {
			
				// An unknown topic yields null rather than a container, so callers must tell this
				// apart from the empty container returned when the topic has no topology tab.
				return null;
			}

			ReportTabsInfo tabsInfo = subTopicContainer.getReportTabsInfo(topicId, filePath, dbSchemaVersion);
			
			// Without a topology tab the empty container is returned
			if(tabsInfo == null || tabsInfo.getTopologyTabContainer() == null) {
				logger.debug("Exiting service");
				return container;
			}

			SubTopicDetails.Tabs.Topology topologyTabInfo = tabsInfo.getTopologyTabContainer();
			HashMap<String, Object> tabInfoMap = RetrieveTabInfo.getTopologyTabInfo(topologyTabInfo);
			
			HashMap<String, String> remoteDBInfo = getRequiredNetworkRemoteDbIno(networkId); 
			
			if(remoteDBInfo != null && remoteDBInfo.containsKey("remoteDbId")) 
			{
			    remoteDBId = remoteDBInfo.get("remoteDbId"); 
				   if(remoteDBId != null && remoteDBId.length() > 0) {
					   // A missing or empty remoteDbId leaves remoteDBID at 0; a non-numeric value
					   // throws NumberFormatException, which none of the catch blocks handle.
					   remoteDBID = Integer.parseInt(remoteDBId); 
				   }
				   
			}
			
			// isCMTSAware stays "" when the key is absent, so custom parameters are only exposed
			// further down when the value is exactly "false".
			if(remoteDBInfo != null && remoteDBInfo.containsKey("CMTS_AWARE"))
				isCMTSAware = remoteDBInfo.get("CMTS_AWARE"); 
			
			/* Get topology views */
			TopologyView[] topologyViews = networkService.getTopologiesView(remoteDBID,networkId);  
			
			try{
				if(tabInfoMap !=null){
					logger.debug("setting info from template");
					// Each template flag is optional; an absent flag keeps its default of false,
					// and the value must be a Boolean or the cast fails.
					if(tabInfoMap.containsKey("cmtsRequired")){
						logger.debug("CMTS required");
						cmtsRequired = (Boolean)tabInfoMap.get("cmtsRequired");
					}
					if(tabInfoMap.containsKey("linksRequired")){
						logger.debug("LINKS required");
					    physicalLinksRequired = (Boolean)tabInfoMap.get("linksRequired");
				
					}
					if(tabInfoMap.containsKey("devices") && (Boolean)tabInfoMap.get("devices")){
						logger.debug("Entering networkservice to fetch devices for networkId Id = "+networkId);
						deviceTypeList = networkService.getReportDeviceTypeTopology(networkId, cmtsRequired, physicalLinksRequired);
					
						if(tabInfoMap.containsKey("allowMutipleDefaultDevices")){
							container.setAllowMultipleDefaultDevices((Boolean)tabInfoMap.get("allowMutipleDefaultDevices"));
						}
					
					}
					
					logger.debug("List of custom toplogy retrieveal");
				
					if(tabInfoMap.containsKey("topology") && (Boolean)tabInfoMap.get("topology")){
						topologyNode = networkService.getReportCustomTypeTopology(networkId, cmtsRequired, physicalLinksRequired);
						if(tabInfoMap.containsKey("allowMutipleCustomDevices")){
							container.setAllowMultipleCustomDevices((Boolean)tabInfoMap.get("allowMutipleCustomDevices"));
						}
					}
					
					if(tabInfoMap.containsKey("interfaceTopology") && (Boolean)tabInfoMap.get("interfaceTopology") ){
						// Interface topology is always fetched with true, whatever the cmts and
						// link flags say.
						interfaceTopology = networkService.getReportCustomInterfaceTypeTopology(networkId, true);
						
						if(tabInfoMap.containsKey("allowMutipleInterfaceDevices")){
							container.setAllowMultipleCustomInterfaceDevices((Boolean)tabInfoMap.get("allowMutipleInterfaceDevices"));
						}
					}
						}
			}catch(NetworkNotFoundException e){
				logger.debug("Exception while retrieving topology information",e);
				throw new TopologyNotFoundException(e);
			} catch (CMTSException e) {
				logger.debug("Exception while retrieving topology information",e);
				throw new TopologyNotFoundException(e);
			} catch (RemoteDBNotFoundException e) {
				logger.debug("Exception while retrieving topology information",e);
				throw new TopologyNotFoundException(e);
			} catch (ConfigException e) {
				logger.debug("Exception while retrieving topology information",e);
				throw new TopologyNotFoundException(e);
			}
			
			if(topologyNode != null){
				topologyNodeList.add(topologyNode);
			}
			if(interfaceTopology != null){
				interfaceTopologyList = new ArrayList<TopologyNode>();
				interfaceTopologyList.add(interfaceTopology);
			}
			String deviceFamily = null;
			// A usable deviceFamily is required even for a new report, and the check comes only
			// after the topology has already been fetched.
			if(remoteDBInfo == null || !remoteDBInfo.containsKey("deviceFamily"))
				throw new TopologyNotFoundException();
			
			deviceFamily = remoteDBInfo.get("deviceFamily");
			if(deviceFamily == null || deviceFamily.length() < 1)
				throw new TopologyNotFoundException();
			
			if(reportId > 0) {
				
				logger.debug("Setting tree selection");
				ReportDefTopology topologyTree = topologyBO.retrieveTreeSelection(reportId);
				
				if(topologyTree == null)
					throw new TopologyNotFoundException();
				
				// An unrecognised topology type leaves the filter unset (not positive), which lets
				// the template default apply further down.
				if ((topologyTree.getTopologyType() != null) && ((!topologyTree.getTopologyType().equals("")))) {

					if (topologyTree.getTopologyType().equals("devices")) {
						container.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.DEVICES.getValue());
					} else if (topologyTree.getTopologyType().equals("customTopology")) {
						container.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.CUSTOM.getValue());
					} else if (topologyTree.getTopologyType().equals("customInterfaceTopology")) {
						container.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.INTERFACE.getValue());
					}
				}
				
				// topologyNodeList is created up front and is never null here, so this always
				// runs, possibly with an empty list.
				if(topologyNodeList != null){
					topologyBO.setTopologyTreeSelection(topologyTree, topologyNodeList);
				}
				if(deviceTypeList != null){
					topologyBO.setTopologyTreeSelectionForDevices(topologyTree, deviceTypeList, cmtsRequired);
				}
				if(interfaceTopologyList != null){
					topologyBO.setTopologyTreeSelection(topologyTree, interfaceTopologyList);
				}
				/*
				 * interface selection
				 */
				if(deviceFamily.equals(DeviceFamilyEnum.ASR1K.toString())) {
					
					List<ReportDefTopologyInterface> interfaceList = topologyBO.getSelectedInterfaces(reportId);					
					List<Integer> selectedDeviceIds = new ArrayList<Integer>();	
					Map<Integer, String> idIPMap = null;

					try {
						if(topologyNodeList != null){
							// The ids of the devices in the custom topology are collected so their
							// IP addresses can be looked up for matching the saved interfaces.
							selectedDeviceIds=queryDataBO.generateCustomTopologyInClauseIds(topologyNodeList, selectedDeviceIds);
							
							//get device info
							
							idIPMap = (networkService.getDeviceIPList(selectedDeviceIds)); 
							
							topologyBO.setInterfaceSelectionForCustomToplogy(topologyNodeList, interfaceList, idIPMap);
						}
						if(deviceTypeList != null){
							topologyBO.setInterfaceSelectionForDevices(deviceTypeList, interfaceList);
						}
						if(interfaceTopologyList != null){
							topologyBO.setInterfaceSelectionForCustomInterfaceToplogy(interfaceTopologyList, interfaceList);
						}		
					} catch (Exception e) {
						throw new TopologyNotFoundException();
					}

					
				}
				
				logger.debug("retrieving custom parameters");
				parameterList = reportWizardServiceBO.retrieveAllCustomParameters(reportId);
				
				logger.debug("Selected Parameter size = "+parameterList.size());
				
			}

			// Node ids for links or interfaces are assigned for new and existing reports alike,
			// after any saved selections have been applied.
			if(topologyNodeList != null){
				topologyBO.setLinkOrInterfaceNodeIds(deviceFamily,topologyNodeList, physicalLinksRequired, cmtsRequired, false);
			}
			if(deviceTypeList != null){
				topologyBO.setLinkOrInterfaceIdsForDevices(deviceFamily,deviceTypeList, physicalLinksRequired, cmtsRequired, false);
			}
			if(interfaceTopologyList != null){
				topologyBO.setInterfaceIdsForCustomInterfaceTopology(interfaceTopologyList,  false);
			}
			
			// Virtual link selections are restored only for an existing report whose template
			// requires CMTS.
			if(reportId > 0 && cmtsRequired){
				List<ReportDefTopologyVLink> vlinks = reportingBO.retrieveVirtualLinkSelectionsForReportId(reportId);
				
				// A missing CELL_AWARE entry parses as false.
				boolean isCellAware = Boolean.parseBoolean(remoteDBInfo.get("CELL_AWARE"));
				if(topologyNodeList != null){
					topologyBO.setTopologyVlinks(topologyNodeList, vlinks, isCellAware);
				}
				if(deviceTypeList != null){
					topologyBO.setDeviceTopologyVlinks(deviceTypeList, vlinks, isCellAware);
				}
			}
			
			// Physical link selection repeats the device id and IP lookup done for interfaces,
			// because the interface lookup runs only for ASR1K.
			if(reportId > 0){
				List<ReportDefTopologyPLink> plinkList = topologyBO.getSelectedLinks(reportId);
				List<Integer> selectedDeviceIds = new ArrayList<Integer>();	
				Map<Integer, String> idIPMap = null;

				try {
					if(topologyNodeList != null){
						selectedDeviceIds=queryDataBO.generateCustomTopologyInClauseIds(topologyNodeList, selectedDeviceIds);
						
						//get device info
						
						idIPMap = (networkService.getDeviceIPList(selectedDeviceIds)); 
						
						topologyBO.setLinkSelectionForCustomTopology(topologyNodeList,plinkList, idIPMap, true);
					}
					if(deviceTypeList != null){
						topologyBO.setLinkSelectionForDevices(deviceTypeList, plinkList, true);
					}
				} catch (Exception e) {
					throw new TopologyNotFoundException();
				}
			}
			
			/*
			 * Merge custom parameters with definitions
			 */
			if(topologyTabInfo.getCustomFieldSet() != null) {
				List<CustomParameter> customParams = retrieveTopologyTabCustomParameters(reportId, networkId, topicId, userId, topologyTabInfo);
				
				// Parameters are kept only for a network that is explicitly not CMTS-aware; an
				// empty list is stored as null.
				if (customParams != null && !customParams.isEmpty() && isCMTSAware.equals("false")) {
					container.setCustomParameters(customParams);
				} else  {
					container.setCustomParameters(null);
				}
			}
			
			// An empty list is stored as null, so consumers see either a non-empty list or null.
			if(topologyNodeList != null && topologyNodeList.size() != 0){
			container.setTopology(topologyNodeList);
			}	else{
				container.setTopology(null);
			}			
			if(deviceTypeList != null && deviceTypeList.size() != 0){
			container.setDevices(deviceTypeList);
			}	 else{
				 container.setDevices(null);
			 }
			if(interfaceTopologyList != null && interfaceTopologyList.size() != 0){
			container.setInterfaceTopology(interfaceTopologyList);
			}	else{
				container.setInterfaceTopology(null);
			}
			
			// The template's default filter applies only when no saved filter was set; tabInfoMap
			// is not null-checked here even though the flag block above checks it.
			if(tabInfoMap.containsKey("topologyFilter") && container.getTopologyFilter()<=0){
				int topologyFilter = (Integer)tabInfoMap.get("topologyFilter");
	
				container.setTopologyFilter(topologyFilter);
			}
			// An empty array of views is also stored as null.
			if(topologyViews != null && topologyViews.length > 0) {
				container.setTopologyViews(topologyViews);
			} else {
				container.setTopologyViews(null); 
			}
		
		} catch (ReportCustomParameterNotFoundException e) {
			throw new TopologyNotFoundException(
					e);
		} catch (CustomParamException e) {
			throw new TopologyNotFoundException(
					e);
		} catch (TopicNotFoundException e) {
			throw new TopologyNotFoundException(
					e);
		} catch (MissingConfigException e) {
			throw new TopologyNotFoundException(
					e);
		} catch (RemoteDBNotFoundException e) {
			throw new TopologyNotFoundException(
					e);
		} catch (ConfigException e) {
			throw new TopologyNotFoundException(
					e);
		}

		logger.debug("Exiting service");

		return container;

	}
	

	/**
	 * Builds the custom parameter list for the topology tab from the template's field set. For an
	 * existing report (reportId > 0), the saved selections are then marked on that list. A lookup
	 * failure is logged and rethrown unchanged.
	 */
	@Override
	public List<CustomParameter> retrieveTopologyTabCustomParameters(int reportId, int networkId, String topicId,
			int userId, SubTopicDetails.Tabs.Topology topologyTabInfo) throws CustomParamException,
			ReportCustomParameterNotFoundException {
		List<CustomParameter> customParams = null;
		
		CustomFieldSet customFieldSets = topologyTabInfo.getCustomFieldSet();
				
		// The parameter definitions are built first, so the saved values have entries to be
		// applied to.
		customParams = getCustomParameterList(userId, customFieldSets, networkId);
		
		if(reportId > 0) {
			logger.debug("Procsssing custom parameters for an existing report");
			try {
				List<ReportDefCustomParam> reportcustomParamList;
				reportcustomParamList = reportWizardParameterBO.retrieveCustomParameters(reportId, topicId);
				reportWizardParameterBO.setCustomParamSelection(customParams, reportcustomParamList);
			} catch (ReportCustomParameterNotFoundException e) {
				if (logger.isDebugEnabled()) {
					logger.debug(
							"Exception occurred while getting report custom parameters for an existing report:-" + e.getMessage());
				}
				throw e;
			}
		}	
		
		return customParams;
	}
	
}
