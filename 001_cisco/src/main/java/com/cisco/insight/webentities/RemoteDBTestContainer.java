package com.cisco.insight.webentities;

/**
 * Result of a connection test against a remote database: success is true when it could be reached.
 */
public class RemoteDBTestContainer {

	/**
	 * False by default, so a test that never sets it reads as a failure.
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
		return "RemoteDBTestContainer [success=" + success + "]";
	}
}
