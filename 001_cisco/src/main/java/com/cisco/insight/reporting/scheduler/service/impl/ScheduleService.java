/*
 * Converts between the client-side ReportSchedule and its stored ReportScheduleDetails and
 * CustomLayoutDetails rows, and keeps one Quartz trigger per user and report in step with them.
 * Adding a schedule for a pair that already has one is routed to the update path. Both the add and
 * update paths save the layout and the details through scheduleReportBO and then register a
 * ReportExceutionJob trigger. Reading schedules rebuilds ReportSchedule objects from the stored
 * row, the trigger found through SchedulerInitializer, the report definition, the network and the
 * topic names. Duplication copies the report definition and its related records under a fresh id,
 * then re-enters the add path.
 */
package com.cisco.insight.reporting.scheduler.service.impl;

import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.entities.CustomLayoutDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.ReportDefApplication;
import com.cisco.insight.entities.ReportDefCustomParam;
import com.cisco.insight.entities.ReportDefServiceTree;
import com.cisco.insight.entities.ReportDefTopology;
import com.cisco.insight.entities.ReportDefTopologyInterface;
import com.cisco.insight.entities.ReportDefTopologyVLink;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportDurationFilter;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.entities.ReportScheduleDetails;
import com.cisco.insight.entities.ReportViewFilter;
import com.cisco.insight.entities.TriggerEntity;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.myfavorites.bo.IMyFavoriteBO;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reporting.bo.IReportingBO;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.dashboard.exception.DashboardLimitExceedException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetSaveException;
import com.cisco.insight.reporting.dashboard.exception.SchedulerNotAvailableForDashboardException;
import com.cisco.insight.reporting.dashboard.service.IDashboardService;
import com.cisco.insight.reporting.exception.TopicNotFoundException;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reporting.scheduler.bo.IScheduleReportBO;
import com.cisco.insight.reporting.scheduler.exception.AddScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.DeleteScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.DuplicateScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.PauseScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.ReportScheduleNotFoundException;
import com.cisco.insight.reporting.scheduler.exception.ResumeScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.ScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.UpdateScheduleReportException;
import com.cisco.insight.reporting.scheduler.impl.ReportExceutionJob;
import com.cisco.insight.reporting.scheduler.impl.SchedulerInitializer;
import com.cisco.insight.reporting.scheduler.service.IScheduleService;
import com.cisco.insight.reporting.service.IReportingService;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyVLinkDAO;
import com.cisco.insight.reportwizard.exception.ReportDataNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportExecutionException;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.DayLightSavingEnum;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.ReportSchedule;
import com.cisco.insight.webentities.ScheduleReportContainer;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.springframework.dao.DataAccessException;

public class ScheduleService implements IScheduleService{
	/**
	 * Bundle name passed to LocalizedMessageUtil for each topic label lookup in the list view; the
	 * user's own locale is passed alongside it.
	 */
	private static String resourceBundleType = "MessagesBundle_en_US";
	private static Logger logger = Logger.getLogger(ScheduleService.class);	
	/**
	 * Destination value that, unlike thematic_dashboard, also creates a dashboard widget on add
	 * and update.
	 */
	private static final String DASHBOARD = "dashboard";	
	private IReportDefinitionBO reportDefinitionBO;
	private INetworkService networkService;
	private IReportingService reportingService;
	private IDashboardService reportDashboardService;
	private IReportingBO reportingBO;
	private IScheduleReportBO scheduleReportBO;
	private IMyFavoriteBO favoriteBO ;
	private IAccountService accountService;
	private IReportDefTopologyVLinkDAO vLinkDAO;
	/**
	 * Collaborators are supplied only through these setters and none is created in this class, so
	 * each must be set before any method that uses it runs.
	 */
	public IReportingBO getReportingBO() {
		return reportingBO;
	}

	public void setReportingBO(IReportingBO reportingBO) {
		this.reportingBO = reportingBO;
	}

	public IReportDefTopologyVLinkDAO getvLinkDAO() {
		return vLinkDAO;
	}
	
	public void setvLinkDAO(IReportDefTopologyVLinkDAO vLinkDAO) {
		this.vLinkDAO = vLinkDAO;
	}
	
	public IMyFavoriteBO getFavoriteBO() {
		return favoriteBO;
	}

	public void setFavoriteBO(IMyFavoriteBO favoriteBO) {
		this.favoriteBO = favoriteBO;
	}

	public IReportDefinitionBO getReportDefinitionBO() {
		return reportDefinitionBO;
	}

	public void setReportDefinitionBO(IReportDefinitionBO reportDefinitionBO) {
		this.reportDefinitionBO = reportDefinitionBO;
	}
   
   	public IAccountService getAccountService() {
   		return accountService;
   	}

   	public void setAccountService(IAccountService accountService) {
   		this.accountService = accountService;
   	}

   	public IDashboardService getReportDashboardService() {
   		return reportDashboardService;
   	}

   	public void setReportDashboardService(IDashboardService reportDashboardService) {
   		this.reportDashboardService = reportDashboardService;
   	}

   	public IReportingService getReportingService() {
   		return reportingService;
   	}

   	public void setReportingService(IReportingService reportingService) {
   		this.reportingService = reportingService;
   	}

   	public INetworkService getNetworkService() {
   		return networkService;
   	}

   	public void setNetworkService(INetworkService networkService) {
   		this.networkService = networkService;
   	}

   	public IScheduleReportBO getScheduleReportBO() {
   		return scheduleReportBO;
   	}

   	public void setScheduleReportBO(IScheduleReportBO scheduleReportBO) {
   		this.scheduleReportBO = scheduleReportBO;
   	}
   	
