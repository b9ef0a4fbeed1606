/*
 * Uses code 1916 through AppException by default, with or without a wrapped Exception cause.
 */
package com.cisco.insight.customreport.exception;

import com.cisco.insight.common.AppException;

/**
 * @LeadingInputSelectionException class for handling the leading selection
 */
public class LeadingInputSelectionException extends AppException {

	private static final long serialVersionUID = 2454332545244163528L;

	private static int errorCode = 1916;

	public LeadingInputSelectionException() {
		super(errorCode);
	}

	/**
	 * The parameter shadows the static field, so the caller's code is passed on instead of 1916.
	 */
	public LeadingInputSelectionException(int errorCode) {
		super(errorCode);
	}

	public LeadingInputSelectionException(Exception e) {
		super(errorCode,e);
	}
}
