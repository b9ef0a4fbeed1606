package com.cisco.insight.monitoring.bo.impl;

import com.cisco.insight.entities.Statistics;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.logging.exception.LogException;
import com.cisco.insight.monitoring.bo.IStatsBO;
import com.cisco.insight.monitoring.dao.IStatisticsDAO;
import com.cisco.insight.monitoring.exception.InvalidStatisticException;
import com.cisco.insight.monitoring.exception.InvalidStatisticTypeException;
import com.cisco.insight.myfavorites.dao.IMyFavoriteDAO;
import com.cisco.insight.reporting.scheduler.dao.IScheduleReportDAO;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

/**
 * This is the implementation class of monitoring.bo.IStatsBO.
 * it contains the monitoring implementation methods
 */

public class StatsBOImpl implements IStatsBO{
	
	private static Logger logger = Logger.getLogger(StatsBOImpl.class);

	private IScheduleReportDAO scheduleReportDAO;
	private IStatisticsDAO statsDAO;
	private IMyFavoriteDAO favoriteDAO;

	public IMyFavoriteDAO getFavoriteDAO() {
		return favoriteDAO;
	}

	public void setFavoriteDAO(IMyFavoriteDAO favoriteDAO) {
		this.favoriteDAO = favoriteDAO;
	}

	public IScheduleReportDAO getScheduleReportDAO() {
		return scheduleReportDAO;
	}

	public void setScheduleReportDAO(IScheduleReportDAO scheduleReportDAO) {
		this.scheduleReportDAO = scheduleReportDAO;
	}

	public void setStatsDAO(IStatisticsDAO statsDAO) {
		this.statsDAO = statsDAO;
	}

	/**
	 * This method decrements the statistics
	 * 
	 * @param statistic - String
	 * @return void
	 * @throws InvalidStatisticTypeException - If StatisticType is not ABSOLUTECOUNTER or INCREMENTALCOUNTER
	 * @throws InvalidStatisticException  - If the requested statistic is not present in the database
	 */
	@Override
	public void decrementCounter(String statistic) throws InvalidStatisticTypeException, InvalidStatisticException {
		// DataAccessException is logged and swallowed, so callers see no failure; only the
		// declared statistic exceptions reach them.
		try {
			statsDAO.decrementCounter(statistic);
		} catch (DataAccessException e) {
			logger.error(e.getMessage());
		}
	}

	/**
	 * This method increments the statistics
	 * 
	 * @param statistic - String
	 * @return void
	 * @throws InvalidStatisticTypeException - If StatisticType is not ABSOLUTECOUNTER or INCREMENTALCOUNTER
	 */
	@Override
	public void incrementCounter(String statistic) throws InvalidStatisticTypeException {
		try {
			statsDAO.incrementCounter(statistic);
		} catch (DataAccessException e) {
			logger.error(e.getMessage());
		}
	}

	/**
	 * This method sets the statistics
	 * 
	 * @param statistic - String
	 * @param value - Integer
	 * @return void
	 */
	@Override
	public void setStat(String statistic, Integer value) {
		try {
			statsDAO.setStat(statistic, value);
		} catch (DataAccessException e) {
			logger.error(e.getMessage());
		}
	}

	/**
	 * this method returns the statistic
	 * 
	 * @param statistic - String
	 * @return Statistics
	 * @throws InvalidStatisticException - If the requested statistic is not present in the database
	 */
	@Override
	public Statistics getStat(String statistic) throws InvalidStatisticException {
		// Returns null when the DAO throws DataAccessException.
		Statistics stat = null;
		try {
			stat = statsDAO.getStat(statistic);
		} catch (DataAccessException e) {
			logger.error(e.getMessage());
		}
		return stat;
	}

