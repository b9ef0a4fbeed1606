package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * All Network device interface details are stored in this
 * entity.
 *
 */
@Entity
@Table(name = "network_device_interface")
public class NetworkDeviceInterfaceDetails {
	
	/**
	 * The id is generated on insert; networkID, interfaceID and deviceID are plain ints, so a row
	 * can name an interface and a device that do not match.
	 */
	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;
	
	@Column(name="network_id")
	private int networkID;
	
	@Column(name="interface_id")
	private int interfaceID;
	
	@Column(name="device_id")
	private int deviceID;
	
	/**
	 * Color Code
	 */
	@Column(name="color_code")
	private String colorCode;
	
	
	/**
	 * Monitored selected flag , default false
	 */
	@Column(name = "monitored_selected")
	private boolean monitoredSelected;
	/**
	 * Preferences Selected flag, default false
	 */
	@Column(name = "pref_selected")
	private boolean prefSelected;
	
	/**
	 * Gets Color Code
	 * @return colorCode
	 */
	public String getColorCode() {
		return colorCode;
	}
	/**
	 * Sets Color Code
	 * @param colorCode Color Code
	 */
	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}
	/**
	 * Gets ID.
	 * @return ID
	 */
	public int getId() {
		return id;
	}
	/**
	 * Sets ID
	 * @param id ID
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * Gets Network ID
	 * @return network ID
	 */
	public int getNetworkID() {
		return networkID;
	}
	/**
	 * Sets Network ID 
	 * @param networkID Network ID
	 */
	public void setNetworkID(int networkID) {
		this.networkID = networkID;
	}
	/**
	 * Gets  Interface ID.
	 * @return Interface ID.
	 */
	public int getInterfaceID() {
		return interfaceID;
	}
	/**
	 * Sets Interface ID.
	 * @param interfaceID Interface ID.
	 */
	public void setInterfaceID(int interfaceID) {
		this.interfaceID = interfaceID;
	}
	/**
	 * Gets Device ID.
	 * @return deviceID
	 */
	public int getDeviceID() {
		return deviceID;
	}
	/**
	 * Sets Device ID.
	 * @param deviceID Device ID 
	 */
	public void setDeviceID(int deviceID) {
		this.deviceID = deviceID;
	}
	/**
	 * Gets Monitored Selected.
	 * @return  boolean true if Monitored Selected.
	 */
	public boolean isMonitoredSelected() {
		return monitoredSelected;
	}
	/**
	 * Sets MonitoredSelected
	 * @param monitoredSelected true if monitoring selected.
	 */
	public void setMonitoredSelected(boolean monitoredSelected) {
		this.monitoredSelected = monitoredSelected;
	}
	
	/**
	 * Gets PreferencesSelected
	 * @return boolean true if Preferences Selected
	 */
	public boolean isPrefSelected() {
		return prefSelected;
	}
	/**
	 * Sets PreferencesSelected
	 * @param prefSelected true if Preferences Selected
	 */
	public void setPrefSelected(boolean prefSelected) {
		this.prefSelected = prefSelected;
	}
	
	

}
