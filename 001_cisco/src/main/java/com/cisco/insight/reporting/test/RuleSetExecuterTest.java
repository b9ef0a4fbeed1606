/*
 * Loads the Spring context once per class, takes the ruleSetExecutor bean, and calls
 * executeRuleSet with two null arguments. The test passes if the call returns or throws
 * NullPointerException, and fails on any other exception. The static suite method wraps the class
 * in a JUnit4TestAdapter so that JUnit 3 style runners can run it.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.reporting.common.ruleset.impl.RuleSetExecuter;

import java.sql.SQLException;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class RuleSetExecuterTest {

	private static ApplicationContext applicationContext;
	private static RuleSetExecuter ruleSetExecutor;

	@BeforeClass
	public static void oneTimeSetUp() {
		applicationContext = ContextLoader.getContext();
		ruleSetExecutor = applicationContext.getBean("ruleSetExecutor", RuleSetExecuter.class);
	}

	@AfterClass
	public static void oneTimeTearDown() throws SQLException {
		applicationContext = null;
		ruleSetExecutor = null;
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testRuleSetExecuterTest() {
		try {
			// No assertion follows this call, so a normal return also passes. Only an exception
			// other than NullPointerException reaches Assert.fail.
			ruleSetExecutor.executeRuleSet(null, null);
		} catch (Exception e) {
			if (e instanceof NullPointerException) {
				Assert.assertTrue(true);
			} else {
				Assert.fail();
			}
		}
	}

	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(RuleSetExecuterTest.class);
	}

}
