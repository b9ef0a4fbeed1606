/*
 * Reports that a report view entity was not found, as an AppException coded 1412; the constructors
 * hand that code to the superclass with an optional cause and an optional serializable parameter
 * list.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class ReportViewEntityNotFoundException extends AppException {

	private static final long serialVersionUID = -8904397173543994181L;
	private static final int errorCode = 1412;

	public ReportViewEntityNotFoundException() {
		super(errorCode);
	}
	public ReportViewEntityNotFoundException(Throwable obj) {
		super(errorCode, obj);
	}
	public ReportViewEntityNotFoundException(Throwable obj,List<Serializable> parameter){
		super(errorCode,obj, parameter);
	}
	public ReportViewEntityNotFoundException(List<Serializable> parameter){
		super(errorCode, parameter);
	}
	
}
