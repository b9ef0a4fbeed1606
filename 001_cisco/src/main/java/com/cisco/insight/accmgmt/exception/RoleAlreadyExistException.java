/*
 * Signals a duplicate role through AppException code 1628; saveRole declares it.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class RoleAlreadyExistException extends AppException{

	private static final long serialVersionUID = 1L;
	
private static final int errorCode = 1628;
	
	public RoleAlreadyExistException(){
		super(errorCode);
	}
	

}
