package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * All Network device service tree mapping details are stored in  this entity.
 *
 */

@Entity
@Table(name = "network_device_service_tree_mapping")
public class NetworkDeviceServiceTreeMapping{
	/**
	 * The mapping class is identical in shape to DeviceServiceTreeDetails but bound to a different
	 * table; both must be changed together if the columns change.
	 */
	@Id
	@GeneratedValue
	@Column(name = "id")
	private  int id;
	
	@Column(name = "device_id")
	private int deviceID;
	
	@Column(name = "is_default_id")
	private boolean isDefaultID;
	
	/**
	 * Get Id
	 * @return id
	 */
	public int getId() {
		return id;
	}
	/**
	 * Set Id
	 * @param id Id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Get DeviceId
	 * @return deviceID Device ID
	 */
	public int getDeviceID() {
		return deviceID;
	}
	/**
	 * Set Device ID
	 * @param deviceID Device ID
	 */
	public void setDeviceID(int deviceID) {
		this.deviceID = deviceID;
	}
	
	/**
	 * Is Default Id
	 * @return  true if default ID
	 */
	public boolean getIsDefaultID() {
		return isDefaultID;
	}
	/**
	 * Is Default ID
	 * @param defaultID true if it is default ID
	 */
	public void setIsDefaultID(boolean defaultID) {
		this.isDefaultID = defaultID;
	}
	
	@Override
	public String toString() {
		return "Device Service Tree Details  [ID=" + id + ", DeviceID=" + deviceID
				+ ", IsDefaultID=" + isDefaultID + "]";
	}
}
