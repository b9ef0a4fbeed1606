/*
 * Manages per-network thematic dashboards, each a stored record holding a category, a creator and
 * a comma-separated list of scheduled report ids. Configuring a category first deletes that
 * network's existing dashboard of the same category, with its schedules. If the category is
 * selected, it then runs and schedules one report per topic id found for the category, and saves
 * the collected ids on a new record. Listing turns each stored dashboard into a widget carrying
 * the network name, the creator's full name and the latest run time among its schedules. Editing
 * reads a report's chart type, duration and frequency; saving writes them back and rebuilds the
 * Quartz trigger of the report's job.
 */
package com.cisco.insight.reporting.thematic.bo.impl;

import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.common.EmailException;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.common.TopologyNotFoundException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.entities.CustomLayoutDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportFilterDetails;
import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.entities.ReportScheduleDetails;
import com.cisco.insight.entities.ReportWizardDurationFilterTabContainer;
import com.cisco.insight.entities.ReportWizardParameterTabContainer;
import com.cisco.insight.entities.ReportWizardServiceTabContainer;
import com.cisco.insight.entities.ReportWizardTopologyTabContainer;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reporting.charting.exception.ChartingDataNotFoundException;
import com.cisco.insight.reporting.dashboard.exception.DashboardLimitExceedException;
import com.cisco.insight.reporting.scheduler.bo.IScheduleReportBO;
import com.cisco.insight.reporting.scheduler.exception.AddScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.DeleteScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.ReportScheduleNotFoundException;
import com.cisco.insight.reporting.scheduler.impl.SchedulerInitializer;
import com.cisco.insight.reporting.scheduler.service.IScheduleService;
import com.cisco.insight.reporting.thematic.bo.IThematicDashboardBO;
import com.cisco.insight.reporting.thematic.dao.IThematicDashboardDAO;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.bo.IReportWizardDurationBO;
import com.cisco.insight.reportwizard.common.util.Util;
import com.cisco.insight.reportwizard.exception.NetworkServiceTreeNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportCustomParameterNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportDataNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportDurationEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportExecutionException;
import com.cisco.insight.reportwizard.exception.ReportMatchedNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportTimeIntervalNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportViewEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.SelectedDevicesNotFoundException;
import com.cisco.insight.reportwizard.exception.SelectedServicesNotFoundException;
import com.cisco.insight.reportwizard.exception.SubscriberDataRemovalFailException;
import com.cisco.insight.reportwizard.exception.SubscriberException;
import com.cisco.insight.reportwizard.service.IReportWizardFeatureService;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.IdContainer;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.LeadingInputFilter;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.ReportSchedule;
import com.cisco.insight.webentities.ReportWizardInputParams;
import com.cisco.insight.webentities.ThematicDashbaordWidget;
import com.cisco.insight.webentities.ThematicDashbaordWidgetContainer;
import com.cisco.insight.webentities.ThematicDashboard;
import com.cisco.insight.webentities.ThematicDashboardEditInfo;
import com.cisco.insight.webentities.ThematicReports;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.quartz.CronTrigger;
import org.quartz.SchedulerException;
import org.quartz.SimpleTrigger;
import org.quartz.TriggerUtils;

public class ThematicDashboardBO implements IThematicDashboardBO {

	/**
	 * The collaborators below start as null and are only assigned through their setters, so each
	 * must be set before any method that calls it runs.
	 */
	private IThematicDashboardDAO thematicDashboardDAO; 
	private IScheduleService scheduleService;
	private IReportWizardService reportWizardService;
	private IReportWizardFeatureService reportWizardFeatureService;
	private IReportDefinitionBO reportDefBO;
	private INetworkService networkService;
	private IAccountService accountService;
	private IReportWizardDurationBO reportWizardDurationBO;
	private IScheduleReportBO scheduleReportBO;
	
	public IScheduleReportBO getScheduleReportBO() {
		return scheduleReportBO;
	}

	public void setScheduleReportBO(IScheduleReportBO scheduleReportBO) {
		this.scheduleReportBO = scheduleReportBO;
	}

	public IReportWizardDurationBO getReportWizardDurationBO() {
		return reportWizardDurationBO;
	}

	public void setReportWizardDurationBO(
			IReportWizardDurationBO reportWizardDurationBO) {
		this.reportWizardDurationBO = reportWizardDurationBO;
	}

	public INetworkService getNetworkService() {
		return networkService;
	}

	public void setNetworkService(INetworkService networkService) {
		this.networkService = networkService;
	}

	public IAccountService getAccountService() {
		return accountService;
	}

	public void setAccountService(IAccountService accountService) {
		this.accountService = accountService;
	}

	public IScheduleService getScheduleService() {
		return scheduleService;
	}

	public void setScheduleService(IScheduleService scheduleService) {
		this.scheduleService = scheduleService;
	}

	public IReportWizardService getReportWizardService() {
		return reportWizardService;
	}

