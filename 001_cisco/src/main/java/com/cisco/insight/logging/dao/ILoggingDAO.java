package com.cisco.insight.logging.dao;

import com.cisco.insight.logging.exception.LogException;
import com.cisco.insight.webentities.LogsContainer;

import java.sql.SQLException;
import java.text.ParseException;

/**
 * 
 * 	ILoggingDAO  is an interface that specifies methods for getting the logs from database
 *
 */
public interface ILoggingDAO {
	/**
	 * getLogs is used to query and retrieve logs based on the params passed.
	 * @param messageFilter : String : Message filter.
	 * @param logFilter : String : Log filter
	 * @param priorityFilters : String Array : Priority filters.
	 * @param startDate : long : Start date.
	 * @param endDate : long : End date.
	 * @param pageIndex : int : Page index.
	 * @param userTimezone : int : User's timezone
	 * @param systemTimezone : int : System's time zone (To which, all timezones will be compared)
	 * @param pageSize : String : Page size.
	 * @return : LogsContainer : Container that encapsulates the logs, total pages and page index.
	 * @throws SQLException : In the event of any exception while querying/retrieving from db
	 * @throws ParseException
	 * @throws LogException : In case of exception while retrieving logs based on the params passed.
	 */
	public abstract LogsContainer getLogs(String messageFilter,
			String logFilter, String[] priorityFilters, long startDate,
			long endDate, int pageIndex, int userTimezone,
			int systemTimezone, String pageSize)
			throws SQLException, ParseException, LogException;
}
