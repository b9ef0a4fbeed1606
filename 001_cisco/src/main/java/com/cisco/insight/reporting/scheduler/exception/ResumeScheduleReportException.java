/*
 * Signals a failure while resuming a report schedule; both constructors pass error code 1492 to
 * AppException, one also passing a cause.
 */
package com.cisco.insight.reporting.scheduler.exception;

import com.cisco.insight.common.AppException;

/**This class shall extend the AppException class*/
public class ResumeScheduleReportException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1492;
	
	public ResumeScheduleReportException(){
		super(errorCode);
	}
	
	public ResumeScheduleReportException(Throwable ex){
		super(errorCode,ex);
	}

}
