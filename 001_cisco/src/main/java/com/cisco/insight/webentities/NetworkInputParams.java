/*
 * Gathers everything that describes a network as input into one bean. It holds the Network itself,
 * its remote database, the device and topology arrays, default and custom services, report
 * filters, zones, packages, applications, topology views and thresholds. Each setter stores the
 * reference it is given, so a caller that keeps that array can still change what this object
 * holds. Nothing here checks that the pieces agree with each other.
 */
package com.cisco.insight.webentities;

import java.util.Arrays;

public class NetworkInputParams 
{
	private Network network;
	private RemoteDatabase remoteDatabase;
	private DeviceType[] devices;
	private TopologyNode []topology;
	private ServiceNode[] defaultServices;
	private ServiceNode[] customServices;
	private ReportFilter[] reportFilters;
	private Zone[] zones;
	private Package[] packages;
	/**
	 * This address is a field of its own, separate from the one held inside network; nothing in
	 * this class keeps the two in step.
	 */
	private String subscriberManagerIP;
	private SeriesNode applications;
	private TopologyView[] topologyView;
	/**
	 * Holds the same element type as topology but is kept as a separate array, with its own getter
	 * and setter.
	 */
	private TopologyNode[] interfaceTopology;
	private Threshold[] thresholds;
	
	
	public TopologyView[] getTopologyView() {
		return topologyView;
	}
	public void setTopologyView(TopologyView[] topologyView) {
		this.topologyView = topologyView;
	}
	public TopologyNode[] getInterfaceTopology() {
		return interfaceTopology;
	}
	public void setInterfaceTopology(TopologyNode[] interfaceTopology) {
		this.interfaceTopology = interfaceTopology;
	}
	public SeriesNode getApplications() {
		return applications;
	}
	public void setApplications(SeriesNode applications) {
		this.applications = applications;
	}
	public Network getNetwork() {
		return network;
	}
	public void setNetwork(Network network) {
		this.network = network;
	}
	public RemoteDatabase getRemoteDatabase() {
		return remoteDatabase;
	}
	public void setRemoteDatabase(RemoteDatabase remoteDatabase) {
		this.remoteDatabase = remoteDatabase;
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
	public ServiceNode[] getDefaultServices() {
		return defaultServices;
	}
	public void setDefaultServices(ServiceNode[] defaultServices) {
		this.defaultServices = defaultServices;
	}
	public ServiceNode[] getCustomServices() {
		return customServices;
	}
	public void setCustomServices(ServiceNode[] customServices) {
		this.customServices = customServices;
	}
	public ReportFilter[] getReportFilters() {
		return reportFilters;
	}
	public void setReportFilters(ReportFilter[] reportFilters) {
		this.reportFilters = reportFilters;
	}
	public Zone[] getZones() {
		return zones;
	}
	public void setZones(Zone[] zones) {
		this.zones = zones;
	}
	public Package[] getPackages() {
		return packages;
	}
	public void setPackages(Package[] packages) {
		this.packages = packages;
	}
	public String getSubscriberManagerIP() {
		return subscriberManagerIP;
	}
	public void setSubscriberManagerIP(String subscriberManagerIP) {
		this.subscriberManagerIP = subscriberManagerIP;
	}
	/**
	 * Arrays.toString prints "null" for an unset array and calls toString on each element.
	 * applications, topologyView, interfaceTopology and thresholds are not printed.
	 */
	@Override
	public String toString() {
		return "NetworkInputParams [customServices="
				+ Arrays.toString(customServices) + ", defaultServices="
				+ Arrays.toString(defaultServices) + ", devices="
				+ Arrays.toString(devices) + ", network=" + network
				+ ", packages=" + Arrays.toString(packages)
				+ ", remoteDatabase=" + remoteDatabase + ", reportFilters="
				+ Arrays.toString(reportFilters) + ", subscriberManagerIP="
				+ subscriberManagerIP + ", topology="
				+ Arrays.toString(topology) + ", zones="
				+ Arrays.toString(zones) + "]";
	}
	/**
	 * Like the other arrays, thresholds is null until it is set.
	 */
	public Threshold[] getThresholds() {
		return thresholds;
	}
	public void setThresholds(Threshold[] thresholds) {
		this.thresholds = thresholds;
	}
}
