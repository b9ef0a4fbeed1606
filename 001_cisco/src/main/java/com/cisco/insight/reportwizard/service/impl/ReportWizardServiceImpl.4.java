package com.cisco.insight.reportwizard.service.impl;
import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.common.SubscriberManager;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.entities.ApplicationTabInfo;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.entities.VRFDetails;
import com.cisco.insight.monitoring.bo.IStatsBO;
import com.cisco.insight.monitoring.exception.InvalidStatisticTypeException;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reporting.common.ruleset.IRuleSetExecuter;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.ITopicContainer;
import com.cisco.insight.reporting.exception.ReportSavingException;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reporting.service.IReportingService;
import com.cisco.insight.reportwizard.bo.IExecuteReportBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.bo.IReportWizardTopologyBO;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.exception.InvalidReportParamSelectionException;
import com.cisco.insight.reportwizard.exception.ReportCancellationException;
import com.cisco.insight.reportwizard.exception.ReportDataNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportExecutionCanceledException;
import com.cisco.insight.reportwizard.exception.ReportExecutionException;
import com.cisco.insight.reportwizard.exception.ReportMatchedNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportTimeIntervalNotFoundException;
import com.cisco.insight.reportwizard.exception.SelectedDevicesNotFoundException;
import com.cisco.insight.reportwizard.exception.SelectedServicesNotFoundException;
import com.cisco.insight.reportwizard.exception.SubscriberDataRemovalFailException;
import com.cisco.insight.reportwizard.exception.SubscriberException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.TopologyView;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

public class ReportWizardServiceImpl implements IReportWizardService {
	private IReportDefinitionBO reportDefinitionBO;
	private IExecuteReportBO executeReportBO;
	private INetworkService networkService;
	private IReportWizardTopologyBO topologyBO;
	private IPrepareReportQueryDataBO queryDataBO;
	private IAccountService accountService;
	private IPrepareReportQueryBO reportQueryBO;
	private ConfigService configService;
	private ISubTopicContainer subTopicContainer;
	private ITopicContainer topicContainer;
	private IRuleSetExecuter ruleSetExecutor;
	private IStatsBO statsBO;
	private IReportingService reportingService;
	
	/**
	 * Shared by every request in the JVM and keyed by report id. A cancel request flips the
	 * entry's flag, and executeReport checks that flag at each stage. Removing the entry ends
	 * tracking for that report.
	 */
	public static final ConcurrentHashMap <Integer,ReportInMemoryParam> inMemoryReportParamMap = new ConcurrentHashMap<Integer,ReportInMemoryParam>();
	/**
	 * Maps a client request id to the report id it is running. This lets a request be matched to
	 * its report even before the report id is known to the caller.
	 */
	public static final ConcurrentHashMap<Integer,Integer> requestToReportIdMapping = new ConcurrentHashMap<Integer,Integer>();
	
