/*
 * Reports a report execution failure as an AppException with code 1400; the constructors forward
 * that code plus an optional cause and an optional list of serializable parameters.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class ReportExecutionException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1400;
	
	public ReportExecutionException(List<Serializable> parameter){
		super(errorCode,parameter);
	}
	
	public ReportExecutionException(Throwable obj,List<Serializable> parameter){
		super(errorCode,obj,parameter);
	}
	
	
	public ReportExecutionException(Throwable obj){
		super(errorCode,obj);
	}
	
	public ReportExecutionException(){
		super(errorCode);
	}

}
