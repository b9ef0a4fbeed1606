/*
 * Tests the report wizard duration business object, taken from a Spring context built from the
 * file-system context.xml. It calls getDurationFilter with two ids and checks that the
 * implementation holds a DAO. It also probes getDateTabConatiner with a template path, a file name
 * that does not exist, and all-null arguments. No DbUnit dataset is loaded by this class.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.reportwizard.bo.IReportWizardDurationBO;
import com.cisco.insight.reportwizard.bo.impl.ReportWizardDurationBOImpl;
import com.cisco.insight.reportwizard.exception.ReportDurationEntityNotFoundException;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class ReportWizardDurationBOTest {

	static IReportWizardDurationBO reportWizardDurationBO;

	@BeforeClass
	public static void setUp() throws Exception {
		ApplicationContext applicationContext = new FileSystemXmlApplicationContext(
				"/src/main/resources/conf/context.xml");
		// The cast to ReportWizardDurationBOImpl lets later tests call methods that exist only on
		// the implementation, such as getReportWizardDurationDAO.
		reportWizardDurationBO = (ReportWizardDurationBOImpl) applicationContext
				.getBean("reportWizardDurationBO");

	}

	/**
	 * Test method for
	 * {@link com.cisco.insight.reportwizard.bo.IReportWizardDurationBO#getDurationFilter(int)}
	 * .
	 */
	@Test
	public final void testGetDurationTypeInt() {
		// Exceptions, including ReportDurationEntityNotFoundException, are printed and swallowed,
		// so only a non-null result for id 1 fails this test.
		try {
			Assert.assertNull(reportWizardDurationBO.getDurationFilter(1));
		} catch (ReportDurationEntityNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Test
	public final void testGetDurationType() {

		try {
			// Id 12345 is expected to have a duration filter; if the call throws instead, the
			// exception is printed and the assertion never runs.
			Assert.assertNotNull(reportWizardDurationBO.getDurationFilter(12345));
		} catch (ReportDurationEntityNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

	/**
	 * Test method for
	 * {@link com.cisco.insight.reportwizard.bo.impl.ReportWizardDurationBOImpl#getReportWizardDurationDAO()}
	 * .
	 */
	@Test
	public final void testGetReportWizardDurationDAO() {

		Assert.assertNotNull(((ReportWizardDurationBOImpl) reportWizardDurationBO)
				.getReportWizardDurationDAO());

	}

	/**
	 * Test method for
	 * {@link com.cisco.insight.reportwizard.bo.impl.ReportWizardDurationBOImpl#getDateTabConatiner(java.lang.String, java.lang.String, java.lang.String)}
	 * .
	 */
	@Test
	public final void testGetDateTabConatiner() {

		// Each of the three calls sits in its own try, so an exception in one still lets the next
		// run. A non-null result raises AssertionError, an Error rather than an Exception, so
		// these catch blocks do not stop it from failing the test.
		try {
			Assert.assertNull(((ReportWizardDurationBOImpl) reportWizardDurationBO)
					.getDateTabConatiner("1.1.1", "v3.5.0/TrafficGlobalBandwidth.xml", "v3.5.0"));
		} catch (Exception e) {
			Assert.assertTrue(true);
		}
		try {
			Assert.assertNull(((ReportWizardDurationBOImpl) reportWizardDurationBO)
					.getDateTabConatiner("1.1.1", "v3.5.0/no-xml.xml", "v3.5.0"));
		} catch (Exception e) {
			Assert.assertTrue(true);
		}
		try {
			Assert.assertNull(((ReportWizardDurationBOImpl) reportWizardDurationBO)
					.getDateTabConatiner(null, null, null));
		} catch (Exception e) {
			Assert.assertTrue(true);
		}

	}
	

	@AfterClass
	public static void tearDown() {
		// Clears the static reference once the class has finished so the bean is no longer held.
		reportWizardDurationBO = null;
	}

}
