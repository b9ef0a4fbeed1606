/*
 * Turns the report wizard's UI selection trees (services, device types with their devices,
 * topology nodes, series, packages, zones and applications) into comma-separated id lists and
 * select-list fragments such as "n as deviceId, m as linkId", which are then used to build report
 * queries. Most methods walk a tree depth first and append to a StringBuffer or List the caller
 * supplies, so one accumulator is shared by every recursion level. Dotted device IPs are turned
 * into integers, and a device id and a link or interface id can be packed into one int that the
 * decode methods split again. The topology methods call the injected remote service to expand a
 * CMTS or virtual link with no chosen children into all of its virtual links or channels, so
 * setRemoteService must be called before them. Other methods write selections back into the trees,
 * for example marking devices from series or regrouping series nodes by label and granularity.
 */
package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.entities.ReportDefTopologyInterface;
import com.cisco.insight.entities.ReportDefTopologyPLink;
import com.cisco.insight.entities.ReportDefTopologyVLink;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.CellException;
import com.cisco.insight.networktopology.exception.RemoteCallException;
import com.cisco.insight.networktopology.service.IRemoteCallService;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.Application;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.VirtualChannel;
import com.cisco.insight.webentities.VirtualLink;
import com.cisco.insight.webentities.Zone;
import com.mchange.v1.util.StringTokenizerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 
 * Handles the Reporting wizard data pre processing before the data is used to execute query.
 */
public class PrepareReportQueryDataBOImpl implements IPrepareReportQueryDataBO{
	/**
	 * Keys of the map that generateIds fills and generateTopologyInClauseIds returns. SE_IPS holds
	 * at most one comma-joined string of integer device IPs, and the other three hold one
	 * select-list clause per selected item.
	 */
	public static final String INTERFACE_IDS = "INTERFACE_IDS";
	public static final String VIRTUAL_LINK_IDS = "VIRTUAL_LINK_IDS";
	public static final String LINK_IDS = "LINK_IDS";
	public static final String SE_IPS = "SE_IPS";

	/**
	 * Keys of the map filled by generateTopologySelectionId, holding the comma-joined ids of
	 * expanded nodes and of selected nodes.
	 */
	public static final String EXPANDED_IDS = "ExpandedIds";
	public static final String SELECTION_ID = "SelectionId";
	

	
	private static Logger logger = Logger.getLogger(PrepareReportQueryDataBOImpl.class);
	/**
	 * Used only by the virtual link and virtual cell lookups in generateIds and
	 * prepapreVirtualLinkClauses. It stays null until setRemoteService is called.
	 */
	private IRemoteCallService remoteService;

	/**
	 * Walks the service tree depth first and adds the counter id of each selected node to idList.
	 * Children are visited even when their parent is not selected. For example, a selected root
	 * with counter 4 whose selected child has counter 9 gives "4,9".
	 */
	@Override
	public String generateServiceInClauseIds(List<ServiceNode> serviceList, StringBuffer idList) {
		logger.debug("Entering generateServiceInClauseIds");
		for (ServiceNode serviceNode : serviceList) {
			// A node with a negative counter id is never added, even when it is selected.
			if(serviceNode.isSelected() && serviceNode.getCounterID()>=0)
			{
				// The comma test reads the shared buffer, so an id appended by an outer call or an
				// earlier sibling also counts as the first entry, and the result never starts with
				// a comma.
				if(idList.toString().equals(""))
					idList.append(String.valueOf(serviceNode.getCounterID()));
				else
					idList.append(",").append(serviceNode.getCounterID());
			}
			if(serviceNode.getChildren()!=null && serviceNode.getChildren().size()>0)
				generateServiceInClauseIds(serviceNode.getChildren(), idList);

		}
		logger.debug("Exiting generateServiceInClauseIds with ids = "+idList);
		return idList.toString();
	}

	/**
	 * Gathers the topology ids for a query from the device-type tree. For each selected device
	 * type with devices, generateIds builds a separate map. Its SE_IPS string is comma-appended to
	 * one running string, and its link, vlink and interface clause lists are concatenated. The
	 * returned map always holds all four keys, and a null or unselected list gives four empty
	 * lists. Remote lookup failures from generateIds propagate to the caller.
	 */
	@Override
	public HashMap<String, List<String>> generateTopologyInClauseIds(List<DeviceType> deviceList, int remoteDBId, boolean isCellAware)
			throws CMTSException, RemoteCallException {
		StringBuffer selectedTopologyIds = new StringBuffer("");
		HashMap<String, List<String>> idMap = new HashMap<String, List<String>>();
		List<String> physicalIdClauses = new ArrayList<String>();
		List<String> virtualLinkIdClauses = new ArrayList<String>();
		List<String> interfaceIdClauses = new ArrayList<String>();
		logger.debug("Entering the generateTopologyInClauseIds");
		if (deviceList != null) {
			for (DeviceType deviceType : deviceList) {
				// An unselected device type is skipped together with all of its devices, even if
				// some of those devices are marked selected.
				if (deviceType.isSelected()) {
					if (deviceType.getChildren() != null
							&& !deviceType.getChildren().isEmpty()) {
						// when children is not empty/null then need to iterate
						// through the children for its devices
						HashMap<String, List<String>> tempHashMap = new HashMap<String, List<String>>();
						// A fresh map is used for each device type, so the values generateIds
						// writes for one type are never mixed with those of another type.
						tempHashMap = generateIds(deviceType.getChildren(),
								tempHashMap, remoteDBId, isCellAware);
						if (tempHashMap != null) {
							// preparing device ids
							if (tempHashMap.containsKey(SE_IPS)) {
								List<String> deviceIdList = tempHashMap
										.get(SE_IPS);
								String tempDeviceIds = "";
								if (deviceIdList != null
										&& !deviceIdList.isEmpty()) {
									// generateIds puts at most one element, the already
									// comma-joined IP string, under SE_IPS, so only index 0 is
									// read.
									tempDeviceIds = deviceIdList.get(0); // because
																			// only
																			// one
																			// element
																			// is
																			// placed
																			// in
																			// the
																			// list
								}
								logger.debug("deviceIds retrieved");
								if (tempDeviceIds != null
										&& !tempDeviceIds.equals("")) {
									// Joins the strings from each device type. For example,
									// "167838211" from one type and "167772161" from the next
									// become "167838211,167772161".
									if (selectedTopologyIds.toString().equals(
											"")) {
										selectedTopologyIds
												.append(tempDeviceIds);
									} else {
										selectedTopologyIds.append(",").append(
												tempDeviceIds);
									}
								}
							}
							// preparing ids for link
							if (tempHashMap.containsKey(LINK_IDS)) {
								List<String> tempPhysicalIdClauses = tempHashMap
										.get(LINK_IDS);
								if (tempPhysicalIdClauses != null
										&& !tempPhysicalIdClauses.isEmpty()) {
									for (String clause : tempPhysicalIdClauses) {
										physicalIdClauses.add(clause);
									}
								}
							}
							// preparing ids for vlink
							if (tempHashMap.containsKey(VIRTUAL_LINK_IDS)) {
								List<String> vLinkInfoList = tempHashMap
										.get(VIRTUAL_LINK_IDS);
								if (vLinkInfoList != null
										&& !vLinkInfoList.isEmpty()) {
									for (String clause : vLinkInfoList) {
										virtualLinkIdClauses.add(clause);
									}
								}
							}
							if (tempHashMap.containsKey(INTERFACE_IDS)) {
								List<String> tempInterfaceIdClause = tempHashMap
										.get(INTERFACE_IDS);
								if (tempInterfaceIdClause != null
										&& !tempInterfaceIdClause.isEmpty()) {
									for (String clause : tempInterfaceIdClause) {
										interfaceIdClauses.add(clause);
									}
								}
							}
						}
					}
				}
			}
		}
		// creating the id list
		List<String> topologyIdString = new ArrayList<String>();
		// The empty string is not added, so SE_IPS maps to an empty list, not to a list holding
		// "", when no device is selected.
		if (!selectedTopologyIds.toString().equals(""))
			topologyIdString.add(selectedTopologyIds.toString());
		idMap.put(SE_IPS, topologyIdString);
		idMap.put(LINK_IDS, physicalIdClauses);
		idMap.put(VIRTUAL_LINK_IDS, virtualLinkIdClauses);
		idMap.put(INTERFACE_IDS, interfaceIdClauses);
		return idMap;
	}

