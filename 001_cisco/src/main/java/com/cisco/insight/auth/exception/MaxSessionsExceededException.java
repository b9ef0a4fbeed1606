/*
 * Passes AppException either the fixed code below or a code the caller supplies; the constructor
 * parameter shadows the static field.
 */
package com.cisco.insight.auth.exception;

import com.cisco.insight.common.AppException;

public class MaxSessionsExceededException extends AppException {

	
	public MaxSessionsExceededException() {
		super(errorCode);
	}
	
	public MaxSessionsExceededException(int errorCode) {
		super(errorCode);
	}

	private static final long serialVersionUID = 1L;
	private static int errorCode = 1304;

}
