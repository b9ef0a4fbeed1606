package com.cisco.insight.webentities;

import java.util.Arrays;

/**
 * One row of the capability grid: the localized label of a module or component, its indent level
 * (0 for a module, 1 for its components) and the names of the roles allowed to use it.
 */
public class CapabilityRow {

	private String labels;

	private int indent;

	/**
	 * Holds role names, not role ids. toString prints them through Arrays.toString, which gives
	 * null when unset.
	 */
	private String[] allowedRoles;

	public String getLabels() {
		return labels;
	}

	public void setLabels(String labels) {
		this.labels = labels;
	}

	public int getIndent() {
		return indent;
	}

	public void setIndent(int indent) {
		this.indent = indent;
	}

	public String[] getAllowedRoles() {
		return allowedRoles;
	}

	public void setAllowedRoles(String[] allowedRoles) {
		this.allowedRoles = allowedRoles;
	}

	@Override
	public String toString() {
		return "CapabilityRow [labels=" + labels + ", indent=" + indent + ", allowedRoles=" + Arrays.toString(allowedRoles) + "]";
	}
}
