/*
 * Builds one JUnit 3 suite from the favorites test classes, each one supplied through its static
 * suite() adapter.
 */
package com.cisco.insight.myfavorites.test;

import junit.framework.Test;
import junit.framework.TestSuite;

public class MyFavoriteTestSuite {
		
		public static  Test suite() {
			TestSuite suite = new TestSuite("Test for com.cisco.insight.myfavorites.test");
			suite.addTest(AddFavoriteReportTest.suite());
			// Classes run in the order they are added, so ShareFavoriteReportTest deletes report
			// definition 1 before UserFavoriteReportTest saves it again.
			suite.addTest(ShareFavoriteReportTest.suite());
			suite.addTest(UserFavoriteReportTest.suite());
			suite.addTest(DuplicateFavoriteReportTest.suite());
			suite.addTest(MyFavoriteAccountsTest.suite());
			suite.addTest(MyFavoriteDAOTest.suite());
		    suite.addTest(MyFavoriteExceptionTest.suite());
			
			
			return suite;
		}
}
