package com.cisco.insight.webentities;

import java.util.List;

/**
 * Carries either the device list of a remote database (devices, with the time its interfaces were
 * last synchronized) or one device (device); whichever is not filled stays null or 0.
 */
public class DeviceContainer {

	private List<Device> devices;

	private Device device;

	/**
	 * Epoch milliseconds of the last interface sync of the remote database the devices belong to.
	 */
	private long interfacesLastSyncAT;

	public List<Device> getDevices() {
		return devices;
	}

	public void setDevices(List<Device> devices) {
		this.devices = devices;
	}

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public long getInterfacesLastSyncAT() {
		return interfacesLastSyncAT;
	}

	public void setInterfacesLastSyncAT(long interfacesLastSyncAT) {
		this.interfacesLastSyncAT = interfacesLastSyncAT;
	}

	@Override
	public String toString() {
		return "DeviceContainer [devices=" + devices + ", device=" + device + ", interfacesLastSyncAT=" + interfacesLastSyncAT + "]";
	}
}
