package com.cisco.insight.networktopology.service.impl;
import com.cisco.insight.common.DatabaseUtil;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.DeviceServiceTreeDetails;
import com.cisco.insight.entities.InterfaceTopologyDeviceDetails;
import com.cisco.insight.entities.InterfaceTopologyGroupDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.NetworkDeviceDetails;
import com.cisco.insight.entities.NetworkDeviceInterfaceDetails;
import com.cisco.insight.entities.NetworkServiceTreeDetails;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.entities.TopologyDeviceDetails;
import com.cisco.insight.entities.TopologyGroupDetails;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.bo.INetworkBO;
import com.cisco.insight.networktopology.bo.IServiceBO;
import com.cisco.insight.networktopology.bo.ITopologyBO;
import com.cisco.insight.networktopology.exception.NetworkDeviceDetailsUpdateException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.ServiceTreeNotFoundException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.NetworkListContainer;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.TopologyNode;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.Session;

public class NetworkService implements INetworkService {
    
    private INetworkBO networkBO;
    private ITopologyBO topologyBO;
    private IDeviceBO deviceBO;
    private IConfigService configService;
    private IServiceBO serviceBO;
    private IPrepareReportQueryDataBO dataBO;
    private static Logger logger = Logger.getLogger(NetworkService.class);

    /**
     * Persists each service node under parentID for one device service tree mapping, then recurses
     * into its children using the node's service ID as their parent ID.
     */
    public void saveChildService(List<ServiceNode> childServices, int parentID, int deviceServiceTreeID) {

        Iterator<ServiceNode> iterator = childServices.iterator();
        while (iterator.hasNext()) {
            ServiceNode node = iterator.next();
            NetworkServiceTreeDetails details = new NetworkServiceTreeDetails();
            details.setServiceID(node.getServiceID());
            details.setDescription(node.getLabel());
            details.setName(node.getLabel());
            details.setParentID(parentID);
            details.setColorCode(node.getColor());
            details.setDeviceServiceTreeMappingID(deviceServiceTreeID);
            deviceBO.createNetworkServiceTreeDetails(details);
            if (node.getChildren() != null) {
                saveChildService(node.getChildren(), node.getServiceID(), deviceServiceTreeID);
            }
        }

    }

    /**
     * Walks the topology tree depth-first and persists custom groups and device links under
     * parentId for the given network. An empty list does nothing; a null list throws.
     */
    public void saveChildTopology(List<TopologyNode> children, int parentId, int networkID)
            throws NetworkDeviceDetailsUpdateException {

        Iterator<TopologyNode> iterator = children.iterator();
        while (iterator.hasNext()) {
            TopologyNode node = iterator.next();
            TopologyGroupDetails details = new TopologyGroupDetails();
            logger.debug("Saving Node " + node.toString());
            // A node is matched by type name or by numeric value; both checks run independently,
            // so a node that matched both custom and device would be saved twice.
            if (node.getNodeType().getStringValue().equalsIgnoreCase("custom")
                    || node.getNodeType().getValue() == 1) {
                logger.debug("Parent Topology ID is  ::" + parentId + "going to save Custom");
                details.setColorId(node.getColor());
                details.setGroupName(node.getLabel());
                details.setGroupDesc(node.getLabel());
                details.setGroupParentID(parentId);
                details.setMonitoredSelected(node.isMonitoredSelected());
                details.setPrefSelected(node.isPrefSelected());
                topologyBO.createTopology(details);
                logger.debug("Child elements are for custom  ::" + node.getChildren());
                if (node.getChildren() != null) {
                    // The child call needs the generated ID of the group, so createTopology must
                    // have assigned it on details before this line.
                    saveChildTopology(node.getChildren(), details.getId(), networkID);
                }
            }
            if (node.getNodeType().getStringValue().equalsIgnoreCase("device")
                    || node.getNodeType().getValue() == 2) {
                logger.debug("Parent Topology ID is  ::" + parentId + "going to save device");
                TopologyDeviceDetails deviceDetails = new TopologyDeviceDetails();
                deviceDetails.setDeviceID(node.getNodeID());
                deviceDetails.setTopologyGroupID(parentId);
                deviceDetails.setMonitoredSelected(node.isMonitoredSelected());
                deviceDetails.setPrefSelected(node.isPrefSelected());
                // Update Network Device Table
                NetworkDeviceDetails networkDeviceDetails = deviceBO.retrieveNetworkDeviceDetails(networkID,
                        node.getNodeID());
                networkDeviceDetails.setColorCode(node.getColor());
                networkDeviceDetails.setPrefSelected(node.isPrefSelected());
                deviceBO.updateNetworkDeviceDetails(networkDeviceDetails);
                logger.debug("Child elements are for devices  ::" + node.getChildren());
                if (node.getChildren() != null) {
                    // Children of a device are keyed by the device's node ID, not by a topology
                    // group ID, so the parent ID space differs between the two branches.
                    saveChildTopology(node.getChildren(), node.getNodeID(), networkID);
                }
                // Device-to-group rows are written only after the device's subtree is saved, so
                // the children are persisted before this link row exists.
                topologyBO.createTopologyDevice(deviceDetails);
            }
        }

    }