	/**
	 * Creates or replaces the schedule for one user and report. If a ReportScheduleDetails row
	 * already exists for the pair, the call goes to updateScheduleReport and that method's id is
	 * returned. Otherwise it creates a new layout row and a new details row, adds a trigger only
	 * when nextRun is positive, and returns the new details id. isDuplicate makes the trigger
	 * start at nextRun instead of startTime.
	 */
	@Override
	public int addScheduleReport(int userID, ReportSchedule reportSchedule, boolean isDuplicate) throws DataAccessException, AddScheduleReportException,UpdateScheduleReportException,DashboardLimitExceedException, MissingConfigException {
		logger.debug("ScheduleService::addScheduleReport Called---- with report ID >" + reportSchedule.getReportID());
		
		int reportID = reportSchedule.getReportID();
		// Existence is checked by user id and report id together, so the same report scheduled by
		// another user is created as a separate row.
		if(scheduleReportBO.retrieveReportScheduleDetails(userID, reportID)!= null){
			logger.debug("ScheduleService::UpdateScheduleReport Going to Be invoked---->");
			int returnedreportID = updateScheduleReport(userID, reportSchedule);
			logger.debug("ScheduleService::UpdateScheduleReport returned---->");
			return returnedreportID;
		}else
		{
			ReportScheduleDetails reportScheduleDetails = new ReportScheduleDetails();
			reportScheduleDetails.setIslive(reportSchedule.isLive());
			reportScheduleDetails.setRefreshTime(reportSchedule.getRefreshTime());
			reportScheduleDetails.setRetentionTime(reportSchedule.getRetentionTime());
			// This is a provisional value; it is overwritten further down, where a non-positive
			// lastRun becomes null.
			reportScheduleDetails.setLastRuntime(new Date(reportSchedule.getLastRun()));
			CustomLayoutDetails customLayoutDetails = null ;
			try{
				CustomLayout customLayout = reportSchedule.getCustomLayout();
				// A layout is required: without one nothing is saved, and
				// AddScheduleReportException is thrown below.
				if(customLayout!= null){
					customLayoutDetails = new CustomLayoutDetails();
					customLayoutDetails.setDescription(customLayout.getDescription());
					customLayoutDetails.setLegend(customLayout.isLegend());
					customLayoutDetails.setLocale(customLayout.getLocale());
					customLayoutDetails.setLogo(customLayout.isLogo());
					customLayoutDetails.setCreatedBy(customLayout.isCreatedBy());
					customLayoutDetails.setParameters(customLayout.isParameters());
					customLayoutDetails.setReportID(reportSchedule.getReportID());
					customLayoutDetails.setTitle(customLayout.getTitle());
					customLayoutDetails.setTable(customLayout.isTable());
					// Only the first chart type is kept; the list view recomputes the alternatives
					// when reading.
					if(customLayout.getChartType()!=null && customLayout.getChartType().length>0)
					{
						customLayoutDetails.setChartType(customLayout.getChartType()[0]);
					}
					// Subtitles are stored as one string joined with a backquote and no trailing
					// separator, so [A, B, C] becomes A`B`C. getScheduleReports splits them back
					// on the same character. A null or empty list is stored as an empty string.
					if(customLayout.getSubtitle()!= null && customLayout.getSubtitle().size()>0){
						StringBuffer subTitleBuffer = new StringBuffer();
						String delimiter = "`";
						int counter = 0;
						for(Iterator<String> iterator = customLayout.getSubtitle().iterator(); iterator.hasNext();)
						{
							String subTitle = iterator.next();
							counter++;
							subTitleBuffer.append(subTitle);
							if(counter!=customLayout.getSubtitle().size())
							subTitleBuffer.append(delimiter);
						}
						customLayoutDetails.setSubtitle(subTitleBuffer.toString());
					}
					else
					{
						customLayoutDetails.setSubtitle("");
					}
					// The layout is saved before the schedule details because the details row
					// records the layout's id, which is read right after this call.
					scheduleReportBO.addCustomlayout(customLayoutDetails);
				}
				// This exception is caught by the matching catch below and rethrown wrapped in a
				// new AddScheduleReportException.
				if(customLayoutDetails==null){
					logger.error("No Custom Layout Asscociated with Schedule Report ");
					throw new AddScheduleReportException();
				}
				else
					reportScheduleDetails.setCustomLayoutID(customLayoutDetails.getId());
				// Both dashboard kinds turn off email and get a fresh suffix. Only the plain
				// dashboard creates a widget. That call may throw DashboardLimitExceedException,
				// which reaches the caller unwrapped.
				if(reportSchedule.getDestination()!=null&&(reportSchedule.getDestination().equalsIgnoreCase(DASHBOARD)||reportSchedule.getDestination().equalsIgnoreCase("thematic_dashboard"))){
					reportScheduleDetails.setDashboard(true);
					reportScheduleDetails.setEmailDestination(false);
					reportScheduleDetails.setEmailAddresses("");
					if(reportSchedule.getDestination().equalsIgnoreCase(DASHBOARD)){
						reportScheduleDetails.setDestination(DASHBOARD);				
						reportDashboardService.createDashboardWidget(reportID, userID, reportSchedule);					
					}else{
						reportScheduleDetails.setDestination("thematic_dashboard");
					}	
					
					// The suffix is d_, the user id, an underscore and the current epoch
					// milliseconds, for example d_42_ followed by the clock value. Repeated adds
					// by one user therefore get distinct suffixes unless they fall in the same
					// millisecond.
					reportScheduleDetails.setDashboardSuffix("d_"+userID+"_"+String.valueOf(new java.util.Date().getTime()));
				}else
				if (reportSchedule.getDestination() != null
						&& reportSchedule.getDestination().equalsIgnoreCase(
								"email")) {
					reportScheduleDetails.setDashboardSuffix("");
					reportScheduleDetails.setEmailDestination(true);
					reportScheduleDetails.setDestination("email");
					reportScheduleDetails.setDashboard(false);
					// Addresses are joined with semicolons, so {a, b} becomes a;b, and they are
					// split on the same character when read back. No addresses are stored as an
					// empty string.
					if (reportSchedule.getEmailAddresses() != null
							&& reportSchedule.getEmailAddresses().length > 0) {
						StringBuffer emailBuffer = new StringBuffer();
						String delimiter = ";";
						int counter = 0;
						String[] emailAddresses = reportSchedule
								.getEmailAddresses();
						for (int i = 0; i < emailAddresses.length; i++) {
							counter++;
							emailBuffer.append(emailAddresses[i].toString());
							if (counter != emailAddresses.length)
								emailBuffer.append(delimiter);
						}
						reportScheduleDetails.setEmailAddresses(emailBuffer
								.toString());
					}else
						reportScheduleDetails.setEmailAddresses("");
				} else if (reportSchedule.getDestination() != null
						&& (reportSchedule.getDestination().equalsIgnoreCase(
								"private_gallery")
								|| reportSchedule.getDestination()
										.equalsIgnoreCase("public_gallery") || reportSchedule
								.getDestination().equalsIgnoreCase("file_system"))) {
					// Gallery and file-system destinations store the destination as given and
					// clear both the dashboard and the email state. A null destination, or one
					// that matches none of these branches, leaves the destination and these flags
					// unset on the new row.
					reportScheduleDetails.setDashboardSuffix("");
					reportScheduleDetails.setEmailDestination(false);
					reportScheduleDetails.setEmailAddresses("");
					reportScheduleDetails.setDestination(reportSchedule
							.getDestination().toString());
					reportScheduleDetails.setDashboard(false);
				}
				// A missing or empty status is stored as Never Run.
				if(reportSchedule.getLastRunStatus() != null && !reportSchedule.getLastRunStatus().equalsIgnoreCase(""))
					reportScheduleDetails.setLastRunStatus(reportSchedule.getLastRunStatus());
				else
					reportScheduleDetails.setLastRunStatus("Never Run");
				reportScheduleDetails.setDescription(reportSchedule.getDescription());
				if(reportSchedule.getLastRun()>0)
					reportScheduleDetails.setLastRuntime(new Date(reportSchedule.getLastRun()));
				else
					reportScheduleDetails.setLastRuntime(null);
				reportScheduleDetails.setExportFormat(reportSchedule.getExportFormat());
				// offSet stays 0 here, so the trigger start date is exactly the millisecond value
				// supplied by the client.
				long offSet = 0;
				TriggerEntity triggerEntity = new TriggerEntity();
				if(reportSchedule.getNextRun()>0)
					triggerEntity.setNextRun(new Date(reportSchedule.getNextRun()));
				// A duplicate continues from the source schedule's next run rather than its
				// original start. If nextRun is not positive, no start date is set at all.
				if(isDuplicate)
				{
					if(reportSchedule.getNextRun()>0)
						triggerEntity.setStartDate(new Date(offSet +reportSchedule.getNextRun()));
				}else
					triggerEntity.setStartDate(new Date(offSet +reportSchedule.getStartTime()));
				
				reportScheduleDetails.setReportID(reportSchedule.getReportID());
				reportScheduleDetails.setUserID(userID);
				reportScheduleDetails.setFrequency(reportSchedule.getFrequency());
				reportScheduleDetails.setPaused(reportSchedule.isPaused());
				triggerEntity.setScheduleType(reportSchedule.getFrequency());
				
				// The details row is written before any trigger exists. No trigger is registered
				// when nextRun is not positive, so such a schedule is stored but not scheduled by
				// this call.
				scheduleReportBO.addScheduleReport(reportScheduleDetails);
				if(reportSchedule.getNextRun()>0)
					scheduleReportBO.scheduleReport(ReportExceutionJob.class, String.valueOf(reportSchedule.getReportID()), String.valueOf(userID), triggerEntity,reportSchedule.getRefreshTime());				
				
				// reportScheduleDetails was created above and is never null here, so its id is
				// returned after the save.
				if(reportScheduleDetails!= null)
					return reportScheduleDetails.getId();
			}
			catch(DashboardWidgetSaveException dashboardWidgetSaveException){
				// Widget, scheduling, data-access and other failures are all reported as
				// AddScheduleReportException, with the original exception as the cause.
				logger.error("DashboardWidgetSaveException occured while adding schedule report " + dashboardWidgetSaveException.getMessage());
				throw new AddScheduleReportException(dashboardWidgetSaveException);
			}catch(AddScheduleReportException addScheduleReportException){
				logger.error("Exception occured while adding schedule report " + addScheduleReportException.getMessage());
				throw new AddScheduleReportException(addScheduleReportException);
			}catch(ScheduleReportException scheduleReportException){
				logger.error("Exception occured while Scheduling report " + scheduleReportException.getMessage());
				throw new AddScheduleReportException(scheduleReportException);
			}catch (DataAccessException dataAccessException) {
				logger.error("Exception occured while adding schedule report " + dataAccessException.getMessage());
				throw new AddScheduleReportException(dataAccessException);
			} catch(DashboardLimitExceedException dashboardLimitExceedException){
				// Dashboard limit errors keep their own type, so the caller can tell a full
				// dashboard apart from a failed save.
				throw dashboardLimitExceedException;
			}
			catch(MissingConfigException missingConfigException){
				throw new MissingConfigException();
			}
			catch(Exception exception){
				logger.error("Exception occured while adding schedule report " + exception.getMessage());
				throw new AddScheduleReportException(exception);				
			}
		}
		logger.debug("ScheduleService::addScheduleReport Ended---->");
		// This line is reached only when the try block ends without returning; the create path
		// otherwise returns the new details id.
		return -1;
	}
   
