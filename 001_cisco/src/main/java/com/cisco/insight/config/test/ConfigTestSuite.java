/*
 * Gathers the JUnit 4 config tests, the settings REST service test and the remote database suite
 * into one JUnit 3 style suite, wrapping each class in a JUnit4TestAdapter so older runners
 * execute them in listed order.
 */
package com.cisco.insight.config.test;

import com.cisco.insight.remotdbmgr.test.RemoteDBTestSuite;
import com.cisco.insight.requestprocessor.test.SettingsRestServiceTest;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;
import junit.framework.TestSuite;

public class ConfigTestSuite {
	public static Test suite() {
		TestSuite suite = new TestSuite(
				"Test for com.cisco.insight.config.test");
		suite.addTest(new JUnit4TestAdapter(TestConfigService.class));
		suite.addTest(new JUnit4TestAdapter(TestConfig.class));
		suite.addTest(new JUnit4TestAdapter(SettingsRestServiceTest.class));
		suite.addTest(new JUnit4TestAdapter(RemoteDBTestSuite.class));
		return suite;
	}

}
