/*
 * Declares the business operations callers use to read, share, remove and save report gallery
 * entries, plus a subscriber-filter visibility check between two users. Reads and updates declare
 * DataAccessException, while adding an entry reports failures as AddGalleryReportException
 * instead.
 */
package com.cisco.insight.reportgallery.bo;

import com.cisco.insight.entities.ReportGallery;
import com.cisco.insight.entities.VisibilityRightsFilter;
import com.cisco.insight.reportgallery.exception.AddGalleryReportException;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * IReportGalleryBO will be business object interface for report gallery module
 * 
 *
 */
public interface IReportGalleryBO {

	public List<ReportGallery> getReportGallery(int userId)
			throws DataAccessException;

	public List<ReportGallery> getReportsCount(int networkId)
			throws DataAccessException;

	public void removeReportFromGallery(ReportGallery reportGallery)
			throws DataAccessException;

	public List<ReportGallery> getGalleryReportObj(int userId, int[] reportid)
			throws DataAccessException;

	public List<ReportGallery> getPublicReports(int userId,
			List<Integer> userGroupIds) throws DataAccessException;

	public List<ReportGallery> getTemporaryReports(int userId)
			throws DataAccessException;

	public void removeTemporaryReport(List<ReportGallery> reports)
			throws DataAccessException;

	public void shareReportsInGallery(int[] reportIDs, int userId)
			throws DataAccessException;

	void unShareReportsInGallery(int[] reportIDs, int userId)
			throws DataAccessException;

	/**
	 * Looks up one entry by owner and report id; the overload below drops the owner condition.
	 */
	public ReportGallery getGalleryReportDetails(int userId, int reportId)
			throws DataAccessException;

	/**
	 * Compares the subscriber filters of loginUserId and userId; the two lists are consulted only
	 * for a user with no filter of their own.
	 */
	public boolean checkVisibilityOnSubscriberFilters(int loginUserId,
			int userId, List<VisibilityRightsFilter> visiOfLoginUser,
			List<VisibilityRightsFilter> visiOfOtherUser)
			throws DataAccessException;

	public ReportGallery getGalleryReportDetails(int reportId)
			throws DataAccessException;

	/**
	 * Returns the id of the saved entry, which is newly assigned when the entry had none.
	 */
	int addGalleryReport(ReportGallery reportGallery)
			throws AddGalleryReportException;

}
