/*
 * Signals that report data was not found, as an AppException coded 1447, optionally wrapping the
 * underlying cause.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

public class ReportDataNotFoundException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1447;
	
	public ReportDataNotFoundException(Throwable obj){
		super(errorCode,obj);
	}
	
	public ReportDataNotFoundException(){
		super(errorCode);
	}

}
