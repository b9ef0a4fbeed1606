package com.cisco.insight.webentities;

/**
 * Wraps one Role with its module tree for the get-role call; null until set.
 */
public class RoleContainer {

	/**
	 * Null until set, so check it before reading the module tree.
	 */
	private Role role;

	public Role getRole() {
		return role;
	}

	public void setRole(Role role) {
		this.role = role;
	}

	@Override
	public String toString() {
		return "RoleContainer [role=" + role + "]";
	}
}