	/**
	 * Calculates the difference between the server's time zone offset and the user's time zone offset
	 * @param userID
	 * @return
	 */
	private long calculateOffSet(int userID)
	{
		logger.debug("ScheduleService::calculateOffSet---->");
		// A missing user leaves the zone id empty and the DST flag at 0. TimeZone.getTimeZone
		// returns GMT for an id it does not recognise, so such a user is treated as GMT.
		UserDetails userDetails = accountService.getUserDetails(userID);
		int dstFlag = 0;
		String userTimezoneID = "";
		
		if(userDetails != null)
		{
			userTimezoneID = userDetails.getTimezoneid();
			dstFlag = userDetails.getDaylightsaving_flag();
		}

		TimeZone userTZ = TimeZone.getTimeZone(userTimezoneID);		
		long serverOffSet = TimeZone.getDefault().getRawOffset();
		long userOffSet = 0;

   		// When the user's DST flag is enabled, the zone's current offset is used, including any
   		// daylight shift now in effect; otherwise only the raw standard offset is used. The server
   		// side always uses its raw offset.
   		if(dstFlag == DayLightSavingEnum.DSTENABLED.getValue())
   		{   			
   			userOffSet = userTZ.getOffset(Calendar.getInstance(userTZ).getTimeInMillis());		
   		}
   		else
   			userOffSet = userTZ.getRawOffset();
			
		// Example: a server at raw UTC+1 (3600000 ms) and a user at UTC-5 with DST enabled during
		// daylight time (-14400000 ms) give 3600000 + 14400000 = 18000000 ms, which is five hours.
		long offSet = serverOffSet - userOffSet;
		if(logger.isDebugEnabled())
		{
			logger.debug("serverOffSet:[" + serverOffSet + "], userOffSet:[" + userOffSet + "], offSet:[" + offSet + "]");
		}
		logger.debug("<----ScheduleService::calculateOffSet");
		return offSet;			
	}
	/**
	 *  Delete Schedule Report
	 * @param userID
	 * @param reportID
	 * @throws DeleteScheduleReportException
	 */

	@Override
	public void deleteScheduleReport(int userID, int reportID) throws DeleteScheduleReportException {
		logger.debug("ScheduleService::deleteScheduleReport Called---->");
		try{
			// Removal is delegated entirely to scheduleReportBO. Its own exception is rethrown
			// unchanged, and any other failure is wrapped in DeleteScheduleReportException.
			scheduleReportBO.deleteScheduleReport(userID,reportID);
		}catch(DeleteScheduleReportException deleteScheduleReportException){
			logger.error("DeleteScheduleReportException occured while deleting schedule report " + deleteScheduleReportException.getMessage());
			throw deleteScheduleReportException;
		}catch(Exception exception){
			logger.error("Exception occured while deleting schedule report " + exception.getMessage());
			throw new DeleteScheduleReportException(exception);
		}
		logger.debug("ScheduleService::deleteScheduleReport Ended---->");

	}

	/**
	 * Duplicate Schedule Report
	 */
	@Override
	public int duplicateScheduleReport(int userID,ReportSchedule reportSchedule)
			throws DuplicateScheduleReportException, SQLException,DashboardLimitExceedException{
		// The new report id is drawn before the try block, so a SQLException here reaches the
		// caller directly instead of becoming DuplicateScheduleReportException. This id is both
		// the returned value and the report id of every copied record.
		int uniqueSequence = scheduleReportBO.retrieveUniqueSequence();
		try{
			logger.debug("ScheduleService::duplicateScheduleReport Called with report ID ::---->"+reportSchedule.getReportID());
			int reportID = reportSchedule.getReportID();
			// The request's layout is retargeted to the new id. A request without a layout fails
			// here, and the catch-all wraps the failure in DuplicateScheduleReportException.
			reportSchedule.getCustomLayout().setReportID(uniqueSequence);
			ReportDefinition reportDefinition =null;
			reportDefinition = scheduleReportBO.retrieveReportDefination(reportID);
			if(reportDefinition!=null){
										
					// The definition's own id is the report id, so it is set to the new id
					// directly. The child records below instead have their id reset to 0 and point
					// at the new id through reportId.
					reportDefinition.setId(uniqueSequence);
					logger.debug("Going to create clone for Report Defination");
					String tempReportName = reportDefinition.getCustomName();
					// Example: a custom name Weekly Load becomes Copy Of Weekly Load, and the
					// layout title in the request is replaced with it. A null or empty name leaves
					// both untouched.
					if(tempReportName!= null && !tempReportName.equals("") ){
						tempReportName = "Copy Of " +tempReportName;
						reportDefinition.setCustomName(tempReportName);
						reportSchedule.getCustomLayout().setTitle(tempReportName);
					}
					scheduleReportBO.saveReportDefination(reportDefinition);								
			}
			ReportDurationFilter reportDurationFilter=null ;
			reportDurationFilter = scheduleReportBO.retrieveReportDurationFilter(reportID);
			if(reportDurationFilter!=null){
				reportDurationFilter.setReportId(uniqueSequence);
				// Each copied child record has its id reset to 0 rather than keeping the source
				// row's id, and its reportId is pointed at the copy.
				reportDurationFilter.setId(0);
				logger.debug("Going to create clone for ReportDurationFilter");
				scheduleReportBO.saveReportDurationFilter(reportDurationFilter);				
			}
			ReportDefServiceTree reportDefServiceTree = null ;
			reportDefServiceTree  = scheduleReportBO.retrieveReportServices(reportID);
			if(reportDefServiceTree!=null){
					reportDefServiceTree.setReportId(uniqueSequence);
					reportDefServiceTree.setId(0);
					logger.debug("Going to create clone for ReportDefServiceTree");
					scheduleReportBO.saveReportServices(reportDefServiceTree);
			}
			ReportDefTopology reportDefTopology = null ;
			reportDefTopology  = scheduleReportBO.retrieveReportTopology(reportID);
			if(reportDefTopology!=null){
					reportDefTopology.setReportId(uniqueSequence);
					reportDefTopology.setId(0);
					logger.debug("Going to create clone for ReportDefTopology");
					scheduleReportBO.saveReportTopology(reportDefTopology);
			}
			List<ReportDefTopologyInterface> reportDefInterfaces = null;	
			reportDefInterfaces = scheduleReportBO.retrieveReportInterfaces(reportID);
			if(reportDefInterfaces !=null && reportDefInterfaces.size()>0){
				for(ReportDefTopologyInterface reportDefInterface : reportDefInterfaces){
					reportDefInterface.setId(0);
					reportDefInterface.setReportId(uniqueSequence);
				}
				scheduleReportBO.saveReportInterfaces(reportDefInterfaces);
			}
			// Virtual links come from reportingBO and are saved directly through vLinkDAO. Only
			// their report id is changed; their ids are not reset.
			List<ReportDefTopologyVLink> vlinks = reportingBO.retrieveVirtualLinkSelectionsForReportId(reportID);
			if(vlinks !=null && vlinks.size()>0){
				for(ReportDefTopologyVLink link : vlinks){
					link.setReportId(uniqueSequence);
				}
				vLinkDAO.saveVirtualLinkInfo(vlinks);
			}
			List<ReportDefCustomParam> reportDefCustomParams = null;
			reportDefCustomParams = scheduleReportBO.retrieveReportCustomParams(reportID);
			List<ReportDefCustomParam> updatedReportDefCustomParams =new ArrayList<ReportDefCustomParam>();
			if(reportDefCustomParams!=null && reportDefCustomParams.size()>0){
				for(Iterator<ReportDefCustomParam> iterator = reportDefCustomParams.iterator();iterator.hasNext();)
				{
					ReportDefCustomParam reportDefCustomParam =iterator.next();
					reportDefCustomParam.setId(0);
					reportDefCustomParam.setReportId(uniqueSequence);
					updatedReportDefCustomParams.add(reportDefCustomParam);
				}
				logger.debug("Going to create clone for ReportDefCustomParam");
				scheduleReportBO.saveReportCustomParams(updatedReportDefCustomParams);				
			}
			
			ReportViewFilter reportViewFilter = null;
			reportViewFilter = scheduleReportBO.retrieveReportViewFilters(reportID);
			if(reportViewFilter!=null){
					reportViewFilter.setReportId(uniqueSequence);
					reportViewFilter.setId(0);
					logger.debug("Going to create clone for ReportViewFilter");
					scheduleReportBO.saveReportViewFilters(reportViewFilter);
			}
			ReportDefApplication reportAppplication = null;
			// The application selection is read and saved through favoriteBO, with only its report
			// id changed.
			reportAppplication= favoriteBO.retrieveReportApplication(reportID);
			if(reportAppplication!=null){
					reportAppplication.setReportId(uniqueSequence);
					favoriteBO.saveReportApplications(reportAppplication);
			}
			// The caller's ReportSchedule is modified in place and from here on carries the new
			// report id. Because isDuplicate is set, the copy's trigger starts at the source
			// schedule's next run.
			reportSchedule.setReportID(uniqueSequence);
			// The schedule id returned by addScheduleReport is discarded; this method returns the
			// new report id instead.
			addScheduleReport(userID, reportSchedule,true);
			logger.debug("Associated the Duplicated Scheduled Report to user with report ID ::"+uniqueSequence);
		}catch (AddScheduleReportException addScheduleReportException) {
			logger.error("AddScheduleReportException  occured "+addScheduleReportException.getMessage());
			throw new DuplicateScheduleReportException(addScheduleReportException);
		}catch(DashboardLimitExceedException dashboardLimitExceedException){
			// Dashboard limit errors pass through unchanged, and every other failure becomes
			// DuplicateScheduleReportException. Records already copied before a failure are not
			// removed here.
			throw dashboardLimitExceedException;
		}
		catch(Exception exception)
		{
			logger.error("Duplicate scheduled  Report Exception occured " + exception.getMessage());
			throw new DuplicateScheduleReportException(exception);
		}
		logger.debug("ScheduleService::duplicateScheduleReport Ended with New Report id "+uniqueSequence);
		return uniqueSequence;
	}

