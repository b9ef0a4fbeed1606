/*
 * Reports a summary table generation failure as an AppException coded 1427, either bare or
 * wrapping its cause.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

public class SummaryTableGenerationException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1427;
	
	public SummaryTableGenerationException(Throwable obj){
		super(errorCode,obj);
	}
	
	public SummaryTableGenerationException(){
		super(errorCode);
	}

}
