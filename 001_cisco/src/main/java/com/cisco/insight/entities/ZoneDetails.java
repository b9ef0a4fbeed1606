/*
 * Maps one row of the zones table to fields that JPA binds by column name. The generated id, not
 * zoneID, is the primary key of the row, and the zone points to its device only through the plain
 * deviceID value.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the zones table: one zone read from the INI values of a master device.
 */
@Entity
@Table(name = "zones")
public class ZoneDetails {

	/**
	 * The persistence provider fills this in on insert, and with no setter a new zone reports 0
	 * until it is saved.
	 */
	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;
	/**
	 * Zone number on the device.
	 */
	@Column(name = "zone_id")
	private int zoneID;
	@Column(name = "zone_name")
	private String zoneName;
	@Column(name = "zone_usage_counter")
	private int zoneUsageCounter;
	@Column(name = "color_code")
	private String colorCode;
	/**
	 * This is a plain int id, not a mapped relation, so callers must look up the device row
	 * themselves.
	 */
	@Column(name = "device_id")
	private int deviceID;
	@Column(name = "is_selected")
	private boolean selected;

	public int getId() {
		return id;
	}

	public int getZoneID() {
		return zoneID;
	}

	public void setZoneID(int zoneID) {
		this.zoneID = zoneID;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public int getZoneUsageCounter() {
		return zoneUsageCounter;
	}

	public void setZoneUsageCounter(int zoneUsageCounter) {
		this.zoneUsageCounter = zoneUsageCounter;
	}

	public String getColorCode() {
		return colorCode;
	}

	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}

	public int getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(int deviceID) {
		this.deviceID = deviceID;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
