/*
 * Timer task that periodically asks the auth business object to expire tokens older than a
 * configured lifetime plus grace period. initialise() must run before the first run(): it reads
 * both values from configuration and converts them to milliseconds, and run() does nothing while
 * the lifetime is still 0. The token map and statistics collector are only stored and returned
 * here.
 */
package com.cisco.insight.auth.timer.task;

import com.cisco.insight.auth.bo.IAuthBO;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.monitoring.exception.InvalidStatisticException;
import com.cisco.insight.monitoring.exception.InvalidStatisticTypeException;
import com.cisco.insight.monitoring.service.IStatisticsCollector;

import java.util.TimerTask;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Logger;

public class TokenTimerTask  extends TimerTask
{
	private ConcurrentMap<String,ConcurrentMap<String,String>> tokenMap;
	
	private IConfigService configService;
	private int timeToLive;
	private int gracePeriod;
	private IAuthBO authBO;
	private IStatisticsCollector statsCollector; 
	
	private Logger logger = Logger.getLogger(TokenTimerTask.class);
	
	
	public void setStatsCollector(IStatisticsCollector statsCollector)
	{
		this.statsCollector = statsCollector;
	}
	
	public void setConfigService(IConfigService configService)
	{
		this.configService = configService;
	}
	
	public void setAuthBO(IAuthBO authBO)
	{
		this.authBO = authBO;
	}

	public void initialise()
	{
		// These fallbacks apply only when a lookup throws. A lookup that returns null leaves the
		// matching field unchanged.
		String ttl = "300";
		String gracePd = "30";
		try{
			//Getting values from config
			  ttl = configService.getConfigItem("SESSION_TIME_OUT");
			logger.debug("Time to live in seconds: " + ttl );
			gracePd = configService.getConfigItem("GRACE_PERIOD");
			logger.debug("Grace pd in seconds : " + gracePd );
			
		}catch(MissingConfigException e){
			logger.error(e);
		}
		//Converts time to live from minutes and grace period from seconds to milliseconds
		
		if(ttl != null){
			// For example, 300 minutes becomes 18,000,000 ms, and settings above 35791 minutes
			// overflow int.
			timeToLive = Integer.parseInt(ttl)*1000*60;
		}
		if(gracePd != null){
			gracePeriod = Integer.parseInt(gracePd)*1000;
		}
	}
	
	public void setTokenMap(ConcurrentMap<String,ConcurrentMap<String,String>> tokenMap)
	{
		this.tokenMap = tokenMap;
	}
	
	public ConcurrentMap<String,ConcurrentMap<String,String>> getTokenMap()
	{
		return tokenMap;
	}
	

	@Override
	public void run()
	{
		// Only the two statistics exceptions are caught. A runtime exception leaving run() cancels
		// the Timer and ends all later runs.
		try {
			removeToken();
		} catch (InvalidStatisticTypeException e) {
			logger.error(e);
		} catch (InvalidStatisticException e) {
			logger.error(e);
		}
		
	}
	
	private void removeToken() throws InvalidStatisticTypeException, InvalidStatisticException
	{
		if(timeToLive > 0){
			authBO.expireToken(timeToLive, gracePeriod);
		}			
	}
	
}
