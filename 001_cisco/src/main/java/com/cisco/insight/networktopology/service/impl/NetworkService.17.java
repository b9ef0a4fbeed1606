package com.cisco.insight.networktopology.service.impl;

import com.cisco.insight.common.ApplicationNodeEnum;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.common.TopologyNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.entities.ApplicationTreeDetails;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.InterfaceTopologyDeviceDetails;
import com.cisco.insight.entities.InterfaceTopologyGroupDetails;
import com.cisco.insight.entities.NetworkApplicationDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.NetworkDeviceInterfaceDetails;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.bo.INetworkBO;
import com.cisco.insight.networktopology.bo.ITopologyBO;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.networktopology.service.IRemoteCallService;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.webentities.ApplicationSeriesNode;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.TopologyNode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class NetworkService implements INetworkService {
    private INetworkBO networkBO;
    private ITopologyBO topologyBO;
    private IDeviceBO deviceBO;
    private IRemoteCallService remoteCallService;
    private IPrepareReportQueryDataBO dataBO;

    private static Logger logger = Logger.getLogger(NetworkService.class);

    /**
     * Builds, depth first, the child series nodes of nodeID from the flat tree list, preferring
     * the colour and ID stored for the network's default service tree over the tree's own. Each
     * call scans the whole list, so cost grows with list size times node count, and a cycle in
     * parent IDs recurses without end.
     */
    private List<ApplicationSeriesNode> getUpdatedChildSeriesNode(List<ApplicationTreeDetails> complete, int nodeID,
            NetworkDetails networkDetails, int parentID) {
        List<ApplicationSeriesNode> seriesNodeList = new ArrayList<>();
        Iterator<ApplicationTreeDetails> iterator = complete.iterator();

        while (iterator.hasNext()) {
            ApplicationTreeDetails applicationTreeDetails = iterator.next();
            if (applicationTreeDetails.getParentId() == nodeID) {
                ApplicationSeriesNode seriesNode = new ApplicationSeriesNode();
                seriesNode.setCollapsed(false);

                // The lookup is scoped by parentID, which is the matched network node's ID when
                // one exists and otherwise the tree node's own ID, so descendants are matched
                // under the correct parent.
                NetworkApplicationDetails vaildApplicationTreeDetails = networkBO.retrieveApplicationOnNodeType(
                        networkDetails.getDefaultServiceTreeID(), applicationTreeDetails.getNodeType(),
                        applicationTreeDetails.getLabel(), parentID);
                if (vaildApplicationTreeDetails == null) {
                    seriesNode.setColor(applicationTreeDetails.getColorCode());
                    seriesNode.setSeriesID(applicationTreeDetails.getId());

                } else {
                    seriesNode.setColor(vaildApplicationTreeDetails.getColorCode());
                    seriesNode.setSeriesID(vaildApplicationTreeDetails.getId());
                }

                seriesNode.setLabel(applicationTreeDetails.getLabel());
                seriesNode.setSelected(true);

                // Node types 114, 115, 116 and 111 map to category, subcategory, application group
                // and application; any other type leaves the series node type unset.
                if (applicationTreeDetails.getNodeType() == 114) {
                    seriesNode.setSeriesNodeType(SeriesNode.SeriesNodeType.CATEGORY);
                }
                if (applicationTreeDetails.getNodeType() == 115) {
                    seriesNode.setSeriesNodeType(SeriesNode.SeriesNodeType.SUBCATEGORY);
                }
                if (applicationTreeDetails.getNodeType() == 116) {
                    seriesNode.setSeriesNodeType(SeriesNode.SeriesNodeType.APPLICATION_GROUP);
                }
                if (applicationTreeDetails.getNodeType() == 111) {
                    // Only application nodes carry a counter ID, taken from the application tag.
                    seriesNode.setCounterID(applicationTreeDetails.getApplicationTag());
                    seriesNode.setSeriesNodeType(SeriesNode.SeriesNodeType.APPLICATION);
                }

                if (vaildApplicationTreeDetails != null) {

                    seriesNode.setApplicationTag(applicationTreeDetails.getApplicationTag());
                    seriesNode.setTunneled(applicationTreeDetails.getTunnel());
                    seriesNode.setP2pTechnology(applicationTreeDetails.getP2p());
                    seriesNode.setEncrypted(applicationTreeDetails.getEncrypted());

                    // Recursion descends using the tree ID for the parent match but passes the
                    // stored network ID as the scope for the next level.
                    List<ApplicationSeriesNode> childSeriesNodeList = getUpdatedChildSeriesNode(complete,
                            applicationTreeDetails.getId(), networkDetails, vaildApplicationTreeDetails.getId());
                    // An empty child list is reported as no children rather than an empty list.
                    if (childSeriesNodeList != null && childSeriesNodeList.size() > 0) {
                        seriesNode.setAppChildren(childSeriesNodeList);
                    } else {
                        seriesNode.setChildren(null);
                    }
                } else {
                    seriesNode.setApplicationTag(applicationTreeDetails.getApplicationTag());
                    seriesNode.setTunneled(applicationTreeDetails.getTunnel());
                    seriesNode.setP2pTechnology(applicationTreeDetails.getP2p());
                    seriesNode.setEncrypted(applicationTreeDetails.getEncrypted());

                    List<ApplicationSeriesNode> childSeriesNodeList = getUpdatedChildSeriesNode(complete,
                            applicationTreeDetails.getId(), networkDetails, applicationTreeDetails.getId());
                    if (childSeriesNodeList != null && childSeriesNodeList.size() > 0) {
                        seriesNode.setAppChildren(childSeriesNodeList);
                    } else {
                        seriesNode.setChildren(null);
                    }

                }

                seriesNodeList.add(seriesNode);

            }
        }

        return seriesNodeList;
    }

    /**
     * Persists a series node subtree under parentID. Existing records found by label and type
     * under validParentID are deleted and re-added with their stored attributes and the new
     * colour; unmatched nodes are inserted from the series node data.
     */
    public void saveUpdatedChildNetworkApplicationDetails(List<ApplicationSeriesNode> childNetworkApplicationNodeList,
            int parentID, int networkApplicationMappingID,
            List<ApplicationTreeDetails> completeApplicationTreeDetailsList, int validParentID) {

        Iterator<ApplicationSeriesNode> iterator2 = childNetworkApplicationNodeList.iterator();

        while (iterator2.hasNext()) {
            NetworkApplicationDetails networkApplicationDetails = new NetworkApplicationDetails();
            ApplicationSeriesNode childNetworkApplicationNode = iterator2.next();
            NetworkApplicationDetails applicationDetails = null;
            // A node whose series type matches none of the four checks is never looked up and is
            // inserted as new with no node type.
            if (childNetworkApplicationNode.getSeriesNodeType() == SeriesNode.SeriesNodeType.CATEGORY) {
                applicationDetails = this.networkBO.retrieveApplicationOnNodeType(networkApplicationMappingID,
                        ApplicationNodeEnum.Category.getApplicationNodeId(), childNetworkApplicationNode.getLabel(),
                        validParentID);
            }
            if (childNetworkApplicationNode.getSeriesNodeType() == SeriesNode.SeriesNodeType.SUBCATEGORY) {
                applicationDetails = this.networkBO.retrieveApplicationOnNodeType(networkApplicationMappingID,
                        ApplicationNodeEnum.SubCategory.getApplicationNodeId(), childNetworkApplicationNode.getLabel(),
                        validParentID);
            }
            if (childNetworkApplicationNode.getSeriesNodeType() == SeriesNode.SeriesNodeType.APPLICATION_GROUP) {
                applicationDetails = this.networkBO.retrieveApplicationOnNodeType(networkApplicationMappingID,
                        ApplicationNodeEnum.ApplicationGroup.getApplicationNodeId(),
                        childNetworkApplicationNode.getLabel(), validParentID);
            }
            if (childNetworkApplicationNode.getSeriesNodeType() == SeriesNode.SeriesNodeType.APPLICATION) {
                applicationDetails = this.networkBO.retrieveApplicationOnNodeType(networkApplicationMappingID,
                        ApplicationNodeEnum.Application.getApplicationNodeId(), childNetworkApplicationNode.getLabel(),
                        validParentID);
            }

            networkApplicationDetails.setNetworkApplicationMappingID(networkApplicationMappingID);
            networkApplicationDetails.setColorCode(childNetworkApplicationNode.getColor());

            if (applicationDetails == null) {
                networkApplicationDetails.setApplicationTag(childNetworkApplicationNode.getApplicationTag());
                networkApplicationDetails.setEncrypted(childNetworkApplicationNode.getEncrypted());
                networkApplicationDetails.setTunneled(childNetworkApplicationNode.getTunneled());
                networkApplicationDetails.setLabel(childNetworkApplicationNode.getLabel());
                networkApplicationDetails.setP2pTechnology(childNetworkApplicationNode.getP2pTechnology());

                if (childNetworkApplicationNode.getSeriesNodeType() == SeriesNode.SeriesNodeType.CATEGORY) {
                    networkApplicationDetails.setNodeType(114);
                }
                if (childNetworkApplicationNode.getSeriesNodeType() == SeriesNode.SeriesNodeType.SUBCATEGORY) {
                    networkApplicationDetails.setNodeType(115);
                }
                if (childNetworkApplicationNode.getSeriesNodeType() == SeriesNode.SeriesNodeType.APPLICATION_GROUP) {
                    networkApplicationDetails.setNodeType(116);
                }
                if (childNetworkApplicationNode.getSeriesNodeType() == SeriesNode.SeriesNodeType.APPLICATION) {
                    networkApplicationDetails.setNodeType(111);
                }
                networkApplicationDetails.setParentID(parentID);

                // The child recursion reads the ID assigned by this add, so the add must come
                // first and is expected to fill in the ID.
                this.networkBO.addNetworkApplicationDetail(networkApplicationDetails);
                if (childNetworkApplicationNode.getAppChildren() != null) {
                    saveUpdatedChildNetworkApplicationDetails(childNetworkApplicationNode.getAppChildren(),
                            networkApplicationDetails.getId(), networkApplicationMappingID,
                            completeApplicationTreeDetailsList, networkApplicationDetails.getId());
                }
            } else {
                networkApplicationDetails.setApplicationTag(applicationDetails.getApplicationTag());
                networkApplicationDetails.setEncrypted(applicationDetails.getEncrypted());
                networkApplicationDetails.setTunneled(applicationDetails.getTunneled());
                networkApplicationDetails.setLabel(applicationDetails.getLabel());
                networkApplicationDetails.setP2pTechnology(applicationDetails.getP2pTechnology());
                networkApplicationDetails.setNodeType(applicationDetails.getNodeType());

                // The old record is removed before the replacement is added; its ID is still
                // passed below as validParentID so existing children are matched under their
                // previous parent.
                this.networkBO.removeNetworkApplication(applicationDetails.getId());
                networkApplicationDetails.setParentID(parentID);

                this.networkBO.addNetworkApplicationDetail(networkApplicationDetails);
                if (childNetworkApplicationNode.getAppChildren() != null) {
                    saveUpdatedChildNetworkApplicationDetails(childNetworkApplicationNode.getAppChildren(),
                            networkApplicationDetails.getId(), networkApplicationMappingID,
                            completeApplicationTreeDetailsList, applicationDetails.getId());
                }
            }
        }
    }

    /**
     * Returns null, not an empty list, when the lookup throws; the failure is only logged.
     */
    @Override
    public List<NetworkDetails> getMasterDeviceNetwork(int masterDeviceId) {
        logger.debug("getMasterDeviceNetwork masterDeviceId [" + masterDeviceId + "]");
        List<NetworkDetails> networkList = null;
        try {
            networkList = networkBO.getMasterDeviceNetwork(masterDeviceId);
        } catch (Exception e) {
            logger.error("Exception", e);
        }
        return networkList;
    }

    /**
     * Returns false when no sync is running or the network cannot be found; a running sync is
     * signalled only by the exception, never by a true return.
     */
    @Override
    public boolean isNetworkDeviceSyncRunning(int networkId) throws SyncInterfaceException {
        NetworkDetails network = null;
        try {
            network = getNetworkDetails(networkId);
        } catch (NetworkNotFoundException e) {

        }
        if ((network != null)
                && remoteCallService.networkDeviceInterfaceSyncRunning(network.getRemoteDBID())) {
            logger.warn("Sync Interface task is running for network (netoworkId {" + networkId
                    + "}) please try after some time");
            throw new SyncInterfaceException();
        }
        return false;
    }

    @Override
    public List<NetworkDetails> getRemoteDBNetwork(int remoteDBId) {
        logger.debug("getRemoteDBNetwork remoteDBId [" + remoteDBId + "]");
        return networkBO.retrieveRemoteDBNetworkList(remoteDBId);
    }

    @Override
    public List<TopologyNode> getInterfaceTopology(int remoteDBID) {

        // Returns an empty list, never null, when the remote DB has no device interfaces.
        List<TopologyNode> interfaceTopologyNodeList = new ArrayList<>();
        List<DeviceInterfaceDetails> deviceInterfaceDetailsList = this.deviceBO
                .retrieveRemoteDBDeviceInterfaces(remoteDBID);
        if ((deviceInterfaceDetailsList != null) && (deviceInterfaceDetailsList.size() > 0)) {
            Iterator<DeviceInterfaceDetails> iterator = deviceInterfaceDetailsList.iterator();
            while (iterator.hasNext()) {
                DeviceInterfaceDetails deviceInterfaceDetails = iterator.next();
                TopologyNode interfaceTopologyNode = new TopologyNode();
                interfaceTopologyNode.setChildren(null);
                interfaceTopologyNode.setCollapsed(false);
                interfaceTopologyNode.setColor(deviceInterfaceDetails.getColorCode());
                interfaceTopologyNode.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
                interfaceTopologyNode.setSelected(false);
                interfaceTopologyNode.setDeviceID(deviceInterfaceDetails.getDeviceID());

                // Both the monitored-selected and preference flags follow the interface's
                // monitored state.
                if (deviceInterfaceDetails.isMonitored()) {
                    interfaceTopologyNode.setMonitoredSelected(true);
                    interfaceTopologyNode.setPrefSelected(true);
                } else {
                    interfaceTopologyNode.setMonitoredSelected(false);
                    interfaceTopologyNode.setPrefSelected(false);
                }

                interfaceTopologyNode.setLabel(deviceInterfaceDetails.getLabel());
                // The node ID is encoded from the device and interface IDs so that it is unique
                // across devices.
                interfaceTopologyNode.setNodeID(this.dataBO.enCodeInterfaceOrLinkId(
                        deviceInterfaceDetails.getDeviceID(), deviceInterfaceDetails.getInterfaceID()));
                interfaceTopologyNode.setMonitored(deviceInterfaceDetails.isMonitored());
                interfaceTopologyNode.setDeviceIP(deviceInterfaceDetails.getDeviceIP());
                interfaceTopologyNode.setDeviceID(deviceInterfaceDetails.getDeviceID());
                interfaceTopologyNodeList.add(interfaceTopologyNode);

            }
        }

        return interfaceTopologyNodeList;
    }

    @Override
    public List<DeviceDetails> getNetworkDeviceList(int networkId) throws DeviceNotFoundException {
        List<DeviceDetails> deviceList = deviceBO.getAllNetworkDevices(networkId);
        return deviceList;
    }

    /**
     * Builds the interface topology tree of a network. For report requests only
     * interfaces that are monitored-selected are kept.
     * 
     * @param networkID the network ID
     * @param reportRequest whether the tree is built for a report
     * @return the root node of the interface topology
     */
    @Override
    public TopologyNode getReportCustomInterfaceTypeTopology(int networkID, boolean reportRequest)
            throws NetworkNotFoundException, TopologyNotFoundException, RemoteDBNotFoundException, ConfigException {
        // Builds the root from the network's interface topology group and attaches child group
        // nodes first, then the group's own interfaces.
        logger.debug("NetworkService.getReportCustomInterfaceTypeTopology Called with networkID ::" + networkID);
        // Get Network Details to get the Interface Topology Root Node
        NetworkDetails networkDetails = null;
        TopologyNode topologyParentNode = new TopologyNode();
        try {
            logger.debug("Fetching Network for network ID ::" + networkID);
            // Rethrown after logging so callers can tell a missing network apart from an empty
            // topology.
            networkDetails = networkBO.retrieveNetwork(networkID);
        } catch (NetworkNotFoundException networkNotFoundException) {
            logger.error("No Network Exists for Network ID ::" + networkID);
            throw networkNotFoundException;
        }
        // Get the Remote DB Id
        int remoteDBID = networkDetails.getRemoteDBID();
        // Get the devices of the remote DB
        List<DeviceDetails> deviceList = deviceBO.retrieveDevices(remoteDBID);
        if (deviceList == null || deviceList.size() <= 0) {
            logger.debug("No Devices exist for remote DB ID ::" + remoteDBID);
        }
        List<Integer> deviceIDList = new ArrayList<>();
        // If the device list is null this dereference throws NullPointerException; the check above
        // only logs, so an empty list yields an empty ID list and processing continues.
        Iterator<DeviceDetails> iterator = deviceList.iterator();
        while (iterator.hasNext()) {
            DeviceDetails deviceDetails = iterator.next();
            int deviceID = deviceDetails.getId();
            deviceIDList.add(deviceID);
        }

        // Get the Network Interfaces of the devices

        Map<String, NetworkDeviceInterfaceDetails> networkDeviceInterfaceDetailsMap = networkBO
                .retrieveNetworkDeviceInterfacesMap(deviceIDList);

        // Get interface_topology_group_id from network details
        int interfaceTopologyGroupID = networkDetails.getInterfaceTopologyGroupID();
        logger.debug("Interface Topology Group ID  ::" + interfaceTopologyGroupID);

        // Build Parent Node
        InterfaceTopologyGroupDetails interfaceTopologyGroupDetailsParent = topologyBO
                .retrieveInterfaceTopologyGroup(interfaceTopologyGroupID);
        // A null group from the lookup causes a NullPointerException here.
        topologyParentNode.setColor(interfaceTopologyGroupDetailsParent.getColorId());
        topologyParentNode.setLabel(interfaceTopologyGroupDetailsParent.getInterfaceGroupName());
        topologyParentNode.setSelected(true);
        topologyParentNode.setNodeType(TopologyNode.TopologyNodeType.values()[0]);
        topologyParentNode.setCollapsed(false);
        // Placeholder device ID and IP mark the root as a group node rather than a real device.
        topologyParentNode.setDeviceID(-10);
        topologyParentNode.setDeviceIP("0.0.0.0");
        topologyParentNode.setPrefSelected(true);
        topologyParentNode.setMonitored(true);
        topologyParentNode.setMonitoredSelected(true);
        // Report requests use the negated group ID as the node ID
        if (reportRequest) {
            // The negated group ID keeps the root distinct from positive interface IDs; group 7
            // gives node ID -7. Non-report trees always use -50 instead.
            topologyParentNode.setNodeID(-1 * interfaceTopologyGroupDetailsParent.getId());
        } else {
            topologyParentNode.setNodeID(-50);
        }

        // Get child nodes of Interface topology group
        List<InterfaceTopologyGroupDetails> topologyChild = topologyBO
                .findByInterfaceGroupParentId(interfaceTopologyGroupID);

        // Get the interfaces of the group
        List<InterfaceTopologyDeviceDetails> topologyInterfaceList = topologyBO
                .findByInterfaceGroupID(interfaceTopologyGroupID);
        // Build Tree
        // Get all child topology for the present topology
        List<InterfaceTopologyGroupDetails> allChildTopology = getAllInterfaceChildTopology(interfaceTopologyGroupID);
        // Merge the child groups and child interfaces for this group
        List<TopologyNode> childList = getInterfaceTopologyChild(allChildTopology, topologyChild,
                networkID, networkDeviceInterfaceDetailsMap, reportRequest);
        List<TopologyNode> mergedChildList = new ArrayList<>();
        if (childList != null && childList.size() > 0) {
            mergedChildList.addAll(childList);
        }

        List<TopologyNode> interfaceChildList = new ArrayList<>();
        // Get the interfaces for top node if any
        if (topologyInterfaceList != null && topologyInterfaceList.size() > 0) {
            Iterator<InterfaceTopologyDeviceDetails> iterator1 = topologyInterfaceList.iterator();
            while (iterator1.hasNext()) {
                InterfaceTopologyDeviceDetails interfaceTopologyDeviceDetails = iterator1.next();
                TopologyNode interfaceTopologyNode = new TopologyNode();
                interfaceTopologyNode.setChildren(null);
                interfaceTopologyNode.setCollapsed(false);
                // Entries with no device interface details still become nodes, but with no label,
                // IDs or colour set.
                if (interfaceTopologyDeviceDetails.getDeviceInterfaceDetails() != null) {
                    interfaceTopologyNode
                            .setDeviceID(interfaceTopologyDeviceDetails.getDeviceInterfaceDetails().getDeviceID());
                    interfaceTopologyNode
                            .setDeviceIP(interfaceTopologyDeviceDetails.getDeviceInterfaceDetails().getDeviceIP());
                    interfaceTopologyNode
                            .setMonitored(interfaceTopologyDeviceDetails.getDeviceInterfaceDetails().isMonitored());
                    interfaceTopologyNode.setLabel(interfaceTopologyDeviceDetails.getDeviceInterfaceDetails().getLabel());

                    NetworkDeviceInterfaceDetails networkDeviceInterfaceDetails = null;
                    // Map key is networkID, deviceID and interfaceID concatenated
                    StringBuffer key = new StringBuffer();
                    key.append(networkID);
                    key.append(interfaceTopologyDeviceDetails.getDeviceInterfaceDetails().getDeviceID());
                    key.append(interfaceTopologyDeviceDetails.getDeviceInterfaceDetails().getInterfaceID());
                    networkDeviceInterfaceDetails = networkDeviceInterfaceDetailsMap.get(key.toString());

                    if (networkDeviceInterfaceDetails != null) {
                        interfaceTopologyNode.setMonitoredSelected(networkDeviceInterfaceDetails.isMonitoredSelected());
                        interfaceTopologyNode.setPrefSelected(networkDeviceInterfaceDetails.isPrefSelected());
                        interfaceTopologyNode.setSelected(networkDeviceInterfaceDetails.isPrefSelected());
                    }

                    if (reportRequest) {
                        // Report trees carry the raw interface ID, while other trees carry the
                        // value encoded from device and interface IDs, so consumers must know
                        // which mode built the tree.
                        interfaceTopologyNode
                                .setNodeID(interfaceTopologyDeviceDetails.getDeviceInterfaceDetails().getInterfaceID());
                    } else {
                        interfaceTopologyNode.setNodeID(this.dataBO.enCodeInterfaceOrLinkId(
                                interfaceTopologyDeviceDetails.getDeviceInterfaceDetails().getDeviceID(),
                                interfaceTopologyDeviceDetails.getDeviceInterfaceDetails().getInterfaceID()));

                    }
                    if (networkDeviceInterfaceDetails != null) {
                        interfaceTopologyNode.setColor(networkDeviceInterfaceDetails.getColorCode());
                    }
                }
                // Interface nodes take the enum constant at ordinal 6 and the root the one at
                // ordinal 0; reordering TopologyNodeType changes both.
                interfaceTopologyNode.setNodeType(TopologyNode.TopologyNodeType.values()[6]);

                if (!reportRequest) {
                    interfaceChildList.add(interfaceTopologyNode);
                } else {
                    // For reports an interface is kept only if its saved network mapping marks it
                    // monitored-selected; interfaces without a mapping entry keep the node's
                    // default and are dropped unless that default is true.
                    if (interfaceTopologyNode.isMonitoredSelected()) {
                        interfaceChildList.add(interfaceTopologyNode);
                    }
                }

            }
        }

        // Interfaces are appended after the child groups, so groups always come first among the
        // root's children.
        if (interfaceChildList != null && interfaceChildList.size() > 0) {
            mergedChildList.addAll(interfaceChildList);
        }

        // With no children the root holds null rather than an empty list.
        if (mergedChildList != null && mergedChildList.size() > 0) {
            topologyParentNode.setChildren(mergedChildList);
        } else {
            topologyParentNode.setChildren(null);
        }
        return topologyParentNode;
    }

}