	/**
	 * Sub flow for generating topology ids. It goes through the device list to
	 * look for selected elements for links, vlink, cmts etc.
	 * 
	 * @param deviceList
	 * @param tempIdMap
	 * @return
	 * @throws CMTSException 
	 * @throws RemoteCallException 
	 */
	private HashMap<String, List<String>> generateIds(
			List<Device> deviceList,
			HashMap<String, List<String>> tempIdMap, int remoteDBId, boolean isCellAware) throws CMTSException, RemoteCallException {
		logger.debug("generating ids from the device list");
		// Collects the integer form of every selected device IP, joined by commas. It becomes the
		// single SE_IPS entry.
		StringBuffer deviceIds = new StringBuffer("");
		// for physical links
		List<String> selectedPhysicalLinkInfo = new ArrayList<String>();
		List<String> selectedDeviceIps = new ArrayList<String>();
		List<String> selectedVlinkInfo = new ArrayList<String>();
		List<String> selectedInterfaceInfo = new ArrayList<String>();
		for (Device device : deviceList) {
			if (device.isSelected()) {
				String integerNotaion = convertIptoInteger(device.getDeviceIP());
				if (deviceIds.toString().equals(""))
					deviceIds.append(integerNotaion);
				else
					deviceIds.append(",").append(integerNotaion);

				// selected physical link operations
				if (device.getLinks() != null && !device.getLinks().isEmpty()) {
					List<TopologyNode> physicalLinkList = device.getLinks();
					for (TopologyNode topologyNode : physicalLinkList) {
						if (topologyNode.isSelected()) {
							StringBuffer clause = new StringBuffer("");
							// Produces a clause such as "167838211 as deviceId, 7 as linkId", one
							// for each selected physical link of a selected device.
							clause.append(integerNotaion+" as deviceId, "+topologyNode.getNodeID()+" as linkId");
							selectedPhysicalLinkInfo.add(clause.toString());

						}
					}
				}

				// selected vlink operation
				if (device.getCmtsList() != null
						&& !device.getCmtsList().isEmpty() && !isCellAware) {
					// When not cell aware, each selected CMTS is expanded three levels deep.
					// Selected channels under a selected vlink are used directly. A selected vlink
					// with no channel children pulls all of its channels from the remote service.
					// A CMTS with no vlink children pulls all of its virtual links.
					List<TopologyNode> cmtList = device.getCmtsList();
					for (TopologyNode topologyNode : cmtList) {
						if (topologyNode.isSelected()) {
							if (topologyNode.getChildren() != null
									&& !topologyNode.getChildren().isEmpty()) {
								logger.debug("Virtual Link selected from UI");
								List<TopologyNode> vlinkList = topologyNode
										.getChildren();
								for (TopologyNode topologyNode2 : vlinkList) {
									if (topologyNode2.isSelected()) {										
										if (topologyNode2.getChildren() != null
												&& !topologyNode2.getChildren()
														.isEmpty()) {
											for (TopologyNode topologyNode3 : topologyNode2
													.getChildren()) {
												if (topologyNode3.isSelected()) {
													StringBuffer clause = new StringBuffer("");
													// Here the vlinkId column holds the id of the
													// channel node, the third tree level, and cmtsId
													// holds the id of the CMTS node.
													clause.append(integerNotaion+" as deviceId, "+topologyNode.getNodeID()
													                    +" as cmtsId, "+topologyNode3.getNodeID()+" as vlinkId");
													selectedVlinkInfo.add(clause.toString());
												}
											}
										} else {
											// not having children hence all the
											// channels have to be taken into
											// consideration
											logger.debug("No channel clicked for this Vlink hence all Vchannel Ids to be set");
											// The remote lookup takes the CMTS id, the remote
											// database id and the vlink id. A null result adds
											// nothing. CMTSException and RemoteCallException are
											// not caught here and end generateTopologyInClauseIds.
											List<VirtualChannel> virtualChannelList = remoteService.getVirtualChannel(topologyNode.getNodeID(), remoteDBId, topologyNode2.getNodeID());
											if (virtualChannelList != null) {
												for (VirtualChannel virtualChannel : virtualChannelList) {
													StringBuffer clause = new StringBuffer("");
													clause.append(integerNotaion+" as deviceId, "+topologyNode.getNodeID()
													                    +" as cmtsId, "+virtualChannel.getId()+" as vlinkId");
													selectedVlinkInfo.add(clause
															.toString());
												}
											}

										}
									}
								}
							} else {
								// no vlink selected for cmts hence take all the
								// vlinks
								logger.debug("No Vlink clicked for this CMTS hence all Vlink Ids to be set");
								// No vlink is chosen under the CMTS, so every virtual link the
								// remote service returns for it becomes a clause. Here the vlinkId
								// is the virtual link's id.
								List<VirtualLink> virtualLinkList = remoteService.getVirtualLink(topologyNode.getNodeID(), remoteDBId);
								if (virtualLinkList != null) {
									for (VirtualLink virtualLink : virtualLinkList) {
										StringBuffer clause = new StringBuffer("");
										clause.append(integerNotaion+" as deviceId, "+topologyNode.getNodeID()
										                    +" as cmtsId, "+virtualLink.getId()+" as vlinkId");
										selectedVlinkInfo.add(clause.toString());
									}
								}
							}
						}
					}
				}else if (device.getCmtsList() != null
						&& !device.getCmtsList().isEmpty() && isCellAware) {
					// In cell-aware mode, each selected entry of the CMTS list is written as a
					// vlink with cmtsId 0. Its children are not examined.
					List<TopologyNode> cmtList = device.getCmtsList();
					for (TopologyNode topologyNode : cmtList) {
						if (topologyNode.isSelected()) {
							logger.debug("Virtual Link selected from UI");
							if (topologyNode.isSelected()) {									
								StringBuffer clause = new StringBuffer("");
								clause.append(integerNotaion+" as deviceId, "+0
								                    +" as cmtsId, "+topologyNode.getNodeID()+" as vlinkId");
								selectedVlinkInfo.add(clause.toString());											
							}
						}
					}
				}
				// No virtual links consider virtual cells.
				else if(((device.getCmtsList() == null
						|| device.getCmtsList().isEmpty()) && isCellAware ) && device.isCellExist()){
					// nothing selected below the device hence all the
					// virtual cells have to be taken into consideration
					logger.debug("No channel clicked for this Vlink hence all Vchannel Ids to be set");	
					// In cell-aware mode, a device with no CMTS list entries but with cells gets
					// every virtual cell that the remote service returns for its device id, again
					// with cmtsId 0.
					List<VirtualLink>  virtualCellList = null;
						try {
							virtualCellList = remoteService.getVirtualCellLink(device.getDeviceID(), remoteDBId);
						} catch (CellException e) {
							// A CellException is only logged. The list stays null and this device
							// adds no vlink clauses, while the rest of the device, such as links
							// and interfaces, is still processed.
							logger.error("Error while reteriving virtual cells ",e);
						}
					if (virtualCellList != null) {
						for (VirtualLink virtualChannel : virtualCellList) {
							StringBuffer clause = new StringBuffer("");
							clause.append(integerNotaion+" as deviceId, "+0
							                   +" as cmtsId, "+virtualChannel.getId()+" as vlinkId");
							selectedVlinkInfo.add(clause.toString());
						}
					}
				}

				// Check for interface related IDs
				if (device.getInterfaces() != null
						&& !device.getInterfaces().isEmpty()) {
					// Interface clauses are built whatever the link or vlink branches did, giving
					// one "deviceIp as deviceId, id as interfaceId" clause per selected interface.
					List<TopologyNode> interfaceList = device.getInterfaces();
					for (TopologyNode topologyNode : interfaceList) {
						if (topologyNode.isSelected()) {
							StringBuffer clause = new StringBuffer("");
							// setting up the clauses
							clause.append(integerNotaion+" as deviceId, "+topologyNode.getNodeID()+" as interfaceId");
							selectedInterfaceInfo
									.add(clause.toString());
						}
					}
				}
			}
		}
		if (!deviceIds.toString().equals(""))
			selectedDeviceIps.add(deviceIds.toString());
		// Writes into the map the caller passed, replacing any lists already stored under these
		// four keys.
		tempIdMap.put(SE_IPS, selectedDeviceIps);
		tempIdMap.put(LINK_IDS, selectedPhysicalLinkInfo);
		tempIdMap.put(VIRTUAL_LINK_IDS, selectedVlinkInfo);
		tempIdMap.put(INTERFACE_IDS, selectedInterfaceInfo);
		return tempIdMap;
	}

	/**
	 * Utility function to change the dotted IP to integer notation.
	 * 
	 * @param sceIP
	 * @return
	 */
	private String convertIptoInteger(String sceIP) {
		String integerNotaion = "";
		String[] octet = StringTokenizerUtils.tokenizeToArray(sceIP, ".");
		// Needs at least four tokens. Fewer cause an ArrayIndexOutOfBoundsException, and a token
		// that is not a number causes a NumberFormatException from Integer.valueOf.
		int integer = Integer.valueOf(octet[0]) * 16777216
				+ Integer.valueOf(octet[1]) * 65536 + Integer.valueOf(octet[2])
				* 256 + Integer.valueOf(octet[3]);
		integerNotaion = String.valueOf(integer);
		return integerNotaion;
	}

	/**
	 * Works the same way as generateServiceInClauseIds but over series nodes: it appends the
	 * counter ids of selected nodes that are not negative, visits every child list, and shares the
	 * caller's buffer across the recursion.
	 */
	@Override
	public String generateServiceInClauseIdsForSeries(
			List<SeriesNode> seriesList, StringBuffer serviceIdListforSeries) {
		logger.trace("Entering generateServiceInClauseIds for SERIES");
		for (SeriesNode serieseNode : seriesList) {
			if (serieseNode.isSelected() && serieseNode.getCounterID() >= 0) {
				if (serviceIdListforSeries.toString().equals(""))
					serviceIdListforSeries.append(String.valueOf(serieseNode
							.getCounterID()));
				else
					serviceIdListforSeries.append(",").append(
							serieseNode.getCounterID());
			}
			if (serieseNode.getChildren() != null
					&& serieseNode.getChildren().size() > 0)
				generateServiceInClauseIdsForSeries(serieseNode.getChildren(),
						serviceIdListforSeries);

		}
		logger.debug("Exiting generateServiceInClauseIds for SERIES with ids = "
				+ serviceIdListforSeries);
		return serviceIdListforSeries.toString();
	}

