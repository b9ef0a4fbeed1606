/*
 * Integration tests for saving reports, running them, and generating leading inputs and series
 * data. They use beans taken from a loaded Spring application context rather than mocks. A
 * class-level setup copies the beans into static fields, inserts two report definitions and one
 * physical-link row, and teardown deletes those two definitions. Each test builds a fresh
 * ReportInputParams graph from the private stub builders and saves it through the reporting
 * service to get a new id. Run tests then put an in-memory parameter entry under that id before
 * calling runReportById, and later steps such as leading-input or series generation reuse the same
 * id and prefix.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.entities.ApplicationTabInfo;
import com.cisco.insight.entities.ReportDefTopologyPLink;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.entities.ReportWizardServiceTabContainer;
import com.cisco.insight.entities.ReportWizardTopologyTabContainer;
import com.cisco.insight.myfavorites.service.impl.MyFavoriteService;
import com.cisco.insight.networktopology.common.NetworkUtil;
import com.cisco.insight.reporting.bo.IReportingBO;
import com.cisco.insight.reporting.bo.ISaveReportBO;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.impl.SubTopicContainerImpl;
import com.cisco.insight.reporting.exception.LeadingInputGenerationException;
import com.cisco.insight.reporting.exception.ReportSavingException;
import com.cisco.insight.reporting.service.IReportingService;
import com.cisco.insight.reporting.service.impl.ReportingServiceImpl;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.bo.IReportWizardTopologyBO;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyPLinkDAO;
import com.cisco.insight.reportwizard.exception.ReportDefinitionCreateException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.SeriesGenerationException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.Application;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.HTTPSignature;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.ProtocolOptions;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.SavedReportContainer;
import com.cisco.insight.webentities.SeriesData;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.TopologyNode;

import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * Every collaborator sits in a static field that setup fills once, so all test methods share the
 * same bean instances and the rows setup inserts. Test data comes from the private stub builders
 * at the bottom, each of which returns newly built objects on every call.
 */
public class SaveReportTest {

    /**
     * Selector strings for the topologyType argument of the ASR and application-tab builders. Only
     * DEVICES and CUSTOM are compared with equals, so any other string, including the one in
     * INTERFACE, reaches the final branch of stubInputParamsForASR.
     */
    private static final String DEVICES = "devices";
    private static final String CUSTOM = "custom";
    private static final String INTERFACE = "interface";

    static IReportingService reportingService;
    static ISubTopicContainer subTopicContainer;
    static IReportingBO reportingBO;
    static DataSource dataSource;
    static IReportWizardService service;
    static IReportWizardTopologyBO topologyBO;
    static ISaveReportBO saveReportBO;
    private static IReportDefinitionBO reportDefinitionBO;
    private static ApplicationContext applicationContext;
    private static MyFavoriteService favoriteService;
    private static IReportDefTopologyPLinkDAO pLinkDAO;
    /**
     * Created in setup and handed to every runReportById call, so the run tests log through this
     * class's logger.
     */
    private static Logger logger;

    /**
     * Runs once before any test in the class. Beans are looked up by name and cast, so a missing
     * name or a bean of another type throws here and JUnit fails the whole class before any test
     * runs.
     */
    @BeforeClass
    public static void setup() throws Exception {
        applicationContext = ContextLoader.getContext();
        // The cast targets the implementation class, so the bean named reportingService must
        // itself be a ReportingServiceImpl, not only an IReportingService, or a ClassCastException
        // is thrown. The same holds for the two other casts to concrete classes below.
        reportingService = (ReportingServiceImpl) applicationContext.getBean("reportingService");
        subTopicContainer = (SubTopicContainerImpl) applicationContext.getBean("subTopicContainerImpl");
        topologyBO = (IReportWizardTopologyBO) applicationContext.getBean("reportWizardTopologyBO");
        reportingBO = (IReportingBO) applicationContext.getBean("reportingBO");
        saveReportBO = (ISaveReportBO) applicationContext.getBean("saveReportBO");
        favoriteService = (MyFavoriteService) applicationContext.getBean("favoriteService");
        reportDefinitionBO = (IReportDefinitionBO) applicationContext.getBean("reportDefinitionBO");
        pLinkDAO = (IReportDefTopologyPLinkDAO) applicationContext.getBean("reportDefTopologyPLinkDAO");
        logger = Logger.getLogger(SaveReportTest.class);
        // Definition 1 must be saved before insert_test_data_RptDefTopplink runs, because that
        // method reads definition 1 back and takes its id for the link. Moving the link insert
        // above this line would make it read before the row is written.
        insert_test_data_RptDef(101, "1.2.1");
        insert_test_data_RptDef(1, "1.1.1");
        insert_test_data_RptDefTopplink();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        // Removes the two definitions by the same fixed ids, 101 and 1, that setup used when
        // inserting them.
        reportDefinitionBO.deleteReportDefinition(101);
        reportDefinitionBO.deleteReportDefinition(1);
    }

