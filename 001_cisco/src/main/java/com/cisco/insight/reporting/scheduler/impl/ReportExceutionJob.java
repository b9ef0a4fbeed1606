/*
 * Runs one scheduled report as a Quartz job and delivers its output to the destination stored in
 * its schedule. The job's name is parsed as the report id and its group as the user id. execute
 * first copies its collaborators from the Spring context held by ReportingServlet into fields and
 * looks up the schedule. It then runs the report and, for email, gallery and file-system
 * destinations, builds export parameters through getReportExportParams (which converts the stored
 * layout with getCustomLayout) before exporting. Each run normally ends by writing Success, Failed
 * or DataNotFound back to the schedule row, and the automatic-transactions stats counter is raised
 * at the start and lowered in the finally block.
 */
package com.cisco.insight.reporting.scheduler.impl;

import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.CustomLayoutDetails;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportGallery;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.entities.ReportScheduleDetails;
import com.cisco.insight.entities.ReportWizardParameterTabContainer;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.monitoring.bo.IStatsBO;
import com.cisco.insight.monitoring.exception.InvalidStatisticException;
import com.cisco.insight.monitoring.exception.InvalidStatisticTypeException;
import com.cisco.insight.reportgallery.bo.IReportGalleryBO;
import com.cisco.insight.reporting.exception.LeadingInputGenerationException;
import com.cisco.insight.reporting.scheduler.dao.IScheduleReportDAO;
import com.cisco.insight.reporting.scheduler.exception.ReportScheduleNotFoundException;
import com.cisco.insight.reporting.service.IReportingService;
import com.cisco.insight.reportwizard.bo.IReportWizardDurationBO;
import com.cisco.insight.reportwizard.dao.IReportDefinitionDAO;
import com.cisco.insight.reportwizard.exception.ReportCustomParameterNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportDataNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportDurationEntityNotFoundException;
import com.cisco.insight.reportwizard.service.IReportWizardFeatureService;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.requestprocessor.servlets.ReportingServlet;
import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.ReportExportParams;
import com.cisco.insight.webentities.ReportSchedule;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.Trigger;
import org.springframework.context.ApplicationContext;

/**
 * The service references are static, so every instance of the job shares them; SetBeanReference
 * overwrites them from the Spring context on each execute call when that context exists, so values
 * given through the static setters stand only while it is absent.
 */
public class  ReportExceutionJob  implements Job
{
	private static Logger logger = Logger.getLogger(ReportExceutionJob.class);
	/**
	 * Filled by SetBeanReference before each run; read by execute and getReportExportParams.
	 */
	private static IScheduleReportDAO scheduleReportDAO;
	private static IReportingService reportingService;
	private static IReportDefinitionDAO reportDefinitionDAO ;
	private static IReportWizardDurationBO reportWizardDurationBO;
	private static IReportWizardService reportWizardService;
	private static IReportWizardFeatureService reportWizardFeatureService;
	private static IConfigService configService;
	private static IStatsBO statsBO;
	private static IReportGalleryBO reportGalleryBO;
	/**
	 * Bundle passed to LocalizedMessageUtil to localize the "TimeSpan_LBL" label of the time-span
	 * subtitle.
	 */
	private static final String REPORTING_RESOURCE_BUNDLE = "ReportingBundle_en_US";
	/**
	 * TRUE and FALSE are the flag texts kept after the last dash of a subtitle entry.
	 */
	private static final String TRUE = "true";
	private static final String FALSE = "false";
	/**
	 * Unlike the other services this is an instance field; SetBeanReference sets it on the running
	 * instance, and getReportExportParams reads it to get the user's locale.
	 */
	private IAccountService accountService;
	
	public IAccountService getAccountService() {
		return accountService;
	}

	public void setAccountService(IAccountService accountService) {
		this.accountService = accountService;
	}

	public static IReportGalleryBO getReportGalleryBO() {
		return reportGalleryBO;
	}

	public static void setReportGalleryBO(IReportGalleryBO reportGalleryBO) {
		ReportExceutionJob.reportGalleryBO = reportGalleryBO;
	}

	public static IStatsBO getStatsBO() {
		return statsBO;
	}

	
	public static void setStatsBO(IStatsBO statsBO) {
		ReportExceutionJob.statsBO = statsBO;
	}

	public static IConfigService getConfigService() {
		return configService;
	}

	public static void setConfigService(IConfigService configService) {
		ReportExceutionJob.configService = configService;
	}