	/**
	 * For each series node, with its children handled recursively after it, tries the device types
	 * in order and takes the first non-empty fragment that generateIdsForSeries builds for that
	 * single node. Fragments are joined by "," when neither links nor interfaces are involved,
	 * because they are then bare integer IPs. Otherwise they are joined by " OR ", because each
	 * one is a condition like "SeIp = n AND Link IN(...)". A null device or series list returns
	 * the buffer unchanged.
	 */
	@Override
	public String generateDeviceInclauseIdsForSeries(
			List<DeviceType> deviceList, List<SeriesNode> seriesList,
			StringBuffer topologyIdListforSeries, boolean physicalLinkRequired,
			boolean interfaceExist) {
		logger.debug("Entering the generateTopologyInClauseIds for SERIES");
			if (deviceList != null && seriesList != null) {
				for (SeriesNode seriesNode : seriesList) {
					for (DeviceType deviceType : deviceList) {
						// Device types are tried whether or not they are selected. Only the series
						// node's own selection, checked in generateIdsForSeries, decides what is
						// added.
						if (deviceType.getChildren() != null
								&& !deviceType.getChildren().isEmpty()) {
							// when children is not empty/null then need to
							// iterate
							// through the children for its devices
							List<SeriesNode> tempSeriesList = new ArrayList<SeriesNode>();
							// Wrapping the node in a one-element list makes generateIdsForSeries
							// match just this node and not its siblings.
							tempSeriesList.add(seriesNode);
							String deviceIp = generateIdsForSeries(
									deviceType.getChildren(), tempSeriesList,
									physicalLinkRequired);
							if (deviceIp != null && !deviceIp.equals("")) {
								logger.debug("device IP = " + deviceIp);
								if (topologyIdListforSeries.toString().equals(""))
									topologyIdListforSeries.append(deviceIp);
								else
								{
									if(!interfaceExist && !physicalLinkRequired)
										topologyIdListforSeries.append(",")
										.append(deviceIp);
									else
										topologyIdListforSeries.append(" OR ")
										.append(deviceIp);
								
								}
								// Stops at the first device type that produced a fragment, so a
								// series node contributes at most one fragment per visit.
								break;
							}
			}
					}
					if (seriesNode.getChildren() != null && !seriesNode.getChildren().isEmpty()) {
						// The recursive call receives the same buffer and flags, so child
						// fragments use the same separator rule and follow the parent's fragment.
						generateDeviceInclauseIdsForSeries(deviceList,seriesNode.getChildren(), topologyIdListforSeries , physicalLinkRequired,  interfaceExist);
					}
				}
			}
		logger.debug("topology in clause ids = "
				+ topologyIdListforSeries.toString());
		return topologyIdListforSeries.toString();
	}

	/**
	 * Builds a query fragment for the selected series nodes whose series id equals a device id in
	 * deviceList. Linked children are matched to the device's links when physicalLinkRequired is
	 * set; otherwise, when the device has interfaces, they are matched to its interfaces. The
	 * fragment has one of three shapes: a list of integer IPs, "SeIp = n AND Link IN(...)"
	 * conditions, or "SeIp = n AND interface IN(...)" conditions.
	 */
	private String generateIdsForSeries(List<Device> deviceList,
			List<SeriesNode> seriesList, boolean physicalLinkRequired) {
		StringBuffer ids = new StringBuffer("");
		// Both buffers stay null until a matching device enters the link or interface branch. They
		// are declared outside the series loop, so their last values remain visible to later
		// iterations.
		StringBuffer linkIds = null;
		StringBuffer interfaceIds = null;
		boolean interfaceExist = false;
		for (SeriesNode series : seriesList) {
			String deviceIp = "";
			if (series.isSelected()) {
				for (Device device : deviceList) {
					// The series id of a top-level series node is compared with the device id.
					// Only the first matching device is used, because of the break at the end of
					// this block.
					if (series.getSeriesID() == device.getDeviceID()) {
						deviceIp = device.getDeviceIP();
						if (physicalLinkRequired
								&& series.getChildren() != null
								&& !series.getChildren().isEmpty()
								&& device.getLinks() != null
								&& !device.getLinks().isEmpty()) {
							// links should be taken with the selected node
							
						
							List<TopologyNode> linkList = device.getLinks();
							List<SeriesNode> linkSeriesList = series
									.getChildren();
							linkIds = new StringBuffer("");
							for (SeriesNode seriesNode : linkSeriesList) {
								if(seriesNode.isSelected()){
								for (TopologyNode link : linkList) {
									// A child series id packs the device id into its high 16 bits
									// and the link id into its low 16 bits. For example, 196613
									// decodes to device 3 and link 5. The link is accepted only if
									// both parts match this device.
									int id = decodeInterfaceLinkId(seriesNode.getSeriesID());
									int deviceId = deCodeDeviceId(seriesNode.getSeriesID());
									if ((link.getNodeID() == id)  && device.getDeviceID() ==deviceId  ) {
										if (linkIds.toString().equals(""))
											linkIds.append(link.getNodeID());
										else
											linkIds.append(",").append(
													link.getNodeID());
										// Stops at the first matching link, so each selected child
										// series node adds at most one link id.
										break;
									}
								}
								
								}
							}
						} else if (device.getInterfaces() != null
								&& !device.getInterfaces().isEmpty()) {
							interfaceExist = false;
							List<TopologyNode> interfaceList = device
									.getInterfaces();
							List<SeriesNode> interfaceSeriesList = series
									.getChildren();
							interfaceIds = new StringBuffer("");
							if (interfaceSeriesList != null) {
								for (SeriesNode seriesNode : interfaceSeriesList) {
									if (seriesNode.isSelected()) {
										for (TopologyNode interfaceNode : interfaceList) {
											int id = decodeInterfaceLinkId(seriesNode.getSeriesID());
											int deviceId = deCodeDeviceId(seriesNode.getSeriesID());
											// Interfaces are matched the same way as links,
											// through the packed series id. interfaceExist becomes
											// true only when at least one interface actually
											// matched.
											if ((interfaceNode.getNodeID() == id ) && deviceId == device.getDeviceID()) {
												interfaceExist = true;
												if (interfaceIds.toString()
														.equals(""))
													interfaceIds
															.append(interfaceNode
																	.getNodeID());
												else
													interfaceIds
															.append(",")
															.append(interfaceNode
																	.getNodeID());
												break;
											}
										}
									}
								}
							}
						}
						break;
					}
				}
				// deviceIp is still "" when the series node is unselected or no device id matched,
				// and then this node adds nothing.
				if (!"".equals(deviceIp)) {
					String integerNotaion = convertIptoInteger(deviceIp);
					if (physicalLinkRequired) {
						if (ids.toString().equals("")) {
							// Produces for example "SeIp = 167838211 AND Link IN(5,6)". When no
							// link ids were collected, only "SeIp = 167838211" is written.
							ids.append("SeIp");
							ids.append(" = ").append(integerNotaion);
							if (linkIds != null && !linkIds.toString().equals(""))
								ids.append(" AND Link IN(").append(
										linkIds.toString()).append(")");
						} else {
							// Later devices are OR-ed in, for example "SeIp = 167838211 AND Link
							// IN(5) OR SeIp = 167772161".
							ids.append(" OR ").append("SeIp");
							ids.append(" = ").append(integerNotaion);	
							if (linkIds != null && !linkIds.toString().equals("")) {
								ids.append(" AND Link IN(").append(
										linkIds.toString()).append(")");
							}
						}
					}
					else if(interfaceExist)
					{
						
						// Same shape as the link case, but with an "interface IN(...)" condition,
						// and used only when this call matched an interface.
						if (ids.toString().equals("")) {
							ids.append("SeIp");
							ids.append(" = ").append(integerNotaion);
							if (interfaceIds != null && !interfaceIds.toString().equals(""))
								ids.append(" AND interface IN(").append(
										interfaceIds.toString()).append(")");
						}
						else{
							ids.append(" OR ").append("SeIp");
							ids.append(" = ").append(integerNotaion);
							if (interfaceIds != null && !interfaceIds.toString().equals(""))
								ids.append(" AND interface IN(").append(
										interfaceIds.toString()).append(")");
						}
					} else {
						// With no link or interface condition, only the integer IPs are listed,
						// for example "167838211,167772161".
						if (ids.toString().equals(""))
							ids.append(integerNotaion);
						else
							ids.append(",").append(integerNotaion);
					}
				}
			}
		
		}
		return ids.toString();
	}

	/**
	 * Flat and not recursive: joins the series ids of the selected nodes in the given list and
	 * returns "" when none is selected.
	 */
	@Override
	public String generatePackageOrZoneInClauseIdsForSeries(
			List<SeriesNode> seriesList) {
		StringBuffer packageOrZoneIds = new StringBuffer("");
		for (SeriesNode seriesNode : seriesList) {
			if (seriesNode.isSelected()) {
				if (packageOrZoneIds.toString().equals(""))
					packageOrZoneIds.append(seriesNode.getSeriesID());
				else
					packageOrZoneIds.append(",").append(
							seriesNode.getSeriesID());
			}
		}
		return packageOrZoneIds.toString();
	}

	/**
	 * Joins the package ids of the selected packages with commas. A null list gives "".
	 */
	@Override
	public String generatePackageInClauseIds(
			List<com.cisco.insight.webentities.Package> packageList,
			HashMap<Integer, Integer> packageCounterMap) {
		StringBuffer inClauseId = new StringBuffer("");
		if (packageList != null) {
			for (com.cisco.insight.webentities.Package package1 : packageList) {
				if (package1.isSelected()) {
					if (inClauseId.toString().equals(""))
						inClauseId.append(package1.getPackageID());
					else
						inClauseId.append(",").append(package1.getPackageID());
				}
			}
		}
		return inClauseId.toString();
	}

