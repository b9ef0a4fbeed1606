/*
 * Integration test for sharing favorite reports through the Spring-managed service. Before any
 * test runs, the class saves report definition 1 (user 1, network 9) through the report definition
 * business object, and after all tests it deletes that definition. Each test shares one report
 * from user 1 to the user list {1}, then loads user 1's favorites and expects the first entry's
 * creator to be "cisco". The tests run against whatever data store the context is configured for,
 * so their outcome depends on the rows already present there.
 */
package com.cisco.insight.myfavorites.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.myfavorites.exception.FavoriteReportNotFoundException;
import com.cisco.insight.myfavorites.exception.ShareReportException;
import com.cisco.insight.myfavorites.service.impl.MyFavoriteService;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.exception.ReportDefinitionCreateException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.webentities.FavoriteReport;
import com.cisco.insight.webentities.FavoriteReportContainer;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import junit.framework.Assert;
import junit.framework.JUnit4TestAdapter;

import org.dbunit.database.DatabaseConnection;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class ShareFavoriteReportTest {

	private static ApplicationContext applicationContext;

	private static Connection connection;

	private static MyFavoriteService favoriteService;
	private static FlatXmlDataSet dataSet;
	private static DatabaseConnection conn;
	private static DataSource dataSource;

	private static IReportDefinitionBO reportDefinitionBO;

	@BeforeClass
	public static void setUp() throws Exception {
		applicationContext = ContextLoader.getContext();

		favoriteService = (MyFavoriteService) applicationContext
				.getBean("favoriteService");
	
		reportDefinitionBO = (IReportDefinitionBO) applicationContext
				.getBean("reportDefinitionBO");
		// Runs after both beans are fetched, because it saves through reportDefinitionBO.
		insert_test_data();
	}

	@AfterClass
	public static void tearDown() throws Exception {
		// Deletes the definition saved by insert_test_data, id 1, so that a later class can save
		// the same id again.
		reportDefinitionBO.deleteReportDefinition(1);
	}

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

		// A ReportDefinitionCreateException is only printed, so setup continues and the tests
		// still run when the save fails.
		try {
			reportDefinitionBO.saveReportDefinition(rpt_def);
		} catch (ReportDefinitionCreateException e) {

			e.printStackTrace();
		}
	}

	@Test
	public void testShareFavoriteReports() throws ShareReportException,
			FavoriteReportNotFoundException,
			ReportDefinitionEntityNotFoundException, NetworkNotFoundException,
			SQLException {

		System.out.println("start");
		int reportID = 7325;
		int[] userIDs = { 1 };
		int userID = 1;
		// Shares report 7325 from user 1 with user 1 itself; the result is checked only through
		// the favorites list read next.
		favoriteService.shareFavoriteReport(userID, reportID, userIDs);
		FavoriteReportContainer favoriteReportContainer = favoriteService
				.getFavoriteList(1);
		
		// get(0) needs at least one favorite for user 1; an empty list raises
		// IndexOutOfBoundsException, and the test errors rather than fails.
		Assert.assertEquals(favoriteReportContainer
				.getFavoriteReports().get(0).getCreator(), "cisco");
	}
	@Test
	public void testShareFavoriteASRReports() throws ShareReportException,
			FavoriteReportNotFoundException,
			ReportDefinitionEntityNotFoundException, NetworkNotFoundException,
			SQLException {

		// Same flow as the test above, with report 999 in place of 7325.
		int reportID = 999;
		int[] userIDs = { 1 };
		int userID = 1;
		favoriteService.shareFavoriteReport(userID, reportID, userIDs);
		FavoriteReportContainer favoriteReportContainer = favoriteService
				.getFavoriteList(1);
		
		Assert.assertEquals(favoriteReportContainer
				.getFavoriteReports().get(0).getCreator(), "cisco");
	}

	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(ShareFavoriteReportTest.class);
	}
}
