/*
 * Numeric result codes placed in service responses: 200 for success and error codes from 1801
 * upward. AuthRestService falls back to DEFAULT_ERROR_CODE when a failure carries no code of its
 * own.
 */
package com.cisco.insight.requestprocessor.Constants;

public final class ResponseCodes
{
	public static final int SUCCESS = 200;
	
	public static final int DEFAULT_ERROR_CODE = 1801;
	
	public static final int MISSING_REQUEST_PARAM = 1802;
	
	public static final int MISSING_AUTH_STRING = 1803;
	
	public static final int MISSING_AUTH_TOKEN = 1804;
	
	public static final int AUTH_TOKEN_INVALID = 1805;
	
	public static final int NON_PARSABLE_INPUT_JSON = 1806;
	
	public static final int INVALID_INPUT_JSON = 1807;
	
	public static final int IO_ERROR_IN_JSON_PROCESSING = 1808;
	
	public static final int MISSING_DB_PARAM = 1809; 
	
	public static final int MISSING_NW_PARAM = 0x621; 
}
