package com.cisco.insight.monitoring.bo;

import com.cisco.insight.entities.Statistics;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.logging.exception.LogException;
import com.cisco.insight.monitoring.exception.InvalidStatisticException;
import com.cisco.insight.monitoring.exception.InvalidStatisticTypeException;

import java.util.ArrayList;
import java.util.List;

/** 
 * this interface defines different methods used for performing operation on statistics for monitoring components.
 * 
 */

public interface IStatsBO {

	/**
	 * This method decrements the statistics 
	 * 
	 * @param statistic - String
	 * @return void
	 * @throws InvalidStatisticTypeException - If StatisticType is not ABSOLUTECOUNTER or INCREMENTALCOUNTER
	 * @throws InvalidStatisticException - If the requested statistic is not present in the database
	 */
	public void decrementCounter(String statistic) throws InvalidStatisticTypeException, InvalidStatisticException ;
	
	/**
	 * This method increments the statistics counter 
	 * 
	 * @param statistic - String
	 * @return void
	 * @throws InvalidStatisticTypeException - If StatisticType is not ABSOLUTECOUNTER or INCREMENTALCOUNTER
	 */
	public void incrementCounter(String statistic) throws InvalidStatisticTypeException ;
	/**
	 * This method set the statistics counter with value passed in method 
	 * 
	 * @param statistic - String
	 * @param value - Integer
	 * @return void
	 */
	public void setStat(String statistic, Integer value);
	/**
	 * This method returns the statistics  
	 * 
	 * @param statistic - String
	 * @return Statistics
	 * @throws InvalidStatisticException - If the requested statistic is not present in the database
	 */
	public Statistics getStat(String statistic) throws InvalidStatisticException;
	
	/**
	 * This method returns different types of statistics(MonitoringStatistics) and average of favoriteReport and scheduledReport for the 
	 * logged in users
	 * 
	 * 
	 * @param userDetails - UserDetails
	 * @param list - ArrayList<Integer> of logged in users
	 * @return List<Statistics>
	 * @throws InvalidStatisticException -if wrong statistic
	 * @throws LogException - wrapping any failure while collecting the statistics
	 */
	public List<Statistics> getAllStats(UserDetails userDetails, ArrayList<Integer> list) throws InvalidStatisticException, LogException ;
		/**
	 * This method returns different types of statistics(MonitoringStatistics) 
	 * 
	 * 
	 * @return List<Statistics>
	 * @throws InvalidStatisticException -if wrong statistic
	 */
	public List<Statistics> getAllStatistics() throws InvalidStatisticException;

	/**
	 * This method update the state of the alarm and log in stats DB
	 * 
	 * @param stat - Statistics
	 * @return void
	 */
	void saveChangesInAlarmState(Statistics stat);
	
	/**
	 * This method update the value from the passed parameter into stats DB
	 * 
	 * @param statistic - String
	 * @param value - int
	 * @return void
	 */
	public void updateStatsValue(String statistic, int value);

	/**
	 * This method increments the cumulative value into stats DB. The counter increments according to the type of statistics
	 * 
	 * @param string - String
	 * @param reportResponseTime - int
	 * @return void
	 */
	void incrementCumulativeCounter(String string, int reportResponseTime);
}