	/**
	 * Joins the ids of the selected zones. When isSave is true, any zone id found as a key in
	 * zoneCounterMap is replaced by its mapped value, both in the clause and on the zone object.
	 * For example, with the map {4: 40} and selected zones 4 and 5, the result is "40,5" and zone
	 * 4 now holds id 40.
	 */
	@Override
	public String generateZoneInClauseIds(List<Zone> zoneList, HashMap<Integer, Integer> zoneCounterMap, boolean isSave) {
		StringBuffer inClauseId = new StringBuffer("");
		if(isSave)
		{
			
			if (zoneList != null) {
				for (Zone zone : zoneList) {
					if (zone.isSelected()) {
						if (inClauseId.toString().equals("")) {
							if(zoneCounterMap!=null && zoneCounterMap.containsKey(zone.getZoneID()))
								inClauseId.append(zoneCounterMap.get(zone.getZoneID()));
							else
								inClauseId.append(zone.getZoneID());
						}
						else
							if(zoneCounterMap!=null && zoneCounterMap.containsKey(zone.getZoneID()))
								inClauseId.append(",").append(zoneCounterMap.get(zone.getZoneID()));
							else
								inClauseId.append(",").append(zone.getZoneID());
					}
					// This rewrite applies to every mapped zone, selected or not. It runs after
					// the clause entry is read, so the clause and the updated zone agree.
					if(zoneCounterMap!=null && zoneCounterMap.containsKey(zone.getZoneID()))
						zone.setZoneID(zoneCounterMap.get(zone.getZoneID()));
				}
			}
			
		}else{
			// Without saving, the raw zone ids are used and the zones are left unchanged.
			if (zoneList != null) {
				for (Zone zone : zoneList) {
					if (zone.isSelected()) {
						if (inClauseId.toString().equals(""))
								inClauseId.append(zone.getZoneID());
						else
							inClauseId.append(",").append(zone.getZoneID());
					}
					
				}
			}
		}
		
		return inClauseId.toString();
	}

	/**
	 * Unlike generateServiceInClauseIds, this uses service ids, not counter ids, and has no sign
	 * filter. It adds every selected node at any depth into the shared buffer.
	 */
	@Override
	public String generateServiceSelectionId(List<ServiceNode> serviceList,
			StringBuffer serviceSelectionId) {
		for (ServiceNode serviceNode : serviceList) {
			if (serviceNode.isSelected()) {
				if (serviceSelectionId.toString().equals(""))
					serviceSelectionId.append(serviceNode.getServiceID());
				else
					serviceSelectionId.append(",").append(
							serviceNode.getServiceID());
			}
			if (serviceNode.getChildren() != null
					&& !serviceNode.getChildren().isEmpty())
				generateServiceSelectionId(serviceNode.getChildren(),
						serviceSelectionId);
		}
		return serviceSelectionId.toString();
	}

	/**
	 * Type ids and device ids are written into one list. Devices are looked at only under selected
	 * types, and each selected type's id comes before its selected devices, for example "2,17,18".
	 */
	@Override
	public String generateDeviceTreeSelectionIds(List<DeviceType> deviceList,
			StringBuffer deviceTreeSelectionId) {
		for (DeviceType deviceType : deviceList) {
			if (deviceType.isSelected()) {
				if (deviceTreeSelectionId.toString().equals(""))
					deviceTreeSelectionId.append(deviceType.getTypeID());
				else
					deviceTreeSelectionId.append(",").append(
							deviceType.getTypeID());
				if (deviceType.getChildren() != null
						&& !deviceType.getChildren().isEmpty()) {
					// generateSelectedIdForDevices appends to the same buffer and returns it, so
					// this assignment keeps the same object.
					deviceTreeSelectionId = generateSelectedIdForDevices(
							deviceType.getChildren(), deviceTreeSelectionId);
				}
			}
		}
		return deviceTreeSelectionId.toString();
	}

	/**
	 * Sub-function to go through the Device objects and its children to look for Device
	 * IDs
	 * 
	 * @param devices
	 * @param deviceTreeSelectionId
	 * @return
	 */
	private StringBuffer generateSelectedIdForDevices(List<Device> devices,
			StringBuffer deviceTreeSelectionId) {
		// Single level only: devices have no deeper recursion here, and links and interfaces are
		// not included.
		for (Device device : devices) {
			if (device.isSelected()) {
				if (deviceTreeSelectionId.toString().equals(""))
					deviceTreeSelectionId.append(device.getDeviceID());
				else
					deviceTreeSelectionId.append(",").append(
							device.getDeviceID());
			}
		}
		return deviceTreeSelectionId;
	}

	/**
	 * Puts the ids of selected topology nodes, other than those of type INTERFACE, PHYSICAL or
	 * VIRTUAL, into the selection buffer, and puts the ones among them that are not collapsed into
	 * the expanded buffer. The method recurses only below such nodes, so anything under an
	 * unselected or excluded node is never visited. Both strings are stored in topoHashMap under
	 * SELECTION_ID and EXPANDED_IDS.
	 */
	@Override
	public HashMap<String, String> generateTopologySelectionId(
			List<TopologyNode> topologyList,
			StringBuffer topologyTreeSelectionId,
			StringBuffer expandedTopologyIds, HashMap<String, String> topoHashMap) {
		for (TopologyNode topologyNode : topologyList) {
			if (topologyNode.isSelected() && !topologyNode.getNodeType().equals(TopologyNode.TopologyNodeType.INTERFACE)
					&& !topologyNode.getNodeType().equals(TopologyNode.TopologyNodeType.PHYSICAL) && !topologyNode.getNodeType().equals(TopologyNode.TopologyNodeType.VIRTUAL)) {
				if (topologyTreeSelectionId.toString().equals(""))
					topologyTreeSelectionId.append(topologyNode.getNodeID());
				else
					topologyTreeSelectionId.append(",").append(
							topologyNode.getNodeID());
				
				   if(!topologyNode.isCollapsed()){			   	                					
						if (expandedTopologyIds.toString().equals(""))
							expandedTopologyIds.append(topologyNode.getNodeID());
						else
							expandedTopologyIds.append(",").append(topologyNode.getNodeID());
					}
				
				
				if (topologyNode.getChildren() != null
						&& !topologyNode.getChildren().isEmpty())
					generateTopologySelectionId(topologyNode.getChildren(),
							topologyTreeSelectionId, expandedTopologyIds,
							topoHashMap);
			}
		}
		// Every recursion level writes these entries again. The outermost call writes last, so the
		// final values cover the whole walk.
		topoHashMap.put(SELECTION_ID, topologyTreeSelectionId.toString());
		topoHashMap.put(EXPANDED_IDS, expandedTopologyIds.toString());
		return topoHashMap;
	}

	/**
	 * Collects the service ids of all nodes that are not collapsed, selected or not, at any depth,
	 * into the shared buffer, which is returned so calls can be chained.
	 */
	@Override
	public StringBuffer generateIdsofExpandedServiceNodes(
			List<ServiceNode> serviceList, StringBuffer expandedServiceNodeIds) {
		for (ServiceNode serviceNode : serviceList) {
			if (!serviceNode.isCollapsed()) {
				if (expandedServiceNodeIds.toString().equals(""))
					expandedServiceNodeIds.append(serviceNode.getServiceID());
				else
					expandedServiceNodeIds.append(",").append(
							serviceNode.getServiceID());
			}if (serviceNode.getChildren() != null
					&& !serviceNode.getChildren().isEmpty())
				generateIdsofExpandedServiceNodes(serviceNode.getChildren(),
						expandedServiceNodeIds);
		}

		return expandedServiceNodeIds;
	}

	@Override
	public List<Integer> generateCustomTopologyInClauseIds(
			List<TopologyNode> topoList, List<Integer> toplogyIdList) {
		// Recurses into every child list, whatever the state of the parent, and appends to the
		// caller's list.
		for (TopologyNode topologyNode : topoList) {
			if (topologyNode.isSelected()
					&& topologyNode.getNodeType().equals(
							TopologyNode.TopologyNodeType.DEVICE)
					|| topologyNode.getNodeType().equals(
							TopologyNode.TopologyNodeType.ASR1K)) {
				toplogyIdList.add(topologyNode.getNodeID());
			}
			if (topologyNode.getChildren() != null
					&& !topologyNode.getChildren().isEmpty()) {
				generateCustomTopologyInClauseIds(topologyNode.getChildren(),
						toplogyIdList);
			}
		}
		return toplogyIdList;
	}

	@Override
	public String generateInClauseFromList(List<String> ipList) {
		StringBuffer ipNumericNotation = new StringBuffer("");
		for (String ip : ipList) {
			if (ipNumericNotation.toString().equals(""))
				ipNumericNotation.append(convertIptoInteger(ip));
			else
				ipNumericNotation.append(",").append(convertIptoInteger(ip));
		}
		return ipNumericNotation.toString();
	}

	/**
	 * Replays series selections onto the device tree. The first call, made with
	 * deviceListUnselected false, clears every type, device, link and interface flag once. Then
	 * each selected series node, at any depth, marks the matching device, link or interface as
	 * selected. It returns the same list it was given.
	 */
	@Override
	public List<DeviceType> setSelectionInDeviceFromSeries(
			List<DeviceType> deviceList, List<SeriesNode> seriesList,
			boolean deviceListUnselected) {
		logger.debug("Setting the series selection in device");
		for (SeriesNode seriesNode : seriesList) {
			// The flag becomes true and is passed into the recursion, so the tree is cleared only
			// once, before the first series node is applied, and later marks are not wiped. An
			// empty series list clears nothing.
			if(!deviceListUnselected){
				//setting all the devices as unselected, because when the report is executed we need to
				//have only the selected devices.
				setAllDeviceNodesAsUnselected(deviceList);
				deviceListUnselected = true;
			}
			if (seriesNode.isSelected()) {
					for (DeviceType deviceType : deviceList) {
						if (deviceType.getChildren() != null
								&& !deviceType.getChildren().isEmpty()) {
							// when children is not empty/null then need to
							// iterate through the children for its devices
							setDeviceSelectionFromSeries(deviceType.getChildren(), seriesNode);
						}
					}
			}
			if (seriesNode.getChildren() != null && !seriesNode.getChildren().isEmpty()) {
				setSelectionInDeviceFromSeries(deviceList, seriesNode.getChildren(), deviceListUnselected);
			}
		}
		return deviceList;
	}

