/*
 * Holds the metadata of one gallery report as a bean: id, default and custom names, description,
 * account groups, network, int codes for chart type, file type and scheduling, a creation time,
 * private and temporary flags, and a topic. Every accessor stores or returns its value unchanged.
 */
package com.cisco.insight.webentities;

import java.util.Arrays;

public class GalleryReport {
	
	private int reportID;   
	private String defaultName;
	private String customName;
	private String description;  
	/**
	 * The getter returns this array itself and the setter keeps the caller's array, so both sides
	 * share one array.
	 */
	private String[] accountGroups;
	private String network;
	/**
	 * chartType, fileType and scheduled are bare ints with no codes defined in this class; an
	 * unset one reads as 0.
	 */
	private int chartType;
	private long creationDate;
	private int fileType;
	private String creator;
	private int scheduled;	
	/**
	 * Exposed through isPrivate and setPrivate, so bean introspection names the property "private"
	 * rather than galleryPrivate, and toString prints it under that name as well.
	 */
	private boolean galleryPrivate;
	private boolean temporary;
	private String topic;

	public int getReportID() {
		return reportID;
	}

	public void setReportID(int reportID) {
		this.reportID = reportID;
	}

	public String getDefaultName() {
		return defaultName;
	}

	public void setDefaultName(String defaultName) {
		this.defaultName = defaultName;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String[] getAccountGroups() {
		return accountGroups;
	}

	public void setAccountGroups(String[] accountGroups) {
		this.accountGroups = accountGroups;
	}

	public String getNetwork() {
		return network;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public int getChartType() {
		return chartType;
	}
	
	public void setChartType(int chartType) {
		this.chartType = chartType;
	}
	
	public long getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(long creationDate) {
		this.creationDate = creationDate;
	}
	
	public int getFileType() {
		return fileType;
	}
	
	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public boolean isPrivate() {
		return galleryPrivate;
	}

	public void setPrivate(boolean isprivate) {
		this.galleryPrivate = isprivate;
	}
	
	public boolean isTemporary() {
		return temporary;
	}

	public void setTemporary(boolean temporary) {
		this.temporary = temporary;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	/**
	 * Includes every field and expands accountGroups with Arrays.toString, so a null array prints
	 * as "null".
	 */
	@Override
	public String toString() {
		return "GalleryReport [accountGroups=" + Arrays.toString(accountGroups) + ", chartType=" + chartType
				+ ", creationDate=" + creationDate + ", creator=" + creator + ", customName=" + customName
				+ ", defaultName=" + defaultName + ", description=" + description + ", fileType=" + fileType
				+ ", private=" + galleryPrivate + ", network=" + network + ", reportID=" + reportID + ", scheduled="
				+ scheduled + ", temporary=" + temporary + ", topic=" + topic + "]";
	}

	public int getScheduled() {
		return scheduled;
	}

	public void setScheduled(int scheduled) {
		this.scheduled = scheduled;
	}

}
