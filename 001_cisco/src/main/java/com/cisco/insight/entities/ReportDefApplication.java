/*
 * JPA entity for the report_def_application table, with exactly one row per report because
 * report_id is the primary key. Each text field holds one filter or setting as a single string
 * column. Since the mapping annotations sit on the fields, JPA reads and writes the fields
 * directly rather than going through the getters and setters.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "report_def_application")
public class ReportDefApplication {
	@Id
	@Column(name = "report_id")
	private int reportId;
	/**
	 * Every string column starts as "", so a new entity that is saved without calling the setters
	 * stores empty strings rather than NULL. Passing null to a setter overrides this default.
	 */
	@Column(name = "category_filters")
	private String categoryFilters = "";
	@Column(name = "sub_category_filters")
	private String subCategoryFilters = "";
	@Column(name = "application_group_filters")
	private String applicationGroupFilters = "";
	@Column(name = "application_name_filters")
	private String applicationNameFilters = "";
	/**
	 * The IDs are kept as one opaque string, and nothing in this class parses or validates them.
	 */
	@Column(name = "selected_application_ids")
	private String selectedApplicationIds = "";
	@Column(name = "p2p_technology")
	private String p2pTechnology = "";
	@Column(name = "tunneled")
	private String tunneled = "";
	@Column(name = "encrypted")
	private String encrypted = "";
	/**
	 * This field follows the same convention of one string, defaulting to "", with no checks on
	 * its contents.
	 */
	@Column(name = "granularity")
	private String granularity = "";

	public int getReportId() {
		return reportId;
	}

	public void setReportId(int reportId) {
		this.reportId = reportId;
	}

	public String getCategoryFilters() {
		return categoryFilters;
	}

	public void setCategoryFilters(String categoryFilters) {
		this.categoryFilters = categoryFilters;
	}

	public String getSubCategoryFilters() {
		return subCategoryFilters;
	}

	public void setSubCategoryFilters(String subCategoryFilters) {
		this.subCategoryFilters = subCategoryFilters;
	}

	public String getApplicationGroupFilters() {
		return applicationGroupFilters;
	}

	public void setApplicationGroupFilters(String applicationGroupFilters) {
		this.applicationGroupFilters = applicationGroupFilters;
	}

	public String getApplicationNameFilters() {
		return applicationNameFilters;
	}

	public void setApplicationNameFilters(String applicationNameFilters) {
		this.applicationNameFilters = applicationNameFilters;
	}

	public String getSelectedApplicationIds() {
		return selectedApplicationIds;
	}

	public void setSelectedApplicationIds(String selectedApplicationIds) {
		this.selectedApplicationIds = selectedApplicationIds;
	}

	public String getP2pTechnology() {
		return p2pTechnology;
	}

	public void setP2pTechnology(String p2pTechnology) {
		this.p2pTechnology = p2pTechnology;
	}

	public String getTunneled() {
		return tunneled;
	}

	public void setTunneled(String tunneled) {
		this.tunneled = tunneled;
	}

	public String getEncrypted() {
		return encrypted;
	}

	public void setEncrypted(String encrypted) {
		this.encrypted = encrypted;
	}

	public String getGranularity() {
		return granularity;
	}

	public void setGranularity(String granularity) {
		this.granularity = granularity;
	}

}
