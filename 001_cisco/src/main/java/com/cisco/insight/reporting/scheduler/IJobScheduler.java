/*
 * Declares operations that schedule, reschedule, pause, resume and delete Quartz jobs and
 * triggers, each addressed by name and group, with schedules described as TriggerEntity values and
 * most calls reporting the outcome as a boolean.
 */
package com.cisco.insight.reporting.scheduler;

import com.cisco.insight.entities.TriggerEntity;

import org.quartz.JobDetail;

public interface IJobScheduler {
	public boolean scheduleJob(Class<?> jobClass, String jobName, String groupName, TriggerEntity trigger);
	
	public boolean updateTrigger(String triggerName, String groupName, TriggerEntity trigger);
	
	public boolean pauseJob(String jobName, String groupName);
	
	public boolean pauseTrigger(String triggerName, String groupName);

	public boolean deleteJob(String jobName, String groupName);
	
	public boolean resumeJob(String jobName, String groupName);
	
	/**
	 * Takes a ready-built Quartz JobDetail instead of a job class, so the job's name and group
	 * come from that detail.
	 */
	public boolean scheduleJob(JobDetail jobDetail, TriggerEntity trigger);
	
	public TriggerEntity getJob(String jobName, String groupName);
}
