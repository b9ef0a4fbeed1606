/*
 * Runs JUnit checks against the dashboard service bean taken from the shared Spring test context.
 * setUp runs once per class and stores the service, the pooled data source and an open JDBC
 * connection in static fields that every test reads. Unlike the DAO tests, this class loads no
 * DbUnit dataset, so results depend on whatever rows the database already holds. Most tests catch
 * the service's checked exceptions and only print them, and they assert only when a response came
 * back, so a missing widget does not fail them. tearDown closes the DbUnit wrapper and the raw
 * connection.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.ReportDashboardWidgetContainer;
import com.cisco.insight.entities.ReportDashboardWidgetDataContainer;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetDeleteException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetNotFoundException;
import com.cisco.insight.reporting.dashboard.exception.DashboardWidgetSaveException;
import com.cisco.insight.reporting.dashboard.service.IDashboardService;
import com.cisco.insight.reporting.dashboard.service.impl.DashboardServiceImpl;
import com.cisco.insight.webentities.DashboardWidget;
import com.cisco.insight.webentities.WindowProperties;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.sql.Connection;

import javax.sql.DataSource;

import org.dbunit.database.DatabaseConnection;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * The Class ReportDashboardServiceTest.
 */
public class ReportDashboardServiceTest {

    /** The data source. */
    static DataSource dataSource;

    /** The data set. */
    static FlatXmlDataSet dataSet;

    /** The connection. */
    static Connection connection;

    /** The conn. */
    static DatabaseConnection conn;

    /** The dashboard service. */
    static IDashboardService dashboardService;

    /**
     * Method to set up DB unit connection
     * 
     * @throws Exception
     *             the exception
     */
    @BeforeClass
    public static void setUp() throws Exception {

        // This has to run before any test, because the tests call through the static
        // dashboardService that getConnection assigns; the returned connection is not kept here.
        getConnection();
    }

    /**
     * Gets the connection : Instantiate required beans from test spring context
     *
     * @return the connection
     * @throws Exception
     *             the exception
     */
    public static IDatabaseConnection getConnection() throws Exception {
        ApplicationContext applicationContext = ContextLoader.getContext();
        // The cast to DashboardServiceImpl throws ClassCastException unless the bean named
        // "reportDashboardService" is that concrete class, which testGetDashboardBO relies on.
        dashboardService = (DashboardServiceImpl) applicationContext
                .getBean("reportDashboardService");
        // The cast ties the test context to a c3p0 ComboPooledDataSource bean named "dataSource".
        dataSource = (ComboPooledDataSource) applicationContext
                .getBean("dataSource");
        // One connection is borrowed from the pool for the whole class and held until tearDown
        // closes it.
        connection = dataSource.getConnection();
        conn = new DatabaseConnection(connection);
        return conn;
    }

    /**
     * Tear down.
     *
     * @throws Exception
     *             the exception
     */
    @AfterClass
    public static void tearDown() throws Exception {
        // The null checks let tearDown finish when setUp failed before these fields were assigned,
        // for example when a getBean call threw.
        if (conn != null) {
            conn.close();
        }
        if (connection != null) {
            connection.close();
        }
    }

    /**
     * Test method for
     * {@link com.cisco.insight.reporting.dashboard.service.impl.DashboardServiceImpl#getDashboardBO()}
     * .
     */
    @Test
    public final void testGetDashboardBO() {
        // Passes only when the service bean was wired with its business object.
        Assert.assertNotNull(((DashboardServiceImpl) dashboardService)
                .getDashboardBO());
    }

    /**
     * Test method for Fetching dashboard widgets
     * {@link com.cisco.insight.reporting.dashboard.service.impl.DashboardServiceImpl#getWidgets(int)}
     * .
     */
    @Test
    public final void testGetWidgets() {
        ReportDashboardWidgetContainer response = null;
        try {
            // If no widgets are found, the exception is printed, response stays null, the
            // assertion below is skipped and the test still passes.
            response = dashboardService.getWidgets(1);
        } catch (DashboardWidgetNotFoundException e) {
            e.printStackTrace();
        }
        if (response != null) {
            Assert.assertNotNull(response.getWidgets());
        }
    }

    /**
     * Test method for Fetching report for dashboard widget
     * {@link com.cisco.insight.reporting.dashboard.service.impl.DashboardServiceImpl#getWidgetData(int, int, String)}
     * .
     */
    @Test
    public final void testGetWidgetData() {
        ReportDashboardWidgetDataContainer response = null;
        try {
            // Any exception leaves response null, so the test passes; when a response does come
            // back, widget 5674 in context "dashboard" is expected to carry no widget data.
            response = dashboardService.getWidgetData(1, 5674, "dashboard");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (response != null) {
            Assert.assertNull(response.getDashboardWidgetData());
        }

    }

    /**
     * Test method for Deleting widget
     * {@link com.cisco.insight.reporting.dashboard.service.impl.DashboardServiceImpl#deleteWidget(int, int)}
     * .
     */
    @Test
    public final void testDeleteWidget() {

        try {
            // Both checked exceptions are only printed, so this test fails only on an unchecked
            // exception or error.
            dashboardService.deleteWidget(2, 1);

        } catch (DashboardWidgetNotFoundException e) {
            e.printStackTrace();
        } catch (DashboardWidgetDeleteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Test method for Updating widget based on put request
     * {@link com.cisco.insight.reporting.dashboard.service.impl.DashboardServiceImpl#putWidget(int, com.cisco.insight.webentities.DashboardWidget)}
     * .
     */
    @Test
    public final void testPutWidget() {
        DashboardWidget dashboardWidget = new DashboardWidget();
        dashboardWidget.setWidgetID(4);
        dashboardWidget.setWidgetLabel("4");
        WindowProperties windowProperties = new WindowProperties();
        // The window properties reuse the widget's ID (4), so both objects point at the same
        // widget when putWidget saves them.
        windowProperties.setWidgetID(dashboardWidget.getWidgetID());
        windowProperties.setX(4);
        windowProperties.setY(4);
        windowProperties.setWidth(70);
        windowProperties.setHeight(90);
        dashboardWidget.setWindowProps(windowProperties);
        try {
            // A DashboardWidgetSaveException is printed and does not fail the test, so passing
            // does not show that the save worked.
            dashboardService.putWidget(1, dashboardWidget);
        } catch (DashboardWidgetSaveException e) {
            e.printStackTrace();
        }
    }

}
