/*
 * Quartz job that, for one remote database named in its job data, fetches the master device IDs
 * and runs the master-device service and application sync for each in turn. The service object
 * sits in a static field shared by every job instance; it is either set through the setter or
 * looked up lazily from the Spring context exposed by ReportingServlet. A failure for one device
 * is logged and the loop moves on to the next.
 */
package com.cisco.insight.networktopology.common;

import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.SyncDeviceApplicationException;
import com.cisco.insight.networktopology.exception.SyncDeviceServiceException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.networktopology.service.impl.RemoteCallServiceImpl;
import com.cisco.insight.requestprocessor.servlets.ReportingServlet;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * ScheduledJob is a Quartz job which syncs the services and applications of
 * the master devices of a remote database.
 */
public class ScheduledJob implements Job {

	/**
	 * Stays null until set through the setter or looked up in execute.
	 */
	private static RemoteCallServiceImpl remoteCallServiceImpl;
	private static Logger logger = Logger.getLogger(ScheduledJob.class.toString());

	public static RemoteCallServiceImpl getRemoteCallServiceImpl() {
		return remoteCallServiceImpl;
	}

	public static void setRemoteCallServiceImpl(RemoteCallServiceImpl remoteCallServiceImpl) {
		ScheduledJob.remoteCallServiceImpl = remoteCallServiceImpl;
	}

	public void execute(JobExecutionContext context) throws JobExecutionException {
		int remoteDBId = 0;
		ArrayList<Integer> masterDeviceList = null;

		String jobName = "";
		logger.debug("ScheduledJob(Master Device Services/Application Sync Task ) is executing." + new Date());
		// The lookup runs only while the field is null; once found, the bean is reused by later
		// runs.
		if (remoteCallServiceImpl == null) {
			if (ReportingServlet.getContext() != null) {
				remoteCallServiceImpl = (RemoteCallServiceImpl) ReportingServlet.getContext().getBean("remoteCallService");
			}
		}
		if (remoteCallServiceImpl != null) {
			if (context != null) {
				JobDetail jobDetail = context.getJobDetail();
				if (jobDetail != null) {
					logger.info(" JobName :{" + jobDetail.getName() + "}");
					jobName = jobDetail.getName();
					// The job must be scheduled with an Integer "remote_db_id" entry in its data
					// map, which is unboxed to int here.
					remoteDBId = (int) jobDetail.getJobDataMap().get("remote_db_id");
				}
			}
		}
		logger.info("ScheduledJob(Master Device Services/Application Sync Task ) remoteDBId {" + remoteDBId + "}");
		// remoteDBId stays 0 unless the service was found and the job detail read, so this check
		// also ensures remoteCallServiceImpl is non-null before it is used.
		if (remoteDBId > 0) {
			masterDeviceList = remoteCallServiceImpl.getServiceBO().getMasterDevices(remoteDBId);
		}
		if (masterDeviceList != null) {
			for (Iterator<Integer> iterator = masterDeviceList.iterator(); iterator.hasNext();) {
				Integer deviceId = iterator.next();
				try {
					// Each device is synced on its own; the catches below log the listed checked
					// exceptions so one failing device does not stop the rest.
					remoteCallServiceImpl.setMasterDevice(deviceId, remoteDBId);

				} catch (DeviceNotFoundException e) {
					logger.error("Exception", e);
				} catch (SyncDeviceServiceException e) {
					logger.error("Exception", e);
				} catch (ServiceTreeException e) {
					logger.error("Exception", e);
				} catch (PackageException e) {
					logger.error("Exception", e);
				} catch (ZoneException e) {
					logger.error("Exception", e);
				} catch (ConfigException e) {
					logger.error("Exception", e);
				} catch (SyncDeviceApplicationException e) {
					logger.error("Exception", e);
				} catch (MissingConfigException e) {
					logger.error("Exception", e);
				}

			}
		} else {
			// Also reached when the service or the remote DB ID was unavailable, since the list is
			// then never fetched.
			logger.info(" No Master device list found in (Master Device Services/Application Sync Task ) jobName :{" + jobName + "}");

		}

	}

}
