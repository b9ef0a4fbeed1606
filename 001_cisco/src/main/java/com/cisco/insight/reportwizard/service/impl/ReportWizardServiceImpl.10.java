package com.cisco.insight.reportwizard.service.impl;

import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.common.SubscriberManager;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.entities.ReportWizardParameterTabContainer;
import com.cisco.insight.entities.SummaryTableDetails;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.ITopicContainer;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.bo.IExecuteReportBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.exception.ReportCancellationException;
import com.cisco.insight.reportwizard.exception.ReportDefDeletionException;
import com.cisco.insight.reportwizard.exception.SummaryTableGenerationException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.LeadingInputFilter;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.ReportSeriesInputParams;
import com.cisco.insight.webentities.ReportTable;
import com.cisco.insight.webentities.SeriesData;
import com.cisco.insight.webentities.SeriesDataPoint;
import com.cisco.insight.webentities.SeriesNode;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

public class ReportWizardServiceImpl implements IReportWizardService
{
	private IReportDefinitionBO reportDefinitionBO;
	private IExecuteReportBO executeReportBO;
	private INetworkService networkService; 
	private IPrepareReportQueryDataBO queryDataBO;
	private IAccountService accountService;
	private IPrepareReportQueryBO reportQueryBO;
	private ConfigService configService;
	private ISubTopicContainer subTopicContainer;
	private ITopicContainer topicContainer;

	/**
	 * Shared across every instance and thread, keyed by report id, so a cancel call can reach the
	 * state of a report running elsewhere. Entries are removed once a cancellation has been
	 * handled.
	 */
	public static final ConcurrentHashMap<Integer,ReportInMemoryParam> inMemoryReportParamMap =  new ConcurrentHashMap<Integer,ReportInMemoryParam>();
	/**
	 * Maps a request id to its report id, so a cancel that arrives without a report id can still
	 * be resolved.
	 */
	public static final ConcurrentHashMap<Integer, Integer> requestToReportIdMapping =  new ConcurrentHashMap<Integer, Integer>();
	
	
	
	private static Logger logger = Logger.getLogger(ReportWizardServiceImpl.class);
	/**
	 * Builds one summary row per series that has data points: last value, minimum, maximum and
	 * average. Series with null data points are skipped and get no row. When isRound is true the
	 * average is formatted with no decimals, otherwise with up to two.
	 */
	public List<SummaryTableDetails> getSummaryData(List<SeriesData> seriesDataList,Boolean isRound) {

		 // This counter is shared across series and reset to zero after each average, so it only
		 // counts the non-normalized points of the current series.
		 int count = 0;

		 SummaryTableDetails summaryTable = new SummaryTableDetails();

		 List<SummaryTableDetails> lstSummaryTable = new ArrayList<SummaryTableDetails>();
		 
		for(SeriesData tempData : seriesDataList) {
			summaryTable = new SummaryTableDetails();
			BigDecimal average=null;
			
			if(tempData.getDataPoints()!=null)
			{
					summaryTable.setSeriesId(tempData.getSeriesID());
					summaryTable.setSeriesName(tempData.getLabel());
					average = new BigDecimal(0);
					// The last value is set only when the final point is real data. If the final
					// point is normalized, Last stays unset.
					if( !tempData.getDataPoints().get(tempData.getDataPoints().size()-1).isNormalizedPoint() ) {
						summaryTable.setLast(tempData.getDataPoints().get(tempData.getDataPoints().size()-1).getY());
					}
					 
					for(int i=0;i<tempData.getDataPoints().size();i++){
						 // Minimum and maximum are seeded from the first point even if it is
						 // normalized, so such a point can still end up as the reported extreme.
						 if(i==0) {
							 summaryTable.setMinimum(tempData.getDataPoints().get(0).getY());
							 summaryTable.setMaximum(tempData.getDataPoints().get(0).getY());
						 }
						  if( !tempData.getDataPoints().get(i).isNormalizedPoint() ) {
							  summaryTable.setMinimum((tempData.getDataPoints().get(i).getY().min(summaryTable.getMinimum())));
							  summaryTable.setMaximum(tempData.getDataPoints().get(i).getY().max(summaryTable.getMaximum()));
							  average = average.add(tempData.getDataPoints().get(i).getY());
							  count++;
						  }
					}
					NumberFormat sessionFormat = new DecimalFormat( "#" );
					NumberFormat defaultFormat = new DecimalFormat( "#.##" );
					  Double avgDoubleValue=average.doubleValue();
					  double calcAverge=0;
					  // This is a double division, so a series with no non-normalized points
					  // divides by zero and gives NaN or Infinity rather than throwing.
					  calcAverge = avgDoubleValue/count;
					  count=0;
					  if(isRound){
						  // For example, an average of 10.567 becomes 11 here and 10.57 in the
						  // other branch.
						  summaryTable.setAverage(Double.valueOf(sessionFormat.format(calcAverge)));
					  }else{					 
					  summaryTable.setAverage(Double.valueOf(defaultFormat.format(calcAverge)));
					  }
					  lstSummaryTable.add(summaryTable);
					  
			}
			
		 }
		return lstSummaryTable;
	}

