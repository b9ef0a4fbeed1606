/*
 * Passes the fixed code 1904 to AppException, either alone or with the wrapped Exception that
 * caused the failure.
 */
package com.cisco.insight.customreport.exception;

import com.cisco.insight.common.AppException;

public class CustomReportQueryProcessingException extends AppException {

	private static final long serialVersionUID = 8809804646337172532L;
	
	private static int errorCode = 1904;

	public CustomReportQueryProcessingException() {
		super(errorCode);
	}

	public CustomReportQueryProcessingException(Exception e) {
		super(errorCode,e);
	}
}
