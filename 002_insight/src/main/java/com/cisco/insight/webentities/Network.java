/*
 * Mutable bean that carries one network's settings: its id, label, description, selection and
 * several feature flags, with a get or is accessor and a set accessor for each field. It holds no
 * logic beyond storing values and printing them in toString.
 */
package com.cisco.insight.webentities;

/**
 * Entity to keep network details
 *
 */
public class Network  {

	/**
	 * None of the fields are initialized, so a new Network has networkID and deviceFamily at 0,
	 * every boolean false, and every String null until a setter runs.
	 */
	private int networkID;
	private String label;
	private String networkDescription;
	private boolean selected;
	/**
	 * Kept as a plain String; the setter stores whatever text it receives, with no format check.
	 */
	private String subscriberManagerIP;
	private boolean cmtsAware;
	private boolean cellAware;
	private String clusterSelected;
	private boolean enableAdvancedReports;
	private int deviceFamily;

	/**
	 * Boolean fields use is-prefixed getters, so the JavaBean property name for this pair is
	 * enableAdvancedReports.
	 */
	public boolean isEnableAdvancedReports() {
		return enableAdvancedReports;
	}

	public void setEnableAdvancedReports(boolean enableAdvancedReports) {
		this.enableAdvancedReports = enableAdvancedReports;
	}

	public int getDeviceFamily() {
		return deviceFamily;
	}

	public void setDeviceFamily(int deviceFamily) {
		this.deviceFamily = deviceFamily;
	}

	public boolean isCmtsAware() {
		return cmtsAware;
	}

	public void setCmtsAware(boolean cmtsAware) {
		this.cmtsAware = cmtsAware;
	}

	public String getSubscriberManagerIP() {
		return subscriberManagerIP;
	}

	public void setSubscriberManagerIP(String subscriberManagerIP) {
		this.subscriberManagerIP = subscriberManagerIP;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getNetworkID() {
		return networkID;
	}

	public void setNetworkID(int networkID) {
		this.networkID = networkID;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getNetworkDescription() {
		return networkDescription;
	}

	public void setNetworkDescription(String networkDescription) {
		this.networkDescription = networkDescription;
	}

	public boolean isCellAware() {
		return cellAware;
	}

	public void setCellAware(boolean cellAware) {
		this.cellAware = cellAware;
	}

	public String getClusterSelected() {
		return clusterSelected;
	}

	public void setClusterSelected(String clusterSelected) {
		this.clusterSelected = clusterSelected;
	}

	/**
	 * Includes all ten fields, mostly in alphabetical order with clusterSelected last; null
	 * Strings print as "null".
	 */
	@Override
	public String toString() {
		return "Network [cellAware=" + cellAware + ", cmtsAware=" + cmtsAware
				+ ", deviceFamily=" + deviceFamily + ", enableAdvancedReports="
				+ enableAdvancedReports + ", label=" + label
				+ ", networkDescription=" + networkDescription + ", networkID="
				+ networkID + ", selected=" + selected
				+ ", subscriberManagerIP=" + subscriberManagerIP + " , clusterSelected ="+ clusterSelected+ "]";
	}




}
