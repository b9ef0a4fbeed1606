/*
 * Describes a report schedule: which report and network, its start, last and next runs as longs,
 * how often and in what export format (both stored as plain ints), where results go, and flags for
 * paused, live and override. Two nested enums pair names with int codes, but nothing in this class
 * converts the int fields to or from them. Values pass through the setters unchecked.
 */
package com.cisco.insight.webentities;

import java.util.Arrays;

public class ReportSchedule {
	private int reportID;
	private String label;
	private long lastRun;
	private String topic;
	private long startTime;
	private long nextRun;
	private String[] emailAddresses;
	private CustomLayout customLayout;
	private int frequency;
	private int exportFormat;
	private String network;
	private String lastRunStatus;
	private boolean paused;
	private String defaultName;
	private String description;
	private String destination;
	private boolean live;
	public int getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(int refreshTime) {
		this.refreshTime = refreshTime;
	}

	public int getRetentionTime() {
		return retentionTime;
	}

	public void setRetentionTime(int retentionTime) {
		this.retentionTime = retentionTime;
	}

	/**
	 * Declared here below the accessors that use them; field order has no effect on behaviour.
	 */
	private int refreshTime;
	private int retentionTime;

	public boolean isLive() {
		return live;
	}

	public void setLive(boolean live) {
		this.live = live;
	}

	private boolean override=false;

	public boolean isOverride() {
		return override;
	}

	public void setOverride(boolean override) {
		this.override = override;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	/**
	 * Codes run 1 to 5 in declaration order, so getValue() equals ordinal plus one. stringValue is
	 * mutable state on a shared enum constant: setStringValue on DAILY changes what every holder
	 * of DAILY reads, and it starts null until someone sets it.
	 */
	public enum Frequency {
		ONCE(1), HOURLY(2), DAILY(3), MONTHLY(4), NOW(5);

		private final int value;

		private String stringValue;

		public String getStringValue() {
			return stringValue;
		}

		public void setStringValue(String stringValue) {
			this.stringValue = stringValue;
		}

		public int getValue() {
			return value;
		}

		private Frequency(int value) {
			this.value = value;
		}
	}

	/**
	 * value is not final and has a public setter, so setValue changes the code for that constant
	 * everywhere in the JVM; it begins as 1 to 4 in declaration order.
	 */
	public enum ExportFormat {
		PDF (1),
		IMAGE (2),
		EXCEL (3),
		DATASET (4);

		private int value;

		private ExportFormat(int intValue) {
			value = intValue;
		}

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}
	}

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

	public long getLastRun() {
		return lastRun;
	}

	public void setLastRun(long lastRun) {
		this.lastRun = lastRun;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getNextRun() {
		return nextRun;
	}

	public void setNextRun(long nextRun) {
		this.nextRun = nextRun;
	}

	/**
	 * The array is kept and returned by reference, so edits by a caller alter this schedule.
	 */
	public String[] getEmailAddresses() {
		return emailAddresses;
	}

	public void setEmailAddresses(String[] emailAddresses) {
		this.emailAddresses = emailAddresses;
	}

	public CustomLayout getCustomLayout() {
		return customLayout;
	}

	public void setCustomLayout(CustomLayout customLayout) {
		this.customLayout = customLayout;
	}

	public int getFrequency() {
		return frequency;
	}

	/**
	 * Takes any int; no check ties it to a Frequency code.
	 */
	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public int getExportFormat() {
		return exportFormat;
	}

	public void setExportFormat(int exportFormat) {
		this.exportFormat = exportFormat;
	}

	public String getNetwork() {
		return network;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public String getLastRunStatus() {
		return lastRunStatus;
	}

	public void setLastRunStatus(String lastRunStatus) {
		this.lastRunStatus = lastRunStatus;
	}

	public boolean isPaused() {
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public String getDefaultName() {
		return defaultName;
	}

	public void setDefaultName(String defaultName) {
		this.defaultName = defaultName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}


	/**
	 * Omits live, refreshTime and retentionTime; emailAddresses goes through Arrays.toString so
	 * its entries are printed.
	 */
	@Override
	public String toString() {
		return "ReportSchedule [customLayout=" + customLayout
				+ ", defaultName=" + defaultName + ", description="
				+ description + ", destination=" + destination
				+ ", emailAddresses=" + Arrays.toString(emailAddresses)
				+ ", exportFormat=" + exportFormat + ", frequency=" + frequency
				+ ", label=" + label + ", lastRun=" + lastRun
				+ ", lastRunStatus=" + lastRunStatus + ", network=" + network
				+ ", nextRun=" + nextRun + ", override=" + override
				+ ", paused=" + paused + ", reportID=" + reportID
				+ ", startTime=" + startTime + ", topic=" + topic + "]";
	}

}
