/*
 * Raises device interface sync failures with the fixed code 1561. Each constructor passes the code
 * to AppException alone, with a cause, or with a cause plus Serializable parameters.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class SyncDeviceInterfaceException extends AppException{

	private static final long serialVersionUID = 1L;

	private static final int errorCode = 1561;

	public SyncDeviceInterfaceException(Throwable obj, List<Serializable> parameter) {
		super(errorCode, obj,parameter);
	}

	public SyncDeviceInterfaceException(Throwable obj){
		super(errorCode,obj);
	}
	
	public SyncDeviceInterfaceException(){
		super(errorCode);
	}
	
}
