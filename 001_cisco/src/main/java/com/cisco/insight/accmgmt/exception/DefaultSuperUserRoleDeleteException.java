/*
 * Code 1622 failure declared by removeRoles; it carries neither cause nor parameters.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class DefaultSuperUserRoleDeleteException extends AppException{

	private static final long serialVersionUID = 1L;
	
	private static final int errorCode = 1622;
	
	public DefaultSuperUserRoleDeleteException(){
		super(errorCode);
	}

}
