/*
 * Holds the names of the monitoring statistics as string constants whose values equal their own
 * names, plus RESOURCE_BUNDLE, whose value breaks that pattern. The statistics layer looks
 * statistics up by these names; StatsBOImpl does so with some of them written as literals.
 */
package com.cisco.insight.monitoring.common;

/*
 * this file contains the names of the different MonitoringStatistics
 */
public class MonitoringStatistics {
	public static final String LOGGED_IN_USERS_COUNT = "LOGGED_IN_USERS_COUNT";
	public static final String REPORTS_PER_USER_SESSION_MIN = "REPORTS_PER_USER_SESSION_MIN";
	public static final String REPORTS_PER_USER_SESSION_MAX = "REPORTS_PER_USER_SESSION_MAX";
	public static final String REPORTS_PER_USER_SESSION_AVG = "REPORTS_PER_USER_SESSION_AVG";
	/**
	 * StatsBOImpl.getAllStats reads the favorite and scheduled MIN and MAX stats by literal
	 * strings equal to these values, so changing a value here alone breaks that match. When both
	 * MIN and MAX are 0 it skips counting reports and passes an average of 0; otherwise, for
	 * example, 10 favorites over 3 users gives 10 / 3 = 3.
	 */
	public static final String FAVORITE_REPORTS_PER_USER_MIN = "FAVORITE_REPORTS_PER_USER_MIN";
	public static final String FAVORITE_REPORTS_PER_USER_MAX = "FAVORITE_REPORTS_PER_USER_MAX";
	public static final String FAVORITE_REPORTS_PER_USER_AVG = "FAVORITE_REPORTS_PER_USER_AVG";
	public static final String SCHEDULED_REPORTS_PER_USER_MIN = "SCHEDULED_REPORTS_PER_USER_MIN";
	public static final String SCHEDULED_REPORTS_PER_USER_MAX = "SCHEDULED_REPORTS_PER_USER_MAX";
	public static final String SCHEDULED_REPORTS_PER_USER_AVG = "SCHEDULED_REPORTS_PER_USER_AVG";
	public static final String REPORT_TRANSACTIONS_USER_GENERATED = "REPORT_TRANSACTIONS_USER_GENERATED";
	public static final String REPORT_TRANSACTIONS_AUTOMATIC = "REPORT_TRANSACTIONS_AUTOMATIC";
	public static final String REPORT_RESPONSE_TIME_MIN = "REPORT_RESPONSE_TIME_MIN";
	public static final String REPORT_RESPONSE_TIME_MAX = "REPORT_RESPONSE_TIME_MAX";
	public static final String REPORT_RESPONSE_TIME_AVG = "REPORT_RESPONSE_TIME_AVG";
	public static final String FAILED_REPORT_TRANSACTIONS = "FAILED_REPORT_TRANSACTIONS";
	public static final String CPU_USAGE = "CPU_USAGE";
	public static final String MEMORY_USED = "MEMORY_USED";
	public static final String CUMULATIVE_INTERACTIVE_REPORTS = "CUMULATIVE_INTERACTIVE_REPORTS";
	public static final String CUMULATIVE_LOGGED_IN_USERS_COUNT = "CUMULATIVE_LOGGED_IN_USERS_COUNT";
	public static final String CUMULATIVE_REPORT_RESPONSE_TIME = "CUMULATIVE_REPORT_RESPONSE_TIME";
	public static final String RESOURCE_BUNDLE = "monitoringStats";
}
