/*
 * Exercises the virtual-link DAO against a live database seeded from a DBUnit flat XML file.
 * Before each test, getConnection pulls the data source and DAO beans from the Spring context and
 * opens a fresh JDBC connection wrapped for DBUnit, and getDataSet loads the XML; the fixture rows
 * are then deleted and inserted again. After each test the same rows are deleted and both
 * connections are closed. The static fields carry the connection, data set and DAO from setUp to
 * the tests and to tearDown.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.ReportDefTopologyVLink;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyVLinkDAO;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.io.File;
import java.sql.Connection;
import java.util.List;

import javax.sql.DataSource;

import org.dbunit.database.DatabaseConnection;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.dataset.IDataSet;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.dbunit.operation.DatabaseOperation;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class ReportWizardVlinkDAOTest {

    static DataSource dataSource;
    static FlatXmlDataSet dataSet;
    static Connection connection;
    static DatabaseConnection conn;

    static IReportDefTopologyVLinkDAO reportDefTopologyVLinkDAO;


    @Before
    public void setUp() throws Exception {
        // Both helpers must run before the DELETE below, because it needs conn and dataSet set.
        getConnection();
        getDataSet();
        // Deleting first clears rows left behind by an interrupted earlier run, so the INSERT does
        // not collide with existing keys.
        DatabaseOperation.DELETE.execute(conn, dataSet);
        DatabaseOperation.INSERT.execute(conn, dataSet);
    }

    public static IDatabaseConnection getConnection() throws Exception
    {
        ApplicationContext applicationContext = ContextLoader.getContext();

        dataSource = (ComboPooledDataSource)applicationContext
            .getBean("dataSource");

        connection = dataSource.getConnection();
        conn = new DatabaseConnection(connection);

        reportDefTopologyVLinkDAO =
            (IReportDefTopologyVLinkDAO)applicationContext.getBean("reportDefTopologyVLinkDAO");

        return conn;
    }

    public static IDataSet getDataSet() throws Exception
    {
        // The relative path is resolved against the working directory, so the tests must be
        // started from the module root.
        dataSet =
            new FlatXmlDataSet(
                new File(
                    "src/test/java/com/cisco/insight/reporting/test/dataset/reportWizardVLinkDataset.xml"));

        return dataSet;
    }

    @Test
    public void testRetrieveServiceSelection()
    {
        // The list read for report 3201 is written straight back; the test passes as long as the
        // save does not throw.
        List<ReportDefTopologyVLink> virtualLinkList =
            reportDefTopologyVLinkDAO.retrieveVirtualLinkInfo(3201);
        try
        {
            reportDefTopologyVLinkDAO.saveVirtualLinkInfo(virtualLinkList);
        }
        catch(Exception e)
        {
            Assert.fail();
        }
        

    }

    @Test
    public void testDeleteVlinkInfoForExistingReportId()
    {
        try
        {
            reportDefTopologyVLinkDAO.deleteVlinkInfoForExistingReportId(9876);
        }
        catch(Exception e)
        {
            Assert.fail();
        }

    }

    protected DatabaseOperation getSetUpOperation()
        throws Exception
    {
        return DatabaseOperation.INSERT;
    }

    @After
    public void tearDown()
        throws Exception
    {
        try
        {
            // A failed cleanup is only printed, so the finally block still closes both
            // connections.
            DatabaseOperation.DELETE.execute(conn, dataSet);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(conn != null)
            {
                conn.close();
            }

            if(connection != null)
            {
                connection.close();
            }
        }

    }

}
