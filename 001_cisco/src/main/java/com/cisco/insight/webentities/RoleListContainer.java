package com.cisco.insight.webentities;

import java.util.List;

/**
 * Wraps the list of Role returned by the role listing; null until set.
 */
public class RoleListContainer {

	/**
	 * Null until set, not an empty list, so check before iterating.
	 */
	private List<Role> roles;

	public List<Role> getRoles() {
		return roles;
	}

	public void setRoles(List<Role> roles) {
		this.roles = roles;
	}

	@Override
	public String toString() {
		return "RoleListContainer [roles=" + roles + "]";
	}
}
