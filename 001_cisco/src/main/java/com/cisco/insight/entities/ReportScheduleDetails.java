/*
 * JPA entity for the schedule_reports table, one scheduled run linking a user id and a report id
 * to where output goes. Output targets are a dashboard flag and suffix, an email flag and
 * addresses, and a destination string. It also stores an int export format and frequency, a custom
 * layout id, paused and live flags, refresh and retention values, and the status and time of the
 * last run. Annotations sit on fields, so the persistence provider maps by field, and the
 * accessors, some named unlike their fields, only serve application code.
 */
package com.cisco.insight.entities;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "schedule_reports")
public class ReportScheduleDetails {
	/**
	 * Set by the provider's default generation strategy; stays 0 until the entity is persisted.
	 */
	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;
	/**
	 * userID and reportID are plain int columns, not relationship mappings.
	 */
	@Column(name="user_id")
	private int userID;
	@Column(name="report_id")
	private int reportID;
	@Column(name="dashboard")
	private boolean dashboard;
	/**
	 * Only a boolean. The addresses live separately in emailAddresses as a single string, which
	 * this class never splits.
	 */
	@Column(name="email_destination")
	private boolean emailDestination;
	@Column(name="description")
	private String description;
	@Column(name="email_addresses")
	private String emailAddresses;
	@Column(name="custom_layout_id")
	private int customLayoutID;
	@Column(name="export_format")
	private int exportFormat;
	@Column(name="destination")
	private String destination;
	@Column(name="dashboard_suffix")
	private String dashboardSuffix;
	@Column(name="frequency")
	private int frequency;
	@Column(name="last_run_status")
	private String lastRunStatus;
	@Column(name="last_run_time")
	private Date lastRuntime;
	/**
	 * Field isPaused is exposed as isPaused() and setPaused(), and islive as isIslive() and
	 * setIslive(). Mapping goes by the field and its column name, so these accessor names do not
	 * affect persistence.
	 */
	@Column(name="is_paused")
	private boolean isPaused;
	@Column(name="is_live")
	private boolean islive;

	/**
	 * Primitive ints, so refreshTime and retentionTime start at 0 on a new object.
	 */
	@Column(name="refresh_time")
	private int refreshTime;
	@Column(name="retention_time")
	private int retentionTime;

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

	public boolean isIslive() {
		return islive;
	}

	public void setIslive(boolean islive) {
		this.islive = islive;
	}

	public boolean isPaused() {
		return isPaused;
	}

	public void setPaused(boolean isPaused) {
		this.isPaused = isPaused;
	}

	public Date getLastRuntime() {
		return lastRuntime;
	}

	public void setLastRuntime(Date lastRuntime) {
		this.lastRuntime = lastRuntime;
	}

	public String getLastRunStatus() {
		return lastRunStatus;
	}

	public void setLastRunStatus(String lastRunStatus) {
		this.lastRunStatus = lastRunStatus;
	}

	public int getExportFormat() {
		return exportFormat;
	}

	public void setExportFormat(int exportFormat) {
		this.exportFormat = exportFormat;
	}

	public int getFrequency() {
		return frequency;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public String getDashboardSuffix() {
		return dashboardSuffix;
	}

	public void setDashboardSuffix(String dashboardSuffix) {
		this.dashboardSuffix = dashboardSuffix;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public int getReportID() {
		return reportID;
	}

	public void setReportID(int reportID) {
		this.reportID = reportID;
	}

	public boolean isDashboard() {
		return dashboard;
	}

	public void setDashboard(boolean dashboard) {
		this.dashboard = dashboard;
	}

	public boolean isEmailDestination() {
		return emailDestination;
	}

	public void setEmailDestination(boolean emailDestination) {
		this.emailDestination = emailDestination;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEmailAddresses() {
		return emailAddresses;
	}

	public void setEmailAddresses(String emailAddresses) {
		this.emailAddresses = emailAddresses;
	}

	public int getCustomLayoutID() {
		return customLayoutID;
	}

	public void setCustomLayoutID(int customLayoutID) {
		this.customLayoutID = customLayoutID;
	}

	/**
	 * Lists every mapped field except islive, refreshTime and retentionTime.
	 */
	@Override
	public String toString() {
		return "ReportScheduleDetails [customLayoutID=" + customLayoutID
				+ ", dashboard=" + dashboard + ", dashboardSuffix="
				+ dashboardSuffix + ", description=" + description
				+ ", destination=" + destination + ", emailAddresses="
				+ emailAddresses + ", emailDestination=" + emailDestination
				+ ", exportFormat=" + exportFormat + ", frequency=" + frequency
				+ ", id=" + id + ", isPaused=" + isPaused + ", lastRunStatus="
				+ lastRunStatus + ", lastRuntime=" + lastRuntime
				+ ", reportID=" + reportID + ", userID=" + userID + "]";
	}

	
	

}
