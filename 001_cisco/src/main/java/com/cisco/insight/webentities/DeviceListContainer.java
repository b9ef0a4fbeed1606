package com.cisco.insight.webentities;

import java.util.List;

/**
 * Holds a device list together with the time its interfaces were last synced.
 */
public class DeviceListContainer {

	private List<Device> devices;

	/**
	 * Stays 0 until set, so 0 can't be told apart from a real sync time of 0.
	 */
	private long interfacesLastSyncAT;

	/**
	 * @return the devices
	 */
	public List<Device> getDevices() {
		return devices;
	}

	/**
	 * @param devices
	 *            the devices to set
	 */
	public void setDevices(List<Device> devices) {
		this.devices = devices;
	}

	/**
	 * @return the interfacesLastSyncAT
	 */
	public long getInterfacesLastSyncAT() {
		return interfacesLastSyncAT;
	}

	/**
	 * @param interfacesLastSyncAT
	 *            the interfacesLastSyncAT to set
	 */
	public void setInterfacesLastSyncAT(long interfacesLastSyncAT) {
		this.interfacesLastSyncAT = interfacesLastSyncAT;
	}		

	@Override
	public String toString() {
		return "DeviceListContainer [devices=" + devices
				+ ", interfacesLastSyncAT=" + interfacesLastSyncAT + "]";
	}	
	
}
