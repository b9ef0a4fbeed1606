/*
 * Business layer for the report gallery that passes most calls unchanged to the gallery DAO, so
 * their null and error behaviour is the DAO's. Two methods add logic of their own: the visibility
 * check reads both users' details through the account DAO and compares subscriber filters, and
 * adding an entry takes a fresh id from the sequence DAO for new entries before saving. The three
 * DAOs are injected through setters and must be set before any method that uses them is called.
 */
package com.cisco.insight.reportgallery.bo.impl;

import com.cisco.insight.accmgmt.bo.impl.AccountBOImpl;
import com.cisco.insight.accmgmt.dao.IAccountDAO;
import com.cisco.insight.entities.ReportGallery;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.entities.VisibilityRightsFilter;
import com.cisco.insight.reportgallery.bo.IReportGalleryBO;
import com.cisco.insight.reportgallery.dao.IReportGalleryDAO;
import com.cisco.insight.reportgallery.exception.AddGalleryReportException;
import com.cisco.insight.reporting.common.dao.ISequenceGeneratorDAO;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

public class ReportGalleryBOImpl implements IReportGalleryBO {
	private static Logger logger = Logger.getLogger(AccountBOImpl.class);
	/**
	 * Target of every delegating method; several of its reads return null rather than an empty
	 * list when nothing matches.
	 */
	private IReportGalleryDAO reportGalleryDAO;

	/**
	 * Used only by addGalleryReport to number new entries.
	 */
	private ISequenceGeneratorDAO seqDAO;

	/**
	 * Used only by checkVisibilityOnSubscriberFilters to read each user's own subscriber filter.
	 */
	private IAccountDAO accountDAO;

	public IAccountDAO getAccountDAO() {
		return accountDAO;
	}

	public void setAccountDAO(IAccountDAO accountDAO) {
		this.accountDAO = accountDAO;
	}

	public IReportGalleryDAO getReportGalleryDAO() {
		return reportGalleryDAO;
	}

	public void setReportGalleryDAO(IReportGalleryDAO reportGalleryDAO) {
		this.reportGalleryDAO = reportGalleryDAO;
	}

	@Override
	public List<ReportGallery> getReportGallery(int userId) {
		List<ReportGallery> galleryReports = null;
		galleryReports = reportGalleryDAO.getReportGallery(userId);
		return galleryReports;
	}

	/**
	 * Returns the network's entries themselves; a count is the size of the list.
	 */
	@Override
	public List<ReportGallery> getReportsCount(int networkId) {
		return reportGalleryDAO.getReportsCount(networkId);
	}

	@Override
	public void removeReportFromGallery(ReportGallery reportGallery) {
		reportGalleryDAO.deleteReportFromGallery(reportGallery);
	}

	@Override
	public List<ReportGallery> getGalleryReportObj(int userId, int[] reportid) {
		List<ReportGallery> reportGallery = reportGalleryDAO.getGalleryReportObj(
				userId, reportid);
		return reportGallery;
	}

	@Override
	public List<ReportGallery> getPublicReports(int userId,
			List<Integer> userGroupIds) {
		List<ReportGallery> list = reportGalleryDAO.getPublicReports(userId,
				userGroupIds);
		return list;
	}

	@Override
	public List<ReportGallery> getTemporaryReports(int userId) {
		List<ReportGallery> list = reportGalleryDAO.getTemporaryReports(userId);
		return list;
	}

	@Override
	public void removeTemporaryReport(List<ReportGallery> list) {
		reportGalleryDAO.removeTemporaryReport(list);
	}

	@Override
	public void shareReportsInGallery(int[] reportIDs, int userId) {
		reportGalleryDAO.shareReportsInGallery(reportIDs, userId);
	}

	@Override
	public void unShareReportsInGallery(int[] reportIDs, int userId) {
		reportGalleryDAO.unShareReportsInGallery(reportIDs, userId);
	}

	@Override
	public ReportGallery getGalleryReportDetails(int userId, int reportId) {
		ReportGallery galleryReport = reportGalleryDAO.getGalleryReportDetails(
				userId, reportId);
		return galleryReport;
	}

