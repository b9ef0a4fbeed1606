/*
 * Reports that a report definition entity was not found, as an AppException coded 1410; each
 * constructor hands that code to the superclass together with any cause and serializable parameter
 * list supplied.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class ReportDefinitionEntityNotFoundException extends AppException {

	private static final long serialVersionUID = 4059592297974051551L;
	private static final int errorCode = 1410;

	public ReportDefinitionEntityNotFoundException() {
		super(errorCode);
	}
	public ReportDefinitionEntityNotFoundException(Throwable obj) {
		super(errorCode, obj);
	}
	public ReportDefinitionEntityNotFoundException(Throwable obj, List<Serializable> parameter){
		super(errorCode,obj, parameter);
	}
	public ReportDefinitionEntityNotFoundException(List<Serializable> parameter){
		super(errorCode, parameter);
	}
	
}
