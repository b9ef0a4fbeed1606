package com.cisco.insight.monitoring.task;

import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;

import java.util.Timer;

import org.apache.log4j.Logger;

/**
 * This class is to run the monitoring task. The period of execution is
 * time set in the configuration table.
 * 
 *
 */
public class MonitoringTaskRunner {
	
	// Members
	private Timer timer;
	/**
	 * The same instance is passed to the Timer, so startTask may be called only once.
	 */
	private MonitoringTask monitoringTask;
	// period of execution of the task
	private int timePeriod;
	private IConfigService configService;
	private Logger 	logger = Logger.getLogger(MonitoringTaskRunner.class);

	/** 
	 * @param configService the configService to set
	 */
	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}
	
	/** 
	 * @param monitoringTask to set
	 */
	public void setMonitoringTask(MonitoringTask monitoringTask) {
		this.monitoringTask = monitoringTask;
	}
	/** 
	 * @param timer to set
	 */
	public void setTimer(Timer timer) {
		this.timer = timer;
	}

	/**
	 * This method should be called from spring context to run the task.
	 * It reads the time from the configuration table and schedules the task.
	 */
	@SuppressWarnings("static-access")
	public void startTask() {
		try {
			//Start the task
			logger.info("Starting MonitoringTaskRunner ..................");
			// This is the same key used by MonitoringJobRunner, so both tasks run at the same
			// period.
			String configItem= configService.getConfigItem("MONITORING_TIME_PERIOD");
			timePeriod=Integer.parseInt(configItem); 
			// The first run is immediate, and the period is converted from seconds to
			// milliseconds. A period of 0 or less throws IllegalArgumentException, and a
			// non-numeric value throws NumberFormatException, neither of which is caught here.
			timer.schedule(monitoringTask, 0, timePeriod*1000);
			logger.info("MONITORING_TIME_PERIOD ["+ timePeriod +"]");
		} catch(MissingConfigException e) {
			logger.error("Unable to start MonitoringTaskRunner " +
					     "[MONITORING_TIME_PERIOD] parameter is not set ", e);
		}
    }
}
