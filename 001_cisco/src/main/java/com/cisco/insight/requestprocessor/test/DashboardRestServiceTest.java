/*
 * Tests the dashboard REST service bean for listing widgets, reading widget data, deleting a
 * widget and creating or saving one from a JSON string. A token for the fixed test credentials is
 * obtained once in setup and shared by all tests through the static field. The failure-path tests
 * pass arbitrary strings such as "ramp" as the token and only assert that the result code is not
 * SUCCESS. The JSON tests expect three outcomes: null input gives MISSING_REQUEST_PARAM, the two
 * brace-balanced strings give INVALID_INPUT_JSON, and the string opening with two braces gives
 * NON_PARSABLE_INPUT_JSON.
 */
package com.cisco.insight.requestprocessor.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.AuthContainer;
import com.cisco.insight.entities.ReportDashboardWidgetContainer;
import com.cisco.insight.entities.ReportDashboardWidgetDataContainer;
import com.cisco.insight.requestprocessor.Constants.ResponseCodes;
import com.cisco.insight.requestprocessor.services.impl.auth.AuthRestService;
import com.cisco.insight.requestprocessor.services.impl.dashboard.DashboardRestService;
import com.cisco.insight.requestprocessor.services.interfaces.auth.AuthRestServiceIF;
import com.cisco.insight.requestprocessor.services.interfaces.dashboard.DashboardRestServiceIF;
import com.cisco.insight.webentities.DashboardWidget;
import com.cisco.insight.webentities.Response;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class DashboardRestServiceTest {

	private static DashboardRestServiceIF dashboardWebService;
	private static AuthRestServiceIF authWebService;
	private static String token = null;
	
	@BeforeClass
	public static void oneTimeSetUp() {
		// one-time initialization code
		ApplicationContext applicationContext = ContextLoader.getContext();
		dashboardWebService = (DashboardRestService) applicationContext.getBean("dashboardWebService");
		authWebService = (AuthRestService) applicationContext.getBean("authWebService");
		
		// Runs inside the @BeforeClass method, so one token is issued per class run and has to
		// stay valid for every test that uses it.
		generateToken();
	}

	private static void generateToken(){

		Response response = authWebService.getToken("cisco", "Basic Y2lzY286Y2lzY28=", null);
		AuthContainer authContainer = (AuthContainer) response.getResult();
		token = authContainer.getToken();
		
		
	}

	@Test
	public void testGetWidgets() {

		Response response = dashboardWebService.getWidgets(token);
		ReportDashboardWidgetContainer widgetsContainer = (ReportDashboardWidgetContainer) response.getResult();
		System.out.println("widgetsContainer : " + widgetsContainer.getWidgets());
		Assert.assertNotNull(widgetsContainer);

	}

	@Test
	public void testGetWidgetsforAppException() {
		Response response = dashboardWebService.getWidgets("ramp");
		Assert.assertTrue(response.getResultCode()!=ResponseCodes.SUCCESS);
		
	}

	@Test
	public void testGetWidgetData() {

		// The test expects the call with 3000 to return a data container, while the next test
		// expects the call with -5 to fail.
		Response response = dashboardWebService.getWidgetData(token, 3000);

		ReportDashboardWidgetDataContainer widgetConatiner = (ReportDashboardWidgetDataContainer) response.getResult();
		Assert.assertNotNull(widgetConatiner);
	}

	@Test
	public void testGetWidgetDataForException() {

		Response response = dashboardWebService.getWidgetData(token, -5);

		Assert.assertTrue(response.getResultCode()!=ResponseCodes.SUCCESS);

	}	
	
	@Test
	public void testGetWidgetDataFoAppException() {

		Response response = dashboardWebService.getWidgetData("exceptional", 1);

		Assert.assertTrue(response.getResultCode()!=ResponseCodes.SUCCESS);

	}

	@Test
	public void testDeleteWidgetDataForNonExistingID() {
		Response response = dashboardWebService.deleteWidgetData(token, -1);
		
		System.out.println(response);
		// For -1 the expected value is the literal code 1475, not a ResponseCodes constant.
		Assert.assertTrue(response.getResultCode() == 1475);

	}

	@Test
	public void testDeleteWidgetData() {
		
		// Deletes the first widget listed for the token's user, so at least one widget must exist,
		// and each run removes one from the store; get(0) throws on an empty list.
		DashboardWidget widget = ((ReportDashboardWidgetContainer)dashboardWebService.getWidgets(token).getResult()).getWidgets().get(0);
		Response response = dashboardWebService.deleteWidgetData(token, widget.getWidgetID());
		Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
	}
	@Test
	public void testDeleteWidgetDataForAppException() {

		Response response = dashboardWebService.deleteWidgetData("unhandled", -1);

		Assert.assertTrue(response.getResultCode()!=ResponseCodes.SUCCESS);

	}
	
	@Test
	public void testCreateOrSaveWidget() {
		// This payload has widgetLabel, widgetID and a nested windowProps, yet the expected code
		// is INVALID_INPUT_JSON, not SUCCESS.
		String widgetJson = "{\"widgetLabel\":\"Global Usage Sessions per Application ( cisco_lab )\",\"widgetID\":45215,\"windowProps\":{\"x\":637,\"widgetID\":118,\"width\":368,\"height\":335,\"y\":99}}";

		Response response = dashboardWebService.createOrSaveWidget(token, widgetJson);

		Assert.assertTrue(response.getResultCode()== ResponseCodes.INVALID_INPUT_JSON);

	}
	
	@Test
	public void testCreateOrSaveWidgetWithInvalidJson() {
		String widgetJson = "{\"description1\":\"abc\",\"label\":\"hola\",\"networkID\":1,\"visibilityID\":-1}\"";

		Response response = dashboardWebService.createOrSaveWidget(token, widgetJson);

		Assert.assertTrue(response.getResultCode()== ResponseCodes.INVALID_INPUT_JSON);

	}
	
	@Test
	public void testCreateOrSaveWidgetForNonParsableJson() {
		String widgetJson = "{{\"description1\":\"abc\",\"label\":\"hola\",\"networkID\":1,\"visibilityID\":-1}\"";

		// The string opens with two braces and so cannot be parsed at all, which is why it expects
		// a different code from the previous test.
		Response response = dashboardWebService.createOrSaveWidget(token, widgetJson);

		Assert.assertTrue(response.getResultCode()== ResponseCodes.NON_PARSABLE_INPUT_JSON);

	}		
	
	@Test
	public void testCreateOrSaveWidgetForNullInput() {
		String widgetJson = null;

		Response response = dashboardWebService.createOrSaveWidget(token, widgetJson);

		Assert.assertTrue(response.getResultCode()== ResponseCodes.MISSING_REQUEST_PARAM);

	}

}
