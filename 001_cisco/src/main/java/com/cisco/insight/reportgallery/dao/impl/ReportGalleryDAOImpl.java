/*
 * Reads and writes report_gallery rows through Hibernate. Query methods open a session with
 * getSession, run native SQL mapped onto ReportGallery, and close the session in a finally block.
 * Deletion, the lookup by report id alone and saving go through the Hibernate template or the
 * AbstractDAO helpers instead. Most reads log a HibernateException at debug level and return null,
 * whereas getReportsCount and the two sharing updates rethrow it as InsightDataAccessException.
 * Reads guarded by a size check also return null, not an empty list, when nothing matches.
 */
package com.cisco.insight.reportgallery.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.common.exception.InsightDataAccessException;
import com.cisco.insight.entities.ReportGallery;
import com.cisco.insight.reportgallery.dao.IReportGalleryDAO;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.dao.DataAccessException;

public class ReportGalleryDAOImpl extends AbstractDAO implements
		IReportGalleryDAO {

	/**
	 * Returns all rows owned by userId, or null when there are none or the query fails.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ReportGallery> getReportGallery(int userId) {
		List<ReportGallery> galleryReports = null;
		Session session = getSession();
		try {
			SQLQuery query = session
					.createSQLQuery("select * from report_gallery where report_gallery.userid=:userId");

			query.addEntity(ReportGallery.class);
			query.setInteger("userId", userId);
			if (query.list() != null && query.list().size() > 0) {
				galleryReports = query.list();
				logger.info("list size is ::" + galleryReports.size());
			}
		} catch (HibernateException e) {
			logger.debug(e.toString());
		} finally {
			if (session != null) {
				session.close();
			}
		}
		return galleryReports;
	}

	/**
	 * Returns all rows of networkId; unlike getReportGallery it passes an empty list through as is
	 * and rethrows Hibernate errors wrapped.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ReportGallery> getReportsCount(int networkId) {
		List<ReportGallery> galleryReports = null;

		Session session = getSession();
		try {
			SQLQuery query = session
					.createSQLQuery("select * from report_gallery where report_gallery.network_id=:networkId  ");

			query.addEntity(ReportGallery.class);
			query.setInteger("networkId", networkId);
			galleryReports = query.list();
			if (galleryReports != null) {
				logger.info("list size is ::" + galleryReports.size());
			}
		} catch (HibernateException e) {

			throw new InsightDataAccessException("Exception Occured ", e);

		} finally {
			if (session != null) {
				session.close();
			}
		}
		return galleryReports;
	}

	/**
	 * A null entry is ignored; otherwise the entity is deleted through the Hibernate template.
	 */
	@Override
	public void deleteReportFromGallery(ReportGallery reportGallery) {
		if (reportGallery != null) {
			this.getHibernateTemplate().delete(reportGallery);
		}
	}

	/**
	 * Returns the user's rows whose reportid is in the array, or null when none match or the query
	 * fails. The ints are boxed into a List because setParameterList expands a collection into the
	 * IN clause. A null array throws a NullPointerException, which is not caught, but the finally
	 * block still closes the session.
	 */
	@Override
	public List<ReportGallery> getGalleryReportObj(int userId, int[] reportid) {
		Session session = getSession();
		List<ReportGallery> reportGallerys = null;
		try {
			List<Integer> reportIdsList = new ArrayList<Integer>();
			for (int index = 0; index < reportid.length; index++) {
				reportIdsList.add(reportid[index]);
			}
			SQLQuery query = session
					.createSQLQuery("SELECT * from report_gallery where report_gallery.reportid in (:reportIDs) and report_gallery.userId=:userId ");

			query.addEntity(ReportGallery.class);
			query.setParameterList("reportIDs", reportIdsList);
			query.setInteger("userId", userId);
			if (query.list() != null && query.list().size() > 0) {
				reportGallerys = query.list();
				logger.info("list size is ::" + reportGallerys.size());
			}
		} catch (HibernateException e) {
			logger.debug(e.toString());
		} finally {
			if (session != null) {
				session.close();
			}
		}
		return reportGallerys;
	}

	/**
	 * Returns entries that other users have shared: the row is not private, another user owns it,
	 * the owner is mapped to one of the given groups, and that group allows report sharing.
	 * distinct is needed because the join yields one row per matching group. An owner in groups 3
	 * and 5, with both ids passed, would otherwise have each report listed twice. Errors are
	 * logged and the method returns null.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ReportGallery> getPublicReports(int userId,
			List<Integer> UserGroupID) {

		List<ReportGallery> list = null;
		Session session = getSession();
		ReportGallery reportGallery = null;
		try {

			SQLQuery query = session
					.createSQLQuery("SELECT distinct report_gallery.* from report_gallery,user_accountgroup_mapping,user_group where report_gallery.private=false and report_gallery.userid !=:userId and user_accountgroup_mapping.UserID=report_gallery.userid and user_accountgroup_mapping.UserGroupID in (:UserGroupID) and user_accountgroup_mapping.UserGroupID=user_group.id and user_group.isReportSharingAllowed=true");
			logger.debug("query ::::::---->" + query);
			query.addEntity(ReportGallery.class);

			query.setInteger("userId", userId);
			query.setParameterList("UserGroupID", UserGroupID);
			list = query.list();

			logger.info("report gallery object is ::" + reportGallery);
		} catch (HibernateException e) {
			logger.debug(e.toString());
		} finally {
			if (session != null) {
				session.close();
			}
		}
		return list;
	}

	/**
	 * Returns the user's rows flagged temporary, or null when there are none or the query fails.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ReportGallery> getTemporaryReports(int userId) {
		List<ReportGallery> galleryReports = null;
		Session session = getSession();
		try {
			SQLQuery query = session
					.createSQLQuery("select * from report_gallery where report_gallery.userid=:userId and report_gallery.temporary=true ");

			query.addEntity(ReportGallery.class);
			query.setInteger("userId", userId);
			if (query.list() != null && query.list().size() > 0) {
				galleryReports = query.list();
				logger.info("list size is ::" + galleryReports.size());
			}

		} catch (HibernateException e) {
			logger.debug(e.toString());
		} finally {
			if (session != null) {
				session.close();
			}
		}
		return galleryReports;
	}

	/**
	 * Deletes every given entity in one template call, such as the list from getTemporaryReports.
	 */
	@Override
	public void removeTemporaryReport(List<ReportGallery> list) {
		getHibernateTemplate().deleteAll(list);
	}

	/**
	 * Runs a bulk native update. With ids 4 and 9 and user 7, only user 7's private rows with
	 * reportid 4 or 9 become shared. Listed ids owned by other users, and rows already shared, are
	 * left alone.
	 */
	@Override
	public void shareReportsInGallery(int[] reportIDs, int userId) {
		Session session = getSession();
		try {

			List<Integer> reportIdsList = new ArrayList<Integer>();
			for (int index = 0; index < reportIDs.length; index++) {
				reportIdsList.add(reportIDs[index]);
			}
			Query query = session
					.createSQLQuery("update report_gallery set private=false where report_gallery.userid=:userId and report_gallery.reportid in (:reportIDs) and report_gallery.private=true");

			query.setInteger("userId", userId);
			query.setParameterList("reportIDs", reportIdsList);
			query.executeUpdate();

		} catch (HibernateException e) {
			throw new InsightDataAccessException("Exception Occured ", e);
		} finally {
			if (session != null) {
				session.close();
			}
		}
	}

	/**
	 * Mirror of shareReportsInGallery: sets private back to true for the user's shared rows among
	 * the listed ids.
	 */
	@Override
	public void unShareReportsInGallery(int[] reportIDs, int userId) {
		Session session = getSession();
		try {

			List<Integer> reportIdsList = new ArrayList<Integer>();
			for (int index = 0; index < reportIDs.length; index++) {
				reportIdsList.add(reportIDs[index]);
			}
			Query query = session
					.createSQLQuery("update report_gallery set private=true where report_gallery.userid=:userId and report_gallery.reportid in (:reportIDs) and report_gallery.private=false");

			query.setInteger("userId", userId);
			query.setParameterList("reportIDs", reportIdsList);
			query.executeUpdate();

		} catch (HibernateException e) {
			throw new InsightDataAccessException("Exception Occured ", e);
		} finally {
			if (session != null) {
				session.close();
			}
		}
	}

	/**
	 * Returns the first row that matches both owner and report id, or null when none match or the
	 * query fails.
	 */
	@Override
	public ReportGallery getGalleryReportDetails(int userId, int reportId) {
		ReportGallery galleryReport = null;
		Session session = getSession();
		try {
			SQLQuery query = session
					.createSQLQuery("select * from report_gallery where report_gallery.userid=:userId and report_gallery.reportid=:reportId");

			query.addEntity(ReportGallery.class);
			query.setInteger("userId", userId);
			query.setInteger("reportId", reportId);
			if (query.list() != null && query.list().size() > 0) {
				galleryReport = (ReportGallery) query.list().get(0);
				logger.info("report gallery obj :::" + galleryReport);
			}
		} catch (HibernateException e) {
			logger.debug(e.toString());
		} finally {
			if (session != null) {
				session.close();
			}
		}
		return galleryReport;
	}

	/**
	 * Looks up by report id alone, across all owners, using HQL; when several rows match, the
	 * first one returned is used, and the query sets no order.
	 */
	@Override
	public ReportGallery getGalleryReportDetails(int reportId) {
		ReportGallery obj = null;
		List<ReportGallery> list = this.getHibernateTemplate().find(
				"from ReportGallery where reportid=?", reportId);
		if (list != null && list.size() > 0)
			obj = list.get(0);

		return obj;
	}

	/**
	 * true inserts through save, for entries that have just been given a sequence id; false lets
	 * saveOrUpdate decide from the existing id.
	 */
	@Override
	public void saveGalleryReport(ReportGallery reportGallery,
			boolean saveOrUpdate) throws DataAccessException {

		if (saveOrUpdate) {
			super.save(reportGallery);
		} else {
			super.saveOrUpdate(reportGallery);
		}

	}

}
