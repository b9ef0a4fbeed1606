package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyInterfaceDAO;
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
 * The Class ReportDefTopologyInterfaceDAOTest.
 */
public class ReportDefTopologyInterfaceDAOTest {

    /** The data source. */
    static DataSource dataSource;

    /** The data set. */
    static FlatXmlDataSet dataSet;

    /** The connection. */
    static Connection connection;

    /** The conn. */
    static DatabaseConnection conn;

    /** The interface dao. */
    static IReportDefTopologyInterfaceDAO interfaceDAO;

    /**
     * Sets the up.
     *
     * @throws Exception
     *             the exception
     */
    @BeforeClass
    public static void setUp() throws Exception {

        // The connection and data set must both exist before the DELETE and INSERT below; clearing
        // first keeps the INSERT from hitting duplicate keys left by an earlier run.
        getConnection();
        getDataSet();

        // clean up the tables first
        DatabaseOperation.DELETE.execute(conn, dataSet);
        // Insert test data
        DatabaseOperation.INSERT.execute(conn, dataSet);
    }

    /**
     * Method to establish DB connection and instantiate required beans
     * 
     * @return the connection
     * @throws Exception
     *             the exception
     */
    protected static IDatabaseConnection getConnection() throws Exception {
        ApplicationContext applicationContext = ContextLoader.getContext();
        dataSource = (ComboPooledDataSource) applicationContext
                .getBean("dataSource");
        connection = dataSource.getConnection();
        conn = new DatabaseConnection(connection);
        // The bean is cast to the interface, so any implementation registered under this name
        // works.
        interfaceDAO = (IReportDefTopologyInterfaceDAO) applicationContext
                .getBean("reportDefTopologyInterfaceDAO");

        return conn;
    }

    /**
     * Gets the data set.
     *
     * @return the data set
     * @throws Exception
     *             the exception
     */
    protected static IDataSet getDataSet() throws Exception {
        // The path is relative to the working directory, so the test needs to run from the project
        // root.
        dataSet = new FlatXmlDataSet(
                new File(
                        "src/test/java/com/cisco/insight/reporting/test/dataset/interfaceDataset.xml"));
        return dataSet;
    }

    /**
     * Test delete interface info for existing reportId.
     */
    @Test
    public void testDeleteInterfaceInfoForExistingReportId() {
        try {
            // Any exception fails the test, unlike the other classes here that only print
            // exceptions.
            interfaceDAO.deleteInterfaceInfoForExistingReportId(8989);

        } catch (Exception e) {
            Assert.fail();

        }
    }

    /**
     * Gets the sets the up operation.
     *
     * @return the sets the up operation
     * @throws Exception
     *             the exception
     */
    protected DatabaseOperation getSetUpOperation() throws Exception {
        // Instance method not called by this class; setUp runs INSERT itself.
        return DatabaseOperation.INSERT;
    }

    /**
     * Tear down.
     *
     * @throws Exception
     *             the exception
     */
    @AfterClass
    public static void tearDown() throws Exception {
        try {
            // Removes the inserted rows; a failure is printed and the connections are still closed
            // in finally.
            DatabaseOperation.DELETE.execute(conn, dataSet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.close();
            }
            if (connection != null) {
                connection.close();
            }

        }
    }
}
