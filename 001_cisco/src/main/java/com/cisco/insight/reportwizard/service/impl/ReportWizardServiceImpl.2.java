package com.cisco.insight.reportwizard.service.impl;
import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.ReportDefCustomParam;
import com.cisco.insight.entities.ReportDefServiceTree;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportViewFilter;
import com.cisco.insight.entities.ReportWizardDurationFilterTabContainer;
import com.cisco.insight.entities.ReportWizardViewTabContainer;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reporting.common.util.RetrieveTabInfo;
import com.cisco.insight.reporting.container.ICustomParamContainer;
import com.cisco.insight.reporting.container.ITopicContainer;
import com.cisco.insight.reporting.exception.CustomParamException;
import com.cisco.insight.reporting.parser.customparam.stub.objects.CustomeFieldSets;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomFieldSet;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Option;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.bo.IPrepareDrillDownReportParamsBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryBO;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.bo.IReportWizardDurationBO;
import com.cisco.insight.reportwizard.bo.IReportWizardNetworkServiceBO;
import com.cisco.insight.reportwizard.bo.IReportWizardParameterBO;
import com.cisco.insight.reportwizard.bo.IReportWizardViewBO;
import com.cisco.insight.reportwizard.exception.ReportCustomParameterNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportDurationEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportExecutionException;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportViewEntityNotFoundException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.Zone;
import com.cisco.insight.webentities.ZoneContainer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

public class ReportWizardServiceImpl implements IReportWizardService {
	
	private IReportWizardNetworkServiceBO reportWizardServiceBO;
	private IReportWizardDurationBO reportWizardDurationBO;
	private IReportWizardViewBO reportWizardViewBO;
	private IReportDefinitionBO reportDefinitionBO;
	private IReportWizardParameterBO reportWizardParameterBO;
	private INetworkService networkService;
	private IAccountService accountService;
	private IPrepareReportQueryBO reportQueryBO;
	private ITopicContainer topicContainer;
	private ICustomParamContainer customParamContainer;
	private IPrepareDrillDownReportParamsBO drillDownBO;
	
