/*
 * General report scheduling failure, passing fixed error code 1497 to AppException with or without
 * a wrapped cause.
 */
package com.cisco.insight.reporting.scheduler.exception;

import com.cisco.insight.common.AppException;

/**This class shall extend the AppException class*/
public class ScheduleReportException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1497;
	
	public ScheduleReportException() {
		super(errorCode);
	}
	
	public ScheduleReportException(Throwable ex){
		super(errorCode,ex);
	}

}
