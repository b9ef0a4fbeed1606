package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.entities.ReportDefTopology;
import com.cisco.insight.entities.ReportDefTopologyInterface;
import com.cisco.insight.entities.ReportDefTopologyPLink;
import com.cisco.insight.entities.ReportDefTopologyVLink;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.bo.IReportWizardTopologyBO;
import com.cisco.insight.reportwizard.common.util.Util;
import com.cisco.insight.reportwizard.common.velocity.VelocityTools;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyDAO;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyPLinkDAO;
import com.cisco.insight.reportwizard.exception.ASRInterfaceSelectionException;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.TopologyNode;
import com.mchange.v1.util.StringTokenizerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Business object that restores saved report selections onto topology and device trees, and
 * encodes or decodes the ids of their interface, link and CMTS leaves. All methods change the
 * given trees in place.
 */
public class ReportWizardTopologyBOImpl implements IReportWizardTopologyBO {

	private IReportDefTopologyDAO topologyDAO;
	private IReportDefTopologyPLinkDAO plinkDAO;
	private IPrepareReportQueryDataBO dataBO;
	private static Logger logger = Logger.getLogger(ReportWizardTopologyBOImpl.class);

    /**
     * Returns the list of selected physical links for the report
     * 
     * @param reportId - 
     * 		  the report Id
     * 
     * @return List - 
     * 		   the list of selected physical links
     */
    @Override
    public  List<ReportDefTopologyPLink> getSelectedLinks(int reportId) {
		List<ReportDefTopologyPLink> linkList = plinkDAO.retrievePhysicalLinkInfo(reportId);
		return linkList;
	}
	
    /**
     * Returns the populated topology tree object
     * 
     * @param reportId - 
     * 		  the report Id
     * 
     * @return ReportDefTopology -
     * 		   the populated topology tree object
     */
	@Override
	public ReportDefTopology retrieveTreeSelection(int reportId) {
		ReportDefTopology topologyTree = topologyDAO.retrieveTopologySelection(reportId); 
		return topologyTree;
	}
	
	/**
	 * Sets the selection into the topology node objects
	 * 
	 * @param topologySelection -
	 * 		  the Object containing list of selected node Ids and expanded node Ids
	 * @param topologyTree -
	 * 		  the topology tree
	 * 
	 * @return List - 
	 * 		   the list of topology nodes
	 */
	@Override
	public List<TopologyNode> setTopologyTreeSelection(ReportDefTopology topologySelection,
			List<TopologyNode> topologyTree) {
		String[] selectedIdList = null;
		String[] expandedIdList = null;
		
		String selectedIds = topologySelection.getTolpologyNodeSelections();
		String expandedIds = topologySelection.getExpandedNodeIds();

		// A null or empty selection string leaves the array null, and every node in the tree is
		// then marked unselected.
		if(selectedIds != null && !selectedIds.equals(""))
			selectedIdList =  StringTokenizerUtils.tokenizeToArray(selectedIds,",");
		
		if(expandedIds != null && !expandedIds.equals(""))
			expandedIdList =  StringTokenizerUtils.tokenizeToArray(expandedIds,",");
		// Restores selection and expansion for each node, then recurses into its children with the
		// same parsed ids. The id strings are parsed again at every level.
		for(TopologyNode topologyNode: topologyTree) {
			int id = topologyNode.getNodeID();
			/** Loop thru all the selected Ids */
			boolean selectedIdFlag = false;
			if(selectedIdList != null && selectedIdList.length > 0) {
				int length = selectedIdList.length;
				for(int i = 0; i <= length - 1; i++) {
					if(selectedIdList[i].equals(String.valueOf(id))) {
						if (logger.isTraceEnabled()) {
							logger.debug("service Node for id = " + id + "set as selected");
						}
						topologyNode.setSelected(true);
						selectedIdFlag = true;
						break;
					}
				}
			}
			else {
				topologyNode.setSelected(false);
			}
			
			if(!selectedIdFlag) {
				topologyNode.setSelected(false);
			}
			/** Loop thru all the expanded Ids */
			int expandedListLength = 0;
			if(expandedIdList != null) {
				expandedListLength = expandedIdList.length;
			}
			boolean expandedFlag = false;
			// A node is expanded only if its id is listed. Every other node, including all nodes
			// when the list is absent, is collapsed.
			for(int i=0; i<=expandedListLength-1; i++) {
				if(expandedIdList[i].equals(String.valueOf(id))) {					
					topologyNode.setCollapsed(false);
					expandedFlag = true;
				}
			}
			if(!expandedFlag) {
				topologyNode.setCollapsed(true);
			}
			/** Recursively call the same method to set this node's children */
			List<TopologyNode> childNodes = topologyNode.getChildren();
			if(childNodes!=null && childNodes.size() > 0) {
				setTopologyTreeSelection(topologySelection, childNodes);
			}
		}
		return topologyTree;
	}

