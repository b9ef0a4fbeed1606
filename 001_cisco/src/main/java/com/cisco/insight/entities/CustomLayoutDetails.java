/*
 * Holds one layout row for report output. Persistence reads and writes the columns through the
 * annotated fields, and the accessors are plain get and set pairs over them. The id has a getter
 * only, because it is generated when the row is first saved. reportID links the layout to its
 * report, and each of the five show_ flags switches one part of the output on or off.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the custom_layout table: the layout of a scheduled report file (titles,
 * locale, chart type and which parts are shown).
 */
@Entity
@Table(name = "custom_layout")
public class CustomLayoutDetails {

	/**
	 * No setter: an instance holds 0 until persistence assigns the generated value on save.
	 */
	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;
	@Column(name = "report_id")
	private int reportID;
	@Column(name = "title")
	private String title;
	@Column(name = "subtitle")
	private String subtitle;
	@Column(name = "description")
	private String description;
	/**
	 * Kept as the text given; nothing here parses or checks it.
	 */
	@Column(name = "locale")
	private String locale;
	/**
	 * Stored as a bare number; this class gives its values no meaning of their own.
	 */
	@Column(name = "chart_type")
	private int chartType;
	/**
	 * These five flags are primitive booleans, so a flag that was never set reads false. Their
	 * fields and accessors drop the show_ prefix of the column, as in isLegend for show_legend.
	 */
	@Column(name = "show_legend")
	private boolean legend;
	@Column(name = "show_logo")
	private boolean logo;
	@Column(name = "show_created_by")
	private boolean createdBy;
	@Column(name = "show_parameters")
	private boolean parameters;
	@Column(name = "show_table")
	private boolean table;

	public int getId() {
		return id;
	}

	public int getReportID() {
		return reportID;
	}

	public void setReportID(int reportID) {
		this.reportID = reportID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public int getChartType() {
		return chartType;
	}

	public void setChartType(int chartType) {
		this.chartType = chartType;
	}

	public boolean isLegend() {
		return legend;
	}

	public void setLegend(boolean legend) {
		this.legend = legend;
	}

	public boolean isLogo() {
		return logo;
	}

	public void setLogo(boolean logo) {
		this.logo = logo;
	}

	public boolean isCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(boolean createdBy) {
		this.createdBy = createdBy;
	}

	public boolean isParameters() {
		return parameters;
	}

	public void setParameters(boolean parameters) {
		this.parameters = parameters;
	}

	public boolean isTable() {
		return table;
	}

	public void setTable(boolean table) {
		this.table = table;
	}

}