	/**
	 * For each device, a series id equal to the device id selects that device and ends the search.
	 * Otherwise, for PHYSICAL_LINKS or INTERFACE series nodes, the series id is decoded, and the
	 * link or interface with the low-16-bit id is selected when the device id in the high 16 bits
	 * matches. For example, a PHYSICAL_LINKS series with id 196613 selects link 5 of device 3.
	 */
	private void setDeviceSelectionFromSeries(List<Device> devices,
			SeriesNode seriesNode) {
		logger.debug("marking device as selected");
		for (Device device : devices) {
			if (seriesNode.getSeriesID() == device.getDeviceID()) {
				device.setSelected(true);
				break;
			}else if(device.getLinks() != null
					&& !device.getLinks().isEmpty() && seriesNode.getSeriesNodeType() != null && seriesNode.getSeriesNodeType().equals(SeriesNode.SeriesNodeType.PHYSICAL_LINKS)){
				List<TopologyNode> linkList = device.getLinks();
				for (TopologyNode topologyNode : linkList) {
					int linkId = decodeInterfaceLinkId((seriesNode.getSeriesID()));
					int deviceId = deCodeDeviceId((seriesNode.getSeriesID()));
					if (topologyNode.getNodeID() == linkId && device.getDeviceID() ==deviceId ) {
						topologyNode.setSelected(true);
						// Only one link per device is marked. The outer loop goes on to later
						// devices, but the device-id check stops them from matching.
						break;
					}
					
				}
			}else if(device.getInterfaces() != null && !device.getInterfaces().isEmpty() && seriesNode.getSeriesNodeType() != null && seriesNode.getSeriesNodeType().equals(SeriesNode.SeriesNodeType.INTERFACE)){
				List<TopologyNode> interfaceList = device.getInterfaces();
				for (TopologyNode topologyNode : interfaceList) {
					int interfaceId = decodeInterfaceLinkId((seriesNode.getSeriesID()));
					int deviceId = deCodeDeviceId((seriesNode.getSeriesID()));
					if (topologyNode.getNodeID() == interfaceId  && device.getDeviceID() ==deviceId ) {
						topologyNode.setSelected(true);
						break;
					}
					
				}
			}
		}

	}

	/**
	 * Clears the selected flag on each device type, each of its devices, and those devices' links
	 * and interfaces. Other per-device lists, such as the CMTS list, are left as they are.
	 */
	private void setAllDeviceNodesAsUnselected(List<DeviceType> deviceList) {
		for(DeviceType deviceType : deviceList){
			deviceType.setSelected(false);
			if(deviceType.getChildren()!=null && !deviceType.getChildren().isEmpty()){
				List<Device> devices = deviceType.getChildren();
				for(Device device : devices){
					device.setSelected(false);
					if(device.getLinks()!=null && !device.getLinks().isEmpty()){
						List<TopologyNode> links = device.getLinks();
						for(TopologyNode link : links){
							link.setSelected(false);
						}
					}
					if(device.getInterfaces()!=null && !device.getInterfaces().isEmpty()){
						List<TopologyNode> interfaces = device.getInterfaces();
						for (TopologyNode interface1 : interfaces) {
							interface1.setSelected(false);
						}
					}
				}
			}
		}
		
	}

	/**
	 * For each selected DEVICE node, adds a "deviceId, linkId" clause for every selected PHYSICAL
	 * child. It recurses into the children of every node, selected or not, appending to the
	 * caller's list.
	 */
	@Override
	public List<String> generatePhysicalLinkClauses(
			List<TopologyNode> topologyNodeList,
			List<String> physicalLinkClauses) {
		logger.debug("In the generatePhysicalLinkClauses");
		if (topologyNodeList != null && !topologyNodeList.isEmpty()) {
	
					for (TopologyNode topologyNode : topologyNodeList) {
						if (topologyNode.isSelected() && topologyNode.getNodeType().equals(TopologyNode.TopologyNodeType.DEVICE)) {
							// Here deviceId is the topology node id, not the integer IP that
							// generateIds writes.
							int deviceId = topologyNode.getNodeID();//Id is deviceId
							if (topologyNode.getChildren() != null
									&& !topologyNode.getChildren().isEmpty()) {
								List<TopologyNode> childNodes = topologyNode.getChildren();
								for (TopologyNode topologyNode2 : childNodes) {
									if(topologyNode2.isSelected() && topologyNode2.getNodeType().equals(TopologyNode.TopologyNodeType.PHYSICAL)){
										StringBuffer clause = new StringBuffer("");
										clause.append(deviceId+" as deviceId, "+topologyNode2.getNodeID()+" as linkId");
										physicalLinkClauses.add(clause.toString());
									}
								}
							}
						}
			if (topologyNode.getChildren() != null
					&& !topologyNode.getChildren().isEmpty()) {
				generatePhysicalLinkClauses(topologyNode.getChildren(), physicalLinkClauses);
			}
		}
	}
		logger.debug("exiting generatePhysicalLinkClauses");
		return physicalLinkClauses;
	}

	
	/**
	 * Rebuilds the link clauses from stored link selections, with the stored device IP value taken
	 * as the deviceId. A null input returns null, not an empty list.
	 */
	@Override
	public List<String> prepaprePhysicalLinkClauses(
			List<ReportDefTopologyPLink> pLinkList) {
		logger.debug("In the prepaprePhysicalLinkClauses method");
		List<String> pLinkClauses = null;
		if (pLinkList != null) {
			pLinkClauses = new ArrayList<String>();
			for (ReportDefTopologyPLink linkSelection : pLinkList) {
				StringBuilder clause = new StringBuilder("");
				clause.append(linkSelection.getDeviceIp()+" as deviceId, "+linkSelection.getpLinkId()+" as linkId");
				
				pLinkClauses.add(clause.toString());
			}
		}
		return pLinkClauses;
	}

	/**
	 * Builds the richer vlink clauses for selected DEVICE nodes. They carry label, nodeType,
	 * parentId and hasChild columns, and the nodeType and hasChild codes are the ones
	 * prepapreVirtualLinkClauses tests. nodeType 2 is a virtual link (parentId -1), nodeType 1 is
	 * a channel whose parentId is its vlink's id, and nodeType 3 is a CMTS written without
	 * children. The method recurses into every node's children.
	 */
	@Override
	public List<String> generateVirtualLinkClauses(
			List<TopologyNode> topologyList, List<String> virtualLinkClauses, int remoteDbId, boolean isCellAware) throws CMTSException, RemoteCallException {
		logger.debug("In the generateVirtualLinkClauses");
		if (topologyList != null && !topologyList.isEmpty()) {
			for (TopologyNode topologyNode : topologyList) {
				if (topologyNode.isSelected() && topologyNode.getNodeType().equals(TopologyNode.TopologyNodeType.DEVICE)) {
					int deviceId = topologyNode.getNodeID();
					// cmtsId starts at 0 and keeps that value for the cell-aware rows.
					int cmtsId = 0;
					if (topologyNode.getChildren() != null
							&& !topologyNode.getChildren().isEmpty()) {
						List<TopologyNode> childNodes = topologyNode.getChildren();
						for (TopologyNode topologyNode2 : childNodes) {
							if(topologyNode2.isSelected() && topologyNode2.getNodeType().equals(TopologyNode.TopologyNodeType.CMTS) && !isCellAware){
								cmtsId = topologyNode2.getNodeID();
								if (topologyNode2.getChildren() != null && !topologyNode2.getChildren().isEmpty()) {
									// when the element is expanded and the children are taken
									List<TopologyNode> virtualLinkList = topologyNode2.getChildren();
									for (TopologyNode virtualLink : virtualLinkList) {
										if (virtualLink.isSelected()) {
											StringBuffer clause = new StringBuffer("");
											// Produces for example "12 as deviceId, 4 as cmtsId, 9
											// as vlinkId, vl9 as label, 2 as nodeType, -1 as
											// parentId, 1 as hasChild", with the label inserted as
											// it is.
											clause.append(deviceId+" as deviceId, "+cmtsId+" as cmtsId, "+virtualLink.getNodeID()
											+" as vlinkId, "+virtualLink.getLabel()+" as label, "+"2"+" as nodeType, "+"-1"
											+" as parentId, ");
											// hasChild is 1 when the vlink has channel children.
											// The channel rows then follow directly after it.
											if(virtualLink.getChildren() != null && !virtualLink.getChildren().isEmpty())
												clause.append("1"+" as hasChild");
											else
												clause.append("0"+" as hasChild");
											virtualLinkClauses.add(clause.toString());
											if(virtualLink.getChildren() != null && !virtualLink.getChildren().isEmpty()){
												// Every child channel of a selected vlink gets a
												// row, and here the children's own selection flags
												// are not checked.
												for (TopologyNode virtualChannel : virtualLink.getChildren()) {
													StringBuffer clauseCh = new StringBuffer("");
													clauseCh.append(deviceId+" as deviceId, "+cmtsId+" as cmtsId, "+virtualChannel.getNodeID()
													+" as vlinkId, "+virtualChannel.getLabel()+" as label, "+"1"+" as nodeType, "+virtualLink.getNodeID()
													+" as parentId, "+"0"+" as hasChild");
													virtualLinkClauses.add(clauseCh.toString());
												}
											}
										}
									}
								}
								else{
									// when needs children out of expanded then pass the cmtsId with virtualLink id as zero
									StringBuffer clause = new StringBuffer("");
									// A selected CMTS with no loaded children is stored as
									// nodeType 3 with vlinkId 0 and label NONE.
									// prepapreVirtualLinkClauses later expands such a row into all
									// of the CMTS's channels.
									clause.append(deviceId+" as deviceId, "+cmtsId+" as cmtsId, "+0+" as vlinkId, "+"NONE"
									+" as label, "+"3"+" as nodeType, "+"-1"
									+" as parentId, "+"0"+" as hasChild ");
									virtualLinkClauses.add(clause.toString());
								}
								
								
							}else if(topologyNode2.isSelected() && !topologyNode2.getNodeType().equals(TopologyNode.TopologyNodeType.CMTS) && isCellAware){
								// In cell-aware mode, any selected child that is not a CMTS
								// becomes a nodeType 2 row with cmtsId 0. Its hasChild depends on
								// whether it has children.
								cmtsId = 0;
								
									if (topologyNode2.isSelected()) {
										StringBuffer clause = new StringBuffer("");
										clause.append(deviceId+" as deviceId, "+cmtsId+" as cmtsId, "+topologyNode2.getNodeID()
										+" as vlinkId, "+topologyNode2.getLabel()+" as label, "+2+" as nodeType, "+"-1"
										+" as parentId, ");
										if(topologyNode2.getChildren() != null && !topologyNode2.getChildren().isEmpty())
											clause.append("1"+" as hasChild");
										else
											clause.append("0"+" as hasChild");
										virtualLinkClauses.add(clause.toString());
									}
								
								
							}
						}
					}
					
				}
		if (topologyNode.getChildren() != null
				&& !topologyNode.getChildren().isEmpty()) {
			generateVirtualLinkClauses(topologyNode.getChildren(),
					virtualLinkClauses, remoteDbId, isCellAware);
		}
	}
}
		logger.debug("exiting generateVirtualLinkClauses");
		return virtualLinkClauses;
	}