	/**
	 * Execute ScheduleReport
	 */
	
	@Override
	public void executeScheduleReport(int userID,int reportID)
			throws ReportExecutionException {
		// The report runs immediately, outside its trigger, but only when the user has a schedule
		// for it. The stored dashboard suffix is passed on to runReportById.
		ReportScheduleDetails reportScheduleDetails = scheduleReportBO.retrieveReportScheduleDetails(userID, reportID);
		if(reportScheduleDetails!= null){
			try
			{
				// As a scheduled run does, the run's in-memory parameters are registered under the
				// report id first; runReportById reads them from there.
				ReportInMemoryParam param = new ReportInMemoryParam();
				param.setReportId(reportID);
				ReportWizardServiceImpl.inMemoryReportParamMap.put(reportID, param);
				reportingService.runReportById(reportID, reportScheduleDetails.getDashboardSuffix(), userID, logger);
			}catch(ReportDataNotFoundException reportDataNotFoundException){
				// A missing-data failure is printed to standard error and otherwise ignored, so no
				// exception reaches the caller.
				reportDataNotFoundException.printStackTrace();
			}
		}else
		{
			// With no schedule, nothing runs and the call returns silently apart from a debug
			// line.
			if(logger.isDebugEnabled())
			{
				logger.debug("No Report Schedule Details found for user id:["+userID+"], report id:["+reportID+"]");
			}
		}
	}

	/**
	 * Retrieve ScheduleReport List
	 */
	@Override
	public ScheduleReportContainer getScheduleReports(int userID) throws ReportScheduleNotFoundException {
		// Builds the list view of a user's schedules, leaving out live and thematic-dashboard
		// ones. Each entry combines the stored row, the trigger's times, the network name, the
		// localized topic path, and the layout with its alternative chart types. One bad entry,
		// such as a missing definition or user, fails the whole call with
		// ReportScheduleNotFoundException.
		logger.debug("ScheduleService::getScheduleReports Called---->");
		ScheduleReportContainer scheduleReportContainer= new ScheduleReportContainer();
		List<ReportSchedule> reportScheduleList = new ArrayList<ReportSchedule>(); 
		String firstLevel = null;
		String secondLevel = null;
		String thirdLevel = null;
		try{
			List<ReportScheduleDetails> reportScheduleDetailsList = scheduleReportBO.retrieveScheduleReports(userID);
			if(reportScheduleDetailsList!= null){
				for(Iterator<ReportScheduleDetails> iterator = reportScheduleDetailsList.iterator();iterator.hasNext();){
					ReportScheduleDetails reportScheduleDetails =iterator.next();
					ReportSchedule reportSchedule = new ReportSchedule();
					if(reportScheduleDetails.getDestination().equalsIgnoreCase("thematic_dashboard")||reportScheduleDetails.isIslive())
						// Skipping  live and thematic reports
						continue;
					// Topic levels must not carry over from the previous report
					firstLevel = null;
					secondLevel = null;
					thirdLevel = null;
					int reportID = reportScheduleDetails.getReportID();
					
					// The Quartz trigger is keyed by the report id and the user id as strings. It
					// is null when no job is registered, for instance when add skipped scheduling
					// because nextRun was not positive.
					Trigger trigger = SchedulerInitializer.getTrigger(String.valueOf(reportID), String.valueOf(userID));
					if(reportScheduleDetails.isPaused()){
						reportSchedule.setPaused(true);	
					}else{
						reportSchedule.setPaused(false);
					}
					long offSet = 0;
					// With a trigger, the start and next run come from the trigger and the last
					// run from the stored row. Without one, the stored last run time stands in for
					// both start and last run, and next run is not set. A value of -1 marks an
					// unknown time; offSet is 0, so every other value is used unchanged.
					if(trigger != null)
					{
						if(trigger.getStartTime()!= null){
							reportSchedule.setStartTime(trigger.getStartTime().getTime()-offSet);
						}else
							reportSchedule.setStartTime(-1);
						if(trigger.getNextFireTime()!= null){
							reportSchedule.setNextRun(trigger.getNextFireTime().getTime()-offSet);
						}else
							reportSchedule.setNextRun(-1);
						if(reportScheduleDetails.getLastRuntime() != null)
						{
							reportSchedule.setLastRun(reportScheduleDetails.getLastRuntime().getTime()-offSet);
						}
						else
						{
							reportSchedule.setLastRun(-1);	
						}
					}
					else if(reportScheduleDetails.getLastRuntime() != null)
					{
						reportSchedule.setStartTime(reportScheduleDetails.getLastRuntime().getTime()-offSet);
						reportSchedule.setLastRun(reportScheduleDetails.getLastRuntime().getTime()-offSet);
					}
					else
					{
						reportSchedule.setStartTime(-1);
						reportSchedule.setLastRun(-1);
					}
					reportSchedule.setLastRunStatus(reportScheduleDetails.getLastRunStatus());
				
					ReportDefinition reportDefinition = scheduleReportBO.retrieveReportDefination(reportID);
					if(reportDefinition != null){
						int networkID = reportDefinition.getNetworkId();
						NetworkDetails networkDetails =networkService.getNetworkDetails(networkID);
						if(networkDetails != null)
							reportSchedule.setNetwork(networkDetails.getName());
						String topicId = reportDefinition.getTopicId();
						if(topicId != null && !topicId.trim().equals("")){
							try{
								topicId = topicId.trim();
								// Topic ids are dot-separated paths. For 3.7.2, the names of 3,
								// 3.7 and 3.7.2 are looked up; segments beyond the third are
								// ignored.
								String subTopicArray[] = topicId.split("\\.");
								logger.debug("FIRST::"+subTopicArray[0]);
								firstLevel = reportingService.getTopicName(subTopicArray[0], networkID);
								logger.debug("first level::"+ firstLevel);	
								if(subTopicArray.length >=2){
								secondLevel = reportingService.getTopicName(subTopicArray[0]+"."+subTopicArray[1], networkID);
								if(subTopicArray.length >=3){
									thirdLevel = reportingService.getTopicName(subTopicArray[0]+"."+subTopicArray[1]+"."+subTopicArray[2], networkID);
									logger.debug("Third level ::"+ thirdLevel);
								}
								}
							}
							catch(ReportTopicEntityNotFoundException reportTopicEntityNotFoundException){
								logger.error("ReportTopicEntityNotFoundException Occured ::"+reportTopicEntityNotFoundException.getMessage(),reportTopicEntityNotFoundException);
								// This exception, like the others thrown inside the loop, is
								// caught by the catch-all at the end and wrapped again in
								// ReportScheduleNotFoundException.
								throw new ReportScheduleNotFoundException(reportTopicEntityNotFoundException);
							}
						}	
						
						// Mapping from property files to Locale Specific Topic Names and Labels
						UserDetails userDetails = accountService.getUserDetails(userID);
						if(userDetails!=null)
						{
							if(secondLevel!=null){
								// Each topic name plus _LBL is the key into the bundle. For
								// example, a topic named Traffic shows the value of Traffic_LBL in
								// the user's locale, and levels are joined with ->.
								String localizedFirstLevel = LocalizedMessageUtil.getLocalizedData(resourceBundleType, userDetails.getLocale(), firstLevel + "_LBL");
								String localizedSecondLevel = LocalizedMessageUtil.getLocalizedData(resourceBundleType, userDetails.getLocale(), secondLevel + "_LBL"); 
								reportSchedule.setTopic(localizedFirstLevel + "->" + localizedSecondLevel);
								if(thirdLevel!=null){
									String localizedThirdLevel = LocalizedMessageUtil.getLocalizedData(resourceBundleType, userDetails.getLocale(), thirdLevel + "_LBL"); 
									reportSchedule.setTopic(localizedFirstLevel + "->" + localizedSecondLevel + "->" + localizedThirdLevel);
								}
							}
							else
							{
								String localizedFirstLevel = LocalizedMessageUtil.getLocalizedData(resourceBundleType, userDetails.getLocale(), firstLevel + "_LBL"); 
								reportSchedule.setTopic(localizedFirstLevel);
							}
						}
						else
						{	
							logger.error("No user exists for user id ::"+userID);
							throw new ReportScheduleNotFoundException();
						}
						
						reportSchedule.setDescription(reportScheduleDetails.getDescription());
						// The label here is the custom name, whereas the single-report lookup
						// further down uses the default name.
						reportSchedule.setLabel(reportDefinition.getCustomName());
						reportSchedule.setDefaultName(reportDefinition.getDefaultName());
						reportSchedule.setDestination(reportScheduleDetails.getDestination());
						// Stored addresses are split back on semicolons. An empty stored string
						// yields one empty entry, because String.split returns the whole input
						// when nothing matches.
						if(reportScheduleDetails.isEmailDestination())
						{
							String emailAddresses = reportScheduleDetails.getEmailAddresses();
							String delimiter = ";";						
							reportSchedule.setEmailAddresses(emailAddresses.split(delimiter));
						}
						reportSchedule.setReportID(reportScheduleDetails.getReportID());
						reportSchedule.setRefreshTime(reportScheduleDetails.getRefreshTime());
						reportSchedule.setRetentionTime(reportScheduleDetails.getRetentionTime());
						
						int frequencyType = reportScheduleDetails.getFrequency();
						reportSchedule.setFrequency(frequencyType);
						
						int customLayoutDetailsID = reportScheduleDetails.getCustomLayoutID();
						reportSchedule.setExportFormat(reportScheduleDetails.getExportFormat());
						
						// The layout is fetched twice by id. When it is missing, the entry is
						// still listed, just without a layout.
						if(scheduleReportBO.retrieveCustomlayout(customLayoutDetailsID)!= null){
							CustomLayoutDetails customLayoutDetails= scheduleReportBO.retrieveCustomlayout(customLayoutDetailsID);
							CustomLayout customLayout = new CustomLayout();
							customLayout.setDescription(customLayoutDetails.getDescription());
							customLayout.setLegend(customLayoutDetails.isLegend());
							customLayout.setCreatedBy(customLayoutDetails.isCreatedBy());
							customLayout.setLocale(customLayoutDetails.getLocale());
							customLayout.setLogo(customLayoutDetails.isLogo());
							customLayout.setParameters(customLayoutDetails.isParameters());
							customLayout.setReportID(customLayoutDetails.getReportID());
							customLayout.setTitle(customLayoutDetails.getTitle());
							customLayout.setTable(customLayoutDetails.isTable());
							
							int chartTypeID = customLayoutDetails.getChartType();
							int chartType[] = {chartTypeID};
							List<Integer> chartList = new ArrayList<Integer>();
							if(reportDefinition != null)
							{
								setSupportedChartTypes(reportDefinition,customLayoutDetails,chartList);
							}
							
							// The stored chart type always comes first, followed by the supported
							// types that differ from it. For example, stored 2 with default 1 and
							// alternative 3 gives [2, 1, 3]; with no supported types the result is
							// [2].
							if(!chartList.isEmpty())
							{
								int chartTypeNew[] = new int[chartList.size()+1];
								chartTypeNew[0] = chartTypeID;
								int counter = 1;
								for(int i : chartList)
								{
									chartTypeNew[counter] = i;
									counter++;
								}
								customLayout.setChartType(chartTypeNew);
							}
							else
							{
								customLayout.setChartType(chartType);
							}
							String subTitle = customLayoutDetails.getSubtitle();						
							String demiliter ="`";
							// Splitting on the backquote reverses the join used when saving.
							// String.split drops trailing empty pieces, so A`` comes back as [A].
							// An empty stored subtitle becomes null rather than an empty list.
							if(subTitle!= null && !subTitle.equalsIgnoreCase("")){
								String subTitleArray[] = subTitle.split(demiliter);
								List<String> subTitleList = new ArrayList<String>();
								if(subTitleArray.length>0){
									for(int i =0; i<subTitleArray.length;i++){
										subTitleList.add(subTitleArray[i]);
									}								
									customLayout.setSubtitle(subTitleList);
								}
							}
							else
								customLayout.setSubtitle(null);
							reportSchedule.setCustomLayout(customLayout);
						}
						
						logger.debug("Start time is ::"+reportSchedule.getStartTime()+"Date ::"+new java.util.Date(reportSchedule.getStartTime()).toString());
						logger.debug("Last Run time is ::"+reportSchedule.getLastRun()+"Date ::"+new java.util.Date(reportSchedule.getLastRun()).toString());
						reportScheduleList.add(reportSchedule);
					}
					else
					{
						logger.error("Report Definition Not Found ");
						throw new ReportScheduleNotFoundException();
					}
				}
			}
		}catch(DataAccessException dataAccessException){
			logger.error("Exception occured while Fetching schedule reports " + dataAccessException.getMessage());
			throw new ReportScheduleNotFoundException(dataAccessException);
		}catch(Exception exception){
			logger.error("Exception occured while Fetching schedule reports " + exception.getMessage());
			throw new ReportScheduleNotFoundException(exception);
		}		
		// An empty result comes back as a container whose list is null, not an empty list.
		if(reportScheduleList!= null && reportScheduleList.size()>0)
		scheduleReportContainer.setReportSchedules(reportScheduleList);
		else
		scheduleReportContainer.setReportSchedules(null);
		return scheduleReportContainer;
	}
	