	public static IReportWizardFeatureService getReportWizardFeatureService() {
		return reportWizardFeatureService;
	}

	
	public static void setReportWizardFeatureService(
			IReportWizardFeatureService reportWizardFeatureService) {
		ReportExceutionJob.reportWizardFeatureService = reportWizardFeatureService;
	}



	
	public static IReportWizardService getReportWizardService() {
		return reportWizardService;
	}

	
	public static void setReportWizardService(
			IReportWizardService reportWizardService) {
		ReportExceutionJob.reportWizardService = reportWizardService;
	}

	

	public static IReportWizardDurationBO getReportWizardDurationBO() {
		return reportWizardDurationBO;
	}


	public static void setReportWizardDurationBO(
			IReportWizardDurationBO reportWizardDurationBO) {
		ReportExceutionJob.reportWizardDurationBO = reportWizardDurationBO;
	}


	public static IReportDefinitionDAO getReportDefinitionDAO() {
		return reportDefinitionDAO;
	}


	public static void setReportDefinitionDAO(
			IReportDefinitionDAO reportDefinitionDAO) {
		ReportExceutionJob.reportDefinitionDAO = reportDefinitionDAO;
	}


	public static IReportingService getReportingService() {
		return reportingService;
	}


	public static void setReportingService(IReportingService reportingService) {
		ReportExceutionJob.reportingService = reportingService;
	}


	public static IScheduleReportDAO getScheduleReportDAO() {
		return scheduleReportDAO;
	}


