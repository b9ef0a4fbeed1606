/*
 * Reports a failure around related reports as an AppException with code 1432, with or without a
 * wrapped cause.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

public class RelatedReportException extends AppException {

	
	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1432;
	
	public RelatedReportException(Throwable obj){
		super(errorCode,obj);
	}
	
	public RelatedReportException(){
		super(errorCode);
	}

}