    /**
     * This function will call to save interface topology
     * 
     * @param children
     * @param parentId
     * @throws NetworkDeviceDetailsUpdateException
     */
    public void saveChildInterfaceTopology(List<TopologyNode> children, int parentId, int networkID,
                                           Map<String, DeviceInterfaceDetails> deviceInterfaceMap)
            throws NetworkDeviceDetailsUpdateException {

        Iterator<TopologyNode> iterator = children.iterator();
        while (iterator.hasNext()) {
            TopologyNode node = iterator.next();
            InterfaceTopologyGroupDetails details = new InterfaceTopologyGroupDetails();
            if (logger.isTraceEnabled())
                logger.trace("Saving Node " + node.toString());
            if (node.getNodeType().getStringValue().equalsIgnoreCase("custom")
                    || node.getNodeType().getValue() == 1) {
                logger.debug("Parent Topology ID is  ::" + parentId + "going to save Custom");
                details.setColorId(node.getColor());
                details.setMonitoredSelected(node.isMonitoredSelected());
                details.setPrefSelected(node.isPrefSelected());
                details.setInterfaceGroupName(node.getLabel());
                details.setInterfaceGroupDesc(node.getLabel());
                details.setInterfaceGroupParentID(parentId);
                details.setPrefSelected(node.isPrefSelected());
                details.setMonitoredSelected(node.isMonitoredSelected());
                topologyBO.createInterfaceTopologyGroupDetails(details);
                logger.debug("Child elements are for custom  ::" + node.getChildren());
                if (node.getChildren() != null) {
                    // recursively call for children.
                    saveChildInterfaceTopology(node.getChildren(), details.getId(), networkID, deviceInterfaceMap);
                }
            }
            if (node.getNodeType().getStringValue().equalsIgnoreCase("interface")
                    || node.getNodeType().getValue() == 7) {
                logger.debug("Parent Topology ID is  ::" + parentId + "going to save interface");
                InterfaceTopologyDeviceDetails interfaceDetails = new InterfaceTopologyDeviceDetails();
                interfaceDetails.setInterfaceTopologyGroupID(parentId);

                // Create NetworkDeviceInterfaceDetails entry
                NetworkDeviceInterfaceDetails networkDeviceInterfaceDetails = new NetworkDeviceInterfaceDetails();
                networkDeviceInterfaceDetails.setDeviceID(node.getDeviceID());
                // The node ID carries an encoded interface link; only the decoded form is stored.
                networkDeviceInterfaceDetails.setInterfaceID(dataBO.decodeInterfaceLinkId(node.getNodeID()));
                networkDeviceInterfaceDetails.setNetworkID(networkID);
                networkDeviceInterfaceDetails.setMonitoredSelected(node.isMonitoredSelected());
                networkDeviceInterfaceDetails.setPrefSelected(node.isPrefSelected());
                networkDeviceInterfaceDetails.setColorCode(node.getColor());
                networkBO.createNetworkDeviceInterfaceDetails(networkDeviceInterfaceDetails);
                if (node.getChildren() != null) {
                    // Children of an interface get the raw node ID as parent, while the stored
                    // interface ID is the decoded link ID.
                    saveChildInterfaceTopology(node.getChildren(), node.getNodeID(), networkID, deviceInterfaceMap);
                }
                // The lookup key is the device ID followed directly by the decoded interface ID
                // with no separator, so it must match how deviceInterfaceMap was keyed. For
                // example, device 12 and interface 3 give "123".
                StringBuffer mapKey = new StringBuffer();
                mapKey.append(node.getDeviceID());
                mapKey.append(dataBO.decodeInterfaceLinkId(node.getNodeID()));
                DeviceInterfaceDetails deviceInterfaceDetails = deviceInterfaceMap.get(mapKey.toString());
                // When no device interface matches, the network interface row above is still kept
                // but no topology link is created; only an info line is logged.
                if (deviceInterfaceDetails != null) {
                    interfaceDetails.setInterfaceDeviceID(deviceInterfaceDetails.getId());
                    topologyBO.createInterfaceDeviceTopology(interfaceDetails);
                } else {
                    logger.info("Device interface not found key " + mapKey.toString());
                }
            }
        }

    }

