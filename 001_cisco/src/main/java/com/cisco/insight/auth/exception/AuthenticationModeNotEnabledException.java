/*
 * Passes the fixed error code below to AppException; AuthService throws it when the user's
 * authentication mode is missing or disabled.
 */
package com.cisco.insight.auth.exception;

import com.cisco.insight.common.AppException;

public class AuthenticationModeNotEnabledException extends AppException {

	
	public AuthenticationModeNotEnabledException() {
		super(errorCode);
	}

	private static final long serialVersionUID = 1L;
	private static int errorCode = 1305;
}
