/*
 * Holds the arrays that describe a network's devices and topology, including interface,
 * default-cluster and default topology variants and topology views, plus a flag for whether a
 * cluster was detected. Each getter hands back the stored array reference itself, so a caller that
 * changes an element changes the container's contents.
 */
package com.cisco.insight.webentities;

import java.util.Arrays;

/**
 * NetworkTopologyContainer will contain devices and topology info of the
 * Network
 */
public class NetworkTopologyContainer {

	private DeviceType[] devices;
	private TopologyNode[] topology;
	private TopologyNode[] interfaceTopology;
	private TopologyNode[] defaultCluster;
	/**
	 * The accessors for this field are isClusterDetected and setClusterDetected, so the bean
	 * property is named clusterDetected, without the "is" prefix.
	 */
	private boolean isClusterDetected;

	private TopologyNode[] defaultTopology;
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

	public TopologyNode[] getDefaultCluster() {
		return defaultCluster;
	}

	public void setDefaultCluster(TopologyNode[] defaultCluster) {
		this.defaultCluster = defaultCluster;
	}

	public boolean isClusterDetected() {
		return isClusterDetected;
	}

	public void setClusterDetected(boolean isClusterDetected) {
		this.isClusterDetected = isClusterDetected;
	}

	public TopologyNode[] getDefaultTopology() {
		return defaultTopology;
	}

	public void setDefaultTopology(TopologyNode[] defaultTopology) {
		this.defaultTopology = defaultTopology;
	}

	/**
	 * Prints only devices and topology. Arrays.toString renders a null array as "null", so an
	 * empty container still prints without error.
	 */
	@Override
	public String toString() {
		return "NetworkTopologyContainer [devices=" + Arrays.toString(devices)
				+ ", topology=" + Arrays.toString(topology) + "]";
	}
}