    /**
     * This function will call to get the network list
     * 
     */

    @Override
    public NetworkListContainer getNetworkList() throws NetworkNotFoundException {
        NetworkListContainer networkListContainer = new NetworkListContainer();
        List<NetworkDetails> list = networkBO.retrieveNetworks();
        List<Network> networks = new ArrayList<Network>();
        Iterator<NetworkDetails> iterator = list.iterator();
        while (iterator.hasNext()) {
            NetworkDetails details = iterator.next();
            Network network = new Network();
            network.setNetworkDescription(details.getDescription());
            network.setLabel(details.getName());
            network.setNetworkID(details.getId());
            network.setSubscriberManagerIP(details.getSMIPAddress());
            network.setCmtsAware(details.isCMTSAware());
            network.setCellAware(details.isCellAware());
            network.setEnableAdvancedReports(details.isAdvancedReports());
            RemoteDBDetails remoteDBDetails = null;
            try {
                // Any failure resolving the remote DB aborts the whole list rather than skipping
                // that one network.
                remoteDBDetails = configService.getRemoteDBForMonitoring(details.getRemoteDBID());
            } catch (RemoteDBNotFoundException e) {
                logger.error("No remote Db exist with remoteDB ID ::" + details.getRemoteDBID());
                throw new NetworkNotFoundException(e);
            } catch (ConfigException e) {
                logger.error("Config Exception Occured ::" + e.getMessage());
                throw new NetworkNotFoundException(e);
            } catch (Exception e) {
                logger.error("Exceptuion Occured ::" + e.getMessage());
                throw new NetworkNotFoundException();
            }
            // Device family stays unset when no remote DB is returned.
            if (remoteDBDetails != null) {
                network.setDeviceFamily(remoteDBDetails.getDeviceFamily());
            }
            networks.add(network);
        }
        // setNetworks(null) is always overwritten on the next line, so the container always gets
        // the list, which is empty when there are no networks.
        if (networks == null || networks.size() == 0) {
            networkListContainer.setNetworks(null);
        }
        networkListContainer.setNetworks(networks);
        return networkListContainer;
    }

