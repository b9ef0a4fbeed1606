package com.cisco.insight.myfavorites.dao;

import com.cisco.insight.entities.FavoriteReportDetails;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The Interface IMyFavoriteDAO.
 */
public interface IMyFavoriteDAO {
	/**
	 * Gets the favorite list.
	 * 
	 * @param userId
	 *            the user id
	 * @return List<FavoriteReportDetails>
	 */
	public List<FavoriteReportDetails> getFavoriteList(int userId);

	/**
	 * Delete favorite report.
	 * 
	 * @param userId
	 *            the user id
	 * @param reportId
	 *            the report id
	 * @return void
	 */
	public void deleteFavoriteReport(int userId, int reportId);

	/**
	 * Adds the favorite report.
	 * 
	 * @param reportId
	 *            the report id
	 * @param userList
	 *            the int[]
	 * @param date
	 *            the date
	 * @param updatedBy
	 *            the user name
	 * @return void
	 */
	public void addFavoriteReport(int reportId, int[] userList, Date date, String updatedBy);

	/**
	 * Return the number of reports.
	 * 
	 * @param userId
	 *            the user id
	 * @return int
	 */
	public int getReportsCount(int userId);

	/**
	 * Return the number of reports for a list of users.
	 * 
	 * @param usersList
	 *            the user ids
	 * @return int
	 */
	public int getNumberOfReportsForUserList(ArrayList<Integer> usersList);

	/**
	 * This method retrieves the FavoriteReportDetails for given userId and reportId.
	 * 
	 * @param userId
	 * @param reportId
	 * @return FavoriteReportDetails
	 */
	public FavoriteReportDetails getFavoriteReport(int userId, int reportId);

}
