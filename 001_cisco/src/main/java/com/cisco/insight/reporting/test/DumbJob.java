package com.cisco.insight.reporting.test;

import java.util.Date;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * A dumb implementation of Job, for unit testing purposes.
 */
public class DumbJob implements Job 
{
    /**
     * Empty constructor for job initilization
     */
    public DumbJob() 
    {
    // Quartz requires a public empty constructor so that the
    // scheduler can instantiate the class whenever it needs.
    }
    
    /**
     * Called by the <code>{@link org.quartz.Scheduler}</code> when a
     * <code>{@link org.quartz.Trigger}</code> fires that is associated with
     * the <code>Job</code>.
     * 
     * @throws JobExecutionException
     *             if there is an exception while executing the job.
     */
    public void execute(JobExecutionContext context)
        throws JobExecutionException 
    {
        // This job simply prints out the date and time that it is running
        System.out.println("DumbJob is executing." + new Date());
    }
}
