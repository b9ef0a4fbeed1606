/*
 * Signals a failure while updating a report schedule; both constructors pass error code 1499 to
 * AppException, one also passing a cause.
 */
package com.cisco.insight.reporting.scheduler.exception;

import com.cisco.insight.common.AppException;

/**This class shall extend AppException class*/
public class UpdateScheduleReportException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1499;

	public UpdateScheduleReportException(){
		super(errorCode);
	}
	
	public UpdateScheduleReportException(Throwable ex){
		super(errorCode,ex);
	}
	

}