	/**
	 * Source of report templates, looked up by topic, template report id and schema version; only
	 * setSupportedChartTypes uses it.
	 */
	private ISubTopicContainer subTopicContainer;
	
	/**
	 * Appends to chartList the int values of the template's default and alternative chart types
	 * that differ from the layout's stored type. Names are matched to CustomLayout.ChartType
	 * through getStringValue, and a name with no match maps to 0. Duplicates are not removed, so a
	 * default that is also listed as an alternative appears twice. TopicNotFoundException from the
	 * template lookup propagates to the caller.
	 */
	private void setSupportedChartTypes(ReportDefinition reportDefinition,CustomLayoutDetails customLayoutDetails,List<Integer> chartList) throws TopicNotFoundException
	{
		SubTopicDetails.Reports.Report reportInfo = null;
		// The schema version depends on the report's network. It is null when the network, its
		// remote database or the config service is missing, and it is passed to the template
		// lookup as it is.
		String cmVersion = getDBSchemaVersion(reportDefinition.getNetworkId());
		reportInfo = subTopicContainer.getReportInfo(reportDefinition.getTopicId(),reportDefinition.getTemplateReportId(),cmVersion);
		int count = 0;
		if(reportInfo != null)
		{
			if(reportInfo.getCharting() != null)
			{
				CustomLayout.ChartType[] chartTypeEnumArray = CustomLayout.ChartType.values();
				if(reportInfo.getCharting().getChartType() != null && reportInfo.getCharting().getChartType().getDefaultValue() != null)
				{
					String defaultChartType = reportInfo.getCharting().getChartType().getDefaultValue();
					int defaultChartValue = 0;
					for( int i = 0; i < chartTypeEnumArray.length; i++)
					{
						if(chartTypeEnumArray[i].getStringValue().equals(defaultChartType))
						{
							defaultChartValue = chartTypeEnumArray[i].getValue();							
							break;
						}
					}
					if(defaultChartValue != customLayoutDetails.getChartType())
					{
						count++;
						chartList.add(defaultChartValue);
					}
				}
				
				if(reportInfo.getCharting().getAlternativeChartType() != null && reportInfo.getCharting().getAlternativeChartType().getDefaultValue() != null)
				{
					List<SubTopicDetails.Reports.Report.Charting.AlternativeChartType.DefaultValue> alternateChartTypes = reportInfo.getCharting().getAlternativeChartType().getDefaultValue();
					for(SubTopicDetails.Reports.Report.Charting.AlternativeChartType.DefaultValue defaultValue : alternateChartTypes)
					{
						int chartValue = 0;
						for( int i = 0; i < chartTypeEnumArray.length; i++)
						{							
							if(chartTypeEnumArray[i].getStringValue().equals(defaultValue.getValue()))
							{
								chartValue = chartTypeEnumArray[i].getValue();								
								break;
							}
						}
						if(chartValue != customLayoutDetails.getChartType())
						{
							count++;
							chartList.add(chartValue);
						}
					}
				}
			}
		}
	}
	/**
	 * Pauses Scheduled Report
	 */
	@Override
	public void pauseScheduleReport(int userID, int reportID,boolean dashboardDelete) 
			throws PauseScheduleReportException, SchedulerNotAvailableForDashboardException {
		logger.debug("ScheduleService::pauseScheduleReport Called---->");
		try
		{
			
			ReportScheduleDetails reportScheduleDetails = null;
			// A missing schedule is reported as SchedulerNotAvailableForDashboardException and
			// rethrown as it is. PauseScheduleReportException is also rethrown unchanged, and any
			// other failure is wrapped in PauseScheduleReportException.
			reportScheduleDetails = scheduleReportBO.retrieveReportScheduleDetails(userID, reportID);
			if(reportScheduleDetails == null){
				throw new SchedulerNotAvailableForDashboardException();
				}
			scheduleReportBO.pauseReport(userID, reportID,dashboardDelete,false);		
			// The suffix is read only to be logged; nothing else here uses it.
			String suffix= getDashboardSuffix(userID, reportID);
			logger.debug("DashBoard suffix : " + suffix);
			logger.debug("Temp Table deleted successfully");	
		}catch(PauseScheduleReportException pauseScheduleReportException){
			logger.error("PauseScheduleReportException occured while pausing schedule report " + pauseScheduleReportException.getMessage());
			throw pauseScheduleReportException;
		}
		catch(SchedulerNotAvailableForDashboardException exception){
			logger.error("Exception occured while pausing schedule report " + exception.getMessage());
			throw exception;
		}
		catch(Exception exception){
			logger.error("Exception occured while pausing schedule report " + exception.getMessage());
			throw new PauseScheduleReportException(exception);			
		}
		logger.debug("ScheduleService::pauseScheduleReport Ended---->");
	}


