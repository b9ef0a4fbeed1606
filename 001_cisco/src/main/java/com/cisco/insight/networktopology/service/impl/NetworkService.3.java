package com.cisco.insight.networktopology.service.impl;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.RemoteDBConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.DeviceModelType;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.bo.INetworkBO;
import com.cisco.insight.networktopology.exception.DeviceModelException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.NoDeviceForRemoteDBException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.RemoteDatabaseContainer;
import com.cisco.insight.webentities.TopologyNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Builds the web-layer topology, network and remote database views from the device and network
 * business objects and the config service; the four collaborators are never assigned here, so they
 * must be set before any method runs.
 */
public class NetworkService implements INetworkService {
    private static Logger logger = Logger.getLogger(NetworkService.class);

    private INetworkBO networkBO;
    private IDeviceBO deviceBO;
    private IConfigService configService;
    private IPrepareReportQueryDataBO dataBO;

    /**
     * This method will be used to get Device Type wise Topology data for the given remoteDBID.
     *
     * @param remoteDBID
     * @param networkLabel
     * @return List<DeviceType>
     * @throws RemoteDBNotFoundException
     * @throws DeviceNotFoundException
     * @throws DeviceModelException
     * @throws NoDeviceForRemoteDBException
     */
    public List<DeviceType> getDeviceType(int remoteDBID, String networkLabel)
            throws RemoteDBNotFoundException, DeviceNotFoundException, DeviceModelException,
            NoDeviceForRemoteDBException {
        logger.debug("Fetching Device Type Topology for remoteDatabase ID::" + remoteDBID);

        // A remoteDBID of 0 is rejected before any lookup, so callers get
        // RemoteDBNotFoundException instead of an empty list.
        if (remoteDBID == 0) {
            logger.debug("Invalid RemoteDatabase found with ID ::" + remoteDBID);
            throw new RemoteDBNotFoundException();
        }

        List<DeviceType> deviceTypeList = new ArrayList<DeviceType>();
        Map<String, List<DeviceDetails>> deviceModelList = new HashMap<String, List<DeviceDetails>>();
        List<DeviceDetails> deviceList = deviceBO.retrieveDevices(remoteDBID);

        // A null or empty device list returns an empty result and never reaches the model lookup,
        // so DeviceModelException is only thrown when devices exist.
        if (deviceList == null || deviceList.size() <= 0) {
            logger.debug("No devices found for RemoteDatabase ID ::" + remoteDBID);
            return deviceTypeList;
        }

        List<String> modelTypes = new ArrayList<String>();
        // One entry per device, duplicates included: three devices of the same type add that type
        // ID three times.
        List<Object> deviceModelIDList = new ArrayList<Object>();

        // Capturing Device Type IDs to fetch Device Model types and from there we
        // will work with the list of Device Types and find modelTypes
        for (DeviceDetails deviceDetails : deviceList) {
            int deviceTypeID = deviceDetails.getDeviceTypeID();
            deviceModelIDList.add(deviceTypeID);
        }

        List<DeviceModelType> deviceModelTypeList = deviceBO.retrieveDeviceModel(deviceModelIDList);
        // Only a null model list is an error; an empty list yields an empty result.
        if (deviceModelTypeList == null) {
            logger.debug("New Device Models found for RemoteDatabase ID ::" + remoteDBID);
            throw new DeviceModelException();
        }

        // Collects each model number once, keeping first-seen order; this list alone decides how
        // many DeviceType nodes are built and in what order.
        for (DeviceModelType deviceModelType : deviceModelTypeList) {
            if (!modelTypes.contains(deviceModelType.getModelNo())) {
                modelTypes.add(deviceModelType.getModelNo());
            }
        }

        // Builds the map from model number to that model's devices; if two model types share a
        // model number, the later put replaces the earlier list.
        for (DeviceModelType deviceModelType : deviceModelTypeList) {
            List<Object> deviceModelID = new ArrayList<Object>();
            List<DeviceDetails> mapping = null;

            for (DeviceDetails device : deviceList) {
                // The ID list holds the same type ID once per matching device, so
                // retrieveDeviceDetails receives repeats, not distinct IDs.
                if (deviceModelType.getId() == device.getDeviceTypeID()) {
                    deviceModelID.add(device.getDeviceTypeID());
                }
            }

            mapping = deviceBO.retrieveDeviceDetails(deviceModelID, remoteDBID);
            deviceModelList.put(deviceModelType.getModelNo(), mapping);
        }

        // Every model number here was also a map key, but device.get(0) below throws if the lookup
        // for that model returned null or an empty list.
        for (int i = 0; i < modelTypes.size(); i++) {
            List<DeviceDetails> device = deviceModelList.get(modelTypes.get(i));
            DeviceType deviceType = new DeviceType();

            String deviceColor = deviceBO.retrieveDeviceTypeColor(modelTypes.get(i));
            deviceType.setColor(deviceColor);
            deviceType.setLabel(modelTypes.get(i));
            // The type description, type ID and family come from the first device of the model, so
            // all devices of one model are expected to share them.
            deviceType.setTypeDescription(device.get(0).getDescritption());
            deviceType.setTypeID(device.get(0).getDeviceTypeID());
            deviceType.setDeviceFamily(device.get(0).getDeviceFamily());
            // The node type is picked by enum position, so reordering TopologyNodeType changes
            // what these nodes are tagged as; the same holds for the device and interface node
            // types below.
            deviceType.setNodeType(TopologyNode.TopologyNodeType.values()[8].getValue());

            List<Device> deviceChildren = new ArrayList<Device>();

            for (DeviceDetails deviceDetail : device) {
                List<TopologyNode> interfaceTopologyNodeList = new ArrayList<TopologyNode>();
                Device deviceChild = new Device();

                deviceChild.setColor(deviceDetail.getColorCode());
                deviceChild.setDeviceIP(deviceDetail.getIpAddress());
                deviceChild.setLabel(deviceDetail.getLabel());
                deviceChild.setDeviceID(deviceDetail.getId());
                deviceChild.setDeviceTypeLabel(deviceType.getLabel());
                // Children take the type ID from the first device of their model, not from their
                // own details.
                deviceChild.setDeviceTypeID(deviceType.getTypeID());
                deviceChild.setDescription(deviceDetail.getDescritption());
                deviceChild.setDeviceFamily(deviceDetail.getDeviceFamily());
                deviceChild.setNodeType(TopologyNode.TopologyNodeType.values()[1].getValue());
                // Devices start preference-selected whatever their interfaces' monitored state.
                deviceChild.setPrefSelected(true);

                // Retrieving Device Interfaces
                List<DeviceInterfaceDetails> deviceInterfaceDetailsList = deviceBO
                        .retrieveDeviceInterfaces(deviceDetail.getId());
                // A device without interfaces gets null rather than an empty list, so consumers
                // must handle both.
                if (deviceInterfaceDetailsList != null && deviceInterfaceDetailsList.size() > 0) {
                    for (DeviceInterfaceDetails deviceInterfaceDetails : deviceInterfaceDetailsList) {
                        TopologyNode interfaceTopologyNode = new TopologyNode();
                        interfaceTopologyNode.setChildren(null);
                        interfaceTopologyNode.setCollapsed(false);

                        // For interface the label has to be interface name
                        interfaceTopologyNode.setColor(deviceInterfaceDetails.getColorCode());
                        interfaceTopologyNode.setLabel(deviceInterfaceDetails.getLabel());

                        // The node ID is derived from both the device ID and the interface ID, so
                        // interfaces are told apart across devices.
                        interfaceTopologyNode
                                .setNodeID(dataBO.enCodeInterfaceOrLinkId(deviceInterfaceDetails.getDeviceID(), deviceInterfaceDetails.getInterfaceID()));

                        interfaceTopologyNode.setNodeType(TopologyNode.TopologyNodeType.values()[6]);
                        interfaceTopologyNode.setSelected(true);


                        // While Interfaces are retrieved, flag for monitored is set true or false
                        // accordingly
                        interfaceTopologyNode.setMonitored(deviceInterfaceDetails.isMonitored());
                        interfaceTopologyNode.setMonitored(deviceInterfaceDetails.isMonitored());
                        interfaceTopologyNode.setDeviceID(deviceInterfaceDetails.getDeviceID());
                        interfaceTopologyNode.setDeviceIP(deviceInterfaceDetails.getDeviceIP());
                        // Both selection flags follow the monitored flag, so only monitored
                        // interfaces start selected.
                        if (deviceInterfaceDetails.isMonitored()) {
                            interfaceTopologyNode.setMonitoredSelected(true);
                            interfaceTopologyNode.setPrefSelected(true);
                        } else {
                            interfaceTopologyNode.setMonitoredSelected(false);
                            interfaceTopologyNode.setPrefSelected(false);
                        }
                        interfaceTopologyNodeList.add(interfaceTopologyNode);

                    }
                    deviceChild.setInterfaces(interfaceTopologyNodeList);
                } else {
                    deviceChild.setInterfaces(null);
                }
                deviceChildren.add(deviceChild);

            }
            deviceType.setChildren(deviceChildren);
            deviceTypeList.add(deviceType);

        }
        return deviceTypeList;
    }

