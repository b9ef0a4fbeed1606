package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the report_def_custom_param table: the value chosen for one custom
 * parameter of a report.
 */
@Entity
@Table(name = "report_def_custom_param")
public class ReportDefCustomParam {

	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;
	@Column(name = "report_id")
	private int reportId;
	/**
	 * A string key, not a numeric row id. Rows of one report are told apart by it, and nothing in
	 * this entity stops the same key from repeating.
	 */
	@Column(name = "param_id")
	private String paramId;
	@Column(name = "value")
	private String value;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setReportId(int reportId) {
		this.reportId = reportId;
	}

	public String getParamId() {
		return paramId;
	}

	public void setParamId(String paramId) {
		this.paramId = paramId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
