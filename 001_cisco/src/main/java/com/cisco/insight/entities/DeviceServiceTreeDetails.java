package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Entity for Device Service Tree details
 *
 */
@Entity
@Table(name = "device_service_tree_mapping")
public class DeviceServiceTreeDetails {
	/**
	 * Device Service Tree ID
	 */
	@Id
	@GeneratedValue
	@Column(name = "id")
	private  int id;
	/**
	 * Device ID
	 */
	@Column(name = "device_id")
	private int deviceID;
	/**
	 * Is default service tree
	 */
	@Column(name = "is_default_id")
	private boolean isDefaultID;
	/**
	 * Gets ID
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
		// The id is generated on persist, so setting it by hand on a new row is overwritten or
		// conflicts; it is meant for rows already stored.
		this.id = id;
	}
	/**
	 * Gets Device ID
	 * @return device ID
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
	 * Gets Is Default Service Tree
	 * @return  Is  Default Service Tree
	 */
	public boolean getIsDefaultID() {
		return isDefaultID;
	}
	/**
	 * Sets Is Default Service Tree
	 * @param isDefaultID Is Default Service Tree
	 */
	public void setIsDefaultID(boolean isDefaultID) {
		this.isDefaultID = isDefaultID;
	}
	/**
	 * This text is for logging only and is never parsed; the same wording is used by
	 * NetworkDeviceServiceTreeMapping, so log lines from the two cannot be told apart.
	 */
	@Override
	public String toString() {
		return "Device Service Tree Details  [ID=" + id + ", DeviceID=" + deviceID
				+ ", IsDefaultID=" + isDefaultID + "]";
	}
}
