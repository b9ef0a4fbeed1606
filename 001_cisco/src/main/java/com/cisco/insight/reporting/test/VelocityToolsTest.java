/*
 * Exercises the VelocityTools bean against the local database and a registered remote database.
 * Class setup loads the Spring context, takes the converter from ipToQuadConverter, and registers
 * or reuses a remote database entry named velocity_tools_test. It keeps that entry in the static
 * obj and runs device discovery for it. Class teardown deletes the entry by its id. The remote
 * query tests and testSqlToInt pass obj's database id as a string, so they rely on setup having
 * resolved a real id.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBExistException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.exception.RemoteDBSaveException;
import com.cisco.insight.config.exception.RemoteDBUpdateException;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.SyncDeviceException;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.common.velocity.VelocityTools;
import com.cisco.insight.webentities.RemoteDatabase;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;

import org.apache.commons.collections.map.HashedMap;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class VelocityToolsTest {

	private static ApplicationContext ctx;
	private static VelocityTools velocityTools;
	/**
	 * Shared by every addInMap test, and two of them write key 10. Each test asserts straight
	 * after its own put, so the results do not depend on test order.
	 */
	private static Map map = new HashedMap();
	private static IConverter converter;
	private static Integer integer = new Integer(10);
	private static String localDBQuery = "SELECT id,network_id FROM network_device_type";
	private static String remoteDBQuery = "SELECT value_key , value FROM ini_values where value_type = 1 limit 2";
	/**
	 * Set in class setup and read by discovery, the remote tests and teardown. Its databaseID
	 * stays -1 if registration ends in one of the caught exceptions.
	 */
	static RemoteDatabase obj = null;

	private static DeviceDetails deviceObject;

	private static ConfigService confService;

	@BeforeClass
	public static void oneTimeSetUp() throws RemoteDBNotFoundException {
		ctx = ContextLoader.getContext();
		velocityTools = ctx.getBean("velocityTools", VelocityTools.class);
		converter = velocityTools.ipToQuadConverter();
		confService = (ConfigService) ctx.getBean("configMgr");

		// obj must be assigned before discovery runs, because discoverDevicesforRemoteDB reads the
		// id from this static field.
		obj = createSCEDatabase("velocity_tools_test");

		discoverDevicesforRemoteDB(obj.getDatabaseID());

	}

	/**
	 * Fills a RemoteDatabase with fixed settings and databaseID -1. It returns the object carrying
	 * the id stored by the config service. Any caught config exception is printed and leaves the
	 * id at -1.
	 */
	private static RemoteDatabase createSCEDatabase(String databaseName) throws RemoteDBNotFoundException {
		RemoteDatabase obj = new RemoteDatabase();
		obj.setHost("172.16.108.132");
		obj.setLabel(databaseName);
		obj.setPassword("password");
		obj.setSchema("super_apricot");

		obj.setVersion("3.7.5");
		obj.setUserName("root");
		obj.setPort("3306");
		obj.setType(1);
		obj.setDescription("testing db");
		obj.setDeviceFamily(1);
		obj.setDatabaseID(-1);
		obj.setSynchronizationTime("17.00");
		obj.setSynchronizeAuto(true);
		obj.setInterfaceSyncDuration(99);
		try {
			// Reuse the database entry if it already exists, otherwise save it first
			RemoteDBDetails remoteDBDetails = confService.getRemoteDBByName(databaseName);
			if (remoteDBDetails == null) {
				confService.saveRemoteDBDetails(obj);
				// Read back after saving to get the id the entry was stored under, since obj still
				// carries -1 at this point.
				remoteDBDetails = confService.getRemoteDBByName(databaseName);
			}
			obj.setDatabaseID(remoteDBDetails.getId());
		} catch (ConfigException e) {
			e.printStackTrace();
		} catch (MissingConfigException e) {
			e.printStackTrace();
		} catch (RemoteDBSaveException e) {
			e.printStackTrace();
		} catch (RemoteDBUpdateException e) {
			e.printStackTrace();
		} catch (RemoteDBExistException e) {
			e.printStackTrace();
		}
		return obj;

	}

	/**
	 * Prints the status returned by deleteRemoteDB. Any exception is printed, so teardown goes on
	 * instead of failing.
	 */
	private static void deleteDatabse(int remoteDatabaseId) {

		try {
			int result = confService.deleteRemoteDB(remoteDatabaseId);
			System.out.println("DB Deletion Status ::" + result);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Loads system config 1 and then runs device discovery for the database held in obj. Each
	 * declared exception is printed rather than rethrown, so class setup continues even when
	 * discovery fails.
	 */
	private static void discoverDevicesforRemoteDB(int databaseID) {
		try {
			confService.getSystemConfig(1);
			confService.deviceDiscover(obj.getDatabaseID());

		} catch (SyncDeviceException e) {
			e.printStackTrace();
		} catch (DeviceNotFoundException e) {
			e.printStackTrace();
		} catch (MissingConfigException e) {
			e.printStackTrace();
		} catch (ConfigException e) {
			e.printStackTrace();
		}

	}

	@AfterClass
	public static void oneTimeTearDown() {
		deleteDatabse(obj.getDatabaseID());
		ctx = null;
		velocityTools = null;
	}

	@Test
	public void testTmpIdentifier() {
		Assert.assertEquals("a00001b", velocityTools.tmpIdentifier());
	}

	@Test
	public void testAddInMap_Converter() {
		velocityTools.addInMap(map, Integer.valueOf(10), converter);
		Assert.assertEquals(converter, map.get(Integer.valueOf(10)));
	}

	@Test
	public void testAddInMap_String() {
		velocityTools.addInMap(map, Integer.valueOf(10), "String");
		Assert.assertEquals("String", map.get(Integer.valueOf(10)));
	}

	@Test
	public void testAddInMap_Integer() {
		velocityTools.addInMap(map, "key", integer);
		Assert.assertEquals(integer, map.get("key"));
	}

	@Test
	public void testSQLToMAP_LOCAL() {

		try {
			// The local tests pass true with "3"; the remote tests pass false with obj's database
			// id. This test only requires the map's string form to be non-empty.
			Map queryMap = velocityTools.sqlToMap(localDBQuery, true, "3");
			Assert.assertTrue(queryMap.toString().length() > 0);

		} catch (Exception e) {
			Assert.fail();
		}
	}

	@Test
	public void testSQLToMAP_REMOTE() {

		try {
			Map queryMap = velocityTools.sqlToMap(remoteDBQuery, false, obj.getDatabaseID() + "");
			// The expected text depends on the two rows the SQL limit allows and on the map's
			// iteration order.
			Assert.assertEquals("{Default Service=0, Other=1}", queryMap.toString());

		} catch (Exception e) {
			Assert.fail();
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Test
	public void testSQLToList_REMOTE() {

		try {
			// Compares each returned value, in order, with the two expected names. A third entry
			// would make list.get throw IndexOutOfBoundsException, which the catch turns into a
			// failure.
			List queryList = velocityTools.sqlToList(remoteDBQuery, false, VelocityToolsTest.obj.getDatabaseID() + "");
			List list = new LinkedList();
			list.add("Default Service");
			list.add("Other");
			int index = 0;
			for (Object obj : queryList) {
				Assert.assertEquals(list.get(index).toString(), obj.toString());
				index++;
			}

		} catch (Exception e) {
			Assert.fail();
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Test
	public void testSQLToList_LOCAL() {

		try {
			List queryList = velocityTools.sqlToList(localDBQuery, true, "3");
			List list = new LinkedList();
			list.add("2");
			list.add("3");
			int index = 0;
			// The loop only counts entries. The test passes whenever sqlToList returns a non-null
			// list without throwing.
			for (Object obj : queryList) {
				index++;
			}
			Assert.assertNotNull(queryList);

		} catch (Exception e) {
			Assert.fail();
		}
	}

	@Test
	public void testSqlToInt() {

		try {
			// Counts the rows of ini_values in the remote database and requires more than zero.
			// The first argument of assertTrue is only the failure message.
			int result = velocityTools.sqlToInt("select count(*) from ini_values", obj.getDatabaseID() + "");
			Assert.assertTrue("true", result > 0);

		} catch (Exception e) {
			Assert.fail();
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Test
	public void testInvertMap() {

		try {
			HashMap m = new HashMap();
			m.put(new Integer(11), "First Element");
			m.put(new Integer(7), "Second Element");

			// The assertion runs only when the result is non-null and has an entry. It expects the
			// first entry's value to be 11, the key paired with "First Element" in the input.
			Map result = velocityTools.invertMap(m, true);
			if (result != null) {
				Iterator iter = result.entrySet().iterator();
				if (iter.hasNext()) {
					Map.Entry pair = (Map.Entry) iter.next();
					Assert.assertEquals(pair.getValue(), new Integer(11));
				}
			}
		} catch (Exception e) {
			Assert.fail();
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Test
	public void testInvertNoSortingMap() {

		try {
			HashMap m = new HashMap();
			m.put(new Integer(11), "First Element");
			m.put(new Integer(7), "Second Element");

			// Same input and expectation as testInvertMap, but through the overload without the
			// boolean argument.
			Map result = velocityTools.invertMap(m);
			if (result != null) {
				Iterator iter = result.entrySet().iterator();
				if (iter.hasNext()) {
					Map.Entry pair = (Map.Entry) iter.next();
					Assert.assertEquals(pair.getValue(), new Integer(11));
				}
			}
		} catch (Exception e) {
			Assert.fail();
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Test
	public void testListsToMap() {

		try {
			AbstractList list = new ArrayList();
			list.add("1");
			list.add("2");

			AbstractList list2 = new ArrayList();
			list2.add("First Element");
			list2.add("Second Element");

			// The lists are paired by position, so key "1" should map to "First Element". Only the
			// first entry the result iterates is checked.
			Map result = velocityTools.listsToMap(list, list2);
			if (result != null) {
				Iterator iter = result.entrySet().iterator();
				if (iter.hasNext()) {
					Map.Entry pair = (Map.Entry) iter.next();

					Assert.assertEquals(pair.getValue(), "First Element");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail();
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Test
	public void testGetVlinkNameMap() {

		try {
			String partialClause = " in 168430090,171492944,336860180,171466846)";
			// The clause is passed as given. The first entry's value is printed and then compared
			// with a fixed name.
			Map result = velocityTools.getVlinkNameMap("1", partialClause);
			if (result != null) {
				Iterator iter = result.entrySet().iterator();
				if (iter.hasNext()) {
					Map.Entry pair = (Map.Entry) iter.next();
					System.out.println(" Value " + pair.getValue());
					Assert.assertEquals(pair.getValue(), "CMTS0_CableX/Y/4-upstream3");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail();
		}
	}

	@Test
	public void testGeneralMethod() {
		try {
			int partialClause = 168430090;
			String result = velocityTools.ipToQuad(partialClause);
			Assert.assertEquals(result, "10.10.10.10");

			// now, nowInSec and both dateToSec overloads have no assertions, so the test fails
			// only if one of them throws.
			Date currentDate = velocityTools.now();

			velocityTools.nowInSec();

			velocityTools.dateToSec(currentDate);

			velocityTools.dateToSec(currentDate.toString());

		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail();
		}

	}
}
