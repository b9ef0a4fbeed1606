/*
 * Integration tests for the configuration service, looked up as the Spring bean configMgr,
 * covering config items, configuration groups, colors, authentication modes and servers, device
 * families, device discovery and stats clearing. Before each test, getConnection pulls the context
 * from ContextLoader and rebinds the static service and DAO fields and the key fields, so all
 * tests share that static state. Assertions depend on the data behind the context, such as
 * LOCAL_DB_PORT holding 3306 and fixed hex colors for HTTP and SMTP. Several tests treat a thrown
 * exception as an accepted outcome and catch it in place.
 */
package com.cisco.insight.config.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.aaa.exception.UserExistsInAuthenticationModeException;
import com.cisco.insight.common.ApplicationNodeEnum;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.config.dao.impl.ClearStatsDAOImpl;
import com.cisco.insight.config.exception.AuthenticationModeNotFoundException;
import com.cisco.insight.config.exception.AuthenticationModeUpdateException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBConfigException;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.entities.AuthenticationModeDetails;
import com.cisco.insight.entities.ConfigurationGroupsContainer;
import com.cisco.insight.entities.DeviceFamilyDetail;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.SyncDeviceException;
import com.cisco.insight.webentities.AuthenticationMode;
import com.cisco.insight.webentities.AuthenticationModeContainer;
import com.cisco.insight.webentities.AuthenticationServerContainer;
import com.cisco.insight.webentities.ConfigurationGroup;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DeviceFamily;
import com.cisco.insight.webentities.DeviceFamilyContainer;
import com.cisco.insight.webentities.DeviceListContainer;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import junit.framework.Assert;
import junit.framework.JUnit4TestAdapter;

import org.dbunit.DatabaseUnitException;
import org.dbunit.database.DatabaseConnection;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.dbunit.operation.DatabaseOperation;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.xml.sax.SAXException;

public class TestConfig {

	/**
	 * Service under test; static, and reassigned from the context before each test by
	 * getConnection.
	 */
	private static ConfigService confService;

	/**
	 * Known config key, set to LOCAL_DB_PORT in getConnection; testSystemConfig expects its value
	 * to be 3306.
	 */
	private String key;
	/**
	 * Key name used where an exception is an accepted result, in testSystemConfig and
	 * testClearStatsForException.
	 */
	private String dummyKey;
	private String value;
	/**
	 * Context shared across tests, loaded once per class and again before each test.
	 */
	private static ApplicationContext applicationContext;

	/**
	 * Fetched by bean name clearStatsDAO and cast to its implementation class;
	 * testClearStatsForException calls it directly rather than through the service.
	 */
	private static ClearStatsDAOImpl clearStatsDAO;

	/**
	 * Connection and data set that tearDown uses to delete rows after each test.
	 */
	private static DatabaseConnection conn;

	static FlatXmlDataSet dataSet;

	/**
	 * Loads the context once before any test; getConnection loads it again per test.
	 */
	@BeforeClass
	public static void oneTimeSetUp() {
		applicationContext = ContextLoader.getContext();
	}

	/**
	 * Clears only the static service reference; the context and DAO fields keep their values.
	 */
	@AfterClass
	public static void oneTimeTearDown() {
		// one-time cleanup code
		confService = null;
	}

	@Before
	public void setUp() throws DatabaseUnitException, SQLException, IOException {
		getConnection();
	}

	/**
	 * Looks up the configMgr and clearStatsDAO beans and resets key to LOCAL_DB_PORT and dummyKey
	 * to key; the casts throw ClassCastException if the beans are of other types.
	 */
	private void getConnection() {
		applicationContext = ContextLoader.getContext();
		confService = (ConfigService) applicationContext.getBean("configMgr");

		clearStatsDAO = (ClearStatsDAOImpl) applicationContext
				.getBean("clearStatsDAO");

		key = "LOCAL_DB_PORT";
		dummyKey = "key";
	}

