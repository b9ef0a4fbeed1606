/*
 * Describes one visibility definition tied to a network: ids, a label, a description and the
 * network's label, plus three filters. Topic and package filters are lists and the subscriber
 * filter is a single string. Enable flags sit beside the subscriber and package filters, while the
 * topic list has none. Flags and values are stored separately, so a filter can hold values while
 * its flag is false.
 */
package com.cisco.insight.webentities;

import java.util.List;

public class Visibility {

	
	private int visibilityID;
	
	private int networkID;
	
	private String label;
	
	private String description;
	
	private String networkLabel;
	
	/**
	 * Both filter lists start null, so a Visibility that never had a filter set returns null, not
	 * an empty list, from its getters.
	 */
	private List<Topic> topicFilter;
	
	private List<Package> packageFilter;
	
	private String subscriberFilter;
	
	private boolean subscriberFilterEnable;
	
	private boolean packageFilterEnable;
	
	/**
	 * deviceFamily is a bare int with no enum or range check here; it defaults to 0 when never
	 * set.
	 */
	private int deviceFamily;
	

	
	


	public int getDeviceFamily() {
		return deviceFamily;
	}

	public void setDeviceFamily(int deviceFamily) {
		this.deviceFamily = deviceFamily;
	}

	public int getVisibilityID() {
		return visibilityID;
	}

	public void setVisibilityID(int visibilityID) {
		this.visibilityID = visibilityID;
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

	public List<Topic> getTopicFilter() {
		return topicFilter;
	}

	public void setTopicFilter(List<Topic> topicFilter) {
		this.topicFilter = topicFilter;
	}

	public List<Package> getPackageFilter() {
		return packageFilter;
	}

	public void setPackageFilter(List<Package> packageFilter) {
		this.packageFilter = packageFilter;
	}

	public String getSubscriberFilter() {
		return subscriberFilter;
	}

	public void setSubscriberFilter(String subscriberFilter) {
		this.subscriberFilter = subscriberFilter;
	}

	public String getNetworkLabel() {
		return networkLabel;
	}

	public void setNetworkLabel(String networkLabel) {
		this.networkLabel = networkLabel;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isSubscriberFilterEnable() {
		return subscriberFilterEnable;
	}

	public void setSubscriberFilterEnable(boolean subscriberFilterEnable) {
		this.subscriberFilterEnable = subscriberFilterEnable;
	}
	
	

	public boolean isPackageFilterEnable() {
		return packageFilterEnable;
	}

	public void setPackageFilterEnable(boolean packageFilterEnable) {
		this.packageFilterEnable = packageFilterEnable;
	}

	@Override
	public String toString() {
		// Lists print through their own toString, and a string or list that was never set prints
		// as null.
		return "Visibility [description=" + description + ", label=" + label
				+ ", networkID=" + networkID + ", networkLabel=" + networkLabel
				+ ", packageFilter=" + packageFilter + ", subscriberFilter="
				+ subscriberFilter + ", subscriberFilterEnable="
				+ subscriberFilterEnable + ", topicFilter=" + topicFilter
				+ subscriberFilterEnable+", deviceFamily="+deviceFamily+", visibilityID="+visibilityID+",packageFilterEnable="+packageFilterEnable+"]";
	}
	
	
	
	
}
