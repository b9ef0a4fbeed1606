package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the user_visibility_rights table: one visibility right (a
 * visibility_rights_filter row) granted to one account.
 */
@Entity
@Table(name = "user_visibility_rights")
public class UserVisibilityRights {

	/**
	 * Generated on insert. There is neither a getter nor a setter for the id.
	 */
	@Id
	@GeneratedValue
	@Column(name = "ID")
	private int id;
	@Column(name = "UserID")
	private int userId;
	/**
	 * Id of the visibility_rights_filter row.
	 */
	@Column(name = "VisibilityID")
	private int visibilityPackageId;

	/**
	 * userId has a setter but no getter, so it is written but not read back through this class.
	 */
	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * The field name differs from the VisibilityID column; JPQL queries must use
	 * visibilityPackageId.
	 */
	public int getVisibilityPackageId() {
		return visibilityPackageId;
	}

	public void setVisibilityPackageId(int visibilityPackageId) {
		this.visibilityPackageId = visibilityPackageId;
	}

}
