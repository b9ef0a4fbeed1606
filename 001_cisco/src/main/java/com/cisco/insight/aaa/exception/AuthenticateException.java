/*
 * Carries the fixed code 2004; both authenticators throw it for failures they do not map to a more
 * specific exception.
 */
package com.cisco.insight.aaa.exception;

import com.cisco.insight.common.AppException;

public class AuthenticateException extends AppException{
	private static final long serialVersionUID = 1L;
	private static final int errorCode = 2004;
	
	public AuthenticateException(){
		super(errorCode);
	}
	
	public AuthenticateException(Throwable obj){
		super(errorCode,obj);
	}
}
