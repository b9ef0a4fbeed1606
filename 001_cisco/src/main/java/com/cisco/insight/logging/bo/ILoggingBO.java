package com.cisco.insight.logging.bo;

import com.cisco.insight.logging.exception.LogException;
import com.cisco.insight.webentities.LogsContainer;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * ILoggingBO is the business interface of the logging framework: it changes the running log4j
 * settings (log level, log file, event log threshold) and reads the stored event log entries.
 */
public interface ILoggingBO {

	/**
	 * Changes the level of the application log.
	 * 
	 * @param level a log4j level name, for example "debug" or "error"
	 */
	public abstract void setLogLevel(String level);

	/**
	 * Retrieves one page of the stored log entries matching the filters.
	 * 
	 * @param messageFilter text the message contains, or null/empty for any
	 * @param logFilter further text the message contains, or null/empty for any
	 * @param priorityFilters the priorities to include, or null for all
	 * @param startDate start of the date range in milliseconds, 0 for no start
	 * @param endDate end of the date range in milliseconds, 0 for no end
	 * @param pageIndex the page, starting at 1
	 * @param userTimezone the user's offset from UTC in minutes
	 * @param systemTimezone the system's offset from UTC in minutes
	 * @param pageSize the number of entries on a page
	 * @return the entries of the page, the page index and the number of pages
	 * @throws SQLException when the log table cannot be read
	 * @throws ParseException
	 * @throws LogException when the entries cannot be retrieved
	 */
	public abstract LogsContainer getLogs(String messageFilter, String logFilter, String[] priorityFilters,
			long startDate, long endDate, int pageIndex, int userTimezone, int systemTimezone, String pageSize)
			throws SQLException, ParseException, LogException;

	/**
	 * Changes the threshold of the event log, the appender that writes log entries to the
	 * database.
	 * 
	 * @param eventThreshold a log4j level name, for example "WARN"
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	public abstract void changeEventLogThreshold(String eventThreshold) throws ParserConfigurationException,
			SAXException, IOException;

	/**
	 * Makes the application log file appenders write to another file.
	 * 
	 * @param logFilePath the path of the log file
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	public abstract void changeLogFilePath(String logFilePath) throws ParserConfigurationException, SAXException,
			IOException;
}
