package com.cisco.insight.common.test;

import com.cisco.insight.common.LocalizedMessageUtil;

import java.sql.Connection;
import java.util.Date;

import javax.sql.DataSource;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import org.dbunit.database.DatabaseConnection;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * This is a plain JUnit 4 class; suite() wraps it so JUnit 3 runners can also run it.
 */
public class LocalizedMessageTest
{
	private static ApplicationContext applicationContext;
	private static Connection connection;
	private static LocalizedMessageUtil localization;
	/**
	 * conn, connection and dataSource are never assigned in this class and stay null.
	 */
	private static DatabaseConnection conn;
	private static DataSource dataSource;

	@BeforeClass
	public static void oneTimeSetUp()
	{
		// one-time initialization code
		applicationContext = new FileSystemXmlApplicationContext("/src/main/resources/conf/context.xml");
		// The bean is fetched, but the tests call the static methods of LocalizedMessageUtil, so
		// the context is mainly loaded for its side effects.
		localization = (LocalizedMessageUtil) applicationContext.getBean("localization");
	}

	@AfterClass
	public static void oneTimeTearDown()
	{
		//One-time cleanup code
		applicationContext=null;
		// Clearing the statics lets the context and the utility be garbage-collected after the
		// class finishes.
		localization=null;
		
	}

	@Before
	public void setUp() throws Exception
	{
	}

	@After
	public void tearDown() throws Exception
	{
	}

	public static junit.framework.Test suite()
	{
		// The adapter runs the @org.junit.Test methods through the JUnit 3 suite API.
		return new JUnit4TestAdapter(LocalizedMessageTest.class);
	}

	/*
	 * Utility LocalizedMessageUtil 
	 * get Localized String
	 * Exceptions checker nothing can be thrown at runtime when the method will be called.
	 * Note:The code is dependent on properties file. If the key defined in properties file
	 * is changed then test-case will fail. 
	 */
    @org.junit.Test
	public void testLocalizedErrorMessage()
	{
		// The expected text depends on the en_US properties entry for key 1505; changing that
		// entry breaks this test.
		String errorMessage = LocalizedMessageUtil.getLocalizedErrorMessage("en_US", 1505);

		Assert.assertEquals(errorMessage, "Package not found.");
	}

	/*
	 * Utility LocalizedMessageUtil 
	 * get Localized for different country Number.
	 * Exceptions checker nothing can be thrown at runtime when the method will be called.
	 */
    @org.junit.Test
	public void testLocalizedNumber()
	{
		String numberData = LocalizedMessageUtil.getLocalizedNumber("en_US", 1505L);

		// In en_US the grouping separator is a comma, so 1505 is formatted as "1,505".
		Assert.assertEquals(numberData, "1,505");
	}

	/*
	 * Utility LocalizedMessageUtil 
	 * get Localized for different country Number.
	 * Exceptions checker nothing can be thrown at runtime when the method will be called.
	 */
    @org.junit.Test
	public void testLocalizedItalianNumber()
	{
		String numberData = LocalizedMessageUtil.getLocalizedNumber("it_IT", 1505L);

		// In it_IT the grouping separator is a period, so 1505 is formatted as "1.505".
		Assert.assertEquals(numberData, "1.505");
	}

	/*
	 * Utility LocalizedMessageUtil 
	 * get Localized for different country Date.
	 * Exceptions checker nothing can be thrown at runtime when the method will be called.
	 */
    @org.junit.Test
	public void testLocalizedDate()
	{
		// The deprecated Date constructor counts the year from 1900 and the month from zero, so
		// (110, 6, 7) is 7 July 2010.
		String date = LocalizedMessageUtil.getLocalizedDate("en_US", new Date(110,6,7));

		// This expected value is the en_US medium-style date format.
		Assert.assertEquals(date, "Jul 7, 2010");
	}
}