	/**
	 * Turns stored vlink rows into query clauses. When not cell aware, a nodeType 3 row expands
	 * into one clause per channel of the whole CMTS, and a nodeType 2 row with hasChild 0 expands
	 * into one clause per channel of that vlink. Every other row gives one clause as stored. A
	 * null input returns null, and remote failures propagate.
	 */
	@Override
	public List<String> prepapreVirtualLinkClauses(
			List<ReportDefTopologyVLink> vLinkList, int remoteDbId, boolean isCellAware) throws CMTSException, RemoteCallException {
		logger.debug("In the prepapreVirtualLinkClauses method");
		List<String> vLinkClauses = null;
		if (vLinkList != null) {
			vLinkClauses = new ArrayList<String>();
			for (ReportDefTopologyVLink linkSelection : vLinkList) {
				// The CMTS-wide case requests channels with -1 in the vlink id position, compared
				// with the specific vlink id in the next branch.
				if (linkSelection.getNodeType() == 3
						&& !isCellAware) {//cmts without vlinks, all its channels are taken
					logger.debug("No channel clicked for this Vlink hence all Vchannel Ids to be set");
					List<VirtualChannel> virtualChannelList = remoteService
							.getVirtualChannel(linkSelection.getCmtsId(),
									remoteDbId, -1);
					for (VirtualChannel channel : virtualChannelList) {
						StringBuilder clause = new StringBuilder("");
						clause.append(linkSelection.getDeviceIp()
								+ " as deviceId, " + linkSelection.getCmtsId()
								+ " as cmtsId, " + channel.getId()
								+ " as vlinkId");
						vLinkClauses.add(clause.toString());
					}
				} else if (linkSelection.getNodeType() == 2
						&& linkSelection.getHasChild() == 0
						&& !isCellAware) { //vlink not expanded so all its channels are considered
					logger.debug("No channel clicked for this Vlink hence all Vchannel Ids to be set");
					List<VirtualChannel> virtualChannelList = remoteService
							.getVirtualChannel(linkSelection.getCmtsId(),
									remoteDbId, linkSelection.getvLinkId());
					for (VirtualChannel channel : virtualChannelList) {
						StringBuilder clause = new StringBuilder("");
						clause.append(linkSelection.getDeviceIp()
								+ " as deviceId, " + linkSelection.getCmtsId()
								+ " as cmtsId, " + channel.getId()
								+ " as vlinkId");
						vLinkClauses.add(clause.toString());
					}
				} else { // virtual link is selected
					// Cell-aware rows, channel rows (nodeType 1) and vlinks that had children all
					// land here, and each gives exactly one clause.
					StringBuilder clause = new StringBuilder("");
					clause.append(linkSelection.getDeviceIp()
							+ " as deviceId, " + linkSelection.getCmtsId()
							+ " as cmtsId, " + linkSelection.getvLinkId()
							+ " as vlinkId");
					vLinkClauses.add(clause.toString());
				}
			}
		}
		return vLinkClauses;
	}

	/**
	 * Adds the service id of every unselected node, at any depth, as a string to the caller's
	 * list. Children of unselected nodes are still visited.
	 */
	@Override
	public List<String> getServiceIdsForUnSelectedSeries(
			List<ServiceNode> serviceList, List<String> idList) {
		for (ServiceNode serviceNode : serviceList) {
			if (!serviceNode.isSelected()) {
				idList.add(String.valueOf(serviceNode.getServiceID()));
			}
			if (serviceNode.getChildren() != null
					&& !serviceNode.getChildren().isEmpty()) {
				getServiceIdsForUnSelectedSeries(serviceNode.getChildren(),
						idList);
			}
		}
		return idList;
	}

	/**
	 * Works the same way for topology nodes: adds the node id of each unselected node at any depth
	 * and visits every child list.
	 */
	@Override
	public List<String> getTopologyIdsForUnselectedSeries(
			List<TopologyNode> topologyList, List<String> idList) {
		for (TopologyNode topologyNode : topologyList) {
			if (!topologyNode.isSelected()) {
				idList.add(String.valueOf(topologyNode.getNodeID()));
			}
			if (topologyNode.getChildren() != null
					&& !topologyNode.getChildren().isEmpty()) {
				getTopologyIdsForUnselectedSeries(topologyNode.getChildren(),
						idList);
			}
		}
		return idList;
	}

	/**
	 * Type ids and device ids go into one list. Devices are checked under every type, selected or
	 * not. A null type list returns idList unchanged.
	 */
	@Override
	public List<String> getUnSelectedDeviceTreeNodeIds(
			List<DeviceType> deviceTypeList, List<String> idList) {
		if (deviceTypeList != null) {
			for (DeviceType deviceType : deviceTypeList) {
				if (!deviceType.isSelected()) {
					idList.add(String.valueOf(deviceType.getTypeID()));
				}
				if (deviceType.getChildren() != null
						&& !deviceType.getChildren().isEmpty()) {
					List<Device> deviceList = deviceType.getChildren();
					for (Device device : deviceList) {
						if (!device.isSelected()) {
							idList.add(String.valueOf(device.getDeviceID()));
						}
					}
				}
			}
		}
		return idList;
	}

	/**
	 * Flat list: adds the ids of the unselected packages as strings.
	 */
	@Override
	public List<String> getUnSelectedPackageIds(
			List<com.cisco.insight.webentities.Package> packageList,
			List<String> idList) {
		for (com.cisco.insight.webentities.Package packageNode : packageList) {
			if (!packageNode.isSelected()) {
				idList.add(String.valueOf(packageNode.getPackageID()));
			}
		}
		return idList;
	}

	/**
	 * Flat list: adds the ids of the unselected zones as strings.
	 */
	@Override
	public List<String> getUnSelectedZoneIds(List<Zone> zoneList,
			List<String> idList) {
		for (Zone zoneNode : zoneList) {
			if (!zoneNode.isSelected()) {
				idList.add(String.valueOf(zoneNode.getZoneID()));
			}
		}
		return idList;
	}

	/**
	 * Adds the labels of selected service nodes, in depth-first order, to the caller's list.
	 */
	@Override
	public List<String> setSelectedServiceNamesInCategoryList(
			List<ServiceNode> serviceList, List<String> categoryList) {
		for (ServiceNode serviceNode : serviceList) {
			if (serviceNode.isSelected()) {
				categoryList.add(serviceNode.getLabel());
			}
			if (serviceNode.getChildren() != null
					&& !serviceNode.getChildren().isEmpty()) {
				setSelectedServiceNamesInCategoryList(
						serviceNode.getChildren(), categoryList);
			}
		}
		return categoryList;
	}

	/**
	 * Adds the labels of selected topology nodes at any depth, in depth-first order.
	 */
	@Override
	public List<String> setSelectedTopologyNodeNamesInCategoryList(
			List<TopologyNode> topologyList, List<String> categoryList) {
		for (TopologyNode topologyNode : topologyList) {
			if (topologyNode.isSelected()) {
				categoryList.add(topologyNode.getLabel());
			}
			if (topologyNode.getChildren() != null
					&& !topologyNode.getChildren().isEmpty()) {
				setSelectedTopologyNodeNamesInCategoryList(
						topologyNode.getChildren(), categoryList);
			}
		}
		return categoryList;
	}

	/**
	 * Adds a selected type's label, then the labels of its selected devices. Devices under
	 * unselected types are skipped.
	 */
	@Override
	public List<String> setDeviceSelectionInCategoryList(
			List<DeviceType> deviceTypeList, List<String> categoryList) {
		for (DeviceType deviceType : deviceTypeList) {
			if (deviceType.isSelected()) {
				categoryList.add(deviceType.getLabel());
				if (deviceType.getChildren() != null
						&& !deviceType.getChildren().isEmpty()) {
					List<Device> deviceList = deviceType.getChildren();
					for (Device device : deviceList) {
						if (device.isSelected()) {
							categoryList.add(device.getLabel());
						}
					}
				}
			}
		}
		return categoryList;
	}

	/**
	 * Adds the labels, not the ids, of selected packages, whatever the method's name says.
	 */
	@Override
	public List<String> setSelectedPackageIdsInCategoryList(
			List<com.cisco.insight.webentities.Package> packageList,
			List<String> categoryList) {
		for (com.cisco.insight.webentities.Package packageNode : packageList) {
			if (packageNode.isSelected()) {
				categoryList.add(packageNode.getLabel());
			}
		}
		return categoryList;
	}

