/*
 * Wraps the cause of a failed account removal as AppException code 1613; removeMultipleAccounts
 * declares it.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class RemoveAccountException extends AppException{

	private static final long serialVersionUID = 1L;
	
	private static final int errorCode = 1613;
	
	public RemoveAccountException(Throwable cause){
		super(errorCode, cause);
	}

}
