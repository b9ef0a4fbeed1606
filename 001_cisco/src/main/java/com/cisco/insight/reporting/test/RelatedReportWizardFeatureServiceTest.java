/*
 * Integration tests that drive the report wizard feature service against a live database and
 * Spring context. Each export test first executes a report through the wizard service, then
 * exports that report's first leading input as PDF, CSV or image with one chart type, and checks
 * what comes back. The related-report tests execute a report and build related-report parameters
 * from its result. They then call initializeRelatedReport and pass the IDs it returns into
 * relatedRunReport. The favourite, schedule and gallery tests submit one stubbed wizard parameter
 * set and read the matching list back through a second service. All services and the connection
 * sit in static fields that setUp fills once before any test and tearDown closes after all of
 * them, so every test shares one context and one database state.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.AppException;
import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.myfavorites.service.impl.MyFavoriteService;
import com.cisco.insight.reportgallery.service.IReportGalleryService;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.impl.SubTopicContainerImpl;
import com.cisco.insight.reporting.scheduler.exception.AddScheduleReportException;
import com.cisco.insight.reporting.scheduler.service.impl.ScheduleService;
import com.cisco.insight.reportwizard.exception.RelatedReportException;
import com.cisco.insight.reportwizard.service.IReportWizardFeatureService;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.reportwizard.service.impl.ReportWizardFeatureService;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.FavoriteReportContainer;
import com.cisco.insight.webentities.GalleryReport;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.LeadingInputFilter;
import com.cisco.insight.webentities.RelatedReport;
import com.cisco.insight.webentities.RelatedReportInputParams;
import com.cisco.insight.webentities.RelatedReportResultContainer;
import com.cisco.insight.webentities.ReportExportParams;
import com.cisco.insight.webentities.ReportGalleryContainer;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.ReportSchedule;
import com.cisco.insight.webentities.ReportWizardInputParams;
import com.cisco.insight.webentities.ScheduleReportContainer;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.TopologyNode;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.io.File;
import java.io.StringWriter;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.codehaus.jackson.map.ObjectMapper;
import org.dbunit.database.DatabaseConnection;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.dataset.IDataSet;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class RelatedReportWizardFeatureServiceTest {

    /** data source */
    static DataSource dataSource;
    /** data set */
    static FlatXmlDataSet dataSet;
    /** connection */
    static Connection connection;
    /** connection */
    static DatabaseConnection conn;
    /** schedule service */
    static ScheduleService scheduleService;
    /** service */
    static IReportWizardService service;
    /** sub topic container */
    static ISubTopicContainer subTopicContainer;
    /** fav service */
    static MyFavoriteService favoriteService;
    /**
     * Service under test. exportReport, initializeRelatedReport, relatedRunReport,
     * addReportToMyFavourite, scheduleReport and publishGalleryReport are all called on it. The
     * other services are used only to prepare a report, to drop its temporary table, or to read
     * back what this one wrote.
     */
    static IReportWizardFeatureService featureService;
    /** report gallery */
    static IReportGalleryService reportGalleryService;

    /**
     * Runs once before the first test. A failure in getConnection, such as a missing bean, a bean
     * of the wrong class or an unreachable database, aborts the whole class rather than a single
     * test.
     */
    @BeforeClass
    public static void setUp() throws Exception {
        // The returned DbUnit connection is not used here; the call matters only because it fills
        // the static fields.
        getConnection();
    }

    /**
     * Loads the shared application context and opens one JDBC connection from the pooled data
     * source. It wraps that connection for DbUnit, then looks up each service bean by name into
     * its static field. Each cast names a concrete class, so a bean of another class, or a proxy
     * that is not a subclass of it, makes the cast throw ClassCastException. The connection stays
     * open until tearDown closes it.
     */
    protected static IDatabaseConnection getConnection() throws Exception {
        ApplicationContext applicationContext =
                        ContextLoader.getContext();
        // The data source is cast to the c3p0 pooled class before being stored as a plain
        // DataSource, so a dataSource bean with another implementation fails at this point.
        dataSource =
                        (ComboPooledDataSource) applicationContext
                                        .getBean("dataSource");
        // Borrowed from the pool and held for the lifetime of the class; tearDown is the only
        // place that gives it back.
        connection = dataSource.getConnection();
        // DbUnit wrapper over the same JDBC connection, so both fields refer to one physical
        // connection.
        conn = new DatabaseConnection(connection);
        service =
                        (ReportWizardServiceImpl) applicationContext
                                        .getBean("reportWizardService");
        subTopicContainer =
                        (SubTopicContainerImpl) applicationContext
                                        .getBean("subTopicContainerImpl");
        featureService =
                        (ReportWizardFeatureService) applicationContext
                                        .getBean("reportWizardFeatureService");
        favoriteService =
                        (MyFavoriteService) applicationContext
                                        .getBean("favoriteService");
        scheduleService =
                        (ScheduleService) applicationContext
                                        .getBean("scheduleService");
        reportGalleryService =
                        (IReportGalleryService) applicationContext
                                        .getBean("reportGalleryService");
        return conn;
    }

    /**
     * Reads the flat XML dataset from a path relative to the process working directory. The file
     * is found only when that directory contains the src/test/java path shown, and a missing file
     * makes the constructor throw. The parsed dataset is also stored in the static field.
     */
    protected static IDataSet getDataSet() throws Exception {
        dataSet = new FlatXmlDataSet(
                        new File(
                                        "src/test/java/com/cisco/insight/reporting/test/dataset/reportWizardServiceDataset.xml"));
        return dataSet;
    }

    /**
     * Test
     */
    @Test
    public void testExportReportForPDF() {

        // Every export test starts from a freshly executed report. The report ID and leading
        // inputs it returns are what exportReport is pointed at. If execution fails, the helper
        // has already failed the test before any export parameters are built.
        ReportResultContainer container = runExecuteReport();

        ReportExportParams exportParams = new ReportExportParams();
        // Uses the same network ID 1 that runExecuteReport executed the report under.
        exportParams.setNetworkID(1);
        exportParams.setReportID(container.getReportID());
        // This exports the first leading input returned by the executed report. An empty list
        // throws IndexOutOfBoundsException before any export happens.
        exportParams.setLeadingInput(container
                        .getLeadingInputs().get(0));
        // Selects the PDF output path. Among the PDF tests, only the chart type in the layout
        // below changes from one test to the next.
        exportParams.setExportFormat(ReportExportParams.ExportFormat.PDF);

        CustomLayout layout = new CustomLayout();
        // A one-element chart type array, so this test exercises a single bar chart renderer. The
        // other PDF tests swap only this constant.
        int[] chartArray = { CustomLayout.ChartType.BAR.getValue(), };
        layout.setChartType(chartArray);
        layout.setTitle("Report");
        layout.setLogo(true);
        List<String> stringList = new ArrayList<String>();
        stringList.add("Test");
        stringList.add("Reses");
        // The title, the logo flag and the two subtitle lines are set on the layout handed to
        // exportReport in every export test.
        layout.setSubtitle(stringList);
        exportParams.setCustomLayout(layout);
        exportParams.setAggregation("aggregated");
        exportParams.setUserID("1");
        // Export duration, built as a separate object from the one the report was executed with.
        // It uses hourly aggregation and type 2, with an end value 28800 above the start
        // (1273730400 minus 1273701600).
        DurationFilter filter = new DurationFilter();
        filter.setAggregation("hourly");
        filter.setStartDate(new Long(1273701600));
        filter.setEndDate(new Long(1273730400));
        filter.setType(2);
        exportParams.setDuration(filter);

        // Starts as null so that the code after the try compiles. It is still null if exportReport
        // throws.
        byte[] pdfArray = null;
        try {
            // Both boolean flags are false, and the trailing 1, "" and "" are identical in every
            // export test. Only the gallery test changes anything: it passes true as the first
            // flag. With false, a byte array is expected back.
            pdfArray = featureService.exportReport(exportParams, false, false,
                            1, "", "");
        } catch (Exception e) {
            // Assert.fail throws AssertionError, which is not an Exception. The method is left
            // once the finally block has run, and the length check below is never reached.
            Assert.fail();
        } finally {
            try
            {
                // Runs whether or not the export succeeded, so the temporary table is dropped even
                // after a failed export. Cleanup errors are only printed, so they cannot replace
                // the export outcome.
                service.deleteTemporaryReportTable(123, 0, "");
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // If exportReport returned null without throwing, this dereference raises
        // NullPointerException instead of an assertion failure.
        System.out.println("ByteArray Size= " + pdfArray.length);
        // Only non-emptiness is checked; the returned bytes are not parsed.
        Assert.assertTrue(pdfArray.length > 0);
    }

    /**
     * Test
     */
    @Test
    public void testExportReportForPDFBarStacked() {

        // Same flow as the bar chart export. The stacked bar chart type is the only difference.
        ReportResultContainer container = runExecuteReport();

        ReportExportParams exportParams = new ReportExportParams();
        exportParams.setNetworkID(1);
        exportParams.setReportID(container.getReportID());
        exportParams.setLeadingInput(container
                        .getLeadingInputs().get(0));
        exportParams.setExportFormat(ReportExportParams.ExportFormat.PDF);

        CustomLayout layout = new CustomLayout();
        // The stacked bar constant here is the only value this test changes relative to
        // testExportReportForPDF.
        int[] chartType = { CustomLayout.ChartType.BARSTACKED.getValue() };
        layout.setChartType(chartType);
        layout.setTitle("Report");
        layout.setLogo(true);
        List<String> stringList = new ArrayList<String>();
        stringList.add("Test");
        stringList.add("Reses");
        layout.setSubtitle(stringList);
        exportParams.setCustomLayout(layout);
        exportParams.setAggregation("aggregated");
        exportParams.setUserID("1");
        DurationFilter filter = new DurationFilter();
        filter.setAggregation("hourly");
        filter.setStartDate(new Long(1273701600));
        filter.setEndDate(new Long(1273730400));
        filter.setType(2);
        exportParams.setDuration(filter);
        byte[] pdfArray = null;
        try {
            // Same flags and trailing arguments as the other plain export tests.
            pdfArray = featureService.exportReport(exportParams, false, false,
                            1, "", "");
        } catch (Exception e) {
            Assert.fail();
        } finally {
            try
            {
                // Cleanup runs in finally, as in every export test, and its failures are only
                // printed.
                service.deleteTemporaryReportTable(123, 0, "");
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        System.out.println("ByteArray Size= " + pdfArray.length);
        Assert.assertTrue(pdfArray.length > 0);
    }

    /**
     * test
     */
    @Test
    public void testExportReportForPDFPie() {
        // Pie chart variant of the PDF export; the surrounding setup and cleanup match the bar
        // chart test.
        ReportResultContainer container = runExecuteReport();

        ReportExportParams exportParams = new ReportExportParams();
        exportParams.setNetworkID(1);
        exportParams.setReportID(container.getReportID());
        exportParams.setLeadingInput(container
                        .getLeadingInputs().get(0));
        exportParams.setExportFormat(ReportExportParams.ExportFormat.PDF);

        CustomLayout layout = new CustomLayout();
        // Pie is the chart type under test here. The same constant is reused by the CSV test,
        // where it is set on a CSV export.
        int[] chartType = { CustomLayout.ChartType.PIE.getValue() };
        layout.setChartType(chartType);
        layout.setTitle("Report");
        layout.setLogo(true);
        List<String> stringList = new ArrayList<String>();
        stringList.add("Test");
        stringList.add("Reses");
        layout.setSubtitle(stringList);
        exportParams.setCustomLayout(layout);
        exportParams.setAggregation("aggregated");
        exportParams.setUserID("1");
        DurationFilter filter = new DurationFilter();
        filter.setAggregation("hourly");
        filter.setStartDate(new Long(1273701600));
        filter.setEndDate(new Long(1273730400));
        filter.setType(2);
        exportParams.setDuration(filter);

        byte[] pdfArray = null;
        try {
            pdfArray = featureService.exportReport(exportParams, false, false,
                            1, "", "");
        } catch (Exception e) {
            Assert.fail();
        } finally {
            try
            {
                // Same fixed cleanup call as the other export tests.
                service.deleteTemporaryReportTable(123, 0, "");
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        System.out.println("ByteArray Size= " + pdfArray.length);
        Assert.assertTrue(pdfArray.length > 0);
    }

    /**
     * Test
     */
    @Test
    public void testExportReportForPDFLog() {

        // Log chart variant of the PDF export.
        ReportResultContainer container = runExecuteReport();

        ReportExportParams exportParams = new ReportExportParams();
        exportParams.setNetworkID(1);
        exportParams.setReportID(container.getReportID());
        exportParams.setLeadingInput(container
                        .getLeadingInputs().get(0));
        exportParams.setExportFormat(ReportExportParams.ExportFormat.PDF);

        CustomLayout layout = new CustomLayout();
        // LOG chart type. The trailing comma inside the array initializer is legal Java and still
        // yields a one-element array.
        int[] chartArray = { CustomLayout.ChartType.LOG.getValue(), };
        layout.setChartType(chartArray);
        layout.setTitle("Report");
        layout.setLogo(true);
        List<String> stringList = new ArrayList<String>();
        stringList.add("Test");
        stringList.add("Reses");
        layout.setSubtitle(stringList);
        exportParams.setCustomLayout(layout);
        exportParams.setAggregation("aggregated");
        exportParams.setUserID("1");
        DurationFilter filter = new DurationFilter();
        filter.setAggregation("hourly");
        filter.setStartDate(new Long(1273701600));
        filter.setEndDate(new Long(1273730400));
        filter.setType(2);
        exportParams.setDuration(filter);

        byte[] pdfArray = null;
        try {
            pdfArray = featureService.exportReport(exportParams, false, false,
                            1, "", "");
        } catch (Exception e) {
            Assert.fail();
        } finally {
            try
            {
                service.deleteTemporaryReportTable(123, 0, "");
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        System.out.println("ByteArray Size= " + pdfArray.length);
        Assert.assertTrue(pdfArray.length > 0);
    }

    /**
     * Test
     */
    @Test
    public void testExportReportForPDFArea() {

        // Area chart variant of the PDF export.
        ReportResultContainer container = runExecuteReport();

        ReportExportParams exportParams = new ReportExportParams();
        exportParams.setNetworkID(1);
        exportParams.setReportID(container.getReportID());
        exportParams.setLeadingInput(container
                        .getLeadingInputs().get(0));
        exportParams.setExportFormat(ReportExportParams.ExportFormat.PDF);

        CustomLayout layout = new CustomLayout();
        // AREA chart type. The gallery test below reuses this same layout.
        int[] chartArray = { CustomLayout.ChartType.AREA.getValue(), };
        layout.setChartType(chartArray);
        layout.setTitle("Report");
        layout.setLogo(true);
        List<String> stringList = new ArrayList<String>();
        stringList.add("Test");
        stringList.add("Reses");
        layout.setSubtitle(stringList);
        exportParams.setCustomLayout(layout);
        exportParams.setAggregation("aggregated");
        exportParams.setUserID("1");
        DurationFilter filter = new DurationFilter();
        filter.setAggregation("hourly");
        filter.setStartDate(new Long(1273701600));
        filter.setEndDate(new Long(1273730400));
        filter.setType(2);
        exportParams.setDuration(filter);

        byte[] pdfArray = null;
        try {
            pdfArray = featureService.exportReport(exportParams, false, false,
                            1, "", "");
        } catch (Exception e) {
            Assert.fail();
        } finally {
            try
            {
                service.deleteTemporaryReportTable(123, 0, "");
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        System.out.println("ByteArray Size= " + pdfArray.length);
        Assert.assertTrue(pdfArray.length > 0);
    }

    /**
     * Test
     */
    @Test
    public void testExportReportForPDFPublishToGallery() {

        // Same area chart PDF setup as the previous test. The difference lies in the flag passed
        // to exportReport and in what is then expected back.
        ReportResultContainer container = runExecuteReport();

        ReportExportParams exportParams = new ReportExportParams();
        exportParams.setNetworkID(1);
        exportParams.setReportID(container.getReportID());
        exportParams.setLeadingInput(container
                        .getLeadingInputs().get(0));
        // Still requests PDF, so the null result asserted below comes from the first flag rather
        // than from the format.
        exportParams.setExportFormat(ReportExportParams.ExportFormat.PDF);

        CustomLayout layout = new CustomLayout();
        int[] chartArray = { CustomLayout.ChartType.AREA.getValue(), };
        layout.setChartType(chartArray);
        layout.setTitle("Report");
        layout.setLogo(true);
        List<String> stringList = new ArrayList<String>();
        stringList.add("Test");
        stringList.add("Reses");
        layout.setSubtitle(stringList);
        exportParams.setCustomLayout(layout);
        exportParams.setAggregation("aggregated");
        exportParams.setUserID("1");
        DurationFilter filter = new DurationFilter();
        filter.setAggregation("hourly");
        filter.setStartDate(new Long(1273701600));
        filter.setEndDate(new Long(1273730400));
        filter.setType(2);
        exportParams.setDuration(filter);

        byte[] pdfArray = null;
        try {
            // The first flag is true here, which is the publish-to-gallery case. The assertion
            // below expects no bytes back in this mode.
            pdfArray = featureService.exportReport(exportParams, true, false,
                            1, "", "");
        } catch (Exception e) {
            Assert.fail();
        } finally {
            try
            {
                service.deleteTemporaryReportTable(123, 0, "");
            } catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        // A non-null array, even an empty one, fails this test. It is the only export test that
        // requires null.
        Assert.assertNull(pdfArray);
    }

    /**
     * test
     */
    @Test
    public void testExportReportForCSV() {

        // CSV export of the same executed report.
        ReportResultContainer container = runExecuteReport();

        ReportExportParams exportParams = new ReportExportParams();
        exportParams.setNetworkID(1);
        exportParams.setReportID(container.getReportID());
        exportParams.setLeadingInput(container
                        .getLeadingInputs().get(0));
        // CSV format, yet the layout below still carries a pie chart type and logo. The test
        // checks only that some bytes come back, so the effect of those layout settings on CSV
        // output is not covered.
        exportParams.setExportFormat(ReportExportParams.ExportFormat.CSV);

        CustomLayout layout = new CustomLayout();
        int[] chartArray = { CustomLayout.ChartType.PIE.getValue(), };
        layout.setChartType(chartArray);
        layout.setTitle("Report");
        layout.setLogo(true);
        List<String> stringList = new ArrayList<String>();
        stringList.add("Test");
        stringList.add("Reses");
        layout.setSubtitle(stringList);
        exportParams.setCustomLayout(layout);
        exportParams.setAggregation("aggregated");
        exportParams.setUserID("1");
        DurationFilter filter = new DurationFilter();
        filter.setAggregation("hourly");
        filter.setStartDate(new Long(1273701600));
        filter.setEndDate(new Long(1273730400));
        filter.setType(2);
        exportParams.setDuration(filter);

        byte[] pdfArray = null;
        try {
            pdfArray = featureService.exportReport(exportParams, false, false,
                            1, "", "");
        } catch (Exception e) {
            Assert.fail();
        } finally {
            try
            {
                service.deleteTemporaryReportTable(123, 0, "");
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        System.out.println("ByteArray Size= " + pdfArray.length);
        Assert.assertTrue(pdfArray.length > 0);
    }

    /**
     * test
     */
    @Test
    public void testExportReportForImage() {

        // Image export, using a line chart.
        ReportResultContainer container = runExecuteReport();

        ReportExportParams exportParams = new ReportExportParams();
        exportParams.setNetworkID(1);
        exportParams.setReportID(container.getReportID());
        exportParams.setLeadingInput(container
                        .getLeadingInputs().get(0));
        // IMAGE format, paired with the LINE chart type.
        exportParams.setExportFormat(ReportExportParams.ExportFormat.IMAGE);

        CustomLayout layout = new CustomLayout();
        int[] chartArray = { CustomLayout.ChartType.LINE.getValue(), };
        layout.setChartType(chartArray);
        layout.setTitle("Report");
        layout.setLogo(true);
        List<String> stringList = new ArrayList<String>();
        stringList.add("Test");
        stringList.add("Reses");
        layout.setSubtitle(stringList);
        exportParams.setCustomLayout(layout);
        exportParams.setAggregation("aggregated");
        exportParams.setUserID("1");
        DurationFilter filter = new DurationFilter();
        filter.setAggregation("hourly");
        filter.setStartDate(new Long(1273701600));
        filter.setEndDate(new Long(1273730400));
        filter.setType(2);
        exportParams.setDuration(filter);

        byte[] pdfArray = null;
        try {
            pdfArray = featureService.exportReport(exportParams, false, false,
                            1, "", "");
        } catch (Exception e) {
            Assert.fail();
        } finally {
            try
            {
                service.deleteTemporaryReportTable(123, 0, "");
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Checks only that an array came back, so an empty image array would pass. The PDF and CSV
        // tests, by contrast, require a positive length.
        Assert.assertTrue(pdfArray != null);
    }

    /**
     * the method to stub CustomTopology
     * 
     * @return List<TopologyNode>
     */
    private List<TopologyNode> stubCustomTopology() {
        // Builds a three-level topology tree. One CUSTOM root (node 1, label "test", expanded)
        // holds one collapsed DEVICE (node 20), which holds two PHYSICAL links with node IDs 1 and
        // 2. Every node is selected. Node IDs are unique only within a node type here: the root
        // and the first link both use 1.
        List<TopologyNode> topoList = new ArrayList<TopologyNode>();
        TopologyNode topoology = new TopologyNode();
        topoology.setCollapsed(true);
        topoology.setColor("#FFFF0");
        topoology.setLabel("testDevice");
        topoology.setNodeID(20);
        topoology.setNodeType(TopologyNode.TopologyNodeType.DEVICE);
        topoology.setSelected(true);

        List<TopologyNode> links = new ArrayList<TopologyNode>();
        TopologyNode link1 = new TopologyNode();
        link1.setLabel("link1");
        link1.setNodeType(TopologyNode.TopologyNodeType.PHYSICAL);
        link1.setNodeID(1);
        link1.setSelected(true);

        TopologyNode link2 = new TopologyNode();
        link2.setLabel("link2");
        link2.setNodeType(TopologyNode.TopologyNodeType.PHYSICAL);
        link2.setNodeID(2);
        link2.setSelected(true);

        links.add(link1);
        links.add(link2);
        // The links become the device's children before the device is wrapped in the list that the
        // custom root receives.
        topoology.setChildren(links);

        List<TopologyNode> childList = new ArrayList<TopologyNode>();
        childList.add(topoology);

        TopologyNode topoology1 = new TopologyNode();
        topoology1.setCollapsed(false);
        topoology1.setColor("#FFFFF");
        topoology1.setLabel("test");
        topoology1.setNodeID(1);
        topoology1.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
        topoology1.setSelected(true);
        // The root is the only node with its own child list built from the device; the returned
        // list contains just this root.
        topoology1.setChildren(childList);

        topoList.add(topoology1);
        return topoList;
    }

    /**
     * This method create ReportResultContainer for testExportReport
     * 
     * @return ReportResultContainer
     */
    private ReportResultContainer runExecuteReport() {
        // Loads tab information for topic 7.2.5 from the named report XML before executing. Any
        // failure is printed and ignored, so report execution still runs and reports its own error
        // if the tabs were needed.
        try
        {
            subTopicContainer.getReportTabsInfo("7.2.5",
                            "WebTrafficDomainsTrend.xml", "3.6.5");
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // Builds the same report request that testRelated_Service and testRelated_Negative build
        // inline. Changing one copy does not change the others.
        ReportInputParams inputParams = new ReportInputParams();

        inputParams.setNetworkID(1);
        // A report ID of -1 is sent for execution. The related-report tests, which use the same -1
        // request, assert that the returned container carries a positive report ID, and the export
        // tests read that ID.
        inputParams.setReportID(-1);

        // Default services, the five custom parameters and a single package with ID 0 are attached
        // before the duration. stubInputTrees later adds the service-counter tree to the same
        // params object.
        List<ServiceNode> serviceList = stubServiceList();
        inputParams.setDefaultServices(serviceList);

        List<CustomParameter> customParameter = stubCustomParameter();
        inputParams.setCustomParameters(customParameter);
        inputParams.setPackages(stubPackageList());

        // Execution duration: type 2, hourly, with both a start and an end. The end minus the
        // start is 63140417000.
        DurationFilter filter = new DurationFilter();
        filter.setAggregation("hourly");
        // Built from strings. new Long(String) throws NumberFormatException on a malformed value,
        // and that would escape before the try block below and error the test.
        Long l = new Long("1235759400000");
        Long l2 = new Long("1298899817000");
        filter.setStartDate(l);
        filter.setEndDate(l2);
        filter.setType(2);
        inputParams.setDuration(filter);

        inputParams.setTopicID("7.2.5");
        stubInputTrees(inputParams);
        ReportResultContainer container = null;
        // Catches Throwable, so errors as well as exceptions from execution or from JSON
        // serialization end in Assert.fail. The JSON dump shows that Jackson can serialize the
        // container, and a serialization failure also fails the test.
        try
        {
            container = service.executeReport(inputParams, 1);
            ObjectMapper objMapper = new ObjectMapper();
            StringWriter sw = new StringWriter();
            objMapper.writeValue(sw, container);
            System.out.println("JSON : " + sw.toString());

        } catch (Throwable e)
        {
            e.printStackTrace();
            Assert.fail();
        }
        // Returns null only if executeReport itself returned null. Callers then fail with
        // NullPointerException on getReportID.
        return container;
    }

    /**
     * Executes report 150 under topic 2.1.1 with leading input "default". It then opens the first
     * related report of that leading input and runs it.
     */
    @Test
    public void testExecuteReportForTrafficeDiscovery_Related() {
        try
        {
            // Tab info for topic 2.1.1 comes from the traffic discovery XML. As in
            // runExecuteReport, a failure here is printed and ignored.
            subTopicContainer.getReportTabsInfo("2.1.1",
                            "TrafficDiscoveryClientsTop.xml", "3.5.0");
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        ReportInputParams inputParams = new ReportInputParams();

        inputParams.setNetworkID(1);
        // Unlike the other tests, this one sends an existing report ID and an explicit leading
        // input "default". It sets no default services, packages or service list beyond the
        // counter tree.
        inputParams.setReportID(150);
        inputParams.setLeadingInput("default");
        List<CustomParameter> customParameter = stubCustomParameter();
        inputParams.setCustomParameters(customParameter);

        DurationFilter filter = new DurationFilter();
        filter.setAggregation("hourly");
        Long d = new Long("1281936601000");
        filter.setEndDate(d);
        // Type 1 is paired with an end date only. Every type 2 filter in this class sets both a
        // start and an end.
        filter.setType(1);
        inputParams.setDuration(filter);

        inputParams.setTopicID("2.1.1");
        stubInputTrees(inputParams);
        ReportResultContainer container = null;
        try
        {
            // Same Throwable handling and JSON dump as runExecuteReport.
            container = service.executeReport(inputParams, 1);
            ObjectMapper objMapper = new ObjectMapper();
            StringWriter sw = new StringWriter();
            objMapper.writeValue(sw, container);
            System.out.println("JSON : " + sw.toString());

        } catch (Throwable e)
        {
            e.printStackTrace();
            Assert.fail();
        }
        // These three checks must hold before the related step. That step indexes leading input 0
        // and passes the report ID on.
        Assert.assertTrue(container.getLeadingInputs().size() > 0);
        Assert.assertTrue(container.getLeadingInputs().get(0).getLeadingInputID()
                .equals("default"));
        Assert.assertTrue(container.getReportID() > 0);

        // The related reports of the first leading input drive the next step. The get(0) call
        // below throws IndexOutOfBoundsException on an empty list; it is not caught, so the test
        // errors.
        List<RelatedReport> list = container.getLeadingInputs().get(0)
                        .getRelatedReports();
        Assert.assertNotNull(list);
        if (list != null)
        {
            RelatedReportInputParams relatedReportInputParams =
                            new RelatedReportInputParams();
            relatedReportInputParams.setTopicID(inputParams.getTopicID());
            relatedReportInputParams.setNetworkID(inputParams.getNetworkID());
            // Both the original and the originating report IDs are set to the executed report's
            // ID.
            relatedReportInputParams.setOriginalReportId(container
                            .getReportID());
            relatedReportInputParams.setOriginatingReportID(container
                            .getReportID());
            relatedReportInputParams.setLeadingInput(inputParams
                            .getLeadingInput());
            relatedReportInputParams.setDuration(inputParams.getDuration());
            // Before initialisation, the definition ID names the first related report's
            // definition. It is overwritten with the value initializeRelatedReport returns.
            relatedReportInputParams.setReportDefinitionID(container
                            .getLeadingInputs().get(0).getRelatedReports()
                            .get(0).getReportId());

            // The whole leading input object, not only its ID, is passed as the selected one.
            relatedReportInputParams.setSelectedLeadingInput(container
                            .getLeadingInputs().get(0));

            try
            {
                // initializeRelatedReport has to come first. It returns the report ID and
                // definition ID that replace the values in the params, and relatedRunReport then
                // receives those returned IDs rather than the ones taken from the executed report.
                RelatedReportResultContainer resultContainer =
                                featureService.initializeRelatedReport(
                                                relatedReportInputParams, 1);
                relatedReportInputParams.setReportID(resultContainer
                                .getReportID());
                relatedReportInputParams.setReportDefinitionID(resultContainer
                                .getReportDefinitionID());

                Assert.assertNotNull(relatedReportInputParams);
                ReportResultContainer reportResultContainer =
                                featureService.relatedRunReport(
                                                relatedReportInputParams, 1);
                Assert.assertNotNull(reportResultContainer);
            } catch (RelatedReportException e)
            {
                // Either checked exception fails the test. Unchecked exceptions are not caught
                // here and error the test instead.
                Assert.assertTrue(false);
            } catch (AddScheduleReportException e)
            {
                Assert.assertTrue(false);
            }
        }
    }

    /**
     * Same related-report flow on topic 7.2.5, but it tolerates failure. RelatedReportException or
     * AddScheduleReportException from either call is caught and the test still passes. A
     * successful run also passes, with no check on its result.
     */
    @Test
    public void testRelated_Service()
    {
        try
        {
            // Tab info load identical to runExecuteReport, with failures printed and ignored.
            subTopicContainer.getReportTabsInfo("7.2.5",
                            "WebTrafficDomainsTrend.xml", "3.6.5");
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        ReportInputParams inputParams = new ReportInputParams();

        inputParams.setNetworkID(1);
        // -1 as in runExecuteReport. No leading input is set on these params, yet the assertions
        // below expect the first returned leading input to have ID "default".
        inputParams.setReportID(-1);

        List<ServiceNode> serviceList = stubServiceList();
        inputParams.setDefaultServices(serviceList);

        List<CustomParameter> customParameter = stubCustomParameter();
        inputParams.setCustomParameters(customParameter);
        inputParams.setPackages(stubPackageList());

        DurationFilter filter = new DurationFilter();
        filter.setAggregation("hourly");
        Long l = new Long("1235759400000");
        Long l2 = new Long("1298899817000");
        filter.setStartDate(l);
        filter.setEndDate(l2);
        filter.setType(2);
        inputParams.setDuration(filter);

        inputParams.setTopicID("7.2.5");
        stubInputTrees(inputParams);
        ReportResultContainer container = null;
        try
        {
            // Same Throwable handling and JSON dump as runExecuteReport.
            container = service.executeReport(inputParams, 1);
            ObjectMapper objMapper = new ObjectMapper();
            StringWriter sw = new StringWriter();
            objMapper.writeValue(sw, container);
            System.out.println("JSON : " + sw.toString());

        } catch (Throwable e)
        {
            e.printStackTrace();
            Assert.fail();
        }
        Assert.assertTrue(container.getLeadingInputs().size() > 0);
        Assert.assertTrue(container.getLeadingInputs().get(0)
                        .getLeadingInputID().equals("default"));
        Assert.assertTrue(container.getReportID() > 0);

        List<RelatedReport> list = container.getLeadingInputs().get(0)
                        .getRelatedReports();
        Assert.assertNotNull(list);
        if (list != null)
        {
            RelatedReportInputParams relatedReportInputParams =
                            new RelatedReportInputParams();
            relatedReportInputParams.setTopicID(inputParams.getTopicID());
            relatedReportInputParams.setNetworkID(inputParams.getNetworkID());
            relatedReportInputParams.setOriginalReportId(container
                            .getReportID());
            relatedReportInputParams.setOriginatingReportID(container
                            .getReportID());
            // Copies whatever leading input the report params hold; this test never set one.
            relatedReportInputParams.setLeadingInput(inputParams
                            .getLeadingInput());
            relatedReportInputParams.setDuration(inputParams.getDuration());
            relatedReportInputParams.setReportDefinitionID(container
                            .getLeadingInputs().get(0).getRelatedReports()
                            .get(0).getReportId());

            relatedReportInputParams.setSelectedLeadingInput(container
                            .getLeadingInputs().get(0));

            try
            {
                RelatedReportResultContainer resultContainer =
                                featureService.initializeRelatedReport(
                                                relatedReportInputParams, 1);
                relatedReportInputParams.setReportID(resultContainer
                                .getReportID());
                relatedReportInputParams.setReportDefinitionID(resultContainer
                                .getReportDefinitionID());
                // The returned container is discarded, so this call counts only for whether it
                // throws.
                featureService.relatedRunReport(relatedReportInputParams, 1);
            } catch (RelatedReportException e)
            {
                // Accepting the exception here makes both outcomes of the related run pass this
                // test.
                Assert.assertTrue(true);
            } catch (AddScheduleReportException e)
            {
                Assert.assertTrue(true);
            }
        }
    }

    /**
     * Runs the related-report flow with definition ID -111 instead of one taken from the executed
     * report's related reports. Any Exception from initializeRelatedReport or relatedRunReport is
     * caught and accepted. AssertionError is not an Exception, though, so if both calls succeed,
     * the assertNotNull on the result still applies.
     */
    @Test
    public void testRelated_Negative()
    {
        try
        {
            // Tab info load identical to runExecuteReport, with failures printed and ignored.
            subTopicContainer.getReportTabsInfo("7.2.5",
                            "WebTrafficDomainsTrend.xml", "3.6.5");
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        ReportInputParams inputParams = new ReportInputParams();

        inputParams.setNetworkID(1);
        inputParams.setReportID(-1);

        List<ServiceNode> serviceList = stubServiceList();
        inputParams.setDefaultServices(serviceList);

        List<CustomParameter> customParameter = stubCustomParameter();
        inputParams.setCustomParameters(customParameter);
        inputParams.setPackages(stubPackageList());

        DurationFilter filter = new DurationFilter();
        filter.setAggregation("hourly");
        Long l = new Long("1235759400000");
        Long l2 = new Long("1298899817000");
        filter.setStartDate(l);
        filter.setEndDate(l2);
        filter.setType(2);
        inputParams.setDuration(filter);

        inputParams.setTopicID("7.2.5");
        stubInputTrees(inputParams);
        ReportResultContainer container = null;
        try
        {
            // Same Throwable handling and JSON dump as runExecuteReport.
            container = service.executeReport(inputParams, 1);
            ObjectMapper objMapper = new ObjectMapper();
            StringWriter sw = new StringWriter();
            objMapper.writeValue(sw, container);
            System.out.println("JSON : " + sw.toString());
        } catch (Throwable e)
        {
            e.printStackTrace();
            Assert.fail();
        }
        Assert.assertTrue(container.getLeadingInputs().size() > 0);
        Assert.assertTrue(container.getLeadingInputs().get(0)
                        .getLeadingInputID().equals("default"));
        Assert.assertTrue(container.getReportID() > 0);

        List<RelatedReport> list = container.getLeadingInputs().get(0)
                        .getRelatedReports();
        Assert.assertNotNull(list);
        if (list != null)
        {
            RelatedReportInputParams relatedReportInputParams =
                            new RelatedReportInputParams();
            relatedReportInputParams.setTopicID(inputParams.getTopicID());
            relatedReportInputParams.setNetworkID(inputParams.getNetworkID());
            relatedReportInputParams.setOriginalReportId(container
                            .getReportID());
            relatedReportInputParams.setOriginatingReportID(container
                            .getReportID());
            relatedReportInputParams.setLeadingInput(inputParams
                            .getLeadingInput());
            relatedReportInputParams.setDuration(inputParams.getDuration());
            // Replaces the definition ID that the other related tests take from the first related
            // report. The related report list must still be non-null but is not indexed, so an
            // empty list does not break this test.
            relatedReportInputParams.setReportDefinitionID(-111);

            relatedReportInputParams.setSelectedLeadingInput(container
                            .getLeadingInputs().get(0));

            try
            {
                RelatedReportResultContainer resultContainer =
                                featureService.initializeRelatedReport(
                                                relatedReportInputParams, 1);
                relatedReportInputParams.setReportID(resultContainer
                                .getReportID());
                relatedReportInputParams.setReportDefinitionID(resultContainer
                                .getReportDefinitionID());

                Assert.assertNotNull(relatedReportInputParams);
                ReportResultContainer reportResultContainer =
                                featureService.relatedRunReport(
                                                relatedReportInputParams, 1);
                Assert.assertNotNull(reportResultContainer);
            } catch (Exception e)
            {
                // Any Exception, checked or unchecked, lands here and passes the test. A failed
                // assertion inside the try is an Error and is not caught.
                Assert.assertTrue(true);
            }
        }
    }

    /**
     * Closes the connection
     * 
     * @throws Exception
     */
    @AfterClass
    public static void tearDown() throws Exception {
        // Closes the DbUnit wrapper before the raw JDBC connection it wraps. Each close is guarded
        // by a null check because JUnit 4 still runs @AfterClass methods after a failed
        // @BeforeClass, which can leave fields unassigned. If closing the wrapper already closed
        // the connection, the second close is a no-op under the JDBC contract.
        if (null != conn)
            conn.close();
        if (null != connection)
            connection.close();
    }

    /**
     * create service list
     * 
     * @return List<ServiceNode>
     */
    private List<ServiceNode> stubServiceList() {
        // Builds a three-level service tree. The root "Default Services" (service 0, expanded)
        // holds the groups Email (service 1) and Browsing (service 2). Five leaves with service
        // IDs 3 to 7 sit under Email and three with IDs 8 to 10 under Browsing. Every node is
        // selected, and service IDs are unique across all eleven nodes.
        List<ServiceNode> serviceList = new ArrayList<ServiceNode>();
        ServiceNode popNode1 = new ServiceNode();
        popNode1.setCollapsed(true);
        popNode1.setColor("#98FBB9");
        // The root and both groups use -1 as counter ID. Only the leaves carry positive counter
        // IDs: 13, 15, 14, 75 and 30 under Email, and 9, 10 and 31 under Browsing.
        popNode1.setCounterID(-1);
        popNode1.setSelected(true);
        popNode1.setServiceID(1);
        popNode1.setLabel("Email");

        ServiceNode popNode2 = new ServiceNode();
        popNode2.setCollapsed(true);
        popNode2.setColor("#EBEB00");
        popNode2.setCounterID(-1);
        popNode2.setSelected(true);
        popNode2.setServiceID(2);
        popNode2.setLabel("Browsing");

        ServiceNode childNode1 = new ServiceNode();
        childNode1.setCollapsed(true);
        childNode1.setColor("#00C0C0");
        childNode1.setCounterID(13);
        childNode1.setSelected(true);
        childNode1.setServiceID(3);
        childNode1.setLabel("POP3");

        ServiceNode childNode2 = new ServiceNode();
        childNode2.setCollapsed(true);
        childNode2.setColor("#FF404");
        childNode2.setCounterID(15);
        childNode2.setSelected(true);
        childNode2.setServiceID(4);
        childNode2.setLabel("IMAP");

        ServiceNode childNode3 = new ServiceNode();
        childNode3.setCollapsed(true);
        childNode3.setColor("#404040");
        childNode3.setCounterID(14);
        childNode3.setSelected(true);
        childNode3.setServiceID(5);
        childNode3.setLabel("SMTP");

        ServiceNode childNode4 = new ServiceNode();
        childNode4.setCollapsed(true);
        childNode4.setColor("#800080");
        childNode4.setCounterID(75);
        childNode4.setSelected(true);
        childNode4.setServiceID(6);
        childNode4.setLabel("Web-Based E-Mail");

        ServiceNode childNode5 = new ServiceNode();
        childNode5.setCollapsed(true);
        childNode5.setColor("#A9A9A9");
        childNode5.setCounterID(30);
        childNode5.setSelected(true);
        childNode5.setServiceID(7);
        childNode5.setLabel("MS Push Mail");

        ServiceNode childBrowsing1 = new ServiceNode();
        childBrowsing1.setCollapsed(true);
        childBrowsing1.setColor("#C00000");
        childBrowsing1.setCounterID(9);
        childBrowsing1.setSelected(true);
        childBrowsing1.setServiceID(8);
        childBrowsing1.setLabel("HTTP");

        ServiceNode childBrowsing2 = new ServiceNode();
        childBrowsing2.setCollapsed(true);
        childBrowsing2.setColor("#0000C0");
        childBrowsing2.setCounterID(10);
        childBrowsing2.setSelected(true);
        childBrowsing2.setServiceID(9);
        childBrowsing2.setLabel("HTTPS");

        ServiceNode childBrowsing3 = new ServiceNode();
        childBrowsing3.setCollapsed(true);
        childBrowsing3.setColor("#FF1493");
        childBrowsing3.setCounterID(31);
        childBrowsing3.setSelected(true);
        childBrowsing3.setServiceID(10);
        childBrowsing3.setLabel("Location Based Services");

        List<ServiceNode> childList1 = new ArrayList<ServiceNode>();
        childList1.add(childNode1);
        childList1.add(childNode2);
        childList1.add(childNode3);
        childList1.add(childNode4);
        childList1.add(childNode5);
        // Children are attached once all leaves exist. The order of the list is the order of the
        // children.
        popNode1.setChildren(childList1);

        List<ServiceNode> childList2 = new ArrayList<ServiceNode>();
        childList2.add(childBrowsing1);
        childList2.add(childBrowsing2);
        childList2.add(childBrowsing3);
        popNode2.setChildren(childList2);

        List<ServiceNode> childList = new ArrayList<ServiceNode>();
        childList.add(popNode1);
        childList.add(popNode2);

        ServiceNode parent = new ServiceNode();
        parent.setCollapsed(false);
        parent.setColor("#98FBB9");
        parent.setCounterID(-1);
        parent.setSelected(true);
        parent.setServiceID(0);
        parent.setLabel("Default Services");
        // The root gets the two groups as children and is the only element of the returned list.
        parent.setChildren(childList);

        serviceList.add(parent);

        return serviceList;
    }

    /**
     * Returns five parameters, each with exactly one selected value, in the order rankby,
     * domaintoshow, domaintoshow2, rankByOrder, transport. A new list and new arrays are built on
     * every call, so one test's changes to them are never seen by another.
     */
    private List<CustomParameter> stubCustomParameter() {

        List<CustomParameter> customParam = new ArrayList<CustomParameter>();

        CustomParameter param = new CustomParameter();
        param.setParamID("rankby");
        String[] value = { "Hits" };
        param.setSelectedValues(value);

        CustomParameter param2 = new CustomParameter();
        param2.setParamID("domaintoshow");
        String[] value2 = { "203.0.113.36" };
        param2.setSelectedValues(value2);

        CustomParameter param3 = new CustomParameter();
        param3.setParamID("domaintoshow2");
        String[] value3 = { "google.com" };
        param3.setSelectedValues(value3);

        CustomParameter param4 = new CustomParameter();
        param4.setParamID("rankByOrder");
        String[] value4 = { "ClientIPtoServerIPandport" };
        param4.setSelectedValues(value4);

        CustomParameter param5 = new CustomParameter();
        param5.setParamID("transport");
        String[] value5 = { "6" };
        // Like every selected value here, the transport value is a string, "6", not a number.
        param5.setSelectedValues(value5);

        customParam.add(param);
        customParam.add(param2);
        customParam.add(param3);
        customParam.add(param4);
        customParam.add(param5);
        return customParam;
    }

    /**
     * Mutates the given params instead of returning a value. It sets a service-counter tree whose
     * root is labelled "ALL", with service ID -1 and counter 0, over three unlabelled children
     * with counters 31, 75 and 6 and service IDs 1 to 3.
     */
    private void stubInputTrees(ReportInputParams inputParam) {
        List<ServiceNode> popularitynode = new ArrayList<ServiceNode>();
        ServiceNode popNode1 = new ServiceNode();
        popNode1.setCollapsed(true);
        popNode1.setColor("blue");
        popNode1.setCounterID(31);
        popNode1.setSelected(true);
        popNode1.setServiceID(1);

        ServiceNode popNode2 = new ServiceNode();
        popNode2.setCollapsed(true);
        popNode2.setColor("green");
        popNode2.setCounterID(75);
        popNode2.setSelected(true);
        popNode2.setServiceID(2);
        ServiceNode popNode3 = new ServiceNode();
        popNode3.setCollapsed(true);
        popNode3.setColor("yellow");
        popNode3.setCounterID(6);
        popNode3.setSelected(true);
        popNode3.setServiceID(3);

        ServiceNode popParentNode = new ServiceNode();
        popParentNode.setCollapsed(false);
        popParentNode.setColor("black");
        popParentNode.setCounterID(0);
        popParentNode.setSelected(true);
        popParentNode.setServiceID(-1);
        popParentNode.setLabel("ALL");

        List<ServiceNode> childNode = new ArrayList<ServiceNode>();
        childNode.add(popNode1);
        childNode.add(popNode2);
        childNode.add(popNode3);
        popParentNode.setChildren(childNode);

        popularitynode.add(popParentNode);

        // This is the method's only effect on the params. Callers invoke it after topic and
        // duration are set, just before executeReport.
        inputParam.setServiceCounters(popularitynode);

    }

    // create a stub for Package list
    public List<com.cisco.insight.webentities.Package> stubPackageList()
    {
        // Returns one selected package with ID 0 in a new list. The element type is written fully
        // qualified because the plain name Package would resolve to java.lang.Package, which is
        // implicitly imported.
        List<com.cisco.insight.webentities.Package> packageList = new ArrayList<com.cisco.insight.webentities.Package>();
        com.cisco.insight.webentities.Package package1 = new com.cisco.insight.webentities.Package();
        package1.setPackageID(0);
        package1.setSelected(true);
        packageList.add(package1);

        return packageList;
    }

    // Create stub for Service list for Package Report
    public List<ServiceNode> stubServiceListForPackageReport()
    {
        // Builds one parent service (service 5, counter 55, label "Parent") over five leaf
        // services whose children are set to null. The list order is IMAP, HTTP, SMTP, Email,
        // Something, which is not the creation order. IMAP is the only unselected node.
        List<ServiceNode> childList = new ArrayList<ServiceNode>();
        // create child nodes
        ServiceNode childNode1 = new ServiceNode();
        childNode1.setChildren(null);
        childNode1.setCollapsed(false);
        childNode1.setCounterID(60);
        childNode1.setSelected(true);
        childNode1.setLabel("HTTP");
        childNode1.setServiceID(1);
        childNode1.setColor("green");

        ServiceNode childNode2 = new ServiceNode();
        childNode2.setChildren(null);
        childNode2.setCollapsed(false);
        childNode2.setCounterID(66);
        childNode2.setSelected(false);
        childNode2.setLabel("IMAP");
        childNode2.setServiceID(2);
        childNode2.setColor("red");

        ServiceNode childNode3 = new ServiceNode();
        childNode3.setChildren(null);
        childNode3.setCollapsed(false);
        childNode3.setCounterID(21);
        childNode3.setSelected(true);
        childNode3.setLabel("SMTP");
        childNode3.setServiceID(3);
        childNode3.setColor("yellow");

        ServiceNode childNode4 = new ServiceNode();
        childNode4.setChildren(null);
        childNode4.setCollapsed(false);
        childNode4.setCounterID(75);
        childNode4.setSelected(true);
        childNode4.setLabel("Email");
        childNode4.setServiceID(4);
        childNode4.setColor("yellow");
        ServiceNode childNode5 = new ServiceNode();
        childNode5.setChildren(null);
        childNode5.setCollapsed(false);
        childNode5.setCounterID(15);
        childNode5.setSelected(true);
        childNode5.setLabel("Something");
        childNode5.setServiceID(5);
        childNode5.setColor("yellow");

        // Adding childNode2 first puts IMAP at index 0 of the children.
        childList.add(childNode2);
        childList.add(childNode1);
        childList.add(childNode3);
        childList.add(childNode4);
        childList.add(childNode5);
        // create a parent Node
        ServiceNode parentNode = new ServiceNode();
        // The parent receives its children before its own fields are set; the returned list holds
        // only this parent.
        parentNode.setChildren(childList);
        parentNode.setCollapsed(false);
        parentNode.setCounterID(55);
        parentNode.setSelected(true);
        parentNode.setLabel("Parent");
        parentNode.setServiceID(5);
        parentNode.setColor("yellow");

        List<ServiceNode> list = new ArrayList<ServiceNode>();
        list.add(parentNode);

        return list;
    }

    /**
     * the method to stub LeadingInput
     * 
     * @return LeadingInput
     */

    private LeadingInput stubLeadingInput() {
        // Builds the leading input "default_services" under parent "services", with traffic
        // direction "aggregated". Its series tree mirrors stubServiceList node for node: same
        // labels, colours and counter IDs, with series IDs equal to the service IDs. The root
        // series node, however, has no ID, label or flags set.
        LeadingInput leadingInput = new LeadingInput();
        leadingInput.setParentLeadingInput("services");
        leadingInput.setLabel("defaultService");
        leadingInput.setLeadingInputID("default_services");
        String[] direction = { "aggregated" };
        leadingInput.setTrafficDirection(direction);
        SeriesNode seriesNode = new SeriesNode();
        SeriesNode popNode1 = new SeriesNode();
        popNode1.setCollapsed(true);
        popNode1.setColor("#98FBB9");
        // Counter IDs are written with the L suffix, so every SeriesNode counter in this class is
        // passed as a long literal.
        popNode1.setCounterID(-1L);
        popNode1.setSelected(true);
        popNode1.setSeriesID(1);
        popNode1.setLabel("Email");

        SeriesNode popNode2 = new SeriesNode();
        popNode2.setCollapsed(true);
        popNode2.setColor("#EBEB00");
        popNode2.setCounterID(-1L);
        popNode2.setSelected(true);
        popNode2.setSeriesID(2);
        popNode2.setLabel("Browsing");

        SeriesNode childNode1 = new SeriesNode();
        childNode1.setCollapsed(true);
        childNode1.setColor("#00C0C0");
        childNode1.setCounterID(13L);
        childNode1.setSelected(true);
        childNode1.setSeriesID(3);
        childNode1.setLabel("POP3");

        SeriesNode childNode2 = new SeriesNode();
        childNode2.setCollapsed(true);
        childNode2.setColor("#FF404");
        childNode2.setCounterID(15L);
        childNode2.setSelected(true);
        childNode2.setSeriesID(4);
        childNode2.setLabel("IMAP");

        SeriesNode childNode3 = new SeriesNode();
        childNode3.setCollapsed(true);
        childNode3.setColor("#404040");
        childNode3.setCounterID(14L);
        childNode3.setSelected(true);
        childNode3.setSeriesID(5);
        childNode3.setLabel("SMTP");

        SeriesNode childNode4 = new SeriesNode();
        childNode4.setCollapsed(true);
        childNode4.setColor("#800080");
        childNode4.setCounterID(75L);
        childNode4.setSelected(true);
        childNode4.setSeriesID(6);
        childNode4.setLabel("Web-Based E-Mail");

        SeriesNode childNode5 = new SeriesNode();
        childNode5.setCollapsed(true);
        childNode5.setColor("#A9A9A9");
        childNode5.setCounterID(30L);
        childNode5.setSelected(true);
        childNode5.setSeriesID(7);
        childNode5.setLabel("MS Push Mail");

        SeriesNode childBrowsing1 = new SeriesNode();
        childBrowsing1.setCollapsed(true);
        childBrowsing1.setColor("#C00000");
        childBrowsing1.setCounterID(9L);
        childBrowsing1.setSelected(true);
        childBrowsing1.setSeriesID(8);
        childBrowsing1.setLabel("HTTP");

        SeriesNode childBrowsing2 = new SeriesNode();
        childBrowsing2.setCollapsed(true);
        childBrowsing2.setColor("#0000C0");
        childBrowsing2.setCounterID(10L);
        childBrowsing2.setSelected(true);
        childBrowsing2.setSeriesID(9);
        childBrowsing2.setLabel("HTTPS");

        SeriesNode childBrowsing3 = new SeriesNode();
        childBrowsing3.setCollapsed(true);
        childBrowsing3.setColor("#FF1493");
        childBrowsing3.setCounterID(31L);
        childBrowsing3.setSelected(true);
        childBrowsing3.setSeriesID(10);
        childBrowsing3.setLabel("Location Based Services");

        List<SeriesNode> childList1 = new ArrayList<SeriesNode>();
        childList1.add(childNode1);
        childList1.add(childNode2);
        childList1.add(childNode3);
        childList1.add(childNode4);
        childList1.add(childNode5);
        popNode1.setChildren(childList1);

        List<SeriesNode> childList2 = new ArrayList<SeriesNode>();
        childList2.add(childBrowsing1);
        childList2.add(childBrowsing2);
        childList2.add(childBrowsing3);
        popNode2.setChildren(childList2);

        List<SeriesNode> childList = new ArrayList<SeriesNode>();
        childList.add(popNode1);
        childList.add(popNode2);
        // The unnamed root series node receives the two groups, and the leading input holds that
        // root.
        seriesNode.setChildren(childList);
        leadingInput.setSeriesNode(seriesNode);
        return leadingInput;
    }

    /**
     * the method to stub LeadingInputFilter
     * 
     * @return List<LeadingInputFilter>
     */

    private List<LeadingInputFilter> stubLeadingInputFilter()
    {
        // Returns two filters in order. The first is "packages", with an empty label, whose series
        // 598 holds one child series 599. The second is "custom_topology", whose series tree comes
        // from createSeriesNodeForTopology.
        LeadingInputFilter filter6 = new LeadingInputFilter();
        LeadingInputFilter topologyFilter = new LeadingInputFilter();
        LeadingInputFilter filter = new LeadingInputFilter();
        LeadingInputFilter filter2 = new LeadingInputFilter();
        LeadingInputFilter filter3 = new LeadingInputFilter();
        LeadingInputFilter filter4 = new LeadingInputFilter();
        LeadingInputFilter filter5 = new LeadingInputFilter();
        LeadingInputFilter filter7 = new LeadingInputFilter();

        List<LeadingInputFilter> list = new ArrayList<LeadingInputFilter>();

        filter6.setLabel("");
        filter6.setLeadingInputID("packages");
        SeriesNode seriesNodeForPackages = new SeriesNode();
        seriesNodeForPackages.setSeriesID(598);
        seriesNodeForPackages.setSelected(true);

        SeriesNode seriesNodeForPackages1 = new SeriesNode();
        seriesNodeForPackages1.setSeriesID(599);
        seriesNodeForPackages1.setSelected(true);

        List<SeriesNode> childern = new ArrayList<SeriesNode>();
        childern.add(seriesNodeForPackages1);
        seriesNodeForPackages.setChildren(childern);
        // Series 599 is attached under series 598, so the packages filter carries a two-level
        // tree.
        filter6.setSeriesNode(seriesNodeForPackages);
        topologyFilter.setLabel("custom_topology");
        topologyFilter.setLeadingInputID("custom_topology");
        // The topology filter uses the same string as both its label and its leading input ID.
        topologyFilter.setSeriesNode(createSeriesNodeForTopology());

        list.add(filter6);
        list.add(topologyFilter);

        return list;
    }

    /**
     * the method to retrieve SeriesNode For Topology
     * 
     * @return SeriesNode
     */
    private SeriesNode createSeriesNodeForTopology()
    {
        // Builds a root ("Parent", series 0) over one collapsed "Custom" node (series 32), which
        // sits over one device (series 12122) with null children. All three nodes use counter -5
        // and are selected.
        SeriesNode parentNode = new SeriesNode();

        SeriesNode customNode = new SeriesNode();
        customNode.setCollapsed(true);
        customNode.setSelected(true);
        customNode.setColor("FFFF");
        customNode.setSeriesID(32);
        customNode.setLabel("Custom");
        customNode.setCounterID(-5L);

        List<SeriesNode> customList = new ArrayList<SeriesNode>();

        {
            // The braces only scope device and deviceList. That list becomes Custom's children
            // before Custom is added to the root's list.
            SeriesNode device = new SeriesNode();
            device.setChildren(null);
            device.setCollapsed(false);
            device.setCounterID(-5L);
            device.setLabel("someDevice");
            device.setSelected(true);
            device.setSeriesID(12122);
            List<SeriesNode> deviceList = new ArrayList<SeriesNode>();
            deviceList.add(device);
            customNode.setChildren(deviceList);
        }

        customList.add(customNode);
        // The root receives its children before its own label and flags are set.
        parentNode.setChildren(customList);

        parentNode.setLabel("Parent");
        parentNode.setCollapsed(false);
        parentNode.setSelected(true);
        parentNode.setCounterID(-5L);
        parentNode.setSeriesID(0);

        return parentNode;
    }

    /**
     * the method to stub ReportWizardInputParams
     * 
     * @return ReportWizardInputParams
     */

    private ReportWizardInputParams stubReportWizardParams() {
        // Builds the wizard params shared by the favourite, schedule and gallery tests. They
        // describe report 23 on topic 1.1.1, network 1, not private, PDF export, hourly duration,
        // the five custom parameters, the two leading-input filters and the "default_services"
        // leading input. Each call builds new objects, so every caller gets an independent set.
        ReportWizardInputParams reportWizardInputParams = new ReportWizardInputParams();
        reportWizardInputParams.setAggregation("hourly");
        reportWizardInputParams.setChartType(2);
        List<CustomParameter> customParameter = stubCustomParameter();
        reportWizardInputParams.setCustomParameters(customParameter);
        DurationFilter filter = new DurationFilter();
        filter.setAggregation("hourly");
        filter.setStartDate(new Long(1273701600));
        filter.setEndDate(new Long(1273730400));
        filter.setType(2);
        reportWizardInputParams.setDuration(filter);
        reportWizardInputParams.setExportFormat(ReportExportParams.ExportFormat.PDF);
        reportWizardInputParams.setFilters(stubLeadingInputFilter());
        reportWizardInputParams.setLeadingInput(stubLeadingInput());
        reportWizardInputParams.setNetworkID(1);
        reportWizardInputParams.setPrivate(false);
        reportWizardInputParams.setReportID(23);
        reportWizardInputParams.setReportName("test global bandwith report");
        reportWizardInputParams.setTopicID("1.1.1");

        CustomLayout customLayout = new CustomLayout();
        // The gallery test searches for the custom name "global_bandwith_report_test", which is
        // this title with underscores in place of spaces. Changing the title here means changing
        // that expected string too.
        customLayout.setTitle("global bandwith report test");
        customLayout.setDescription("bandwidth report");
        reportWizardInputParams.setCustomLayout(customLayout);

        // The nested schedule has its own description, "test report for schedule", which
        // testscheduleReport searches for. It also has its own layout, separate from the report's
        // layout above.
        ReportSchedule reportSchedule = new ReportSchedule();
        reportSchedule.setDefaultName("Test Schedule Report");
        reportSchedule.setLabel("global bandwidth report");
        reportSchedule.setReportID(1000);
        reportSchedule.setDescription("test report for schedule");
        reportSchedule.setFrequency(1);
        Date currenDate = new Date();

        // Date.getTime is in milliseconds, so the start lies 1000000 ms, about 16.7 minutes, after
        // the moment the params are built. The value therefore differs on each call.
        reportSchedule.setStartTime(currenDate.getTime() + 1000000);
        reportSchedule.setExportFormat(3);

        CustomLayout layout = new CustomLayout();
        layout.setDescription("Test one");
        layout.setLocale("en_US");
        layout.setTable(false);
        // The schedule layout requests chart type 2 with the table turned off and locale en_US.
        int[] chartArray = { 2 };
        layout.setChartType(chartArray);

        reportSchedule.setLastRunStatus("Never Run");
        // The schedule's last-run status and destination are fixed strings set on every call.
        reportSchedule.setDestination("dashboard");
        reportSchedule.setCustomLayout(layout);

        reportWizardInputParams.setSchedule(reportSchedule);

        return reportWizardInputParams;
    }

    @Test
    public void testaddReportToMyFavourite() {
        // Adds the stubbed report as a favourite and passes if the favourite list read back for 1
        // is non-null and non-empty. It does not look for this particular report, so any existing
        // favourite for 1 satisfies it.
        try {
            int flag = 0;
            ReportWizardInputParams reportWizardInputParams = stubReportWizardParams();
            // The description is set on the local params, which are the same object passed to
            // addReportToMyFavourite below.
            reportWizardInputParams.setReportDescription("test report for favourite");
            featureService.addReportToMyFavourite(reportWizardInputParams, 1);
            FavoriteReportContainer favoriteReportContainer = favoriteService.getFavoriteList(1);
            if (favoriteReportContainer != null && favoriteReportContainer.getFavoriteReports().size() > 0) {
                Assert.assertTrue(true);
            } else {
                Assert.assertTrue(false);
            }
        } catch (AppException e) {
            e.printStackTrace();
            Assert.fail();
        }
    }

    @Test
    public void testscheduleReport() {
        try {
            int flag = 0;
            ReportWizardInputParams reportWizardInputParams = stubReportWizardParams();
            reportWizardInputParams.setReportDescription("global report");
            // A fresh stub is scheduled, not the local params carrying the "global report"
            // description. The match below therefore depends only on the schedule description set
            // in stubReportWizardParams.
            featureService.scheduleReport(stubReportWizardParams(), 1);

            ScheduleReportContainer scheduleReportContainer = scheduleService.getScheduleReports(1);

            // A null container skips the search, so the test passes without finding anything. A
            // null schedule list inside a non-null container throws NullPointerException in the
            // loop.
            if (scheduleReportContainer != null) {
                List<ReportSchedule> scheduleReports = scheduleReportContainer.getReportSchedules();

                for (ReportSchedule reportSchedule : scheduleReports) {
                    if (reportSchedule.getDescription() != null
                            && reportSchedule.getDescription().equals("test report for schedule")) {
                        // flag records that at least one schedule matched. Any number of matches
                        // passes, including schedules left behind by other runs.
                        flag = 1;
                        reportSchedule.getReportID();
                        Assert.assertTrue(true);
                    }
                }
                if (flag == 0) {
                    Assert.assertTrue(false);
                }
            }

        } catch (AppException e) {
            // Only AppException is caught; any other exception errors the test.
            e.printStackTrace();
            Assert.fail();
        }
    }

    @Test
    public void testpublishGalleryReport() {
        try {
            int flag = 0;
            // Publishes with 3 and reads back with the same 3, so the lookup below sees this entry
            // together with any earlier ones stored under that value.
            featureService.publishGalleryReport(stubReportWizardParams(), 3);

            ReportGalleryContainer reportGalleryContainer = reportGalleryService.getGalleryReports(3);

            // A null container throws NullPointerException here. A null gallery list skips the
            // search and lets the test pass.
            List<GalleryReport> reportGalleryList = reportGalleryContainer.getGalleryReports();
            if (reportGalleryList != null) {
                for (GalleryReport reportGallery : reportGalleryList) {
                    if (reportGallery.getCustomName() != null
                            && reportGallery.getCustomName().equals("global_bandwith_report_test")) {
                        // Set when any gallery report carries the expected custom name. Without a
                        // match, the check after the loop fails the test.
                        flag = 1;
                        reportGallery.getReportID();
                        Assert.assertTrue(true);

                    }
                }
                if (flag == 0) {
                    Assert.assertTrue(false);
                }
            }
        } catch (AppException e) {
            // Only AppException is caught; other exceptions error the test.
            e.printStackTrace();
            Assert.fail();
        }
    }

}
