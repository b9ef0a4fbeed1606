/*
 * Raises device sync failures with the fixed code 1502. Each constructor passes the code to
 * AppException alone, with a cause, or with a cause plus Serializable parameters.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class SyncDeviceException extends AppException{

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1502;

	public SyncDeviceException(Throwable obj, List<Serializable> parameter) {
		super(errorCode, obj,parameter);
	}

	public SyncDeviceException(Throwable obj){
		super(errorCode,obj);
	}
	
	public SyncDeviceException(){
		super(errorCode);
	}

}