	/**
	 * Passed into generateReportData. It is kept on the instance, so it is shared by all requests
	 * served by this object.
	 */
	String networkName = "";
	private static Logger logger = Logger
			.getLogger(ReportWizardServiceImpl.class);

	
	@Override
	public ReportResultContainer executeReport(ReportInputParams inputParams,
			int userId) throws ReportExecutionException,ReportDataNotFoundException,SubscriberException,RemoteDBException,
				SubscriberDataRemovalFailException,ReportMatchedNotFoundException,SyncInterfaceException,ReportTimeIntervalNotFoundException,
			SelectedServicesNotFoundException, SelectedDevicesNotFoundException {
		 
		logger.info("Executing a new report ");
		Date beforeDate = recordBeforeStats();
		String locale = getUserLocale(userId);
		int networkId = inputParams.getNetworkID();
		Connection con = null;
		ResultSet result = null;
		ReportResultContainer container = null;
		String serviceInClauseIds = "";
		String topologyInClauseIds = "";
		List<String> selectedVirtualLinks = null;
		List<String> physicalLinkIdList = null;
		ConcurrentHashMap<Integer,Map<Integer,IConverter>> converterMap = null;
		List<String> interfaceIdList =null;
		boolean interfaceExist = false;
		boolean physicalLinkRequired = false;
		boolean cmtsRequired = false;
		SeriesNode applicationTree=null;
		String deviceFamily="SCE";
		HashMap<String,String> infoMap=null;
		// Only one service source is used, in this order of priority: default services, then
		// custom services, then service counters.
		if(inputParams.getDefaultServices() != null){
			serviceInClauseIds = queryDataBO.generateServiceInClauseIds(inputParams.getDefaultServices() ,new StringBuffer("")) ;
		}else if(inputParams.getCustomServices() != null){
			serviceInClauseIds = queryDataBO.generateServiceInClauseIds(inputParams.getCustomServices(),new StringBuffer(""));
		}else if(inputParams.getServiceCounters() != null){
			serviceInClauseIds = queryDataBO.generateServiceInClauseIds(inputParams.getServiceCounters(),new StringBuffer(""));
		}
		// drop requested packages that are not visible to the user
		if(inputParams.getPackages()!=null){
			List<com.cisco.insight.webentities.Package> pakgvisible = accountService.getPackages(userId,networkId);
			Iterator<com.cisco.insight.webentities.Package> it = inputParams.getPackages().iterator();	      
	         while(it.hasNext()) {
	            com.cisco.insight.webentities.Package inputPkg = it.next();
	            if(!isPackageExist(pakgvisible, inputPkg)){
	            	it.remove();
	            }
	         } 
		}
		ReportInMemoryParam memoryMap = null;
		// A positive id marks a rerun of an existing report. Its cancel is honoured before any
		// remote database work starts.
		if (inputParams.getReportID()>0){
			if (!requestToReportIdMapping.containsKey(inputParams.getRequestID())){
				requestToReportIdMapping.put(inputParams.getRequestID(),inputParams.getReportID());
			}
			 memoryMap = inMemoryReportParamMap.get(inputParams.getReportID());
			if ((memoryMap != null)){
				if(memoryMap.isCancelRequested()){
					logger.debug("cancel request while running an existing report");
					container = new ReportResultContainer();
					container.setReportID(inputParams.getReportID());
					container.setLeadingInputs(null);
					inMemoryReportParamMap.remove(inputParams.getReportID());	
					return container;
				}else{

					logger.debug("report status set as run requested for reportId = " + inputParams.getReportID());
					memoryMap.setReportStatus("RUN_REQUESTED");
				}
			}
		}
		try {
			infoMap=getRequiredNetworkRemoteDbIno(networkId);
			// Only ASR1K switches the device family. Any other or missing value keeps "SCE" and no
			// interface handling.
			if(infoMap.containsKey("deviceFamily") && infoMap.get("deviceFamily").equals("ASR1K")){
				interfaceExist=true;
				deviceFamily="ASR1K";
			}
			int remoteDbId=0;
			if(infoMap.containsKey("remoteDbId")){
				remoteDbId=Integer.parseInt(infoMap.get("remoteDbId"));
			}
			con= getRemotedbConnection(networkId);
			String cmVersion = "";
			if(infoMap.containsKey("schemaVersion")){
				cmVersion = infoMap.get("schemaVersion");
			}
			SubTopicDetails.RuleSets ruleSets = subTopicContainer.getReportRuleSet(inputParams.getTopicID(),cmVersion);
			String intReportId = ruleSetExecutor.executeRuleSet(ruleSets, inputParams);
			logger.debug("Report Id from template = " + intReportId);
			if(intReportId != null && intReportId.equals("-1")) {
				logger.error("*********** No matching report found ************ " +
				  "*************** in Topic ID [" + inputParams.getTopicID() + "] " +
					"**************** Version No [" + cmVersion +"]");
				throw new ReportMatchedNotFoundException();
			}
			SubTopicDetails.Reports.Report reportInfo = subTopicContainer.getReportInfo(inputParams.getTopicID(), intReportId,cmVersion);
			String xmlFilePath = topicContainer.getFilePath(cmVersion,inputParams.getTopicID());
			ReportTabsInfo reportTabsInfo = subTopicContainer.getReportTabsInfo(
					inputParams.getTopicID(), xmlFilePath,cmVersion);
			if(reportTabsInfo!=null && reportTabsInfo.getTopologyTabContainer()!=null
					&& reportTabsInfo.getTopologyTabContainer().isLinksRequired() != null){
				physicalLinkRequired = reportTabsInfo.getTopologyTabContainer().isLinksRequired();
			}
			//if CMTS details are required at device level or above level
			if(reportTabsInfo!=null && reportTabsInfo.getTopologyTabContainer()!=null
					&& reportTabsInfo.getTopologyTabContainer().isCmtsRequired() != null){
				cmtsRequired = reportTabsInfo.getTopologyTabContainer().isCmtsRequired();
			}

			// Called for its exception: a running sync is expected to raise
			// SyncInterfaceException, which stops the report.
			networkService.isNetworkDeviceSyncRunning(networkId);
			if(inputParams.getCustomTopology() != null && !inputParams.getCustomTopology().isEmpty()) {
				 topologyBO.setLinkOrInterfaceNodeIds(deviceFamily,inputParams.getCustomTopology(),
						physicalLinkRequired,cmtsRequired,true);
			}
			if(inputParams.getDevices()!=null && !inputParams.getDevices().isEmpty()){
				topologyBO.setLinkOrInterfaceIdsForDevices(deviceFamily,inputParams.getDevices(),
						physicalLinkRequired,cmtsRequired,true);
			}
			if (inputParams.getCustomInterfaceTopology()!=null && !inputParams.getCustomInterfaceTopology().isEmpty())
			{
				topologyBO.setInterfaceIdsForCustomInterfaceTopology(inputParams.getCustomInterfaceTopology(),true);	
			}
		
		
		//--------------------------set duration to GMT-----------------------------//		
		
		SimpleDateFormat sdf = new SimpleDateFormat();
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));	
		
