package com.cisco.insight.myfavorites.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.entities.FavoriteReportDetails;
import com.cisco.insight.myfavorites.dao.IMyFavoriteDAO;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

/**
 * The Class MyFavoriteDAOImpl.
 */
public class MyFavoriteDAOImpl extends AbstractDAO implements IMyFavoriteDAO {
	/** The logger. */
	private static Logger logger = Logger.getLogger(MyFavoriteDAOImpl.class);

	/**
	 * This method returns favorite list of a user.
	 * 
	 * @param userId
	 *            , user ID.
	 * @return a List<FavoriteReportDetails>.
	 */
	public List<FavoriteReportDetails> getFavoriteList(int userId) {
		logger.debug("Fetching Favorite Reports for User ID ::" + userId);
		HashMap propertiesMap = new HashMap();
		propertiesMap.put("userID", userId);
		List<FavoriteReportDetails> favoriteReportsList = (List<FavoriteReportDetails>) super.getAll(FavoriteReportDetails.class, propertiesMap);
		return favoriteReportsList;
	}

	/**
	 * This method deletes a user's favorite report from Database.
	 * 
	 * @param userId
	 *            , user ID.
	 * @param reportId
	 *            , report ID.
	 */
	public void deleteFavoriteReport(int userId, int reportId) {
		logger.debug("Deleting Favorite  with user ID ::" + userId + "report ID ::" + reportId);
		HashMap<String, Integer> propertiesMap = new HashMap<String, Integer>();
		propertiesMap.put("userID", userId);
		propertiesMap.put("reportID", reportId);
		// Delete looks the row up by both userID and reportID. Whether a missing row or several
		// matches is allowed depends on getUniqueObjectByEqualsExpression and delete.
		FavoriteReportDetails favoriteReportDetails = (FavoriteReportDetails) super.getUniqueObjectByEqualsExpression(FavoriteReportDetails.class,
				propertiesMap);
		super.delete(favoriteReportDetails);
	}

	/**
	 * This method adds favorite reports to Database.
	 * 
	 * @param reportId
	 *            , report ID.
	 * @param userIds
	 *            , users to share report to.
	 * @param date
	 *            , current date time.
	 * @param updatedBy
	 *            , user that is updating.
	 */
	public void addFavoriteReport(int reportId, int[] userIds, Date date, String updatedBy) {
		logger.debug("Adding  reports to Favorite List of users with report ID ::" + reportId);
		List<FavoriteReportDetails> favoriteReportDetailsList = new ArrayList<FavoriteReportDetails>();
		// if report id not exists for user then save to the table else add created by for that user
		for (int userId : userIds) {
			// Each user costs one lookup query before the batch save. Ten user ids mean ten
			// selects and then one saveOrUpdateAll.
			FavoriteReportDetails favoriteReportDetails = getFavoriteReport(userId, reportId);
			if (favoriteReportDetails != null) {
				// An existing favorite is updated in place, and its creator and timestamp are
				// overwritten with the caller's values.
				favoriteReportDetails.setCreatedBy(updatedBy);
				favoriteReportDetails.setLastModiifed(date);
				favoriteReportDetailsList.add(favoriteReportDetails);
			} else {
				if (logger.isDebugEnabled()) {
					logger.debug("No favorite report details found for userId:[" + userId + "], reportId:[" + reportId + "]");
					logger.debug("Adding a new report to my favorites");
				}
				FavoriteReportDetails newFavoriteReportDetails = new FavoriteReportDetails();
				newFavoriteReportDetails.setUserID(userId);
				newFavoriteReportDetails.setReportID(reportId);
				newFavoriteReportDetails.setCreatedBy(updatedBy);
				newFavoriteReportDetails.setLastModiifed(date);
				favoriteReportDetailsList.add(newFavoriteReportDetails);
			}
		}
		// An empty userIds array leaves the list empty and skips the Hibernate call. A null array
		// fails earlier, at the loop.
		if (favoriteReportDetailsList != null && !favoriteReportDetailsList.isEmpty()) {
			// saveOrUpdateAll updates the rows that were loaded and inserts the new ones in one
			// call, so a user already holding the report gets no second row.
			getHibernateTemplate().saveOrUpdateAll(favoriteReportDetailsList);

		}
	}

