/*
 * Code 1626 failure declared by saveRole; it carries neither cause nor parameters.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class DefaultSuperUserRoleUpdateException extends AppException{

	private static final long serialVersionUID = 1L;
	
	private static final int errorCode = 1626;
	
	public DefaultSuperUserRoleUpdateException(){
		super(errorCode);
	}

}
