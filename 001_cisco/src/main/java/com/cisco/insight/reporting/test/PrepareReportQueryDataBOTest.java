/*
 * Checks that the report-query preparation bean, fetched from the Spring context, turns selections
 * in service trees, device trees, application trees and interface lists into the strings and maps
 * used for SQL clauses. A class-level setup stores one bean instance in a static field that every
 * test reads, and the class-level teardown clears it. Each test builds its own input through a
 * stub builder, calls one bean method, and asserts on the result. For the application selection it
 * asserts on the input list after the call instead. The stub builders create new objects on every
 * call, so tests share no input objects.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.ReportDefTopologyInterface;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.RemoteCallException;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.bo.impl.PrepareReportQueryDataBOImpl;
import com.cisco.insight.webentities.Application;
import com.cisco.insight.webentities.ApplicationAttributeValueType;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.SeriesNode.SeriesNodeType;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.TopologyNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * <p>
 * This test class tests methods of the
 * {@link IPrepareReportQueryDataBO} bean of the Reports Module, among them
 * <ul>
 * <li>{@link IPrepareReportQueryDataBO#generateServiceInClauseIds(List, StringBuffer)}</li>
 * <li>{@link IPrepareReportQueryDataBO#generateTopologyInClauseIds(List, int, boolean)}</li>
 * </ul>
 * </p>
 * */
public class PrepareReportQueryDataBOTest {

	/**
	 * Set once by setUp before any test runs and cleared by tearDown; every test calls through
	 * this one instance.
	 */
	static IPrepareReportQueryDataBO queryDataBO;

	/**
	 * 
	 * <p>
	 * This method is a junit setUp
	 * It gets the bean of the {@link PrepareReportQueryDataBOImpl} class
	 * </p>
	 * */
	@BeforeClass
	public static void setUp() throws Exception {

		ApplicationContext applicationContext=ContextLoader.getContext();
		// The cast to the implementation class means that a bean of another
		// IPrepareReportQueryDataBO type under this name makes setup fail with ClassCastException.
		queryDataBO=(PrepareReportQueryDataBOImpl)applicationContext.getBean("prepareReportQueryDataBO");
		
	}

	/**
	 * 
	 * <p>This method tests whether the selected nodes(services)
	 *  on the service tree are generated or not for the where clause
	 *   
	 * */
	@Test
	public void testGenerateServiceInClauseIds(){
		// The stub is Email(1, selected) with children POP3(2, selected), IMAP(3) and SMTP(4).
		// POP3 in turn holds dummy1(5, selected), dummy2(6, selected) and dummy3(7).
		List<ServiceNode> serviceList=stubServiceList();
		String ids=queryDataBO.generateServiceInClauseIds(serviceList, new StringBuffer(""));
		// The expected value lists the selected nodes in depth-first order, with a parent before
		// its children and POP3's children before its later siblings: 1, 2, 5, 6. Unselected IMAP,
		// SMTP and dummy3 drop out. Counter and service IDs are equal in every stub node, so this
		// check cannot tell which one is used.
		Assert.assertEquals("1,2,5,6",ids);
	}
	
	/**
	 * 
	 * <p>
	 * This method checks whether the selection of the nodes of the Topology Tree is
	 * 1. in the SQL in clause &
	 * 2. in the Java HashMap for the Link Ids 
	 * </p>
	 * */
	@Test
	public void testGenerateTopologyInClauseIds() throws CMTSException, RemoteCallException{
		List<DeviceType> deviceList=stubDeviceList();
		// The empty map is only a placeholder, because a CMTSException ends the test through
		// Assert.fail. The assertions below therefore only ever see the returned map.
		HashMap<String,List<String>> idList=new HashMap<String, List<String>>();
		try{
			idList=queryDataBO.generateTopologyInClauseIds(deviceList,47,false);
		}catch (CMTSException e) {
			Assert.fail();
		}
		Assert.assertEquals("168430093,168430093,168430093",idList.get("SE_IPS").get(0));
		List<String> pLinkList=idList.get("LINK_IDS");
		// The size check at 3 means no further link entry may be produced, such as one for the
		// selected port links under SCE3's CMTS list.
		Assert.assertEquals(3,pLinkList.size());
		// The entries match, in order, the selected node IDs 1, 2 and 4 in SCE1's link list. Each
		// is paired with the shared integer device IP in this text form.
		Assert.assertEquals("168430093 as deviceId, 1 as linkId",pLinkList.get(0));
		Assert.assertEquals("168430093 as deviceId, 2 as linkId",pLinkList.get(1));
		Assert.assertEquals("168430093 as deviceId, 4 as linkId",pLinkList.get(2));
	}	

