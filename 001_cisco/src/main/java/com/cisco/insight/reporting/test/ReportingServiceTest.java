/*
 * Integration tests for the reporting service, run against the database behind the Spring context.
 * setup runs once: it fetches the BOs, the DAO and the service, then saves five report definitions
 * (9999, 9998 and 9997 on network 1, and 2525 and 9898 on network 2), application rows for 9998
 * and 9997, and one topology-interface row and one virtual-link row for 9998. The tests query
 * filters, topics, topic names and saved reports, and check that unknown versions, topics or
 * networks raise ReportTopicEntityNotFoundException. tearDown deletes the five definitions by id.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.ReportDefApplication;
import com.cisco.insight.entities.ReportDefTopologyInterface;
import com.cisco.insight.entities.ReportDefTopologyVLink;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.myfavorites.bo.IMyFavoriteBO;
import com.cisco.insight.myfavorites.service.impl.MyFavoriteService;
import com.cisco.insight.networktopology.common.NetworkUtil;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.exception.ReportSavingException;
import com.cisco.insight.reporting.service.IReportingService;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyVLinkDAO;
import com.cisco.insight.reportwizard.exception.ReportDefinitionCreateException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.webentities.ReportFilter;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.SavedReportContainer;
import com.cisco.insight.webentities.Topic;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.dbunit.database.DatabaseConnection;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * The Class ReportingServiceTest.
 */
public class ReportingServiceTest
{
    
    /** The reporting service. */
    static IReportingService reportingService;
    
    /** The data source. */
    static DataSource dataSource;
    
    /** The data set. */
    static FlatXmlDataSet dataSet;
    
    /** The connection. */
    static Connection connection;
    
    /** The conn. */
    static DatabaseConnection conn;
    
    /** The sub topic container. */
    static ISubTopicContainer subTopicContainer;
    
    /**
     * Held statically so that the static insert helpers and tearDown can reach the beans fetched
     * in setup.
     */
    private static IReportDefinitionBO reportDefinitionBO;
    
    private static IMyFavoriteBO favoriteBO; 
    
    private static ApplicationContext applicationContext;
    
    private static MyFavoriteService favoriteService;
    
    private static IReportDefTopologyVLinkDAO vLinkDAO;
    
    /**
     * Setup.
     * 
     * @throws Exception
     *             the exception
     */
    @BeforeClass
    public static void setup()
        throws Exception
    {
        applicationContext = ContextLoader.getContext();
        favoriteService = (MyFavoriteService)applicationContext.getBean("favoriteService");
        reportDefinitionBO = (IReportDefinitionBO)applicationContext.getBean("reportDefinitionBO");
        favoriteBO = (IMyFavoriteBO)applicationContext.getBean("favoriteBO");
        vLinkDAO = (IReportDefTopologyVLinkDAO)applicationContext.getBean("reportDefTopologyVLinkDAO");
        
        reportingService = (IReportingService)applicationContext
            .getBean("reportingService");

        // Definitions go in first, because the application and topology helpers below reference
        // these ids and the topology helpers read report 9998 back.
        insert_test_data_RptDef(9999, 1);
        insert_test_data_RptDef(9998, 1);
        insert_test_data_RptDef(9997, 1);
        insert_test_data_RptDef(2525, 2);
        insert_test_data_RptDef(9898, 2);
        insert_test_data_RptDefApp(9998);
        insert_test_data_RptDefApp(9997);
        insert_test_data_RptDefTopI();
        insert_test_data_RptDefTopvlink();
    }

    /**
     * Tear down.
     * 
     * @throws Exception
     *             the exception
     */
    @AfterClass
    public static void tearDown()
        throws Exception
    {
        // Only the five definitions saved in setup are removed here, by id; the application and
        // topology rows are not deleted in this method.
        reportDefinitionBO.deleteReportDefinition(9999);
        reportDefinitionBO.deleteReportDefinition(9998);
        reportDefinitionBO.deleteReportDefinition(9997);
        reportDefinitionBO.deleteReportDefinition(2525);
        reportDefinitionBO.deleteReportDefinition(9898);


    }

