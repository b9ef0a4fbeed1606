/*
 * Signals that a matched report was not found, as an AppException coded 1413; the constructors
 * forward the code with whichever of a cause and a serializable parameter list the caller
 * supplies.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class ReportMatchedNotFoundException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1413;
	
	public ReportMatchedNotFoundException(List<Serializable> parameter){
		super(errorCode,parameter);
	}
	
	public ReportMatchedNotFoundException(Throwable obj,List<Serializable> parameter){
		super(errorCode,obj,parameter);
	}
	
	public ReportMatchedNotFoundException(Throwable obj){
		super(errorCode,obj);
	}
	
	public ReportMatchedNotFoundException(){
		super(errorCode);
	}

}
