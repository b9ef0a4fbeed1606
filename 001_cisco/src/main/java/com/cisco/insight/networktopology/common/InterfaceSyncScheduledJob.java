/*
 * Quartz job that starts a device interface sync for the remote database whose ID is in the job's
 * data map, logging any exception from the sync call instead of rethrowing it.
 */
package com.cisco.insight.networktopology.common;

import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.requestprocessor.servlets.ReportingServlet;

import java.util.Date;

import org.apache.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class InterfaceSyncScheduledJob implements Job {
	/**
	 * Static, so a service resolved once survives Quartz creating a fresh job instance per run.
	 */
	private static INetworkService networkService;
	private static Logger logger = Logger.getLogger(InterfaceSyncScheduledJob.class.toString());

	public static INetworkService getNetworkService() {
		return networkService;
	}

	public static void setNetworkService(INetworkService networkService) {
		InterfaceSyncScheduledJob.networkService = networkService;
	}

	public void execute(JobExecutionContext context) throws JobExecutionException {
		int remoteDatabaseId = 0;
		String jobName = "";
		logger.debug("InterfaceSyncScheduledJob(Device Interface Sync) is executing." + new Date());
		if (networkService == null) {
			if (ReportingServlet.getContext()!=null) {
				// The bean must be a NetworkService or the cast throws; while the servlet context
				// is null, the lookup is retried on the next run.
				networkService = (NetworkService) ReportingServlet.getContext().getBean("networkService");
			}
		}

		if (networkService != null) {
			if (context != null) {
				JobDetail jobDetail = context.getJobDetail();
				if (jobDetail != null) {
					logger.info(" JobName :{" + jobDetail.getName() + "}");
					jobName = jobDetail.getName();
					// The stored value is unboxed from Integer, so it must be present; without a
					// context or job detail the ID stays 0 and the sync still runs with 0.
					remoteDatabaseId = (Integer) jobDetail.getJobDataMap().get(NetworkConstants.REMOTE_DB_ID);
				}

			}
		}

		logger.info("(Device Interface Sync) jobName {" + jobName + "}");
		if (networkService != null) {
			try {
				networkService.syncDeviceInterfaces(remoteDatabaseId, true);
			} catch (Exception e) {
				logger.error("(Device Interface Sync) jobName {" + jobName + "} Failed ", e);
			}
		} else {
			logger.error("(Device Interface Sync) jobName {" + jobName + "} Failed Network Service is null");
		}

	}
}