	private void removeOtherConsumptionNode(List<SeriesData>seriesDataList){
	// Decrementing after the remove keeps the loop from skipping the element that shifts into the
	// freed slot.
	for(int counter=0;counter<seriesDataList.size();counter++){
		SeriesData node = (SeriesData)seriesDataList.get(counter);
		if(node.getLabel().equalsIgnoreCase("Other Consumption")){
			seriesDataList.remove(counter);
			counter--;
		}
	}
	}
	/**
	 * Function to calculate percentage values
	 * of DDF and its information
	 * @param seriesDataList
	 */
	private float calculatePercentage(List<SeriesData>seriesDataList){
	
	logger.debug("Calculating Percentage");
	float sum=calculateSum(seriesDataList);
	if(sum>0){
		Iterator iterator=seriesDataList.iterator();
		while(iterator.hasNext()){
			SeriesData node=(SeriesData)iterator.next();
			NumberFormat f=new DecimalFormat("#.##");
			// The aggregated value is rounded to two decimals before it is scaled, so the stored
			// percentage comes from the rounded number.
			BigDecimal tempX=new BigDecimal(f.format(node.getAggregatedData())) ;
			float contribution=tempX.floatValue();
			double percentage=(contribution*100)/sum;
			// The NaN check leaves the original value in place rather than storing a value
			// BigDecimal cannot represent.
			if(!Double.valueOf(percentage).isNaN()){
				node.setAggregatedData(new BigDecimal(percentage));
			}
			if(node.getDataPoints()!=null){
				Iterator pointIterator=node.getDataPoints().iterator();
				while(pointIterator.hasNext()){
					SeriesDataPoint point=(SeriesDataPoint)pointIterator.next();
					contribution=point.getY().floatValue();
					percentage=(contribution*100)/sum;
					if(!Double.valueOf(percentage).isNaN()){
						point.setY(new BigDecimal(percentage));
					}
				}
			}
		}
	}else{
		// When the total is zero or negative, nothing is converted, and 1 is returned so a caller
		// dividing by the result never divides by zero.
		sum=1;
	}
		return sum;
	}
	
