/*
 * Raises monitored device interface sync failures with the fixed code 1563. Each constructor
 * passes the code to AppException alone, with a cause, or with a cause plus a list of Serializable
 * parameters.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class SyncMonitoredDeviceInterfaceException extends AppException{

	private static final long serialVersionUID = 1L;

	private static final int errorCode = 1563;

	public SyncMonitoredDeviceInterfaceException(Throwable obj, List<Serializable> parameter) {
		super(errorCode, obj,parameter);
	}

	public SyncMonitoredDeviceInterfaceException(Throwable obj){
		super(errorCode,obj);
	}
	
	public SyncMonitoredDeviceInterfaceException(){
		super(errorCode);
	}

}
