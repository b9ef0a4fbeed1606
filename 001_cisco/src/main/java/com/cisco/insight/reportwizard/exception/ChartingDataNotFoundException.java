/*
 * Signals that charting data was not found, through an AppException with code 1427; the
 * constructors forward that code together with an optional cause and an optional list of
 * serializable parameters.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class ChartingDataNotFoundException extends AppException {

	private static final long serialVersionUID = 5517730932301705312L;
	private static final int errorCode = 1427;
	
	public ChartingDataNotFoundException(List<Serializable> parameter){
		super(errorCode,parameter);
	}
	
	public ChartingDataNotFoundException(Throwable obj,List<Serializable> parameter){
		super(errorCode,obj,parameter);
	}
	
	public ChartingDataNotFoundException(Throwable obj){
		super(errorCode,obj);
	}
	
	public ChartingDataNotFoundException(){
		super(errorCode);
	}

}