		if(inputParams.getDuration() != null)
		{
			String gmtStartTime = sdf.format(inputParams.getDuration().getStartDate());

			try {
				long startTime = sdf.parse(gmtStartTime).getTime();
				inputParams.getDuration().setStartDate(startTime);
			} catch (Exception e) {
				logger.debug("Error during converting date to GMT",e);
			}
		}
		
		if(inputParams.getDuration() != null)
		{
			String gmtEndTime = sdf.format(inputParams.getDuration().getEndDate());

			try {	
				long endTime = sdf.parse(gmtEndTime).getTime();
				inputParams.getDuration().setEndDate(endTime);
			} catch (Exception e) {
				logger.debug("Error during converting date to GMT",e);
			}
		}
		try {
			// Saving replaces the report id with the id of the newly saved temporary definition.
			// If saving fails, the earlier id (possibly 0) stays and is used for all the tracking
			// below.
			int reportId = reportingService.saveReport(inputParams, userId, false,null);
			inputParams.setReportID(reportId);
		} catch (ReportSavingException e2) {
			logger.error("Error saving temp report def",e2);
		} 
		// The mapping is added only if absent, so an entry made at the top for an existing report
		// is not overwritten by the new id here.
		if (!requestToReportIdMapping.containsKey(inputParams.getRequestID())){
			requestToReportIdMapping.put(inputParams.getRequestID(),inputParams.getReportID());
		}
		// After saving, the report must have a tracking entry. A cancel that arrived under this id
		// returns early and also deletes the temporary definition.
		if (inMemoryReportParamMap.containsKey(inputParams.getReportID())){
			memoryMap = inMemoryReportParamMap.get(inputParams.getReportID());
			if (memoryMap != null){
				if(memoryMap.isCancelRequested()){
					logger.debug("cancel request while running an existing report");
					container = new ReportResultContainer();
					container.setReportID(inputParams.getReportID());
					container.setLeadingInputs(null);
					ReportDefinition def = new ReportDefinition();
					def.setId(inputParams.getReportID());
					reportDefinitionBO.deleteTempReportDefinition(def);
					inMemoryReportParamMap.remove(inputParams.getReportID());
					requestToReportIdMapping.put(inputParams.getRequestID(),inputParams.getReportID());
					return container;
				}else{
					logger.debug("report status set as run requested for reportId = " + inputParams.getReportID());
					memoryMap.setReportStatus("RUN_REQUESTED");
				}

			}else{
				memoryMap = new ReportInMemoryParam();
				memoryMap.setReportId(inputParams.getReportID());
				memoryMap.setRequestId(inputParams.getRequestID());
				memoryMap.setReportStatus("RUN_REQUESTED");
				inMemoryReportParamMap.put(inputParams.getReportID(), memoryMap);
				requestToReportIdMapping.put(inputParams.getRequestID(),inputParams.getReportID());
			}
		}else{
			memoryMap = new ReportInMemoryParam();
			memoryMap.setReportId(inputParams.getReportID());
			memoryMap.setRequestId(inputParams.getRequestID());
			memoryMap.setReportStatus("RUN_REQUESTED");
			requestToReportIdMapping.put(inputParams.getRequestID(),inputParams.getReportID());

			inMemoryReportParamMap.put(inputParams.getReportID(), memoryMap);
		}