	/**
	 * Marks every ancestor of a selected node as selected, for each top-level node in the
	 * list.
	 */
	private void markAllParentTopologyNodesSelected(List<TopologyNode> topologyTree) {
		boolean treeModified = false;
		if(topologyTree != null){
			// Each pass may select a parent, and that parent's own parent only sees the change on a
			// later pass. So the walk repeats until a pass changes nothing. Every top-level
			// node of the list is walked.
			for (TopologyNode topologyNode : topologyTree) {
				do{
					treeModified = false;
					treeModified = setTopologySelectionForParentNodes(topologyNode, treeModified);
				}while (treeModified);
			}
		}
		
	}

	/**
	 * Does one pass over the subtree under topologyNode and returns true if any node was newly
	 * selected. The incoming treeModified value is carried through, so a change found deeper down
	 * is not lost.
	 */
	private boolean setTopologySelectionForParentNodes(
			TopologyNode topologyNode, boolean treeModified) {
		
		logger.debug("In the setTopologySelectionForParentNodes method");
		if(topologyNode != null && topologyNode.getChildren() != null && !topologyNode.getChildren().isEmpty()
				&& (topologyNode.getNodeType() != TopologyNode.TopologyNodeType.INTERFACE
				|| topologyNode.getNodeType() != TopologyNode.TopologyNodeType.PHYSICAL) ) {
			List<TopologyNode> childList = topologyNode.getChildren();
			for (TopologyNode topologyNode2 : childList) {
				// A parent is selected as soon as one child is selected. A child that does not
				// cause this is searched for selected descendants instead.
				if(topologyNode2.isSelected() && !topologyNode.isSelected()){	
					logger.debug("node " + topologyNode2.getLabel() + " is selected but parent " + topologyNode.getLabel() + " is not");
					topologyNode.setSelected(true);
					treeModified = true;
				}else{
					if(topologyNode2.getChildren() !=null && !topologyNode.getChildren().isEmpty()){
						treeModified = setTopologySelectionForParentNodes(topologyNode2, treeModified);
					}
				}
			}
		}
		logger.debug("exiting setSelectionForParentNodes with tree modifier as " + treeModified);
		return treeModified;
	}

	/**
	 * Sets the selection into the device object tree nodes
	 * 
	 * @param topologySelection -
	 *            the Object containing list of selected node Ids and expanded
	 *            node Ids
	 * @param deviceList -
	 *            the device type list
	 * @param cmtsRequired -
	 * 			  flag denoting if CMTSs are required
	 * 
	 * @return List - the list of device nodes with selections set
	 */
	@Override
	public List<DeviceType> setTopologyTreeSelectionForDevices(
			ReportDefTopology topologySelection, List<DeviceType> deviceList, boolean cmtsRequired) {
		String[] selectedIdList = null;
		String[] expandedIdList = null;
		String selectedIds = topologySelection.getTolpologyNodeSelections();
		String expandedIds = topologySelection.getExpandedNodeIds();
		if(selectedIds != null && !selectedIds.equals("")){
			selectedIdList =  StringTokenizerUtils.tokenizeToArray(selectedIds,",");
		}

		if(expandedIds != null && !expandedIds.equals("")){
			expandedIdList =  StringTokenizerUtils.tokenizeToArray(expandedIds,",");
		}
		/** Loop thru all the device types */
		for(DeviceType deviceNode: deviceList) {
			int id = deviceNode.getTypeID();
			/** Loop thru all the selected Ids */
			boolean selectedIdFlag = false;
			if(selectedIdList != null && selectedIdList.length > 0) {
				int length = selectedIdList.length;
				for(int i = 0; i <= length - 1; i++) {
					if(selectedIdList[i].equals(String.valueOf(id))) {
						if (logger.isDebugEnabled()) {
							logger.debug("service Node for id = " + id + "set as selected");
						}
						deviceNode.setSelected(true);
						selectedIdFlag = true;
						break;
					}
				}
			}
			else {
				deviceNode.setSelected(false);
			}

			if(!selectedIdFlag) {
				deviceNode.setSelected(false);
			}

			/** Loop thru all the expanded Ids */
			int expandedListLength = 0;
			if(expandedIdList != null) {
				expandedListLength = expandedIdList.length;
			}

			boolean expandedFlag = false;
			for(int i=0; i<=expandedListLength-1; i++) {
				if(expandedIdList[i].equals(String.valueOf(id))) {					
					deviceNode.setCollapsed(false);
					expandedFlag = true;
				}
			}

			if(!expandedFlag) {
				deviceNode.setCollapsed(true);
			}
			boolean isChildSelected = false;

			/** Set selections for the device children */
			if(deviceNode.getChildren()!=null && deviceNode.getChildren().size() > 0){
				// Starts from false and comes back true if any device or CMTS below this type was
				// selected.
				isChildSelected = setChildSelection(deviceNode.getChildren(), selectedIdList, expandedIdList, isChildSelected, cmtsRequired);
			}
			/** Mark the parent element as selected if any child has been selected */
			if(isChildSelected){
				deviceNode.setSelected(true);
			}
		}
		return deviceList;
	}

