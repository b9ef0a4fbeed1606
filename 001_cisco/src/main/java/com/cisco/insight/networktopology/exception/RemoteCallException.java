/*
 * Raises remote call failures with the fixed code 1500. Each constructor passes that code to
 * AppException, either alone, with a cause, or with a cause plus a list of Serializable
 * parameters.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class RemoteCallException extends AppException{
	private static final long serialVersionUID = 3473909566929146318L;
	private static final int errorCode = 1500;
	
	public RemoteCallException(){
		super(errorCode);
	}

	public RemoteCallException(Throwable obj){
		super(errorCode,obj);
	}
	
	public RemoteCallException(Throwable obj, List<Serializable> parameter) {
		super(errorCode, obj, parameter);
	}

}
