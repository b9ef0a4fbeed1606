package com.cisco.insight.config.common;

/**
 * These strings are configuration item keys, so renaming one breaks lookups against stored
 * configuration.
 */
public class ConfigurationConstants {

	/**
	 * This constant holds the group name of all local db configurations.
	 */
	public static final String LOCAL_DATABASE_GROUP = "LOCAL_DATABASE";

	/**
	 * constant for session timeout
	 */
	public static final String SESSION_TIME_OUT = "SESSION_TIME_OUT";

	/**
	 * constant for seat grace period
	 */
	public static final String GRACE_PERIOD = "GRACE_PERIOD";

	/**
	 * This is the name of a resource bundle, not a configuration item key.
	 */
	public static final String RESOURCE_BUNDLE = "Configuration";

	/**
	 * constant for session timer task a time period.
	 */
	public static final String SESSION_TASK_TIME_PERIOD = "SESSION_TASK_TIME_PERIOD";

	/**
	 * MIN_THRESHOLD and MAX_THRESHOLD are keys looked up by name, so their values must stay equal
	 * to the stored item names.
	 */
	public static final String MIN_THRESHOLD = "MIN_THRESHOLD";

	public static final String MAX_THRESHOLD = "MAX_THRESHOLD";

	/**
	 * SMTP_HOST and SMTP_PORT are read as separate items, so both must be configured for mail to
	 * work.
	 */
	public static final String SMTP_HOST = "SMTP_HOST";

	public static final String SMTP_PORT = "SMTP_PORT";

	/**
	 * The SMTP credential keys name stored configuration items; the values themselves live in that
	 * configuration, not here.
	 */
	public static final String SMTP_AUTH_UNAME = "SMTP_AUTH_UNAME";

	public static final String SMTP_AUTH_PASS = "SMTP_AUTH_PASS";
	
	/**
	 * The key for the concurrent-session limit must match the stored item name exactly.
	 */
	public static final String COUNT_OF_CONCURRENT_SESSIONS = "COUNT_OF_CONCURRENT_SESSIONS";
	
	/**
	 * config item for system locale.
	 */
	public static final String CONFIG_ITEM_SYSTEM_LOCALE = "SYSTEM_LOCALE";
	
	/**
	 * Constant for smtp Email.
	 */
	public static final String SMTP_EMAIL = "SMTP_EMAIL";

}