	/**
	 * This method return the list of different MonitoringStatistics to display in the monitoring tab
	 * This method calls the getStatsForMonitoringTab method of statsDAO
	 * 
	 * @param userDetails - UserDetails
	 * @param loggedInUsersList - ArrayList<Integer>
	 * @return List<Statistics>
	 * @throws InvalidStatisticException - If the requested statistic is not present in the database
	 * @throws LogException - wrapping any failure while collecting the statistics
	 */
	@Override
	public List<Statistics> getAllStats(UserDetails userDetails, ArrayList<Integer> loggedInUsersList) throws InvalidStatisticException, LogException {

		logger.debug("inside bo getAllStats()");
		List<Statistics> stats = null;
		int loggedInUsersfavReportsCount = 0;
		int loggedInUsersScheReportsCount = 0;
		int avgFavReportCount = 0;
		int avgScheReportCount = 0;
		int minFavReport = 0;
		int maxFavReport = 0;
		int minSchReport = 0;
		int maxSchReport = 0;
		try {
			Statistics minFavoriteStats = null;
			Statistics maxFavoriteStats = null;
			Statistics minScheduleStats = null;
			Statistics maxScheduleStats = null;
			// All four limits are read before anything else; a missing statistic row makes
			// getValue() throw, and the catch below wraps that in LogException.
			minFavoriteStats = statsDAO.getStat("FAVORITE_REPORTS_PER_USER_MIN");
			maxFavoriteStats = statsDAO.getStat("FAVORITE_REPORTS_PER_USER_MAX");
			minScheduleStats = statsDAO.getStat("SCHEDULED_REPORTS_PER_USER_MIN");
			maxScheduleStats = statsDAO.getStat("SCHEDULED_REPORTS_PER_USER_MAX");
			minFavReport = minFavoriteStats.getValue();
			maxFavReport = maxFavoriteStats.getValue();
			minSchReport = minScheduleStats.getValue();
			maxSchReport = maxScheduleStats.getValue();
			// Favorite reports are counted only when a minimum or maximum is configured; when both
			// are 0 the average stays 0.
			if (minFavReport != 0 || maxFavReport != 0) {
				loggedInUsersfavReportsCount = favoriteDAO.getNumberOfReportsForUserList(loggedInUsersList);
				logger.debug("loggedInUsersfavReportsCount=" + loggedInUsersfavReportsCount);
				// A null or empty user list leaves the average at 0 and avoids division by zero,
				// although the count query has already run with that list.
				if (loggedInUsersList != null && loggedInUsersList.size() > 0) {
					// Integer division truncates, for example 7 reports over 3 logged-in users
					// gives 2.
					avgFavReportCount = loggedInUsersfavReportsCount / loggedInUsersList.size();
					logger.debug("avgFavReportCount=" + avgFavReportCount);
				}
			}

			if (minSchReport != 0 || maxSchReport != 0) {
				loggedInUsersScheReportsCount = scheduleReportDAO.getNumberOfReportsForUserList(loggedInUsersList);
				logger.debug("loggedInUsersScheReportsCount=" + loggedInUsersScheReportsCount);
				if (loggedInUsersList != null && loggedInUsersList.size() > 0) {
					avgScheReportCount = loggedInUsersScheReportsCount / loggedInUsersList.size();
					logger.debug("avgScheReportCount=" + avgScheReportCount);
				}
			}
			// A data access failure here is logged and null is returned, rather than being
			// wrapped, because this inner catch handles it before the outer one sees it.
			try {
				stats = statsDAO.getStatsForMonitoringTab(avgFavReportCount, avgScheReportCount);
			} catch (DataAccessException e) {
				logger.error(e.getMessage());
			}
			return stats;
		} catch (Exception e) {
			throw new LogException(e);
		}
	}

	/**
	 * This method saves the changes made to the monitoring alarm configuration of the given stat,
	 * including its alarm state
	 * @param stat
	 * 
	 */

	@Override
	public void saveChangesInAlarmState(Statistics stat) {
		try {
			statsDAO.saveChangesInAlarmState(stat);
		} catch (DataAccessException e) {
			logger.error(e.getMessage());
		}
	}

	/**
	 * This method return the list of all the MonitoringStatistics.
	 * This method calls the getAllStats method of statsDAO
	 *
	 * @return List<Statistics>
	 * @throws InvalidStatisticException - If the requested statistic is not present in the database
	 */
	@Override
	public List<Statistics> getAllStatistics() throws InvalidStatisticException {
		// Returns null when the DAO throws DataAccessException.
		List<Statistics> list = null;
		try {
			list = statsDAO.getAllStats();
		} catch (DataAccessException e) {
			logger.error(e.getMessage());
		}
		return list;
	}

	/**
	 * This method updates the stats , with the passed parameter named 'value' relevant to 'statistic'  
	 * This method calls the updateStatsValue method of statsDAO
	 * 
	 * @param statistic - String
	 * @param value - int
	 * @return void
	 */
	@Override
	public void updateStatsValue(String statistic, int value) {
		// Unlike the other methods, DataAccessException is not caught here and reaches the caller.
		statsDAO.updateStatsValue(statistic,value);
	}

	/**
	 * This method updates the cumulative stats , with the passed parameter named 'reportResponseTime' relevant to 'statistic'
	 * This method calls the incrementCumulativeCounter method of statsDAO
	 * 
	 * @param statistic - String
	 * @param reportResponseTime - int
	 * @return void
	 */
	@Override
	public void incrementCumulativeCounter(String statistic, int reportResponseTime) {
		logger.debug("inside bo incrementCumulativeCounter");
		try {
			statsDAO.incrementCumulativeCounter(statistic,reportResponseTime);
		} catch (DataAccessException e) {
			// Both failure types are logged only at debug level and never reach the caller.
			logger.debug("data acces exception"+e);
		} catch (InvalidStatisticTypeException e1) {
			logger.debug("InvalidStatisticTypeException"+e1);
		}
	}
}
