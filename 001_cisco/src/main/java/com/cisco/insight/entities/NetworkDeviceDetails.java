package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * All Network device details are stored in  this entity.
 *
 */

@Entity
@Table(name = "network_device_item")
public class NetworkDeviceDetails {

	/**
	 * Each row links one device to one network; nothing here stops the same pair being stored
	 * twice.
	 */
	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;

	@Column(name = "network_id")
	private int networkID;
	
	@Column(name = "device_id")
	private int deviceID;
	
	
	/**
	 * Nothing here ensures only one device per network is master; NetworkDetails also holds a
	 * masterDeviceID, which can disagree with this flag.
	 */
	@Column(name = "is_master")
	private boolean isMaster;
	
	@Column(name = "color_code")
	private String colorCode;

	/**
	 * The preference flag defaults to false when a row is created without it being set.
	 */
	@Column(name = "pref_selected")
	private boolean prefSelected;
	
	public boolean isPrefSelected() {
		return prefSelected;
	}
	public void setPrefSelected(boolean prefSelected) {
		this.prefSelected = prefSelected;
	}
	/**
	 * Gets Color Code
	 * @return Color Code treating the Device
	 */
	public String getColorCode() {
		return colorCode;
	}
	
	/**
	 * Sets Color Code
	 * @param colorCode Color code of the Device item.
	 */
	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}
	
	/**
	 * Gets Network ID
	 * @return Network ID
	 */
	public int getNetworkID() {
		return networkID;
	}
	/**
	 * Sets Network ID 
	 * @param networkID Network ID.
	 */
	public void setNetworkID(int networkID) {
		this.networkID = networkID;
	}

	/**
	 * Gets  ID
	 * @return ID
	 */
	public int getId() {
		return id;
	}
	/**
	 * Sets  ID
	 * @param id ID
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * Gets Device ID
	 * @return deviceID Device ID.
	 */
	public int getDeviceID() {
		return deviceID;
	}
	/**
	 * Sets Device ID
	 * @param deviceID Device ID
	 */
	public void setDeviceID(int deviceID) {
		this.deviceID = deviceID;
	}
	
	/**
	 * Gets Is Master
	 * @return isMaster
	 */
	public boolean isMaster() {
		return isMaster;
	}
	/**
	 * Sets Is Master
	 * @param isMaster true if master.
	 */
	public void setMaster(boolean isMaster) {
		this.isMaster = isMaster;
	}
	
}