	private float calculateSum(List<SeriesData>seriesDataList){
		logger.debug("Calculating total Sum");
		float sum=0;
		if(!seriesDataList.isEmpty()){
			Iterator iterator=seriesDataList.iterator();
			while(iterator.hasNext()){
				SeriesData node=(SeriesData)iterator.next();
				// Null series and series without data points add nothing to the total.
				if(node!=null){
					if(node.getDataPoints()!=null){
						Iterator pointIterator=node.getDataPoints().iterator();
						while(pointIterator.hasNext()){
							SeriesDataPoint point=(SeriesDataPoint)pointIterator.next();
							sum=sum+point.getY().floatValue();
						}
					}
				}
				
			}
		}
		return sum;
	}
	/**
	 * Executes the Summary Table
	 * @param seriesInputParams
	 * @param reportInfo
	 * @param inClauseIdMap
	 * @param seriesColumnName
	 * @param reportTable
	 * @param vc
	 * @param engine
	 * @param template
	 * @param interfaceExist
	 * @param granularity
	 * @param deviceList
	 * @param reportId 
	 * @param leadingInputParentlabel 
	 * @param deviceFamily 
	 * @param seriesList 
	 * @param physicalLinksRequired 
	 * @param trafficDirection 
	 * @return
	 * @throws SummaryTableGenerationException
	 */
	private ReportTable executeSummary(ReportSeriesInputParams seriesInputParams,SubTopicDetails.Reports.Report reportInfo,
			HashMap<String, String> inClauseIdMap, String seriesColumnName,ReportTable reportTable,
			VelocityContext vc, VelocityEngine engine,Template template,boolean interfaceExist,String granularity, List<DeviceType> deviceList , int reportId,String leadingInputParentlabel ,String deviceFamily,List<SeriesNode> seriesList, boolean physicalLinksRequired, String trafficDirection)throws SummaryTableGenerationException{
		// ASR1K templates take the direction under flowDirection in their own vocabulary:
		// aggregated becomes both, up becomes in, down becomes out. Any other value passes through
		// unchanged. Other device families get the raw value under interactiveDirection.
		if(deviceFamily.equals("ASR1K")){
			if(trafficDirection.equals("aggregated")){
				trafficDirection = "both";
			}else if(trafficDirection.equals("up")){
				trafficDirection = "in";
			}else if(trafficDirection.equals("down")){
				trafficDirection = "out";
			}
		
			logger.debug("The flow direction selected is ::"+trafficDirection);
		
		vc.put("flowDirection",trafficDirection);
		}else{
		vc.put("interactiveDirection", trafficDirection);
		}
			// The direction passed here is the translated value for ASR1K and the raw value
			// otherwise.
			reportTable=executeReportBO.getReportSummaryTable(reportId,getConverterMap(seriesInputParams.getReportID()),
					reportInfo, vc, engine, template,seriesColumnName,deviceList,leadingInputParentlabel,seriesList,physicalLinksRequired,inClauseIdMap,interfaceExist,granularity,trafficDirection);
		
		    return reportTable;
	}
	
