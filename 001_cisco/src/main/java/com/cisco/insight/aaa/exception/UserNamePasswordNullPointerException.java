/*
 * Fixed code 2001. Both authenticators wrap any IllegalArgumentException from their client in it,
 * which covers empty credentials as well as null ones.
 */
package com.cisco.insight.aaa.exception;

import com.cisco.insight.common.AppException;

public class UserNamePasswordNullPointerException extends AppException {
	private static final long serialVersionUID = 1L;
	private static final int errorCode = 2001;
	
	public UserNamePasswordNullPointerException(){
		super(errorCode);
	}
	
	public UserNamePasswordNullPointerException(Throwable obj){
		super(errorCode,obj);
	}
}
