/*
 * Signals a duplicate report schedule, handing error code 1498 to AppException either alone or
 * together with an underlying cause.
 */
package com.cisco.insight.reporting.scheduler.exception;

import com.cisco.insight.common.AppException;

/**This class Shall extend AppException class*/
public class DuplicateScheduleReportException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1498;
	
	public DuplicateScheduleReportException() {
		super(errorCode);
	}
	
	public DuplicateScheduleReportException(Throwable ex){
		super(errorCode,ex);
	}

}
