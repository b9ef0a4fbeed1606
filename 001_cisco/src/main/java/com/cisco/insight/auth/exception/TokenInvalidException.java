/*
 * Gives AppException the fixed code below by default, or a code the caller chooses through the
 * second constructor.
 */
package com.cisco.insight.auth.exception;

import com.cisco.insight.common.AppException;

public class TokenInvalidException extends AppException {

	
	public TokenInvalidException() {
		super(errorCode);
	}
	
	public TokenInvalidException(int errorCode) {
		super(errorCode);
	}

	private static final long serialVersionUID = 1L;
	private static int errorCode = 1302;

}
