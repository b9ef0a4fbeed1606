/*
 * Builds one JUnit 3 TestSuite from the package's JUnit 4 test classes by calling each class's
 * static suite() method, which wraps the class in a JUnit4TestAdapter. Classes run in the order
 * they are added, and each class sets up and clears its own beans through its own class-level
 * hooks.
 */
package com.cisco.insight.networktopology.test;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * This is the test suite for all network topology test
 */
public class NetworkTestSuite {
	/**
	 * Builds a new suite on each call; a test class only runs here if it exposes a static suite()
	 * and is added below.
	 */
	public static Test suite() {
		TestSuite suite = new TestSuite(
				"Test for com.cisco.insight.networktopology.test");
		// $JUnit-BEGIN$
		suite.addTest(AddDeleteApplicationTest.suite());
		suite.addTest(CreateNetworkTest.suite());
		suite.addTest(CreatePackage.suite());
		suite.addTest(CustomPackageTest.suite());
		suite.addTest(CustomServiceTreeTest.suite());
		suite.addTest(CustomZoneTest.suite());
		suite.addTest(DeviceContainerTest.suite());
		suite.addTest(DeviceDeletionTest.suite());
		suite.addTest(DeviceTypeTopologyTest.suite());
		suite.addTest(NetworkApplicationTest.suite());
		suite.addTest(NetworkASRDeviceDAOImplTest.suite());
		suite.addTest(NetworkContainerTest.suite());
		suite.addTest(NetworkDBCallImplTest.suite());
		suite.addTest(NetworkExistTest.suite());
		suite.addTest(NetworkReportApplicationFilterTest.suite());
		suite.addTest(NetworkServiceDAOTest.suite());
		suite.addTest(NetworkServiceExceptionTest.suite());
		suite.addTest(NetworkServiceFilterTest.suite());
		// NetworkTest takes its beans from ContextLoader, whereas NetworkServiceTest and
		// NetworkTopologyDAOTest build their own context from the XML file.
		suite.addTest(NetworkTest.suite());
		suite.addTest(NetworkTopologyContainerTest.suite());
		suite.addTest(PackageTest.suite());
		suite.addTest(PopularityServiceTreeTest.suite());
		suite.addTest(RemoteCallServiceTest.suite());
		suite.addTest(RemoteCallServiceTestV3.suite());
		suite.addTest(RemoteDatabasesListTest.suite());
		suite.addTest(ServiceDAOImplTest.suite());
		suite.addTest(SubscriberManagerTest.suite());
		suite.addTest(TestMasterDevice.suite());
		suite.addTest(ZoneTest.suite());
		suite.addTest(ReportDeviceTypeTopologyTest.suite());
		suite.addTest(GetNetworkNameTest.suite());
		suite.addTest(ReportDefaultNetworkServiceTreeTest.suite());
		suite.addTest(ReportCustomNetworkServiceTreeTest.suite());
		suite.addTest(ReportCustomTypeTopologyTest.suite());
		suite.addTest(DeviceBOImplTest.suite());
		// Added after most DAO and BO classes, so it runs after them.
		suite.addTest(NetworkServiceTest.suite());
		suite.addTest(NetworkBOTest.suite());
		suite.addTest(ServiceBOTest.suite());
		suite.addTest(RemoteDBCallBOTest.suite());
		suite.addTest(NetworkTopologyDAOTest.suite());
		suite.addTest(DefaultTopologyViewTest.suite());
		suite.addTest(CustomInterfaceTopologyTest.suite());
		suite.addTest(ReportFilterTest.suite());
		// NoApplicationExistTest saves a remote database, discovers its devices and deletes the
		// database again in its finally block.
		suite.addTest(NoApplicationExistTest.suite());
		// Added last, so it runs after all the other classes.
		suite.addTest(SetAsMasterTest.suite());
		// $JUnit-END$
		return suite;
	}
}
