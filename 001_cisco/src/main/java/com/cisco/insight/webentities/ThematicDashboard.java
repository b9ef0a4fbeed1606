package com.cisco.insight.webentities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A thematic dashboard of a network, stored in the thematic_dashboard table: one per network and
 * category (VOIP_TRAFFIC, MOBILE_TRAFFIC, ...). reportIds lists, comma-separated, the scheduled
 * reports set up for it; creater is the id of the user they were set up for.
 */
@Entity
@Table(name = "thematic_dashboard")
public class ThematicDashboard {

	/**
	 * Assigned by the persistence provider on insert, hence no setter; it reads 0 until the entity
	 * is saved.
	 */
	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;

	@Column(name = "name")
	private String name;

	@Column(name = "category")
	private String category;

	@Column(name = "network_id")
	private int networkId;

	/**
	 * For example "12,15,20" holds three report ids; split on commas and parse each one.
	 */
	@Column(name = "report_ids")
	private String reportIds;

	/**
	 * The column is spelled creater as the table stores it; changing the name here maps the field
	 * to another column.
	 */
	@Column(name = "creater")
	private int creater;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public int getNetworkId() {
		return networkId;
	}

	public void setNetworkId(int networkId) {
		this.networkId = networkId;
	}

	public String getReportIds() {
		return reportIds;
	}

	public void setReportIds(String reportIds) {
		this.reportIds = reportIds;
	}

	public int getCreater() {
		return creater;
	}

	public void setCreater(int creater) {
		this.creater = creater;
	}

	@Override
	public String toString() {
		return "ThematicDashboard [id=" + id + ", name=" + name + ", category=" + category
				+ ", networkId=" + networkId + ", reportIds=" + reportIds + ", creater=" + creater + "]";
	}
}