	/**
	 * Resumes Scheduled Report
	 * if the dashboard still allows more widgets
	 */
	@Override	
	public synchronized void resumeScheduleReport(int userID, int reportID) throws  ResumeScheduleReportException, ReportScheduleNotFoundException,DashboardLimitExceedException 
	{
		// The method is synchronized, so on this instance two resumes cannot interleave between
		// the widget-limit check and resumeReport.
		logger.debug("ScheduleService::resumeScheduleReport Called---->");
		boolean isDashboardAllowed = true;
		boolean isWidgetPresent = false;
		ReportScheduleDetails reportScheduleDetails = null;
		try
		{
			isWidgetPresent = reportDashboardService.isWidgetPresent(reportID, userID);
			reportScheduleDetails = scheduleReportBO.retrieveReportScheduleDetails(userID, reportID);
			// The limit is checked only for a dashboard schedule whose widget already exists; for
			// any other schedule isDashboardAllowed stays true. A missing schedule row makes
			// getDestination throw, and that failure is wrapped in ResumeScheduleReportException.
			if(  ( reportScheduleDetails.getDestination().equalsIgnoreCase(DASHBOARD)
				|| reportScheduleDetails.isDashboard())
				&& isWidgetPresent)
			{
				isDashboardAllowed = reportDashboardService.isMoreWidgetAllowed(userID);
			}
			logger.debug("isDashboardAllowed:: " + isDashboardAllowed);
			// When no more widgets are allowed, the report is not resumed and the call returns
			// normally. The exception is when isMoreWidgetAllowed itself throws
			// DashboardLimitExceedException, which reaches the caller unchanged.
			if(isDashboardAllowed){
				scheduleReportBO.resumeReport(userID, reportID);
			}
		}catch(ResumeScheduleReportException resumeScheduleReportException){
			logger.error("ResumeScheduleReportException occured while resuming schedule report " + resumeScheduleReportException.getMessage());
			throw resumeScheduleReportException;
		} catch (DashboardLimitExceedException dashboardLimitExceedException) {
			throw dashboardLimitExceedException;
		}
		catch(Exception exception){
			logger.error("Exception occured while resuming schedule report " + exception.getMessage());
			throw new ResumeScheduleReportException(exception);			
		}
		logger.debug("ScheduleService::resumeScheduleReport Ended---->");			
	}

	@Override
	public String getDashboardSuffix(int userID,int reportID) throws ReportScheduleNotFoundException {
		logger.debug("ScheduleService::getDashboardSuffix Called----> for user id ::"+userID+"and Report ID ::"+reportID);
		String dashboardSuffix = null;
		ReportScheduleDetails reportScheduleDetails = null;
		try{
			// Returns null when the pair has no schedule; any lookup failure becomes
			// ReportScheduleNotFoundException.
			reportScheduleDetails = scheduleReportBO.retrieveReportScheduleDetails(userID, reportID);
			if(reportScheduleDetails!= null)
				dashboardSuffix=reportScheduleDetails.getDashboardSuffix();
			else
				logger.debug("No Report Schedule Details exists for user id ::"+userID+"report ID ::"+reportID);
		}catch(Exception exception ){
			logger.error("Exception occured while Fetching Dashboard Suffix for schedule report "+ exception.getMessage());
			throw new ReportScheduleNotFoundException(exception);
		}
		logger.debug("ScheduleService::getDashboardSuffix Ended----> with dashboard suffix" + dashboardSuffix);
		return dashboardSuffix;
	}	
	
	@Override
	public ReportScheduleDetails getReportScheduleDetailsForReportId(int reportID){
		logger.debug("ScheduleService::isScheduled Called----> for user id ::"+"and Report ID ::"+reportID);
		ReportScheduleDetails reportScheduleDetails = null;
		try{
			// Looks up by report id alone. On any failure the error is logged and null is
			// returned, the same result as when no row exists.
			reportScheduleDetails  = scheduleReportBO.retrieveReportScheduleDetailsForReport(reportID);			
		}catch(Exception exception ){
			logger.error("Exception occured while Fetching ReportScheduleDetails  for schedule report with userID ::"+ "report ID ::"+reportID+exception.getMessage());
		}
		return reportScheduleDetails;
	}
	
	@Override
	public int getScheduleFrequency(int userID,int reportID){
		logger.debug("ScheduleService::isScheduled Called----> for user id ::"+userID+"and Report ID ::"+reportID);
		int scheduleFrequency = 0;
		ReportScheduleDetails reportScheduleDetails = null;
		try{
			// 0 is returned both when no schedule exists and when the lookup fails.
			reportScheduleDetails  = scheduleReportBO.retrieveReportScheduleDetails(userID, reportID);
			if(reportScheduleDetails!= null)
			 scheduleFrequency = reportScheduleDetails.getFrequency();
			else{
				logger.debug("ReportScheduleDetails Not Found for the user ID ::"+userID+"and reportID ::"+reportID);
				scheduleFrequency = 0;
			}
		}catch(Exception exception ){
			logger.error("Exception occured while Fetching ReportScheduleDetails  for schedule report with userID ::"+ userID+"report ID ::"+reportID+exception.getMessage());
		}
		logger.debug("ScheduleService::isScheduled Ended with scheduleFrequency of"+ scheduleFrequency);
		return scheduleFrequency;
	}

