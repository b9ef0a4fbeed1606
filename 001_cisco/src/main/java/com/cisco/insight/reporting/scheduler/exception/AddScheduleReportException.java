/*
 * Signals a failure while adding a report schedule, passing fixed error code 1494 to AppException
 * with or without a wrapped cause.
 */
package com.cisco.insight.reporting.scheduler.exception;

import com.cisco.insight.common.AppException;

/**This class shall extend AppException class*/
public class AddScheduleReportException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1494;

	public AddScheduleReportException(){
		super(errorCode);
	}
	
	public AddScheduleReportException(Throwable ex){
		super(errorCode,ex);
	}
}
