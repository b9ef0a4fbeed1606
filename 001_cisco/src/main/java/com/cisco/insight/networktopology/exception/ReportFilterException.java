/*
 * Raises report filter failures. Both constructors pass the code 1531 to AppException, one with an
 * Exception as the cause.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

public class ReportFilterException extends AppException {

	private static final long serialVersionUID = -5773690864421309228L;
	private static int errorCode = 1531;

	public ReportFilterException() {
		super(errorCode);
	}
	
	public ReportFilterException(Exception e) {
		super(errorCode, e);
	}
}