	/**
	 * This method checks for report count for a user on the current date.
	 * 
	 * @param userId
	 *            , the user id.
	 * @return int
	 */
	public int getReportsCount(int userId) {
		Session session = getSession();
		List<FavoriteReportDetails> list = null;
		int countOfReports = 0;
		Date testDate = new Date();
		// The date is formatted from the JVM's default time zone, and date(last_modified) is
		// evaluated by the database, so both must agree on what "today" means.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String datetime = dateFormat.format(testDate);
		try {
			SQLQuery query = session.createSQLQuery("SELECT * from favorite_reports where user_id=:userId and date(last_modified)='" + datetime
					+ "' ");
			query.addEntity(FavoriteReportDetails.class);
			query.setInteger("userId", userId);
			// query.list() runs the query on each call, so a non-empty result runs it three times.
			// Only rows modified on the current calendar day are counted.
			if (query.list() != null && query.list().size() > 0) {
				list = (List<FavoriteReportDetails>) query.list();
				countOfReports = list.size();
			}
		} catch (HibernateException exception) {
			logger.debug(exception.toString());
		} finally {
			// The session is closed here rather than left to a transaction, so callers must not
			// use entities from this query afterwards.
			if (session != null) {
				session.close();
			}
		}

		return countOfReports;
	}

	/**
	 * This method checks for report count for a list of users on the current date.
	 * 
	 * @param usersList
	 * @return int
	 */
	public int getNumberOfReportsForUserList(ArrayList<Integer> usersList) {
		Session session = getSession();
		List<FavoriteReportDetails> list = null;
		int countOfReports = 0;
		Date testDate = new Date();
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String datetime = dateFormat.format(testDate);
		try {
			// The date is a formatted literal, while the user ids are bound as an IN list. Each
			// row for any listed user counts, so the total is summed across users.
			SQLQuery query = session.createSQLQuery("SELECT * from favorite_reports where user_id in (:userIDs) and date(last_modified)='" + datetime
					+ "' ");
			query.addEntity(FavoriteReportDetails.class);
			// With an empty list, the IN clause expands in a way that depends on Hibernate and the
			// database, and the expansion may not be valid SQL.
			query.setParameterList("userIDs", usersList);
			if (query.list() != null && query.list().size() > 0) {
				list = (List<FavoriteReportDetails>) query.list();
				countOfReports = list.size();
				logger.debug("list size is ::" + list.size());
			}
		} catch (HibernateException exception) {
			logger.debug(exception.toString());
		} finally {
			if (session != null) {
				session.close();
			}
		}

		return countOfReports;
	}

	/**
	 * This method retrieves the FavoriteReportDetails for given userId and reportId.
	 * 
	 * @param userId
	 * @param reportId
	 * @return FavoriteReportDetails
	 */
	public FavoriteReportDetails getFavoriteReport(int userId, int reportId) {
		logger.debug("MyFavoriteDAOImpl::getFavoriteReport---->");
		if (logger.isDebugEnabled()) {
			logger.debug("[userId:" + userId + "],[reportId:" + reportId + "]");
		}
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		map.put("userID", userId);
		map.put("reportID", reportId);
		// The lookup returns null when no row matches, and addFavoriteReport uses that null to
		// decide whether to insert a new row.
		FavoriteReportDetails favoriteReportDetails = (FavoriteReportDetails) getUniqueObjectByEqualsExpression(FavoriteReportDetails.class, map);
		logger.debug("<----MyFavoriteDAOImpl::getFavoriteReport");
		return favoriteReportDetails;
	}
}
