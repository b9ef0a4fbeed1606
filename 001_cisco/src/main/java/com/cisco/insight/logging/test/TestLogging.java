/*
 * Exercises the logging manager through the Spring context: before each test the logging and
 * configuration beans are fetched anew, and then a test changes the log level, the event log
 * threshold or the log file path. Only the level test checks an outcome, by reading back the file
 * named by the LOG_FILE_PATH config item; the other two pass whenever their calls throw nothing.
 */
package com.cisco.insight.logging.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.logging.service.ILoggingManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.text.ParseException;

import javax.xml.parsers.ParserConfigurationException;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.xml.sax.SAXException;

public class TestLogging extends TestCase {
	/**
	 * Static, but setUp reassigns it before every test and oneTimeTearDown clears it.
	 */
	static ILoggingManager logMgr;
	static ApplicationContext applicationContext;
	IConfigService confMgr;

	@BeforeClass
	public static void oneTimeSetUp() {

	}

	@AfterClass
	public static void oneTimeTearDown() {
		logMgr = null;
	}

	@Before
	public void setUp() {
		applicationContext = ContextLoader.getContext();		
		logMgr = (ILoggingManager) applicationContext
				.getBean("loggingMgr");
		confMgr = (IConfigService) applicationContext			
				.getBean("configMgr");
	}

	@Override
	@After
	public void tearDown() {
		
	}
	
	@Test
	public void testChangeLogLevel() throws SQLException,
			NumberFormatException, MissingConfigException, ParseException, IOException {
		String filePath = confMgr.getConfigItem("LOG_FILE_PATH");
		boolean actual = false;
		BufferedReader br = null;
		String line;		
		Logger logger = Logger.getLogger(TestLogging.class);
		
		// Passing needs this logger to write to the file at LOG_FILE_PATH; once the level is
		// error, DEBUG 2 is dropped, so the last line read back is the ERROR line for FATAL 2.
		logger.error("Test FATAL 1");
		logger.debug("Test DEBUG 1");
		logMgr.setLogLevel("error");
		logger.error("Test FATAL 2");
		logger.debug("Test DEBUG 2");

		File	file = new File(filePath);
		InputStreamReader	streamReader = new	InputStreamReader(new
				FileInputStream(file));
		br = new BufferedReader(streamReader);
		line	= new String();
		// keep only the last line of the log file
		while (br.ready()) {
			line = br.readLine();
		}
		// On an empty file readLine is never called, so line stays the empty string and the
		// assertion fails.
		actual = line.contains("ERROR");
		Assert.assertEquals(true, actual);
		
		//revert log level back to debug
		logMgr.setLogLevel("debug"); 
				
		
	}

	@Test
	public void testChangeEventThreshold() throws SQLException,NumberFormatException, MissingConfigException, ParseException, ParserConfigurationException, SAXException, IOException{
		logMgr.changeEventLogThreshold("WARN");
		logMgr.updateLoggingProperties();
	}
	
	@Test
	public void testChangeFilePath() throws SQLException,NumberFormatException, MissingConfigException, ParseException, ParserConfigurationException, SAXException, IOException{
		boolean actual = false;
		String filePath = confMgr.getConfigItem("LOG_FILE_PATH");
		// Passes in the path that is already configured, so the target file stays the same.
		logMgr.changeLogFilePath(filePath);
	}
}
