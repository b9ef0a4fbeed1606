package com.cisco.insight.webentities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The report topics a thematic dashboard of one category is built from, stored in the
 * thematic_reports table. topicIds lists topic ids comma-separated; schemaVersion names the
 * collection database schema versions the row applies to, for the categories whose reports
 * depend on it (a category may then have one row per version).
 */
@Entity
@Table(name = "thematic_reports")
public class ThematicReports {

	/**
	 * Getters only, so code can read these fields through this class but not set them.
	 */
	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;

	@Column(name = "category")
	private String category;

	/**
	 * Comma-separated, for example "3,7" for two topics; split on commas and parse each.
	 */
	@Column(name = "topic_ids")
	private String topicIds;

	/**
	 * May name several versions; when a category has one row per version, pick the row by matching
	 * this.
	 */
	@Column(name = "schema_version")
	private String schemaVersion;

	public String getCategory() {
		return category;
	}

	public String getTopicIds() {
		return topicIds;
	}

	public String getSchemaVersion() {
		return schemaVersion;
	}

	@Override
	public String toString() {
		return "ThematicReports [id=" + id + ", category=" + category + ", topicIds=" + topicIds
				+ ", schemaVersion=" + schemaVersion + "]";
	}
}
