/*
 * Reports that an application was not found, as an AppException with the fixed code 1422; each
 * constructor forwards that code plus whichever of a cause and a serializable parameter list the
 * caller supplies.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class ApplicationNotFoundException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1422;
	
	public ApplicationNotFoundException(List<Serializable> parameter){
		super(errorCode,parameter);
	}
	
	public ApplicationNotFoundException(Throwable obj,List<Serializable> parameter){
		super(errorCode,obj,parameter);
	}
	
	public ApplicationNotFoundException(Throwable obj){
		super(errorCode,obj);
	}
	
	public ApplicationNotFoundException(){
		super(errorCode);
	}

}
