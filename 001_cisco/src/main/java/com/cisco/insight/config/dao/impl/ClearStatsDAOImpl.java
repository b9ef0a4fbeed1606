/*
 * Resets one stored statistic to zero. It loads the Statistics row keyed by the given name through
 * the inherited DAO helpers and rejects rows that are missing or whose type is not 1. It then
 * writes the zeroed value back with update.
 */
package com.cisco.insight.config.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.config.dao.IClearStatsDAO;
import com.cisco.insight.entities.Statistics;
import com.cisco.insight.monitoring.exception.InvalidStatisticException;
import com.cisco.insight.monitoring.exception.InvalidStatisticTypeException;

import org.apache.log4j.Logger;

public class ClearStatsDAOImpl extends AbstractDAO implements IClearStatsDAO
{
	private static Logger log = Logger.getLogger(ClearStatsDAOImpl.class);
	/**
	 * Method which resets the value of the given statistic to zero.
	 * @throws InvalidStatisticTypeException 
	 * @throws InvalidStatisticException 
	 */
	@Override
	public void clearStats(String statistic) throws InvalidStatisticTypeException, InvalidStatisticException {
		Statistics stat = null;
		try{
		 stat=(Statistics)super.getObject(Statistics.class,statistic);
		}
		catch (Exception e)
		{
			log.error("Problem while clearing stats", e);
			// Any lookup failure reaches callers as InvalidStatisticException, with the cause kept
			// only in the log.
			throw new InvalidStatisticException();
		}
		
		if(stat == null){
			throw new InvalidStatisticException();
		}else if(stat !=null&& stat.getType().intValue() != 1){
		  throw new InvalidStatisticTypeException();
		}
        log.debug("Current logged in users count :" + stat.getValue());
        //For Value 0
        Integer value = 0;
        stat.setValue(value);
		//Store in DB
		super.update(stat);
		  log.debug("Current logged in users count after update :" + stat.getValue());
	}
}
