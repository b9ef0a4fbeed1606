/*
 * Reports that a report topic entity was not found, as an AppException coded 1416; the
 * constructors hand that code to the superclass with an optional cause and an optional
 * serializable parameter list.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class ReportTopicEntityNotFoundException extends AppException {

	private static final long serialVersionUID = 2441631810652434755L;
	private static final int errorCode = 1416;

	public ReportTopicEntityNotFoundException() {
		super(errorCode);
	}
	public ReportTopicEntityNotFoundException(Throwable obj) {
		super(errorCode, obj);
	}
	public ReportTopicEntityNotFoundException(Throwable obj,List<Serializable> parameter){
		super(errorCode,obj, parameter);
	}
	public ReportTopicEntityNotFoundException(List<Serializable> parameter){
		super(errorCode, parameter);
	}
	
}