	private static Logger logger = Logger.getLogger(ReportWizardServiceImpl.class);

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.reportwizard.service.IReportWizardService#getServiceTabCustomParameters
	 * (int, int, java.lang.String, int, SubTopicDetails.Tabs.Services)
	 */
	@Override
	public List<CustomParameter> getServiceTabCustomParameters(
			int networkId,int reportId,String topicId,int userId,SubTopicDetails.Tabs.Services serviceInfo)
			throws CustomParamException,
			ReportCustomParameterNotFoundException {
		
		CustomFieldSet customFieldSets = serviceInfo.getCustomFieldSet();
		
		List<CustomParameter> customParams = getCustomParameterList( userId, customFieldSets,networkId);
		
		if (reportId > 0) {
			logger.debug("Procsssing custom parameters for an existing report");
			List<ReportDefCustomParam> reportcustomParamList = null;
			try {
				
				reportcustomParamList = reportWizardParameterBO
						.retrieveCustomParameters(reportId, topicId);
							
				reportWizardParameterBO.setCustomParamSelection(customParams,
						reportcustomParamList);
				
			} catch (ReportCustomParameterNotFoundException e) {
				if(logger.isDebugEnabled()){
					logger.debug("Exception occurred while getting report custom parameters for an existing report:-"
							+ e.getMessage());
				}
				throw e;
			}
		}
		return customParams;
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.reportwizard.service.IReportWizardService#getCustomParameterList
	 */
	@Override
	public List<CustomParameter> getCustomParameterList(int userId, CustomFieldSet customFieldSets,int networkId) throws CustomParamException{
		
		if(customParamContainer == null){
			return null;
		}
		
		List<CustomParameter> customParams = null;
		
		CustomeFieldSets customFieldSet = customParamContainer.getMasterCustomList();

		String locale = getUserLocale(userId);
		
		HashMap<String, String> infoMap = getRequiredNetworkRemoteDbIno(networkId);

		customParams = customParamContainer.getCustomParameter(customFieldSet,
				customFieldSets, locale,infoMap,userId,networkId);
		
		return customParams;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.insight.reportwizard.service.IReportWizardService#
	 * getUserLocale(int)
	 */
	@Override
	public String getUserLocale(int userId) {
		UserDetails userInfo = accountService.getUserDetails(userId);
		String locale ="";
		if (userInfo!=null){
			locale= userInfo.getLocale();
		}
		logger.debug("User Locale = "+ locale);
		return locale;
	}

	/**
	 * This method returns the remote DB id for the network
	 * 
	 * @param networkId
	 *            - Network Id for which the remote DB id is required
	 * @return the Remote Database Id for the network identified by the input
	 *         network id
	 */
	private int getRemoteDBID(int networkId) {

		NetworkDetails networkDetails = null;
		try {
			if (networkService != null) {
				networkDetails = networkService.getNetworkDetails(networkId);
			}
		} catch (NetworkNotFoundException e) {
			if(logger.isDebugEnabled()){
				logger.debug("Network not found");
			}
			networkDetails = null;
		}
		int remoteDBID = 0;
		if (networkDetails != null) {
			remoteDBID = networkDetails.getRemoteDBID();
		}
		return remoteDBID;
	}

	/**
	 * This method sets the default service tree for Service filter for a new
	 * report, takes tree selected previously by user for existing report
	 * 
	 * @param reportId
	 *            - report id
	 * @param serviceNode
	 *            - default service tree root for wizard page
	 * @param selectedTree
	 *            - tree for which user selection need to be applied
	 * @return the service tree for wizard page after setting user selection if
	 *         any
	 */
	@SuppressWarnings("unused")
	private List<ServiceNode> setTreeSelection(int reportId,
			ServiceNode serviceNode, ReportDefServiceTree selectedTree) {
		
		List<ServiceNode> serviceList = new ArrayList<ServiceNode>();
		serviceList.add(serviceNode);

		if (reportId > 0) { // for existing report set previous selection
			reportWizardServiceBO.setTreeSelection(serviceList, selectedTree);
			if(serviceList != null && !serviceList.isEmpty()){
				drillDownBO.markAllParentNodesAsSelected(serviceList.get(0));
			}
		}
		return serviceList;
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.reportwizard.service.IReportWizardService#getDurationFilter
	 * (int, int, java.lang.String, int)
	 */
	@Override
	public ReportWizardDurationFilterTabContainer getDurationFilter(int userId, int networkId,
			String topicId, int reportId) throws ReportDefinitionEntityNotFoundException,
			ReportDurationEntityNotFoundException {

		logger.debug("ReportWizardServiceImpl::getDurationFilter---->");
		if(logger.isDebugEnabled())
			logger.debug("[userId:"+userId+ "networkId:"+ networkId + ",topicId:"+topicId +",reportId:"+reportId+"]");

		// A null schema version leaves xmlFilePath null, and the duration BO is still called with
		// it. Only an unknown topic for a known schema ends the call early with null.
		String schemaVersion = getDBSchemaVersion(networkId);

		String xmlFilePath = null;
		if(schemaVersion != null)
		{
			try {
				xmlFilePath = topicContainer.getFilePath(schemaVersion, topicId);
			} catch (ReportTopicEntityNotFoundException e) {
				return null;
			}
		}
		
		// get time duration details for the report
		SubTopicDetails.Tabs.TimeDuration timeDuration = reportWizardDurationBO.getDateTabConatiner(topicId, xmlFilePath,
				schemaVersion);
		if(timeDuration == null){
			return null;
		}
		ReportWizardDurationFilterTabContainer durationFilterTabContainer = new ReportWizardDurationFilterTabContainer();
		
		// get custom parameters for duration filter(if have)
		CustomFieldSet customFieldSet = timeDuration.getCustomFieldSet();
		
		List<CustomParameter> customParameters = null;
		// Failing to load custom parameters is not fatal to the duration tab. The tab is still
		// returned, just without those parameters.
		try {
			if (customFieldSet != null) {
				customParameters = getCustomParameterList(userId, customFieldSet,networkId);
			}
		} catch (CustomParamException customParamException) {
			if(logger.isDebugEnabled()){
				logger.debug("Exception occurred while getting custom parameters for report:["
					+ reportId+"], exception:[" + customParamException.getMessage() + "]");
			}
			customParameters = null;
		}
		
		DurationFilter durationFilter = null;
		// get duration filter object model
		if (reportId <= 0) {
			logger.debug("getting duration filter details for new report");
			durationFilter = RetrieveTabInfo.getDurationFilter(timeDuration);
			 
		} else {
			
			ReportDefinition reportDefinition = null;
			try {
				reportDefinition = reportDefinitionBO.getReportDefinition(reportId);
			} catch (ReportDefinitionEntityNotFoundException e) {
				if(logger.isDebugEnabled()){
					logger.debug("Exception occurred while getting report definition details for existing report:-"+e.getMessage());
			    }
				throw e;
			}
			
			
			// The saved duration state is reused only when the report was saved under the same
			// topic, compared without regard to case. If the topic changed, the defaults from the
			// new topic's XML are used, because the saved values may not fit its options.
			if (reportDefinition != null
					&& reportDefinition.getTopicId().equalsIgnoreCase(topicId)) {
				// get existing report's previous state
				logger.debug("getting duration filter details for existing report with same topic");
				try {
					durationFilter = reportWizardDurationBO.getDurationFilter(reportId);
				} catch (ReportDurationEntityNotFoundException e) {
					if(logger.isDebugEnabled()){
						logger.debug("Exception occurred while getting report duration filter details for existing report:-"+e.getMessage());
				    }
					throw e;
				}
			} else {
				
				// topic has changed, use the default from the topic XML
				logger.debug("getting duration filter details for existing report with different topic");
				durationFilter = RetrieveTabInfo.getDurationFilter(timeDuration);
				
			}
			
			
			logger.debug("getting custom parameters details for existing report");
			
			// For an existing report, the saved custom parameter selections are applied even when
			// the topic has changed. customParameters may be null at this point.
			List<ReportDefCustomParam> parameterList = reportWizardServiceBO
					.retrieveAllCustomParameters(reportId);
					
			customParameters = reportWizardServiceBO.setParameterSelection(
					customParameters, parameterList);
			
			// keep only the aggregation options that the topic XML offers
			if ((timeDuration != null) && (timeDuration.getAggregationOptions()!= null) &&  (!timeDuration.getAggregationOptions().getOption().isEmpty())){
				// This assumes durationFilter is non-null here. Both branches above assign it from
				// a lookup, and the null check further down runs only after this block.
				String[] aggregationOption = durationFilter.getAggregationOptions();
				logger.debug("Aggregation Options before removal = "+ aggregationOption.length);
				List<Option> options = timeDuration.getAggregationOptions().getOption();
				
				List<String> finalOptions = new ArrayList<String>();
				
				// This keeps only the stored options that the topic XML still offers, compared
				// without regard to case, and it keeps the stored order. Example: stored
				// {"Hourly","Daily"} with XML offering only "daily" leaves {"Daily"}. The break
				// stops one stored option from being added twice when the XML lists it more than
				// once.
				for (int i=0; i<aggregationOption.length;i++){
					
					for (Option optionValue:options){
						if (optionValue.getDefaultValue().equalsIgnoreCase(aggregationOption[i])){
							finalOptions.add(aggregationOption[i]);
							break;
						}
					}
					
				}
				
				aggregationOption = new String[finalOptions.size()];
				aggregationOption = (String[]) finalOptions.toArray(new String[finalOptions.size()]);
				logger.debug("aggregationOption after removal" + aggregationOption.length);
				durationFilter.setAggregationOptions(aggregationOption);
			}
			
			// If the topic XML has no device-timezone selection, the timezone choice is disabled
			// for existing reports. New reports rely only on the defaults built from the XML.
			if (timeDuration.getDeviceTimezoneSelected()== null){
				durationFilter.setDeviceTimezoneDisabled(true);
				
			}
			
			
			

		}

		if (durationFilter != null) {
			
			//Convert time from epoch second to epoch milliseconds
			if(String.valueOf(durationFilter.getEndDate()).length() == 10){
				durationFilter.setEndDate(durationFilter.getEndDate()*1000L);
			}
			if(String.valueOf(durationFilter.getStartDate()).length() == 10){
				durationFilter.setStartDate(durationFilter.getStartDate()*1000L);
			}
			
			durationFilterTabContainer.setDurationFilter(durationFilter);
		}
		// Empty or null parameter lists are never set on the container, so callers see an unset
		// field rather than an empty list.
		if (customParameters != null && !customParameters.isEmpty()) {
			durationFilterTabContainer.setCustomParameters(customParameters);
		}
		
		logger.debug("<----ReportWizardServiceImpl::getDurationFilter");
		return durationFilterTabContainer;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.reportwizard.service.IReportWizardService#getViewFilter
	 * (int, int, java.lang.String, int)
	 */
	@Override
	public ReportWizardViewTabContainer getViewFilter(int userId, int networkId, String topicId,
			int reportId) throws ReportDefinitionEntityNotFoundException,
			ReportViewEntityNotFoundException {

		logger.debug("ReportWizardServiceImpl::getViewFilter---->");
		if(logger.isDebugEnabled()){
		   logger.debug("[userId:"+userId+ "networkId:"+ networkId + ",topicId:"+topicId +",reportId:"+reportId+"]");
		}

		 String schemaVersion = getDBSchemaVersion(networkId);
		
		String xmlFilePath = null;
		if(schemaVersion != null)
		{
			try {
				xmlFilePath = topicContainer.getFilePath(schemaVersion, topicId);
			} catch (ReportTopicEntityNotFoundException e) {
				return null;
			}
		}
		
		
		// get view tab details for the report
		SubTopicDetails.Tabs.Views views = reportWizardViewBO.getViewTabContainer(topicId,
				xmlFilePath,schemaVersion);
		if(views == null){
			return null;
		}
		
		// get custom parameters for view filter(if have)
		CustomFieldSet customFieldSet = views.getCustomFieldSet();
		List<CustomParameter> customParameters = null;
		try {
			if (customFieldSet != null) {
				customParameters = getCustomParameterList(userId, customFieldSet,networkId);
			}
		} catch (CustomParamException customParamException) {
			
			if(logger.isDebugEnabled()){
				logger.debug("Exception occurred while getting custom parameters for report:["
					+ reportId+"], exception:[" + customParamException.getMessage() + "]");
			}
			customParameters = null;
		}

		// check if Zone needs to be fetched from DB
		List<Zone> zones = null;
		
		
		//Get Zone
		
		try {
			// Zones are fetched only when the view XML declares a zone option. A lookup failure is
			// logged and leaves zones null instead of failing the tab.
			if (RetrieveTabInfo.isZonePresent(views) && networkService != null) {
				ZoneContainer zoneContainer = networkService.getZones(networkId,
						0);
				if (zoneContainer != null) {
					zones = zoneContainer.getZones();
				}
			}
		} catch (ZoneException e) {
			if(logger.isDebugEnabled()){
				logger.debug("No zone information found for network:["+networkId+"]");
			}
			e.printStackTrace();
			zones = null;
		} catch (DeviceNotFoundException e) {
			if(logger.isDebugEnabled()){
				logger.debug("No zone information found for network:["+networkId+"]");
			}
			e.printStackTrace();
			zones = null;
		}

		List<com.cisco.insight.webentities.Package> packages = null;

		if (RetrieveTabInfo.isPackagePresent(views) && accountService != null) {
			packages = accountService.getPackages(userId, networkId);

			// sort the packages list with packages name
			if (packages != null) {
				// The packages are sorted by their natural ordering before any saved selection is
				// applied, so the order they are shown in is stable.
				Collections.sort(packages);
			}
		}

		// check if default view need to be shown

		boolean isDefaultView = false;
		isDefaultView = RetrieveTabInfo.isDefaultViewPresent(views);

		ReportWizardViewTabContainer reportWizardViewTabContainer = new ReportWizardViewTabContainer();
		// For a new report, the first of default, zone and package that the XML marks as selected
		// wins. If none is marked, the view filter is left unset.
		if (reportId <= 0) {// for new report take the selection from the topic XML

			if (RetrieveTabInfo.isDefaultViewSelected(views)) {
				reportWizardViewTabContainer
						.setViewFilter(ReportWizardViewTabContainer.ViewFilter.DEFAULT
								.getValue());
			} else if (RetrieveTabInfo.isZoneSelected(views)) {
				reportWizardViewTabContainer
						.setViewFilter(ReportWizardViewTabContainer.ViewFilter.ZONE
								.getValue());
			} else if (RetrieveTabInfo.isPackageSelected(views)) {
				reportWizardViewTabContainer
						.setViewFilter(ReportWizardViewTabContainer.ViewFilter.PACKAGE
								.getValue());
			}

			reportWizardViewTabContainer.
				setAllowMultipleZones(RetrieveTabInfo.isAllowMultipleZones(views));
			reportWizardViewTabContainer
					.setAllowMultiplePackages(RetrieveTabInfo
							.isAllowMultiplePackges(views));

		} else {

			

			ReportDefinition reportDefinition = null;
			try {
				reportDefinition = reportDefinitionBO
						.getReportDefinition(reportId);
			} catch (ReportDefinitionEntityNotFoundException e) {
				if(logger.isDebugEnabled()){
					logger.debug("Exception occurred while getting report definition details for existing report:-"+e.getMessage());
			    }
				throw e;
			}

			//get view filter details for the report
			
			if (reportDefinition != null
					&& reportDefinition.getTopicId().equalsIgnoreCase(topicId)) {
				// get existing report's previous state
				
				ReportViewFilter reportViewFilter = null;
				
				logger.debug("getting view filter details for existing report with same topic");
				try {
					reportViewFilter = reportWizardViewBO.getViewFilter(reportId);
				} catch (ReportViewEntityNotFoundException e) {
					if(logger.isDebugEnabled()){
						logger.debug("Exception occurred while getting report view filter details for existing report:-"+e.getMessage());
				    }
					throw e;
				}
				
				if(reportViewFilter != null){
				
					// The saved view type decides which filter is restored. Saved zone or package
					// selections are applied only when both the current list and the saved values
					// are non-empty.
					switch (ReportWizardViewTabContainer.ViewFilter.getViewFilter(reportViewFilter.getReportViewType())) {
					case DEFAULT:
						reportWizardViewTabContainer
								.setViewFilter(ReportWizardViewTabContainer.ViewFilter.DEFAULT
										.getValue());
						break;
					case ZONE:
						reportWizardViewTabContainer
								.setViewFilter(ReportWizardViewTabContainer.ViewFilter.ZONE
										.getValue());
						//set the zone selection from report definition
						if (zones != null && !zones.isEmpty() && reportViewFilter.getSelectedValues() != null && !reportViewFilter.getSelectedValues().isEmpty()) {
							HashMap<Integer, Integer> zoneMap = null;
							try {
								// Failing to read the zone counter is reported as a missing report
								// definition, so the caller sees a single exception type.
								zoneMap = reportQueryBO.getZoneCounter(networkService,
										networkId);
							} catch (ReportExecutionException e) {
								throw new ReportDefinitionEntityNotFoundException(e);
							}
							if (zoneMap != null) {
								// The zones are remapped through the counter map before the saved
								// selection is matched against them. Both the mapping and the
								// selection step replace the list.
								zones = getMappedZones(zoneMap, zones);
							}
							zones = reportWizardViewBO.setSelectedZones(reportViewFilter.getSelectedValues(),
									zones);
						}
						break;
					case PACKAGE:
						reportWizardViewTabContainer
								.setViewFilter(ReportWizardViewTabContainer.ViewFilter.PACKAGE
										.getValue());
						//set the package selection from report definition
						if (packages != null && !packages.isEmpty() && reportViewFilter.getSelectedValues() != null && !reportViewFilter.getSelectedValues().isEmpty()) {
							HashMap<Integer, Integer> packageMap = null;
							try {
								// Failing to read the package counter is wrapped the same way as a
								// zone counter failure.
								packageMap = reportQueryBO.getPackageCounter(networkService,
										networkId);
							} catch (ReportExecutionException e) {
								throw new ReportDefinitionEntityNotFoundException(e);
							}
							if (packageMap != null) {
								packages = getMappedPackages(packageMap, packages);
							}
							packages = reportWizardViewBO.setSelectedPackages(
									reportViewFilter.getSelectedValues(),packages);
							

						}
							break;
					default:
							break;
					}
					
					reportWizardViewTabContainer.
					setAllowMultipleZones(RetrieveTabInfo.isAllowMultipleZones(views));
					reportWizardViewTabContainer
							.setAllowMultiplePackages(RetrieveTabInfo
									.isAllowMultiplePackges(views));
				}
				
			} else {
				logger.debug("getting view filter details for existing report with different topic");
				//topicId is changed, get default XML
				
				if (RetrieveTabInfo.isDefaultViewSelected(views)) {
					reportWizardViewTabContainer
							.setViewFilter(ReportWizardViewTabContainer.ViewFilter.DEFAULT
									.getValue());
				} else if (RetrieveTabInfo.isZoneSelected(views)) {
					reportWizardViewTabContainer
							.setViewFilter(ReportWizardViewTabContainer.ViewFilter.ZONE
									.getValue());
					reportWizardViewTabContainer.
						setAllowMultipleZones(RetrieveTabInfo.isAllowMultipleZones(views));
				} else if (RetrieveTabInfo.isPackageSelected(views)) {
					reportWizardViewTabContainer
							.setViewFilter(ReportWizardViewTabContainer.ViewFilter.PACKAGE
									.getValue());
					reportWizardViewTabContainer
							.setAllowMultiplePackages(RetrieveTabInfo
									.isAllowMultiplePackges(views));
				}
			}
			
			logger.debug("getting custom parameters details for existing report");
			List<ReportDefCustomParam> parameterList = reportWizardServiceBO
					.retrieveAllCustomParameters(reportId);
			customParameters = reportWizardServiceBO.setParameterSelection(
					customParameters, parameterList);
		}
		
		// The default-view flag comes from the XML whatever the new or existing path did above.
		reportWizardViewTabContainer.setDefaultView(isDefaultView);
		if (zones != null && !zones.isEmpty()) {
			reportWizardViewTabContainer.setZones(zones);
		}
		if (packages != null && !packages.isEmpty()) {
			reportWizardViewTabContainer.setPackages(packages);
		}
		if (customParameters != null && !customParameters.isEmpty()) {
			reportWizardViewTabContainer.setCustomParameters(customParameters);
		}
		
		logger.debug("<----ReportWizardServiceImpl::getViewFilter");
		return reportWizardViewTabContainer;
	}



}
