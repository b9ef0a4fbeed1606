/*
 * Coordinates scheduled reports between a Quartz scheduler, reached through the static methods of
 * SchedulerInitializer, and the stored schedule rows and report definition pieces kept by the
 * DAOs. Pause, resume and delete address a scheduler job by the report ID as its name and the user
 * ID as its group. Deleting runs a pause first, which may also remove a dashboard widget, then
 * drops the job and finally the stored report definition. Pausing and resuming write the pause
 * flag in the schedule row before they touch the scheduler. The remaining methods hand single
 * reads and writes straight to one DAO each. All collaborators arrive through the setters, so each
 * must be set before a method that uses it is called.
 */
package com.cisco.insight.reporting.scheduler.bo.impl;

import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.CustomLayoutDetails;
import com.cisco.insight.entities.ReportDefCustomParam;
import com.cisco.insight.entities.ReportDefServiceTree;
import com.cisco.insight.entities.ReportDefTopology;
import com.cisco.insight.entities.ReportDefTopologyInterface;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportDurationFilter;
import com.cisco.insight.entities.ReportScheduleDetails;
import com.cisco.insight.entities.ReportViewFilter;
import com.cisco.insight.entities.TriggerEntity;
import com.cisco.insight.monitoring.bo.IStatsBO;
import com.cisco.insight.reportgallery.bo.IReportGalleryBO;
import com.cisco.insight.reporting.common.dao.ISequenceGeneratorDAO;
import com.cisco.insight.reporting.dashboard.bo.IDashboardBO;
import com.cisco.insight.reporting.scheduler.bo.IScheduleReportBO;
import com.cisco.insight.reporting.scheduler.dao.IScheduleReportDAO;
import com.cisco.insight.reporting.scheduler.exception.AddScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.DeleteScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.PauseScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.ResumeScheduleReportException;
import com.cisco.insight.reporting.scheduler.exception.ScheduleReportException;
import com.cisco.insight.reporting.scheduler.impl.ReportExceutionJob;
import com.cisco.insight.reporting.scheduler.impl.SchedulerInitializer;
import com.cisco.insight.reporting.service.IReportingService;
import com.cisco.insight.reportwizard.bo.IReportWizardDurationBO;
import com.cisco.insight.reportwizard.dao.IReportDefCustomParamDAO;
import com.cisco.insight.reportwizard.dao.IReportDefServiceDAO;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyDAO;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyInterfaceDAO;
import com.cisco.insight.reportwizard.dao.IReportDefinitionDAO;
import com.cisco.insight.reportwizard.dao.IReportWizardDurationDAO;
import com.cisco.insight.reportwizard.dao.IReportWizardViewDAO;
import com.cisco.insight.reportwizard.service.IReportWizardFeatureService;
import com.cisco.insight.reportwizard.service.IReportWizardService;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.SchedulerException;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;
import org.quartz.TriggerUtils;
import org.springframework.dao.DataAccessException;

/**
 * This is the implementation class for the IScheduleReportBO and provides 
 * functionality for scheduling, updating & deleting reports.
 */
public class ScheduleReportBOImpl implements IScheduleReportBO{
	/**
	 * Every message in this class is logged at debug level, so debug must be enabled for this
	 * logger to see any of them, including the logged causes of scheduling failures.
	 */
	private Logger logger = Logger.getLogger(ScheduleReportBOImpl.class);
	/**
	 * None of these collaborators is created here; each stays null until its setter below runs,
	 * and a method that reaches an unset one fails on that call.
	 */
	private IScheduleReportDAO scheduleReportDAO;
	private ISequenceGeneratorDAO sequenceGeneratorDAO;
	private IReportWizardDurationDAO reportWizardDurationDAO;
	private IReportDefCustomParamDAO reportDefCustomParamDAO;
	private IReportDefTopologyDAO reportDefTopologyDAO;
	private IReportDefServiceDAO reportDefServiceDAO;
	private IReportDefinitionDAO reportDefinitionDAO;
	private IReportWizardViewDAO reportWizardViewDAO;
	private IReportingService reportingService;
	private IReportWizardDurationBO reportWizardDurationBO;
	private IReportWizardService reportWizardService;
	private IReportWizardFeatureService reportWizardFeatureService;
	private IConfigService configService;
	private IStatsBO statsBO;
	private IReportGalleryBO reportGalleryBO;
	private IDashboardBO dashboardBO;
	/**
	 * Used only by the interface selection read and write at the end of the class.
	 */
	private IReportDefTopologyInterfaceDAO interfaceDAO;

