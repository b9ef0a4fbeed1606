/*
 * Builds a minimal AppException subclass before each test; the lone test only asserts true, so it
 * passes as long as setUp can construct that subclass.
 */
package com.cisco.insight.common.test;

import com.cisco.insight.common.AppException;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TestAppException extends TestCase {	
	
	private TestException exception = null;
	
	@Before
	public void setUp() throws Exception {
		exception = new TestException();
	}
	
	@Override
	@After
	public void tearDown() throws Exception {
		super.tearDown();
	}
	
	@Test
	public void testgetMessage_unitTester() {
		assertTrue(true);
	}
	
	static class TestException extends AppException	{
		/**
		 *The generated serial version uid.
		 */
		private static final long serialVersionUID = -285945075222825929L;

		public TestException()	{
			// Every TestException is built with the same fixed code, 1234.
			super(1234);
		}		
	}
}
