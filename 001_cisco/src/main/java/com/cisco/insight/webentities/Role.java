package com.cisco.insight.webentities;

import java.util.List;

/**
 * A role (profile) with its module tree: children holds the modules with their components and which
 * of them the role grants; shareRole tells whether the role may be shared.
 */
public class Role {

	/**
	 * 0 until set.
	 */
	private int roleID;

	private String label;

	private String description;

	/**
	 * False until set, so a new role is not shared unless asked.
	 */
	private boolean shareRole;

	/**
	 * Null until set; the role's rights are read from this tree of modules and their granted
	 * components.
	 */
	private List<RoleModule> children;

	public int getRoleID() {
		return roleID;
	}

	public void setRoleID(int roleID) {
		this.roleID = roleID;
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

	public boolean isShareRole() {
		return shareRole;
	}

	public void setShareRole(boolean shareRole) {
		this.shareRole = shareRole;
	}

	public List<RoleModule> getChildren() {
		return children;
	}

	public void setChildren(List<RoleModule> children) {
		this.children = children;
	}

	@Override
	public String toString() {
		return "Role [roleID=" + roleID + ", label=" + label + ", description=" + description + ", shareRole=" + shareRole + ", children=" + children + "]";
	}
}
