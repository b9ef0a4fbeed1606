/*
 * Wraps one Quartz scheduler held in a static field: initialize() builds it from an optional
 * classpath properties file and starts it, cleanup() shuts it down, and the static helpers pass
 * job and trigger calls straight through to it. The properties come from
 * getConfigurationProperties(), which yields null when no file is set, and the factory is then
 * built without arguments. The scheduler is static while configFile belongs to each instance, so
 * whichever instance last ran initialize() supplies the scheduler that every static helper uses.
 * The helpers need initialize() to have succeeded first: the boolean ones return false otherwise,
 * and the lookup ones do not check.
 */
package com.cisco.insight.reporting.scheduler.impl;

import com.cisco.insight.entities.TriggerEntity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.impl.StdSchedulerFactory;

public class SchedulerInitializer 
{
	/**
	 * Stays null until initialize() gets a scheduler; while it is null the helpers that check for
	 * null return false instead of throwing.
	 */
	static private Scheduler scheduler = null;
	/**
	 * Classpath resource name of a Quartz properties file; null or blank means no file is loaded
	 * and Quartz's default factory setup is used.
	 */
	private String configFile;
	static private Logger logger = Logger.getLogger(SchedulerInitializer.class);
	
	/**
	 * Must be called before initialize() to have any effect, because the value is only read there.
	 */
	public void setConfigFile(String configFile) 
	{
		this.configFile = configFile;
	}
	
	/**
	 * A failure to create or start the scheduler is logged and thrown on to the caller, so a start
	 * without a scheduler fails.
	 */
	public void initialize() throws SchedulerException
	{
		logger.debug("SchedulerInitializer::initialize---->");
		try
		{
			StdSchedulerFactory schedulerFactory;
			// A null result means either that no file name was set or that loading failed with an
			// IOException; both cases fall through to the no-argument factory.
			Properties configProperties = getConfigurationProperties();
			if (configProperties != null)
			{
				logger.debug("Creating scheduler factory with quartz properties");
				schedulerFactory = new StdSchedulerFactory(configProperties);
			}
			else 
			{
				logger.debug("Creating scheduler factory without quartz properties");
				schedulerFactory = new StdSchedulerFactory();
			}
			
			scheduler = schedulerFactory.getScheduler();
			// getScheduler() only creates the scheduler, and jobs do not fire until start() runs.
			scheduler.start();	
			logger.debug("Quartz Scheduler has been started...");
		}
		catch (Exception exception)
		{
			if (logger.isDebugEnabled())
				logger.debug("Exception occurred while initializing Quartz scheduler, exception:[" + exception.getMessage() + "]");
			exception.printStackTrace();
			throw exception;
		}
		logger.debug("<----SchedulerInitializer::initialize");
	}
	
	public void cleanup()
	{
		logger.debug("SchedulerInitializer::cleanup---->");
		try
        {
            // Guards against cleanup() running before a successful initialize(); shutdown(true)
            // waits for running jobs to finish before it returns.
            if(scheduler != null)
                scheduler.shutdown(true);
        } 
        catch(Exception exception)
        {
        	if (logger.isDebugEnabled())
        		logger.debug("Quartz Scheduler failed to shutdown cleanly: " + exception.getMessage());
            exception.printStackTrace();
        }
        logger.debug("Quartz Scheduler successful shutdown.");
        logger.debug("<----SchedulerInitializer::cleanup");
	}
	
	private Properties getConfigurationProperties()
	{
		logger.debug("SchedulerInitializer::getConfigurationProperties---->");
		Properties configProperties = null;
		
		// Example: a configFile of three spaces trims to length 0, so nothing is read and null is
		// returned.
		if (configFile != null && configFile.trim().length() > 0)
		{
			configProperties = new Properties();
			InputStream inputStream = null;
			try 
			{
				// getResourceAsStream returns null when the resource is missing.
				// Properties.load(null) then throws NullPointerException, which the IOException
				// catch does not handle, and initialize() throws it on.
				inputStream = this.getClass().getClassLoader().getResourceAsStream(configFile);
				configProperties.load(inputStream);
			} 
			catch (IOException ioException)
			{
				ioException.printStackTrace();
				// Null, rather than a partly filled Properties, tells initialize() to use the
				// default factory.
				configProperties = null;
				
				if (logger.isDebugEnabled())
					logger.debug("Exception occured while loading quartz properties:[" + configFile + "], exception:[" + ioException.getMessage() + "]");
			}
			finally 
			{
				try 
				{
					// inputStream stays null when the resource lookup found nothing, so only a
					// stream that was actually opened is closed.
					if (inputStream != null) 
						inputStream.close();
				} 
				catch (Exception exception) 
				{
					exception.printStackTrace();
					
					if (logger.isDebugEnabled())
						logger.debug("Exception occured while closing file input stream, exception:[" + exception.getMessage() + "]");
				}
			}
		}
		logger.debug("<----SchedulerInitializer::getConfigurationProperties");
		return configProperties;
	}

