/*
 * Signals a duplicate visibility through AppException code 1629; saveVisibility declares it.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class VisibilityAlreadyExistException extends AppException{

	private static final long serialVersionUID = 1L;
	
	private static final int errorCode = 1629;
	
	public VisibilityAlreadyExistException(){
		super(errorCode);
	}
}