	/**
	 * Adds the labels of selected zones to the caller's list.
	 */
	@Override
	public List<String> setSelectedZoneIdsInCategoryList(List<Zone> zoneList,
			List<String> categoryList) {
		for (Zone zoneNode : zoneList) {
			if (zoneNode.isSelected()) {
				categoryList.add(zoneNode.getLabel());
			}
		}
		return categoryList;
	}

	/**
	 * Adds the ids of device types and devices that are not collapsed. Devices are checked even
	 * when their type is collapsed, and both kinds of id share one comma list.
	 */
	@Override
	public StringBuffer prepareDeviceTypeTreeExpandedIds(
			List<DeviceType> deviceTypeList, StringBuffer idList) {
		for (DeviceType deviceType : deviceTypeList) {
			if(!deviceType.isCollapsed()){
				if(idList.toString().equals("")){
					idList.append(deviceType.getTypeID());
				}else{
					idList.append(",").append(deviceType.getTypeID());
				}
			}
			// children check
			if(deviceType.getChildren() != null && !deviceType.getChildren().isEmpty()){
				List<Device> deviceList = deviceType.getChildren();
				for (Device device : deviceList) {
					if(!device.isCollapsed()){
						if(idList.toString().equals("")){
							idList.append(device.getDeviceID());
						}else{
							idList.append(",").append(device.getDeviceID());
						}
					}
				}
			}
		}
		return idList;
	}
	
	/**
	 * For each selected node of the device type tested below, adds a "deviceId, interfaceId"
	 * clause for every selected INTERFACE child. It recurses into the children of every node and
	 * appends to the caller's list.
	 */
	@Override
	public List<String> generateInterfaceClauses(
			List<TopologyNode> topologyNodeList, List<String> interfaceClauses) {
		logger.debug("In the generateInterfaceClauses");
		if (topologyNodeList != null && !topologyNodeList.isEmpty()) {
	
					for (TopologyNode topologyNode : topologyNodeList) {
						if (topologyNode.isSelected() && (topologyNode.getNodeType().equals(TopologyNode.TopologyNodeType.ASR1K))) {
							// The parent node's own id is used as deviceId here, in the same way
							// as generatePhysicalLinkClauses.
							int deviceId = topologyNode.getNodeID(); //id is deviceId
							if (topologyNode.getChildren() != null && !topologyNode.getChildren().isEmpty()){
								List<TopologyNode> childNodes = topologyNode.getChildren();									
								 for (TopologyNode topologyNode2 : childNodes) {
										if(topologyNode2.isSelected() && (topologyNode2.getNodeType().equals(TopologyNode.TopologyNodeType.INTERFACE))){
											StringBuffer clause = new StringBuffer("");
											clause.append(deviceId+" as deviceId, "+topologyNode2.getNodeID()+" as interfaceId");
											interfaceClauses.add(clause.toString());
									   }
								}
							}
						}
			if (topologyNode.getChildren() != null
					&& !topologyNode.getChildren().isEmpty()) {
				generateInterfaceClauses(topologyNode.getChildren(), interfaceClauses);
			}
		}
	}
		logger.debug("exiting generatePhysicalLinkClauses");
		return interfaceClauses;
	}

	/**
	 * Marks leaf series nodes as selected when a selected application's tag equals the leaf's
	 * counter id. Only leaves are checked, since inner nodes just recurse, and leaves that are
	 * already selected stay selected. Matched applications are removed from the caller's list, so
	 * each application marks at most one leaf, the first one met in tree order.
	 */
	@Override
	public void setApplicationSelectionsInSeriesNode(
			List<Application> applicationList, List<SeriesNode> applicationTree) {
		for (SeriesNode seriesNode : applicationTree) {
			if (seriesNode.getChildren() != null && !seriesNode.getChildren().isEmpty()) {
				setApplicationSelectionsInSeriesNode(applicationList,seriesNode.getChildren());
			} else {
				for (Application application : applicationList) {
					if (seriesNode.getCounterID() == application.getTag()
							&& application.isSelected()) {
						seriesNode.setSelected(true);
						// The break right after the removal leaves the for-each before its
						// iterator is used again. Continuing to iterate would make a standard List
						// iterator throw ConcurrentModificationException.
						applicationList.remove(application);
						break;
					}
				}
			}
		}

	}

	/**
	 * Joins the tags of the selected applications with commas, in list order.
	 */
	@Override
	public String generateApplicationInClauseIds(List<Application> appList) {
		StringBuffer applicationIdBuffer = new StringBuffer("");
		for (Application application : appList) {
			if (application.isSelected()) {
				if (applicationIdBuffer.toString().equals(""))
					applicationIdBuffer.append(application.getTag());
				else
					applicationIdBuffer.append(",").append(
							application.getTag());
			}
		}

		return applicationIdBuffer.toString();
	}

	/**
	 * Appends childId to the list stored under masterId and creates that list the first time the
	 * key is used.
	 */
	public void addSiblingId(HashMap<String, List<String>> map, String masterId, String childId) {
		List<String> list = map.get(masterId);
		if(list == null)
		   {
			list = new ArrayList<String>();
			list.add(childId);
			map.put(masterId,list);
		   }
		 else
			 list.add(childId);
	}
	
	/**
	 * Within each sibling list, merges nodes whose labels are equal ignoring case into the first
	 * of them. The later node's children are added to the first node's children, the later node's
	 * series id is recorded under the first node's id in map, and the later node is removed. The
	 * children of the remaining nodes are then processed the same way. For example, siblings A(1),
	 * b(2), a(3) become A, b, with map {"1": ["3"]}.
	 */
	@Override
	public void groupSeriesNodesBasedOnLabel(List<SeriesNode> slave, HashMap<String, List<String>> map) {
		   
		   for(int i = 0; i < slave.size(); i++)
		   {
				SeriesNode seriesNodeUpper = slave.get(i);
				String labelUpper = seriesNodeUpper.getLabel();
				for(int j = i+1; j < slave.size();j++)
				{
					SeriesNode seriesNodeLower = slave.get(j);
					String labelLower = seriesNodeLower.getLabel();
					// A duplicate is removed and its id recorded even when one side has null
					// children, but its children are merged only when both lists exist.
					if(labelUpper.equalsIgnoreCase(labelLower))
					{
						//NPE check secondary either primary or both are having children or not is to checked
						if(seriesNodeUpper.getChildren() != null && seriesNodeLower.getChildren() != null)
		                  //Add the secondary node's children to the primary's
						    seriesNodeUpper.getChildren().addAll(seriesNodeLower.getChildren());
						// add the seriesID's to VALUE field for excluding while firing query         
						addSiblingId(map, String.valueOf(seriesNodeUpper.getSeriesID()), String.valueOf(seriesNodeLower.getSeriesID()));
	                   // As the children of secondary  are added to primary so remove this node
						
						slave.remove(j);
						// Removing index j shifts the next node into slot j, so j is stepped back
						// and that node is still compared.
						j--;
					}
				 }
				
		   }
		//Traverse the list again for removing the duplicates from its children until leaf is reached	
		   for(int i = 0; i < slave.size();i++)
		   {
				SeriesNode seriesNodeUpper = slave.get(i);
				if(!seriesNodeUpper.hasChildren())break;
				groupSeriesNodesBasedOnLabel(seriesNodeUpper.getChildren(),map);
		   }
	}
	/**
	 * Rebuilds the series tree so that it keeps only nodes whose lowercased type string is in
	 * granularityList. Each kept node is attached under the nearest kept ancestor, starting at
	 * masterNode, and the nodes in between are dropped. For example, with ["category",
	 * "application"], a category's applications are attached straight under the category, with no
	 * subcategory between them. Nodes are set expanded for dashboards and collapsed otherwise.
	 */
	@Override
	public void removeSeriesNodesBasedOnGranularity(List<String> granularityList, List<SeriesNode> slave,boolean isDashboard, SeriesNode masterNode) {
		   SeriesNode currentNode = null;
		   // When the master has no children yet, slave must not be empty, because next() throws
		   // NoSuchElementException. An APPLICATION_ROOT first node then lends the master its
		   // label and type and gives it an empty, expanded child list.
		   if(masterNode.getChildren() == null)
		   {
			   SeriesNode tempNode = new SeriesNode();
			   tempNode = slave.iterator().next();
			   if(tempNode.getSeriesNodeType().equals(SeriesNode.SeriesNodeType.APPLICATION_ROOT)){
				   masterNode.setCollapsed(tempNode.isCollapsed());
				   masterNode.setLabel(tempNode.getLabel());
				   masterNode.setSeriesNodeType(tempNode.getSeriesNodeType());
				   masterNode.setChildren(new ArrayList<SeriesNode>());
				   masterNode.setCollapsed(false);
			   }
		   }
		   currentNode = masterNode; 
			for (int i = 0; i < slave.size(); i++) {
				SeriesNode seriesNode = slave.get(i);
				// Each sibling starts again from the original master, so a kept node becomes the
				// parent only for its own subtree.
				currentNode = masterNode;
				String nodeType = seriesNode.getSeriesNodeType().getStringValue();
				if (isDashboard) {
					seriesNode.setCollapsed(false);
				}else
				{seriesNode.setCollapsed(true);}
				// The nodeType value is compared in lower case, so granularityList entries must be
				// given in lower case to match.
				if (granularityList.contains(nodeType.toLowerCase())) {
					masterNode.getChildren().add(seriesNode);
					currentNode = seriesNode;
				}
				if (seriesNode.hasChildren()) {
					// The children are copied before the node's list is cleared. Kept descendants
					// are then added back through the recursion, under this node when it was kept
					// or under the master otherwise.
					List<SeriesNode> list = new ArrayList<SeriesNode>();
					list.addAll(seriesNode.getChildren());
					seriesNode.getChildren().clear();
					removeSeriesNodesBasedOnGranularity(granularityList, list, isDashboard, currentNode);
				}else{
					// When a leaf is reached and "application" is not a requested level, the
					// current master's child list is set to null.
					if(!granularityList.contains("application")){
						masterNode.setChildren(null);
					}
				}
			}
	}

