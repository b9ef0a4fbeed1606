/*
 * Carries the report wizard's topology tab: device types, two topology node lists, an array of
 * topology views, custom parameters, three flags and a filter number. Unlike the services tab,
 * this tab stores and serializes the filter as a plain int, so nothing in this class converts it
 * to or from TopologyFilter. A fresh container has topologyFilter 0, which matches no constant.
 * Every list and the views array start as null.
 */
package com.cisco.insight.entities;

import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.TopologyNode;

import java.util.List;

public class ReportWizardTopologyTabContainer {
	
	
	/**
	 * Pairs each constant with a number and a lowercase name. The numbers 1 to 3 follow
	 * declaration order, so value equals ordinal() plus one for every constant.
	 */
	public enum TopologyFilter{
		
		DEVICES(1,"devices"),
		CUSTOM(2,"custom"),
		INTERFACE(3,"interface");
		
		int value;
		
		public int getValue() {
			return value;
		}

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
		 * The empty default is replaced for every constant, because field initializers run before
		 * the constructor body. For example, DEVICES ends with "devices", not an empty string.
		 */
		String stringValue="";
		TopologyFilter(int intValue, String stringValue){
			this.value = intValue;
			this.stringValue = stringValue;
		}
	}
	
	 
	
	private List<DeviceType> devices;
	private List<TopologyNode> topology;
	private List<TopologyNode> interfaceTopology;
	/**
	 * Holds a TopologyFilter number from 1 to 3, or 0 when never set. setTopologyFilter accepts
	 * any int without checking.
	 */
	private int topologyFilter;
	private List<CustomParameter> customParameters;
	/**
	 * All three flags are false until their setters run.
	 */
	private boolean allowMultipleDefaultDevices;
	private boolean allowMultipleCustomDevices;
	private boolean allowMultipleCustomInterfaceDevices;
	public com.cisco.insight.webentities.TopologyView[] getTopologyViews() {
		return topologyViews;
	}
	public void setTopologyViews(com.cisco.insight.webentities.TopologyView[] topologyViews) {
		this.topologyViews = topologyViews;
	}
	/**
	 * This is an array, not a list. The getter returns the stored array itself, so writes into it
	 * change this container.
	 */
	private com.cisco.insight.webentities.TopologyView[] topologyViews;
	
	
	
	public List<TopologyNode> getInterfaceTopology() {
		return interfaceTopology;
	}
	public void setInterfaceTopology(List<TopologyNode> interfaceTopology) {
		this.interfaceTopology = interfaceTopology;
	}
	
	
	public boolean isAllowMultipleCustomInterfaceDevices() {
		return allowMultipleCustomInterfaceDevices;
	}
	public void setAllowMultipleCustomInterfaceDevices(
			boolean allowMultipleCustomInterfaceDevices) {
		this.allowMultipleCustomInterfaceDevices = allowMultipleCustomInterfaceDevices;
	}
	public List<DeviceType> getDevices() {
		return devices;
	}
	public void setDevices(List<DeviceType> devices) {
		this.devices = devices;
	}
	public List<TopologyNode> getTopology() {
		return topology;
	}
	public void setTopology(List<TopologyNode> topology) {
		this.topology = topology;
	}
	public List<CustomParameter> getCustomParameters() {
		return customParameters;
	}
	public void setCustomParameters(List<CustomParameter> customParameters) {
		this.customParameters = customParameters;
	}
	
	
	
	@Override
	public String toString() {
		return "ReportWizardTopologyTabContainer [allowMultipleCustomDevices="
				+ allowMultipleCustomDevices
				+ ", allowMultipleCustomInterfaceDevices="
				+ allowMultipleCustomInterfaceDevices
				+ ", allowMultipleDefaultDevices="
				+ allowMultipleDefaultDevices + ", customParameters="
				+ customParameters + ", devices=" + devices
				+ ", interfaceTopology=" + interfaceTopology + ", topology="
				+ topology + ", topologyFilter=" + topologyFilter
				+ ", topologyViews=" + topologyViews + "]";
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
}
