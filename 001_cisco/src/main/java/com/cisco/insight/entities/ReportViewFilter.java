package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the report_def_view table: the view chosen for a report (its type) and
 * the ids selected in it.
 */
@Entity
@Table(name = "report_def_view")
public class ReportViewFilter {

	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;
	@Column(name = "report_id")
	private int reportId;
	@Column(name = "report_view_type")
	private int reportViewType;
	/**
	 * Selected ids joined with commas.
	 */
	@Column(name = "selected_values")
	private String selectedValues;

	public void setId(int id) {
		this.id = id;
	}

	public int getReportId() {
		return reportId;
	}

	public void setReportId(int reportId) {
		this.reportId = reportId;
	}

	public int getReportViewType() {
		return reportViewType;
	}

	public void setReportViewType(int reportViewType) {
		this.reportViewType = reportViewType;
	}

	public String getSelectedValues() {
		return selectedValues;
	}

	/**
	 * Stored as one string, so ids 3, 7 and 12 become 3,7,12. No joining or splitting happens
	 * here; the caller passes the finished string.
	 */
	public void setSelectedValues(String selectedValues) {
		this.selectedValues = selectedValues;
	}

}
