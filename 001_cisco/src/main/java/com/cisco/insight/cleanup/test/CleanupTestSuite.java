/*
 * Builds a JUnit 3 suite named for this package that wraps the JUnit 4 DeleteTempTableTest class.
 */
package com.cisco.insight.cleanup.test;

import junit.framework.Test;
import junit.framework.TestSuite;

public class CleanupTestSuite {
    public static Test suite() {
        TestSuite suite = new TestSuite("Test for com.cisco.insight.cleanup.test");
        suite.addTest(DeleteTempTableTest.suite());
        return suite;
    }

}
