/*
 * Tests the network-service business object from the shared Spring context using hand-built
 * in-memory data, with no database. One test builds a one-root service tree and a comma-separated
 * selection string, then checks that a matching child becomes selected. The other builds two
 * custom parameters and one stored selection, then checks that the stored value is split onto the
 * matching parameter. The business object sits in a static field that is set once before all tests
 * and cleared after them.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.ReportDefCustomParam;
import com.cisco.insight.entities.ReportDefServiceTree;
import com.cisco.insight.reportwizard.bo.IReportWizardNetworkServiceBO;
import com.cisco.insight.reportwizard.bo.impl.ReportWizardNetworkServiceBOImpl;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.ServiceNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * This is Test class developed to perform unit testing for the service
 * implementation.
 * 
 */
public class ReportWizardNetworkServiceBOTest {
	/**
	 * Shared by both tests; setUp assigns it and tearDown nulls it, so it is only usable between
	 * those two calls.
	 */
	static IReportWizardNetworkServiceBO serviceBO;

	/**
	 * Looks up the bean named reportWizardNetworkServiceBO and casts it to the implementation
	 * class; if the lookup or the cast fails, every test in the class fails before running.
	 */
	@BeforeClass
	public static void setUp() throws Exception {
		ApplicationContext applicationContext = ContextLoader.getContext();
		serviceBO = (ReportWizardNetworkServiceBOImpl) applicationContext
				.getBean("reportWizardNetworkServiceBO");

	}

	@Test
	public void testSetTreeSelection() {
		List<ServiceNode> serviceNodeList = getDefaultNetworkList();
		ReportDefServiceTree selectedTree = new ReportDefServiceTree();
		// IDs 1, 3 and 4 are listed and 2 is left out; in the tree below, 1 is the root and 3 and
		// 4 are the second and third children.
		selectedTree.setServiceNodeSelection("1,3,4");

		// The returned list replaces the local one, so the assertions read whatever
		// setTreeSelection hands back, not necessarily the input list.
		serviceNodeList = serviceBO.setTreeSelection(serviceNodeList,
				selectedTree);

		ServiceNode serviceNode = serviceNodeList.get(0);
		// Index 2 is the SMTP child, built with service and counter ID 4 and selected false, so
		// the assertion passes only if the call turned it on from the selection string.
		ServiceNode childNode = serviceNode.getChildren().get(2);

		Assert.assertEquals(true, childNode.isSelected());
	}

	@Test
	public void testSetParameterSelection() {
		List<CustomParameter> parameterList = stubCustomParameter();
		List<ReportDefCustomParam> selectedParams = stubSelectedParams();

		// The return value is not used; the assertion relies on setParameterSelection changing the
		// passed CustomParameter objects in place.
		serviceBO.setParameterSelection(parameterList, selectedParams);
		// Index 1 is the parameter with ID "2", the one whose stored value below is "abc,xyz,123".
		CustomParameter cParam = parameterList.get(1);
		String[] selectedValues = cParam.getSelectedValues();

		// "xyz" is the second comma-separated token of "abc,xyz,123", so this checks both the
		// split and the order of the resulting array.
		Assert.assertEquals("xyz", selectedValues[1]);
	}

	@AfterClass
	public static void tearDown() {

		serviceBO = null;

	}

	/**
	 * Builds one root (Email, ID 1, selected) with three children: POP3 (ID 2), IMAP (ID 3) and
	 * SMTP (ID 4), and each node's counter ID equals its service ID.
	 */
	private List<ServiceNode> getDefaultNetworkList() {
		List<ServiceNode> serviceList = new ArrayList<ServiceNode>();

		ServiceNode serviceNode = new ServiceNode();
		serviceNode.setColor("red");
		serviceNode.setCounterID(1);
		serviceNode.setLabel("Email");
		serviceNode.setSelected(true);
		serviceNode.setServiceID(1);

		ServiceNode serviceNode1 = new ServiceNode();
		serviceNode1.setColor("green");
		serviceNode1.setCounterID(2);
		serviceNode1.setLabel("POP3");
		serviceNode1.setSelected(false);
		serviceNode1.setServiceID(2);

		ServiceNode serviceNode2 = new ServiceNode();
		serviceNode2.setColor("blue");
		serviceNode2.setCounterID(3);
		serviceNode2.setLabel("IMAP");
		serviceNode2.setSelected(true);
		serviceNode2.setServiceID(3);

		ServiceNode serviceNode3 = new ServiceNode();
		serviceNode3.setColor("yellow");
		serviceNode3.setCounterID(4);
		serviceNode3.setLabel("SMTP");
		serviceNode3.setSelected(false);
		serviceNode3.setServiceID(4);

		List<ServiceNode> childList = new ArrayList<ServiceNode>();
		childList.add(serviceNode1);
		childList.add(serviceNode2);
		childList.add(serviceNode3);

		serviceNode.setChildren(childList);

		serviceList.add(serviceNode);

		return serviceList;

	}

	// ------------------------------------STUB TEST DATA-----------------------------------------//

	public List<CustomParameter> stubCustomParameter() {
		List<CustomParameter> customParam = new ArrayList<CustomParameter>();
		CustomParameter cParam1 = new CustomParameter();
		cParam1.setLabel("Param1");
		cParam1.setParamID("1");

		customParam.add(cParam1);

		CustomParameter cParam2 = new CustomParameter();
		cParam2.setLabel("Param2");
		cParam2.setParamID("2");

		customParam.add(cParam2);
		return customParam;
	}

	// the selected value is a comma separated list of strings

	public List<ReportDefCustomParam> stubSelectedParams() {
		// Holds one selection only, for param ID "2", so the parameter with ID "1" has no stored
		// value to match.
		List<ReportDefCustomParam> selectedParams = new ArrayList<ReportDefCustomParam>();
		ReportDefCustomParam defCustomParam = new ReportDefCustomParam();
		defCustomParam.setId(2);
		defCustomParam.setParamId("2");
		defCustomParam.setValue("abc,xyz,123");

		selectedParams.add(defCustomParam);
		return selectedParams;
	}

}
