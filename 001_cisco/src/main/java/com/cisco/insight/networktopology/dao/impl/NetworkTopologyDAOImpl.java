/*
 * Reads and writes the stored network model: networks, devices and their model types, topology and
 * interface topology groups, zones, packages, CMTS entries, physical links, service and
 * application trees, interfaces, topology views and report filters. Most methods pass an entity or
 * a filter map to helpers inherited from AbstractDAO, or run a named-parameter HQL query through
 * Spring's HibernateTemplate. Others open a Hibernate session with getSession and run native SQL
 * or plain JDBC on its connection, closing what they opened in a finally block or just before
 * returning. The static logger is the only field, so calls share no state except the database. The
 * two sync methods pass one session through their private helpers and pick colors with
 * getUniqueColor.
 */
package com.cisco.insight.networktopology.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.common.DatabaseUtil;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.common.exception.InsightDataAccessException;
import com.cisco.insight.entities.ApplicationTreeDetails;
import com.cisco.insight.entities.CMTSDevice;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.DeviceModelType;
import com.cisco.insight.entities.DeviceServiceTreeDetails;
import com.cisco.insight.entities.InterfaceTopologyDeviceDetails;
import com.cisco.insight.entities.InterfaceTopologyGroupDetails;
import com.cisco.insight.entities.NetworkApplicationDetails;
import com.cisco.insight.entities.NetworkCMTSDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.NetworkDeviceDetails;
import com.cisco.insight.entities.NetworkDeviceInterfaceDetails;
import com.cisco.insight.entities.NetworkDeviceServiceTreeMapping;
import com.cisco.insight.entities.NetworkDeviceTypeDetails;
import com.cisco.insight.entities.NetworkPackageDetails;
import com.cisco.insight.entities.NetworkServiceTreeDetails;
import com.cisco.insight.entities.NetworkZoneDetails;
import com.cisco.insight.entities.PackageDetails;
import com.cisco.insight.entities.PhysicalLink;
import com.cisco.insight.entities.ReportFilterDetails;
import com.cisco.insight.entities.ServiceTreeDetails;
import com.cisco.insight.entities.TopologyDeviceDetails;
import com.cisco.insight.entities.TopologyGroupDetails;
import com.cisco.insight.entities.TopologyView;
import com.cisco.insight.entities.VirtualNode;
import com.cisco.insight.entities.ZoneDetails;
import com.cisco.insight.networktopology.common.NetworkUtil;
import com.cisco.insight.networktopology.dao.INetworkTopologyDAO;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.webentities.SeriesNode;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.log4j.Logger;
import org.hibernate.CacheMode;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Property;
import org.springframework.dao.DataAccessException;

/**
 * This class shall persist and manage Networks/Topology .
 *
 */
