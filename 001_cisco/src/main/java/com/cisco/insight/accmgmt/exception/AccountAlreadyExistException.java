/*
 * Signals a duplicate account by passing the fixed code 1600 to AppException, with no cause or
 * parameters.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class AccountAlreadyExistException extends AppException{

	private static final long serialVersionUID = 1L;
	/**
	 * Declared by createAccount, editAccount and saveAccount in IAccountService.
	 */
	private static final int errorCode = 1600;
	public AccountAlreadyExistException(){
		super(AccountAlreadyExistException.errorCode);
	}
	
}
