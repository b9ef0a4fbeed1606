/*
 * Code 1632 failure declared by removeRoles; the public code is readable without an instance.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class RestrictRoleDeleteException extends AppException{

	private static final long serialVersionUID = 1L;
	
	public static final int errorCode = 1632;
	
	public RestrictRoleDeleteException(){
		super(errorCode);
	}

}
