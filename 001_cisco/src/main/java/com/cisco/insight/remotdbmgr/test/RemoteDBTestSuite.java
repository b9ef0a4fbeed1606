/*
 * Gathers the RemoteDBManagerTest tests into one named JUnit 3 suite through that class's adapter.
 */
package com.cisco.insight.remotdbmgr.test;

import junit.framework.Test;
import junit.framework.TestSuite;

public class RemoteDBTestSuite {

	public static Test suite() {
		TestSuite suite = new TestSuite("Test for com.cisco.insight.remotedb.test");
		suite.addTest(RemoteDBManagerTest.suite());
		return suite;
	}
}
