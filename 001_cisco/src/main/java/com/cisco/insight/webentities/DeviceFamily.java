package com.cisco.insight.webentities;

import java.util.Arrays;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Mapped to the device_family table. The fields carry no column annotations, so the column
 * mapping rests on the provider's defaults; the device model list is not persisted.
 */
@Entity
@Table(name="device_family")
public class DeviceFamily {
	
	@Id
	private int id;
	
	private String label;
	
	private String[] supportedCmVersions;
	
	@Transient
	private List<DeviceType> deviceModels;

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

	public String[] getSupportedCmVersions() {
		return supportedCmVersions;
	}

	public void setSupportedCmVersions(String[] supportedCmVersions) {
		this.supportedCmVersions = supportedCmVersions;
	}

	public List<DeviceType> getDeviceModels() {
		return deviceModels;
	}

	public void setDeviceModels(List<DeviceType> deviceModels) {
		this.deviceModels = deviceModels;
	}

	@Override
	public String toString() {
		// Arrays.toString is needed for the version array, since plain concatenation would print
		// only the array's identity hash.
		return "DeviceFamily [deviceModels=" + deviceModels + ", id=" + id
				+ ", label=" + label + ", supportedCmVersions="
				+ Arrays.toString(supportedCmVersions) + "]";
	}	

}
