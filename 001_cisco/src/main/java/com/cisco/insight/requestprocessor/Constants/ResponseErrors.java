/*
 * Message texts placed in service responses alongside the result codes. Texts ending in " : " are
 * prefixes to which callers append the field name, as in "Missing request params : username".
 */
package com.cisco.insight.requestprocessor.Constants;

public final class ResponseErrors
{
	public static final String SUCCESS = "success";
	
	/**
	 * Returned by the auth endpoints when an unexpected exception occurs.
	 */
	public static final String DEFAULT_ERROR = "The service you have requested is not available, Please contact System Administrator or try later";
	
	public static final String NO_DEFAULT_LOCALE_ERROR = "No Default Locale found for System, cannot set error msg";
	
	public static final String MISSING_REQUEST_PARAM_ERROR = "Missing request params : ";
	
	public static final String MISSING_AUTH_TOKEN_ERROR ="Your session is expired, kindly login again";

	public static final String MISSING_AUTH_STRING_ERROR ="No Authentication found";

	public static final String INVALID_AUTH_TOKEN_ERROR ="Auth Token found in header is either expired or invalid";
	
	public static final String INVALID_INPUT_JSON ="Invalid Input Json for : ";
	
	public static final String NON_PARSABLE_INPUT_JSON ="Non Parsable Input Json for : ";
}
