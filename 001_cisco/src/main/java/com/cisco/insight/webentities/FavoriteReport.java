/*
 * Holds one favorite report entry as a bean: an int report id, label, description, network,
 * creator, default name, topic and a long last-modified value, with plain getters and setters and
 * no checks.
 */
package com.cisco.insight.webentities;

public class FavoriteReport {
	
	private int reportID;
	private String label;
	private String description;
	private String network;
	private String creator;
	private String defaultName;
	private long lastModified;
	private String topic;

	public int getReportID() {
		return reportID;
	}

	public void setReportID(int reportID) {
		this.reportID = reportID;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Prints only reportID, label and description; network, creator, defaultName, lastModified and
	 * topic are left out of the text.
	 */
	@Override
	public String toString() {
		return "FavoriteReport [reportID=" + reportID + ", label=" + label + ", description=" + description + "]";
	}

	public String getNetwork() {
		return network;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getDefaultName() {
		return defaultName;
	}

	public void setDefaultName(String defaultName) {
		this.defaultName = defaultName;
	}

	public long getLastModified() {
		return lastModified;
	}

	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

}
