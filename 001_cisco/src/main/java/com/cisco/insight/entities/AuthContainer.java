package com.cisco.insight.entities;

/**
 * Result of a login: the session token and how long it lives without use, in seconds. Not stored;
 * sent to the client as JSON.
 */
public class AuthContainer {

	private String token;
	/**
	 * 0 until setTimeToLive is called.
	 */
	private int timeToLive;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getTimeToLive() {
		return timeToLive;
	}

	public void setTimeToLive(int timeToLive) {
		this.timeToLive = timeToLive;
	}

}
