/*
 * Serves a per-user report gallery, with every collaborator injected through setters; all of them
 * must be set before any service method is called. getGalleryReports gathers the user's own saved
 * reports, adds public ones if the user's profile may view them, and drops other users' reports
 * unless a visibility check passes. It then maps each kept report to a sorted list of web
 * GalleryReport objects. Other methods delete gallery entries and temporary reports, copy a report
 * into the dashboard and point its schedule there, merge reports into one PDF, share or unshare
 * reports, and read a stored report file from a configured directory.
 */
package com.cisco.insight.reportgallery.service.impl;

import com.cisco.insight.accmgmt.bo.IVisibilityBO;
import com.cisco.insight.accmgmt.exception.AccountNotFoundException;
import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.Profile;
import com.cisco.insight.entities.ReportGallery;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.entities.VisibilityRightsFilter;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reportgallery.bo.IReportGalleryBO;
import com.cisco.insight.reportgallery.exception.MergeGalleryReportsException;
import com.cisco.insight.reportgallery.exception.OpenGalleryReportException;
import com.cisco.insight.reportgallery.exception.PublishPublicReportGalleryException;
import com.cisco.insight.reportgallery.exception.ReportGalleryDeleteException;
import com.cisco.insight.reportgallery.exception.ReportNotFoundException;
import com.cisco.insight.reportgallery.exception.ShareReportGalleryException;
import com.cisco.insight.reportgallery.exception.UnshareReportGalleryException;
import com.cisco.insight.reportgallery.service.IReportGalleryService;
import com.cisco.insight.reporting.dashboard.exception.DashboardLimitExceedException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetSaveException;
import com.cisco.insight.reporting.dashboard.service.IDashboardService;
import com.cisco.insight.reporting.export.bo.IReportMergeBO;
import com.cisco.insight.reporting.scheduler.exception.AddScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.ReportScheduleNotFoundException;
import com.cisco.insight.reporting.scheduler.exception.UpdateScheduleReportException;
import com.cisco.insight.reporting.scheduler.service.IScheduleService;
import com.cisco.insight.reporting.service.IReportingService;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.bo.IReportWizardViewBO;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.reportwizard.service.IReportWizardFeatureService;
import com.cisco.insight.webentities.GalleryReport;
import com.cisco.insight.webentities.ReportGalleryContainer;
import com.cisco.insight.webentities.ReportGalleryFileContainer;
import com.cisco.insight.webentities.ReportSchedule;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

public class ReportGalleryService implements IReportGalleryService{
	private static Logger logger = Logger.getLogger(ReportGalleryService.class);
	private IReportGalleryBO reportGalleryBO;
	private IReportDefinitionBO reportDefinitionBO;
	private INetworkService networkService;
	private IAccountService accountService;
	private IReportWizardFeatureService reportWizardFeatureService;
	private IVisibilityBO visibilityBO;
	private IReportWizardViewBO reportWizardViewBO;
	private IConfigService configMgr;
	private IReportMergeBO reportMergeBO;
	/**
	 * Destination value written into an existing schedule when addReportInDashboard moves a report
	 * onto the dashboard.
	 */
	private static final String DASHBOARD = "dashboard";

	private IReportingService reportingService;
	private IScheduleService scheduleService;
	
	
	
	/**
	 * Only FILE_TYPE_PDF is compared against below. openReportOutput maps stored types 2 and 3 by
	 * literal values to png and csv.
	 */
	private static final int FILE_TYPE_PDF = 1;
	private static final int FILE_TYPE_CSV = 2;
	private static final int FILE_TYPE_PNG = 3;
	/**
	 * Config key whose value is the directory holding stored gallery report files.
	 */
	private static final String GALLERY_DESTINATION_PATH = "GALLERY_DESTINATION_PATH";
	
	private IDashboardService reportDashboardService;
	
	/**
	 * The accessors below exist so the service's collaborators can be wired by setter injection;
	 * none of them validates its argument.
	 */
	public IDashboardService getReportDashboardService() {
		return reportDashboardService;
	}
	public void setReportDashboardService(
			IDashboardService reportDashboardService) {
		this.reportDashboardService = reportDashboardService;
	}	
	
