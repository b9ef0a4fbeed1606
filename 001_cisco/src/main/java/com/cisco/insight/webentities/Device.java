/*
 * Mutable bean for a network device in a topology view. It holds identity fields (id, label, type
 * id and label, IP, description, remote database id, family, node type), display state (color,
 * selected, collapsed, preferred selection, master, managed, cell flag) and TopologyNode lists for
 * links, CMTS entries and interfaces. Each accessor stores or returns its field as given, so a
 * list comes back as the same object the caller set.
 */
package com.cisco.insight.webentities;

import java.util.List;

public class Device {
    private int deviceID;

    private String label;

    private int deviceTypeID;

    private String deviceIP;

    private boolean master;

    private String color;

    /**
     * Set to false explicitly, which matches the default; the other booleans also start false.
     */
    private boolean selected = false;

    /**
     * links, cmtsList and interfaces start null, so reading them before their setter runs gives
     * null, not an empty list.
     */
    private List<TopologyNode> links;

    /**
     * Stored on its own; nothing here sets it from links.size(), so the count and the list can
     * differ.
     */
    private int noOfLinks;

    private boolean managed;

    private String description;

    private String deviceTypeLabel;

    private List<TopologyNode> cmtsList;

    private int remoteDatabaseID;

    private boolean collapsed;

    private int deviceFamily;

    private List<TopologyNode> interfaces;

    private int nodeType;

    /**
     * Starts at 0 like the other int fields, and setAggregationInterval stores any value without a
     * range check.
     */
    private int aggregationInterval;

    public List<TopologyNode> getInterfaces() {
        return interfaces;
    }

    public void setInterfaces(List<TopologyNode> interfaces) {
        this.interfaces = interfaces;
    }

    private boolean prefSelected;

    /**
     * Under JavaBeans naming, the accessors isCellExist and setCellExist expose this field as a
     * property called cellExist.
     */
    private boolean isCellExist;

    public boolean isCellExist() {
        return isCellExist;
    }

    public void setCellExist(boolean isCellExist) {
        this.isCellExist = isCellExist;
    }

    public boolean isPrefSelected() {
        return prefSelected;
    }

    public void setPrefSelected(boolean prefSelected) {
        this.prefSelected = prefSelected;
    }

    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public int getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(int deviceID) {
        this.deviceID = deviceID;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getDeviceTypeID() {
        return deviceTypeID;
    }

    public void setDeviceTypeID(int deviceTypeID) {
        this.deviceTypeID = deviceTypeID;
    }

    public String getDeviceIP() {
        return deviceIP;
    }

    public void setDeviceIP(String deviceIP) {
        this.deviceIP = deviceIP;
    }

    public boolean isMaster() {
        return master;
    }

    public void setMaster(boolean master) {
        this.master = master;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isManaged() {
        return managed;
    }

    public void setManaged(boolean managed) {
        this.managed = managed;
    }

    public List<TopologyNode> getCmtsList() {
        return cmtsList;
    }

    public void setCmtsList(List<TopologyNode> cmtsList) {
        this.cmtsList = cmtsList;
    }

    public int getRemoteDatabaseID() {
        return remoteDatabaseID;
    }

    public void setRemoteDatabaseID(int remoteDatabaseID) {
        this.remoteDatabaseID = remoteDatabaseID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDeviceTypeLabel() {
        return deviceTypeLabel;
    }

    public void setDeviceTypeLabel(String deviceTypeLabel) {
        this.deviceTypeLabel = deviceTypeLabel;
    }

    public List<TopologyNode> getLinks() {
        return links;
    }

    public void setLinks(List<TopologyNode> links) {
        this.links = links;
    }

    public int getNoOfLinks() {
        return noOfLinks;
    }

    public void setNoOfLinks(int noOfLinks) {
        this.noOfLinks = noOfLinks;
    }

    /**
     * @return the collapsed
     */
    public boolean isCollapsed() {
        return collapsed;
    }

    /**
     * @param collapsed
     *            the collapsed to set
     */
    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    /**
     * @return the deviceFamily
     */
    public int getDeviceFamily() {
        return deviceFamily;
    }

    /**
     * @param deviceFamily
     *            the deviceFamily to set
     */
    public void setDeviceFamily(int deviceFamily) {
        this.deviceFamily = deviceFamily;
    }

    public int getAggregationInterval() {
        return aggregationInterval;
    }

    public void setAggregationInterval(int aggregationInterval) {
        this.aggregationInterval = aggregationInterval;
    }

    /**
     * Prints fields in name order but leaves out prefSelected and isCellExist; the three lists
     * print through each TopologyNode's toString.
     */
    @Override
    public String toString() {
        return "Device [aggregationInterval=" + aggregationInterval + ", cmtsList=" + cmtsList + ", collapsed=" + collapsed + ", color=" + color + ", description=" + description + ", deviceFamily=" + deviceFamily + ", deviceID=" + deviceID + ", deviceIP=" + deviceIP + ", deviceTypeID=" + deviceTypeID + ", deviceTypeLabel=" + deviceTypeLabel + ", interfaces=" + interfaces + ", label=" + label +", links=" + links + ", managed=" + managed + ", master=" + master + ", noOfLinks=" + noOfLinks + ", nodeType=" + nodeType + ", remoteDatabaseID=" + remoteDatabaseID + ", selected=" + selected + "]";
    }

}