	/**
	 * 
	 * <p>
	 * It tests that the selected applications are applied to the
	 * {@link SeriesNode} tree, leaving the application list empty
	 * </p>
	 * */
	@Test
	public void testSetApplicationSelection(){
		// Each stub application's tag equals the counter ID of an application node in the stub
		// tree: 121212 is Application 3 and 1212133 is Application 2.
		List<Application> applicationList=stubApplicationList();
		List<SeriesNode> applicationTree=stubApplicationTree();
		queryDataBO.setApplicationSelectionsInSeriesNode(applicationList, applicationTree);
		// The test expects the call to take every matched application out of the list it was
		// given, which leaves the list empty.
		Assert.assertTrue(applicationList.size()==0);
	} 
	
	/**
	 * 
	 * <p>This method tests the prepareApplicationCategoryIdRelationMap() method</p> 
	 */
	@Test
	public void testPrepareApplicationCategoryIdRelationMap(){
		List<SeriesNode> applicationTree=stubApplicationTree();
		HashMap<Long, HashMap<String, Long>> map = new HashMap<Long,HashMap<String,Long>>();
		// The map is filled in place by the call, and the results are read from it afterwards.
		queryDataBO.prepareApplicationCategoryIdRelationMap(applicationTree, map, 0L, 0L, 0L);
		HashMap<String, Long> relations = map.get(new Long(1212112l));
		// The tree has four application leaves, with counter IDs 1212112, 1212133, 121212 and
		// 1212124, so four entries are expected. Sub category 2 has no children and adds none.
		Assert.assertTrue(map.size()==4);
		// Application 1 sits under group 4, sub category 3 and category 1, which gives these three
		// values. The Long values are unboxed before ==, so the comparisons are numeric.
		Assert.assertTrue(relations.get("application_group")==4);
		Assert.assertTrue(relations.get("sub_category")==3);
		Assert.assertTrue(relations.get("category")==1);
	}
	
	/**
	 * 
	 * <p>This method tests the prepareInterfaceClauses() method</p>
	 */
	@Test
	public void testPrepareInterfaceClause(){
		List<ReportDefTopologyInterface> selectedInterfaces = stubSelectedInterfaces();
		// One clause is expected per interface, in input order, built from the device IP and the
		// interface ID. The stubs' own id and report ID do not appear in the expected text.
		List<String> interfaceClause = queryDataBO.prepareInterfaceClauses(selectedInterfaces);
		Assert.assertEquals(3, interfaceClause.size());
		Assert.assertEquals("1099233 as deviceId, 1 as interfaceId", interfaceClause.get(0));
		Assert.assertEquals("1099233 as deviceId, 2 as interfaceId", interfaceClause.get(1));
		Assert.assertEquals("1074233 as deviceId, 1 as interfaceId", interfaceClause.get(2));
	}
	
	/**
	 * <p>This method creates a list of ReportDefTopologyInterface objects.</p>
	 */
	private List<ReportDefTopologyInterface> stubSelectedInterfaces() {
		// Two interfaces share device 1099233, and a third, with interface ID 1 again, belongs to
		// 1074233. The expected clauses therefore cover a repeated device and a repeated interface
		// ID. All three carry report 9099.
		List<ReportDefTopologyInterface> interfaces = new ArrayList<ReportDefTopologyInterface>();
		ReportDefTopologyInterface if1 = new ReportDefTopologyInterface();
		if1.setDeviceIp(1099233);
		if1.setId(123);
		if1.setInterfaceId(1);
		if1.setReportId(9099);
		ReportDefTopologyInterface if2 = new ReportDefTopologyInterface();
		if2.setDeviceIp(1099233);
		if2.setId(124);
		if2.setInterfaceId(2);
		if2.setReportId(9099);
		ReportDefTopologyInterface if3 = new ReportDefTopologyInterface(); 
		if3.setDeviceIp(1074233);
		if3.setId(125);
		if3.setInterfaceId(1);
		if3.setReportId(9099);
		interfaces.add(if1);
		interfaces.add(if2);
		interfaces.add(if3);
		return interfaces;
	}

	/**
	 * Runs once after all tests and drops the static reference to the bean.
	 */
	@AfterClass
	public static void tearDown() {
		queryDataBO=null;
	}

