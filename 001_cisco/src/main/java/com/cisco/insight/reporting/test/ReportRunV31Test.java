/*
 * Integration tests that drive report-wizard services against one remote database and one network,
 * both created once for the whole class. oneTimeSetUp takes the services from the Spring context,
 * registers or reuses the database record in obj, runs device discovery on it, and saves a network
 * whose id lands in networkId and whose device lands in deviceObject. Most tests first load tab
 * info for a topic with subTopicContainer.getReportTabsInfo, then build a ReportInputParams
 * through the stub helpers, execute a report, and check leading inputs, series, custom parameters
 * or interface selections. The setup order matters: discovery and network creation read the static
 * obj, and every stub helper reads deviceObject. oneTimeTearDown deletes the database record.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.common.TopologyNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBExistException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.exception.RemoteDBSaveException;
import com.cisco.insight.config.exception.RemoteDBUpdateException;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.entities.ApplicationTabInfo;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.entities.ReportWizardDurationFilterTabContainer;
import com.cisco.insight.entities.ReportWizardParameterTabContainer;
import com.cisco.insight.entities.ReportWizardTopologyTabContainer;
import com.cisco.insight.entities.SeriesResultContainer;
import com.cisco.insight.networktopology.exception.ApplicationTreeNotFoundException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.NetworkAlreadyExistException;
import com.cisco.insight.networktopology.exception.NetworkCMTSNotSavedException;
import com.cisco.insight.networktopology.exception.NetworkCMTSNotUpdatedException;
import com.cisco.insight.networktopology.exception.NetworkDeleteException;
import com.cisco.insight.networktopology.exception.NetworkNotSavedException;
import com.cisco.insight.networktopology.exception.NetworkNotUpdatedException;
import com.cisco.insight.networktopology.exception.NetworkReportExistException;
import com.cisco.insight.networktopology.exception.NoApplicationFoundException;
import com.cisco.insight.networktopology.exception.NoServiceFoundException;
import com.cisco.insight.networktopology.exception.NoSinkServiceExistException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.SyncDeviceApplicationException;
import com.cisco.insight.networktopology.exception.SyncDeviceException;
import com.cisco.insight.networktopology.exception.SyncDeviceServiceException;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.ITopicContainer;
import com.cisco.insight.reporting.container.impl.SubTopicContainerImpl;
import com.cisco.insight.reporting.container.impl.TopicContainerImpl;
import com.cisco.insight.reporting.exception.TopicNotFoundException;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Filter;
import com.cisco.insight.reporting.scheduler.exception.AddScheduleReportException;
import com.cisco.insight.reportwizard.exception.RelatedReportException;
import com.cisco.insight.reportwizard.exception.ReportCustomParameterNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportDurationEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.reportwizard.service.IReportWizardFeatureService;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.reportwizard.service.impl.ReportWizardFeatureService;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.Application;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.NetworkInputParams;
import com.cisco.insight.webentities.RelatedReport;
import com.cisco.insight.webentities.RelatedReportInputParams;
import com.cisco.insight.webentities.RelatedReportResultContainer;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.ReportFilter;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.ReportSeriesInputParams;
import com.cisco.insight.webentities.SeriesData;
import com.cisco.insight.webentities.SeriesDataPoint;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.SeriesNodeContainer;
import com.cisco.insight.webentities.Topic;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.TopologyView;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.velocity.VelocityContext;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Ignore;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * JUnit test cases for report operations against a remote DB
 */
public class ReportRunV31Test
{

    /**
     * Compared against the topologyType argument of stubInputParamsForASR to choose the topology
     * filter; any other value selects INTERFACE.
     */
    private static final String CUSTOM = "custom";
    private static final String DEVICES = "devices";
    private static ConfigService confService;
    private static ApplicationContext applicationContext;
    private static NetworkService networkService;
    /**
     * Database record shared by setup, discovery, network creation and teardown; its id is -1
     * until createASRDatabase reads the stored record's id.
     */
    static RemoteDatabase obj = null;
    /**
     * Device fetched in createNetwork and read by every stub helper; if that lookup throws, it
     * stays null and each helper throws NullPointerException on getId.
     */
    private static DeviceDetails deviceObject;
    /**
     * Id returned by saveNetwork; stays 0 if the save throws, because createNetwork only prints
     * exceptions. Tests and stubs send it as the network id.
     */
    static int networkId;
    /**
     * Report wizard, container and feature services are set once in oneTimeSetUp and shared by all
     * tests, so per-test state lives inside these services.
     */
    static IReportWizardService reportingService;
    static ISubTopicContainer subTopicContainer;
    static ITopicContainer topicContainer;
    static IReportWizardFeatureService featureService;

    /**
     * Create Spring Application Context, get instance of ConfService, create
     * prerequisite Database, and network.
     * 
     * @throws NetworkNotUpdatedException
     * @throws RemoteDBNotFoundException
     */
    @BeforeClass
    public static void oneTimeSetUp() throws NetworkNotUpdatedException, RemoteDBNotFoundException
    {
        // One application context supplies every bean below; each getBean result is cast to a
        // concrete class, so a bean of another type fails with ClassCastException before any test
        // runs.
        applicationContext = ContextLoader.getContext();
        confService = (ConfigService)applicationContext.getBean("configMgr");
        networkService = (NetworkService)applicationContext.getBean("networkService");
        reportingService = (ReportWizardServiceImpl)applicationContext.getBean("reportWizardService");
        subTopicContainer = (SubTopicContainerImpl)applicationContext.getBean("subTopicContainerImpl");
        topicContainer = (TopicContainerImpl)applicationContext.getBean("topicContainerImpl");
        featureService = (ReportWizardFeatureService) applicationContext.getBean("reportWizardFeatureService");
        // Must run first: discovery and network creation both read the static obj that this
        // assignment fills.
        obj = createASRDatabase("demo_sce");
        // Discovery runs before network creation so that the device lookup in createNetwork can
        // find the discovered device.
        discoverDevicesforRemoteDB(obj.getDatabaseID());
        createNetwork(obj.getDatabaseID());
    }

    /**
     * Delete the created database, and released instance of ConfService and
     * NetworkService
     */
    @AfterClass
    public static void oneTimeTearDown()
    {
        // Removes the database record by the id found in setup; the network saved in createNetwork
        // is not deleted here.
        deleteDatabse(obj.getDatabaseID());
        confService = null;
        networkService = null;
    }

