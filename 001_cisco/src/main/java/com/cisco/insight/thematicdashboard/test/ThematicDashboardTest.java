/*
 * Integration test that builds the Spring application context once, takes the thematic dashboard
 * service bean from it, and checks that fetching the dashboard list finishes without throwing.
 */
package com.cisco.insight.thematicdashboard.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.reporting.thematic.service.IThematicDashboardService;
import com.cisco.insight.reporting.thematic.service.impl.ThematicDashboardService;
import com.cisco.insight.webentities.ThematicDashbaordWidgetContainer;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class ThematicDashboardTest {
    private static ApplicationContext applicationContext;
    private static IThematicDashboardService thematicServive;
    
    /**
     * Runs once before any test, and both fields are static, so every test shares one context and
     * service; a failed lookup or cast here stops all tests before they start.
     */
    @BeforeClass
    public static void setUp() throws Exception {
        applicationContext = ContextLoader.getContext();
        thematicServive = (ThematicDashboardService) applicationContext.getBean("thematicService");
    }
    @Test
    public void testGetThematicDashboardList(){
        try {
            ThematicDashbaordWidgetContainer container = thematicServive.getThematicDashboardList();
            System.out.println(container);
        } catch (Exception e) {
            // Any exception from the service call becomes a bare failure with no message, and
            // nothing in the returned container is asserted.
            Assert.fail();
        }
    }
}
