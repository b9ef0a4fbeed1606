package com.cisco.insight.webentities;

import java.util.List;

/**
 * A group of system configuration items as shown in the settings: its id (the group key), its
 * localized label and description, and its items.
 */
public class ConfigurationGroup {

	/**
	 * A string key, not a number.
	 */
	private String groupID;

	private String label;

	private String description;

	/**
	 * Stored by reference, in the order the caller set them; null until set rather than empty.
	 */
	private List<CustomParameter> configParams;

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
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

	public List<CustomParameter> getConfigParams() {
		return configParams;
	}

	public void setConfigParams(List<CustomParameter> configParams) {
		this.configParams = configParams;
	}

	@Override
	public String toString() {
		// Prints every item through the CustomParameter toString.
		return "ConfigurationGroup [groupID=" + groupID + ", label=" + label + ", description=" + description + ", configParams=" + configParams + "]";
	}
}
