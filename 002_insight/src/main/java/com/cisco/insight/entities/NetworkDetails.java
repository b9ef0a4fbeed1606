/*
 * Maps a row of the network table to a JPA entity describing a network. It holds a name,
 * description and SM IP address, ids for a remote database, service trees, topology groups and a
 * master device, three feature flags and a cluster selection. The annotations sit on the fields,
 * which gives field access, so the provider ignores the accessor names. This matters because the
 * boolean fields carry an is prefix that their accessors drop.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "network")
public class NetworkDetails {
	@Id
	@GeneratedValue
	@Column(name = "id")
    private int id;
    @Column(name = "name")
    private String name;
    @Column(name = "description")
    private String description;
    /**
     * Every related id is a plain int rather than an entity relation, so each one is stored as a
     * number and reads as 0 when never set.
     */
    @Column(name = "remote_db_id")
    private int remoteDBID;
    /**
     * The field name starts with capitals, so its setter takes a differently named parameter and
     * assigns it without this.
     */
    @Column(name = "sm_ip_address")
    private String SMIPAddress;
    @Column(name = "custom_service_tree_id")
    private int customServiceTreeID;
    @Column(name = "default_service_tree_id")
    private int defaultServiceTreeID;
    @Column(name = "topology_group_id")
    private int topologyGroupID;
    @Column(name = "master_device_id")
    private int masterDeviceID;
    /**
     * Each boolean field is named with an is prefix, while its accessors are isCMTSAware and
     * setCMTSAware and so on. Renaming a field leaves the table unchanged, because the Column
     * annotation fixes the column name.
     */
    @Column(name = "cmts_aware")
    private boolean isCMTSAware;
    @Column(name = "enable_advanced_reports")
    private boolean isAdvancedReports;
    @Column(name = "cell_aware")
    private boolean isCellAware;
    /**
     * The selected cluster is stored as free text, and this class neither parses nor checks it.
     */
    @Column(name = "cluster_selected")
    private String clusterSelected;
    @Column(name = "interface_topology_group_id")
    private int interfaceTopologyGroupID;

	
	public boolean isAdvancedReports() {
		return isAdvancedReports;
	}

	public void setAdvancedReports(boolean isAdvancedReports) {
		this.isAdvancedReports = isAdvancedReports;
	}

	public int getInterfaceTopologyGroupID() {
		return interfaceTopologyGroupID;
	}

	public void setInterfaceTopologyGroupID(int interfaceTopologyGroupID) {
		this.interfaceTopologyGroupID = interfaceTopologyGroupID;
	}

	public boolean isCMTSAware() {
		return isCMTSAware;
	}

	public void setCMTSAware(boolean isCMTSAware) {
		this.isCMTSAware = isCMTSAware;
	}

	public int getMasterDeviceID() {
		return masterDeviceID;
	}

	public void setMasterDeviceID(int masterDeviceID) {
		this.masterDeviceID = masterDeviceID;
	}

	public int getTopologyGroupID() {
		return topologyGroupID;
	}

	public void setTopologyGroupID(int topologyGroupID) {
		this.topologyGroupID = topologyGroupID;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String descritption) {
		this.description = descritption;
	}

	public int getRemoteDBID() {
		return remoteDBID;
	}

	public void setRemoteDBID(int remoteDBID) {
		this.remoteDBID = remoteDBID;
	}

	public String getSMIPAddress() {
		return SMIPAddress;
	}

	public void setSMIPAddress(String address) {
		SMIPAddress = address;
	}

	public int getDefaultServiceTreeID() {
		return defaultServiceTreeID;
	}

	public void setDefaultServiceTreeID(int defaultServiceTreeID) {
		this.defaultServiceTreeID = defaultServiceTreeID;
	}

	public int getCustomServiceTreeID() {
		return customServiceTreeID;
	}

	public void setCustomServiceTreeID(int customServiceTreeID) {
		this.customServiceTreeID = customServiceTreeID;
	}
	
	public boolean isCellAware() {
		return isCellAware;
	}

	public void setCellAware(boolean isCellAware) {
		this.isCellAware = isCellAware;
	}

	public String getClusterSelected() {
		return clusterSelected;
	}

	public void setClusterSelected(String clusterSelected) {
		this.clusterSelected = clusterSelected;
	}

	@Override
	public String toString() {
		// Lists every field, with clusterSelected appended last after the others, which follow
		// alphabetical order of their names.
		return "NetworkDetails [SMIPAddress=" + SMIPAddress
				+ ", customServiceTreeID=" + customServiceTreeID
				+ ", defaultServiceTreeID=" + defaultServiceTreeID
				+ ", description=" + description + ", id=" + id
				+ ", interfaceTopologyGroupID=" + interfaceTopologyGroupID
				+ ", isAdvancedReports=" + isAdvancedReports + ", isCMTSAware="
				+ isCMTSAware + ", isCellAware=" + isCellAware
				+ ", masterDeviceID=" + masterDeviceID + ", name=" + name
				+ ", remoteDBID=" + remoteDBID + ", topologyGroupID="
				+ topologyGroupID + " ,clusterSelected =" +clusterSelected + "]";
	}

}