	/**
	 * Any error from the delete is printed and swallowed, and conn is closed in finally only when
	 * not null, so a SQLException from close is the only failure that leaves this method.
	 */
	@After
	public void tearDown() throws SQLException {
		try {
			DatabaseOperation.DELETE.execute(conn, dataSet);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.close();
			}
		}

	}

	/**
	 * Test case to get config items and configuration groups
	 * 
	 * @throws MissingConfigException
	 * @throws ConfigException
	 */
	@Test
	public void testSystemConfig() throws MissingConfigException,
			ConfigException {

		try {
			// Both lookups share this try, so an exception from either one, including the lookup
			// of the key named key, is caught and the test carries on.
			value = confService.getConfigItem(key);

			Assert.assertEquals("3306", value);

			confService.getConfigItem(dummyKey);
		} catch (Exception ex) {
			Assert.assertFalse(false);
		}

		// Test the getSysConfig - LIST OF CONFIG GROUPS
		ConfigurationGroupsContainer obj = null;

		try {
			// Requests all groups for id 1, printing each group ID and, for the NETWORK group
			// (matched case-insensitively), each of its parameter IDs.
			obj = confService.getSystemConfig(1);
			for (ConfigurationGroup grp : obj.getConfigGroups()) {
				System.out.println("Configuration Group Name ::"
						+ grp.getGroupID());
				if (grp.getGroupID().equalsIgnoreCase("NETWORK")) {
					List<CustomParameter> customParameterList = grp
							.getConfigParams();
					for (CustomParameter param : customParameterList) {
						System.out.println("CustomParamter Name ::"
								+ param.getParamID());
					}
				}
			}

		} catch (MissingConfigException e1) {
			e1.printStackTrace();
		}
		// A MissingConfigException above is only printed, so obj can still be null here and this
		// assertion then fails.
		org.junit.Assert.assertNotNull(obj);
		System.out.println("CONFIG GROUPS : " + obj);

		// Test the getSysConfig - SPECIFIED CONFIG GROUP
		try {
			// A MissingConfigException for LOCALIZATION with id 12 is printed and not treated as a
			// failure.
			Object result = confService.getConfigurationGroup("LOCALIZATION",
					12);
			org.junit.Assert.assertNotNull(result);
			System.out.println("SMTP  :" + result);
		} catch (MissingConfigException e) {
			Assert.assertFalse(false);
			e.printStackTrace();
		}

		try {
			String arrayResult[] = confService.getConfigItems(key);

			org.junit.Assert.assertNotNull(arrayResult);

		} catch (MissingConfigException e) {
			Assert.assertFalse(false);
			e.printStackTrace();
		}

	}

	/**
	 * Test case to get service colors
	 * 
	 * @throws MissingConfigException
	 */

	@Test
	public void testServiceColor() throws MissingConfigException {
		// The stored data must map HTTP to #C00000 and SMTP to #404040 for these equality checks
		// to pass.
		String httpColor = confService.getServiceColor("HTTP");
		Assert.assertEquals("#C00000", httpColor);

		String smtpColor = confService.getServiceColor("SMTP");
		Assert.assertEquals("#404040", smtpColor);
	}

	/**
	 * Test case to get custom colors
	 * 
	 * @throws MissingConfigException
	 * @throws ConfigException
	 */

	@Test
	public void testColor() throws MissingConfigException, ConfigException {
		Object result = confService.getCustomColors();
		org.junit.Assert.assertNotNull(result);
	}

	@Test
	public void testSaveConfig() throws MissingConfigException,
			ParserConfigurationException, SAXException, IOException {

		// Builds a LOCAL_DATABASE group with one enabled text parameter, LOCAL_DB_PORT, holding
		// the single value 3306; that matches what testSystemConfig expects, so saving keeps that
		// expectation true.
		ConfigurationGroup grp = new ConfigurationGroup();
		List<CustomParameter> configParams = new ArrayList<CustomParameter>();
		CustomParameter param1 = new CustomParameter();

		param1.setEnabled(true);
		param1.setParamID("LOCAL_DB_PORT");
		param1.setType(CustomParameter.ParamType.text);
		String selectedValues[] = { "3306" };
		param1.setSelectedValues(selectedValues);
		configParams.add(param1);

		grp.setGroupID("LOCAL_DATABASE");
		grp.setConfigParams(configParams);

		confService.saveConfigurationGroup(grp);
	}

	@Test
	public void testGetSysConfigGroup() throws MissingConfigException {

		Object obj = confService.getConfigurationGroup("LOCAL_DATABASE", 1);
		System.out.println("OBJECT" + obj);
		org.junit.Assert.assertNotNull(obj);
	}

	@Test
	public void testeditAuthenticationMode() throws AuthenticationModeNotFoundException,
			AuthenticationModeUpdateException, ConfigException,
			UserExistsInAuthenticationModeException {
		AuthenticationModeContainer authenticationModeContainer = null;
		authenticationModeContainer = confService.getAuthenticationModes();
		authenticationModeContainer
				.getAuthenticationModes().get(0).getId();
		// get(0) needs at least one stored authentication mode; the first mode is renamed to TAC
		// and any exception from the edit is caught and accepted.
		AuthenticationMode obj = authenticationModeContainer
				.getAuthenticationModes().get(0);
		String name = obj.getName();
		name = "TAC";
		obj.setName(name);
		try {
			confService.editAuthenticationMode(obj);
		} catch (Exception ex) {
			Assert.assertTrue(true);
		}
		System.out.println("OBJECT" + obj);
	}

	@Test
	public void testGetAuthenticationModes()
			throws AuthenticationModeNotFoundException {
		Object obj = confService.getAuthenticationModes();
		System.out.println("OBJECT" + obj);
		org.junit.Assert.assertNotNull(obj);
	}

	@Test
	public void testGetAuthenticationModesWithNullMode()
			throws AuthenticationModeNotFoundException {
		Object obj = confService.getAuthenticationModes();

		System.out.println("OBJECT" + obj);
		org.junit.Assert.assertNotNull(obj);
	}

	@Test
	public void testgetDeviceFamily() throws MissingConfigException,
			ConfigException {
		// The system config for id 1 and device family enum 1 are read and their results
		// discarded; the family list for argument -1 must then hold at least one entry.
		confService.getSystemConfig(1);
		DeviceFamilyEnum.getDeviceFamilyEnum(1);
		DeviceFamilyContainer deviceFamilyContainer = confService
				.getDeviceFamilyList(-1);
		List<DeviceFamily> deviceFamily = deviceFamilyContainer
				.getDeviceFamilies();
		org.junit.Assert.assertTrue((deviceFamily.size() > 0));

		if (deviceFamilyContainer != null) {
			for (Iterator iterator = deviceFamily.iterator(); iterator
					.hasNext();) {
				DeviceFamily deviceFamily2 = (DeviceFamily) iterator.next();
				System.out.println("Device Family Name "
						+ deviceFamily2.getLabel());
				System.out.println("Device Family Total Models "
						+ deviceFamily2.getDeviceModels().size());

				// Each family's supported version array is iterated directly, so a family
				// returning null here throws a NullPointerException.
				String[] cmVersion = deviceFamily2.getSupportedCmVersions();
				for (String version : cmVersion) {
					System.out.println("Supported CM Version " + version);
				}
			}
		}
	}

	@Test
	public void testGetApplicationColor() {
		// Prints each key of the Category node's color map with its color; nothing is asserted, so
		// the test fails only if the call throws or the map is null.
		Map<String, String> result = confService
				.getApplicationColors(ApplicationNodeEnum.Category
						.getApplicationNodeId());
		@SuppressWarnings("rawtypes")
		Collection c = result.keySet();
		Iterator it = c.iterator();
		while (it.hasNext()) {
			Object colorKey = it.next();
			System.out.println(" Key ==>" + colorKey);
			System.out.println(" value ==>" + result.get(colorKey));
		}
	}

	/**
	 * Lets JUnit 3 style runners execute this JUnit 4 class through an adapter.
	 */
	public static junit.framework.Test suite() {

		return new JUnit4TestAdapter(TestConfig.class);

	}

	@Test
	public void testAutoDiscoverDevices_Invalid__unitTester()
			throws RemoteDBConfigException {
		DeviceListContainer result = null;
		// On SyncDeviceException or DeviceNotFoundException result stays null, so the final
		// assertNull passes on either path as well as when deviceDiscover returns null.
		int cm_ID = 102020020;
		try {
			result = confService.deviceDiscover(cm_ID);
		} catch (SyncDeviceException e) {
			System.out.println(e.getMessage());
			Assert.assertTrue(true);
		} catch (DeviceNotFoundException e) {
			Assert.assertTrue(true);
		}
		Assert.assertNull(result);
	}

	@Test
	public void testUpdateSysConfig() throws MissingConfigException,
			ParserConfigurationException, SAXException, IOException {
		ConfigurationGroup grp = new ConfigurationGroup();
		List<CustomParameter> configParams = new ArrayList<CustomParameter>();
		// Reads the current TEMPALTE_DIRECTORY value and saves it back unchanged in the GENERAL
		// group, exercising the save path without changing the stored value.
		String arrayResult = confService.getConfigItem("TEMPALTE_DIRECTORY");

		CustomParameter param1 = new CustomParameter();

		param1.setEnabled(true);
		param1.setParamID("TEMPALTE_DIRECTORY");
		param1.setType(CustomParameter.ParamType.text);
		String selectedValues[] = { arrayResult };
		param1.setSelectedValues(selectedValues);
		configParams.add(param1);

		grp.setGroupID("GENERAL");
		grp.setConfigParams(configParams);
		confService.saveConfigurationGroup(grp);
	}

	@Test
	public void testsetDeviceFamilyDetails() throws DatabaseUnitException,
			SQLException {

		try {
			List<DeviceFamilyDetail> deviceFamilyDetails = new ArrayList<DeviceFamilyDetail>();
			// Reads details for device family 999 and writes them back as a one-element list; an
			// exception from either call fails the test.
			DeviceFamilyDetail result = confService.getDeviceFamilyDetails(999);
			deviceFamilyDetails.add(result);
			confService.setDeviceFamilyDetails(deviceFamilyDetails);

		} catch (Exception e) {
			Assert.fail();
		}
	}

	@Test
	public void testgetRankedCustomColors() throws DatabaseUnitException,
			SQLException {
		try {
			// Requires a non-null ranked color list; any exception fails the test.
			List<String> colors = confService.getRankedCustomColors();
			Assert.assertNotNull(colors);
		} catch (Exception e) {
			Assert.fail();
		}
	}

	@Test
	public void testgetAuthenticationServers() throws DatabaseUnitException,
			SQLException {
		try {
			// Requests authentication servers with argument -1 and requires a non-null container;
			// any exception fails the test.
			AuthenticationServerContainer servers = confService
					.getAuthenticationServers(-1);
			Assert.assertNotNull(servers);
		} catch (Exception e) {
			Assert.fail();
		}
	}

	@Test
	public void testgetAuthenticationModeDetails() throws DatabaseUnitException,
			SQLException {
		try {
			AuthenticationModeDetails modes = confService
					.getAuthenticationModeDetails(1);
			Assert.assertNotNull(modes);
		} catch (Exception e) {
			Assert.fail();
		}
	}

	@Test
	public void testClearStatsForException() {

		// Each clearStats call has its own try, so an exception from the first does not skip the
		// CPU_USAGE call, and both exceptions are accepted.
		try {
			clearStatsDAO.clearStats(dummyKey);
		} catch (Exception e) {
			Assert.assertTrue(true);
		}

		try {
			clearStatsDAO.clearStats("CPU_USAGE");
		} catch (Exception e) {
			Assert.assertTrue(true);
		}
	}

}
