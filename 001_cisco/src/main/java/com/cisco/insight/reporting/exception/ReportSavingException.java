/*
 * Passes the fixed code 1467 to AppException, with or without a Throwable cause recorded alongside
 * it.
 */
package com.cisco.insight.reporting.exception;

import com.cisco.insight.common.AppException;

public class ReportSavingException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1467;

	public ReportSavingException(Throwable cause) {
		super(errorCode, cause);
	}

	public ReportSavingException() {
		super(errorCode);
	}

}