    /**
     * Builds a flat, one-level tree of the network's default service tree services under a
     * synthetic "ALL" root, keeping only services with a counter of the requested type.
     */
    @Override
    public ServiceNode getPopularityNetworkServiceTree(int networkId, int counterType, boolean defaultTreeSelection)
            throws NetworkNotFoundException, ServiceTreeException, ServiceTreeNotFoundException {
        logger.debug("NetworkService.getPopularityNetworkServiceTree Called with network ID::" + networkId + "and counter Type"
                + " ::" + counterType);
        Session session = null;
        Connection conn = null;
        try {
            // A failure to open the session is only logged; conn then stays null and is still
            // passed to the counter lookups.
            session = serviceBO.getDBSession();
            if (session != null) {
                conn = session.connection();
            }
        } catch (Exception e) {
            logger.error(e);
        }

        ServiceNode parent = new ServiceNode();
        try {
            List<ServiceNode> serviceNode = new ArrayList<ServiceNode>();
            NetworkDetails networkDetails = null;
            int counterID = -1;
            try {
                networkDetails = networkBO.retrieveNetwork(networkId);
            } catch (NetworkNotFoundException e) {
                logger.error("No Network exists for Network ID :" + networkId);
                throw e;
            }
            int defaultServiceTreeID = networkDetails.getDefaultServiceTreeID();
            List<NetworkServiceTreeDetails> list = null;
            try {
                list = deviceBO.retrieveNetworkServiceDetails(defaultServiceTreeID);
            } catch (ServiceTreeNotFoundException e) {
                logger.error("No Service Tree  Exists for Network ID :" + networkId);
                throw e;
            }

            // counter ID per service ID of the default service tree; services without one are skipped
            Map<Integer, Integer> counters = new HashMap<Integer, Integer>();
            counters = serviceBO.getCounterMap(defaultServiceTreeID, counterType, conn);
            Iterator<NetworkServiceTreeDetails> iterator = list.iterator();
            while (iterator.hasNext()) {
                NetworkServiceTreeDetails details = iterator.next();
                // Services with no counter for this counter type get -1 and are left out of the
                // tree.
                int countId = (counters.get(details.getServiceID()) == null ? -1 : counters.get(details.getServiceID()));
                if (countId >= 0) {
                    ServiceNode service = new ServiceNode();
                    service.setColor(details.getColorCode());
                    service.setCounterID(countId);
                    service.setLabel(details.getName());
                    service.setServiceID(details.getServiceID());
                    service.setChildren(null);
                    service.setCollapsed(true);
                    service.setSelected(defaultTreeSelection);
                    serviceNode.add(service);
                }
            }

            List<String> customColors = null;
            try {
                customColors = configService.getCustomColors();
            } catch (MissingConfigException e) {
                logger.debug("Error during retrieval of Custom colors", e);
                throw new ServiceTreeException(e);
            } catch (ConfigException e) {
                logger.debug("Error during retrieval of Custom colors", e);
                throw new ServiceTreeException(e);
            }
            int index = 0;
            if (serviceNode != null && !serviceNode.isEmpty()) {
                parent.setChildren(serviceNode);
                // The returned index selects the root colour below, so it must be a valid position
                // in customColors.
                index = assignColorToNode(customColors, serviceNode);
            } else {
                // With no children, index stays 0, so customColors must hold at least one entry.
                parent.setChildren(null);
            }
            parent.setCollapsed(true);
            parent.setColor(customColors.get(index));
            parent.setLabel("ALL");
            parent.setSelected(defaultTreeSelection);
            // The synthetic "ALL" root uses fixed IDs -15 and -5 rather than real service and
            // counter IDs.
            parent.setServiceID(-15);
            parent.setCounterID(-5);
            logger.debug("NetworkService.getPopularityNetworkServiceTree ENDED");
        } catch (ServiceTreeException e) {
            throw new ServiceTreeException(e);
        } catch (NetworkNotFoundException e) {
            throw new NetworkNotFoundException(e);
        } catch (ServiceTreeNotFoundException e) {
            throw new ServiceTreeNotFoundException(e);
        } finally {
            // Runs on every exit path, including the rethrows above; the returned nulls are
            // written back to the locals.
            conn = DatabaseUtil.closeConnection(conn);
            session = DatabaseUtil.closeSession(session);
        }
        return parent;

    }

