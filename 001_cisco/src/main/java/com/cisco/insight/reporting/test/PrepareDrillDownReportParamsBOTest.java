/*
 * Tests a Spring-wired bean that carries selections from a series tree onto a service tree, finds
 * a node's ancestor labels by series ID, and collects selection IDs from series and service lists.
 * setUp fetches the bean once from the shared context, and tearDown drops the static reference
 * afterwards. Every test builds fresh trees through stubSeries and stubService, so changes one
 * test makes to node selection cannot reach another test.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.reportwizard.bo.impl.PrepareDrillDownReportParamsBOImpl;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.ServiceNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class PrepareDrillDownReportParamsBOTest {
	
	/**
	 * Labels used both when building the stub trees and in assertions; HTTPS, FTP and Vonage
	 * appear in both trees, so series nodes and service nodes can line up by label.
	 */
	private static final String VONAGE = "Vonage";
	private static final String FTP = "FTP";
	private static final String HTTPS = "HTTPS";
	private static final String DEFAULT_SERVICE = "Default Service";
	static PrepareDrillDownReportParamsBOImpl drillDownReportParamBO;

	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUp() throws Exception {
		ApplicationContext applicationContext = ContextLoader.getContext();
		drillDownReportParamBO = (PrepareDrillDownReportParamsBOImpl)applicationContext.getBean("prepareDrillDownReportParamsBOImpl");
	}
	
	@Test
	public void testMarkDestinationTreeNodesInAccordanceWithOriginal() {
		// The series tree selects Default Service, HTTPS, FTP and Vonage, but leaves SMTP under
		// FTP unselected; the service tree starts with only the root and Browsing selected.
		SeriesNode series = stubSeries();
		ServiceNode serviceTree = stubService();
		
		List<SeriesNode> seriesList = new ArrayList<SeriesNode>();
		seriesList.add(series);
		
		drillDownReportParamBO.markDestinationTreeNodesInAccordanceWithOriginal(seriesList, serviceTree);
		
		Assert.assertTrue(serviceTree.isSelected());
		Assert.assertTrue(serviceTree.getChildren().get(0).isSelected());
		// HTTPS sits under E-Mail at child index 1, so E-Mail and that HTTPS child must both end
		// up selected, although neither was selected in the stub.
		Assert.assertTrue(serviceTree.getChildren().get(0).getChildren().get(1).isSelected());
		Assert.assertTrue(serviceTree.getChildren().get(1).isSelected());
		Assert.assertTrue(serviceTree.getChildren().get(1).getChildren().get(0).isSelected());
		Assert.assertTrue(serviceTree.getChildren().get(1).getChildren().get(0).getChildren().get(0).isSelected());
		// Protocol holds only SMTP, which the series tree leaves unselected, so Protocol must stay
		// unselected.
		Assert.assertFalse(serviceTree.getChildren().get(2).isSelected());
		Assert.assertTrue(serviceTree.getChildren().get(3).isSelected());
	}
	
	@Test
	public void testRetrieveNodeParentInfo() {
		SeriesNode series = stubSeries();
		List<SeriesNode> seriesList = new ArrayList<SeriesNode>();
		seriesList.add(series);
		
		List<String> seriesLabel = new ArrayList<String>();
		
		// ID 6 is the SMTP leaf, which sits under FTP, which sits under Default Service.
		drillDownReportParamBO.retrieveNodeParentInfo(seriesList, 6, seriesLabel);
		
		// Three labels are expected, with FTP, the SMTP node's parent, at index 1.
		Assert.assertTrue(seriesLabel.size() == 3);
		Assert.assertTrue(seriesLabel.get(1).equals(FTP));
	}
	
	@Test
	public void testgetSeriesSelection() {
		SeriesNode series = stubSeries();
		List<SeriesNode> seriesList = new ArrayList<SeriesNode>();
		seriesList.add(series);
		// ID 0 is the series root, and the list passed in already holds 0; the assertion only
		// checks that the result is not empty.
		int seriesID= 0;
		List<Integer> list = new ArrayList<Integer>();
		list.add(0);
		
		List<Integer> result = drillDownReportParamBO.getSeriesSelection(seriesList, seriesID, list);
		Assert.assertTrue(result.size() > 0);
	}
	
	@Test
	public void testgetServiceSelection() {
		ServiceNode services = stubService();
		List<ServiceNode> serviceList = new ArrayList<ServiceNode>();
		serviceList.add(services);
		// Service nodes carry no series IDs in the stub, so this ID and the seeded list are the
		// only numeric input.
		int seriesID= 0;
		List<Integer> list = new ArrayList<Integer>();
		list.add(0);
		
		List<Integer> result = drillDownReportParamBO.getServiceSelection(serviceList, seriesID, list);
		Assert.assertTrue(result.size() > 0);
	}
	
	@Test
	public void testgetSeriesSelection2() {
		SeriesNode series = stubSeries();
		List<SeriesNode> seriesList = new ArrayList<SeriesNode>();
		seriesList.add(series);
		// ID 2 is the HTTPS child rather than the root, and the list passed in is seeded with 2.
		int seriesID= 2;
		List<Integer> list = new ArrayList<Integer>();
		list.add(2);
		
		List<Integer> result = drillDownReportParamBO.getSeriesSelection(seriesList, seriesID, list);
		Assert.assertTrue(result.size() > 0);
	}
	
	@Test
	public void testgetServiceSelection2() {
		ServiceNode services = stubService();
		// Deselects the root, which the stub had marked selected, so the call starts from an
		// unselected top node.
		services.setSelected(false);
		List<ServiceNode> serviceList = new ArrayList<ServiceNode>();
		serviceList.add(services);
		int seriesID= 2;
		List<Integer> list = new ArrayList<Integer>();
		list.add(2);
		
		List<Integer> result = drillDownReportParamBO.getServiceSelection(serviceList, seriesID, list);
		Assert.assertTrue(result.size() > 0);
	}
	
	@AfterClass
	public static void tearDown() {
		drillDownReportParamBO = null;
	}
	
	/**
	 * Builds Default Service (ID 0) with the children HTTPS (2), FTP (3) and Vonage (4); FTP has
	 * one child, SMTP (6), which is the only unselected node in this tree.
	 */
	private SeriesNode stubSeries() {
		SeriesNode defaultNode = new SeriesNode();
		defaultNode.setCollapsed(false);
		defaultNode.setSeriesID(0);
		defaultNode.setLabel(DEFAULT_SERVICE);
		defaultNode.setSelected(true);
		
		List<SeriesNode> childSeries = new ArrayList<>();
		
		SeriesNode child1 = new SeriesNode();
		child1.setCollapsed(false);
		child1.setSeriesID(2);
		child1.setLabel(HTTPS);
		child1.setSelected(true);
		
		SeriesNode child2 = new SeriesNode();
		child2.setCollapsed(false);
		child2.setSeriesID(3);
		child2.setLabel(FTP);
		child2.setSelected(true);
		
		List<SeriesNode> subChildList = new ArrayList<>();
		SeriesNode series1 = new SeriesNode();
		series1.setLabel("SMTP");
		series1.setSelected(false);
		series1.setSeriesID(6);
		series1.setCollapsed(false);
		subChildList.add(series1);
		child2.setChildren(subChildList);
		
		SeriesNode child3 = new SeriesNode();
		child3.setCollapsed(false);
		child3.setSeriesID(4);
		child3.setLabel(VONAGE);
		child3.setSelected(true);
		
		childSeries.add(child1);
		childSeries.add(child2);
		childSeries.add(child3);
		defaultNode.setChildren(childSeries);
		
		return defaultNode;
	}
	
	/**
	 * Builds Default Service with four first-level children in order: E-Mail (HTTP, HTTPS),
	 * Browsing (New Browsing, which holds FTP), Protocol (SMTP) and Vonage. The assertions depend
	 * on this child order, and only the root and Browsing start out selected.
	 */
	private ServiceNode stubService() {
		ServiceNode defauktNode = new ServiceNode();
		defauktNode.setCollapsed(false);
		defauktNode.setSelected(true);
		defauktNode.setLabel(DEFAULT_SERVICE);
		
		List<ServiceNode> firstLevelChild = new ArrayList<>();
		
		ServiceNode fc1 = new ServiceNode();
		fc1.setCollapsed(false);
		fc1.setSelected(false);
		fc1.setLabel("E-Mail");
		List<ServiceNode> eMailChildren = new ArrayList<>();
		ServiceNode ec1 = new ServiceNode();
		ec1.setCollapsed(false);
		ec1.setSelected(false);
		ec1.setLabel("HTTP");
		ServiceNode ec2 = new ServiceNode();
		ec2.setCollapsed(false);
		ec2.setSelected(false);
		ec2.setLabel("HTTPS");
		eMailChildren.add(ec1);
		eMailChildren.add(ec2);
		fc1.setChildren(eMailChildren);
		
		ServiceNode fc2 = new ServiceNode();
		fc2.setCollapsed(false);
		fc2.setSelected(true);
		fc2.setLabel("Browsing");
		List<ServiceNode> browsingChildren = new ArrayList<>();
		ServiceNode bc1 = new ServiceNode();
		bc1.setCollapsed(false);
		bc1.setSelected(false);
		bc1.setLabel("New Browsing");
		List<ServiceNode> newBroChildren = new ArrayList<>();
		ServiceNode nbc1 = new ServiceNode();
		nbc1.setCollapsed(false);
		nbc1.setSelected(false);
		nbc1.setLabel("FTP");
		newBroChildren.add(nbc1);
		bc1.setChildren(newBroChildren);
		browsingChildren.add(bc1);
		fc2.setChildren(browsingChildren);
		
		ServiceNode fc3 = new ServiceNode();
		fc3.setCollapsed(false);
		fc3.setSelected(false);
		fc3.setLabel("Protocol");
		List<ServiceNode> protocolChildren = new ArrayList<>();
		ServiceNode pc1 = new ServiceNode();
		pc1.setCollapsed(false);
		pc1.setSelected(false);
		pc1.setLabel("SMTP");
		protocolChildren.add(pc1);
		fc3.setChildren(protocolChildren);
		
		ServiceNode fc4 = new ServiceNode();
		fc4.setCollapsed(false);
		fc4.setSelected(false);
		fc4.setLabel(VONAGE);
		
		firstLevelChild.add(fc1);
		firstLevelChild.add(fc2);
		firstLevelChild.add(fc3);
		firstLevelChild.add(fc4);
		
		defauktNode.setChildren(firstLevelChild);
		return defauktNode; 
	}
}
