/*
 * Declares the persistence operations for report gallery rows: lookups by owner, network, report
 * ids and sharing state, deletions, bulk sharing updates and a save whose flag selects insert or
 * save-or-update.
 */
package com.cisco.insight.reportgallery.dao;

import com.cisco.insight.entities.ReportGallery;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface IReportGalleryDAO {

	public List<ReportGallery> getReportGallery(int userId)
			throws DataAccessException;

	public List<ReportGallery> getReportsCount(int networkId)
			throws DataAccessException;

	public void deleteReportFromGallery(ReportGallery reportGallery)
			throws DataAccessException;

	public List<ReportGallery> getGalleryReportObj(int userId, int[] reportid)
			throws DataAccessException;

	public List<ReportGallery> getPublicReports(int userId, List<Integer> groupId)
			throws DataAccessException;

	public List<ReportGallery> getTemporaryReports(int userId)
			throws DataAccessException;

	public void removeTemporaryReport(List<ReportGallery> reports)
			throws DataAccessException;

	/**
	 * Marks the listed reports of userId as shared; unShareReportsInGallery below reverses this.
	 */
	public void shareReportsInGallery(int[] reportIDs, int userId)
			throws DataAccessException;

	void unShareReportsInGallery(int[] reportIDs, int userId)
			throws DataAccessException;

	public ReportGallery getGalleryReportDetails(int userId, int reportId)
			throws DataAccessException;

	public ReportGallery getGalleryReportDetails(int reportId)
			throws DataAccessException;

	/**
	 * Passing true requests a plain save of a new entry; passing false requests a save-or-update
	 * of an existing one.
	 */
	public void saveGalleryReport(ReportGallery reportGallery, boolean saveOrUpdate)
			throws DataAccessException;


}
