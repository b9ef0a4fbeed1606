package com.cisco.insight.reportwizard.service;

import com.cisco.insight.accmgmt.exception.AccountGroupReportSharingNotAllowed;
import com.cisco.insight.common.EmailException;
import com.cisco.insight.config.exception.InvalidConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.myfavorites.exception.AddFavoriteReportException;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.reportgallery.exception.AddGalleryReportException;
import com.cisco.insight.reportgallery.exception.PublishPublicReportGalleryException;
import com.cisco.insight.reporting.dashboard.exception.DashboardLimitExceedException;
import com.cisco.insight.reporting.exception.ReportSavingException;
import com.cisco.insight.reporting.scheduler.exception.AddScheduleReportException;
import com.cisco.insight.reportwizard.exception.DrillDownExecutionException;
import com.cisco.insight.reportwizard.exception.RelatedReportException;
import com.cisco.insight.reportwizard.exception.ReportExportException;
import com.cisco.insight.reportwizard.exception.ReportInfoNotFoundException;
import com.cisco.insight.reportwizard.exception.RestrictDataGridImagePublishException;
import com.cisco.insight.webentities.DrillDownReportInputParams;
import com.cisco.insight.webentities.IdContainer;
import com.cisco.insight.webentities.RelatedReportInputParams;
import com.cisco.insight.webentities.RelatedReportResultContainer;
import com.cisco.insight.webentities.ReportExportParams;
import com.cisco.insight.webentities.ReportSchedule;
import com.cisco.insight.webentities.ReportWizardInputParams;

import java.io.File;

/**
 * Interface for Report wizard feature service
 *
 */
public interface IReportWizardFeatureService {	
	/**
	 * Export report. Generate report result and build report with given attachment format
	 * 
	 * @param reportExportParams
	 * @param isAllData
	 * @param isDownload
	 * @param customerId
	 * @param userName
	 * @param locale
	 * @return
	 * @throws ReportExportException
	 * @throws SyncInterfaceException 
	 */
	public byte[] exportReport(ReportExportParams reportExportParams, boolean isAllData, boolean isDownload, int customerId, String userName, String locale) throws ReportExportException, SyncInterfaceException;
	
	/**
	 * Add to my favorite report
	 * 
	 * @param reportInputParamsModel
	 * @param customerId
	 * @return
	 * @throws AddFavoriteReportException
	 */
	public IdContainer addReportToMyFavourite(ReportWizardInputParams reportInputParamsModel, int customerId) throws AddFavoriteReportException;
	
	/**
	 * Schedule report
	 * 
	 * @param reportInputParamsModel
	 * @param customerId
	 * @return
	 * @throws AddScheduleReportException
	 * @throws EmailException
	 * @throws DashboardLimitExceedException
	 * @throws MissingConfigException
	 */
	public IdContainer scheduleReport(ReportWizardInputParams reportInputParamsModel, int customerId) throws AddScheduleReportException, EmailException, DashboardLimitExceedException, MissingConfigException;
	
	/**
	 * Save report
	 * 
	 * @param reportSaveInputParamsModel
	 * @param customerId
	 * @param userName
	 * @return
	 * @throws ReportSavingException
	 */
	public int saveReportWizardInputParams(ReportWizardInputParams reportSaveInputParamsModel, int customerId, String userName) throws ReportSavingException;
	
	/**
	 * Publish report into gallery
	 * 
	 * @param reportPublishInputParamsModel
	 * @param customerId
	 * @return
	 * @throws AddGalleryReportException
	 * @throws PublishPublicReportGalleryException
	 * @throws AccountGroupReportSharingNotAllowed
	 * @throws RestrictDataGridImagePublishException
	 */
	public int publishGalleryReport(ReportWizardInputParams reportPublishInputParamsModel, int customerId) throws AddGalleryReportException, PublishPublicReportGalleryException, AccountGroupReportSharingNotAllowed, RestrictDataGridImagePublishException;

	/**
	 * Execute drill down report
	 * 
	 * @param reportWizardDrillDownInputParamsModel
	 * @param customerId
	 * @return
	 * @throws DrillDownExecutionException 
	 * @throws ReportInfoNotFoundException 
	 */
	public int executeDrillDownReport(DrillDownReportInputParams reportWizardDrillDownInputParamsModel, int customerId) throws DrillDownExecutionException, ReportInfoNotFoundException;
	
	/**
	 * Runs a related report for one customer and returns its result. It can fail with
	 * RelatedReportException and also with AddScheduleReportException, so callers must handle
	 * both.
	 */
	public ReportResultContainer relatedRunReport(RelatedReportInputParams relatedReportInputParamsModel, int customerId) throws AddScheduleReportException, RelatedReportException;

	/**
	 * Send report as an attachment in an email
	 * 
	 * @param reportSchedule
	 * @param file
	 * @param emailId
	 * @throws InvalidConfigException
	 * @throws EmailException
	 */
	public void sendEmail(ReportSchedule reportSchedule, File file, String emailId) throws InvalidConfigException, EmailException;

	/**
	 * Prepares a related report for one customer and returns a RelatedReportResultContainer.
	 * IReportWizardService has a method with the same name that returns an int instead, so these
	 * two are not interchangeable.
	 */
	public RelatedReportResultContainer initializeRelatedReport(
			RelatedReportInputParams relatedReportInputParamsModel,
			int customerId) throws RelatedReportException;
	
}
