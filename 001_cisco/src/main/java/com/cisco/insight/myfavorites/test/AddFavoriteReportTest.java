/*
 * JUnit 4 tests of the favorites service, run against beans from a shared Spring context, all
 * using user 1 and report 1. setUp looks up the beans and then saves a ReportDefinition with id 1
 * owned by user 1 on network 9, and tearDown deletes it once all tests finish. The static fields
 * and the database rows are shared by every test, and JUnit 4 does not fix method order, so
 * whether user 1 holds a favorite depends on which tests ran first.
 */
package com.cisco.insight.myfavorites.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.myfavorites.exception.DeleteFavoriteReportException;
import com.cisco.insight.myfavorites.service.impl.MyFavoriteService;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.exception.ReportDefinitionCreateException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.webentities.FavoriteReport;
import com.cisco.insight.webentities.FavoriteReportContainer;

import java.util.Date;

import junit.framework.JUnit4TestAdapter;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class AddFavoriteReportTest {

	private static ApplicationContext applicationContext;
	private static MyFavoriteService favoriteService;
	private static IReportDefinitionBO reportDefinitionBO;

	@BeforeClass
	public static void setUp() throws Exception {
		applicationContext = ContextLoader.getContext();
		favoriteService = (MyFavoriteService) applicationContext.getBean("favoriteService");
		reportDefinitionBO = (IReportDefinitionBO) applicationContext.getBean("reportDefinitionBO");
		// This must come after the bean lookups because it uses reportDefinitionBO.
		insert_test_data();
	}

	@AfterClass
	public static void tearDown() throws Exception {
		reportDefinitionBO.deleteReportDefinition(1);
	}

	/**
	 * This method inserts a ReportDefinition entity.
	 */
	public static void insert_test_data() {

		ReportDefinition rpt_def = new ReportDefinition();
		rpt_def.setId(1);
		rpt_def.setUserId(1);
		rpt_def.setNetworkId(9);
		rpt_def.setTopicId("2");
		rpt_def.setLeadingInputType(1);
		rpt_def.setCustomName("test");
		rpt_def.setDefaultName("Test Report");
		rpt_def.setChartType(1);
		rpt_def.setDescription("test");
		rpt_def.setPersistRecord(true);
		rpt_def.setTemplateReportId("8021");
		try {
			// A failed save is only printed, so the tests still run even if report 1 was not
			// stored.
			reportDefinitionBO.saveReportDefinition(rpt_def);
		} catch (ReportDefinitionCreateException e) {
			e.printStackTrace();
		}
	}

	@Test
	public void testAddFavoriteReportTest() {
		try {
			favoriteService.addFavoriteReport(1, 1, new Date(), "testuser");
			// Adding the same user and report a second time must not throw, or the catch below
			// fails the test.
			favoriteService.addFavoriteReport(1, 1, new Date(), "testuser");
			FavoriteReportContainer favoriteReportContainer = favoriteService.getFavoriteList(1);
			Assert.assertEquals(favoriteReportContainer.getFavoriteReports().get(0).getCreator(), "testuser");
			// This removes the favorite again so that later tests start from the same state.
			favoriteService.deleteFavoriteReport(1, 1);

		} catch (Exception e) {
			// AssertionError is not an Exception, so a failed assertEquals above is not caught
			// here and keeps its own message.
			Assert.fail();
		}
	}

	@Test
	public void testReportDefinitionEntityNotFoundException() {
		try {
			favoriteService.getFavoriteAccounts(1, 1);
			FavoriteReportContainer favoriteReportContainer = favoriteService.getFavoriteList(1);
			Assert.assertEquals(favoriteReportContainer.getFavoriteReports().get(0).getLabel(), "Test Report");
		} catch (Exception exception) {
			// Only ReportDefinitionEntityNotFoundException is accepted; any other exception fails
			// the test.
			if (exception instanceof ReportDefinitionEntityNotFoundException) {
				Assert.assertTrue(exception instanceof ReportDefinitionEntityNotFoundException);
			} else {
				Assert.fail();
			}
		}
	}

	@Test
	public void testAccountNotFoundException() {
		try {
			favoriteService.getFavoriteAccounts(1, 1);
			FavoriteReportContainer favoriteReportContainer = favoriteService.getFavoriteList(1);
			Assert.assertEquals(favoriteReportContainer.getFavoriteReports().get(0).getLabel(), "Test Report");
		} catch (Exception exception) {
			Assert.assertTrue(exception instanceof ReportDefinitionEntityNotFoundException);
		}
	}

	@Test
	public void testDeleteFavoriteReport() {
		try {
			// The test passes whether the delete succeeds or throws DeleteFavoriteReportException,
			// such as when the favorite was already removed.
			favoriteService.deleteFavoriteReport(1, 1);
		} catch (Exception exception) {
			if (exception instanceof DeleteFavoriteReportException) {
				Assert.assertTrue(exception instanceof DeleteFavoriteReportException);
			} else {
				Assert.fail();
			}
		}
	}

	/**
	 * This wraps the class so that JUnit 3 runners can execute it.
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(AddFavoriteReportTest.class);
	}
}
