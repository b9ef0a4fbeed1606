package com.cisco.insight.aaa;

/**
 * Both RADIUS and TACACS implement this, so a caller can test or authenticate without knowing the
 * protocol.
 */
public interface AuthenticateInterface {
	/**
	 * user name at the time of testing the connection of authentication server
	 */
	String DUMMY_USERNAME = "dummyUserName";
	
	/**
	 * password at the time of testing the connection of authentication server
	 */
	String DUMMY_PASSWORD = "dummyPassword";

	/**
	 * Authenticates the user against the given authentication server.
	 */
	boolean authenticate(String host, int port, String secretKey, String userName, String password) throws Exception;

	/**
	 * Tests the connection of the given authentication server.
	 */
	boolean testConnection(String host, int port, String secretKey) throws Exception;
}
