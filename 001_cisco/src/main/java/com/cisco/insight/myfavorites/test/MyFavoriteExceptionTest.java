/*
 * JUnit 4 checks that the favorites service reports failure through its own exception types. Each
 * test calls one service method with large ids such as 9999999 and 11111111, catches any
 * exception, and fails only when the caught type differs from the one that method is expected to
 * raise. A call that returns normally leaves the test passing. The service is taken once per class
 * from the Spring context built by ContextLoader, and every test shares it.
 */
package com.cisco.insight.myfavorites.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.myfavorites.exception.AddFavoriteReportException;
import com.cisco.insight.myfavorites.exception.DeleteFavoriteReportException;
import com.cisco.insight.myfavorites.exception.DuplicateFavoriteReportException;
import com.cisco.insight.myfavorites.exception.FavoriteReportNotFoundException;
import com.cisco.insight.myfavorites.exception.ShareReportException;
import com.cisco.insight.myfavorites.service.impl.MyFavoriteService;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;

import java.sql.SQLException;
import java.util.Date;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class MyFavoriteExceptionTest {

	/**
	 * Static so that the once-per-class setup can fill it, since JUnit creates a new instance for
	 * each test method.
	 */
	private static ApplicationContext applicationContext;

	private static MyFavoriteService myFavoriteService;

	@BeforeClass
	public static void oneTimeSetUp() {
		applicationContext = ContextLoader.getContext();

		// The cast assumes the "favoriteService" bean is a MyFavoriteService; any other bean type
		// makes setup fail with ClassCastException, and then no test runs.
		myFavoriteService = (MyFavoriteService) applicationContext
				.getBean("favoriteService");

	}

	@AfterClass
	public static void oneTimeTearDown() throws SQLException {
		// Dropping both static references after the class lets the context and the service be
		// collected before the next class in a suite runs.
		applicationContext = null;
		myFavoriteService = null;
	}

	@Before
	public void setUp() throws Exception {

	}

	@After
	public void tearDown() throws Exception {

	}

	@Test
	public void testFavoriteReportNotFoundException() {
		try {
			// For example, id 9999999 here is expected to yield FavoriteReportNotFoundException; a
			// RuntimeException or any other checked type reaches Assert.fail.
			myFavoriteService.getFavoriteList(9999999);
		} catch (Exception e) {
			if (e instanceof FavoriteReportNotFoundException)
				Assert.assertTrue(true);
			else
				Assert.fail();
		}
	}

	@Test
	public void testReportDefinitionEntityNotFoundException() {
		try {
			myFavoriteService.getFavoriteAccounts(9999999, 11111111);
		} catch (Exception e) {
			if (e instanceof ReportDefinitionEntityNotFoundException)
				Assert.assertTrue(true);
			else
				Assert.fail();
		}
	}

	@Test
	public void testDuplicateFavoriteReportException() {
		try {
			myFavoriteService.duplicateFavoriteReport(9999999, 11111111,
					"test", "test", 45);
		} catch (Exception e) {
			if (e instanceof DuplicateFavoriteReportException)
				Assert.assertTrue(true);
			else
				Assert.fail();
		}
	}

	@Test
	public void testAddFavoriteReport() {
		try {
			myFavoriteService.addFavoriteReport(9999999, 11111111, new Date(),
					"test");
		} catch (Exception e) {
			if (e instanceof AddFavoriteReportException)
				Assert.assertTrue(true);
			else
				Assert.fail();
		}
	}

	@Test
	public void testShareFavoriteReport() {
		try {
			int a[] = { 111, 211 };
			myFavoriteService.shareFavoriteReport(9999999, 11111111, a);
		} catch (Exception e) {
			if (e instanceof ShareReportException)
				Assert.assertTrue(true);
			else
				Assert.fail();
		}
	}

	@Test
	public void testDeleteFavoriteReport() {
		try {
			int a[] = { 111, 211 };
			myFavoriteService.deleteFavoriteReport(9999999, 11111111);
		} catch (Exception e) {
			if (e instanceof DeleteFavoriteReportException)
				Assert.assertTrue(true);
			else
				Assert.fail();
		}
	}

	/**
	 * Wraps this JUnit 4 class as a JUnit 3 Test so that MyFavoriteTestSuite can add it with
	 * addTest.
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(MyFavoriteExceptionTest.class);
	}
}
