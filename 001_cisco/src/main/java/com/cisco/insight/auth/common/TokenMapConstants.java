/*
 * String keys for entries of a token map, plus two status values: "0" for grace period and "1" for
 * a valid token.
 */
package com.cisco.insight.auth.common;

public class TokenMapConstants {

	public static final String USER_ID = "userID";
	public static final String TIME_OF_GENERATION = "timeOfGeneration";
	public static final String LOCALE = "locale";
	public static final String STATUS = "status";
	public static final String IN_GRACE_PERIOD = "0";
	public static final String VALID_TOKEN = "1";
	
}
