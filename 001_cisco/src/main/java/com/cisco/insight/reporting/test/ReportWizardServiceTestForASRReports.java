/*
 * Runs the report wizard service against a database seeded from a DBUnit flat XML file, using
 * beans taken from the Spring context that ContextLoader supplies. Before each test, setUp stores
 * the beans and a fresh JDBC connection in static fields and then loads the dataset; after each
 * test, tearDown deletes those rows and closes the connection. One test expects executeReport to
 * reject a request for network 200000 and report 123 with ReportExecutionException. The other
 * builds a full ASR1000 custom-topology request from the stub helpers, runs it, prints the result
 * as JSON and checks the returned report. The stub helpers reuse the same device and interface
 * IDs, so the device tree and the custom topology tree describe the same device.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.entities.ApplicationTabInfo;
import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.entities.ReportWizardTopologyTabContainer;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.impl.SubTopicContainerImpl;
import com.cisco.insight.reportwizard.exception.ReportExecutionException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.Application;
import com.cisco.insight.webentities.ApplicationAttributeValueType;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.TopologyNode;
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
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * All fields are static, so setUp, tearDown and the tests share one connection and one set of
 * beans for each test. setUp reassigns them every time, so a test must not rely on values left by
 * an earlier test.
 */
public class ReportWizardServiceTestForASRReports {
	static DataSource dataSource;
    static FlatXmlDataSet dataSet;
    static FlatXmlDataSet topologyDataSet;
    static Connection connection;
    static DatabaseConnection conn;
    static IReportWizardService service;
    static ISubTopicContainer subTopicContainer;

    /**
     * Marker passed to stubInputParamsForASR. Only this exact string selects the CUSTOM topology
     * filter; any other value falls back to DEVICES.
     */
    private static final String CUSTOM = "custom";
    

    @Before
    public void setUp() throws Exception {
		// getConnection has to run first, because it fills conn, which both DBUnit operations
		// below need, and it also fills the service beans the tests call.
		getConnection();
        getDataSet();
        // DELETE runs before INSERT to remove any rows matching the dataset that a run without a
        // completed tearDown left behind, so the INSERT does not collide with existing keys.
        DatabaseOperation.DELETE.execute(conn, dataSet);
        DatabaseOperation.INSERT.execute(conn, dataSet);
    }
    
    /**
     * Each call looks up the data source and the two service beans again and opens a new JDBC
     * connection wrapped for DBUnit. The casts to the concrete classes throw ClassCastException if
     * the context supplies beans of another type.
     */
    protected static IDatabaseConnection getConnection() throws Exception {
    	ApplicationContext applicationContext = ContextLoader.getContext();
		dataSource = (ComboPooledDataSource)applicationContext.getBean("dataSource");
        connection = dataSource.getConnection();
        conn = new DatabaseConnection(connection);
        service = (ReportWizardServiceImpl)applicationContext.getBean("reportWizardService");
        subTopicContainer = (SubTopicContainerImpl) applicationContext.getBean("subTopicContainerImpl");
        return conn;
    }

    /**
     * The XML path is relative, so the tests must start with the project root as the working
     * directory. The parsed set is kept in the static field so that tearDown deletes exactly what
     * setUp inserted.
     */
    protected static IDataSet getDataSet() throws Exception {
        dataSet = new FlatXmlDataSet(
                new File("src/test/java/com/cisco/insight/reporting/test/dataset/reportWizardServiceDatasetForASRReports.xml"));
        return dataSet;
    }

    @Test
    public void testForReportExecutionException() {
    	ReportInputParams inputParams = new ReportInputParams();
    	inputParams.setNetworkID(200000);
    	inputParams.setReportID(123);
    	
    	// The test passes when executeReport throws ReportExecutionException. Any other exception
    	// type fails it through Assert.fail, and a normal return ends the test without a failure.
    	try {
    		service.executeReport(inputParams, 1);
    	} catch (Exception e) {
			if (e instanceof ReportExecutionException) {
				Assert.assertTrue(true);
			} else {
				Assert.fail();
			}
		}
    }

