/*
 * Integration test that user 1's favorites can be loaded. Setup mirrors ShareFavoriteReportTest:
 * it saves report definition 1 for user 1 on network 9 before the tests and deletes it afterwards,
 * and a failed save is only printed. The single test asserts only that getFavoriteList(1) returns
 * a container, so any favorite content passes.
 */
package com.cisco.insight.myfavorites.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.myfavorites.exception.FavoriteReportNotFoundException;
import com.cisco.insight.myfavorites.service.impl.MyFavoriteService;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.exception.ReportDefinitionCreateException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.webentities.FavoriteReportContainer;

import java.sql.Connection;

import javax.sql.DataSource;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import org.dbunit.database.DatabaseConnection;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.springframework.context.ApplicationContext;

public class UserFavoriteReportTest {

	private static ApplicationContext applicationContext;

	private static Connection connection;

	private static MyFavoriteService favoriteService;
	private static DatabaseConnection conn;
	private static FlatXmlDataSet dataSet;
	private static DataSource dataSource;

	private static IReportDefinitionBO reportDefinitionBO;

	@BeforeClass
	public static void setUp() throws Exception {
		applicationContext = ContextLoader.getContext();

		favoriteService = (MyFavoriteService) applicationContext
				.getBean("favoriteService");
		reportDefinitionBO = (IReportDefinitionBO) applicationContext
				.getBean("reportDefinitionBO");

		// Saving needs reportDefinitionBO, so that bean is fetched first.
		insert_test_data();

	}

	@AfterClass
	public static void tearDown() throws Exception {

		// Deletes id 1, the definition this class saved, so that a later save of the same id does
		// not find it already present.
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

		try {
			reportDefinitionBO.saveReportDefinition(rpt_def);
		} catch (ReportDefinitionCreateException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Adapter used by MyFavoriteTestSuite; Test here is junit.framework.Test from the imports.
	 */
	public static Test suite() {
		return new JUnit4TestAdapter(UserFavoriteReportTest.class);

	}

	/**
	 * Fully qualified because the short name Test is already taken by the imported
	 * junit.framework.Test, which suite() returns.
	 */
	@org.junit.Test
	public void testFavoriteReports() throws FavoriteReportNotFoundException,
			ReportDefinitionEntityNotFoundException, NetworkNotFoundException {
		// If any of the three declared exceptions is thrown here, the test errors instead of
		// reaching the assertion.
		FavoriteReportContainer favoriteReportContainer = favoriteService
				.getFavoriteList(1);
		Assert.assertNotNull(favoriteReportContainer);
	}

}
