/*
 * Wraps the cause of a failed account group edit as AppException code 1612.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class EditAccountGroupException extends AppException{

	private static final long serialVersionUID = 1L;
	
	private static final int errorCode = 1612;
	
	public EditAccountGroupException(Throwable cause){
		super(errorCode, cause);
	}

}
