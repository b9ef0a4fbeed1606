package com.cisco.insight.myfavorites.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.myfavorites.bo.impl.MyFavoriteBOImpl;
import com.cisco.insight.myfavorites.exception.AddFavoriteReportException;
import com.cisco.insight.myfavorites.exception.DuplicateFavoriteReportException;
import com.cisco.insight.myfavorites.service.impl.MyFavoriteService;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.exception.ReportDefinitionCreateException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import junit.framework.JUnit4TestAdapter;

import org.dbunit.database.DatabaseConnection;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * The Class DuplicateFavoriteReportTest.
 */
public class DuplicateFavoriteReportTest {

	/** The application context. */
	private static ApplicationContext applicationContext;
	

	/** The con. */
	private static Connection connection;
	
	/** The favorite service. */
	private static MyFavoriteService favoriteService;
	
	private static MyFavoriteBOImpl favoriteBO;

	/** The data set. */
	private static FlatXmlDataSet dataSet;
	
	/** The conn. */
	private static DatabaseConnection conn;
	
	/** The data source. */
	private static DataSource dataSource;

	private static IReportDefinitionBO reportDefinitionBO;
	

	/**
	 * One time set up.
	 * 
	 * @throws Exception
	 *             the exception
	 */
	@BeforeClass
	public static void setUp() throws Exception {
		applicationContext = ContextLoader.getContext();
		favoriteService = (MyFavoriteService) applicationContext.getBean("favoriteService");
		reportDefinitionBO = (IReportDefinitionBO) applicationContext.getBean("reportDefinitionBO");
		// The cast to the concrete MyFavoriteBOImpl is needed because retrieveReportDefination is
		// called on it directly.
		favoriteBO = (MyFavoriteBOImpl) applicationContext.getBean("favoriteBO");
		insert_test_data();
	}

	/**
	 * Tear down.
	 * 
	 * @throws Exception
	 *             the exception
	 */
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
			reportDefinitionBO.saveReportDefinition(rpt_def);
		} catch (ReportDefinitionCreateException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Test duplicate favorite report test.
	 * 
	 * @throws ReportDefinitionEntityNotFoundException the report definition entity not found exception
	 * @throws AddFavoriteReportException the add favorite report exception
	 * @throws DuplicateFavoriteReportException the duplicate favorite report exception
	 * @throws ReportDefinitionCreateException the report definition create exception
	 * @throws SQLException the SQL exception
	 */
	@Test
	public void testDuplicateFavoriteReportTest() throws ReportDefinitionEntityNotFoundException, AddFavoriteReportException, DuplicateFavoriteReportException, ReportDefinitionCreateException, SQLException {
		// This duplicates report 1 for user 1 with an empty name and description, using dwhId 1.
		// Report 1 is inserted by setUp.
		int reportID = favoriteService.duplicateFavoriteReport(1, 1, "", "", 1);
		ReportDefinition reportDefinition = favoriteBO.retrieveReportDefination(reportID);
		// The copy is expected to keep network id 9, and the long literal 9L keeps assertEquals
		// comparing longs.
		Assert.assertEquals(reportDefinition.getNetworkId(), 9L);

	}

	/**
	 * Suite.
	 * 
	 * @return the test
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(DuplicateFavoriteReportTest.class);
	}
	
}
