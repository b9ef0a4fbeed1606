/*
 * Contract for loading and storing the service-tree selection kept for one report id.
 */
package com.cisco.insight.reportwizard.dao;

import com.cisco.insight.entities.ReportDefServiceTree;

public interface IReportDefServiceDAO {
	public ReportDefServiceTree retrieveServiceSelection(int reportId);

	public void saveOrUpdateReportServiceInfo(ReportDefServiceTree serviceTree);
}
