/*
 * Wraps a list of ConfigurationGroup objects; the setter keeps the given list reference and the
 * getter returns it, so null stays null and later edits to the list show through.
 */
package com.cisco.insight.entities;

import com.cisco.insight.webentities.ConfigurationGroup;

import java.util.List;

public class ConfigurationGroupsContainer {
	private List<ConfigurationGroup> configGroups;

	public List<ConfigurationGroup> getConfigGroups() {
		return configGroups;
	}

	public void setConfigGroups(List<ConfigurationGroup> configGroups) {
		this.configGroups = configGroups;
	}

	@Override
	public String toString() {
		return "ConfigurationGroupsContainer [configGroups=" + configGroups
				+ "]";
	}
}
