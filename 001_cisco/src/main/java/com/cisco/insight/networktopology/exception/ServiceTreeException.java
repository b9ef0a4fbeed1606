/*
 * Raises service tree failures. Both constructors pass the fixed code 1501 to AppException, one
 * also passing a cause.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

public class ServiceTreeException extends AppException{

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1501;
	
	public ServiceTreeException(){
		super(errorCode);
	}

	public ServiceTreeException(Throwable obj){
		super(errorCode,obj);
	}
}
