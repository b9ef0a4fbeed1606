/*
 * Passes the fixed error code below to AppException through its only constructor, which takes no
 * arguments.
 */
package com.cisco.insight.auth.exception;

import com.cisco.insight.common.AppException;

public class AuthenticationServerDownException extends AppException {

	
	public AuthenticationServerDownException() {
		super(errorCode);
	}

	private static final long serialVersionUID = 1L;
	private static int errorCode = 2110;
}
