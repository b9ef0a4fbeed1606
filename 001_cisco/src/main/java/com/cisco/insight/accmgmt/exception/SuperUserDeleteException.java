/*
 * Code 1617 failure declared by removeMultipleAccounts, carrying neither cause nor parameters.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class SuperUserDeleteException extends AppException{

	private static final long serialVersionUID = 1L;
	
	private static final int errorCode = 1617;
	
	public SuperUserDeleteException(){
		super(errorCode);
	}

}
