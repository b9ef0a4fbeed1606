package com.cisco.insight.monitoring.dao;

import com.cisco.insight.entities.Statistics;
import com.cisco.insight.monitoring.exception.InvalidStatisticException;
import com.cisco.insight.monitoring.exception.InvalidStatisticTypeException;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * The IStatisticsDAO interface provides the methods to increment, decrement,
 * set and to retrieve the system statistics from db
 * 
 */
public interface IStatisticsDAO {
	/**
	 * Decrement the counter
	 * 
	 * @param statisticName
	 *            name of the counter
	 * @throws InvalidStatisticTypeException
	 *             if statistic is not increment or decrement type
	 * @throws InvalidStatisticException
	 *             if statistic is not in database or not exists
	 */
	public void decrementCounter(String statisticName)
			throws InvalidStatisticTypeException, InvalidStatisticException;

	/**
	 * Increment the counter value of statistics
	 * 
	 * @param statisticName
	 *            name of the counter
	 * @throws InvalidStatisticTypeException
	 *             if statistic is not increment or decrement type
	 */
	public void incrementCounter(String statisticName)
			throws InvalidStatisticTypeException;

	/**
	 * Set the value for statistics
	 * 
	 * @param statisticName
	 *            name of the counter
	 * @param statisticValue
	 *            counter value to be set in db table
	 */
	public void setStat(String statisticName, Integer statisticValue);

	/**
	 * Returns the Statistics object
	 * 
	 * @param statisticName
	 *            name of the counter
	 * @return object statics
	 * @throws InvalidStatisticException
	 *             No statistic found with this name
	 */
	public Statistics getStat(String statisticName)
			throws InvalidStatisticException;

	/**
	 * Returns the list for all Statistics object
	 * 
	 * @return List<Statistics> - list of all statistics objects
	 * @throws InvalidStatisticException
	 */
	public List<Statistics> getAllStats() throws InvalidStatisticException;


	/**
	 * Save admin configuration changes
	 *
	 * @param statisticName
	 *            statistics entry to be saved
	 */

	public void saveChangesInAlarmState(Statistics statisticName);
	
	/**
	 * Update Statistics Value
	 * 
	 * @param statisticName
	 *            name of the counter
	 * @param value
	 *            value to be updated
	 */

	public void updateStatsValue(String statisticName, int value);
	
	/**
	 * This method will fetch all the stats required for displaying on monitoring tab
	 * 
	 * @param avgFavReportCount,avgScheReportCount
	 *            
	 */
	public List<Statistics> getStatsForMonitoringTab(int avgFavReportCount, int avgScheReportCount) throws InvalidStatisticException;
	
	/**
	 * Increment the cumulative counter value of statistics
	 * 
	 * @param statisticName
	 *            name of the counter
	 * @param reportResponseTime
	 *            value to be added to the counter
	 * @throws InvalidStatisticTypeException
	 *             if statistic is not increment or decrement type
	 */
	public void incrementCumulativeCounter(String statisticName, int reportResponseTime)
			throws InvalidStatisticTypeException, DataAccessException;
}