	public IScheduleService getScheduleService() {
		return scheduleService;
	}
	public void setScheduleService(IScheduleService scheduleService) {
		this.scheduleService = scheduleService;
	}
	public IReportingService getReportingService() {
		return reportingService;
	}
	public void setReportingService(IReportingService reportingService) {
		this.reportingService = reportingService;
	}
	public IReportMergeBO getReportMergeBO() {
		return reportMergeBO;
	}
	public void setReportMergeBO(IReportMergeBO reportMergeBO) {
		this.reportMergeBO = reportMergeBO;
	}
	public IConfigService getConfigMgr() {
		return configMgr;
	}
	public void setConfigMgr(IConfigService configMgr) {
		this.configMgr = configMgr;
	}
	public IReportWizardViewBO getReportWizardViewBO() {
		return reportWizardViewBO;
	}
	public void setReportWizardViewBO(IReportWizardViewBO reportWizardViewBO) {
		this.reportWizardViewBO = reportWizardViewBO;
	}
	public IVisibilityBO getVisibilityBO() {
		return visibilityBO;
	}
	public void setVisibilityBO(IVisibilityBO visibilityBO) {
		this.visibilityBO = visibilityBO;
	}
	public IReportWizardFeatureService getReportWizardFeatureService() {
		return reportWizardFeatureService;
	}
	public void setReportWizardFeatureService(
			IReportWizardFeatureService reportWizardFeatureService) {
		this.reportWizardFeatureService = reportWizardFeatureService;
	}
	public IAccountService getAccountService() {
		return accountService;
	}
	public void setAccountService(IAccountService accountService) {
		this.accountService = accountService;
	}
	public INetworkService getNetworkService() {
		return networkService;
	}
	public void setNetworkService(INetworkService networkService) {
		this.networkService = networkService;
	}
	public IReportDefinitionBO getReportDefinitionBO() {
		return reportDefinitionBO;
	}
	public void setReportDefinitionBO(IReportDefinitionBO reportDefinitionBO) {
		this.reportDefinitionBO = reportDefinitionBO;
	}
	public IReportGalleryBO getReportGalleryBO() {
		return reportGalleryBO;
	}
	public void setReportGalleryBO(IReportGalleryBO reportGalleryBO) {
		this.reportGalleryBO = reportGalleryBO;
	}
	/**
	 * Builds the gallery view for a user. It combines owned reports with permitted public ones and
	 * keeps each foreign report only if both viewer and owner pass the visibility check. The
	 * result is sorted by custom name, ignoring case. An empty result is stored in the container
	 * as null, not as an empty list.
	 */
	public ReportGalleryContainer getGalleryReports(int userId) throws AccountNotFoundException{
		
		String[] accountGroups = null;
		ReportGalleryContainer reportGalleryContainer = new ReportGalleryContainer();
		List<GalleryReport> galleryReports = new ArrayList<GalleryReport>();
		boolean setGalleryReportParams = false;
		String topicId="";
		int networkId = 0;
		List<Integer> packageIds = null;
		boolean check = false;
		GalleryReport galleryReport = null;
		int fileTypeValue = 0;
	
		String firstLevel=null;
		String secondLevel=null;
		String customName = null;
		String defaultName=null;
		String topic=null;
		List<ReportGallery> reportGalleryList = null;
		reportGalleryList = reportGalleryBO.getReportGallery(userId);
		List<Integer> userGroupIds=null;
		try {
			// A lookup failure is only logged, so userGroupIds stays null and is passed on as null
			// to getPublicReports.
			userGroupIds = accountService.getUserGroupsForUser(userId);
		} catch (AccountNotFoundException e1) {
			
			logger.debug("exception occured while fetching accounts ::"+e1);
			
		}	
		if(reportGalleryList != null){
			logger.debug("number of reports for user:::+"+userId+""+" is ::"+reportGalleryList.size());
		}
		List<ReportGallery> publicReportsList = null;
		logger.debug("get user details for checking the capability of view public");
		UserDetails user = accountService.getUserDetails(userId);
		// Public reports are added only when the user exists, has a profile and that profile
		// allows viewing the public gallery; otherwise only the user's own reports are listed.
		if(user != null){
			if(user.getUserProfile()!=null &&  (user.getUserProfile().isViewPublicGallery())){
				
				publicReportsList =reportGalleryBO.getPublicReports(userId,userGroupIds);
			}else{
				publicReportsList = null;
			}
		}
		
		if(publicReportsList != null && publicReportsList.size() >0){
			logger.debug("number of reports shared as public:"+publicReportsList.size());
			// The own-reports list may be null, so it is created here before the public reports
			// are appended; the public reports follow the user's own ones.
			if(reportGalleryList == null){
				reportGalleryList = new ArrayList<ReportGallery>();
			}
			for (ReportGallery r:publicReportsList) {
				reportGalleryList.add(r);
				
			}
		}
		if(reportGalleryList!=null && reportGalleryList.size() >0){
			logger.debug("final list ::"+reportGalleryList.size());
			for (ReportGallery rg : reportGalleryList) {	
				logger.debug("report gallery  id ---------->"+rg.getId());
				// firstLevel and secondLevel are reset for every report so topic names from the
				// previous entry do not leak into this one.
				setGalleryReportParams = false;
				firstLevel=null;
				secondLevel=null;
				topicId = rg.getTopicId();
				networkId = rg.getNetworkId();
				
				if(rg.getUserid() == userId){
					logger.debug("log in user id");
					setGalleryReportParams = true;
				}else{
					// For a report owned by someone else, visibility is computed twice over the
					// same topic, network and packages: once for the viewer and once for the
					// owner. The report is skipped unless both lists are non-null and
					// checkVisibilityOnSubscriberFilters returns true.
					packageIds = reportWizardViewBO.getPackages(rg.getReportid());
					logger.debug("packageIds in service "+packageIds+" for report id :::"+rg.getReportid());
					List<VisibilityRightsFilter> visiList = visibilityBO.checkVisibilityOfUser(userId, topicId, networkId, packageIds, "-1");
					logger.debug("visiList:::"+visiList);
					List<VisibilityRightsFilter> visiList1  = visibilityBO.checkVisibilityOfUser(rg.getUserid(), topicId, networkId, packageIds, "-1");
					logger.debug("visiList1:::"+visiList1);
					if(visiList!=null && visiList1!=null){
					 check = reportGalleryBO.checkVisibilityOnSubscriberFilters(userId,rg.getUserid(),visiList,visiList1);
					 if(check == true){
						 setGalleryReportParams = true;
					 }
					 else{
						 continue;
					 }
					}else{
						continue;
					}
				}
				if(setGalleryReportParams){
					
					
					galleryReport = new GalleryReport();
					accountGroups = accountService.getUserGroupNames(rg.getUserid());
					// An empty group-name array is turned into null; a null array is passed
					// through unchanged, so either way the report carries null rather than an
					// empty array.
					if(accountGroups!=null && accountGroups.length ==0 ){
						galleryReport.setAccountGroups(null);
					}else{
						galleryReport.setAccountGroups(accountGroups);
					}
					galleryReport.setReportID(rg.getReportid());
					galleryReport.setDescription(rg.getDescription());
					galleryReport.setCreator(accountService.getUserDetails(rg.getUserid()).getUserName());
					
					// Blank or null names become "", so the comparator below always sees non-null
					// custom names and always compares case-insensitively. Underscores in the
					// default name become spaces, e.g. "Top_Users" becomes "Top Users".
					customName="";
					if(rg.getCustomName() != null && !rg.getCustomName().equals("")){
						customName = rg.getCustomName();
					}
					
					defaultName="";
					if(rg.getDefaultName() != null && !rg.getDefaultName().equals("")){
						 defaultName = rg.getDefaultName().replaceAll("_", " ");
					}
					galleryReport.setCustomName(customName);
					galleryReport.setDefaultName(defaultName);
					galleryReport.setPrivate(rg.isSharePrivate());
					// The schedule frequency is looked up with the owner's id and the original
					// report id, not the gallery entry id.
					galleryReport.setScheduled(scheduleService.getScheduleFrequency(rg.getUserid(),rg.getOriginalReportId()));
					logger.debug("scheduling status (frequency) for report id ::"+rg.getReportid()+"is :::"+galleryReport.getScheduled());
					
					// The topic id encodes its hierarchy by prefix: after trimming, the first
					// character names the first level and the first three characters the second.
					// For "ABC12", "A" and "ABC" are looked up and joined as "first->second"; for
					// "AB" only the first level is looked up. If a lookup throws, the remaining
					// levels stay null.
					if(topicId != null && !topicId.trim().equals("")){
						try {
							topicId = topicId.trim();
							logger.debug("FIRST::"+topicId.substring(0, 1));
							firstLevel = reportingService.getTopicName(topicId.substring(0, 1), networkId);
							logger.debug("first level::"+firstLevel);
							if(topicId.length()>=3){
								secondLevel = reportingService.getTopicName(topicId.substring(0, 3), networkId);
								logger.debug("Second level ::"+secondLevel);
							}
						} catch (ReportTopicEntityNotFoundException e) {
							
							logger.debug("report topic entity not found ::"+e);
						}
					}
					// With no topic id, or a failed first lookup, firstLevel is null and the topic
					// is set to null.
					if(secondLevel!=null){
						topic = firstLevel+"->"+secondLevel;
					}else{
						topic = firstLevel;
					}
					galleryReport.setTopic(topic);
					logger.debug("get topics ::"+galleryReport.getTopic());
					
					galleryReport.setCreationDate(rg.getCreationDate().getTime());
					// Stored file types 2 and 3 are swapped before they are sent out, so a stored
					// 2 is reported as 3 and a stored 3 as 2; 1 and any other value pass through
					// unchanged.
					fileTypeValue = rg.getFileType();
					if(fileTypeValue == 2){
						fileTypeValue = 3;
					}else if(fileTypeValue == 3){
						fileTypeValue = 2;
					}
					logger.debug("filetype value::"+fileTypeValue);
					galleryReport.setFileType(fileTypeValue);
					galleryReport.setChartType(rg.getChartType());
					galleryReport.setTemporary(rg.isTemporary());
					// A missing network only leaves the network label unset; the report is still
					// listed.
					try {
						galleryReport.setNetwork(networkService.getNetwork(rg.getNetworkId()).getNetwork().getLabel());
					} catch (NetworkNotFoundException e) {
						logger.debug("network not found for the rpr id::"+rg.getReportid());
					}
					galleryReports.add(galleryReport);
						
				
				}
				
			}
		}
		
	if(galleryReports !=null && galleryReports.size()==0){
		galleryReports = null;
	}
		
		if(galleryReports!=null){
			logger.debug("gallery reports ::"+galleryReports.size());
			// Uses a raw Comparator, hence the casts. The null branch returning 1 is not reached
			// here because every custom name was set to at least "". Entries with an empty name
			// therefore sort first.
			Collections.sort(galleryReports, new Comparator() {
				public int compare(Object o1, Object o2) {

					GalleryReport p1 = (GalleryReport) o1;
					GalleryReport p2 = (GalleryReport) o2;

					if ((p1.getCustomName() != null) && (p2.getCustomName() != null))
						return p1.getCustomName().compareToIgnoreCase(p2.getCustomName());
					else
						return  1;
				}
			});
		}
		reportGalleryContainer.setGalleryReports(galleryReports);
		
		return reportGalleryContainer;
	}
	/**
	 * Remove report from gallery
	 */
	public void removeReportFromGallery(int userId, int reportID) throws ReportGalleryDeleteException, AccountNotFoundException {
		
		// The user must exist before anything is deleted; an unknown id raises
		// AccountNotFoundException.
		UserDetails user = accountService.getUserDetails(userId);
		
		if(user==null){
			throw new AccountNotFoundException();
		}
		
		ReportGallery reportGallery =null;
		// The entry is fetched by both user id and report id, so only an entry belonging to this
		// user is found and removed; otherwise ReportGalleryDeleteException is thrown.
		reportGallery = reportGalleryBO.getGalleryReportDetails(userId,reportID );
		if(reportGallery == null){
			throw new ReportGalleryDeleteException();
		}
	
		reportGalleryBO.removeReportFromGallery(reportGallery);
		
	}
	/**
	 * Deletes all temporary gallery reports for the user. A null list means nothing is deleted.
	 * Any exception from the lookup or the deletion is wrapped in ReportGalleryDeleteException.
	 */
	public void removeTemporaryReport(int userId) throws ReportGalleryDeleteException{
		
		try {
			List<ReportGallery> reportGalleryList = reportGalleryBO.getTemporaryReports(userId);
			if(reportGalleryList == null){
				logger.debug("no temporary reports found for the user :"+userId);
			}else{
				logger.debug("number of temporary reports ::->"+reportGalleryList.size());
				reportGalleryBO.removeTemporaryReport(reportGalleryList);
			}
		} catch (Exception e) {
			logger.debug("exception occured while deleting temporary reports from gallery"+e);
			ReportGalleryDeleteException reportGalleryDeleteException = new ReportGalleryDeleteException(e);
			throw reportGalleryDeleteException;
		}
		
	}	
	/**
	 * Adds the report behind a gallery entry to the user's dashboard, then redirects an existing
	 * schedule for it to the dashboard. The widget is created first, so a later schedule failure
	 * is reported as DashboardWidgetSaveException even though the widget call has already run.
	 */
	public void addReportInDashboard(int userID, int reportID)
			throws ReportDefinitionEntityNotFoundException,
			DashboardWidgetSaveException, DashboardLimitExceedException, MissingConfigException {
		logger.debug("inside ReportGalleryService->addReportInDashboard::"+reportID+"and user id:"+userID);
		try {
			// When the id names a gallery entry, it is replaced by that entry's original report
			// id. Otherwise the given id is used as the report id itself, and later messages log
			// the replaced id.
			ReportGallery galleryInfo = reportGalleryBO.getGalleryReportDetails(reportID);
			if (galleryInfo!=null)
				reportID=galleryInfo.getOriginalReportId();
			//Save in dashboard
			reportDashboardService.createDashboardWidget(reportID, userID,null);
			//Update the schedule entry for the report
			logger.debug("call to update the schedule report entry");
			ReportSchedule reportSchedule = new ReportSchedule();
			try{
				reportSchedule = scheduleService.getScheduleReports(userID, reportID);
			}catch (ReportScheduleNotFoundException e) {
				logger.debug("Schedule Not Found", e);
				reportSchedule = null;
			}
			if (reportSchedule != null) {
				reportSchedule.setDestination(DASHBOARD);
				// The existing schedule is re-saved with its destination changed to the dashboard
				// value.
				scheduleService.addScheduleReport(userID, reportSchedule, false);
			}
			logger.debug("dashboard data saved");
		} catch (ReportDefinitionEntityNotFoundException reportDefinitionEntityNotFoundException) {
			logger.debug("Report definition not found for the report id:"+reportID);
			throw new ReportDefinitionEntityNotFoundException();
		}catch (DashboardWidgetSaveException dashboardWidgetSaveException) {
			throw new DashboardWidgetSaveException();
		}catch (DataAccessException e) {
			throw new DashboardWidgetSaveException();
		}catch (AddScheduleReportException e) {
			throw new DashboardWidgetSaveException();
		}catch (UpdateScheduleReportException e) {
			throw new DashboardWidgetSaveException();
		}catch (DashboardLimitExceedException e) {
			throw e;
		}catch (MissingConfigException e){
			throw new MissingConfigException();
		}
	}
	/**
	 * Collects the report ids in the given order and asks the merge BO for a single document with
	 * the given cover title and subtitle. The result is always labelled "pdf".
	 */
	public ReportGalleryFileContainer mergeReports(int[] reportIDs,
			String coverTitle, String coverSubTitle) throws MergeGalleryReportsException {

		byte[] output =null;;
		ReportGalleryFileContainer containerObj = new ReportGalleryFileContainer();
		try {
			List<Integer> list = new ArrayList<Integer>();
			// A null or empty id array yields an empty list, which is still passed to the merge
			// call.
			if(reportIDs!=null && reportIDs.length>0){
				for (int reportId : reportIDs) {
				list.add(reportId);
			}
			}
			logger.debug("list of report ids to merge::"+list);
			 output = reportMergeBO.mergeReport(list, coverTitle, coverSubTitle);
			
		} catch (Exception e) {
			logger.debug("exception occured while merging reports."+e);
			throw new MergeGalleryReportsException(e);
		}
		containerObj.setOutput(output);
		containerObj.setFileType("pdf");
		return containerObj;
	}
	/**
	 * Publishing needs a user with a profile whose publish-to-public-gallery flag is set;
	 * otherwise PublishPublicReportGalleryException is thrown. Only after that check is the
	 * owner's report lookup made; a null result raises ShareReportGalleryException before anything
	 * is shared.
	 */
	public void shareReportsInGallery(int[] reportIDs, int userId) throws ShareReportGalleryException, PublishPublicReportGalleryException{
		UserDetails userDetails = accountService.getUserDetails(userId);
		if(userDetails == null || userDetails.getUserProfile() == null){
			throw new PublishPublicReportGalleryException();
		}
		if(userDetails != null){
			logger.debug("user details ::"+userDetails.getUserName());
			 Profile profile = userDetails.getUserProfile();
			 if(profile!=null){
				 logger.debug("profile id is::"+profile.getId());
				 if(!profile.isPublishtoPublicgallery()){
					 throw new PublishPublicReportGalleryException();
				 }
			 }
		}
		logger.debug("user has the capability to publish public report");
		List<ReportGallery> reportGalleryList = reportGalleryBO.getGalleryReportObj(userId,reportIDs);
		logger.debug("reportGalleryList:::"+reportGalleryList);
		if(reportGalleryList == null){
			throw new ShareReportGalleryException();
		}
		logger.debug("now share reports in gallery");
		reportGalleryBO.shareReportsInGallery(reportIDs, userId);
		logger.debug("after sharing report in gallery");
		
	}
	