	/**
	 * Registers the job and its trigger together. It returns true when the call reached the
	 * scheduler and false when initialize() has not set one; Quartz errors, such as a job that
	 * already exists under the same name, come back as SchedulerException rather than false.
	 */
	public static boolean scheduleJob(JobDetail jobDetail, Trigger trigger) throws SchedulerException
	{
		logger.debug("SchedulerInitializer::scheduleJob---->");
		
		if (logger.isDebugEnabled())
			logger.debug("jobDetail:[" + jobDetail + "]," + " trigger:[" + trigger + "]");
		
		boolean jobStatus = false;
		if(scheduler != null)
		{
			scheduler.scheduleJob(jobDetail, trigger);
			jobStatus = true;
			logger.debug("successfully scheduled the job");
			logger.debug("<----SchedulerInitializer::scheduleJob");
		}
		else
		{
			logger.debug("unable to schedule the job");
			logger.debug("<----SchedulerInitializer::scheduleJob");
		}
		return jobStatus;
	}

	/**
	 * Replaces the trigger stored under triggerName and triggerGroup with the given one. As in
	 * scheduleJob, true means only that a scheduler was present, not that a matching trigger was
	 * found.
	 */
	public static boolean rescheduleJob(String triggerName, String triggerGroup, Trigger trigger) throws SchedulerException
	{
		logger.debug("SchedulerInitializer::rescheduleJob---->");
		
		if (logger.isDebugEnabled())
			logger.debug("triggerName:[" + triggerName + "], triggerGroup:[" + triggerGroup + "]," + " trigger:[" + trigger + "]");
		
		boolean jobStatus = false;
		if(scheduler != null)
		{
			scheduler.rescheduleJob(triggerName, triggerGroup, trigger);
			jobStatus = true;
			logger.debug("successfully rescheduled the job");
			logger.debug("<----SchedulerInitializer::rescheduleJob");
		}
		else
		{
			logger.debug("unable to reschedule the job");
			logger.debug("<----SchedulerInitializer::rescheduleJob");
		}
		return jobStatus;
	}
	
	/**
	 * Stops only this one trigger from firing, whereas pauseJob pauses every trigger of a job.
	 */
	public static boolean pauseTrigger(String triggerName, String triggerGroup) throws SchedulerException
	{
		logger.debug("SchedulerInitializer::pauseTrigger---->");
		
		if (logger.isDebugEnabled())
			logger.debug("triggerName:[" + triggerName + "], triggerGroup:[" + triggerGroup + "]");
		
		boolean jobStatus = false;
		if(scheduler != null)
		{
			scheduler.pauseTrigger(triggerName, triggerGroup);
			jobStatus = true;
			logger.debug("successfully paused the trigger");
			logger.debug("<----SchedulerInitializer::pauseTrigger");
		}
		else
		{
			logger.debug("unable to pause the trigger");
			logger.debug("<----SchedulerInitializer::pauseTrigger");
		}
		return jobStatus;
	}

	/**
	 * jobDetail and trigger are strings here, passed to Scheduler.pauseJob as the job name and the
	 * job group.
	 */
	public static boolean pauseJob(String jobDetail, String trigger) throws SchedulerException
	{
		logger.debug("SchedulerInitializer::pauseJob---->");
		
		if (logger.isDebugEnabled())
			logger.debug("jobDetail:[" + jobDetail + "]," + " trigger:[" + trigger + "]");
		
		boolean jobStatus = false;
		if(scheduler != null)
		{
			scheduler.pauseJob(jobDetail, trigger);
			jobStatus = true;
			logger.debug("successfully paused the job");
			logger.debug("<----SchedulerInitializer::pauseJob");
		}
		else
		{
			logger.debug("unable to pause the job");
			logger.debug("<----SchedulerInitializer::pauseJob");
		}
		return jobStatus;
	}

