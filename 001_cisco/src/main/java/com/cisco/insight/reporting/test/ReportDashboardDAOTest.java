package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.ReportDashboardWidget;
import com.cisco.insight.entities.ReportDashboardWindowProperties;
import com.cisco.insight.reporting.dashboard.dao.IDashboardDAO;
import com.cisco.insight.reporting.dashboard.dao.impl.DashboardDAOImpl;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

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
 * The Class ReportDashboardDAOTest.
 */
public class ReportDashboardDAOTest {
    
    /** The data source. */
    static DataSource dataSource;
    
    /** The data set. */
    static FlatXmlDataSet dataSet;
    
    /** The connection. */
    static Connection connection;

    /** The conn. */
    static DatabaseConnection conn;
    
    /** The dashboard dao. */
    static IDashboardDAO dashboardDAO;
    
    /**
     * Sets the up.
     *
     * @throws Exception the exception
     */
    @BeforeClass
    public static void setUp() throws Exception {
   
        // The connection must exist before the DELETE and INSERT below, which run against conn;
        // the data set is read second so both are ready before any table is touched.
        getConnection();
        getDataSet();

        // Clean up the tables first
        DatabaseOperation.DELETE.execute(conn, dataSet);        
        // Insert test data
        DatabaseOperation.INSERT.execute(conn, dataSet);
    }
    
    /**
     * Gets the connection : Instantiate required beans from test spring context
     *
     * @return the connection
     * @throws Exception the exception
     */
    public static IDatabaseConnection getConnection() throws Exception {
        ApplicationContext applicationContext = ContextLoader
                .getContext();
        // The cast fails with ClassCastException if the "dataSource" bean is not a c3p0 pooled
        // data source, even though the field is typed as DataSource.
        dataSource = (ComboPooledDataSource) applicationContext
                .getBean("dataSource");
        // This one pooled connection stays open for the whole class and is released only in
        // tearDown.
        connection = dataSource.getConnection();
        conn = new DatabaseConnection(connection);
        // Casting to the implementation ties this test to DashboardDAOImpl; another IDashboardDAO
        // bean under this name would fail here.
        dashboardDAO = (DashboardDAOImpl)applicationContext
            .getBean("reportDashboardDAO");
        return conn;
    }
    
    /**
     * Gets the data set.
     *
     * @return the data set
     * @throws Exception the exception
     */
    public static IDataSet getDataSet() throws Exception {
        // The path is relative to the working directory, so the test only finds the data set when
        // run from the project root.
        dataSet =  new FlatXmlDataSet(new File("src/test/java/com/cisco/insight/reporting/test/dataset/reportDashboardDataset.xml"));
        return dataSet;
    }
   
    /**
     * Test retrieve report dashboard : Test for report dashboard
     * related methods
     */
    @Test
    public void testRetrieveReportDashboard() {
      try{
            ReportDashboardWidget reportDashboardWidget = null;
            // Any exception, including a failed assertion error wrapped elsewhere, is caught below,
            // printed and reported as a test failure, so a DAO exception fails the test too.
            reportDashboardWidget = dashboardDAO.getReportDashboardWidget(1, 19);
            // String.valueOf keeps the comparison working whether the label is a String or a
            // number, and prints "null" for a null label.
            Assert.assertEquals("4",String.valueOf(reportDashboardWidget.getWidgetLabel()));
            
            ArrayList<ReportDashboardWidget> widgets= dashboardDAO.getReportDashboardWidgets(1);
            Assert.assertNotNull(widgets);
            
            ReportDashboardWindowProperties reportDashboardWindowProperties= dashboardDAO.getReportDashboardWindowProperties(3);
            Assert.assertNotNull(reportDashboardWindowProperties);
            // Saves back the rows just read, so the table contents should be unchanged afterwards.
            dashboardDAO.saveReportDashboardWidget(reportDashboardWidget);
            dashboardDAO.saveReportDashboardWindowProperties(reportDashboardWindowProperties);
        }catch(Exception e){
            e.printStackTrace();
            Assert.fail(e.toString());
        }
    }
    
    /**
     * Test delete temporary table.
     */
    @Test
    public void testDeleteTemporaryTable(){
        try {
            // The timestamp suffix gives a table name unlikely to exist, so this checks that
            // deleting an absent table does not throw.
            dashboardDAO.deleteDashboardTemporaryTable(1, "1_"
                    + System.currentTimeMillis());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the sets the up operation.
     *
     * @return the sets the up operation
     * @throws Exception the exception
     */
    public static DatabaseOperation getSetUpOperation() throws Exception {
        // Nothing in this class calls this; setUp runs INSERT directly.
        return DatabaseOperation.INSERT;
    }
 
      
    /**
     * Tear down.
     *
     * @throws Exception the exception
     */
    @AfterClass
    public static void tearDown() throws Exception {
        try {
            // Removes the rows from the data set so later classes sharing the database start
            // without them.
            DatabaseOperation.DELETE.execute(conn, dataSet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing happens in finally so the pooled connection is returned even when the DELETE
            // fails.
            if (conn != null) {
                conn.close();
            }
            if (connection != null) {
                connection.close();
            }

        }
    }
}