    /**
     * Insert_test_data_ report def.
     */
    public static void insert_test_data_RptDef(int id,int network_id)
    {
        // Every definition gets user 12, topic "1.1.1", template "8021" and custom name "test";
        // only the id and network vary. testGetReport relies on that name for report 2525.
        ReportDefinition rpt_def = new ReportDefinition();
        rpt_def.setId(id);
        rpt_def.setUserId(12);
        rpt_def.setNetworkId(network_id);
        rpt_def.setTopicId("1.1.1");
        rpt_def.setLeadingInputType(1);
        rpt_def.setCustomName("test");
        rpt_def.setDefaultName("report_default_name");
        rpt_def.setChartType(1);
        rpt_def.setDescription("test");
        rpt_def.setPersistRecord(true);
        rpt_def.setTemplateReportId("8021");
        // A failed save is only printed, so setup goes on and a missing definition shows up later
        // in whichever helper or test reads it.
        try{
        	reportDefinitionBO.saveReportDefinition(rpt_def);
        }
        catch(ReportDefinitionCreateException e){
        	e.printStackTrace();
        }

    }

    /**
     * Insert_test_data_ report def app.
     */
    public static void insert_test_data_RptDefApp(int report_id)
    {

        ReportDefApplication rpt_def_app = new ReportDefApplication();
        rpt_def_app.setReportId(report_id);
        // All filter fields are empty strings and granularity is "category"; only the report id
        // changes between calls.
        rpt_def_app.setCategoryFilters("");
        rpt_def_app.setSubCategoryFilters("");
        rpt_def_app.setApplicationGroupFilters("");
        rpt_def_app.setApplicationNameFilters("");
        rpt_def_app.setSelectedApplicationIds("");
        rpt_def_app.setP2pTechnology("");
        rpt_def_app.setTunneled("");
        rpt_def_app.setEncrypted("");
        rpt_def_app.setGranularity("category");
        favoriteBO.saveReportApplications(rpt_def_app);

    }

    /**
     * Insert_test_data_ report def top i.
     */
    public static void insert_test_data_RptDefTopI()
    {
        // The converted address comes back as a String and is parsed with Integer.parseInt below,
        // which throws NumberFormatException unless it is a plain decimal integer.
        String ip = NetworkUtil.convertIptoInteger("10.10.10.112");
        ReportDefTopologyInterface rpt_def_topI = new ReportDefTopologyInterface();
        ReportDefinition def = null;
        try
        {
             // def is filled only when the lookup succeeds, so this helper needs report 9998 to
             // have been saved earlier in setup.
             def = reportDefinitionBO.getReportDefinition(9998);
        }
        catch(ReportDefinitionEntityNotFoundException e){
        	System.out.println("Error");
        }
        rpt_def_topI.setReportId(def.getId());
        rpt_def_topI.setDeviceIp(Integer.parseInt(ip));
        rpt_def_topI.setInterfaceId(1);
        List<ReportDefTopologyInterface> rptTopologyInterface =
            new ArrayList<ReportDefTopologyInterface>();
        rptTopologyInterface.add(rpt_def_topI);
        favoriteBO.saveReportTopologyInterface(rptTopologyInterface);

    }

    /**
     * Insert_test_data_ report def topvlink.
     */
    public static void insert_test_data_RptDefTopvlink()
    {
        String ip = NetworkUtil.convertIptoInteger("10.10.10.112");
        ReportDefTopologyVLink rpt_def_topvlink = new ReportDefTopologyVLink();
        ReportDefinition def1 = null;
        try{
            // Same lookup of report 9998 as the interface helper, so the virtual-link row is tied
            // to the same report and device address.
            def1 = reportDefinitionBO.getReportDefinition(9998);
       }
       catch(ReportDefinitionEntityNotFoundException e){
       	System.out.println("Error");
       }
        rpt_def_topvlink.setReportId(def1.getId());
        rpt_def_topvlink.setDeviceIp(Integer.parseInt(ip));
        rpt_def_topvlink.setvLinkId(1);
        rpt_def_topvlink.setCmtsId(1);
        List<ReportDefTopologyVLink> rptTopologyvlink =
            new ArrayList<ReportDefTopologyVLink>();
        rptTopologyvlink.add(rpt_def_topvlink);
        // Saved through the virtual-link DAO rather than favoriteBO, with vLinkId and cmtsId both
        // set to 1.
        vLinkDAO.saveVirtualLinkInfo(rptTopologyvlink);
    }

