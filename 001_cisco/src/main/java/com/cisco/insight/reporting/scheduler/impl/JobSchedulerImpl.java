/*
 * Turns a TriggerEntity's schedule type and start date into a Quartz SimpleTrigger or CronTrigger
 * and passes the job and trigger to the static methods of SchedulerInitializer. Each public method
 * catches SchedulerException, logs it and returns false, or null for getJob, rather than throwing.
 * Triggers are named with the job's own name and group, so the same pair later addresses the
 * trigger in updateTrigger and pauseTrigger. The logger is the only field, so instances hold no
 * scheduling state of their own.
 */
package com.cisco.insight.reporting.scheduler.impl;

import com.cisco.insight.entities.TriggerEntity;
import com.cisco.insight.reporting.scheduler.IJobScheduler;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;
import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.SchedulerException;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;
import org.quartz.TriggerUtils;

public class JobSchedulerImpl implements IJobScheduler {

	private Logger logger = Logger.getLogger(JobSchedulerImpl.class);

	/**
	 * Builds a JobDetail for the job class and a trigger through newTrigger, then returns whatever
	 * SchedulerInitializer.scheduleJob reports.
	 */
	@Override
	public boolean scheduleJob(Class<?> jobClass, String jobName, String jobGroup, TriggerEntity triggerEntity) {

		logger.debug("JobSchedulerImpl::scheduleJob---->");
		boolean returnValue = false;
		// The job and its trigger get the same name and group, which is what lets updateTrigger
		// find this trigger by the job's name.
		JobDetail jobDetail = new JobDetail(jobName, jobGroup, jobClass);
		Trigger trigger = newTrigger(jobName, jobGroup, triggerEntity);
		try {
			returnValue = SchedulerInitializer.scheduleJob(jobDetail, trigger);
			logger.debug("scheduled job successfully");
		} catch (SchedulerException e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Exception occurred while scheduling a job:" + e.getMessage());
			}
			// The exception is not rethrown; returnValue is still false, so callers see the
			// failure only through the return value.
			e.printStackTrace();
		}

