package com.cisco.insight.webentities;

import java.util.Arrays;
import java.util.List;

/**
 * A report topic or sub-topic of the report wizard tree: topicID is the topic id of the topic
 * definitions (for example "20.1.1"), filtersNeeded the names of the wizard tabs the topic uses;
 * children holds the sub-topics and is null for a leaf.
 */
public class Topic {

	private String topicID;

	private String label;

	private String description;

	private boolean selected;

	private String[] filtersNeeded;

	private List<Topic> children;

	public String getTopicID() {
		return topicID;
	}

	public void setTopicID(String topicID) {
		this.topicID = topicID;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Returns the array itself, so writing into it changes this topic.
	 */
	public String[] getFiltersNeeded() {
		return filtersNeeded;
	}

	public void setFiltersNeeded(String[] filtersNeeded) {
		this.filtersNeeded = filtersNeeded;
	}

	public List<Topic> getChildren() {
		return children;
	}

	public void setChildren(List<Topic> children) {
		this.children = children;
	}

	@Override
	public String toString() {
		// Arrays.toString prints the tab names, where the array's own toString would give only
		// type and hash. Children print recursively, so the whole subtree appears.
		return "Topic [topicID=" + topicID + ", label=" + label + ", description=" + description + ", selected=" + selected + ", filtersNeeded=" + Arrays.toString(filtersNeeded) + ", children=" + children + "]";
	}
}
