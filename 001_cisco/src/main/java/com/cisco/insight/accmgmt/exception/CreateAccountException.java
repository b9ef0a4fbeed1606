/*
 * Wraps the cause of a failed account creation in AppException code 1607; there is no cause-free
 * constructor.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class CreateAccountException extends AppException{

	private static final long serialVersionUID = 1L;
	
	private static final int errorCode = 1607;
	
	public CreateAccountException(Throwable cause){
		super(errorCode, cause);
	}
	
}