	/**
	 * @return the interfaceDAO
	 */
	public IReportDefTopologyInterfaceDAO getInterfaceDAO() {
		return interfaceDAO;
	}

	/**
	 * @param interfaceDAO the interfaceDAO to set
	 */
	public void setInterfaceDAO(IReportDefTopologyInterfaceDAO interfaceDAO) {
		this.interfaceDAO = interfaceDAO;
	}

	public IDashboardBO getDashboardBO() {
		return dashboardBO;
	}

	public void setDashboardBO(IDashboardBO dashboardBO) {
		this.dashboardBO = dashboardBO;
	}


	public IReportGalleryBO getReportGalleryBO() {
		return reportGalleryBO;
	}

	public void setReportGalleryBO(IReportGalleryBO reportGalleryBO) {
		this.reportGalleryBO = reportGalleryBO;
	}
	
	public IStatsBO getStatsBO() {
		return statsBO;
	}

	public void setStatsBO(IStatsBO statsBO) {
		this.statsBO = statsBO;
	}
	
	public IConfigService getConfigService() {
		return configService;
	}

	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}
	
	public IReportWizardFeatureService getReportWizardFeatureService() {
		return reportWizardFeatureService;
	}

	public void setReportWizardFeatureService(
			IReportWizardFeatureService reportWizardFeatureService) {
		this.reportWizardFeatureService = reportWizardFeatureService;
	}

	

	public IReportWizardService getReportWizardService() {
		return reportWizardService;
	}

	public void setReportWizardService(IReportWizardService reportWizardService) {
		this.reportWizardService = reportWizardService;
	}

	

	public IReportWizardDurationBO getReportWizardDurationBO() {
		return reportWizardDurationBO;
	}

	public void setReportWizardDurationBO(
			IReportWizardDurationBO reportWizardDurationBO) {
		this.reportWizardDurationBO = reportWizardDurationBO;
	}

	/**
	 * @return the reportingService
	 */
	public IReportingService getReportingService() {
		return reportingService;
	}

	/**
	 * @param reportingService the reportingService to set
	 */
	public void setReportingService(IReportingService reportingService) {
		this.reportingService = reportingService;
	}

	/**
	 * @return the reportWizardDurationDAO
	 */
	public IReportWizardDurationDAO getReportWizardDurationDAO() {
		return reportWizardDurationDAO;
	}

	/**
	 * @param reportWizardDurationDAO the reportWizardDurationDAO to set
	 */
	public void setReportWizardDurationDAO(
			IReportWizardDurationDAO reportWizardDurationDAO) {
		this.reportWizardDurationDAO = reportWizardDurationDAO;
	}

	/**
	 * @return the reportDefCustomParamDAO
	 */
	public IReportDefCustomParamDAO getReportDefCustomParamDAO() {
		return reportDefCustomParamDAO;
	}

	/**
	 * @param reportDefCustomParamDAO the reportDefCustomParamDAO to set
	 */
	public void setReportDefCustomParamDAO(
			IReportDefCustomParamDAO reportDefCustomParamDAO) {
		this.reportDefCustomParamDAO = reportDefCustomParamDAO;
	}

	/**
	 * @return the reportDefTopologyDAO
	 */
	public IReportDefTopologyDAO getReportDefTopologyDAO() {
		return reportDefTopologyDAO;
	}

	/**
	 * @param reportDefTopologyDAO the reportDefTopologyDAO to set
	 */
	public void setReportDefTopologyDAO(IReportDefTopologyDAO reportDefTopologyDAO) {
		this.reportDefTopologyDAO = reportDefTopologyDAO;
	}

	/**
	 * @return the reportDefServiceDAO
	 */
	public IReportDefServiceDAO getReportDefServiceDAO() {
		return reportDefServiceDAO;
	}

	/**
	 * @param reportDefServiceDAO the reportDefServiceDAO to set
	 */
	public void setReportDefServiceDAO(IReportDefServiceDAO reportDefServiceDAO) {
		this.reportDefServiceDAO = reportDefServiceDAO;
	}

	/**
	 * @return the reportWizardViewDAO
	 */
	public IReportWizardViewDAO getReportWizardViewDAO() {
		return reportWizardViewDAO;
	}

	/**
	 * @param reportWizardViewDAO the reportWizardViewDAO to set
	 */
	public void setReportWizardViewDAO(IReportWizardViewDAO reportWizardViewDAO) {
		this.reportWizardViewDAO = reportWizardViewDAO;
	}

	

	/**
	 * @return the reportDefinitionDAO
	 */
	public IReportDefinitionDAO getReportDefinitionDAO() {
		return reportDefinitionDAO;
	}

	/**
	 * @param reportDefinitionDAO the reportDefinitionDAO to set
	 */
	public void setReportDefinitionDAO(IReportDefinitionDAO reportDefinitionDAO) {
		this.reportDefinitionDAO = reportDefinitionDAO;
	}

	/**
	 * @return the sequenceGeneratorDAO
	 */
	public ISequenceGeneratorDAO getSequenceGeneratorDAO() {
		return sequenceGeneratorDAO;
	}

	/**
	 * @param sequenceGeneratorDAO the sequenceGeneratorDAO to set
	 */
	public void setSequenceGeneratorDAO(ISequenceGeneratorDAO sequenceGeneratorDAO) {
		this.sequenceGeneratorDAO = sequenceGeneratorDAO;
	}

	/**
	 * @return the scheduleReportDAO
	 */
	public IScheduleReportDAO getScheduleReportDAO() {
		return scheduleReportDAO;
	}

	/**
	 * @param scheduleReportDAO the scheduleReportDAO to set
	 */
	public void setScheduleReportDAO(IScheduleReportDAO scheduleReportDAO) {
		this.scheduleReportDAO = scheduleReportDAO;
	}

	/* (non-Javadoc)
	 * @see com.cisco.insight.reporting.scheduler.bo.IScheduleReportBO#deleteScheduleReport(int, int)
	 */
	public void deleteScheduleReport(int userID,int reportID) throws DeleteScheduleReportException {
		logger.debug("ScheduleReportBOImpl::deleteScheduleReport---- Called>");
		try{
			try{
			// Both flags are true, so a gallery destination only loses its dashboard widget, while
			// any other destination is also flagged as paused and its job paused. Any failure here
			// is logged and ignored, so the job and the definition are still removed afterwards.
			pauseReport(userID,reportID,true,true); // Pausing Job (Paused job needs to be deleted)
			}catch (Exception e) {
				logger.debug("Exception Occured when removing report from Dashboard : "+e.getLocalizedMessage());
			
			}
			// Uses the same report ID as name and user ID as group as pauseReport and
			// resumeReport. If this throws, the definition delete below is skipped and the caller
			// gets DeleteScheduleReportException.
			SchedulerInitializer.deleteJob(String.valueOf(reportID),String.valueOf(userID)); // Removing Job
			
			// A null result is not an error; the delete then ends after the scheduler steps.
			ReportDefinition reportDefinition=retrieveReportDefination(reportID);
			
			if (null!=reportDefinition) {
				logger.debug("Going to Delete Report Definition with report ID ::"+reportID);
				reportDefinitionDAO.deleteReportDefinition(reportDefinition);
				
			}
			
			logger.debug("deleted Scheduled Report successfully");
		}catch (SchedulerException schedulerException) {
			// Both branches wrap the cause, so callers only ever see DeleteScheduleReportException
			// from this method.
			throw new DeleteScheduleReportException(schedulerException);
		} catch (Exception exception) {
			throw new DeleteScheduleReportException(exception);
		}
		logger.debug("<----ScheduleReportBOImpl::deleteScheduleReport Ended");
	}

	/* (non-Javadoc)
	 * @see com.cisco.insight.reporting.scheduler.bo.IScheduleReportBO#resumeReport(int, int)
	 */
	public void resumeReport(int userID,int reportID) throws ResumeScheduleReportException {
		logger.debug("ScheduleReportBOImpl::resumeJob----Called>");
		try{
			// The stored flag is cleared first, then the Quartz job named by the report ID in the
			// user ID group is resumed; a failure in either step reaches the caller as
			// ResumeScheduleReportException.
			scheduleReportDAO.updatePauseState(userID,reportID,false);
			SchedulerInitializer.resumeJob(String.valueOf(reportID),String.valueOf(userID));
			logger.debug("Resumed job successfully");
		}catch (SchedulerException schedulerException) {
			throw new ResumeScheduleReportException(schedulerException);
		} catch (Exception exception) {
			throw new ResumeScheduleReportException(exception);
		}
		logger.debug("<----ScheduleReportBOImpl::resumeJob Ended");
	}

	/* (non-Javadoc)
	 * @see com.cisco.insight.reporting.scheduler.bo.IScheduleReportBO#pauseReport(int, int, boolean, boolean)
	 */
	public void pauseReport(int userID ,int reportID,boolean dashboardDelete ,boolean schedulerDelete) throws PauseScheduleReportException {
		logger.debug("ScheduleReportBOImpl::pauseReport----Called>");
		try{
			// The details are dereferenced only when dashboardDelete is true, thanks to the
			// short-circuit below; a null result or null destination then throws
			// NullPointerException, which the generic catch swallows in that case.
			ReportScheduleDetails reportScheduleDetails=scheduleReportDAO.getReportScheduleDetails(userID, reportID);
			// Gallery destinations, matched case-insensitively so "Public_Gallery" also counts,
			// only lose their dashboard widget and are not paused here. With dashboardDelete false
			// the destination is never read and the job is always paused.
			if(dashboardDelete && (reportScheduleDetails.getDestination().equalsIgnoreCase("private_gallery")|| reportScheduleDetails.getDestination().equalsIgnoreCase("public_gallery"))){
				logger.debug("Deleting widget  :"+reportID);
				dashboardBO.deleteDashboardWidget(userID, reportID, schedulerDelete);
			}
			else{
				logger.debug("Pausing job  :"+reportID);
				// The pause flag is written before the scheduler pause, and the widget is removed
				// last with schedulerDelete passed through unchanged.
				scheduleReportDAO.updatePauseState(userID,reportID,true);
				SchedulerInitializer.pauseJob(String.valueOf(reportID),String.valueOf(userID));
				dashboardBO.deleteDashboardWidget(userID, reportID, schedulerDelete);
				logger.debug("Paused job successfully");
			}
		}catch (SchedulerException schedulerException) {
			// A SchedulerException is rethrown wrapped whatever the value of dashboardDelete,
			// since this catch is tried before the generic one.
			throw new PauseScheduleReportException(schedulerException);
		} catch (Exception exception) {
			// With dashboardDelete true, every other failure, including one from the details
			// lookup or from widget removal, is swallowed and the method returns normally; with it
			// false every failure is rethrown wrapped.
			if (!dashboardDelete){
				throw new PauseScheduleReportException(exception);
			}
		}
		logger.debug("<----ScheduleReportBOImpl::pauseReport Ended");
	}

	/* (non-Javadoc)
	 * @see com.cisco.insight.reporting.scheduler.bo.IScheduleReportBO#addScheduleReport(com.cisco.insight.entities.ReportScheduleDetails)
	 */
	public void addScheduleReport(ReportScheduleDetails reportScheduleDetails) throws DataAccessException,AddScheduleReportException {
		try{
			// Both DataAccessException and any other exception are wrapped, so callers only ever
			// see AddScheduleReportException from this method.
			scheduleReportDAO.saveScheduleReport(reportScheduleDetails);
		}catch (DataAccessException dataAccessException) {
			throw new AddScheduleReportException(dataAccessException);
		} catch (Exception exception) {
			throw new AddScheduleReportException(exception);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.insight.reporting.scheduler.bo.IScheduleReportBO#scheduleReport(java.lang.Class, java.lang.String, java.lang.String, com.cisco.insight.entities.TriggerEntity, int)
	 */
	/**
	 * This method schedules a job of the given class and hands the services it needs
	 * to {@link ReportExceutionJob}.
	 */
	public void scheduleReport(Class<?> jobClass,String jobName, String jobGroup, TriggerEntity triggerEntity,int refreshTime) throws ScheduleReportException {
		logger.debug("ScheduleReportBOImpl::scheduleReport---->");
		if(logger.isDebugEnabled()){
			logger.debug("scheduling report :["+jobName+"] for user:["+jobGroup+"]");
		}
		Trigger trigger = null;
		// Durable, so Quartz keeps the job stored even while no trigger refers to it. The raw
		// Class cast lets the wildcard-typed class be passed to the JobDetail constructor.
		JobDetail jobDetail=new JobDetail(jobName, jobGroup,(Class) jobClass);
		jobDetail.setDurability(true);
		// A null triggerEntity, or a schedule type with no case below (such as 0, 5 or 7), leaves
		// trigger null, and it is passed to SchedulerInitializer.scheduleJob as null.
		if(triggerEntity!=null){
			switch(triggerEntity.getScheduleType()){
			case 1:logger.debug("Called Schedule Type ONCE");
				// getEvenMinuteDate moves the start to the beginning of the following minute, so
				// 10:15:30 becomes 10:16:00. A repeat count of 0 with interval 0 fires exactly
				// once, and the null end time leaves the trigger unbounded.
				Date runTime = TriggerUtils.getEvenMinuteDate(triggerEntity.getStartDate());
				trigger=new SimpleTrigger(jobName,jobGroup, jobName, jobGroup,runTime, null, 0, 0l);
				break;
			case 2:logger.debug("Called Schedule Type HOURLY");
				Date runTime1 = TriggerUtils.getEvenMinuteDate(triggerEntity.getStartDate());
				// Repeats without limit 3,600,000 ms apart, which is one hour, counting from the
				// rounded start minute.
				trigger=new SimpleTrigger(jobName,jobGroup, jobName, jobGroup,runTime1, null, SimpleTrigger.REPEAT_INDEFINITELY, 3600000L);
				break;
			case 3:logger.debug("Called Schedule Type DAILY");
				// Only the time of day of the start date is kept, read in the JVM default time
				// zone. A start at 14:30:05 gives "5 30 14 * * ?", which fires every day at
				// 14:30:05. Unlike the monthly case, no start time from triggerEntity is set on
				// this trigger.
				Calendar calendar = new GregorianCalendar();
				calendar.setTime(triggerEntity.getStartDate());
				int hours = calendar.get(calendar.HOUR_OF_DAY);
				int minutes = calendar.get(calendar.MINUTE);
				int seconds = calendar.get(calendar.SECOND);
				String cronExpression = ""+seconds +" "+ minutes +" "+ hours +" * * ?";
				try {
					trigger = new CronTrigger(jobName, jobGroup, jobName, jobGroup,cronExpression);
				} catch (ParseException parseException) {
					if(logger.isDebugEnabled()){
						logger.debug("Exception occurred while parsing cron expression:"+parseException.getMessage(), parseException);
					}
					// ScheduleReportException is created without a cause, so the parse error is
					// visible only in the debug log above.
					throw new ScheduleReportException();
				}
				break;
			case 4:
				   logger.debug("Called Schedule Type MONTHLY");
					Calendar calendar2 = new GregorianCalendar();
					calendar2.setTime(triggerEntity.getStartDate());
					logger.debug("Under SchduleUpdate Start time is ::"+triggerEntity.getStartDate());
					logger.debug("Under SchduleUpdate Next time is ::"+triggerEntity.getNextRun());
					int hours1 =  calendar2.get(Calendar.HOUR_OF_DAY) ;
					int minutes1 = calendar2.get(Calendar.MINUTE);
					int seconds1 = calendar2.get(Calendar.SECOND);
					// The day of the month is added to the time of day, so a start on the 15th at
					// 09:00:00 gives "0 0 9 15 * ?". With a day from 29 to 31, months that lack
					// that day get no run.
					int dayoFMonth = calendar2.get(Calendar.DAY_OF_MONTH);
					logger.debug("Under SchduleUpdate hours is ::"+hours1+"minutes ::"+minutes1+"secomds ::"+seconds1+"dayoFMonth ::"+dayoFMonth);
					String cronExpression1 = ""+seconds1 +" "+ minutes1 +" "+ hours1 +" "+dayoFMonth+" * ?";
					
					try {
						trigger = new CronTrigger(jobName, jobGroup, jobName, jobGroup,cronExpression1);
						// Setting the start time to the chosen start date keeps the trigger from
						// firing before it, so a start two months ahead skips the monthly dates
						// before then.
						trigger.setStartTime(triggerEntity.getStartDate());
						logger.debug("Before CROnStart Final trigger"+ trigger.getStartTime());
						logger.debug("Before CROn Next Final trigger"+ trigger.getNextFireTime());
						logger.debug("Cron is ::"+cronExpression1);
						
					} catch (ParseException parseException) {
						if(logger.isDebugEnabled()){
							logger.debug("Exception occurred while parsing cron expression:"+parseException.getMessage(), parseException);
						}
						throw new ScheduleReportException();
					}
					break;
			case 6:logger.debug("Called Schedule Type for Live Dashboard for 5 minutes");
			    Date runTime2 = TriggerUtils.getEvenMinuteDate(triggerEntity.getStartDate());
			    // The interval is refreshTime minutes in milliseconds, and starting the product
			    // with 60L keeps it in long arithmetic: refreshTime 5 gives 300,000 ms. Only this
			    // case reads refreshTime.
			    trigger=new SimpleTrigger(jobName,jobGroup, jobName, jobGroup,runTime2, null, SimpleTrigger.REPEAT_INDEFINITELY, 60L*refreshTime*1000L);
				break;
			// No trigger is built for unlisted types, so trigger stays null.
			default:break;
			}
		}
		try{
			logger.debug("Associating ScheduleReportDAO ");
			// The services reach the job through static setters on ReportExceutionJob, so they
			// apply to the class as a whole rather than to this one job. Each call sets them again
			// before the job is handed to the scheduler. Of this class's collaborators,
			// dashboardBO, interfaceDAO and the other DAOs not named here are not passed on.
			ReportExceutionJob.setReportingService(reportingService);
			ReportExceutionJob.setScheduleReportDAO(scheduleReportDAO);
			ReportExceutionJob.setReportDefinitionDAO(reportDefinitionDAO);
			ReportExceutionJob.setReportWizardDurationBO(reportWizardDurationBO);
			ReportExceutionJob.setReportWizardService(reportWizardService);
			ReportExceutionJob.setReportWizardFeatureService(reportWizardFeatureService);
			ReportExceutionJob.setConfigService(configService);
			ReportExceutionJob.setStatsBO(statsBO);
			ReportExceutionJob.setReportGalleryBO(reportGalleryBO);
			if(logger.isDebugEnabled()){
				logger.debug("JOB DETAIL:["+(jobDetail!=null?jobDetail.toString():jobDetail)+"], TRIGGER:["+(trigger!=null?trigger.toString():trigger)+"]");
			}
			// A SchedulerException from this call is logged with its cause and rethrown as a
			// ScheduleReportException that carries no cause.
			SchedulerInitializer.scheduleJob(jobDetail,trigger);
			logger.debug("scheduled Report successfully");
		} catch (SchedulerException exception) {
			logger.debug("Exception occurred while scheduling a Report:"+exception.getMessage(), exception);
			throw new ScheduleReportException();
		}
		logger.debug("<----ScheduleReportBOImpl::scheduleReport");
	}

	/* (non-Javadoc)
	 * @see com.cisco.insight.reporting.scheduler.bo.IScheduleReportBO#retrieveScheduleReports(int)
	 */
	public List<ReportScheduleDetails> retrieveScheduleReports(int userID) {
		// Returns whatever the DAO returns for the user, with no filtering or sorting here.
		return scheduleReportDAO.getScheduleReports(userID);
	}

	/* (non-Javadoc)
	 * @see com.cisco.insight.reporting.scheduler.bo.IScheduleReportBO#addCustomlayout(com.cisco.insight.entities.CustomLayoutDetails)
	 */
	public void addCustomlayout(CustomLayoutDetails customLayoutDetails) {
		scheduleReportDAO.saveCustomLayout(customLayoutDetails);
	}

	/* (non-Javadoc)
	 * @see com.cisco.insight.reporting.scheduler.bo.IScheduleReportBO#retrieveReportScheduleDetails(int, int)
	 */
	public ReportScheduleDetails retrieveReportScheduleDetails(int userID,int reportID) {
		return scheduleReportDAO.getReportScheduleDetails(userID,reportID);
	}

	/* (non-Javadoc)
	 * @see com.cisco.insight.reporting.scheduler.bo.IScheduleReportBO#retrieveReportScheduleDetailsForReport(int)
	 */
	public ReportScheduleDetails retrieveReportScheduleDetailsForReport(int reportID) {
		return scheduleReportDAO.getReportScheduleDetailsForReport(reportID);
	}
	/* (non-Javadoc)
	 * @see com.cisco.insight.reporting.scheduler.bo.IScheduleReportBO#retrieveCustomlayout(int)
	 */
	public CustomLayoutDetails retrieveCustomlayout(int customLayoutID) {
		return scheduleReportDAO.getCustomLayout(customLayoutID);
	}

	/* (non-Javadoc)
	 * @see com.cisco.insight.reporting.scheduler.bo.IScheduleReportBO#deleteCustomlayout(com.cisco.insight.entities.CustomLayoutDetails)
	 */
	public void deleteCustomlayout(CustomLayoutDetails customLayoutDetails) {
		scheduleReportDAO.deleteCustomLayout(customLayoutDetails);
	}

	/* (non-Javadoc)
	 * @see com.cisco.insight.reporting.scheduler.bo.IScheduleReportBO#getTriggerEntity(java.lang.String, java.lang.String)
	 */
	public TriggerEntity getTriggerEntity(String jobName,String jobGroup) throws SchedulerException {
		// The name and group are passed straight through, and a SchedulerException reaches the
		// caller unwrapped.
		return SchedulerInitializer.getJob(jobName,jobGroup);
	}

	public int retrieveUniqueSequence() throws SQLException {
		// A SQLException from the sequence lookup propagates to the caller unwrapped, unlike the
		// schedule save methods, which wrap their failures.
		int uniqueSequenceID=sequenceGeneratorDAO.getUniqueSequence();
		return(uniqueSequenceID);
	}

	public ReportDefinition retrieveReportDefination(int reportID) {
		// Also used by deleteScheduleReport, where a null return skips the definition delete.
		return reportDefinitionDAO.retrieveReportDefinition(reportID);
	}
	
	public void saveReportDefination(ReportDefinition reportDefinition){
		reportDefinitionDAO.saveReportDefinition(reportDefinition);
	}

	public ReportDurationFilter retrieveReportDurationFilter(int reportID) {
		return reportWizardDurationDAO.retrieveDurationFilter(reportID);
	}

	public void saveReportDurationFilter(ReportDurationFilter reportDurationFilter) {
		reportWizardDurationDAO.saveReportDurationInfo(reportDurationFilter);
	}
	
	public ReportDefServiceTree retrieveReportServices(int reportID) {
		return reportDefServiceDAO.retrieveServiceSelection(reportID);
	}

	public void saveReportServices(ReportDefServiceTree reportDefServiceTree) {
		reportDefServiceDAO.saveOrUpdateReportServiceInfo(reportDefServiceTree);
	}
	
	public ReportDefTopology retrieveReportTopology(int reportID) {
		return reportDefTopologyDAO.retrieveTopologySelection(reportID);
	}

	public void saveReportTopology(ReportDefTopology reportDefTopology) {
		reportDefTopologyDAO.saveTopologyInformation(reportDefTopology);
	}
	
	public List<ReportDefCustomParam> retrieveReportCustomParams(int reportID) {
		return reportDefCustomParamDAO.retrieveReportCustomParams(reportID);
	}

	public void saveReportCustomParams(List<ReportDefCustomParam> reportDefCustomParams) {
		reportDefCustomParamDAO.saveReportCustomParameters(reportDefCustomParams);
	}
	
	public ReportViewFilter retrieveReportViewFilters(int reportID) {
		return reportWizardViewDAO.retrieveViewFilter(reportID);
	}

	public void saveReportViewFilters(ReportViewFilter reportViewFilter) {
		reportWizardViewDAO.saveReportViewInfo(reportViewFilter);
	}

	public void updateScheduleReport(ReportScheduleDetails reportScheduleDetails) throws AddScheduleReportException {
		try{
			// Wrapped the same way as addScheduleReport, so an update failure is also reported as
			// AddScheduleReportException.
			scheduleReportDAO.updateScheduleReport(reportScheduleDetails);
		}catch (DataAccessException dataAccessException) {
			throw new AddScheduleReportException(dataAccessException);
		} catch (Exception exception) {
			throw new AddScheduleReportException(exception);
		}
		
	}

	public CustomLayoutDetails retrieveCustomlayoutDetails(int reportID) {
		return scheduleReportDAO.getCustomLayoutDetails(reportID);
	}
	
	public void updateCustomLayoutDetails(CustomLayoutDetails customLayoutDetails){
		scheduleReportDAO.updateCustomLayoutDetails(customLayoutDetails);
	}

	@Override
	public List<ReportDefTopologyInterface> retrieveReportInterfaces(
			int reportID) {
		// Interface selections are read as a list per report, unlike the single topology object
		// returned by retrieveReportTopology.
		return interfaceDAO.retrieveInterfaceSelections(reportID);
	}

	@Override
	public void saveReportInterfaces(List<ReportDefTopologyInterface> reportDefInterfaces) {
		// The whole list is handed to the DAO in one call.
		interfaceDAO.saveSelectedInterfaces(reportDefInterfaces);		
	}
}
