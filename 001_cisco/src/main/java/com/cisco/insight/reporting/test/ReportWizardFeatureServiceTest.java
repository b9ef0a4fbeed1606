/*
 * Exercises the report-wizard feature service against a live Spring application context and its
 * database rather than mocks. A one-time class setup pulls the data source and the service beans
 * out of the context into static fields that every test shares, and teardown closes the two
 * connections. Each export test first runs a real report through runExecuteReport, copies its
 * report ID and first leading input into export parameters, calls exportReport, and drops a
 * temporary report table in a finally block. The remaining tests build drill-down, favourite,
 * schedule and gallery inputs from stub helpers, then check that the call succeeds, throws the
 * expected exception type, or leaves a record that a related service can read back.
 */
package com.cisco.insight.reporting.test;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.AppException;
import com.cisco.insight.entities.ApplicationTabInfo;
import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.myfavorites.service.impl.MyFavoriteService;
import com.cisco.insight.reportgallery.service.IReportGalleryService;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.impl.SubTopicContainerImpl;
import com.cisco.insight.reporting.scheduler.service.impl.ScheduleService;
import com.cisco.insight.reportwizard.exception.DrillDownExecutionException;
import com.cisco.insight.reportwizard.exception.ReportExportException;
import com.cisco.insight.reportwizard.service.IReportWizardFeatureService;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.reportwizard.service.impl.ReportWizardFeatureService;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.Application;
import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DrillDownReportInputParams;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.FavoriteReportContainer;
import com.cisco.insight.webentities.GalleryReport;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.LeadingInputFilter;
import com.cisco.insight.webentities.Package;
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
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * 
 * This class tests the Report Wizard feature service api. It 
 * uses the actual application container and subtopic container to resolve the 
 * actual behavior of the Report Wizard api.
 *
 * 
 */
public class ReportWizardFeatureServiceTest{

	/**
	 * Declared as the DataSource interface but filled by getConnection from the context bean named
	 * dataSource, after a cast to the c3p0 pooled class.
	 */
	static DataSource dataSource ;
	/**
	 * Filled only by getDataSet, which parses the flat XML dataset file each time it is called.
	 */
	static FlatXmlDataSet dataSet ;
	/**
	 * Raw JDBC connection borrowed from the pool in getConnection; tearDown closes it after the
	 * DbUnit wrapper.
	 */
	static Connection connection ;
	/**
	 * DbUnit wrapper around the raw connection above; getConnection returns it, and tearDown
	 * closes it first.
	 */
	static DatabaseConnection conn ;
	
	static ScheduleService scheduleService;

	static IReportWizardService service ;

	static ISubTopicContainer subTopicContainer ;

	static MyFavoriteService favoriteService;
	static IReportWizardFeatureService featureService;
	static IReportGalleryService reportGalleryService;

	/**
	 * setUp method 
	 * @throws Exception
	 */
	@BeforeClass
	public static void setUp() throws Exception  {
		// The returned DbUnit connection is discarded; the call matters for filling all the static
		// fields before any test runs.
		getConnection() ;
	}

	/**
	 * get the dataBase connection app container DB
	 */
	protected static IDatabaseConnection getConnection() throws Exception {
		// Every bean lookup below depends on the context returned here, so a context that fails to
		// load fails the whole class in setup.
		ApplicationContext applicationContext = ContextLoader.getContext();
		// The cast to the c3p0 class throws ClassCastException if the bean is of another type, for
		// example a proxy, even though the field only needs a DataSource.
		dataSource = (ComboPooledDataSource)applicationContext.getBean("dataSource");
		connection = dataSource.getConnection();
		conn = new DatabaseConnection(connection);
		// Each lookup casts to a concrete implementation class, so a proxied or differently typed
		// bean makes setup fail with ClassCastException before any test runs.
		service = (ReportWizardServiceImpl)applicationContext.getBean("reportWizardService") ;
		subTopicContainer = (SubTopicContainerImpl)applicationContext.getBean("subTopicContainerImpl");
		featureService = (ReportWizardFeatureService)applicationContext.getBean("reportWizardFeatureService");
		favoriteService = (MyFavoriteService) applicationContext.getBean("favoriteService") ;
		scheduleService = (ScheduleService) applicationContext.getBean("scheduleService");
		reportGalleryService = (IReportGalleryService) applicationContext.getBean("reportGalleryService") ;

		// Returns the same object that is stored in the static conn field.
		return conn ;
	}

	/**
	 * get the dataSet for specific method
	 */
	protected static IDataSet getDataSet() throws Exception {
		// The relative path is resolved against the process working directory, so the file is
		// found only when tests run from the module root.
		dataSet = new FlatXmlDataSet(new File("src/test/java/com/cisco/insight/reporting/test/dataset/reportWizardServiceDataset.xml"));
		return dataSet;
	}

	/** 
	 * 
	 * test case method -> testExportReportForPDF
	 * this method is used to test the export report by giving the 
	 * proper input in format of PDF  
	 */
	@Test
	public void testExportReportForPDF(){

		// runExecuteReport asserts false on any failure, so execution continues here only with a
		// container returned by a completed report run.
		ReportResultContainer container = runExecuteReport();
		ReportExportParams exportParams = new ReportExportParams();
		exportParams.setNetworkID(1);
		// The export targets the report that was just executed, so the export reads data produced
		// by that run.
		exportParams.setReportID(container.getReportID());
		// Takes the first leading input; an empty leading-input list would throw
		// IndexOutOfBoundsException here.
		exportParams.setLeadingInput(container.getLeadingInputs().get(0));
		exportParams.setExportFormat(ReportExportParams.ExportFormat.PDF);
		CustomLayout layout = new CustomLayout();
		// A one-element array, so a single chart type is requested; the other chart tests change
		// only this enum constant.
		int[] chartType={CustomLayout.ChartType.LINE.getValue()};
		layout.setChartType(chartType);
		layout.setTitle("Report");
		layout.setLogo(true);
		List<String> stringList=new ArrayList<String>();
		stringList.add("Test");
		stringList.add("Reses");
		layout.setSubtitle(stringList);
		exportParams.setCustomLayout(layout);
		// The export aggregation is the string aggregated, while the duration filter below asks
		// for hourly buckets.
		exportParams.setAggregation("aggregated");
		exportParams.setUserID("1");

		DurationFilter filter = new DurationFilter();
		filter.setAggregation("hourly");
		
		// Multiplying by 1000 as a long gives 1235759400000, the same start value runExecuteReport
		// uses, and the L suffix keeps the product out of int overflow.
		filter.setStartDate(1235759400L*1000);
		// Likewise 1298899817 times 1000 gives 1298899817000, matching the end value of the
		// executed report.
		filter.setEndDate(1298899817L*1000);
		// Type 2 is the value every duration filter in this class uses.
		filter.setType(2);
		exportParams.setDuration(filter);
		byte[] pdfArray =null;
		try{
			// The first boolean is false here; testExportReportForPDFPublishToGallery passes true
			// and then expects a null result instead of bytes.
			pdfArray = featureService.exportReport(exportParams, false, false, 1,"","");
		}catch (Exception e) {
			e.printStackTrace();
			// assertTrue(false) throws AssertionError from inside the catch block; the finally
			// block below still runs before the failure reaches JUnit.
			assertTrue(false);
		}finally {
			try {
				// Runs whether the export succeeded or not and always names ID 123, not the ID of
				// the report executed above.
				service.deleteTemporaryReportTable(123, 0, "");
			} catch (Exception e) {
				// A cleanup failure is only printed, so it cannot replace the export outcome as
				// the reason the test fails.
				e.printStackTrace();
			}
		}
		System.out.println("ByteArray Size= "+pdfArray.length);

		// A successful PDF export must produce at least one byte.
		assertTrue(pdfArray.length>0);

	}

