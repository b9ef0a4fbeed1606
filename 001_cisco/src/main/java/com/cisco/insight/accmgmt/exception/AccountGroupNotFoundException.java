/*
 * Reports a missing account group as AppException code 1605, either bare or wrapping the failure
 * that led to it.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

/**
 * The Class AccountGroupNotFoundException.
 */
public class AccountGroupNotFoundException extends AppException{

	private static final long serialVersionUID = 1L;
	
	private static final int errorCode = 1605;
	
	public AccountGroupNotFoundException(){
		super(errorCode);
	}
	
	/**
	 * Keeps the lower-level failure as the cause, under the same code.
	 */
	public AccountGroupNotFoundException(Throwable cause){
		super(errorCode, cause);
	}

}
