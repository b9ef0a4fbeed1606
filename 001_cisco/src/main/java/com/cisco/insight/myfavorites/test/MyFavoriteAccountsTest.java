package com.cisco.insight.myfavorites.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.myfavorites.service.impl.MyFavoriteService;
import com.cisco.insight.webentities.FavoriteReportAccountsContainer;
import com.cisco.insight.webentities.UserProfile;

import java.sql.SQLException;
import java.util.List;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * The Class MyFavoriteAccountsTest.
 */
public class MyFavoriteAccountsTest {

	/** The application context. */
	private static ApplicationContext applicationContext;

	/** The favorite service. */
	private static MyFavoriteService favoriteService;

	/**
	 * One time set up.
	 */
	@BeforeClass
	public static void oneTimeSetUp() {
		applicationContext = ContextLoader.getContext();
		favoriteService = (MyFavoriteService) applicationContext.getBean("favoriteService");
	}

	/**
	 * One time tear down.
	 * 
	 * @throws SQLException
	 *             the sQL exception
	 */
	@AfterClass
	public static void oneTimeTearDown() throws SQLException {
		applicationContext = null;
		favoriteService = null;
	}

	/**
	 * Sets the up.
	 * 
	 * @throws Exception
	 *             the exception
	 */
	@Before
	public void setUp() throws Exception {
	}

	/**
	 * Tear down.
	 * 
	 * @throws Exception
	 *             the exception
	 */
	@After
	public void tearDown() throws Exception {
	}

	/**
	 * Test my favorite accounts test.
	 */
	@Test
	public void testMyFavoriteAccountsTest() {
		try {
			FavoriteReportAccountsContainer favoriteReportAccountsContainer = favoriteService.getFavoriteAccounts(1, 1675);
			if (favoriteReportAccountsContainer != null && favoriteReportAccountsContainer.getAccounts() != null) {
				List<UserProfile> userProfiles = favoriteReportAccountsContainer.getAccounts();
				// The assertion runs only when accounts are returned, so a null container skips
				// it.
				Assert.assertTrue(userProfiles.size() > 0);
			}
		} catch (Exception e) {
			// Any exception thrown by the service fails the test.
			// Report 1675 is taken to exist for user 1.
			Assert.fail("getFavoriteAccounts threw: " + e);
		}
	}

	/**
	 * Suite.
	 * 
	 * @return the test
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(MyFavoriteAccountsTest.class);
	}
}