	/**
	 * 
	 * <p>
	 *	This method creates the service list 
	 * </p> 
	 * */
	private List<ServiceNode> stubServiceList(){
		List<ServiceNode> serviceList=new ArrayList<ServiceNode>();
		ServiceNode service=new ServiceNode();
		service.setColor("red");
		service.setCounterID(1);
		service.setLabel("Email");
		service.setSelected(true);
		service.setServiceID(1);
		
		ServiceNode service1=new ServiceNode();
		service1.setColor("green");
		service1.setCounterID(2);
		service1.setLabel("POP3");
		service1.setSelected(true);
		service1.setServiceID(2);
		
		ServiceNode service2=new ServiceNode();
		service2.setColor("blue");
		service2.setCounterID(3);
		service2.setLabel("IMAP");
		service2.setSelected(false);
		service2.setServiceID(3);
		
		ServiceNode service3=new ServiceNode();
		service3.setColor("yellow");
		service3.setCounterID(4);
		service3.setLabel("SMTP");
		service3.setSelected(false);
		service3.setServiceID(4);
		
		ServiceNode service4=new ServiceNode();
		service4.setColor("teal");
		service4.setCounterID(5);
		service4.setLabel("dummy1");
		service4.setSelected(true);
		service4.setServiceID(5);
		
		ServiceNode service5=new ServiceNode();
		service5.setColor("teal");
		service5.setCounterID(6);
		service5.setLabel("dummy2");
		service5.setSelected(true);
		service5.setServiceID(6);
		
		ServiceNode service6=new ServiceNode();
		service6.setColor("orange");
		service6.setCounterID(7);
		service6.setLabel("dummy3");
		service6.setSelected(false);
		service6.setServiceID(7);
		
	// POP3, IMAP and SMTP become Email's children, and dummy1 to dummy3 become POP3's, so the
	// selected dummies are reachable only through POP3.
	List<ServiceNode> childList=new ArrayList<ServiceNode>();
		childList.add(service1);
		childList.add(service2);
		childList.add(service3);
	List<ServiceNode> superChildList=new ArrayList<ServiceNode>();
		superChildList.add(service4);
		superChildList.add(service5);
		superChildList.add(service6);
		service1.setChildren(superChildList);
		service.setChildren(childList);
		serviceList.add(service);
		// Only the root is returned, and every other node is reached through children lists.
		return serviceList;
	}
	/**
	 * 
	 * <p>
	 * 	This method creates the device list 
	 *  Also sets the Links with this and sets the links for the Super Nodes
	 * </p> 
	 * */
	private List<DeviceType> stubDeviceList(){
		List<DeviceType> deviceList=new ArrayList<DeviceType>();
		DeviceType deviceType=new DeviceType();
		deviceType.setColor("blue");
		deviceType.setLabel("SCE2000");
		deviceType.setSelected(true);
		deviceType.setTypeID(1);
		
		List<Device> childList=new ArrayList<Device>();
		Device device1=new Device();
		device1.setColor("green");
		device1.setDeviceID(2);
		device1.setDeviceIP("10.10.10.13");
		device1.setDeviceTypeID(1);
		device1.setLabel("SCE1");
		device1.setSelected(true);
		// SCE1 carries its links directly through setLinks, unlike SCE3, which uses a CMTS list.
		List<TopologyNode> physicalLinks=new ArrayList<TopologyNode>();
		TopologyNode physicalLink1=new TopologyNode();
		physicalLink1.setNodeID(1);
		physicalLink1.setSelected(true);
		TopologyNode physicalLink2=new TopologyNode();
		physicalLink2.setNodeID(2);
		physicalLink2.setSelected(true);
		TopologyNode physicalLink3=new TopologyNode();
		physicalLink3.setNodeID(3);
		physicalLink3.setSelected(false);
		TopologyNode physicalLink4=new TopologyNode();
		physicalLink3.setNodeID(4);
		physicalLink3.setSelected(true);
		physicalLinks.add(physicalLink1);
		physicalLinks.add(physicalLink2);
		physicalLinks.add(physicalLink3);
		physicalLinks.add(physicalLink4);
		device1.setLinks(physicalLinks);
		Device device2=new Device();
		device2.setColor("green");
		device2.setDeviceID(3);
		device2.setDeviceIP("10.10.10.13");
		device2.setDeviceTypeID(1);
		device2.setLabel("SCE2");
		device2.setSelected(false);
		Device device3=new Device();
		device3.setColor("green");
		device3.setDeviceID(4);
		device3.setDeviceIP("10.10.10.13");
		device3.setDeviceTypeID(1);
		device3.setLabel("SCE3");
		device3.setSelected(true);
		List<TopologyNode> virtualPort1Links=new ArrayList<TopologyNode>();
		
		// SCE3 carries two selected ports, each holding three links. The IDs run 1 to 3 and 4 to
		// 6, and the third link of each port is unselected. The ports themselves get no node ID.
		List<TopologyNode> cmtsList=new ArrayList<TopologyNode>();
		TopologyNode virtualPort1=new TopologyNode();
		virtualPort1.setSelected(true);
		TopologyNode virtualLink1=new TopologyNode();
		virtualLink1.setNodeID(1);
		virtualLink1.setSelected(true);
		TopologyNode virtualLink2=new TopologyNode();
		virtualLink2.setNodeID(2);
		virtualLink2.setSelected(true);
		TopologyNode virtualLink3=new TopologyNode();
		virtualLink3.setNodeID(3);
		virtualLink3.setSelected(false);
		virtualPort1Links.add(virtualLink1);
		virtualPort1Links.add(virtualLink2);
		virtualPort1Links.add(virtualLink3);
		virtualPort1.setChildren(virtualPort1Links);
		cmtsList.add(virtualPort1);
		
		List<TopologyNode> virtualPort2Links=new ArrayList<TopologyNode>();
		TopologyNode virtualPort2=new TopologyNode();
		virtualPort2.setSelected(true);
		TopologyNode virtualLink4=new TopologyNode();
		virtualLink4.setNodeID(4);
		virtualLink4.setSelected(true);
		TopologyNode virtualLink5=new TopologyNode();
		virtualLink5.setNodeID(5);
		virtualLink5.setSelected(true);
		TopologyNode virtualLink6=new TopologyNode();
		virtualLink6.setNodeID(6);
		virtualLink6.setSelected(false);
		virtualPort2Links.add(virtualLink4);
		virtualPort2Links.add(virtualLink5);
		virtualPort2Links.add(virtualLink6);
		virtualPort2.setChildren(virtualPort2Links);
		cmtsList.add(virtualPort2);
		
		device3.setCmtsList(cmtsList);
		
	// SCE4 is selected but has neither links nor a CMTS list.
	Device device4=new Device();
		device4.setColor("green");
		device4.setDeviceID(5);
		device4.setDeviceIP("10.10.10.13");
		device4.setDeviceTypeID(1);
		device4.setLabel("SCE4");
		device4.setSelected(true);
		
		// The order of addition sets the child order: SCE1, SCE2, SCE3, SCE4.
		childList.add(device1);
		childList.add(device2);
		childList.add(device3);
		childList.add(device4);
		deviceType.setChildren(childList);
		deviceList.add(deviceType);
		return deviceList;
	}
	
