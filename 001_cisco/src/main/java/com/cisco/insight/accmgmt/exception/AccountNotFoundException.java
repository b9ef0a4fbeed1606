/*
 * Reports a missing account as AppException code 1606; the second constructor also keeps the
 * underlying cause.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class AccountNotFoundException extends AppException{

	private static final long serialVersionUID = 1L;
	
	/**
	 * The code is shared by both constructors.
	 */
	private static final int errorCode = 1606;
	
	public AccountNotFoundException(){
		super(errorCode);
	}
	
	public AccountNotFoundException(Throwable cause){
		super(errorCode, cause);
	}

}
