/*
 * Reports that report info was not found, as an AppException coded 1444, either bare or wrapping a
 * cause.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

public class ReportInfoNotFoundException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1444;
	
	public ReportInfoNotFoundException(Throwable obj){
		super(errorCode,obj);
	}
	
	public ReportInfoNotFoundException(){
		super(errorCode);
	}

}