    /**
     * Deletes the class network as user 1; each of the three service exceptions is only printed,
     * so a failed delete does not stop the caller.
     */
    private static void deleteNetwork()
    {
        try
        {
            networkService.deleteNetwork(networkId, 1);
        }
        catch (NetworkReportExistException e)
        {
            e.printStackTrace();
        }
        catch (NetworkDeleteException e)
        {
            e.printStackTrace();
        }
        catch (NetworkNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * No per-test state is reset; all tests share the static network, database and services.
     */
    @Before
    public void setUp()
    {
    }

    @After
    public void tearDown()
    {
    }

    /**
     * Passes when the topic's tabs include a custom interface topology section; a
     * TopicNotFoundException is only printed, so the test still passes in that case.
     */
    @Test
    public void testCustomInterfaceTopology()
    {
        try
        {
            // Topic 20.1.1 is looked up in the named definition file for version 3.7.5; the same
            // triple recurs in most tests below.
            ReportTabsInfo reportTabs = subTopicContainer.getReportTabsInfo("20.1.1", "TrafficGlobalBandwidthPerApplication.xml",
                    "3.7.5");
            SubTopicDetails.Tabs.Topology.CustomInterfaceTopology customInterfaceTopology = reportTabs.getTopologyTabContainer().getCustomInterfaceTopology();
            Assert.assertTrue(customInterfaceTopology != null);

        }
        catch (TopicNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Checks that the wizard's interface topology and the network's custom interface topology
     * agree on how many interfaces are selected. Every checked exception is printed, not failed,
     * so the assertion is only reached when all calls succeed.
     */
    @Test
    public void testInterfacePreferenceSelection()
    {

        try
        {
            // The returned tabs are not kept; only the call itself is placed ahead of the topology
            // lookup, as in the other tests.
            subTopicContainer.getReportTabsInfo("20.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.5");
            // Report id -1 and user id 1 are passed with the class network and topic 20.1.1.
            ReportWizardTopologyTabContainer fromReportService = reportingService.getTopologyTreeDetails(-1, networkId, "20.1.1", 1);
            List<TopologyNode> ifTopology = fromReportService.getInterfaceTopology();
            TopologyNode fromNetwork = networkService.getReportCustomInterfaceTypeTopology(networkId, true);

            // Only the children of the first wizard root are compared; an empty interface topology
            // list throws IndexOutOfBoundsException, which is not among the caught types.
            List<TopologyNode> childrenFromRW = ifTopology.get(0).getChildren();
            List<TopologyNode> childrenFromNW = fromNetwork.getChildren();

            // Both counts start at 0 and walk the whole subtree below each root.
            int count1 = getSelectedInterfaces(childrenFromNW, 0);
            int count2 = getSelectedInterfaces(childrenFromRW, 0);

            Assert.assertEquals(count1, count2);

        }
        catch (TopicNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (TopologyNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (DeviceNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (SyncInterfaceException e)
        {
            e.printStackTrace();
        }
        catch (NetworkNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (RemoteDBNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (ConfigException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Counts selected INTERFACE nodes anywhere below the given nodes, threading the running total
     * through recursion. Non-interface nodes are never counted, even when selected, and interface
     * nodes are not descended into. For example, children [selected INTERFACE, unselected
     * INTERFACE, DEVICE whose children are [selected INTERFACE]] give 1, then 1, then the DEVICE
     * branch returns 2. A null list or a node with a null type throws NullPointerException; a
     * non-interface node with null children adds nothing.
     */
    private int getSelectedInterfaces(List<TopologyNode> children, int count)
    {
        for (TopologyNode node : children)
        {
            if (node.getNodeType().equals(TopologyNode.TopologyNodeType.INTERFACE))
            {
                if (node.isSelected())
                {
                    count++;
                }
            }
            else
            {
                if (node.getChildren() != null)
                {
                    // The recursive call returns the updated total, which replaces count so that
                    // matches inside the subtree are kept.
                    count = getSelectedInterfaces(node.getChildren(), count);
                }
            }
        }
        return count;

    }

    /**
     * Runs a report with the stub's three-level granularity and expects a non-empty series tree
     * under the first leading input.
     */
    @Test
    public void testExecuteReportForMultipleGranularity()
    {

        try
        {
            subTopicContainer.getReportTabsInfo("20.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.5");

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // stubInputParamsForASR builds and returns a new object with networkId already set, so the
        // fields set on this first instance do not carry over.
        ReportInputParams inputParams = new ReportInputParams();
        inputParams.setNetworkID(networkId);
        inputParams.setReportID(123);
        inputParams = stubInputParamsForASR("interface", 4);
        // These overrides replace the stub's "topology" leading input with "applications"; the
        // topic id matches the one the stub sets.
        inputParams.setDefaultView(true);
        inputParams.setLeadingInput("applications");
        inputParams.setTopicID("20.1.1");

        ReportResultContainer container = null;
        SeriesNode seriesNode = null;

        try
        {

            // User id 1 is used for every report run in this class.
            container = reportingService.executeReport(inputParams, 1);
            // Serializing the whole container with Jackson also makes any unserializable result
            // fail the test, because the catch below fails on every Throwable.
            ObjectMapper objMapper = new ObjectMapper();
            StringWriter sw = new StringWriter();
            objMapper.writeValue(sw, container);
            System.out.println("JSON : " + sw.toString());
            // The first leading input must exist here; an empty list throws inside the try and
            // turns into a test failure.
            seriesNode = container.getLeadingInputs().get(0).getSeriesNode();

        }
        catch (Throwable e)
        {
            // Any throwable, including one from the JSON step, ends the test here, so the checks
            // below run only after a full successful run.
            Assert.fail();
        }
        Assert.assertNotNull(seriesNode);
        Assert.assertTrue(container.getLeadingInputs().size() > 0);
        // A non-empty child list shows the granularity produced at least one level below the
        // series root.
        Assert.assertTrue(seriesNode.getChildren().size() > 0);
    }

    /**
     * Expects report execution to fail when the application tab granularity is an empty string.
     */
    @Test
    public void testExecuteReportWithoutGranularity()
    {

        try
        {
            subTopicContainer.getReportTabsInfo("20.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.5");

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        ReportInputParams inputParams = new ReportInputParams();
        inputParams.setNetworkID(networkId);
        inputParams.setReportID(123);
        inputParams = stubInputParamsForASR("interface", 4);
        inputParams.setDefaultView(true);
        inputParams.setLeadingInput("applications");
        inputParams.setTopicID("20.1.1");
        // Replaces the stub's "category,application_group,application" granularity with an empty
        // string, the only difference from the successful run tests.
        inputParams.getApplicationTabDetails().setGranularity("");

        ReportResultContainer container = null;
        SeriesNode seriesNode = null;

        try
        {

            container = reportingService.executeReport(inputParams, 1);
            ObjectMapper objMapper = new ObjectMapper();
            StringWriter sw = new StringWriter();
            objMapper.writeValue(sw, container);
            System.out.println("JSON : " + sw.toString());
            seriesNode = container.getLeadingInputs().get(0).getSeriesNode();
            // Reached only when the run, serialization and leading-input lookup all succeed, which
            // is the outcome this test rejects.
            Assert.fail();

        }
        catch (Throwable e)
        {
            // The failure raised in the try is itself an AssertionError; rethrowing it keeps the
            // catch from turning the expected failure into a pass. Any other throwable means the
            // run failed as expected.
            if (e instanceof AssertionError)
            {
                throw (AssertionError)e;
            }
            Assert.assertTrue(true);
        }
    }

    /**
     * Baseline run with the stub inputs and the "applications" leading input; it passes only when
     * the first leading input has a series node with children.
     */
    @Test
    public void testExecuteReport()
    {

        try
        {
            subTopicContainer.getReportTabsInfo("20.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.5");

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        ReportInputParams inputParams = new ReportInputParams();
        inputParams.setNetworkID(networkId);
        inputParams.setReportID(123);
        inputParams = stubInputParamsForASR("interface", 4);
        inputParams.setDefaultView(true);
        inputParams.setLeadingInput("applications");
        inputParams.setTopicID("20.1.1");

        ReportResultContainer container = null;
        SeriesNode seriesNode = null;

        try
        {

            container = reportingService.executeReport(inputParams, 1);
            ObjectMapper objMapper = new ObjectMapper();
            StringWriter sw = new StringWriter();
            objMapper.writeValue(sw, container);
            System.out.println("JSON : " + sw.toString());
            seriesNode = container.getLeadingInputs().get(0).getSeriesNode();

        }
        catch (Throwable e)
        {
            Assert.fail();
        }

        Assert.assertNotNull(seriesNode);
        Assert.assertTrue(container.getLeadingInputs().size() > 0);
        Assert.assertTrue(seriesNode.getChildren().size() > 0);
    }

    /**
     * Test applied for Related report
     */
    @Test
    public void testExecuteRelatedReport()
    {

        try
        {
            subTopicContainer.getReportTabsInfo("20.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.5");

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        ReportInputParams inputParams = new ReportInputParams();
        inputParams.setNetworkID(networkId);
        inputParams.setReportID(123);
        inputParams = stubInputParamsForASR("interface", 4);
        inputParams.setDefaultView(true);
        inputParams.setLeadingInput("applications");
        inputParams.setTopicID("20.1.1");

        ReportResultContainer container = null;
        SeriesNode seriesNode = null;

        try
        {

            container = reportingService.executeReport(inputParams, 1);
            ObjectMapper objMapper = new ObjectMapper();
            StringWriter sw = new StringWriter();
            objMapper.writeValue(sw, container);
            System.out.println("JSON : " + sw.toString());
            seriesNode = container.getLeadingInputs().get(0).getSeriesNode();

        }
        catch (Throwable e)
        {
            Assert.fail();
        }

        Assert.assertNotNull(seriesNode);
        Assert.assertTrue(container.getLeadingInputs().size() > 0);
        Assert.assertTrue(seriesNode.getChildren().size() > 0);

        /**
         * Starts test for Related Report
         */
        Assert.assertTrue(container.getLeadingInputs().size() > 0);
        // A positive report id shows the run was stored; that id seeds the related report below.
        Assert.assertTrue(container.getReportID() > 0);
        // Related reports hang off the first leading input; an empty list would make the get(0)
        // below throw IndexOutOfBoundsException, which the catch blocks do not handle.
        List<RelatedReport> list = container.getLeadingInputs().get(0).getRelatedReports();
        Assert.assertNotNull(list);

        if (list != null)
        {
            RelatedReportInputParams relatedReportInputParams = new RelatedReportInputParams();
            relatedReportInputParams.setTopicID(inputParams.getTopicID());
            relatedReportInputParams.setNetworkID(inputParams.getNetworkID());
            // Both the original and the originating report id are set to the id of the report just
            // run.
            relatedReportInputParams.setOriginalReportId(container.getReportID());
            relatedReportInputParams.setOriginatingReportID(container.getReportID());
            relatedReportInputParams.setLeadingInput(inputParams.getLeadingInput());
            // Duration, topic, network and leading input are copied from the inputs of the first
            // run so the related report covers the same scope.
            relatedReportInputParams.setDuration(inputParams.getDuration());
            // The definition id starts as the related report's own id; initializeRelatedReport
            // then supplies the definition id actually used.
            relatedReportInputParams.setReportDefinitionID(container.getLeadingInputs().get(0).getRelatedReports().get(0)
                    .getReportId());
            relatedReportInputParams.setSelectedLeadingInput(container.getLeadingInputs().get(0));

            try
            {
                // Initialization must come first: its report id and definition id are written back
                // into the params before relatedRunReport reads them.
                RelatedReportResultContainer resultContainer = featureService.initializeRelatedReport(relatedReportInputParams, 1);
                relatedReportInputParams.setReportID(resultContainer.getReportID());
                relatedReportInputParams.setReportDefinitionID(resultContainer.getReportDefinitionID());
                Assert.assertNotNull(relatedReportInputParams);

                // Runs the related report with the updated params as user 1; either caught
                // exception fails the test.
                ReportResultContainer reportResultContainer = featureService.relatedRunReport(relatedReportInputParams, 1);
                Assert.assertNotNull(reportResultContainer);

            }
            catch (RelatedReportException e)
            {
                Assert.assertTrue(false);
            }
            catch (AddScheduleReportException e)
            {
                Assert.assertTrue(false);
            }
        }

    }

    /**
     * Runs a report, reloads the topology tree for the stored report id, and checks its selected
     * interface count equals the count in the submitted custom interface topology.
     */
    @Test
    public void testInterfaceSelections()
    {
        try
        {
            subTopicContainer.getReportTabsInfo("20.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.5");

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        ReportInputParams inputParams = new ReportInputParams();
        inputParams.setNetworkID(networkId);
        inputParams.setReportID(123);
        inputParams = stubInputParamsForASR("interface", 4);
        inputParams.setDefaultView(true);
        inputParams.setLeadingInput("applications");
        inputParams.setTopicID("20.1.1");

        ReportResultContainer container = null;
        SeriesNode seriesNode = null;

        try
        {

            container = reportingService.executeReport(inputParams, 1);
            ObjectMapper objMapper = new ObjectMapper();
            StringWriter sw = new StringWriter();
            objMapper.writeValue(sw, container);
            System.out.println("JSON : " + sw.toString());
            seriesNode = container.getLeadingInputs().get(0).getSeriesNode();
            // Passing the new report id instead of -1 asks for the tree as saved with this report.
            ReportWizardTopologyTabContainer top =
                    reportingService.getTopologyTreeDetails(container.getReportID(), networkId, "20.1.1", 1);
            List<TopologyNode> ifTopology = top.getInterfaceTopology();
            // The stub's interface nodes are built without calling setSelected, so count2 is
            // whatever isSelected returns for freshly built nodes.
            List<TopologyNode> input = inputParams.getCustomInterfaceTopology();
            int count1 = getSelectedInterfaces(ifTopology,0);
            int count2 = getSelectedInterfaces(input,0);
            Assert.assertEquals(count1, count2);

        }
        catch (Throwable e)
        {
            Assert.fail();
        }

    }

    /**
     * No setLeadingInput call follows the stub, so this run keeps the stub's "topology" leading
     * input.
     */
    @Test
    public void testExecuteReportWithCustomInterfaceTopologyLeadingInput()
    {
        try
        {
            subTopicContainer.getReportTabsInfo("20.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.5");

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        ReportInputParams inputParams = new ReportInputParams();
        inputParams.setNetworkID(networkId);
        inputParams.setReportID(123);
        inputParams = stubInputParamsForASR("interface", 4);
        inputParams.setDefaultView(true);
        inputParams.setTopicID("20.1.1");

        ReportResultContainer container = null;

        try
        {

            container = reportingService.executeReport(inputParams, 1);
            ObjectMapper objMapper = new ObjectMapper();
            StringWriter sw = new StringWriter();
            objMapper.writeValue(sw, container);
            System.out.println("JSON : " + sw.toString());

        }
        catch (Throwable e)
        {
            Assert.fail();
        }

        // container is non-null here, because any throwable in the run already failed the test.
        Assert.assertTrue(container.getLeadingInputs().size() > 0);
    }

    /**
     * With the "topology" leading input, the results must include at least one leading input with
     * id "device_types" or "custom_interface_topology".
     */
    @Test
    public void testTopologyViewFilters()
    {
        try
        {
            subTopicContainer.getReportTabsInfo("20.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.5");

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        ReportInputParams inputParams = new ReportInputParams();
        inputParams.setNetworkID(networkId);
        inputParams.setReportID(123);
        inputParams = stubInputParamsForASR("interface", 4);
        inputParams.setDefaultView(true);
        inputParams.setLeadingInput("topology");
        inputParams.setTopicID("20.1.1");

        ReportResultContainer container = null;

        try
        {

            container = reportingService.executeReport(inputParams, 1);
            List<LeadingInput> leadingInputList = container.getLeadingInputs();
            // Starts true and flips to false on the first matching id; an empty leading input list
            // keeps it true and fails the test.
            boolean check = true;

            for (LeadingInput leadingInput : leadingInputList)
            {
                if ((leadingInput.getLeadingInputID().equals("device_types"))
                        || (leadingInput.getLeadingInputID().equals("custom_interface_topology")))
                {
                    check = false;
                }
            }
            if (!check)
            {
                Assert.assertTrue(true);
            }
            else
            {
                Assert.fail();
            }

        }
        catch (Throwable e)
        {
            Assert.fail();
        }

    }

    /**
     * Runs a top-servers report with IP type 6 and checks that the stored Velocity context picks
     * the IPv6 source and destination address columns.
     */
    @Test
    public void testIpv6ColumnSelection()
    {
        try
        {
            subTopicContainer.getReportTabsInfo("21.3.1", "TrafficDiscoveryTopServers.xml", "3.7.5");

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        ReportInputParams inputParams = new ReportInputParams();
        inputParams.setNetworkID(networkId);
        inputParams.setReportID(123);
        // IP type 6 makes the stub add an "ip_type_tr" parameter with value "6" in place of
        // "ip_type".
        inputParams = stubInputParamsForASR("interface", 6);
        inputParams.setDefaultView(true);
        inputParams.setLeadingInput("applications");
        // Needed because the stub always sets topic 20.1.1; this test targets 21.3.1.
        inputParams.setTopicID("21.3.1");

        ReportResultContainer container = null;

        try
        {

            container = reportingService.executeReport(inputParams, 1);
            ObjectMapper objMapper = new ObjectMapper();
            StringWriter sw = new StringWriter();
            objMapper.writeValue(sw, container);
            System.out.println("JSON : " + sw.toString());

        }
        catch (Throwable e)
        {
            // A failed run is only logged, so container stays null and the next lookup throws
            // NullPointerException, which fails the test as an error.
            System.out.println("Error in query Execution");

        }
        // Reads the static in-memory parameter map kept by the service implementation, keyed by
        // the report id of this run.
        ReportInMemoryParam memoryParam = ReportWizardServiceImpl.inMemoryReportParamMap.get(container.getReportID());

        if (memoryParam != null)
        {

            VelocityContext context = memoryParam.getVelocityContext();
            // Both column-name entries must be present; a missing key makes get return null and
            // equals throw NullPointerException.
            Assert.assertTrue(context.get("dst_ip_addr_columnName").equals("NF_DST_IPV6_ADDR"));
            Assert.assertTrue(context.get("src_ip_addr_columnName").equals("NF_SRC_IPV6_ADDR"));

        }
        else
        {
            Assert.fail();
        }

    }

    /**
     * Expects exactly three report filters for version 3.7.5 and the given device family; the
     * topic entity exception fails the test.
     */
    @Test
    public void checkFilters()
    {
        try
        {
            List<Filter> filters = topicContainer.getAllReportFilter("3.7.5", "ASR1K");
            Assert.assertNotNull(filters);
            Assert.assertTrue(filters.size() == 3);
        }
        catch (ReportTopicEntityNotFoundException e)
        {
            e.printStackTrace();
            Assert.fail();
        }

    }

    /**
     * Collects each filter's value and asks for the topics matching those values, passing if the
     * returned list is non-null.
     */
    @Test
    public void checkTopics()
    {
        try
        {
            List<Filter> filters = topicContainer.getAllReportFilter("3.7.5", "ASR1K");

            List<String> filterNameList = new ArrayList<String>();

            for (Filter filter : filters)
            {
                filterNameList.add(filter.getValue());
            }

            List<Topic> topicList = topicContainer.getFilterTopics("3.7.5", filterNameList, "ASR1K");

            Assert.assertNotNull(topicList);

        }
        catch (ReportTopicEntityNotFoundException e)
        {
            e.printStackTrace();
            Assert.fail();
        }

    }

    /**
     * Runs a report and then asks for its hourly series over the same window the stub's duration
     * filter uses.
     */
    @Test
    public void testSeriesGeneration()
    {
        try
        {
            subTopicContainer.getReportTabsInfo("20.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.5");

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        ReportInputParams inputParams = new ReportInputParams();
        inputParams.setNetworkID(networkId);
        inputParams.setReportID(123);
        inputParams = stubInputParamsForASR("interface", 4);
        inputParams.setDefaultView(true);
        inputParams.setLeadingInput("applications");
        inputParams.setTopicID("20.1.1");

        ReportResultContainer container = null;

        try
        {
            container = reportingService.executeReport(inputParams, 1);
            ReportSeriesInputParams inputParam = new ReportSeriesInputParams();
            inputParam.setLeadingInput(container.getLeadingInputs().get(0));
            inputParam.setReportID(container.getReportID());
            // 1.2034340E9 equals the stub's start date 1203434000 and 1.3097244E9 equals its end
            // date 1309724400, so the series window matches the run's duration.
            inputParam.setxAxisStart(1.2034340E9);
            inputParam.setxAxisEnd(1.3097244E9);
            inputParam.setAggregation("hourly");
            // No series filters are applied.
            inputParam.setFilters(null);
            SeriesResultContainer seriesContainer = null;

            // The empty string and user id 1 are passed with the series parameters; the first
            // series must hold at least one data point.
            seriesContainer = reportingService.getReportSeries(inputParam, "", 1);

            Assert.assertTrue(seriesContainer.getSeries() != null);
            Assert.assertTrue((seriesContainer.getSeries().get(0).getDataPoints().size() > 0));

        }
        catch (Exception e)
        {
            // Any exception, including an empty series list from get(0), fails the test.
            Assert.assertTrue(false);
        }

    }

    /**
     * Same series flow as testSeriesGeneration, but for the top FTP servers topic with the
     * "defaultApplicationTree" leading input; ignored, so it does not run.
     */
    @Ignore
    @Test
    public void testSeriesGenerationForTopReport()
    {
        try
        {
            subTopicContainer.getReportTabsInfo("21.3.2", "TrafficDiscoveryTopFTPServers.xml", "3.7.5");

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        ReportInputParams inputParams = new ReportInputParams();
        inputParams.setNetworkID(networkId);
        inputParams.setReportID(123);
        inputParams = stubInputParamsForASR("interface", 4);
        inputParams.setDefaultView(true);
        inputParams.setLeadingInput("defaultApplicationTree");
        inputParams.setTopicID("21.3.2");
        // Replaces the stub's nine custom parameters with the six top-report parameters, so no IP
        // type parameter is sent.
        inputParams.setCustomParameters(addCustomParameterForTopReport());

        ReportResultContainer container = null;
        try
        {
            container = reportingService.executeReport(inputParams, 1);
            ReportSeriesInputParams inputParam = new ReportSeriesInputParams();
            inputParam.setLeadingInput(container.getLeadingInputs().get(0));
            inputParam.setReportID(container.getReportID());
            inputParam.setxAxisStart(1.2034340E9);
            inputParam.setxAxisEnd(1.3097244E9);
            inputParam.setAggregation("hourly");
            inputParam.setFilters(null);
            SeriesResultContainer seriesContainer = null;
            seriesContainer = reportingService.getReportSeries(inputParam, "", 1);
            Assert.assertTrue(seriesContainer.getSeries() != null);
            Assert.assertTrue((seriesContainer.getSeries().get(0).getDataPoints().size() > 0));
        }

        catch (Exception e)
        {
            Assert.assertTrue(false);
        }

    }

    /**
     * Builds a complete report request for the class network: custom parameters, custom topology,
     * device type topology, custom interface topology, an hourly duration and four applications.
     * Every caller in this class passes "interface", so the INTERFACE filter branch is the one
     * taken. The three topology stubs read deviceObject, so createNetwork must have succeeded
     * first.
     */
    private ReportInputParams stubInputParamsForASR(String topologyType, int ipType)
    {

        ReportInputParams input = new ReportInputParams();
        // Chart type 2 is sent by every report run in this class.
        input.setChartType(2);
        input.setCustomServices(null);
        // The IP type is forwarded; 4 and 6 choose different parameter ids, and any other value
        // adds an empty parameter.
        input.setCustomParameters(stubCustomParameterForASR(ipType));
        input.setPackages(null);
        input.setCustomTopology(stubCustomTopologyForASR());
        input.setDevices(stubDeviceTypeToplogy());
        input.setCustomInterfaceTopology(stubCustomInterfaceTopology());
        // Leading input and topic id are set here and again below to the same values; callers
        // usually override both.
        input.setLeadingInput("topology");
        if (topologyType == CUSTOM)
        {
            input.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.CUSTOM);
        }
        else if (topologyType == DEVICES)
        {
            input.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.DEVICES);
        }
        else
        {
            input.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.INTERFACE);
        }
        input.setTopicID("20.1.1");
        input.setServicesFilter(null);
        input.setReportDefaultName("test report");
        input.setNetworkID(networkId);
        input.setReportDescription("here is a desc");
        // Hourly duration of type 2 from 1203434000 to 1309724400; the series tests reuse these
        // bounds as their x-axis window.
        DurationFilter filter = new DurationFilter();
        filter.setAggregation("hourly");
        filter.setStartDate(1203434000L);
        filter.setEndDate(1309724400L);
        filter.setType(2);
        input.setDefaultView(true);
        input.setLeadingInput("topology");
        input.setDuration(filter);
        input.setTopicID("20.1.1");

        // Four applications are sent, and only the second and third are marked selected.
        ApplicationTabInfo applicationTabInfo = new ApplicationTabInfo();

        List<Application> applicationList = new ArrayList<Application>();
        Application application1 = new Application();
        application1.setTag(1234L);
        application1.setSelected(false);
        applicationList.add(application1);

        Application application2 = new Application();
        application2.setTag(50332136L);
        application2.setSelected(true);
        applicationList.add(application2);

        Application application3 = new Application();
        application3.setTag(50331718L);
        application3.setSelected(true);
        applicationList.add(application3);

        Application application4 = new Application();
        application4.setTag(1237L);
        application4.setSelected(false);
        applicationList.add(application4);
        applicationTabInfo.setApplications(applicationList);
        // Three comma-separated granularity levels; testExecuteReportWithoutGranularity replaces
        // this with an empty string to force a failure.
        applicationTabInfo.setGranularity("category,application_group,application");
        input.setApplicationTabDetails(applicationTabInfo);
        return input;
    }

    /**
     * Builds six enabled parameters for the top-report run. They are added in the order metric,
     * calculation, other consumption, unit, column name, limit, not in the order they are built.
     * Each carries a single selected value; the limit is a text parameter with "5".
     */
    private List<CustomParameter> addCustomParameterForTopReport()
    {
        List<CustomParameter> customParameters = new ArrayList<CustomParameter>();
        CustomParameter calculation = new CustomParameter();
        calculation.setParamID("calculation");
        calculation.setType(CustomParameter.ParamType.dropdown);
        calculation.setEnabled(true);
        String[] selected =
        { "percentage" };
        calculation.setSelectedValues(selected);

        CustomParameter showOtherConsumption = new CustomParameter();
        showOtherConsumption.setParamID("Show other consumption");
        showOtherConsumption.setType(CustomParameter.ParamType.checkbox);
        showOtherConsumption.setEnabled(true);
        String[] selected1 =
        { "false" };
        showOtherConsumption.setSelectedValues(selected1);

        CustomParameter matric = new CustomParameter();
        matric.setParamID("asr_top_servers_metric_order");
        matric.setType(CustomParameter.ParamType.checkbox);
        matric.setEnabled(true);
        String[] selected2 =
        { "Volume" };
        matric.setSelectedValues(selected2);

        CustomParameter unit = new CustomParameter();
        unit.setParamID("unitOfResultVolume");
        unit.setType(CustomParameter.ParamType.checkbox);
        unit.setEnabled(true);
        String[] selected3 =
        { "Kbps" };
        unit.setSelectedValues(selected3);

        CustomParameter column = new CustomParameter();
        column.setParamID("dst_ip_addr_columnName");
        column.setType(CustomParameter.ParamType.checkbox);
        column.setEnabled(true);
        String[] selected4 =
        { "test" };
        column.setSelectedValues(selected4);

        CustomParameter limit = new CustomParameter();
        limit.setParamID("limit_number");
        limit.setType(CustomParameter.ParamType.text);
        limit.setEnabled(true);
        String[] selected5 =
        { "5" };
        limit.setSelectedValues(selected5);

        customParameters.add(matric);
        customParameters.add(calculation);
        customParameters.add(showOtherConsumption);
        customParameters.add(unit);
        customParameters.add(column);
        customParameters.add(limit);
        return customParameters;

    }

    /**
     * Loads the topology tab and requires a "vrf_list" custom parameter with at least one value;
     * without it, or on any caught exception, the test fails.
     */
    @Test
    public void testVRFinCustomParam()
    {
        try
        {
            subTopicContainer.getReportTabsInfo("20.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.5");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        ReportWizardTopologyTabContainer tabContainer = null;
        try
        {
            tabContainer = reportingService.getTopologyTreeDetails(-1, networkId, "20.1.1", 1);
            // A null parameter list would throw NullPointerException in the loop, which is not
            // among the caught types and fails the test as an error.
            List<CustomParameter> paramList = tabContainer.getCustomParameters();
            boolean param = false;
            for (CustomParameter customParameter : paramList)
            {
                if (customParameter.getParamID().equals("vrf_list"))
                {
                    param = true;
                    Assert.assertTrue((customParameter.getValues().size() > 0));

                }

            }
            if (!param)
            {
                Assert.assertTrue(false);
            }

        }
        catch (TopologyNotFoundException e)
        {
            e.printStackTrace();
            Assert.assertTrue(false);
        }
        catch (DeviceNotFoundException e)
        {
            e.printStackTrace();
            Assert.assertTrue(false);
        }
        catch (SyncInterfaceException e)
        {
            e.printStackTrace();
            Assert.assertTrue(false);
        }
    }

    /**
     * Loads the duration tab and expects exactly seven aggregation options.
     */
    @Test
    public void testToverifyAggregationOptions()
    {
        try
        {
            subTopicContainer.getReportTabsInfo("20.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.5");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        ReportWizardDurationFilterTabContainer tabContainer = null;
        try
        {
            // Arguments here are 1, the network, the topic and -1, an order different from
            // getTopologyTreeDetails.
            tabContainer = reportingService.getDurationFilter(1, networkId, "20.1.1", -1);

            DurationFilter filter = tabContainer.getDurationFilter();
            Assert.assertTrue((filter.getAggregationOptions().length == 7));

        }
        catch (ReportDefinitionEntityNotFoundException e)
        {
            e.printStackTrace();
            Assert.assertTrue(false);
        }
        catch (ReportDurationEntityNotFoundException e)
        {
            e.printStackTrace();
            Assert.assertTrue(false);
        }

    }

    /**
     * Requires a "calculation" parameter among the custom parameters of topic 21.3.2; absence or
     * the caught exception fails the test.
     */
    @Test
    public void testToverifyPercentageOptions()
    {
        try
        {
            subTopicContainer.getReportTabsInfo("21.3.2", "TrafficDiscoveryTopFTPServers.xml", "3.7.5");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        ReportWizardParameterTabContainer tabContainer = null;
        try
        {
            tabContainer = reportingService.getCustomParameters(networkId, "21.3.2", -1, 1);
            List<CustomParameter> paramList = tabContainer.getCustomParameters();
            boolean param = false;
            for (CustomParameter customParameter : paramList)
            {
                if (customParameter.getParamID().equals("calculation"))
                {
                    param = true;
                    Assert.assertTrue(true);
                }
            }
            if (!param)
            {
                Assert.assertTrue(false);
            }

        }
        catch (ReportCustomParameterNotFoundException e)
        {
            e.printStackTrace();
            Assert.assertTrue(false);

        }
    }

    @Test
    public void testToverifyMultipleGranularity()
    {
    }

    /**
     * Requires an "ip_type" parameter among the custom parameters of topic 20.1.1.
     */
    @Test
    public void testIPTypeinCustomParam()
    {
        try
        {
            subTopicContainer.getReportTabsInfo("20.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.5");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        ReportWizardParameterTabContainer tabContainer = null;
        try
        {
            tabContainer = reportingService.getCustomParameters(networkId, "20.1.1", -1, 1);
            List<CustomParameter> paramList = tabContainer.getCustomParameters();
            boolean param = false;
            for (CustomParameter customParameter : paramList)
            {
                if (customParameter.getParamID().equals("ip_type"))
                {
                    param = true;
                    Assert.assertTrue(true);
                }

            }
            if (!param)
            {
                Assert.assertTrue(false);
            }

        }
        catch (ReportCustomParameterNotFoundException e)
        {
            e.printStackTrace();

            Assert.assertTrue(false);

        }
    }

    /**
     * Same "vrf_list" check as testVRFinCustomParam, but the tab info is loaded for version 3.7.0
     * while the database record says 3.7.5. Only presence is checked, and the loop stops at the
     * first match.
     */
    @Test
    public void testVRFinCustomParamv370()
    {
        try
        {
            subTopicContainer.getReportTabsInfo("20.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.0");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        ReportWizardTopologyTabContainer tabContainer = null;
        try
        {
            tabContainer = reportingService.getTopologyTreeDetails(-1, networkId, "20.1.1", 1);
            List<CustomParameter> paramList = tabContainer.getCustomParameters();
            boolean param = false;
            for (CustomParameter customParameter : paramList)
            {
                if (customParameter.getParamID().equals("vrf_list"))
                {
                    param = true;
                    break;

                }

            }
            if (!param)
            {
                Assert.assertTrue(false);
                return;
            }
            Assert.assertTrue(true);
        }
        catch (TopologyNotFoundException e)
        {
            e.printStackTrace();
            Assert.assertTrue(false);
        }
        catch (DeviceNotFoundException e)
        {
            e.printStackTrace();
            Assert.assertTrue(false);
        }
        catch (SyncInterfaceException e)
        {
            e.printStackTrace();
            Assert.assertTrue(false);
        }
    }

    /**
     * Checks for "ip_type" with tab info loaded for version 3.7.0 against the network on the 3.7.5
     * database.
     */
    @Test
    public void testIPTypeinCustomParamv370()
    {
        try
        {
            subTopicContainer.getReportTabsInfo("20.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.0");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        ReportWizardParameterTabContainer tabContainer = null;
        try
        {
            tabContainer = reportingService.getCustomParameters(networkId, "20.1.1", -1, 1);
            List<CustomParameter> paramList = tabContainer.getCustomParameters();
            boolean param = false;
            for (CustomParameter customParameter : paramList)
            {
                if (customParameter.getParamID().equals("ip_type"))
                {
                    param = true;
                }

            }
            if (!param)
            {
                Assert.assertTrue(false);
            }
            else
            {
                Assert.assertTrue(true);
            }

        }
        catch (ReportCustomParameterNotFoundException e)
        {
            e.printStackTrace();

            Assert.assertTrue(false);

        }

    }

    /**
     * Runs a report, requests its series with aggregation "none", and checks the spacing of the
     * first two data points against the network's aggregation interval.
     */
    @Test
    public void testReportRunForNoneAggregation()
    {
        try
        {
            subTopicContainer.getReportTabsInfo("20.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.5");

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        ReportInputParams inputParams = new ReportInputParams();
        inputParams.setNetworkID(networkId);
        inputParams.setReportID(123);
        inputParams = stubInputParamsForASR("interface", 4);
        inputParams.setDefaultView(true);
        inputParams.setLeadingInput("applications");
        inputParams.setTopicID("20.1.1");

        ReportResultContainer container = null;

        try
        {
            container = reportingService.executeReport(inputParams, 1);
            ReportSeriesInputParams inputParam = new ReportSeriesInputParams();
            inputParam.setLeadingInput(container.getLeadingInputs().get(0));
            inputParam.setReportID(container.getReportID());
            inputParam.setxAxisStart(1.2034340E9);
            inputParam.setxAxisEnd(1.3097244E9);
            inputParam.setAggregation("none");
            inputParam.setFilters(null);
            SeriesResultContainer seriesContainer = null;
            // The interval comes from the network settings and is only used as the lower bound for
            // the gap check below.
            int interval = networkService.getNetworkAggregationInterval(networkId);

            System.out.println("Aggregation interval = " + interval);

            seriesContainer = reportingService.getReportSeries(inputParam, "", 1);
            Assert.assertTrue(seriesContainer.getSeries() != null);
            Assert.assertTrue((seriesContainer.getSeries().get(0).getDataPoints().size() > 0));
            List<SeriesDataPoint> dataPoints = seriesContainer.getSeries().get(0).getDataPoints();
            // i is fixed at 0, so only the first pair is compared, and a series with one point
            // skips the check.
            int i = 0;
            if (i + 1 < dataPoints.size())
            {
                double diff = dataPoints.get(i + 1).getX().doubleValue() - dataPoints.get(i).getX().doubleValue();
                boolean success = false;
                System.out.println("diff = " + diff);
                // Passes on a gap of zero or a gap strictly greater than the interval. With an
                // interval of 300, points at 1000 and 1600 give 600 and pass, points at 1000 and
                // 1300 give exactly 300 and fail, and points at 1000 and 1200 give 200 and fail.
                if (diff == 0 || diff > interval)
                {
                    success = true;
                }
                Assert.assertTrue(success);

            }

        }
        catch (Exception e)
        {
            Assert.assertTrue(false);
        }
    }

    /**
     * Returns one CUSTOM root whose direct children are two INTERFACE nodes, ids 3 and 5, on
     * deviceObject's device. No DEVICE layer is placed between them, unlike
     * stubCustomTopologyForASR.
     */
    private List<TopologyNode> stubCustomInterfaceTopology()
    {
        TopologyNode if1, if2;
        int deviceID = deviceObject.getId();
        String deviceIP = deviceObject.getIpAddress();
        List<TopologyNode> interfaces = new ArrayList<TopologyNode>();
        if1 = new TopologyNode();
        if2 = new TopologyNode();
        if1.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
        if2.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
        if1.setDeviceID(deviceID);
        if2.setDeviceID(deviceID);
        if1.setNodeID(3);
        if2.setNodeID(5);
        if1.setDeviceIP(deviceIP);
        if2.setDeviceIP(deviceIP);

        interfaces.add(if1);
        interfaces.add(if2);
        List<TopologyNode> interfaceTopologyList = new ArrayList<TopologyNode>();
        TopologyNode interfaceTopologyNode = new TopologyNode();
        interfaceTopologyNode.setColor("#80FF");
        interfaceTopologyNode.setLabel("USA");
        interfaceTopologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
        interfaceTopologyNode.setChildren(interfaces);
        interfaceTopologyList.add(interfaceTopologyNode);
        return interfaceTopologyList;
    }

    /**
     * Returns one device type, type id 5, holding one selected device built from deviceObject with
     * two selected interfaces, ids 3 and 5. These are the same interface ids the other two
     * topology stubs use.
     */
    private List<DeviceType> stubDeviceTypeToplogy()
    {

        int deviceID = deviceObject.getId();
        String deviceIP = deviceObject.getIpAddress();
        List<DeviceType> deviceTypeList = new ArrayList<DeviceType>();
        DeviceType deviceType1 = new DeviceType();
        deviceType1.setCollapsed(false);
        deviceType1.setColor("#FFFF");
        deviceType1.setDeviceFamily(DeviceFamilyEnum.ASR1K.getDeviceFamilyID());
        deviceType1.setLabel("ASR1000");
        deviceType1.setSelected(true);
        deviceType1.setTypeID(5);
        List<Device> deviceList1 = new ArrayList<Device>();
        Device device1 = new Device();

        device1.setCollapsed(true);
        device1.setColor("#CCCCC");
        device1.setDeviceFamily(DeviceFamilyEnum.ASR1K.getDeviceFamilyID());
        device1.setDeviceID(deviceID);
        device1.setDeviceIP(deviceIP);
        device1.setDeviceTypeID(5);
        device1.setSelected(true);
        List<TopologyNode> interfaces = new ArrayList<TopologyNode>();
        TopologyNode interface1 = new TopologyNode();
        interface1.setLabel("interface1");
        interface1.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
        interface1.setNodeID(3);
        interface1.setSelected(true);

        TopologyNode interface2 = new TopologyNode();
        interface2.setLabel("interface2");
        interface2.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
        interface2.setNodeID(5);
        interface2.setSelected(true);
        interfaces.add(interface1);
        interfaces.add(interface2);

        device1.setInterfaces(interfaces);
        deviceList1.add(device1);
        deviceType1.setChildren(deviceList1);
        deviceTypeList.add(deviceType1);
        return deviceTypeList;
    }

    /**
     * Returns one CUSTOM root with a single DEVICE child, whose node id is deviceObject's id,
     * holding INTERFACE nodes 3 and 5.
     */
    private List<TopologyNode> stubCustomTopologyForASR()
    {
        TopologyNode if1, if2;
        int deviceID = deviceObject.getId();
        String deviceIP = deviceObject.getIpAddress();
        List<TopologyNode> interfaces = new ArrayList<TopologyNode>();
        if1 = new TopologyNode();
        if2 = new TopologyNode();
        if1.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
        if2.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
        if1.setDeviceID(deviceID);
        if2.setDeviceID(deviceID);
        if1.setNodeID(3);
        if2.setNodeID(5);
        if1.setDeviceIP(deviceIP);
        if2.setDeviceIP(deviceIP);

        interfaces.add(if1);
        interfaces.add(if2);
        List<TopologyNode> topologyList = new ArrayList<TopologyNode>();
        TopologyNode topologyNode = new TopologyNode();
        topologyNode.setColor("#80FF");
        topologyNode.setLabel("USA");
        topologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
        List<TopologyNode> children = new ArrayList<TopologyNode>();
        TopologyNode asr = new TopologyNode();
        asr.setNodeID(deviceObject.getId());
        asr.setNodeType(TopologyNode.TopologyNodeType.DEVICE);
        asr.setChildren(interfaces);
        children.add(asr);
        topologyNode.setChildren(children);
        topologyList.add(topologyNode);
        return topologyList;
    }

    /**
     * Builds nine custom parameters, each with one selected value. The list starts with
     * flowDirection, then unitOfResult, so the list order differs from the order the parameters
     * are built.
     */
    private List<CustomParameter> stubCustomParameterForASR(int type)
    {
        List<CustomParameter> customParam = new ArrayList<CustomParameter>();
        CustomParameter param = new CustomParameter();
        param.setParamID("unitOfResult");
        String[] values =
        { "Kbps" };
        param.setSelectedValues(values);

        CustomParameter param1 = new CustomParameter();
        param1.setParamID("flowDirection");
        String[] values1 =
        { "both" };
        param1.setSelectedValues(values1);

        CustomParameter param2 = new CustomParameter();
        param2.setParamID("show_daily_peak_or_total_traffic");
        String[] values2 =
        { "none" };
        param2.setSelectedValues(values2);

        CustomParameter param4 = new CustomParameter();
        param4.setParamID("asr_server_ranking");
        String[] values4 =
        { "server" };
        param4.setSelectedValues(values4);

        CustomParameter param5 = new CustomParameter();
        param5.setParamID("asr_top_servers_metric_order");
        String[] values5 =
        { "SESSIONS" };
        param5.setSelectedValues(values5);

        CustomParameter param6 = new CustomParameter();
        param6.setParamID("limit_number");
        String[] values6 =
        { "10" };
        param6.setSelectedValues(values6);

        CustomParameter param7 = new CustomParameter();
        param7.setParamID("calculation");
        String[] values7 =
        { "Absolute" };
        param7.setSelectedValues(values7);

        CustomParameter param8 = new CustomParameter();
        param8.setParamID("show_other_consumptions");
        String[] values8 =
        { "false" };
        param8.setSelectedValues(values8);

        // For type 4 this becomes "ip_type" with "4"; for type 6 it becomes "ip_type_tr" with "6";
        // for any other type it is still added, with no id or values set.
        CustomParameter param3 = new CustomParameter();
        if (type == 4)
        {
            param3.setParamID("ip_type");
            String[] values3 =
            { "4" };
            param3.setSelectedValues(values3);
        }
        else if (type == 6)
        {

            param3.setParamID("ip_type_tr");
            String[] values3 =
            { "6" };
            param3.setSelectedValues(values3);

        }
        customParam.add(param1);
        customParam.add(param);
        customParam.add(param2);
        customParam.add(param3);
        customParam.add(param4);
        customParam.add(param5);
        customParam.add(param6);
        customParam.add(param7);
        customParam.add(param8);

        return customParam;
    }

    /**
     * Looks up the discovered device, registers it as master, and saves a network with one device
     * type, a custom topology, an interface topology, one report filter and one topology view. The
     * id returned by saveNetwork goes to networkId. Every caught exception is only printed,
     * leaving networkId at 0 and possibly deviceObject null, so later tests fail in their own
     * calls.
     */
    private static void createNetwork(int databaseID) throws NetworkNotUpdatedException
    {
        Device masterDevice = new Device();
        Network network = new Network();
        try
        {
            // Sets the static deviceObject that all stub helpers read; the lookup is scoped to the
            // database id from createASRDatabase.
            deviceObject = networkService.getDeviceBO().retrieveDevice("10.10.10.111", obj.getDatabaseID());
            masterDevice.setLabel(deviceObject.getLabel());
            masterDevice.setDeviceID(deviceObject.getId());
            networkService.setMasterDevice(0, masterDevice);
            // The label includes the current time in milliseconds, so labels from separate runs
            // differ.
            network.setLabel("Test Network _" + new Date().getTime());
            network.setNetworkDescription("Test Network Description");
            network.setSelected(true);
            // The application tree of the master device is passed unchanged as the network's
            // applications.
            SeriesNodeContainer seriesNodeContainer = networkService.getNetworkApplicationTree(0, deviceObject.getId());
            SeriesNode applicationNode = seriesNodeContainer.getApplications();

            int deviceID = deviceObject.getId();
            String deviceIP = deviceObject.getIpAddress();
            List<DeviceType> deviceTypeList = new ArrayList<DeviceType>();
            Device device = new Device();
            device.setColor("#80FF");
            device.setDeviceID(deviceObject.getId());
            device.setDeviceIP(deviceObject.getIpAddress());
            device.setDeviceTypeID(23);
            device.setLabel("Test");
            device.setMaster(true);
            device.setSelected(true);
            device.setDeviceFamily(2);
            DeviceType deviceType = new DeviceType();
            List<Device> deviceChild = new ArrayList<Device>();
            deviceChild.add(device);
            deviceType.setChildren(deviceChild);
            deviceType.setColor("#80FF");
            deviceType.setTypeID(996);
            deviceType.setDeviceFamily(2);
            deviceTypeList.add(deviceType);

            // This interface list, with node ids 1 and 2, is shared by the DEVICE node of the
            // custom topology and by the interface topology root, so both trees hold the same node
            // objects.
            List<TopologyNode> interfaces = new ArrayList<TopologyNode>();
            TopologyNode if1 = new TopologyNode();
            TopologyNode if2 = new TopologyNode();
            if1.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
            if2.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
            if1.setDeviceID(deviceID);
            if2.setDeviceID(deviceID);
            if1.setNodeID(1);
            if2.setNodeID(2);
            if1.setDeviceIP(deviceIP);
            if2.setDeviceIP(deviceIP);
            interfaces.add(if1);
            interfaces.add(if2);
            List<TopologyNode> topologyList = new ArrayList<TopologyNode>();
            TopologyNode topologyNode = new TopologyNode();
            topologyNode.setColor("#80FF");
            topologyNode.setLabel("USA");
            topologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
            List<TopologyNode> children = new ArrayList<TopologyNode>();
            TopologyNode asr = new TopologyNode();
            asr.setNodeID(deviceObject.getId());
            asr.setNodeType(TopologyNode.TopologyNodeType.DEVICE);
            asr.setChildren(interfaces);
            children.add(asr);
            topologyNode.setChildren(children);
            topologyList.add(topologyNode);
            List<TopologyNode> interfaceTopologyList = new ArrayList<TopologyNode>();
            TopologyNode interfaceTopologyNode = new TopologyNode();
            interfaceTopologyNode.setColor("#80FF");
            interfaceTopologyNode.setLabel("USA");
            interfaceTopologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
            interfaceTopologyNode.setChildren(interfaces);
            interfaceTopologyList.add(interfaceTopologyNode);

            List<ReportFilter> reportFilterList = new ArrayList<ReportFilter>();
            ReportFilter filter = new ReportFilter();
            filter.setSelected(true);
            filter.setLabel("RPT_GLB_USAGE_NF");
            reportFilterList.add(filter);
            NetworkInputParams networkInputParams = new NetworkInputParams();
            networkInputParams.setNetwork(network);
            networkInputParams.setRemoteDatabase(obj);
            // Lists are turned into arrays because the input params take arrays for devices,
            // topologies, filters and views.
            networkInputParams.setDevices(deviceTypeList.toArray(new DeviceType[deviceTypeList.size()]));
            networkInputParams.setTopology(topologyList.toArray(new TopologyNode[topologyList.size()]));
            networkInputParams.setDefaultServices(null);
            networkInputParams.setCustomServices(null);
            // An empty subscriber-manager address and null services and packages are sent.
            networkInputParams.setSubscriberManagerIP("");
            networkInputParams.setPackages(null);
            networkInputParams.setApplications(applicationNode);
            networkInputParams.setInterfaceTopology(interfaceTopologyList.toArray(new TopologyNode[interfaceTopologyList.size()]));
            networkInputParams.setReportFilters(reportFilterList.toArray(new ReportFilter[reportFilterList.size()]));
            List<TopologyView> topologyViewList = new ArrayList<TopologyView>();
            TopologyView topologyView = new TopologyView();
            topologyView.setTopologyLabel("customTopology");
            topologyView.setSelected(true);
            topologyViewList.add(topologyView);
            networkInputParams.setTopologyView(topologyViewList.toArray(new TopologyView[topologyViewList.size()]));
            int userID = 1;
            int networkID = -1;
            // Saved as user 1, matching the user id every test passes to the services.
            networkID = networkService.saveNetwork(networkInputParams, userID);
            networkId = networkID;
            if (networkID > 0)
            {
                Assert.assertTrue(true);
            }

        }
        catch (DeviceNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (SyncDeviceServiceException e)
        {
            e.printStackTrace();
        }
        catch (ServiceTreeException e)
        {
            e.printStackTrace();
        }
        catch (PackageException e)
        {
            e.printStackTrace();
        }
        catch (ZoneException e)
        {
            e.printStackTrace();
        }
        catch (NetworkNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (NoSinkServiceExistException e)
        {
            e.printStackTrace();
        }
        catch (SyncDeviceApplicationException e)
        {
            e.printStackTrace();
        }
        catch (ApplicationTreeNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (NetworkAlreadyExistException e)
        {
            e.printStackTrace();
        }
        catch (NetworkNotSavedException e)
        {
            e.printStackTrace();
        }
        catch (NoServiceFoundException e)
        {
            e.printStackTrace();
        }
        catch (NetworkCMTSNotSavedException e)
        {
            e.printStackTrace();
        }
        catch (NetworkCMTSNotUpdatedException e)
        {
            e.printStackTrace();
        }
        catch (NoApplicationFoundException e)
        {
            e.printStackTrace();
        }
        catch (NetworkNotUpdatedException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Loads system config 1 and then runs device discovery on the class database. Each of the four
     * caught exceptions is only printed, so setup continues to network creation even when
     * discovery fails.
     */
    private static void discoverDevicesforRemoteDB(int databaseID)
    {
        try
        {
            confService.getSystemConfig(1);
            confService.deviceDiscover(obj.getDatabaseID());
        }
        catch (SyncDeviceException e)
        {
            e.printStackTrace();
        }
        catch (DeviceNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (MissingConfigException e)
        {
            e.printStackTrace();
        }
        catch (ConfigException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Builds a record with connection settings, version 3.7.5, device family 2 and id -1, then
     * reuses a stored database with the same name or saves a new one. If the lookup after saving
     * still returns null, getId throws an uncaught NullPointerException and setup fails. When a
     * service call throws, the exception is printed and the record is returned with id -1.
     */
    private static RemoteDatabase createASRDatabase(String databaseName) throws RemoteDBNotFoundException
    {
        // This local shadows the static obj; oneTimeSetUp assigns the returned value to the static
        // field.
        RemoteDatabase obj = new RemoteDatabase();

        obj.setHost("172.16.108.132");
        obj.setLabel(databaseName);
        obj.setPassword("password");
        obj.setSchema("avocado_cisco_v31");
        obj.setVersion("3.7.5");
        obj.setUserName("root");
        obj.setPort("3306");
        obj.setType(1);
        obj.setDescription("demo testing db");
        obj.setDeviceFamily(2);
        obj.setDatabaseID(-1);
        obj.setSynchronizationTime("17.00");
        obj.setSynchronizeAuto(true);
        obj.setInterfaceSyncDuration(99);
        try
        {
            RemoteDBDetails remoteDBDetails = confService.getRemoteDBByName(databaseName);

            // Saving is skipped when the name already exists, so repeated runs reuse the same
            // stored record.
            if (remoteDBDetails == null)
            {
                confService.saveRemoteDBDetails(obj);
                remoteDBDetails = confService.getRemoteDBByName(databaseName);
            }
            // The stored id replaces -1, so discovery, network creation and teardown all address
            // the stored record.
            obj.setDatabaseID(remoteDBDetails.getId());

        }
        catch (ConfigException e)
        {
            e.printStackTrace();
        }
        catch (MissingConfigException e)
        {
            e.printStackTrace();
        }
        catch (RemoteDBSaveException e)
        {
            e.printStackTrace();
        }
        catch (RemoteDBUpdateException e)
        {
            e.printStackTrace();
        }
        catch (RemoteDBExistException e)
        {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * Deletes the database record by id and prints the status the service returns; any exception
     * is printed and not rethrown, so teardown always completes.
     */
    private static void deleteDatabse(int remoteDatabaseId)
    {
        try
        {
            int result = confService.deleteRemoteDB(remoteDatabaseId);
            System.out.println("DB Deletion Status ::" + result);

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

}
