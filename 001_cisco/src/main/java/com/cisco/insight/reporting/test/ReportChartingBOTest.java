/*
 * Runs the chart business object end to end against a database configured through a Spring
 * context. A single class-level setup takes the report wizard service, the pooled data source and
 * the chart BO from the context and stores them in static fields that every test shares. It also
 * opens one JDBC connection and wraps it for DBUnit, and teardown closes both. Each test follows
 * the same pipeline: build fixed report input, execute the report, relabel and rename its first
 * leading input, fetch the series for the report ID and x-axis window, render one chart type into
 * the user's home directory, then check the leading input, the PNG file and the first data point.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.entities.SeriesResultContainer;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.reporting.charting.bo.impl.ReportChartBOImpl;
import com.cisco.insight.reporting.charting.exception.ChartingCustomParamsNotFoundException;
import com.cisco.insight.reporting.charting.exception.ChartingDataNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportDataNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportExecutionException;
import com.cisco.insight.reportwizard.exception.ReportMatchedNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportTimeIntervalNotFoundException;
import com.cisco.insight.reportwizard.exception.SelectedDevicesNotFoundException;
import com.cisco.insight.reportwizard.exception.SelectedServicesNotFoundException;
import com.cisco.insight.reportwizard.exception.SeriesGenerationException;
import com.cisco.insight.reportwizard.exception.SubscriberDataRemovalFailException;
import com.cisco.insight.reportwizard.exception.SubscriberException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.ReportSeriesInputParams;
import com.cisco.insight.webentities.SeriesData;
import com.cisco.insight.webentities.ServiceNode;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import junit.framework.Assert;

import org.dbunit.database.DatabaseConnection;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * Holds no per-test state of its own. Every collaborator lives in a static field filled once
 * before the first test, so all tests reuse the same service, the same chart BO and the same open
 * connection. Each test picks a distinct report name, so each checks a different PNG file.
 */
public class ReportChartingBOTest
{

    /**
     * Chart renderer under test. It is fetched by bean name and cast to the implementation class,
     * so a bean of another type makes setup throw ClassCastException.
     */
    static ReportChartBOImpl reportChartBO;
    /**
     * Produces both the report result and its series. Every test calls executeReport before
     * getReportSeries because the series request copies its report ID from the executed report's
     * result.
     */
    static IReportWizardService service;
    /**
     * Pooled data source from the context. In this class it only hands out the single connection
     * below.
     */
    static DataSource dataSource;
    static FlatXmlDataSet dataSet;
    /**
     * Raw JDBC connection borrowed from the pool in getConnection. It stays open for every test
     * and is closed in tearDown after its DBUnit wrapper.
     */
    static Connection connection;
    /**
     * DBUnit wrapper around the same JDBC connection. tearDown closes it first.
     */
    static DatabaseConnection conn;

    /**
     * Runs once before the first test, so the context lookup and the connection opening happen one
     * time for the whole class. The IDatabaseConnection that getConnection returns is dropped here
     * because the static fields already hold everything the tests need.
     */
    @BeforeClass
    public static void setUp() throws Exception
    {
        getConnection();
    }

    /**
     * Runs once after the last test. The wrapper is closed before the raw connection it wraps.
     */
    @AfterClass
    public static void tearDown() throws Exception
    {
        // The null checks cover a setup that threw partway, for example after the context lookup
        // but before the connection was opened, which leaves one or both fields unset.
        if (conn != null)
        {
            conn.close();
        }
        if (connection != null)
        {
            connection.close();
        }
    }

    // loads the beans from the Spring context and opens a DBUnit connection on the data source
    protected static IDatabaseConnection getConnection() throws Exception
    {
        // Every bean below is looked up by name from this context. Both casts throw
        // ClassCastException if the configured beans have other types.
        ApplicationContext applicationContext = ContextLoader.getContext();
        service = (ReportWizardServiceImpl) applicationContext
                .getBean("reportWizardService");
        // Retrieving dataSource
        dataSource = (ComboPooledDataSource) applicationContext
                .getBean("dataSource");
        // One connection is taken from the pool and kept until tearDown, across all tests.
        connection = dataSource.getConnection();
        // Both connection fields now refer to the same physical connection.
        conn = new DatabaseConnection(connection);
        // Cast to ReportChartBOImpl, the type whose create...ChartImage methods the tests call.
        reportChartBO = (ReportChartBOImpl) applicationContext
                .getBean("reportChartBO");
        // Callers can use the returned DBUnit connection directly; setUp does not.
        return conn;
    }

