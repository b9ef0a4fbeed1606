/*
 * Mutable bean carrying the topology tab of a report wizard: device types, two TopologyNode lists
 * (general and interface), custom parameters, an array of topology views, a numeric filter code,
 * several selection flags and a string setting, each exposed through a plain getter and setter.
 * The nested TopologyFilter enum pairs the codes 1, 2 and 3 with lowercase names, but nothing here
 * links it to the int field, so callers convert between them. No setter validates or copies its
 * argument.
 */
package com.cisco.insight.entities;

import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.TopologyNode;

import java.util.Arrays;
import java.util.List;

public class ReportWizardTopologyTabContainer {

	private List<DeviceType> devices;
	private List<TopologyNode> topology;
	private List<TopologyNode> interfaceTopology;
	/**
	 * Holds a raw code, not a TopologyFilter; a new instance reads 0, which matches none of the
	 * enum codes 1, 2 or 3, and the setter accepts any int.
	 */
	private int topologyFilter;
	private List<CustomParameter> customParameters;
	private boolean allowMultipleDefaultDevices;
	private boolean allowMultipleCustomDevices;
	private boolean allowMultipleCustomInterfaceDevices;
	private com.cisco.insight.webentities.TopologyView[] topologyViews;
	private boolean selectAllOrOne;
	private String ragAdapterSetting;
	
	/**
	 * To map the int field back to a constant, iterate values() and compare getValue; for example
	 * a stored 2 yields CUSTOM and a stored 0 yields nothing.
	 */
	public static enum TopologyFilter {
		DEVICES(1, "devices"), CUSTOM(2, "custom"), INTERFACE(3, "interface");

		int value;
		public int getValue() {
			return value;
		}

		/**
		 * Enum constants are single shared instances, so this setter and setStringValue change the
		 * code or name that every user of that constant sees for the rest of the run.
		 */
		public void setValue(int value) {
			this.value = value;
		}

		public String getStringValue() {
			return stringValue;
		}

		public void setStringValue(String stringValue) {
			this.stringValue = stringValue;
		}

		/**
		 * The initializer runs before the constructor body, which then overwrites the empty
		 * string, so each constant starts with the name given in its declaration.
		 */
		String stringValue = "";

		private TopologyFilter(int value, String stringValue) {
			this.value = value;
			this.stringValue = stringValue;
		}

	}

	

	public com.cisco.insight.webentities.TopologyView[] getTopologyViews() {
		return topologyViews;
	}

	public void setTopologyViews(com.cisco.insight.webentities.TopologyView[] topologyViews) {
		this.topologyViews = topologyViews;
	}

	public List<TopologyNode> getInterfaceTopology() {
		return interfaceTopology;
	}

	public void setInterfaceTopology(List<TopologyNode> interfaceTopology) {
		this.interfaceTopology = interfaceTopology;
	}

	/**
	 * @return the allowMultipleCustomInterfaceDevices
	 */
	public boolean isAllowMultipleCustomInterfaceDevices() {
		return allowMultipleCustomInterfaceDevices;
	}

	/**
	 * @param allowMultipleCustomInterfaceDevices
	 *            the allowMultipleCustomInterfaceDevices to set
	 */
	public void setAllowMultipleCustomInterfaceDevices(
			boolean allowMultipleCustomInterfaceDevices) {
		this.allowMultipleCustomInterfaceDevices = allowMultipleCustomInterfaceDevices;
	}

	/**
	 * @return the devices
	 */
	public List<DeviceType> getDevices() {
		// Returns the stored list itself, as do the other list getters here, so changes a caller
		// makes to it are seen by this container and by anyone else holding it.
		return devices;
	}

	/**
	 * @param devices
	 *            the devices to set
	 */
	public void setDevices(List<DeviceType> devices) {
		this.devices = devices;
	}

	/**
	 * @return the topology
	 */
	public List<TopologyNode> getTopology() {
		return topology;
	}

	/**
	 * @param topology
	 *            the topology to set
	 */
	public void setTopology(List<TopologyNode> topology) {
		this.topology = topology;
	}

	public List<CustomParameter> getCustomParameters() {
		return customParameters;
	}

	public void setCustomParameters(List<CustomParameter> customParameters) {
		this.customParameters = customParameters;
	}

	

	public boolean isAllowMultipleDefaultDevices() {
		return allowMultipleDefaultDevices;
	}

	public void setAllowMultipleDefaultDevices(boolean allowMultipleDefaultDevices) {
		this.allowMultipleDefaultDevices = allowMultipleDefaultDevices;
	}

	public boolean isAllowMultipleCustomDevices() {
		return allowMultipleCustomDevices;
	}

	public void setAllowMultipleCustomDevices(boolean allowMultipleCustomDevices) {
		this.allowMultipleCustomDevices = allowMultipleCustomDevices;
	}

	public int getTopologyFilter() {
		return topologyFilter;
	}

	public void setTopologyFilter(int topologyFilter) {
		this.topologyFilter = topologyFilter;
	}

	public boolean isSelectAllOrOne() {
		return selectAllOrOne;
	}

	public void setSelectAllOrOne(boolean selectAllOrNone) {
		this.selectAllOrOne = selectAllOrNone;
	}

	public String getRagAdapterSetting() {
		return ragAdapterSetting;
	}

	public void setRagAdapterSetting(String ragAdapterSetting) {
		this.ragAdapterSetting = ragAdapterSetting;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Arrays.toString prints each TopologyView in the array field, or "null" when it is unset
		// and "[]" when it is empty; the list fields use their own toString.
		return "ReportWizardTopologyTabContainer [devices=" + devices + ", topology=" + topology + ", interfaceTopology="
				+ interfaceTopology + ", topologyFilter=" + topologyFilter + ", customParameters=" + customParameters
				+ ", allowMultipleDefaultDevices=" + allowMultipleDefaultDevices + ", allowMultipleCustomDevices="
				+ allowMultipleCustomDevices + ", allowMultipleCustomInterfaceDevices="
				+ allowMultipleCustomInterfaceDevices + ", topologyViews=" + Arrays.toString(topologyViews)
				+ ", selectAllOrOne=" + selectAllOrOne + ", ragAdapterSetting=" + ragAdapterSetting + "]";
	}

}
