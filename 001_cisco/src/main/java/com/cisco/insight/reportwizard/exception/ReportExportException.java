/*
 * Signals a report export failure through an AppException coded 1430, passing an optional cause
 * and an optional serializable parameter list to the superclass constructors.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class ReportExportException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1430;
	
	public ReportExportException(List<Serializable> parameter){
		super(errorCode,parameter);
	}
	
	public ReportExportException(Throwable obj,List<Serializable> parameter){
		super(errorCode,obj,parameter);
	}
	
	public ReportExportException(Throwable obj){
		super(errorCode,obj);
	}
	
	public ReportExportException(){
		super(errorCode);
	}

}
