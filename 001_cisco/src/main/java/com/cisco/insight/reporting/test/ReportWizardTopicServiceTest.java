/*
 * Checks the report wizard's topic lookup against the Spring context from ContextLoader. The
 * one-time setUp saves three report definitions through the report definition BO before any test
 * runs, and tearDown deletes the same three IDs once all tests finish, so the two lists must stay
 * in step. testGetTopics asks the service for network topics for entity 999, which setUp inserted,
 * and for entity 10, which it did not, and expects a non-empty topic list both times.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.TopicContainer;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.exception.ReportDefinitionCreateException;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class ReportWizardTopicServiceTest {

    static IReportWizardService reportWizardService;
    private static IReportDefinitionBO reportDefinitionBO;
    private static ApplicationContext applicationContext;


    @BeforeClass
    public static void setUp() throws Exception {

        applicationContext = ContextLoader.getContext();
        reportDefinitionBO = (IReportDefinitionBO) applicationContext.getBean("reportDefinitionBO");
        reportWizardService = (ReportWizardServiceImpl) applicationContext.getBean("reportWizardService");
        
        // userID 1, report id: 999
        insert_test_data_RptDef(999,1);
        // userID 14, report id: 101
        insert_test_data_RptDef(101,14);
        // userID 14, report id: 1
        insert_test_data_RptDef(1,14);
    }

    /**
     * Deletes by the IDs that setUp used, so adding a definition there means adding its delete
     * here.
     */
    @AfterClass
    public static void tearDown() throws Exception {
    	reportDefinitionBO.deleteReportDefinition(999);
    	reportDefinitionBO.deleteReportDefinition(101);
    	reportDefinitionBO.deleteReportDefinition(1);
    }

    /**
     * Every definition shares network 2, topic 1.1.1, chart type 1 and template 8021, and differs
     * only in ID and user. A failed save is printed and swallowed, so setUp still continues with
     * the next insert.
     */
    public static void insert_test_data_RptDef(int id, int user_id) {
        ReportDefinition rpt_def = new ReportDefinition();
        rpt_def.setId(id);
        rpt_def.setUserId(user_id);
        rpt_def.setNetworkId(2);
        rpt_def.setTopicId("1.1.1");
        rpt_def.setLeadingInputType(1);
        rpt_def.setCustomName("test");
        rpt_def.setDefaultName("report_default_name");
        rpt_def.setChartType(1);
        rpt_def.setDescription("test");
        rpt_def.setPersistRecord(true);
        rpt_def.setTemplateReportId("8021");
        try {
            reportDefinitionBO.saveReportDefinition(rpt_def);
        } catch (ReportDefinitionCreateException e) {
            e.printStackTrace();
        }

    }

    /**
     * SyncInterfaceException is declared rather than caught, so it ends the test as an error.
     * ReportTopicEntityNotFoundException is instead turned into an assertion failure.
     */
    @Test
    public final void testGetTopics() throws SyncInterfaceException {
        try {

            /* For report entity = 999 */
            TopicContainer container = reportWizardService.getNetworkTopics(1, 1, 999);
            /* Assert that we did get a valid container */
            Assert.assertNotNull(container);

            /* Assert that we have topics in our list */
            Assert.assertTrue(container.getTopics().size() > 0);

            /* For entity = 10 */
            container = reportWizardService.getNetworkTopics(1, 1, 10);
            /* Assert that we did get a valid container */
            Assert.assertNotNull(container);

            /* Assert that we have topics in our list */
            Assert.assertTrue(container.getTopics().size() > 0);

        } catch (ReportTopicEntityNotFoundException e) {

            Assert.fail();
        }
    }
}
