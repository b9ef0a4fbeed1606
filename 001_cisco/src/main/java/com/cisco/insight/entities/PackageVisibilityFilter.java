package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the package_visibility_filter table: one package allowed by one
 * visibility right.
 */
@Entity
@Table(name = "package_visibility_filter")
public class PackageVisibilityFilter {

	/**
	 * Assigned by the persistence provider on insert. No getter or setter exists for it, so only
	 * JPA ever writes or reads this field.
	 */
	@Id
	@GeneratedValue
	@Column(name = "ID")
	private int id;
	/**
	 * Id of the visibility_rights_filter row.
	 */
	@Column(name = "VisibilityID")
	private int visibilityPackageId;
	/**
	 * Id of the packages row.
	 */
	@Column(name = "PackageID")
	private int packageId;

	public void setVisibilityPackageId(int visibilityPackageId) {
		this.visibilityPackageId = visibilityPackageId;
	}

	public int getPackageId() {
		return packageId;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

}
