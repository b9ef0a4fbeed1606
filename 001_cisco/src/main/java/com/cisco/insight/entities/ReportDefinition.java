package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the report_definition table: one report as defined in the report wizard
 * (topic, network, owner, names, chart and leading input). The id is not generated here: new
 * reports take it from the database sequence (ISequenceGeneratorDAO). The other report_def_* rows
 * point to it by report_id.
 */
@Entity
@Table(name = "report_definition")
public class ReportDefinition {

	/**
	 * Must be set before persisting. With no generator, a new entity left at 0 would take id 0,
	 * and a second such entity would clash on the key.
	 */
	@Id
	@Column(name = "id")
	private int id;
	@Column(name = "user_id")
	private int userId;
	@Column(name = "network_id")
	private int networkId;
	@Column(name = "topic_id")
	private String topicId;
	/**
	 * Id of the report template the report was built from.
	 */
	@Column(name = "template_report_id")
	private String templateReportId;
	@Column(name = "default_name")
	private String defaultName;
	@Column(name = "custom_name")
	private String customName;
	@Column(name = "description")
	private String description;
	/**
	 * A CustomLayout.ChartType value.
	 */
	@Column(name = "chart_type")
	private int chartType;
	/**
	 * A ReportInputParams.LeadingInputType value.
	 */
	@Column(name = "leading_input_type")
	private int leadingInputType;
	/**
	 * False for a report that was only run and not saved; such rows are deleted again.
	 */
	@Column(name = "persist_record")
	private boolean persistRecord;
	/**
	 * How many copies of the report were made, used to name the next copy.
	 */
	@Column(name = "no_of_occurence")
	private int noOfOccurence;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getNetworkId() {
		return networkId;
	}

	public void setNetworkId(int networkId) {
		this.networkId = networkId;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public String getTemplateReportId() {
		return templateReportId;
	}

	public void setTemplateReportId(String templateReportId) {
		this.templateReportId = templateReportId;
	}

	public String getDefaultName() {
		return defaultName;
	}

	public void setDefaultName(String defaultName) {
		this.defaultName = defaultName;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getChartType() {
		return chartType;
	}

	/**
	 * The number is stored as given. The mapping between ChartType and this int must stay stable,
	 * or saved reports would show a different chart.
	 */
	public void setChartType(int chartType) {
		this.chartType = chartType;
	}

	public int getLeadingInputType() {
		return leadingInputType;
	}

	public void setLeadingInputType(int leadingInputType) {
		this.leadingInputType = leadingInputType;
	}

	public boolean isPersistRecord() {
		return persistRecord;
	}

	/**
	 * A primitive that defaults to false, so a report built in code counts as run-only until this
	 * is set to true.
	 */
	public void setPersistRecord(boolean persistRecord) {
		this.persistRecord = persistRecord;
	}

	public int getNoOfOccurence() {
		return noOfOccurence;
	}

	/**
	 * Starts at 0 for a new report. After two copies have been made, it holds 2.
	 */
	public void setNoOfOccurence(int noOfOccurence) {
		this.noOfOccurence = noOfOccurence;
	}

}
