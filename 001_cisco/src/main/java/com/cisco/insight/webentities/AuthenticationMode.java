/*
 * Mutable holder for a mode's id, display name and enabled flag; unset fields stay 0, null and
 * false.
 */
package com.cisco.insight.webentities;

/**
 * An authentication mode (local, RADIUS, TACACS+ ...) and whether it is enabled.
 */
public class AuthenticationMode {

	private int id;

	private String name;

	/**
	 * Starts false, so a mode built without setEnabled reads as disabled.
	 */
	private boolean enabled;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public String toString() {
		return "AuthenticationMode [id=" + id + ", name=" + name + ", enabled=" + enabled + "]";
	}
}
