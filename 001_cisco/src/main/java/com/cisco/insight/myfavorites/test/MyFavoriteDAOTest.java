package com.cisco.insight.myfavorites.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.myfavorites.dao.impl.MyFavoriteDAOImpl;

import java.util.ArrayList;

import junit.framework.JUnit4TestAdapter;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * The Class MyFavoriteDAOTest.
 */
public class MyFavoriteDAOTest {

	/** The application context. */
	private static ApplicationContext applicationContext;

	/** The favorite dao. */
	private static MyFavoriteDAOImpl favoriteDAO;

	/**
	 * Sets the up.
	 * 
	 * @throws Exception
	 *             the exception
	 */
	@BeforeClass
	public static void setUp() throws Exception {
		applicationContext = ContextLoader.getContext();
		favoriteDAO = (MyFavoriteDAOImpl) applicationContext.getBean("favoriteDAO");
	}

	/**
	 * Tear down.
	 * 
	 * @throws Exception
	 *             the exception
	 */
	@AfterClass
	public static void tearDown() throws Exception {
		favoriteDAO = null;
	}

	/**
	 * Test number of reports for user list.
	 */
	@Test
	public void testGetNumberOfReportsForUserList() {
		int num = 0;
		try {
			ArrayList<Integer> list = new ArrayList<Integer>();
			list.add(1);
			list.add(3);
			list.add(12);
			list.add(140);
			list.add(147);
			// This counts today's favorite rows across five user ids and needs at least one of
			// them to have been modified today.
			num = favoriteDAO.getNumberOfReportsForUserList(list);
		} catch (Exception e) {
			// The DAO catches HibernateException itself, so only other exceptions reach this fail.
			Assert.fail();
		}
		Assert.assertTrue(num > 0);
	}

	/**
	 * Suite.
	 * 
	 * @return the test
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(MyFavoriteDAOTest.class);
	}
}
