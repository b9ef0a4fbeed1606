/*
 * Wraps a single ConfigurationGroup in an object of its own; the group is null until set, and
 * toString prints it through the group's own toString.
 */
package com.cisco.insight.entities;

import com.cisco.insight.webentities.ConfigurationGroup;

public class ConfigurationGroupContainer {
	
	private ConfigurationGroup configGroup;

	public ConfigurationGroup getConfigGroup() {
		return configGroup;
	}

	public void setConfigGroup(ConfigurationGroup configGroup) {
		this.configGroup = configGroup;
	}

	@Override
	public String toString() {
		return "ConfigurationGroupContainer [configGroup=" + configGroup + "]";
	}

}
