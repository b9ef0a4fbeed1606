/*
 * Reports a drill-down execution failure as an AppException coded 1443, optionally wrapping the
 * throwable that caused it.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

public class DrillDownExecutionException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1443;
	
	public DrillDownExecutionException(Throwable obj){
		super(errorCode,obj);
	}
	
	public DrillDownExecutionException(){
		super(errorCode);
	}

}
