package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the version table: one schema version of the local database; the row
 * with the highest id is the current one.
 */
@Entity
@Table(name = "version")
public class Version {

	/**
	 * The id is not generated and has no setter; this class only exposes the version number for
	 * reading.
	 */
	@Id
	@Column(name = "id")
	private int id;
	@Column(name = "version_number")
	private String versionNumber;

	public String getVersionNumber() {
		return versionNumber;
	}

}
