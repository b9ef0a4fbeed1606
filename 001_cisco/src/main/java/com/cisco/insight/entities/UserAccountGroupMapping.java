package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the user_accountgroup_mapping table: membership of one account in one
 * account group.
 */
@Entity
@Table(name = "user_accountgroup_mapping")
public class UserAccountGroupMapping {

	/**
	 * Generated key of the mapping row.
	 */
	@Id
	@GeneratedValue
	@Column(name = "ID")
	private int id;
	/**
	 * The account and the group are plain int ids with no JPA relation, so this entity neither
	 * loads nor checks the rows they refer to.
	 */
	@Column(name = "UserID")
	private int userId;
	@Column(name = "UserGroupID")
	private int userGroupId;

	public int getId() {
		return id;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getUserGroupId() {
		return userGroupId;
	}

	public void setUserGroupId(int userGroupId) {
		this.userGroupId = userGroupId;
	}

}