    @Test
    public void testExecuteReportForASR() {
    	/* populate topic cache */
    	try {
			// Loads the tabs for topic 20.1.1 from the named XML with the argument 3.7.0, so the
			// topic cache is filled before executeReport reads it. A failure here is only printed,
			// and the test carries on.
			subTopicContainer.getReportTabsInfo("20.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.0");
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	ReportInputParams inputParams = new ReportInputParams();
    	inputParams.setNetworkID(1000415);
    	inputParams.setReportID(-1);
    	inputParams = stubInputParamsForASR(CUSTOM);
    	// stubInputParamsForASR already sets a custom parameter list; this replaces it with a
    	// freshly built list of the same fifteen entries.
    	List<CustomParameter> customParameter = stubCustomParameter();
    	inputParams.setCustomParameters(customParameter);
    	
		// This duration replaces the one from stubInputParamsForASR. It runs from 1284654500 to
		// 1394654500, a span of 110000000, where the stub's window spans 1273730400 - 1273701600 =
		// 28800; aggregation stays hourly and the type stays 2.
		DurationFilter filter = new DurationFilter();
		filter.setAggregation("hourly");
		filter.setStartDate(1284654500L);
		filter.setEndDate(1394654500L);
		filter.setType(2);
		inputParams.setDefaultView(true);
		inputParams.setLeadingInput("applications");
		inputParams.setDuration(filter);
		inputParams.setTopicID("20.1.1");
		ReportResultContainer container = null;
		try {
			// Serializing the result with Jackson also checks that the container can be turned
			// into JSON. A failure in either the call or the serialization is caught as Throwable
			// and fails the test.
			container = service.executeReport(inputParams, 1);
			final ObjectMapper objMapper = new ObjectMapper();
			StringWriter sw = new StringWriter();
			objMapper.writeValue(sw, container);
			System.out.println("JSON : " + sw.toString());
		} catch (Throwable e) {
			Assert.fail();
		}

    	// The test requires the returned container to hold at least one leading input and a
    	// positive report ID.
    	Assert.assertTrue(container.getLeadingInputs().size() > 0);
    	Assert.assertTrue(container.getReportID() > 0);
    }
    
    @After
    public void tearDown() throws Exception {
        try {
            DatabaseOperation.DELETE.execute(conn, dataSet);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            conn.close();
            connection.close();
            conn = null;
            connection = null;
        }

    }
    
    /**
     * Builds the fifteen custom parameters of the ASR report, each a paramID with a single
     * selected value. The list order follows the add calls below, not the order in which the
     * objects are created.
     */
    private List<CustomParameter> stubCustomParameter() {
    	List<CustomParameter> customParam = new ArrayList<CustomParameter>();

    	CustomParameter param = new CustomParameter();
    	param.setParamID("BW");
    	String[] value = {"Mbps"};
    	param.setSelectedValues(value);
    	
    	CustomParameter param1 = new CustomParameter();
    	param1.setParamID("trafficDirection");
    	String[] value1 = {"up"};
    	param1.setSelectedValues(value1);

    	CustomParameter param22 = new CustomParameter();
    	param22.setParamID("flowDirection");
    	String[] value2 = {"both"};
    	param22.setSelectedValues(value2);

    	CustomParameter param2 = new CustomParameter();
    	param2.setParamID("ChartType");
    	String[] calue2 = {"1"};
    	param2.setSelectedValues(calue2);
    	
    	CustomParameter param3 = new CustomParameter();
    	param3.setParamID("numberOfServices");
    	String[] value3 = {"10"};
    	param3.setSelectedValues(value3);
    	
    	CustomParameter param4 = new CustomParameter();
    	param4.setParamID("all_topper_metric");
    	String[] value4 = {"Downstream_Volume"};
    	param4.setSelectedValues(value4);

    	CustomParameter param5 = new CustomParameter();
    	param5.setParamID("limit_number");
    	String[] value5 = {"10"};
    	param5.setSelectedValues(value5);

    	CustomParameter param6 = new CustomParameter();
    	param6.setParamID("show_other_consumptions");
    	String[] value6 = {"true"};
    	param6.setSelectedValues(value6);

    	CustomParameter param7 = new CustomParameter();
    	param7.setParamID("rankByOrder");
    	String[] value7 = {"ClientIPtoServerIPandport"};
    	param7.setSelectedValues(value7);

    	// The protocol IDs travel as one comma-joined string in a one-element array, not as seven
    	// separate values.
    	CustomParameter param11 = new CustomParameter();
    	param11.setParamID("all_p2p_protocols");
    	String[] value11 = {"2044,2084,1075,2031,2032,1072,1074"};
    	param11.setSelectedValues(value11);

    	CustomParameter param10 = new CustomParameter();
    	param10.setParamID("subsConsumptionMetric");
    	String[] value10 = {"session"};
    	param10.setSelectedValues(value10);

    	CustomParameter param12 = new CustomParameter();
    	param12.setParamID("unitsOfResult");
    	String[] value12 = {"mbps"};
    	param12.setSelectedValues(value12);

    	CustomParameter param13 = new CustomParameter();
    	param13.setParamID("ranking");
    	String[] value13 = {"Server IP/Port"};
    	param13.setSelectedValues(value13);

    	CustomParameter param14 = new CustomParameter();
    	param14.setParamID("show_dailyPeak_totalBW");
    	String[] value14 = {"none"};
    	param14.setSelectedValues(value14);

    	CustomParameter param15 = new CustomParameter();
    	param15.setParamID("show_dailyPeak");
    	String[] value15 = {"false"};
    	param15.setSelectedValues(value15);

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
    	customParam.add(param15);
    	customParam.add(param22);
    	return customParam;
    }
    
    /**
     * Builds a complete request for topic 20.1.1 on network 1000415 with devices, a custom
     * topology, custom parameters, a duration and an application tab; topologyType only chooses
     * the topology filter. Where a field is set twice the later call wins, so the leading input
     * ends up as applications rather than topology.
     */
    private ReportInputParams stubInputParamsForASR(String topologyType) {

    	ReportInputParams input = new ReportInputParams();
    	input.setChartType(2);
    	input.setCustomServices(null);
    	input.setCustomParameters(stubCustomParameter());
    	input.setCustomTopology(stubCustomTopologyForASR());
    	input.setDevices(stubDeviceTypeToplogy());
    	input.setLeadingInput("topology");
    	if (CUSTOM.equals(topologyType)) {
    		input.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.CUSTOM);
    	} else {
    		input.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.DEVICES);
    	}
    	input.setTopicID("20.1.1");
    	input.setServicesFilter(null);
    	input.setReportName("test report");
        input.setNetworkID(1000415);
        input.setReportDescription("here is a desc");
		// A window from 1273701600 to 1273730400 with hourly aggregation, a span of 28800.
		// testExecuteReportForASR overwrites it with its own filter.
		DurationFilter filter = new DurationFilter();
		filter.setAggregation("hourly");
		filter.setStartDate(1273701600L);
		filter.setEndDate(1273730400L);
		filter.setType(2);
		input.setDefaultView(true);
		input.setLeadingInput("applications");
		input.setDuration(filter);
		input.setTopicID("20.1.1");
		
