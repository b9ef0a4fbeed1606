/*
 * Starts periodic token expiry: startTask reads the period in seconds from configuration,
 * multiplies it by 1000 and schedules the injected task on the injected timer with no initial
 * delay. The config service, task and timer must all be set through their setters before startTask
 * runs.
 */
package com.cisco.insight.auth.timer.task;

import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;

import java.util.Timer;

import org.apache.log4j.Logger;

public class TokenTaskRunner
{
	private Timer timer;
	private TokenTimerTask tokenTimerTask;
	private int timePeriod;	
	private IConfigService configService;
	
	private Logger logger = Logger.getLogger(TokenTaskRunner.class);

	
	public void setConfigService(IConfigService configService)
	{
		this.configService = configService;
	}
	
	public void setTokenTimerTask(TokenTimerTask tokenTimerTask)
	{
		this.tokenTimerTask = tokenTimerTask;
	}
	
	public void setTimer(Timer timer)
	{
		this.timer = timer;
	}
	
	public void startTask() throws InterruptedException
	{
		try{
			String configItem = configService.getConfigItem("SESSION_TASK_TIME_PERIOD");
			logger.debug("Task time period : " + configItem);
			if(configItem != null){
				// For example, "60" gives 60000 ms. Timer.schedule rejects a period of zero or
				// less, so a null item, which leaves timePeriod at 0, ends in an
				// IllegalArgumentException.
				timePeriod = Integer.parseInt(configItem)*1000;
			}
			
			logger.debug("Starting Session Timeout task");	
			timer.schedule(tokenTimerTask,0,timePeriod);
		}catch(MissingConfigException e){
			logger.error(e.getMessage());
		}
	}
}
