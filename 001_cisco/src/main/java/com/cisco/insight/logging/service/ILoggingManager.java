package com.cisco.insight.logging.service;

import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.logging.exception.LogException;
import com.cisco.insight.webentities.LogsContainer;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * ILoggingManager is an interface which specifies the set of functionalities 
 * of logging framework Interfaces can be used across various managers to 
 * get/set logging framework information and to manipulate the running state 
 * of logging framework in addition to some functionalities specific to 
 * ILoggingManager.
 */

public interface ILoggingManager {
	
	/**
	 *	This API is used for updating the log level param of logging framework.
	 *	@param level log level.
	 */
	
	public abstract void setLogLevel(String level);
	
	
	/**
	 * 	This API is used to retrieve the log entries from the DB based on the paging, date range and filter criteria received.
	 *	@param paging container.
	 *      @param date range specified for the  log entries.
	 *	@param filter criteria.
	 *	@return List of log entries.
	 *	@throws SQLException 
	 *	@throws NumberFormatException 
	 *	@throws MissingConfigException 	
	 * 		@throws ParseException 
	 *  @throws LogException 
	 */
	
	public LogsContainer getLogs(String messageText, String originatingMsg, 
			String[] logLevelName, long dateTimeFrom, long dateTimeTo, int pageNo, int userID) throws SQLException, NumberFormatException, MissingConfigException, ParseException, LogException;
	
	
	/**
	 *  This API is used to update the logging properties like log level, log file path and event threshold.
	 *  @throws MissingConfigException 
	 *  @throws SAXException
	 *  @throws ParserConfigurationException
	 *  @throws IOException
	 */
	
	public abstract void updateLoggingProperties() throws MissingConfigException, ParserConfigurationException, SAXException, IOException;
	
	/**
	 * Delegates to the logging business object; no validation is done at this layer.
	 */
	public abstract void changeEventLogThreshold(String eventThreshold)  throws ParserConfigurationException, SAXException, IOException;
	
	/**
	 * Also called from updateLoggingProperties with the LOG_FILE_PATH config value.
	 */
	public abstract void changeLogFilePath(String logFilePath)  throws ParserConfigurationException, SAXException, IOException;
}