    /**
     * Builds one ReportDefinition with a caller-chosen id and topic and otherwise fixed values:
     * user 12, network 1, leading input type 1, chart type 1, an empty template id, and the same
     * text for name and description. A ReportDefinitionCreateException is printed and not
     * rethrown, so setup goes on even when an insert fails.
     */
    public static void insert_test_data_RptDef(int id, String topicId) {

        ReportDefinition rpt_def = new ReportDefinition();

        rpt_def.setId(id);
        rpt_def.setUserId(12);
        rpt_def.setNetworkId(1);

        rpt_def.setTopicId(topicId);
        rpt_def.setLeadingInputType(1);
        rpt_def.setCustomName("test");
        rpt_def.setDefaultName("report_default_name");

        rpt_def.setChartType(1);

        rpt_def.setDescription("test");
        rpt_def.setPersistRecord(true);
        rpt_def.setTemplateReportId("");

        try {
            reportDefinitionBO.saveReportDefinition(rpt_def);
        } catch (ReportDefinitionCreateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores one physical-link row that ties link id 1 at a fixed device address to report
     * definition 1. NetworkUtil returns the converted address as a String, and Integer.parseInt
     * turns it into the int the entity stores. parseInt throws NumberFormatException for any
     * string that is not a decimal int.
     */
    public static void insert_test_data_RptDefTopplink() {

        String ip = NetworkUtil.convertIptoInteger("10.10.10.10");
        ReportDefTopologyPLink rpt_def_topplink = new ReportDefTopologyPLink();

        ReportDefinition def = null;
        try {
            // The definition is fetched rather than using the literal 1, so the link takes its
            // report id from the row saved in setup.
            def = reportDefinitionBO.getReportDefinition(1);
        } catch (ReportDefinitionEntityNotFoundException e) {
            System.out.println("Error");
        }
        rpt_def_topplink.setReportId(def.getId());
        rpt_def_topplink.setDeviceIp(Integer.parseInt(ip));
        rpt_def_topplink.setpLinkId(1);


        List<ReportDefTopologyPLink> rptTopologyplink = new ArrayList<ReportDefTopologyPLink>();
        rptTopologyplink.add(rpt_def_topplink);
        // The DAO accepts a list, so the single link is wrapped in a one-element list.
        pLinkDAO.savePhysicalLinkInfo(rptTopologyplink);
    }


    /**
     * Saves the default stub and reads it back through reportingBO, checking that a report is
     * found under the returned id.
     */
    @Test
    public void saveReport() {
        try {
            // Tab info for topic 1.1.1 is requested before saving. Its exceptions are only
            // printed, so the save below still runs when this lookup fails; most tests repeat this
            // step with their own file and version.
            subTopicContainer.getReportTabsInfo("1.1.1", "TrafficGlobalBandwidth.xml", "3.5.0");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        ReportInputParams input = stubInputParams();
        try {
            // The trailing arguments 1, true and null are the same in every save in this class;
            // only the params differ between tests.
            int reportId = reportingService.saveReport(input, 1, true, null);
            Assert.assertTrue(reportId > 0);
            SavedReportContainer report = null;
            try {
                report = reportingBO.getSavedReport(reportId);
            } catch (Exception e) {
                // Assert.fail throws AssertionError, which is an Error and not an Exception. The
                // outer catch (Exception) therefore does not absorb it, and the test fails at this
                // point.
                Assert.fail();
            }
            Assert.assertNotNull(report);

        } catch (Exception e) {
            // For the same reason, a failing assertTrue or assertNotNull above also escapes this
            // catch. Only exceptions from saveReport or getSavedReport reach this Assert.fail.
            Assert.fail();
        }
    }

    /**
     * Saves the ASR stub with the CUSTOM topology filter. Only a positive id is checked; the saved
     * report is not read back.
     */
    @Test
    public void saveReportForASRWithTopologyTypeAsCustom() {

        try {
            // The ASR tests load tab info from a different XML file and version than the
            // default-stub tests.
            subTopicContainer.getReportTabsInfo("1.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.0");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        ReportInputParams input = stubInputParamsForASR("custom");
        try {
            int reportId = reportingService.saveReport(input, 1, true, null);
            Assert.assertTrue(reportId > 0);
        } catch (Exception e) {
            Assert.fail();
        }
    }

    /**
     * Passes "interface", which matches neither CUSTOM nor DEVICES, so the builder's else branch
     * selects TopologyFilter.INTERFACE.
     */
    @Test
    public void saveReportForASRWithTopologyTypeAsCustomInterface() {
        try {
            subTopicContainer.getReportTabsInfo("1.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.0");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        ReportInputParams input = stubInputParamsForASR("interface");
        try {
            int reportId = reportingService.saveReport(input, 1, true, null);
            Assert.assertTrue(reportId > 0);
        } catch (Exception e) {
            Assert.fail();
        }
    }


    /**
     * Same flow as the custom case, but "devices" makes the builder select TopologyFilter.DEVICES.
     */
    @Test
    public void saveReportForASRWithTopologyTypeAsDevice() {
        try {
            subTopicContainer.getReportTabsInfo("1.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.0");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        ReportInputParams input = stubInputParamsForASR("devices");
        try {
            int reportId = reportingService.saveReport(input, 1, true, null);
            Assert.assertTrue(reportId > 0);
        } catch (Exception e) {
            Assert.fail();
        }
    }

    /**
     * Saves params that carry application-tab details: four applications, two of them selected.
     * "devices" selects the DEVICES filter in that builder.
     */
    @Test
    public void saveReportWithApplicationTabDetails() {

        try {
            subTopicContainer.getReportTabsInfo("1.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.0");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        ReportInputParams input = stubInputParamsWithApplicationTabDetails("devices");
        try {
            int reportId = reportingService.saveReport(input, 1, true, null);
            Assert.assertTrue(reportId > 0);
        } catch (Exception e) {
            Assert.fail();
        }

    }


    /**
     * Passes when saveReport succeeds and when it throws ReportSavingException; any other
     * exception type fails it. Unlike the other save tests, it does not request tab info before
     * saving.
     */
    @Test
    public void testSaveReportForException() {
        ReportInputParams input = stubInputParams();
        try {
            reportingService.saveReport(input, 1, true, null);
        } catch (Exception e) {
            if (e instanceof ReportSavingException) {
                Assert.assertTrue(true);
            } else {
                Assert.fail();
            }
        }
    }

    /**
     * Saves the default stub, registers its id in the in-memory map, and runs it with an empty
     * prefix. The test passes if none of these calls throws.
     */
    @Test
    public void testRunReportById() {
        try {
            subTopicContainer.getReportTabsInfo("1.1.1", "TrafficGlobalBandwidth.xml", "3.5.0");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        ReportInputParams input = stubInputParams();
        try {
            int reportId = reportingService.saveReport(input, 1, true, null);
            Assert.assertTrue(reportId > 0);

            // The entry is keyed by the new report id, has cancellation off, and is put into the
            // map before runReportById is called. inMemoryReportParamMap is a static field, so it
            // is one map shared by every test in the JVM.
            ReportInMemoryParam reportInMemoryParam = new ReportInMemoryParam();
            reportInMemoryParam.setReportId(reportId);
            reportInMemoryParam.setCancelRequested(false);
            ReportWizardServiceImpl.inMemoryReportParamMap.put(reportId, reportInMemoryParam);

            // The prefix argument here is the empty string, while the dashboard and leading-input
            // tests pass a non-empty prefix.
            reportingService.runReportById(reportId, "", 1, logger);
        } catch (Exception e) {
            Assert.fail();
        }
    }

    /**
     * Runs an ASR report saved with the CUSTOM filter, using the mixed-case prefix.
     */
    @Test
    public void testRunReportByIdForASR() {
        try {
            subTopicContainer.getReportTabsInfo("1.1.1", "TrafficGlobalBandwidthPerApplication.xml", "3.7.0");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        ReportInputParams input = stubInputParamsForASR("custom");
        try {
            int reportId = reportingService.saveReport(input, 1, true, null);
            Assert.assertTrue(reportId > 0);

            ReportInMemoryParam reportInMemoryParam = new ReportInMemoryParam();
            reportInMemoryParam.setReportId(reportId);
            reportInMemoryParam.setCancelRequested(false);
            ReportWizardServiceImpl.inMemoryReportParamMap.put(reportId, reportInMemoryParam);

            reportingService.runReportById(reportId, "DashBoradPreFix", 1, logger);
        } catch (Exception e) {
            Assert.fail();
        }
    }

    /**
     * Loads a different tab-definition file before saving. setTopicID sets the value
     * stubInputParams already set, so the saved params are the same as in testRunReportById.
     */
    @Test
    public void testRunReportByIdWithDefaultLeadingInput() {
        try {
            subTopicContainer.getReportTabsInfo("1.1.1", "TrafficGlobalTopByUsageVolume.xml", "3.5.0");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        ReportInputParams input = stubInputParams();
        try {
            input.setTopicID("1.1.1");
            int reportId = reportingService.saveReport(input, 1, true, null);
            Assert.assertTrue(reportId > 0);

            ReportInMemoryParam reportInMemoryParam = new ReportInMemoryParam();
            reportInMemoryParam.setReportId(reportId);
            reportInMemoryParam.setCancelRequested(false);
            ReportWizardServiceImpl.inMemoryReportParamMap.put(reportId, reportInMemoryParam);

            reportingService.runReportById(reportId, "", 1, logger);
        } catch (Exception e) {
            Assert.fail();
        }
    }


    /**
     * Same steps as testRunReportById with a non-empty prefix. Here the id check comes after the
     * run, so a non-positive id would still be registered and run before the assertion fails.
     */
    @Test
    public void testRunReportByIdForDashBoard() {
        try {
            subTopicContainer.getReportTabsInfo("1.1.1", "TrafficGlobalBandwidth.xml", "3.5.0");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        ReportInputParams input = stubInputParams();
        try {
            int reportId = reportingService.saveReport(input, 1, true, null);
            ReportInMemoryParam reportInMemoryParam = new ReportInMemoryParam();
            reportInMemoryParam.setReportId(reportId);
            reportInMemoryParam.setCancelRequested(false);
            ReportWizardServiceImpl.inMemoryReportParamMap.put(reportId, reportInMemoryParam);
            reportingService.runReportById(reportId, "DashBoradPreFix", 1, logger);
            Assert.assertTrue(reportId > 0);
        } catch (Exception e) {
            Assert.fail();
        }
    }

    /**
     * Adds generateLeadingInputForReportId after the run, called with the same id and prefix. The
     * stub's leading input is "services", and the label expected for it is "defaultService".
     */
    @Test
    public void testLeadingInputCreation() {
        try {
            subTopicContainer.getReportTabsInfo("1.1.1", "TrafficGlobalBandwidth.xml", "3.5.0");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        ReportInputParams input = stubInputParams();
        try {
            int reportId = reportingService.saveReport(input, 1, true, null);
            ReportInMemoryParam reportInMemoryParam = new ReportInMemoryParam();
            reportInMemoryParam.setReportId(reportId);
            reportInMemoryParam.setCancelRequested(false);
            ReportWizardServiceImpl.inMemoryReportParamMap.put(reportId, reportInMemoryParam);
            reportingService.runReportById(reportId, "DashBoradPreFix", 1, logger);
            LeadingInput leadingInput = reportingService.generateLeadingInputForReportId(reportId, "DashBoradPreFix");
            Assert.assertEquals(leadingInput.getLabel(), "defaultService");
            Assert.assertTrue(reportId > 0);
        } catch (Exception e) {
            Assert.fail();
        }
    }

    /**
     * Replaces the stub's "services" leading input with "packages" before saving and expects the
     * label to equal that string. It is the only test that loads tab info with version 3.6.5.
     */
    @Test
    public void testLeadingInputCreationForPackages() {
        try {
            subTopicContainer.getReportTabsInfo("1.1.1", "TrafficGlobalBandwidth.xml", "3.6.5");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        ReportInputParams input = stubInputParams();
        input.setLeadingInput("packages");
        try {
            int reportId = reportingService.saveReport(input, 1, true, null);
            ReportInMemoryParam reportInMemoryParam = new ReportInMemoryParam();
            reportInMemoryParam.setReportId(reportId);
            reportInMemoryParam.setCancelRequested(false);
            ReportWizardServiceImpl.inMemoryReportParamMap.put(reportId, reportInMemoryParam);
            reportingService.runReportById(reportId, "DashBoradPreFix", 1, logger);
            LeadingInput leadingInput = reportingService.generateLeadingInputForReportId(reportId, "DashBoradPreFix");
            Assert.assertEquals(leadingInput.getLabel(), "packages");
            Assert.assertTrue(reportId > 0);
        } catch (Exception e) {
            Assert.fail();
        }
    }

    /**
     * With leading input "topology", the expected label is "customTopology". The default stub sets
     * TopologyFilter.CUSTOM and a custom topology tree.
     */
    @Test
    public void testLeadingInputCreationForTopology() {
        try {
            subTopicContainer.getReportTabsInfo("1.1.1", "TrafficGlobalBandwidth.xml", "3.5.0");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        ReportInputParams input = stubInputParams();
        input.setLeadingInput("topology");
        try {
            int reportId = reportingService.saveReport(input, 1, true, null);
            ReportInMemoryParam reportInMemoryParam = new ReportInMemoryParam();
            reportInMemoryParam.setReportId(reportId);
            reportInMemoryParam.setCancelRequested(false);
            ReportWizardServiceImpl.inMemoryReportParamMap.put(reportId, reportInMemoryParam);
            reportingService.runReportById(reportId, "DashBoradPreFix", 1, logger);
            LeadingInput leadingInput = reportingService.generateLeadingInputForReportId(reportId, "DashBoradPreFix");
            Assert.assertEquals(leadingInput.getLabel(), "customTopology");
            Assert.assertTrue(reportId > 0);
        } catch (Exception e) {
            Assert.fail();
        }
    }

    /**
     * With leading input "zones", the expected label is the same string.
     */
    @Test
    public void testLeadingInputCreationForZone() {
        try {
            subTopicContainer.getReportTabsInfo("1.1.1", "TrafficGlobalBandwidth.xml", "3.5.0");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        ReportInputParams input = stubInputParams();
        input.setLeadingInput("zones");
        try {
            int reportId = reportingService.saveReport(input, 1, true, null);
            ReportInMemoryParam reportInMemoryParam = new ReportInMemoryParam();
            reportInMemoryParam.setReportId(reportId);
            reportInMemoryParam.setCancelRequested(false);
            ReportWizardServiceImpl.inMemoryReportParamMap.put(reportId, reportInMemoryParam);
            reportingService.runReportById(reportId, "DashBoradPreFix", 1, logger);
            LeadingInput leadingInput = reportingService.generateLeadingInputForReportId(reportId, "DashBoradPreFix");
            Assert.assertEquals(leadingInput.getLabel(), "zones");
            Assert.assertTrue(reportId > 0);
        } catch (Exception e) {
            Assert.fail();
        }
    }

    /**
     * The catch block never calls Assert.fail. LeadingInputGenerationException asserts true and
     * any other exception is dropped, so this test fails only through an AssertionError.
     */
    @Test
    public void testLeadingInputCreationForInvalidInput() {
        try {
            subTopicContainer.getReportTabsInfo("1.1.1", "TrafficGlobalBandwidth.xml", "3.5.0");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        ReportInputParams input = stubInputParams();
        try {
            int reportId = reportingService.saveReport(input, 1, true, null);
            ReportInMemoryParam reportInMemoryParam = new ReportInMemoryParam();
            reportInMemoryParam.setReportId(reportId);
            reportInMemoryParam.setCancelRequested(false);
            ReportWizardServiceImpl.inMemoryReportParamMap.put(reportId, reportInMemoryParam);
            reportingService.runReportById(reportId, "DashBoradPreFix", 1, logger);
            reportingService.generateLeadingInputForReportId(reportId, "DashBoradPreFix");
        } catch (Exception e) {
            if (e instanceof LeadingInputGenerationException) {
                Assert.assertTrue(true);
            }
        }
    }

    /**
     * Passes a freshly constructed LeadingInput with no fields set into series generation, using
     * the lower-case prefix. As in the test above, SeriesGenerationException asserts true and
     * every other exception is dropped.
     */
    @Test
    public void testSeriesDataGenerationForInvalidInput() {
        try {
            subTopicContainer.getReportTabsInfo("1.1.1", "TrafficGlobalBandwidth.xml", "3.5.0");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        ReportInputParams input = stubInputParams();
        try {
            int reportId = reportingService.saveReport(input, 1, true, null);
            ReportInMemoryParam reportInMemoryParam = new ReportInMemoryParam();
            reportInMemoryParam.setReportId(reportId);
            reportInMemoryParam.setCancelRequested(false);
            ReportWizardServiceImpl.inMemoryReportParamMap.put(reportId, reportInMemoryParam);
            reportingService.runReportById(reportId, "dashboradprefix", 1, logger);
            LeadingInput leadingInput = new LeadingInput();
            reportingService.generateSeriesDataFromLeadingInput(leadingInput, reportId, "dashboradprefix", 1);
        } catch (Exception e) {
            if (e instanceof SeriesGenerationException) {
                Assert.assertTrue(true);
            }
        }
    }

    /**
     * Runs the whole chain in order: save, register, run, generate the leading input, then pass
     * that leading input back into series generation with the same id, prefix and 1. It checks the
     * label, the id and the series list; an empty list fails the last assertion.
     */
    @Test
    public void testSeriesDataGeneration() {
        try {
            subTopicContainer.getReportTabsInfo("1.1.1", "TrafficGlobalBandwidth.xml", "3.5.0");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        ReportInputParams input = stubInputParams();
        try {
            int reportId = reportingService.saveReport(input, 1, true, null);
            ReportInMemoryParam reportInMemoryParam = new ReportInMemoryParam();
            reportInMemoryParam.setReportId(reportId);
            reportInMemoryParam.setCancelRequested(false);
            ReportWizardServiceImpl.inMemoryReportParamMap.put(reportId, reportInMemoryParam);
            reportingService.runReportById(reportId, "dashboradprefix", 1, logger);
            LeadingInput leadingInput = reportingService.generateLeadingInputForReportId(reportId, "dashboradprefix");
            List<SeriesData> seriesData = reportingService.generateSeriesDataFromLeadingInput(leadingInput, reportId, "dashboradprefix", 1);
            Assert.assertEquals("defaultService", leadingInput.getLabel());
            Assert.assertTrue(reportId > 0);
            Assert.assertTrue(seriesData.size() > 0);
        } catch (Exception e) {
            Assert.fail();
        }
    }

    /**
     * Saves the default stub, then attaches protocol options to the same params and calls
     * saveReportBO directly instead of the reporting service. The test passes if nothing throws;
     * the options are not read back.
     */
    @Test
    public void testSaveReportProtocolOptions() {
        try {
            ReportInputParams reportInputParams = stubInputParams();
            int reportId = reportingService.saveReport(reportInputParams, 1, true, null);
            // saveReportProtocolOptions takes only the params, so the id saved above reaches it
            // only through this field.
            reportInputParams.setReportID(reportId);
            ProtocolOptions protocolOptions = new ProtocolOptions();
            // stubServiceList returns a one-element list, so get(0) is the "Default Services" root
            // with its whole tree of groups and leaves.
            protocolOptions.setDefaultServices(stubServiceList().get(0));
            protocolOptions.setRetreiveEmptyHttpHost(false);
            protocolOptions.setRetreiveEmptyRtspHost(false);
            // The same two-entry list is passed as the protocol list and as the NNTP, POP and SMTP
            // option lists, and "ftp" is chosen as the selected value for each of them.
            ArrayList<String> protocols = new ArrayList<String>();
            protocols.add("rtcp");
            protocols.add("ftp");
            protocolOptions.setProtocols(protocols);
            protocolOptions.setSelectedProtocol("ftp");
            // An empty list is set for the HTTP signatures instead of leaving the field unset.
            ArrayList<HTTPSignature> httpSignatures = new ArrayList<HTTPSignature>();
            protocolOptions.setHttpSignatures(httpSignatures);
            protocolOptions.setNntpOptions(protocols);
            protocolOptions.setPopOptions(protocols);
            protocolOptions.setSelectedNntpOption("ftp");
            protocolOptions.setSelectedPopOption("ftp");
            protocolOptions.setSelectedSmtpOption("ftp");
            protocolOptions.setSmtpOptions(protocols);
            reportInputParams.setProtocolOptions(protocolOptions);
            saveReportBO.saveReportProtocolOptions(reportInputParams);
        } catch (Exception e) {
            Assert.fail();
        }
    }

    /**
     * Default params used by most tests: chart type 2, the service tree, eight custom parameters,
     * two packages, a custom topology, the CUSTOM topology filter, the DEFAULT services filter,
     * network 1 and original report id 1657. Every call builds new objects, so a test that changes
     * the result does not affect any other test.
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
        DurationFilter filter = new DurationFilter();
        filter.setAggregation("hourly");
        // End minus start is 1281949200 − 1273697400 = 8,251,800, with hourly aggregation and
        // duration type 2.
        filter.setStartDate(1273697400L);
        filter.setEndDate(1281949200L);
        filter.setType(2);

        input.setDefaultView(true);
        // Leading input and topic are set again to the values set above, so the final params are
        // unchanged by these two calls.
        input.setLeadingInput("services");
        input.setDuration(filter);
        input.setTopicID("1.1.1");
        // Service counters are set last by stubInputTrees, which changes this params object in
        // place.
        stubInputTrees(input);

        return input;
    }

    /**
     * Builds ASR params for a topology type: "custom" selects CUSTOM, "devices" selects DEVICES,
     * and any other value, including "interface" or null, selects INTERFACE. Custom services and
     * the services filter are null, the network is 9, and only the default name is set, not the
     * report name.
     */
    private ReportInputParams stubInputParamsForASR(String topologyType) {

        ReportInputParams input = new ReportInputParams();
        input.setChartType(2);
        input.setCustomServices(null);
        input.setCustomParameters(stubCustomParameterForASR());
        input.setPackages(stubPackageList());
        input.setCustomTopology(stubCustomTopologyForASR());
        // The custom topology, device list and custom interface topology are filled for every
        // topologyType; only the filter value differs between the three cases. The interface tree
        // comes from a static helper on ReportWizardServiceTest, so this class compiles only
        // together with that one.
        input.setDevices(stubDeviceTypeToplogy());
        input.setCustomInterfaceTopology(ReportWizardServiceTest.stubCustomInterfaceTopology());
        // This "topology" value is overwritten by setLeadingInput("applications") further down, so
        // the saved params carry "applications".
        input.setLeadingInput("topology");
        if (CUSTOM.equals(topologyType)) {
            input.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.CUSTOM);
        } else if (DEVICES.equals(topologyType)) {
            input.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.DEVICES);
        } else {
            input.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.INTERFACE);
        }
        input.setTopicID("1.1.1");
        input.setServicesFilter(null);
        input.setReportDefaultName("test report");
        input.setNetworkID(9);
        input.setReportDescription("here is a desc");
        DurationFilter filter = new DurationFilter();
        filter.setAggregation("hourly");
        // End minus start is 1273730400 − 1273701600 = 28,800, far shorter than the 8,251,800 span
        // of the default stub.
        filter.setStartDate(1273701600L);
        filter.setEndDate(1273730400L);
        filter.setType(2);

        input.setDefaultView(true);
        input.setLeadingInput("applications");
        input.setDuration(filter);
        input.setTopicID("1.1.1");
        stubInputTrees(input);

        return input;
    }

    /**
     * Six single-value parameters for the ASR stub. Compared with stubCustomParameter, it uses
     * flowDirection "both" in place of trafficDirection, adds show_dailyPeak_totalBW, and has no
     * rankby or domain parameters. The list starts with flowDirection, then unitOfResult, then the
     * rest in the order they are declared.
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

        customParam.add(param1);
        customParam.add(param);
        customParam.add(param2);
        customParam.add(param3);
        customParam.add(param4);
        customParam.add(param5);
        return customParam;
    }

    /**
     * Like the ASR builder but with two branches only: "custom" selects CUSTOM and every other
     * value selects DEVICES. It uses the eight default custom parameters, sets both the default
     * and report names and original report id 1675, and adds application-tab details before the
     * service counters.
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
        if (CUSTOM.equals(topologyType)) {
            input.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.CUSTOM);
        } else {
            input.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.DEVICES);
        }
        input.setTopicID("1.1.1");
        input.setServicesFilter(null);
        input.setReportDefaultName("test report");
        input.setReportName("test report");
        input.setNetworkID(9);
        input.setReportDescription("here is a desc");
        DurationFilter filter = new DurationFilter();
        filter.setAggregation("hourly");
        filter.setStartDate(1273701600L);
        filter.setEndDate(1273730400L);
        filter.setType(2);

        input.setDefaultView(true);
        input.setLeadingInput("applications");
        input.setDuration(filter);
        input.setTopicID("1.1.1");

        // Four applications are listed by numeric tag. The second and third are selected, the
        // first and fourth are not, and the granularity is set to "application".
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
        applicationTabInfo.setGranularity("application");

        input.setApplicationTabDetails(applicationTabInfo);
        stubInputTrees(input);

        return input;
    }


    /**
     * Two packages, ids 6 and 10, both selected. The type is written fully qualified because the
     * simple name Package is not imported here and would resolve to java.lang.Package.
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
     * Eight single-value parameters for the default stub, each value a String array of one
     * element. The list starts with trafficDirection, then unitOfResult, then the rest in the
     * order they are declared.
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

        List<String> value7 = new ArrayList<String>();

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
        String[] value7Temp = {"google.com"};
        param7.setSelectedValues(value7Temp);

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
     * Builds one service tree. The root "Default Services" has id 0, the groups Email and Browsing
     * have ids 1 and 2, and leaves 3 to 7 sit under Email while leaves 8 to 10 sit under Browsing.
     * The root and both groups carry counter id -1, each leaf has its own positive counter id,
     * every node is selected, and only the root is expanded.
     */
    private List<ServiceNode> stubServiceList() {

        List<ServiceNode> serviceList = new ArrayList<ServiceNode>();
        //stub parent node 1
        ServiceNode popNode1 = new ServiceNode();
        popNode1.setCollapsed(true);
        popNode1.setColor("#98FBB9");
        popNode1.setCounterID(-1);
        popNode1.setSelected(true);
        popNode1.setServiceID(1);
        popNode1.setLabel("Email");
        //stub parent node 2
        ServiceNode popNode2 = new ServiceNode();
        popNode2.setCollapsed(true);
        popNode2.setColor("#EBEB00");
        popNode2.setCounterID(-1);
        popNode2.setSelected(true);
        popNode2.setServiceID(2);
        popNode2.setLabel("Browsing");
        //stub children of parent 1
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
        //stub children of parent 2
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

        // Children are attached only after every node is built. The order of these lists sets the
        // order of children under each group.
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


        //stub parent of the user defined node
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

        // The returned list holds only the root, so callers reach the groups and leaves through
        // get(0) and its children.
        serviceList.add(parent);

        return serviceList;
    }

    /**
     * Three-level topology tree: a CUSTOM root with node id 0, one DEVICE node with id 1 under it,
     * and two PHYSICAL link nodes with ids 1 and 2 under the device. Node ids repeat across types,
     * since the device and the first link both use 1. Every node is selected and only the root is
     * expanded.
     */
    private List<TopologyNode> stubCustomTopology() {

        List<TopologyNode> topoList = new ArrayList<TopologyNode>();
        //stub device node
        TopologyNode topoology = new TopologyNode();
        topoology.setCollapsed(true);
        topoology.setColor("#FFFF0");
        topoology.setLabel("testDevice");
        topoology.setNodeID(1);
        topoology.setNodeType(TopologyNode.TopologyNodeType.DEVICE);
        topoology.setSelected(true);


        //stub physical node under test device node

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

        //stub parent of the device topology node
        List<TopologyNode> childList = new ArrayList<TopologyNode>();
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
     * Sets the service-counter tree on the given params in place. The root is labelled ALL with
     * service id -1 and counter 0, and its three unlabelled, selected children have service ids 1
     * to 3 and counters 31, 75 and 6. All three params builders call this as their last step, so
     * each params object gets the same counters.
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
     * Same shape as stubCustomTopology, but the middle node has type ASR1K and id 7, and its
     * children are INTERFACE nodes 5001 and 5002 instead of physical links. These ids match device
     * 7 and its interfaces in stubDeviceTypeToplogy.
     */
    private List<TopologyNode> stubCustomTopologyForASR() {

        List<TopologyNode> topoList = new ArrayList<TopologyNode>();

        //stub device node
        TopologyNode topoology = new TopologyNode();
        topoology.setCollapsed(true);
        topoology.setColor("#FFFF0");
        topoology.setLabel("testDevice");
        topoology.setNodeID(7);
        topoology.setNodeType(TopologyNode.TopologyNodeType.ASR1K);
        topoology.setSelected(true);

        //stub interface under test device node
        List<TopologyNode> interfaces = new ArrayList<TopologyNode>();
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

        //stub parent of the device topology node
        List<TopologyNode> childList = new ArrayList<TopologyNode>();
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
     * Builds the device-type list: one selected type with type id 7 and the ASR1K family id. It
     * holds one device with id 7 and device type id 5, whose interfaces are nodes 5001 and 5002.
     */
    private List<DeviceType> stubDeviceTypeToplogy() {
        List<DeviceType> deviceTypeList = new ArrayList<DeviceType>();
        DeviceType deviceType1 = new DeviceType();
        deviceType1.setCollapsed(false);
        deviceType1.setColor("#FFFF");
        // The type and every device built here take their family id from the same enum constant,
        // DeviceFamilyEnum.ASR1K.
        deviceType1.setDeviceFamily(DeviceFamilyEnum.ASR1K.getDeviceFamilyID());
        deviceType1.setLabel("ASR1000");
        deviceType1.setSelected(true);
        deviceType1.setTypeID(7);

        List<Device> deviceList1 = new ArrayList<Device>();

        Device device1 = new Device();
        device1.setCollapsed(true);
        device1.setColor("#CCCCC");
        device1.setDeviceFamily(DeviceFamilyEnum.ASR1K.getDeviceFamilyID());
        device1.setDeviceID(7);
        device1.setDeviceIP("10.10.10.111");
        device1.setDeviceTypeID(5);
        device1.setSelected(true);


        List<TopologyNode> interfaces = new ArrayList<TopologyNode>();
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

        // second device with its own interfaces; only device1 is added to the type below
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

        deviceList1.add(device1);

        deviceType1.setChildren(deviceList1);

        deviceTypeList.add(deviceType1);


        return deviceTypeList;

    }

}
