/*
 * Quartz job, run through Spring's QuartzJobBean, whose every execution delegates to the injected
 * CleanupTempTable, which must be set before the job fires.
 */
package com.cisco.insight.cleanup.job;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.scheduling.quartz.QuartzJobBean;

public class CleanTempTableJob extends QuartzJobBean{
	private CleanupTempTable cleanupTempTable;
	public CleanupTempTable getCleanupTempTable() {
		return cleanupTempTable;
	}

	public void setCleanupTempTable(CleanupTempTable cleanupTempTable) {
		this.cleanupTempTable = cleanupTempTable;
	}

	@Override
	protected void executeInternal(JobExecutionContext context) throws JobExecutionException {
		cleanupTempTable.cleanTempTable();
	}
}