	/**
	 * Quartz removes the job together with its triggers; the boolean again reports only that a
	 * scheduler existed.
	 */
	public static boolean deleteJob(String jobName, String jobGroup) throws SchedulerException
	{
		logger.debug("SchedulerInitializer::deleteJob---->");
		
		if (logger.isDebugEnabled())
			logger.debug("jobName:[" + jobName + "], jobGroup:[" + jobGroup + "]");
		
		boolean jobStatus = false;
		if(scheduler != null)
		{
			scheduler.deleteJob(jobName, jobGroup);
			jobStatus = true;
			logger.debug("successfully deleted the job");
			logger.debug("<----SchedulerInitializer::deleteJob");
		}
		else
		{
			logger.debug("unable to delete the job");
			logger.debug("<----SchedulerInitializer::deleteJob");
		}
		return jobStatus;
	}

	/**
	 * Counterpart of pauseJob: resumes the triggers of the named job.
	 */
	public static boolean resumeJob(String jobName, String jobGroup) throws SchedulerException
	{
		logger.debug("SchedulerInitializer::resumeJob---->");
		
		if (logger.isDebugEnabled())
			logger.debug("jobName:[" + jobName + "], jobGroup:[" + jobGroup + "]");
		
		boolean jobStatus = false;
		if(scheduler != null)
		{
			scheduler.resumeJob(jobName, jobGroup);
			jobStatus = true;
			logger.debug("successfully resumed the job");
			logger.debug("<----SchedulerInitializer::resumeJob");
		}
		else
		{
			logger.debug("unable to resume the job");
			logger.debug("<----SchedulerInitializer::resumeJob");
		}
		return jobStatus;
	}

	public static TriggerEntity getJob(String jobName, String jobGroup) throws SchedulerException
	{
		logger.debug("SchedulerInitializer::getJob---->");
		
		if (logger.isDebugEnabled())
			logger.debug("jobName:[" + jobName + "], jobGroup:[" + jobGroup + "]");
		
		// Looks up a trigger under the job's name and group, so a result is found only when the
		// trigger was stored with those same two values.
		Trigger trigger = scheduler.getTrigger(jobName, jobGroup);
		TriggerEntity triggerEntity = null;
		// Returns null when no trigger matches; otherwise only the next fire time and the start
		// time are copied into the entity.
		if (trigger != null) 
		{
			triggerEntity = new TriggerEntity();
			triggerEntity.setNextRun(trigger.getNextFireTime());
			triggerEntity.setStartDate(trigger.getStartTime());
			logger.debug("<----SchedulerInitializer::getJob Found");
		} 
		return triggerEntity;
	}
	
	public static Trigger getTrigger(String triggerName, String triggerGroup) throws SchedulerException
	{
		logger.debug("SchedulerInitializer::getTrigger---->");
		
		if (logger.isDebugEnabled())
			logger.debug("triggerName:[" + triggerName + "], triggerGroup:[" + triggerGroup + "]");
		
		// There is no null check here, so initialize() must have set the scheduler first.
		Trigger trigger = scheduler.getTrigger(triggerName, triggerGroup);
		logger.debug("<----SchedulerInitializer::getTrigger");
		return trigger;
	}

	public static JobDetail getJobDetails(String jobName, String jobGroup) throws SchedulerException
	{
		logger.debug("SchedulerInitializer::getJobDetails---->");
		
		if (logger.isDebugEnabled())
			logger.debug("jobName:[" + jobName + "], jobGroup:[" + jobGroup + "]");
		
		JobDetail jobDetail = scheduler.getJobDetail(jobName, jobGroup);
		logger.debug("<----SchedulerInitializer::getJobDetails");
		return jobDetail;
	}
	public static int getTriggerState(String jobName, String jobGroup) throws SchedulerException
	{
		logger.debug("<----SchedulerInitializer::getTriggerState---->");
		// The int is a Quartz trigger-state constant, looked up using the job's name and group as
		// the trigger name and group.
		int state= scheduler.getTriggerState(jobName, jobGroup);
		return state;
	}
}