	/**
	 * Unlike sharing, no profile capability is checked. The only condition is that
	 * getGalleryReportObj returns a non-null list for this user and these ids.
	 */
	public void unShareReportsInGallery(int[] reportIDs, int userId) throws UnshareReportGalleryException {
		
		List<ReportGallery> reportGalleryList = reportGalleryBO.getGalleryReportObj(userId,reportIDs);
		logger.debug("reportGalleryList:::"+reportGalleryList);
		if(reportGalleryList == null){
			throw new UnshareReportGalleryException();
		}
		logger.debug("now unshare reports in gallery");
		reportGalleryBO.unShareReportsInGallery(reportIDs, userId);
		logger.debug("after unsharing report in gallery");
		
	}
	
	/**
	 * Reads a stored gallery report file into memory and returns its bytes with its extension and
	 * base name. The entry is looked up by report id alone, and an unknown id raises
	 * ReportNotFoundException.
	 */
	public ReportGalleryFileContainer openReportOutput(int reportID) throws OpenGalleryReportException, ReportNotFoundException{
		logger.debug("report id to open::"+reportID);
		byte[] pdfArrToReturn = null;
		InputStream inStreamFile = null;
		String customeName = null;
		String fileType =null;
		ReportGalleryFileContainer reportGalleryFileContainer = new ReportGalleryFileContainer();
		ReportGallery reportGallery = null;
		
		reportGallery=reportGalleryBO.getGalleryReportDetails(reportID);
		if(reportGallery == null){
			throw new ReportNotFoundException();
		}
		customeName=reportGallery.getCustomName();
		// Stored type 1 maps to pdf, 2 to png and 3 to csv. Any other value leaves fileType null.
		if(reportGallery.getFileType()==FILE_TYPE_PDF){
			fileType = "pdf";
		}
		if(reportGallery.getFileType()==2){
			fileType = "png";
		}
		if(reportGallery.getFileType()==3){
			fileType = "csv";
		}
		logger.debug("file type is ::"+fileType);
		String pdfFilePath = null;
		
		// A missing config entry is only logged. pdfFilePath then stays null, no file is read, and
		// the container is returned with null output but with its type and name set.
		try {
			pdfFilePath = configMgr.getConfigItem(GALLERY_DESTINATION_PATH);
		} catch (MissingConfigException e) {
			logger.debug("exception ocuured while fetching gallery destination path from config system param:"+e);
			
		}
		logger.debug("file path coming from db ::"+pdfFilePath);
		// The file name comes from the custom name, with spaces, backslashes and slashes replaced
		// by underscores and the report id appended. For example, custom name "Weekly Sales/EU"
		// with id 42 and type pdf gives "Weekly_Sales_EU_42.pdf" in the configured directory. A
		// null custom name gives "_42".
		String fileName =  (customeName != null ? customeName : "").replaceAll(" ", "_");
		fileName = fileName.replace("\\", "_");
		fileName = fileName.replaceAll("/", "_");
		fileName = fileName+"_"+reportID;
		logger.debug("file name12 ::"+fileName);
		
		try {
			if(pdfFilePath!=null){
				logger.debug("total file path1::"+(pdfFilePath+System.getProperty("file.separator")+fileName+"."+fileType));
			    inStreamFile = new FileInputStream(pdfFilePath+System.getProperty("file.separator")+fileName+"."+fileType); 
			    pdfArrToReturn = IOUtils.toByteArray(inStreamFile);
			    
			}

			if(pdfArrToReturn !=null){
			    	logger.debug("not null");
			    }
			
		} catch (IOException e) {
			logger.error("ReportMergeBOImpl::mergeReportTemporary:: PDF File To mege is missing"+ e);
			throw new OpenGalleryReportException();
		} finally {
			IOUtils.closeQuietly(inStreamFile);
		}
		
		
		reportGalleryFileContainer.setOutput(pdfArrToReturn);
		reportGalleryFileContainer.setFileType(fileType);
		reportGalleryFileContainer.setFileName(fileName);
		
		return reportGalleryFileContainer;
	}
	
}
