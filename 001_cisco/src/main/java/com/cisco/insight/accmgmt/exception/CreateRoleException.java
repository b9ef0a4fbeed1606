/*
 * Wraps a role creation failure in AppException code 1616; saveRole declares it.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class CreateRoleException extends AppException{

private static final long serialVersionUID = 1L;
	
	private static final int errorCode = 1616;
	
	public CreateRoleException(Throwable cause){
		super(errorCode, cause);
	}

}
