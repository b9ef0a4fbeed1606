package com.cisco.insight.customreport.entities;

import com.cisco.insight.customreport.common.CustomReportTabAttributesContainer;

/**
 * One tree offered on the topology or service tab of a custom report (device, custom or interface
 * topology; default, custom or counter services), named by its label. Adds to the tab attributes
 * whether the user may pick more than one node of that tree.
 */
public class TopologyServiceTabAttributes extends CustomReportTabAttributesContainer {

	/**
	 * This is false when the JSON leaves it out, which reads as one node of the tree only.
	 */
	private boolean allowMultiple;

	/**
	 * @return the allowMultiple
	 */
	public boolean isAllowMultiple() {
		return allowMultiple;
	}

	/**
	 * @param allowMultiple the allowMultiple to set
	 */
	public void setAllowMultiple(boolean allowMultiple) {
		this.allowMultiple = allowMultiple;
	}
}