	public void setReportWizardService(IReportWizardService reportWizardService) {
		this.reportWizardService = reportWizardService;
	}

	public IReportWizardFeatureService getReportWizardFeatureService() {
		return reportWizardFeatureService;
	}

	public void setReportWizardFeatureService(
			IReportWizardFeatureService reportWizardFeatureService) {
		this.reportWizardFeatureService = reportWizardFeatureService;
	}

	public IReportDefinitionBO getReportDefBO() {
		return reportDefBO;
	}

	public void setReportDefBO(IReportDefinitionBO reportDefBO) {
		this.reportDefBO = reportDefBO;
	}

	public IThematicDashboardDAO getThematicDashboardDAO() {
		return thematicDashboardDAO;
	}

	public void setThematicDashboardDAO(
			IThematicDashboardDAO thematicDashboardDAO) {
		this.thematicDashboardDAO = thematicDashboardDAO;
	}

	/**
	 * Category keys; configureReportsForThematicDashboard compares the incoming filter name
	 * against them ignoring case, so "voip_traffic" selects the VoIP name.
	 */
	public static final String VOIP_TRAFFIC="VOIP_TRAFFIC";
	public static final String MOBILE_TRAFFIC="MOBILE_TRAFFIC";
	public static final String WEB_TRAFFIC="WEB_TRAFFIC";
	public static final String VIDEO_TRAFFIC="VIDEO_TRAFFIC";
	public static final String GLOBAL_TRAFFIC="GLOBAL_TRAFFIC";
	
	/**
	 * Names given to a new dashboard by category; any filter name other than the voip, mobile,
	 * global and video keys gets WEB_THEME, whether or not it equals WEB_TRAFFIC.
	 */
	public static final String VOIP_THEME="VoIP Thematic Dashboard";
	public static final String MOBILE_THEME="Mobile Thematic Dashboard";
	public static final String WEB_THEME="Web Thematic Dashboard";
	public static final String VIDEO_THEME="Video Thematic Dashboard";
	public static final String GLOBAL_THEME="Global Thematic Dashboard";
	
	private static Logger logger = Logger.getLogger(ThematicDashboardBO.class);
	
	
	@Override
	public ThematicReports getThematicReportIds(String category) {
		return thematicDashboardDAO.getThematicReportIds(category);
	}
	/**
	 * Returns the largest lastRun among the dashboard's schedules, or 0 when it has no ids or none
	 * resolves. Each comma-separated id is parsed and looked up under the dashboard's creator; an
	 * id that is not a number or has no schedule is logged and skipped. For ids "12,x,15" with
	 * lastRun 100 and 250 the result is 250. A schedule still holding the -1 that
	 * configureReportsForThematicDashboard stores never lifts the result above 0.
	 */
	private long getLastUpdateFieldValue(ThematicDashboard thematicDashboard){
 		long maxTime=0l;
		String reportIds=thematicDashboard.getReportIds();
			if(reportIds!=null&& !reportIds.isEmpty()){
				StringTokenizer tokener = new StringTokenizer(reportIds, ",");
				while(tokener.hasMoreTokens()){
					String reportId=tokener.nextToken();
					try {
						ReportSchedule reportSchedule = scheduleService.getScheduleReports(thematicDashboard.getCreater(), Integer.parseInt(reportId));
						if(maxTime<reportSchedule.getLastRun()){
							maxTime=reportSchedule.getLastRun();
						}
					} catch (NumberFormatException e) {
						logger.debug(e.getMessage(), e);
					} catch (ReportScheduleNotFoundException e) {
						logger.debug(e.getMessage(), e);
					}
				}
			}
		return maxTime;
	}
	@Override
	public ThematicDashbaordWidgetContainer getThematicDashboardList() throws NetworkNotFoundException {
		ThematicDashbaordWidgetContainer container=new ThematicDashbaordWidgetContainer();
		// When the DAO returns null or an empty list this stays null, so the container carries
		// null widgets rather than an empty list.
		List<ThematicDashbaordWidget> widgets=null;
		List<ThematicDashboard> thematicDashboardList=thematicDashboardDAO.getThematicDashboardList();
		if(thematicDashboardList!=null&& !thematicDashboardList.isEmpty()){
			widgets=new ArrayList<ThematicDashbaordWidget>();
			for(ThematicDashboard thematicDashboard:thematicDashboardList){
				ThematicDashbaordWidget thematicDashbaordWidget=new ThematicDashbaordWidget();
				thematicDashbaordWidget.setId(thematicDashboard.getId());
				thematicDashbaordWidget.setCategory(thematicDashboard.getCategory());
				thematicDashbaordWidget.setName(thematicDashboard.getName());
				// Network and creator lookups run once per dashboard; the method declares
				// NetworkNotFoundException and catches nothing, so any exception from these
				// lookups ends the whole listing with no container returned.
				NetworkDetails networkDetails=networkService.getNetworkDetails(thematicDashboard.getNetworkId());
				thematicDashbaordWidget.setNetworkId(thematicDashboard.getNetworkId());
				thematicDashbaordWidget.setNetworkName(networkDetails.getName());
				UserDetails userDetails=accountService.getUserDetails(thematicDashboard.getCreater());
				thematicDashbaordWidget.setUserName(userDetails.getFullName()); 
				// The last-updated value is derived from the schedules, not stored on the
				// dashboard, and costs one schedule lookup per report id.
				long lastUpdateField= getLastUpdateFieldValue(thematicDashboard);
				thematicDashbaordWidget.setLastUpdated(lastUpdateField);
				widgets.add(thematicDashbaordWidget);
			}
			logger.debug("Thematic dashboard list size:"+ widgets.size());
		}
		container.setWidgets(widgets);
		return container;
	}
	
