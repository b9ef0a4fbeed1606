/*
 * Signals a report cancellation failure through an AppException coded 1420; each constructor
 * passes that code on together with whichever cause and serializable parameter list the caller
 * provides.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class ReportCancellationException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1420;
	
	public ReportCancellationException(List<Serializable> parameter){
		super(errorCode,parameter);
	}
	
	public ReportCancellationException(Throwable obj,List<Serializable> parameter){
		super(errorCode,obj,parameter);
	}
	
	public ReportCancellationException(Throwable obj){
		super(errorCode,obj);
	}
	
	public ReportCancellationException(){
		super(errorCode);
	}

}
