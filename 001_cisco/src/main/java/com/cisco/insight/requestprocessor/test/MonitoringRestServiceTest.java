/*
 * Tests the statistics call of the monitoring REST service bean, once with a valid token and once
 * with an arbitrary string, and runs the MonitorAuthenticationServer bean a single time directly.
 * A token for the fixed test credentials is obtained in setup and kept in a static field.
 */
package com.cisco.insight.requestprocessor.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.AuthContainer;
import com.cisco.insight.monitoring.task.MonitorAuthenticationServer;
import com.cisco.insight.requestprocessor.Constants.ResponseCodes;
import com.cisco.insight.requestprocessor.services.impl.auth.AuthRestService;
import com.cisco.insight.requestprocessor.services.impl.monitoring.MonitoringRestService;
import com.cisco.insight.requestprocessor.services.interfaces.auth.AuthRestServiceIF;
import com.cisco.insight.requestprocessor.services.interfaces.monitoring.MonitoringRestServiceIF;
import com.cisco.insight.webentities.Response;
import com.cisco.insight.webentities.StatisticsContainer;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * This JUnit Class tests implementation of MonitoringRestServiceIF, MonitoringRestService. 
 * All the service methods are individually tested with credential input and token.
 *
 */
public class MonitoringRestServiceTest {

	private static MonitoringRestServiceIF monitoringWebService;
	private static AuthRestServiceIF authWebService;
	private static MonitorAuthenticationServer monitorAuthenticationServer ;
	private static String token = null;

	@BeforeClass
	public static void oneTimeSetUp() {
		// one-time initialization code
		ApplicationContext applicationContext = ContextLoader.getContext();
		monitoringWebService = (MonitoringRestService) applicationContext.getBean("monitoringWebService");
		authWebService = (AuthRestService) applicationContext.getBean("authWebService");
		// Fetched as its concrete class so that testMonitorAuthenticationServer can call run()
		// directly on the test thread.
		monitorAuthenticationServer = (MonitorAuthenticationServer) applicationContext.getBean("monitorAuthenticationServer");

		generateToken();
	}

	private static void generateToken(){

		Response response = authWebService.getToken("cisco", "Basic Y2lzY286Y2lzY28=", null);
		AuthContainer authContainer = (AuthContainer) response.getResult();
		token = authContainer.getToken();


	}

	@Test
	public void testGalleryReports() {

		// Uses the shared token; only a non-null StatisticsContainer is asserted, not its
		// contents.
		Response response = monitoringWebService.getStatistics(token);
		StatisticsContainer statisticsContainer = (StatisticsContainer) response.getResult();
		System.out.println("statisticsContainer : " + statisticsContainer);
		Assert.assertNotNull(statisticsContainer);

	}

	@Test
	public void testGalleryReportsForAppException() {
		Response response = monitoringWebService.getStatistics("mambo#5");
		// The token "mambo#5" is not an issued token, so only a result code other than SUCCESS is
		// required.
		Assert.assertTrue(response.getResultCode()!=ResponseCodes.SUCCESS);

	}

	@Test
	public void testGetLogs() {
	}

	@Test
	public void testGetLogsForAppException() {

	}
	
	@Test
	public void testMonitorAuthenticationServer(){
		// No assertion follows, so this test fails only if run() throws.
		monitorAuthenticationServer.run();
	}

}
