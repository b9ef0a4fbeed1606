package com.cisco.insight.webentities;

import java.util.List;

/**
 * Wraps the list of DeviceFamily with their device models; null until set.
 */
public class DeviceFamilyContainer {

	private List<DeviceFamily> deviceFamilies;

	public List<DeviceFamily> getDeviceFamilies() {
		return deviceFamilies;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show through
	 * getDeviceFamilies.
	 */
	public void setDeviceFamilies(List<DeviceFamily> deviceFamilies) {
		this.deviceFamilies = deviceFamilies;
	}

	@Override
	public String toString() {
		return "DeviceFamilyContainer [deviceFamilies=" + deviceFamilies + "]";
	}
}
