package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the device_cmts table: one CMTS behind a device, as read from the remote
 * database.
 */
@Entity
@Table(name = "device_cmts")
public class CMTSDevice {

	/**
	 * Generated id with no setter, so only JPA assigns it; 0 before the row is saved or loaded.
	 */
	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;
	@Column(name = "cmts_name")
	private String cmtsName;
	/**
	 * Row id of the device the CMTS belongs to.
	 */
	@Column(name = "device_id")
	private int deviceID;
	@Column(name = "color_code")
	private String colorCode;

	public int getId() {
		return id;
	}

	public String getCmtsName() {
		return cmtsName;
	}

	public void setCmtsName(String cmtsName) {
		this.cmtsName = cmtsName;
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

}
