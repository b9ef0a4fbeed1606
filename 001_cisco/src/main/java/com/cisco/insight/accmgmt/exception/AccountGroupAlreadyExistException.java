/*
 * Signals a duplicate account group by passing the fixed code 1627 to AppException, with no cause.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class AccountGroupAlreadyExistException extends AppException{

	private static final long serialVersionUID = 1L;
	/**
	 * Declared by createAccountGroup, editAccountGroup and saveAccountGroup.
	 */
	private static final int errorCode = 1627;
	public AccountGroupAlreadyExistException(){
		super(AccountGroupAlreadyExistException.errorCode);
	}
	
}
