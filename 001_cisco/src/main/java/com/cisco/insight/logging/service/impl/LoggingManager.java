package com.cisco.insight.logging.service.impl;

import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.logging.bo.ILoggingBO;
import com.cisco.insight.logging.exception.LogException;
import com.cisco.insight.logging.service.ILoggingManager;
import com.cisco.insight.webentities.DayLightSavingEnum;
import com.cisco.insight.webentities.LogsContainer;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.TimeZone;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
* LoggingManager is a utility class to perform various operations on logging
* framework and performs delegation of control, wherever necessary, among the other managers.
*/

public class LoggingManager implements ILoggingManager {
	

	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}
	
	
	public void setAccountService(IAccountService accountService) {
		this.accountService = accountService;
	}
	
	public void setLoggingBO(ILoggingBO loggingBO) {
		this.loggingBO = loggingBO;
	}
	
	private Logger logger = Logger.getLogger(LoggingManager.class);
	private ILoggingBO loggingBO;
	private IAccountService accountService;
	private IConfigService configService;
		
	/**
	 *	This API is used for updating the log level param of logging framework. 
	 *	@param level log level.
	 */
	
	@Override
	public void setLogLevel(String level) {
		logger.debug("Change log level to : " + level);
		loggingBO.setLogLevel(level);
	}

	
	/**
	 *  This API is used to retrieve the log entries from the DB based on the paging, date range and filter criteria received.
	 *	@param paging container.
	 *      @param date range specified for the log entries.
	 *	@param filter criteria.
	 *	@return List of log entries.
	 */
	@Override
	public LogsContainer getLogs(String messageText, String originatingMsg,
			String[] logLevelName, long dateTimeFrom, long dateTimeTo, int pageNo, int userID) throws SQLException, NumberFormatException, MissingConfigException, ParseException, LogException {
	try {
		// LOGS_PAGE_SIZE is passed on as text and parsed in the DAO; a non-numeric value fails
		// there.
		String pageSize = configService.getConfigItem("LOGS_PAGE_SIZE");
		
		UserDetails userDetails = accountService.getUserDetails(userID);
		int dstFlag = userDetails.getDaylightsaving_flag();
		
		String userTimeZone = userDetails.getTimezoneid();
		TimeZone userTZ = TimeZone.getTimeZone(userTimeZone);
		int userTimezone;
		// With DST enabled, the offset is taken at the current instant, so a date range spanning a
		// DST change uses today's offset for both ends.
		if(dstFlag == DayLightSavingEnum.DSTENABLED.getValue()) {
			// getOffset returns milliseconds; dividing by 60000 gives minutes. For example,
			// 19,800,000 ms becomes 330.
			userTimezone = userTZ.getOffset(Calendar.getInstance(userTZ)
	                .getTimeInMillis())/60000;
		}
		else {
			userTimezone = userTZ.getRawOffset()/60000;
		}
		
		
		// SYSTEM_TIMEZONE must be an integer number of minutes, in the same unit as userTimezone.
		int systemTimezone = Integer.parseInt(configService.getConfigItem("SYSTEM_TIMEZONE"));
		
		LogsContainer logsContainer = loggingBO.getLogs(messageText, originatingMsg, logLevelName, dateTimeFrom, dateTimeTo, pageNo, userTimezone, systemTimezone,pageSize);
		return logsContainer;
	} catch (Exception e) {
		// Any failure, including parse and SQL errors, is wrapped, so callers only ever see
		// LogException.
		throw new LogException(e);
	}
	}
	
	/**
	 *  This API is used to update the logging properties like log level, log file path and event threshold.
	 *  @throws MissingConfigException 
	 *  @throws SAXException
	 *  @throws ParserConfigurationException
	 *  @throws IOException
	 */
	
	@Override
	public void updateLoggingProperties() throws MissingConfigException, ParserConfigurationException, SAXException, IOException {
		String eventThreshold = configService.getConfigItem("EVENT_LOGGING_THRESHOLD");
		String appThreshold = configService.getConfigItem("APPLICATION_LOGGING_THRESHOLD");
		String logFilePath = configService.getConfigItem("LOG_FILE_PATH");
		try {
			// Order matters: the log level is set first, then the file path, then the event
			// threshold. The first failure skips the later steps and is only printed.
			setLogLevel(appThreshold);
			changeLogFilePath(logFilePath);
			changeEventLogThreshold(eventThreshold);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void changeEventLogThreshold(String eventThreshold)  throws ParserConfigurationException, SAXException, IOException {
		loggingBO.changeEventLogThreshold(eventThreshold);	
	}
	
	@Override
	public void changeLogFilePath(String logFilePath)  throws ParserConfigurationException, SAXException, IOException {
		loggingBO.changeLogFilePath(logFilePath);	
	}

}
