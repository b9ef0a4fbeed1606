/*
 * Declares the report gallery operations: listing an account's reports, removing reports, placing
 * a report on a dashboard, merging, sharing, unsharing and opening output. The batch operations
 * take arrays of report ids, and each method names in its throws clause the checked exceptions its
 * callers must handle.
 */
package com.cisco.insight.reportgallery.service;

import com.cisco.insight.accmgmt.exception.AccountNotFoundException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.reportgallery.exception.MergeGalleryReportsException;
import com.cisco.insight.reportgallery.exception.OpenGalleryReportException;
import com.cisco.insight.reportgallery.exception.PublishPublicReportGalleryException;
import com.cisco.insight.reportgallery.exception.ReportGalleryDeleteException;
import com.cisco.insight.reportgallery.exception.ReportNotFoundException;
import com.cisco.insight.reportgallery.exception.ShareReportGalleryException;
import com.cisco.insight.reportgallery.exception.UnshareReportGalleryException;
import com.cisco.insight.reporting.dashboard.exception.DashboardLimitExceedException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetSaveException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.webentities.ReportGalleryContainer;
import com.cisco.insight.webentities.ReportGalleryFileContainer;

public interface IReportGalleryService {

	ReportGalleryContainer getGalleryReports(int accountId)
			throws AccountNotFoundException;

	/**
	 * Also takes an account id, which removeTemporaryReport does not, and so may raise
	 * AccountNotFoundException as well as the delete failure.
	 */
	void removeReportFromGallery(int reportId, int accountId)
			throws ReportGalleryDeleteException, AccountNotFoundException;

	void removeTemporaryReport(int reportId)
			throws ReportGalleryDeleteException;

	/**
	 * Declares four separate failure types, so callers can tell a missing report definition apart
	 * from a widget save failure, a reached dashboard limit or missing configuration.
	 */
	void addReportInDashboard(int reportId, int dashboardId)
			throws ReportDefinitionEntityNotFoundException,
			DashboardWidgetSaveException, DashboardLimitExceedException, MissingConfigException;

	/**
	 * The format and reportname arrive as plain strings, so this signature puts no limit on their
	 * values.
	 */
	ReportGalleryFileContainer mergeReports(int[] reportIds, String reportname, String format)
			throws MergeGalleryReportsException;

	/**
	 * May raise either a share failure or a public publishing failure, so callers need a handler
	 * for each.
	 */
	void shareReportsInGallery(int[] reportIds, int accountId) throws ShareReportGalleryException, PublishPublicReportGalleryException;

	void unShareReportsInGallery(int[] reportIds, int accountId) throws UnshareReportGalleryException;

	/**
	 * Returns the output in the same container type that mergeReports returns.
	 */
	ReportGalleryFileContainer openReportOutput(int reportId) throws OpenGalleryReportException, ReportNotFoundException;
	
}