    /**
     * Test get all report filter.
     */
    @Test
    public void testGetAllReportFilter()
    {
        
        try
        {
            // Each call pairs a version with a network and device type; both the SCE list and the
            // ASR1K list must be non-empty.
            List<ReportFilter> filterList =
                reportingService.getAllReportFilter("3.5.0", 1, "SCE");
            List<ReportFilter> filterList1 = reportingService.getAllReportFilter("3.7.0", 1, "ASR1K");
            // assertTrue throws AssertionError, which is not an Exception, so a failed check here
            // is not caught by the catch below and fails the test by itself.
            Assert.assertTrue(filterList.size() > 0);
            Assert.assertTrue(filterList1.size() > 0);
        }
        catch(Exception e)
        {
            Assert.fail();
        }
    }

    /**
     * Test get filter topics.
     */
    @Test
    public void testGetFilterTopics()
    {
        int asrnetworkId = 1;
        int cmtsnetworkId = 2;
        try
        {
            List<String> filterList = new ArrayList<String>();
            List<String> filterList1 = new ArrayList<String>();
            // Network 1 is queried with the RPT_LUR and RPT_PUR filters and network 2 with the
            // transaction and usage ones; each query must yield at least one topic.
            filterList.add("RPT_LUR");
            filterList.add("RPT_PUR");
            
            filterList1.add("RPT_TRANSACTION_NF");
            filterList1.add("RPT_USAGE_NF");
            List<Topic> topicList =
                reportingService.getFilterTopics(asrnetworkId, filterList);
            List<Topic> topicList1 =
                    reportingService.getFilterTopics(cmtsnetworkId, filterList1);
            Assert.assertTrue(topicList.size() > 0);
            Assert.assertTrue(topicList1.size() > 0);
        }
        catch(Exception e)
        {
            Assert.fail();
        }
    }

    /**
     * Test get topic name.
     */
    @Test
    public void testGetTopicName()
    {
        int asapnetworkId = 1;
        String topicId = "1.1.1";
        String topictovalidate = "TMGBandwidth";
        String expectedtopicname = "";
        String expectedtopicname2 = "";
        String topicId2 = "6.2.2";
        String topictovalidate2 = "VoIPQoSGlobal";
        try
        {

            // Topic "1.1.1" on network 1 must be named "TMGBandwidth", and topic "6.2.2" on the
            // same network must be "VoIPQoSGlobal".
            expectedtopicname = reportingService.getTopicName(topicId, asapnetworkId);
            expectedtopicname2 = reportingService.getTopicName(topicId2, 1);
            Assert.assertEquals(topictovalidate, expectedtopicname);
            Assert.assertEquals(topictovalidate2, expectedtopicname2);
        }
        catch(Exception e)
        {
            Assert.fail();
        }
    }

    /**
     * Test get all report filters for exception.
     */
    @Test
    public void testGetAllReportFiltersforException()
    {
        try
        {
            List<ReportFilter> filterList =
                reportingService.getAllReportFilter("v333", 1, "SCE");
        }
        catch(Exception e)
        {
            // Among exceptions, only ReportTopicEntityNotFoundException is accepted for version
            // "v333"; any other type fails the test.
            if(e instanceof ReportTopicEntityNotFoundException)
            {
                Assert.assertTrue(true);
            }
            else
            {
                Assert.fail();
            }
        }
    }

    /**
     * Test get all A s r report filters for exception.
     */
    @Test
    public void testGetAllASRReportFiltersforException()
    {
        try
        {
            // Same check as the SCE case, but with device type "ASR".
            List<ReportFilter> filterList =
                reportingService.getAllReportFilter("v333", 1, "ASR");
        }

        catch(Exception e)
        {
            if(e instanceof ReportTopicEntityNotFoundException)
            {
                Assert.assertTrue(true);
            }
            else
            {
                Assert.fail();
            }
        }
    }

    /**
     * Test get filter topics for exception.
     */
    @Test
    public void testGetFilterTopicsForException()
    {
        // Network 99888 is not one of the networks setup writes to; the lookup must end either
        // normally or with ReportTopicEntityNotFoundException.
        int networkId = 99888;
        try
        {
            List<String> list = new ArrayList<String>();
            list.add("LinkUsageRecords");
            List<Topic> topicList =
                reportingService.getFilterTopics(networkId, list);
        }
        catch(Exception e)
        {
            if(e instanceof ReportTopicEntityNotFoundException)
            {
                Assert.assertTrue(true);
            }
            else
            {
                Assert.fail();
            }
        }
    }

