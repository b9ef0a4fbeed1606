package com.cisco.insight.customreport.entities;

/**
 * Result of saving a custom report: the topic id the report was stored under.
 */
public class CustomReportResultContainer {

	/**
	 * Spelled topicID, not topicId as in the query container. The JSON name follows the getter, so
	 * the two names differ on the wire.
	 */
	private String topicID;

	/**
	 * @return the topicID
	 */
	public String getTopicID() {
		return topicID;
	}

	/**
	 * @param topicID the topicID to set
	 */
	public void setTopicID(String topicID) {
		this.topicID = topicID;
	}
}
