package com.cisco.insight.entities;

import java.util.List;

import com.cisco.insight.webentities.Topic;

/**
 * Result of the topics tab of the report wizard: the topics the user may choose and the one
 * selected. Not stored; sent to the client as JSON.
 */
public class TopicContainer {

	/**
	 * Topics the user may choose from. The chosen one is kept in its own field below, not marked
	 * inside this list.
	 */
	private List<Topic> topics;
	/**
	 * The selected topic itself, despite the name.
	 */
	private Topic selectedTopicID;

	public List<Topic> getTopics() {
		return topics;
	}

	public void setTopics(List<Topic> topics) {
		this.topics = topics;
	}

	public Topic getSelectedTopicID() {
		return selectedTopicID;
	}

	public void setSelectedTopicID(Topic selectedTopicID) {
		this.selectedTopicID = selectedTopicID;
	}

}
