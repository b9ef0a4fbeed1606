/*
 * Signals a failure while deleting a report schedule; both constructors pass error code 1495 to
 * AppException, one also passing a cause.
 */
package com.cisco.insight.reporting.scheduler.exception;

import com.cisco.insight.common.AppException;

/**This class shall extend the AppException class*/
public class DeleteScheduleReportException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1495;
	
	public DeleteScheduleReportException(){
		super(errorCode);
	}
	
	public DeleteScheduleReportException(Throwable ex){
		super(errorCode,ex);
	}
}