	public static void setScheduleReportDAO(IScheduleReportDAO scheduleReportDAO) {
		ReportExceutionJob.scheduleReportDAO = scheduleReportDAO;
	}

	
	/**
	 * Runs the report for the schedule keyed by user id (group) and report id (name), delivers it
	 * by destination and records the outcome. ReportDataNotFoundException marks the schedule
	 * DataNotFound; any other exception raises FAILED_REPORT_TRANSACTIONS and marks it Failed; an
	 * unknown destination marks it Failed and returns early. When getReportExportParams returns
	 * null the method returns without touching the status, because that method has already written
	 * it.
	 */
	@Override
	public void execute(JobExecutionContext context)
			throws JobExecutionException {
		JobDetail jobDetail = null;
		String groupName = null;
		String jobName = null;
		Date triggerFiredTime = null;
		ReportInMemoryParam param = null ;
		ReportDefinition reportDefinition = null;
		// Must run before the try: every service used below is loaded here, and if the context is
		// still missing after the one-minute wait the fields keep whatever they held before.
		SetBeanReference();
		try
		{
			logger.debug("since job is executing so update the monitoring stats -->:"+ "REPORT_TRANSACTIONS_AUTOMATIC");
			// Raised here and lowered in the finally block, so the counter counts jobs in progress
			// whichever way a run ends.
			statsBO.incrementCounter("REPORT_TRANSACTIONS_AUTOMATIC");
			logger.debug("monitoring stats updated for "+ "report transactions automatic");
			jobDetail = context.getJobDetail();
			groupName = jobDetail.getGroup();
			jobName = jobDetail.getName();
			// The definition is loaded here only so the generic catch can log the report's custom
			// name; a job name that is not an integer throws NumberFormatException here and lands
			// in that catch.
			reportDefinition = reportDefinitionDAO.retrieveReportDefinition(Integer.parseInt(jobName));
			logger.info(new StringBuilder()
			.append("Executing the Report Job at time ").append(new Date()).append(", job name:[").append(jobName).append("]").append(", job group:[").append(groupName).append("]").toString());
			// The trigger is handed to getReportExportParams, which falls back to its start and
			// end times when a report has no duration filter.
			Trigger trigger = context.getTrigger();
			triggerFiredTime = (trigger.getPreviousFireTime());
			logger.debug("Triggered Previous Fired Times is ::"+triggerFiredTime);
			logger.debug("Triggered Next Fired Times is ::"+trigger.getNextFireTime());
			logger.debug("Executing the Report Job");
			// A missing schedule is turned into ReportScheduleNotFoundException so the generic
			// catch records the run as Failed.
			ReportScheduleDetails reportScheduleDetails = this.scheduleReportDAO.getReportScheduleDetails(Integer.parseInt(groupName), Integer.parseInt(jobName));
			if (reportScheduleDetails == null)
			{
				if (logger.isInfoEnabled()) {
					logger.info(new StringBuilder().append("No Report Schedule Details found for user id:[").append(groupName).append("]").append(", report id:[").append(jobName).append("]").toString());
				}
				throw new ReportScheduleNotFoundException();
			}
			// A fresh in-memory parameter holder is registered under the report id in
			// ReportWizardServiceImpl's static map before the report runs.
			param = new ReportInMemoryParam();
			param.setReportId(Integer.parseInt(jobName));
			ReportWizardServiceImpl.inMemoryReportParamMap.put(param.getReportId(), param);
			// The report runs before the destination is checked, so it is executed even when the
			// destination turns out to be unknown and the schedule is then marked Failed.
			reportingService.runReportById(Integer.parseInt(jobName), reportScheduleDetails.getDashboardSuffix(),Integer.parseInt(groupName),logger);
			
			// A thematic dashboard's report is a dashboard report too: its data stays in the
			// dashboard tables the run has just filled.
			if (reportScheduleDetails.getDestination().equalsIgnoreCase("dashboard") || reportScheduleDetails.getDestination().equalsIgnoreCase("thematic_dashboard")) 
			{
				// Dashboards need nothing after the run; the Success status is written after the
				// branch.
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder().append("executing report:[").append(jobName).append("] for user:[").append(groupName).append("] with destination as dashboard").toString());
				}
			} 
			else if (reportScheduleDetails.getDestination().equalsIgnoreCase("email"))
			{
				// fileName and pdfTitle are filled only from the custom layout's title, and
				// typeOfFile only for the PDF, CSV and IMAGE formats.
				String fileName = null;
				String pdfTitle = null;
				String typeOfFile = null;
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder().append("executing report:[").append(jobName).append("] for user:[").append(groupName).append("] with destination as email").toString());
				}
				ReportExportParams reportExportParams = getReportExportParams(groupName, jobName, triggerFiredTime, trigger, reportScheduleDetails);
				// Every null result follows a Failed update inside getReportExportParams, so
				// returning here skips the Success update; the finally block still lowers the
				// counter.
				if (reportExportParams == null) {
					return;
				}
				if(null != reportExportParams){
					if(reportExportParams!=null&&reportExportParams.getCustomLayout()!=null){
						logger.debug("setting the custom name with post fix as report id");
						CustomLayout customLayout = reportExportParams.getCustomLayout();
						if(customLayout.getTitle() != null){
							pdfTitle = customLayout.getTitle();
							fileName = customLayout.getTitle();
							if(fileName != null){
								// Only spaces are replaced, and the report id is appended; a title
								// "Weekly Usage" for report 42 gives Weekly_Usage_42.
								fileName = fileName.replace(" ", "_");
								fileName = fileName +"_"+reportExportParams.getReportID();
							}
							logger.debug("customLayout.getTitle="+fileName);
						}
						reportExportParams.setCustomLayout(customLayout);
					}
							
					// The flags differ from the gallery path only in the second argument, which is
					// false here and true there.
					reportWizardFeatureService.exportReport(reportExportParams, false, true, Integer.valueOf(reportExportParams.getUserID()), pdfTitle, reportScheduleDetails.getDashboardSuffix());
					String destinationFilePath = configService.getConfigItem("GALLERY_DESTINATION_PATH");
					if (reportExportParams.getExportFormat() != null) {
		                if (reportExportParams.getExportFormat().equals(ReportExportParams.ExportFormat.PDF)) 
		                {
		                	typeOfFile = "pdf";
		                }
		                else if (reportExportParams.getExportFormat().equals(ReportExportParams.ExportFormat.CSV)) {
		                	typeOfFile = "csv";
		                }
		                else if (reportExportParams.getExportFormat().equals(ReportExportParams.ExportFormat.IMAGE)) {
		                	typeOfFile = "png";
		                }
		                logger.debug("typeOfFile="+typeOfFile);
		        	}
					File pdfDir = null;
					if (destinationFilePath != null) {
						// A trailing separator is added when missing, so with "/" as separator
						// both "reports" and "reports/" give reports/Weekly_Usage_42.pdf; when the
						// config item is null the attachment file stays null.
						if (!destinationFilePath.endsWith(File.separator)) {
							destinationFilePath += File.separator;
						}
						pdfDir = new File(destinationFilePath+fileName+"."+typeOfFile);
						// Images use another file name, Weekly_Usage_42emailImage.png, and
						// fileName gains the same suffix so the attachment is named
						// Weekly_Usage_42emailImage.png.
						if (reportExportParams.getExportFormat().equals(ReportExportParams.ExportFormat.IMAGE)){
							pdfDir = new File(destinationFilePath+fileName+"emailImage.png");
							fileName = fileName + "emailImage";
						}
					}
					logger.debug("fileName in attachment="+pdfDir);
					ReportSchedule reportSchedule = new  ReportSchedule();
					// The stored addresses form one string separated by semicolons, so
					// "first;second" gives two recipients; String.split drops empty strings left
					// by trailing semicolons.
					reportSchedule.setEmailAddresses(reportScheduleDetails.getEmailAddresses().split(";"));
					reportWizardFeatureService.sendEmail(reportSchedule, pdfDir, fileName + "." + typeOfFile);
					logger.debug("sent mail successfully");
					// Only the image attachment is deleted after sending; PDF and CSV files remain
					// at the destination path.
					if(reportExportParams.getExportFormat().equals(ReportExportParams.ExportFormat.IMAGE)){
						if(pdfDir.exists()){
							pdfDir.delete();
						}
					}
				}
			}
			else if ((reportScheduleDetails.getDestination().equalsIgnoreCase("private_gallery")) || (reportScheduleDetails.getDestination().equalsIgnoreCase("public_gallery")) || (reportScheduleDetails.getDestination().equalsIgnoreCase("file_system"))) 
			{
				// Covers private_gallery, public_gallery and file_system: all three export the
				// report, only the two gallery destinations add a ReportGallery row, and only
				// private_gallery sets isPrivate.
				boolean isPrivate = false;
				int fileType = 0;
				String pdfTitle = null;
				CustomLayout customLayout = null;
				String customName = null;
				String defaultName =null;
				String description = null;
				if (reportScheduleDetails.getDestination().equalsIgnoreCase("private_gallery"))
				{
					isPrivate = true;
				}
				logger.debug("isprivate=" + isPrivate);
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder().append("executing report:[").append(jobName).append("] for user:[").append(groupName).append("] with destination as gallery").toString());
				}
				// As on the email path, a null result means the schedule has already been marked
				// Failed.
				ReportExportParams reportExportParams = getReportExportParams(groupName, jobName, triggerFiredTime, trigger, reportScheduleDetails);
				logger.debug("reportExportParams="+reportExportParams);
				if (reportExportParams == null) {
					return;
				}
				if (null != reportExportParams) 
				{
					logger.debug("now export report output");
					customLayout = reportExportParams.getCustomLayout();
					// counter holds the list index of the entry just read, so set() can replace it
					// in place.
					int counter = -1;
					// the "Report SubTitle" entry takes the leading input's subtitle, keeping its true/false flag
					if(customLayout.getSubtitle() != null){
						String subTitle;
					for(Iterator<String> iterator = (customLayout.getSubtitle()).iterator(); iterator.hasNext();)
					{
						counter++;
						subTitle = iterator.next();
						// The label is the text up to one character before the first dash, so
						// "Report SubTitle - x-false" gives the label "Report SubTitle"; an entry
						// with no dash makes substring(0, -2) throw, which the generic catch
						// records as Failed.
						if(subTitle.substring(0, subTitle.indexOf("-")-1).equalsIgnoreCase("Report SubTitle")){
							// Any flag other than exactly "false" counts as true; the rebuilt
							// entry is label-[subtitles]-flag, with the leading input's subtitles
							// written by List.toString, e.g. Report SubTitle-[Sub A, Sub B]-false.
							boolean checkLeadingSubTitle = (subTitle.substring(subTitle.lastIndexOf("-")+1)).equals(FALSE);
							if(checkLeadingSubTitle){
								subTitle = subTitle.substring(0,subTitle.indexOf("-")-1)+ "-" + (Arrays.asList(reportExportParams.getLeadingInput().getSubtitle())) + "-" + FALSE;
								customLayout.getSubtitle().set(counter, subTitle);
							}
							else{
								subTitle = subTitle.substring(0,subTitle.indexOf("-")-1)+ "-" + (Arrays.asList(reportExportParams.getLeadingInput().getSubtitle())) + "-" + TRUE;
								customLayout.getSubtitle().set(counter, subTitle);
							}
							// Only the first matching entry is rewritten.
							break;
						   }
						}
					}
					if(reportExportParams!=null&&reportExportParams.getCustomLayout()!=null){
						logger.debug("setting the custom name with post fix as report id");
						// The layout title becomes the export's title and, below, the gallery
						// row's custom name.
						pdfTitle = customLayout.getTitle();
						if(customLayout.getTitle() != null)
						logger.debug("customLayout.getTitle="+customLayout.getTitle());
						reportExportParams.setCustomLayout(customLayout);
					}
					// Passing true as the second argument is the one difference from the email
					// export.
					reportWizardFeatureService.exportReport(reportExportParams, true, true, Integer.valueOf(reportExportParams.getUserID()),pdfTitle, reportScheduleDetails.getDashboardSuffix());
					logger.debug("output exported");
		            if (reportExportParams.getExportFormat() != null) 
		            {
		            	// fileType stays 0 when the schedule has no export format.
		            	fileType = reportExportParams.getExportFormat().getIntValue();
		            	logger.debug("filetype= "+fileType);
		            }
		            logger.debug("now add the report in gallery table for user id="+reportExportParams.getUserID());
		            // The gallery row keeps both the layout title as custom name and the leading
		            // input's report name as default name.
		            customName = customLayout.getTitle();
		            defaultName = reportExportParams.getLeadingInput().getReportName();
		            description = customLayout.getDescription();
		            if( (reportScheduleDetails.getDestination().equalsIgnoreCase("private_gallery")) || (reportScheduleDetails.getDestination().equalsIgnoreCase("public_gallery")) ){
		            	ReportGallery reportGallery = new ReportGallery();
		            	// A CSV export is stored with the fixed chart type 90, any other format
		            	// with the layout's first chart type; with no chart types the row keeps
		            	// ReportGallery's default.
		            	if ((customLayout.getChartType() != null) && (customLayout.getChartType().length > 0)) 
		            	{
		            		if (reportExportParams.getExportFormat().equals(ReportExportParams.ExportFormat.CSV)) 
		            		{
		            			reportGallery.setChartType(90);
		            		}
		            		else 
		            		{
		            			reportGallery.setChartType(customLayout.getChartType()[0]);
		            		}
		            	}
		            	reportGallery.setCreationDate(new Date());
		            	reportGallery.setCustomName(customName);
		            	reportGallery.setDefaultName(defaultName);
		            	reportGallery.setDescription(description);
		            	reportGallery.setFileType(fileType);
		            	reportGallery.setNetworkId(reportExportParams.getNetworkID());
		            	reportGallery.setReportid(reportExportParams.getReportID());
		            	reportGallery.setSharePrivate(isPrivate);
		            	reportGallery.setTemporary(false);
		            	reportGallery.setTopicId(reportExportParams.getTopicID());
		            	// The user id goes back to an int from the string that
		            	// getReportExportParams built from the schedule.
		            	reportGallery.setUserid(Integer.parseInt(reportExportParams.getUserID()));
		            	// For scheduled runs the original report id is the same as the report id.
		            	reportGallery.setOriginalReportId(reportExportParams.getOriginalReportId());
		            	reportGalleryBO.addGalleryReport(reportGallery);
		            	logger.debug("report added in gallery");
		            }
				}
			} 
			else {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder().append("no destination defined for executing report:[").append(jobName).append("] for user:[").append(groupName).append("]").toString());
				}
				 // An unknown destination is marked Failed and returns before the Success update,
				 // after the report has already run.
				 scheduleReportDAO.updateScheduleReport(Integer.valueOf(groupName).intValue(), Integer.valueOf(jobName).intValue(), "Failed", new Date());
				 return;
			}
			// Reached for dashboard, email, gallery and file_system destinations that got through
			// without an exception or early return.
			scheduleReportDAO.updateScheduleReport(Integer.valueOf(groupName).intValue(), Integer.valueOf(jobName).intValue(), "Success", new Date());
		}
		catch (ReportDataNotFoundException dataNotFoundException)
		{
			// A run with no data is recorded as DataNotFound and does not raise the
			// failed-transactions counter.
			scheduleReportDAO.updateScheduleReport(Integer.valueOf(groupName).intValue(), Integer.valueOf(jobName).intValue(), "DataNotFound", new Date());
		} 
		catch (Exception exception) 
		{
			// reportDefinition is still null if the failure happened before or during its lookup,
			// and the job name is logged instead.
			logger.error("Exception Occured while Executing Scheduled Job :: " + (reportDefinition != null ? reportDefinition.getCustomName() : jobName)+" ", exception);
			logger.debug("scheduling failed-->update monitoring stats-->failed report transactions");
			try {
				statsBO.incrementCounter("FAILED_REPORT_TRANSACTIONS");
				logger.debug("status updated for monitoring");
			} catch (InvalidStatisticTypeException invalidStatisticTypeException) {
				logger.error("invalid stats given::"+invalidStatisticTypeException);
			}
			// Written after the failed counter so the schedule shows Failed even when that counter
			// update only logs an error.
			scheduleReportDAO.updateScheduleReport(Integer.valueOf(groupName).intValue(), Integer.valueOf(jobName).intValue(),"Failed", new Date());
		}
		finally{
			logger.debug("inside finally block");
			logger.debug("report scheduling process is complete-->now descrement the counter for stats");
			try{
				// statsBO can still be null when SetBeanReference found no context, so the
				// decrement is skipped then.
				if(statsBO != null)
				statsBO.decrementCounter("REPORT_TRANSACTIONS_AUTOMATIC");
			}catch(InvalidStatisticTypeException invalidStatisticTypeException){
				logger.error("invalid stats type exception occured",invalidStatisticTypeException);
			} catch(InvalidStatisticException invalidStatisticException){
				logger.error("invalid stats exception occured",invalidStatisticException);
			}
		}
	}
	
	/**
	 * Waits once, for 60000 ms (one minute), if the servlet's Spring context is not ready, then
	 * looks up ten beans by name into the fields; an interrupt just ends the wait early. If the
	 * context is still null after the wait nothing is set and the run continues with whatever the
	 * fields held.
	 */
	private void SetBeanReference() 
	{
		if (ReportingServlet.getContext() == null)
		{
			logger.info("Context has been not Initialized , will wait for 1 minute to get it Initialized and for that time period report execution jobs are on hold ");
			try
			{
				Thread.sleep(60000L);
			} 
			catch (InterruptedException interruptedException)
			{
			}
		}
		if (ReportingServlet.getContext() != null)
		{
			logger.info("Context has been Initialized and now setting bean references ");
			ApplicationContext cxt = ReportingServlet.getContext();
			scheduleReportDAO = (IScheduleReportDAO)cxt.getBean("scheduleReportDAO");
			reportingService = (IReportingService)cxt.getBean("reportingService");
			reportDefinitionDAO = (IReportDefinitionDAO)cxt.getBean("reportDefinitionDAO");
			reportWizardDurationBO = (IReportWizardDurationBO)cxt.getBean("reportWizardDurationBO");
			reportWizardService = (IReportWizardService)cxt.getBean("reportWizardService");
			reportWizardFeatureService  = (IReportWizardFeatureService)cxt.getBean("reportWizardFeatureService");
			// The config service is registered under the bean name configMgr, not configService.
			configService = (IConfigService)cxt.getBean("configMgr");
			statsBO = (IStatsBO)cxt.getBean("statsBO");
			reportGalleryBO = (IReportGalleryBO)cxt.getBean("reportGalleryBO");
			accountService = (IAccountService) cxt.getBean("accountService");
		}
	}
	
		/**
		 * Builds export parameters from the schedule, its custom layout, the report definition,
		 * duration filter, leading input and custom parameters. Each failed lookup marks the
		 * schedule Failed and returns null, as does any other exception caught at the end, so
		 * every null return follows a Failed update.
		 */
		private ReportExportParams getReportExportParams(String groupName,String jobName,Date triggerFiredTime,Trigger trigger, ReportScheduleDetails reportScheduleDetails) 
		{
			logger.debug("getReportExportParams "+groupName);
			ReportExportParams reportExportParams = new ReportExportParams();
			// Fetched outside the try, so a failure here reaches execute's catch instead; the
			// details are used only for the locale of the time-span subtitle.
			UserDetails userdetails = accountService.getUserDetails(Integer.parseInt(groupName));
			try 
			{
				reportExportParams.setScheduleDestination(reportScheduleDetails.getDestination());
				// Stored formats are 1-based: 1 selects the first ExportFormat constant, while 0
				// or a value beyond the constant count throws ArrayIndexOutOfBoundsException,
				// which the catch below records as Failed.
				reportExportParams.setExportFormat(ReportExportParams.ExportFormat.values()[reportScheduleDetails.getExportFormat() - 1]);
				CustomLayoutDetails customLayoutDetails = scheduleReportDAO.getCustomLayout(reportScheduleDetails.getCustomLayoutID());
				// getCustomLayout returns null when the schedule has no stored layout.
				CustomLayout customLayout = getCustomLayout(customLayoutDetails);
				reportExportParams.setCustomLayout(customLayout);
				reportExportParams.setUserID(reportScheduleDetails.getUserID()+"");
				reportExportParams.setReportID(reportScheduleDetails.getReportID());
				reportExportParams.setOriginalReportId(reportScheduleDetails.getReportID());
				ReportDefinition reportDefinition = reportDefinitionDAO.retrieveReportDefinition(reportScheduleDetails.getReportID());
				if (reportDefinition == null)
				{
					if (logger.isEnabledFor(Level.ERROR))
					{
						logger.error("No report definition found for report id:[" + reportScheduleDetails.getReportID() +"]");
					}
					scheduleReportDAO.updateScheduleReport(Integer.valueOf(groupName).intValue(), Integer.valueOf(jobName).intValue(), "Failed", new Date());
					return null;
				}
				//create unique file name
				String reportName = reportDefinition.getDefaultName();
				// A unique name joins report and user ids: "Daily Traffic" for report 42 and user
				// 7 gives Daily_Traffic_42_7; a null or blank default name passes through
				// unchanged.
				if(reportName != null && reportName.trim().length() > 0){
					reportName = reportName.replace(" ", "_");
					reportName = reportName + "_" + reportScheduleDetails.getReportID() +"_"+ reportScheduleDetails.getUserID();
				}
				reportExportParams.setFileName(reportName);
				reportExportParams.setNetworkID(reportDefinition.getNetworkId());
				reportExportParams.setTopicID((reportDefinition.getTopicId()));
				DurationFilter durationFilter = null;
				try {
					durationFilter = reportWizardDurationBO.getDurationFilter(reportScheduleDetails.getReportID());
					logger.debug("duration filter:"+durationFilter);
				} catch (ReportDurationEntityNotFoundException reportDurationEntityNotFoundException) {
					if (logger.isEnabledFor(Level.ERROR)) {
						logger.error(new StringBuilder().append("No report duration filter details found for report id:[").append(reportScheduleDetails.getReportID()).append("]").toString());
					}
					scheduleReportDAO.updateScheduleReport(Integer.valueOf(groupName).intValue(), Integer.valueOf(jobName).intValue(),"Failed", new Date());
					return null;
				}
				reportExportParams.setDuration(durationFilter);
				LeadingInput leadingInput = null;
				try {
					logger.debug("now generateLeadingInputForReportId");
					leadingInput = reportingService.generateLeadingInputForReportId(reportScheduleDetails.getReportID(),reportScheduleDetails.getDashboardSuffix());
					logger.debug("generated");
				} catch (LeadingInputGenerationException leadingInputGenerationException) {
					if (logger.isEnabledFor(Level.ERROR)) {
						logger.error("Unable to generate leading input for report id:[" + reportScheduleDetails.getReportID()+"]");
						logger.error("Exception", leadingInputGenerationException);
					}
					scheduleReportDAO.updateScheduleReport(Integer.valueOf(groupName).intValue(), Integer.valueOf(jobName).intValue(),"Failed", new Date());
					return null;
				}
				reportExportParams.setLeadingInput(leadingInput);
				// The x axis spans the duration filter's dates; without a filter it runs from the
				// trigger's start time to its end time, or to now when the trigger has no end.
				if (durationFilter != null) {
						reportExportParams.setxAxisStart(durationFilter.getStartDate());
				} 
				else{
						reportExportParams.setxAxisStart(trigger.getStartTime().getTime());
				}
				if (durationFilter != null) {
					reportExportParams.setxAxisEnd(durationFilter.getEndDate());
				} else {
						reportExportParams.setxAxisEnd(trigger.getEndTime() != null ? trigger.getEndTime().getTime() : System.currentTimeMillis());
				}
				
				// For a "last N units" filter the start is now minus N units, worked in whole
				// seconds: endTime/1000 drops the milliseconds, so N = 2 days puts the start
				// 172800 s before the truncated now while the end stays the exact now.
				long startTimeStamp = 0;
				long endTime = 0;
				final String DATE_PARAM_FORMAT = "yyyy-MM-dd HH:mm:ss";
				SimpleDateFormat sdf = new SimpleDateFormat(DATE_PARAM_FORMAT);
				Date date = new Date();
				endTime = date.getTime();
				if(durationFilter != null){
					if(durationFilter.isLastTimeSelected()){
						// A unit other than days, hours or weeks leaves startTimeStamp at 0, which
						// formats as the epoch start in the local time zone.
						if(DurationFilter.LastTimeUnitOptions.DAYS.getStringValue().equals(durationFilter.getLastTimeUnit())){
							startTimeStamp = (((endTime/1000)-((durationFilter.getLastTime())*24*60*60))*1000);
						}
						else if(DurationFilter.LastTimeUnitOptions.HOURS.getStringValue().equals(durationFilter.getLastTimeUnit())){
								startTimeStamp = (((endTime/1000)-((durationFilter.getLastTime())*60*60))*1000);
						}
						else if(DurationFilter.LastTimeUnitOptions.WEEKS.getStringValue().equals(durationFilter.getLastTimeUnit())){
								startTimeStamp = (((endTime/1000)-((durationFilter.getLastTime())*7*24*60*60))*1000);
						}
						// The entry reads as the localized label, ": ", the start, " - " and the
						// end, each in the yyyy-MM-dd HH:mm:ss pattern.
						String timeSpanSubTitle = new String(LocalizedMessageUtil.getLocalizedData(REPORTING_RESOURCE_BUNDLE,
								userdetails.getLocale(),"TimeSpan_LBL")+": " + sdf.format(startTimeStamp))+" - "+sdf.format(endTime);
						// The time span always overwrites entry 0 of the subtitle list, so the
						// first stored subtitle is the one replaced.
						if(reportExportParams.getCustomLayout() !=null && reportExportParams.getCustomLayout().getSubtitle()!=null){
							reportExportParams.getCustomLayout().getSubtitle().set(0, timeSpanSubTitle);
						}
						
					}
			    }
				// The aggregation comes from the duration filter and stored filters are cleared,
				// so the export uses only the report's own settings.
				reportExportParams.setAggregation(durationFilter.getAggregation());
				reportExportParams.setFilters(null);
				ReportWizardParameterTabContainer parameterTabContainer = null;
				try {
						parameterTabContainer = reportWizardService.getCustomParameters(reportDefinition.getNetworkId(),(reportDefinition.getTopicId()),reportScheduleDetails.getReportID(),reportScheduleDetails.getUserID());
				}catch(ReportCustomParameterNotFoundException reportCustomParameterNotFoundException){
						if (logger.isEnabledFor(Level.ERROR)) {
						logger.error("Unable to get custom parameter for report id:[" + reportScheduleDetails.getReportID()+"]");
				      }
				    scheduleReportDAO.updateScheduleReport(Integer.valueOf(groupName).intValue(), Integer.valueOf(jobName).intValue(),"Failed", new Date());
				    return null;
				    }
				// Custom parameters are set only when the container is found; otherwise the params
				// keep their default.
				if (parameterTabContainer != null) {
					reportExportParams.setCustomParameters(parameterTabContainer.getCustomParameters());
				}
				return reportExportParams;
			}
			catch (Exception ex)
			{
				logger.error("Exception Occured while Executing Scheduled Job ::"+ex);
				scheduleReportDAO.updateScheduleReport(Integer.valueOf(groupName).intValue(), Integer.valueOf(jobName).intValue(),"Failed", new Date());
				return null;
			}
	    }
		
		/**
		 * Copies stored layout details into a CustomLayout, or returns null when there are none.
		 * The single stored chart type becomes a one-element array, and the subtitle string is
		 * split on backticks into the list that execute and getReportExportParams then edit in
		 * place; "A-x-true`B-y-false" gives two entries. A null or empty subtitle gives a null
		 * list.
		 */
		private CustomLayout getCustomLayout(CustomLayoutDetails customLayoutDetails)
		{
			CustomLayout customLayout = null;
			if (customLayoutDetails != null) 
			{
				customLayout = new CustomLayout();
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
				int[] chartType = new int[1];
				chartType[0] = chartTypeID;
				customLayout.setChartType(chartType);
				String subTitle = customLayoutDetails.getSubtitle();
				String demiliter = "`";
				if(subTitle != null && !subTitle.equalsIgnoreCase("")){
					String[] subTitleArray  = subTitle.split(demiliter);
					List<String> subTitleList = new ArrayList<String>();
					// A string made only of backticks splits into an empty array, in which case
					// setSubtitle is not called and the layout keeps its default subtitle.
					if(subTitleArray.length >0){
						for(int i=0;i<subTitleArray.length;i++)
						{
							String temp = subTitleArray[i];
							temp.split("-");
							subTitleList.add(subTitleArray[i]);
						}
						customLayout.setSubtitle(subTitleList);
					}
				}else{
					customLayout.setSubtitle(null);
				}
			}
			return customLayout;
		}
}