	/**
	 * Creates Clause Maps from Leading Input Filters
	 * @param seriesInputParams
	 * @param inClauseIdMap
	 * @param networkId
	 * @param leadingInputParentlabel
	 * @param physicalLinksRequired
	 * @param cmtsRequired
	 * @param granularity
	 * @param interfaceExist
	 * @throws NetworkNotFoundException
	 * @throws CMTSException
	 * @throws RemoteDBNotFoundException
	 * @throws ConfigException
	 * @throws DeviceNotFoundException
	 * @throws SyncInterfaceException
	 */
	private void createInClauseIdMapFromFilters(ReportSeriesInputParams seriesInputParams,HashMap<String,String> inClauseIdMap,int networkId,String leadingInputParentlabel,boolean physicalLinksRequired,boolean cmtsRequired,String granularity,boolean interfaceExist)throws NetworkNotFoundException,CMTSException,RemoteDBNotFoundException,ConfigException,DeviceNotFoundException,SyncInterfaceException{
		// Fills inClauseIdMap with one entry per filter kind: services, topology, packages, zones
		// or applications. A later filter of the same kind replaces an earlier entry. Empty id
		// strings are never stored, except for applications, which always get an entry.
		String serviceInClauseIds="",topoologyInClauseIds="",packageInClauseIds="",zoneInClauseIds="";
		logger.debug("getting data from LeadingInput Filters");
		List<LeadingInputFilter> filterList=seriesInputParams.getFilters();
		
		for (LeadingInputFilter leadingInputFilter : filterList) {
			
			SeriesNode seriesNode=leadingInputFilter.getSeriesNode();
			boolean serviceVisited=false,topologyVisited=false;
			// A service or topology filter is ignored when the leading input is itself services or
			// topology, because those ids come from the series and not from a filter.
			if((leadingInputFilter.getLeadingInputID().equals("default_services") ||
				leadingInputFilter.getLeadingInputID().equals("custom_services") ||
				leadingInputFilter.getLeadingInputID().equalsIgnoreCase("popularity_tree")) &&
				!leadingInputParentlabel.equals("services") && !serviceVisited)
			{
				if(seriesNode!=null )
				{
					List<SeriesNode> seriesList=new ArrayList<SeriesNode>();
					seriesList.add(seriesNode);
					serviceInClauseIds=queryDataBO.generateServiceInClauseIdsForSeries(seriesList, new StringBuffer(""));
					logger.debug("Service In Clause Ids = "+serviceInClauseIds);
					if(!serviceInClauseIds.equals("")){
						inClauseIdMap.put("services", serviceInClauseIds);
					}
				}
				serviceVisited=true;
			}
			else if((leadingInputFilter.getLeadingInputID().equals("device_types")||
					leadingInputFilter.getLeadingInputID().equals("custom_topology")||
					leadingInputFilter.getLeadingInputID().equals("customInterfaceTopology")) &&
					!leadingInputParentlabel.equals("topology") &&
					!topologyVisited)
			{
				//Getting Device TypesLabels of all the selected Topology Devices
				List<DeviceType> deviceList=null;
				try
				{
					logger.debug("Retrieving devices from network");
					// The device list is fetched even when the node has no children, so a
					// CMTSException can surface for a filter that would add nothing.
					deviceList=networkService.getReportDeviceTypeTopology(networkId,cmtsRequired,physicalLinksRequired);

				}
				catch(CMTSException e){
					logger.debug("Error during retrieval of device details from network");
					throw e;
				}
				if(seriesNode!=null && seriesNode.getChildren()!=null && !seriesNode.getChildren().isEmpty()){
					StringBuffer  topologyIds=new StringBuffer("");
					 topoologyInClauseIds=queryDataBO.generateDeviceInclauseIdsForSeries(deviceList, seriesNode.getChildren(),topologyIds,physicalLinksRequired,interfaceExist);
					if(!topoologyInClauseIds.equals("")){
						inClauseIdMap.put("topology", topoologyInClauseIds);
					}
			}
				topologyVisited=true;

			}
			else if(leadingInputFilter.getLeadingInputID().equals("packages"))
			{
				if(seriesNode!=null && seriesNode.getChildren()!=null && !seriesNode.getChildren().isEmpty()){
					packageInClauseIds=queryDataBO.generatePackageOrZoneInClauseIdsForSeries(seriesNode.getChildren());
					if(!"".equals(packageInClauseIds))
					{
						inClauseIdMap.put("packages", packageInClauseIds);
					}
				}

			}
			else if(leadingInputFilter.getLeadingInputID().equals("zones"))
			{
				
				if(seriesNode!=null && seriesNode.getChildren()!=null && !seriesNode.getChildren().isEmpty()){
					zoneInClauseIds=queryDataBO.generatePackageOrZoneInClauseIdsForSeries(seriesNode.getChildren());
					if(!"".equals(zoneInClauseIds))
					{
						inClauseIdMap.put("zones", zoneInClauseIds);
					}
				}

			}
			else if(leadingInputFilter.getLeadingInputID().equals("defaultApplicationTree")){
			
				logger.debug("Application leading input is a filter, creating in clause for it");

				if(seriesNode!=null){
					StringBuffer applicationInClauseId=new StringBuffer("");
					// An unrecognised granularity leaves the column prefix empty. A null or empty
					// granularity defaults to application.
					if(granularity!=null && !granularity.isEmpty()){
						if(granularity.equalsIgnoreCase("application_group")){
							applicationInClauseId.append("application_group");
						}else if(granularity.equalsIgnoreCase("application")){
							applicationInClauseId.append("application");
						}else if(granularity.equalsIgnoreCase("sub_category")){
							applicationInClauseId.append("sub_category");
						}
						else if(granularity.equalsIgnoreCase("category")){
							applicationInClauseId.append("category");
						}
					}else{
						applicationInClauseId.append("application");
					}
					List<SeriesNode> applicationTreeList=new ArrayList<SeriesNode>();
					applicationTreeList.add(seriesNode);
					String selections=queryDataBO.generateClauseForLeafNodeSelections(applicationTreeList,new StringBuffer(""),granularity,seriesInputParams.getReportID());
					// With no leaf selections the clause becomes "<> -1", which keeps every row
					// and still gives the template a valid condition.
					if(selections!=null && !selections.equals(""))
						applicationInClauseId.append(" IN ("+selections+")");
					else
						applicationInClauseId.append("<> -1");
					inClauseIdMap.put("applications", applicationInClauseId.toString());
					
					}
				}
			}

	
	}

