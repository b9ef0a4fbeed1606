/*
 * Shared constants for the request processor: the Authorization header name, service URI paths,
 * the configuration key for the default locale, and the HTTP success status.
 */
package com.cisco.insight.requestprocessor.Constants;

public final class RequestProcessorConstants
{
	public static final String AUTH_HEADER = "Authorization";
	
	public static final String LOGIN_URI = "/insight/accounts/authsessiontoken/get";
	
	public static final String REPORT_OPEN_URI = "/export/report/gallery/open";

	public static final String REPORT_MERGE_URI = "/export/report/gallery/merge";
	
	public static final String REPORT_EXPORT_URI = "/export/report/wizard/export";
	
	public static final String DEFAULT_LOCALE = "DEFAULT_LOCALE";
	
	public static final int SUCCESS_CODE = 200;
}
