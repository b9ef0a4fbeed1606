/*
 * Business-object layer for network topologies that hands each operation straight to the
 * INetworkTopologyDAO held in networkTopologyDAO, adding no checks, caching or transformation of
 * its own. Two parallel families of calls exist: topology groups with their devices, and interface
 * topology groups with their interface devices, each with create, edit, lookup by ID or parent,
 * and bulk removal. The DAO must be injected through setNetworkTopologyDAO before use, since the
 * field starts null and every delegating method dereferences it directly.
 */
package com.cisco.insight.networktopology.bo.impl;

import com.cisco.insight.common.TopologyNotFoundException;
import com.cisco.insight.entities.InterfaceTopologyDeviceDetails;
import com.cisco.insight.entities.InterfaceTopologyGroupDetails;
import com.cisco.insight.entities.TopologyDeviceDetails;
import com.cisco.insight.entities.TopologyGroupDetails;
import com.cisco.insight.networktopology.bo.ITopologyBO;
import com.cisco.insight.networktopology.dao.INetworkTopologyDAO;

import java.util.List;

public class TopologyBOImpl implements ITopologyBO {
    /**
     * Package-private and non-final, so classes in the same package can also assign it without the
     * setter; null until injected.
     */
    INetworkTopologyDAO networkTopologyDAO;

    public INetworkTopologyDAO getNetworkTopologyDAO() {
        return networkTopologyDAO;
    }

    /**
     * Injection point: whatever instance is stored here receives all later calls, so replacing it
     * mid-use redirects every subsequent operation.
     */
    public void setNetworkTopologyDAO(INetworkTopologyDAO networkTopologyDAO) {
        this.networkTopologyDAO = networkTopologyDAO;
    }

    @Override
    public void createTopology(TopologyGroupDetails topologyGroupDetails) {
        networkTopologyDAO.saveTopology(topologyGroupDetails);
    }

    @Override
    public void editTopology(TopologyGroupDetails topologyGroupDetails) {
        networkTopologyDAO.updateTopology(topologyGroupDetails);
    }

    @Override
    public void removeTopology(TopologyGroupDetails topologyGroupDetails) {

    }

    @Override
    public List<TopologyGroupDetails> retrieveTopologys() {
        return networkTopologyDAO.getAllTopologyGroupDetails();
    }

    @Override
    public TopologyGroupDetails retrieveTopology(int topologyID) throws TopologyNotFoundException {
        // Any TopologyNotFoundException raised by the DAO lookup passes through unchanged; the BO
        // neither catches it nor substitutes a default.
        return networkTopologyDAO.getTopologyGroupDetails(topologyID);
    }

    @Override
    public List<TopologyGroupDetails> findByGroupParentId(int parentID) {
        // Child lookup is delegated as is; ordering and the result for an unknown parentID are
        // decided by the DAO.
        return networkTopologyDAO.findByGroupParentId(parentID);
    }

    @Override
    public void createTopologyDevice(TopologyDeviceDetails topologyDeviceDetails) {
        networkTopologyDAO.saveTopologyDevice(topologyDeviceDetails);
    }

    @Override
    public List<TopologyDeviceDetails> findByGroupID(int topologyGroupID) {
        return networkTopologyDAO.findByGroupID(topologyGroupID);
    }

    @Override
    public void removeTopologys(List<Integer> topologyIDs) {
        // Deletes a list of IDs in one DAO call; an empty list or unknown IDs get whatever
        // handling the DAO gives them.
        networkTopologyDAO.deleteTopology(topologyIDs);
    }

    @Override
    public void createInterfaceTopologyGroupDetails(InterfaceTopologyGroupDetails interfaceTopologyGroupDetails) {
        networkTopologyDAO.saveInterfaceTopologyDetails(interfaceTopologyGroupDetails);
    }

    @Override
    public void createInterfaceDeviceTopology(InterfaceTopologyDeviceDetails interfaceTopologyDeviceDetails) {
        networkTopologyDAO.saveInterfaceDeviceTopology(interfaceTopologyDeviceDetails);
    }

    @Override
    public InterfaceTopologyGroupDetails retrieveInterfaceTopologyGroup(int interfaceTopologyID) throws TopologyNotFoundException {
        return networkTopologyDAO.getInterfaceTopologyGroupDetails(interfaceTopologyID);
    }

    @Override
    public List<InterfaceTopologyGroupDetails> findByInterfaceGroupParentId(int interfaceParentID) {
        return networkTopologyDAO.findByInterfaceGroupParentId(interfaceParentID);
    }

    @Override
    public List<InterfaceTopologyDeviceDetails> findByInterfaceGroupID(int interfaceGroupID) {
        return networkTopologyDAO.findByInterfaceGroupID(interfaceGroupID);
    }

    @Override
    public void removeInterfaceTopologys(List<Integer> interfaceTopologyIDs) {
        networkTopologyDAO.deleteInterfaceTopology(interfaceTopologyIDs);
    }

    @Override
    public void removeInterfaceTopologyList(List<InterfaceTopologyGroupDetails> interfaceTopologyGroupDetailsList) {
        // Unlike removeInterfaceTopologys, which takes IDs, this variant passes whole
        // InterfaceTopologyGroupDetails objects to a separate DAO method.
        networkTopologyDAO.deleteInterfaceTopologyList(interfaceTopologyGroupDetailsList);
    }

    @Override
    public void removeInterfaceTopologyDeviceTopology(List<Integer> interfaceTopologyDeviceIDs) {
        // Removes interface topology device records by ID, separately from the group-level
        // removals above.
        networkTopologyDAO.deleteInterfaceDeviceTopology(interfaceTopologyDeviceIDs);
    }

    @Override
    public void editInterfaceTopologyGroupDetails(InterfaceTopologyGroupDetails interfaceTopologyGroupDetails) {
        networkTopologyDAO.updateInterfaceTopologyGroupDetails(interfaceTopologyGroupDetails);
    }
}
