package com.cisco.insight.webentities;

/**
 * Splits service nodes into default and custom arrays; either is null until set.
 */
public class DeviceServiceContainer {
	
	private ServiceNode[] defaultServices;
	
	private ServiceNode[] customServices;

	/**
	 * @return the defaultServices
	 */
	public ServiceNode[] getDefaultServices() {
		// Returns the array itself, so changes by the caller show up in this container.
		return defaultServices;
	}

	/**
	 * @param defaultServices the defaultServices to set
	 */
	public void setDefaultServices(ServiceNode[] defaultServices) {
		this.defaultServices = defaultServices;
	}

	/**
	 * @return the customServices
	 */
	public ServiceNode[] getCustomServices() {
		return customServices;
	}

	/**
	 * @param customServices the customServices to set
	 */
	public void setCustomServices(ServiceNode[] customServices) {
		this.customServices = customServices;
	}
	

}