    /**
     * Returns the custom service tree for the master device of the network, or the device's own
     * mapped tree for any other device.
     */
    @Override
    public ServiceNode getCustomServiceTree(int networkId, int deviceID) throws NetworkNotFoundException,
            ServiceTreeException {
        logger.debug("NetworkService.getCustomServiceTree Called for NewtorkID::" + networkId);

        Session session = null;
        Connection conn = null;
        try {
            session = serviceBO.getDBSession();
            if (session != null) {
                conn = session.connection();
            }
        } catch (Exception e) {
            logger.error(e);
        }
        ServiceNode parentNode = new ServiceNode();
        int counterID = -1;
        int customServiceTreeID = 0;
        try {

            NetworkDetails networkDetails = null;
            try {
                networkDetails = networkBO.retrieveNetwork(networkId);
                // For any device other than the master, the tree comes from that device's own
                // service mapping and this method returns early. The finally block still closes
                // the connection.
                if (networkDetails.getMasterDeviceID() != deviceID) {
                    // This is the service tree details of Master Device.
                    DeviceServiceTreeDetails deviceServiceTreeDetails = serviceBO.retrieveDeviceServiceMapping(deviceID, true);
                    parentNode = getCustomServiceTreeNewNetwork(deviceServiceTreeDetails.getId());
                    return parentNode;
                } else {
                    customServiceTreeID = networkDetails.getCustomServiceTreeID();
                }
            } catch (ServiceTreeException e) {
                logger.error("No Device Service Tree Details exist for master device ID ::" + deviceID
                        + "and is default " + "0");
                throw e;
            } catch (NetworkNotFoundException e) {
                logger.error("No Network exists for Network ID :" + networkId);
                throw e;
            }

            List<NetworkServiceTreeDetails> networkServiceTreeDetails = null;

            try {
                logger.debug("Custom Service Tree ID is ::" + customServiceTreeID);
                networkServiceTreeDetails = deviceBO.retrieveNetworkServiceDetails(customServiceTreeID);
            } catch (ServiceTreeNotFoundException e) {
                logger.error("No Service Tree  Exists for Network ID :" + networkId);
                throw e;
            }

            Iterator<NetworkServiceTreeDetails> iterator = networkServiceTreeDetails.iterator();
            while (iterator.hasNext()) {
                NetworkServiceTreeDetails details = iterator.next();
                // Only entries whose parent ID is -2 become the root. If several match, the last
                // one overwrites the node's label, IDs and children.
                if (details.getParentID() == -2) {
                    // a parent ID of -2 marks the root element
                    parentNode.setLabel(details.getName());
                    parentNode.setServiceID(details.getServiceID());
                    // Looks up the counter with a fixed type of 11 for the root. A result of -1 is
                    // replaced by -5, the same placeholder the popularity tree uses.
                    counterID = serviceBO.getCounterValueCustom(details.getId(), 11,
                            conn);
                    if (counterID == -1) {
                        parentNode.setCounterID(-5);
                    } else {
                        parentNode.setCounterID(counterID);
                    }
                    parentNode.setSelected(false);
                    parentNode.setColor(details.getColorCode());

                    // getting the list and creating the tree out of it.
                    List<NetworkServiceTreeDetails> listForParentLoop = null;
                    try {
                        // for each root element, corresponding to a service ID and for a tree ID, the sub
                        // services needs to be retrieved.
                        listForParentLoop = deviceBO.findByParentIdNetworkService(details.getServiceID(), customServiceTreeID);
                    } catch (ServiceTreeException e) {
                        logger.error("No Service Tree  Exists for Service ID ::" + details.getServiceID()
                                + "and Custom Service ID::" + customServiceTreeID);
                        throw e;
                    }
                    // Receives the full tree list along with the root's direct children,
                    // presumably so deeper levels can be resolved from it.
                    List<ServiceNode> childList = getChild(networkServiceTreeDetails, listForParentLoop, conn);
                    if (childList != null && !childList.isEmpty()) {
                        parentNode.setChildren(childList);
                    } else {
                        parentNode.setChildren(null);
                    }
                }
            }
        } catch (ServiceTreeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.debug("Exception occured While getting Custm Service Tree with already created network" + e.getMessage());
            throw new ServiceTreeException(e);
        } finally {
            conn = DatabaseUtil.closeConnection(conn);
            session = DatabaseUtil.closeSession(session);
        }
        if (parentNode != null) {
            logger.debug("Parent Node is" + parentNode.getLabel());
        }
        return parentNode;
    }

}
