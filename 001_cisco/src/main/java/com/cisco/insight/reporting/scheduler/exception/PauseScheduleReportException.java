/*
 * Signals a failure while pausing a report schedule; both constructors pass error code 1491 to
 * AppException, one also passing a cause.
 */
package com.cisco.insight.reporting.scheduler.exception;

import com.cisco.insight.common.AppException;

/**This class shall extend the AppException class*/
public class PauseScheduleReportException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1491;
	
	public PauseScheduleReportException(){
		super(errorCode);
	}
	
	public PauseScheduleReportException(Throwable ex){
		super(errorCode,ex);
	}

}
