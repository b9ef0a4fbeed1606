package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * All network details are stored in this entity.
 *
 */

@Entity
@Table(name = "network")
public class NetworkDetails {
	/**
	 * The id is generated on insert; the other ids on this class are plain ints with no JPA
	 * relations, so 0 is stored when they are left unset.
	 */
	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;

	@Column(name = "name")
	private String name;

	@Column(name = "description")
	private String description;

	@Column(name = "remote_db_id")
	private int remoteDBID;

	/**
	 * The field name starts with a capital letter while the accessors are getSMIPAddress and
	 * setSMIPAddress; that is harmless here because JPA uses field access.
	 */
	@Column(name = "sm_ip_address")
	private String SMIPAddress;

	/**
	 * Both the custom and the default service tree ids are kept, and nothing here makes them
	 * differ or forces either to be set.
	 */
	@Column(name = "custom_service_tree_id")
	private int customServiceTreeID;

	@Column(name = "default_service_tree_id")
	private int defaultServiceTreeID;

	@Column(name = "topology_group_id")
	private int topologyGroupID;

	@Column(name = "master_device_id")
	private int masterDeviceID;

	/**
	 * The column cmts_aware maps to a field named isCMTSAware, whose accessors drop the "is" from
	 * the setter, as setCMTSAware does.
	 */
	@Column(name="cmts_aware")
	private boolean isCMTSAware;
	
	@Column(name="enable_advanced_reports")
	private boolean isAdvancedReports;
	
	@Column(name="cell_aware")
	private boolean isCellAware;
	
	@Column(name="interface_topology_group_id")
	private int interfaceTopologyGroupID;

	/**
	 * Bean accessors are named from the field without its "is" prefix, so a bean tool sees this
	 * property as advancedReports.
	 */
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

	/**
	 * Gets Cable Modem Termination System
	 * @return true if any CMTS device present.
	 */
	public boolean isCMTSAware() {
		return isCMTSAware;
	}
		
	
	/**
	 * Sets Cable Modem Termination System
	 * @param isCMTSAware True if any CMTS  device present.
	 */

	public void setCMTSAware(boolean isCMTSAware) {
		this.isCMTSAware = isCMTSAware;
	}

	/**
	 * Gets Master Device ID
	 * @return master device ID
	 */
	public int getMasterDeviceID() {
		return masterDeviceID;
	}
	/**
	 * Sets Master Device ID 
	 * @param masterDeviceID
	 */
	public void setMasterDeviceID(int masterDeviceID) {
		this.masterDeviceID = masterDeviceID;
	}
	/**
	 * Get topology Group ID
	 * @return topology group ID
	 */
	public int getTopologyGroupID() {
		return topologyGroupID;
	}

	/**
	 * Sets Topology Group ID
	 * @param topologyGroupID Topology Group ID
	 */
	public void setTopologyGroupID(int topologyGroupID) {
		this.topologyGroupID = topologyGroupID;
	}

	/**
	 * Gets ID
	 * @return id
	 */
	public int getId() {
		return id;
	}
	/**
	 * Sets ID 
	 * @param id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Gets Network Name
	 * @return name
	 */
	public String getName() {
		return name;
	}

	
	/**
	 * Sets Network Name
	 * @param name Network name
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Gets description of the Network
	 * @return description
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * Sets description of the Network
	 * @param descritption description descritption of the  network         
	 */
	public void setDescription(String descritption) {
		this.description = descritption;
	}
     /**
      * Gets Remote DB  ID
      * @return remoteDBID
      */
	public int getRemoteDBID() {
		return remoteDBID;
	}
	/**
	 * Set Remote DB ID
	 * @param remoteDBID Remote DB ID
	 * 
	 */
	public void setRemoteDBID(int remoteDBID) {
		this.remoteDBID = remoteDBID;
	}
	/**
	 * Gets SM (Service Management) IP Address
	 * @return SM IP Address
	 */
	public String getSMIPAddress() {
		return SMIPAddress;
	}
	/**
	 * Set SM IP address
	 *  @param address  SM IP address
	 */
	public void setSMIPAddress(String address) {
		SMIPAddress = address;
	}
	
	/**
	 * Get default Service Tree ID
	 * @return the defaultServiceTreeID
	 */
	public int getDefaultServiceTreeID() {
		return defaultServiceTreeID;
	}
	 /**
		 * Set default Service Tree ID
	 * @param defaultServiceTreeID the defaultServiceTreeID to set
	 */
	public void setDefaultServiceTreeID(int defaultServiceTreeID) {
		this.defaultServiceTreeID = defaultServiceTreeID;
	}
	
	/**
		 * Get custom Service Tree ID
	 * @return the custom Service Tree ID
	 */
	public int getCustomServiceTreeID() {
		return customServiceTreeID;
	}
	/**
	 *  Set custom Service Tree ID
	 * @param customServiceTreeID custom Service Tree ID
	 */
	public void setCustomServiceTreeID(int customServiceTreeID) {
		this.customServiceTreeID = customServiceTreeID;
	}
	/**
	 * Gets Cell Aware
	 * @return boolean true if cell aware
	 */
	public boolean isCellAware() {
		return isCellAware;
	}
	/**
	 * Sets Cell Aware 
	 * @param isCellAware true if Cell Aware.
	 */
	public void setCellAware(boolean isCellAware) {
		this.isCellAware = isCellAware;
	}

	/**
	 * This text is only for logs. It omits the name field.
	 */
	@Override
	public String toString() {
		return "NetworkDetails [SMIPAddress=" + SMIPAddress
				+ ", customServiceTreeID=" + customServiceTreeID
				+ ", defaultServiceTreeID=" + defaultServiceTreeID
				+ ", description=" + description + ", id=" + id
				+ ", interfaceTopologyGroupID=" + interfaceTopologyGroupID
				+ ", isAdvancedReports=" + isAdvancedReports
				+ ", isCMTSAware=" + isCMTSAware + ", isCellAware="
				+ isCellAware + ", masterDeviceID=" + masterDeviceID
				+ ", name=" + name + ", remoteDBID=" + remoteDBID
				+ ", topologyGroupID=" + topologyGroupID + "]";
	}

	
}
