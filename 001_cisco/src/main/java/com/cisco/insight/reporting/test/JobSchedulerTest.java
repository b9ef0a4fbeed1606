package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.TriggerEntity;
import com.cisco.insight.entities.TriggerEntity.ScheduleType;
import com.cisco.insight.reporting.scheduler.IJobScheduler;
import com.cisco.insight.reporting.scheduler.impl.JobSchedulerImpl;

import java.util.Date;

import junit.framework.Assert;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * Exercises the scheduler bean end to end in one test, because the fetch, update and delete steps
 * only work on jobs that the earlier steps created.
 */
public class JobSchedulerTest {
	
	public static IJobScheduler jobScheduler;
	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUp() throws Exception {
		ApplicationContext applicationContext = ContextLoader.getContext();
		// The bean named "jobScheduler" must be a JobSchedulerImpl, or this cast fails and no test
		// in the class runs.
		jobScheduler = (JobSchedulerImpl)applicationContext.getBean("jobScheduler");
	}

	/**
	 * @throws java.lang.Exception
	 */
	@AfterClass
	public static void tearDown() throws Exception {
	}
	
	/**
	 * Tests the module in order below:
	 * 1. Schedule one-time job along with daily, weekly, monthly jobs
	 * 2. Fetch the daily, weekly, monthly jobs to ensure they were saved right
	 * 3. Change the schedule type of all jobs (change their trigger type)
	 * 4. Delete all jobs
	 */
	@Test
	public final void testScheduler() {
		// One TriggerEntity is reused for every call, so each step sets both the schedule type and
		// the start date again before passing it on.
		TriggerEntity triggerEntity = new TriggerEntity();
		boolean retVal = false;
		// Schedule one-time job
		triggerEntity.setScheduleType(ScheduleType.ONCE.getValue());
		// The start time is 10 s ahead of now, for example now + 10000 ms.
		triggerEntity.setStartDate(new Date(System.currentTimeMillis() + 10000));
		retVal = ((JobSchedulerImpl)jobScheduler).scheduleJob(DumbJob.class,"once","onceGroup", triggerEntity);
		assert retVal;
		
		// Schedule daily job
		triggerEntity.setScheduleType(ScheduleType.DAILY.getValue());
		triggerEntity.setStartDate(new Date(System.currentTimeMillis() + 10000));
		retVal = ((JobSchedulerImpl)jobScheduler).scheduleJob(DumbJob.class,"daily","dailyGroup", triggerEntity);
		assert retVal;
		
		// Schedule weekly job
		triggerEntity.setScheduleType(ScheduleType.WEEKLY.getValue());
		triggerEntity.setStartDate(new Date(System.currentTimeMillis() + 10000));
		retVal = ((JobSchedulerImpl)jobScheduler).scheduleJob(DumbJob.class,"weekly","weeklyGroup", triggerEntity);
		assert retVal;
		
		// Schedule monthly job
		triggerEntity.setScheduleType(ScheduleType.MONTHLY.getValue());
		triggerEntity.setStartDate(new Date(System.currentTimeMillis() + 10000));
		retVal = ((JobSchedulerImpl)jobScheduler).scheduleJob(DumbJob.class,"monthly","monthlyGroup", triggerEntity);
		assert retVal;
		
		// sleep for 60 sec and let the jobs pile-up :)
		try {
			// 60 s is longer than the 10 s start delay, so every start time has passed before the
			// jobs are looked up.
			Thread.sleep(60000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		// Assert daily, weekly, monthly jobs  
	    Assert.assertNotNull(((JobSchedulerImpl)jobScheduler).getJob("daily", "dailyGroup"));
	    Assert.assertNotNull(((JobSchedulerImpl)jobScheduler).getJob("weekly", "weeklyGroup"));
	    Assert.assertNotNull(((JobSchedulerImpl)jobScheduler).getJob("monthly", "monthlyGroup"));
	    
	    // Update Jobs trigger
	    // Change one-time job trigger to daily 
	    triggerEntity.setScheduleType(ScheduleType.DAILY.getValue());
	    triggerEntity.setStartDate(new Date());
	    // Each update names a job scheduled above and moves it one step around the cycle once →
	    // daily → weekly → monthly → once. Deleting must come after these updates, since both
	    // address jobs by the same name and group.
	    retVal = ((JobSchedulerImpl)jobScheduler).updateTrigger("once", "onceGroup", triggerEntity);
	    assert retVal;
	    // Change daily job trigger to weekly 
	    triggerEntity.setScheduleType(ScheduleType.WEEKLY.getValue());
	    triggerEntity.setStartDate(new Date());
	    retVal = ((JobSchedulerImpl)jobScheduler).updateTrigger("daily", "dailyGroup", triggerEntity);
	    assert retVal;
	    // Change weekly job trigger to monthly 
	    triggerEntity.setScheduleType(ScheduleType.MONTHLY.getValue());
	    triggerEntity.setStartDate(new Date());
	    retVal = ((JobSchedulerImpl)jobScheduler).updateTrigger("weekly", "weeklyGroup", triggerEntity);
	    assert retVal;
	    // Change monthly job trigger to one-time 
	    triggerEntity.setScheduleType(ScheduleType.ONCE.getValue());
	    triggerEntity.setStartDate(new Date());
	    retVal = ((JobSchedulerImpl)jobScheduler).updateTrigger("monthly", "monthlyGroup", triggerEntity);
	    assert retVal;
	    
		// Delete the jobs
		retVal = ((JobSchedulerImpl)jobScheduler).deleteJob("once","onceGroup");
		assert retVal;
		retVal = ((JobSchedulerImpl)jobScheduler).deleteJob("daily","dailyGroup");
		assert retVal;
		retVal = ((JobSchedulerImpl)jobScheduler).deleteJob("weekly","weeklyGroup");
		assert retVal;
		retVal = ((JobSchedulerImpl)jobScheduler).deleteJob("monthly","monthlyGroup");
		assert retVal;
	}
}