    /**
     * Renders a logarithmic chart from the series of a newly executed report and checks the PNG it
     * leaves in the home directory. Checked exceptions from the service and BO are declared, so
     * any of them fails the test; ReportExecutionException alone is caught and printed.
     */
    @Test
    public void testcreateLogarithmicChartImage() throws SeriesGenerationException, ChartingCustomParamsNotFoundException,
            ChartingDataNotFoundException, MissingConfigException,
            ReportDataNotFoundException, SubscriberException,
            RemoteDBException, SubscriberDataRemovalFailException,
            ReportMatchedNotFoundException, SyncInterfaceException,
            ReportTimeIntervalNotFoundException, SelectedServicesNotFoundException, SelectedDevicesNotFoundException
    {
        try
        {
            // Executes the report built by getReportInputParams. The returned container supplies
            // both the report ID and the leading inputs used below.
            ReportResultContainer rptResultContainer = service.executeReport(
                    getReportInputParams(), 1);
            ReportSeriesInputParams inputParam = new ReportSeriesInputParams();
            // The series request takes its ID from the executed report's result rather than
            // reusing the input params, so both calls address the same report run.
            inputParam.setReportID(rptResultContainer.getReportID());
            // This window matches the DurationFilter built in getReportInputParams: start
            // 1230793102 and end 1293865102, a span of 1293865102 - 1230793102 = 63072000. The
            // explicit cast makes the argument a double; the other tests pass the same literals
            // without a cast.
            inputParam.setxAxisEnd((double) 1293865102);
            inputParam.setxAxisStart((double) 1230793102);
            // The first element of this list is used throughout. An empty list would make the
            // get(0) calls below throw IndexOutOfBoundsException.
            List<LeadingInput> leadingInput = rptResultContainer
                    .getLeadingInputs();

            // These edits change the first leading input in place. The same object is then set on
            // the series params and passed to the chart BO, so the labels, the inverted flag and
            // the name reach both calls.
            leadingInput.get(0).getxAxisInfo().setLabel("Time");
            leadingInput.get(0).getyAxisInfo().setLabel("Bandwidth");
            leadingInput.get(0).getyAxisInfo().setInverted(true);
            // The report name also serves as the output file name: the check below looks for
            // createLogarithmicChartImage.png in the home directory.
            leadingInput.get(0).setReportName("createLogarithmicChartImage");
            inputParam.setLeadingInput(leadingInput.get(0));
            // Fetches the series for the report ID and window set above, carrying the edited
            // leading input.
            SeriesResultContainer cont = service.getReportSeries(inputParam,
                    "",1);

            List<SeriesData> serData = cont.getSeries();
            // Writes the image into user.home. The trailing arguments false, false and null have
            // the same shape as the pie chart call.
            reportChartBO.createLogarithmicChartImage(leadingInput.get(0), serData, "",
                    System.getProperty("user.home"), false,false,null);

            // These run after rendering, so they check that the report name, the parent leading
            // input, the x-axis info and its label are all non-null once the chart call returns.
            Assert.assertNotNull(leadingInput);
            Assert.assertNotNull(leadingInput.get(0).getReportName());
            Assert.assertNotNull(leadingInput.get(0).getParentLeadingInput());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo().getLabel());
            
            // Rebuilds the expected path from user home, a slash, the report name and .png; a home
            // of /tmp/h gives /tmp/h/createLogarithmicChartImage.png.
            File destinationFile = new File(System.getProperty("user.home")
                    + "/" + "createLogarithmicChartImage" + ".png");
            Assert.assertEquals(true, destinationFile.exists());
            // File.length returns 0 for a missing file as well as an empty one, so the
            // greater-than-zero check also rejects an empty image.
            long destinationFileSize = destinationFile.length();
            Assert.assertEquals(true, (destinationFileSize > 0));                   
            // This reads the first data point of the first series. If there is no series or no
            // point, this throws.
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getX());
            // Only X and Y of that first point are checked, not the rest of the series.
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getY());

        }

        catch (ReportExecutionException e)
        {
            // The stack trace is printed and the method returns, so no assertion after the failing
            // call runs.
            e.printStackTrace();
        }

    }

    /**
     * Same pipeline as the logarithmic test, rendered as a stacked XY area chart. Here the report
     * name, and so the file name, drops the create prefix that the other tests use.
     */
    @Test
    public void testCreateStackedXYAreaChartImage() throws SeriesGenerationException, ChartingCustomParamsNotFoundException,
            ChartingDataNotFoundException, MissingConfigException,
            ReportDataNotFoundException, SubscriberException,
            RemoteDBException, SubscriberDataRemovalFailException,
            ReportMatchedNotFoundException, SyncInterfaceException,
            ReportTimeIntervalNotFoundException, SelectedServicesNotFoundException, SelectedDevicesNotFoundException
    {
        try
        {
            ReportResultContainer rptResultContainer = service.executeReport(
                    getReportInputParams(), 1);
            ReportSeriesInputParams inputParam = new ReportSeriesInputParams();
            inputParam.setReportID(rptResultContainer.getReportID());
            // Same window as the other tests, written without the double cast used in the
            // logarithmic test.
            inputParam.setxAxisEnd(1293865102);
            inputParam.setxAxisStart(1230793102);
            List<LeadingInput> leadingInput = rptResultContainer
                    .getLeadingInputs();

            leadingInput.get(0).getxAxisInfo().setLabel("Time");
            leadingInput.get(0).getyAxisInfo().setLabel("Bandwidth");
            leadingInput.get(0).getyAxisInfo().setInverted(true);
            // This name is the file stem the BO writes to. The path check below must use exactly
            // StackedXYAreaChartImage, or the exists assertion fails.
            leadingInput.get(0).setReportName("StackedXYAreaChartImage");
            inputParam.setLeadingInput(leadingInput.get(0));
            SeriesResultContainer cont = service.getReportSeries(inputParam,
                    "",1);

            List<SeriesData> serData = cont.getSeries();
            // This variant takes one trailing false flag, fewer than the line, bar and area calls
            // take.
            reportChartBO.createStackedXYAreaChartImage(leadingInput.get(0), serData, "",
                    System.getProperty("user.home"), false);

            Assert.assertNotNull(leadingInput);
            Assert.assertNotNull(leadingInput.get(0).getReportName());
            Assert.assertNotNull(leadingInput.get(0).getParentLeadingInput());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo().getLabel());
            
            // Must stay in step with the report name set above; renaming one without the other
            // breaks the exists check.
            File destinationFile = new File(System.getProperty("user.home")
                    + "/" + "StackedXYAreaChartImage" + ".png");
            Assert.assertEquals(true, destinationFile.exists());
            long destinationFileSize = destinationFile.length();
            // A file of 0 bytes fails here even though it exists.
            Assert.assertEquals(true, (destinationFileSize > 0));            
            
            // Like the logarithmic test, this dereferences the first point of the first series. X
            // and Y must both be non-null.
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getX());
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getY());

        }

        catch (ReportExecutionException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Line chart variant of the same pipeline. Only the report name and the BO method differ from
     * the logarithmic test.
     */
    @Test
    public void testcreateLineChartImage() throws SeriesGenerationException, ChartingCustomParamsNotFoundException,
            ChartingDataNotFoundException, MissingConfigException,
            ReportDataNotFoundException, SubscriberException,
            RemoteDBException, SubscriberDataRemovalFailException,
            ReportMatchedNotFoundException, SyncInterfaceException,
            ReportTimeIntervalNotFoundException, SelectedServicesNotFoundException, SelectedDevicesNotFoundException
    {
        try
        {
            // The same fixed input params are rebuilt from scratch for each test by
            // getReportInputParams, so edits made in one test do not carry into the next through
            // them.
            ReportResultContainer rptResultContainer = service.executeReport(
                    getReportInputParams(),1);
            ReportSeriesInputParams inputParam = new ReportSeriesInputParams();
            inputParam.setReportID(rptResultContainer.getReportID());
            inputParam.setxAxisEnd(1293865102);
            inputParam.setxAxisStart(1230793102);
            List<LeadingInput> leadingInput = rptResultContainer
                    .getLeadingInputs();

            leadingInput.get(0).getxAxisInfo().setLabel("Time");
            leadingInput.get(0).getyAxisInfo().setLabel("Bandwidth");
            leadingInput.get(0).getyAxisInfo().setInverted(true);
            // Sets the file stem createLineChartImage, which the path check below matches.
            leadingInput.get(0).setReportName("createLineChartImage");
            inputParam.setLeadingInput(leadingInput.get(0));
            SeriesResultContainer cont = service.getReportSeries(inputParam,
                    "",1);

            List<SeriesData> serData = cont.getSeries();
            // The line chart call takes five trailing arguments, false, false, null, false and
            // null, the same shape as the bar, stacked bar and area calls.
            reportChartBO.createLineChartImage(leadingInput.get(0), serData, "",
                    System.getProperty("user.home"), false,false,null,false,null);

            Assert.assertNotNull(leadingInput);
            Assert.assertNotNull(leadingInput.get(0).getReportName());
            Assert.assertNotNull(leadingInput.get(0).getParentLeadingInput());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo().getLabel());
            
            // Expected at user home plus /createLineChartImage.png.
            File destinationFile = new File(System.getProperty("user.home")
                    + "/" + "createLineChartImage" + ".png");
            Assert.assertEquals(true, destinationFile.exists());
            long destinationFileSize = destinationFile.length();
            // Rejects an image that was created but left empty.
            Assert.assertEquals(true, (destinationFileSize > 0));
            
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getX());
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getY());

        }

        catch (ReportExecutionException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * XY line variant. Its BO call takes the same single trailing flag as the stacked XY area, XY
     * area and time chart calls.
     */
    @Test
    public void testcreateXYLineChartImage() throws SeriesGenerationException, ChartingCustomParamsNotFoundException,
            ChartingDataNotFoundException, MissingConfigException,
            ReportDataNotFoundException, SubscriberException,
            RemoteDBException, SubscriberDataRemovalFailException,
            ReportMatchedNotFoundException, SyncInterfaceException,
            ReportTimeIntervalNotFoundException, SelectedServicesNotFoundException, SelectedDevicesNotFoundException
    {
        try
        {
            // A new report run per test; the ID it returns is carried into the series params just
            // below.
            ReportResultContainer rptResultContainer = service.executeReport(
                    getReportInputParams(), 1);
            ReportSeriesInputParams inputParam = new ReportSeriesInputParams();
            inputParam.setReportID(rptResultContainer.getReportID());
            inputParam.setxAxisEnd(1293865102);
            inputParam.setxAxisStart(1230793102);
            List<LeadingInput> leadingInput = rptResultContainer
                    .getLeadingInputs();

            leadingInput.get(0).getxAxisInfo().setLabel("Time");
            leadingInput.get(0).getyAxisInfo().setLabel("Bandwidth");
            leadingInput.get(0).getyAxisInfo().setInverted(true);
            // The file stem createXYLineChartImage must match the path built after rendering.
            leadingInput.get(0).setReportName("createXYLineChartImage");
            inputParam.setLeadingInput(leadingInput.get(0));
            SeriesResultContainer cont = service.getReportSeries(inputParam,
                    "",1);

            List<SeriesData> serData = cont.getSeries();
            // One trailing false flag after the output directory.
            reportChartBO.createXYLineChartImage(leadingInput.get(0), serData, "",
                    System.getProperty("user.home"), false);

            Assert.assertNotNull(leadingInput);
            Assert.assertNotNull(leadingInput.get(0).getReportName());
            Assert.assertNotNull(leadingInput.get(0).getParentLeadingInput());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo().getLabel());
            
            // The file name is derived from the report name set earlier, not from the BO method
            // that was called.
            File destinationFile = new File(System.getProperty("user.home")
                    + "/" + "createXYLineChartImage" + ".png");
            Assert.assertEquals(true, destinationFile.exists());
            long destinationFileSize = destinationFile.length();
            Assert.assertEquals(true, (destinationFileSize > 0));  
            
            // Requires at least one series with at least one point; otherwise get(0) throws before
            // the assertion.
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getX());
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getY());

        }

        catch (ReportExecutionException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Pie chart variant. Its throws clause lists the same exceptions as the logarithmic test in a
     * different order, which has no effect on behaviour.
     */
    @Test
    public void testcreatePieChartImage() throws ChartingCustomParamsNotFoundException, ChartingDataNotFoundException,
            MissingConfigException, ReportDataNotFoundException,
            SubscriberException, RemoteDBException,
            SubscriberDataRemovalFailException, SeriesGenerationException,
            ReportMatchedNotFoundException, SyncInterfaceException,
            ReportTimeIntervalNotFoundException, SelectedServicesNotFoundException, SelectedDevicesNotFoundException
    {
        try
        {
            ReportResultContainer rptResultContainer = service.executeReport(
                    getReportInputParams(),1);
            ReportSeriesInputParams inputParam = new ReportSeriesInputParams();
            inputParam.setReportID(rptResultContainer.getReportID());
            inputParam.setxAxisEnd(1293865102);
            inputParam.setxAxisStart(1230793102);
            List<LeadingInput> leadingInput = rptResultContainer
                    .getLeadingInputs();

            leadingInput.get(0).getxAxisInfo().setLabel("Time");
            leadingInput.get(0).getyAxisInfo().setLabel("Bandwidth");
            // The axis edits are applied as in every other test, even though this one renders a
            // pie chart.
            leadingInput.get(0).getyAxisInfo().setInverted(true);
            // The report name createPieChartImage becomes the PNG's file stem.
            leadingInput.get(0).setReportName("createPieChartImage");
            inputParam.setLeadingInput(leadingInput.get(0));
            SeriesResultContainer cont = service.getReportSeries(inputParam,
                    "",1);

            List<SeriesData> serData = cont.getSeries();
            // Same argument shape as the logarithmic call: false, false and null after the
            // directory.
            reportChartBO.createPieChartImage(leadingInput.get(0), serData, "",
                    System.getProperty("user.home"), false,false,null);

            Assert.assertNotNull(leadingInput);
            Assert.assertNotNull(leadingInput.get(0).getReportName());
            Assert.assertNotNull(leadingInput.get(0).getParentLeadingInput());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo().getLabel());
            
            // Expected at user home plus /createPieChartImage.png.
            File destinationFile = new File(System.getProperty("user.home")
                    + "/" + "createPieChartImage" + ".png");
            Assert.assertEquals(true, destinationFile.exists());
            long destinationFileSize = destinationFile.length();
            Assert.assertEquals(true, (destinationFileSize > 0));  
            
            // The series is checked at the data level as well as through the rendered file.
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getX());
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getY());

        }

        catch (ReportExecutionException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Stacked bar variant. SyncInterfaceException is not in the throws clause because the method
     * catches it below alongside ReportExecutionException.
     */
    @Test
    public void testcreateStackedBarChartImage() throws SeriesGenerationException, ChartingCustomParamsNotFoundException,
            ChartingDataNotFoundException, MissingConfigException,
            ReportDataNotFoundException, SubscriberException,
            RemoteDBException, SubscriberDataRemovalFailException,
            ReportMatchedNotFoundException,
            ReportTimeIntervalNotFoundException, SelectedServicesNotFoundException, SelectedDevicesNotFoundException
    {
        try
        {
            ReportResultContainer rptResultContainer = service.executeReport(
                    getReportInputParams(), 1);
            ReportSeriesInputParams inputParam = new ReportSeriesInputParams();
            inputParam.setReportID(rptResultContainer.getReportID());
            inputParam.setxAxisEnd(1293865102);
            inputParam.setxAxisStart(1230793102);
            List<LeadingInput> leadingInput = rptResultContainer
                    .getLeadingInputs();

            leadingInput.get(0).getxAxisInfo().setLabel("Time");
            leadingInput.get(0).getyAxisInfo().setLabel("Bandwidth");
            leadingInput.get(0).getyAxisInfo().setInverted(true);
            // Sets the file stem createStackedBarChartImage for the check below.
            leadingInput.get(0).setReportName("createStackedBarChartImage");
            inputParam.setLeadingInput(leadingInput.get(0));
            SeriesResultContainer cont = service.getReportSeries(inputParam,
                    "",1);

            List<SeriesData> serData = cont.getSeries();
            // Five trailing arguments, in the same shape as the line, bar and area calls.
            reportChartBO.createStackedBarChartImage(leadingInput.get(0), serData, "",
                    System.getProperty("user.home"), false, false, null,false,null);

            Assert.assertNotNull(leadingInput);
            Assert.assertNotNull(leadingInput.get(0).getReportName());
            Assert.assertNotNull(leadingInput.get(0).getParentLeadingInput());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo().getLabel());
            
            // Expected at user home plus /createStackedBarChartImage.png.
            File destinationFile = new File(System.getProperty("user.home")
                    + "/" + "createStackedBarChartImage" + ".png");
            Assert.assertEquals(true, destinationFile.exists());
            long destinationFileSize = destinationFile.length();
            Assert.assertEquals(true, (destinationFileSize > 0)); 
            
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getX());
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getY());

        }

        catch (ReportExecutionException e)
        {
            e.printStackTrace();
        } catch (SyncInterfaceException e) {
        	e.printStackTrace();
         }

    }

    /**
     * Stacked time area variant. As in the stacked bar test, SyncInterfaceException is caught
     * instead of declared.
     */
    @Test
    public void testcreateStackedTimeAreaChartImage() throws SeriesGenerationException,
            ChartingCustomParamsNotFoundException,
            ChartingDataNotFoundException, MissingConfigException,
            ReportDataNotFoundException, SubscriberException,
            RemoteDBException, SubscriberDataRemovalFailException,
            ReportMatchedNotFoundException,
            ReportTimeIntervalNotFoundException, SelectedServicesNotFoundException, SelectedDevicesNotFoundException
    {
        try
        {
            ReportResultContainer rptResultContainer = service.executeReport(
                    getReportInputParams(), 1);
            ReportSeriesInputParams inputParam = new ReportSeriesInputParams();
            inputParam.setReportID(rptResultContainer.getReportID());
            inputParam.setxAxisEnd(1293865102);
            inputParam.setxAxisStart(1230793102);
            List<LeadingInput> leadingInput = rptResultContainer
                    .getLeadingInputs();

            leadingInput.get(0).getxAxisInfo().setLabel("Time");
            leadingInput.get(0).getyAxisInfo().setLabel("Bandwidth");
            leadingInput.get(0).getyAxisInfo().setInverted(true);
            // The file stem here is createStackedTimeAreaChartImage.
            leadingInput.get(0).setReportName(
                    "createStackedTimeAreaChartImage");
            inputParam.setLeadingInput(leadingInput.get(0));
            SeriesResultContainer cont = service.getReportSeries(inputParam,
                    "",1);

            List<SeriesData> serData = cont.getSeries();
            // This BO call ends at the output directory and takes no trailing flags, unlike every
            // other chart call in the class.
            reportChartBO.createStackedTimeAreaChartImage(leadingInput.get(0), serData, "",
                    System.getProperty("user.home"));

            Assert.assertNotNull(leadingInput);
            Assert.assertNotNull(leadingInput.get(0).getReportName());
            Assert.assertNotNull(leadingInput.get(0).getParentLeadingInput());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo().getLabel());
            
            // Expected at user home plus /createStackedTimeAreaChartImage.png; it must match the
            // report name set above.
            File destinationFile = new File(System.getProperty("user.home")
                    + "/" + "createStackedTimeAreaChartImage" + ".png");
            Assert.assertEquals(true, destinationFile.exists());
            long destinationFileSize = destinationFile.length();
            Assert.assertEquals(true, (destinationFileSize > 0));      
            
            // The first point of the first series must carry both coordinates.
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getX());
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getY());

        }

        catch (ReportExecutionException e)
        {
            e.printStackTrace();
        } catch (SyncInterfaceException e) {
        	e.printStackTrace();
         }

    }

    /**
     * XY area variant, using the single-flag call shape.
     */
    @Test
    public void testcreateXYAreaChartImage() throws SeriesGenerationException, ChartingCustomParamsNotFoundException,
            ChartingDataNotFoundException, MissingConfigException,
            ReportDataNotFoundException, SubscriberException,
            RemoteDBException, SubscriberDataRemovalFailException,
            ReportMatchedNotFoundException,
            ReportTimeIntervalNotFoundException, SelectedServicesNotFoundException, SelectedDevicesNotFoundException
    {
        try
        {
            ReportResultContainer rptResultContainer = service.executeReport(
                    getReportInputParams(), 1);
            ReportSeriesInputParams inputParam = new ReportSeriesInputParams();
            inputParam.setReportID(rptResultContainer.getReportID());
            inputParam.setxAxisEnd(1293865102);
            inputParam.setxAxisStart(1230793102);
            List<LeadingInput> leadingInput = rptResultContainer
                    .getLeadingInputs();

            leadingInput.get(0).getxAxisInfo().setLabel("Time");
            leadingInput.get(0).getyAxisInfo().setLabel("Bandwidth");
            leadingInput.get(0).getyAxisInfo().setInverted(true);
            // The file stem createXYAreaChartImage is checked after rendering.
            leadingInput.get(0).setReportName("createXYAreaChartImage");
            inputParam.setLeadingInput(leadingInput.get(0));
            SeriesResultContainer cont = service.getReportSeries(inputParam,
                    "",1);

            List<SeriesData> serData = cont.getSeries();
            // One trailing false flag after the output directory.
            reportChartBO.createXYAreaChartImage(leadingInput.get(0), serData, "",
                    System.getProperty("user.home"), false);

            Assert.assertNotNull(leadingInput);
            Assert.assertNotNull(leadingInput.get(0).getReportName());
            Assert.assertNotNull(leadingInput.get(0).getParentLeadingInput());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo().getLabel());
            
            // Expected at user home plus /createXYAreaChartImage.png.
            File destinationFile = new File(System.getProperty("user.home")
                    + "/" + "createXYAreaChartImage" + ".png");
            Assert.assertEquals(true, destinationFile.exists());
            long destinationFileSize = destinationFile.length();
            Assert.assertEquals(true, (destinationFileSize > 0));     
            
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getX());
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getY());

        }

        catch (ReportExecutionException e)
        {
            e.printStackTrace();
        } catch (SyncInterfaceException e1) {
        	e1.printStackTrace();
         }

    }

    /**
     * Despite its name, this test renders through createBarChartImage with the same arguments as
     * testcreateBarChartImage. Only the report name differs, so the two tests write separate
     * files.
     */
    @Test
    public void testcreateXYBarChartImage() throws SeriesGenerationException, ChartingCustomParamsNotFoundException,
            ChartingDataNotFoundException, MissingConfigException,
            ReportDataNotFoundException, SubscriberException,
            RemoteDBException, SubscriberDataRemovalFailException,
            ReportMatchedNotFoundException,
            ReportTimeIntervalNotFoundException, SelectedServicesNotFoundException, SelectedDevicesNotFoundException
    {
        try
        {
            ReportResultContainer rptResultContainer = service.executeReport(
                    getReportInputParams(), 1);
            ReportSeriesInputParams inputParam = new ReportSeriesInputParams();
            inputParam.setReportID(rptResultContainer.getReportID());
            inputParam.setxAxisEnd(1293865102);
            inputParam.setxAxisStart(1230793102);
            List<LeadingInput> leadingInput = rptResultContainer
                    .getLeadingInputs();

            leadingInput.get(0).getxAxisInfo().setLabel("Time");
            leadingInput.get(0).getyAxisInfo().setLabel("Bandwidth");
            leadingInput.get(0).getyAxisInfo().setInverted(true);
            // The report name createXYBarChartImage, not the BO method, decides which file the
            // assertions below look for.
            leadingInput.get(0).setReportName("createXYBarChartImage");
            inputParam.setLeadingInput(leadingInput.get(0));
            SeriesResultContainer cont = service.getReportSeries(inputParam,
                    "",1);

            List<SeriesData> serData = cont.getSeries();
            // Same call and argument shape as testcreateBarChartImage: false, false, null, false,
            // null.
            reportChartBO.createBarChartImage(leadingInput.get(0), serData, "",
                    System.getProperty("user.home"),false,false,null,false,null);

            Assert.assertNotNull(leadingInput);
            Assert.assertNotNull(leadingInput.get(0).getReportName());
            Assert.assertNotNull(leadingInput.get(0).getParentLeadingInput());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo().getLabel());
            
            // Expected at user home plus /createXYBarChartImage.png.
            File destinationFile = new File(System.getProperty("user.home")
                    + "/" + "createXYBarChartImage" + ".png");
            Assert.assertEquals(true, destinationFile.exists());
            long destinationFileSize = destinationFile.length();
            Assert.assertEquals(true, (destinationFileSize > 0));    
            
            // The data-level check is identical to the bar chart test's, since both read the same
            // kind of series.
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getX());
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getY());

        }

        catch (ReportExecutionException e)
        {
            e.printStackTrace();
        } catch (SyncInterfaceException e1) {
             e1.printStackTrace();
        }

    }

    /**
     * Bar chart variant. SubscriberException and SyncInterfaceException are caught below instead
     * of being declared, so only the remaining listed exceptions fail the test.
     */
    @Test
    public void testcreateBarChartImage() throws SeriesGenerationException, ChartingCustomParamsNotFoundException,
            ChartingDataNotFoundException, MissingConfigException,
            ReportDataNotFoundException, RemoteDBException,
            SubscriberDataRemovalFailException,
            ReportMatchedNotFoundException,
            ReportTimeIntervalNotFoundException, SelectedServicesNotFoundException, SelectedDevicesNotFoundException
    {
        try
        {
            ReportResultContainer rptResultContainer = service.executeReport(
                    getReportInputParams(), 1);
            ReportSeriesInputParams inputParam = new ReportSeriesInputParams();
            inputParam.setReportID(rptResultContainer.getReportID());
            inputParam.setxAxisEnd(1293865102);
            inputParam.setxAxisStart(1230793102);
            List<LeadingInput> leadingInput = rptResultContainer
                    .getLeadingInputs();

            leadingInput.get(0).getxAxisInfo().setLabel("Time");
            leadingInput.get(0).getyAxisInfo().setLabel("Bandwidth");
            leadingInput.get(0).getyAxisInfo().setInverted(true);
            // The file stem createBarChartImage keeps this output separate from the XY bar test's
            // file.
            leadingInput.get(0).setReportName("createBarChartImage");
            inputParam.setLeadingInput(leadingInput.get(0));
            SeriesResultContainer cont = service.getReportSeries(inputParam,
                    "",1);

            List<SeriesData> serData = cont.getSeries();
            // Five trailing arguments after the directory, as in the XY bar test.
            reportChartBO.createBarChartImage(leadingInput.get(0), serData, "",
                    System.getProperty("user.home"),false,false,null,false,null);

            Assert.assertNotNull(leadingInput);
            Assert.assertNotNull(leadingInput.get(0).getReportName());
            Assert.assertNotNull(leadingInput.get(0).getParentLeadingInput());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo().getLabel());
            
            // Expected at user home plus /createBarChartImage.png.
            File destinationFile = new File(System.getProperty("user.home")
                    + "/" + "createBarChartImage" + ".png");
            Assert.assertEquals(true, destinationFile.exists());
            long destinationFileSize = destinationFile.length();
            Assert.assertEquals(true, (destinationFileSize > 0));
            
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getX());
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getY());

        }

        catch (ReportExecutionException e)
        {
            e.printStackTrace();
        } 	catch (SubscriberException e) 
        	{       	 
        	  e.printStackTrace();
            } catch (SyncInterfaceException e) {
        	      e.printStackTrace();
            }
        }

    /**
     * Builds the fixed report request that every test executes: network and report IDs, four
     * custom parameters, an hourly duration over the same window the tests later use for the
     * x-axis, a topic ID and a service-counter tree. A new object is built on each call, so one
     * test's params never leak into another's through this method.
     */
    private ReportInputParams getReportInputParams()
    {
        ReportInputParams inputParams = new ReportInputParams();
        inputParams.setNetworkID(1000470);
        inputParams.setReportID(123);

        stubServiceList();
        // No default services are set. The service tree reaches the params only through
        // setServiceCounters in stubInputTrees.
        inputParams.setDefaultServices(null);
        // Four custom parameters, each with a single selected value.
        List<CustomParameter> customParameter = stubCustomParameter();
        inputParams.setCustomParameters(customParameter);
        inputParams.setDefaultView(true);
        // Leading input is chosen by the string services, one of the values the report service
        // receives.
        inputParams.setLeadingInput("services");
        // The start and end dates are the same literals the tests set as x-axis start and end, so
        // the series window matches the report window exactly.
        DurationFilter filter = new DurationFilter();
        filter.setAggregation("hourly");
        filter.setStartDate(1230793102L);
        filter.setEndDate(1293865102L);
        // The type and aggregation values are passed to the service unchanged.
        filter.setType(2);

        inputParams.setDuration(filter);
        inputParams.setTopicID("1.1.1");
        // Writes the service-counter tree onto inputParams directly; nothing is returned.
        stubInputTrees(inputParams);
        return inputParams;
    }

    /**
     * Returns a new list of four custom parameters, each with a one-element selected-values array.
     */
    private List<CustomParameter> stubCustomParameter()
    {
        List<CustomParameter> customParam = new ArrayList<CustomParameter>();
        CustomParameter param = new CustomParameter();
        param.setParamID("BW");
        String[] value =
        { "Mbps" };
        param.setSelectedValues(value);

        CustomParameter param1 = new CustomParameter();
        param1.setParamID("trafficDirection");
        String[] value1 =
        { "aggregated" };
        param1.setSelectedValues(value1);

        CustomParameter param2 = new CustomParameter();
        param2.setParamID("unitOfResult");
        // The array is named calue2, but it is assigned to param2 like the others.
        String[] calue2 =
        { "Mbps" };
        param2.setSelectedValues(calue2);

        CustomParameter param3 = new CustomParameter();
        param3.setParamID("show_dailyPeak_totalBW");
        String[] value3 =
        { "none" };
        param3.setSelectedValues(value3);

        // The list order differs from the creation order: trafficDirection first, then BW,
        // unitOfResult and show_dailyPeak_totalBW.
        customParam.add(param1);
        customParam.add(param);
        customParam.add(param2);
        customParam.add(param3);
        return customParam;
    }

	/**
	 * Builds a one-element list whose root node, labelled Email, holds POP3, IMAP and SMTP as its
	 * children, all selected and each with its own color.
	 */
	private List<ServiceNode> stubServiceList() {
		List<ServiceNode> serviceList = new ArrayList<ServiceNode>();
		ServiceNode service = new ServiceNode();
		service.setColor("#FF1493");
		service.setCounterID(70);
		service.setLabel("Email");
		service.setSelected(true);
		service.setServiceID(6);

		ServiceNode service1 = new ServiceNode();
		service1.setColor("#FF00FF");
		service1.setCounterID(74);
		service1.setLabel("POP3");
		service1.setSelected(true);
		service1.setServiceID(74);

		ServiceNode service2 = new ServiceNode();
		service2.setColor("#FF9999");
		service2.setCounterID(6);
		service2.setLabel("IMAP");
		service2.setSelected(true);
		service2.setServiceID(42);

		ServiceNode service3 = new ServiceNode();
		service3.setColor("#33CCFF");
		// SMTP uses counter 70, the same counter as the Email root.
		service3.setCounterID(70);
		service3.setLabel("SMTP");
		service3.setSelected(true);
		service3.setServiceID(70);

		ServiceNode popNode4 = new ServiceNode();
		popNode4.setCollapsed(true);
		popNode4.setColor("#CCCCFF");
		popNode4.setCounterID(73);
		popNode4.setSelected(true);
		popNode4.setServiceID(4);
		popNode4.setLabel("TCP");

		List<ServiceNode> childList = new ArrayList<ServiceNode>();
		childList.add(service1);
		childList.add(service2);
		childList.add(service3);
		// Children are attached in the order POP3, IMAP, SMTP.
		service.setChildren(childList);
		serviceList.add(service);

		return serviceList;
	}

	  /**
	   * Builds a two-level service tree and stores it as the params' service counters. The root is
	   * labelled ALL, and its children are the HTTP, VIDEO, VOIP, TCP and EMAIL nodes, in that
	   * list order.
	   */
	  private void stubInputTrees(ReportInputParams inputParam){
		  List<ServiceNode> popularitynode = new ArrayList<ServiceNode>();
		  
		  // Each child below is built the same way: collapsed, selected, with a color, a counter
		  // ID, a service ID and a label.
		  ServiceNode popNode1 = new ServiceNode();
		  popNode1.setCollapsed(true);
		  popNode1.setColor("#C71585");
		  popNode1.setCounterID(70);
		  popNode1.setSelected(true);
		  popNode1.setServiceID(1);
		  popNode1.setLabel("HTTP");
		  
		  ServiceNode popNode2 = new ServiceNode();
		  popNode2.setCollapsed(true);
		  popNode2.setColor("#99FFCC");
		  popNode2.setCounterID(74);
		  popNode2.setSelected(true);
		  popNode2.setServiceID(2);
		  popNode2.setLabel("VIDEO");
		  
		  ServiceNode popNode3 = new ServiceNode();
		  popNode3.setCollapsed(true);
		  popNode3.setColor("#3B444B");
		  popNode3.setCounterID(6);
		  popNode3.setSelected(true);
		  popNode3.setServiceID(3);
		  popNode3.setLabel("VOIP");
		  
		  ServiceNode popNode4 = new ServiceNode();
		  popNode4.setCollapsed(true);
		  popNode4.setColor("#CCCCee");
		  popNode4.setCounterID(44);
		  popNode4.setSelected(true);
		  popNode4.setServiceID(4);
		  popNode4.setLabel("TCP");
		  
		  // EMAIL here carries service ID 5, unlike the Email root in stubServiceList, which
		  // carries 6.
		  ServiceNode popNode5 = new ServiceNode();
		  popNode5.setCollapsed(true);
		  popNode5.setColor("#FF9966");
		  popNode5.setCounterID(11);
		  popNode5.setSelected(true);
		  popNode5.setServiceID(5);
		  popNode5.setLabel("EMAIL");

		  ServiceNode popNode6 = new ServiceNode();
		  popNode6.setCollapsed(true);
		  popNode6.setColor("#915C83");
		  popNode6.setCounterID(18);
		  popNode6.setSelected(true);
		  popNode6.setServiceID(6);
		  popNode6.setLabel("SMTP");

		  ServiceNode popNode7 = new ServiceNode();
		  popNode7.setCollapsed(true);
		  popNode7.setColor("#0000FF");
		  popNode7.setCounterID(18);
		  popNode7.setSelected(true);
		  popNode7.setServiceID(7);
		  popNode7.setLabel("youTube");
		  
		  ServiceNode popNode8 = new ServiceNode();
		  popNode8.setCollapsed(true);
		  popNode8.setColor("#E9D66B");
		  popNode8.setCounterID(67);
		  popNode8.setSelected(true);
		  popNode8.setServiceID(8);
		  popNode8.setLabel("flash");
		  
		  ServiceNode popNode9 = new ServiceNode();
		  popNode9.setCollapsed(true);
		  popNode9.setColor("#A4C639");
		  popNode9.setCounterID(76);
		  popNode9.setSelected(true);
		  popNode9.setServiceID(9);
		  popNode9.setLabel("otherFlash");
		  
		  // Of all the nodes built here, only the root is left expanded, with collapsed set to
		  // false.
		  ServiceNode popParentNode = new ServiceNode();
		  popParentNode.setCollapsed(false);
		  popParentNode.setColor("#669999");
		  popParentNode.setCounterID(0);
		  popParentNode.setSelected(true);
		  // The root's serviceID of -1 and counterID of 0 differ from those of every child
		  // attached to it.
		  popParentNode.setServiceID(-1);
		  popParentNode.setLabel("ALL");

		  List<ServiceNode> childNode = new ArrayList<ServiceNode>();
		  childNode.add(popNode1);
		  childNode.add(popNode2);
		  childNode.add(popNode3);
		  childNode.add(popNode4);
		  childNode.add(popNode5);
		  
		  // The root holds the five children in list order.
		  popParentNode.setChildren(childNode);
		  popularitynode.add(popParentNode);
		  
		  // Replaces whatever service counters the params held with a one-element list containing
		  // the root.
		  inputParam.setServiceCounters(popularitynode);
	  }

    /**
     * Area chart variant. Unlike the other tests, it catches the chart BO's own exceptions around
     * the render call, so the assertions after that call still run when rendering throws one of
     * them.
     */
    @Test
    public void testAreaChart() throws SeriesGenerationException, ReportDataNotFoundException,
            SubscriberException, RemoteDBException,
            SubscriberDataRemovalFailException, ReportMatchedNotFoundException,
            ReportTimeIntervalNotFoundException, SelectedServicesNotFoundException, SelectedDevicesNotFoundException {
        try {
            ReportResultContainer rptResultContainer = service.executeReport(
                    getReportInputParams(), 1);
            ReportSeriesInputParams inputParam = new ReportSeriesInputParams();
            inputParam.setReportID(rptResultContainer.getReportID());
            inputParam.setxAxisEnd(1293865102);
            inputParam.setxAxisStart(1230793102);
            List<LeadingInput> leadingInput = rptResultContainer
                    .getLeadingInputs();

            leadingInput.get(0).getxAxisInfo().setLabel("Time");
            leadingInput.get(0).getyAxisInfo().setLabel("Bandwidth");
            leadingInput.get(0).getyAxisInfo().setInverted(true);
            // The file stem is createAreaChartImage, while the test method is named testAreaChart.
            leadingInput.get(0).setReportName("createAreaChartImage");
            inputParam.setLeadingInput(leadingInput.get(0));
            SeriesResultContainer cont = service.getReportSeries(inputParam,
                    "",1);

            List<SeriesData> serData = cont.getSeries();
            try {
                 // Five trailing arguments, in the same shape as the line and bar calls.
                 reportChartBO.createAreaChartImage(leadingInput.get(0), serData,
                        "", System.getProperty("user.home"), false,false,null,false,null);
            } catch (ChartingDataNotFoundException e) {
                e.printStackTrace();

                Assert.assertTrue(e instanceof ChartingDataNotFoundException);
            } catch (ChartingCustomParamsNotFoundException e) {
                e.printStackTrace();
            } catch (MissingConfigException e) {
                e.printStackTrace();
            }

            Assert.assertNotNull(leadingInput);
            Assert.assertNotNull(leadingInput.get(0).getReportName());
            Assert.assertNotNull(leadingInput.get(0).getParentLeadingInput());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo().getLabel());
            
            // Expected at user home plus /createAreaChartImage.png.
            File destinationFile = new File(System.getProperty("user.home")
                    + "/" + "createAreaChartImage" + ".png");
            Assert.assertEquals(true, destinationFile.exists());
            long destinationFileSize = destinationFile.length();
            Assert.assertEquals(true, (destinationFileSize > 0));          
            
            // As in every test, the first point of the first series must have non-null
            // coordinates.
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getX());
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getY());

        } catch (ReportExecutionException e) {
            e.printStackTrace();
        } catch (SyncInterfaceException e) {
        	 e.printStackTrace();
         }

    }

    /**
     * Time chart variant. It catches five exception types locally, so its throws clause lists only
     * the remaining checked exceptions.
     */
    @Test
    public void testCreateTimeChartImage() throws SeriesGenerationException, ChartingCustomParamsNotFoundException,
            ChartingDataNotFoundException, MissingConfigException,
            ReportDataNotFoundException, ReportMatchedNotFoundException,
            ReportTimeIntervalNotFoundException, SelectedServicesNotFoundException, SelectedDevicesNotFoundException
    {
        try
        {
            ReportResultContainer rptResultContainer = service.executeReport(
                    getReportInputParams(), 1);
            ReportSeriesInputParams inputParam = new ReportSeriesInputParams();
            inputParam.setReportID(rptResultContainer.getReportID());
            inputParam.setxAxisEnd(1293865102);
            inputParam.setxAxisStart(1230793102);
            List<LeadingInput> leadingInput = rptResultContainer
                    .getLeadingInputs();

            leadingInput.get(0).getxAxisInfo().setLabel("Time");
            leadingInput.get(0).getyAxisInfo().setLabel("Bandwidth");
            leadingInput.get(0).getyAxisInfo().setInverted(true);
            // The short name TimeChart is the file stem checked below.
            leadingInput.get(0).setReportName("TimeChart");
            inputParam.setLeadingInput(leadingInput.get(0));
            SeriesResultContainer cont = service.getReportSeries(inputParam,
                    "",1);

            List<SeriesData> serData = cont.getSeries();
            // One trailing false flag after the output directory, as in the XY line and XY area
            // calls.
            reportChartBO.createTimeChartImage(leadingInput.get(0), serData, "",
                    System.getProperty("user.home"), false);

            Assert.assertNotNull(leadingInput);
            Assert.assertNotNull(leadingInput.get(0).getReportName());
            Assert.assertNotNull(leadingInput.get(0).getParentLeadingInput());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo());
            Assert.assertNotNull(leadingInput.get(0).getxAxisInfo().getLabel());
            
            // Expected at user home plus /TimeChart.png.
            File destinationFile = new File(System.getProperty("user.home")
                    + "/" + "TimeChart" + ".png");
            Assert.assertEquals(true, destinationFile.exists());
            long destinationFileSize = destinationFile.length();
            Assert.assertEquals(true, (destinationFileSize > 0));
            
            // Confirms the series fed to the chart had at least one point with both coordinates
            // set.
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getX());
            Assert.assertNotNull(serData.get(0).getDataPoints().get(0).getY());

        }

        catch (ReportExecutionException e)
        {
            e.printStackTrace();
        } catch (SubscriberException e) {
        	 e.printStackTrace();
         } catch (RemoteDBException e) {
         	e.printStackTrace();
         } catch (SubscriberDataRemovalFailException e) {
        	 e.printStackTrace();
         } catch (SyncInterfaceException e) {
        	 e.printStackTrace();
         }
    }
}
