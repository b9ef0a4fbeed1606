/*
 * Describes one network as a mutable bean with an ID, a label and a description, a selection flag,
 * a subscriber manager address, three feature switches and a device family number. Each accessor
 * reads or writes its field directly with no checks.
 */
package com.cisco.insight.webentities;

public class Network 
{
	private String label;
	private int networkID;
	private String networkDescription;
	/**
	 * selected and the three boolean flags default to false, and networkID and deviceFamily
	 * default to 0, when no setter is called.
	 */
	private boolean selected;
	/**
	 * Held as a plain string; nothing in this class checks its format.
	 */
	private String subscriberManagerIP;
	private boolean cmtsAware;
	private boolean cellAware;
	private boolean enableAdvancedReports;
	private int deviceFamily;
	
	
	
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
	/**
	 * Built by concatenation in alphabetical field order and covering all nine fields, so an unset
	 * string prints as "null".
	 */
	@Override
	public String toString() {
		return "Network [cellAware=" + cellAware + ", cmtsAware=" + cmtsAware
				+ ", deviceFamily=" + deviceFamily
				+ ", enableAdvancedReports=" + enableAdvancedReports
				+ ", label=" + label + ", networkDescription="
				+ networkDescription + ", networkID=" + networkID
				+ ", selected=" + selected + ", subscriberManagerIP="
				+ subscriberManagerIP + "]";
	}
}
