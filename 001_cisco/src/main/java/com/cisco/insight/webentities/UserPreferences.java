/*
 * Wraps one ToolbarPreferences object; since that class defines no toString, this toString prints
 * it as the class name and hash code, or null when unset.
 */
package com.cisco.insight.webentities;

public class UserPreferences {

	private ToolbarPreferences toolbarPreferences;
	
	public ToolbarPreferences getToolbarPreferences() {
		return toolbarPreferences;
	}

	public void setToolbarPreferences(ToolbarPreferences toolbarPreferences) {
		this.toolbarPreferences = toolbarPreferences;
	}

	@Override
	public String toString() {
		return "UserPreferences [toolbarPreferences=" + toolbarPreferences + "]";
	}

}