	/**
	 * 
	 * <p>This method prepares the Stub For the Application Check
	 * 
	 * @return List<Application> List of Selected Applications
	 * */
	public List<Application> stubApplicationList(){
		// Two selected applications share a label and group label but differ in ID, group,
		// category and sub category. Their tags, 121212 and 1212133, are what tie them to
		// application nodes in the stub tree.
		List<Application> applicationList = new ArrayList<Application>();
		Application application1 = new Application();
		application1.setApplicationGroupId(1);
		application1.setApplicationGroupLabel("group1");
		application1.setCategoryId(2);
		application1.setCategoryLabel("category1");
		application1.setColor("#FFFFF");
		application1.setEncrypted(ApplicationAttributeValueType.Y);
		application1.setId(9);
		application1.setLabel("HTTP");
		application1.setP2pTechnology(ApplicationAttributeValueType.N);
		application1.setSelected(true);
		application1.setSubCategoryId(3);
		application1.setSubCategoryLabel("subCategory1");
		application1.setTag(121212l);
		application1.setTunneled(ApplicationAttributeValueType.UNASSIGNED);
		applicationList.add(application1);
		
		
		Application application2 = new Application();
		application2.setApplicationGroupId(4);
		application2.setApplicationGroupLabel("group1");
		application2.setCategoryId(5);
		application2.setCategoryLabel("category1");
		application2.setColor("#FFFFF");
		application2.setEncrypted(ApplicationAttributeValueType.Y);
		application2.setId(7);
		application2.setLabel("HTTP");
		application2.setP2pTechnology(ApplicationAttributeValueType.N);
		application2.setSelected(true);
		application2.setSubCategoryId(8);
		application2.setSubCategoryLabel("subCategory1");
		application2.setTag(1212133l);
		application2.setTunneled(ApplicationAttributeValueType.UNASSIGNED);
		applicationList.add(application2);
		
	
		return applicationList;
	}
	
