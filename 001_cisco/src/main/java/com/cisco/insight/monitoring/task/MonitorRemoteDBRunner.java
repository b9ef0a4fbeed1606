/*
 * Schedules the injected MonitorRemoteDB task on the injected Timer when startTask is called, with
 * the first run immediate and later runs repeating; the setters must be called before startTask.
 */
package com.cisco.insight.monitoring.task;

import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;

import java.util.Timer;

import org.apache.log4j.Logger;

public class MonitorRemoteDBRunner {
	private Timer timer;
	private MonitorRemoteDB monitorRemoteDB;
	private int timePeriod;
	private IConfigService configService;

	private Logger logger = Logger.getLogger(MonitorRemoteDB.class);

	public void setMonitorRemoteDB(MonitorRemoteDB monitorRemoteDB) {
		this.monitorRemoteDB = monitorRemoteDB;
	}

	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}

	public void setTimer(Timer timer) {
		this.timer = timer;
	}

	public void startTask() {
		try {
			logger.info("Starting MonitoringRemoteDBRunner ..................");
			String configItem = configService
					.getConfigItem("MONITORING_REMOTE_DB_TIME_PERIOD");
			timePeriod = Integer.parseInt(configItem);

			logger.info("MONITORING_REMOTE_DB_TIME_PERIOD [" + timePeriod + "]");
			// The period is read in seconds and converted to milliseconds, e.g. 300 becomes
			// 300000. A non-numeric value throws NumberFormatException out of startTask, and a
			// TimerTask can be scheduled only once.
			timer.schedule(monitorRemoteDB, 0, (timePeriod * 1000));

		} catch (MissingConfigException e) {
			logger
					.error(
							"Unable to start Remote Database Monitoring [MONITORING_REMOTE_DB_TIME_PERIOD] parameter is not set ",
							e);
		}
	}
}
