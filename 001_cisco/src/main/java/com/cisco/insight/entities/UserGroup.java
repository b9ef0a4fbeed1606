package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the user_group table: one account group. Accounts join it through
 * user_accountgroup_mapping (see UserDetails and UserAccountGroupMapping).
 */
@Entity
@Table(name = "user_group")
public class UserGroup {

	/**
	 * Generated on insert. There is no setter, so only JPA sets the id.
	 */
	@Id
	@GeneratedValue
	@Column(name = "ID")
	private int id;
	@Column(name = "UserGroupName")
	private String userGroupName;
	@Column(name = "Description")
	private String description;
	/**
	 * Id of the account that created the group.
	 */
	@Column(name = "CreatedById")
	private int createdById;
	/**
	 * Members may share reports with each other.
	 */
	@Column(name = "isReportSharingAllowed")
	private boolean reportSharingAllowed;

	public int getId() {
		return id;
	}

	public String getUserGroupName() {
		return userGroupName;
	}

	public void setUserGroupName(String userGroupName) {
		this.userGroupName = userGroupName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getCreatedById() {
		return createdById;
	}

	public void setCreatedById(int createdById) {
		this.createdById = createdById;
	}

	/**
	 * The column keeps the "is" prefix. The field drops it so that the boolean getter reads
	 * isReportSharingAllowed.
	 */
	public boolean isReportSharingAllowed() {
		return reportSharingAllowed;
	}

	/**
	 * A new instance holds false until this is called.
	 */
	public void setReportSharingAllowed(boolean reportSharingAllowed) {
		this.reportSharingAllowed = reportSharingAllowed;
	}

}