    /**
     * Test get topic name for exception.
     */
    @Test
    public void testGetTopicNameForException()
    {
        int networkId = 99888;
        try
        {
            // Both the topic id "111.1111" and network 99888 are outside the data used elsewhere
            // in this class; any exception other than ReportTopicEntityNotFoundException fails the
            // test.
            String topicId = "111.1111";
            reportingService.getTopicName(topicId, networkId);

        }
        catch(Exception e)
        {
            if(e instanceof ReportTopicEntityNotFoundException)
            {
                Assert.assertTrue(true);
            }
            else
            {
                Assert.fail();
            }
        }
    }

    /**
     * Test topic hierarchy.
     */
    @Test
    public void testTopicHierarchy()
    {
        int networkId = 1;
        Topic topic = null;
        Topic expectedtopic = null;
        Topic expectedtopicname = null;
        try
        {

            // Each of the levels "1.1.1", "1.1" and "1" must return a topic with children whose
            // first child has children of its own, so two levels below it must be filled.
            expectedtopicname =
                reportingService.getTopicById(networkId, "1.1.1");
            expectedtopic = reportingService.getTopicById(networkId, "1.1");
            topic = reportingService.getTopicById(networkId, "1");
            Assert.assertTrue(expectedtopicname != null);
            // Each size is checked before get(0), so an empty child list fails an assertion
            // instead of throwing IndexOutOfBoundsException.
            Assert.assertTrue(expectedtopicname.getChildren().size() > 0);
            Assert.assertTrue(expectedtopicname.getChildren().get(0)
                .getChildren().size() > 0);

            Assert.assertTrue(expectedtopic != null);
            Assert.assertTrue(expectedtopic.getChildren().size() > 0);
            Assert.assertTrue(expectedtopic.getChildren().get(0).getChildren()
                .size() > 0);

            Assert.assertTrue(topic != null);
            Assert.assertTrue(topic.getChildren().size() > 0);
            Assert
                .assertTrue(topic.getChildren().get(0).getChildren().size() > 0);
        }
        catch(Exception e)
        {
            Assert.fail();
        }
    }

    /**
     * Test get report.
     */
    @Test
    public void testGetReport()
    {
        SavedReportContainer container = new SavedReportContainer();
        int reportId = 2525;
        // getReport is called outside the try, so an exception here errors the test directly
        // instead of reaching Assert.fail.
        container = reportingService.getReport(reportId);
        try
        {
            Assert.assertNotNull(container);
            // Report 2525 was saved in setup with custom name "test"; its disabled tabs must be
            // exactly Protocols, Network and Topic at indexes 0, 1 and 2.
            Assert.assertEquals("test", container.getReportName());
            Assert.assertEquals("Protocols", container.getDisabledTabs().get(0));
            Assert.assertEquals("Network", container.getDisabledTabs().get(1));
            Assert.assertEquals("Topic", container.getDisabledTabs().get(2));

        }
        catch(Exception e)
        {
            Assert.fail();
        }
    }

    

    /**
     * Test report save exception.
     * 
     * @throws ReportSavingException
     *             the report saving exception
     */
    @Test
    public void testReportSavingException()
        throws ReportSavingException
    {
        try
        {
            // The input holds network 2, chart type 5 and topic "20.1.1"; a ReportSavingException
            // from saveReport passes the test, and any other exception fails it through
            // assertTrue(false).
            ReportInputParams reportInputParams = new ReportInputParams();
            reportInputParams.setNetworkID(2);
            reportInputParams.setChartType(5);
            reportInputParams.setTopicID("20.1.1");
            reportingService.saveReport(reportInputParams, 1,false, null);

        }
        catch(ReportSavingException reportSavingException)
        {
            Assert.assertTrue(true);
        }
        catch(Exception exception)
        {
            Assert.assertTrue(false);
        }
    }

    /**
     * Test report table deletion based on network id.
     */
    @Test
    public void  testDeletionBasedOnNetworkId(){
    	try {
    		System.out.println("Testing");
    		// Passes as long as deleting report tables for 10101 and 1 does not throw.
    		reportingService.deleteReportTables(10101, 1);
    		Assert.assertTrue(true);
		} catch (Exception e) {
			Assert.assertTrue(false);
		}
    }
    
}
