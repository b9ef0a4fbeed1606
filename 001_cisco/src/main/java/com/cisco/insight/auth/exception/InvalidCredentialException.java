/*
 * Passes the fixed error code below to AppException; AuthService throws it for an unknown user
 * name.
 */
package com.cisco.insight.auth.exception;

import com.cisco.insight.common.AppException;

public class InvalidCredentialException extends AppException {

	
	public InvalidCredentialException() {
		super(errorCode);
	}

	private static final long serialVersionUID = 1L;
	private static int errorCode = 1301;

}
