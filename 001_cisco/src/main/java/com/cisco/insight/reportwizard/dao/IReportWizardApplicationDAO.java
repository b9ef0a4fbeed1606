/*
 * Contract for saving a report's application details, loading them by report id, and deleting them
 * for several report ids passed in one string.
 */
package com.cisco.insight.reportwizard.dao;

import com.cisco.insight.entities.ReportDefApplication;
import com.cisco.insight.reportwizard.exception.ApplicationNotFoundException;

public interface IReportWizardApplicationDAO {
	public void saveReportDefApplicationDetails(ReportDefApplication reportDefApplication);
	
	public ReportDefApplication getReportApplications(int reportId) throws ApplicationNotFoundException;

	void deleteReportApplicationsForReportIds(String reportIds);
}
