/*
 * Reports that a custom report parameter was not found, as an AppException coded 1426; the
 * constructors forward this code with an optional cause and an optional list of serializable
 * parameters.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class ReportCustomParameterNotFoundException extends AppException {

	private static final long serialVersionUID = 3210427286763195743L;
	private static final int errorCode = 1426;
	
	public ReportCustomParameterNotFoundException(){
		super(errorCode);
	}
	
	public ReportCustomParameterNotFoundException(Throwable obj){
		super(errorCode,obj);
	}
	
	public ReportCustomParameterNotFoundException(Throwable obj,List<Serializable> parameter){
		super(errorCode,obj, parameter);
	}
	public ReportCustomParameterNotFoundException(List<Serializable> parameter){
		super(errorCode, parameter);
	}

}
