/*
 * Signals that a report schedule could not be found, handing error code 1496 to AppException
 * either alone or with a cause.
 */
package com.cisco.insight.reporting.scheduler.exception;

import com.cisco.insight.common.AppException;

/**This class shall extend the AppException class*/
public class ReportScheduleNotFoundException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1496;
	
	public ReportScheduleNotFoundException(){
		super(errorCode);
	}
	
	public ReportScheduleNotFoundException(Throwable ex){
		super(errorCode,ex);
	}
	
}
