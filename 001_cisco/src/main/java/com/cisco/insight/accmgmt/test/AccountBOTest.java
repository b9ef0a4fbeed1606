/*
 * Checks, against a live Spring application context, that the account business bean returns
 * profile details for profile id 1. The bean is looked up once for the whole class before any test
 * runs.
 */
package com.cisco.insight.accmgmt.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.accmgmt.bo.IAccountBO;
import com.cisco.insight.accmgmt.bo.impl.AccountBOImpl;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class AccountBOTest {
	private static IAccountBO accountBO;
	private static ApplicationContext applicationContext;
	/**
	 * Printed and then incremented once per class setup, so a single run prints 0.
	 */
	private static int ctr = 0;
	@BeforeClass
	public static void setUp() throws Exception {
		
	 System.out.println(ctr++);
	 applicationContext = ContextLoader.getContext();
	 accountBO = (AccountBOImpl) applicationContext.getBean("accountBO");
		
	}

	@AfterClass
	public static void tearDown() throws Exception {
		
	}

	@SuppressWarnings("deprecation")
	@Test
	public final void testgetProfileDetailsForPId() {
		Assert.assertNotNull(accountBO.getProfileDetails(1));
	}
}
