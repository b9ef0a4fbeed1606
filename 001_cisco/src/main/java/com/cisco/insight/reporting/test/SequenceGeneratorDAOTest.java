/*
 * Fetches the sequenceGeneratorDAO bean from the shared Spring context once per class and checks
 * that getUniqueSequence returns a value above zero; any exception from the call fails the test.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.reporting.common.dao.ISequenceGeneratorDAO;
import com.cisco.insight.reporting.common.dao.impl.SequenceGeneratorDAOImpl;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class SequenceGeneratorDAOTest {

	static ISequenceGeneratorDAO sequenceGeneratorDAO;

	@BeforeClass
	public static void setUp() throws Exception {
		ApplicationContext applicationContext = ContextLoader.getContext();
		// If the bean is not of the implementation class, this cast throws ClassCastException
		// during class setup, and the test in this class is then reported as failed.
		sequenceGeneratorDAO = (SequenceGeneratorDAOImpl) applicationContext.getBean("sequenceGeneratorDAO");

	}

	@Test
	public void testGetUniqueSequence() {
		try {
			long result = sequenceGeneratorDAO.getUniqueSequence();
			Assert.assertTrue(result > 0);
		} catch (Exception e) {
			Assert.fail();
		}
	}

	@AfterClass
	public static void tearDown() {
		sequenceGeneratorDAO = null;
	}

}
