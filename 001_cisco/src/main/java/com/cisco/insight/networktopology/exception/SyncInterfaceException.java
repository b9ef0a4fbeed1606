/*
 * Raises interface sync failures with the fixed code 1566. Each constructor passes the code to
 * AppException alone, with a cause, or with a cause plus Serializable parameters.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class SyncInterfaceException extends AppException{

	private static final long serialVersionUID = 1L;

	private static final int errorCode = 1566;

	public SyncInterfaceException(Throwable obj, List<Serializable> parameter) {
		super(errorCode, obj,parameter);
	}

	public SyncInterfaceException(Throwable obj){
		super(errorCode,obj);
	}
	
	public SyncInterfaceException(){
		super(errorCode);
	}
}
