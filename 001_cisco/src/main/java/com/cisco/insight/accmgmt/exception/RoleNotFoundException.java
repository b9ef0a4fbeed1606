/*
 * Reports a missing role as AppException code 1615, optionally wrapping the failure that caused
 * it.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class RoleNotFoundException extends AppException{

	private static final long serialVersionUID = 1L;
	
	private static final int errorCode = 1615;
	
	public RoleNotFoundException(){
		super(errorCode);
	}
	
	public RoleNotFoundException(Throwable cause){
		super(errorCode, cause);
	}

}