		// The application tab carries the two stub applications at application_group granularity.
		ApplicationTabInfo applicationTabInfo = new ApplicationTabInfo();
		applicationTabInfo.setApplications(stubApplicationList());
		applicationTabInfo.setGranularity("application_group");
		input.setApplicationTabDetails(applicationTabInfo);
    	
    	return input;
    }

    private List<DeviceType> stubDeviceTypeToplogy() {
    	/* Device Type 1 */
    	List < DeviceType > deviceTypeList = new ArrayList < DeviceType > ();
    	DeviceType deviceType1 = new DeviceType();
    	deviceType1.setCollapsed(false);
    	deviceType1.setColor("#FFFF");
    	
    	deviceType1.setDeviceFamily(DeviceFamilyEnum.ASR1K.getDeviceFamilyID());
    	
    	deviceType1.setLabel("ASR1000");
    	deviceType1.setSelected(true);

    	deviceType1.setTypeID(12);

    	List < Device > deviceList1 = new ArrayList < Device > ();
    	Device device1 = new Device();
    	device1.setCollapsed(true);
    	device1.setColor("#CCCCC");
    	device1.setDeviceFamily(DeviceFamilyEnum.ASR1K.getDeviceFamilyID());
    	// Device ID 111111 and the interface IDs -1308164095 and -1308164094 match the device and
    	// interface nodes in stubCustomTopologyForASR, so both views of the topology refer to the
    	// same device.
    	device1.setDeviceID(111111);
    	device1.setDeviceIP("10.10.10.111");
    	device1.setDeviceTypeID(12);
    	device1.setSelected(true);

		/* Device 1 Interfaces */
    	List < TopologyNode > interfaces = new ArrayList < TopologyNode > ();
    	TopologyNode interface1 = new TopologyNode();
    	interface1.setLabel("interface1");
    	interface1.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
    	interface1.setNodeID(-1308164095);
    	interface1.setSelected(true);

    	TopologyNode interface2 = new TopologyNode();
    	interface2.setLabel("interface2");
    	interface2.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
    	interface2.setNodeID(-1308164094);
    	interface2.setSelected(true);

    	interfaces.add(interface1);
    	interfaces.add(interface2);
    	device1.setInterfaces(interfaces);

		/* Device 2 */ 
    	Device device2 = new Device();
    	device2.setCollapsed(true);
    	device2.setColor("#CCCCC");
    	device2.setDeviceFamily(DeviceFamilyEnum.ASR1K.getDeviceFamilyID());
    	device2.setDeviceID(1313);
    	device2.setDeviceIP("13.13.13.13");
    	device2.setDeviceTypeID(12);
    	device2.setSelected(true);

		/* Device 2 Interfaces */
    	List < TopologyNode > interfaces1 = new ArrayList < TopologyNode > ();
    	TopologyNode interface3 = new TopologyNode();
    	interface3.setLabel("interface3");
    	interface3.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
    	interface3.setNodeID(-1308164093);
    	interface3.setSelected(true);

    	TopologyNode interface4 = new TopologyNode();
    	interface4.setLabel("interface4");
    	interface4.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
    	interface4.setNodeID(-1308164092);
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
     * Builds a three-level tree with one root: a CUSTOM node with ID 1 holds DEVICE node 111111,
     * which in turn holds INTERFACE nodes -1308164095 and -1308164094. Every node is marked
     * selected.
     */
    private List<TopologyNode> stubCustomTopologyForASR() {
    	List<TopologyNode> topoList = new ArrayList<TopologyNode>();

    	TopologyNode topoology = new TopologyNode();
    	topoology.setCollapsed(true);
    	topoology.setColor("#FFFF0");
    	topoology.setLabel("testDevice");
    	topoology.setNodeID(111111);
    	topoology.setNodeType(TopologyNode.TopologyNodeType.DEVICE);
    	topoology.setSelected(true);

    	List<TopologyNode> interfaces = new ArrayList < TopologyNode > ();
    	TopologyNode interface1 = new TopologyNode();
    	interface1.setLabel("interface1");
    	interface1.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
    	interface1.setNodeID(-1308164095);
    	interface1.setSelected(true);

    	TopologyNode interface2 = new TopologyNode();
    	interface2.setLabel("interface2");
    	interface2.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
    	interface2.setNodeID(-1308164094);
    	interface2.setSelected(true);

    	interfaces.add(interface1);
    	interfaces.add(interface2);

    	topoology.setChildren(interfaces);
    	List<TopologyNode> childList = new ArrayList<TopologyNode>();
    	childList.add(topoology);
    	TopologyNode topoology1 = new TopologyNode();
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
	 * Returns two selected applications, both labelled HTTP in group1 and category1. They differ
	 * by ID (9 and 7), by group, category and subcategory IDs (1/4, 2/5, 3/8) and by tag.
	 */
	public List<Application> stubApplicationList() {
		List<Application> applicationList = new ArrayList<Application>();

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
		application1.setTag(50331671L);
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
		application2.setTag(218104122L);
		application2.setTunneled(ApplicationAttributeValueType.UNASSIGNED);
		applicationList.add(application2);
		return applicationList;
	}
}
