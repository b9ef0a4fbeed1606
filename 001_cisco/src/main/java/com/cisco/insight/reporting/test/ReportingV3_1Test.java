/*
 * Integration tests for the reporting and report-wizard services that run against beans loaded
 * from a Spring ApplicationContext and a live pooled database connection. One @BeforeClass step
 * fills the static fields with the data source, a JDBC connection wrapped for DbUnit, and the
 * service and business-object beans, which the tests then share. The tests build ReportInputParams
 * graphs through private stub builders (service trees, packages, custom parameters, topology and
 * device trees, application selections, duration filters) and pass them to the services. They
 * assert only coarse results: a positive report ID, or a non-empty device list.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.entities.ApplicationTabInfo;
import com.cisco.insight.entities.ReportWizardServiceTabContainer;
import com.cisco.insight.entities.ReportWizardTopologyTabContainer;
import com.cisco.insight.reporting.bo.IReportingBO;
import com.cisco.insight.reporting.bo.ISaveReportBO;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.impl.SubTopicContainerImpl;
import com.cisco.insight.reporting.service.IReportingService;
import com.cisco.insight.reporting.service.impl.ReportingServiceImpl;
import com.cisco.insight.reportwizard.bo.IReportWizardTopologyBO;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.Application;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.TopologyNode;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.dbunit.database.DatabaseConnection;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class ReportingV3_1Test {

    /**
     * Topology type keys compared with String.equals against a builder's topologyType argument; a
     * value that matches none of the checked keys falls through to that builder's final else
     * branch.
     */
    private static final String DEVICES = "devices";

    private static final String CUSTOM = "custom";

    private static final String INTERFACE = "interface";

    static IReportingService reportingService;

    static ISubTopicContainer subTopicContainer;

    static IReportingBO reportingBO;

    static DataSource dataSource;

    static FlatXmlDataSet dataSet;

    /**
     * Raw JDBC connection borrowed from the pool in getConnection; conn wraps this same connection
     * for DbUnit, so both refer to one database session.
     */
    static Connection connection;

    static DatabaseConnection conn;

    static IReportWizardService service;

    static IReportWizardTopologyBO topologyBO;

    static ISaveReportBO saveReportBO;


    /**
     * Looks up each bean by name from the context returned by ContextLoader.getContext, stores it
     * in a static field, and returns the DbUnit wrapper. Several lookups are cast to concrete
     * classes (ComboPooledDataSource, ReportingServiceImpl, SubTopicContainerImpl,
     * ReportWizardServiceImpl), so a bean of another runtime type under that name, such as a
     * proxy, throws ClassCastException and setup fails before any test runs.
     */
    protected static IDatabaseConnection getConnection() throws Exception {
        ApplicationContext applicationContext = ContextLoader.getContext();
        // The data source must be assigned first, because the connection on the next line is
        // borrowed from it.
        dataSource = (ComboPooledDataSource) applicationContext.getBean("dataSource");
        connection = dataSource.getConnection();
        // DbUnit wrapper around the borrowed connection; this is the value handed back to the
        // caller.
        conn = new DatabaseConnection(connection);
        reportingService = (ReportingServiceImpl) applicationContext.getBean("reportingService");
        subTopicContainer = (SubTopicContainerImpl) applicationContext.getBean("subTopicContainerImpl");
        topologyBO = (IReportWizardTopologyBO) applicationContext.getBean("reportWizardTopologyBO");
        reportingBO = (IReportingBO) applicationContext.getBean("reportingBO");
        saveReportBO = (ISaveReportBO) applicationContext.getBean("saveReportBO");
        service = (ReportWizardServiceImpl) applicationContext.getBean("reportWizardService");
        return conn;
    }

    /**
     * Runs once before the class's tests; the returned DbUnit connection is ignored, because the
     * static fields already hold everything the tests use.
     */
    @BeforeClass
    public static void setup() throws Exception {
        getConnection();
    }


    /**
     * Saves a report whose topology filter is INTERFACE and expects the service to return a
     * positive report ID.
     */
    @Test
    public void saveReportForASRWithTopologyTypeAsCustomInterface() {

        // Loads report tab info for topic 20.1.1, the same topic ID the input carries; an
        // exception here is only printed, so the test still goes on to the save.
        try {
            subTopicContainer.getReportTabsInfo("20.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.5");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "interface" matches neither CUSTOM nor DEVICES, so the builder takes its final else
        // branch and sets TopologyFilter.INTERFACE.
        ReportInputParams input = stubInputParamsForASR("interface");

        // Any Exception from saveReport becomes a failure with no message; an AssertionError from
        // assertTrue is an Error rather than an Exception, so it is not caught here and reports
        // itself.
        try {
            int reportId = reportingService.saveReport(input, 1, true, null);
            Assert.assertTrue(reportId > 0);
        } catch (Exception e) {
            Assert.fail();
        }
    }

    /**
     * Asks the wizard service for the topology tree of network 1000415, the network ID used by the
     * topology-led input builders, and expects at least one device type.
     */
    @Test
    public void testCustomInterfaceTopologyTree() {

        ReportWizardTopologyTabContainer container = null;
        // Catching Throwable turns any failure, Errors included, into a plain test failure; since
        // Assert.fail throws, control never reaches the list access below with container still
        // null.
        try {
            container = service.getTopologyTreeDetails(-1, 1000415, "20.1.1", 1);
        } catch (Throwable e) {
            Assert.fail();
        }
        // If getDevices returned null, the size call would throw NullPointerException, which JUnit
        // reports as an error rather than an assertion failure.
        List<DeviceType> nodeList = container.getDevices();
        Assert.assertTrue(nodeList.size() > 0);


    }


    /**
     * Builds a services-led input: a custom service tree, a custom topology, the CUSTOM topology
     * filter, the DEFAULT service filter, topic 1.1.1 on network 1 and originalReportId 1657.
     */
    private ReportInputParams stubInputParams() {

        ReportInputParams input = new ReportInputParams();
        input.setChartType(2);
        input.setCustomServices(stubServiceList());
        input.setCustomParameters(stubCustomParameter());
        input.setPackages(stubPackageList());
        input.setOriginalReportId(1657);
        input.setCustomTopology(stubCustomTopology());
        input.setLeadingInput("services");
        input.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.CUSTOM);
        input.setTopicID("1.1.1");
        input.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.DEFAULT);
        input.setReportName("test report");
        input.setNetworkID(1);
        input.setReportDescription("here is a desc");
        // Duration of type 2 with hourly aggregation; end minus start is 1281949200 - 1273697400 =
        // 8251800 in whatever unit the filter uses.
        DurationFilter filter = new DurationFilter();
        filter.setAggregation("hourly");
        filter.setStartDate(1273697400L);
        filter.setEndDate(1281949200L);
        filter.setType(2);
        input.setDefaultView(true);
        // These calls repeat values already set above (leading input "services", topic 1.1.1), so
        // the result is the same.
        input.setLeadingInput("services");
        input.setDuration(filter);
        input.setTopicID("1.1.1");

        // Runs last and sets the service counter tree; nothing earlier in this builder sets
        // service counters.
        stubInputTrees(input);


        return input;
    }

    /**
     * Builds a topology-led input for topic 20.1.1 on network 1000415, with no custom services and
     * no service filter. topologyType picks the filter: "custom" gives CUSTOM, "devices" gives
     * DEVICES, and anything else gives INTERFACE, including null, since equals is called on the
     * constant and returns false for null.
     */
    private ReportInputParams stubInputParamsForASR(String topologyType) {
        ReportInputParams input = new ReportInputParams();
        input.setChartType(2);
        input.setCustomServices(null);
        input.setCustomParameters(stubCustomParameterForASR());
        input.setPackages(stubPackageList());
        input.setCustomTopology(stubCustomTopologyForASR());
        // A device-type tree and a custom interface topology from ReportWizardServiceTest are
        // attached alongside the custom topology tree, so the input carries all three topology
        // views whichever filter is picked.
        input.setDevices(stubDeviceTypeToplogy());
        input.setCustomInterfaceTopology(ReportWizardServiceTest.stubCustomInterfaceTopology());
        // Replaced later in this method by "applications", which is the value the returned input
        // carries.
        input.setLeadingInput("topology");
        if (CUSTOM.equals(topologyType))
            input.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.CUSTOM);
        else if (DEVICES.equals(topologyType))
            input.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.DEVICES);
        else
            input.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.INTERFACE);
        input.setTopicID("20.1.1");
        input.setServicesFilter(null);
        // Only the default name is set here; setReportName is not called, unlike in
        // stubInputParamsWithApplicationTabDetails.
        input.setReportDefaultName("test report");
        input.setNetworkID(1000415);
        input.setReportDescription("here is a desc");
        // Duration of type 2 with hourly aggregation; end minus start is 1273730400 - 1273701600 =
        // 28800 in the filter's unit, the same window used by
        // stubInputParamsWithApplicationTabDetails.
        DurationFilter filter = new DurationFilter();
        filter.setAggregation("hourly");
        filter.setStartDate(1273701600L);
        filter.setEndDate(1273730400L);
        filter.setType(2);
        input.setDefaultView(true);
        input.setLeadingInput("applications");
        input.setDuration(filter);
        input.setTopicID("20.1.1");

        stubInputTrees(input);


        return input;
    }

    /**
     * Six parameters, each carrying one selected value as a single-element String array: unit
     * Mbps, flow direction both, chart type 1, 10 services, show_dailyPeak_totalBW none and
     * show_dailyPeak false.
     */
    private List<CustomParameter> stubCustomParameterForASR() {

        List<CustomParameter> customParam = new ArrayList<CustomParameter>();
        CustomParameter param = new CustomParameter();
        param.setParamID("unitOfResult");
        String[] value = {"Mbps"};
        param.setSelectedValues(value);
        CustomParameter param1 = new CustomParameter();
        param1.setParamID("flowDirection");
        String[] value1 = {"both"};
        param1.setSelectedValues(value1);
        CustomParameter param2 = new CustomParameter();
        param2.setParamID("ChartType");
        String[] calue2 = {"1"};
        param2.setSelectedValues(calue2);
        CustomParameter param3 = new CustomParameter();
        param3.setParamID("numberOfServices");
        String[] value3 = {"10"};
        param3.setSelectedValues(value3);
        CustomParameter param4 = new CustomParameter();
        param4.setParamID("show_dailyPeak_totalBW");
        String[] value4 = {"none"};
        param4.setSelectedValues(value4);

        CustomParameter param5 = new CustomParameter();
        param5.setParamID("show_dailyPeak");
        String[] value5 = {"false"};
        param5.setSelectedValues(value5);


        // The list order differs from creation order: param1 (flowDirection) goes in before param
        // (unitOfResult), so a consumer reading by position sees flowDirection at index 0.
        customParam.add(param1);
        customParam.add(param);
        customParam.add(param2);
        customParam.add(param3);
        customParam.add(param4);
        customParam.add(param5);

        return customParam;
    }


    /**
     * Like stubInputParamsForASR, but with originalReportId 1675, both default and display report
     * names, the general custom parameter list, no custom interface topology and an application
     * tab selection. Here only "custom" gives CUSTOM; every other value, including "interface" and
     * null, maps to DEVICES.
     */
    private ReportInputParams stubInputParamsWithApplicationTabDetails(String topologyType) {
        ReportInputParams input = new ReportInputParams();
        input.setOriginalReportId(1675);
        input.setChartType(2);
        input.setCustomServices(null);
        input.setCustomParameters(stubCustomParameter());
        input.setPackages(stubPackageList());
        input.setCustomTopology(stubCustomTopologyForASR());
        input.setDevices(stubDeviceTypeToplogy());
        input.setLeadingInput("topology");
        if (CUSTOM.equals(topologyType))
            input.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.CUSTOM);
        else
            input.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.DEVICES);
        input.setTopicID("20.1.1");
        input.setServicesFilter(null);
        input.setReportDefaultName("test report");
        input.setReportName("test report");
        input.setNetworkID(1000415);
        input.setReportDescription("here is a desc");
        DurationFilter filter = new DurationFilter();
        filter.setAggregation("hourly");
        filter.setStartDate(1273701600L);
        filter.setEndDate(1273730400L);
        filter.setType(2);
        input.setDefaultView(true);
        // Overrides the "topology" leading input set above, as stubInputParamsForASR also does.
        input.setLeadingInput("applications");
        input.setDuration(filter);
        input.setTopicID("20.1.1");

        // Four applications at "application" granularity; tags 50332136 and 50331718 are selected
        // and 1234 and 1237 are not, so a consumer that keeps only selected entries sees two of
        // the four.
        ApplicationTabInfo applicationTabInfo = new ApplicationTabInfo();
        List<Application> applicationList = new ArrayList<>();
        Application application1 = new Application();
        application1.setTag(1234l);
        application1.setSelected(false);
        applicationList.add(application1);
        Application application2 = new Application();
        application2.setTag(50332136l);
        application2.setSelected(true);
        applicationList.add(application2);
        Application application3 = new Application();
        application3.setTag(50331718l);
        application3.setSelected(true);
        applicationList.add(application3);
        Application application4 = new Application();
        application4.setTag(1237l);
        application4.setSelected(false);
        applicationList.add(application4);
        applicationTabInfo.setApplications(applicationList);
        applicationTabInfo.setGranularity("application");

        input.setApplicationTabDetails(applicationTabInfo);

        // Attaches the service counter tree after every other field is set.
        stubInputTrees(input);


        return input;
    }


    /**
     * Public helper that builds a new list on each call, holding two selected packages with IDs 6
     * then 10, so a caller may change it without affecting other inputs.
     */
    public List<com.cisco.insight.webentities.Package> stubPackageList() {
        List<com.cisco.insight.webentities.Package> packageList = new ArrayList<com.cisco.insight.webentities.Package>();

        com.cisco.insight.webentities.Package package1 = new com.cisco.insight.webentities.Package();
        package1.setPackageID(6);
        package1.setSelected(true);

        com.cisco.insight.webentities.Package package2 = new com.cisco.insight.webentities.Package();
        package2.setPackageID(10);
        package2.setSelected(true);


        packageList.add(package1);
        packageList.add(package2);

        return packageList;
    }

    /**
     * Eight parameters for the services-led inputs: unit, aggregated traffic direction, chart
     * type, service count, daily peak flag, rank-by, and two domain filters, one given as an IP
     * address and one as a host name.
     */
    private List<CustomParameter> stubCustomParameter() {

        List<CustomParameter> customParam = new ArrayList<CustomParameter>();
        CustomParameter param = new CustomParameter();
        param.setParamID("unitOfResult");
        String[] value = {"Mbps"};
        param.setSelectedValues(value);
        CustomParameter param1 = new CustomParameter();
        param1.setParamID("trafficDirection");
        String[] value1 = {"Aggregated"};
        param1.setSelectedValues(value1);
        CustomParameter param2 = new CustomParameter();
        param2.setParamID("ChartType");
        String[] calue2 = {"1"};
        param2.setSelectedValues(calue2);
        CustomParameter param3 = new CustomParameter();
        param3.setParamID("numberOfServices");
        String[] value3 = {"10"};
        param3.setSelectedValues(value3);
        CustomParameter param4 = new CustomParameter();
        param4.setParamID("show_dailyPeak");
        String[] value4 = {"false"};
        param4.setSelectedValues(value4);

        CustomParameter param5 = new CustomParameter();
        param5.setParamID("rankby");
        String[] value5 = {"Hits"};
        param5.setSelectedValues(value5);

        CustomParameter param6 = new CustomParameter();
        param6.setParamID("domaintoshow");
        String[] value6 = {"203.0.113.36"};
        param6.setSelectedValues(value6);

        CustomParameter param7 = new CustomParameter();
        param7.setParamID("domaintoshow2");
        String[] value7 = {"google.com"};
        param7.setSelectedValues(value7);


        // trafficDirection is placed first, ahead of unitOfResult, in the same way
        // stubCustomParameterForASR orders its list.
        customParam.add(param1);
        customParam.add(param);
        customParam.add(param2);
        customParam.add(param3);
        customParam.add(param4);
        customParam.add(param5);
        customParam.add(param6);
        customParam.add(param7);

        return customParam;
    }

    /**
     * Builds a three-level service tree under one expanded root, Default Services with service ID
     * 0. Its two collapsed groups, Email (1) and Browsing (2), carry counter ID -1, while the
     * leaves carry real counters: Email holds services 3 to 7 (counters 13, 15, 14, 75, 30) and
     * Browsing holds 8 to 10 (counters 9, 10, 31). Service IDs 0 through 10 each appear once.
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

        // Children are attached bottom-up: leaves to their groups first, then the two groups to
        // the root.
        List<ServiceNode> childList1 = new ArrayList<>();
        childList1.add(childNode1);
        childList1.add(childNode2);
        childList1.add(childNode3);
        childList1.add(childNode4);
        childList1.add(childNode5);
        popNode1.setChildren(childList1);
        List<ServiceNode> childList2 = new ArrayList<>();
        childList2.add(childBrowsing1);
        childList2.add(childBrowsing2);
        childList2.add(childBrowsing3);
        popNode2.setChildren(childList2);
        List<ServiceNode> childList = new ArrayList<>();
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

        // The returned list holds only the root; the groups and leaves are reachable only through
        // its children.
        serviceList.add(parent);


        return serviceList;
    }


    /**
     * Three-level custom topology: an expanded CUSTOM root "test" (node 0) over one collapsed
     * DEVICE node "testDevice" (node 1) with two PHYSICAL links, IDs 1 and 2. Node IDs repeat
     * across levels, since the device and link1 both use 1.
     */
    private List<TopologyNode> stubCustomTopology() {
        List<TopologyNode> topoList = new ArrayList<TopologyNode>();
        TopologyNode topoology = new TopologyNode();
        topoology.setCollapsed(true);
        topoology.setColor("#FFFF0");
        topoology.setLabel("testDevice");
        topoology.setNodeID(1);
        topoology.setNodeType(TopologyNode.TopologyNodeType.DEVICE);
        topoology.setSelected(true);

        List<TopologyNode> links = new ArrayList<>();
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

        List<TopologyNode> childList = new ArrayList<>();
        childList.add(topoology);

        TopologyNode topoology1 = new TopologyNode();
        topoology1.setCollapsed(false);
        topoology1.setColor("#FFFFF");
        topoology1.setLabel("test");
        topoology1.setNodeID(0);
        topoology1.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
        topoology1.setSelected(true);
        topoology1.setChildren(childList);


        topoList.add(topoology1);
        return topoList;
    }

    /**
     * Sets the input's service counters to one expanded root labelled ALL, with service ID -1 and
     * counter 0, over three collapsed nodes with service IDs 1, 2, 3 and counters 31, 75, 6. Each
     * input builder calls this as its last step.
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
        inputParam.setServiceCounters(popularitynode);
    }

    /**
     * Same shape as stubCustomTopology, but the middle node is of type ASR1K with ID 7, and its
     * children are INTERFACE nodes 5001 and 5002. These IDs match device1 and its interfaces in
     * stubDeviceTypeToplogy, so the custom tree and the device tree point at the same device and
     * interfaces.
     */
    private List<TopologyNode> stubCustomTopologyForASR() {
        List<TopologyNode> topoList = new ArrayList<TopologyNode>();
        TopologyNode topoology = new TopologyNode();
        topoology.setCollapsed(true);
        topoology.setColor("#FFFF0");
        topoology.setLabel("testDevice");
        topoology.setNodeID(7);
        topoology.setNodeType(TopologyNode.TopologyNodeType.ASR1K);
        topoology.setSelected(true);

        List<TopologyNode> interfaces = new ArrayList<>();
        TopologyNode interface1 = new TopologyNode();
        interface1.setLabel("interface1");
        interface1.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
        interface1.setNodeID(5001);
        interface1.setSelected(true);

        TopologyNode interface2 = new TopologyNode();
        interface2.setLabel("interface2");
        interface2.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
        interface2.setNodeID(5002);
        interface2.setSelected(true);

        interfaces.add(interface1);
        interfaces.add(interface2);

        topoology.setChildren(interfaces);

        List<TopologyNode> childList = new ArrayList<>();


        childList.add(topoology);

        TopologyNode topoology1 = new TopologyNode();
        topoology1.setCollapsed(false);
        topoology1.setColor("#FFFFF");
        topoology1.setLabel("test");
        topoology1.setNodeID(0);
        topoology1.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
        topoology1.setSelected(true);
        topoology1.setChildren(childList);


        topoList.add(topoology1);
        return topoList;
    }

    /**
     * Builds one expanded device type (type ID 7, label ASR1000) whose children hold device ID 7
     * with interfaces 5001 and 5002.
     */
    private List<DeviceType> stubDeviceTypeToplogy() {
        List<DeviceType> deviceTypeList = new ArrayList<>();

        DeviceType deviceType1 = new DeviceType();
        deviceType1.setCollapsed(false);
        deviceType1.setColor("#FFFF");
        // The family ID comes from DeviceFamilyEnum.ASR1K rather than a literal, so it follows
        // whatever the enum defines; each device entry below uses the same call.
        deviceType1.setDeviceFamily(DeviceFamilyEnum.ASR1K.getDeviceFamilyID());
        deviceType1.setLabel("ASR1000");
        deviceType1.setSelected(true);
        deviceType1.setTypeID(7);

        List<Device> deviceList1 = new ArrayList<>();

        Device device1 = new Device();
        device1.setCollapsed(true);
        device1.setColor("#CCCCC");
        device1.setDeviceFamily(DeviceFamilyEnum.ASR1K.getDeviceFamilyID());
        device1.setDeviceID(7);
        device1.setDeviceIP("10.10.10.111");
        device1.setDeviceTypeID(5);
        device1.setSelected(true);
        List<TopologyNode> interfaces = new ArrayList<>();
        TopologyNode interface1 = new TopologyNode();
        interface1.setLabel("interface1");
        interface1.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
        interface1.setNodeID(5001);
        interface1.setSelected(true);

        TopologyNode interface2 = new TopologyNode();
        interface2.setLabel("interface2");
        interface2.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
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

        List<TopologyNode> interfaces1 = new ArrayList<>();
        TopologyNode interface3 = new TopologyNode();
        interface3.setLabel("interface3");
        interface3.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
        interface3.setNodeID(3);
        interface3.setSelected(true);

        TopologyNode interface4 = new TopologyNode();
        interface4.setLabel("interface4");
        interface4.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
        interface4.setNodeID(4);
        interface4.setSelected(true);

        interfaces1.add(interface3);
        interfaces1.add(interface4);

        device2.setInterfaces(interfaces1);

        // only the first device is attached to the device type
        deviceList1.add(device1);

        deviceType1.setChildren(deviceList1);
        // The returned list holds a single device type, with one device under it.
        deviceTypeList.add(deviceType1);
        return deviceTypeList;
    }

}
