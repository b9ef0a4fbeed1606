package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the device_physical_link table: one physical link of a device, as read
 * from the remote database.
 */
@Entity
@Table(name = "device_physical_link")
public class PhysicalLink {

	/**
	 * Generated on insert and read-only here. A new link gets its row id from the database,
	 * separate from phyLinkID.
	 */
	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;
	/**
	 * Link number on the device.
	 */
	@Column(name = "phy_link_id")
	private int phyLinkID;
	/**
	 * A plain int column, not a mapped relation, so loading a link loads no device.
	 */
	@Column(name = "device_id")
	private int deviceID;
	@Column(name = "color_code")
	private String colorCode;

	public int getId() {
		return id;
	}

	public int getPhyLinkID() {
		return phyLinkID;
	}

	public void setPhyLinkID(int phyLinkID) {
		this.phyLinkID = phyLinkID;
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
