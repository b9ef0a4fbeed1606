/*
 * Runs integration tests of the report wizard service against several malicious-traffic report
 * topics, using a Spring context and a real database seeded through DbUnit. Class-level setup
 * reads the data source and service beans into static fields, opens one JDBC connection and loads
 * two flat XML data sets. Teardown removes those rows and closes the connection. Each test calls
 * getReportTabsInfo on the sub-topic container, fills a ReportInputParams with a report ID, a
 * default-service tree, custom parameters, a duration and a service-counter tree, and then
 * executes the report. The result is printed as JSON, and the series node of its second leading
 * input is checked.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.impl.SubTopicContainerImpl;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.ServiceNode;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.io.File;
import java.io.StringWriter;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.codehaus.jackson.map.ObjectMapper;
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
 * State shared by all tests: setUp fills every field once before any test runs, tearDown closes
 * and clears the two connection fields after the last one, and the tests themselves only read
 * service and subTopicContainer.
 */
public class MaliciousReportsTest {
	/**
	 * Held as the plain DataSource interface, although getConnection casts the bean to
	 * ComboPooledDataSource when it fetches it.
	 */
	static DataSource dataSource;
	/**
	 * Both data sets are kept after setUp so that tearDown can delete exactly the rows setUp
	 * inserted, without reading the XML files again.
	 */
	static FlatXmlDataSet dataSet;
	static FlatXmlDataSet topologyDataSet;
	/**
	 * connection is the raw JDBC connection taken from the pool, and conn is the DbUnit wrapper
	 * built over it; tearDown closes both, in the order conn then connection.
	 */
	static Connection connection;
	static DatabaseConnection conn;
	static IReportWizardService service;
	static ISubTopicContainer subTopicContainer;

	/**
	 * Runs once per class. getConnection, getDataSet and getTopologyDataSet must come first,
	 * because the four DbUnit operations read conn, dataSet and topologyDataSet from the static
	 * fields and not from return values.
	 */
	@BeforeClass
	public static void setUp() throws Exception {
		// The returned connection is discarded; only the side effects matter here. This call
		// assigns conn for the operations below, and service and subTopicContainer for every test.
		getConnection();
		getDataSet();
		getTopologyDataSet();
		// DbUnit DELETE removes only rows whose primary keys appear in the data set. Deleting
		// before inserting therefore clears rows left by an interrupted earlier run, which would
		// otherwise collide with INSERT on duplicate keys. Topology rows are deleted before the
		// main rows and inserted after them; keep this mirrored order when adding another data
		// set.
		DatabaseOperation.DELETE.execute(conn, topologyDataSet);
		DatabaseOperation.DELETE.execute(conn, dataSet);
		DatabaseOperation.INSERT.execute(conn, dataSet);
		DatabaseOperation.INSERT.execute(conn, topologyDataSet);
	}

	/**
	 * Looks up three beans by name, "dataSource", "reportWizardService" and
	 * "subTopicContainerImpl", and casts each to a concrete class. A bean of another
	 * implementation therefore fails here with ClassCastException, before any test runs. The one
	 * connection taken from the pool stays open for the whole class.
	 */
	protected static IDatabaseConnection getConnection() throws Exception {
		ApplicationContext applicationContext = ContextLoader.getContext();
		dataSource = (ComboPooledDataSource) applicationContext
				.getBean("dataSource");
		connection = dataSource.getConnection();
		conn = new DatabaseConnection(connection);
		service = (ReportWizardServiceImpl) applicationContext
				.getBean("reportWizardService");
		subTopicContainer = (SubTopicContainerImpl) applicationContext
				.getBean("subTopicContainerImpl");
		return conn;
	}

	/**
	 * The path is relative to the working directory, so the tests must run from the module root. A
	 * missing or malformed file throws, which aborts setUp, and no test in the class runs.
	 */
	protected static IDataSet getDataSet() throws Exception {
		dataSet = new FlatXmlDataSet(
				new File(
						"src/test/java/com/cisco/insight/reporting/test/dataset/reportWizardServiceDataset.xml"));
		return dataSet;
	}
	
	/**
	 * Loaded the same way as getDataSet. Its rows are deleted first and inserted last in setUp,
	 * and deleted first in tearDown.
	 */
	protected static IDataSet getTopologyDataSet() throws Exception {
		topologyDataSet = new FlatXmlDataSet(
				new File(
						"src/test/java/com/cisco/insight/reporting/test/dataset/reportWizardTopologyDataset.xml"));
		return topologyDataSet;
	}

