/*
 * Signals a failure to create a report definition, as an AppException coded 1417; the constructors
 * forward that code with an optional cause and an optional serializable parameter list.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class ReportDefinitionCreateException extends AppException {

	private static final long serialVersionUID = -4695415513442941266L;
	private static int errorCode = 1417;

	public ReportDefinitionCreateException() {
		super(errorCode);
	}
	public ReportDefinitionCreateException(Throwable obj) {
		super(errorCode, obj);
	}
	public ReportDefinitionCreateException(Throwable obj,List<Serializable> parameter){
		super(errorCode,obj, parameter);
	}
	public ReportDefinitionCreateException(List<Serializable> parameter){
		super(errorCode, parameter);
	}
	
}
