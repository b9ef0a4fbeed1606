/*
 * Reports a failure while generating a series, as an AppException coded 1401; the constructors
 * forward that code with an optional cause and an optional serializable parameter list.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class SeriesGenerationException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1401;
	
	public SeriesGenerationException(List<Serializable> parameter){
		super(errorCode,parameter);
	}
	
	public SeriesGenerationException(Throwable obj,List<Serializable> parameter){
		super(errorCode,obj,parameter);
	}
	
	public SeriesGenerationException(Throwable obj){
		super(errorCode,obj);
	}
	
	public SeriesGenerationException(){
		super(errorCode);
	}

}
