package com.cisco.insight.myfavorites.service;

import com.cisco.insight.accmgmt.exception.AccountNotFoundException;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.myfavorites.exception.AddFavoriteReportException;
import com.cisco.insight.myfavorites.exception.DeleteFavoriteReportException;
import com.cisco.insight.myfavorites.exception.DuplicateFavoriteReportException;
import com.cisco.insight.myfavorites.exception.FavoriteReportAccountsException;
import com.cisco.insight.myfavorites.exception.FavoriteReportNotFoundException;
import com.cisco.insight.myfavorites.exception.ShareReportException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionCreateException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.webentities.FavoriteReportAccountsContainer;
import com.cisco.insight.webentities.FavoriteReportContainer;

import java.sql.SQLException;
import java.util.Date;

/**
 * The Interface IMyFavoriteService.
 */
public interface IMyFavoriteService {
	/**
	 * This method returns favorite list of a user.
	 * 
	 * @param userId
	 *            , user ID.
	 * @return a FavoriteReportContainer with the user's favorite reports.
	 * @exception FavoriteReportNotFoundException
	 *                , favorite list not found.
	 * @exception ReportDefinitionEntityNotFoundException
	 *                , report definition not found.
	 * @exception NetworkNotFoundException
	 *                , network id not found.
	 */
	public FavoriteReportContainer getFavoriteList(int userId) throws FavoriteReportNotFoundException, ReportDefinitionEntityNotFoundException, NetworkNotFoundException;

	/**
	 * This method deletes a user's favorite report from Database.
	 * 
	 * @param userId
	 *            , user ID.
	 * @param reportId
	 *            , report ID.
	 * @exception DeleteFavoriteReportException
	 *                , unable to delete the favorite not report for this userID.
	 */
	public void deleteFavoriteReport(int userId, int reportId) throws DeleteFavoriteReportException;

	/**
	 * This method shares a user's favorite report to other users.
	 * 
	 * @param userId
	 *            , user ID.
	 * @param reportId
	 *            , report ID.
	 * @param userIds
	 *            , users to share report to.
	 */
	public void shareFavoriteReport(int userId, int reportId, int[] userIds) throws ShareReportException, SQLException;

	/**
	 * This method duplicates a report for current user.
	 * 
	 * @param userId
	 *            , user ID.
	 * @param reportId
	 *            , report ID.
	 * @param reportName
	 *            , report name.
	 * @param reportDesc
	 *            , report description.
	 * @param dwhId
	 *            , data warehouse id.
	 * @return int, report id.
	 * @exception ReportDefinitionEntityNotFoundException
	 *                , report definition not found.
	 * @exception AddFavoriteReportException
	 *                , unable to add report in users favorite list.
	 * @exception ReportDefinitionCreateException
	 *                , unable to create report definition.
	 * @exception DuplicateFavoriteReportException
	 * @exception SQLException
	 *                , database error.
	 */
	public int duplicateFavoriteReport(int userId, int reportId, String reportName, String reportDesc, int dwhId) throws ReportDefinitionEntityNotFoundException, AddFavoriteReportException, DuplicateFavoriteReportException, ReportDefinitionCreateException, SQLException;

	/**
	 * This method return the list of accounts present in a report.
	 * 
	 * @param userId
	 *            , user ID.
	 * @param reportId
	 *            , report ID.
	 * @return a FavoriteReportAccountsContainer with the report's accounts.
	 * @exception ReportDefinitionEntityNotFoundException
	 *                , report definition not found.
	 * @exception AccountNotFoundException
	 *                , accounts for this report not found.
	 * @exception FavoriteReportAccountsException
	 *                , not authorized to view accounts for this report.
	 */
	public FavoriteReportAccountsContainer getFavoriteAccounts(int userId, int reportId) throws ReportDefinitionEntityNotFoundException, AccountNotFoundException, FavoriteReportAccountsException;

	/**
	 * This method adds a report to a user's favorites.
	 * 
	 * @param reportId
	 *            , report ID.
	 * @param userId
	 *            , user to add report to.
	 * @exception addFavoriteReportException
	 *                , any exception.
	 */
	public void addFavoriteReport(int reportId, int userId, Date date, String updatedBy) throws AddFavoriteReportException;
}
