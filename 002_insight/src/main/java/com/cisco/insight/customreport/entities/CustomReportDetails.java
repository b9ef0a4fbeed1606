package com.cisco.insight.customreport.entities;

/**
 * One saved custom report in the custom report list: its localized label and description, its topic
 * id, the sub topic mapping it belongs to and the tables its query uses (comma separated).
 */
public class CustomReportDetails {

	private String label;
	private String customReportDesc;
	/**
	 * Kept as a string with no format check here.
	 */
	private String topicId;
	/**
	 * Holds a TrafficDBSchemaMapping object, not a string, and is null until set.
	 */
	private TrafficDBSchemaMapping customSubTopicName;
	/**
	 * Table names joined with commas, so a name containing a comma cannot be stored unambiguously.
	 */
	private String dbTableList;

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @return the customReportDesc
	 */
	public String getCustomReportDesc() {
		return customReportDesc;
	}

	/**
	 * @param customReportDesc the customReportDesc to set
	 */
	public void setCustomReportDesc(String customReportDesc) {
		this.customReportDesc = customReportDesc;
	}

	/**
	 * @return the topicId
	 */
	public String getTopicId() {
		return topicId;
	}

	/**
	 * @param topicId the topicId to set
	 */
	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	/**
	 * @return the customSubTopicName
	 */
	public TrafficDBSchemaMapping getCustomSubTopicName() {
		return customSubTopicName;
	}

	/**
	 * @param customSubTopicName the customSubTopicName to set
	 */
	public void setCustomSubTopicName(TrafficDBSchemaMapping customSubTopicName) {
		this.customSubTopicName = customSubTopicName;
	}

	/**
	 * @return the dbTableList
	 */
	public String getDbTableList() {
		return dbTableList;
	}

	/**
	 * @param dbTableList the dbTableList to set
	 */
	public void setDbTableList(String dbTableList) {
		this.dbTableList = dbTableList;
	}
}
