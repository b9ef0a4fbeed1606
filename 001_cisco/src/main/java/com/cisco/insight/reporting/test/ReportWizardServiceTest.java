/*
 * Tests the report wizard service against a real database seeded from two DbUnit XML datasets. A
 * class-wide setup takes the data source, the wizard service and the sub-topic container from the
 * Spring context, then deletes and reinserts the dataset rows. A class-wide teardown deletes those
 * rows again and closes the connection. Each test builds its request objects by hand, mostly from
 * private stub builders for service, series and topology trees and custom parameters, calls one
 * service method, and asserts on the returned container. Several tests first load report tab
 * definitions through the sub-topic container, and some chain an execution and a series query for
 * the same report ID.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.entities.ReportWizardNetworkTabContainer;
import com.cisco.insight.entities.ReportWizardParameterTabContainer;
import com.cisco.insight.entities.ReportWizardServiceTabContainer;
import com.cisco.insight.entities.ReportWizardServiceTabContainer.ServiceFilter;
import com.cisco.insight.entities.ReportWizardTopologyTabContainer;
import com.cisco.insight.entities.ReportWizardTopologyTabContainer.TopologyFilter;
import com.cisco.insight.entities.SeriesResultContainer;
import com.cisco.insight.entities.VirtualLinkContainer;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.impl.SubTopicContainerImpl;
import com.cisco.insight.reportwizard.exception.NetworkDetailsNotFoundException;
import com.cisco.insight.reportwizard.exception.NetworkServiceTreeNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportCancellationException;
import com.cisco.insight.reportwizard.exception.ReportCustomParameterNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportExecutionException;
import com.cisco.insight.reportwizard.exception.VirtualLinkNotFoundException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.Application;
import com.cisco.insight.webentities.ApplicationAttributeValueType;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.LeadingInputFilter;
import com.cisco.insight.webentities.Package;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.ReportSeriesInputParams;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.TopologyNode.TopologyNodeType;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.io.File;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.sql.DataSource;

import org.codehaus.jackson.map.ObjectMapper;
import org.dbunit.database.DatabaseConnection;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.dataset.IDataSet;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.dbunit.operation.DatabaseOperation;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Every test uses the static fields below, which are filled once before any test runs. All tests
 * hit the same seeded tables, and several reuse report ID 123, so a test that changes stored rows
 * can affect the others. JUnit does not fix the order of test methods.
 */
public class ReportWizardServiceTest {
	
	
	/**
	 * Taken from the Spring context and cast to the pooled type; it is kept only so one JDBC
	 * connection can be drawn from it.
	 */
	static DataSource dataSource;
	/**
	 * Rows of the main dataset XML; setUp and tearDown both use it, so it must stay loaded for the
	 * whole class.
	 */
	static FlatXmlDataSet dataSet;
	/**
	 * Rows of the topology dataset XML; they are deleted before the main dataset's rows and
	 * inserted after them.
	 */
	static FlatXmlDataSet topologyDataSet;
	/**
	 * Raw JDBC connection wrapped by conn; it stays open for the whole class and is closed in
	 * tearDown after the wrapper.
	 */
	static Connection connection;
	/**
	 * DbUnit wrapper over connection; every DatabaseOperation in setUp and tearDown runs through
	 * it.
	 */
	static DatabaseConnection conn;
	/**
	 * Wizard service under test, looked up by bean name and cast to its implementation class, so a
	 * bean of another type fails setup with ClassCastException.
	 */
	static IReportWizardService service;
	/**
	 * Loads report tab definitions from a topic ID, a report XML file name and a version string;
	 * several tests call it before they build their request.
	 */
	static ISubTopicContainer subTopicContainer;
	/**
	 * Selector strings for stubInputParamsForASR: CUSTOM and DEVICES pick those topology filters,
	 * and any other value, INTERFACE included, falls through to the interface filter.
	 */
	private static final String CUSTOM="custom";
	private static final String DEVICES="devices";
	private final static String INTERFACE="interface";
	
	
	
	/**
	 * Runs once before all tests. getConnection must come first, because every dataset operation
	 * needs conn. DbUnit DELETE removes only rows whose keys appear in the dataset, so unrelated
	 * rows survive. Clearing leftovers from an interrupted run first keeps the INSERT that follows
	 * from hitting duplicate keys.
	 */
	@BeforeClass
	public static  void setUp() throws Exception {
		getConnection();
		getDataSet();
		getTopologyDataSet();
		// Topology rows go first on delete and last on insert, a mirror order that keeps any
		// references from topology rows to main rows satisfied at each step.
		DatabaseOperation.DELETE.execute(conn, topologyDataSet);
		DatabaseOperation.DELETE.execute(conn, dataSet);
		DatabaseOperation.INSERT.execute(conn, dataSet);
		DatabaseOperation.INSERT.execute(conn, topologyDataSet);
	}

	/**
	 * Fills dataSource, connection, conn, service and subTopicContainer as side effects and
	 * returns conn; setUp ignores the return value. Only one connection is drawn, and it is held
	 * until tearDown.
	 */
	protected static IDatabaseConnection getConnection() throws Exception {
		ApplicationContext applicationContext = ContextLoader.getContext();
		dataSource = (ComboPooledDataSource) applicationContext.getBean("dataSource");
		connection = dataSource.getConnection();
		conn = new DatabaseConnection(connection);
		service= (ReportWizardServiceImpl) applicationContext.getBean("reportWizardService");
		subTopicContainer=(SubTopicContainerImpl) applicationContext.getBean("subTopicContainerImpl");
		return conn;
	}

	/**
	 * Parses the main dataset from a path relative to the JVM working directory, so the tests must
	 * run from the project root or the file is not found. The parsed set is also stored in the
	 * static dataSet field.
	 */
	protected static IDataSet getDataSet() throws Exception {
		dataSet = new FlatXmlDataSet(new File(
				"src/test/java/com/cisco/insight/reporting/test/dataset/reportWizardServiceDataset.xml"));
		return dataSet;
	}
	
	/**
	 * Same as getDataSet, but for the topology dataset; loading the two files separately lets
	 * setUp and tearDown order them independently.
	 */
	protected static IDataSet getTopologyDataSet() throws Exception {
		topologyDataSet = new FlatXmlDataSet(new File(
				"src/test/java/com/cisco/insight/reporting/test/dataset/reportWizardTopologyDataset.xml"));
		return topologyDataSet;
	}

	/**
	 * Fetches the service tree for network 1000304, report 1675 and topic 1.1.1, prints it as
	 * JSON, and checks that the default services list has a first element. Any Throwable inside
	 * the try, a Jackson serialisation error included, ends in fail(), which throws, so container
	 * is never null below the block.
	 */
	@Test
	public void testGetDefaultNetworkServiceTree(){
		int networkId=1, reportId=1675;
		String topicId="1.1.1";
		ReportWizardServiceTabContainer container=null;
		try {
			container=service.getNetworkServiceTree(1000304, reportId, topicId, 1);
			// The JSON is only printed to stdout for inspection; nothing is asserted on its text.
			ObjectMapper objMapper=new ObjectMapper();
			StringWriter sw=new StringWriter();
			objMapper.writeValue(sw, container);
			System.out.println("JSON : "+sw.toString());
		} catch (Throwable e) {
			fail();
		}
		// get(0) throws IndexOutOfBoundsException on an empty list, so this check also requires at
		// least one default service.
		List<ServiceNode> nodeList=container.getDefaultServices();
		ServiceNode node= nodeList.get(0);
		assertNotNull(node);
	}
	
	/**
	 * Requests the tree for network 1000470 and expects the first custom service to have children.
	 * An empty custom list or an empty or null children list fails the test.
	 */
	@Test
	public void testGetCustomNetworkServiceTree(){
		int networkId=1000470, reportId=1675;
		String topicId="1.1.1";
		ReportWizardServiceTabContainer container=null;
		try {
			container=service.getNetworkServiceTree(networkId, reportId, topicId, 1);
		} catch (Throwable e) {
			fail();
		}
		List<ServiceNode> nodeList=container.getCustomServices();
		ServiceNode node= nodeList.get(0);
		assertTrue(node.getChildren().size()>0);
	}
	
	/**
	 * Report 124 under topic 1.4.4 is expected to return custom parameters along with the tree.
	 * Only non-null is checked, so an empty list passes.
	 */
	@Test
	public void testServiceTreeWithCustomParam(){
		int networkId=1, reportId=124;
		String topicId="1.4.4";
		ReportWizardServiceTabContainer container=null;
		try {
			container=service.getNetworkServiceTree(networkId, reportId, topicId, 1);
		} catch (Throwable e) {
			fail();
		}
		assertNotNull(container.getCustomParameters());
	}
	
	/**
	 * Same request as the default-tree test, but reads the service counters list, which must have
	 * a first element.
	 */
	@Test
	public void testGetPopularityNetworkServiceTree(){
		int networkId=1, reportId=1675;
		String topicId="1.1.1";
		ReportWizardServiceTabContainer container=null;
		try {
			container=service.getNetworkServiceTree(1000304, reportId, topicId, 1);
		} catch (Throwable e) {
			fail();
		}
		List<ServiceNode> nodeList=container.getServiceCounters();
		ServiceNode node= nodeList.get(0);
		assertNotNull(node);
	}
	
	/**
	 * Report ID 0 on network 1 is expected to raise NetworkServiceTreeNotFoundException. The
	 * assertion sits in the catch, so the exception type is checked only when something is thrown.
	 */
	@Test
	public void testForNullServiceTree(){
		int networkId=1, reportId=0;
		String topicId="1.1.1";
		try {
			service.getNetworkServiceTree(networkId, reportId, topicId, 1);
		} catch (Throwable e) {
			assertTrue(e instanceof NetworkServiceTreeNotFoundException);
		}
	}
	
