package com.cisco.insight.logging.bo.impl;

import com.cisco.insight.logging.bo.ILoggingBO;
import com.cisco.insight.logging.dao.ILoggingDAO;
import com.cisco.insight.logging.exception.LogException;
import com.cisco.insight.webentities.LogsContainer;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Enumeration;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Appender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.jdbc.JDBCAppender;
import org.xml.sax.SAXException;

/**
 * This is the implementation class of logging.bo.ILoggingBO. It changes the running log4j
 * configuration: the level of the root logger, the file of the file appenders attached to the
 * root logger, and the threshold of the JDBC appenders attached to the root logger, which write
 * the event log (the system_log table). Log entries are read through the logging DAO.
 */
public class LoggingBOImpl implements ILoggingBO {

	private static Logger logger = Logger.getLogger(LoggingBOImpl.class);

	private ILoggingDAO loggingDAO;

	/**
	 * Must be called before getLogs, which otherwise dereferences a null DAO.
	 */
	public void setLoggingDAO(ILoggingDAO loggingDAO) {
		this.loggingDAO = loggingDAO;
	}

	/**
	 * Sets the level of the root logger. An unknown level name leaves the level at DEBUG, as
	 * log4j's Level.toLevel does.
	 * 
	 * @param level a log4j level name
	 */
	@Override
	public void setLogLevel(String level) {
		// An unknown or null level name gives DEBUG.
		Level newLevel = Level.toLevel(level);
		// Only the root logger changes. Loggers with a level of their own keep it.
		LogManager.getRootLogger().setLevel(newLevel);
		// Logged after the change, so a new level above INFO may drop this message itself.
		logger.info("Log level changed to " + newLevel);
	}

	/**
	 * Reads a page of log entries from the logging DAO.
	 */
	@Override
	public LogsContainer getLogs(String messageFilter, String logFilter, String[] priorityFilters, long startDate,
			long endDate, int pageIndex, int userTimezone, int systemTimezone, String pageSize)
			throws SQLException, ParseException, LogException {
		// Pass-through: the DAO applies filtering, paging and time zones.
		return loggingDAO.getLogs(messageFilter, logFilter, priorityFilters, startDate, endDate, pageIndex,
				userTimezone, systemTimezone, pageSize);
	}

	/**
	 * Sets the threshold of every JDBC appender of the root logger.
	 * 
	 * @param eventThreshold a log4j level name
	 */
	@Override
	public void changeEventLogThreshold(String eventThreshold) throws ParserConfigurationException, SAXException,
			IOException {
		// Parsed once for all appenders. An unknown name gives DEBUG, which lets every event reach
		// the table.
		Level threshold = Level.toLevel(eventThreshold);
		// Only appenders attached directly to the root logger are seen. Those attached to other
		// loggers keep their threshold.
		Enumeration<?> appenders = LogManager.getRootLogger().getAllAppenders();
		while (appenders.hasMoreElements()) {
			Appender appender = (Appender) appenders.nextElement();
			// EventLogAppender extends JDBCAppender, so it is matched here.
			if (appender instanceof JDBCAppender) {
				((JDBCAppender) appender).setThreshold(threshold);
				logger.info("Event log threshold of appender " + appender.getName() + " changed to " + threshold);
			}
		}
	}

	/**
	 * Points every file appender of the root logger at the given file and reopens it.
	 * 
	 * @param logFilePath the path of the log file
	 */
	@Override
	public void changeLogFilePath(String logFilePath) throws ParserConfigurationException, SAXException, IOException {
		// logFilePath must not be null: the equals below throws NullPointerException as soon as
		// any appender is found.
		Enumeration<?> appenders = LogManager.getRootLogger().getAllAppenders();
		while (appenders.hasMoreElements()) {
			Appender appender = (Appender) appenders.nextElement();
			// Also matches subclasses such as RollingFileAppender. Appenders already writing to
			// this path are skipped, so they are not reopened.
			if (appender instanceof FileAppender && !logFilePath.equals(((FileAppender) appender).getFile())) {
				FileAppender fileAppender = (FileAppender) appender;
				fileAppender.setFile(logFilePath);
				// setFile alone only records the name. activateOptions closes the old file and
				// opens the new one.
				fileAppender.activateOptions();
				logger.info("Log file of appender " + appender.getName() + " changed to " + logFilePath);
			}
		}
	}
}
