package com.cisco.insight.monitoring.task;

import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;

import java.util.Timer;

import org.apache.log4j.Logger;

/**
 * This class is to run the monitoring scripts. The period of execution is
 * time set in the configuration table.
 * 
 *
 */
public class MonitoringJobRunner {
	
	// Members
	private Timer timer;
	/**
	 * The same instance is passed to the Timer. A TimerTask can be scheduled only once, so
	 * startTask must not be called twice.
	 */
	private MonitoringJob monitoringJob;
	// time of the execution of the script
	private int timePeriod;
	private IConfigService configService;
	private Logger 	logger = Logger.getLogger(MonitoringJobRunner.class);

	/** 
	 * @param configService the configService to set
	 */
	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}
	
	/** 
	 * @param monitoringJob the monitoringJob to set
	 */
	public void setMonitoringJob(MonitoringJob monitoringJob) {
		this.monitoringJob = monitoringJob;
	}
	/** 
	 * @param timer to set
	 */
	public void setTimer(Timer timer) {
		this.timer = timer;
	}

	/**
	 * This method should be called from spring context to run the script.
	 * It reads the time from the configuration table and runs the script.
	 */
	@SuppressWarnings("static-access")
	public void startTask() {
		try {
			//Start the script
			logger.info("Starting MonitoringJobRunner ..................");
			// This reads the same MONITORING_TIME_PERIOD key as MonitoringTaskRunner, so the
			// script job and the threshold check share one period.
			String configItem= configService.getConfigItem("MONITORING_TIME_PERIOD");
			// A non-numeric value throws NumberFormatException, which is not caught here and
			// propagates to the caller.
			timePeriod=Integer.parseInt(configItem); 
			// The first run is immediate, and the period is in seconds. For example, 60 gives
			// 60000 ms. A value of 0 or less makes schedule throw IllegalArgumentException.
			timer.schedule(monitoringJob, 0, timePeriod*1000);
			logger.info("MONITORING_TIME_PERIOD ["+ timePeriod +"]");
		} catch(MissingConfigException e) {
			logger.error("Unable to start MonitoringJobRunner " +
					     "[MONITORING_TIME_PERIOD] parameter is not set ");
		}
    }
}
