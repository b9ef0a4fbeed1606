package com.cisco.insight.webentities;

/**
 * Result of a connectivity test against an authentication server: success is true when it answered.
 */
public class AuthenticationTestContainer {

	/**
	 * False by default, so a container that was never set reads as a failed test.
	 */
	private boolean success;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	@Override
	public String toString() {
		return "AuthenticationTestContainer [success=" + success + "]";
	}
}
