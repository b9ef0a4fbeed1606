package com.cisco.insight.monitoring.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.entities.Statistics;
import com.cisco.insight.monitoring.dao.IStatisticsDAO;
import com.cisco.insight.monitoring.exception.InvalidStatisticException;
import com.cisco.insight.monitoring.exception.InvalidStatisticTypeException;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * The StatisticsDAOImpl class provides the methods to increment, decrement,
 * set and to retrieve the system statistics from db
 *
 */
public class StatisticsDAOImpl extends AbstractDAO implements IStatisticsDAO {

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
	@Override
	public void decrementCounter(String statisticName)
			throws InvalidStatisticTypeException, InvalidStatisticException,DataAccessException {

		Statistics stat = null;
		stat = (Statistics) super.getObject(Statistics.class, statisticName);
		// A missing row is reported as InvalidStatisticException here, while incrementCounter
		// silently does nothing for the same case.
		if(stat == null)
		{
			throw new InvalidStatisticException();
		}
		if(stat!=null){
			// Only type 1 statistics may be counted up or down; any other type is rejected before
			// the value is read.
			if (stat.getType() != 1) {
				throw new InvalidStatisticTypeException();
			}

			Integer value = stat.getValue();
			// The counter floors at zero: decrementing 0 leaves it 0, and 3 becomes 2.
			if(value > 0)
			{
				value -=1;
				stat.setValue(value);
			}

			// The update runs even when the value was already zero and nothing changed.
			super.update(stat);
		}

	}

	/**
	 * Increment the counter value of statistics
	 *
	 * @param statisticName
	 *            name of the counter
	 *
	 */
	@Override
	public void incrementCounter(String statisticName)
			throws InvalidStatisticTypeException,DataAccessException {
		logger.debug("insideincrementCounter ");
		// A name with no row makes this method return without any change or exception.
		Statistics stat = (Statistics) super.getObject(Statistics.class, statisticName);

		if (stat != null) {
			if (stat.getType() != 1) {
				throw new InvalidStatisticTypeException();
			}

			Integer value = stat.getValue();
			logger.debug("value::" + value);

			// The value is unboxed here, so a null value in the row throws NullPointerException.
			value += 1;
			stat.setValue(value);
			super.update(stat);
		}

	}

	/**
	 * Set the value for statistics
	 *
	 * @param statisticName
	 *            name of the counter
	 * @param value
	 *            counter value to be set in db table
	 */
	@Override
	public void setStat(String statisticName, Integer value) throws DataAccessException{

		// There is no null check, so an unknown name fails on setValue with NullPointerException
		// instead of InvalidStatisticException.
		Statistics stat = (Statistics) super.getObject(Statistics.class, statisticName);
		stat.setValue(value);

		super.update(stat);

	}

	/**
	 * Returns the Statistics object
	 *
	 * @param statisticName
	 *            name of the counter
	 * @return object statics
	 * @throws InvalidStatisticException
	 *             No statistic found with this key
	 */
	@Override
	public Statistics getStat(String statisticName)
			throws InvalidStatisticException, DataAccessException {

		Statistics stat = (Statistics) super.getObject(Statistics.class, statisticName);
		if(stat==null)
		{
			throw new InvalidStatisticException();
		}
		return stat;

	}

	/**
	 * Returns the list for all Statistics object
	 *
	 * @return List<Statistics> - list of all statistics objects
	 * @throws InvalidStatisticException
	 */
	@Override
	public List<Statistics> getAllStats() throws InvalidStatisticException,DataAccessException {

		// Returns the list straight from the base DAO.
		List<Statistics> statsList = (List<Statistics>) super.getAll(Statistics.class);
		return statsList;

	}


	/**
	 * Save admin configuration changes
	 *
	 * @param statisticName
	 *            statistics entry to be saved
	 */
	@Override
	public void saveChangesInAlarmState(Statistics statisticName) throws DataAccessException {
		// The whole entity passed in is written back, not just its alarm state.
		super.update(statisticName);
	}

	/**
	 * Update the statics for different table
	 *
	 * @param statisticName
	 *            name of the counter
	 * @param value
	 *            counter value to be set in db table
	 */
	@Override
	public void updateStatsValue(String statisticName, int value) {
		Statistics stat = null;
		try {
			// A lookup failure is only printed; stat then stays null, so the
			// next line throws.
			stat = (Statistics) super.getObject(Statistics.class, statisticName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		stat.setValue(value);

		super.update(stat);
	}
	
	/**
	 * This method will fetch all the stats required for displaying on monitoring tab
	 * 
	 * @param avgFavReportCount,avgScheReportCount
	 *            
	 */
	@Override
	public List<Statistics> getStatsForMonitoringTab(int avgFavReportCount, int avgScheReportCount) throws InvalidStatisticException{
		logger.debug("inside getStatsForMonitoringTab()");
		List<Statistics> statList = null;
		try{
		// The two averages are stored first so that the list read next already includes them.
		setStat("FAVORITE_REPORTS_PER_USER_AVG", avgFavReportCount);
		setStat("SCHEDULED_REPORTS_PER_USER_AVG", avgScheReportCount);
		logger.debug("avg for fav and sch updated in db-->now fetch stats");
		statList = getAllStats();
		return statList;
		}catch(Exception e){
			throw new InvalidStatisticException();
		}

	}
	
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
	@Override
	public void incrementCumulativeCounter(String statisticName, int reportResponseTime)
			throws InvalidStatisticTypeException,DataAccessException {
		logger.debug("incrementCumulativeCounter ");
		Statistics stat = (Statistics) super.getObject(Statistics.class, statisticName);
		logger.debug("reportResponseTime=" + reportResponseTime);

		if (stat != null) {
			if (stat.getType() != 1) {
				throw new InvalidStatisticTypeException();
			}

			Integer value = stat.getValue();
			logger.debug("value frm db is:" + value);

			// Both branches give the same result, since 0 plus the time equals the time; for
			// example 0 with 120 gives 120, and 500 with 120 gives 620.
			if(value==0){
				value = reportResponseTime;
			}else{
				value += reportResponseTime;
			}
			logger.debug("after value is:" + value);
			stat.setValue(value);
			super.update(stat);
		}

	}

}