	/*************************************
	 * Test Cases for DOS Attacked Subscribers
	 *************************************/
	@Test
	public void testMaliciousTrafficDOSAttackedSubscribers() {
		// An exception from getReportTabsInfo is only printed, so the test goes on, and it passes
		// or fails on executeReport alone. The same pattern opens every test.
		try {
			subTopicContainer.getReportTabsInfo("3.3.2",
					"MaliciousTrafficDOSAttackedSubscribers.xml", "3.5.0");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		ReportInputParams inputParams = new ReportInputParams();
		inputParams.setNetworkID(1);
		// Report 11001 goes with topic "3.3.2" below and with the XML name passed above. When
		// copying a test, change the report ID, the topic and the file together.
		inputParams.setReportID(11001);
		List<ServiceNode> serviceList = stubServiceList();
		inputParams.setDefaultServices(serviceList);
		// Custom Parameters
		List<CustomParameter> customParameter = stubCustomParameterForMaliciousTrafficDOSAttackedSubscribers();
		inputParams.setCustomParameters(customParameter);
		// Duration
		DurationFilter filter = new DurationFilter();
		// Every test uses this same window, with end minus start = 1273780400 - 1273730400 =
		// 50000, and type 2. Only report ID, topic and custom parameters differ between tests.
		filter.setStartDate(1273730400L);
		filter.setEndDate(1273780400L);
		filter.setType(2);
		// All nine tests use the "default" leading input with the default view turned on.
		inputParams.setLeadingInput("default");
		inputParams.setDefaultView(true);

		inputParams.setDuration(filter);
		inputParams.setTopicID("3.3.2");
		// This is the only place service counters are set, so it must run before executeReport.
		// Each call builds a fresh tree.
		stubInputTrees(inputParams);
		ReportResultContainer container = null;
		SeriesNode seriesNode = null;
		try {
			// Every test passes the filled parameters and the literal 1 as the second argument.
			container = service.executeReport(inputParams, 1);
			ObjectMapper objMapper = new ObjectMapper();
			StringWriter sw = new StringWriter();
			// Jackson 1.x serializes the whole container to text only for the console. A
			// serialization error also lands in the catch below and fails the test, so the result
			// type must stay serializable.
			objMapper.writeValue(sw, container);
			System.out.println("JSON : " + sw.toString());
			// Index 1 is the second leading input, so the report must return at least two. With
			// fewer, get(1) throws IndexOutOfBoundsException, which the catch turns into a
			// failure.
			seriesNode = container.getLeadingInputs().get(1).getSeriesNode();
		} catch (Throwable t) {
			Assert.fail();
		}
		// These run only when the whole try block succeeded, so container is non-null here.
		// seriesNode comes straight from getSeriesNode and is dereferenced without a null check.
		Assert.assertTrue(container.getLeadingInputs().size() > 0);
		Assert.assertTrue(seriesNode.getChildren().size() > 0);
		// This is the same string that stubServiceList gives its root node. Keep the two in step
		// if either is edited.
		Assert.assertEquals("Default Services", seriesNode.getLabel());

	}

	/*************************************
	 * Test Cases for DOS Top
	 *************************************/
	@Test
	public void testMaliciousTrafficDOSTop() {
		// Topic "3.1.2" with report 11051. The next test reuses this topic and XML file with
		// report 11041.
		try {
			subTopicContainer.getReportTabsInfo("3.1.2",
					"MaliciousTrafficDOSTop.xml", "3.5.0");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		ReportInputParams inputParams = new ReportInputParams();
		inputParams.setNetworkID(1);
		// Its parameter list is protocols, port and metric, the DOS-Top set without
		// detected_ip_side.
		inputParams.setReportID(11051);
		List<ServiceNode> serviceList = stubServiceList();
		inputParams.setDefaultServices(serviceList);
		// Custom Parameters
		List<CustomParameter> customParameter = stubCustomParameterForMaliciousTrafficDOSTop();
		inputParams.setCustomParameters(customParameter);
		// Duration
		DurationFilter filter = new DurationFilter();
		filter.setStartDate(1273730400L);
		filter.setEndDate(1273780400L);
		filter.setType(2);
		inputParams.setLeadingInput("default");
		inputParams.setDefaultView(true);

		inputParams.setDuration(filter);
		inputParams.setTopicID("3.1.2");
		stubInputTrees(inputParams);
		ReportResultContainer container = null;
		SeriesNode seriesNode = null;
		try {
			container = service.executeReport(inputParams, 1);
			ObjectMapper objMapper = new ObjectMapper();
			StringWriter sw = new StringWriter();
			objMapper.writeValue(sw, container);
			System.out.println("JSON : " + sw.toString());
			seriesNode = container.getLeadingInputs().get(1).getSeriesNode();
		} catch (Throwable t) {
			Assert.fail();
		}
		Assert.assertTrue(container.getLeadingInputs().size() > 0);
		Assert.assertTrue(seriesNode.getChildren().size() > 0);
		Assert.assertEquals("Default Services", seriesNode.getLabel());

	}

	/**
	 * Same topic, XML file and flow as the previous test. It differs only in report ID 11041 and
	 * in a parameter list that appends detected_ip_side "Subscriber".
	 */
	@Test
	public void testMaliciousTrafficDOSTop11041() {
		try {
			subTopicContainer.getReportTabsInfo("3.1.2",
					"MaliciousTrafficDOSTop.xml", "3.5.0");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		ReportInputParams inputParams = new ReportInputParams();
		inputParams.setNetworkID(1);
		inputParams.setReportID(11041);
		List<ServiceNode> serviceList = stubServiceList();
		inputParams.setDefaultServices(serviceList);
		// Custom Parameters
		List<CustomParameter> customParameter = stubCustomParameterForMaliciousTrafficDOSTop11041();
		inputParams.setCustomParameters(customParameter);
		// Duration
		DurationFilter filter = new DurationFilter();
		filter.setStartDate(1273730400L);
		filter.setEndDate(1273780400L);
		filter.setType(2);
		inputParams.setLeadingInput("default");
		inputParams.setDefaultView(true);

		inputParams.setDuration(filter);
		inputParams.setTopicID("3.1.2");
		stubInputTrees(inputParams);
		ReportResultContainer container = null;
		SeriesNode seriesNode = null;
		try {
			container = service.executeReport(inputParams, 1);
			ObjectMapper objMapper = new ObjectMapper();
			StringWriter sw = new StringWriter();
			objMapper.writeValue(sw, container);
			System.out.println("JSON : " + sw.toString());
			seriesNode = container.getLeadingInputs().get(1).getSeriesNode();
		} catch (Throwable t) {
			Assert.fail();
		}
		Assert.assertTrue(container.getLeadingInputs().size() > 0);
		Assert.assertTrue(seriesNode.getChildren().size() > 0);
		Assert.assertEquals("Default Services", seriesNode.getLabel());

	}

	/*************************************
	 * Test Cases for Scans-Attacks Rate
	 *************************************/
	@Test
	public void testMaliciousTrafficScanAttacksRate() {
		// Topic "3.2.2" with report 11011. Its parameters include attack_type "Scan" and
		// detected_ip_side but, unlike the Top variants, no metric.
		try {
			subTopicContainer.getReportTabsInfo("3.2.2",
					"MaliciousTrafficScans-AttacksRate.xml", "3.5.0");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		ReportInputParams inputParams = new ReportInputParams();
		inputParams.setNetworkID(1);
		inputParams.setReportID(11011);
		List<ServiceNode> serviceList = stubServiceList();
		inputParams.setDefaultServices(serviceList);
		// Custom Parameters
		List<CustomParameter> customParameter = stubCustomParameterForMaliciousTrafficScanAttacksRate();
		inputParams.setCustomParameters(customParameter);
		// Duration
		DurationFilter filter = new DurationFilter();
		filter.setStartDate(1273730400L);
		filter.setEndDate(1273780400L);
		filter.setType(2);
		inputParams.setLeadingInput("default");
		inputParams.setDefaultView(true);

		inputParams.setDuration(filter);
		inputParams.setTopicID("3.2.2");
		stubInputTrees(inputParams);
		ReportResultContainer container = null;
		SeriesNode seriesNode = null;
		try {
			container = service.executeReport(inputParams, 1);
			ObjectMapper objMapper = new ObjectMapper();
			StringWriter sw = new StringWriter();
			objMapper.writeValue(sw, container);
			System.out.println("JSON : " + sw.toString());
			seriesNode = container.getLeadingInputs().get(1).getSeriesNode();
		} catch (Throwable t) {
			Assert.fail();
		}
		Assert.assertTrue(container.getLeadingInputs().size() > 0);
		Assert.assertTrue(seriesNode.getChildren().size() > 0);
		Assert.assertEquals("Default Services", seriesNode.getLabel());

	}

	/*************************************
	 * Test Cases for Scans-Attacks Top
	 *************************************/
	@Test
	public void testMaliciousTrafficScanAttacksTop11071() {
		// Three tests share topic "3.2.1" and this XML file, each with its own report ID and
		// parameter subset. 11071 sends all five parameter IDs, 11081 leaves out detected_ip_side,
		// and 11061 keeps only protocols and metric.
		try {
			subTopicContainer.getReportTabsInfo("3.2.1",
					"MaliciousTrafficScans-AttacksTop.xml", "3.5.0");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		ReportInputParams inputParams = new ReportInputParams();
		inputParams.setNetworkID(1);
		inputParams.setReportID(11071);
		List<ServiceNode> serviceList = stubServiceList();
		inputParams.setDefaultServices(serviceList);
		// Custom Parameters
		List<CustomParameter> customParameter = stubCustomParameterForMaliciousTrafficScanAttacksTop11071();
		inputParams.setCustomParameters(customParameter);
		// Duration
		DurationFilter filter = new DurationFilter();
		filter.setStartDate(1273730400L);
		filter.setEndDate(1273780400L);
		filter.setType(2);
		inputParams.setLeadingInput("default");
		inputParams.setDefaultView(true);

		inputParams.setDuration(filter);
		inputParams.setTopicID("3.2.1");
		stubInputTrees(inputParams);
		ReportResultContainer container = null;
		SeriesNode seriesNode = null;
		try {
			container = service.executeReport(inputParams, 1);
			ObjectMapper objMapper = new ObjectMapper();
			StringWriter sw = new StringWriter();
			objMapper.writeValue(sw, container);
			System.out.println("JSON : " + sw.toString());
			seriesNode = container.getLeadingInputs().get(1).getSeriesNode();
		} catch (Throwable t) {
			Assert.fail();
		}
		Assert.assertTrue(container.getLeadingInputs().size() > 0);
		Assert.assertTrue(seriesNode.getChildren().size() > 0);
		Assert.assertEquals("Default Services", seriesNode.getLabel());

	}

	/**
	 * Report 11081 runs under topic "3.2.1" with four parameters, no detected_ip_side.
	 */
	@Test
	public void testMaliciousTrafficScanAttacksTop11081() {
		try {
			subTopicContainer.getReportTabsInfo("3.2.1",
					"MaliciousTrafficScans-AttacksTop.xml", "3.5.0");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		ReportInputParams inputParams = new ReportInputParams();
		inputParams.setNetworkID(1);
		inputParams.setReportID(11081);
		List<ServiceNode> serviceList = stubServiceList();
		inputParams.setDefaultServices(serviceList);
		// Custom Parameters
		List<CustomParameter> customParameter = stubCustomParameterForMaliciousTrafficScanAttacksTop11081();
		inputParams.setCustomParameters(customParameter);
		// Duration
		DurationFilter filter = new DurationFilter();
		filter.setStartDate(1273730400L);
		filter.setEndDate(1273780400L);
		filter.setType(2);
		inputParams.setLeadingInput("default");
		inputParams.setDefaultView(true);

		inputParams.setDuration(filter);
		inputParams.setTopicID("3.2.1");
		stubInputTrees(inputParams);
		ReportResultContainer container = null;
		SeriesNode seriesNode = null;
		try {
			container = service.executeReport(inputParams, 1);
			ObjectMapper objMapper = new ObjectMapper();
			StringWriter sw = new StringWriter();
			objMapper.writeValue(sw, container);
			System.out.println("JSON : " + sw.toString());
			seriesNode = container.getLeadingInputs().get(1).getSeriesNode();
		} catch (Throwable t) {
			Assert.fail();
		}
		Assert.assertTrue(container.getLeadingInputs().size() > 0);
		Assert.assertTrue(seriesNode.getChildren().size() > 0);
		Assert.assertEquals("Default Services", seriesNode.getLabel());

	}

	/**
	 * Report 11061 runs under topic "3.2.1". Its parameter list is the only one in the class
	 * without a port entry.
	 */
	@Test
	public void testMaliciousTrafficScanAttacksTop11061() {
		try {
			subTopicContainer.getReportTabsInfo("3.2.1",
					"MaliciousTrafficScans-AttacksTop.xml", "3.5.0");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		ReportInputParams inputParams = new ReportInputParams();
		inputParams.setNetworkID(1);
		inputParams.setReportID(11061);
		List<ServiceNode> serviceList = stubServiceList();
		inputParams.setDefaultServices(serviceList);
		// Custom Parameters
		List<CustomParameter> customParameter = stubCustomParameterForMaliciousTrafficScanAttacksTop11061();
		inputParams.setCustomParameters(customParameter);
		// Duration
		DurationFilter filter = new DurationFilter();
		filter.setStartDate(1273730400L);
		filter.setEndDate(1273780400L);
		filter.setType(2);
		inputParams.setLeadingInput("default");
		inputParams.setDefaultView(true);

		inputParams.setDuration(filter);
		inputParams.setTopicID("3.2.1");
		stubInputTrees(inputParams);
		ReportResultContainer container = null;
		SeriesNode seriesNode = null;
		try {
			container = service.executeReport(inputParams, 1);
			ObjectMapper objMapper = new ObjectMapper();
			StringWriter sw = new StringWriter();
			objMapper.writeValue(sw, container);
			System.out.println("JSON : " + sw.toString());
			seriesNode = container.getLeadingInputs().get(1).getSeriesNode();
		} catch (Throwable t) {
			Assert.fail();
		}
		Assert.assertTrue(container.getLeadingInputs().size() > 0);
		Assert.assertTrue(seriesNode.getChildren().size() > 0);
		Assert.assertEquals("Default Services", seriesNode.getLabel());

	}

	/*************************************
	 * Test Cases for Subscribers-Infected-Cumulative
	 *************************************/
	@Test
	public void testMaliciousTrafficSubscribersInfected() {
		// Topic "3.3.1" with report 11031 and compareWithActiveSubscribers "false". The next test
		// repeats it with report 11021 and "true".
		try {
			subTopicContainer.getReportTabsInfo("3.3.1",
					"MaliciousTrafficSubscribersInfected.xml", "3.5.0");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		ReportInputParams inputParams = new ReportInputParams();
		inputParams.setNetworkID(1);
		inputParams.setReportID(11031);
		List<ServiceNode> serviceList = stubServiceList();
		inputParams.setDefaultServices(serviceList);
		// Custom Parameters
		List<CustomParameter> customParameter = stubCustomParameterForMaliciousTrafficSubscribersInfected();
		inputParams.setCustomParameters(customParameter);
		// Duration
		DurationFilter filter = new DurationFilter();
		filter.setStartDate(1273730400L);
		filter.setEndDate(1273780400L);
		filter.setType(2);
		inputParams.setLeadingInput("default");
		inputParams.setDefaultView(true);

		inputParams.setDuration(filter);
		inputParams.setTopicID("3.3.1");
		stubInputTrees(inputParams);
		ReportResultContainer container = null;
		SeriesNode seriesNode = null;
		try {
			container = service.executeReport(inputParams, 1);
			ObjectMapper objMapper = new ObjectMapper();
			StringWriter sw = new StringWriter();
			objMapper.writeValue(sw, container);
			System.out.println("JSON : " + sw.toString());
			seriesNode = container.getLeadingInputs().get(1).getSeriesNode();
		} catch (Throwable t) {
			Assert.fail();
		}
		Assert.assertTrue(container.getLeadingInputs().size() > 0);
		Assert.assertTrue(seriesNode.getChildren().size() > 0);
		Assert.assertEquals("Default Services", seriesNode.getLabel());

	}

	/**
	 * Identical to the previous test except for report 11021 and the flag value "true" passed
	 * through its builder.
	 */
	@Test
	public void testMaliciousTrafficSubscribersInfected11021() {
		try {
			subTopicContainer.getReportTabsInfo("3.3.1",
					"MaliciousTrafficSubscribersInfected.xml", "3.5.0");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		ReportInputParams inputParams = new ReportInputParams();
		inputParams.setNetworkID(1);
		inputParams.setReportID(11021);
		List<ServiceNode> serviceList = stubServiceList();
		inputParams.setDefaultServices(serviceList);
		// Custom Parameters
		List<CustomParameter> customParameter = stubCustomParameterForMaliciousTrafficSubscribersInfected11021();
		inputParams.setCustomParameters(customParameter);
		// Duration
		DurationFilter filter = new DurationFilter();
		filter.setStartDate(1273730400L);
		filter.setEndDate(1273780400L);
		filter.setType(2);
		inputParams.setLeadingInput("default");
		inputParams.setDefaultView(true);

		inputParams.setDuration(filter);
		inputParams.setTopicID("3.3.1");
		stubInputTrees(inputParams);
		ReportResultContainer container = null;
		SeriesNode seriesNode = null;
		try {
			container = service.executeReport(inputParams, 1);
			ObjectMapper objMapper = new ObjectMapper();
			StringWriter sw = new StringWriter();
			objMapper.writeValue(sw, container);
			System.out.println("JSON : " + sw.toString());
			seriesNode = container.getLeadingInputs().get(1).getSeriesNode();
		} catch (Throwable t) {
			Assert.fail();
		}
		Assert.assertTrue(container.getLeadingInputs().size() > 0);
		Assert.assertTrue(seriesNode.getChildren().size() > 0);
		Assert.assertEquals("Default Services", seriesNode.getLabel());

	}

	/**
	 * Runs once after all tests. It deletes the topology rows and then the main rows, the same
	 * order setUp deletes them.
	 */
	@AfterClass
	public static void tearDown() throws Exception {
		// A failure here, such as a null data set after setUp stopped early, is printed and not
		// thrown. The finally block still closes the connections.
		try {
			DatabaseOperation.DELETE.execute(conn, topologyDataSet);
			DatabaseOperation.DELETE.execute(conn, dataSet);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The null checks cover a setUp that failed before getConnection assigned these
			// fields. The DbUnit wrapper is closed before the pooled JDBC connection under it.
			if (conn != null)
				conn.close();
			if (connection != null)
				connection.close();
			// Clears the static references once closed, so nothing later in the JVM reads a closed
			// connection through them.
			conn = null;
			connection = null;
		}
	}

	/**
	 * Builds a one-root tree: "Default Services" (service 0, expanded) holds "Email" (service 1),
	 * which holds "POP3" (service 3). New objects are created on every call, so a report run that
	 * mutates the nodes cannot affect another test.
	 */
	private List<ServiceNode> stubServiceList() {
		List<ServiceNode> serviceList = new ArrayList<ServiceNode>();

		ServiceNode popNode1 = new ServiceNode();
		popNode1.setCollapsed(true);
		popNode1.setColor("#98FBB9");
		// The root and Email both carry counter ID -1. Only the POP3 leaf, at 535, has a positive
		// counter ID, 13.
		popNode1.setCounterID(-1);
		popNode1.setSelected(true);
		popNode1.setServiceID(1);
		popNode1.setLabel("Email");

		ServiceNode childNode1 = new ServiceNode();
		childNode1.setCollapsed(true);
		childNode1.setColor("#00C0C0");
		childNode1.setCounterID(13);
		childNode1.setSelected(true);
		childNode1.setServiceID(3);
		childNode1.setLabel("POP3");

		List<ServiceNode> childList1 = new ArrayList<ServiceNode>();
		childList1.add(childNode1);

		// The nesting is wired bottom-up. POP3 goes under Email here, and Email goes under the
		// root at 554.
		popNode1.setChildren(childList1);
		List<ServiceNode> childList = new ArrayList<ServiceNode>();
		childList.add(popNode1);

		ServiceNode parent = new ServiceNode();
		parent.setCollapsed(false);
		parent.setColor("#98FBB9");
		parent.setCounterID(-1);
		parent.setSelected(true);
		parent.setServiceID(0);
		// Each test asserts that the returned series node carries exactly this label.
		parent.setLabel("Default Services");
		parent.setChildren(childList);

		serviceList.add(parent);
		return serviceList;
	}

	/*************************************
	 * Custom parameters for DOS-AttackedSubscribers
	 *************************************/
	private List<CustomParameter> stubCustomParameterForMaliciousTrafficDOSAttackedSubscribers() {
		// Returns protocols then port. List order follows the add calls at the end, not the order
		// in which the objects were created, and every builder places protocols first.
		List<CustomParameter> customParam = new ArrayList<CustomParameter>();
		CustomParameter param = new CustomParameter();
		param.setParamID("port");
		// Values are String arrays even when only one is selected, so the port is sent as the text
		// "8080".
		String value[] = { "8080" };
		param.setSelectedValues(value);

		CustomParameter param1 = new CustomParameter();
		param1.setParamID("protocols");
		String value1[] = { "17", "6" };
		param1.setSelectedValues(value1);

		customParam.add(param1);
		customParam.add(param);

		return customParam;
	}

	/*************************************
	 * Custom parameters for DOS-Top
	 *************************************/
	private List<CustomParameter> stubCustomParameterForMaliciousTrafficDOSTop() {
		// Same as the DOS-Attacked-Subscribers list, with metric "Malicious_sessions" appended as
		// the third entry.
		List<CustomParameter> customParam = new ArrayList<CustomParameter>();
		CustomParameter param = new CustomParameter();
		param.setParamID("port");
		String value[] = { "8080" };
		param.setSelectedValues(value);

		CustomParameter param1 = new CustomParameter();
		param1.setParamID("protocols");
		String value1[] = { "17", "6" };
		param1.setSelectedValues(value1);

		CustomParameter param2 = new CustomParameter();
		param2.setParamID("metric");
		String value2[] = { "Malicious_sessions" };
		param2.setSelectedValues(value2);

		customParam.add(param1);
		customParam.add(param);
		customParam.add(param2);

		return customParam;
	}

	private List<CustomParameter> stubCustomParameterForMaliciousTrafficDOSTop11041() {
		// Identical to the DOS-Top builder, with detected_ip_side "Subscriber" appended as a
		// fourth entry.
		List<CustomParameter> customParam = new ArrayList<CustomParameter>();
		CustomParameter param = new CustomParameter();
		param.setParamID("port");
		String value[] = { "8080" };
		param.setSelectedValues(value);

		CustomParameter param1 = new CustomParameter();
		param1.setParamID("protocols");
		String value1[] = { "17", "6" };
		param1.setSelectedValues(value1);

		CustomParameter param2 = new CustomParameter();
		param2.setParamID("metric");
		String value2[] = { "Malicious_sessions" };
		param2.setSelectedValues(value2);

		CustomParameter param3 = new CustomParameter();
		param3.setParamID("detected_ip_side");
		String value3[] = { "Subscriber" };
		param3.setSelectedValues(value3);

		customParam.add(param1);
		customParam.add(param);
		customParam.add(param2);
		customParam.add(param3);

		return customParam;
	}

	/*************************************
	 * Custom parameters for Scans-Attacks-Rate
	 *************************************/
	private List<CustomParameter> stubCustomParameterForMaliciousTrafficScanAttacksRate() {
		// Builds protocols, port, attack_type "Scan" and detected_ip_side "Subscriber", in that
		// order, with no metric entry.
		List<CustomParameter> customParam = new ArrayList<CustomParameter>();
		CustomParameter param = new CustomParameter();
		param.setParamID("port");
		String value[] = { "8080" };
		param.setSelectedValues(value);

		CustomParameter param1 = new CustomParameter();
		param1.setParamID("protocols");
		String value1[] = { "17", "6" };
		param1.setSelectedValues(value1);

		CustomParameter param2 = new CustomParameter();
		param2.setParamID("attack_type");
		String value2[] = { "Scan" };
		param2.setSelectedValues(value2);

		CustomParameter param3 = new CustomParameter();
		param3.setParamID("detected_ip_side");
		String value3[] = { "Subscriber" };
		param3.setSelectedValues(value3);

		customParam.add(param1);
		customParam.add(param);
		customParam.add(param2);
		customParam.add(param3);

		return customParam;
	}

	/*************************************
	 * Custom parameters for Scans-Attacks-Top
	 *************************************/
	private List<CustomParameter> stubCustomParameterForMaliciousTrafficScanAttacksTop11071() {
		// Sends all five parameter IDs used by the scan-attack builders: protocols, port,
		// attack_type, detected_ip_side and metric.
		List<CustomParameter> customParam = new ArrayList<CustomParameter>();
		CustomParameter param = new CustomParameter();
		param.setParamID("port");
		String value[] = { "8080" };
		param.setSelectedValues(value);

		CustomParameter param1 = new CustomParameter();
		param1.setParamID("protocols");
		String value1[] = { "17", "6" };
		param1.setSelectedValues(value1);

		CustomParameter param2 = new CustomParameter();
		param2.setParamID("attack_type");
		String value2[] = { "Scan" };
		param2.setSelectedValues(value2);

		CustomParameter param3 = new CustomParameter();
		param3.setParamID("detected_ip_side");
		String value3[] = { "Subscriber" };
		param3.setSelectedValues(value3);

		CustomParameter param4 = new CustomParameter();
		param4.setParamID("metric");
		String value4[] = { "Malicious_sessions" };
		param4.setSelectedValues(value4);

		customParam.add(param1);
		customParam.add(param);
		customParam.add(param2);
		customParam.add(param3);
		customParam.add(param4);

		return customParam;
	}

	private List<CustomParameter> stubCustomParameterForMaliciousTrafficScanAttacksTop11081() {
		// The same as the 11071 list without detected_ip_side. There is no param3 here, and the
		// metric entry keeps the name param4.
		List<CustomParameter> customParam = new ArrayList<CustomParameter>();
		CustomParameter param = new CustomParameter();
		param.setParamID("port");
		String value[] = { "8080" };
		param.setSelectedValues(value);

		CustomParameter param1 = new CustomParameter();
		param1.setParamID("protocols");
		String value1[] = { "17", "6" };
		param1.setSelectedValues(value1);

		CustomParameter param2 = new CustomParameter();
		param2.setParamID("attack_type");
		String value2[] = { "Scan" };
		param2.setSelectedValues(value2);

		CustomParameter param4 = new CustomParameter();
		param4.setParamID("metric");
		String value4[] = { "Malicious_sessions" };
		param4.setSelectedValues(value4);

		customParam.add(param1);
		customParam.add(param);
		customParam.add(param2);
		customParam.add(param4);

		return customParam;
	}

	private List<CustomParameter> stubCustomParameterForMaliciousTrafficScanAttacksTop11061() {
		// Sends only protocols and metric. Of all the builders, it is the only one without a port
		// parameter.
		List<CustomParameter> customParam = new ArrayList<CustomParameter>();

		CustomParameter param1 = new CustomParameter();
		param1.setParamID("protocols");
		String value1[] = { "17", "6" };
		param1.setSelectedValues(value1);

		CustomParameter param4 = new CustomParameter();
		param4.setParamID("metric");
		String value4[] = { "Malicious_sessions" };
		param4.setSelectedValues(value4);

		customParam.add(param1);
		customParam.add(param4);

		return customParam;
	}

	/*************************************
	 * Custom parameters for Subscribers-Infected-Cumulative
	 *************************************/
	private List<CustomParameter> stubCustomParameterForMaliciousTrafficSubscribersInfected() {
		// The flag is passed as the string "false" inside an array, not as a boolean, like every
		// other selected value.
		List<CustomParameter> customParam = new ArrayList<CustomParameter>();

		CustomParameter param1 = new CustomParameter();
		param1.setParamID("protocols");
		String value1[] = { "17", "6" };
		param1.setSelectedValues(value1);

		CustomParameter param4 = new CustomParameter();
		param4.setParamID("port");
		String value4[] = { "8080" };
		param4.setSelectedValues(value4);

		CustomParameter param3 = new CustomParameter();
		param3.setParamID("compareWithActiveSubscribers");
		String value3[] = { "false" };
		param3.setSelectedValues(value3);

		customParam.add(param1);
		customParam.add(param4);
		customParam.add(param3);

		return customParam;
	}

	/**
	 * Matches the previous builder in IDs and order. Only the compareWithActiveSubscribers value
	 * differs.
	 */
	private List<CustomParameter> stubCustomParameterForMaliciousTrafficSubscribersInfected11021() {
		List<CustomParameter> customParam = new ArrayList<CustomParameter>();

		CustomParameter param1 = new CustomParameter();
		param1.setParamID("protocols");
		String value1[] = { "17", "6" };
		param1.setSelectedValues(value1);

		CustomParameter param4 = new CustomParameter();
		param4.setParamID("port");
		String value4[] = { "8080" };
		param4.setSelectedValues(value4);

		CustomParameter param3 = new CustomParameter();
		param3.setParamID("compareWithActiveSubscribers");
		// This string is the only input that separates report 11021 from the 11031 test.
		String value3[] = { "true" };
		param3.setSelectedValues(value3);

		customParam.add(param1);
		customParam.add(param4);
		customParam.add(param3);

		return customParam;
	}

	/**
	 * Builds a root "ALL" (service -1, counter 0, expanded) over three collapsed children.
	 * setLabel is never called on the children, so they keep whatever ServiceNode holds by
	 * default.
	 */
	private void stubInputTrees(ReportInputParams inputParam) {
		List<ServiceNode> popularitynode = new ArrayList<ServiceNode>();
		ServiceNode popNode1 = new ServiceNode();
		popNode1.setCollapsed(true);
		popNode1.setColor("blue");
		// The counter IDs 31, 75 and 6 pair with service IDs 1, 2 and 3 in order. Colors here are
		// plain names, while stubServiceList uses hex strings.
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

		// Replaces the service counters with this new one-root list each time it is called.
		inputParam.setServiceCounters(popularitynode);
	}
}
