package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.reporting.dashboard.bo.IDashboardBO;
import com.cisco.insight.reporting.dashboard.bo.impl.DashboardBOImpl;
import com.cisco.insight.reporting.dashboard.dao.IDashboardDAO;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetDataNotFoundException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetNotFoundException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetSaveException;
import com.cisco.insight.webentities.DashboardWidget;
import com.cisco.insight.webentities.WindowProperties;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.io.File;
import java.sql.Connection;

import javax.sql.DataSource;

import org.dbunit.database.DatabaseConnection;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.dataset.IDataSet;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.dbunit.operation.DatabaseOperation;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * <p>
 * This Test class is for testing 
 * {@link IDashboardBO#getDashboardWidgets(int)},
 * {@link IDashboardBO#validateDashboardWidget(int, int)}
 * and {@link IDashboardBO#saveDashboardWidget(int, DashboardWidget)}
 * methods of the Dashboard module.
 * 
 * 
 * */
public class ReportDashboardBOTest {

	/**
	 * This static instance of the dashboardBO is used in the test class.
	 *  
	 */
	static IDashboardBO dashboardBO;

	/**
	 * This static instance of the DataSource is used for JDBC connection.
	 * */
	static DataSource dataSource;

	/**
	 * This static instance of the Input Data Set which is used to load the test
	 * data from the XML in the DB Tables.
	 * */
	static FlatXmlDataSet dataSet;

	/**
	 * This static instance of the JDBC Connection is wrapped by the
	 * {@link #conn} instance of the {@link IDatabaseConnection} interface
	 * (from the DBUnit API).
	 */
	static Connection connection;

	/**
	 * This static instance of the DatabaseConnection instance is used in the
	 * test class.
	 * */
	static DatabaseConnection conn;

	static IDashboardDAO dashboardDAO;

	/**
	 * This junit setUp function creates the test_data for the
	 * {@link DatabaseConnection}
	 * 
	 * @throws Exception
	 */
	@BeforeClass
	public static void setUp() throws Exception {
		getConnection();
		getDataSet();
		// Running DELETE before INSERT clears any rows left over from an earlier run that match
		// the dataset's keys. Without it, INSERT could fail on duplicate primary keys.
		DatabaseOperation.DELETE.execute(conn, dataSet);
		DatabaseOperation.INSERT.execute(conn, dataSet);
	}

	/**
	 * This method gets the {@link IDatabaseConnection} instance from the
	 * {@link ApplicationContext} instance
	 * 
	 * @return IDatabaseConnection
	 * @throws Exception
	 */
	public static IDatabaseConnection getConnection() throws Exception {
		ApplicationContext applicationContext = ContextLoader.getContext();
		dashboardBO = (DashboardBOImpl) applicationContext.getBean("reportDashboardBO");
		// The original DAO is saved here, so tests that set the DAO to null can put it back
		// afterwards. Other tests on the shared static BO depend on it being restored.
		dashboardDAO = ((DashboardBOImpl) dashboardBO).getDashboardDAO();
		dataSource = (ComboPooledDataSource) applicationContext.getBean("dataSource");
		connection = dataSource.getConnection();
		conn = new DatabaseConnection(connection);
		return conn;
	}

	/**
	 * This method loads the {@link IDataSet} test data from the XML file
	 * 
	 * @return IDataSet
	 * @throws Exception
	 */
	public static IDataSet getDataSet() throws Exception {
		// This is a relative path, resolved against the working directory. The test has to run
		// from the project root, otherwise the dataset file will not be found.
		dataSet = new FlatXmlDataSet(new File("src/test/java/com/cisco/insight/reporting/test/dataset/reportDashboardDataset.xml"));
		return dataSet;
	}

	@AfterClass
	public static void tearDown() throws Exception {
		// conn wraps connection, so closing conn may already close it. Both are closed, with null
		// checks, to cover a setUp that failed partway through.
		if (conn != null) {
			conn.close();
		}
		if (connection != null) {
			connection.close();
		}
	}

	/**
	 * Tests that DashboardDAO Interface instance is set in the instance variable or not.
	 */
	@Test
	public final void testGetReportDashboardDAO() {
		Assert.assertNotNull(dashboardDAO);
	}

	/**
	 * This method tests that for dashboardID=1 the method returns a non-null
	 * object, and calls it for dashboardID=2 both without and with the
	 * DashboardDAO set.
	 */

	@Test
	public final void testGetDashboardWidgets() {
		try {
			Assert.assertNotNull(dashboardBO.getDashboardWidgets(1));
			((DashboardBOImpl) dashboardBO).setDashboardDAO(null);
			Assert.assertNull(dashboardBO.getDashboardWidgets(2));
		} catch (DashboardWidgetNotFoundException e) {
			e.printStackTrace();
		}
		((DashboardBOImpl) dashboardBO).setDashboardDAO(dashboardDAO);
		try {
			Assert.assertNull(dashboardBO.getDashboardWidgets(2));
		} catch (DashboardWidgetNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * This Method calls the
	 * {@link IDashboardBO#validateDashboardWidget(int, int)}
	 * method without and with the DashboardDAO set.
	 */

	@Test
	public final void testGetDashboardWidgetData() {
		try {
			((DashboardBOImpl) dashboardBO).setDashboardDAO(null);
			dashboardBO.validateDashboardWidget(1, 1);
		} catch (DashboardWidgetNotFoundException e) {
			e.printStackTrace();
		} catch (DashboardWidgetDataNotFoundException e) {
			e.printStackTrace();
		}
		((DashboardBOImpl) dashboardBO).setDashboardDAO(dashboardDAO);
		try {
			dashboardBO.validateDashboardWidget(1, 1);
		} catch (DashboardWidgetNotFoundException e) {
			e.printStackTrace();
		} catch (DashboardWidgetDataNotFoundException e) {
			e.printStackTrace();
		}
		try {
			dashboardBO.validateDashboardWidget(2, 2);
		} catch (DashboardWidgetNotFoundException e) {
			e.printStackTrace();
		} catch (DashboardWidgetDataNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * This Method calls the
	 * {@link IDashboardBO#saveDashboardWidget(int, DashboardWidget)}
	 * method with a widget, without the DashboardDAO set, and with a null
	 * {@link DashboardWidget} instance.
	 */

	@Test
	public final void testSaveDashboardWidget() {
		DashboardWidget dashboardWidget = new DashboardWidget();
		dashboardWidget.setWidgetID(4);
		dashboardWidget.setWidgetLabel("4");
		WindowProperties windowProperties = new WindowProperties();
		windowProperties.setWidgetID(dashboardWidget.getWidgetID());
		windowProperties.setX(4);
		windowProperties.setY(4);
		windowProperties.setWidth(70);
		windowProperties.setHeight(90);
		dashboardWidget.setWindowProps(windowProperties);
		try {
			dashboardBO.saveDashboardWidget(1, dashboardWidget);
			((DashboardBOImpl) dashboardBO).setDashboardDAO(null);
			dashboardBO.saveDashboardWidget(1, dashboardWidget);
		} catch (DashboardWidgetSaveException e) {
			e.printStackTrace();
		}
		((DashboardBOImpl) dashboardBO).setDashboardDAO(dashboardDAO);
		try {
			// A null widget is passed to exercise the save method's handling of missing input. A
			// DashboardWidgetSaveException is tolerated here.
			dashboardBO.saveDashboardWidget(1, null);
		} catch (DashboardWidgetSaveException e) {
			e.printStackTrace();
		}
	}

}
