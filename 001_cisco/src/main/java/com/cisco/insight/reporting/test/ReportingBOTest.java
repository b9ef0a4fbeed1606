/*
 * Smoke-tests the reporting business object against beans taken from the Spring context. setUp
 * runs once for the class and stores the reporting BO, the report-definition BO and the sub-topic
 * container in static fields that every test reads. Each test calls one lookup with a fixed id,
 * turns any exception into Assert.fail, and then only checks that the result is non-null. The rows
 * for those ids must therefore already be in the database.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.ReportDefTopologyInterface;
import com.cisco.insight.entities.ReportDefTopologyPLink;
import com.cisco.insight.entities.ReportDefTopologyVLink;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.reporting.bo.IReportingBO;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.impl.SubTopicContainerImpl;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.bo.impl.ReportDefinitionBOImpl;
import com.cisco.insight.webentities.SavedReportContainer;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.util.List;

import javax.sql.DataSource;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class ReportingBOTest
{
    static IReportingBO reportingBO;
    static IReportDefinitionBO reportDefinitionBO;
    static ISubTopicContainer subTopicContainer;
    static DataSource dataSource;

   

    @BeforeClass
    public static void setUp() throws Exception{
    	ApplicationContext applicationContext = ContextLoader.getContext();
    	// These casts throw ClassCastException if a bean has another class, which aborts setUp and
    	// so every test in the class.
    	dataSource = (ComboPooledDataSource)applicationContext.getBean("dataSource");
    	reportingBO = (IReportingBO)applicationContext.getBean("reportingBO");
    	reportDefinitionBO = (ReportDefinitionBOImpl)applicationContext.getBean("reportDefinitionBO");
    	subTopicContainer = (SubTopicContainerImpl)applicationContext.getBean("subTopicContainerImpl");}

    @AfterClass
    public static void tearDown() throws Exception
    {
        reportingBO = null;
    }


 

    @Test
    public final void testGetSavedReportDefinitionDAO()
    {
        SavedReportContainer report = null;
        
        try
        {
            // report stays null only if this call threw, and then the test has already failed in
            // the catch; otherwise the assertion below checks that the BO did not return null.
            report = reportingBO.getSavedReport(1675);
        }
        catch(Exception e)
        {
            Assert.fail();
        }
        Assert.assertNotNull(report);
    }

    @Test
    public final void testRetrievePlink()
    {
        List<ReportDefTopologyPLink> plinks = null;
        try
        {
            // Report 3201 is the same id the virtual-link DAO test reads, so both depend on rows
            // for it being present.
            plinks = reportingBO.retrievePhysicalLinkSelectionsForReportId(3201);
        }
        catch(Exception e)
        {
            Assert.fail();
        }
        Assert.assertNotNull(plinks);
    }
    @Test
    public final void testRetrieveVlink()
    {
        List<ReportDefTopologyVLink> vlinks = null;
        try
        {
            vlinks = reportingBO.retrieveVirtualLinkSelectionsForReportId(3201);
        }
        catch(Exception e)
        {
            Assert.fail();
        }
        Assert.assertNotNull(vlinks);
    }

    @Test
    public final void testInterface()
    {
        List<ReportDefTopologyInterface> interfaces = null;
        try
        {
            interfaces = reportingBO.retrieveInterfaceSelectionsForReportId(1675);
        }
        catch(Exception e)
        {
            Assert.fail();
        }
        Assert.assertNotNull(interfaces);
    }
    
    @Test
    public final void testgetReportChartTypes()
    {
        int[] chartTypes = null;
        try
        {
        	// Both lookups share the try, so a missing definition 1757 or a failed report-info
        	// lookup fails the test just as a failing getReportChartTypes does.
        	ReportDefinition reportDef = reportDefinitionBO.getReportDefinition(1757);
        	// The report entry fetched for topic "1.1.1", template "8021" and "3.6.0" is passed to
        	// getReportChartTypes together with definition 1757; ReportingServiceTest stores the
        	// same topic and template on its definitions.
        	SubTopicDetails.Reports.Report reportInfo = subTopicContainer.getReportInfo("1.1.1", "8021", "3.6.0");
            chartTypes = reportingBO.getReportChartTypes(reportDef,reportInfo);
        }
        catch(Exception e)
        {
            Assert.fail();
        }
        Assert.assertNotNull(chartTypes);
    }

}
