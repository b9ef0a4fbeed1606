/*
 * Checks the report wizard view business object, taking it and its data access object from the
 * Spring context in a one-time setup and clearing both references once the class finishes. The
 * tests check that the DAO is wired into the BO and that a missing view entity yields null or
 * ReportViewEntityNotFoundException. They also check that selecting zones or packages with a null
 * second argument returns null, and that an existing entity returns a non-empty zone list.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.reportwizard.bo.IReportWizardViewBO;
import com.cisco.insight.reportwizard.bo.impl.ReportWizardViewBOImpl;
import com.cisco.insight.reportwizard.dao.IReportWizardViewDAO;
import com.cisco.insight.reportwizard.dao.impl.ReportWizardViewDAOImpl;
import com.cisco.insight.reportwizard.exception.ReportViewEntityNotFoundException;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class ReportWizardViewBOTest {
	/* Data Access Object */
	static IReportWizardViewDAO reportWizardViewDAO;
	/* Business Object */	
	static IReportWizardViewBO reportWizardViewBO;
	
	@BeforeClass
	public static void setUp() throws Exception {
		ApplicationContext applicationContext = ContextLoader.getContext();
		// The casts to the implementation classes throw ClassCastException if the context supplies
		// beans of other types.
		reportWizardViewDAO = (ReportWizardViewDAOImpl)applicationContext.getBean("reportWizardViewDAO");
		reportWizardViewBO = (ReportWizardViewBOImpl)applicationContext.getBean("reportWizardViewBO");
	}

	@AfterClass
	public static void tearDown() throws Exception {
		reportWizardViewDAO = null;
		reportWizardViewBO = null;
	}

	@Test
	public final void testGetReportWizardViewDAO() {
		Assert.assertNotNull(reportWizardViewDAO);
		// Checks the BO's own DAO reference as well as the one fetched directly, which shows that
		// the context injected a DAO into the BO.
		Assert.assertNotNull(((ReportWizardViewBOImpl)reportWizardViewBO)
				.getReportWizardViewDAO());
	}

	@Test
	public final void testGetViewFilter() {
		try {
			/* No entity exists with ID = 0 so a Null ViewFilter should be returned */
			Assert.assertNull(reportWizardViewBO.getViewFilter(0));
		} catch (Exception e) {
			/* A missing entity may also be reported by exception */
			Assert.assertTrue(e instanceof ReportViewEntityNotFoundException);
		}
	}

	@Test
	public final void testSetSelectedZones() {
		Assert.assertNull(reportWizardViewBO.setSelectedZones("1,2", null));
		Assert.assertNull(reportWizardViewBO.setSelectedZones("1,2", null));
	}

	@Test
	public final void testSetSelectedPackages() {
		Assert.assertNull(reportWizardViewBO.setSelectedPackages("1,2", null));
		Assert.assertNull(reportWizardViewBO.setSelectedPackages("1,2", null));
	}

	@Test
	public final void testGetZones() {
		List<Integer> zones = null;
		/* Provide an entity ID which actually exists */
		try {
			// A thrown exception fails the test, so entity 12345 has to exist in the database the
			// context points to.
			zones = reportWizardViewBO.getZones(12345);
		} catch (Exception e) {
			Assert.fail();
		}
		
		Assert.assertTrue(zones.size() > 0);
	}
}
