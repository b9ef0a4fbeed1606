/*
 * Code 1624 failure with no cause, declared by addAccountsInUserGroup in IAccountService.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class RestrictDeleteAccountException extends AppException{

	private static final long serialVersionUID = 1L;
	
	private static final int errorCode = 1624;
	
	public RestrictDeleteAccountException(){
		super(errorCode);
	}
	
}
