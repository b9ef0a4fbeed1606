/*
 * Signals that a report execution was canceled, as an AppException coded 1493, optionally carrying
 * the throwable that caused it.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

public class ReportExecutionCanceledException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1493;
	
	public ReportExecutionCanceledException(Throwable obj){
		super(errorCode,obj);
	}
	
	public ReportExecutionCanceledException(){
		super(errorCode);
	}

}
