/*
 * An AppException with the fixed code 2109. It is created either without a cause or wrapping the
 * Throwable that triggered it.
 */
package com.cisco.insight.aaa.exception;

import com.cisco.insight.common.AppException;

public class ActiveServerNotAvailableException extends AppException{
	private static final long serialVersionUID = 1L;
	private static final int errorCode = 2109;
	
	public ActiveServerNotAvailableException(){
		super(errorCode);
	}
	
	public ActiveServerNotAvailableException(Throwable obj){
		super(errorCode,obj);
	}
}