		logger.debug("<----JobSchedulerImpl::scheduleJob");
		return returnValue;
	}

	/**
	 * Takes a prebuilt JobDetail, reads its name and group, and builds the trigger inline with its
	 * own switch instead of calling newTrigger.
	 */
	@Override
	public boolean scheduleJob(JobDetail jobDetail, TriggerEntity triggerEntity) {

		logger.debug("JobSchedulerImpl::scheduleJob---->");
		boolean returnValue = false;
		Trigger trigger = null;
		String jobName = jobDetail.getName();
		String jobGroup = jobDetail.getGroup();
		// With a null entity, or a schedule type outside 0-6, trigger stays null and is still
		// handed to the scheduler below.
		if (triggerEntity != null) {
			switch (triggerEntity.getScheduleType()) {
			
			case 0:
				/*
				 * Simple trigger - once.
				 */
				Date runTime = TriggerUtils.getEvenMinuteDate(triggerEntity.getStartDate());
				// A repeat count of 0 with a 0 interval fires once, at the start date moved up to
				// the next whole minute, e.g. 10:15:20 becomes 10:16:00.
				trigger = new SimpleTrigger(jobName, jobGroup, jobName, jobGroup, runTime, null, 0, 0L);
				break;
				
			case 1:
				/*
				 * Daily Cron Trigger
				 */
				Calendar calendar = new GregorianCalendar();
				calendar.setTime(triggerEntity.getStartDate());
				int hours = calendar.get(Calendar.HOUR_OF_DAY);
				int minutes = calendar.get(Calendar.MINUTE);
				int seconds = calendar.get(Calendar.SECOND);
				// Quartz cron fields are seconds, minutes, hours, day of month, month, day of
				// week; a start at 14:30:05 gives "5 30 14 * * ?", firing every day at 14:30:05.
				// The "?" is needed because Quartz rejects a value in both day fields.
				String cronExpression = "" + seconds + " " + minutes + " " + hours + " * * ?";
				try {
					trigger = new CronTrigger(jobName, jobGroup, jobName, jobGroup, cronExpression);
				} catch (ParseException e) {
					if (logger.isDebugEnabled()) {
						logger.debug("Exception occurred while parsing cron expression:" + e.getMessage());
					}
					// On a parse failure the trigger stays null and scheduling still goes ahead
					// with it.
					e.printStackTrace();
				}
				break;
			
			case 2:
				/*
				 * Weekly Cron Trigger
				 */
				calendar = new GregorianCalendar();
				calendar.setTime(triggerEntity.getStartDate());
				hours = calendar.get(Calendar.HOUR_OF_DAY);
				minutes = calendar.get(Calendar.MINUTE);
				seconds = calendar.get(Calendar.SECOND);
				// Calendar numbers Sunday as 1 through Saturday as 7, the same numbering Quartz
				// uses in the day-of-week field.
				int dayofWeek = calendar.get(Calendar.DAY_OF_WEEK);
				// A Wednesday start at 09:00:00 gives "0 0 9 ? * 4", firing each Wednesday at
				// 09:00:00.
				cronExpression = "" + seconds + " " + minutes + " " + hours + " ? * " + dayofWeek;
				try {
					trigger = new CronTrigger(jobName, jobGroup, jobName, jobGroup, cronExpression);
				} catch (ParseException e) {
					if (logger.isDebugEnabled()) {
						logger.debug("Exception occurred while parsing cron expression:" + e.getMessage());
					}
					e.printStackTrace();
				}
				break;
			
			case 3:
				/*
				 * Monthly Cron Trigger
				 */
				calendar = new GregorianCalendar();
				calendar.setTime(triggerEntity.getStartDate());
				hours = calendar.get(Calendar.HOUR_OF_DAY);
				minutes = calendar.get(Calendar.MINUTE);
				seconds = calendar.get(Calendar.SECOND);
				int dayOfMonth = calendar.get(Calendar.DATE);
				// A start on the 31st at 08:00:00 gives "0 0 8 31 * ?", which Quartz fires only in
				// months that have a 31st day.
				cronExpression = "" + seconds + " " + minutes + " " + hours + " " + dayOfMonth + " * ?";
				try {
					trigger = new CronTrigger(jobName, jobGroup, jobName, jobGroup, cronExpression);
				} catch (ParseException e) {
					if (logger.isDebugEnabled()) {
						logger.debug("Exception occurred while parsing cron expression:" + e.getMessage());
					}
					e.printStackTrace();
				}
				break;
			
			case 4:
				/*
				 * Simple trigger repeating every n days.
				 */
				long scheduleTime = 86400000L * triggerEntity.getnDays();
				// -1 is the Quartz repeat count for repeating without end.
				int nTimes = -1; // infinite
				// Unlike cases 0, 5 and 6, the start date is not rounded, so the first firing is
				// at the exact start time.
				trigger = new SimpleTrigger(jobName, jobGroup, triggerEntity.getStartDate(), null, nTimes, scheduleTime);
				System.out.println("Trigger will fire next time ==>" + trigger.getNextFireTime());
				break;
			
			case 5:
				
				// 3600000 milliseconds per hour; nHours of 2 gives an interval of 7200000, with
				// the first firing at the next whole minute.
				scheduleTime = 3600000L * triggerEntity.getnHours();
				logger.debug("Called Schedule Type HOURLY");
				runTime = TriggerUtils.getEvenMinuteDate(triggerEntity.getStartDate());
				trigger = new SimpleTrigger(jobName, jobGroup, jobName, jobGroup, runTime, null, -1, scheduleTime);
				break;
			
			case 6:
				
				// 60000 milliseconds per minute; nMinutes of 15 gives an interval of 900000.
				scheduleTime = 60000 * triggerEntity.getnMinutes();
				logger.debug("Called Schedule Type Minute");
				runTime = TriggerUtils.getEvenMinuteDate(triggerEntity.getStartDate());
				trigger = new SimpleTrigger(jobName, jobGroup, jobName, jobGroup, runTime, null, -1, scheduleTime);
				break;
			}
		}
		// Runs whatever trigger the switch produced, including null.
		try {
			returnValue = SchedulerInitializer.scheduleJob(jobDetail, trigger);
			logger.debug("scheduled job successfully");
		} catch (SchedulerException e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Exception occurred while scheduling a job:" + e.getMessage());
			}
			e.printStackTrace();
		}

		logger.debug("<----JobSchedulerImpl::scheduleJob");
		return returnValue;
	}

	/**
	 * Builds the trigger of the entity's schedule type, named by the job name and group. With a null
	 * entity or a schedule type outside 0-6, the trigger is null and is still passed on to the scheduler.
	 */
	private Trigger newTrigger(String jobName, String jobGroup, TriggerEntity triggerEntity) {
		Trigger trigger = null;
		if (triggerEntity != null) {
			switch (triggerEntity.getScheduleType()) {
			case 0:
				/*
				 * Simple trigger - once.
				 */
				Date runTime = TriggerUtils.getEvenMinuteDate(triggerEntity.getStartDate());
				// Fires once at the rounded start time, as repeat count and interval are both
				// zero.
				trigger = new SimpleTrigger(jobName, jobGroup, jobName, jobGroup, runTime, null, 0, 0L);
				break;
			case 1:
				/*
				 * Daily Cron Trigger
				 */
				Calendar calendar = new GregorianCalendar();
				calendar.setTime(triggerEntity.getStartDate());
				int hours = calendar.get(Calendar.HOUR_OF_DAY);
				int minutes = calendar.get(Calendar.MINUTE);
				int seconds = calendar.get(Calendar.SECOND);
				// Daily schedule at the start date's time of day; the date part of the start is
				// dropped.
				String cronExpression = "" + seconds + " " + minutes + " " + hours + " * * ?";
				try {
					trigger = new CronTrigger(jobName, jobGroup, jobName, jobGroup, cronExpression);
				} catch (ParseException e) {
					if (logger.isDebugEnabled()) {
						logger.debug("Exception occurred while parsing cron expression:" + e.getMessage());
					}
					e.printStackTrace();
				}
				break;
			case 2:
				/*
				 * Weekly Cron Trigger
				 */
				calendar = new GregorianCalendar();
				calendar.setTime(triggerEntity.getStartDate());
				hours = calendar.get(Calendar.HOUR_OF_DAY);
				minutes = calendar.get(Calendar.MINUTE);
				seconds = calendar.get(Calendar.SECOND);
				int dayofWeek = calendar.get(Calendar.DAY_OF_WEEK);
				// Weekly schedule on the start date's weekday, using Calendar's Sunday-first
				// numbering that matches Quartz.
				cronExpression = "" + seconds + " " + minutes + " " + hours + " ? * " + dayofWeek;
				try {
					trigger = new CronTrigger(jobName, jobGroup, jobName, jobGroup, cronExpression);
				} catch (ParseException e) {
					if (logger.isDebugEnabled()) {
						logger.debug("Exception occurred while parsing cron expression:" + e.getMessage());
					}
					e.printStackTrace();
				}
				break;
			case 3:
				/*
				 * Monthly Cron Trigger
				 */
				calendar = new GregorianCalendar();
				calendar.setTime(triggerEntity.getStartDate());
				hours = calendar.get(Calendar.HOUR_OF_DAY);
				minutes = calendar.get(Calendar.MINUTE);
				seconds = calendar.get(Calendar.SECOND);
				int dayOfMonth = calendar.get(Calendar.DATE);
				// Monthly schedule on the start date's day of the month.
				cronExpression = "" + seconds + " " + minutes + " " + hours + " " + dayOfMonth + " * ?";
				try {
					trigger = new CronTrigger(jobName, jobGroup, jobName, jobGroup, cronExpression);
				} catch (ParseException e) {
					if (logger.isDebugEnabled()) {
						logger.debug("Exception occurred while parsing cron expression:" + e.getMessage());
					}
					e.printStackTrace();
				}
				break;
			case 4:
				/*
				 * Simple trigger repeating every n days.
				 */
				long scheduleTime = 86400000L * triggerEntity.getnDays();
				// This variant names the job as well as the trigger, and keeps the start date
				// unrounded for the first firing.
				trigger = new SimpleTrigger(jobName, jobGroup, jobName, jobGroup, triggerEntity.getStartDate(), null, -1, scheduleTime);
				break;
			case 5:
				scheduleTime = 3600000L * triggerEntity.getnHours();
				runTime = TriggerUtils.getEvenMinuteDate(triggerEntity.getStartDate());
				trigger = new SimpleTrigger(jobName, jobGroup, jobName, jobGroup, runTime, null, -1, scheduleTime);
				break;
			case 6:
				// The long literal keeps the minute interval in long arithmetic, as with the day
				// and hour cases.
				scheduleTime = 60000L * triggerEntity.getnMinutes();
				runTime = TriggerUtils.getEvenMinuteDate(triggerEntity.getStartDate());
				trigger = new SimpleTrigger(jobName, jobGroup, jobName, jobGroup, runTime, null, -1, scheduleTime);
				break;
			}
		}
		return trigger;
	}

	/**
	 * Builds a fresh trigger that uses triggerName and triggerGroup as both the trigger and the
	 * job identity, then asks SchedulerInitializer.rescheduleJob to replace the existing trigger
	 * of that name. The new trigger therefore points at the right job only when the job shares the
	 * trigger's name and group, as scheduleJob arranges.
	 */
	@Override
	public boolean updateTrigger(String triggerName, String triggerGroup, TriggerEntity triggerEntity) {

		logger.debug("JobSchedulerImpl::updateTrigger---->");
		Trigger trigger = newTrigger(triggerName, triggerGroup, triggerEntity);
		boolean returnValue = false;
		try {
			returnValue = SchedulerInitializer.rescheduleJob(triggerName, triggerGroup, trigger);
			logger.debug("updated trigger successfully");
		} catch (SchedulerException e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Exception occurred while updating a trigger:" + e.getMessage());
			}
			e.printStackTrace();
		}
		logger.debug("<----JobSchedulerImpl::updateTrigger");
		return returnValue;
	}

	/**
	 * Pauses the job by name and group; false if SchedulerInitializer reports failure or throws.
	 */
	@Override
	public boolean pauseJob(String jobName, String jobGroup) {
		logger.debug("JobSchedulerImpl::pauseJob---->");
		boolean returnValue = false;
		try {
			returnValue = SchedulerInitializer.pauseJob(jobName, jobGroup);
			logger.debug("paused job successfully");
		} catch (SchedulerException e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Exception occurred while pausing a job:" + e.getMessage());
			}
			e.printStackTrace();
		}
		logger.debug("<----JobSchedulerImpl::pauseJob");
		return returnValue;
	}

	/**
	 * Pauses one trigger by name and group; because triggers here are named after their jobs, the
	 * job's name and group can be passed.
	 */
	@Override
	public boolean pauseTrigger(String triggerName, String triggerGroup) {
		logger.debug("JobSchedulerImpl::pauseTrigger---->");
		boolean returnValue = false;
		try {
			returnValue = SchedulerInitializer.pauseTrigger(triggerName, triggerGroup);
			logger.debug("paused trigger successfully");
		} catch (SchedulerException e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Exception occurred while pausing a trigger:" + e.getMessage());
			}
			e.printStackTrace();
		}
		logger.debug("<----JobSchedulerImpl::pauseTrigger");
		return returnValue;
	}

	/**
	 * Removes the job by name and group; false if the call fails or throws.
	 */
	@Override
	public boolean deleteJob(String jobName, String jobGroup) {
		logger.debug("JobSchedulerImpl::deleteJob---->");
		boolean returnValue = false;
		try {
			returnValue = SchedulerInitializer.deleteJob(jobName, jobGroup);
			logger.debug("deleted job successfully");
		} catch (SchedulerException e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Exception occurred while deleting a job:" + e.getMessage());
			}
			e.printStackTrace();
		}
		logger.debug("<----JobSchedulerImpl::deleteJob");
		return returnValue;
	}
	
	/**
	 * Returns the TriggerEntity that SchedulerInitializer builds for the job, or null when it
	 * throws; unlike the other methods, the exception is logged at error level.
	 */
	@Override
	public TriggerEntity getJob(String jobName, String jobGroup) {
		logger.debug("JobSchedulerImpl::getJob---->");
		TriggerEntity triggerEntity = null;
		try {
			triggerEntity = SchedulerInitializer.getJob(jobName, jobGroup);
		} catch (SchedulerException e) {
			logger.error(e);
		}
		return triggerEntity;
	}
	
	/**
	 * Resumes a paused job by name and group; false if the call fails or throws.
	 */
	@Override
	public boolean resumeJob(String jobName, String jobGroup) {
		logger.debug("JobSchedulerImpl::resumeJob---->");
		boolean returnValue = false;
		try {
			returnValue = SchedulerInitializer.resumeJob(jobName, jobGroup);
			logger.debug("Resumed job successfully");
		} catch (SchedulerException e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Exception occurred while resuming a job:" + e.getMessage());
			}
			e.printStackTrace();
		}
		logger.debug("<----JobSchedulerImpl::resumeJob");
		return returnValue;
	}
	
}