	/**
	 * Removes every dashboard of the network, whatever its category, together with all their
	 * schedules; disabling here means deleting.
	 */
	@Override
	public void disableThematicDashboardListForNetwork(int networkId) {
		deleteExistingScheduledReportsForNetwork(networkId);
	}
	@Override
	public ThematicDashboard getFilterDetailForSpecificTraffic(int reportId) {
		return thematicDashboardDAO.getFilterDetailForSpecificTraffic(reportId);
	}

	@Override
	public void updateThematicDashboard(
			ThematicDashboard thematicDashboardDetails) {
		thematicDashboardDAO.updateThematicDashboard(thematicDashboardDetails);
		
	}

	/**
	 * Deletes the network's dashboards whose category equals the given one ignoring case. For
	 * each, every comma-separated report id is unscheduled under the dashboard's creator, then the
	 * record itself is deleted. A non-numeric id or a failed schedule deletion only prints a stack
	 * trace, so the record is removed even when some of its schedules could not be.
	 */
	@Override
	public void deleteExistingScheduledReports(int networkId,String category) {
		
		String reportIds="";
		logger.debug("deleteing thmatic dashboard for "+category+":"+networkId);
		List<ThematicDashboard> thematicDashboards=thematicDashboardDAO.getThematicDashboardListForNetwork(networkId);
		// A null list from the DAO means there is nothing to delete, and the method returns with
		// no effect.
		if(thematicDashboards!=null){
			for(ThematicDashboard thematicDashboard:thematicDashboards){
				if(thematicDashboard.getCategory().equalsIgnoreCase(category)){
					reportIds=thematicDashboard.getReportIds();
					if(reportIds!=null&& !reportIds.isEmpty()){
						StringTokenizer tokener = new StringTokenizer(reportIds, ",");
						while(tokener.hasMoreTokens()){
							String reportId=tokener.nextToken();
							logger.debug("deleteing report "+reportId);
							try {
								scheduleService.deleteScheduleReport(thematicDashboard.getCreater(), Integer.parseInt(reportId));
							} catch (NumberFormatException e) {
								e.printStackTrace();
							} catch (DeleteScheduleReportException e) {
								e.printStackTrace();
							}
						}
					}
					logger.debug("deleteing  thmatic dashboard  "+thematicDashboard.getName());
					thematicDashboardDAO.deleteThematicDashboardWidget(thematicDashboard);
				}
			}
		}
		
	
	}
	/**
	 * Same steps as deleteExistingScheduledReports but with no category test, so every dashboard
	 * of the network and each of its listed schedules is removed.
	 */
	public void deleteExistingScheduledReportsForNetwork(int networkId) {
		
		String reportIds="";
		logger.debug("deleteing all thmatic dashboard for "+networkId);
		List<ThematicDashboard> thematicDashboards=thematicDashboardDAO.getThematicDashboardListForNetwork(networkId);
		if(thematicDashboards!=null){
			for(ThematicDashboard thematicDashboard:thematicDashboards){
					reportIds=thematicDashboard.getReportIds();
					if(reportIds!=null&& !reportIds.isEmpty()){
						StringTokenizer tokener = new StringTokenizer(reportIds, ",");
						while(tokener.hasMoreTokens()){
							String reportId=tokener.nextToken();
							logger.debug("deleteing report "+reportId);
							try {
								scheduleService.deleteScheduleReport(thematicDashboard.getCreater(), Integer.parseInt(reportId));
							} catch (NumberFormatException e) {
								e.printStackTrace();
							} catch (DeleteScheduleReportException e) {
								e.printStackTrace();
							}
						}
					}
					logger.debug("deleteing  thmatic dashboard  "+thematicDashboard.getName());
					thematicDashboardDAO.deleteThematicDashboardWidget(thematicDashboard);
				
			}
		}
		
	
	}

	
	/**
	 * Rebuilds one category's dashboard for a network. Each topic id found for the category is run
	 * once as a report and then scheduled, and the dashboard report ids returned by scheduling are
	 * joined with commas and saved on a fresh record. The record is recreated from scratch, never
	 * merged with what existed before.
	 */
	@Override
	public void configureReportsForThematicDashboard(ReportFilterDetails reportFilterDetails,NetworkDetails networkDetails,int userId){
		logger.debug("HANDLE THEMATIC REPORT");
		logger.debug(reportFilterDetails.getFilterName()+":"+reportFilterDetails.isIs_Selected());
		logger.debug(networkDetails.getName()+":"+networkDetails.getId());
		// Deletion runs before the selected test, so a deselected category ends with no dashboard
		// and no schedules, and a selected one never keeps its old reports.
		deleteExistingScheduledReports(networkDetails.getId(), reportFilterDetails.getFilterName());
		if(!reportFilterDetails.isIs_Selected()){
			return;
		}
		ThematicDashboard thematicDashboardDetails=new ThematicDashboard();
		thematicDashboardDetails.setNetworkId(networkDetails.getId());
		// The record starts with no report ids; they are filled only after every topic has been
		// tried.
		thematicDashboardDetails.setReportIds("");
		thematicDashboardDetails.setCategory(reportFilterDetails.getFilterName());
		thematicDashboardDetails.setCreater(userId);
		if(reportFilterDetails.getFilterName().equalsIgnoreCase(VOIP_TRAFFIC)){
			thematicDashboardDetails.setName(VOIP_THEME);
		}else if(reportFilterDetails.getFilterName().equalsIgnoreCase(MOBILE_TRAFFIC)){
			thematicDashboardDetails.setName(MOBILE_THEME);
		}else if(reportFilterDetails.getFilterName().equalsIgnoreCase(GLOBAL_TRAFFIC)){
			thematicDashboardDetails.setName(GLOBAL_THEME);
		}else if(reportFilterDetails.getFilterName().equalsIgnoreCase(VIDEO_TRAFFIC)){
			thematicDashboardDetails.setName(VIDEO_THEME);
		}else{
			thematicDashboardDetails.setName(WEB_THEME);
		}
		String reportIds="";
		String topicsId="";
		
		if(reportFilterDetails.getFilterName().equalsIgnoreCase(GLOBAL_TRAFFIC)||reportFilterDetails.getFilterName().equalsIgnoreCase(MOBILE_TRAFFIC)){
			List<ThematicReports>	thematicReportsList=thematicDashboardDAO.getThematicReportList(reportFilterDetails.getFilterName());
			// The schema version is read for this network, so two networks with the same category
			// can get different topic lists.
			String schemaVaersion = reportWizardService.getDBSchemaVersion(thematicDashboardDetails.getNetworkId());
			// pick the topic ids of the first entry matching the network's DB schema version
			for(ThematicReports thematicReports	:thematicReportsList){
				// Matching uses contains, so the entry's schema version string need only include
				// the network's version as a substring. With no match topicsId stays empty, no
				// topic is scheduled and the dashboard is saved with no report ids.
				if(thematicReports.getSchemaVersion().contains(schemaVaersion)){
					topicsId=thematicReports.getTopicIds();
					break;
				}
			}
		}else {
			topicsId=thematicDashboardDAO.getThematicReportIds(reportFilterDetails.getFilterName()).getTopicIds();
		}
		logger.debug("TOPICS IDS: "+topicsId);
		// Both parameter objects are created once and reused for every topic, so each topic's
		// setters overwrite the values left by the previous topic.
		ReportWizardInputParams reportWizardInputParams=new ReportWizardInputParams();
		// container is declared outside the loop and is reset at the start of each topic, so a
		// topic that fails with a caught exception appends no id below.
		IdContainer container=null;
		ReportInputParams reportInputParams = new ReportInputParams();
		ReportResultContainer reportResult=null;
		StringTokenizer tokener=new StringTokenizer(topicsId, ",");
		
		while(tokener.hasMoreTokens()){
			String topicId=tokener.nextToken();
			container=null;
			try {
				// These wizard calls gather, for this topic, the device tree, services, duration
				// filter and custom parameters the report is built from; any checked exception
				// from them skips the rest of this topic.
				ReportWizardTopologyTabContainer topologyContainer = reportWizardService.getTopologyTreeDetails(-1, thematicDashboardDetails.getNetworkId(), topicId, userId);
				reportWizardService.getViewFilter(1, thematicDashboardDetails.getNetworkId(), topicId, -1);
				ReportWizardServiceTabContainer services = reportWizardService.getNetworkServiceTree(thematicDashboardDetails.getNetworkId(), -1, topicId, userId);
				ReportWizardDurationFilterTabContainer durFilter = reportWizardService.getDurationFilter(userId, thematicDashboardDetails.getNetworkId(), topicId, -1);
				ReportWizardParameterTabContainer customParameter = reportWizardService.getCustomParameters(thematicDashboardDetails.getNetworkId(), topicId, -1, userId);
				logger.info("CONFIGUREINGING REPORT WITH TOPIC ID: "+topicId+" NAME: "+customParameter.getReportName());
				reportInputParams.setEnableReportRun(false);
	 			reportInputParams.setReportID(-1);
	 			reportInputParams.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.DEVICES);
	 			reportInputParams.setDefaultServices(services.getDefaultServices());
	 			reportInputParams.setCustomServices(services.getCustomServices());
	 			reportInputParams.setServiceCounters(services.getServiceCounters());
	 			reportInputParams.setLeadingInput(customParameter.getDefaultLeadingInput());
	 			reportInputParams.setReportDefaultName(customParameter.getReportName());
	 			reportInputParams.setReportDescription(customParameter.getReportDescription());
	 			// These three fields are set only when the tree supplies them; because
	 			// reportInputParams is shared, a topic whose tree has none keeps the values left
	 			// by an earlier topic.
	 			if(topologyContainer.getDevices()!=null){
	 				reportInputParams.setDevices(topologyContainer.getDevices());
	 			}
	 			reportInputParams.setTopicID(topicId);
	 			reportInputParams.setServicesFilter(services.getServicesFilter());
	 			if(topologyContainer.getInterfaceTopology()!=null){
	 				reportInputParams.setCustomInterfaceTopology(topologyContainer.getInterfaceTopology());
	 			}
	 			if(topologyContainer.getTopology()!=null){
	 				reportInputParams.setCustomTopology(topologyContainer.getTopology());
	 			}
	 			reportInputParams.setCustomParameters(customParameter.getCustomParameters());
	 			reportInputParams.setDefaultView(true);
	 			reportInputParams.setRequestID(234543);
	 			// Only the first chart type listed for the topic becomes the report's chart type;
	 			// the layout below keeps all of them.
	 			reportInputParams.setChartType(Util.getIntChartType(customParameter.getChartType()[0]));
	 			reportInputParams.setNetworkID(thematicDashboardDetails.getNetworkId());
	 			// Duration type 1 gets start and end both set to the current time shifted by the
	 			// zone's raw offset, so for a zone at UTC+2 that is now plus 7,200,000 ms. Any
	 			// other type becomes a last-24-hours window: lastTime 24 in hours, start now minus
	 			// 86,400,000 ms, end now.
	 			if(durFilter.getDurationFilter().getType()==1){
	 				durFilter.getDurationFilter().setStartDate(Calendar.getInstance().getTime().getTime()+(Calendar.getInstance().getTimeZone().getRawOffset()));
	 				durFilter.getDurationFilter().setEndDate(Calendar.getInstance().getTime().getTime()+(Calendar.getInstance().getTimeZone().getRawOffset()));
	 			}else{
	 				durFilter.getDurationFilter().setLastTime(24);
	 				durFilter.getDurationFilter().setLastTimeUnit("hours");
	 				durFilter.getDurationFilter().setStartDate((new Date()).getTime() - 24L * 60 * 60 * 1000);
	 				durFilter.getDurationFilter().setEndDate((new Date()).getTime());
	 			}
	 			reportInputParams.setDuration(durFilter.getDurationFilter());
	 			logger.debug("getting leading input ");
	 			// The report is executed once so its id and leading inputs can seed the schedule.
	 			// The first leading input is required; an empty list throws an unchecked exception
	 			// that none of the catches below handle, ending the method before the dashboard is
	 			// saved.
	 			reportResult = reportWizardService.executeReport(reportInputParams, userId);
	 			reportWizardInputParams.setNetworkID(thematicDashboardDetails.getNetworkId());
	 			reportWizardInputParams.setCustomParameters(customParameter.getCustomParameters());
	 			reportWizardInputParams.setxAxisStart(0);
	 			reportWizardInputParams.setxAxisEnd(0);
	 			reportWizardInputParams.setTopicID(topicId);
	 			reportWizardInputParams.setReportID(-1);
	 			reportWizardInputParams.setDuration(durFilter.getDurationFilter());
	 			reportWizardInputParams.setLeadingInput(reportResult.getLeadingInputs().get(0));
	 			// The layout hides created-by, legend, logo and parameters, and takes its title,
	 			// description, subtitle and charts from the topic and the executed report.
	 			CustomLayout customLayout = new CustomLayout();
	 			customLayout.setCreatedBy(false);
	 			customLayout.setDescription(customParameter.getReportDescription());
	 			customLayout.setLegend(false);
	 			customLayout.setLogo(false);
	 			customLayout.setParameters(false);
	 			customLayout.setReportID(reportResult.getReportID());
	 			customLayout.setTitle(customParameter.getReportName());
	 			// A null subtitle array yields an empty list rather than null.
	 			String[] subtitle = reportResult.getLeadingInputs().get(0).getSubtitle();
	 			List<String> subTitle = new ArrayList<String>();
	 			if(subtitle!=null) {
	 				for(int i=0;i<subtitle.length;i++) {
	 					String str = subtitle[i];
	 					subTitle.add(str);
	 				}
	 			}
	 			customLayout.setSubtitle(subTitle);
	 			
	 			// Chart type strings are converted in order, so the layout's int array has the
	 			// same length as the topic's chart type list.
	 			int[] chartTypeInt = new int[customParameter.getChartType().length];
	 			for(int j=0;j<customParameter.getChartType().length;j++) {
	 				chartTypeInt[j] = Util.getIntChartType(customParameter.getChartType()[j]);
	 			}
	 			customLayout.setChartType(chartTypeInt);
	 			
	 			// The schedule starts 36000 ms, that is 36 seconds, after now, has no last run yet
	 			// (-1), and uses frequency 2, the value updateSchedulerJobInterval turns into an
	 			// hourly trigger.
	 			ReportSchedule schedule = new ReportSchedule();
	 			schedule.setTopic(topicId);
	 			schedule.setLabel(customParameter.getReportName());
	 			schedule.setPaused(false);
	 			schedule.setStartTime((new Date()).getTime() + 36000L);
	 			schedule.setNextRun((new Date()).getTime() + 36000L);
	 			schedule.setLastRun(-1);
	 			schedule.setDestination("thematic_dashboard");
	 			schedule.setDescription(customParameter.getReportDescription());
	 			schedule.setFrequency(2);
	 			schedule.setReportID(-1);
	 			schedule.setExportFormat(0);
	 			schedule.setCustomLayout(customLayout);
	 			reportWizardInputParams.setSchedule(schedule);
	
	 			// One filter per leading input of the executed report, copying its label, id and
	 			// series node.
	 			List<LeadingInputFilter> filters = new ArrayList<LeadingInputFilter>();
	 			for(LeadingInput li : reportResult.getLeadingInputs()) {
	 				LeadingInputFilter filter = new LeadingInputFilter();
	 				filter.setLabel(li.getLabel());
	 				filter.setLeadingInputID(li.getLeadingInputID());
	 				filter.setSeriesNode(li.getSeriesNode());
	 				filters.add(filter);
	 			}
	 			reportWizardInputParams.setFilters(filters);
	 			// The executed report's id goes in as the original report id, while the schedule
	 			// and the input parameters themselves still carry report id -1.
	 			reportWizardInputParams.setOriginalReportId(reportResult.getReportID());
	 			reportWizardInputParams.setChartType(Util.getIntChartType(customParameter.getChartType()[0]));
	 			
				logger.debug("Scheduling report"+customParameter.getReportName());
	 			container= reportWizardFeatureService.scheduleReport(reportWizardInputParams, userId);
			} catch (TopologyNotFoundException e) {
				logger.debug(e.getMessage(), e);
			} catch (DeviceNotFoundException e) {
				logger.debug(e.getMessage(), e);
			} catch (SyncInterfaceException e) {
				logger.debug(e.getMessage(), e);
			} catch (ReportDefinitionEntityNotFoundException e) {
				logger.debug(e.getMessage(), e);
			} catch (ReportViewEntityNotFoundException e) {
				logger.debug(e.getMessage(), e);
			} catch (NetworkServiceTreeNotFoundException e) {
				logger.debug(e.getMessage(), e);
			} catch (ReportDurationEntityNotFoundException e) {
				logger.debug(e.getMessage(), e);
			} catch (ReportCustomParameterNotFoundException e) {
				logger.debug(e.getMessage(), e);
			} catch (ReportExecutionException e) {
				logger.debug(e.getMessage(), e);
			} catch (ReportDataNotFoundException e) {
				logger.debug(e.getMessage(), e);
			} catch (SubscriberException e) {
				logger.debug(e.getMessage(), e);
			} catch (RemoteDBException e) {
				logger.debug(e.getMessage(), e);
			} catch (SubscriberDataRemovalFailException e) {
				logger.debug(e.getMessage(), e);
			} catch (ReportMatchedNotFoundException e) {
				logger.debug(e.getMessage(), e);
			} catch (AddScheduleReportException e) {
				logger.debug(e.getMessage(), e);
			} catch (EmailException e) {
				logger.debug(e.getStackTrace());
			} catch (DashboardLimitExceedException e) {
				logger.debug(e.getMessage(), e);
			} catch (MissingConfigException e) {
				logger.debug(e.getMessage(), e);
			} catch (ChartingDataNotFoundException e) {
				logger.debug(e.getMessage(), e);
			} catch (ReportTimeIntervalNotFoundException e) {
				logger.debug(e.getMessage(), e);
			} catch (SelectedServicesNotFoundException e) {
				logger.debug(e.getMessage(), e);
			} catch (SelectedDevicesNotFoundException e) {
				logger.debug(e.getMessage(), e);
			}
			
			if(reportIds==null){
				reportIds="";
			}
			// Ids accumulate in topic order: after ids 12 and 15 are returned, reportIds is
			// "12,15".
			if(container!=null){
				if(reportIds.isEmpty()){
					reportIds=String.valueOf(container.getDashboardReportId());
				}else{
					reportIds=reportIds+","+String.valueOf(container.getDashboardReportId());
				}
			}
		}
	
