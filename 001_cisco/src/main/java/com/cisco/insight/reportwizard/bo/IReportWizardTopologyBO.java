/*
 * Declares topology-tab operations for the report wizard. The methods taking a report id load what
 * was saved for that report: its topology definition, its interfaces and its physical links. The
 * set methods then mark those saved choices onto two shapes of tree, custom TopologyNode lists and
 * DeviceType lists, mostly as parallel pairs for each shape. The methods that take a topology tree
 * String also take three flags for link, interface and node selection, and the link selection
 * methods take a flag for child aggregation.
 */
package com.cisco.insight.reportwizard.bo;

import com.cisco.insight.entities.ReportDefTopology;
import com.cisco.insight.entities.ReportDefTopologyInterface;
import com.cisco.insight.entities.ReportDefTopologyPLink;
import com.cisco.insight.entities.ReportDefTopologyVLink;
import com.cisco.insight.reportwizard.exception.ASRInterfaceSelectionException;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.TopologyNode;

import java.util.List;
import java.util.Map;

public interface IReportWizardTopologyBO {

	ReportDefTopology retrieveTreeSelection(int reportId);

	List<TopologyNode> setTopologyTreeSelection(ReportDefTopology def,
			List<TopologyNode> topologyList);
	
	List<DeviceType> setTopologyTreeSelectionForDevices(ReportDefTopology def,
			List<DeviceType> deviceTypeList, boolean ifASRDevicePresent);

	List<ReportDefTopologyInterface> getSelectedInterfaces(int reportId);

	/**
	 * Only this custom-topology variant is declared to throw ASRInterfaceSelectionException and
	 * takes an Integer-to-String map; its device counterpart, setInterfaceSelectionForDevices, has
	 * neither.
	 */
	void setInterfaceSelectionForCustomToplogy(
			List<TopologyNode> customTopologyList,
			List<ReportDefTopologyInterface> selectedInterfaces, Map<Integer,String> topologyMap)
			throws ASRInterfaceSelectionException;

	void setInterfaceSelectionForDevices(List<DeviceType> deviceTypeList,
			List<ReportDefTopologyInterface> selectedInterfaces);

	void setLinkOrInterfaceNodeIds(String topologyTree,
			List<TopologyNode> topologyNodeList, boolean linkSelected,
			boolean interfaceSelected, boolean nodeSelected);

	void setLinkOrInterfaceIdsForDevices(String topologyTree, List<DeviceType> deviceTypeList,
			boolean linkSelected, boolean interfaceSelected, boolean nodeSelected);

	List<ReportDefTopologyPLink> getSelectedLinks(int reportId);

	void setLinkSelectionForCustomTopology(
			List<TopologyNode> customTopologyList,
			List<ReportDefTopologyPLink> selectedLinks, Map<Integer,String> topologyMap, boolean linkChildAggr);

	void setLinkSelectionForDevices(List<DeviceType> deviceTypeList,
			List<ReportDefTopologyPLink> selectedLinks, boolean linkChildAggr);
	
	void setInterfaceIdsForCustomInterfaceTopology(List<TopologyNode> topologyList,boolean linkChild);

	void setInterfaceSelectionForCustomInterfaceToplogy(
			List<TopologyNode> topologyList,
			List<ReportDefTopologyInterface> selectedInterfaces);

	/**
	 * Takes saved ReportDefTopologyVLink entries, though the parameter is named
	 * selectedInterfaces, together with a link-selected flag.
	 */
	void setTopologyVlinks(List<TopologyNode> topologyList,
			List<ReportDefTopologyVLink> selectedInterfaces, boolean linkSelected);

	void setDeviceTopologyVlinks(List<DeviceType> deviceTypeList,
			List<ReportDefTopologyVLink> selectedInterfaces, boolean linkSelected);
}