    /**
     * This method is fetch Networks for the given Network IDs List
     *
     * @param networkIDList
     * @return List<Network>
     * @throws NetworkNotFoundException
     */
    @Override
    public List<Network> getNetworks(int[] networkIDList) throws NetworkNotFoundException {
        logger.debug("Fetching Networks for list of IDs::");

        List<Network> networkList = new ArrayList<Network>();
        List<NetworkDetails> networkDetailsList = networkBO.retrieveNetworkList(networkIDList);

        // Any failure to read a network's remote database aborts the whole call with
        // NetworkNotFoundException; no partial list is returned.
        for (NetworkDetails networkDetails : networkDetailsList) {
            Network network = new Network();
            network.setLabel(networkDetails.getName());
            network.setNetworkDescription(networkDetails.getDescription());
            network.setNetworkID(networkDetails.getId());
            network.setSelected(false);
            network.setCmtsAware(networkDetails.isCMTSAware());
            network.setCellAware(networkDetails.isCellAware());

            // Adding deviceFamily
            RemoteDBDetails remoteDBDetails = null;
            try {
                remoteDBDetails = configService.getRemoteDBForMonitoring(networkDetails.getRemoteDBID());
            } catch (RemoteDBNotFoundException e) {
                logger.error("No remote Db exist with remoteDB ID ::" + networkDetails.getRemoteDBID());
                throw new NetworkNotFoundException(e);
            } catch (ConfigException e) {
                logger.error("Config Exception Occured ::" + e.getMessage());
                throw new NetworkNotFoundException(e);
            } catch (Exception ex) {
                logger.error("Exceptuion Occured ::" + ex.getMessage());
                throw new NetworkNotFoundException();
            }

            // A network whose remote database lookup returns null keeps the device family unset
            // rather than failing.
            if (remoteDBDetails != null) {
                network.setDeviceFamily(remoteDBDetails.getDeviceFamily());
            }

            networkList.add(network);
        }

        return networkList;
    }

