/*
 * Raises an AppException with code 1433, either bare or carrying the exception that triggered it.
 */
package com.cisco.insight.reporting.exception;

import com.cisco.insight.common.AppException;

public class LegendSaveException extends AppException {
	private static final long serialVersionUID = 5439687061942992275L;
	private static int errorCode = 1433;

	public LegendSaveException() {
		super(errorCode);
	}

	public LegendSaveException(Exception e) {
		super(errorCode, e);
	}
}
