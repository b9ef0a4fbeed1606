/*
 * Wraps the cause of a failed account edit as AppException code 1611, declared by editAccount and
 * saveAccount.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class EditAccountException extends AppException{

	private static final long serialVersionUID = 1L;
	
	private static final int errorCode = 1611;
	
	public EditAccountException(Throwable cause){
		super(errorCode, cause);
	}
	
}
