/*
 * Bundles three JUnit 4 test classes into one JUnit 3 suite through adapters, so runners that call
 * the static suite method run them in the listed order.
 */
package com.cisco.insight.accmgmt.test;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;
import junit.framework.TestSuite;

public class AccountMgmtTestSuite {

	public static Test suite() {
		TestSuite suite = new TestSuite("Test for com.cisco.insight.accmgmt.test");
		suite.addTest(new JUnit4TestAdapter(AccountBOTest.class));
		suite.addTest(new JUnit4TestAdapter(VisibilityBOTest.class));
		suite.addTest(new JUnit4TestAdapter(AccountServiceTest.class));	
		return suite;
	}
}