    /**
     * This method ic used to fetech RemoteDatabase object for the given network ID
     *
     * @param networkID
     * @return RemoteDatabaseContainer
     * @throws RemoteDBConfigException
     * @throws NetworkNotFoundException
     * @throws DeviceNotFoundException
     */
    @Override
    public RemoteDatabaseContainer getRemoteDatabases(int networkID)
            throws RemoteDBConfigException, NetworkNotFoundException, DeviceNotFoundException {
        RemoteDatabaseContainer remoteDatabaseContainer = new RemoteDatabaseContainer();

        // A network ID of 0 means a network not yet saved: all remote databases are offered, with
        // no master device and nothing selected.
        if (networkID == 0) {
            logger.debug("Network is new");
            logger.debug("Fetching All Remote Databases Details");
            try {
                remoteDatabaseContainer = configService.getAllRemoteDBDetails(false);
            } catch (RemoteDBConfigException rdexe) {
                logger.error("Excpetion Occured while Fetching Remote Databases List ::" + rdexe.getMessage());
                // RemoteDBConfigException is rethrown as is; any other failure is wrapped in it,
                // so callers only ever see that one type from this lookup.
                throw rdexe;
            } catch (Exception e) {
                logger.error("Excpetion Occured while Fetching Remote Databases List ::" + e.getMessage());
                throw new RemoteDBConfigException(e);
            }

            remoteDatabaseContainer.setMasterDevice(null);

            // Passing -1 as no selection by default for new Networks
            remoteDatabaseContainer.setSelectedRemoteDatabaseID(-1);
        } else {
            // For an existing network the fetched container is not returned as is: only its
            // database list is copied into a fresh container so the selection and master device
            // can be set on it.
            NetworkDetails networkDetails = networkBO.retrieveNetwork(networkID);
            RemoteDatabaseContainer remoteDatabaseContainerList = null;

            try {
                remoteDatabaseContainerList = configService.getAllRemoteDBDetails(false);
            } catch (RemoteDBConfigException rdexe) {
                logger.error("Excpetion Occured while Fetching Remote Databases List ::" + rdexe.getMessage());
                throw rdexe;
            } catch (Exception e) {
                logger.error("Excpetion Occured while Fetching Remote Databases List ::" + e.getMessage());
                throw new RemoteDBConfigException(e);
            }

            remoteDatabaseContainer.setRemoteDatabases(remoteDatabaseContainerList.getRemoteDatabases());
            remoteDatabaseContainer.setSelectedRemoteDatabaseID(networkDetails.getRemoteDBID());

            // The master device is looked up by the network's stored master device ID; a null
            // result makes the setters below throw NullPointerException.
            DeviceDetails deviceDetails = deviceBO.retrieveDevice(networkDetails.getMasterDeviceID());
            Device device = new Device();
            device.setColor(deviceDetails.getColorCode());
            device.setDescription(deviceDetails.getDescritption());
            device.setDeviceID(deviceDetails.getId());
            device.setDeviceIP(deviceDetails.getIpAddress());
            device.setDeviceTypeID(deviceDetails.getDeviceTypeID());
            device.setSelected(false);
            device.setRemoteDatabaseID(deviceDetails.getRemoteDBID());
            // The returned device is always flagged as master and unselected, and its remote
            // database ID comes from the device record rather than the network.
            device.setMaster(true);
            device.setLabel(deviceDetails.getLabel());

            remoteDatabaseContainer.setMasterDevice(device);
        }

        return remoteDatabaseContainer;

    }
}