		List <CustomParameter> customparamList = inputParams.getCustomParameters();
		logger.debug("Custom Parameter List = " + customparamList);
		boolean flag = false;
		if(customparamList != null) {
			for (CustomParameter customParameter : customparamList) {
				if(customParameter.getParamID().equalsIgnoreCase("calculation"))
				{
					String[] value = customParameter.getSelectedValues();
					// Assumes at least one selected value; an empty array throws here and ends in
					// the generic failure path.
					if(value[0].equalsIgnoreCase("percentage"))
					{
						flag = true;
						memoryMap.setPercentage(true);
						break;
					}
				}
			}
			// percentage calculation forces "Show other consumption" on and remembers to remove it later
			if(flag)
			{
				flag = false;
				for (CustomParameter customParameter : customparamList) {
					if(customParameter.getLabel().equalsIgnoreCase("Show other consumption"))
					{
						String[] value = customParameter.getSelectedValues();
						if(value[0].equalsIgnoreCase("false"))
						{
							value[0] = "true";
							customParameter.setSelectedValues(value);
							flag = true;
							break;
						}
					}
				}
			}
		}
		// True only when the percentage calculation forced "Show other consumption" from false to
		// true.
		memoryMap.setRemoveOtherConsumption(flag);
		HashMap <String,List<String>> topologyIdMap = null;
		if(inputParams.getDevices()!=null){
			try {
				// Unlike the earlier lookup, this reads remoteDbId without a containsKey check. A
				// missing key makes parseInt throw NumberFormatException, which is wrapped as
				// ReportExecutionException.
				topologyIdMap = queryDataBO.generateTopologyInClauseIds(inputParams.getDevices(),
						Integer.parseInt(infoMap.get("remoteDbId")),
						Boolean.parseBoolean(infoMap.get("CELL_AWARE")));
			} catch (NumberFormatException e1) {
				logger.error("Message during topology In clause Id creation", e1);
				throw new ReportExecutionException(e1);
			} catch (CMTSException e1) {
				logger.error("Message during topology In clause Id creation", e1);
				throw new ReportExecutionException(e1);
			}
			if(topologyIdMap != null){
				List<String> topologyIdList = topologyIdMap.get("SE_IPS");
				if(topologyIdList != null && !topologyIdList.isEmpty()){
					logger.debug("Topology Ids = "+topologyIdList.get(0));
					topologyInClauseIds = topologyIdList.get(0);
				}
				physicalLinkIdList = topologyIdMap.get("LINK_IDS");
				if(physicalLinkIdList != null){
					logger.debug("total links = "+physicalLinkIdList.size());
				}
				selectedVirtualLinks = topologyIdMap.get("VIRTUAL_LINK_IDS");
				if(selectedVirtualLinks != null){
					logger.debug("total links = "+selectedVirtualLinks.size());
				}
				if(topologyIdMap.containsKey("INTERFACE_IDS")){
					interfaceIdList = topologyIdMap.get("INTERFACE_IDS");
					if (interfaceIdList!=null){
						logger.debug("total interfaces selected = "+interfaceIdList.size());
					}
				}
			}
		}
		if(logger.isDebugEnabled()){
			logger.debug("The service in clause ids are = "+serviceInClauseIds);
			logger.debug("SCE in clause Ids = "+topologyInClauseIds);
		}
		VelocityContext velocityContext = null;
		// The "-1" case was already thrown above, so the else branch is reached only when the rule
		// set returned null.
		if(intReportId != null && !intReportId.equalsIgnoreCase("-1")){
			String macroFilePath = configService.getConfigItem("MACRO_FILE_PATH");
			VelocityEngine engine = getVelocityEngine();	
			 velocityContext = new VelocityContext();
			 logger.debug("Entering prepareReportQuery");
			 converterMap = new ConcurrentHashMap<Integer,Map<Integer,IConverter>>();
			 memoryMap = inMemoryReportParamMap.get(inputParams.getReportID());
			 if(reportInfo.getSql().getMain().getConvert()!=null){
				 if(reportInfo.getSql().getMain().getConvert().isMainquery()!=null){
					 memoryMap.setMainConverter(reportInfo.getSql().getMain().getConvert().isMainquery());
				 }
				 if(reportInfo.getSql().getMain().getConvert().isSummaryquery()!=null){
					 memoryMap.setSummaryConverter(reportInfo.getSql().getMain().getConvert().isSummaryquery());
				 }
			 }
			 	// First of the cancel checkpoints. The status moves RUN_REQUESTED,
			 	// RUN_REMOTE_IN_PROGRESS, RUN_DATA_COPY_IN_PROGRESS, RUN_RESPONDED. Each cancel
			 	// deletes the temporary definition and drops the tracking entry before returning
			 	// an empty container.
			 	if(memoryMap.isCancelRequested()){
			 		 	logger.debug("cancel requested before remote db calls");
						container = new ReportResultContainer();
						container.setReportID(inputParams.getReportID());
						container.setLeadingInputs(null);
						ReportDefinition def = new ReportDefinition();
						def.setId(inputParams.getReportID());
						reportDefinitionBO.deleteTempReportDefinition(def);
						inMemoryReportParamMap.remove(inputParams.getReportID());
						return container;
			 	}else{
			 		memoryMap.setReportStatus("RUN_REMOTE_IN_PROGRESS");
			 	}
			 	boolean isCmTimeZoneSelected=false;
			 	if(reportTabsInfo!=null && reportTabsInfo.getTimeDuration()!=null
			 			&& reportTabsInfo.getTimeDuration().getDeviceTimezoneSelected()==null){
			 		isCmTimeZoneSelected=true;
			 		
			 	}

			 	SubscriberManager subscriberManager=null;
			 	// report 10709 needs subscriber monitoring set up before the query runs
			 	if(intReportId.equals("10709")){
			 		subscriberManager = initializeSubscriberMonitoring(inputParams, infoMap, subscriberManager);
			 	}
				ApplicationTabInfo applicationTabDetails = inputParams.getApplicationTabDetails();
				String applicationClause = "";
				if(applicationTabDetails != null && applicationTabDetails.getApplications()!=null
						&& !applicationTabDetails.getApplications().isEmpty()){
					logger.debug(" preparing the in clause for applications");
					if(reportTabsInfo.getApplicationTabInfo()!=null){
						logger.debug("Call to retrieve application tree");
						applicationTree=getApplicationTreeForSelectedApplications(networkId,applicationTabDetails,reportTabsInfo.getApplicationTabInfo());
						applicationClause = queryDataBO.generateApplicationInClauseIds(applicationTabDetails.getApplications());
						if(applicationClause == null || "".equals(applicationClause)){
							logger.debug("No Application selected from UI");
							applicationClause = queryDataBO.selectAllApplications(applicationTabDetails.getApplications());
						}
					}
				}
				// Defaults of 60 and 1 apply to SCE. Only ASR1K networks read their own
				// aggregation and sampling intervals.
				int aggregationInterval=60;
				int samplingFactor =1;
		        if(deviceFamily !=null && deviceFamily.equals("ASR1K")){
		        	aggregationInterval = networkService.getNetworkAggregationInterval(networkId); 
		        	samplingFactor = networkService.getSamplingInterval(networkId);
		        }
		        HashMap<String, List<VRFDetails>> map = null;
                if(inputParams.getCustomParameters() != null && !inputParams.getCustomParameters().isEmpty()){
                        map = getVRFDetailMap(inputParams,remoteDbId);
                }

				// Called before the query and again after it, so converters registered while the
				// query was being prepared are stored for this report. generateReportData later
				// reads them back by report id.
				putInMemoryObject(inputParams,converterMap,velocityContext);
				result = reportQueryBO.prepareReportQuery(inputParams, serviceInClauseIds,
						topologyInClauseIds, physicalLinkIdList,selectedVirtualLinks,
						con, reportInfo, macroFilePath, velocityContext, engine,
						converterMap,infoMap,networkService,userId,isCmTimeZoneSelected,
						applicationClause, interfaceIdList,aggregationInterval,
						map, samplingFactor, null);
				
				putInMemoryObject(inputParams,converterMap,velocityContext);
				// A null result is an error only when the report is really meant to run. Otherwise
				// processing continues with no result.
				if(result == null && inputParams.isEnableReportRun()) {
					logger.info("No Data present to generate the report");
					throw new ReportDataNotFoundException();
				}
				List<String> colorList = configService.getRankedCustomColors();
				// 1000 is the fallback passed in. getBatchInsertLimit may replace it.
				int batchInsertLimit = 1000;
				batchInsertLimit = getBatchInsertLimit(batchInsertLimit);
				logger.debug("Calling generateReportdata");
				 memoryMap = inMemoryReportParamMap.get(inputParams.getReportID());
				if(memoryMap.isCancelRequested()){
	                 logger.debug("cancel requested beforetemp table creations");
					container = new ReportResultContainer();
					container.setReportID(inputParams.getReportID());
					container.setLeadingInputs(null);
					ReportDefinition def = new ReportDefinition();
					def.setId(inputParams.getReportID());
					reportDefinitionBO.deleteTempReportDefinition(def);
					// Monitoring started for report "10709" must be stopped if the run is
					// cancelled at this point.
					if(intReportId.equals("10709")){
						cancelSubscriberFlowMonitoring(inputParams, con,
								subscriberManager);
					}
					inMemoryReportParamMap.remove(inputParams.getReportID());
					return container;
				}else{
					memoryMap.setReportStatus("RUN_DATA_COPY_IN_PROGRESS");
				}
			 	int remoteDBID=0;
			 	if(infoMap.containsKey("remoteDbId")){
					remoteDBID=Integer.parseInt(infoMap.get("remoteDbId"));
				}
			 	TopologyView[] topologyViews = 
			 			networkService.getTopologiesView(remoteDBID,inputParams.getNetworkID());
				container = executeReportBO.generateReportData(result, 
						inputParams, reportInfo, velocityContext, engine, colorList,
						cmVersion,macroFilePath,networkName,getConverterMap(inputParams.getReportID()),
						batchInsertLimit,locale,con,physicalLinkRequired,applicationTree,interfaceExist,
						topologyViews,aggregationInterval);
				recordAfterStats(userId, beforeDate);
		}else{
			logger.info("No Report selected : Matching parameter not found");
			throw new InvalidReportParamSelectionException();
		}
		}catch (Exception e) {
			logger.info("Query Execution failed and error is:",e);
			logger.debug("report exceution failed-->update monitoring stats-->failed report transactions");
			try{
				statsBO.incrementCounter("FAILED_REPORT_TRANSACTIONS");
				logger.debug("status updated for monitoring");
			}
			catch(InvalidStatisticTypeException invalidStatisticTypeException) {
				logger.error("invalid stats given::"+invalidStatisticTypeException);
			}
			if(e instanceof ReportDataNotFoundException){
				logger.info("No data present for the current selection");
				try{
					// Narrows "no data" to a cause: 1 is the time interval, 2 is the services, any
					// other positive value is the devices/topology, and 0 or less stays generic.
					// The original exception is kept as the cause of the rethrown one.
					int errorID = reportQueryBO.getReportSelection(con, inputParams, 
							serviceInClauseIds, topologyInClauseIds);
					if(errorID > 0){
						if(errorID == 1){
							logger.info("No data found for the selected time interval");
							throw new ReportTimeIntervalNotFoundException();
						}else if(errorID == 2){
							logger.info("No data found for the selected service(s)");
							throw new SelectedServicesNotFoundException();
						}else{
							logger.info("No data found the selected devices/topology");
							throw new SelectedDevicesNotFoundException();
						}
					}else{
						throw new ReportDataNotFoundException();
					}		
				}catch(Exception exception){
					if(exception instanceof ReportTimeIntervalNotFoundException){
						throw new ReportTimeIntervalNotFoundException(e);
					}else if(exception instanceof SelectedServicesNotFoundException){
						throw new SelectedServicesNotFoundException(e);
					}else if(exception instanceof SelectedDevicesNotFoundException){
						throw new SelectedDevicesNotFoundException(e);
					}else{
						throw new ReportDataNotFoundException(e);
					}
				}finally{
					// The temporary report definition is removed whichever no-data exception is
					// thrown.
					try {
						deleteTemporaryReportTable(inputParams.getReportID(),inputParams.getRequestID(),"");
					} catch (ReportCancellationException e1) {
						logger.error("Error Occured while deleteing report definition",e);
					}
				}
			}else if (e instanceof ReportExecutionCanceledException){
				logger.info("Report Execution has been Canceled ReportName ["+inputParams.getReportName()+"]");
				inMemoryReportParamMap.remove(inputParams.getReportID());

			}else if (e instanceof SubscriberException){
				logger.info("Subscriber validation failed ");
				throw new SubscriberException(e);
			}else if(e instanceof ReportMatchedNotFoundException){
				logger.info("No matching report found ");
				throw new ReportMatchedNotFoundException(e);
			}else if(e instanceof RemoteDBException){
				logger.info("Remote database could not be connected ");
				throw new RemoteDBException(e);
			}else if(e instanceof SyncInterfaceException){
				logger.info("Interface sync job is running , report can not be executed ");
				throw new SyncInterfaceException(e);
			}
			else {
				throw new ReportExecutionException(e);
			}
		}finally{
			// Runs on every path, so remote temporary tables are cleaned up on success, failure
			// and cancel.
			deleteTempTablesRemote(inputParams, con, result,deviceFamily,infoMap);
			memoryMap = inMemoryReportParamMap.get(inputParams.getReportID());
			if(memoryMap != null){
				// A cancel seen here returns from the finally block. In Java this discards any
				// exception thrown from the try or catch, so the caller gets an empty container
				// instead.
				if(memoryMap.isCancelRequested()){
	                 logger.debug("cancel requested when all done calls");
					container = new ReportResultContainer();
					container.setReportID(inputParams.getReportID());
					container.setLeadingInputs(null);
					try {
						deleteTemporaryReportTable(inputParams.getReportID(),inputParams.getRequestID(),"");
					} catch (ReportCancellationException e) {
						logger.error("Error while cancelling report",e);
						throw new ReportExecutionException(e);
					}
					inMemoryReportParamMap.remove(inputParams.getReportID());
					return container;
				}else{
					memoryMap.setReportStatus("RUN_RESPONDED");
				}
			}
		}
		logger.debug("Exiting executeReport in the Service");
		return container;
	}


}
