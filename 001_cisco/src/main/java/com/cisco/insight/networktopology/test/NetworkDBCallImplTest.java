/*
 * Integration tests that take their beans from the shared Spring context once, then exercise
 * remote database 1 through RemoteDBManager, RemoteDBCallBOImpl, NetworkService and IServiceBO.
 * The JDBC-based tests each open a connection and store it in the static conn field. Each then
 * queries through the business object and closes the connection in its own finally block. The
 * remaining tests go through NetworkService, or through a Hibernate session obtained from
 * IServiceBO. Results are printed and checked only by size or non-null assertions.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.dbmgr.service.impl.RemoteDBManager;
import com.cisco.insight.entities.CMTSDevice;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.networktopology.bo.IServiceBO;
import com.cisco.insight.networktopology.bo.impl.RemoteDBCallBOImpl;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.RemoteCallException;
import com.cisco.insight.networktopology.service.impl.NetworkService;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import junit.framework.JUnit4TestAdapter;

import org.hibernate.Session;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class NetworkDBCallImplTest {

	/**
	 * Shared by the three JDBC tests; each one overwrites it with a fresh connection and closes it
	 * in its own finally block, so a connection is never reused across tests.
	 */
	private static Connection conn;
	private static RemoteDBManager dbManager;
	private static RemoteDBCallBOImpl remoteDBCallBOImpl;
	private static NetworkService networkService;
	private static IServiceBO serviceBO;

	@BeforeClass
	public static void oneTimeSetUp() {
		// All four beans come from the one context returned by ContextLoader; if getBean throws
		// here, the class setup fails and none of the tests run.
		ApplicationContext ctx = ContextLoader.getContext();
		dbManager = ctx.getBean("remotDBMgr", RemoteDBManager.class);
		remoteDBCallBOImpl = ctx.getBean("remoteDBCallBOImpl",
				RemoteDBCallBOImpl.class);
		networkService = (NetworkService) ctx.getBean("networkService");
		serviceBO = (IServiceBO) ctx.getBean("serviceBO");
	}

	@AfterClass
	public static void oneTimeTearDown() throws SQLException {
		dbManager = null;
		remoteDBCallBOImpl = null;
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testgetDeviceTypes_UnitTester() throws RemoteDBException,
			RemoteCallException, RemoteDBConfigException, ConfigException,
			MissingConfigException, RemoteDBNotFoundException {
		// A connection error thrown here, before the try, leaves through the throws clause, so the
		// finally block never runs and nothing is closed.
		conn = dbManager.getJDBCConnection(1);
		List<String[]> deviceList = null;
		try {
			// When the bean is null the test only prints a message and passes without checking
			// anything.
			if (remoteDBCallBOImpl != null) {
				System.out.println("Selected Remote DB ::" + 1);
				deviceList = remoteDBCallBOImpl.getDeviceTypes(conn, 1,
						"INI_VALUES");
				System.out.println("Total Devices Types Found ::"
						+ deviceList.size());
				Assert.assertTrue(deviceList.size() > 0);

			} else {
				System.out.println(" remoteDBCallBOImpl null");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		} finally {
			try {
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	@Test
	public void testgetAllDevices_UnitTester() throws RemoteDBException,
			RemoteCallException, RemoteDBConfigException, ConfigException,
			MissingConfigException, RemoteDBNotFoundException {
		conn = dbManager.getJDBCConnection(1);
		List<String[]> deviceList = null;
		try {
			if (remoteDBCallBOImpl != null) {
				try {
					System.out.println("Selected Remote DB ::" + 1);
					deviceList = remoteDBCallBOImpl.getAllDevices(conn, 1,
							"INI_VALUES");
					System.out.println("Total Devices Found ::"
							+ deviceList.size());
					// Requires at least two devices, while the device-type test above accepts one.
					Assert.assertTrue(deviceList.size() > 1);
				} catch (RemoteCallException te) {
					te.printStackTrace();
					// Fails with no message; the stack trace printed just before is the only
					// detail.
					Assert.assertTrue(false);
				}

			} else {
				System.out.println(" remoteDBCallBOImpl null");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		} finally {
			try {
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	@Test
	public void testGetALLCMTS_UnitTester() throws RemoteDBException,
			RemoteCallException, RemoteDBConfigException, ConfigException,
			MissingConfigException, RemoteDBNotFoundException {
		conn = dbManager.getJDBCConnection(1);
		List<DeviceDetails> deviceList = null;
		try {
			if (remoteDBCallBOImpl != null) {
				try {
					System.out.println("Selected Remote DB ::" + 1);
					deviceList = networkService.getDevicesDetail(1);
					// The cast needs getDevicesDetail to return an ArrayList at runtime. Any other
					// List type throws ClassCastException, which the outer catch reports as a failure.
					List<CMTSDevice> list = remoteDBCallBOImpl.getALLCMTS(
							(ArrayList<DeviceDetails>) deviceList, conn, 1,
							null);
					System.out.println("Total CMTS Found ::" + list.size());
					Assert.assertTrue(list.size() > 1);
				} catch (RemoteCallException te) {
					te.printStackTrace();
					Assert.assertTrue(false);
				}
			} else {
				System.out.println(" remoteDBCallBOImpl null");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		} finally {
			try {
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	@Test
	public void testGetAllCMTSDevice() {
		try {
			List<CMTSDevice> cmtsList = networkService.getAllCMTSDevice(1);
			// A null or empty CMTS list skips every assertion, so the test passes when no CMTS is
			// returned.
			if (cmtsList != null && cmtsList.size() > 0) {
				System.out.println("Total CMTS found " + cmtsList.size());
				Assert.assertNotNull(cmtsList);
				// Reloads the first listed CMTS by its id, checking that getCMTSDevice finds a
				// device that getAllCMTSDevice returned.
				CMTSDevice cmtsDevice = networkService.getCMTSDevice(cmtsList
						.get(0).getId());
				System.out
						.println(" CMTS found " + cmtsDevice.getCmtsName());
				Assert.assertNotNull(cmtsDevice);
			}
		} catch (CMTSException e) {
			e.printStackTrace();
			Assert.fail(e.toString());
		}

	}

	@Test
	public void testGetCounterValue() {
		int serviceId = 1;
		Session session = serviceBO.getDBSession();
		// The value is printed but never compared, so the test fails only if one of these calls
		// throws.
		int value = serviceBO.getCounterValue(serviceId, 11,
				session.connection());
		System.out.println("Service ID {" + serviceId + "} counter value {" + value + "}");
		Assert.assertTrue(true);
		if(session != null){
			session.close();
		}
	}

	/**
	 * Returning the JUnit4 test case.
	 * 
	 * @return suite of test cases
	 */
	@SuppressWarnings("deprecation")
	public static junit.framework.Test suite() {
		// Wraps the annotated class so JUnit 3 style runners can execute it.
		return new JUnit4TestAdapter(NetworkDBCallImplTest.class);
	}
}
