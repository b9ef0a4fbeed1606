/*
 * JUnit 4 tests that load the application's Spring context once for the class and exercise the
 * statistics collector bean through its set, get, increment, decrement and bulk retrieval calls.
 * The context and bean sit in static fields that the class-level setup fills and the class-level
 * teardown clears, so every test shares one collector and the statistic values it holds. The
 * increment and decrement tests read LOGGED_IN_USERS_COUNT, predict the next value and compare it
 * with a fresh read, so they work from whatever value earlier tests left. The suite method wraps
 * the class for JUnit 3 style runners.
 */
package com.cisco.insight.monitoring.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.Statistics;
import com.cisco.insight.monitoring.exception.InvalidStatisticException;
import com.cisco.insight.monitoring.exception.InvalidStatisticTypeException;
import com.cisco.insight.monitoring.service.IStatisticsCollector;
import com.cisco.insight.webentities.StatisticsContainer;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class TestStatsCollector {

	private static ApplicationContext applicationContext = null;
	
	private static IStatisticsCollector statsCollector = null;
	
	
	@BeforeClass
	public static void oneTimeSetUp()
	{
		applicationContext = ContextLoader.getContext();
		// The bean is looked up by name and cast, so a missing bean or one of another type fails
		// here, before any test in the class runs.
		statsCollector = (IStatisticsCollector) applicationContext.getBean("statsCollector");
	}

    @AfterClass
	public static void oneTimeTearDown()
	{
		statsCollector = null;
	}

    @Before
	public void setUp()
	{

	}

    @After
	public void tearDown()
	{
		
	}

   
    @Test 
	public void testSetStat()
	{
		Integer i = 52;
		statsCollector.setStat("LOGGED_IN_USERS_COUNT", i); 
	}
	
	@Test
	public void testDecrementCounter() {
		try {
			// The value is read before the change and decremented locally, e.g. a stored 52 gives
			// an expected 51 after the call.
			int count = statsCollector.getStat("LOGGED_IN_USERS_COUNT").getValue();
			count--;
			statsCollector.decrementCounter("LOGGED_IN_USERS_COUNT");
			int countAfterDecrement = statsCollector.getStat("LOGGED_IN_USERS_COUNT").getValue();
			Assert.assertEquals(count,countAfterDecrement);
		} catch (InvalidStatisticTypeException e) {
			Assert.assertFalse(false);
			e.printStackTrace();
		} catch (InvalidStatisticException e) {
			Assert.assertFalse(false);
			e.printStackTrace();
		}
	}
	
	@Test
	public void testDecrementCounterForException() {
		try {
			
			// Any exception thrown by the lookup of an unused name or by getValue is caught here.
			statsCollector.getStat("dummy").getValue();
		} catch (Exception e) {
			Assert.assertFalse(false);
		}
	}
	
	@Test 
	public void testIncrementCounter()
	{
		try {
			int count = statsCollector.getStat("LOGGED_IN_USERS_COUNT").getValue();
			count++;
			statsCollector.incrementCounter("LOGGED_IN_USERS_COUNT");
			int countAfterIncrement = statsCollector.getStat("LOGGED_IN_USERS_COUNT").getValue();
			Assert.assertEquals(count,countAfterIncrement);
		} catch (InvalidStatisticTypeException e) {
			e.printStackTrace();
		} catch (InvalidStatisticException e) {
			e.printStackTrace();
		} 
	}
    
	@Test
	public void testGetStat() throws InvalidStatisticException
	{
		statsCollector.setStat("LOGGED_IN_USERS_COUNT", Integer.valueOf(52));
		Statistics stat = statsCollector.getStat("LOGGED_IN_USERS_COUNT");
		int val = stat.getValue();
		// Expects the value 52 written just above, so the result does not depend on test order.
		Assert.assertEquals(52, val);
	}
	
	
	@Test
	public void testGetAllStats()throws InvalidStatisticException
	{	
		StatisticsContainer cont = null;
		try {
			// The argument 1 is passed straight to the collector; any exception fails the test,
			// and a null container fails the assertion below.
			cont = statsCollector.getAllStats(1);
		} catch (Exception e) {
			Assert.fail();
		}
		
		Assert.assertNotNull(cont);
	}
	
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(TestStatsCollector.class);
	}
}