	/**
	 * <p>This method builds the application tree: root, category, sub categories,
	 * application groups and applications</p>
	 */
	public List<SeriesNode> stubApplicationTree(){
		List<SeriesNode> seriesNodeList = new ArrayList<SeriesNode>();
		// Every node in this tree is unselected. Category, sub category and group nodes carry
		// series IDs 1 to 5, while the application leaves carry only counter IDs.
		SeriesNode parentNode = new SeriesNode();
		parentNode.setLabel("Parent");
		parentNode.setSelected(false);
		parentNode.setSeriesNodeType(SeriesNodeType.APPLICATION_ROOT);
		
		List<SeriesNode> category = new ArrayList<SeriesNode>();
		SeriesNode cat1 = new SeriesNode();
		cat1.setLabel("cat1");
		cat1.setSelected(false);
		cat1.setSeriesNodeType(SeriesNodeType.CATEGORY);
		cat1.setSeriesID(1);
	
		List<SeriesNode> subCategory = new ArrayList<SeriesNode>();
		SeriesNode subCat1 = new SeriesNode();
		subCat1.setLabel("sub Cate 1");
		subCat1.setSelected(false);
		subCat1.setSeriesNodeType(SeriesNodeType.SUBCATEGORY);
		subCat1.setSeriesID(2);
		
		SeriesNode subCat2 = new SeriesNode();
		subCat2.setLabel("sub Cate 2");
		subCat2.setSelected(false);
		subCat2.setSeriesNodeType(SeriesNodeType.SUBCATEGORY);
		subCat2.setSeriesID(3);
		
		List<SeriesNode> applicationGroup = new ArrayList<SeriesNode>();
		SeriesNode apGr1  = new SeriesNode();
		apGr1.setLabel("Ap Grp 1");
		apGr1.setSelected(false);
		apGr1.setSeriesNodeType(SeriesNodeType.APPLICATION_GROUP);
		apGr1.setSeriesID(4);
		
		SeriesNode apGr2 = new SeriesNode();
		apGr2.setLabel("Ap Grp 2");
		apGr2.setSelected(false);
		apGr2.setSeriesNodeType(SeriesNodeType.APPLICATION_GROUP);
		apGr2.setSeriesID(5);
		
		List<SeriesNode> application = new ArrayList<SeriesNode>();
		SeriesNode application1 = new SeriesNode();
		application1.setLabel("Application 1");
		application1.setSelected(false);
		application1.setCounterID(1212112l);
		application1.setSeriesNodeType(SeriesNodeType.APPLICATION);
		
		SeriesNode application2 = new SeriesNode();
		application2.setLabel("Application 2");
		application2.setSelected(false);
		application2.setCounterID(1212133l);
		application2.setSeriesNodeType(SeriesNodeType.APPLICATION);
		
		application.add(application1);
		application.add(application2);
		apGr1.setChildren(application);
		
		List<SeriesNode> applicationList2 = new ArrayList<SeriesNode>();
		SeriesNode application3 = new SeriesNode();
		application3.setLabel("Application 3");
		application3.setSelected(false);
		application3.setCounterID(121212l);
		application3.setSeriesNodeType(SeriesNodeType.APPLICATION);
		
		SeriesNode application4 = new SeriesNode();
		application4.setLabel("Application 4");
		application4.setSelected(false);
		application4.setCounterID(1212124l);
		application4.setSeriesNodeType(SeriesNodeType.APPLICATION);
		
		applicationList2.add(application3);
		applicationList2.add(application4);
		apGr2.setChildren(applicationList2);
		
		applicationGroup.add(apGr1);
		applicationGroup.add(apGr2);
		
		// Only sub category 2 gets children, and sub category 1 stays a leaf.
		subCat2.setChildren(applicationGroup);
		
		subCategory.add(subCat1);
		subCategory.add(subCat2);
		
		cat1.setChildren(subCategory);
		category.add(cat1);
		
		parentNode.setChildren(category);
		// The returned list holds the single root, and the rest of the tree hangs below it through
		// children lists.
		seriesNodeList.add(parentNode);
		return seriesNodeList;
		
	}
	
}