	/**
	 * Rewrites the stored layout and schedule row of an existing schedule, then replaces its
	 * Quartz job. The old job is deleted and a new trigger is registered even when nextRun is not
	 * positive. It returns the schedule row id. Both rows must already exist; otherwise
	 * UpdateScheduleReportException is thrown.
	 */
	public int updateScheduleReport(int userID,ReportSchedule reportSchedule) throws UpdateScheduleReportException,DashboardLimitExceedException, MissingConfigException{
		logger.debug("Schedule Service.updateScheduleReport Called with user ID ::"+userID);
		CustomLayout customLayout = reportSchedule.getCustomLayout();
		// Both lookups happen before the try block, so their runtime exceptions reach the caller
		// unwrapped.
		CustomLayoutDetails customLayoutDetails = scheduleReportBO.retrieveCustomlayoutDetails(reportSchedule.getReportID());
		ReportScheduleDetails reportScheduleDetails = scheduleReportBO.retrieveReportScheduleDetails(userID, reportSchedule.getReportID());
		try{
			// The layout update runs before the schedule row is checked, so when the row turns out
			// to be missing, updateCustomLayoutDetails has already been called.
			if(customLayoutDetails==null){
				logger.error("No Custom layout exists for Report id ::"+reportSchedule.getReportID());
				throw new UpdateScheduleReportException();
			}
			else
			{
				// A request without a layout fails on this line, and the catch-all wraps the
				// NullPointerException in UpdateScheduleReportException.
				if(customLayout.getChartType()!=null && customLayout.getChartType().length>0)
				{
					// only the first chart type is persisted
					customLayoutDetails.setChartType(customLayout.getChartType()[0]);
				}
				customLayoutDetails.setDescription(customLayout.getDescription());
				customLayoutDetails.setLegend(customLayout.isLegend());
				customLayoutDetails.setCreatedBy(customLayout.isCreatedBy());
				customLayoutDetails.setLocale(customLayout.getLocale());
				customLayoutDetails.setLogo(customLayout.isLogo());
				customLayoutDetails.setParameters(customLayout.isParameters());
				customLayoutDetails.setReportID(reportSchedule.getReportID());
				customLayoutDetails.setTitle(customLayout.getTitle());
				customLayoutDetails.setTable(customLayout.isTable());			
				// Uses the same backquote join as addScheduleReport, so the list view can split
				// the subtitles back.
				if(customLayout.getSubtitle()!= null && customLayout.getSubtitle().size()>0){
					StringBuffer subTitleBuffer = new StringBuffer();
					String delimiter = "`";
					int counter = 0;
					for(Iterator<String> iterator = customLayout.getSubtitle().iterator(); iterator.hasNext();)
					{
						String subTitle = iterator.next();
						counter++;
						subTitleBuffer.append(subTitle);
						if(counter!=customLayout.getSubtitle().size())
						subTitleBuffer.append(delimiter);
					}
					customLayoutDetails.setSubtitle(subTitleBuffer.toString());
				}
				else
				{
					customLayoutDetails.setSubtitle("");
				}
				logger.debug("Going to Update Custom Layout Details with  ID ::"+customLayoutDetails.getId());
				scheduleReportBO.updateCustomLayoutDetails(customLayoutDetails);
				logger.debug("Successfully Updated Custom Layout Details with  ID ::"+customLayoutDetails.getId());
			}
			if(reportScheduleDetails==null){
				logger.debug("No Report Schedule Details exists for Report ID ::"+reportSchedule.getReportID());
				throw new UpdateScheduleReportException();
			}
			
			// A null destination stores an empty destination and leaves the dashboard and email
			// fields as they were. An unrecognised destination changes none of them.
			if(reportSchedule.getDestination()!=null){
				if(reportSchedule.getDestination().equalsIgnoreCase(DASHBOARD)){
					// A new suffix is generated only when the schedule was not already a dashboard
					// one, so saving a dashboard schedule again keeps its existing suffix.
					if(!reportScheduleDetails.isDashboard()){
						reportScheduleDetails.setDashboardSuffix("d_"+userID+"_"+String.valueOf(new java.util.Date().getTime()));
						reportScheduleDetails.setDashboard(true);
					}
					reportScheduleDetails.setEmailDestination(false);
					reportScheduleDetails.setEmailAddresses("");
					{
						// A schedule stored with a gallery destination keeps it unless the request
						// sets override; any other stored destination is replaced with dashboard.
						// The widget is created in either case.
						if((!reportScheduleDetails.getDestination().equalsIgnoreCase("private_gallery") && !reportScheduleDetails.getDestination().equalsIgnoreCase("public_gallery")) || reportSchedule.isOverride())
							reportScheduleDetails.setDestination(DASHBOARD);
					}
					reportDashboardService.createDashboardWidget(reportSchedule.getReportID(), userID, reportSchedule);
				}			
				else if(reportSchedule.getDestination().equalsIgnoreCase("email")){
					// Switching to email clears the dashboard suffix and flag, and addresses are
					// joined with semicolons as in the add path.
					reportScheduleDetails.setDashboardSuffix("");
					reportScheduleDetails.setEmailDestination(true);
					reportScheduleDetails.setDashboard(false);
					if(reportSchedule.getEmailAddresses()!= null && reportSchedule.getEmailAddresses().length>0){
						StringBuffer emailBuffer = new StringBuffer();
						String delimiter = ";";
						int counter = 0;
						String[] emailAddresses = reportSchedule.getEmailAddresses();
						for(int i =0 ; i< emailAddresses.length ; i++)
						{
							counter++;
							emailBuffer.append(emailAddresses[i].toString());
							if(counter!=emailAddresses.length)
								emailBuffer.append(delimiter);
						}					
						reportScheduleDetails.setEmailAddresses(emailBuffer.toString());
					}else
						reportScheduleDetails.setEmailAddresses("");

					reportScheduleDetails.setDestination(reportSchedule.getDestination());
				}
				else if(reportSchedule.getDestination().equalsIgnoreCase("private_gallery") || reportSchedule.getDestination().equalsIgnoreCase("public_gallery")	|| reportSchedule.getDestination().equalsIgnoreCase("file_system")){
					reportScheduleDetails.setDashboardSuffix("");
					reportScheduleDetails.setEmailDestination(false);
					reportScheduleDetails.setEmailAddresses("");
					reportScheduleDetails.setDashboard(false);	
					reportScheduleDetails.setDestination(reportSchedule.getDestination().toString());
				}
			}else
				reportScheduleDetails.setDestination("");
			reportScheduleDetails.setDescription(reportSchedule.getDescription());
			// A non-positive lastRun clears the stored last run time.
			if(reportSchedule.getLastRun()>0)
				reportScheduleDetails.setLastRuntime(new Date(reportSchedule.getLastRun()));
			else
				reportScheduleDetails.setLastRuntime(null);
			reportScheduleDetails.setExportFormat(reportSchedule.getExportFormat());
			long offSet = 0;
			TriggerEntity triggerEntity = new TriggerEntity();
			if(reportSchedule.getNextRun()>0){
				logger.debug("Next  Time Is ::"+ new Date(reportSchedule.getNextRun()));
				triggerEntity.setNextRun(new Date(reportSchedule.getNextRun()));
			}
			logger.debug("Start Time Is ::"+ new Date(reportSchedule.getStartTime()+offSet));
			// Unlike the add path, the start date is always the request's startTime, and because
			// offSet is 0 it is used unchanged.
			triggerEntity.setStartDate(new Date(reportSchedule.getStartTime() + offSet));
			triggerEntity.setScheduleType(reportSchedule.getFrequency());
			reportScheduleDetails.setReportID(reportSchedule.getReportID());					
			reportScheduleDetails.setUserID(userID);
			reportScheduleDetails.setFrequency(reportSchedule.getFrequency());
			logger.debug("Going to update Report Schedule Details with report ID ::"+reportScheduleDetails.getReportID());
			reportScheduleDetails.setPaused(reportSchedule.isPaused());
			scheduleReportBO.updateScheduleReport(reportScheduleDetails);
			logger.debug("Updated Report Schedule Details Successfully with report ID ::"+reportScheduleDetails.getReportID());
			// The old job for this report and user key is deleted before a new trigger is
			// registered under the same key. If scheduling then fails, the old job is already
			// gone, and updateScheduleReport has already been called with the new settings.
			SchedulerInitializer.deleteJob(String.valueOf(reportScheduleDetails.getReportID()), String.valueOf(userID));
			logger.debug("Deleted Old Schedule Report with user id ::"+userID+ "and report ID :: "+reportScheduleDetails.getReportID());
			scheduleReportBO.scheduleReport(ReportExceutionJob.class, String.valueOf(reportScheduleDetails.getReportID()), String.valueOf(userID), triggerEntity,reportScheduleDetails.getRefreshTime());
			logger.debug("Successfully Scheduled the Updated Report");
		}catch(ScheduleReportException scheduleReportException){
			logger.error("ScheduleReportException Occured During Updation of Schdeuled Report" + scheduleReportException.getMessage());
			throw new UpdateScheduleReportException(scheduleReportException);
		}catch(SchedulerException schedulerException){
			logger.error("SchedulerException Occured During Updation of Schdeuled Report" + schedulerException.getMessage());
			throw new UpdateScheduleReportException(schedulerException);
		}catch(DataAccessException dataAccessException){
			logger.error("DataAccessException occured while Updation of schedule report " + dataAccessException.getMessage());
			throw new UpdateScheduleReportException(dataAccessException);
		}
		catch(DashboardLimitExceedException dashboardLimitExceedException){
			// Dashboard limit errors pass through unchanged, and a missing configuration is
			// rethrown as a new MissingConfigException; every other failure becomes
			// UpdateScheduleReportException.
			throw dashboardLimitExceedException;
		}
		catch(MissingConfigException missingConfigException){
			throw new MissingConfigException();
		}
		catch(Exception exception){
			logger.error("Exception Occured During Updation of Schdeuled Report" + exception.getMessage());
			throw new UpdateScheduleReportException(exception);
		}
		logger.debug("Schedule Service.updateScheduleReport Ended ");
		return reportScheduleDetails.getId();
	}
	
	@Override
	public int retrieveUniqueSequence(){
	
		// A SQLException is logged at debug level and 0 is returned, so callers get 0 instead of
		// an error.
		int reportId =0;
		try {
			reportId = scheduleReportBO.retrieveUniqueSequence();
		} catch (SQLException e) {
			logger.debug("Error during id generation",e);
		}
		return reportId;
	}
	
