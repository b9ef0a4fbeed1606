/*
 * Leaf of the module tree: a component id, a label and a selected flag, with plain accessors.
 * Unlike RoleModule it has no children, so its selected flag covers only this one component.
 */
package com.cisco.insight.webentities;

public class RoleModuleComponent {
	private String componentID;
	private String label;
	private boolean selected;

	public String getComponentID() {
		return componentID;
	}
	public void setComponentID(String componentID) {
		this.componentID = componentID;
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
	@Override
	public String toString() {
		return "RoleModuleComponent [componentID=" + componentID
				+ ", selected=" + selected + ", label=" + label + "]";
	}

}