	@Override
	public void deleteTemporaryReportTable(int reportId, int requestId,
			String tableSuffix) throws ReportCancellationException {
				
		logger.debug("Cancel Requested for reportId = "+reportId);
		
		Connection conn=null;
		Connection con = null;
		try {

				// Nothing happens for an unknown request id. A report id of zero or less is then
				// taken from the request mapping.
				if(requestToReportIdMapping.containsKey(requestId)){
			
					if(reportId<=0)
					reportId=requestToReportIdMapping.get(requestId);
				
					ReportInMemoryParam memoryParam=inMemoryReportParamMap.get(reportId);
			
					if(memoryParam!=null)
					{
						// The flag is set before any branch, so a running execution that checks it
						// can stop even when nothing else here succeeds.
						memoryParam.setCancelRequested(true);
							logger.info("Cancling Statement ");
						// RUN_RESPONDED means results already exist: they are dropped together
						// with the temporary definition. While a copy is in progress nothing is
						// deleted. Any other state means the query may still be running, so its
						// statement is cancelled.
						if(memoryParam.getReportStatus().equals("RUN_RESPONDED"))
						{
							ReportDefinition definition = reportDefinitionBO.getReportDefinition(reportId);
							// Reports built on template 10709 also stop subscriber flow
							// monitoring, but only when the network info carries smIPAddress and
							// custom parameters exist.
							if(definition!=null && definition.getTemplateReportId()!=null && definition.getTemplateReportId().equals("10709")){
								logger.debug("FUR based report, hence delete all fur records for this subscriber and unmonitor");
								conn = getRemotedbConnection(definition.getNetworkId());
								HashMap<String, String> infoMap=getRequiredNetworkRemoteDbIno(definition.getNetworkId());
								if(infoMap.containsKey("smIPAddress"))
								{
									SubscriberManager subscriberManager = new SubscriberManager();
									subscriberManager.setHostAddress(infoMap.get("smIPAddress"));
									ReportWizardParameterTabContainer paramContainer = getCustomParameters(definition.getNetworkId(),definition.getTopicId(),reportId,definition.getUserId());
									if(paramContainer != null && paramContainer.getCustomParameters()!=null && !paramContainer.getCustomParameters().isEmpty())
									{
										ReportInputParams inputParams = new ReportInputParams();
										inputParams.setCustomParameters(paramContainer.getCustomParameters());
										inputParams.setReportID(reportId);
										cancelSubscriberFlowMonitoring( inputParams,conn, subscriberManager);
									}
								}
							}
							
							 executeReportBO.deleteTemporaryReportTable(reportId, requestId, tableSuffix);	//Now perform requested operation
						
							//deleting the temporary report definition
							 ReportDefinition reportdef = new ReportDefinition();
							 reportdef.setId(reportId);
							 reportDefinitionBO.deleteTempReportDefinition(reportdef);
							 inMemoryReportParamMap.remove(reportId);
					
						}
						else if(memoryParam.getReportStatus().equals("RUN_DATA_COPY_IN_PROGRESS"))
						{
						//do nothing  and no need to delete data from temporary database table
						}
						else
						{
							try
							{
								ReportDefinition definition = reportDefinitionBO.getReportDefinition(reportId);
								int netowrkId = definition.getNetworkId();
								logger.debug("Network ID for cancelled Report........: " +netowrkId);
								NetworkDetails networkDetails = networkService.getNetworkDetails(netowrkId);
								int remoteDbId = networkDetails.getRemoteDBID();
								logger.debug("Remote Db id for cancelled Report........: " +remoteDbId);
								RemoteDatabase rdb = configService.getRemoteDBDetails(remoteDbId).getRemoteDatabases();
								int dbId = rdb.getType();
								logger.debug("Database id for cancelled Report........: " +dbId);
								// if remoteDatabase.type = 3, the set rowcount query is executed, else nothing is done
								PreparedStatement stmt = memoryParam.getStmt();
								con = stmt.getConnection();
								Statement setRowcountStmt = con.createStatement();
																					
								if(stmt != null){
									logger.info("User has requested to cancel the statement or Report wizard has been canceled during report execution");
									stmt.cancel();
									stmt.close();
									logger.info("statement has been closed");
								}
								// For database type 3, rowcount is reset to 0 on the same
								// connection so a row limit set for the report does not carry over
								// to later use.
								if(3==dbId){
									setRowcountStmt.execute("set rowcount 0");
									logger.debug("Setting ROWCOUNT value to 0(default)........: " +dbId);
								}
							}catch(NetworkNotFoundException e){
								logger.debug("network object not found for network id ::"+ e);
							}catch(MissingConfigException e){
								logger.debug("RemoteDBDetails object not found for network id ::"+ e);
							}catch(RemoteDBNotFoundException e){
								logger.debug("RemoteDBDetails object not found for network id ::"+ e);
							}catch(ConfigException e ){
								logger.debug("RemoteDBDetails object not found for network id ::"+ e);
							}
							catch (Exception e) {
								logger.info("error while closing main query");
								logger.debug("Exception: "+e);
							}
						}
						inMemoryReportParamMap.remove(reportId);
					 }
			
				}
		} catch (Exception e) {
			// Every failure reaches the caller as ReportCancellationException.
			throw new ReportCancellationException(e);
		}
		finally {
			// Both connections are closed here, the remote one from the 10709 branch and the
			// statement's own. Close errors are logged and not rethrown.
			try{
				 if (conn!=null) {
					 conn.close();
					 conn=null;
				 }
				 if(con!=null){
					 con.close();
					 con=null;
				 }
			}catch(Throwable e){
				logger.info("Connection to remote db could not be closed");
				logger.error("Connection could not be close ", e);
			}
		}
	}

	@Override
	public void deleteReportDefinition(int reportId)throws ReportDefDeletionException {
		try {	
				//Now perform requested operation
					reportDefinitionBO.deleteReportDefinition(reportId);

		} catch (Exception e) {
			// Any failure from the deletion is wrapped as ReportDefDeletionException.
			throw new ReportDefDeletionException(e);
		}
	
		
	}
	public IPrepareReportQueryBO getReportQueryBO() {
		return reportQueryBO;
	}

	public void setReportQueryBO(IPrepareReportQueryBO reportQueryBO) {
		this.reportQueryBO = reportQueryBO;
	}

	public IAccountService getAccountService() {
		return accountService;
	}

	public ISubTopicContainer getSubTopicContainer() {
		return subTopicContainer;
	}

	public void setSubTopicContainer(ISubTopicContainer subTopicContainer) {
		this.subTopicContainer = subTopicContainer;
	}


	
	public ITopicContainer getTopicContainer() {
		return topicContainer;
	}

	
}
