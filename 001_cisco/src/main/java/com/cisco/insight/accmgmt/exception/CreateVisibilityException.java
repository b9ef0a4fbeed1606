/*
 * Visibility creation failure using AppException code 1619, raised with or without a wrapped
 * cause.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class CreateVisibilityException extends AppException{

	private static final long serialVersionUID = 1L;
	
	private static final int errorCode = 1619;
	
	
	public CreateVisibilityException(){
		super(errorCode);
	}
	
	/**
	 * Declared by saveVisibility and both visibility package methods.
	 */
	public CreateVisibilityException(Throwable cause){
		super(errorCode, cause);
	}
}
