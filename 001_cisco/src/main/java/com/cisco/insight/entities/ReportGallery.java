package com.cisco.insight.entities;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * JPA entity for a row of the report_gallery table: one report file published to the gallery by a
 * user, private or shared with the account groups of the user.
 */
@Entity
@Table(name = "report_gallery")
public class ReportGallery {

	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;
	@Column(name = "userid")
	private int userid;
	@Column(name = "reportid")
	private int reportid;
	/**
	 * Id of the report definition the file was produced from.
	 */
	@Column(name = "original_report_id")
	private int originalReportId;
	@Column(name = "network_id")
	private int networkId;
	@Column(name = "topic_id")
	private String topicId;
	@Column(name = "default_name")
	private String defaultName;
	@Column(name = "custom_name")
	private String customName;
	@Column(name = "description")
	private String description;
	@Column(name = "chart_type")
	private int chartType;
	/**
	 * Kind of the stored file as ReportGalleryService opens it: 1 PDF, 2 PNG, 3 CSV.
	 */
	@Column(name = "file_type")
	private int fileType;
	/**
	 * Mapped as TIMESTAMP, so the time of day is kept, not only the date. Date is mutable, and the
	 * getter returns the stored object itself, so changing it changes the entity.
	 */
	@Column(name = "creation_date")
	@Temporal(TemporalType.TIMESTAMP)
	private Date creationDate;
	/**
	 * True while the report is not shared.
	 */
	@Column(name = "private")
	private boolean sharePrivate;
	/**
	 * Temporary reports are removed when their user logs in again.
	 */
	@Column(name = "temporary")
	private boolean temporary;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public int getReportid() {
		return reportid;
	}

	public void setReportid(int reportid) {
		this.reportid = reportid;
	}

	public int getOriginalReportId() {
		return originalReportId;
	}

	public void setOriginalReportId(int originalReportId) {
		this.originalReportId = originalReportId;
	}

	public int getNetworkId() {
		return networkId;
	}

	public void setNetworkId(int networkId) {
		this.networkId = networkId;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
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

	public int getChartType() {
		return chartType;
	}

	public void setChartType(int chartType) {
		this.chartType = chartType;
	}

	public int getFileType() {
		return fileType;
	}

	/**
	 * Values outside 1 to 3 are stored as given. Nothing in this entity limits them.
	 */
	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	/**
	 * The field cannot be named private, which is a Java keyword. A value of true keeps the report
	 * from the account groups of the user.
	 */
	public boolean isSharePrivate() {
		return sharePrivate;
	}

	public void setSharePrivate(boolean sharePrivate) {
		this.sharePrivate = sharePrivate;
	}

	public boolean isTemporary() {
		return temporary;
	}

	/**
	 * A primitive that defaults to false, so a row stays permanent unless this is set to true.
	 */
	public void setTemporary(boolean temporary) {
		this.temporary = temporary;
	}

}
