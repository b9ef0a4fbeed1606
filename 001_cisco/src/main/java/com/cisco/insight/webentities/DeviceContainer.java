package com.cisco.insight.webentities;

/**
 * Carries one device; device stays null when it could not be read.
 */
public class DeviceContainer {

	private Device device;

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	@Override
	public String toString() {
		// Prints device=null when no device was read.
		return "DeviceContainer [device=" + device + "]";
	}
}
