/*
 * Represents a selectable module with a label and a list of selectable child components, forming a
 * two-level tree with RoleModuleComponent. Setters store the given values as is; the children list
 * is kept by reference and may be null.
 */
package com.cisco.insight.webentities;

import java.util.List;

public class RoleModule {
	private String moduleID;
	private String label;
	private boolean selected;
	private List<RoleModuleComponent> children;

	public String getModuleID() {
		return moduleID;
	}
	public void setModuleID(String roleID) {
		this.moduleID = roleID;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String roleName) {
		this.label = roleName;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean enabled) {
		this.selected = enabled;
	}
	public List<RoleModuleComponent> getChildren() {
		return children;
	}
	public void setChildren(List<RoleModuleComponent> children) {
		this.children = children;
	}
	@Override
	public String toString() {
		return "RoleModule [children=" + children + ", selected=" + selected
				+ ", label=" + label + ", moduleID=" + moduleID + "]";
	}

}