	/**
	 * Gathers each user's subscriber filters, where a non-blank filter in the user's own details
	 * wins over the visibility-rights list. Returns true when every filter of the other user also
	 * appears, trimmed and compared case-sensitively, among the login user's filters. For example,
	 * login filters A and B with other-user filter A give true, while other-user filter C gives
	 * false. An other user with no filters gives true, so a login user with no filters sees only
	 * users who also have none.
	 */
	@Override
	public boolean checkVisibilityOnSubscriberFilters(int loginUserId,
			int userId, List<VisibilityRightsFilter> visiOfLoginUser,
			List<VisibilityRightsFilter> visiOfOtherUser) {

		List<String> subFilterForLoginUser = new ArrayList<String>();
		List<String> subFilterForOtherUser = new ArrayList<String>();
		int flag = 0;
		String subFilter = null;
		String subFilter1 = null;
		boolean checkVisibilityOnSubscriber = false;
		// visiOfLoginUser is iterated only when the login user has no filter of their own, and it
		// must then be non-null.
		UserDetails userDetails = accountDAO.getUserDetails(loginUserId);
		if (userDetails != null && userDetails.getSubscriberFilter() != null
				&& !userDetails.getSubscriberFilter().trim().equals("")) {
			subFilter = userDetails.getSubscriberFilter().trim();
			subFilterForLoginUser.add(subFilter);
		} else {
			for (VisibilityRightsFilter v : visiOfLoginUser) {
				if (v.getSubscriberFilter() != null
						&& !v.getSubscriberFilter().trim().equals("")) {
					subFilterForLoginUser.add(v.getSubscriberFilter().trim());
				}
			}
		}
		UserDetails userDetails1 = accountDAO.getUserDetails(userId);
		if (userDetails1 != null && userDetails1.getSubscriberFilter() != null
				&& !userDetails1.getSubscriberFilter().trim().equals("")) {
			subFilter1 = userDetails1.getSubscriberFilter().trim();
			subFilterForOtherUser.add(subFilter1);
		} else {
			for (VisibilityRightsFilter v1 : visiOfOtherUser) {
				if (v1.getSubscriberFilter() != null
						&& !v1.getSubscriberFilter().trim().equals("")) {
					subFilterForOtherUser.add(v1.getSubscriberFilter().trim());
				}
			}
		}

		if (subFilterForOtherUser != null && subFilterForOtherUser.size() > 0) {
			// flag becomes 1 at the first filter of the other user that the login user lacks,
			// which makes the result false.
			for (int index = 0; index < subFilterForOtherUser.size(); index++) {
				if (!subFilterForLoginUser.contains(subFilterForOtherUser
						.get(index))) {
					flag = 1;
					break;
				}
			}

			if (flag != 1) {
				checkVisibilityOnSubscriber = true;
			}
			return checkVisibilityOnSubscriber;

		} else {
			checkVisibilityOnSubscriber = true;
			return checkVisibilityOnSubscriber;
		}

	}

	@Override
	public ReportGallery getGalleryReportDetails(int reportId) {
		ReportGallery obj = reportGalleryDAO.getGalleryReportDetails(reportId);
		return obj;
	}

	/**
	 * An id of zero or less marks a new entry: it gets a sequence id and is passed with save set
	 * to true, so the DAO does a plain save, while a positive id goes to saveOrUpdate. For
	 * example, an entry with id 0 and a sequence value of 57 is saved as 57, and 57 is returned.
	 * The id is written onto the caller's object before saving, so it stays set even if the save
	 * then fails.
	 */
	@Override
	public int addGalleryReport(ReportGallery reportGallery)
			throws AddGalleryReportException {
		logger.debug("before saving reports in gallery");
		ReportGallery obj = null;
		int userId = 0;
		int reportId = 0;
		int reportGalleryId = 0;
		try {
			boolean save = false;
			// new entries get a unique id from the sequence generator

			if (reportGallery.getId() <= 0) {
				reportGalleryId = seqDAO.getUniqueSequence();
				reportGallery.setId(reportGalleryId);
				save = true;
			}
			logger.debug("now calling reportgallerydao for saving");
			reportGalleryDAO.saveGalleryReport(reportGallery, save);
			logger.debug("report saved in report gallery table");
		} catch (DataAccessException dataAccessException) {
			throw new AddGalleryReportException(dataAccessException);
		} catch (Exception exception) {
			logger.error("exception occured while saving report in gallery table::"
					+ exception);
			throw new AddGalleryReportException(exception);
		}
		return reportGallery.getId();
	}

	public ISequenceGeneratorDAO getSeqDAO() {
		return seqDAO;
	}

	public void setSeqDAO(ISequenceGeneratorDAO seqDAO) {
		this.seqDAO = seqDAO;
	}

}
