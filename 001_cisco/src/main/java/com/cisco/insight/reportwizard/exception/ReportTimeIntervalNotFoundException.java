/*
 * Signals that a report time interval was not found, as an AppException coded 1451, optionally
 * wrapping the underlying cause.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

public class ReportTimeIntervalNotFoundException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1451;
	
	public ReportTimeIntervalNotFoundException(Throwable obj){
		super(errorCode,obj);
	}
	
	public ReportTimeIntervalNotFoundException(){
		super(errorCode);
	}

}