	/**
	 * Builds one ReportSchedule for a user and report, or returns null when none is stored. Unlike
	 * the list version, it does not skip live or thematic schedules, takes the last run from the
	 * trigger's previous fire time, and names at most two topic levels without localization. It
	 * also uses the default name as the label and gives the layout only its stored chart type.
	 */
	@Override
	public ReportSchedule getScheduleReports(int userID,int reportId) throws ReportScheduleNotFoundException {
		logger.debug("ScheduleService::getScheduleReports Called---->");
		String firstLevel = null;
		String secondLevel = null;
		ReportSchedule reportSchedule = null;
		try{
			ReportScheduleDetails reportScheduleDetails = scheduleReportBO.retrieveReportScheduleDetails(userID, reportId);
				if(reportScheduleDetails!= null){
					
					reportSchedule = new ReportSchedule();
					int reportID = reportScheduleDetails.getReportID();
					
					Trigger trigger = SchedulerInitializer.getTrigger(String.valueOf(reportID), String.valueOf(userID));
					if(reportScheduleDetails.isPaused()){
						reportSchedule.setPaused(true);	
					}else{
						reportSchedule.setPaused(false);
					}
					long offSet = 0;
					
					if(trigger != null)
					{
						if(trigger.getStartTime()!= null){
							reportSchedule.setStartTime(trigger.getStartTime().getTime()-offSet);
						}else
							reportSchedule.setStartTime(-1);
						if(trigger.getNextFireTime()!= null){
							reportSchedule.setNextRun(trigger.getNextFireTime().getTime()-offSet);
						}else
							reportSchedule.setNextRun(-1);
						// The previous fire time is null until the trigger has fired, so a
						// schedule that has never fired shows -1.
						if(trigger.getPreviousFireTime() != null)
						{	
							reportSchedule.setLastRun(trigger.getPreviousFireTime().getTime()-offSet);
						}
						else
						{
							reportSchedule.setLastRun(-1);	
						}
					}
					else if(reportScheduleDetails.getLastRuntime() != null)
					{
						reportSchedule.setStartTime(reportScheduleDetails.getLastRuntime().getTime()-offSet);
						reportSchedule.setLastRun(reportScheduleDetails.getLastRuntime().getTime()-offSet);
					}
					else
					{
						reportSchedule.setStartTime(-1);
						reportSchedule.setLastRun(-1);
					}
					reportSchedule.setLastRunStatus(reportScheduleDetails.getLastRunStatus());
					ReportDefinition reportDefinition = scheduleReportBO.retrieveReportDefination(reportID);
					if(reportDefinition!= null){
						int networkID = reportDefinition.getNetworkId();
						NetworkDetails networkDetails =networkService.getNetworkDetails(networkID);
						if(networkDetails != null)
						reportSchedule.setNetwork(networkDetails.getName());
						String topicId = reportDefinition.getTopicId();
						if(topicId!= null && !topicId.trim().equals("")){
							try{
								topicId = topicId.trim();
								// Only the first two dot-separated segments are named, so 3.7.2
								// gives names for 3 and 3.7.
								String subTopicArray[] = topicId.split("\\.");
								logger.debug("FIRST::"+subTopicArray[0]);
								firstLevel = reportingService.getTopicName(subTopicArray[0], networkID);
								logger.debug("first level::"+ firstLevel);	
								if(subTopicArray.length>=2){
									secondLevel =reportingService.getTopicName(subTopicArray[0]+"."+subTopicArray[1], networkID);
									logger.debug("Second level ::"+ secondLevel);
								}
							}
							catch(ReportTopicEntityNotFoundException reportTopicEntityNotFoundException){
								logger.error("ReportTopicEntityNotFoundException Occured ::"+reportTopicEntityNotFoundException.getMessage());
								throw new ReportScheduleNotFoundException(reportTopicEntityNotFoundException);
							}
						}	
						if(secondLevel!=null){
							reportSchedule.setTopic(firstLevel + "->" + secondLevel);	
						}
						else{
							reportSchedule.setTopic(firstLevel);
						}
						reportSchedule.setDescription(reportScheduleDetails.getDescription());
						reportSchedule.setLabel(reportDefinition.getDefaultName());
						reportSchedule.setDefaultName(reportDefinition.getDefaultName());
						reportSchedule.setDestination(reportScheduleDetails.getDestination());
						if(reportScheduleDetails.isEmailDestination())
						{
							String emailAddresses = reportScheduleDetails.getEmailAddresses();
							String delimiter = ";";						
							reportSchedule.setEmailAddresses(emailAddresses.split(delimiter));
						}
						reportSchedule.setReportID(reportScheduleDetails.getReportID());
						reportSchedule.setRefreshTime(reportScheduleDetails.getRefreshTime());
						reportSchedule.setRetentionTime(reportScheduleDetails.getRetentionTime());						
						int frequencyType = reportScheduleDetails.getFrequency();
						reportSchedule.setFrequency(frequencyType);						
						int customLayoutDetailsID = reportScheduleDetails.getCustomLayoutID();
						reportSchedule.setExportFormat(reportScheduleDetails.getExportFormat());
						
						if(scheduleReportBO.retrieveCustomlayout(customLayoutDetailsID)!= null){
							CustomLayoutDetails customLayoutDetails= scheduleReportBO.retrieveCustomlayout(customLayoutDetailsID);
							CustomLayout customLayout = new CustomLayout();
							customLayout.setDescription(customLayoutDetails.getDescription());
							customLayout.setLegend(customLayoutDetails.isLegend());
							customLayout.setCreatedBy(customLayoutDetails.isCreatedBy());
							customLayout.setLocale(customLayoutDetails.getLocale());
							customLayout.setLogo(customLayoutDetails.isLogo());
							customLayout.setParameters(customLayoutDetails.isParameters());
							customLayout.setReportID(customLayoutDetails.getReportID());
							customLayout.setTitle(customLayoutDetails.getTitle());
							customLayout.setTable(customLayoutDetails.isTable());				
							int chartTypeID = customLayoutDetails.getChartType();
							int chartType[] = {chartTypeID};
							customLayout.setChartType(chartType);
							String subTitle = customLayoutDetails.getSubtitle();						
							String demiliter ="`";
							if(subTitle!= null && !subTitle.equalsIgnoreCase("")){
								String subTitleArray[] = subTitle.split(demiliter);
								List<String> subTitleList = new ArrayList<String>();
								if(subTitleArray.length>0){
									for(int i =0; i<subTitleArray.length;i++){
										subTitleList.add(subTitleArray[i]);
									}								
									customLayout.setSubtitle(subTitleList);
								}
							}
							else
								customLayout.setSubtitle(null);
							reportSchedule.setCustomLayout(customLayout);
						}
					}
					else
					{
						logger.error("Report Definition Not Found ");
						// Like every exception raised in this method, this one is wrapped again by
						// the catch-all below.
						throw new ReportScheduleNotFoundException();
					}
				}
				return reportSchedule;	
		}catch(DataAccessException dataAccessException){
			logger.error("Exception occured while Fetching schedule reports " + dataAccessException.getMessage());
			throw new ReportScheduleNotFoundException(dataAccessException);
		}catch(Exception exception){
			logger.error("Exception occured while Fetching schedule reports " + exception.getMessage());
			throw new ReportScheduleNotFoundException(exception);
		}
	}
	
	/**
	 * Resolves a network's schema version through its remote database. The network details give
	 * the remote database id, the config service gives that database's details, and their version
	 * is returned. A missing network falls back to remote database id 0. A missing service,
	 * network or database, or a config error, makes the result null, and the errors are logged
	 * rather than thrown.
	 */
	private String getDBSchemaVersion(int networkId){
		NetworkDetails networkDetails = null;
		try{
			if(networkService != null)
			{
				networkDetails = networkService.getNetworkDetails(networkId);
			}
		}catch(NetworkNotFoundException networkNotFoundException){
			if(logger.isDebugEnabled())
				logger.debug("Network not found");
			networkDetails = null;
		}
		int remoteDBId = 0;
		if(networkDetails != null)
		remoteDBId = networkDetails.getRemoteDBID();
		RemoteDatabase remoteDBDetails = null;
		try
		{
			if(configService != null)
			{
				try {
                    remoteDBDetails = configService.getRemoteDBDetails(remoteDBId).getRemoteDatabases();
                } catch (RemoteDBNotFoundException e) {
                    logger.error(e);
                } catch (ConfigException e) {
                    logger.error(e);
                }
			}
		}catch(MissingConfigException missingConfigException){
			if(logger.isDebugEnabled())
				logger.debug("Missing configuration service");
			remoteDBDetails = null;
		}
		
		String schemaVersion = null;
		if(remoteDBDetails != null)
		{
			schemaVersion = remoteDBDetails.getVersion();
		}
		
		return schemaVersion;
		
	}

	public ISubTopicContainer getSubTopicContainer() {
		return subTopicContainer;
	}

	public void setSubTopicContainer(ISubTopicContainer subTopicContainer) {
		this.subTopicContainer = subTopicContainer;
	}

	/**
	 * Read only by getDBSchemaVersion. When it is not set, the schema version passed to the
	 * template lookup is null.
	 */
	private ConfigService configService;
   	
   	public ConfigService getConfigService() {
   		return configService;
   	}

   	public void setConfigService(ConfigService configService) {
   		this.configService = configService;
   	}
}
