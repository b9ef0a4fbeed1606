/*
 * Reports that an interface sync job is already running, with the fixed code 1562. Each
 * constructor passes the code to AppException alone, with a cause, or with a cause plus
 * parameters.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class SyncInterfaceJobRunningException  extends AppException{

	private static final long serialVersionUID = 1L;

private static final int errorCode = 1562;

	public SyncInterfaceJobRunningException(Throwable obj, List<Serializable> parameter) {
		super(errorCode, obj,parameter);
	}

	public SyncInterfaceJobRunningException(Throwable obj){
		super(errorCode,obj);
	}
	
	public SyncInterfaceJobRunningException(){
		super(errorCode);
	}

}
