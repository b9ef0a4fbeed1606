/*
 * Schedules the injected monitoring task on the injected Timer, using a period in seconds read
 * from configuration. If the setting is missing, the error is logged and monitoring is never
 * started.
 */
package com.cisco.insight.monitoring.task;

import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;

import java.util.Timer;

import org.apache.log4j.Logger;

/**
 * 
 * Monitor Authentication {@link Timer} task runner
 *
 */
public class MonitorAuthenticationServerRunner
{
    private Timer timer ;
    
    private MonitorAuthenticationServer monitorAuthenticationServer;
    private int timePeriod ;
    private IConfigService configService;
    private Logger logger = Logger.getLogger(MonitorAuthenticationServerRunner.class);
 
    public void setMonitorAuthenticationServer(
                                               MonitorAuthenticationServer monitorAuthenticationServer)
    {
        this.monitorAuthenticationServer = monitorAuthenticationServer;
    }
    
    public void setConfigService(IConfigService configService)
    {
        this.configService = configService;
    }

	public void setTimer(Timer timer)
	{
		this.timer = timer;
	}

	/**
	 * Call this once per task instance, because Timer rejects a TimerTask that has already been
	 * scheduled.
	 */
	public void startTask()
    {
        try
        {

        	logger.info("Starting MonitorAuthenticationServerRunner ..................");
        	String configItem = configService.getConfigItem("MONITORING_AAA_SERVER_TIME_PERIOD");
            timePeriod = Integer.parseInt(configItem);
            // A delay of 0 runs the first check immediately. The configured seconds are converted
            // to milliseconds, so a value of 300 gives a period of 300000 ms.
            logger.info("MONITORING_AAA_SERVER_TIME_PERIOD [" +timePeriod+"]");
            
            // time period is configured in seconds
            timer.schedule(monitorAuthenticationServer, 0L, timePeriod*1000); 
            
        } catch (MissingConfigException e)
        {
            // There is no retry, so monitoring stays off until startTask is called again.
            logger.error("Unable to start AAA Server Monitoring [MONITORING_AAA_SERVER_TIME_PERIOD] parameter is not set ", e);
        } 
       
    }
}