	public IRemoteCallService getRemoteService() {
		return remoteService;
	}

	/**
	 * Must be called before generateTopologyInClauseIds or prepapreVirtualLinkClauses, because
	 * those are the methods that call the remote service.
	 */
	public void setRemoteService(IRemoteCallService remoteService) {
		this.remoteService = remoteService;
	}

	/**
	 * Rebuilds interface clauses from stored interface selections, using the stored device IP
	 * value as deviceId. A null input returns null.
	 */
	@Override
	public List<String> prepareInterfaceClauses(
			List<ReportDefTopologyInterface> selectedInterfaces) {
		logger.debug("In the prepareInterfaceClauses method");
		List<String> interfaceClauses = null;
		if (selectedInterfaces != null) {
			interfaceClauses = new ArrayList<String>();
            for (ReportDefTopologyInterface selectedInterface : selectedInterfaces) {
            	  StringBuilder clause = new StringBuilder("");
            	  clause.append(selectedInterface.getDeviceIp()+" as deviceId, "+selectedInterface.getInterfaceId()+" as interfaceId");
                  interfaceClauses.add(clause.toString());
            }
        }
		return interfaceClauses;
	}

	/**
	 * Records, for every APPLICATION leaf, the category, subcategory and application group ids of
	 * its ancestors, keyed by the leaf's counter id. Because the ids are passed by value, each
	 * subtree sees only its own ancestors. A CATEGORY node resets the lower two ids to 0, and a
	 * SUBCATEGORY resets the group id. For example, category 10 with subcategory 20 over
	 * application counter 99 maps 99 to {category 10, sub_category 20, application_group 0}.
	 */
	@Override
	public void prepareApplicationCategoryIdRelationMap(List<SeriesNode> applicationTree,
			HashMap<Long, HashMap<String, Long>> applicationCategoryRelationMap, long categoryId, long subCategoryId, long applicationGroupId) {
		for(SeriesNode seriesNode : applicationTree){
			if(seriesNode.getChildren()!=null && !seriesNode.getChildren().isEmpty()){
				if(seriesNode.getSeriesNodeType().equals(SeriesNode.SeriesNodeType.CATEGORY)){
					categoryId = seriesNode.getSeriesID();
					subCategoryId = 0;
					applicationGroupId = 0;
				}else if(seriesNode.getSeriesNodeType().equals(SeriesNode.SeriesNodeType.SUBCATEGORY)){
					subCategoryId = seriesNode.getSeriesID();
					applicationGroupId = 0;
				}else if(seriesNode.getSeriesNodeType().equals(SeriesNode.SeriesNodeType.APPLICATION_GROUP)){
					applicationGroupId = seriesNode.getSeriesID();
				}
				// if the node has children then we should continue with the children
				prepareApplicationCategoryIdRelationMap(seriesNode.getChildren(),applicationCategoryRelationMap, categoryId, subCategoryId, applicationGroupId);
			}else{
				// Leaf nodes of other types add nothing. A counter id that appears twice keeps
				// only the last map entry written for it.
				if(seriesNode.getSeriesNodeType().equals(SeriesNode.SeriesNodeType.APPLICATION)){
					// for the leaf node application we prepare the relation map
					HashMap<String, Long> parentIdMap = new HashMap<String,Long>();
					parentIdMap.put("category", categoryId);
					parentIdMap.put("sub_category", subCategoryId);
					parentIdMap.put("application_group", applicationGroupId);
					applicationCategoryRelationMap.put(seriesNode.getCounterID(), parentIdMap);
				}
			}
		}
	}

	/**
	 * Looks up the report's in-memory parameters by reportId and uses their sibling map to build
	 * the id list with a fresh buffer. A reportId with no entry leaves inMemoryMap null, and
	 * getSiblingMap then throws NullPointerException.
	 */
	@Override
	public String generateClauseForLeafNodeSelections(List<SeriesNode> applicationTree, StringBuffer selectedNodeIds, String granularity, int reportId) {
		ReportInMemoryParam inMemoryMap = ReportWizardServiceImpl.inMemoryReportParamMap.get(reportId);
		String whereClause = generateClauseForGranularityNodes(applicationTree, new StringBuffer(""), granularity, inMemoryMap.getSiblingMap());
		return whereClause;
	}
	
	/**
	 * Collects the selected nodes whose type string equals granularity, at any depth, into a comma
	 * list. Application nodes contribute their counter id and all other types their series id.
	 * After each node, the ids merged into it by groupSeriesNodesBasedOnLabel are appended. For
	 * example, with siblings {"1": ["3"]}, a selected category with series id 1 gives "1,3".
	 */
	@Override
	public String generateClauseForGranularityNodes(List<SeriesNode> applicationTree, StringBuffer selectedNodeIds, String granularity, HashMap<String, List<String>> siblingId) {
		for(SeriesNode seriesNode : applicationTree){
			if(seriesNode.isSelected() && seriesNode.getSeriesNodeType().getStringValue().equals(granularity)){
				if(selectedNodeIds.toString().equals(""))
				{
					if(granularity.equals("application"))
						selectedNodeIds.append(seriesNode.getCounterID());
					else
						selectedNodeIds.append(seriesNode.getSeriesID());
					
					// Sibling ids are looked up by the node's series id, which is the key that
					// groupSeriesNodesBasedOnLabel used when recording them.
					addSeriesNodeSiblingId(String.valueOf(seriesNode.getSeriesID()), selectedNodeIds, siblingId);
				}
				else 
				{
					if(granularity.equals("application"))
						selectedNodeIds.append(",").append(seriesNode.getCounterID());
					else
						selectedNodeIds.append(",").append(seriesNode.getSeriesID());
					
					addSeriesNodeSiblingId(String.valueOf(seriesNode.getSeriesID()), selectedNodeIds, siblingId);
				}
					
			}
			if(seriesNode.getChildren()!=null && !seriesNode.getChildren().isEmpty()){
				generateClauseForGranularityNodes(seriesNode.getChildren(), selectedNodeIds, granularity, siblingId);
			}
		}
		return selectedNodeIds.toString();
	}
	
	/**
	 * Each sibling id is written with a leading comma. This is correct because it always runs
	 * right after an id has been appended.
	 */
	private void addSeriesNodeSiblingId(String id, StringBuffer buffer, HashMap<String, List<String>> siblingId) {
		List<String> list = siblingId.get(id);
		if(list!=null){
			for(String str: list){
				buffer.append(",");
				buffer.append(str);
			}
		}
		
	}

	/**
	 * Joins the tags of all applications, ignoring their selection flags. A null list gives "".
	 */
	@Override
	public String selectAllApplications(List<Application> applicationList) {
		StringBuffer applicationIdBuffer = new StringBuffer ("");
		if(applicationList != null){
		for (Application application : applicationList) {
				if (applicationIdBuffer.toString().equals(""))
					applicationIdBuffer.append(application.getTag());
				else
					applicationIdBuffer.append(",").append(
							application.getTag());
			}
		}
		return applicationIdBuffer.toString();
}

	/**
	 * Adds a "deviceId, interfaceId" clause for each selected INTERFACE node anywhere in the tree.
	 * deviceId comes from the node's own device id, not from a parent node. The method recurses
	 * into every child list.
	 */
	@Override
	public List<String> generateInterfaceClausesForInterfaceTopology(
			List<TopologyNode> interfaceTopologyList,
			List<String> interfaceClauses) {

		logger.debug("In the generateInterfaceClausesForInterfaceTopology");
		if (interfaceTopologyList != null && !interfaceTopologyList.isEmpty()) {
			for (TopologyNode interfaceTopologyNode : interfaceTopologyList) {					
				if (interfaceTopologyNode.isSelected()&& (interfaceTopologyNode.getNodeType().equals(TopologyNode.TopologyNodeType.INTERFACE))) {
					int deviceId = interfaceTopologyNode.getDeviceID(); //interface node have device id as its parent
					StringBuffer clause = new StringBuffer("");
					clause.append(deviceId+" as deviceId, "+interfaceTopologyNode.getNodeID()+" as interfaceId");
					interfaceClauses.add(clause.toString());	
				}
		if (interfaceTopologyNode.getChildren() != null
				&& !interfaceTopologyNode.getChildren().isEmpty()) {
			generateInterfaceClausesForInterfaceTopology(interfaceTopologyNode.getChildren(), interfaceClauses);
		}
	}
}
		logger.debug("exiting generateInterfaceClausesForInterfaceTopology");
		return interfaceClauses;
	
	}

	/**
	 * Packs the device id into the high 16 bits and the link or interface id into the low 16 bits.
	 * For example, device 3 with link 5 gives 196608 | 5 = 196613. Both parts come back from the
	 * decode methods only when interfaceLinkId is between 0 and 65535 and deviceId is between 0
	 * and 32767.
	 */
	@Override
	public int enCodeInterfaceOrLinkId(int deviceId, int interfaceLinkId) {
			int result = 0;
		    result = interfaceLinkId | (deviceId << 16);
		    return result;
		}

	@Override
	public int deCodeDeviceId(long encodedValue) {
		 int deviceId = 0;
		 // The arithmetic shift drops the low 16 bits, so 196613 gives 3.
		 deviceId = (int) (encodedValue >> 16);
		 return deviceId;
		
	}

	@Override
	public int decodeInterfaceLinkId(long encodedValue) {
		 int interfaceLinkId = 0;
		 // The mask keeps only the low 16 bits, so 196613 gives 5.
		 interfaceLinkId =  (int) (encodedValue & 0xffff);
		 return interfaceLinkId;
	}
	
}
