package com.cisco.insight.monitoring.task;

import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.monitoring.bo.IStatsBO;
import com.cisco.insight.monitoring.exception.MonitoringException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * Timer task that runs the system_stat.sh script for CPU and memory and stores each result through
 * the stats BO.
 */
public class MonitoringJob extends TimerTask {

	private IStatsBO statsBO;
	private IConfigService configService;

	private Logger logger = Logger.getLogger(MonitoringJob.class);
	private String aggregationTime = "";
	private String scriptPath = "";

	/**
	 * @param configService
	 *            the configService to set
	 */
	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}

	/**
	 * @param statsBO
	 *            the statsBO to set
	 */
	public void setStatsBO(IStatsBO statsBO) {
		this.statsBO = statsBO;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.TimerTask#run()
	 */
	@Override
	public void run() {
		logger.debug("Inside Monitoring Job");
		try {
			// A config failure is only logged, so the script still runs with the values from the
			// previous run, or with empty strings on the first run.
			getAggregationTime();
		} catch (MonitoringException e) {
			logger.error(e);
		}
		logger.debug("Running script...");

		try {
			// Throwable is caught here because an exception escaping run() would cancel the shared
			// Timer and stop every task scheduled on it.
			runScript();
		} catch (Throwable t) {
			logger.error(t);
		}
	}

	/**
	 * Reads the aggregation time and the script path from the configuration.
	 */
	private void getAggregationTime() throws MonitoringException {
		logger.debug("Getting agg time");
		try {
			aggregationTime = configService.getConfigItem("AGGREGATION_TIME");
			scriptPath = configService.getConfigItem("SCRIPT_PATH");
			logger.debug("agg time : " + aggregationTime);
			logger.debug("script path : " + scriptPath);
		} catch (MissingConfigException e) {
			logger.error(e);
			throw new MonitoringException(e);
		}
	}

	/**
	 * This method executes the system_stat.sh script, once for CPU usage and
	 * once for memory usage, and saves the results as statistics.
	 */
	private void runScript() {

		BufferedReader stdError = null;
		BufferedReader stdInput = null;
		BufferedReader memoryError = null;
		BufferedReader memoryInput = null;

		int cpu_usage = 0;
		int mem_used = 0;

		String s = null;
		String cpu_usage_line = null;
		String mem_line = null;
		String error = null;

		try {

			// Execute script to get cpu info

			logger.debug("scriptPath is=" + scriptPath);
			// The command is a plain concatenation, so scriptPath must end with a path separator.
			// For example "/opt/bin/" plus "system_stat.sh cpu 5" gives "/opt/bin/system_stat.sh
			// cpu 5".
			Process cpuProcess = Runtime.getRuntime().exec(
					scriptPath + "system_stat.sh cpu " + aggregationTime);

			stdInput = new BufferedReader(new InputStreamReader(
					cpuProcess.getInputStream()));

			stdError = new BufferedReader(new InputStreamReader(
					cpuProcess.getErrorStream()));

			// Read cpu usage info from script

			while ((s = stdInput.readLine()) != null) {
				cpu_usage_line = s;
			}

			logger.debug("CPU usage : " + cpu_usage_line);

			if (cpu_usage_line != null) {
				// The line must be a bare integer. Anything else throws NumberFormatException,
				// which the generic catch logs, and the memory step is skipped.
				cpu_usage = Integer.parseInt(cpu_usage_line);
				// Save CPU Usage
				statsBO.setStat("CPU_USAGE", cpu_usage);
			}

			// Check for errors

			while ((s = stdError.readLine()) != null) {
				error = s;
			}

			if (error != null) {
				logger.error(error);
				// Any stderr output aborts the run after CPU_USAGE has already been saved, so the
				// memory script is never started.
				throw new java.io.IOException();
			}

			// error is not reset before the memory step. It is always null at this point, because
			// any non-null value threw above.
			s = null;
			// Execute script to get memory info
			Process memoryProcess = Runtime.getRuntime().exec(
					scriptPath + "system_stat.sh mem " + aggregationTime);

			memoryInput = new BufferedReader(new InputStreamReader(
					memoryProcess.getInputStream()));

			memoryError = new BufferedReader(new InputStreamReader(
					memoryProcess.getErrorStream()));

			// Read memory info from script

			while ((s = memoryInput.readLine()) != null) {
				mem_line = s;
			}

			logger.debug("memory usage:" + mem_line);

			if (mem_line != null) {
				mem_used = Integer.parseInt(mem_line);
				// save memory used
				statsBO.setStat("MEMORY_USED", mem_used);
			}

			// Check for errors

			while ((s = memoryError.readLine()) != null) {
				error = s;
			}

			if (error != null) {
				logger.error(error);
				throw new java.io.IOException();
			}
		} catch (IOException e) {
			// Both catches log only at debug level, so script failures do not show up at error
			// level.
			logger.debug("io exception occured:" + e);
		} catch (Exception e) {
			logger.debug("exception occured ::" + e);
		} finally {

			// Close readers

			try {
				// Only the readers are closed. The Process objects are not waited on or destroyed.
				if (stdInput != null) {
					stdInput.close();
				}

				if (stdError != null) {
					stdError.close();
				}

				if (memoryInput != null) {
					memoryInput.close();
				}

				if (memoryError != null) {
					memoryError.close();
				}

			} catch (IOException ioe) {
				logger.error(ioe);
			}
		}
	}
}
