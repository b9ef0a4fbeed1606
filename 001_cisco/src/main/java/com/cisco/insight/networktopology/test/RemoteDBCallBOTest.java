/*
 * Builds its own Spring context from an XML file on the filesystem instead of using the shared
 * loader, then checks that isCMTSAware runs without throwing on a JDBC connection that the test
 * opens itself. The return value of isCMTSAware is not checked. Only the throw-or-not outcome
 * decides the result.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.networktopology.bo.impl.RemoteDBCallBOImpl;
import com.cisco.insight.networktopology.service.impl.NetworkService;

import java.sql.Connection;
import java.sql.DriverManager;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class RemoteDBCallBOTest {

    private static ApplicationContext applicationContext;
    private static RemoteDBCallBOImpl remoteDBCallBOImpl;

    private static ConfigService configService;
    private static NetworkService networkService ;

    public RemoteDBCallBOTest() {

    }



    @BeforeClass
    public static void oneTimeSetUp() {
        // FileSystemXmlApplicationContext treats a plain path as relative to the working directory
        // even when it starts with a slash, so these tests must be started from the project root.
        applicationContext = new FileSystemXmlApplicationContext("/src/main/resources/conf/context.xml");
        remoteDBCallBOImpl = applicationContext.getBean("remoteDBCallBOImpl", RemoteDBCallBOImpl.class);
        configService = applicationContext.getBean("configMgr", ConfigService.class);
        networkService = (NetworkService) applicationContext.getBean("networkService");
    }


    @AfterClass
    public static void oneTimeTearDown() {
        applicationContext = null;
        remoteDBCallBOImpl = null;
        configService = null;
        networkService = null;
    }

    @Before
    public void setUp() throws Exception {

    }

    @After
    public void tearDown() throws Exception {

    }

    @Test
    public void testCreateDeviceServiceMappingException() {
        Connection connection = null;
        try{
            // Loads the MySQL driver class by name before DriverManager opens the connection. A
            // missing driver, a refused connection or an error inside isCMTSAware all reach the
            // catch and fail the test.
            Class.forName("com.mysql.jdbc.Driver");
            connection = DriverManager.getConnection("jdbc:mysql://172.16.108.131/Super_Apricot", "root", "<db-password>");
            remoteDBCallBOImpl.isCMTSAware(connection, 1);
            Assert.assertTrue(true);
        }catch (final Exception e) {
            Assert.assertTrue(false);

        }
    }

    /**
     * JUnit 3 suite entry point that wraps this JUnit 4 class.
     */
    public static junit.framework.Test suite() {
        return new JUnit4TestAdapter(RemoteDBCallBOTest.class);
    }


}
