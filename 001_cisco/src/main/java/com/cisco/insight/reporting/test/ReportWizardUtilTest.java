/*
 * Calls each static helper of the report wizard Util class with fixed input and checks its result.
 * No Spring context or database is involved, and the class-level hooks do nothing.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.reportwizard.common.util.Util;

import java.util.Date;
import java.util.List;

import junit.framework.Assert;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ReportWizardUtilTest {

	@BeforeClass
	public static void oneTimeSetUp() {
	}

	@AfterClass
	public static void oneTimeTearDown() {
	}

	@Test
	public void testGetActualQuads() {
		String[] quads = {"10.203.155", "10.10.10"};
		List result = null;
		try {
			result = Util.getActualQuads(quads);
		} catch (Exception e) {
			Assert.fail();
		}
		
		Assert.assertTrue(result.size() > 0);
	}
	
	@Test
	public void testAllWhiteSpace() {
		try {
			Assert.assertFalse(Util.allWhiteSpace("Report Name"));
			Assert.assertTrue(Util.allWhiteSpace("   "));
		} catch (Exception e) {
			Assert.fail();
		}
	}
	
	@Test
	public void testPrettyPrint() {
		// Only checks that both print methods accept a boxed Integer without throwing; neither
		// result is asserted.
		Object o = 1234;
		String result = Util.prettyPrint(o);
		result = Util.prettyPrintMultiLine(o);
	}

	@Test
	public void testJoinStringsWithCommas() {
		String[] strings = {"1", "2", "3"};
		String result = Util.joinStringsWithCommas(strings);
		Assert.assertEquals("1,2,3", result);
	}

	@Test
	public void testLooksLikeIP() {
		Assert.assertTrue(Util.looksLikeIP("10.10.10.10"));
	}
	
	@Test
	public void testdateAsGMTString() {
		Date d = new Date();
		String result = Util.dateAsGMTString(d);
		// The string is parsed back with the Date(String) constructor and only the day of month is
		// compared, so time-of-day detail lost in formatting does not fail the test.
		Date d1 = new Date(result);
		Assert.assertEquals(d.getDate(), d1.getDate());		
	}
}
