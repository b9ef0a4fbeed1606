/*
 * Stores one server row and hands its values to the rest of the program. Persistence reads and
 * writes the columns through the annotated fields, because @Id sits on a field, so the get and set
 * pairs below serve other code only. They copy values in and out without checks, and a setter
 * given null or zero stores exactly that.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the authentication_server table: one RADIUS or TACACS+ server, its
 * secret, its place in the order servers are tried, and the result of the last connection test.
 */
@Entity
@Table(name = "authentication_server")
public class AuthenticationServerDetails {

	/**
	 * Assigned by the database when the row is first saved; a new object holds 0 until then.
	 */
	@Id
	@GeneratedValue
	@Column(name = "id")
	private int authId;
	@Column(name = "name")
	private String name;
	@Column(name = "description")
	private String description;
	@Column(name = "host")
	private String host;
	/**
	 * Primitive int, so a port that was never set reads 0 rather than null.
	 */
	@Column(name = "port")
	private int port;
	@Column(name = "secret_key")
	private String secretKey;
	/**
	 * Id of the authentication_mode row the server serves.
	 */
	@Column(name = "authentication_mode")
	private int authenticationMode;
	/**
	 * An ordering value only: nothing in this class keeps it unique or without gaps across
	 * servers.
	 */
	@Column(name = "authentication_order")
	private int authenticationOrder;
	/**
	 * Primitive boolean, so an instance that was never given a value reads false, the same as a
	 * stored false.
	 */
	@Column(name = "connection_status")
	private boolean connectionStatus;

	public int getAuthId() {
		return authId;
	}

	public void setAuthId(int authId) {
		this.authId = authId;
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

	public int getAuthenticationMode() {
		return authenticationMode;
	}

	public void setAuthenticationMode(int authenticationMode) {
		this.authenticationMode = authenticationMode;
	}

	public int getAuthenticationOrder() {
		return authenticationOrder;
	}

	public void setAuthenticationOrder(int authenticationOrder) {
		this.authenticationOrder = authenticationOrder;
	}

	public boolean isConnectionStatus() {
		return connectionStatus;
	}

	public void setConnectionStatus(boolean connectionStatus) {
		this.connectionStatus = connectionStatus;
	}

}