	/** 
	 * 
	 * test case method -> testExportReportForPDFInvalidInput
	 * this method is used to test the export report by 
	 * giving the invalid(reportId does not exist in db) input in format of PDF  
	 */
	@Test
	public void testExportReportForPDFInvalidInput(){

		ReportResultContainer container = runExecuteReport();
		ReportExportParams exportParams = new ReportExportParams();
		exportParams.setNetworkID(1);
		// The executed report's ID is replaced by 12555 while the rest of the input stays valid,
		// so only the report lookup differs from the passing case.
		exportParams.setReportID(12555);
		exportParams.setLeadingInput(container.getLeadingInputs().get(0));
		exportParams.setExportFormat(ReportExportParams.ExportFormat.PDF);
		List<String> stringList=new ArrayList<String>();
		stringList.add("Test");
		stringList.add("Reses");
		exportParams.setAggregation("aggregated");
		exportParams.setUserID("1");
		byte[] pdfArray =null;
		try{
			pdfArray = featureService.exportReport(exportParams, false, false,1,"","");
			// AssertionError extends Error, not Exception, so the catch clause below does not
			// swallow it.
			assertTrue(false);
		}catch (Exception e) {

			// Only a ReportExportException is accepted. The test fails when no exception is
			// thrown.
			assertTrue(e instanceof ReportExportException);
		}finally {

			try {
				service.deleteTemporaryReportTable(123, 0, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 
	 * 
	 * test case method -> testExportReportForPDFBarStacked
	 * this method is used to test the export report by giving the 
	 * proper input in format of PDF for barStacked chart
	 */
	@Test
	public void testExportReportForPDFBarStacked(){


		// The same setup as testExportReportForPDF, with the chart type switched to BARSTACKED.
		ReportResultContainer container = runExecuteReport();
		ReportExportParams exportParams = new ReportExportParams();
		exportParams.setNetworkID(1);
		exportParams.setReportID(container.getReportID());
		exportParams.setLeadingInput(container.getLeadingInputs().get(0));
		exportParams.setExportFormat(ReportExportParams.ExportFormat.PDF);
		CustomLayout layout = new CustomLayout();
		int[] chartType={CustomLayout.ChartType.BARSTACKED.getValue()};
		layout.setChartType(chartType);
		layout.setTitle("Report");
		layout.setLogo(true);
		List<String> stringList=new ArrayList<String>();
		stringList.add("Test");
		stringList.add("Reses");
		layout.setSubtitle(stringList);
		exportParams.setCustomLayout(layout);
		exportParams.setAggregation("aggregated");
		exportParams.setUserID("1");

		DurationFilter filter = new DurationFilter();
		filter.setAggregation("hourly");
		
		
		// These start and end values are sent to exportReport as written, with no multiplication;
		// they are 28800 apart.
		filter.setStartDate(1273701600L);
		filter.setEndDate(1273730400L);
		filter.setType(2);
		exportParams.setDuration(filter);
		byte[] pdfArray =null;
		try{
			pdfArray = featureService.exportReport(exportParams, false, false, 1,"","");
		}catch (Exception e) {
			// Unlike testExportReportForPDF, the exception is not printed, so only the assertion
			// failure is reported.
			assertTrue(false);
		}finally {
			try {
				service.deleteTemporaryReportTable(123, 0, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		System.out.println("ByteArray Size= "+pdfArray.length);

		// The only check is that some bytes came back; the content of the PDF is not inspected.
		assertTrue(pdfArray.length>0);

	}

	/** 
	 * 
	 * test case method -> testExportReportForPDFPie
	 * this method is used to test the export report by giving the 
	 * proper input in format of PDF, PieChart 
	 */
	@Test
	public void testExportReportForPDFPie(){

		// The same flow as the bar-stacked test, with the PIE chart type.
		ReportResultContainer container = runExecuteReport();
		ReportExportParams exportParams = new ReportExportParams();
		exportParams.setNetworkID(1);
		exportParams.setReportID(container.getReportID());
		exportParams.setLeadingInput(container.getLeadingInputs().get(0));
		exportParams.setExportFormat(ReportExportParams.ExportFormat.PDF);
		CustomLayout layout = new CustomLayout();
		int[] chartType={CustomLayout.ChartType.PIE.getValue()};
		layout.setChartType(chartType);
		layout.setTitle("Report");
		layout.setLogo(true);
		List<String> stringList=new ArrayList<String>();
		stringList.add("Test");
		stringList.add("Reses");
		layout.setSubtitle(stringList);
		exportParams.setCustomLayout(layout);
		exportParams.setAggregation("aggregated");
		exportParams.setUserID("1");

		DurationFilter filter = new DurationFilter();
		filter.setAggregation("hourly");
		
		
		
		filter.setStartDate(1273701600L);
		filter.setEndDate(1273730400L);
		filter.setType(2);
		exportParams.setDuration(filter);
		byte[] pdfArray =null;
		try{
			pdfArray = featureService.exportReport(exportParams, false, false, 1,"","");
		}catch (Exception e) {
			assertTrue(false);
		}finally {
			try {
				service.deleteTemporaryReportTable(123, 0, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		System.out.println("ByteArray Size= "+pdfArray.length);

		assertTrue(pdfArray.length>0);
	}

	/** 
	 * 
	 * test case method -> testExportReportForPDFLog
	 * this method is used to test the export report by giving the 
	 * proper input in format of PDF, LOG chart 
	 */

	@Test
	public void testExportReportForPDFLog(){

		// The same flow again, requesting the LOG chart type.
		ReportResultContainer container = runExecuteReport();
		ReportExportParams exportParams = new ReportExportParams();
		exportParams.setNetworkID(1);
		exportParams.setReportID(container.getReportID());
		exportParams.setLeadingInput(container.getLeadingInputs().get(0));
		exportParams.setExportFormat(ReportExportParams.ExportFormat.PDF);
		CustomLayout layout = new CustomLayout();
		int[] chartType={CustomLayout.ChartType.LOG.getValue()};
		layout.setChartType(chartType);
		layout.setTitle("Report");
		layout.setLogo(true);
		List<String> stringList=new ArrayList<String>();
		stringList.add("Test");
		stringList.add("Reses");
		layout.setSubtitle(stringList);
		exportParams.setCustomLayout(layout);
		exportParams.setAggregation("aggregated");
		exportParams.setUserID("1");

		DurationFilter filter = new DurationFilter();
		filter.setAggregation("hourly");
		
		filter.setStartDate(1273701600L);
		filter.setEndDate(1273730400L);
		filter.setType(2);
		exportParams.setDuration(filter);
		byte[] pdfArray =null;
		try{
			pdfArray = featureService.exportReport(exportParams, false, false,1,"","");
		}catch (Exception e) {
			assertTrue(false);
		}finally {
			try {
				service.deleteTemporaryReportTable(123, 0, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		System.out.println("ByteArray Size= "+pdfArray.length);

		assertTrue(pdfArray.length>0);

	}

	/** 
	 * 
	 * test case method -> testExportReportForPDFArea
	 * this method is used to test the export report by giving the 
	 * proper input in format of PDF, AreaChart 
	 */
	@Test
	public void testExportReportForPDFArea(){

		// The same flow, requesting the AREA chart type.
		ReportResultContainer container = runExecuteReport();
		ReportExportParams exportParams = new ReportExportParams();
		exportParams.setNetworkID(1);
		exportParams.setReportID(container.getReportID());
		exportParams.setLeadingInput(container.getLeadingInputs().get(0));
		exportParams.setExportFormat(ReportExportParams.ExportFormat.PDF);
		CustomLayout layout = new CustomLayout();
		int[] chartType={CustomLayout.ChartType.AREA.getValue()};
		layout.setChartType(chartType);
		layout.setTitle("Report");
		layout.setLogo(true);
		List<String> stringList=new ArrayList<String>();
		stringList.add("Test");
		stringList.add("Reses");
		layout.setSubtitle(stringList);
		exportParams.setCustomLayout(layout);
		exportParams.setAggregation("aggregated");
		exportParams.setUserID("1");

		DurationFilter filter = new DurationFilter();
		filter.setAggregation("hourly");
		filter.setStartDate(1273701600L);
		filter.setEndDate(1273730400L);
		
		
		filter.setType(2);
		exportParams.setDuration(filter);
		byte[] pdfArray =null;
		try{
			pdfArray = featureService.exportReport(exportParams, false, false, 1,"","");
		}catch (Exception e) {
			assertTrue(false);
		}finally {
			try {
				service.deleteTemporaryReportTable(123, 0, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		System.out.println("ByteArray Size= "+pdfArray.length);

		assertTrue(pdfArray.length>0);
	}




	/** 
	 * test case method 
	 * this method is used to test the export report by giving the 
	 * proper input in format of PDF and report is published to reportGallery 
	 */	
	@Test
	public void testExportReportForPDFPublishToGallery(){

		// Builds the same AREA export as the previous test; only the first boolean passed to
		// exportReport changes.
		ReportResultContainer container = runExecuteReport();
		ReportExportParams exportParams = new ReportExportParams();
		exportParams.setNetworkID(1);
		exportParams.setReportID(container.getReportID());
		exportParams.setLeadingInput(container.getLeadingInputs().get(0));
		exportParams.setExportFormat(ReportExportParams.ExportFormat.PDF);
		CustomLayout layout = new CustomLayout();
		int[] chartType={CustomLayout.ChartType.AREA.getValue()};
		layout.setChartType(chartType);
		layout.setTitle("Report");
		layout.setLogo(true);
		List<String> stringList=new ArrayList<String>();
		stringList.add("Test");
		stringList.add("Reses");
		layout.setSubtitle(stringList);
		exportParams.setCustomLayout(layout);
		exportParams.setAggregation("aggregated");
		exportParams.setUserID("1");

		DurationFilter filter = new DurationFilter();
		filter.setAggregation("hourly");
		filter.setStartDate(1273701600L);
		filter.setEndDate(1273730400L);
		filter.setType(2);
		exportParams.setDuration(filter);
		byte[] pdfArray =null;
		try{
			// The first flag is true here, the publish-to-gallery case.
			pdfArray = featureService.exportReport(exportParams, true, false,1,"","");
		}catch (Exception e) {
			assertTrue(false);
		}finally {
			try {
				service.deleteTemporaryReportTable(123, 0, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// When publishing, the service is expected to return no byte array, so a non-null result
		// fails the test.
		assertNull(pdfArray);
	}

	/**
	 * this method is used to test the export report 
	 * by giving the proper input in format of CSV
	 * 
	 */
	@Test
	public void testExportReportForCSV(){


		ReportResultContainer container = runExecuteReport();
		ReportExportParams exportParams = new ReportExportParams();
		exportParams.setNetworkID(1);
		exportParams.setReportID(container.getReportID());
		exportParams.setLeadingInput(container.getLeadingInputs().get(0));
		// The layout matches the PDF tests, including a PIE chart type; only the export format
		// changes to CSV.
		exportParams.setExportFormat(ReportExportParams.ExportFormat.CSV);
		CustomLayout layout = new CustomLayout();
		int[] chartType={CustomLayout.ChartType.PIE.getValue()};
		layout.setChartType(chartType);
		layout.setTitle("Report");
		layout.setLogo(true);
		List<String> stringList=new ArrayList<String>();
		stringList.add("Test");
		stringList.add("Reses");
		layout.setSubtitle(stringList);
		exportParams.setCustomLayout(layout);
		exportParams.setAggregation("aggregated");
		exportParams.setUserID("1");

		DurationFilter filter = new DurationFilter();
		filter.setAggregation("hourly");
		
		filter.setStartDate(1273701600L);
		filter.setEndDate(1273730400L);
		filter.setType(2);
		exportParams.setDuration(filter);
		byte[] pdfArray =null;
		try{
			pdfArray = featureService.exportReport(exportParams, false, false,1,"","");
		}catch (Exception e) {
			assertTrue(false);
		}finally {
			try {
				service.deleteTemporaryReportTable(123, 0, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		System.out.println("ByteArray Size= "+pdfArray.length);

		assertTrue(pdfArray.length>0);
	}

	/** 
	 * this method is used to test the export report 
	 * by giving the proper input in format of Image
	 */
	@Test
	public void testExportReportForImage(){


		ReportResultContainer container = runExecuteReport();
		ReportExportParams exportParams = new ReportExportParams();
		exportParams.setNetworkID(1);
		exportParams.setReportID(container.getReportID());
		exportParams.setLeadingInput(container.getLeadingInputs().get(0));
		// Same input, with the IMAGE export format.
		exportParams.setExportFormat(ReportExportParams.ExportFormat.IMAGE);
		CustomLayout layout = new CustomLayout();
		int[] chartType={CustomLayout.ChartType.LINE.getValue()};
		layout.setChartType(chartType);
		layout.setTitle("Report");
		layout.setLogo(true);
		List<String> stringList=new ArrayList<String>();
		stringList.add("Test");
		stringList.add("Reses");
		layout.setSubtitle(stringList);
		exportParams.setCustomLayout(layout);
		exportParams.setAggregation("aggregated");
		exportParams.setUserID("1");

		DurationFilter filter = new DurationFilter();
		filter.setAggregation("hourly");
		
		filter.setStartDate(1273701600L);
		filter.setEndDate(1273730400L);
		filter.setType(2);
		exportParams.setDuration(filter);
		byte[] pdfArray =null;
		try{
			pdfArray = featureService.exportReport(exportParams, false, false,1,"","");
		}catch (Exception e) {
			assertTrue(false);
		}finally {
			try {
				service.deleteTemporaryReportTable(123, 0, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Checks only that an array was returned; an empty array still passes, unlike the length
		// checks in the PDF and CSV tests.
		assertTrue(pdfArray!=null);
	}


	/** 
	 * 
	 * test case method -> testExecuteDrillDownReport
	 * this method is used to test the drillDown report by giving the 
	 * perfect input along with parent report ID 
	 */
	@Test
	public void testExecuteDrillDownReport(){

		try {
			// Loads the report tab information for topic 1.1.1 before the drill-down; a failure
			// here is only printed, so the drill-down call below still decides the outcome.
			subTopicContainer.getReportTabsInfo("1.1.1", "TrafficGlobalBandwidth.xml", "3.5.0");
		} catch (Exception exception) {
			exception.printStackTrace();
		}  

		DrillDownReportInputParams inputParams = new DrillDownReportInputParams();
		inputParams.setNetworkID(1);
		// This definition ID is later overwritten with 8011 before the call, so 123 is never the
		// value sent.
		inputParams.setReportDefinitionID(123);
		List<ServiceNode> serviceList = stubServiceList();
		inputParams.setDefaultServices(serviceList);
		List<CustomParameter> customParameter = stubCustomParameter();
		inputParams.setCustomParameters(customParameter);
		DurationFilter filter = new DurationFilter();
		filter.setAggregation("hourly");
		
		
		filter.setStartDate(1273701600L);
		filter.setEndDate(1273730400L);
		filter.setType(2);
		// Default view is switched on together with default services, a custom topology, a
		// selected leading input and filters, so the drill-down receives a fully populated
		// request.
		inputParams.setDefaultView(true);
		inputParams.setDuration(filter);
		// Matches the topic whose tab information was loaded at the start of the test.
		inputParams.setTopicID("1.1.1");

		List<TopologyNode> customTopology = stubCustomTopology();
		inputParams.setCustomTopology(customTopology);
		LeadingInput leadinInput = stubLeadingInput();
		inputParams.setSelectedLeadingInput(leadinInput);

		List<LeadingInputFilter> filters = stubLeadingInputFilter();
		inputParams.setFilters(filters);
		List<Package> packageList = stubPackageList();
		inputParams.setPackages(packageList);
		// The later setter wins, so the drill-down runs with definition 8011 and parent report
		// 111.
		inputParams.setReportDefinitionID(8011);
		inputParams.setOriginatingReportID(111);

		try{
			featureService.executeDrillDownReport(inputParams, 1);
		}catch (Exception e) {
			// Any exception fails the test; a normal return is the success case, and the result is
			// not inspected.
			assertTrue(false);
		}

	}
	
	/** 
	 * 
	 * test case method -> testExecuteDrillDownReport for Application Tab of ASR
	 * this method is used to test the drillDown report by giving the 
	 * perfect input along with parent report ID 
	 */
	@Test
	public void testExecuteDrillDownReportForASR(){

		try {
			// Loads tab information for topic 20.1.1 and its per-application definition, the same
			// topic set on the input below.
			subTopicContainer.getReportTabsInfo("20.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.0");
		} catch (Exception exception) {
			exception.printStackTrace();
		}  

		DrillDownReportInputParams inputParams = new DrillDownReportInputParams();
		// Uses network 1000416 instead of 1, the same network stubInputParams uses for topic
		// 20.1.1.
		inputParams.setNetworkID(1000416);
		inputParams.setReportDefinitionID(123);
		ApplicationTabInfo applicationTabDetails = stubApplicationList();
		// Sends application tab details where testExecuteDrillDownReport sends default services.
		inputParams.setApplicationTabDetails(applicationTabDetails);
		List<CustomParameter> customParameter = stubCustomParameter();
		inputParams.setCustomParameters(customParameter);
		DurationFilter filter = new DurationFilter();
		filter.setAggregation("hourly");
		
		
		filter.setStartDate(1273701600L);
		filter.setEndDate(1273730400L);
		filter.setType(2);
		inputParams.setDefaultView(true);
		inputParams.setDuration(filter);
		inputParams.setTopicID("20.1.1");

		List<TopologyNode> customTopology = stubCustomTopology();
		inputParams.setCustomTopology(customTopology);
		// Both the leading input and the filter list come from the ASR variants of the stub
		// helpers.
		LeadingInput leadinInput = stubLeadingInputForASR();
		inputParams.setSelectedLeadingInput(leadinInput);

		List<LeadingInputFilter> filters = stubLeadingInputFilterForASR();
		inputParams.setFilters(filters);
		List<Package> packageList = stubPackageList();
		inputParams.setPackages(packageList);
		// Overrides the earlier 123, so definition 10111 is the one sent.
		inputParams.setReportDefinitionID(10111);
		inputParams.setOriginatingReportID(111);

		try{
			featureService.executeDrillDownReport(inputParams, 1);
		}catch (Exception e) {
			assertTrue(false);
		}

	}

	/**
	 * Stub LeadingInput
	 * 
	 */
	private LeadingInput stubLeadingInputForASR() {

		// Builds an application tree: an APPLICATION root holding one CATEGORY node, Browsing with
		// counter -1, which holds three SUBCATEGORY nodes, POP3, IMAP and SMTP, with series IDs 3
		// to 5.
		LeadingInput leadingInput = new LeadingInput();
		leadingInput.setParentLeadingInput("applications");
		leadingInput.setLabel("defaultApplicationTree");
		leadingInput.setLeadingInputID("defaultApplicationTree");

		String[] direction ={"both"};
		// Traffic direction is both here, while stubLeadingInput uses aggregated.
		leadingInput.setTrafficDirection(direction);

		SeriesNode seriesNode = new SeriesNode();

		SeriesNode popNode1 = new SeriesNode();
		popNode1.setCollapsed(true);
		popNode1.setColor("#98FBB9");
		// The category node carries counter -1, the same marker the group nodes in stubServiceList
		// use; only the leaf nodes carry real counter IDs.
		popNode1.setCounterID(-1L);
		popNode1.setSelected(true);
		popNode1.setSeriesID(1);
		popNode1.setLabel("Browsing");
		popNode1.setSeriesNodeType(SeriesNode.SeriesNodeType.CATEGORY);

		SeriesNode childNode1 = new SeriesNode();
		childNode1.setCollapsed(true);
		childNode1.setColor("#00C0C0");
		childNode1.setCounterID(50331728L);
		childNode1.setSelected(true);
		childNode1.setSeriesID(3);
		childNode1.setLabel("POP3");
		childNode1.setSeriesNodeType(SeriesNode.SeriesNodeType.SUBCATEGORY);

		SeriesNode childNode2 = new SeriesNode();
		childNode2.setCollapsed(true);
		childNode2.setColor("#FF404");
		childNode2.setCounterID(50331718L);
		childNode2.setSelected(true);
		childNode2.setSeriesID(4);
		childNode2.setLabel("IMAP");
		childNode2.setSeriesNodeType(SeriesNode.SeriesNodeType.SUBCATEGORY);

		SeriesNode childNode3 = new SeriesNode();
		childNode3.setCollapsed(true);
		childNode3.setColor("#404040");
		childNode3.setCounterID(50332239L);
		childNode3.setSelected(true);
		childNode3.setSeriesID(5);
		childNode3.setLabel("SMTP");
		childNode3.setSeriesNodeType(SeriesNode.SeriesNodeType.SUBCATEGORY);

		List<SeriesNode> childList1 = new ArrayList<SeriesNode>();
		childList1.add(childNode1);
		childList1.add(childNode2);
		childList1.add(childNode3);

		popNode1.setChildren(childList1);


		List<SeriesNode> childList = new ArrayList<SeriesNode>();
		childList.add(popNode1);

		seriesNode.setChildren(childList);
		// Only the root gets a node type of APPLICATION; its label, ID and counter stay unset.
		seriesNode.setSeriesNodeType(SeriesNode.SeriesNodeType.APPLICATION);
		leadingInput.setSeriesNode(seriesNode);


		return leadingInput ;
	}


	/**
	 * stub Leading Input Filter
	 * 
	 */
	private List<LeadingInputFilter> stubLeadingInputFilterForASR() {
		// Returns a one-element list holding the custom_topology filter, whose series tree comes
		// from createSeriesNodeForTopology.
		LeadingInputFilter filter6 = new LeadingInputFilter();
		LeadingInputFilter topologyFilter = new LeadingInputFilter();
		LeadingInputFilter filter4 = new LeadingInputFilter();
		LeadingInputFilter filter3 = new LeadingInputFilter();
		LeadingInputFilter filter2 = new LeadingInputFilter();
		LeadingInputFilter filter5 = new LeadingInputFilter();
		LeadingInputFilter filter7 = new LeadingInputFilter();
		LeadingInputFilter filter8 = new LeadingInputFilter();


		List<LeadingInputFilter> list = new ArrayList<LeadingInputFilter>();
		filter6.setLabel("");
		filter6.setLeadingInputID("packages");

		SeriesNode seriesNodeForPackages = new SeriesNode();
		// The package series node 598 holds a single child, 599, both marked selected.
		seriesNodeForPackages.setSeriesID(598);
		seriesNodeForPackages.setSelected(true);

		SeriesNode seriesNodeForPackages1 = new SeriesNode();
		seriesNodeForPackages1.setSeriesID(599);
		seriesNodeForPackages1.setSelected(true);

		List<SeriesNode> childern = new ArrayList<SeriesNode>();
		childern.add(seriesNodeForPackages1);
		seriesNodeForPackages.setChildren(childern);

		filter6.setSeriesNode(seriesNodeForPackages);

		topologyFilter.setLabel("custom_topology");
		topologyFilter.setLeadingInputID("custom_topology");
		// A new topology tree is built on each call, so filter lists from separate calls share no
		// node objects.
		topologyFilter.setSeriesNode(createSeriesNodeForTopology());

		list.add(topologyFilter);

		return list;
	}
	/**
	 * Stub Application List
	 * 
	 */
	private ApplicationTabInfo stubApplicationList() {

		// Builds four selected applications identified only by their tags, at sub_category
		// granularity; list order follows the tag assignments.
		ApplicationTabInfo appTabInfo = new ApplicationTabInfo();
		List<Application> applicationList = new ArrayList<Application>();

		Application application1= new Application();
		application1.setTag(1111L);
		application1.setSelected(true);
		applicationList.add(application1);
		Application application2= new Application();
		application2.setTag(12345L);
		application2.setSelected(true);
		applicationList.add(application2);
		Application application3= new Application();
		application3.setTag(98765L);
		application3.setSelected(true);
		applicationList.add(application3);
		Application application4= new Application();
		application4.setTag(1237L);
		application4.setSelected(true);
		applicationList.add(application4);

		appTabInfo.setApplications(applicationList);
		appTabInfo.setGranularity("sub_category");
		return appTabInfo;

	}


	/** 
	 * 
	 * test case method -> testExecuteDrillDownReportForException
	 * this method is used to test the drillDown, 
	 * if the parent report ID does not exist then exception is thrown
	 */
	@Test
	public void testExecuteDrillDownReportForException(){

		// The tab information is loaded exactly as in the passing drill-down test, so the failure
		// has to come from the input below.
		try {
			subTopicContainer.getReportTabsInfo("1.1.1", "TrafficGlobalBandwidth.xml", "3.5.0");
		} catch (Exception exception) {
			exception.printStackTrace();
		}  


		DrillDownReportInputParams inputParams = new DrillDownReportInputParams();
		// Network 8 and definition 12123 are sent with services and custom parameters only;
		// duration, topic and leading input stay unset.
		inputParams.setNetworkID(8);
		inputParams.setReportDefinitionID(12123);
		List<ServiceNode> serviceList = stubServiceList();
		inputParams.setDefaultServices(serviceList);
		List<CustomParameter> customParameter = stubCustomParameter();
		inputParams.setCustomParameters(customParameter);

		try{
			featureService.executeDrillDownReport(inputParams, 1);
			// As in the invalid-export test, this AssertionError is an Error and escapes the catch
			// clause, so a normal return fails the test.
			assertTrue(false);
		}catch (Exception e) {
			// Only a DrillDownExecutionException counts as expected. Normal completion fails the
			// test.
			assertTrue(e instanceof DrillDownExecutionException);
		}

	}

	/**
	 * stub the custom Topology
	 * @return List<TopologyNode>
	 * 
	 */
	private List<TopologyNode> stubCustomTopology() {

		// Builds one CUSTOM root, test with node ID 1, holding one DEVICE node, testDevice with ID
		// 20, which holds two PHYSICAL links with IDs 1 and 2; the root and link1 share ID 1 but
		// differ in node type.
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
		topoology.setChildren(links);

		List<TopologyNode> childList = new ArrayList<TopologyNode>();
		childList.add(topoology);
		TopologyNode topoology1 = new TopologyNode();
		// The custom root is the only node left expanded; the device node under it is collapsed.
		topoology1.setCollapsed(false);
		topoology1.setColor("#FFFFF");
		topoology1.setLabel("test");
		topoology1.setNodeID(1);
		topoology1.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
		topoology1.setSelected(true);
		topoology1.setChildren(childList);

		topoList.add(topoology1);

		return topoList;
	}


	/**
	 * 
	 * @return reportResultContainer 
	 * 
	 * This method runs the report and returns reportResultContainer
	 */
	private ReportResultContainer runExecuteReport() {
		// Loads tab information for topic 7.2.5 and its domain-trend definition before executing;
		// a load failure is only printed, and executeReport then decides the outcome.
		try {
			subTopicContainer.getReportTabsInfo("7.2.5", "WebTrafficDomainsTrend.xml", "3.6.5");
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		ReportInputParams inputParams = new ReportInputParams();
		inputParams.setNetworkID(1);
		// Report ID -1 is sent as written; each export test reads the real ID back from the
		// returned container.
		inputParams.setReportID(-1);
		List<ServiceNode> serviceList = stubServiceList();
		inputParams.setDefaultServices(serviceList);
		List<CustomParameter> customParameter = stubCustomParameter();
		inputParams.setCustomParameters(customParameter);
		inputParams.setPackages(stubPackageList());
		DurationFilter filter = new DurationFilter();
		filter.setAggregation("hourly");
		// Millisecond values; the PDF export test reaches the same start by multiplying 1235759400
		// by 1000.
		Long startDate = 1235759400000L;
		Long endDate = 1298899817000L;
		filter.setStartDate(startDate);
		filter.setEndDate(endDate);
		filter.setType(2);
		inputParams.setDuration(filter);
		// Must match the topic whose tab information was loaded above.
		inputParams.setTopicID("7.2.5");
		// Adds the service counter tree to the same input object, because stubInputTrees mutates
		// its argument instead of returning a value.
		stubInputTrees(inputParams);
		ReportResultContainer container = null;
		try {
			// Runs the report; every export test and stubGalleryInput depend on the report ID and
			// leading inputs in this result.
			container = service.executeReport(inputParams,1);
			ObjectMapper objMapper = new ObjectMapper();
			StringWriter sw = new StringWriter();
			// Serializes the container to JSON with the Jackson ObjectMapper for the console log;
			// a serialization error lands in the same catch block and fails the test as well.
			objMapper.writeValue(sw, container);
			System.out.println("JSON : "+sw.toString());
		} catch (Throwable exception) {
			exception.printStackTrace();
			assertTrue(false);
		} 
		
		return container ;
	}


	/**
	 * Close the dataBase 
	 */

	@AfterClass
	public static void tearDown() throws Exception 
	{
		// The null checks let teardown run without a NullPointerException when setup failed before
		// these fields were assigned.
		if (conn != null) {
			conn.close();
		}
		// The raw connection is closed after its DbUnit wrapper, so the wrapper is closed over a
		// connection that is still open.
		if(connection!=null){
			connection.close();
		}
	}


	/**
	 * Stub the ServiceList
	 * @return List<ServiceNode>
	 */

	private List<ServiceNode> stubServiceList() {

		// Builds a single root, Default Services with ID 0, holding two group nodes, Email with ID
		// 1 and Browsing with ID 2, both with counter -1; Email holds five leaves with IDs 3 to 7
		// and Browsing holds three with IDs 8 to 10.
		List<ServiceNode> serviceList = new ArrayList<ServiceNode>();

		ServiceNode popNode1 = new ServiceNode();
		popNode1.setCollapsed(true);
		popNode1.setColor("#98FBB9");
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
		// Children are attached by reference, so each group node owns the list built just above
		// it.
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
		// Only the root is left expanded; every group and leaf node is collapsed.
		parent.setCollapsed(false);
		parent.setColor("#98FBB9");
		parent.setCounterID(-1);
		parent.setSelected(true);
		parent.setServiceID(0);
		parent.setLabel("Default Services");
		parent.setChildren(childList);
		serviceList.add(parent);

		return serviceList;
	}

	/**
	 * stub the CustomParameter
	 * @return List<CustomParameter>
	 * 
	 */
	private List<CustomParameter> stubCustomParameter() {
		// Builds six parameters in the order they are added below, each with exactly one selected
		// value, keyed by parameter ID.
		List<CustomParameter> customParam = new ArrayList<CustomParameter>();
		CustomParameter param = new CustomParameter();

		param.setParamID("rankby");
		String[] value = {"Hits"};
		param.setSelectedValues(value);

		CustomParameter param2 = new CustomParameter();
		param2.setParamID("domaintoshow");
		// A single address string, used only as the selected value for the domaintoshow parameter.
		String[] value2 = {"203.0.113.36"};
		param2.setSelectedValues(value2);

		CustomParameter param3 = new CustomParameter();
		param3.setParamID("domaintoshow2");
		String[] value3 = {"google.com"};
		param3.setSelectedValues(value3);

		CustomParameter param4 = new CustomParameter();
		param4.setParamID("rankByOrder");
		String[] value4 = {"ClientIPtoServerIPandport"};
		param4.setSelectedValues(value4);

		CustomParameter param5 = new CustomParameter();
		param5.setParamID("transport");
		String[] value5 = {"6"};
		param5.setSelectedValues(value5);

		CustomParameter param6 = new CustomParameter();
		param6.setParamID("show_dailyPeak_totalBW");
		String[] value6 = {"none"};
		param6.setSelectedValues(value6);

		customParam.add(param);
		customParam.add(param2);
		customParam.add(param3);
		customParam.add(param4);
		customParam.add(param5);
		customParam.add(param6);

		return customParam;
	}

	/**
	 * the Report input params are set here in this method
	 * @param inputParam 
	 */
	private void stubInputTrees(ReportInputParams inputParam) {


		// Builds an ALL root with service ID -1 and counter 0 that holds three unlabelled children
		// with counters 31, 75 and 6, and stores it as the service counters of the given input.
		List<ServiceNode> popularitynode= new ArrayList<ServiceNode>();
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
		// Replaces any service counters already set on the input.
		inputParam.setServiceCounters(popularitynode);

	}


	/**
	 * stub package List
	 * @return packageList 
	 */
	public List<Package> stubPackageList() {
		// A single selected package with ID 0.
		List<Package> packageList = new ArrayList<Package>();
		Package package1 = new Package();
		package1.setPackageID(0);
		package1.setSelected(true);
		packageList.add(package1);
		return packageList;
	}

	/**
	 * stub Services List
	 * @return List 
	 */
	public List<ServiceNode> stubServiceListForPackageReport() {

		// Builds a Parent node, service ID 5 with counter 55, over five leaves; the list puts
		// IMAP, the only unselected child, first, and the last leaf also uses service ID 5.
		List<ServiceNode> childList = new ArrayList<ServiceNode>();

		ServiceNode childNode1 = new ServiceNode();
		// Each leaf gets an explicit null children list instead of an empty list.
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

		childList.add(childNode2);
		childList.add(childNode1);
		childList.add(childNode3);
		childList.add(childNode4);
		childList.add(childNode5);

		ServiceNode parentNode = new ServiceNode();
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
	 * Mirrors the stubServiceList tree as series nodes: Email and Browsing groups with counter -1
	 * over the same leaves, with the same colours and long counter IDs, and series IDs 1 to 10.
	 */
	private LeadingInput stubLeadingInput() {
		LeadingInput leadingInput = new LeadingInput();
		leadingInput.setParentLeadingInput("services");
		leadingInput.setLabel("defaultService");
		leadingInput.setLeadingInputID("default_services");

		// Aggregated traffic direction, the same string the export tests pass as their
		// aggregation.
		String[] direction ={"aggregated"};
		leadingInput.setTrafficDirection(direction);

		// The root series node gets only children; its ID, label, counter and node type stay
		// unset.
		SeriesNode seriesNode = new SeriesNode();

		SeriesNode popNode1 = new SeriesNode();
		popNode1.setCollapsed(true);
		popNode1.setColor("#98FBB9");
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

		seriesNode.setChildren(childList);
		leadingInput.setSeriesNode(seriesNode);

		return leadingInput ;
	}


	/**
	 * Returns two filters in order: a packages filter for series 598 with child 599, then the
	 * custom_topology filter.
	 */
	private List<LeadingInputFilter> stubLeadingInputFilter() {
		LeadingInputFilter filter6 = new LeadingInputFilter();
		LeadingInputFilter topologyFilter = new LeadingInputFilter();
		LeadingInputFilter filter4 = new LeadingInputFilter();
		LeadingInputFilter filter3 = new LeadingInputFilter();
		LeadingInputFilter filter2 = new LeadingInputFilter();
		LeadingInputFilter filter5 = new LeadingInputFilter();
		LeadingInputFilter filter7 = new LeadingInputFilter();
		LeadingInputFilter filter8 = new LeadingInputFilter();


		List<LeadingInputFilter> list = new ArrayList<LeadingInputFilter>();
		// The packages filter has an empty label and is identified only by its leading input ID.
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

		filter6.setSeriesNode(seriesNodeForPackages);

		topologyFilter.setLabel("custom_topology");
		topologyFilter.setLeadingInputID("custom_topology");
		topologyFilter.setSeriesNode(createSeriesNodeForTopology());

		list.add(filter6);
		list.add(topologyFilter);
		return list;

	}

	/**
	 * Builds a three-level tree, Parent with series ID 0, then Custom with ID 32, then someDevice
	 * with ID 12122, and gives every level counter -5.
	 */
	private SeriesNode createSeriesNodeForTopology() {
		SeriesNode parentNode = new SeriesNode();
		SeriesNode customNode = new SeriesNode();
		customNode.setCollapsed(true);
		customNode.setSelected(true);
		customNode.setColor("FFFF");
		customNode.setSeriesID(32);
		customNode.setLabel("Custom");
		customNode.setCounterID(-5L);
		List<SeriesNode> customList = new ArrayList<SeriesNode>();
		SeriesNode device = new SeriesNode();
		// The device is the leaf, marked by a null children list.
		device.setChildren(null);
		device.setCollapsed(false);
		device.setCounterID(-5L);
		device.setLabel("someDevice");
		device.setSelected(true);
		device.setSeriesID(12122);
		List<SeriesNode> deviceList = new ArrayList<SeriesNode>();
		deviceList.add(device);
		customNode.setChildren(deviceList);
		customList.add(customNode);
		parentNode.setChildren(customList);
		parentNode.setLabel("Parent");
		parentNode.setCollapsed(false);
		parentNode.setSelected(true);
		parentNode.setCounterID(-5L);
		parentNode.setSeriesID(0);
		return parentNode;

	}

	/**
	 * Executes a real report first, so the gallery input carries an existing report ID and that
	 * report's first leading-input series tree.
	 */
	private ReportWizardInputParams stubGalleryInput(){
		ReportResultContainer cont = runExecuteReport();
		ReportWizardInputParams input = new ReportWizardInputParams();
		input.setAggregation("hourly");
		input.setChartType(4);
		CustomLayout customLayout = new CustomLayout();
		customLayout.setTitle("Testing gallery");
		customLayout.setDescription("report desc");
		input.setCustomLayout(customLayout);
		List<CustomParameter> customParameter = stubCustomParameter();
		input.setCustomParameters(customParameter);
		DurationFilter filter = new DurationFilter();
		filter.setAggregation("hourly");
		Long startDate = 1235759400000l;
		Long endDate = 1298899817000l;
		filter.setStartDate(startDate);
		filter.setEndDate(endDate);
		filter.setType(2);
		input.setDuration(filter);
		input.setExportFormat(ReportExportParams.ExportFormat.PDF);
		input.setGalleryPrivate(false);
		LeadingInput li = stubLeadingInputForGallery();
		// The stub leading input has no series node, so it borrows the tree from the executed
		// report's first leading input.
		li.setSeriesNode(cont.getLeadingInputs().get(0).getSeriesNode());
		input.setLeadingInput(li);
		// Original and current report ID are both the executed report's ID.
		input.setOriginalReportId(cont.getReportID());
		input.setPrivate(false);
		input.setNetworkID(1);
		input.setReportID(cont.getReportID());
		input.setTopicID("7.2.5");
		// The x-axis bounds repeat the duration bounds in milliseconds.
		input.setxAxisEnd(1298899817000L);
		input.setxAxisStart(1235759400000L);
		return input;
	}

	/**
	 * Returns a leading input with default IDs and a single line chart type and no series node, so
	 * the caller must attach one.
	 */
	private LeadingInput stubLeadingInputForGallery(){
		LeadingInput leadingInput = new LeadingInput();
		leadingInput.setParentLeadingInput("default");
		leadingInput.setLabel("default");
		leadingInput.setLeadingInputID("default");

		String[] chartTypes ={"line"};
		leadingInput.setChartTypes(chartTypes);
		return leadingInput; 
	}

	/**
	 * Builds wizard parameters for report 1757 on topic 1.1.1, with a schedule for report 1809
	 * whose description, test report for schedule, is the string testscheduleReport searches for.
	 */
	private ReportWizardInputParams stubReportWizardParams(){
		ReportWizardInputParams reportWizardInputParams = new ReportWizardInputParams();
		reportWizardInputParams.setAggregation("hourly");
		// Chart type 4, the same value stubGalleryInput uses.
		reportWizardInputParams.setChartType(4); 

		List<CustomParameter> customParameter = stubCustomParameter();
		reportWizardInputParams.setCustomParameters(customParameter);
		DurationFilter filter = new DurationFilter();
		filter.setAggregation("hourly");
		Long startDate = 1235759400000L;
		Long endDate = 1298899817000l;
		filter.setStartDate(startDate);
		filter.setEndDate(endDate);
		filter.setType(2);
		reportWizardInputParams.setDuration(filter);
		reportWizardInputParams.setExportFormat(ReportExportParams.ExportFormat.PDF);
		// Uses the two-element filter list and the default-services leading input, not the ASR
		// variants.
		reportWizardInputParams.setFilters(stubLeadingInputFilter());
		reportWizardInputParams.setLeadingInput(stubLeadingInput());
		reportWizardInputParams.setNetworkID(1);
		reportWizardInputParams.setPrivate(false);
		reportWizardInputParams.setReportID(1757);
		reportWizardInputParams.setReportName("test global bandwith report");
		reportWizardInputParams.setTopicID("1.1.1");
		CustomLayout customLayout = new CustomLayout();
		customLayout.setTitle("global bandwith report test");
		customLayout.setDescription("bandwidth report");
		reportWizardInputParams.setCustomLayout(customLayout);
		ReportSchedule reportSchedule = new ReportSchedule();
		reportSchedule.setDefaultName("Test Schedule Report");
		reportSchedule.setLabel("global bandwidth report");
		reportSchedule.setReportID(1809);
		reportSchedule.setDescription("test report for schedule");
		reportSchedule.setFrequency(1);
		Date currenDate = new Date();
		// Starts the schedule 1000000 ms, about 16.7 minutes, after the current time, so each call
		// gives a different start time.
		reportSchedule.setStartTime(currenDate.getTime()+1000000);
		reportSchedule.setExportFormat(3);
		CustomLayout layout = new CustomLayout();
		layout.setDescription("Test one");
		layout.setLocale("en_US");
		layout.setTable(false);
		// The schedule's layout asks for chart type 2 with the table turned off and the en_US
		// locale.
		int[] chartType= {2};
		layout.setChartType(chartType);
		reportSchedule.setLastRunStatus("Never Run");
		// The schedule is sent to the dashboard destination and starts with the last-run status
		// Never Run.
		reportSchedule.setDestination("dashboard");
		reportSchedule.setCustomLayout(layout);
		reportWizardInputParams.setSchedule(reportSchedule);
		return reportWizardInputParams;
	}

	@Test
	public void testSaveReportWizardInputParams(){
		// Uses the ASR leading input on topic 20.1.1 with a relative duration filter that has no
		// fixed start or end.
		ReportWizardInputParams reportWizardInputParams = stubInputParams();

		try {
			// Any exception is printed and fails the test.
			featureService.saveReportWizardInputParams(reportWizardInputParams,1,"MY_FAVOURITE");
		} catch (Exception e) {
			e.printStackTrace();
			assertTrue(false);
		}

	}

	/**
	 * Combines the ASR leading input with the non-ASR two-element filter list, for network 1000416
	 * and chart type 5.
	 */
	private ReportWizardInputParams stubInputParams() {
		ReportWizardInputParams ip = new ReportWizardInputParams();
		ip.setChartType(5);
		ip.setDuration(stubDurationFilter());
		ip.setFilters(stubLeadingInputFilter());
		ip.setLeadingInput(stubLeadingInputForASR());
		ip.setNetworkID(1000416);
		ip.setTopicID("20.1.1");
		ip.setCustomParameters(stubCustomParameter());
		return ip;
	}

	/**
	 * Builds a relative window, the last 24 weeks, marked by the last-time flag instead of
	 * explicit start and end dates.
	 */
	private DurationFilter stubDurationFilter() {
		DurationFilter filter = new DurationFilter();
		filter.setType(2);
		filter.setLastTimeSelected(true);
		filter.setLastTimeUnit("weeks");
		filter.setLastTime(24);
		return filter;
	}

	@Test
	public void testaddReportToMyFavourite(){

		try {
			// A fresh parameter object is built, and only its description is changed before the
			// favourite is added.
			ReportWizardInputParams reportWizardInputParams = stubReportWizardParams();
			reportWizardInputParams.setReportDescription("test report for favourite");
			featureService.addReportToMyFavourite(reportWizardInputParams, 1);

			// Reads the favourite list back for ID 1, the same ID passed to
			// addReportToMyFavourite.
			FavoriteReportContainer favoriteReportContainer = favoriteService.getFavoriteList(1);
			// The check requires only a non-null container with at least one favourite report.
			if(favoriteReportContainer!= null && favoriteReportContainer.getFavoriteReports().size()>0){
				assertTrue(true);
			}
			else{
				assertTrue(false);

			}
		} catch (AppException e) {
			assertTrue(false);
		}

	}

	@Test
	public void testscheduleReport(){

		try {
			int flag =0;
			ReportWizardInputParams reportWizardInputParams = stubReportWizardParams();
			reportWizardInputParams.setReportDescription("global report");
			// The schedule description matched below comes from stubReportWizardParams, not from
			// setReportDescription.
			featureService.scheduleReport(stubReportWizardParams(), 1);
			// Reads the schedules back for ID 1, the same ID passed to scheduleReport.
			ScheduleReportContainer scheduleReportContainer = scheduleService.getScheduleReports(1);
			if(scheduleReportContainer!= null){
				List<ReportSchedule> scheduleReports = scheduleReportContainer.getReportSchedules();
				for (ReportSchedule reportSchedule : scheduleReports) {
					// The null check comes before equals, so schedules with no description are
					// skipped.
					if(reportSchedule.getDescription()!=null && reportSchedule.getDescription().equals("test report for schedule")){
						flag=1;
						reportSchedule.getReportID();
						assertTrue(true);
					}
				}
				// A zero flag means no schedule carried the expected description, so the test
				// fails.
				if(flag==0){
					assertTrue(false);
				}
			}}
		catch (AppException e) {
			assertTrue(false);
		}

	}

	@Test
	public void testpublishGalleryReport(){
		try {
			int flag=0;
			// stubGalleryInput executes a report of its own, so this test also depends on
			// runExecuteReport succeeding.
			featureService.publishGalleryReport(stubGalleryInput(), 1);
			ReportGalleryContainer reportGalleryContainer = reportGalleryService.getGalleryReports(1);
			List<GalleryReport> reportGalleryList = reportGalleryContainer.getGalleryReports();
			// Passes when the gallery for ID 1 holds at least one report after publishing.
			assertTrue(reportGalleryList.size()>0);
		} catch (AppException e) {
			e.printStackTrace();
			assertTrue(false);
		}
	}

}
