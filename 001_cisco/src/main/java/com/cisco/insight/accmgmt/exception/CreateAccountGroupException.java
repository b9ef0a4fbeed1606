/*
 * Wraps an account group creation failure in AppException code 1608, always with a cause.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class CreateAccountGroupException extends AppException {

	private static final long serialVersionUID = 1L;

	/**
	 * Public, so other classes can read code 1608 without an instance.
	 */
	public static final int errorCode = 1608;

	public CreateAccountGroupException(Throwable throwable) {
		super(errorCode, throwable);
	}

}
