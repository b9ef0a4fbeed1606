/*
 * Passes the fixed code 1903 to AppException, either alone or with a wrapped Exception, so both
 * constructors report the same code.
 */
package com.cisco.insight.customreport.exception;

import com.cisco.insight.common.AppException;

public class CustomReportIdGenerationException extends AppException {

	private static final long serialVersionUID = -3290035460642745886L;
	private static int errorCode = 1903;

	public CustomReportIdGenerationException() {
		super(errorCode);
	}

	public CustomReportIdGenerationException(Exception e) {
		super(errorCode,e);
	}
}
