/*
 * Code 1618 failure declared by removeMultipleAccounts; it carries neither cause nor parameters.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class ChildrenExistException extends AppException{

	private static final long serialVersionUID = 1L;
	
	private static final int errorCode = 1618;
	
	public ChildrenExistException(){
		super(errorCode);		
	}

}
