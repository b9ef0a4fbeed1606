/*
 * Raises device application sync failures with the fixed code 1560. Each constructor passes the
 * code to AppException with no cause, with a cause, or with parameters but no cause.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class SyncDeviceApplicationException extends AppException{

	private static final long serialVersionUID = 1L;
	
	private static final int errorCode = 1560;
	
	public SyncDeviceApplicationException(){
		super(errorCode);
	}

	public SyncDeviceApplicationException(Throwable e){
		super(errorCode, e);
	}
	
	public SyncDeviceApplicationException(List<Serializable> parameter) {
		super(errorCode,parameter);
	}
	
}
