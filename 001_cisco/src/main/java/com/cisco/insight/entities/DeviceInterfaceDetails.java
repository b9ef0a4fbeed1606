/*
 * Maps a device_interface row: an interface's label, direction, color code, description, monitored
 * flag and IP address, tied to its device by a plain integer device_id.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Entity class which used to hold device interface details
 */
@Entity
@Table(name = "device_interface")
public class DeviceInterfaceDetails {

	/**
	 * Assigned by the caller, since no generation strategy is declared; interfaceID is a separate
	 * column, not the key.
	 */
	@Id
	@Column(name = "id")
	private int id;

	@Column(name = "interface_id")
	private int interfaceID;

	@Column(name = "label")
	private String label;

	@Column(name = "direction")
	private int direction;

	/**
	 * A bare column value with no entity relationship, so loading an interface never loads its
	 * device.
	 */
	@Column(name = "device_id")
	private int deviceID;

	@Column(name = "color_code")
	private String colorCode;

	@Column(name = "description")
	private String description;

	/**
	 * A primitive boolean, so a new object starts as false.
	 */
	@Column(name = "monitored")
	private boolean monitored;

	/**
	 * The field name differs from its column, ip_address, which is the name to use in native SQL.
	 */
	@Column(name = "ip_address")
	private String deviceIP;

	public String getDeviceIP() {
		return deviceIP;
	}

	public void setDeviceIP(String deviceIP) {
		this.deviceIP = deviceIP;
	}

	public boolean isMonitored() {
		return monitored;
	}

	public void setMonitored(boolean monitored) {
		this.monitored = monitored;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getInterfaceID() {
		return interfaceID;
	}

	public void setInterfaceID(int interfaceId) {
		this.interfaceID = interfaceId;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(int deviceID) {
		this.deviceID = deviceID;
	}

	public String getColorCode() {
		return colorCode;
	}

	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

}
