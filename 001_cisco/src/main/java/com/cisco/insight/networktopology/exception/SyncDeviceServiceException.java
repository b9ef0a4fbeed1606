/*
 * Raises device service sync failures. Both constructors pass the fixed code 1503 to AppException,
 * one also passing a cause.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

public class SyncDeviceServiceException extends AppException{

	private static final long serialVersionUID = 1L;
	
	private static final int errorCode = 1503;
	
	public SyncDeviceServiceException(){
		super(errorCode);
	}

	public SyncDeviceServiceException(Throwable e){
		super(errorCode, e);
	}
}
