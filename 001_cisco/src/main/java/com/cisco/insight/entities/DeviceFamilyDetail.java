/*
 * Maps a device_family row: its label, the names of its INI and vlink INI tables, a string of
 * supported CM versions, and the device types that belong to the family. The types are the
 * device_type rows whose device_family column holds this family's id. They load eagerly with the
 * family, and persistence operations on a family cascade to them.
 */
package com.cisco.insight.entities;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * Model Class Representation for Device Family details
 */
@Entity
@Table(name = "device_family")
public class DeviceFamilyDetail {

	/**
	 * No generation strategy is declared, so the caller sets the id before persisting.
	 */
	@Id
	@Column(name = "id")
	private int id;

	@Column(name = "label")
	private String label;

	@Column(name = "ini_table_name")
	private String iniTableName;

	@Column(name = "vlink_ini_table_name")
	private String vlinkIniTableName;

	@Column(name = "supported_cm_versions")
	private String supportedCMVersions;

	/**
	 * EAGER means reading one family also reads all its device_type rows, and CascadeType.ALL
	 * makes saving, merging or removing the family do the same to each type in the list.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "device_family")
	private List<DeviceModelType> deviceModelTypes;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getIniTableName() {
		return iniTableName;
	}

	public void setIniTableName(String iniTableName) {
		this.iniTableName = iniTableName;
	}

	public String getVlinkIniTableName() {
		return vlinkIniTableName;
	}

	public void setVlinkIniTableName(String vlinkIniTableName) {
		this.vlinkIniTableName = vlinkIniTableName;
	}

	public String getSupportedCMVersions() {
		return supportedCMVersions;
	}

	public void setSupportedCMVersions(String supportedCMVersions) {
		this.supportedCMVersions = supportedCMVersions;
	}

	public List<DeviceModelType> getDeviceModelTypes() {
		return deviceModelTypes;
	}

	public void setDeviceModelTypes(List<DeviceModelType> deviceModelTypes) {
		this.deviceModelTypes = deviceModelTypes;
	}

	/**
	 * Also prints the device types, each through DeviceModelType.toString; the prefix reads
	 * DeviceFamily rather than the class name.
	 */
	@Override
	public String toString() {
		return "DeviceFamily [deviceModelTypes=" + deviceModelTypes + ", id="
				+ id + ", iniTableName=" + iniTableName + ", label=" + label
				+ ", supportedCMVersions=" + supportedCMVersions
				+ ", vlinkIniTableName=" + vlinkIniTableName + "]";
	}

}
