/*
 * Reports that a report protocol entity was not found, as an AppException coded 1701; each of the
 * four constructors forwards that code with any cause and serializable parameter list provided.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class ReportProtocolEntityNotFoundException extends AppException {

	private static final long serialVersionUID = -6660082781973784354L;
	private static final int errorCode = 1701;

	public ReportProtocolEntityNotFoundException(List<Serializable> parameter) {
		super(errorCode, parameter);
	}
	public ReportProtocolEntityNotFoundException(Throwable obj,List<Serializable> parameter){
		super(errorCode,obj, parameter);
	}
	
	public ReportProtocolEntityNotFoundException(Throwable obj){
		super(errorCode,obj);
	}
	
	public ReportProtocolEntityNotFoundException(){
		super(errorCode);
	}
}
