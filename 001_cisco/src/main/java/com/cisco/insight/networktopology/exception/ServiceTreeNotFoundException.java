package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

/**
 * Every instance reports code 1542, with or without a cause.
 */
public class ServiceTreeNotFoundException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1542;
	
	public ServiceTreeNotFoundException(){
		super(errorCode);
	}

	public ServiceTreeNotFoundException(Throwable e){
		super(errorCode, e);
	}

}
