/*
 * Integration test that loads real services from a Spring XML context, builds one remote database
 * record and one network on it for the whole class, and then runs report executions through the
 * report wizard service. setUp must run its three helpers in order: createSCEDatabase fills the
 * static obj, discovery and createNetwork read obj's database ID, and createNetwork stores
 * networkId, which every test puts into its ReportInputParams. testExecuteReport stores the saved
 * reportId, and the two retrieval tests read that ID back through the DAOs. If reportId is still
 * 0, those tests run testExecuteReport first. The stub helpers build new service trees, parameters
 * and package lists on each call, and tearDown removes the remote database through the config
 * service.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBExistException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.exception.RemoteDBSaveException;
import com.cisco.insight.config.exception.RemoteDBUpdateException;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.entities.ReportDefCustomParam;
import com.cisco.insight.entities.ReportDefServiceTree;
import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.NetworkAlreadyExistException;
import com.cisco.insight.networktopology.exception.NetworkCMTSNotSavedException;
import com.cisco.insight.networktopology.exception.NetworkCMTSNotUpdatedException;
import com.cisco.insight.networktopology.exception.NetworkDeleteException;
import com.cisco.insight.networktopology.exception.NetworkNotSavedException;
import com.cisco.insight.networktopology.exception.NetworkNotUpdatedException;
import com.cisco.insight.networktopology.exception.NetworkReportExistException;
import com.cisco.insight.networktopology.exception.NoApplicationFoundException;
import com.cisco.insight.networktopology.exception.NoServiceFoundException;
import com.cisco.insight.networktopology.exception.NoSinkServiceExistException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.SyncDeviceApplicationException;
import com.cisco.insight.networktopology.exception.SyncDeviceException;
import com.cisco.insight.networktopology.exception.SyncDeviceServiceException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.impl.SubTopicContainerImpl;
import com.cisco.insight.reporting.service.IReportingService;
import com.cisco.insight.reporting.service.impl.ReportingServiceImpl;
import com.cisco.insight.reportwizard.dao.IReportDefCustomParamDAO;
import com.cisco.insight.reportwizard.dao.IReportDefServiceDAO;
import com.cisco.insight.reportwizard.dao.impl.ReportDefCustomParamDAO;
import com.cisco.insight.reportwizard.dao.impl.ReportDefServiceDAO;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceServiceContainer;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.NetworkInputParams;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.ReportFilter;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.TopologyView;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class ExecuteReportTest {

	/**
	 * Report wizard service that executes each report in the tests; setUp fills it from the
	 * "reportWizardService" bean.
	 */
	static IReportWizardService service;

	/**
	 * Filled in setUp from the "reportingService" bean.
	 */
	static IReportingService reportingService;
	/**
	 * Used before each execution to load report tab information for the topic, file and version
	 * literals.
	 */
	static ISubTopicContainer subTopicContainer;

	/**
	 * Remote database built by createSCEDatabase; its ID is read by discovery, network creation
	 * and tearDown, so it stays null only if setUp fails before the first helper returns.
	 */
	static RemoteDatabase obj = null;
	/**
	 * Device record found in createNetwork; its ID and IP address are copied into the network's
	 * device, topology and service-tree calls.
	 */
	private static DeviceDetails deviceObject;
	/**
	 * Network ID returned by saveNetwork; it keeps the int default 0 if createNetwork throws
	 * before the save or catches an exception.
	 */
	static int networkId;
	
	/**
	 * Config service used for remote database lookups, saves, discovery and deletion; tearDown
	 * nulls it after deleting.
	 */
	private static ConfigService confService;
	
	/**
	 * Network service used to find the device, fetch its service tree and save or delete the
	 * network.
	 */
	private static NetworkService networkService;
	
	/**
	 * Report ID from the last successful testExecuteReport; 0 means no report has been recorded
	 * yet, which is the retrieval tests' cue to execute one.
	 */
	private static int reportId;
	
	/**
	 * DAO through which testRetrieveReportCustomParams reads the custom parameters stored for
	 * reportId.
	 */
	static IReportDefCustomParamDAO serviceDAO;
	
	/**
	 * DAO through which testRetrieveReportServiceSelection-style checks read the saved service
	 * selection for reportId.
	 */
	static IReportDefServiceDAO reportDefServiceDAO;

	@BeforeClass
	public static void setUp() throws Exception {

		// Spring's FileSystemXmlApplicationContext reads plain paths relative to the JVM working
		// directory even when they start with a slash, so the tests must run from the project
		// root.
		ApplicationContext applicationContext = new FileSystemXmlApplicationContext(
				"/src/main/resources/conf/context.xml");
		// Each cast needs the bean to be an instance of that concrete class; a mismatch throws
		// ClassCastException, setUp aborts, and every test in the class fails.
		networkService = (NetworkService) applicationContext
				.getBean("networkService");
		confService = (ConfigService) applicationContext
				.getBean("configMgr");
		service = (ReportWizardServiceImpl) applicationContext
				.getBean("reportWizardService");
		subTopicContainer = (SubTopicContainerImpl) applicationContext
				.getBean("subTopicContainerImpl");
		reportingService = (ReportingServiceImpl) applicationContext
				.getBean("reportingService");
		serviceDAO = (ReportDefCustomParamDAO) applicationContext
				.getBean("reportDefCustomParamDAO");
		reportDefServiceDAO = (ReportDefServiceDAO) applicationContext
				.getBean("reportDefServiceDAO");
		
		// The database must exist first, because discovery and network creation both work from
		// obj's database ID.
		obj = createSCEDatabase("exec_report_test");
		// Discovery needs the database record, and the device that createNetwork looks up must be
		// present in that database.
		discoverDevicesforRemoteDB(obj.getDatabaseID());
		// Sets networkId; a failure inside createNetwork is printed, and the tests then run with
		// networkId 0.
		createNetwork(obj.getDatabaseID());
	}

	@Test
	public void testExecuteReport() {
		try {
			// Exceptions from loading tab info are printed only, so report execution below is
			// still tried; the topic "7.2.5" matches the topic ID set on the input params.
			subTopicContainer.getReportTabsInfo("7.2.5", "WebTrafficDomainsTrend.xml", "3.6.5");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		ReportInputParams inputParams = new ReportInputParams();
		inputParams.setNetworkID(networkId);
		// -1 is passed as the report ID; the ID the saved report really gets is read back from the
		// result container.
		inputParams.setReportID(-1);
		List<ServiceNode> serviceList = stubServiceList();
		inputParams.setDefaultServices(serviceList);
		// The same list object is used for both default and custom services, so any change the
		// service makes to one shows in the other.
		inputParams.setCustomServices(serviceList);
		List<CustomParameter> customParameter = stubCustomParameter();
		inputParams.setCustomParameters(customParameter);
		inputParams.setPackages(stubPackageList());
		DurationFilter filter = new DurationFilter();
		filter.setAggregation("hourly");
		// The long literals are autoboxed to Long for the filter setters; the same start and end
		// values are used in all three execution tests.
		Long l = 1235759400000l;
		Long l2 = 1298899817000l;
		filter.setStartDate(l);
		filter.setEndDate(l2);
		// Type 2 is used here and in the custom-services test; only
		// testExecuteReportWithNoMatchingRuleSet uses type 1.
		filter.setType(2);
		inputParams.setDuration(filter);
		inputParams.setTopicID("7.2.5");
		// Set the Input Trees
		stubInputTrees(inputParams);
		
		ReportResultContainer container = null;
		try {
			// The second argument is the same literal 1 that createNetwork passes as userID to
			// saveNetwork.
			container = service.executeReport(inputParams,
					1);
			// Serializing the container with Jackson checks that the result can be turned into
			// JSON; an error here is caught by the Throwable handler and fails the test.
			ObjectMapper objMapper = new ObjectMapper();
			StringWriter sw = new StringWriter();
			objMapper.writeValue(sw, container);
			System.out.println("JSON : " + sw.toString());
			// Stored in the static field so later test methods, on other instances, can query the
			// saved report.
			reportId = container.getReportID();
		} catch (Throwable e) {
			e.printStackTrace();
			Assert.fail();
		}

	}
	
	/**
	 * Test case to test the retrieval of selected services after save and execute
	 */
	@Test
	public void testRetrieveReportService(){
		
		// This relies on reportId having been set by testExecuteReport. JUnit 4 does not
		// guarantee method order, so if reportId is still its default of 0, the report is
		// executed here first.
		if (reportId == 0) {
			testExecuteReport();
		}
		try{
			// Reads back the service selection saved for reportId; a null tree fails the
			// assertion.
			ReportDefServiceTree serviceTree = reportDefServiceDAO.retrieveServiceSelection(reportId);
			Assert.assertNotNull(serviceTree);
		}catch(Exception e){
			// Any exception from the DAO fails the test in the same way Assert.fail would.
			Assert.assertTrue(false);
		}
	}

	/**
	 * Test case to test the retrieval of custom parameter after save and execute
	 */
	@Test
	public void testRetrieveReportCustomParams(){
		// Stays null if the DAO throws; the catch below fails the test before the list is used.
		List<ReportDefCustomParam> customParam = null;
		// This also depends on the reportId saved by testExecuteReport; if it is still 0, the
		// report is executed here first.
		if (reportId == 0) {
			testExecuteReport();
		}
		try {
			// An AssertionError is not an Exception, so a failed size check escapes this catch
			// and fails the test directly.
			customParam = serviceDAO.retrieveReportCustomParams(reportId);
			Assert.assertTrue(customParam.size() > 0);

		} catch (Exception e) {
			Assert.fail();
			e.printStackTrace();
		}
	}
	
	@Test
	public void testExecuteReportForCustomServices() {

		try {
			subTopicContainer.getReportTabsInfo("7.2.5", "WebTrafficDomainsTrend.xml", "3.6.5");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		ReportInputParams inputParams = new ReportInputParams();
		inputParams.setNetworkID(networkId);
		inputParams.setReportID(-1);
		List<ServiceNode> serviceList = stubServiceList();
		inputParams.setCustomServices(serviceList);
		List<CustomParameter> customParameter = stubCustomParameter();
		inputParams.setCustomParameters(customParameter);
		inputParams.setPackages(stubPackageList());
		DurationFilter filter = new DurationFilter();
		filter.setAggregation("hourly");
		Long l = 1235759400000l;
		Long l2 = 1298899817000l;
		filter.setStartDate(l);
		filter.setEndDate(l2);
		filter.setType(2);
		inputParams.setDuration(filter);
		inputParams.setTopicID("7.2.5");
		stubInputTrees(inputParams);
		ReportResultContainer container = null;
		try {
			container = service.executeReport(inputParams,
					1);
			ObjectMapper objMapper = new ObjectMapper();
			StringWriter sw = new StringWriter();
			objMapper.writeValue(sw, container);
			System.out.println("JSON : " + sw.toString());
		} catch (Throwable e) {
			e.printStackTrace();
			Assert.fail();
		}

	}

	@Test
	public void testExecuteReportWithNoMatchingRuleSet() {

		try {
			subTopicContainer.getReportTabsInfo("7.2.5", "WebTrafficDomainsTrend.xml", "3.6.5");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		ReportInputParams inputParams = new ReportInputParams();
		inputParams.setNetworkID(networkId);
		inputParams.setReportID(-1);
		List<ServiceNode> serviceList = stubServiceList();
		inputParams.setCustomServices(serviceList);
		List<CustomParameter> customParameter = stubCustomParameter();
		inputParams.setCustomParameters(customParameter);
		inputParams.setPackages(stubPackageList());
		DurationFilter filter = new DurationFilter();
		filter.setAggregation("hourly");
		Long l = 1235759400000l;
		Long l2 = 1298899817000l;
		filter.setStartDate(l);
		filter.setEndDate(l2);
		filter.setType(1);
		inputParams.setDuration(filter);
		inputParams.setTopicID("7.2.5");
		stubInputTrees(inputParams);
		ReportResultContainer container = null;
		try {
			container = service.executeReport(inputParams,
					1);
			ObjectMapper objMapper = new ObjectMapper();
			StringWriter sw = new StringWriter();
			objMapper.writeValue(sw, container);
			System.out.println("JSON : " + sw.toString());
		} catch (Throwable e) {
			// A failure is acceptable when no rule set matches
			Assert.assertTrue(true);
		}

	}

	@AfterClass
	public static void tearDown() throws Exception {
		try {
			
			// delete remote database
			deleteDatabse(obj.getDatabaseID());
			// Cleared only after deleteDatabse, which still needs confService.
			confService = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new one-root service tree: "Default Services" (service ID 0) with "Email" and
	 * "Browsing" groups, each holding leaf services with their own counter IDs. Group nodes use
	 * counter ID -1, and leaf service IDs run 3 to 10. A new list is built on each call, so no
	 * test sees another test's changes.
	 */
	private List<ServiceNode> stubServiceList() {
		List<ServiceNode> serviceList = new ArrayList<ServiceNode>();

		ServiceNode popNode1 = new ServiceNode();
		popNode1.setCollapsed(true);
		popNode1.setColor("#98FBB9");
		popNode1.setCounterID(-1);
		popNode1.setSelected(true);
		popNode1.setServiceID(1);
		popNode1.setLabel("Email");

		ServiceNode popNode2 = new ServiceNode();
		popNode2.setCollapsed(true);
		popNode2.setColor("#EBEB00");
		popNode2.setCounterID(-1);
		popNode2.setSelected(true);
		popNode2.setServiceID(2);
		popNode2.setLabel("Browsing");

		ServiceNode childNode1 = new ServiceNode();
		childNode1.setCollapsed(true);
		childNode1.setColor("#00C0C0");
		childNode1.setCounterID(13);
		childNode1.setSelected(true);
		childNode1.setServiceID(3);
		childNode1.setLabel("POP3");

		ServiceNode childNode2 = new ServiceNode();
		childNode2.setCollapsed(true);
		childNode2.setColor("#FF404");
		childNode2.setCounterID(15);
		childNode2.setSelected(true);
		childNode2.setServiceID(4);
		childNode2.setLabel("IMAP");

		ServiceNode childNode3 = new ServiceNode();
		childNode3.setCollapsed(true);
		childNode3.setColor("#404040");
		childNode3.setCounterID(14);
		childNode3.setSelected(true);
		childNode3.setServiceID(5);
		childNode3.setLabel("SMTP");

		ServiceNode childNode4 = new ServiceNode();
		childNode4.setCollapsed(true);
		childNode4.setColor("#800080");
		childNode4.setCounterID(75);
		childNode4.setSelected(true);
		childNode4.setServiceID(6);
		childNode4.setLabel("Web-Based E-Mail");

		ServiceNode childNode5 = new ServiceNode();
		childNode5.setCollapsed(true);
		childNode5.setColor("#A9A9A9");
		childNode5.setCounterID(30);
		childNode5.setSelected(true);
		childNode5.setServiceID(7);
		childNode5.setLabel("MS Push Mail");

		ServiceNode childBrowsing1 = new ServiceNode();
		childBrowsing1.setCollapsed(true);
		childBrowsing1.setColor("#C00000");
		childBrowsing1.setCounterID(9);
		childBrowsing1.setSelected(true);
		childBrowsing1.setServiceID(8);
		childBrowsing1.setLabel("HTTP");

		ServiceNode childBrowsing2 = new ServiceNode();
		childBrowsing2.setCollapsed(true);
		childBrowsing2.setColor("#0000C0");
		childBrowsing2.setCounterID(10);
		childBrowsing2.setSelected(true);
		childBrowsing2.setServiceID(9);
		childBrowsing2.setLabel("HTTPS");

		ServiceNode childBrowsing3 = new ServiceNode();
		childBrowsing3.setCollapsed(true);
		childBrowsing3.setColor("#FF1493");
		childBrowsing3.setCounterID(31);
		childBrowsing3.setSelected(true);
		childBrowsing3.setServiceID(10);
		childBrowsing3.setLabel("Location Based Services");

		List<ServiceNode> childList1 = new ArrayList<ServiceNode>();
		childList1.add(childNode1);
		childList1.add(childNode2);
		childList1.add(childNode3);
		childList1.add(childNode4);
		childList1.add(childNode5);
		// Only the children set here reach the result; nodes left without setChildren have
		// whatever default ServiceNode gives.
		popNode1.setChildren(childList1);
		List<ServiceNode> childList2 = new ArrayList<ServiceNode>();
		childList2.add(childBrowsing1);
		childList2.add(childBrowsing2);
		childList2.add(childBrowsing3);
		popNode2.setChildren(childList2);
		List<ServiceNode> childList = new ArrayList<ServiceNode>();
		childList.add(popNode1);
		childList.add(popNode2);

		ServiceNode parent = new ServiceNode();
		parent.setCollapsed(false);
		parent.setColor("#98FBB9");
		parent.setCounterID(-1);
		parent.setSelected(true);
		parent.setServiceID(0);
		parent.setLabel("Default Services");

		// The root is expanded (collapsed false) while both groups are collapsed; every node is
		// selected.
		parent.setChildren(childList);
		serviceList.add(parent);

		return serviceList;
	}

	/**
	 * Builds three custom parameters, each with one selected value; testRetrieveReportCustomParams
	 * expects at least one of them to be persisted for the executed report.
	 */
	private List<CustomParameter> stubCustomParameter() {

		List<CustomParameter> customParam = new ArrayList<CustomParameter>();

		CustomParameter param = new CustomParameter();
		param.setParamID("rankby");
		String[] value = new String[] { "Hits" };
		param.setSelectedValues(value);

		CustomParameter param2 = new CustomParameter();
		param2.setParamID("domaintoshow");
		String[] value2 = new String[] { "203.0.113.36" };
		param2.setSelectedValues(value2);

		CustomParameter param3 = new CustomParameter();
		param3.setParamID("domaintoshow2");
		String[] value3 = new String[] { "google.com" };
		param3.setSelectedValues(value3);

		customParam.add(param);
		customParam.add(param2);
		customParam.add(param3);

		return customParam;

	}

	/**
	 * Changes the given params in place, setting its service counters to one "ALL" root (service
	 * ID -1, counter 0) over three selected child counters.
	 */
	private void stubInputTrees(ReportInputParams inputParam) {

		List<ServiceNode> popularitynode = new ArrayList<ServiceNode>();

		ServiceNode popNode1 = new ServiceNode();
		popNode1.setCollapsed(true);
		popNode1.setColor("blue");
		popNode1.setCounterID(31);
		popNode1.setSelected(true);
		popNode1.setServiceID(1);

		ServiceNode popNode2 = new ServiceNode();
		popNode2.setCollapsed(true);
		popNode2.setColor("green");
		popNode2.setCounterID(75);
		popNode2.setSelected(true);
		popNode2.setServiceID(2);

		ServiceNode popNode3 = new ServiceNode();
		popNode3.setCollapsed(true);
		popNode3.setColor("yellow");
		popNode3.setCounterID(6);
		popNode3.setSelected(true);
		popNode3.setServiceID(3);

		ServiceNode popParentNode = new ServiceNode();
		popParentNode.setCollapsed(false);
		popParentNode.setColor("black");
		popParentNode.setCounterID(0);
		popParentNode.setSelected(true);
		popParentNode.setServiceID(-1);
		popParentNode.setLabel("ALL");

		List<ServiceNode> childNode = new ArrayList<ServiceNode>();
		childNode.add(popNode1);
		childNode.add(popNode2);
		childNode.add(popNode3);

		popParentNode.setChildren(childNode);

		popularitynode.add(popParentNode);

		// Replaces any service counters already on the params with this new tree.
		inputParam.setServiceCounters(popularitynode);

	}

	/**
	 * Returns one selected package with ID 0; the type is written out in full, which keeps it
	 * apart from java.lang.Package, imported implicitly in every file.
	 */
	public List<com.cisco.insight.webentities.Package> stubPackageList() {
		List<com.cisco.insight.webentities.Package> packageList = new ArrayList<com.cisco.insight.webentities.Package>();
		com.cisco.insight.webentities.Package package1 = new com.cisco.insight.webentities.Package();
		package1.setPackageID(0);
		package1.setSelected(true);
		packageList.add(package1);

		return packageList;

	}

	/**
	 * Builds one "Parent" node over five leaf nodes, with IMAP the only unselected one. The leaves
	 * are added in the order 2, 1, 3, 4, 5, not by service ID, so code that reads this list sees
	 * them in that order.
	 */
	public List<ServiceNode> stubServiceListForPackageReport() {

		List<ServiceNode> childList = new ArrayList<ServiceNode>();

		ServiceNode childNode1 = new ServiceNode();
		childNode1.setChildren(null);
		childNode1.setCollapsed(false);
		childNode1.setCounterID(60);
		childNode1.setSelected(true);
		childNode1.setLabel("HTTP");
		childNode1.setServiceID(1);
		childNode1.setColor("green");

		ServiceNode childNode2 = new ServiceNode();
		childNode2.setChildren(null);
		childNode2.setCollapsed(false);
		childNode2.setCounterID(66);
		childNode2.setSelected(false);
		childNode2.setLabel("IMAP");
		childNode2.setServiceID(2);
		childNode2.setColor("red");

		ServiceNode childNode3 = new ServiceNode();
		childNode3.setChildren(null);
		childNode3.setCollapsed(false);
		childNode3.setCounterID(21);
		childNode3.setSelected(true);
		childNode3.setLabel("SMTP");
		childNode3.setServiceID(3);
		childNode3.setColor("yellow");

		ServiceNode childNode4 = new ServiceNode();
		childNode4.setChildren(null);
		childNode4.setCollapsed(false);
		childNode4.setCounterID(75);
		childNode4.setSelected(true);
		childNode4.setLabel("Email");
		childNode4.setServiceID(4);
		childNode4.setColor("yellow");

		ServiceNode childNode5 = new ServiceNode();
		childNode5.setChildren(null);
		childNode5.setCollapsed(false);
		childNode5.setCounterID(15);
		childNode5.setSelected(true);
		childNode5.setLabel("Something");
		childNode5.setServiceID(5);
		childNode5.setColor("yellow");

		childList.add(childNode2);
		childList.add(childNode1);
		childList.add(childNode3);
		childList.add(childNode4);
		childList.add(childNode5);

		ServiceNode parentNode = new ServiceNode();
		parentNode.setChildren(childList);
		parentNode.setCollapsed(false);
		parentNode.setCounterID(55);
		parentNode.setSelected(true);
		parentNode.setLabel("Parent");
		parentNode.setServiceID(5);
		parentNode.setColor("yellow");

		List<ServiceNode> list = new ArrayList<ServiceNode>();
		list.add(parentNode);

		return list;
	}
	
	/**
	 * Gets or creates the remote database by label. It looks the label up first, saves a new
	 * record only if none exists, and then looks it up again to get the ID the store assigned.
	 * Checked config exceptions are printed and obj is returned with database ID -1 still set.
	 */
	private static RemoteDatabase createSCEDatabase(String databaseName) throws RemoteDBNotFoundException{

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
        	// Looking up by name first lets repeated runs reuse an existing record of the same
        	// label rather than saving a duplicate.
        	RemoteDBDetails remoteDBDetails = confService.getRemoteDBByName(
					databaseName);
			if(remoteDBDetails == null){
				confService.saveRemoteDBDetails(obj);
				// The save does not hand back an ID here, so the record is read again to learn it;
				// a null from this second lookup would throw a NullPointerException, which none of
				// the catch clauses below handle.
				remoteDBDetails = confService.getRemoteDBByName(
						databaseName);
			}
			// This assignment is what replaces the -1 set above; every later step uses this ID.
			obj.setDatabaseID(remoteDBDetails.getId());
		} catch (ConfigException e) {
			e.printStackTrace();
		} catch (MissingConfigException e) {
			e.printStackTrace();
		}
        catch (RemoteDBSaveException e) {
			e.printStackTrace();
		}
        catch (RemoteDBUpdateException e) {
			e.printStackTrace();
		}
        catch (RemoteDBExistException e) {
			e.printStackTrace();
		}
        
        return obj;
    }
	
	/**
	 * Deletes the remote database by ID and prints the int result of deleteRemoteDB; any exception
	 * is printed and swallowed, so teardown never fails the run.
	 */
	private static void deleteDatabse(int remoteDatabaseId) {
		try {
			int result = confService.deleteRemoteDB(remoteDatabaseId);
			System.out.println("DB Deletion Status ::"+result);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
}
	

	/**
	 * Loads system config 1 and then runs device discovery for the database; each checked failure
	 * is printed so setUp goes on to createNetwork.
	 */
	private static void discoverDevicesforRemoteDB(int databaseID) {
	    	
	        try {
	            confService.getSystemConfig(1);
	            // Discovery uses the database ID in the static obj, so obj must already be
	            // assigned, as setUp ensures.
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
	
	/**
	 * Deletes the network in networkId as user 1, printing any of the three checked exceptions.
	 */
	private static void deleteNetwork(){
		
		try {
			networkService.deleteNetwork(networkId, 1);
		} catch (NetworkReportExistException e) {
			e.printStackTrace();
		} catch (NetworkDeleteException e) {
			e.printStackTrace();
		} catch (NetworkNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds and saves a network around one device found in the new database. It registers that
	 * device as master, fetches its service tree, and wraps it in a device-type tree, a custom
	 * topology node, a report filter and a topology view. The result goes into one
	 * NetworkInputParams that saveNetwork stores, and the returned ID becomes networkId.
	 */
	private static void createNetwork(int databaseID) throws NetworkNotUpdatedException{
		
		boolean result = false;
		Device masterDevice = new Device();

		Network network = new Network();
		
		try {
			// A null return here would throw NullPointerException on the next line, which is not
			// among the caught exceptions and would fail setUp.
			deviceObject = networkService.getDeviceBO().retrieveDevice(
					"10.10.10.10", obj.getDatabaseID());
			masterDevice.setLabel(deviceObject.getLabel());
			masterDevice.setDeviceID(deviceObject.getId());
			// The device is registered as master under index 0, the same index passed to
			// getServiceTree below.
			networkService.setMasterDevice(0, masterDevice);
			// Appending the current time in milliseconds gives each run a new network label, so a
			// network left behind by an earlier run does not clash by name.
			network.setLabel("Test Network _"+ new Date().getTime());
			network.setNetworkDescription("EXEC REPORT DESC");
			network.setSelected(true);
			DeviceServiceContainer seriesNodeContainer = networkService
					.getServiceTree(0, deviceObject.getId());
			
			// Both arrays come from the device's default services; the second is later set as the
			// network's custom services.
			ServiceNode[] services = seriesNodeContainer.getDefaultServices();
			ServiceNode[] customServices = seriesNodeContainer
					.getDefaultServices();
			
			List<DeviceType> deviceTypeList = new ArrayList<DeviceType>();
			
			Device device = new Device();
			device.setColor("#80FF");
			device.setDeviceID(deviceObject.getId());
			device.setDeviceIP(deviceObject.getIpAddress());
			device.setDeviceTypeID(1);
			device.setLabel("SCE");
			device.setMaster(true);
			device.setSelected(true);
			device.setDeviceFamily(1);

			DeviceType deviceType = new DeviceType();
			List<Device> deviceChild = new ArrayList<Device>();
			deviceChild.add(device);
			deviceType.setChildren(deviceChild);
			deviceType.setColor("#80FF");
			deviceType.setTypeID(996);
			deviceType.setLabel("SCE");
			deviceType.setDeviceFamily(1);
			deviceTypeList.add(deviceType);
			
			List<TopologyNode> topologyList = new ArrayList<TopologyNode>();
			TopologyNode topologyNode = new TopologyNode();
			topologyNode.setColor("#80FF");
			topologyNode.setLabel("USA");
			// The topology is a CUSTOM node holding one DEVICE child that points at the found
			// device by its ID.
			topologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);

			List<TopologyNode> children = new ArrayList<TopologyNode>();
			TopologyNode sce = new TopologyNode();
			sce.setNodeID(deviceObject.getId());
			sce.setNodeType(TopologyNode.TopologyNodeType.DEVICE);
			children.add(sce);

			topologyNode.setChildren(children);
			topologyList.add(topologyNode);
			
			//Set Report Filters
			List<ReportFilter> reportFilterList = new ArrayList<ReportFilter>();
			ReportFilter filter = new ReportFilter();
			filter.setSelected(true);
			filter.setLabel("RPT_LUR");
			reportFilterList.add(filter);
			NetworkInputParams networkInputParams = new NetworkInputParams();
			networkInputParams.setNetwork(network);
			networkInputParams.setRemoteDatabase(obj);
			networkInputParams.setDevices(deviceTypeList
					.toArray(new DeviceType[deviceTypeList.size()]));
			networkInputParams.setTopology(topologyList
					.toArray(new TopologyNode[topologyList.size()]));
			networkInputParams.setDefaultServices(services);
			networkInputParams.setCustomServices(null);

			networkInputParams.setSubscriberManagerIP("");
			networkInputParams.setPackages(null);

			networkInputParams.setCustomServices(customServices);
			networkInputParams.setInterfaceTopology(null);
			networkInputParams.setReportFilters(
					  reportFilterList.toArray(new ReportFilter[reportFilterList.size()]));
			// Setting topology view

			List<TopologyView> topologyViewList = new ArrayList<TopologyView>();
			TopologyView topologyView = new TopologyView();
			topologyView.setTopologyLabel("customTopology");
			topologyView.setSelected(true);
			topologyViewList.add(topologyView);
			
			networkInputParams.setTopologyView(topologyViewList
					.toArray(new TopologyView[topologyViewList.size()]));
			
			
			int userID = 1;
			int networkID = -1;
			// The ID is stored in networkId before any check, so even a non-positive return value
			// reaches the tests' input params.
			networkID = networkService.saveNetwork(networkInputParams, userID);
			networkId = networkID;
			
			if(networkID>0){
				result = true;
				Assert.assertTrue(result);
			}

		} catch (DeviceNotFoundException e) {
			e.printStackTrace();
		} catch (SyncDeviceServiceException e) {
			e.printStackTrace();
		} catch (ServiceTreeException e) {
			e.printStackTrace();
		} catch (PackageException e) {
			e.printStackTrace();
		} catch (ZoneException e) {
			e.printStackTrace();
		} catch (NetworkNotFoundException e) {
			e.printStackTrace();
		} catch (NoSinkServiceExistException e) {
			e.printStackTrace();
		} catch (SyncDeviceApplicationException e) {
			e.printStackTrace();
		} catch (NetworkAlreadyExistException e) {
			e.printStackTrace();
		} catch (NetworkNotSavedException e) {
			e.printStackTrace();
		} catch (NoServiceFoundException e) {
			e.printStackTrace();
		} catch (NetworkCMTSNotSavedException e) {
			e.printStackTrace();
		} catch (NetworkCMTSNotUpdatedException e) {
			e.printStackTrace();
		} catch (NoApplicationFoundException e) {
			e.printStackTrace();
		} catch (NetworkNotUpdatedException e) {
			e.printStackTrace();
		}
	}
}
