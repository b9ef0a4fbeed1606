/*
 * Mutable bean for one server's settings and status, filled through setters and read back
 * unchanged through getters; nothing is checked or derived. Unset fields keep Java defaults: 0 for
 * id, port, order and mode, null for the strings, false for connectionStatus.
 */
package com.cisco.insight.webentities;

/**
 * An external authentication server: authenticationMode is the id of the mode it serves,
 * authenticationOrder its place among the servers of that mode, connectionStatus the result of the
 * last connectivity check.
 */
public class AuthenticationServer {

	private int id;

	private String name;

	private String description;

	private String host;

	/**
	 * Stored as a plain int with no range check, so values outside 0 to 65535 are kept as given.
	 */
	private int port;

	private String secretKey;

	private int authenticationOrder;

	/**
	 * An int id rather than an AuthenticationMode object, so the caller must look the mode up by
	 * this id.
	 */
	private int authenticationMode;

	/**
	 * Starts false, so a server reads as unreachable until a check sets it true.
	 */
	private boolean connectionStatus;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public int getAuthenticationOrder() {
		return authenticationOrder;
	}

	public void setAuthenticationOrder(int authenticationOrder) {
		this.authenticationOrder = authenticationOrder;
	}

	public int getAuthenticationMode() {
		return authenticationMode;
	}

	public void setAuthenticationMode(int authenticationMode) {
		this.authenticationMode = authenticationMode;
	}

	public boolean isConnectionStatus() {
		return connectionStatus;
	}

	public void setConnectionStatus(boolean connectionStatus) {
		this.connectionStatus = connectionStatus;
	}

	@Override
	public String toString() {
		return "AuthenticationServer [id=" + id + ", name=" + name + ", description=" + description + ", host=" + host + ", port=" + port + ", secretKey=" + secretKey + ", authenticationOrder=" + authenticationOrder + ", authenticationMode=" + authenticationMode + ", connectionStatus=" + connectionStatus + "]";
	}
}
