/*
 * Wraps the cause of a failed role removal as AppException code 1614; removeRoles declares it.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class RemoveRoleException extends AppException{

	private static final long serialVersionUID = 1L;
	
	private static final int errorCode = 1614;
	
	public RemoveRoleException(Throwable cause){
		super(errorCode, cause);
	}
}
