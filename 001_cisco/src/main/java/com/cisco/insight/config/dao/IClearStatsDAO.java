package com.cisco.insight.config.dao;

import com.cisco.insight.monitoring.exception.InvalidStatisticException;
import com.cisco.insight.monitoring.exception.InvalidStatisticTypeException;

/**
 * The statsType string chooses which statistics are cleared; an unknown type is reported as
 * InvalidStatisticTypeException.
 */
public interface IClearStatsDAO {

	/**
	 * DAO Layer service of Clear Statistics of CMTS & CM 
	 * 
	 * @param statsType - String
	 */
	void clearStats(String statsType) throws InvalidStatisticTypeException, InvalidStatisticException;

}
