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
 * JPA entity for a row of the favorite_reports table: one report kept in the favorites of a user.
 */
@Entity
@Table(name = "favorite_reports")
public class FavoriteReportDetails {

	/**
	 * Generated id with no accessors in this class.
	 */
	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;
	/**
	 * Write-only here: there is a setter but no getter.
	 */
	@Column(name = "user_id")
	private int userID;
	@Column(name = "report_id")
	private int reportID;
	/**
	 * Name of the user who added or shared the favorite.
	 */
	@Column(name = "created_by")
	private String createdBy;
	/**
	 * The field and its accessors keep the spelling lastModiifed; the column is last_modified.
	 */
	@Column(name = "last_modified")
	@Temporal(TemporalType.TIMESTAMP)
	private Date lastModiifed;

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public int getReportID() {
		return reportID;
	}

	public void setReportID(int reportID) {
		this.reportID = reportID;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Date getLastModiifed() {
		return lastModiifed;
	}

	/**
	 * Renaming these accessors would change the bean property lastModiifed for code that uses it
	 * by name.
	 */
	public void setLastModiifed(Date lastModiifed) {
		this.lastModiifed = lastModiifed;
	}

}
