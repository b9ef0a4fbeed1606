/*
 * Code 1631 failure declared by removeMultipleAccountGroups; the public code lets callers compare
 * against it directly.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class RestrictAccountGroupDeleteException extends AppException{
	
	private static final long serialVersionUID = 1L;
	
	public static final int errorCode = 1631;
	
	public RestrictAccountGroupDeleteException(){
		super(errorCode);
	}

}
