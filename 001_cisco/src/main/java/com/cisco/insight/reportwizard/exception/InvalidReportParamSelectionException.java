/*
 * Rejects an invalid report parameter selection with an AppException coded 1435, either bare or
 * wrapping an underlying cause.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

public class InvalidReportParamSelectionException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1435;
	
	public InvalidReportParamSelectionException(Throwable obj){
		super(errorCode,obj);
	}
	
	public InvalidReportParamSelectionException(){
		super(errorCode);
	}

}