	/**
	 * Propagates selection upward: a selected interface or link selects its device, and a selected
	 * device selects its type. Scanning a type stops at its first selected device.
	 */
	private void markAllParentDeviceNodesSelected(List<DeviceType> deviceList) {

		logger.debug("In the setSelectionForDeviceParentNodes method");
		if(deviceList != null && deviceList.size() > 0 ){
			/** Loop thru all the device types */
			for (DeviceType deviceType : deviceList) {
				List<Device> devices = deviceType.getChildren();
				/** Loop thru all the devices */
				if (devices != null && devices.size() > 0) {
					for (Device device : devices) {
						List<TopologyNode> interfaces = device.getInterfaces();
						List<TopologyNode> links = device.getLinks();
						/** if any of the interfaces are selected, mark the device as selected */
						if(interfaces != null && interfaces.size() > 0) {
							for (TopologyNode interfaceNode : interfaces) {
								if(interfaceNode.isSelected()){
									device.setSelected(true);
									break;
								}
							}
						}
						/** if any of the links are selected, mark the device as selected */
						if(links != null && links.size() > 0) {
							for (TopologyNode link : links) {
								if(link.isSelected()){
									device.setSelected(true);
									break;
								}
							}
						}
						/** if any of the devices have been selected, mark the device type as selected */
						if(device.isSelected()){
							deviceType.setSelected(true);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Applies selection and expansion to the devices of one type, and optionally to their CMTSs.
	 * Returns true if anything below was selected, or if isChildSelected was already true.
	 */
	private boolean setChildSelection(List<Device> childNodes,
			String[] selectedIdList,
			String[] expandedIdList, boolean isChildSelected, boolean cmtsRequired) {
		for (Device device : childNodes) {
			int id = device.getDeviceID();
			/** Loop thru all the selected Ids */
			boolean selectedIdFlag = false;
			if(selectedIdList != null && selectedIdList.length > 0) {
				int length = selectedIdList.length;
				for(int i = 0; i <= length - 1; i++) {
					if(selectedIdList[i].equals(String.valueOf(id))) {
						if (logger.isDebugEnabled()) {
							logger.debug("service Node for id = " + id + "set as selected");
						}
						device.setSelected(true);
						isChildSelected = true;
						selectedIdFlag = true;
						break;
					}
				}
			}
			else {
				device.setSelected(false);
			}

			if(!selectedIdFlag) {
				device.setSelected(false);
			}

			/** Loop thru all the expanded Ids */
			int expandedListLength = 0;
			// Unlike type nodes, devices stay expanded when no expanded-id list exists.
			if(expandedIdList != null) {
				expandedListLength = expandedIdList.length;

				boolean expandedFlag = false;
				for(int i=0; i<=expandedListLength-1; i++) {
					if(expandedIdList[i].equals(String.valueOf(id))) {					
						device.setCollapsed(false);
						expandedFlag = true;
					}
				}

				if(!expandedFlag) {
					device.setCollapsed(true);
				}
			}
			else device.setCollapsed(false);

			/** set the selections for the CMTSs of the device if required **/
			if(cmtsRequired){
				List<TopologyNode> cmtsList = device.getCmtsList();
				if(cmtsList != null && cmtsList.size() > 0){
					for (TopologyNode cmts : cmtsList) {
						// The flag is reset for each CMTS, so one match does not carry over to the
						// next CMTS.
						selectedIdFlag = false;
						int cmtsId = cmts.getNodeID();
						if(selectedIdList != null && selectedIdList.length > 0) {
							int length = selectedIdList.length;
							for(int i = 0; i <= length - 1; i++) {
								if(selectedIdList[i].equals(String.valueOf(cmtsId))) {
									if (logger.isTraceEnabled()) {
										logger.trace("cmts Node for id = " + cmtsId + "set as selected");
									}
									cmts.setSelected(true);
									isChildSelected = true;
									selectedIdFlag = true;
									break;
								}
							}
						}
						else {
							cmts.setSelected(false);
						}
						if(!selectedIdFlag) {
							cmts.setSelected(false);
						}
					}
				}
			}
		}
		return isChildSelected;
	}
	
	public IReportDefTopologyDAO getTopologyDAO() {
		return topologyDAO;
	}

	/**
	 * @param topologyDAO the topologyDAO to set
	 */
	public void setTopologyDAO(IReportDefTopologyDAO topologyDAO) {
		this.topologyDAO = topologyDAO;
	}

	/**
	 * @return the plinkDAO
	 */
	public IReportDefTopologyPLinkDAO getPlinkDAO() {
		return plinkDAO;
	}

	/**
	 * @param plinkDAO the plinkDAO to set
	 */
	public void setPlinkDAO(IReportDefTopologyPLinkDAO plinkDAO) {
		this.plinkDAO = plinkDAO;
	}
	
	@Override
	public void setLinkSelectionForCustomTopology(
			List<TopologyNode> topologyNodeList, List<ReportDefTopologyPLink> plinkList, 
			Map<Integer, String> idIPMap, boolean convertIds) {
		int deviceId = 0;
		String deviceIp = null;
		/** Loop through all the top level objects */
		for (TopologyNode topologyNode : topologyNodeList) {
			TopologyNode.TopologyNodeType nodeType = topologyNode.getNodeType();

			// For a device node, its children are matched as links. If the device id has no IP in
			// idIPMap, the children are left unchanged.
			if(nodeType == TopologyNode.TopologyNodeType.DEVICE) {
				deviceId = topologyNode.getNodeID();
				deviceIp = idIPMap.get(deviceId);

				List<TopologyNode> childLinks = topologyNode.getChildren();
				/** set the selections for the child links */
				if(childLinks != null && deviceIp != null){
					for (TopologyNode childLink : childLinks) {
						// Cleared first, so a link that no longer appears in plinkList ends up
						// unselected.
						childLink.setSelected(false);
						/** loop through all the physical links for the report */
						for (ReportDefTopologyPLink selectedLink : plinkList) {
							System.out.println(Util.ipToQuad(selectedLink.getDeviceIp()));
							if(deviceIp.equals(Util.ipToQuad(selectedLink.getDeviceIp()))){
								int tempId = childLink.getNodeID();
								// With convertIds the leaf id is decoded back to the plain link
								// id, so that it can be compared with the stored physical link id.
								if(convertIds){
									tempId = dataBO.decodeInterfaceLinkId(tempId);
								}
								if(selectedLink.getpLinkId() == tempId){
									/** mark the link as selected */
									childLink.setSelected(true);
									break;
								}
							}
						}
					}
				}
			} /** Recurse into the children of non-device nodes */
			else if (nodeType != TopologyNode.TopologyNodeType.DEVICE) {
				List<TopologyNode> childNodes = topologyNode.getChildren();
				if (childNodes != null) {
					setLinkSelectionForCustomTopology(childNodes, plinkList, idIPMap, convertIds);
				}
			}
		}
	}

	@Override
	public void setLinkSelectionForDevices(
			List<DeviceType> deviceTypeList, List<ReportDefTopologyPLink> plinkList, boolean convertIds) {
		/** Loop through all the top level objects */
		for (DeviceType deviceType : deviceTypeList) {
			deviceType.getTypeID();
			List<Device> deviceList = deviceType.getChildren();

			if(deviceList != null) {
				/** Loop through all the devices */
				for (Device device : deviceList) {
					List<TopologyNode> deviceLinks = device.getLinks();
					if (deviceLinks != null) {
						/** Loop till all the links for the device are checked */
						for (TopologyNode deviceLink : deviceLinks) {
							deviceLink.setSelected(false);

							/** loop through all the physical links for the report */
							for (ReportDefTopologyPLink selectedLink : plinkList) {
								int tempId = deviceLink.getNodeID();
								// The device link ids are always decoded here, so this expects
								// them to have been encoded first.
								tempId = dataBO.decodeInterfaceLinkId(tempId);
								if(tempId == selectedLink.getpLinkId() && device.getDeviceIP().equals(Util.ipToQuad(selectedLink.getDeviceIp()))) {
									/** mark the link as selected */
									deviceLink.setSelected(true);
									break;
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the list of selected interfaces for a report
	 * 
	 * @param reportId -
	 * 		  the
	 *            report Id
	 * 
	 * @return List - the list of selected interfaces
	 */
	@Override
	public List<ReportDefTopologyInterface> getSelectedInterfaces(int reportId) {
		List<ReportDefTopologyInterface> selectedInterfaces = topologyDAO.getSelectedInterfaces(reportId);
		return selectedInterfaces;
	}

	/**
	 * Populates the selections for a custom topology tree
	 * 
	 * @param topologyNodeList -
	 * 			  the topology tree
	 * @param interfaceList -
	 * 			  the selected interfaces
	 * @param idIPMap - 
	 * 			  id-IP map for the report
	 * 
	 * @throws ASRInterfaceSelectionException
	 *             exception
	 */
	@Override
	public void setInterfaceSelectionForCustomToplogy(
			List<TopologyNode> topologyNodeList,
			List<ReportDefTopologyInterface> interfaceList, Map<Integer, String> idIPMap) throws ASRInterfaceSelectionException {
		String deviceIp = null;
		int deviceId = 0;
		/** Loop through all the topology nodes */
		for(TopologyNode topologyNode: topologyNodeList){ 
			TopologyNode.TopologyNodeType nodeType = topologyNode.getNodeType();
			if (nodeType == TopologyNode.TopologyNodeType.ASR1K) {
				deviceId = topologyNode.getNodeID();
				deviceIp = idIPMap.get(deviceId);
				// An ASR1K node without an IP in idIPMap stops the whole walk with an exception.
				if (deviceIp == null) {
					throw new ASRInterfaceSelectionException();
				}

				List<TopologyNode> childInterfaces = topologyNode.getChildren();
				/** populate the selections for all the child interfaces */
				if (childInterfaces != null && interfaceList != null) {
					for (TopologyNode interfaceLeaf : childInterfaces) {
						for (ReportDefTopologyInterface selectedInterface : interfaceList) {
							/** mark the interface as selected if present int the selected interface list */
							if(Util.quadToIp(deviceIp) == selectedInterface.getDeviceIp() &&
									interfaceLeaf.getNodeID() == selectedInterface.getInterfaceId()){
								interfaceLeaf.setSelected(true);
								break;
							}
						}
					}
				}

			} else if (nodeType != TopologyNode.TopologyNodeType.INTERFACE) {
				List<TopologyNode> childNodes = topologyNode.getChildren();
				if (childNodes != null) {
					setInterfaceSelectionForCustomToplogy(childNodes, interfaceList, idIPMap);
				}
			}
		}
		/** Mark the parents as selected */
		markAllParentTopologyNodesSelected(topologyNodeList);

	}

	/**
	 * Populates the selections for Interface based devices topology trees
	 * 
	 * @param deviceTypeList -
	 * 			  the device list with selections to be populated
	 * @param interfaceList - 
	 * 			  the selected interface list
	 */
	@Override
	public void setInterfaceSelectionForDevices(
			List<DeviceType> deviceTypeList,
			List<ReportDefTopologyInterface> interfaceList) {
		/** Loop thru all the device types */
		for (DeviceType deviceType : deviceTypeList) {
			/** If device family is ASR */
			int deviceFamily = deviceType.getDeviceFamily();
			// Only device types of the ASR1K family get interface selections.
			if (DeviceFamilyEnum.getDeviceFamilyEnum(deviceFamily).equals(DeviceFamilyEnum.ASR1K)) {
				List<Device> deviceList = deviceType.getChildren();
				if (deviceList != null){
					/** Loop through all the devices for the device type */
					for (Device device : deviceList) {
						List<TopologyNode> deviceInterfaces = device.getInterfaces();
						if (deviceInterfaces != null && interfaceList != null) {
							/** Loop thru all the interfaces for the devices */
							boolean selected = false;
							for (TopologyNode deviceInterface : deviceInterfaces) {
								selected = false;
								for (ReportDefTopologyInterface selectedInterface : interfaceList) {
									/** mark the interface as selected if its present into the selected itnerface list */
									if (Util.quadToIp(device.getDeviceIP()) == selectedInterface.getDeviceIp()
											&& deviceInterface.getNodeID() == selectedInterface.getInterfaceId()) {
										selected = true;
										break;
									}
								}
								// Each interface is set explicitly, so a stale selection is
								// cleared when there is no match.
								deviceInterface.setSelected(selected);
							}
						}
					}
				}
			}
		}
		// Parents are marked only after all interfaces have been set, because the propagation
		// reads the final leaf state.
		markAllParentDeviceNodesSelected(deviceTypeList);
	}
	
	/**
	 * This method generates and sets the nodeIDs for interfaces
	 * 
	 * @param deviceFamily -
	 * 		  the device family
	 * @param topologyNodeList -
	 * 		  the topology tree
	 * @param physicalLinksRequired -
	 * 		  flag denoting if physical links are required
	 * @param cmtsRequired -
	 * 		  flag denoting if CMTSs are required
	 */
	@Override
	public void setLinkOrInterfaceNodeIds(String deviceFamily, List<TopologyNode> topologyNodeList,
			boolean physicalLinksRequired, boolean cmtsRequired, boolean invertIds) {
		int deviceId = 0;
		int nodeId = 0;
		// Ids are rewritten for ASR1K trees always, and for SCE trees only when physical links or
		// CMTSs are requested. Every other family is left untouched.
		if(deviceFamily.equals(DeviceFamilyEnum.ASR1K.toString()) ||
				(deviceFamily.equals(DeviceFamilyEnum.SCE.toString()) &&
						(physicalLinksRequired || cmtsRequired))) {
			/** Loop through all the top level objects */
			for(TopologyNode topologyNode: topologyNodeList) { 
				TopologyNode.TopologyNodeType nodeType = topologyNode.getNodeType();
				if(nodeType == TopologyNode.TopologyNodeType.ASR1K || nodeType == TopologyNode.TopologyNodeType.DEVICE) {
					deviceId = topologyNode.getNodeID();

					List<TopologyNode> children = topologyNode.getChildren();
					if (children != null) {
						for (TopologyNode leafNode : children) {
							if (leafNode.getNodeType().equals(TopologyNode.TopologyNodeType.INTERFACE)
									|| leafNode.getNodeType().equals(TopologyNode.TopologyNodeType.PHYSICAL) 
									|| leafNode.getNodeType().equals(TopologyNode.TopologyNodeType.CMTS)){
								nodeId = leafNode.getNodeID();
								// Without invertIds, the current id is combined with the device
								// id. Each call therefore encodes the id again, so an encoding
								// call must be paired with one decoding call before a second
								// encoding.
								if(!invertIds){
									leafNode.setNodeID(dataBO.enCodeInterfaceOrLinkId(deviceId,	nodeId));
								}else{
									int tempId = dataBO.decodeInterfaceLinkId(leafNode.getNodeID());
									leafNode.setNodeID(tempId);
								}
							}
						}
					}
				} 
				else if (nodeType != TopologyNode.TopologyNodeType.INTERFACE && nodeType != TopologyNode.TopologyNodeType.PHYSICAL) { 
					List<TopologyNode> childNodes = topologyNode.getChildren();
					if (childNodes != null) {
						this.setLinkOrInterfaceNodeIds(deviceFamily, childNodes, physicalLinksRequired, cmtsRequired, invertIds);
					}
				}
			}
		}
	}
	
	/**
	 * Encodes the interface, link or CMTS nodeIds of the devices, or decodes
	 * them back when invertIds is set
	 * 
	 * @param deviceFamily -
	 * 		  the device family
	 * @param deviceTypeList -
	 * 		  the device type list
	 * @param physicalLinksRequired -
	 * 		  flag denoting if physical links are required
	 * @param cmtsRequired -
	 * 		  flag denoting if CMTSs are required
	 */
	@Override
	public void setLinkOrInterfaceIdsForDevices(String deviceFamily, List<DeviceType> deviceTypeList,
			boolean physicalLinksRequired, boolean cmtsRequired, boolean invertIds) {
		if(deviceFamily.equals(DeviceFamilyEnum.ASR1K.toString()) ||
			(deviceFamily.equals(DeviceFamilyEnum.SCE.toString()) &&
				(physicalLinksRequired || cmtsRequired))) {
			int deviceId = 0;
			int nodeId = 0;
			/** Loop through all the top level objects */
			for(DeviceType deviceType: deviceTypeList){ 
				List<Device> deviceList = deviceType.getChildren();
				List<TopologyNode> leafNodes = null;

				if(deviceList != null){
					/** loop through all devices under a device type */
					for (Device device : deviceList) {
						deviceId = device.getDeviceID();
						// ASR1K devices use their interfaces. Otherwise links take precedence over
						// the CMTS list, and only one list per device is rewritten.
						if(deviceFamily.equals(DeviceFamilyEnum.ASR1K.toString())) 
							leafNodes = device.getInterfaces();
						else if(physicalLinksRequired)
							leafNodes = device.getLinks();
						else if(cmtsRequired)
							leafNodes = device.getCmtsList();
						/** loop through interfaces/ links under a device */
						if (leafNodes != null) {
							for (TopologyNode leafNode : leafNodes) {
								nodeId = leafNode.getNodeID();
								if(!invertIds){
									leafNode.setNodeID(dataBO.enCodeInterfaceOrLinkId(deviceId, nodeId));
								}else{
									int tempId = dataBO.decodeInterfaceLinkId(leafNode.getNodeID());
									leafNode.setNodeID(tempId);
								}
							}
						}
					}
				}
			}
		}

	}
	
	/**
	 * This method sets the interface nodeIds
	 * 
	 * @param interfaceTopologyList -
	 * 		  the Interface topology tree
	 */
	@Override
	public void setInterfaceIdsForCustomInterfaceTopology(
			List<TopologyNode> interfaceTopologyList,
			boolean invertIds) {
		int deviceId = 0;
		int nodeId = 0;
		List<TopologyNode> children = null;
		/** Loop through all the Interface topology objects */
		for (TopologyNode interfaceTopologyNode : interfaceTopologyList) {
			TopologyNode.TopologyNodeType nodeType = interfaceTopologyNode.getNodeType();
			/** If node type is Interface, encode the nodeId with deviceId & interfaceId */
			if (nodeType == TopologyNode.TopologyNodeType.INTERFACE) {
				deviceId = interfaceTopologyNode.getDeviceID();
				nodeId = interfaceTopologyNode.getNodeID();
				if (!invertIds) {
					interfaceTopologyNode.setNodeID(dataBO.enCodeInterfaceOrLinkId(deviceId, nodeId));
				} else {
					int tempId = dataBO.decodeInterfaceLinkId(interfaceTopologyNode.getNodeID());
					interfaceTopologyNode.setNodeID(tempId);
				}
			} 
			else {
				/** Set the nodeIds for the children of the non-interface object */
				children = interfaceTopologyNode.getChildren();
				if (children != null) {
					setInterfaceIdsForCustomInterfaceTopology(children, invertIds);
				}
			}
		}
	}
	
	/**
	 * This method sets the interface selections
	 * 
	 * @param interfaceTopologyList -
	 *            the Interface topology tree
	 * @param interfaceList - 
	 * 			  the list of selected interfaces
	 */
	@Override
	public void setInterfaceSelectionForCustomInterfaceToplogy(
			List<TopologyNode> interfaceTopologyList,
			List<ReportDefTopologyInterface> interfaceList) {
		String deviceIp = null;
		/** Loop through all the interface topology tree objects */
		for (TopologyNode interfaceTopologyNode : interfaceTopologyList) {
			TopologyNode.TopologyNodeType nodeType = interfaceTopologyNode.getNodeType();
			// Only interface nodes are matched. Every other node type is just descended into.
			if (nodeType != TopologyNode.TopologyNodeType.INTERFACE) {
				/** Set the selections for the children of the non-interface object */
				List<TopologyNode> children = interfaceTopologyNode.getChildren();
				if (children != null) {
					setInterfaceSelectionForCustomInterfaceToplogy(children, interfaceList);
				}
			} else {
				deviceIp = interfaceTopologyNode.getDeviceIP();

				for (ReportDefTopologyInterface selectedInterface : interfaceList) {
					/** mark as selected if the interface present in the selected list */
					if (Util.quadToIp(deviceIp) == selectedInterface.getDeviceIp()
							&& interfaceTopologyNode.getNodeID() == selectedInterface.getInterfaceId()) {
						interfaceTopologyNode.setSelected(true);
						break;
					}
				}
			}
		}
		markAllParentTopologyNodesSelected(interfaceTopologyList);
	}

	public IPrepareReportQueryDataBO getDataBO() {
		return dataBO;
	}

	public void setDataBO(IPrepareReportQueryDataBO dataBO) {
		this.dataBO = dataBO;
	}
	/**
	 * This method sets the vlinks for custom Topology
	 * 
	 * @param topologyNodeList
	 *            - the topology tree
	 * @param vlinks
	 *            - the list of vlinks
	 * @param isCellAware
	 *            - flag denoting if cell aware vlinks should be returned
	 */
	@Override
	public void setTopologyVlinks(List<TopologyNode> topologyNodeList,
			List<ReportDefTopologyVLink> vlinks, boolean isCellAware) {
		/** Loop through all the topology tree objects */
		for (TopologyNode topologyNode : topologyNodeList) {
			TopologyNode.TopologyNodeType nodeType = topologyNode.getNodeType();
			// For CMTS nodes, and for any non-custom node in cell-aware reports, vlinks replace
			// the node's children. That subtree is not descended into further.
			if (nodeType == TopologyNode.TopologyNodeType.CMTS
					|| (isCellAware && nodeType != TopologyNode.TopologyNodeType.CUSTOM)) {

				setVlinks(vlinks, topologyNode, isCellAware);

			} 
			else {
				if (topologyNode.getChildren() != null) {
					setTopologyVlinks(topologyNode.getChildren(), vlinks, isCellAware);
				}
			}
		}
	}

	/**
	 * Rebuilds the children of topologyNode from vlinks. Created nodes start selected, and the
	 * existing children are always replaced.
	 */
	private void setVlinks(List<ReportDefTopologyVLink> vlinks,
			TopologyNode topologyNode, boolean isCellAware) {
		List<TopologyNode> children = new ArrayList<TopologyNode>();
		/** For Non-Cell Aware reports, populate only non-channel vlink info into children */
		if(!isCellAware){
			for (ReportDefTopologyVLink vlink : vlinks) {

				/**
				 * populate all the vlinks for the report which are non-channel
				 * link
				 */
				int cmtsId = dataBO.decodeInterfaceLinkId(topologyNode.getNodeID());
				// Only vlinks of this CMTS whose node type is neither 1 nor 3 become VIRTUAL
				// children.
				if (cmtsId == vlink.getCmtsId() && vlink.getNodeType() != 1
						&& vlink.getNodeType() != 3) {
					TopologyNode child = new TopologyNode();
					child.setLabel(vlink.getLabel());
					child.setNodeID(vlink.getvLinkId());
					child.setNodeType(TopologyNode.TopologyNodeType.VIRTUAL);
					child.setSelected(true);
					child.setCollapsed(true);
					child.setDeviceIP(Util.ipToQuad(vlink.getDeviceIp()));
					/** Populate the Channel vlinks if any under the non-channel ones */
					List<TopologyNode> channelList = null;
					// Channels are collected only when the vlink reports that it has children.
					// They are matched by parent id and by the same device IP.
					if (vlink.getHasChild() == 1) {
						channelList = new ArrayList<TopologyNode>();
						for (ReportDefTopologyVLink vChannel : vlinks) {
							/** Non-channel and channel link will have the same device IP */
							if (child.getNodeID() == vChannel.getParentId()
									&& Util.quadToIp(child.getDeviceIP()) == vChannel
											.getDeviceIp()) {
								TopologyNode channel = new TopologyNode();
								channel.setLabel(vChannel.getLabel());
								channel.setNodeID(vChannel.getvLinkId());
								channel.setNodeType(TopologyNode.TopologyNodeType.CHANNEL);
								channel.setSelected(true);
								channelList.add(channel);
							}
						}
					}
					if (channelList != null && channelList.size() > 0) {
						child.setChildren(channelList);
					}
					else
						child.setChildren(null);
					children.add(child);
				}

			}
		}else{
			// Cell-aware children are matched by the node's device IP instead of by CMTS id, and
			// they get no channel children.
			for (ReportDefTopologyVLink vlink : vlinks) {
				/** Populate all the non-channel vlinks */
				if (vlink.getNodeType() != 1
						&& VelocityTools.newInstance().quadToIp(topologyNode.getDeviceIP()) == vlink
								.getDeviceIp() && vlink.getNodeType() != 3) {
					TopologyNode child = new TopologyNode();
					child.setLabel(vlink.getLabel());
					child.setNodeID(vlink.getvLinkId());
					child.setNodeType(TopologyNode.TopologyNodeType.VIRTUAL);
					child.setSelected(true);
					child.setCollapsed(true);
					child.setDeviceIP(Util.ipToQuad(vlink.getDeviceIp()));
					children.add(child);
				}
			}
		}
		// With no matching vlinks the children become null rather than an empty list.
		if(children.size()>0){
			topologyNode.setChildren(children);
		}
		else
			topologyNode.setChildren(null);
	}
	
	/**
	 * This method sets the vlinks for device based topology
	 * 
	 * @param deviceTypeList
	 *            - the device list
	 * @param vlinks
	 *            - the list of vlinks
	 * @param isCellAware
	 *            - flag denoting if report is cell aware
	 */
	@Override
	public void setDeviceTopologyVlinks(List<DeviceType> deviceTypeList,
			List<ReportDefTopologyVLink> vlinks, boolean isCellAware) {
		/** For Cell aware reports */
		if(isCellAware){
			/** Loop through all the the device type objects */
			for (DeviceType deviceType : deviceTypeList) {
				if (deviceType.getChildren() != null) {
					List<Device> devices = deviceType.getChildren();
					/** Loop through all the respective devices */
					for (Device device : devices) {
						List<TopologyNode> cmtsList = new ArrayList<TopologyNode>();
						/** loop through all the vlinks and populate the ones of the device into the specific device objects */
						for(ReportDefTopologyVLink defTopologyVLink : vlinks){
							if(VelocityTools.newInstance().quadToIp(device.getDeviceIP()) == defTopologyVLink.getDeviceIp()) {
								TopologyNode child = new TopologyNode();
								child.setLabel(defTopologyVLink.getLabel());
								child.setNodeID(defTopologyVLink.getvLinkId());
								child.setNodeType(TopologyNode.TopologyNodeType.VIRTUAL);
								child.setSelected(true);
								child.setCollapsed(true);
								child.setDeviceIP(Util.ipToQuad(defTopologyVLink.getDeviceIp()));
								cmtsList.add(child);
							}
						}
						/** Populate the cmts list for the report device under the specific device node */
						if(cmtsList != null && cmtsList.size() > 0){
							device.setCmtsList(cmtsList);
						}
					}
				}
			}
		}
		else{
			/** For Non Cell aware reports loop through all the the device type objects */
			for (DeviceType deviceType : deviceTypeList) {
				if (deviceType.getChildren() != null) {
					List<Device> devices = deviceType.getChildren();
					/** Loop through all the respective devices */
					for (Device device : devices) {
						/** set the vlinks for each cmts under a device */
						if (device.getCmtsList() != null) {
							List<TopologyNode> cmtsList = device.getCmtsList();
							for (TopologyNode cmts : cmtsList) {
								// Non-cell-aware vlinks are attached under each existing CMTS of
								// the device, which replaces that CMTS's children.
								setVlinks(vlinks, cmts, false);
							}
						}
					}
				}
			}
		}
	}
}
