package com.cisco.insight.monitoring.service;

import com.cisco.insight.entities.Statistics;
import com.cisco.insight.monitoring.exception.InvalidStatisticException;
import com.cisco.insight.monitoring.exception.InvalidStatisticTypeException;
import com.cisco.insight.webentities.StatisticsContainer;

/**
 * This is the service view of the statistics counters. Its implementation logs and swallows most
 * lookup and type errors instead of rethrowing them.
 */
public interface IStatisticsCollector {
	/**
	 * Increment the counter value of statistics
	 *
	 * @param statisticName
	 *            name of the counter
	 * @throws InvalidStatisticTypeException
	 *             if statistic is not increment or decrement type
	 */
	void incrementCounter(String statisticName) throws InvalidStatisticTypeException;

	/**
	 * Decrement the counter
	 *
	 * @param statisticName
	 *            name of the counter
	 * @throws InvalidStatisticTypeException     if statistic is not increment or decrement type, InvalidStatisticException     if statistic is not in database or not exists
	 */
	void decrementCounter(String statisticName) throws InvalidStatisticTypeException, InvalidStatisticException;

	/**
	 * Set the value for statistics
	 *
	 * @param statisticName
	 *            name of the counter
	 * @param statisticValue
	 *            counter value to be set in db table
	 */
	void setStat(String statisticName, Integer statisticValue);

	/**
	 * Returns the Statistics object
	 *
	 * @param statisticName
	 *            name of the counter
	 * @return object statics
	 * @throws InvalidStatisticException
	 *             No statistic found with this key
	 */
	Statistics getStat(String statisticName) throws InvalidStatisticException;

	/**
	 * Returns the list of all the statics
	 *
	 * @param userId
	 * @return object statics
	 * @throws InvalidStatisticException
	 *             No statistic found with this key
	 */

	StatisticsContainer getAllStats(int userId) throws InvalidStatisticException;

	/**
	 * This records one more report for the user's session and refreshes the session minimum,
	 * maximum and average counters.
	 */
	void updateReportsPerUserSessionStats(int userID) throws InvalidStatisticException, InvalidStatisticTypeException;

	/**
	 * This adds one report response time to the cumulative total and refreshes the response time
	 * minimum, maximum and average.
	 */
	void updateReportResponseTimeStats(Long responseTime);
}
