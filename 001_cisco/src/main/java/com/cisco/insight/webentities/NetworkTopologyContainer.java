/*
 * Bundles the devices, two topology node arrays and the topology views into one object. These are
 * the same four groups that NetworkInputParams holds. The getters return the stored arrays
 * themselves, not copies.
 */
package com.cisco.insight.webentities;

import java.util.Arrays;

public class NetworkTopologyContainer {
	private DeviceType[] devices;
	private TopologyNode []topology;
	private TopologyNode[] interfaceTopology;
	private TopologyView[] topologyView;
	
	
	public TopologyNode[] getInterfaceTopology() {
		return interfaceTopology;
	}
	public void setInterfaceTopology(TopologyNode[] interfaceTopology) {
		this.interfaceTopology = interfaceTopology;
	}
	public TopologyView[] getTopologyView() {
		return topologyView;
	}
	public void setTopologyView(TopologyView[] topologyView) {
		this.topologyView = topologyView;
	}
	public DeviceType[] getDevices() {
		return devices;
	}
	public void setDevices(DeviceType[] devices) {
		this.devices = devices;
	}
	public TopologyNode[] getTopology() {
		return topology;
	}
	public void setTopology(TopologyNode[] topology) {
		this.topology = topology;
	}
	/**
	 * Only devices and topology are printed; the interface topology and the views are left out.
	 */
	@Override
	public String toString() {
		return "NetworkTopologyContainer [devices=" + Arrays.toString(devices)
				+ ", topology=" + Arrays.toString(topology) + "]";
	}
	
	
}