		// The creator is set again and the record is handed to the DAO's update, including when
		// reportIds is empty because every topic failed.
		thematicDashboardDetails.setReportIds(reportIds);
		logger.debug("Report ids for "+thematicDashboardDetails.getName()+reportIds);
		thematicDashboardDetails.setCreater(userId);
		updateThematicDashboard(thematicDashboardDetails);
		
	}

	


	/**
	 * Applies edited settings to one scheduled report. The chart type goes to the report
	 * definition and to its custom layout, which is saved at once through scheduleReportBO. The
	 * duration filter gets the chosen aggregation and last-time values, the trigger is rebuilt,
	 * and the DAO saves definition, filter and schedule details together. The three caught checked
	 * exceptions are logged and rethrown wrapped in RuntimeException, so callers see them only as
	 * unchecked failures.
	 */
	@Override
	public void saveThematicDashboardReportInfo(ThematicDashboardEditInfo thematicReportInfo) {
		
		ReportDefinition reportDef;
		try {
			reportDef = reportDefBO.getReportDefinition(thematicReportInfo.getReportId());
			reportDef.setChartType(Util.getIntChartType(thematicReportInfo.getSelectedChartType()));
			
			CustomLayoutDetails customLayoutdetails = scheduleReportBO.retrieveCustomlayoutDetails(reportDef.getId());
			customLayoutdetails.setChartType(Util.getIntChartType(thematicReportInfo.getSelectedChartType()));			
			scheduleReportBO.updateCustomLayoutDetails(customLayoutdetails);
			
			// The stored filter is loaded by report id, so its fields not set below, such as its
			// type and dates, keep their saved values.
			DurationFilter durationFilter=reportWizardDurationBO.getDurationFilter(thematicReportInfo.getReportId());
			durationFilter.setAggregationOptions(thematicReportInfo.getAggregationOptions());
			durationFilter.setLastTimeUnit(thematicReportInfo.getSelectedLastTimeUnit());
			durationFilter.setLastTimeUnitOptions(thematicReportInfo.getLastTimeUnitOptions());
			durationFilter.setLastTime(thematicReportInfo.getSelectedLastTime());
			durationFilter.setAggregation(thematicReportInfo.getSelectedAggregation());
			ReportScheduleDetails reportScheduleDetails=scheduleService.getReportScheduleDetailsForReportId(thematicReportInfo.getReportId());
			// Scheduler errors are swallowed inside updateSchedulerJobInterval, so the new
			// frequency is stored even if the trigger could not be rebuilt.
			updateSchedulerJobInterval(reportScheduleDetails,thematicReportInfo.getSelectedScheduleFreuqency());
			reportScheduleDetails.setFrequency(thematicReportInfo.getSelectedScheduleFreuqency());
			thematicDashboardDAO.saveThematicDashboardReportInfo(reportDef,durationFilter,reportScheduleDetails);
			
		} catch (ReportDefinitionEntityNotFoundException e) {
			logger.debug(e.getMessage(), e);
			throw new RuntimeException(e);
		} catch (ChartingDataNotFoundException e) {
			logger.debug(e.getMessage(), e);
			throw new RuntimeException(e);
		} catch (ReportDurationEntityNotFoundException e) {
			logger.debug(e.getMessage(), e);
			throw new RuntimeException(e);
		}
			
	}
	
	/**
	 * Replaces the trigger of a report's job; trigger and job are both named by the report id, in
	 * a group named by the user id. Frequency 2 is hourly, 3 daily and 4 monthly, each anchored at
	 * the next whole minute; any other value makes no reschedule call. SchedulerException and
	 * ParseException only print a stack trace.
	 */
	private void updateSchedulerJobInterval(
			ReportScheduleDetails reportScheduleDetails,int newScheduleFrequency) {
		try {
			SchedulerInitializer.getTrigger(String.valueOf(reportScheduleDetails.getReportID()), String.valueOf(reportScheduleDetails.getUserID()));
			SchedulerInitializer.getJobDetails(String.valueOf(reportScheduleDetails.getReportID()), String.valueOf(reportScheduleDetails.getUserID()));
			String user = String.valueOf(reportScheduleDetails.getUserID());
			String reportId = String.valueOf(reportScheduleDetails.getReportID());
			String trggerId = String.valueOf(reportScheduleDetails.getReportID());
			switch(newScheduleFrequency) {
			case 2:
				// getEvenMinuteDate rounds up to the next whole minute, so a call at 10:14:25
				// gives 10:15:00. The SimpleTrigger then repeats indefinitely (-1) every 3,600,000
				// ms, one hour, with no end time.
				Date firstRunTime = TriggerUtils.getEvenMinuteDate(new Date(Calendar.getInstance().getTime().getTime()));                 
				SimpleTrigger st = new SimpleTrigger(trggerId, user, reportId, user, firstRunTime,                 
						                null, -1, 3600 * 1000L);
				SchedulerInitializer.rescheduleJob(trggerId, user, st);
				break;
			case 3:
				logger.debug("Called Schedule Type DAILY");
				Calendar calendar = new GregorianCalendar();
				firstRunTime = TriggerUtils.getEvenMinuteDate(new Date(Calendar.getInstance().getTime().getTime()));                
				calendar.setTime(firstRunTime);                 
				int hours = calendar.get(Calendar.HOUR_OF_DAY);         
				int minutes = calendar.get(Calendar.MINUTE);          
				int seconds = calendar.get(Calendar.SECOND);                                                 
				// Quartz cron fields are seconds, minutes, hours, day of month, month and day of
				// week; from 10:15:00 this gives "0 15 10 * * ?", which fires every day at 10:15.
				String cronExpression = "" + seconds +" "+ minutes +" "+ hours +" "+ "* * ?";         
				CronTrigger ct = new CronTrigger(trggerId, user, reportId, user, cronExpression);         
				SchedulerInitializer.rescheduleJob(trggerId, user, ct);
				break;
			case 4:
				logger.debug("Called Schedule Type Monthly");
				calendar = new GregorianCalendar();
				firstRunTime = TriggerUtils.getEvenMinuteDate(new Date(Calendar.getInstance().getTime().getTime()));                
				calendar.setTime(firstRunTime);                 
				hours = calendar.get(Calendar.HOUR_OF_DAY);         
				minutes = calendar.get(Calendar.MINUTE);          
				seconds = calendar.get(Calendar.SECOND);          
				int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);         
				// Same anchor with the day of month added: on the 7th at 10:15:00 this gives "0 15
				// 10 7 * ?", which fires on the 7th of every month. An anchor on the 31st fires
				// only in months that have a 31st.
				cronExpression = "" + seconds +" "+ minutes +" "+ hours +" "+ dayOfMonth + " * ?";         
				ct = new CronTrigger(trggerId, user, reportId, user, cronExpression);         
				SchedulerInitializer.rescheduleJob(trggerId, user, ct);
				break;
			}
		  
		} catch (SchedulerException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		
	}
	/**
	 * Collects what the edit form shows for one report. Chart type choices come from the topic's
	 * custom parameters and the selected one from the stored definition. Aggregation options come
	 * from the topic's duration filter, while the selected aggregation and last-time values come
	 * from the report's stored filter. Any exception is logged at debug level and rethrown
	 * unchanged.
	 */
	@Override
	public ThematicDashboardEditInfo getThematicDashboardReportInfo(int reportId,int networkId) throws Exception{
		
		ReportDefinition reportDef;
		ThematicDashboardEditInfo reportEditInfo=new ThematicDashboardEditInfo();
		try{
			reportEditInfo.setNetworkId(networkId);
			reportEditInfo.setReportId(reportId);
			reportDef = reportDefBO.getReportDefinition(reportId);
			// The trailing 1 here and the leading 1 in the next call fill the user id position
			// that configureReportsForThematicDashboard fills with its userId.
			ReportWizardParameterTabContainer parameterTabContiner=reportWizardService.getCustomParameters(networkId, reportDef.getTopicId(), reportId, 1);
			ReportWizardDurationFilterTabContainer duration=reportWizardService.getDurationFilter(1, networkId, reportDef.getTopicId(), reportId);
			reportEditInfo.setChartTypes(parameterTabContiner.getChartType());
			reportEditInfo.setSelectedChartType(Util.getStringChartType(reportDef.getChartType()));
			DurationFilter durationFilter=reportWizardDurationBO.getDurationFilter(reportId);
			reportEditInfo.setAggregationOptions(duration.getDurationFilter().getAggregationOptions());
			reportEditInfo.setSelectedAggregation(durationFilter.getAggregation());
			reportEditInfo.setDurationType(durationFilter.getType());
			reportEditInfo.setSelectedLastTimeUnit(durationFilter.getLastTimeUnit());
			reportEditInfo.setLastTimeUnitOptions(durationFilter.getLastTimeUnitOptions());
			reportEditInfo.setSelectedLastTime(durationFilter.getLastTime());
			// The frequency shown is the stored schedule's, the same field
			// saveThematicDashboardReportInfo writes back after rebuilding the trigger for 2, 3 or
			// 4.
			ReportScheduleDetails reportScheduleDetails=scheduleService.getReportScheduleDetailsForReportId(reportId);
			reportEditInfo.setSelectedScheduleFreuqency(reportScheduleDetails.getFrequency());
		}catch (Exception e) {
			logger.debug(e.getMessage(), e);
			throw e;
		}
		return reportEditInfo;
	}
	

}
