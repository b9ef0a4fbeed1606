/*
 * Reports that a report duration entity was not found, as an AppException coded 1411; each
 * constructor hands that code to the superclass along with any cause and serializable parameter
 * list supplied.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class ReportDurationEntityNotFoundException extends AppException {

	private static final long serialVersionUID = 4108679254397845761L;
	private static final int errorCode = 1411;

	public ReportDurationEntityNotFoundException() {
		super(errorCode);
	}
	public ReportDurationEntityNotFoundException(Throwable obj) {
		super(errorCode, obj);
	}
	public ReportDurationEntityNotFoundException(Throwable obj, List<Serializable> parameter){
		super(errorCode,obj, parameter);
	}
	public ReportDurationEntityNotFoundException(List<Serializable> parameter){
		super(errorCode, parameter);
	}
	
}
