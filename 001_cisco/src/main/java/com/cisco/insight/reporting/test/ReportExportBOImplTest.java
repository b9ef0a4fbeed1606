/*
 * Integration tests that load the Spring application context once and take from it the report
 * export business object, the report wizard service and the sub-topic container, then run PDF and
 * CSV exports end to end. The PDF tests pass in a ReportExportData built in memory, with a stubbed
 * layout, chart image path and nine-row summary table. They check either a returned byte array or
 * a file written under the template input directory. The CSV tests first run a report through the
 * service with stubbed input parameters, request a series for the second leading input, and hand
 * that series to the CSV exporter. Every test reads the static fields filled in setUp, so the
 * context beans and the DbUnit connection must exist before any test runs; they are released once
 * in tearDown.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.entities.ReportExportData;
import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.entities.SeriesResultContainer;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.impl.SubTopicContainerImpl;
import com.cisco.insight.reporting.exception.ExportDataNotFoundException;
import com.cisco.insight.reporting.export.bo.impl.ReportExportBOImpl;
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
import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.ReportSeriesInputParams;
import com.cisco.insight.webentities.ReportTable;
import com.cisco.insight.webentities.ReportTableRow;
import com.cisco.insight.webentities.SeriesData;
import com.cisco.insight.webentities.ServiceNode;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;
import javax.xml.bind.JAXBException;

import junit.framework.Assert;

import org.dbunit.database.DatabaseConnection;
import org.dbunit.database.IDatabaseConnection;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class ReportExportBOImplTest {

	/**
	 * Export object under test, looked up by bean name. It is static so the class-level setup can
	 * assign it once for all tests.
	 */
	static ReportExportBOImpl reportExportBOImpl;

	/**
	 * Report wizard service that the CSV tests use to execute a report and fetch its series before
	 * exporting.
	 */
	static IReportWizardService service;
	/**
	 * Pooled data source from the context. The JDBC connection below is borrowed from it, and conn
	 * wraps that connection for DbUnit.
	 */
	static DataSource dataSource;
	static Connection connection;
	static DatabaseConnection conn;
	/**
	 * Container that each CSV test primes with report tab info before executing a report.
	 */
	static ISubTopicContainer subTopicContainer;

	/**
	 * Runs once before any test. getConnection fills every static field, so an exception here
	 * leaves all tests without their beans.
	 */
	@BeforeClass
	public static void setUp() throws Exception {

		getConnection();		
	}

	/**
	 * Each bean is fetched by name and cast to a concrete class. A renamed bean or a different
	 * implementation therefore fails here with an exception rather than inside a test. setUp
	 * ignores the returned wrapper and relies on the static fields instead.
	 */
	protected static IDatabaseConnection getConnection() throws Exception {
		ApplicationContext applicationContext = ContextLoader.getContext();
		service = (ReportWizardServiceImpl) applicationContext.getBean("reportWizardService");
		dataSource = (ComboPooledDataSource) applicationContext.getBean("dataSource");
		connection = dataSource.getConnection();
		conn = new DatabaseConnection(connection);
		reportExportBOImpl = (ReportExportBOImpl) applicationContext.getBean("reportExportBOImpl");
		subTopicContainer=(SubTopicContainerImpl)applicationContext.getBean("subTopicContainerImpl");		
		return conn;
	}

	/**
	 * Closes the DbUnit wrapper before the JDBC connection it wraps. The finally block then calls
	 * close on each non-null reference whether or not the try block threw. If setUp failed and
	 * conn is null, the try block's NullPointerException is printed and the null checks skip both
	 * closes.
	 */
	@AfterClass
	public static void tearDown() throws Exception {
		try {
			conn.close();
			connection.close();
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

	/**
	 * Exports the stubbed data as an in-memory PDF and checks only that a non-empty byte array
	 * comes back.
	 */
	@Test
	public void tesPDFNormal() throws ExportDataNotFoundException,
																				JAXBException,
																				IOException {
		// Report Export Data to input to reportExportBOImpl.exportReportPDFNormal() method
		ReportExportData rEData = stubReportExportData();

		// Forming the input location
		File baseDir = new File("src/main/resources/conf/template/exportinputs/");
		// The path is relative, so this assertion passes only when the working directory is the
		// module root.
		Assert.assertEquals(true, baseDir.exists());
		
		// Stylesheet XSL file
		String xsltFilePath = "pdfStylesheet.xsl";
		// The stylesheet is only checked for presence; no path to it is passed to the exporter
		// from this test.
		File xsltfile = new File(baseDir, xsltFilePath);
		if (!xsltfile.exists()) {
			Assert.fail();
		}
		
		try {
			// The false, empty-string and true arguments go to the exporter unchanged.
			byte[] byteArray = reportExportBOImpl.exportReportPDFNormal(rEData, false, "", true);
			Assert.assertNotNull(byteArray);
			Assert.assertEquals(true, byteArray.length > 0);
		} catch (JAXBException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		}
	}

	/**
	 * Runs the scheduled PDF export, which returns nothing here, and then looks for the written
	 * file on disk. Checked exceptions are wrapped in a RuntimeException, so the method needs no
	 * throws clause.
	 */
	@Test
	public void testPDFScheduling() {

			// Report Export Data to input to reportExportBOImpl.exportReportPDFOnSchedule() method
			ReportExportData rEData = stubReportExportData();
	
			// Forming the input location  
			File baseDir = new File("src/main/resources/conf/template/exportinputs/");
			Assert.assertEquals(true, baseDir.exists());
			
			// Stylesheet XSL file
			String xsltFilePath = "pdfStylesheet.xsl";
			File xsltfile = new File(baseDir, xsltFilePath);
	
			try {
				// Assert.fail throws an AssertionFailedError, which is an Error and not an
				// Exception, so the catch below does not wrap it.
				if (!xsltfile.exists()) {
					Assert.fail();
				}
				reportExportBOImpl.exportReportPDFOnSchedule(rEData, false, "", true);
				
			// Forming the Destination Path location 
			String destinationFilePath = "src/main/resources/conf/template/exportinputs/"
					+ "GeneratedFileName" + ".pdf";
				// The expected name is the directory plus the stub's file name GeneratedFileName
				// plus a .pdf suffix.
				File destinationFile = new File(destinationFilePath);
				Assert.assertEquals(true, destinationFile.exists());
				long destinationFileSize = destinationFile.length();
				Assert.assertEquals(true, destinationFileSize > 0);
			} catch (Exception e) {
				// Wrapping keeps the original exception as the cause, so its stack trace still
				// appears in the test report.
				throw new RuntimeException(e);
								
			}
	}

	/**
	 * Runs a real report, builds a series request from its second leading input, and exports that
	 * series as a CSV file into the user's home directory.
	 */
	@Test
	public void testCSVOnSchedule() throws SeriesGenerationException,
	IOException, ReportExecutionException, ExportDataNotFoundException, ReportDataNotFoundException, SubscriberException, RemoteDBException, SubscriberDataRemovalFailException, ReportMatchedNotFoundException, SyncInterfaceException, ReportTimeIntervalNotFoundException, SelectedServicesNotFoundException, SelectedDevicesNotFoundException{
	
		try {
				
			
			// Primes the container with tab info for topic 1.1.1, the same topic ID that
			// getReportInputParams sets. A failure here is only printed, and the test continues.
			subTopicContainer.getReportTabsInfo("1.1.1", "TrafficGlobalBandwidth.xml", "3.5.0");
				
		} catch (Exception e) {
			e.printStackTrace();
		}	
		// Executes the report from the stubbed parameters. Its report ID and leading inputs feed
		// the series request below.
		ReportResultContainer rptResultContainer = service.executeReport(getReportInputParams(), 1);	
			

		ReportSeriesInputParams inputParam = new ReportSeriesInputParams();
		// The ID 123 set here is replaced three lines down by the executed report's ID, so the
		// series is requested for that report.
		inputParam.setReportID(123);
		// The window runs from 1.2815244E09, which equals the duration filter's start 1281524400,
		// to 1.2819456E09, which is 1281945600 and lies 3600 below the filter's end 1281949200.
		inputParam.setxAxisEnd(1.2819456E09);
		inputParam.setxAxisStart(1.2815244E09);
		inputParam.setReportID(rptResultContainer.getReportID());
		// Index 1 is the leading input that gets exported. get(1) throws IndexOutOfBoundsException
		// if the report returns fewer than two.
		List<LeadingInput> leadingInput = rptResultContainer.getLeadingInputs();
		
		// The axis labels, inversion and name are set on the same object that goes into the series
		// request and later to the exporter.
		leadingInput.get(1).getxAxisInfo().setLabel("Time");
		leadingInput.get(1).getyAxisInfo().setLabel("Bandwidth");
		leadingInput.get(1).getyAxisInfo().setInverted(true); 
		// The file check at the end expects this name with each space replaced by an underscore.
		leadingInput.get(1).setReportName("Default CSV Report Name");
		
		inputParam.setLeadingInput(leadingInput.get(1));
		
		// The empty string and the 1 are passed straight through. The returned container supplies
		// the series list for the export.
		SeriesResultContainer cont = service.getReportSeries(inputParam, "", 1);
		List<SeriesData> serData = cont.getSeries();
		
		// Checks that the first leading input and the series list are non-null before exporting.
		Assert.assertNotNull(leadingInput.get(0));
		Assert.assertNotNull(serData);
		try {
			// The output directory comes from the user.home system property. The empty string and
			// null are passed to the exporter as they are.
			reportExportBOImpl.exportReportCSVOnSchedule(leadingInput.get(1),
					serData, System.getProperty("user.home"), "", null);
		} catch (Throwable e) {

			// Any Throwable, Errors included, is rethrown as ExportDataNotFoundException, which
			// the throws clause declares.
			throw new ExportDataNotFoundException(e);
		}
		
		// Builds the expected path from the same user.home value and the underscored report name
		// with a .csv suffix.
		File destinationFile = new File(System.getProperty("user.home") + "/" + "Default_CSV_Report_Name" + ".csv");
		Assert.assertEquals(true, destinationFile.exists());
		
	}
	
	
	/**
	 * Runs the same report and series flow as the scheduled CSV test, but gets the CSV back as
	 * bytes instead of a file.
	 */
	@Test
	public void testCSVNormal() throws ReportExecutionException, SeriesGenerationException, ReportDataNotFoundException, SubscriberException, RemoteDBException, SubscriberDataRemovalFailException, ReportMatchedNotFoundException, SyncInterfaceException, ReportTimeIntervalNotFoundException, SelectedServicesNotFoundException, SelectedDevicesNotFoundException{
		try {						
			// Failures while priming the container are printed and do not stop the test.
			subTopicContainer.getReportTabsInfo("1.1.1", "TrafficGlobalBandwidth.xml", "3.5.0");				
		} catch (Exception e) {
			e.printStackTrace();
		}	
		// Creating a report
		ReportResultContainer rptResultContainer = service.executeReport(getReportInputParams(), 1);
	
		// Generating the report series container
		
		ReportSeriesInputParams inputParam = new ReportSeriesInputParams();
		// This 123 is replaced by the executed report's ID before getReportSeries is called.
		inputParam.setReportID(123);
		inputParam.setxAxisEnd(1.2819456E09);
		inputParam.setxAxisStart(1.2815244E09);
		
		List<LeadingInput> leadingInput = rptResultContainer.getLeadingInputs();
		// These one-element arrays repeat the aggregated direction and hourly aggregation already
		// present in the stubbed custom parameters and duration filter.
		String[] dir={"aggregated"};
		String[] aggregation={"hourly"};
		
		leadingInput.get(1).getxAxisInfo().setLabel("Time");
		leadingInput.get(1).getyAxisInfo().setLabel("Bandwidth");
		leadingInput.get(1).getyAxisInfo().setInverted(true); 
		leadingInput.get(1).setTrafficDirection(dir);
		leadingInput.get(1).setAggregation(aggregation);
		
		inputParam.setLeadingInput(leadingInput.get(1));
		// Setting the ID after the leading input still applies, because both are fields of the
		// same request object passed below.
		inputParam.setReportID(rptResultContainer.getReportID());
		
		SeriesResultContainer cont = service.getReportSeries(inputParam ,"",1);
		List<SeriesData> serData = cont.getSeries();
		
		Assert.assertNotNull(leadingInput.get(1));
		Assert.assertNotNull(serData);

		// byteArray starts as null. If the export throws either caught exception, only the stack
		// trace is printed, and assertNotNull then fails the test.
		byte[] byteArray = null;
		int byteArrLen = 0;
		try {
			byteArray = reportExportBOImpl.exportReportCSVNormal(leadingInput.get(1), serData, null);
		} catch (ExportDataNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	
			Assert.assertNotNull(byteArray);
			byteArrLen = byteArray.length;
			// A zero-length array fails this check even when the export call itself succeeded.
			Assert.assertEquals(true, byteArrLen > 0);
	}

	/**
	 * Stubbing the Report Export Data to input to reportExportBOImpl methods
	 * 
	 * @return
	 */
	private static ReportExportData stubReportExportData() {
		// Fills in the creator name, destination path, custom layout, file name, chart image
		// paths, summary table and locale that the PDF tests pass to the exporter.
		ReportExportData rEData = new ReportExportData();
		rEData.setCreatorName("Test User");
		// The path uses backslash separators. It is passed to the exporter as a plain string.
		rEData.setDestinationFilePath("src\\main\\resources\\conf\\template\\exportinputs\\");

		// Subtitle lines are plain display strings in the order they are added.
		List<String> subtitle = new ArrayList<String>();
		subtitle.add("Traffic Direction : both");
		subtitle.add("Bandwidth units : Mbps");
		subtitle.add("No of Services : 5 ");
		subtitle.add("ChartType : 1");
		subtitle.add("Listof Services : HTTP,Video,VOIP,TCP,EMAIL...");

		CustomLayout customLayout = new CustomLayout();
		customLayout.setLogo(true);
		customLayout.setTitle("GLOBAL BANDWIDTH PER SERVICE");
		customLayout.setSubtitle(subtitle);

		rEData.setCustomLayout(customLayout);
		rEData.setFileName("GeneratedFileName");
		
		// Raw-typed list holding a single chart image path.
		List l = new ArrayList();
		l.add("src\\main\\resources\\conf\\template\\exportinputs\\createStackedBarChartImage.png");
		rEData.setChartImagePath(l);
		// Summary table of three columns and nine rows built by stubReportSummary.
		rEData.setReportTable(stubReportSummary());
		rEData.setUserLocale("en_US");	
		return rEData;
	}
	
	/**
	 * This method stubs the input report parameters
	 * @return
	 */
	private ReportInputParams getReportInputParams(){
		// Builds the report request for network 1 and topic 1.1.1. It uses the service tree from
		// stubServiceList, the four custom parameters and the service counters added by
		// stubInputTrees.
		ReportInputParams inputParams = new ReportInputParams();
		
		inputParams.setNetworkID(1);
		inputParams.setReportID(123);
		
		List<ServiceNode> serviceList = stubServiceList();
		
		inputParams.setDefaultServices(serviceList);
		List<CustomParameter> customParameter = stubCustomParameter();
		inputParams.setCustomParameters(customParameter);
		inputParams.setDefaultView(true);
		inputParams.setLeadingInput("services");
		// Duration filter with hourly aggregation. It spans 1281949200 minus 1281524400, which is
		// 424800, and has type 2.
		DurationFilter filter= new DurationFilter();
		filter.setAggregation("hourly");				
		filter.setStartDate(1281524400L);
		filter.setEndDate(1281949200L);
		filter.setType(2);
		
		// Default view and leading input get the same values a second time, so these two calls
		// leave the object unchanged.
		inputParams.setDefaultView(true);
		inputParams.setLeadingInput("services");		
		inputParams.setDuration(filter);
		inputParams.setTopicID("1.1.1");	
		// Adds the service counter tree to inputParams before it is returned.
		stubInputTrees(inputParams);
		return inputParams;
	}

	
	
	
	/**
	 * This method stubs the custom parameters list 
	 * @return
	 */
	private List<CustomParameter> stubCustomParameter() {
		// Each of the four parameters carries exactly one selected value.
		List<CustomParameter> customParam= new ArrayList<CustomParameter>();
		
		CustomParameter param= new CustomParameter();
		param.setParamID("unitOfResult");		
		String[] value={"Mbps"};
		param.setSelectedValues(value);
		
		CustomParameter param1= new CustomParameter();
		param1.setParamID("trafficDirection");		
		String[] value1={"aggregated"};
		param1.setSelectedValues(value1);		
		
		CustomParameter param2= new CustomParameter();
		param2.setParamID("ChartType");		
		String[] calue2={"1"};
		param2.setSelectedValues(calue2);
		
		CustomParameter param3= new CustomParameter();
		param3.setParamID("numberOfServices");		
		String[] value3={"10"};
		param3.setSelectedValues(value3);		
		// The list order is trafficDirection, unitOfResult, ChartType, numberOfServices, which
		// differs from the order the parameters were built in.
		customParam.add(param1);
		customParam.add(param);
		customParam.add(param2);
		customParam.add(param3);
		return customParam;
	}
	
	
	/**
	 * This method stubs the service list for report parameters
	 */
	private List<ServiceNode> stubServiceList() {

		// Builds a three-level tree. The expanded root "Default Services" has ID 0. Under it are
		// Email (ID 1) with five children, IDs 3 to 7, and Browsing (ID 2) with three children,
		// IDs 8 to 10. Grouping nodes carry counter -1, while leaf nodes carry positive counters.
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
		// Email's children are attached in ID order, 3 through 7.
		popNode1.setChildren(childList1);

		List<ServiceNode> childList2 = new ArrayList<ServiceNode>();
		childList2.add(childBrowsing1);
		childList2.add(childBrowsing2);
		childList2.add(childBrowsing3);
		// Browsing's children are attached in ID order, 8 through 10.
		popNode2.setChildren(childList2);

		List<ServiceNode> childList = new ArrayList<ServiceNode>();
		childList.add(popNode1);
		childList.add(popNode2);

		// build grand parent node
		ServiceNode parent = new ServiceNode();
		parent.setCollapsed(false);
		parent.setColor("#98FBB9");
		parent.setCounterID(-1);
		parent.setSelected(true);
		parent.setServiceID(0);
		parent.setLabel("Default Services");
		// The root holds the two group nodes, Email first and then Browsing.
		parent.setChildren(childList);

		// The returned list holds only the root. The other nodes are reachable through its
		// children.
		serviceList.add(parent);

		return serviceList;

	}

	
	/**
	 * This method stubs the input tree for custom parameter List
	 * @param inputParam
	 */
	private void stubInputTrees(ReportInputParams inputParam) {

		// Builds the service counter tree: a single expanded root labelled ALL, with service ID -1
		// and counter 0, which gets collapsed, selected child nodes.
		List<ServiceNode> popularitynode = new ArrayList<ServiceNode>();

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
		popNode4.setCounterID(65);
		popNode4.setSelected(true);
		popNode4.setServiceID(4);
		popNode4.setLabel("TCP");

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

		// Unlike the child nodes, the root is left expanded and uses counter 0 and service ID -1.
		ServiceNode popParentNode = new ServiceNode();
		popParentNode.setCollapsed(false);
		popParentNode.setColor("#669999");
		popParentNode.setCounterID(0);
		popParentNode.setSelected(true);
		popParentNode.setServiceID(-1);
		popParentNode.setLabel("ALL");

		// The ALL root gets popNode1 through popNode5, service IDs 1 to 5, as children in that
		// order.
		List<ServiceNode> childNode = new ArrayList<ServiceNode>();
		childNode.add(popNode1);
		childNode.add(popNode2);
		childNode.add(popNode3);
		childNode.add(popNode4);
		childNode.add(popNode5);

		popParentNode.setChildren(childNode);
		popularitynode.add(popParentNode);
		// Sets the one-element list holding the ALL root as the request's service counters.
		inputParam.setServiceCounters(popularitynode);
	}



	/**
	 * Builds table 123 with the headers Service, Bandwidth and Dummy and nine rows of decimal
	 * strings. Each row's first value is its number times 1000; for example, row 3 holds 3000,
	 * 30000 and 300000.
	 */
	private static ReportTable stubReportSummary() {
		ReportTable table = new ReportTable();
		table.setReportID(123);
		String[] headerLabels = { "Service", "Bandwidth", "Dummy" };
		table.setHeaderLabels(headerLabels);
		List<ReportTableRow> rows = new ArrayList<ReportTableRow>();
		ReportTableRow tableRow1 = new ReportTableRow();
		tableRow1.setReportID(456);
		List<String> values1 = new ArrayList<String>();
		values1.add(String.valueOf(1000));
		values1.add(String.valueOf(10000));
		values1.add(String.valueOf(100000));
		tableRow1.setValues(values1);

		ReportTableRow tableRow2 = new ReportTableRow();
		tableRow2.setReportID(123);
		List<String> values2 = new ArrayList<String>();
		values2.add(String.valueOf(2000));
		values2.add(String.valueOf(20000));
		values2.add(String.valueOf(200000));
		tableRow2.setValues(values2);

		ReportTableRow tableRow3 = new ReportTableRow();
		tableRow3.setReportID(123);
		List<String> values3 = new ArrayList<String>();
		values3.add(String.valueOf(3000));
		values3.add(String.valueOf(30000));
		values3.add(String.valueOf(300000));
		tableRow3.setValues(values3);

		ReportTableRow tableRow4 = new ReportTableRow();
		tableRow4.setReportID(123);
		List<String> values4 = new ArrayList<String>();
		values4.add(String.valueOf(4000));
		values4.add(String.valueOf(40000));
		values4.add(String.valueOf(400000));
		tableRow4.setValues(values4);

		ReportTableRow tableRow5 = new ReportTableRow();
		tableRow5.setReportID(123);
		List<String> values5 = new ArrayList<String>();
		values5.add(String.valueOf(5000));
		values5.add(String.valueOf(50000));
		values5.add(String.valueOf(500000));
		tableRow5.setValues(values5);

		ReportTableRow tableRow6 = new ReportTableRow();
		tableRow6.setReportID(123);
		List<String> values6 = new ArrayList<String>();
		values6.add(String.valueOf(6000));
		values6.add(String.valueOf(60000));
		values6.add(String.valueOf(600000));
		tableRow6.setValues(values6);

		ReportTableRow tableRow7 = new ReportTableRow();
		tableRow7.setReportID(123);
		List<String> values7 = new ArrayList<String>();
		values7.add(String.valueOf(7000));
		values7.add(String.valueOf(70000));
		values7.add(String.valueOf(700000));
		tableRow7.setValues(values7);

		ReportTableRow tableRow8 = new ReportTableRow();
		tableRow8.setReportID(123);
		List<String> values8 = new ArrayList<String>();
		values8.add(String.valueOf(8000));
		values8.add(String.valueOf(80000));
		values8.add(String.valueOf(80000));
		tableRow8.setValues(values8);

		ReportTableRow tableRow9 = new ReportTableRow();
		tableRow9.setReportID(123);
		List<String> values9 = new ArrayList<String>();
		values9.add(String.valueOf(9000));
		values9.add(String.valueOf(90000));
		values9.add(String.valueOf(900000));
		tableRow9.setValues(values9);

		// Rows are added in creation order, so row 1 comes first in the table and row 9 last.
		rows.add(tableRow1);
		rows.add(tableRow2);
		rows.add(tableRow3);
		rows.add(tableRow4);
		rows.add(tableRow5);
		rows.add(tableRow6);
		rows.add(tableRow7);
		rows.add(tableRow8);
		rows.add(tableRow9);
		table.setRows(rows);
		return table;
	}
}
