package com.cisco.insight;

import org.junit.Assert;
import org.junit.Test;

/**
 * Class has static variables for junit tests.
 * 
 */
public class TestCasesDef {

	/**
	 * The leading slash still resolves from the working directory when loaded by
	 * FileSystemXmlApplicationContext.
	 */
	public final static String contextFilePath = "/src/main/resources/conf/context.xml";
	public final static String emailContextFilePath = "/src/main/resources/test/conf/common/email_context.xml";

	//Ensure this class has at least one test case
	@Test
	public void testDummy() {
		// Keeps the runner from reporting a class that has no tests.
		Assert.assertTrue(true);
	}

}
