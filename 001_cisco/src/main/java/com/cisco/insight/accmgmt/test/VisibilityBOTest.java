/*
 * Exercises the visibility business bean from the shared Spring context, using fixed ids such as 1
 * and 2 that must exist in the backing data. Each test calls one lookup and asserts that the
 * result is present or non-empty. The right-details test also checks that negative ids yield
 * nothing.
 */
package com.cisco.insight.accmgmt.test;

import com.cisco.TestCaseParameter;
import com.cisco.insight.ContextLoader;
import com.cisco.insight.accmgmt.bo.IVisibilityBO;
import com.cisco.insight.accmgmt.bo.impl.VisibilityBOImpl;
import com.cisco.insight.accmgmt.exception.VisibilityNotFoundException;
import com.cisco.insight.common.NetworkNotFoundException;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class VisibilityBOTest {
	private static IVisibilityBO visibilityBO;
	
	
	@BeforeClass
	public static void setUp() throws Exception {
		
		ApplicationContext applicationContext = ContextLoader.getContext();
		// The cast requires the configured "visibilityBO" bean to be a VisibilityBOImpl; any other
		// class makes setUp fail with ClassCastException, and no test runs.
		visibilityBO = (VisibilityBOImpl) applicationContext.getBean("visibilityBO");
		
	}

	@AfterClass
	public static void tearDown() throws Exception {
		
	}
	
	@SuppressWarnings("deprecation")
	@Test
	public final void testgetListOfNetworkIds() throws NetworkNotFoundException {
		Assert.assertTrue(visibilityBO.getListOfNetworkIds(1).length>0);
	}
	
	@SuppressWarnings("deprecation")
	@Test
	public final void testgetVisibility() throws NetworkNotFoundException {
		Assert.assertNotNull(visibilityBO.getVisibility(1));
	}
	
	@SuppressWarnings("deprecation")
	@Test
	public final void testgetUserNetworkVisibility() throws NetworkNotFoundException, VisibilityNotFoundException {
		Assert.assertNotNull(visibilityBO.getUserNetworkVisibility(1, 2));
	}
	
	@SuppressWarnings("deprecation")
	@Test
	public final void testgetVisibilityTopics() throws NetworkNotFoundException {
		try {
			Assert.assertNotNull(visibilityBO.getVisibilityTopics(1));
			
		} catch (Exception e) {
			// Any exception from the lookup becomes a plain test failure instead of a test error.
			Assert.fail();
				
		}
	}
	
	@SuppressWarnings("deprecation")
	@Test
	public final void testgetVisibilityRightDetails() {
		int[] vIds = TestCaseParameter.VISIBILITY_RIGHT_ARRAY;
		// These negative ids are expected to match no visibility right, so the second call must
		// return an empty collection.
		int[] vIds1 = {-4, -5};
		Assert.assertFalse(visibilityBO.getVisibilityRightDetails(vIds).isEmpty());
		Assert.assertTrue(visibilityBO.getVisibilityRightDetails(vIds1).isEmpty());
	}
}