	/**
	 * With report ID 0 the service builds the tree for a report that is not yet stored. The test
	 * expects the first default service to come back already selected.
	 */
	@Test
	public void testTreeSelectionForNewWizard(){
		int networkId=1000470, reportId=0;
		String topicId="1.1.1";
		ReportWizardServiceTabContainer container=null;
		try {
			container=service.getNetworkServiceTree(networkId, reportId, topicId, 1);
		} catch (Throwable e) {
			fail();
		}
		List<ServiceNode> nodeList=container.getDefaultServices();
		ServiceNode node= nodeList.get(0);
		assertTrue(node.isSelected());
	}
	
	/**
	 * Builds a full execution request for report 123 on network 1, with services as the leading
	 * input. It expects at least two leading inputs and a series node with children at index 1.
	 * testGetReportSeries and testGetReportSeriesWithServicesLeadingInput call this method
	 * directly to prepare report 123.
	 */
	@Test
	public void testExecuteReport(){
		// Loading the tab definitions is best effort: an exception is printed and the test carries
		// on with the request.
		try {
			subTopicContainer.getReportTabsInfo("1.1.1", "TrafficGlobalBandwidth.xml", "3.5.0");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ReportInputParams inputParams= new ReportInputParams();
		inputParams.setNetworkID(1);
		inputParams.setReportID(123);
		List<ServiceNode> serviceList=stubServiceList();
		inputParams.setDefaultServices(serviceList);
		List<CustomParameter> customParameter=stubCustomParameter();
		inputParams.setCustomParameters(customParameter);
		// End minus start is 1281949200 - 1281524400 = 424800, which is 118 whole hours if the
		// values are seconds, matching the hourly aggregation set here.
		DurationFilter filter= new DurationFilter();
		filter.setAggregation("hourly");
		filter.setStartDate(1281524400L);
		filter.setEndDate(1281949200L);
		filter.setType(2);
		// Default view, the services leading input and the DEFAULT services filter together select
		// the default service tree set above as the driving input.
		inputParams.setDefaultView(true);
		inputParams.setLeadingInput("services");
		inputParams.setServicesFilter(ServiceFilter.DEFAULT);
		inputParams.setDuration(filter);
		inputParams.setTopicID("1.1.1");
		// Adds the service counters tree; the service tree, custom parameters and duration were
		// set above.
		stubInputTrees(inputParams);
		
		ReportResultContainer container=null;
		SeriesNode seriesNode=null;
		try {
			container=service.executeReport(inputParams,1);
			ObjectMapper objMapper=new ObjectMapper();
			StringWriter sw=new StringWriter();
			objMapper.writeValue(sw, container);
			System.out.println("JSON : "+sw.toString());
			 // Reading index 1 needs two leading inputs. With fewer, the IndexOutOfBoundsException
			 // is caught as a Throwable and becomes fail().
			 seriesNode=container.getLeadingInputs().get(1).getSeriesNode();
		} catch (Throwable e) {
			fail();
		}
		// fail() throws inside the catch, so when these lines run, both container and seriesNode
		// came from a successful call.
		assertTrue(container.getLeadingInputs().size()>0);
		assertTrue(seriesNode.getChildren().size()>0);
		
	}
	
	/**
	 * Runs a subscriber flow report for topic 1.2.9 with one custom parameter, and sets no
	 * services, duration or trees. It has no assertions: an Exception is printed and the test
	 * passes, while an Error still propagates and fails it.
	 */
	@Test
	public void testExecuteSubscriberFlowReport(){
		ReportInputParams inputParams= new ReportInputParams();
		inputParams.setNetworkID(1);
		inputParams.setReportID(456);
		List<CustomParameter> customParameters= new ArrayList<CustomParameter>();
		CustomParameter param1= new CustomParameter();
		// The single selected value is the empty string; the array still has one element, so the
		// parameter is present with an empty value.
		String[] value = new String[] {""};
		param1.setParamID("subscriber_id_exact");
		param1.setSelectedValues(value);
		customParameters.add(param1);
		inputParams.setCustomParameters(customParameters);
		inputParams.setLeadingInput("default");
		inputParams.setTopicID("1.2.9");
		try {
			service.executeReport(inputParams,1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Executes report 123 under topic 1.4.2 with the single-select service stub and a type 1
	 * duration that sets only an end date. The leading input list must then be non-empty, its
	 * first ID must equal the default leading input requested here, and the returned report ID
	 * must be positive.
	 */
	@Test
	public void testExecuteReportForCumulativeDist(){
		try {
			subTopicContainer.getReportTabsInfo("1.4.2", "TrafficDemographicDataCumulativeDistributions.xml", "3.5.0");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ReportInputParams inputParams= new ReportInputParams();
		inputParams.setNetworkID(1);
		inputParams.setReportID(123);
		List<ServiceNode> serviceList=stubServiceListForSingleSelect();
		inputParams.setDefaultServices(serviceList);
		List<CustomParameter> customParameter=stubCustomParameter();
		inputParams.setCustomParameters(customParameter);
		DurationFilter filter= new DurationFilter();
		filter.setAggregation("hourly");
		// Type 1 runs in this class set an end date and, in all but one test, no start date; type
		// 2 runs set both bounds.
		Long d= 1281936601000L;
		
		filter.setEndDate(d);
		filter.setType(1);
		inputParams.setDefaultView(true);
		inputParams.setLeadingInput("default");
		inputParams.setDuration(filter);
		inputParams.setTopicID("1.4.2");
		stubInputTrees(inputParams);
		
		ReportResultContainer container=null;
		try {
			container=service.executeReport(inputParams,1);
			ObjectMapper objMapper=new ObjectMapper();
			StringWriter sw=new StringWriter();
			objMapper.writeValue(sw, container);
			System.out.println("JSON : "+sw.toString());
		} catch (Throwable e) {
			fail();
		} finally{
			try {
				service.deleteTemporaryReportTable(123, 0,"");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		assertTrue(container.getLeadingInputs().size()>0);
		assertTrue(container.getLeadingInputs().get(0).getLeadingInputID().equals("default"));
		assertTrue(container.getReportID()>0);
	}
	
	
	/**
	 * Executes report 150 under topic 2.1.1 with no service tree, only custom parameters, a type 1
	 * end-date-only duration and the counters stub. It then applies the same three checks as the
	 * cumulative distribution test.
	 */
	@Test
	public void testExecuteReportForTrafficeDiscovery(){
		try {
			subTopicContainer.getReportTabsInfo("2.1.1", "TrafficDiscoveryClientsTop.xml", "3.5.0");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ReportInputParams inputParams= new ReportInputParams();
		inputParams.setNetworkID(1);
		inputParams.setReportID(150);
		inputParams.setLeadingInput("default");
		List<CustomParameter> customParameter=stubCustomParameter();
		inputParams.setCustomParameters(customParameter);
		DurationFilter filter= new DurationFilter();
		filter.setAggregation("hourly");
		Long d= 1281936601000L;
		
		filter.setEndDate(d);
		filter.setType(1);
		inputParams.setDuration(filter);
		inputParams.setTopicID("2.1.1");
		stubInputTrees(inputParams);
		
		ReportResultContainer container=null;
		try {
			container=service.executeReport(inputParams,1);
			ObjectMapper objMapper=new ObjectMapper();
			StringWriter sw=new StringWriter();
			objMapper.writeValue(sw, container);
			System.out.println("JSON : "+sw.toString());
		} catch (Throwable e) {
			// The stack trace is printed before fail() so the cause of an execution error stays
			// visible in the test output.
			e.printStackTrace();
			fail();
		} finally{
			
		}
		assertTrue(container.getLeadingInputs().size()>0);
		assertTrue(container.getLeadingInputs().get(0).getLeadingInputID().equals("default"));
		assertTrue(container.getReportID()>0);
	}
	
	/**
	 * Executes report 4011 under topic 4.1.1 with the one-group P2P service stub. The first
	 * leading input must carry a series node with children.
	 */
	@Test
	public void testExecuteReportP2P(){
		try {
			subTopicContainer.getReportTabsInfo("4.1.1", "P2PConsumersTop.xml", "3.6.5");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ReportInputParams inputParams= new ReportInputParams();
		inputParams.setNetworkID(1);
		inputParams.setReportID(4011);
		// The smallest service tree is enough here, because only the presence of series children
		// under leading input 0 is checked.
		List<ServiceNode> serviceList=stubP2PServiceList();
		inputParams.setDefaultServices(serviceList);
		List<CustomParameter> customParameter=stubCustomParameter();
		inputParams.setCustomParameters(customParameter);
		DurationFilter filter= new DurationFilter();
		filter.setAggregation("hourly");
		Long d= 1281936601000L;
		
		filter.setEndDate(d);
		filter.setType(1);
		inputParams.setLeadingInput("default");
		inputParams.setDefaultView(true);
		inputParams.setDuration(filter);
		inputParams.setTopicID("4.1.1");
		stubInputTrees(inputParams);
		
		ReportResultContainer container=null;
		SeriesNode seriesNode=null;
		try {
			container=service.executeReport(inputParams,1);
			ObjectMapper objMapper=new ObjectMapper();
			StringWriter sw=new StringWriter();
			objMapper.writeValue(sw, container);
			System.out.println("JSON : "+sw.toString());
			 seriesNode=container.getLeadingInputs().get(0).getSeriesNode();
		} catch (Throwable e) {
			fail();
		}
		assertTrue(container.getLeadingInputs().size()>0);
		assertTrue(seriesNode.getChildren().size()>0);
		
	}
	
	/**
	 * Report ID 0 asks the service to execute a report that is not yet stored. The request
	 * otherwise matches testExecuteReport without the services filter, and only a non-empty
	 * leading input list is asserted.
	 */
	@Test
	public void testExecuteReportForNoReportId(){
		try {
			subTopicContainer.getReportTabsInfo("1.1.1", "TrafficGlobalBandwidth.xml", "3.5.0");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ReportInputParams inputParams= new ReportInputParams();
		inputParams.setNetworkID(1);
		inputParams.setReportID(0);
		List<ServiceNode> serviceList=stubServiceList();
		inputParams.setDefaultServices(serviceList);
		List<CustomParameter> customParameter=stubCustomParameter();
		inputParams.setCustomParameters(customParameter);
		DurationFilter filter= new DurationFilter();
		filter.setAggregation("hourly");
		filter.setStartDate(1281524400L);
		filter.setEndDate(1281949200L);
		filter.setType(2);
		inputParams.setDefaultView(true);
		inputParams.setLeadingInput("services");
		inputParams.setDuration(filter);
		inputParams.setTopicID("1.1.1");
		stubInputTrees(inputParams);
		
		ReportResultContainer container=null;
		try {
			container=service.executeReport(inputParams,1);
		} catch (Throwable e) {
			fail();
		} finally{
			try {
				// The ID is read back from the request when the finally runs, so cleanup targets
				// whatever report ID the request object holds at that point.
				service.deleteTemporaryReportTable(inputParams.getReportID(), 0,"");
			} catch (ReportCancellationException e) {
				e.printStackTrace();
			}
		}
		assertTrue(container.getLeadingInputs().size()>0);
		
	}
	
	/**
	 * Executes with a service list whose two top-level nodes both have counter ID -1 and sit
	 * directly in the list, without the single Default Services root the other stubs use.
	 */
	@Test
	public void testExecuteReportForNonCounterParent(){
		try {
			subTopicContainer.getReportTabsInfo("1.1.1", "TrafficGlobalBandwidth.xml", "3.5.0");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ReportInputParams inputParams= new ReportInputParams();
		inputParams.setNetworkID(1);
		inputParams.setReportID(0);
		List<ServiceNode> serviceList=stubServiceListWithNonCounterParent();
		inputParams.setDefaultServices(serviceList);
		List<CustomParameter> customParameter=stubCustomParameter();
		inputParams.setCustomParameters(customParameter);
		DurationFilter filter= new DurationFilter();
		filter.setAggregation("hourly");
		filter.setStartDate(1281524400L);
		filter.setEndDate(1281949200L);
		filter.setType(2);
		inputParams.setDefaultView(true);
		inputParams.setLeadingInput("services");
		inputParams.setDuration(filter);
		inputParams.setTopicID("1.1.1");
		stubInputTrees(inputParams);
		stubInputTrees(inputParams);
		
		
		ReportResultContainer container=null;
		try {
			container=service.executeReport(inputParams,1);
		} catch (Throwable e) {
			fail();
		} finally{
			try {
				service.deleteTemporaryReportTable(inputParams.getReportID(), 0,"");
			} catch (ReportCancellationException e) {
				e.printStackTrace();
			}
		}
		assertTrue(container.getLeadingInputs().size()>0);
	}
	
	/**
	 * A request that carries only network and report IDs should make executeReport throw
	 * ReportExecutionException. Any other Exception type calls fail(), and a normal return passes
	 * without any assertion.
	 */
	@Test
	public void testForReportExecutionException(){
		ReportInputParams inputParams= new ReportInputParams();
		inputParams.setNetworkID(1);
		inputParams.setReportID(123);
		
		try {
			service.executeReport(inputParams,1);
		} catch (Exception e) {
			if(e instanceof ReportExecutionException){
				assertTrue(true);
			}else{
				fail();
			}
		}
		
	}
	
	/**
	 * Loads the topology tree for report 123, network 1000470 and topic 1.1.1. The first device
	 * type needs at least two children and the first two must be unselected; otherwise get(1) or
	 * the equality check fails.
	 */
	@Test
	public void testTopologyTree() {
		ReportWizardTopologyTabContainer container=null;
		try {
			container=service.getTopologyTreeDetails(123, 1000470, "1.1.1",1);
		} catch (Throwable e) {
			fail();
		}
		List<DeviceType> nodeList=container.getDevices();
		assertTrue(nodeList.size()>0);
		assertEquals(false, nodeList.get(0).getChildren().get(0).isSelected());
		assertEquals(false, nodeList.get(0).getChildren().get(1).isSelected());
	}
	
	/**
	 * Loads the topology tree for network 1000416 under topic 20.1.1 and only requires a non-empty
	 * device type list.
	 */
	@Test
	public void testTopologyTreeOfASR() {
		ReportWizardTopologyTabContainer container=null;
		try {
			container=service.getTopologyTreeDetails(123, 1000416, "20.1.1",1);
		} catch (Throwable e) {
			fail();
		}
		List<DeviceType> nodeList=container.getDevices();
		assertTrue(nodeList.size()>0);
		
	}
	
	
	/**
	 * Calls testExecuteReport first so report 123 has just been executed. It then asks for series
	 * over the services leading input, filtered by a devices filter that holds the topology series
	 * stub, using the same x-axis bounds as that execution. Exactly 11 series must come back; the
	 * stub leading input holds 10 nodes with series IDs 1 to 10 under a root with no ID.
	 */
	@Test
	public void testGetReportSeries(){
		testExecuteReport();
		LeadingInput leadingInput= stubLeadingInput();
		ReportSeriesInputParams inputParam= new ReportSeriesInputParams();
	
		inputParam.setLeadingInput(leadingInput);
		inputParam.setReportID(123);
		inputParam.setxAxisStart(1281524400);
		inputParam.setxAxisEnd(1281949200);
		inputParam.setAggregation("hourly");
		List<LeadingInputFilter> leadingInputFilters= new ArrayList<LeadingInputFilter>();
		LeadingInputFilter leadFilter= new LeadingInputFilter();
		leadFilter.setLabel("devices");
		// The filter's leading input ID names another input than the one charted, so the series
		// request is narrowed by the devices selection.
		leadFilter.setLeadingInputID("devices");
		SeriesNode seriesNode=stubSeriesNodeForTopology();
		leadFilter.setSeriesNode(seriesNode);
		leadingInputFilters.add(leadFilter);
		inputParam.setFilters(leadingInputFilters);
		
		SeriesResultContainer container=null;
		try {
			// The second argument is an empty string. The finally block cleans up report 123 on
			// both the success and the failure path.
			container=service.getReportSeries(inputParam,"",1);
			ObjectMapper objMapper=new ObjectMapper();
			StringWriter sw=new StringWriter();
			objMapper.writeValue(sw, container);
			System.out.println("JSON : "+sw.toString());
		} catch (Exception e) {
			fail();
		} finally{
			try {
				service.deleteTemporaryReportTable(inputParam.getReportID(),0,"");
			} catch (ReportCancellationException e) {
				e.printStackTrace();
			}
		}
		assertNotNull(container.getSeries());
		// An exact count, so any change to the seeded rows or to the stub trees can change the
		// expected value.
		assertTrue(container.getSeries().size()==11);
	}
	
	/**
	 * Mirror of testGetReportSeries with the roles swapped: the leading input is the
	 * devices/topology stub, and the filter is labelled as the default services one. Exceptions
	 * from getReportSeries are swallowed and nothing is asserted, so the test needs only
	 * testExecuteReport to succeed and cleanup to run.
	 */
	@Test
	public void testGetReportSeriesWithServicesLeadingInput(){
		testExecuteReport();
		LeadingInput leadingInput= stubLeadingInputTopology();
		ReportSeriesInputParams inputParam= new ReportSeriesInputParams();
	
		inputParam.setLeadingInput(leadingInput);
		inputParam.setReportID(123);
		inputParam.setxAxisStart(1281524400);
		inputParam.setxAxisEnd(1281949200);
		inputParam.setAggregation("hourly");
		List<LeadingInputFilter> leadingInputFilters= new ArrayList<LeadingInputFilter>();
		LeadingInputFilter leadFilter= new LeadingInputFilter();
		leadFilter.setLabel("defaultService");
		leadFilter.setLeadingInputID("default_services");
		SeriesNode seriesNode=stubSeriesNodeForTopology();
		leadFilter.setSeriesNode(seriesNode);
		leadingInputFilters.add(leadFilter);
		inputParam.setFilters(leadingInputFilters);
		
		SeriesResultContainer container=null;
		try {
			container=service.getReportSeries(inputParam,"",1);
			ObjectMapper objMapper=new ObjectMapper();
			StringWriter sw=new StringWriter();
			objMapper.writeValue(sw, container);
			System.out.println("JSON : "+sw.toString());
		} catch (Exception e) {
		
		} finally{
			try {
				service.deleteTemporaryReportTable(inputParam.getReportID(),0,"");
			} catch (ReportCancellationException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * NetworkNotFoundException is declared, not caught, so it propagates and JUnit reports an
	 * error; only VirtualLinkNotFoundException is turned into fail(). The four integer arguments
	 * are passed through as given.
	 */
	@Test
	public void testGetVirtualLinks() throws NetworkNotFoundException{
		VirtualLinkContainer cont= null;
		try{
			cont=service.getVirtualLinks(12345,1,1,1);
		}catch(VirtualLinkNotFoundException e){
			fail();
		}
		
		assertNotNull(cont);
	}
	
	/**
	 * Builds a leading input labelled devices, with parent topology and aggregated traffic
	 * direction. It holds a root with no ID over two groups (series IDs 1 and 2, counter ID -1)
	 * with five and three leaves (series IDs 3 to 10) that carry real counter IDs. The tree
	 * matches stubLeadingInput's; only the label and parent differ.
	 */
	private LeadingInput stubLeadingInputTopology() {
		LeadingInput leadingInput= new LeadingInput();
		leadingInput.setLabel("devices");
		leadingInput.setParentLeadingInput("topology");
		// A one-element direction array, so the series request covers aggregated traffic only.
		String [] direction= {"aggregated"};
		leadingInput.setTrafficDirection(direction);
		SeriesNode seriesNode= new SeriesNode();
		SeriesNode popNode1=new SeriesNode();
		popNode1.setCollapsed(true);
		popNode1.setColor("#98FBB9");
		popNode1.setCounterID(-1);
		popNode1.setSelected(true);
		popNode1.setSeriesID(1);
		popNode1.setLabel("Email");
		SeriesNode popNode2=new SeriesNode();
		popNode2.setCollapsed(true);
		popNode2.setColor("#EBEB00");
		popNode2.setCounterID(-1);
		popNode2.setSelected(true);
		popNode2.setSeriesID(2);
		popNode2.setLabel("Browsing");
		SeriesNode childNode1=new SeriesNode();
		childNode1.setCollapsed(true);
		childNode1.setColor("#00C0C0");
		childNode1.setCounterID(13);
		childNode1.setSelected(true);
		childNode1.setSeriesID(3);
		childNode1.setLabel("POP3");
		SeriesNode childNode2=new SeriesNode();
		childNode2.setCollapsed(true);
		childNode2.setColor("#FF404");
		childNode2.setCounterID(15);
		childNode2.setSelected(true);
		childNode2.setSeriesID(4);
		childNode2.setLabel("IMAP");
		SeriesNode childNode3=new SeriesNode();
		childNode3.setCollapsed(true);
		childNode3.setColor("#404040");
		childNode3.setCounterID(14);
		childNode3.setSelected(true);
		childNode3.setSeriesID(5);
		childNode3.setLabel("SMTP");
		SeriesNode childNode4=new SeriesNode();
		childNode4.setCollapsed(true);
		childNode4.setColor("#800080");
		childNode4.setCounterID(75);
		childNode4.setSelected(true);
		childNode4.setSeriesID(6);
		childNode4.setLabel("Web-Based E-Mail");
		SeriesNode childNode5=new SeriesNode();
		childNode5.setCollapsed(true);
		childNode5.setColor("#A9A9A9");
		childNode5.setCounterID(30);
		childNode5.setSelected(true);
		childNode5.setSeriesID(7);
		childNode5.setLabel("MS Push Mail");
		
		
		SeriesNode childBrowsing1=new SeriesNode();
		childBrowsing1.setCollapsed(true);
		childBrowsing1.setColor("#C00000");
		childBrowsing1.setCounterID(9);
		childBrowsing1.setSelected(true);
		childBrowsing1.setSeriesID(8);
		childBrowsing1.setLabel("HTTP");
		SeriesNode childBrowsing2=new SeriesNode();
		childBrowsing2.setCollapsed(true);
		childBrowsing2.setColor("#0000C0");
		childBrowsing2.setCounterID(10);
		childBrowsing2.setSelected(true);
		childBrowsing2.setSeriesID(9);
		childBrowsing2.setLabel("HTTPS");
		SeriesNode childBrowsing3=new SeriesNode();
		childBrowsing3.setCollapsed(true);
		childBrowsing3.setColor("#FF1493");
		childBrowsing3.setCounterID(31);
		childBrowsing3.setSelected(true);
		childBrowsing3.setSeriesID(10);
		childBrowsing3.setLabel("Location Based Services");
		
		// Email's five leaves get series IDs 3 to 7 and Browsing's three get 8 to 10, so IDs are
		// unique across the whole tree.
		List<SeriesNode> childList1=new ArrayList<SeriesNode>();
		childList1.add(childNode1);
		childList1.add(childNode2);
		childList1.add(childNode3);
		childList1.add(childNode4);
		childList1.add(childNode5);
		popNode1.setChildren(childList1);
		
		List<SeriesNode> childList2=new ArrayList<SeriesNode>();
		childList2.add(childBrowsing1);
		childList2.add(childBrowsing2);
		childList2.add(childBrowsing3);
		popNode2.setChildren(childList2);
		
		List<SeriesNode> childList=new ArrayList<SeriesNode>();
		childList.add(popNode1);
		childList.add(popNode2);
		
		
		// The returned root has no label, colour or series ID of its own; only its children carry
		// data.
		seriesNode.setChildren(childList);
		leadingInput.setSeriesNode(seriesNode);
		return leadingInput;
	}

	/**
	 * Runs an execution under topic 1.4.2, then passes the first leading input from that result
	 * straight into getReportSeries for report 123. The series request thus uses exactly the tree
	 * the service returned, and exactly two series must come back.
	 */
	@Test
	public void testGetReportSeriesForCumuLative(){
		try {
			subTopicContainer.getReportTabsInfo("1.4.2", "TrafficDemographicDataCumulativeDistributions.xml", "3.5.0");
			// Timestamp.valueOf parses the text in the JVM default time zone, so the printed
			// millisecond value depends on the machine. The value is only printed.
			Timestamp stamp= Timestamp.valueOf("2010-05-17 12:37:23");
			System.out.println(stamp.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		ReportInputParams inputParams= new ReportInputParams();
		inputParams.setNetworkID(1);
		inputParams.setReportID(123);
		List<ServiceNode> serviceList=stubServiceListForSingleSelect();
		inputParams.setDefaultServices(serviceList);
		List<CustomParameter> customParameter=stubCustomParameter();
		inputParams.setCustomParameters(customParameter);
		DurationFilter filter= new DurationFilter();
		filter.setAggregation("hourly");
		// Start and end are equal, so the requested window has zero width.
		filter.setStartDate(1281522600000L);
		filter.setEndDate(1281522600000L);
		filter.setType(1);
		inputParams.setDefaultView(true);
		inputParams.setLeadingInput("default");
		inputParams.setDuration(filter);
		inputParams.setTopicID("1.4.2");
		stubInputTrees(inputParams);
		
		ReportResultContainer container=null;
		try {
			container=service.executeReport(inputParams,1);
			ObjectMapper objMapper=new ObjectMapper();
			StringWriter sw=new StringWriter();
			objMapper.writeValue(sw, container);
			System.out.println("JSON : "+sw.toString());
		} catch (Throwable e) {
			fail();
		} 
		// If execution had failed, fail() would already have thrown, so container is non-null
		// here; get(0) still needs at least one leading input.
		LeadingInput leadingInput=container.getLeadingInputs().get(0);
		ReportSeriesInputParams inputParam= new ReportSeriesInputParams();
		inputParam.setLeadingInput(leadingInput);
		inputParam.setReportID(123);
		// The x-axis bounds are set independently of the execution window above.
		inputParam.setxAxisEnd(1283730400);
		inputParam.setxAxisStart(1263701600);
		inputParam.setAggregation("hourly");
		SeriesResultContainer seriesContainer=null;
		try {
			seriesContainer=service.getReportSeries(inputParam,"",1);
			ObjectMapper objMapper=new ObjectMapper();
			StringWriter sw=new StringWriter();
			objMapper.writeValue(sw, seriesContainer);
			System.out.println("JSON : "+sw.toString());
		} catch (Exception e) {
			fail();
		} finally{
			try {
				service.deleteTemporaryReportTable(inputParam.getReportID(),0,"");
			} catch (ReportCancellationException e) {
				e.printStackTrace();
			}
		}
		
		assertTrue(seriesContainer.getSeries().size()==2);
		
	}
	
	
	/**
	 * Executes topic 20.1.1 as a topology-driven report. stubInputParamsForASR supplies the custom
	 * topology, device, interface and package trees with the CUSTOM topology filter. The test then
	 * sets its own custom parameters, duration and applications leading input on the returned
	 * object. The second leading input must hold a series node with children.
	 */
	@Test
	public void testExecuteReportForASR() {
		try {
			subTopicContainer.getReportTabsInfo("20.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.0");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ReportInputParams inputParams = new ReportInputParams();
		inputParams.setNetworkID(1000415 );
		inputParams.setReportID(123);
		inputParams=stubInputParamsForASR(CUSTOM);
		List<CustomParameter> customParameter = stubCustomParameter();
		inputParams.setCustomParameters(customParameter);
		DurationFilter filter = new DurationFilter();
		filter.setAggregation("hourly");
		// Read as milliseconds, the window is 1302758940000 - 1233466140000 = 69292800000, which
		// is 19248 whole hours at 3600000 per hour.
		filter.setStartDate(1233466140000L);
		filter.setEndDate(1302758940000L);
		filter.setType(2);
		inputParams.setDefaultView(true);
		inputParams.setLeadingInput("applications");
		inputParams.setDuration(filter);
		inputParams.setTopicID("20.1.1");

		ReportResultContainer container = null;
		SeriesNode seriesNode = null;
		try {
			container = service.executeReport(inputParams,1);
			ObjectMapper objMapper = new ObjectMapper();
			StringWriter sw = new StringWriter();
			objMapper.writeValue(sw, container);
			System.out.println("JSON : " + sw.toString());
			// Index 1 again needs at least two leading inputs; fewer ends in fail() through the
			// Throwable catch.
			seriesNode = container.getLeadingInputs().get(1).getSeriesNode();
		} catch (Throwable e) {
			fail();
		}
		assertNotNull(seriesNode);
		assertTrue(container.getLeadingInputs().size() > 0);
		assertTrue(seriesNode.getChildren().size() > 0);

	}
	
	/**
	 * Same flow, but with another tab definition version, the INTERFACE topology filter and
	 * topology as the leading input. Here the first leading input must hold a series node with
	 * children.
	 */
	@Test
	public void testExecuteReportForV31() {
		try {
			subTopicContainer.getReportTabsInfo("20.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.5");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ReportInputParams inputParams = new ReportInputParams();
		inputParams.setNetworkID(1000415 );
		inputParams.setReportID(123);
		inputParams=stubInputParamsForASR(INTERFACE);
		List<CustomParameter> customParameter = stubCustomParameter();
		inputParams.setCustomParameters(customParameter);
		DurationFilter filter = new DurationFilter();
		filter.setAggregation("hourly");
		filter.setStartDate(1233466140000L);
		filter.setEndDate(1302758940000L);
		filter.setType(2);
		inputParams.setDefaultView(true);
		inputParams.setLeadingInput("topology");
		inputParams.setDuration(filter);
		inputParams.setTopicID("20.1.1");

		ReportResultContainer container = null;
		SeriesNode seriesNode = null;
		try {
			container = service.executeReport(inputParams,1);
			ObjectMapper objMapper = new ObjectMapper();
			StringWriter sw = new StringWriter();
			objMapper.writeValue(sw, container);
			System.out.println("JSON : " + sw.toString());
			seriesNode = container.getLeadingInputs().get(0).getSeriesNode();
		} catch (Throwable e) {
			fail();
		}
		assertNotNull(seriesNode);
		assertTrue(container.getLeadingInputs().size() > 0);
		assertTrue(seriesNode.getChildren().size() > 0);

	}
	
	/**
	 * Builds a series request whose leading input mirrors stubCustomInterfaceTopology: a root, one
	 * custom node, and two interface leaves with series IDs 5001 and 5002, the same IDs as the
	 * interface nodes there. It filters by a defaultApplicationTree filter that holds the topology
	 * series stub, and uses the same window bounds as the topic 20.1.1 execution tests.
	 */
	private ReportSeriesInputParams getV31InputParams(int reportID){
		ReportSeriesInputParams params= new ReportSeriesInputParams();
		
		LeadingInput leadingInput= new LeadingInput();
		leadingInput.setLabel("customInterfaceTopology");
		leadingInput.setParentLeadingInput("topology");
		String [] direction= {"aggregated"};
		leadingInput.setTrafficDirection(direction);
		SeriesNode seriesNode= new SeriesNode();
		SeriesNode popNode1=new SeriesNode();
		popNode1.setCollapsed(true);
		popNode1.setColor("#98FBB9");
		popNode1.setCounterID(-1);
		popNode1.setSelected(true);
		popNode1.setSeriesID(1);
		popNode1.setLabel("root");
		SeriesNode childNode1=new SeriesNode();
		childNode1.setCollapsed(true);
		childNode1.setColor("#00C0C0");
		childNode1.setCounterID(13);
		childNode1.setSelected(true);
		childNode1.setSeriesID(3);
		childNode1.setLabel("custom1");
		SeriesNode childNode2=new SeriesNode();
		childNode2.setCollapsed(true);
		childNode2.setColor("#FF404");
		childNode2.setCounterID(15);
		childNode2.setSelected(true);
		childNode2.setSeriesID(5001);
		childNode2.setLabel("if1");
		SeriesNode childNode3=new SeriesNode();
		childNode3.setCollapsed(true);
		childNode3.setColor("#404040");
		childNode3.setCounterID(14);
		childNode3.setSelected(true);
		childNode3.setSeriesID(5002);
		childNode3.setLabel("if2");
		
		
		List<SeriesNode> childList1=new ArrayList<SeriesNode>();
		childList1.add(childNode2);
		childList1.add(childNode3);
		childNode1.setChildren(childList1);
		
		List<SeriesNode> childList2=new ArrayList<SeriesNode>();
		childList2.add(childNode1);
		popNode1.setChildren(childList2);
		
		List<SeriesNode> childList=new ArrayList<SeriesNode>();
		childList.add(popNode1);
		
		
		seriesNode.setChildren(childList);
		leadingInput.setSeriesNode(seriesNode);
		
		List<LeadingInputFilter> leadingInputFilters= new ArrayList<LeadingInputFilter>();
		LeadingInputFilter leadFilter= new LeadingInputFilter();
		leadFilter.setLabel("defaultApplicationTree");
		leadFilter.setLeadingInputID("defaultApplicationTree");
		SeriesNode seriesNode1=stubSeriesNodeForTopology();
		leadFilter.setSeriesNode(seriesNode1);
		leadingInputFilters.add(leadFilter);
		params.setFilters(leadingInputFilters);
		
		params.setReportID(reportID);
		params.setAggregation("hourly");
		params.setLeadingInput(leadingInput);
		params.setxAxisEnd(1302758940000L);
		params.setxAxisStart(1233466140000L);
		
		return params;
	}
	
	/**
	 * Deletes topology rows before main rows, the same order as setUp. Delete errors are only
	 * printed, so the closing in the finally block always runs. It closes the DbUnit wrapper, then
	 * the JDBC connection, and nulls both static fields.
	 */
	@AfterClass
	public static void tearDown() throws Exception {
		try{
			DatabaseOperation.DELETE.execute(conn, topologyDataSet);
			DatabaseOperation.DELETE.execute(conn, dataSet);
			
		} catch(Exception e){
			e.printStackTrace();
		}finally {
			conn.close();
			connection.close();
			conn = null;
			connection = null;
		}
	}

	
	
	/**
	 * Builds one Default Services root (service ID 0, counter ID -1, expanded) over two groups,
	 * Email and Browsing, both with counter ID -1. Under them sit five and three leaves with
	 * service IDs 3 to 10 and real counter IDs. Every node is selected, so the service receives
	 * the whole tree as chosen.
	 */
	private List<ServiceNode> stubServiceList() {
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
		popNode1.setChildren(childList1);

		List<ServiceNode> childList2 = new ArrayList<ServiceNode>();
		childList2.add(childBrowsing1);
		childList2.add(childBrowsing2);
		childList2.add(childBrowsing3);
		popNode2.setChildren(childList2);

		List<ServiceNode> childList = new ArrayList<ServiceNode>();
		childList.add(popNode1);
		childList.add(popNode2);

		// The wrapping root gives the list a single entry, so callers that read element 0 reach
		// both groups through it.
		ServiceNode parent = new ServiceNode();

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
	 * The smallest service tree: the Default Services root over one Email group with a single POP3
	 * leaf (service ID 3, counter ID 13), all selected.
	 */
	private List<ServiceNode> stubP2PServiceList() {
		List<ServiceNode> serviceList = new ArrayList<ServiceNode>();
		ServiceNode popNode1 = new ServiceNode();
		popNode1.setCollapsed(true);
		popNode1.setColor("#98FBB9");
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
		popNode1.setChildren(childList1);

		List<ServiceNode> childList = new ArrayList<ServiceNode>();
		childList.add(popNode1);

		ServiceNode parent = new ServiceNode();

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
	 * Same shape and IDs as stubServiceList, but SMTP (service ID 5, counter ID 14) is the only
	 * selected leaf; the root and both groups stay selected. The cumulative distribution tests use
	 * it.
	 */
	private List<ServiceNode> stubServiceListForSingleSelect() {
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
		childNode1.setSelected(false);
		childNode1.setServiceID(3);
		childNode1.setLabel("POP3");
		ServiceNode childNode2 = new ServiceNode();
		childNode2.setCollapsed(true);
		childNode2.setColor("#FF404");
		childNode2.setCounterID(15);
		childNode2.setSelected(false);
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
		childNode4.setSelected(false);
		childNode4.setServiceID(6);
		childNode4.setLabel("Web-Based E-Mail");
		ServiceNode childNode5 = new ServiceNode();
		childNode5.setCollapsed(true);
		childNode5.setColor("#A9A9A9");
		childNode5.setCounterID(30);
		childNode5.setSelected(false);
		childNode5.setServiceID(7);
		childNode5.setLabel("MS Push Mail");

		ServiceNode childBrowsing1 = new ServiceNode();
		childBrowsing1.setCollapsed(true);
		childBrowsing1.setColor("#C00000");
		childBrowsing1.setCounterID(9);
		childBrowsing1.setSelected(false);
		childBrowsing1.setServiceID(8);
		childBrowsing1.setLabel("HTTP");
		ServiceNode childBrowsing2 = new ServiceNode();
		childBrowsing2.setCollapsed(true);
		childBrowsing2.setColor("#0000C0");
		childBrowsing2.setCounterID(10);
		childBrowsing2.setSelected(false);
		childBrowsing2.setServiceID(9);
		childBrowsing2.setLabel("HTTPS");
		ServiceNode childBrowsing3 = new ServiceNode();
		childBrowsing3.setCollapsed(true);
		childBrowsing3.setColor("#FF1493");
		childBrowsing3.setCounterID(31);
		childBrowsing3.setSelected(false);
		childBrowsing3.setServiceID(10);
		childBrowsing3.setLabel("Location Based Services");

		List<ServiceNode> childList1 = new ArrayList<ServiceNode>();
		childList1.add(childNode1);
		childList1.add(childNode2);
		childList1.add(childNode3);
		childList1.add(childNode4);
		childList1.add(childNode5);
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

		parent.setChildren(childList);

		serviceList.add(parent);
		return serviceList;
	}

	/**
	 * Builds 22 parameters, each with a one-element value array, and is passed unchanged to
	 * execution tests across several topics.
	 */
	private List<CustomParameter> stubCustomParameter(){
		List<CustomParameter> customParam=new ArrayList<CustomParameter>();
		CustomParameter param= new CustomParameter();
		param.setParamID("BW");
		String[] value = {"Mbps"};
		param.setSelectedValues(value);
		
		CustomParameter param1 = new CustomParameter();
		param1.setParamID("trafficDirection");
		String[] value1 = {"up"};
		param1.setSelectedValues(value1);
		
		CustomParameter param22= new CustomParameter();
		param22.setParamID("flowDirection");
		String[] value2 = {"both"};
		param22.setSelectedValues(value2);
		
		
		
		CustomParameter param2=new CustomParameter();
		param2.setParamID("ChartType");
		// The chart type travels as the string 1 inside the parameter list, separate from the
		// numeric chart type that stubInputParamsForASR sets on the request.
		String[] calue2={"1"};
		param2.setSelectedValues(calue2);
		
		CustomParameter param3=new CustomParameter();
		param3.setParamID("numberOfServices");
		String[] value3={"10"};
		param3.setSelectedValues(value3);
		
		CustomParameter param4=new CustomParameter();
		param4.setParamID("all_topper_metric");
		String[] value4={"Downstream_Volume"};
		param4.setSelectedValues(value4);
		
		CustomParameter param5=new CustomParameter();
		param5.setParamID("limit_number");
		String[] value5={"10"};
		param5.setSelectedValues(value5);
		
		CustomParameter param6=new CustomParameter();
		param6.setParamID("show_other_consumptions");
		String[] value6={"true"};
		param6.setSelectedValues(value6);
		
		CustomParameter param7=new CustomParameter();
		param7.setParamID("rankByOrder");
		String[] value7={"ClientIPtoServerIPandport"};
		param7.setSelectedValues(value7);
		
		CustomParameter param11=new CustomParameter();
		param11.setParamID("all_p2p_protocols");
		// The seven IDs travel as one comma-separated string in a single-element array, not as
		// seven separate values.
		String[] value11={"2044,2084,1075,2031,2032,1072,1074"};
		param11.setSelectedValues(value11);
		
		CustomParameter param10=new CustomParameter();
		param10.setParamID("subsConsumptionMetric");
		String[] value10={"session"};
		param10.setSelectedValues(value10);
		
		CustomParameter param12=new CustomParameter();
		param12.setParamID("unitsOfResult");
		String[] value12={"mbps"};
		param12.setSelectedValues(value12);
		
		CustomParameter param13=new CustomParameter();
		param13.setParamID("ranking");
		String[] value13={"Server IP/Port"};
		param13.setSelectedValues(value13);
		
		CustomParameter param14=new CustomParameter();
		param14.setParamID("sessionsMetric");
		String[] value14={"sessions"};
		param14.setSelectedValues(value14);
		
		CustomParameter param15=new CustomParameter();
		param15.setParamID("cumulative_vs_average_distribution");
		String[] value15={"show_cumulative"};
		param15.setSelectedValues(value15);
		
		CustomParameter param16=new CustomParameter();
		param16.setParamID("tops_aggregation");
		String[] value16={"hourly"};
		param16.setSelectedValues(value16);
		
		CustomParameter param17=new CustomParameter();
		param17.setParamID("trafficDirectionForCumulative");
		String[] value17={"up"};
		param17.setSelectedValues(value17);
		
		// subsConsumptionMetric was already built above with session. This second entry with the
		// same ID carries Volume, and the list order below puts the session entry first.
		CustomParameter param18=new CustomParameter();
		param18.setParamID("subsConsumptionMetric");
		String[] value18={"Volume"};
		param18.setSelectedValues(value18);
		
		CustomParameter param19=new CustomParameter();
		param19.setParamID("transport");
		String[] value19={"6"};
		param19.setSelectedValues(value19);
		
		CustomParameter param20=new CustomParameter();
		param20.setParamID("show_dailyPeak_totalBW");
		String[] value20={"none"};
		param20.setSelectedValues(value20);
		
		CustomParameter param21=new CustomParameter();
		param21.setParamID("units");
		String[] value21={"L3MBytes"};
		param21.setSelectedValues(value21);
		
		
		CustomParameter param23=new CustomParameter();
		param23.setParamID("show_dailyPeak");
		String[] value23={"false"};
		param23.setSelectedValues(value23);
		
		// Insertion order fixes the list order: trafficDirection first, then BW, with
		// flowDirection placed after sessionsMetric.
		customParam.add(param1);
		customParam.add(param);
		customParam.add(param2);
		customParam.add(param3);
		customParam.add(param4);
		customParam.add(param5);
		customParam.add(param6);
		customParam.add(param7);
		customParam.add(param10);
		customParam.add(param11);
		customParam.add(param12);
		customParam.add(param13);
		customParam.add(param14);
		customParam.add(param22);
		customParam.add(param15);
		customParam.add(param16);
		customParam.add(param17);
		customParam.add(param18);
		customParam.add(param19);
		customParam.add(param20);
		customParam.add(param21);
		customParam.add(param23);
		
		return customParam;
	}
	
	/**
	 * Returns two top-level nodes with no common root. Email (service ID 6) sits over POP3, IMAP
	 * and SMTP with counter IDs 74, 6 and 70; POP32 (service ID 75) sits over two leaves with
	 * counter IDs 43 and 75. Both parents have counter ID -1, and no node sets the collapsed flag.
	 */
	private List<ServiceNode> stubServiceListWithNonCounterParent(){
		List<ServiceNode> serviceList= new ArrayList<ServiceNode>();
		ServiceNode service = new ServiceNode();
		service.setColor("red");
		service.setCounterID(-1);
		service.setLabel("Email");
		service.setSelected(true);
		service.setServiceID(6);
		
		ServiceNode service1 = new ServiceNode();
		service1.setColor("green");
		service1.setCounterID(74);
		service1.setLabel("POP3");
		service1.setSelected(true);
		service1.setServiceID(74);
		
		ServiceNode service2 = new ServiceNode();
		service2.setColor("blue");
		service2.setCounterID(6);
		service2.setLabel("IMAP");
		service2.setSelected(true);
		service2.setServiceID(42);
		
		ServiceNode service3 = new ServiceNode();
		service3.setColor("yellow");
		service3.setCounterID(70);
		service3.setLabel("SMTP");
		service3.setSelected(true);
		service3.setServiceID(70);
		
		List<ServiceNode> childList= new ArrayList<ServiceNode>();
		childList.add(service1);
		childList.add(service2);
		childList.add(service3);
		
		service.setChildren(childList);
		
		ServiceNode service5 = new ServiceNode();
		service5.setColor("green");
		service5.setCounterID(-1);
		service5.setLabel("POP32");
		service5.setSelected(true);
		service5.setServiceID(75);
		
		ServiceNode service6 = new ServiceNode();
		service6.setColor("blue");
		service6.setCounterID(43);
		service6.setLabel("IMAP2");
		service6.setSelected(true);
		service6.setServiceID(43);
		
		ServiceNode service7 = new ServiceNode();
		service7.setColor("yellow");
		service7.setCounterID(75);
		service7.setLabel("SMTP2");
		service7.setSelected(true);
		service7.setServiceID(72);
		
		List<ServiceNode> childList2= new ArrayList<ServiceNode>();
		childList2.add(service6);
		childList2.add(service7);
		service5.setChildren(childList2);
		
		serviceList.add(service);
		serviceList.add(service5);
		
		return serviceList;
	}

	/**
	 * Network 1 with argument 12345 must return a network list. The second call, with 11 and 1000,
	 * accepts a NetworkDetailsNotFoundException, and a normal return is also accepted because
	 * nothing is asserted after it.
	 */
	@Test
	public void testGetNetworkDetails() {
		ReportWizardNetworkTabContainer container = null;
		try {
			container = service.getNetworkDetails(1, 12345);
		} catch (NetworkDetailsNotFoundException e) {
			fail();
		}
		assertNotNull(container.getNetworks());
		try {
			container = service.getNetworkDetails(11, 1000);
		} catch (NetworkDetailsNotFoundException e) {
			assertTrue(true);
		}
		
	}
	
	
	/**
	 * Report 123 under topic 1.1.1 must return parameters whose first ID is trafficDirection; that
	 * check depends on the seeded dataset, not on stubCustomParameter. Reports 2139, 2323, 112 and
	 * 1247 need only return without ReportCustomParameterNotFoundException.
	 */
	@Test
	public void testRetrieveCustomParameters(){
		
		ReportWizardParameterTabContainer container=null;
	
		try{
			container=service.getCustomParameters(1, "1.1.1", 123,1);
			// Assertion errors are not caught here, because the catch names only
			// ReportCustomParameterNotFoundException.
			assertTrue(container.getCustomParameters().size()>0);
			assertTrue(container.getCustomParameters().get(0).getParamID().equals("trafficDirection"));
		}catch(ReportCustomParameterNotFoundException e){
			fail();
		}
		
		try{
			container=service.getCustomParameters(1, "1.1.1", 2139,1);
		}catch(ReportCustomParameterNotFoundException e){
			fail();
		}
		
		try{
			container=service.getCustomParameters(1,"1.1.1",2323,1);
		}catch(ReportCustomParameterNotFoundException e){
			fail();
		}
		
		try{
			container=service.getCustomParameters(1,"1.1.1",112,1);
		}catch(ReportCustomParameterNotFoundException e){
			fail();
		}
		
		try{
			container=service.getCustomParameters(1,"1.1.1",1247,1);
		}catch(ReportCustomParameterNotFoundException e){
			fail();
		}
	}
	
	/**
	 * Report 222222 is expected to have no temporary table, and a ReportCancellationException is
	 * accepted. A normal return or any other exception also passes, because nothing else is
	 * asserted.
	 */
	@Test
	public void testReportCancellationTestForException(){
		try {
			service.deleteTemporaryReportTable(222222, 0,"");
		} catch (Exception e) {
			if(e instanceof ReportCancellationException){
				assertTrue(true);
			}
		}
	}
	
	/**
	 * Deletes the stored definition of report 123, which other tests also use. JUnit does not fix
	 * the order of test methods, so this test shares state with them through the seeded database.
	 */
	@Test
	public void testDeleteReportDefinition(){
		try{
			service.deleteReportDefinition(123);
			assertTrue("No error while deletion", true);
		}catch(Exception e){
			fail();
		}
	}
	
	/**
	 * Sets only the service counters tree: one ALL root with service ID -1 and counter ID 0 over
	 * three leaves with service IDs 1 to 3 and counter IDs 31, 75 and 6, all selected. Other
	 * fields of the request keep whatever the caller set.
	 */
	private void stubInputTrees(ReportInputParams inputParam){
		List<ServiceNode> popularitynode = new ArrayList<ServiceNode>();
		
		ServiceNode popNode1=new ServiceNode();
		popNode1.setCollapsed(true);
		popNode1.setColor("blue");
		popNode1.setCounterID(31);
		popNode1.setSelected(true);
		popNode1.setServiceID(1);
		
		ServiceNode popNode2=new ServiceNode();
		popNode2.setCollapsed(true);
		popNode2.setColor("green");
		popNode2.setCounterID(75);
		popNode2.setSelected(true);
		popNode2.setServiceID(2);
		
		ServiceNode popNode3=new ServiceNode();
		popNode3.setCollapsed(true);
		popNode3.setColor("yellow");
		popNode3.setCounterID(6);
		popNode3.setSelected(true);
		popNode3.setServiceID(3);
		
		// The root is the only node with a label; the three leaves have none.
		ServiceNode popParentNode= new ServiceNode();
		popParentNode.setCollapsed(false);
		popParentNode.setColor("black");
		popParentNode.setCounterID(0);
		popParentNode.setSelected(true);
		popParentNode.setServiceID(-1);
		popParentNode.setLabel("ALL");
		
		List<ServiceNode> childNode= new ArrayList<ServiceNode>();
		childNode.add(popNode1);
		childNode.add(popNode2);
		childNode.add(popNode3);
		
		popParentNode.setChildren(childNode);
		popularitynode.add(popParentNode);
		
		inputParam.setServiceCounters(popularitynode);
		
		
		
		
	}
	
	/**
	 * Builds the services-side leading input (label defaultService, parent services, aggregated
	 * direction) with the same ten-node tree as stubLeadingInputTopology. testGetReportSeries
	 * pairs it with a devices filter.
	 */
	private LeadingInput stubLeadingInput() {
		LeadingInput leadingInput= new LeadingInput();
		leadingInput.setLabel("defaultService");
		leadingInput.setParentLeadingInput("services");
		String [] direction= {"aggregated"};
		leadingInput.setTrafficDirection(direction);
		SeriesNode seriesNode= new SeriesNode();
		SeriesNode popNode1=new SeriesNode();
		popNode1.setCollapsed(true);
		popNode1.setColor("#98FBB9");
		popNode1.setCounterID(-1);
		popNode1.setSelected(true);
		popNode1.setSeriesID(1);
		popNode1.setLabel("Email");
		SeriesNode popNode2=new SeriesNode();
		popNode2.setCollapsed(true);
		popNode2.setColor("#EBEB00");
		popNode2.setCounterID(-1);
		popNode2.setSelected(true);
		popNode2.setSeriesID(2);
		popNode2.setLabel("Browsing");
		SeriesNode childNode1=new SeriesNode();
		childNode1.setCollapsed(true);
		childNode1.setColor("#00C0C0");
		childNode1.setCounterID(13);
		childNode1.setSelected(true);
		childNode1.setSeriesID(3);
		childNode1.setLabel("POP3");
		SeriesNode childNode2=new SeriesNode();
		childNode2.setCollapsed(true);
		childNode2.setColor("#FF404");
		childNode2.setCounterID(15);
		childNode2.setSelected(true);
		childNode2.setSeriesID(4);
		childNode2.setLabel("IMAP");
		SeriesNode childNode3=new SeriesNode();
		childNode3.setCollapsed(true);
		childNode3.setColor("#404040");
		childNode3.setCounterID(14);
		childNode3.setSelected(true);
		childNode3.setSeriesID(5);
		childNode3.setLabel("SMTP");
		SeriesNode childNode4=new SeriesNode();
		childNode4.setCollapsed(true);
		childNode4.setColor("#800080");
		childNode4.setCounterID(75);
		childNode4.setSelected(true);
		childNode4.setSeriesID(6);
		childNode4.setLabel("Web-Based E-Mail");
		SeriesNode childNode5=new SeriesNode();
		childNode5.setCollapsed(true);
		childNode5.setColor("#A9A9A9");
		childNode5.setCounterID(30);
		childNode5.setSelected(true);
		childNode5.setSeriesID(7);
		childNode5.setLabel("MS Push Mail");
		
		
		SeriesNode childBrowsing1=new SeriesNode();
		childBrowsing1.setCollapsed(true);
		childBrowsing1.setColor("#C00000");
		childBrowsing1.setCounterID(9);
		childBrowsing1.setSelected(true);
		childBrowsing1.setSeriesID(8);
		childBrowsing1.setLabel("HTTP");
		SeriesNode childBrowsing2=new SeriesNode();
		childBrowsing2.setCollapsed(true);
		childBrowsing2.setColor("#0000C0");
		childBrowsing2.setCounterID(10);
		childBrowsing2.setSelected(true);
		childBrowsing2.setSeriesID(9);
		childBrowsing2.setLabel("HTTPS");
		SeriesNode childBrowsing3=new SeriesNode();
		childBrowsing3.setCollapsed(true);
		childBrowsing3.setColor("#FF1493");
		childBrowsing3.setCounterID(31);
		childBrowsing3.setSelected(true);
		childBrowsing3.setSeriesID(10);
		childBrowsing3.setLabel("Location Based Services");
		
		List<SeriesNode> childList1=new ArrayList<SeriesNode>();
		childList1.add(childNode1);
		childList1.add(childNode2);
		childList1.add(childNode3);
		childList1.add(childNode4);
		childList1.add(childNode5);
		popNode1.setChildren(childList1);
		
		List<SeriesNode> childList2=new ArrayList<SeriesNode>();
		childList2.add(childBrowsing1);
		childList2.add(childBrowsing2);
		childList2.add(childBrowsing3);
		popNode2.setChildren(childList2);
		
		List<SeriesNode> childList=new ArrayList<SeriesNode>();
		childList.add(popNode1);
		childList.add(popNode2);
		
		
		seriesNode.setChildren(childList);
		leadingInput.setSeriesNode(seriesNode);
		return leadingInput;
	}
	

	/**
	 * Two selected packages with IDs 6 and 10; stubInputParamsForASR attaches them to every
	 * request it builds.
	 */
	public List<Package> stubPackageList(){
		List<Package> packageList = new ArrayList<Package>();
		Package package1 = new Package();
		package1.setPackageID(6);
		package1.setSelected(true);
		Package package2 = new Package();
		package2.setPackageID(10);
		package2.setSelected(true);
		
		packageList.add(package1);
		packageList.add(package2);
		
		return packageList;
	}
	
	/**
	 * Builds a package-report service tree: one selected Parent root (service ID 5, counter ID 55)
	 * over five leaves with null children. IMAP (counter ID 66) is the only unselected leaf and is
	 * placed first, and the last leaf has the same service ID 5 as the root.
	 */
	public List<ServiceNode> stubServiceListForPackageReport(){
		List<ServiceNode> childList = new ArrayList<ServiceNode>();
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
		
		List<ServiceNode> list=new ArrayList<ServiceNode>();
		list.add(parentNode);
		
		return list;
	}
	
	/**
	 * Three leaves with series IDs 20, 21 and 22 (20 + i for i = 0, 1, 2), all selected and red,
	 * sit under a parent with series ID 909. That parent sits under an outer node with no ID,
	 * which is returned. Each call builds new objects, so filters built from separate calls share
	 * no nodes.
	 */
	private SeriesNode stubSeriesNodeForTopology(){
		
		  SeriesNode parentSeriesNode= new SeriesNode();
		  List<SeriesNode> seriesList= new ArrayList<SeriesNode>();
		  for(int i=0;i<3;i++){
		   SeriesNode seriesode= new SeriesNode();
		   seriesode.setChildren(null);
		   seriesode.setCollapsed(false);
		   seriesode.setColor("red");
		   seriesode.setSelected(true);
		   seriesode.setSeriesID(20+i);
		   seriesList.add(seriesode); 
		  }
		   
		  parentSeriesNode.setChildren(seriesList);
		  parentSeriesNode.setSeriesID(909);
		  List<SeriesNode> masterList= new ArrayList<SeriesNode>();
		  masterList.add(parentSeriesNode);
		  
		  SeriesNode someOtherNode= new SeriesNode();
		  someOtherNode.setChildren(masterList);
		  
		 return someOtherNode;
		 }
	
	
	/**
	 * Builds a topology-driven request for network 1000415 and topic 20.1.1 with chart type 2, the
	 * custom, device and interface topology stubs, packages and custom parameters. The string
	 * argument picks the topology filter.
	 */
	private ReportInputParams stubInputParamsForASR(String topologyType){
		
		ReportInputParams input=new ReportInputParams();
		input.setChartType(2);
		input.setCustomServices(null);
		input.setCustomParameters(stubCustomParameter());
		input.setPackages(stubPackageList());
		input.setCustomTopology(stubCustomTopologyForASR());
		input.setDevices(stubDeviceTypeToplogy());
		input.setCustomInterfaceTopology(stubCustomInterfaceTopology());
		input.setLeadingInput("topology");
		// equals is called on the constant, so a null argument does not throw and falls through to
		// the INTERFACE branch.
		if(CUSTOM.equals(topologyType)){
			input.setTopologyFilter(TopologyFilter.CUSTOM);
		}else if(DEVICES.equals(topologyType)){
			input.setTopologyFilter(TopologyFilter.DEVICES);
		}else{
			input.setTopologyFilter(TopologyFilter.INTERFACE);
		}
		input.setTopicID("20.1.1");
		input.setServicesFilter(null);
		input.setReportName("test report");
		input.setNetworkID(1000415);
		input.setReportDescription("here is a desc");
		
		DurationFilter filter= new DurationFilter();
		filter.setAggregation("hourly");
		// The window is 1273730400 - 1273701600 = 28800, eight hours if the values are seconds.
		// The execution tests set their own duration after this method returns.
		filter.setStartDate(1273701600L);
		filter.setEndDate(1273730400L);
		filter.setType(2);
		input.setDefaultView(true);
		// This replaces the topology leading input set earlier; the callers in this class set
		// their own leading input again after this method returns.
		input.setLeadingInput("customInterfaceTopology");
		input.setDuration(filter);
		input.setTopicID("20.1.1");
	
		return input;
	}

	
	/**
	 * Public and static, unlike the other builders. It builds a root (node ID 5, type OTHERS) over
	 * one CUSTOM node, custom1 (ID 55), over two INTERFACE nodes with IDs 5001 and 5002 that point
	 * at device ID 5. The other topology stubs use the same interface and device IDs, so the three
	 * trees agree on them.
	 */
	public static List<TopologyNode> stubCustomInterfaceTopology() {
		List<TopologyNode> topoList = new ArrayList<TopologyNode>();
		
		TopologyNode topoology= new TopologyNode();
		topoology.setCollapsed(true);
		topoology.setColor("#FFFF0");
		topoology.setLabel("root");
		topoology.setNodeID(5);
		topoology.setNodeType(TopologyNodeType.OTHERS);
		topoology.setSelected(true);
		
		TopologyNode customNode= new TopologyNode();
		customNode.setCollapsed(true);
		customNode.setColor("#FFFF0");
		customNode.setLabel("custom1");
		customNode.setNodeID(55);
		customNode.setNodeType(TopologyNodeType.CUSTOM);
		customNode.setSelected(true);
		
		
		// Only these interface nodes carry a device ID, which links each interface to the device
		// of ID 5 in the device tree.
		List<TopologyNode> interfaces= new ArrayList<TopologyNode>();
		TopologyNode interface1= new TopologyNode();
		interface1.setLabel("interface1");
		interface1.setNodeType(TopologyNodeType.INTERFACE);
		interface1.setNodeID(5001);
		interface1.setSelected(true);
		interface1.setDeviceID(5);
		interface1.setDeviceIP("10.10.10.111");
		
		TopologyNode interface2= new TopologyNode();
		interface2.setLabel("interface2");
		interface2.setNodeType(TopologyNodeType.INTERFACE);
		interface2.setNodeID(5002);
		interface2.setSelected(true);
		interface2.setDeviceID(5);
		interface2.setDeviceIP("10.10.10.111");
		
		interfaces.add(interface1);
		interfaces.add(interface2);
		customNode.setChildren(interfaces);
		List<TopologyNode> childList= new ArrayList<TopologyNode>();
		childList.add(customNode);
		
		topoology.setChildren(childList);
		
		topoList.add(topoology);
		return topoList;
	}
	
	/**
	 * Returns one selected device type (type ID 12, family ID from DeviceFamilyEnum) whose
	 * children list holds device ID 5 with interfaces 5001 and 5002.
	 */
	private List<DeviceType> stubDeviceTypeToplogy(){
		List<DeviceType> deviceTypeList = new ArrayList<DeviceType>();
		DeviceType deviceType1 = new DeviceType();
		deviceType1.setCollapsed(false);
		deviceType1.setColor("#FFFF");
		deviceType1.setDeviceFamily(DeviceFamilyEnum.ASR1K.getDeviceFamilyID());
		deviceType1.setLabel("ASR1000");
		deviceType1.setSelected(true);
		deviceType1.setTypeID(12);
		List<Device> deviceList1 = new ArrayList<Device>();
		Device device1 = new Device();
		device1.setCollapsed(true);
		device1.setColor("#CCCCC");
		device1.setDeviceFamily(DeviceFamilyEnum.ASR1K.getDeviceFamilyID());
		device1.setDeviceID(5);
		device1.setDeviceIP("10.10.10.111");
		device1.setDeviceTypeID(5);
		device1.setSelected(true);
		// Interfaces hang off the device through setInterfaces rather than setChildren, unlike the
		// topology stubs, which nest nodes as children.
		List<TopologyNode> interfaces = new ArrayList<TopologyNode>();
		TopologyNode interface1 = new TopologyNode();
		interface1.setLabel("interface1");
		interface1.setNodeType(TopologyNodeType.INTERFACE);
		interface1.setNodeID(5001);
		interface1.setSelected(true);
		TopologyNode interface2 = new TopologyNode();
		interface2.setLabel("interface2");
		interface2.setNodeType(TopologyNodeType.INTERFACE);
		interface2.setNodeID(5002);
		interface2.setSelected(true);
		interfaces.add(interface1);
		interfaces.add(interface2);
		device1.setInterfaces(interfaces);
		
		Device device2 = new Device();
		device2.setCollapsed(true);
		device2.setColor("#CCCCC");
		device2.setDeviceFamily(DeviceFamilyEnum.ASR1K.getDeviceFamilyID());
		device2.setDeviceID(1313);
		device2.setDeviceIP("203.0.113.13");
		device2.setDeviceTypeID(12);
		device2.setSelected(true);
		List<TopologyNode> interfaces1 = new ArrayList<TopologyNode>();
		TopologyNode interface3 = new TopologyNode();
		interface3.setLabel("interface3");
		interface3.setNodeType(TopologyNodeType.INTERFACE);
		interface3.setNodeID(3);
		interface3.setSelected(true);
		TopologyNode interface4 = new TopologyNode();
		interface4.setLabel("interface4");
		interface4.setNodeType(TopologyNodeType.INTERFACE);
		interface4.setNodeID(4);
		interface4.setSelected(true);
		interfaces1.add(interface3);
		interfaces1.add(interface4);
		device2.setInterfaces(interfaces1);
		
		deviceList1.add(device1);
		deviceType1.setChildren(deviceList1);
		
		deviceTypeList.add(deviceType1);
		
		return deviceTypeList;
	}
	
	/**
	 * Builds a CUSTOM node named test (ID 1) over a device-level node named testDevice (ID 5) over
	 * interfaces 5001 and 5002, the same IDs the other topology stubs use.
	 */
	private List<TopologyNode> stubCustomTopologyForASR() {
		List<TopologyNode> topoList = new ArrayList<TopologyNode>();
		TopologyNode topoology= new TopologyNode();
		topoology.setCollapsed(true);
		topoology.setColor("#FFFF0");
		topoology.setLabel("testDevice");
		topoology.setNodeID(5);
		topoology.setNodeType(TopologyNodeType.ASR1K);
		topoology.setSelected(true);
		List<TopologyNode> interfaces= new ArrayList<TopologyNode>();
		TopologyNode interface1= new TopologyNode();
		interface1.setLabel("interface1");
		interface1.setNodeType(TopologyNodeType.INTERFACE);
		interface1.setNodeID(5001);
		interface1.setSelected(true);
		TopologyNode interface2= new TopologyNode();
		interface2.setLabel("interface2");
		interface2.setNodeType(TopologyNodeType.INTERFACE);
		interface2.setNodeID(5002);
		interface2.setSelected(true);
		interfaces.add(interface1);
		interfaces.add(interface2);
		topoology.setChildren(interfaces);
		List<TopologyNode> childList= new ArrayList<TopologyNode>();
		childList.add(topoology);
		TopologyNode topoology1= new TopologyNode();
		topoology1.setCollapsed(false);
		topoology1.setColor("#FFFFF");
		topoology1.setLabel("test");
		topoology1.setNodeID(1);
		topoology1.setNodeType(TopologyNodeType.CUSTOM);
		topoology1.setSelected(true);
		topoology1.setChildren(childList);
		topoList.add(topoology1);
		return topoList;
	}

	/**
	 * Builds two selected applications with IDs 9 and 7, both labelled HTTP and sharing group,
	 * category and sub-category labels but with different numeric IDs and tags. Both have
	 * encrypted Y, P2P technology N and tunneled UNASSIGNED.
	 */
	public List<Application> stubApplicationList(){
		List<Application> applicationList= new ArrayList<Application>();
		Application application1 = new Application();
		application1.setApplicationGroupId(1);
		application1.setApplicationGroupLabel("group1");
		application1.setCategoryId(2);
		application1.setCategoryLabel("category1");
		application1.setColor("#FFFFF");
		application1.setEncrypted(ApplicationAttributeValueType.Y);
		application1.setId(9);
		application1.setLabel("HTTP");
		application1.setP2pTechnology(ApplicationAttributeValueType.N);
		application1.setSelected(true);
		application1.setSubCategoryId(3);
		application1.setSubCategoryLabel("subCategory1");
		application1.setTag(121212);
		application1.setTunneled(ApplicationAttributeValueType.UNASSIGNED);
		applicationList.add(application1);
		
		Application application2 = new Application();
		application2.setApplicationGroupId(4);
		application2.setApplicationGroupLabel("group1");
		application2.setCategoryId(5);
		application2.setCategoryLabel("category1");
		application2.setColor("#FFFFF");
		application2.setEncrypted(ApplicationAttributeValueType.Y);
		application2.setId(7);
		application2.setLabel("HTTP");
		application2.setP2pTechnology(ApplicationAttributeValueType.N);
		application2.setSelected(true);
		application2.setSubCategoryId(8);
		application2.setSubCategoryLabel("subCategory1");
		application2.setTag(1212133);
		application2.setTunneled(ApplicationAttributeValueType.UNASSIGNED);
		applicationList.add(application2);
		return applicationList;
	}
	
	
	/**
	 * Loads the topology tab for report 1239 on network 2 under topic 51.1.1. Any Exception fails
	 * the test, and only a non-null container is required.
	 */
	@Test
	public void testRetrieveTopologyTabCustomParameters(){
		ReportWizardTopologyTabContainer cont= null;
		try{
			cont=service.getTopologyTreeDetails(1239, 2, "51.1.1", 1);
		}catch(Exception e){
			fail();
		}
		assertNotNull(cont);
	}
	
	
	/**
	 * Looks up remote database info for network 1000338. The map must be non-null; its contents
	 * are not checked.
	 */
	@Test
	public void testGetRequiredNetworkRemoteDbIno(){
		HashMap<String,String> cont= null;
		try{
			cont=service.getRequiredNetworkRemoteDbIno(1000338);
		}catch(Exception e){
			fail();
		}
		assertNotNull(cont);
	}

	
	/**
	 * Calls the lookup for three networks in turn, 85217, 1000338 and 85216, and each must return
	 * a non-null map. The first failing call stops the test before the later ones run.
	 */
	@Test
	public void testGetRequiredNetworkRemoteDbInoForType(){
		HashMap<String,String> cont= null;
		try{
			cont=service.getRequiredNetworkRemoteDbIno(85217);
		}catch(Exception e){
			fail();
		}
		assertNotNull(cont);
		try{
			cont=service.getRequiredNetworkRemoteDbIno(1000338);
		}catch(Exception e){
			fail();
		}
		assertNotNull(cont);
		try{
			cont=service.getRequiredNetworkRemoteDbIno(85216);
		}catch(Exception e){
			fail();
		}
		assertNotNull(cont);
	}
}
