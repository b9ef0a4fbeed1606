/*
 * Checks the report-definition business object and DAO beans from the shared Spring context. setUp
 * resolves both beans once into static fields, and tearDown clears them. One test checks that both
 * the DAO bean and the DAO inside the BO are present. The other checks that report definition 0
 * resolves to null.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.bo.impl.ReportDefinitionBOImpl;
import com.cisco.insight.reportwizard.dao.IReportDefinitionDAO;
import com.cisco.insight.reportwizard.dao.impl.ReportDefinitionDAOImpl;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * The Class ReportDefinitionBOTest.
 */
public class ReportDefinitionBOTest {
    
    /** The report definition bo. */
    static IReportDefinitionBO reportDefinitionBO;
    
    /** The report definition dao. */
    static IReportDefinitionDAO reportDefinitionDAO;
    
    /**
     * Sets the up.
     *
     * @throws Exception the exception
     */
    @BeforeClass
    public static void setUp() throws Exception {    
        // The casts below need the beans named "reportDefinitionBO" and "reportDefinitionDAO" to
        // be exactly these implementation classes; otherwise setUp throws and no test runs.
        ApplicationContext applicationContext = ContextLoader
                .getContext();
        reportDefinitionBO = (ReportDefinitionBOImpl)applicationContext
            .getBean("reportDefinitionBO");
        reportDefinitionDAO = (ReportDefinitionDAOImpl)applicationContext
                .getBean("reportDefinitionDAO");        
    }
    
    /**
     * Tear down.
     *
     * @throws Exception the exception
     */
    @AfterClass
    public static void tearDown() throws Exception {
        // Clearing the statics drops this class's references to the beans.
        reportDefinitionBO = null;
        reportDefinitionDAO = null;
    }
    
    /**
     * Test method for {@link com.cisco.insight.reportwizard.bo.impl.ReportDefinitionBOImpl#getReportDefinitionDAO()}.
     */
    @Test
    public final void testGetReportDefinitionDAO() {
        Assert.assertNotNull(reportDefinitionDAO);
        // The cast to the implementation is needed to reach getReportDefinitionDAO, so this fails
        // when the BO was built without its DAO.
        Assert.assertNotNull(((ReportDefinitionBOImpl)reportDefinitionBO).getReportDefinitionDAO());
    }

    /**
     * Test method for {@link com.cisco.insight.reportwizard.bo.impl.ReportDefinitionBOImpl#getReportDefinition(int)}.
     */
    @Test
    public final void testGetReportDefinition() {
        try {
            // The test passes if ID 0 returns null, and also if
            // ReportDefinitionEntityNotFoundException is thrown, since that exception is only
            // printed.
            Assert.assertNull(reportDefinitionBO.getReportDefinition(0));
        } catch (ReportDefinitionEntityNotFoundException e) {
            e.printStackTrace();
        }
    }

}
