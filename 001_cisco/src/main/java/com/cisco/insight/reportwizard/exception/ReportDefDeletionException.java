/*
 * Reports a failed ReportDef deletion as an AppException coded 1429, either bare or wrapping a
 * cause.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

public class ReportDefDeletionException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1429;
	
	public ReportDefDeletionException(Throwable obj){
		super(errorCode,obj);
	}
	
	public ReportDefDeletionException(){
		super(errorCode);
	}

}