public class NetworkTopologyDAOImpl extends AbstractDAO implements
        INetworkTopologyDAO {

    /**
     * This static logger is the class's only field, so an instance keeps nothing between calls.
     * Each method either opens its own session or goes through the inherited helpers and the
     * template.
     */
    private static Logger logger = Logger.getLogger(NetworkTopologyDAOImpl.class);

    /**
     * Removes the given network through the inherited delete. This method removes no related rows
     * first, unlike deleteDevice(DeviceDetails).
     */
    @Override
    public void deleteNetwork(NetworkDetails networkDetails) {
        // The log line calls getId, so a null argument fails here with a NullPointerException
        // before any delete is tried.
        logger.debug("Deleting Network with network ID::" + networkDetails.getId());
        super.delete(networkDetails);
    }

    /**
     * Inserts a new network row through the inherited save.
     */
    @Override
    public void saveNetwork(NetworkDetails networkDetails) {

        super.save(networkDetails);

    }

    /**
     * Inserts a topology group through the inherited save. Compare saveInterfaceTopologyDetails,
     * which does the same for interface topology groups.
     */
    @Override
    public void saveTopology(TopologyGroupDetails topologyGroupDetails) {
        super.save(topologyGroupDetails);
    }

    /**
     * Writes changes to an existing network through the inherited update.
     */
    @Override
    public void updateNetwork(NetworkDetails networkDetails) {

        super.update(networkDetails);

    }

    /**
     * Writes changes to an existing topology group through the inherited update.
     */
    @Override
    public void updateTopology(TopologyGroupDetails topologyGroupDetails) {
        super.update(topologyGroupDetails);
    }

    /**
     * Deletes a device. For a device of the ASR1K family it first removes the default application
     * tree rows and the device_service_tree_mapping row linked to it. That cleanup runs first,
     * while the device's id still finds its mapping row. If the cleanup throws, the device itself
     * is not deleted.
     */
    @Override
    public void deleteDevice(DeviceDetails deviceDetails) {
        // The family is stored as a numeric id and compared with the id held by
        // DeviceFamilyEnum.ASR1K. Any other family, or a null argument, skips the cleanup.
        if (deviceDetails != null
                && deviceDetails.getDeviceFamily() == DeviceFamilyEnum.ASR1K
                .getDeviceFamilyID()) {
            deleteDefaultApplicationTree(deviceDetails);
        }
        super.delete(deviceDetails);
    }

    /**
     * Uses plain JDBC on the session's connection. It reads the id of the device's mapping row,
     * then deletes the application_tree rows that reference that id and finally the mapping row
     * itself. If the device has no mapping row, the select returns nothing and nothing is deleted.
     */
    private void deleteDefaultApplicationTree(DeviceDetails deviceDetails) {
        logger.debug("deleteDefaultApplicationTree() device IPAddress ["
                + deviceDetails.getIpAddress() + "]");
        StringBuilder sql = new StringBuilder();
        Session session = null;
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        // Holds the row count of the last executeUpdate. Zero means no row matched, which only
        // produces a warning; the method still returns normally.
        int deleteValue = -1;
        try {
            // The device id is an int, so it is appended straight into the SQL text.
            sql.append(
                    "Select id from device_service_tree_mapping  where device_id=")
                    .append(deviceDetails.getId());
            logger.debug("deleteDefaultApplicationTree() SQL [" + sql.toString()
                    + "]");
            session = getSession();
            conn = session.connection();
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql.toString());

            // Only the first mapping row returned is read. If a device has several mapping rows,
            // the others stay in place.
            if (rs.next()) {
                sql = new StringBuilder();
                // The mapping row's id also serves as the device_application_tree_id key of the
                // application tree rows. The next two deletes both use this value.
                int deviceApplicationTreeId = rs.getInt(1);
                sql.append(
                        "delete from application_tree where device_application_tree_id =")
                        .append(deviceApplicationTreeId);
                // This update runs on the same Statement. By JDBC rules that implicitly closes the
                // open ResultSet, so rs is not read again after this point.
                deleteValue = stmt.executeUpdate(sql.toString());
                if (deleteValue > 0) {
                    logger.info("Application tree successfully deleted"
                            + " , device_application_tree_id ["
                            + deviceApplicationTreeId + "]");
                } else {
                    logger.warn("Application tree could not be deleted ,"
                                    + " device_application_tree_id ["
                                    + deviceApplicationTreeId + "]"
                    );
                }
                // The application tree rows that point at the mapping id are removed before the
                // mapping row they reference.
                sql = new StringBuilder();
                sql.append(
                        "delete from device_service_tree_mapping where id =")
                        .append(deviceApplicationTreeId);
                deleteValue = stmt.executeUpdate(sql.toString());

                // As with the tree delete, a count of zero is only logged. deleteDevice then goes
                // on to delete the device.
                if (deleteValue > 0) {
                    logger.info("device_service_tree_mapping successfully deleted"
                            + " , id ["
                            + deviceApplicationTreeId + "]");
                } else {
                    logger.warn("device_service_tree_mapping could not be deleted ,"
                                    + " device_application_tree_id ["
                                    + deviceApplicationTreeId + "]"
                    );
                }
            }
        } catch (Exception e) {
            // Any failure in the lookup or in either delete lands here.
            logger.error("Exception occured while deleting device_service_tee_mapping", e);
            // The failure is rethrown wrapped, with the original as its cause. deleteDevice does
            // not catch it, so super.delete is skipped.
            throw new InsightDataAccessException(e.toString(), e);
        } finally {
            //close all resources
            rs = DatabaseUtil.closeResultSet(rs);
            // Resources close in reverse order of opening: statement, then connection, then
            // session. Each DatabaseUtil helper's return value is assigned back to its variable.
            stmt = DatabaseUtil.closeStatement(stmt);
            conn = DatabaseUtil.closeConnection(conn);
            session = DatabaseUtil.closeSession(session);
        }

    }

    /**
     * Inserts a device through the inherited save. No application tree rows are created here.
     */
    @Override
    public void saveDevice(DeviceDetails deviceDetails) {
        super.save(deviceDetails);
    }

    /**
     * Writes device changes through the inherited update. updateDeviceAggregationInterval and
     * updateDeviceSamplingInterval also call it for each matching device.
     */
    @Override
    public void updateDevice(DeviceDetails deviceDetails) {
        super.update(deviceDetails);
    }

    /**
     * Returns only manageable devices of one remote database. getSettingDevices uses the same
     * remoteDBID filter without the manageable condition.
     */
    @Override
    public List<DeviceDetails> getAllDeviceDetails(int remoteDBID) {
        logger.debug("Fetching Managed Devices for RemoteDB ID ::" + remoteDBID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("remoteDBID", remoteDBID);
        hashMap.put("manageable", true);
        // The two filters go to the inherited getAll as a map. The untyped result is cast to the
        // device list type.
        return (List<DeviceDetails>) super.getAll(DeviceDetails.class, hashMap);
    }

    /**
     * Looks the device up by primary key through the inherited getObject.
     */
    @Override
    public DeviceDetails getDeviceDetails(int deviceID) throws DataAccessException {
        logger.debug("Fetching Device for Device ID ::" + deviceID);
        return (DeviceDetails) super.getObject(DeviceDetails.class, deviceID);
    }

    /**
     * Returns every network through the inherited getAll overload that takes the extra argument
     * "name".
     */
    @Override
    public List<NetworkDetails> getAllNetworkDetails() {
        logger.debug("Fetching All Network Details ");
        List<NetworkDetails> list = (List<NetworkDetails>) super.getAll(
                NetworkDetails.class, "name");
        return list;
    }

    /**
     * Matches the id property through getUniqueObject rather than loading by key with getObject.
     */
    @Override
    public NetworkDetails getNetworkDetails(int networkID) {
        logger.debug("Fetching Network for network ID ::" + networkID);
        // The cast assumes getUniqueObject returns a NetworkDetails, or null.
        return (NetworkDetails) super.getUniqueObject(NetworkDetails.class, "id", networkID);
    }

    /**
     * Fetches the Topology Group Details from database on the basis of topologyGroupID.
     */
    @Override
    public TopologyGroupDetails getTopologyGroupDetails(int topologyGroupID) {
        logger.debug("Fetching TopologyGroupDetails for TopologyGroupID ::"
                + topologyGroupID);
        // The lookup runs on the id property, the same way getNetworkDetails(int) does.
        return (TopologyGroupDetails) super.getUniqueObject(TopologyGroupDetails.class, "id", topologyGroupID);
    }

    /**
     * Returns the devices linked to one network through the network_device_item join table. This
     * is native SQL, and unlike getAllDeviceDetails it does not filter on manageability.
     */
    @Override
    public List<DeviceDetails> getAllNetworkDevices(int networkID) throws SQLException {

        List<DeviceDetails> list = null;
        Session session = null;

        try {
            // This session is opened here and closed in the finally block below.
            session = getSession();

            SQLQuery query = session
                    .createSQLQuery("SELECT device.* from device "
                            + "inner join network_device_item on device.id = network_device_item.device_id "
                            + "where network_device_item.network_id=:networkId "
                    );
            // addEntity maps the device.* columns onto DeviceDetails. That is why only device
            // columns are selected and none from the join table.
            query.addEntity(DeviceDetails.class);
            // The network id is bound as the named parameter networkId rather than concatenated
            // into the SQL.
            query.setInteger("networkId", networkID);
            list = (List<DeviceDetails>) query.list();
        } catch (Exception e) {
            logger.error("Exception", e);
            // Every exception, including Hibernate's unchecked ones, reaches the caller as a
            // checked SQLException that keeps the original as its cause.
            throw new SQLException(e);
        } finally {
            if (session != null) {
                session.close();
            }
        }

        return list;

    }

    @Override
    public DeviceDetails getDeviceDetails(String deviceIPAddr,
                                          int remoteDBID) throws DataAccessException {
        // Finds the device by IP address and remote database id together. The pair, not the
        // address alone, selects the row.
        logger.debug("getDeviceDetails deviceIPAddr {" + deviceIPAddr
                + "} ,remoteDBID {" + remoteDBID + "}");
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("ipAddress", deviceIPAddr);
        hashMap.put("remoteDBID", remoteDBID);


        // Both map entries go to getUniqueObjectByEqualsExpression as equality conditions on the
        // entity.
        return (DeviceDetails) super.getUniqueObjectByEqualsExpression(DeviceDetails.class,
                hashMap);
    }

    @Override
    public List<NetworkDetails> getAllNetworkDetails(int[] networkIDArr)
            throws DataAccessException {
        // Fetches the networks whose ids are in the array, in no set order. getNetworkList runs
        // the same query sorted by name.
        logger.debug("Fetching All Network Detail");
        List<Integer> list = new ArrayList<Integer>();
        // Each primitive id is boxed into the list, because findByNamedParam binds a collection
        // value as the IN list.
        for (int networkID : networkIDArr) {
            list.add(Integer.valueOf(networkID));
        }

        // HibernateTemplate expands the list bound to :id into the IN clause. For ids {3, 8} that
        // gives id in (3, 8).
        List<NetworkDetails> neworkList = (List<NetworkDetails>) getHibernateTemplate()
                .findByNamedParam("from NetworkDetails where id in (:id)",
                        "id", list);

        return neworkList;
    }

    @Override
    public DeviceServiceTreeDetails getDeviceServiceMapping(int id) {
        // Loads one device service tree mapping by primary key through getObject.
        logger.debug("Fetching DeviceServiceTreeDetails for ID ::" + id);
        return (DeviceServiceTreeDetails) super.getObject(DeviceServiceTreeDetails.class, id);
    }

    @Override
    public List<ServiceTreeDetails> findByParentId(int parentID, int deviceServiceTreeID) {
        // Returns the service tree nodes under one parent within one device service tree mapping.
        // Filtering by the mapping id keeps nodes from other devices' trees out.
        logger.debug("Fetching Service Tree Details by  Parent ID ::" + parentID + "and DeviceServiceTreeID" + deviceServiceTreeID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("parentID", parentID);
        hashMap.put("deviceServiceTreeMappingID", deviceServiceTreeID);
        return (List<ServiceTreeDetails>) super.getAll(ServiceTreeDetails.class, hashMap);
    }

    @Override
    public List<ServiceTreeDetails> getService(int deviceServiceTreeID) {
        // Returns every service tree node of one mapping, sorted by name. A single int bound to
        // the IN placeholder acts as an equality test.
        logger.debug("Fetching Service Tree Details by  DeviceServiceTreeID ::" + deviceServiceTreeID);
        List<ServiceTreeDetails> serviceTreeDetailsList = (List<ServiceTreeDetails>) getHibernateTemplate()
                .findByNamedParam("from ServiceTreeDetails where deviceServiceTreeMappingID in (:deviceServiceTreeMappingID) "
                                + "order by name ",
                        "deviceServiceTreeMappingID", deviceServiceTreeID);

        return serviceTreeDetailsList;

    }

    @Override
    public DeviceServiceTreeDetails getDeviceServiceMapping(int deviceID,
                                                            boolean isDefault) {
        // Finds a device's mapping that has the given default flag. Passing true gives the default
        // tree, passing false the other mapping.
        logger.debug("Fetching DeviceServiceTreeDetails  by  deviceID ID ::"
                + deviceID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("deviceID", deviceID);
        // The boolean goes under the key isDefaultID. getUniqueObjectByEqualsExpression matches it
        // together with deviceID.
        hashMap.put("isDefaultID", isDefault);

        return (DeviceServiceTreeDetails) super.getUniqueObjectByEqualsExpression(
                DeviceServiceTreeDetails.class, hashMap);
    }

    @Override
    public List<TopologyGroupDetails> findByGroupParentId(int parentID) {
        // Returns the topology groups whose groupParentID equals the argument, which is one level
        // of the group tree.
        logger.debug("Fetching TopologyGroupDetails by  Parent ID ::"
                + parentID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("groupParentID", parentID);
        return (List<TopologyGroupDetails>) super.getAll(
                TopologyGroupDetails.class, hashMap);
    }

    @Override
    public List<TopologyGroupDetails> getAllTopologyGroupDetails() {
        // Returns every topology group, with no filter.
        logger.debug("Fetching All TopologyGroupDetails");
        List<TopologyGroupDetails> list = (List<TopologyGroupDetails>) super
                .getAll(TopologyGroupDetails.class);
        return list;
    }

    @Override
    public void deleteDevice(String ipAddress) throws DataAccessException {
        // Finds the device by IP address only, with no remote database condition, and deletes it
        // with the inherited delete. The ASR1K application tree step of
        // deleteDevice(DeviceDetails) is not run on this path.
        logger.debug("Deleting Device with IPAddress ::" + ipAddress);
        DeviceDetails deviceDetails = (DeviceDetails) super.getUniqueObject(
                DeviceDetails.class, "ipAddress", ipAddress);
        super.delete(deviceDetails);
    }

    @Override
    public void deleteNetwork(int networkID) throws DataAccessException {
        // Loads the network through a unique lookup on id and hands the result to the inherited
        // delete.
        logger.debug("Deleting Network with ID ::" + networkID);
        NetworkDetails networkDetails = (NetworkDetails) super.getUniqueObject(
                NetworkDetails.class, "id", networkID);
        super.delete(networkDetails);
    }

    @Override
    public void saveServiceTreeDetails(ServiceTreeDetails serviceTreeDetails) {
        // Inserts one service tree node through the inherited save.
        super.save(serviceTreeDetails);

    }

    /**
     * Fetches the device type having the given model number.
     *
     * @param modelNumber
     * @return DeviceModelType
     */
    @Override
    public DeviceModelType getDeviceType(String modelNumber) {
        // Returns the model whose modelNo equals the given string, found through getUniqueObject.
        logger.trace("Fetching Device Type {modelNumber} ::" + modelNumber);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("modelNo", modelNumber);


        // getUniqueObject takes the model number directly as the value for the modelNo property.
        return (DeviceModelType) super.getUniqueObject(DeviceModelType.class, "modelNo",
                modelNumber);
    }

    @Override
    public DeviceModelType getDeviceType(int id) {
        // Looks the model up by its id property.
        logger.trace("Fetching Device Type {deviceTypeId} ::" + id);
        return (DeviceModelType) super.getUniqueObject(DeviceModelType.class, "id", id);
    }

    @Override
    public void saveNetworkDeviceType(
            NetworkDeviceTypeDetails networkDeviceTypeDetails) {
        // Inserts the per-network device type row, which carries that network's color for the
        // type. getNetworkDeviceTypeColor reads it back.
        super.save(networkDeviceTypeDetails);

    }

    @Override
    public void saveTopologyDevice(TopologyDeviceDetails topologyDeviceDetails) {
        // Inserts one device entry of a topology group. findByGroupID reads these rows back.
        super.save(topologyDeviceDetails);

    }

    @Override
    public void saveNetworkZone(NetworkZoneDetails networkZoneDetails) {
        // Saves through the inherited helper. The private saveNetworkZone(NetworkZoneDetails,
        // Session) is used by saveSyncNetworkZoneDetails instead, so it can share one session.
        super.save(networkZoneDetails);

    }

    @Override
    public void saveNetworkPackage(NetworkPackageDetails networkPackageDetails) {
        // Saves through the inherited helper. saveSyncNetworkPackageDetails uses the private
        // overload that takes a session.
        super.save(networkPackageDetails);
    }


    @Override
    public List<NetworkDetails> getNetworkList(int[] networkIDList) {
        // Same id filter as getAllNetworkDetails(int[]), but the HQL orders the networks by name.
        logger.debug("Fetching All Network Details for list of Network ID's");
        List<Integer> list = new ArrayList<Integer>();
        // The ints are boxed so they can be bound as the IN list.
        for (int networkID : networkIDList) {
            list.add(Integer.valueOf(networkID));
        }

        List<NetworkDetails> networkList = (List<NetworkDetails>) getHibernateTemplate()
                .findByNamedParam("from NetworkDetails where id in (:id) "
                        + "order by name ",
                        "id", list);

        return networkList;
    }

    @Override
    public List<TopologyDeviceDetails> findByGroupID(int topologyGroupID) {
        // Returns the device entries that belong to one topology group, matched on
        // topologyGroupID.
        logger.debug("Fetching TopologyGroupDetails by  Parent ID ::"
                + topologyGroupID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("topologyGroupID", topologyGroupID);
        return (List<TopologyDeviceDetails>) super.getAll(TopologyDeviceDetails.class, hashMap);
    }

    @Override
    public List<ReportFilterDetails> getReportFilter(int networkID) {
        // Returns the network's report filters sorted by filterName, using a Criteria on its own
        // session. getNetworkReportFilters uses the same networkId filter without sorting.
        logger.debug("Fetching report filter for networkid::" + networkID);

        List<ReportFilterDetails> reportFilterDetailsList = null;
        Session session = null;
        try {
            session = getSession();
            // Property.forName("networkId").eq adds the network condition, and Order.asc sorts the
            // results alphabetically.
            reportFilterDetailsList = session.createCriteria(
                    ReportFilterDetails.class).add(
                    Property.forName("networkId").eq(networkID)).addOrder(
                    Order.asc("filterName")).list();
        } catch (Exception exception) {
            // If the query throws, the message is logged at debug level and the method returns
            // null rather than an empty list.
            logger.debug("Exception Occured in NetworkTopologyDaoimpl.getReportFilter::"
                    + exception.getMessage());
        } finally {
            if (session != null) {
                session.close();
            }
        }

        return reportFilterDetailsList;

    }

    @Override
    public void saveNetworkFilter(ReportFilterDetails reportFilterDetails) {
        // Inserts one report filter row through the inherited save.
        super.save(reportFilterDetails);

    }

    /**
     * This method fetches the packageDetails object from table by given package
     * ID array.
     *
     * @param idArr : Package ID arrays.
     */
    @Override
    public List<PackageDetails> getPackageList(int[] idArr)
            throws DataAccessException {
        // Fetches the packages whose ids are in the array, in no set order. The boxed ids are
        // bound as the IN list.
        List<Integer> list = new ArrayList<Integer>();
        for (int networkID : idArr) {
            list.add(Integer.valueOf(networkID));
        }
        logger.debug("fetching packages list " + list);
        // findByNamedParam expands the list into the id in (...) clause.
        List<PackageDetails> packageList = (List<PackageDetails>) getHibernateTemplate()
                .findByNamedParam("from PackageDetails where id in (:id)", "id", list);
        return packageList;
    }

    @Override
    public List<NetworkPackageDetails> getNetworkPackages(int networkID) {
        // Returns every package linked to a network. saveSyncNetworkPackageDetails calls this to
        // collect the colors already in use.
        logger.debug("Fetching Network Package Details for networkid::" + networkID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("networkID", networkID);
        return (List<NetworkPackageDetails>) super.getAll(NetworkPackageDetails.class, hashMap);
    }

    @Override
    public NetworkPackageDetails getNetworkPackages(int networkID, int packageID) {
        // Returns the single link between the network and the package, through the inherited
        // helper. The private three-argument overload runs the same match on a session the caller
        // supplies.
        logger.debug("Fetching Network Package Details for networkid::" + networkID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("networkID", networkID);
        hashMap.put("packageID", packageID);
        return (NetworkPackageDetails) super.getUniqueObjectByEqualsExpression(NetworkPackageDetails.class, hashMap);

    }

    @Override
    public List<NetworkZoneDetails> getNetworkZones(int networkID) {
        // Returns every zone linked to a network. saveSyncNetworkZoneDetails uses this list to
        // collect the colors already taken.
        logger.debug("Fetching Network Zones  for networkid::" + networkID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("networkID", networkID);
        return (List<NetworkZoneDetails>) super.getAll(NetworkZoneDetails.class, hashMap);
    }

    @Override
    public NetworkZoneDetails getNetworkZones(int networkID, int zoneID) {
        // Returns the single link between the network and the zone, or whatever the inherited
        // helper gives for no match. The private overload does the same on a given session.
        logger.debug("Fetching Network Zones Details for networkid::" + networkID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("networkID", networkID);
        hashMap.put("zoneID", zoneID);
        return (NetworkZoneDetails) super.getUniqueObjectByEqualsExpression(NetworkZoneDetails.class, hashMap);
    }

    @Override
    public List<ZoneDetails> getZonesList(int[] idArr)
            throws DataAccessException {
        // Boxes the zone ids and loads the ZoneDetails rows whose id is in that list.
        List<Integer> list = new ArrayList<Integer>();
        for (int networkID : idArr) {
            list.add(Integer.valueOf(networkID));
        }

        logger.debug("Fetching Zones list " + list);
        List<ZoneDetails> zoneList = (List<ZoneDetails>) getHibernateTemplate().findByNamedParam("from ZoneDetails where id in (:id)", "id", list);
        return zoneList;
    }

    @Override
    public List<VirtualNode> getDeviceCMTS(int deviceID) {
        // Returns the device's virtual nodes of the CMTS type.
        logger.debug("Fetching CMTS   for Device ID::" + deviceID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("deviceID", deviceID);
        // valueOf looks up the enum constant named CMTS and stores its numeric value, which is
        // what the nodeType property holds. A missing constant would make valueOf throw
        // IllegalArgumentException.
        hashMap.put("nodeType", VirtualNode.VirtualNodeType.valueOf("CMTS").getValue());

        List<VirtualNode> virtualNodeList = (List<VirtualNode>) super.getAll(
                VirtualNode.class, hashMap);
        return virtualNodeList;

    }

    @Override
    public void saveNetworkCMTS(NetworkCMTSDetails networkCMTSDetails) {
        // Inserts the link between a network and a CMTS through the inherited save.
        super.save(networkCMTSDetails);

    }

    @Override
    public List<DeviceModelType> getDeviceType(List deviceModelIDList) {
        // Loads the DeviceModelType rows whose ids are in the given untyped list. The list is
        // bound as the IN values.
        logger.debug("Fetching Device Type Objects with list of Device Model IDs ");

        List<DeviceModelType> deviceModelTypes = (List<DeviceModelType>) getHibernateTemplate()
                .findByNamedParam("from DeviceModelType where id in (:id)  ",
                        "id", deviceModelIDList);

        return deviceModelTypes;
    }

    @Override
    public List<DeviceDetails> getDeviceDetails(List deviceModelIDList,
                                                int remoteDatabaseID) {
        // Returns the manageable devices of one remote database whose model type is in the given
        // list, using native SQL on a session opened before the try.
        logger.debug("Fetching Device Details list with Device Model IDs and Remote DatabaseID ");
        Session session = getSession();
        List<DeviceDetails> deviceDetailsList = null;
        try {
            SQLQuery query = session.createSQLQuery("SELECT * from device where device.remote_db_id=:remoteDatabaseID and device.device_type_id in (:deviceModelIDList) and device.is_manageable=true");
            query.addEntity(DeviceDetails.class);
            query.setInteger("remoteDatabaseID", remoteDatabaseID);
            // setParameterList expands the id list into the IN placeholder. For [4, 9] the clause
            // reads device_type_id in (4, 9).
            query.setParameterList("deviceModelIDList", deviceModelIDList);
            deviceDetailsList = (List<DeviceDetails>) query.list();
            if (deviceDetailsList != null) {
                logger.debug("device list size is ::" + deviceDetailsList.size());
            }
        } catch (HibernateException e) {
            // A HibernateException is logged at debug level and the method returns the still-null
            // list.
            logger.debug("Exception", e);
        } finally {
            if (session != null) {
                // The session is closed here whether or not the query succeeded.
                session.close();
            }
        }
        return deviceDetailsList;
    }

    @Override
    public void deleteTopology(List topologyIDs) {
        // Deletes the topology groups with the given ids in two steps. It first loads the
        // entities, because HibernateTemplate.deleteAll takes entities, not ids.
        logger.debug("Deleting Topologies  with IDs " + topologyIDs.toString());

        List<TopologyGroupDetails> topologyGroupDetailsList = (List<TopologyGroupDetails>) getHibernateTemplate()
                .findByNamedParam("from TopologyGroupDetails where id in (:id)",
                        "id", topologyIDs);
        // Ids that match no group add nothing to the loaded list, so they are skipped without
        // error.
        getHibernateTemplate().deleteAll(topologyGroupDetailsList);

    }

    /**
     * This method fetches list of Device types(model type)
     */
    @Override
    public List<DeviceModelType> getAllDeviceType() {
        // Returns every device model type, with no filter or ordering argument.
        return (List<DeviceModelType>) super.getAll(
                DeviceModelType.class);

    }

    /**
     * This method persists the networkDeviceDetails
     *
     * @param networkDeviceDetails : list of NetworkDeviceDetails objects.
     */
    @Override
    public void saveNetworkDeviceDetails(List<NetworkDeviceDetails> networkDeviceDetails) {
        // saveOrUpdateAll inserts each entity that has no identifier yet and updates the ones that
        // already have one.
        getHibernateTemplate().saveOrUpdateAll(networkDeviceDetails);
    }

    /**
     * This method return NetworkDeviceDetails mapping by network ID and device ID.
     *
     * @param networkID
     * @param deviceID
     * @return NetworkDeviceDetails
     */
    @Override
    public NetworkDeviceDetails getNetworkDeviceDetails(int networkID, int deviceID) {
        // Both ids go to getUniqueObjectByEqualsExpression, so the result is the one mapping of
        // this device in this network.
        logger.debug("Fetching NetworkDeviceDetails  with device ID::" + deviceID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("networkID", networkID);
        hashMap.put("deviceID", deviceID);
        return (NetworkDeviceDetails) super.getUniqueObjectByEqualsExpression(NetworkDeviceDetails.class,
                hashMap);

    }

    /**
     * This method return NetworkDeviceDetails mapping by network ID.
     *
     * @param networkID
     * @return networkDeviceDetailsList : list of networkDeviceDetails
     */
    @Override
    public List<NetworkDeviceDetails> getNetworkDeviceDetails(int networkID) {
        // Returns every device mapping of one network, in any order.
        logger.debug("Fetching NetworkDeviceDetails  with Network ID::" + networkID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("networkID", networkID);
        return (List<NetworkDeviceDetails>) super.getAll(NetworkDeviceDetails.class, hashMap);
    }

    /**
     * This method deletes the NetworkDeviceDetails by list of mapped
     * NetworkDeviceDetails.
     *
     * @param networkDeviceDetails : list of NetworkDeviceDetails
     */
    @Override
    public void deleteNetworkDeviceDetails(List<NetworkDeviceDetails> networkDeviceDetails) {
        logger.debug("Deleting NetworkDeviceDetails ");
        // The entities are removed one by one through HibernateTemplate.deleteAll.
        getHibernateTemplate().deleteAll(networkDeviceDetails);
    }


    /**
     * This method delete the network device types/model associated with already
     * created network.
     *
     * @param networkDeviceTypeList : List of Network Type Device/Model
     */
    @Override
    public void deleteNetworkDeviceTypes(List<NetworkDeviceTypeDetails> networkDeviceTypeList) {
        logger.debug("Deleting Device Types Associated with network ");
        // Removes the given per-network device type rows. Their colors go with them.
        getHibernateTemplate().deleteAll(networkDeviceTypeList);
    }

    /**
     * This method fetches the Device-Type/Model associated with network.
     *
     * @param networkID
     * @return List<NetworkDeviceTypeDetails>
     */
    @Override
    public List<NetworkDeviceTypeDetails> getNetworkDeviceTypes(int networkID) {
        // Returns the device types chosen for one network, each with its per-network color.
        logger.debug("Fetching NetworkDeviceTypeDetails  with Network ID::" + networkID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("networkID", networkID);
        return (List<NetworkDeviceTypeDetails>) super.getAll(NetworkDeviceTypeDetails.class, hashMap);
    }

    /**
     * This method return list of user defined filter.
     *
     * @param networkID
     * @return List<ReportFilterDetails>
     */
    @Override
    public List<ReportFilterDetails> getNetworkReportFilters(int networkID) {
        // Returns every report filter of the network, selected or not. getReportFiltersForNetwork
        // adds the selection condition.
        logger.debug("Fetching ReportFilterDetails  with Network ID::" + networkID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("networkId", networkID);
        return (List<ReportFilterDetails>) super.getAll(ReportFilterDetails.class, hashMap);
    }

    /**
     * This method delete the Network packages associated with already created
     * network.
     *
     * @param networkPackageDetails
     */
    @Override
    public void deleteNetworkPackageDetails(List<NetworkPackageDetails> networkPackageDetails) {
        logger.debug("Deleting Network packages assoiciated  with already cerated network ");
        // Removes the given network package links through HibernateTemplate.deleteAll.
        getHibernateTemplate().deleteAll(networkPackageDetails);
    }

    /**
     * This method delete the Network Report Filters associated with already
     * created network.
     *
     * @param reportFilterDetails
     */
    @Override
    public void deleteNetworkReportFilters(
            List<ReportFilterDetails> reportFilterDetails) {
        logger.debug("Deleting Network Report Filters assoiciated  with already cerated network ");
        // Removes the given report filter entities in one deleteAll call.
        getHibernateTemplate().deleteAll(reportFilterDetails);
    }

    /**
     * This method delete the Network Zones associated with already created
     * network.
     */
    @Override
    public void deleteNetworkZoneDetails(List<NetworkZoneDetails> networkZoneDetails) {
        logger.debug("Deleting Network Zones assoiciated  with already cerated network ");
        // Removes the given network zone links, and with them their assigned colors.
        getHibernateTemplate().deleteAll(networkZoneDetails);
    }

    @Override
    public List<DeviceDetails> getDeviceDetails(List<Integer> idArr) throws DataAccessException {
        // Loads devices by id with HQL. Unlike getAllDeviceDetails, neither manageability nor
        // remote database is checked.
        logger.debug("Fetching Devices  list ");
        List<DeviceDetails> deviceDetailsList = (List<DeviceDetails>) getHibernateTemplate().findByNamedParam("from DeviceDetails where id in (:id)", "id", idArr);
        return deviceDetailsList;
    }

    /**
     * This method persists the CMTSDevice.
     *
     * @param cmtsDevice : CMTSDevice
     */
    @Override
    public void createCMTSDevice(CMTSDevice cmtsDevice)
            throws DataAccessException {
        // The log line reads getCmtsName, so a null argument fails here before save is reached.
        logger.debug("createCMTSDevice cmtsName{ " + cmtsDevice.getCmtsName() + "}");
        super.save(cmtsDevice);

    }

    /**
     * This method return All CMTS of the given device.
     *
     * @param deviceID : DeviceID
     * @return List<CMTSDevice> : List of CMTSDevice
     */
    @Override
    public List<CMTSDevice> getALLCMTSDevice(int deviceID) throws DataAccessException {
        // Returns every CMTS row whose deviceID equals the argument.
        logger.debug("getALLCMTSDevice deviceID{ " + deviceID + "}");
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("deviceID", deviceID);
        return (List<CMTSDevice>) super.getAll(CMTSDevice.class, hashMap);
    }

    /**
     * This method return CMTS on behalf of CMTS id.
     *
     * @param cmtsID : CMTSID
     * @return CMTSDevice
     */
    @Override
    public CMTSDevice getCMTSDevice(int cmtsID)
            throws DataAccessException {
        logger.debug("getCMTSDevice cmtsID{ " + cmtsID + "}");
        // Loads the CMTS by primary key through getObject.
        return (CMTSDevice) super.getObject(CMTSDevice.class, cmtsID);
    }

    /**
     * This method updates the CMTSDevice
     *
     * @param cmtsDevice : cmtsDevice
     */
    @Override
    public void updateCMTS(CMTSDevice cmtsDevice)
            throws DataAccessException {
        // The log line reads the id, so a null argument fails before the update.
        logger.debug("updateCMTS cmtsID{ " + cmtsDevice.getId() + "}");
        super.update(cmtsDevice);
    }

    /**
     * This method fetches the CMTS By cmts name and deviceID
     *
     * @param cmtsName : cmtsName , deviceID : deviceID
     * @return CMTSDevice
     */
    @Override
    public CMTSDevice getCMTSDevice(String cmtsName, int deviceID) {
        // CMTS names are matched within one device, so the same name under another device does not
        // match.
        logger.debug("getCMTSDevice cmtsName{ " + cmtsName + "} , deviceID {" + deviceID + "}");

        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("cmtsName", cmtsName);
        hashMap.put("deviceID", deviceID);


        return (CMTSDevice) super.getUniqueObjectByEqualsExpression(CMTSDevice.class, hashMap);
    }

    /**
     * This method persists the PhysicalLink
     *
     * @param physicalLink : Physical Link
     */
    @Override
    public void createPhysicalLink(PhysicalLink physicalLink)
            throws DataAccessException {
        // The log line reads getPhyLinkID, so a null argument fails before the save.
        logger.debug("createPhysicalLink() physicalLink id {" + physicalLink.getPhyLinkID() + "}");
        super.save(physicalLink);

    }

    /**
     * This method fetches the list of All PhysicalLink
     *
     * @param deviceID : DeviceID
     * @return List<PhysicalLink> : List of physicalLink
     */
    @Override
    public List<PhysicalLink> getAllPhysicalLink(int deviceID)
            throws DataAccessException {
        // Returns every physical link whose deviceID equals the argument.
        logger.debug("getAllPhysicalLink() deviceID  {" + deviceID + "}");
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("deviceID", deviceID);
        return (List<PhysicalLink>) super.getAll(PhysicalLink.class, hashMap);
    }

    /**
     * This method fetches PhysicalLink by physical link ID and deviceID
     *
     * @param phyLinkID : physical link ID
     * @param deviceID  : DeviceID
     * @return PhysicalLink
     */
    @Override
    public PhysicalLink getPhysicalLink(int phyLinkID, int deviceID)
            throws DataAccessException {
        // Matches phyLinkID as a property together with deviceID, so one link id is looked up
        // within one device.
        logger.debug("getPhysicalLink() physicalLink id {" + phyLinkID
                + "}, deviceID{" + deviceID + "}");

        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("phyLinkID", phyLinkID);
        hashMap.put("deviceID", deviceID);


        return (PhysicalLink) super.getUniqueObjectByEqualsExpression(PhysicalLink.class, hashMap);
    }

    /**
     * This method fetches PhysicalLink by physical link ID
     *
     * @param phyLinkID : physical link ID
     * @return PhysicalLink
     */
    @Override
    public PhysicalLink getPhysicalLink(int phyLinkID)
            throws DataAccessException {
        // This overload passes the value to getObject as a primary key. The two-argument overload
        // instead matches it against the phyLinkID property.
        logger.debug("getPhysicalLink() physicalLink id {" + phyLinkID + "}");

        return (PhysicalLink) super.getObject(PhysicalLink.class, phyLinkID);
    }

    /**
     * This method updates the PhysicalLink
     *
     * @param physicalLink : PhysicalLink
     */
    @Override
    public void updatePhysicalLink(PhysicalLink physicalLink) {
        // The log line reads getPhyLinkID, so a null argument fails before the update.
        logger.debug("updatePhysicalLink() physicalLink id {" + physicalLink.getPhyLinkID() + "}");
        super.update(physicalLink);

    }

    /**
     * Check whether the network with specified network name already exist
     * in the database or not.
     *
     * @param networkName : string , name of the network
     * @return boolean : true if network already exist in database else false
     */
    @Override
    public boolean isNetworkExist(String networkName) {
        // The result is true when the unique lookup on name returns a row. The name must match
        // exactly as stored.
        boolean exist = false;
        logger.debug("NetworkTopologyDAOImpl.isNetworkExist Called with"
                + " Network name :: " + networkName);

        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("name", networkName);

        // The lookup goes through getUniqueObjectByEqualsExpression, the same path as
        // getNetworkDetails(String) but without casting to a result for the caller.
        NetworkDetails networkDetails = (NetworkDetails) super.getUniqueObjectByEqualsExpression(NetworkDetails.class,
                hashMap);
        if (networkDetails != null) {
            exist = true;
        } else {
            exist = false;
        }

        return exist;
    }

    /**
     * Fetches the details of all the network for remoteDBID
     */
    @Override
    public List<NetworkDetails> getRemoteDBNetworkList(int remoteDBID) {
        // Returns every network whose remoteDBID equals the argument, in no set order.
        logger.debug("NetworkTopologyDAOImpl.getRemoteDBNetworkList Called "
                + ",Fetching NetworkDetails for Remote Database ID ::" + remoteDBID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("remoteDBID", remoteDBID);
        List<NetworkDetails> networkDetailsList = (List<NetworkDetails>) super
                .getAll(NetworkDetails.class, hashMap);
        return networkDetailsList;
    }

    /**
     * Fetches the list of NetworkDeviceDetails for deviceIDList
     */
    @Override
    public List<NetworkDeviceDetails> getNetworkDeviceDetails(List<Integer> deviceIDList) {
        // Returns the network mappings of the listed devices across all networks. A device in two
        // networks gives two rows.
        logger.debug("NetworkTopologyDAOImpl.getNetworkDeviceDetails Called "
                + "Fetching NetworkDeviceDetails  with Device IDs");

        List<NetworkDeviceDetails> networkDeviceDetailsList = (List<NetworkDeviceDetails>) getHibernateTemplate()
                .findByNamedParam("from NetworkDeviceDetails where deviceID in (:deviceID)",
                        "deviceID", deviceIDList);
        return networkDeviceDetailsList;
    }

    /**
     * Retrieves all the networks configured on a particular master device
     */
    @Override
    public List<NetworkDetails> getMasterDeviceNetworkList(int masterDeviceID) {
        // Returns the networks whose masterDeviceID equals the argument. getMasterDeviceNetwork
        // runs the same filter through HQL sorted by name.
        logger.debug("NetworkTopologyDAOImpl.getMasterDeviceNetworkList Called "
                + ",Fetching NetworkDetails for master Device ID ::"
                + masterDeviceID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("masterDeviceID", masterDeviceID);
        List<NetworkDetails> networkDetailsList = (List<NetworkDetails>) super
                .getAll(NetworkDetails.class, hashMap);
        return networkDetailsList;
    }

    /**
     * This method persist the packages for input network.
     *
     * @param networkDetailsList
     * @param packagesList
     * @param customColors
     */
    @Override
    public void saveSyncNetworkPackageDetails(List<NetworkDetails> networkDetailsList,
                                              List<Integer> packagesList, List<String> customColors) {
        // Tracks whether the current network already has the current package. It is reset on each
        // inner iteration.
        boolean isExist = false;
        // One session serves every network and package in the loop, both for the private existence
        // checks and for the private saves. It is closed in finally.
        Session session = getSession();
        try {
            for (NetworkDetails networkDetail : networkDetailsList) {
                // The counter restarts at zero for each network and moves forward only in the
                // branch for a network with no packages. Example: if that lookup keeps coming back
                // empty, packages 5 and 7 take customColors.get(0) and get(1).
                int counter = 0;
                for (Integer packageID : packagesList) {
                    // Packages already linked are skipped, so running the sync again for the same
                    // input adds no duplicate links.
                    isExist = isNetworkPackageExist(networkDetail.getId(), packageID, session);
                    if (isExist) {
                        logger.debug("Already associated package id ::" + packageID
                                + "with network ID ::" + networkDetail.getId());
                        continue;
                    }

                    NetworkPackageDetails networkPackageDetails = new NetworkPackageDetails();
                    // This read goes through the inherited helper rather than the loop's session.
                    // Its result decides which color branch is taken.
                    List<NetworkPackageDetails> alreadyAssociatedNetworkPackage = getNetworkPackages(networkDetail.getId());
                    if (alreadyAssociatedNetworkPackage != null && alreadyAssociatedNetworkPackage.size() > 0) {
                        List<String> colorUsed = new ArrayList<String>();
                        for (NetworkPackageDetails associatedNetworkPackage : alreadyAssociatedNetworkPackage) {
                            colorUsed.add(associatedNetworkPackage.getColorCode());
                        }
                        String uniqueColor = null;
                        // The new package gets the first custom color not yet used on this
                        // network. If every color is taken, it gets a random one.
                        uniqueColor = getUniqueColor(colorUsed, customColors);
                        networkPackageDetails.setNetworkID(networkDetail.getId());
                        networkPackageDetails.setPackageID(packageID);
                        networkPackageDetails.setColorCode(uniqueColor);
                        saveNetworkPackage(networkPackageDetails, session);
                    } else {

                        networkPackageDetails.setNetworkID(networkDetail.getId());
                        networkPackageDetails.setPackageID(packageID);
                        // If packagesList holds more packages than customColors has entries, get
                        // throws IndexOutOfBoundsException. The catch below then ends the whole
                        // sync.
                        networkPackageDetails.setColorCode(customColors.get(counter));
                        counter++;
                        saveNetworkPackage(networkPackageDetails, session);
                    }
                }
            }
        } catch (Exception exception) {
            // Any exception is logged by message only and not rethrown. Networks and packages
            // after the failing one are not processed.
            logger.error("Exception occured " + exception.getMessage());
        } finally {
            if (session != null) {
                session.close();
            }
        }

    }

    /**
     * This method persist the zones for input network.
     *
     * @param networkDetailsList
     * @param zonesList
     * @param customColors
     */
    @Override
    public void saveSyncNetworkZoneDetails(List<NetworkDetails> networkDetailsList,
                                           List<Integer> zonesList, List<String> customColors) {
        // Same algorithm as saveSyncNetworkPackageDetails, applied to zones. It skips zones
        // already linked, picks an unused color, and uses the custom color list in order when the
        // network has no zones yet.
        boolean isExist = false;
        Session session = getSession();
        try {
            for (NetworkDetails networkDetail : networkDetailsList) {
                // The counter restarts for each network and advances only when the network had no
                // zones, so colors are taken from index 0 upward.
                int counter = 0;
                for (Integer zoneID : zonesList) {
                    // The check runs on the loop's shared session through the private
                    // getNetworkZones overload.
                    isExist = isNetworkZoneExist(networkDetail.getId(), zoneID, session);
                    if (isExist) {
                        logger.debug("Already associated zone id ::" + zoneID
                                + "with network ID ::" + networkDetail.getId());
                        continue;
                    }

                    NetworkZoneDetails networkZoneDetails = new NetworkZoneDetails();
                    List<NetworkZoneDetails> alreadyAssociatedNetworkZones = getNetworkZones(networkDetail.getId());
                    if (alreadyAssociatedNetworkZones != null && alreadyAssociatedNetworkZones.size() > 0) {
                        List<String> colorUsed = new ArrayList<String>();
                        for (NetworkZoneDetails associatedNetworkZone : alreadyAssociatedNetworkZones) {
                            colorUsed.add(associatedNetworkZone.getColorCode());
                        }
                        String uniqueColor = null;
                        // The colors already used on this network are collected first, so
                        // getUniqueColor can return the first custom color not in that set.
                        uniqueColor = getUniqueColor(colorUsed, customColors);
                        networkZoneDetails.setNetworkID(networkDetail.getId());
                        networkZoneDetails.setZoneID(zoneID);
                        networkZoneDetails.setColorCode(uniqueColor);
                        saveNetworkZone(networkZoneDetails, session);

                    } else {
                        networkZoneDetails.setNetworkID(networkDetail.getId());
                        networkZoneDetails.setZoneID(zoneID);
                        // More zones than custom colors makes get throw. The catch below ends the
                        // whole loop.
                        networkZoneDetails.setColorCode(customColors.get(counter));
                        counter++;
                        saveNetworkZone(networkZoneDetails, session);
                    }
                }
            }
        } catch (Exception exception) {
            // Failures are logged and not rethrown. The session is still closed in finally.
            logger.error("Exception occured " + exception.getMessage());
        } finally {
            if (session != null) {
                session.close();
            }
        }
    }

    /**
     * Check whether network is associated with the corresponding package.
     *
     * @param networkID
     * @param packageID
     */
    private boolean isNetworkPackageExist(int networkID, int packageID, Session session) {
        // Returns true when the caller's session finds a row linking this network to this package.
        // It opens no session of its own.
        logger.debug("NetworkTopologyDAOImpl.isNetworkPackageExist Called with"
                + " network ID ::" + networkID + "and package ID ::" + packageID);
        NetworkPackageDetails networkPackageDetails = getNetworkPackages(networkID, packageID, session);
        if (networkPackageDetails == null) {
            return false;
        }
        return true;
    }


    /**
     * Check whether network is associated with the corresponding zone.
     *
     * @param networkID
     * @param zoneID
     * @return boolean
     */
    private boolean isNetworkZoneExist(int networkID, int zoneID, Session session) {
        // Returns true when the caller's session finds a link between the network and the zone.
        logger.debug("NetworkTopologyDAOImpl.isNetworkZoneExist Called with"
                + " network ID ::" + networkID + "and zone ID ::" + zoneID);
        NetworkZoneDetails networkZoneDetails = getNetworkZones(networkID, zoneID, session);
        if (networkZoneDetails == null) {
            return false;
        }
        return true;
    }

    /**
     * This method persists the NetworkPackageDetails using save all.
     *
     * @param networkPackageDetails
     */
    @Override
    public void saveNetworkPackageDetails(List<NetworkPackageDetails> networkPackageDetails) {
        // Each link is inserted or updated through saveOrUpdateAll, according to whether it
        // already has an identifier.
        logger.debug("NetworkTopologyDAOImpl.saveNetworkPackageDetails Called");
        getHibernateTemplate().saveOrUpdateAll(networkPackageDetails);

    }

    @Override
    public void saveNetworkZoneDetails(List<NetworkZoneDetails> networkZoneDetails) {
        // Batch counterpart of saveNetworkZone. New zone links are inserted and existing ones
        // updated.
        logger.debug("NetworkTopologyDAOImpl.saveNetworkZoneDetails Called ");
        getHibernateTemplate().saveOrUpdateAll(networkZoneDetails);

    }

    /**
     * Fetch Network package on specific network Id and package Id .
     *
     * @param networkID
     * @param packageID
     * @return networkPackageDetails
     */
    private NetworkPackageDetails getNetworkPackages(int networkID, int packageID, Session session) {
        // Builds one equality condition per map entry on the caller's session. HashMap order does
        // not matter because Criteria joins the added conditions with AND.
        logger.debug("Fetching Network Package Details for networkid::" + networkID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("networkID", networkID);
        hashMap.put("packageID", packageID);

        Criteria criteria = session.createCriteria(NetworkPackageDetails.class);

        // The raw Iterator gives untyped entries, so each key is turned into the property name
        // with toString.
        Iterator i = hashMap.entrySet().iterator();

        while (i.hasNext()) {
            Map.Entry me = (Map.Entry) i.next();
            criteria.add(Expression.eq(me.getKey().toString(), me.getValue()));
        }

        // uniqueResult returns null when no row matches and throws a Hibernate exception when more
        // than one matches.
        return (NetworkPackageDetails) criteria.uniqueResult();
    }

    /**
     * The entity is saved into the caller's session. Closing the session is left to the caller.
     */
    private void saveNetworkPackage(NetworkPackageDetails networkPackageDetails, Session session) {
        session.save(networkPackageDetails);
    }


    /**
     * Returns the first entry of colorList that is not in colorUsed, so colorList's order sets the
     * preference. Example: used [red, blue] and list [blue, green, red] give green.
     */
    private String getUniqueColor(List<String> colorUsed, List<String> colorList) {
        String uniqueColor = null;
        for (String color : colorList) {
            // contains uses String.equals, so the match is exact and case-sensitive.
            if (!colorUsed.contains(color)) {
                uniqueColor = color;
                break;
            }
        }

        // Return random color in case not able to get unique color
        if (uniqueColor == null) {
            logger.debug("Not able to assign unique color to package. Assigining duplicate color");
            // nextInt(size) picks an index from 0 to size minus 1. An empty colorList makes
            // nextInt(0) throw IllegalArgumentException.
            uniqueColor = colorList.get(new Random().nextInt(colorList.size()));
            logger.debug("Color Returned is: " + uniqueColor);
        }

        return uniqueColor;
    }

    /**
     * Fetch Network zone on specific network Id and zone Id.
     *
     * @param networkID
     * @param zoneID
     * @return networkZoneDetails
     */
    private NetworkZoneDetails getNetworkZones(int networkID, int zoneID, Session session) {
        // Zone counterpart of the private package lookup. Both ids become ANDed equality
        // conditions on the caller's session.
        logger.debug("Fetching Network Zone Details for networkid::" + networkID);

        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("networkID", networkID);
        hashMap.put("zoneID", zoneID);

        Criteria criteria = session.createCriteria(NetworkZoneDetails.class);

        Iterator i = hashMap.entrySet().iterator();

        while (i.hasNext()) {
            Map.Entry me = (Map.Entry) i.next();
            criteria.add(Expression.eq(me.getKey().toString(), me.getValue()));
        }

        // Returns null for no match. More than one matching row makes uniqueResult throw.
        return (NetworkZoneDetails) criteria.uniqueResult();

    }

    /**
     * Adds the zone link to the caller's session. The caller owns the session and closes it.
     */
    private void saveNetworkZone(NetworkZoneDetails networkZoneDetails, Session session) {
        session.save(networkZoneDetails);
    }

    /**
     * This method deletes the CMTS entity.
     *
     * @param cmtsDevice : CMTSDevice
     */
    @Override
    public void removeCMTS(CMTSDevice cmtsDevice)
            throws DataAccessException {

        // Removes the given CMTS entity through the inherited delete.
        super.delete(cmtsDevice);

    }


    /**
     * This method deletes the PhysicalLink entity.
     *
     * @param physicalLink : PhysicalLink
     */
    @Override
    public void removePhysicalLink(PhysicalLink physicalLink)
            throws DataAccessException {

        // Removes the given physical link through the inherited delete.
        super.delete(physicalLink);
    }


    @Override
    public NetworkDetails getNetworkDetails(String networkName)
            throws DataAccessException {
        // Finds the network by exact name through a unique lookup. isNetworkExist makes the same
        // kind of match on name.
        logger.debug("Fetching Network for network Name ::" + networkName);
        return (NetworkDetails) super.getUniqueObject(NetworkDetails.class, "name", networkName);
    }

    /**
     * Fetches the Network Zones Details configured on the Master Device
     * <p>
     * This method used to fetch the Zones Details on the basis of Master Device
     * Id
     *
     * @param masterDeviceId : master Device ID.
     * @return HashMap<Integer, Integer> : Map Of Zone Id against its counter
     * @throws ZoneException
     */
    @Override
    public HashMap<Integer, Integer> getNetworkZoneCounters(int masterDeviceId)
            throws ZoneException {

        // The map stays empty when the device has no zones, so callers get an empty map rather
        // than null.
        HashMap<Integer, Integer> zoneCounterMap =
                new HashMap<Integer, Integer>();
        try {
            logger.debug("Fetching zone list for deviceId::" + masterDeviceId);

            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("deviceID", masterDeviceId);
            // Zones are selected by deviceID, which is the master device id passed in.
            List<ZoneDetails> list = (List<ZoneDetails>) super.getAll(ZoneDetails.class, hashMap);

            if (list != null && list.size() > 0) {
                for (ZoneDetails zoneDetails : list) {
                    // Keys are the zone row ids and values their usage counters. Example: zone 12
                    // with counter 3 gives the entry 12 to 3.
                    zoneCounterMap.put(zoneDetails.getId(), zoneDetails.getZoneUsageCounter());
                }
            }

            return zoneCounterMap;

        } catch (Exception e) {
            logger.error("Error while fetching zone counters ", e);
            // Any failure, including a cast or lookup error, reaches the caller as ZoneException
            // with the cause attached.
            throw new ZoneException(e);
        }

    }

    /**
     * Fetches the Network Package Details configured on the Master Device
     * <p>
     * This method used to fetch the Packages Details on the basis of Master
     * Device Id
     *
     * @param masterDeviceId : master Device ID.
     * @return HashMap<Integer, Integer> : Map Of Package Id against its counter
     * @throws PackageException
     */
    @Override
    public HashMap<Integer, Integer> getNetworkPackageCounters(
            int masterDeviceId) throws PackageException {

        // The map stays empty when the master device has no packages.
        HashMap<Integer, Integer> packageCounterMap =
                new HashMap<Integer, Integer>();
        try {
            logger.debug("Fetching Package list for deviceId::" + masterDeviceId);
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("deviceID", masterDeviceId);
            // Packages are selected by deviceID, here the master device id.
            List<PackageDetails> list = (List<PackageDetails>) super.getAll(PackageDetails.class, hashMap);

            if (list != null && list.size() > 0) {
                for (PackageDetails packageDetails : list) {
                    // This map is keyed by packageID rather than the row id, unlike the zone map.
                    // Two rows with the same packageID leave only the later one's counter.
                    packageCounterMap.put(packageDetails.getPackageID(), packageDetails.getPackageUsageCounter());
                }
            }
            return packageCounterMap;

        } catch (Exception e) {
            logger.error("Error while fetching package counters ", e);
            // Every failure is wrapped into PackageException with the cause attached.
            throw new PackageException(e);
        }
    }

    /**
     * This method fetches the list of all the DeviceDetails of the remote database
     *
     * @param remoteDBID - Remote Database ID
     * @return List - DeviceDetails List
     */
    @Override
    public List<DeviceDetails> getSettingDevices(int remoteDBID) {

        // Returns every device of the remote database, manageable or not. getAllDeviceDetails adds
        // the manageable condition.
        logger.debug("Fetching all Devices for RemoteDB ID ::" + remoteDBID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("remoteDBID", remoteDBID);

        return (List<DeviceDetails>) super.getAll(DeviceDetails.class, hashMap);

    }

    /**
     * This method updates the NetworkDeviceDetails into the table
     *
     * @param networkDeviceDetails
     */
    @Override
    public void updateNetworkDeviceDetails(NetworkDeviceDetails networkDeviceDetails) {
        // Writes changes to one network device mapping through the inherited update.
        super.update(networkDeviceDetails);
    }

    @Override
    public void saveNetworkServiceTreeDetails(NetworkServiceTreeDetails networkServiceTreeDetails) {
        // Inserts one network service tree node through the inherited save.
        super.save(networkServiceTreeDetails);

    }

    @Override
    public List<NetworkServiceTreeDetails> getNetworkService(int networkDeviceServiceTreeID) {
        // Returns every network service tree node of one mapping, sorted by name. A single int
        // bound to the IN placeholder works as an equality test.
        logger.debug("Fetching Network Service Tree Details by  DeviceServiceTreeID ::"
                + networkDeviceServiceTreeID);
        List<NetworkServiceTreeDetails> networkServiceTreeDetailsList = (List<NetworkServiceTreeDetails>) getHibernateTemplate()
                .findByNamedParam("from NetworkServiceTreeDetails where deviceServiceTreeMappingID in (:deviceServiceTreeMappingID) "
                                + "order by name ",
                        "deviceServiceTreeMappingID", networkDeviceServiceTreeID);

        return networkServiceTreeDetailsList;
    }

    @Override
    public List<NetworkServiceTreeDetails> findByParentIdNetworkService(
            int parentID, int networkDeviceServiceTreeID) {
        // Returns the children of one parent inside one network service tree mapping. The mapping
        // id keeps other trees' nodes out.
        logger.debug("Fetching Network Service Tree Details by  Parent ID ::" + parentID + "and " +
                "DeviceServiceTreeID" + networkDeviceServiceTreeID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("parentID", parentID);
        hashMap.put("deviceServiceTreeMappingID", networkDeviceServiceTreeID);
        return (List<NetworkServiceTreeDetails>) super.getAll(NetworkServiceTreeDetails.class, hashMap);
    }

    /**
     * This method delete the NetworkDeviceServiceTreeMapping with the given id.
     * Unless isUpdate is set, its network application tree is deleted as well.
     *
     * @param networkServiceTreeMappingID
     * @param isUpdate
     * @throws DataAccessException
     */
    @Override
    public void deleteNetworkDeviceServiceTreeMapping(int networkServiceTreeMappingID, boolean isUpdate)
            throws DataAccessException {
        // Loads the mapping by id before deleting. When isUpdate is true, only the mapping row is
        // removed and its network_application_tree rows stay in place.
        logger.debug("Deleting NetworkServiceTreeMapping  with ID ::" + networkServiceTreeMappingID);
        NetworkDeviceServiceTreeMapping networkDeviceServiceTreeMapping =
                (NetworkDeviceServiceTreeMapping) super.
                        getUniqueObject(NetworkDeviceServiceTreeMapping.class, "id", networkServiceTreeMappingID);
        if (!isUpdate) {
            // The mapping's own id serves as network_application_tree_id, so the tree rows are
            // deleted before their mapping row.
            deleteNetworkApplicationTree(networkDeviceServiceTreeMapping.getId());
        }


        // The mapping goes last, after any tree rows that reference it.
        super.delete(networkDeviceServiceTreeMapping);

    }

    /**
     * Deletes every network_application_tree row with the given tree id, using native SQL on a
     * fresh session. The int id is concatenated into the statement text.
     */
    private void deleteNetworkApplicationTree(int networkAppTreeId) {
        Session session = null;
        logger.trace("deleteNetworkApplicationTree networkApplicationTreeID [" + networkAppTreeId + "]");

        try {
            session = getSession();
            String sql = "delete from network_application_tree where network_application_tree_id =" + networkAppTreeId;

            logger.debug("deleteNetworkApplicationTree sql [" + sql + "]");
            Query query = session.createSQLQuery(sql);
            // executeUpdate returns the number of deleted rows. Zero matches is not logged and is
            // not an error.
            int value = query.executeUpdate();

            if (value > 0) {
                logger.info("Network Application tree successfully deleted networkApplicationTreeID ["
                        + networkAppTreeId + "]");
            }

        } catch (Exception e) {
            logger.error("Expection occured while deleting network_application_tree ", e);
            // The rethrown exception carries only the text of the original, not the original as
            // its cause.
            throw new InsightDataAccessException(e.toString());
        } finally {
            // The session closes whether the delete succeeded or threw.
            session = DatabaseUtil.closeSession(session);
        }
    }

    @Override
    public List<ReportFilterDetails> getReportFiltersForNetwork(int networkID) {
        // Returns only the filters marked as selected for the network. The key Is_Selected is used
        // exactly as written.
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("networkId", networkID);
        hashMap.put("Is_Selected", true);
        return (List<ReportFilterDetails>) super.getAll(ReportFilterDetails.class, hashMap);
    }

    @Override
    public List<ApplicationTreeDetails> retrieveApplicationTree(int deviceServiceTreeid) {
        // The argument is matched against deviceApplicationTreeId and the rows are sorted by
        // label. deleteDefaultApplicationTree uses the same mapping id to remove these rows.
        logger.debug("Fetching Application Tree Details by  deviceApplicationTreeId ::"
                + deviceServiceTreeid);


        List<ApplicationTreeDetails> applicationTreeDetailsList = (List<ApplicationTreeDetails>) getHibernateTemplate()
                .findByNamedParam("from ApplicationTreeDetails where deviceApplicationTreeId in (:deviceApplicationTreeId) "
                                + "order by label ",
                        "deviceApplicationTreeId", deviceServiceTreeid);

        return applicationTreeDetailsList;

    }

    @Override
    public List<NetworkApplicationDetails> retrieveNetworkApplicationTree(
            int networkApplicationMappingID) {
        // Returns one network application tree, matched on networkApplicationMappingID and sorted
        // by label.
        logger.debug("Fetching Network Application Tree Details by  networkApplicationMappingID ID ::" + networkApplicationMappingID);
        List<NetworkApplicationDetails> networkApplicationList = (List<NetworkApplicationDetails>) getHibernateTemplate()
                .findByNamedParam("from NetworkApplicationDetails where networkApplicationMappingID in (:networkApplicationMappingID) "
                                + "order by label ",
                        "networkApplicationMappingID", networkApplicationMappingID);
        return networkApplicationList;
    }

    @Override
    public void saveNetworkApplicationTree(NetworkApplicationDetails networkApplicationDetails) {
        // Inserts one network application tree node through the inherited save.
        super.save(networkApplicationDetails);

    }

    /**
     * This method delete the Network Application Details associated with already
     * created network.
     *
     * @param networkApplicationDetailsList
     */
    @Override
    public void deleteNetworkApplicationDetails(List<NetworkApplicationDetails> networkApplicationDetailsList) {
        logger.debug("Deleting  Application Details assoiciated  with already cerated network ");
        // Removes the given network application entities through HibernateTemplate.deleteAll.
        getHibernateTemplate().deleteAll(networkApplicationDetailsList);
    }

    /**
     * Walks the series node tree below the given parent node and batch-updates the
     * color code and network application tree id of every node in network_application_tree.
     */
    @Override
    public void updateNetworkApplicationTree(SeriesNode parentSeriesNode, int networkApplicationMappingID, int batchInsertLimit) {
        Session session = null;
        Connection conn = null;
        PreparedStatement ps = null;

        try {
            // The session and its JDBC connection are opened here and closed in finally, in
            // reverse order.
            session = getSession();
            conn = session.connection();
            // CacheMode.IGNORE keeps this session from reading or filling the second-level cache.
            // The updates themselves run through JDBC on the connection.
            session.setCacheMode(CacheMode.IGNORE);

            // The placeholders are bound in order: color, mapping id, then node id. The row is
            // chosen by node_id alone.
            String query = "update  network_application_tree set color_code =?, network_application_tree_id= ? where node_id=? ";

            ps = conn.prepareStatement(query);

            int updateCounter = 0;
            int[] count = null;
            // Adds the length of each array returned by executeBatch, which has one entry per
            // batched statement. The sum is only logged.
            int updateRecordeCount = 1;

            List<SeriesNode> parentSeriesNodeList = new ArrayList<SeriesNode>();
            // The root goes into a one-item list so the recursive traversal can treat it like any
            // other level.
            parentSeriesNodeList.add(parentSeriesNode);

            List<SeriesNode> networkApplicationSeriesNodeList = null;

            // A null root leaves the node list null, and no statement is executed.
            if (parentSeriesNode != null) {
                networkApplicationSeriesNodeList = traverseNetworkApplicationTree(parentSeriesNodeList);
            }

            if (networkApplicationSeriesNodeList != null && networkApplicationSeriesNodeList.size() > 0) {

                for (SeriesNode seriesNode : networkApplicationSeriesNodeList) {

                    ps.setString(1, seriesNode.getColor());
                    ps.setInt(2, networkApplicationMappingID);
                    // Each node's series id is written into the node_id placeholder, so it selects
                    // the row to update.
                    ps.setInt(3, seriesNode.getSeriesID());

                    ps.addBatch();
                    updateCounter++;

                    // Sends a batch every batchInsertLimit rows. With a limit of 2 and 5 nodes,
                    // batches go after nodes 2 and 4, and the last node goes after the loop. A
                    // limit of zero makes the modulo throw ArithmeticException, which this method
                    // does not catch.
                    if (updateCounter % batchInsertLimit == 0) {
                        count = ps.executeBatch();

                        if (count != null) {
                            updateRecordeCount += count.length;
                        }
                        logger.debug("Total Applications updated :" + updateRecordeCount);
                        // After the reset, updateCounter holds only the rows not yet sent. The
                        // check after the loop relies on that.
                        updateCounter = 0;
                    }
                }
                // Sends the leftover rows that did not fill a whole batch.
                if (updateCounter > 0) {
                    count = ps.executeBatch();

                    if (count != null) {
                        updateRecordeCount += count.length;
                    }

                    logger.debug("Total Applications updated :" + updateRecordeCount);
                }

            }
        } catch (SQLException e) {
            // SQLException is logged and not rethrown. Other exceptions still propagate after
            // finally runs.
            logger.error("Exception", e);
        } finally {
            // The statement closes before the connection, and the connection before the session.
            ps = DatabaseUtil.closePreparedStatement(ps);
            conn = DatabaseUtil.closeConnection(conn);
            session = DatabaseUtil.closeSession(session);
        }

    }


    /**
     * Flattens the tree in pre-order, depth first: each node comes just before its descendants.
     * Example: A with children B, which has child C, and D gives [A, B, C, D]. Recursion depth
     * equals tree depth.
     */
    List<SeriesNode> traverseNetworkApplicationTree(List<SeriesNode> parentSeriesNodeList) {
        List<SeriesNode> networkApplicationSeriesNodeList = new ArrayList<SeriesNode>();
        if (parentSeriesNodeList != null) {
            for (SeriesNode parentSeriesNode : parentSeriesNodeList) {
                networkApplicationSeriesNodeList.add(parentSeriesNode);
                // Nodes with null or empty children end the recursion for that branch.
                if (parentSeriesNode.getChildren() != null && parentSeriesNode.getChildren().size() > 0) {
                    networkApplicationSeriesNodeList.addAll(traverseNetworkApplicationTree(parentSeriesNode.getChildren()));
                }
            }
        }
        return networkApplicationSeriesNodeList;
    }

    @Override
    public NetworkApplicationDetails getNetworkApplication(
            int networkApplicationMappingID, int parentID)
            throws DataAccessException {

        // Finds the one node of the tree that has the given parent, matched on both values.
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("networkApplicationMappingID", networkApplicationMappingID);
        hashMap.put("parentID", parentID);

        return (NetworkApplicationDetails) super.
                getUniqueObjectByEqualsExpression(NetworkApplicationDetails.class, hashMap);
    }

    @Override
    public NetworkApplicationDetails getApplicationOnNodeType(
            int networkApplicationMappingID, int nodeType, String label, int parentID)
            throws DataAccessException {
        // All four values must match, so a node is told apart by its type, label and parent within
        // one tree.
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("networkApplicationMappingID", networkApplicationMappingID);
        hashMap.put("nodeType", nodeType);
        hashMap.put("label", label);
        hashMap.put("parentID", parentID);

        return (NetworkApplicationDetails) super.
                getUniqueObjectByEqualsExpression(NetworkApplicationDetails.class, hashMap);
    }

    @Override
    public void deleteNetworkApplication(int id) {
        // Loads the node by its id property, then removes it through the inherited delete.
        NetworkApplicationDetails networkApplicationDetails =
                (NetworkApplicationDetails) super.
                        getUniqueObject(NetworkApplicationDetails.class, "id", id);
        super.delete(networkApplicationDetails);
    }

    @Override
    public List<NetworkDetails> getMasterDeviceNetwork(int masterDeviceId) {
        // Returns the master device's networks sorted by name. getMasterDeviceNetworkList returns
        // the same set unsorted.
        logger.trace("Fetching All Network Details");

        List<NetworkDetails> networkList = (List<NetworkDetails>) getHibernateTemplate()
                .findByNamedParam("from NetworkDetails where masterDeviceID in (:masterDeviceID) "
                                + "order by name ",
                        "masterDeviceID", masterDeviceId);

        return networkList;
    }

    @Override
    public NetworkServiceTreeDetails getNetworkService(
            int deviceServiceTreeMappingID, int serviceID) {
        // Finds one node of a network service tree by mapping id and service id together.
        logger.debug("Fetching Network Service Tree Details by  serviceID ::" + deviceServiceTreeMappingID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("deviceServiceTreeMappingID", deviceServiceTreeMappingID);
        hashMap.put("serviceID", serviceID);

        return (NetworkServiceTreeDetails) super.getUniqueObjectByEqualsExpression(NetworkServiceTreeDetails.class, hashMap);
    }

    /**
     * This method delete the NetworkServiceTreeDetails matching the mapping id
     * and the service id and name of the given service tree details.
     *
     * @param serviceTreeMappingID
     * @param serviceTreeDetails
     * @throws DataAccessException
     */
    @Override
    public void deleteNetworkDeviceServiceTree(int serviceTreeMappingID,
                                               ServiceTreeDetails serviceTreeDetails) throws DataAccessException {
        // The given ServiceTreeDetails only supplies serviceID and name. The row deleted is the
        // matching network service tree node under the given mapping id.
        logger.debug("Deleting NetworkServiceTreeDetail  with ID ::" + serviceTreeMappingID);

        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("deviceServiceTreeMappingID", serviceTreeMappingID);
        hashMap.put("serviceID", serviceTreeDetails.getServiceID());
        hashMap.put("name", serviceTreeDetails.getName());

        // The match needs the mapping id, service id and name all equal. The result goes straight
        // to the inherited delete.
        NetworkServiceTreeDetails networkServiceTreeDetails = (NetworkServiceTreeDetails) super.getUniqueObjectByEqualsExpression(NetworkServiceTreeDetails.class, hashMap);
        super.delete(networkServiceTreeDetails);

    }

    @Override
    public List<DeviceInterfaceDetails> getDeviceInterfaces(int deviceID) throws DataAccessException {
        // Loads every interface of the device through HQL. The list is passed through
        // NetworkUtil.filterDuplicationInterface before it is returned, which
        // getDeviceInterfacesMap does not do.
        logger.debug("Fetching Device Interfaces for Device ID ::" + deviceID);
        List<DeviceInterfaceDetails> deviceInterfaceDetailsList = (List<DeviceInterfaceDetails>) getHibernateTemplate()
                .findByNamedParam("from DeviceInterfaceDetails where deviceID in (:deviceID)",
                        "deviceID", deviceID);

        deviceInterfaceDetailsList = NetworkUtil.filterDuplicationInterface(deviceInterfaceDetailsList);
        return deviceInterfaceDetailsList;
    }

    @Override
    public Map<Integer, DeviceInterfaceDetails> getDeviceInterfacesMap(int[] deviceID) throws DataAccessException {
        // The primitive array becomes an Integer list through NetworkUtil.getIntegerList, so it
        // can be bound as the IN values.
        List<Integer> deviceIdList = NetworkUtil.getIntegerList(deviceID);
        List<DeviceInterfaceDetails> interfaceList = null;
        Session session = getSession();
        SQLQuery query = session.createSQLQuery("select * from device_interface where device_id in (:deviceIds)");
        query.addEntity(DeviceInterfaceDetails.class);
        // setParameterList expands the ids into the device_id in (...) clause of the native query.
        query.setParameterList("deviceIds", deviceIdList);
        interfaceList = query.list();
        HashMap<Integer, DeviceInterfaceDetails> intefaceMap = new HashMap<Integer, DeviceInterfaceDetails>();
        if (interfaceList != null) {
            for (DeviceInterfaceDetails deviceInterface : interfaceList) {
                // The key is the interface id alone, without the device id. Rows from different
                // devices with the same interface id replace one another, and the last one
                // returned is kept.
                intefaceMap.put(new Integer(deviceInterface.getInterfaceID()), deviceInterface);
            }
        }
        logger.info("retrieveNetworkDeviceInterfacesMap Total interfaces found ["
                + intefaceMap.size() + "]");
        // The session is closed only after the map is built.
        DatabaseUtil.closeSession(session);
        return intefaceMap;
    }

    /**
     * This method persists the InterfaceTopologyGroupDetails
     *
     * @param interfaceTopologyGroupDetails
     */
    @Override
    public void saveInterfaceTopologyDetails(InterfaceTopologyGroupDetails interfaceTopologyGroupDetails) {
        // Inserts an interface topology group through the inherited save.
        super.save(interfaceTopologyGroupDetails);
    }

    @Override
    public List<TopologyView> getTopologyViews(int networkID)
            throws DataAccessException {
        // Returns the network's topology views through the inherited getAll.
        // getNetworkTopologyView gets the same rows with HQL.
        logger.debug("Fetching topology views for network ID ::"
                + networkID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("networkId", networkID);
        return (List<TopologyView>) super.getAll(TopologyView.class, hashMap);
    }

    @Override
    public void saveInterfaceDeviceTopology(
            InterfaceTopologyDeviceDetails interfaceTopologyDeviceDetails) {
        // Inserts one device entry of an interface topology group.
        super.save(interfaceTopologyDeviceDetails);

    }

    @Override
    public void saveOrUpdateTopologyView(List<TopologyView> topologyView) {
        // Each view is inserted or updated according to whether it already has an identifier.
        getHibernateTemplate().saveOrUpdateAll(topologyView);

    }


    /**
     * Fetches the Interface Topology Group Details from database on the basis of topologyGroupID.
     */
    @Override
    public InterfaceTopologyGroupDetails getInterfaceTopologyGroupDetails(int interfaceTopologyGroupID) {
        // Looks the interface topology group up by its id property.
        logger.debug("Fetching Interface TopologyGroupDetails for TopologyGroupID ::"
                + interfaceTopologyGroupID);
        return (InterfaceTopologyGroupDetails) super.getUniqueObject(InterfaceTopologyGroupDetails.class, "id", interfaceTopologyGroupID);
    }

    @Override
    public List<InterfaceTopologyGroupDetails> findByInterfaceGroupParentId(int parentID) {
        // Returns the interface topology groups whose interfaceGroupParentID equals the argument,
        // which is one level of that tree.
        logger.debug("Fetching InterfaceTopologyGroupDetails by  Parent ID ::"
                + parentID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("interfaceGroupParentID", parentID);
        return (List<InterfaceTopologyGroupDetails>) super.getAll(
                InterfaceTopologyGroupDetails.class, hashMap);
    }

    @Override
    public List<InterfaceTopologyDeviceDetails> findByInterfaceGroupID(int interfaceGroupID) {
        // Returns the device entries of one interface topology group.
        logger.debug("Fetching Interface TopologyGroupDetails by  Group ID ::" + interfaceGroupID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("interfaceTopologyGroupID", interfaceGroupID);
        return (List<InterfaceTopologyDeviceDetails>) super.getAll(InterfaceTopologyDeviceDetails.class, hashMap);
    }

    @Override
    public DeviceInterfaceDetails getDeviceInterfaceOnID(int id) throws DataAccessException {
        // Looks the interface up by its id property, not by device and interface number.
        logger.debug("Fetching Device Interface Details  for  ID ::" + id);
        return (DeviceInterfaceDetails) super.getUniqueObject(DeviceInterfaceDetails.class, "id", id);
    }

    /**
     * This method update the aggregation time interval of the matching deviceDetails.
     *
     * @param deviceAggregationIntervalList : List of String Array, index 0 stores the numeric IP address and index
     *                                      1 represent the time interval.
     * @param deviceDetailsList
     */
    @Override
    public void updateDeviceAggregationInterval(List<String[]> deviceAggregationIntervalList,
                                                List<DeviceDetails> deviceDetailsList) {
        // For each entry, updates every device in deviceDetailsList whose address, converted with
        // NetworkUtil.convertIptoInteger, equals index 0. The work grows with entries times
        // devices, and each match is saved straight away.
        logger.trace("updating the device aggregation time interval ");

        String tempArr[] = null;
        for (Iterator iterator = deviceAggregationIntervalList.iterator(); iterator.hasNext(); ) {
            tempArr = (String[]) iterator.next();
            // Null entries and entries with fewer than two elements are skipped without error.
            if (tempArr != null && tempArr.length > 1) {
                String deviceNumericIP = tempArr[0];
                // The interval text is turned into an int by NetworkUtil.getIntValue before the
                // inner loop, so it is parsed once per entry.
                int aggregationInterval = NetworkUtil.getIntValue(tempArr[1]);
                for (Iterator iterator2 = deviceDetailsList.iterator(); iterator2.hasNext(); ) {
                    DeviceDetails deviceDetails = (DeviceDetails) iterator2.next();
                    // The converted address is compared with index 0 through equals. One entry can
                    // match several devices, and each gets its own update call.
                    if (NetworkUtil.convertIptoInteger(deviceDetails.getIpAddress()).equals(deviceNumericIP)) {
                        deviceDetails.setAggregationInterval(aggregationInterval);
                        logger.info("updating aggregation interval of device ip address ["
                                + deviceDetails.getIpAddress() + "] Aggregation Interval [" + aggregationInterval + "] in seconds.");
                        super.update(deviceDetails);
                    }
                }
            }
        }
    }

    /**
     * This method update the sampling time interval of deviceDetails
     *
     * @param deviceSampleIntervalList : List of String Array, index 0 stores IP address and index
     *                                 1 represent the time interval.
     * @param deviceDetailsList
     */
    @Override
    public void updateDeviceSamplingInterval(List<String[]> deviceSampleIntervalList, List<DeviceDetails> deviceDetailsList) {
        // Same loop as updateDeviceAggregationInterval, but it sets the sampling interval. Each
        // match is saved immediately through the inherited update.
        logger.trace("updating the device sampling time interval ");

        String tempArr[] = null;
        for (Iterator iterator = deviceSampleIntervalList.iterator(); iterator.hasNext(); ) {
            tempArr = (String[]) iterator.next();
            // Null or short entries, with fewer than two elements, are ignored.
            if (tempArr != null && tempArr.length > 1) {
                String deviceNumericIP = tempArr[0];
                int sampleInterval = NetworkUtil.getIntValue(tempArr[1]);

                for (Iterator iterator2 = deviceDetailsList.iterator(); iterator2.hasNext(); ) {
                    DeviceDetails deviceDetails = (DeviceDetails) iterator2.next();
                    // Here the stored address string is compared with index 0 as it is, without
                    // the NetworkUtil.convertIptoInteger step used for the aggregation interval.
                    if (deviceDetails.getIpAddress().equals(deviceNumericIP)) {
                        deviceDetails.setSamplingInterval(sampleInterval);
                        logger.info("updating sampling interval of device ip address ["
                                + deviceDetails.getIpAddress() + "] Sample Interval [" + sampleInterval + "] in seconds.");
                        super.update(deviceDetails);
                    }
                }
            }
        }
    }

    @Override
    public void saveNetworkDeviceInterfaceDetails(NetworkDeviceInterfaceDetails networkDeviceInterfaceDetails) {
        // Inserts one network device interface row through the inherited save.
        super.save(networkDeviceInterfaceDetails);

    }

    @Override
    public Map<String, NetworkDeviceInterfaceDetails> retrieveNetworkDeviceInterfacesMap(List<Integer> deviceIDList) {
        // Builds a map of the listed devices' network interface rows on a fresh session, using
        // native SQL.
        List<NetworkDeviceInterfaceDetails> interfaceList = null;
        Map<String, NetworkDeviceInterfaceDetails> intefaceMap = null;
        StringBuilder key = null;

        Session session = getSession();
        SQLQuery query = session.createSQLQuery("select * from network_device_interface where device_id in (:deviceIds)");
        query.addEntity(NetworkDeviceInterfaceDetails.class);
        // The device ids are expanded into the IN clause as bound parameters.
        query.setParameterList("deviceIds", deviceIDList);
        interfaceList = query.list();

        intefaceMap = new HashMap<String, NetworkDeviceInterfaceDetails>();
        if (interfaceList != null) {
            for (NetworkDeviceInterfaceDetails networkDeviceInterface : interfaceList) {
                key = new StringBuilder();
                // The key is networkID, deviceID and interfaceID joined by "_", e.g. "1_23_4".
                key.append(networkDeviceInterface.getNetworkID()).append("_")
                        .append(networkDeviceInterface.getDeviceID()).append("_")
                        .append(networkDeviceInterface.getInterfaceID());
                // Rows that produce the same key replace one another, so the map keeps the last
                // one the query returned.
                intefaceMap.put(key.toString(), networkDeviceInterface);
            }
        }
        logger.info("retrieveNetworkDeviceInterfacesMap Total interfaces found ["
                + intefaceMap.size() + "]");
        // The session is closed after the map is filled, just before returning.
        DatabaseUtil.closeSession(session);
        return intefaceMap;
    }

    /**
     * This method deletes the InterfaceTopologyGroupDetails having the ids
     * passed into argument.
     */
    @Override
    public void deleteInterfaceTopology(List interfaceTopologyIDs) {
        // Loads the interface topology groups whose id is in the list, then removes them.
        // deleteAll needs entities, not ids.
        logger.debug("Deleting Interface Topologies  with IDs " + interfaceTopologyIDs.toString());

        List<InterfaceTopologyGroupDetails> interfaceTopologyGroupDetailsList = (List<InterfaceTopologyGroupDetails>) getHibernateTemplate().findByNamedParam("from InterfaceTopologyGroupDetails where id in (:id)", "id",
                interfaceTopologyIDs);
        getHibernateTemplate().deleteAll(interfaceTopologyGroupDetailsList);

    }

    /**
     * This method fetches the DeviceInterfaceDetails in the form of
     * Map for all the devices in the given list.
     * Resultant Map contains deviceID_interfaceID as a key and the
     * interface as value.
     *
     * @param deviceIDList : This list contains device id of devices
     *                     whose all interface needs to fetched .
     * @return - Hashmap containing DeviceID_interfaceID as a key and
     * its corresponding DeviceInterfaceDetails object as a value.
     */
    @Override
    public Map<String, DeviceInterfaceDetails> retrieveDeviceInterfacesMap(List<Integer> deviceIDList) {
        // Fetches the listed devices' interfaces with native SQL, removes duplicates, then keys
        // each remaining interface by device and interface id.
        List<DeviceInterfaceDetails> interfaceList = null;
        Map<String, DeviceInterfaceDetails> intefaceMap = null;
        StringBuilder key = null;

        Session session = getSession();
        SQLQuery query = session.createSQLQuery("select * from device_interface where device_id in (:deviceIDList)");
        query.addEntity(DeviceInterfaceDetails.class);
        // The list is bound as the IN values of the native query.
        query.setParameterList("deviceIDList", deviceIDList);
        interfaceList = query.list();

        intefaceMap = new HashMap<String, DeviceInterfaceDetails>();
        if (interfaceList != null) {
            // Remove duplicate interfaces
            interfaceList = NetworkUtil.filterDuplicationInterface(interfaceList);
            for (DeviceInterfaceDetails networkDeviceInterface : interfaceList) {
                key = new StringBuilder();
                // The key is deviceID and interfaceID joined by "_", e.g. "12_3".
                key.append(networkDeviceInterface.getDeviceID()).append("_")
                        .append(networkDeviceInterface.getInterfaceID());
                // After the duplicate filter, a key that still repeats keeps the last interface
                // put into the map.
                intefaceMap.put(key.toString(), networkDeviceInterface);
            }
        }
        logger.debug("retrieveNetworkDeviceInterfacesMap Total interfaces found ["
                + intefaceMap.size() + "]");
        // The session is closed only after the map is built.
        DatabaseUtil.closeSession(session);
        return intefaceMap;
    }

    /**
     * This method fetches DeviceInterface object from database
     * using deviceID, interfaceID and direction passed in arguments.
     */
    @Override
    public DeviceInterfaceDetails getDeviceInterfaceDetails(int deviceID, int interfaceID, int direction) throws DataAccessException {
        // deviceID, interfaceID and direction must all match, so here an interface is identified
        // by the three values together.
        logger.debug("Fetching Device Interface Details  for  deviceID ::" + deviceID + "interface ID ::" + interfaceID);

        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("deviceID", deviceID);
        hashMap.put("interfaceID", interfaceID);
        hashMap.put("direction", direction);

        DeviceInterfaceDetails deviceInterfaceDetails = (DeviceInterfaceDetails) super.
                getUniqueObjectByEqualsExpression(DeviceInterfaceDetails.class, hashMap);

        return deviceInterfaceDetails;
    }


    @Override
    public List<NetworkDeviceInterfaceDetails> retrieveNetworkDeviceInterfaceList(int networkID) {
        // Returns every network interface row of one network. The single network id bound to the
        // IN placeholder acts as equality.
        logger.debug("Fetching Network Interface Details by  networkID ::" + networkID);


        List<NetworkDeviceInterfaceDetails> networkDeviceInterfaceDetailsList = (List<NetworkDeviceInterfaceDetails>) getHibernateTemplate()
                .findByNamedParam("from NetworkDeviceInterfaceDetails where networkID in (:networkID) " +
                                " ",
                        "networkID", networkID);

        return networkDeviceInterfaceDetailsList;

    }

    /**
     * This method delete the list of Network Interface Details associated with
     * already created network. List should be NetworkDeviceInterfaceDetails
     *
     * @param networkDeviceInterfaceList
     */
    @Override
    public void deleteNetworkDeviceInterfaceList(List<NetworkDeviceInterfaceDetails> networkDeviceInterfaceList) {
        logger.debug("Deleting Network Device Interface List  ");
        // Removes the given network device interface entities through deleteAll.
        getHibernateTemplate().deleteAll(networkDeviceInterfaceList);
    }

    /**
     * This method delete the list of Topology Details associated with
     * already created network. List should be InterfaceTopologyGroupDetails
     *
     * @param interfaceTopologyGroupDetailsList
     */
    @Override
    public void deleteInterfaceTopologyList(List<InterfaceTopologyGroupDetails> interfaceTopologyGroupDetailsList) {
        logger.debug("Deleting Interface Topology   List  ");
        // Removes the given interface topology group entities in one deleteAll call.
        getHibernateTemplate().deleteAll(interfaceTopologyGroupDetailsList);
    }


    /**
     * This method deletes the InterfaceTopologyDeviceDetails having the
     * interface device ids passed into argument.
     */
    @Override
    public void deleteInterfaceDeviceTopology(List<Integer> interfaceTopologyIDs) {
        // Loads the rows by the interfaceDeviceID property, not by their own id, and then removes
        // them.
        logger.debug("Deleting Interface Topologies  with IDs " + interfaceTopologyIDs.toString());

        List<InterfaceTopologyDeviceDetails> interfaceTopologyGroupDetailsList = (List<InterfaceTopologyDeviceDetails>) getHibernateTemplate().findByNamedParam("from InterfaceTopologyDeviceDetails where interfaceDeviceID in (:id)", "id",
                interfaceTopologyIDs);
        getHibernateTemplate().deleteAll(interfaceTopologyGroupDetailsList);

    }

    /**
     * This method deletes the NetworkDeviceInterfaceDetails having the
     * interface ids passed into argument.
     */
    @Override
    public void deleteNetworkDeviceInterfaceIDList(List<Integer> networkDeviceInterfaceIDList) {
        // Matches the interfaceID property only. Rows with that interface id are removed for every
        // device and network that has them.
        logger.debug("Deleting Network Device Interfaces  with interface IDs " + networkDeviceInterfaceIDList.toString());

        List<NetworkDeviceInterfaceDetails> networkDeviceInterfaceDetailsList = (List<NetworkDeviceInterfaceDetails>) getHibernateTemplate().findByNamedParam("from NetworkDeviceInterfaceDetails where interfaceID in (:interfaceID)", "interfaceID",
                networkDeviceInterfaceIDList);
        getHibernateTemplate().deleteAll(networkDeviceInterfaceDetailsList);

    }

    @Override
    public List<TopologyView> getNetworkTopologyView(int networkId) {
        // HQL counterpart of getTopologyViews. Both return the views whose networkId equals the
        // argument.
        List<TopologyView> networkTopologyViewList = (List<TopologyView>) getHibernateTemplate()
                .findByNamedParam("from TopologyView where networkId in (:networkId)",
                        "networkId", networkId);
        return networkTopologyViewList;
    }

    /**
     * This method deletes all the network device interfaces of the given device.
     *
     * @param deviceID
     */
    @Override
    public void deleteNetworkDeviceInterface(int deviceID) {
        Session session = null;
        // Removes every network_device_interface row of the device in all networks, with native
        // SQL on a fresh session. The int id is concatenated into the statement.
        logger.trace("deleteNetworkDeviceInterface with device ID  [" + deviceID + "]");

        try {
            session = getSession();
            String sql = "delete from network_device_interface where device_id =" + deviceID;

            logger.debug("deleteNetworkDeviceInterface sql [" + sql + "]");
            Query query = session.createSQLQuery(sql);
            // A positive count is logged. Zero rows deleted is silent and not treated as an error.
            int value = query.executeUpdate();

            if (value > 0) {
                logger.info("Network Device Interfaces  successfully deleted for deviceID ["
                        + deviceID + "]");
            }

        } catch (Exception e) {
            logger.error("Expection occured while deleting network device interfaces  ", e);
            // The wrapped exception keeps only the text of the original, not the original as its
            // cause.
            throw new InsightDataAccessException(e.toString());
        } finally {
            session = DatabaseUtil.closeSession(session);
        }


    }

    @Override
    public String getDeviceTypeColor(String deviceModelNumber) {
        // Returns the color stored on the device model row itself. getNetworkDeviceTypeColor
        // returns the color chosen for a type within one network.
        logger.debug("Fetching Device Type color for  deviceModelNumber "
                + deviceModelNumber);

        DeviceModelType deviceModelType =
                (DeviceModelType) super
                        .getUniqueObject(DeviceModelType.class, "modelNo", deviceModelNumber);
        return deviceModelType.getColor_code();
    }

    @Override
    public String getNetworkDeviceTypeColor(int networkID, int deviceTypeID) {
        // Returns the color recorded for this device type in this network, or null when the
        // network has no row for the type.
        logger.debug("Fetching Network Device Type color for  deviceTypeID " + deviceTypeID);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("networkID", networkID);
        hashMap.put("deviceTypeID", deviceTypeID);

        NetworkDeviceTypeDetails networkDeviceModelType = (NetworkDeviceTypeDetails) super
                .getUniqueObjectByEqualsExpression(NetworkDeviceTypeDetails.class, hashMap);
        if (networkDeviceModelType != null) {
            return networkDeviceModelType.getColorCode();
        }
        return null;
    }

    /**
     * This method updates the interface Group topology details .
     *
     * @param interfaceTopologyGroupDetails
     */
    @Override
    public void updateInterfaceTopologyGroupDetails(InterfaceTopologyGroupDetails interfaceTopologyGroupDetails) {
        // Writes changes to an interface topology group through the inherited update.
        super.update(interfaceTopologyGroupDetails);
    }

    @Override
    public void getColorMap(String colorSQL, Map<String, String> colorMap) {
        // Fills the caller's map in place and returns nothing. Entries already in colorMap stay
        // unless a row has the same label.
        logger.debug("executing color map sql [" + colorSQL + "]");

        // The caller supplies the SQL and it is run as given. Each row must have columns aliased
        // label and color_code. A missing column is stored as the string "null", because
        // String.valueOf is used. The session is closed before returning.
        Session session = super.getSession();
        try {
        SQLQuery sqlQuery = session.createSQLQuery(colorSQL);
        sqlQuery.setResultTransformer(Criteria.ALIAS_TO_ENTITY_MAP);
        final List result = sqlQuery.list();
        for (Object object : result) {
            Map row = (Map) object;
            // Rows with the same label overwrite each other, so the color from the last such row
            // is kept.
            colorMap.put(String.valueOf(row.get("label")), String.valueOf(row.get("color_code")));

        }
        } finally {
            DatabaseUtil.closeSession(session);
        }


    }


}
