/*
 * Uses code 1912 through AppException by default, but also lets callers supply a code of their
 * own.
 */
package com.cisco.insight.customreport.exception;

import com.cisco.insight.common.AppException;

public class CustomReportQueryInputException extends AppException {

	private static final long serialVersionUID = 8934115996576571905L;

	private static int errorCode = 1912;

	public CustomReportQueryInputException() {
		super(errorCode);
	}

	/**
	 * The parameter shadows the static field, so new CustomReportQueryInputException(1913) reports
	 * 1913 and not 1912.
	 */
	public CustomReportQueryInputException(int errorCode) {
		super(errorCode);
	}

	public CustomReportQueryInputException(Exception e) {
		super(errorCode,e);
	}
}
