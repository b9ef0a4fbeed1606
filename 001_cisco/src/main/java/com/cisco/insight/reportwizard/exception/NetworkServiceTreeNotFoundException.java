/*
 * Signals that the network service tree was not found, as an AppException coded 1402; the
 * constructors forward that code with any combination of a cause and a serializable parameter
 * list.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class NetworkServiceTreeNotFoundException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1402;
	
	public NetworkServiceTreeNotFoundException(){
		super(errorCode);
	}
	
	public NetworkServiceTreeNotFoundException(List<Serializable> parameter){
		super(errorCode,parameter);
	}
	
	public NetworkServiceTreeNotFoundException(Throwable obj,List<Serializable> parameter){
		super(errorCode,obj,parameter);
	}
	
	public NetworkServiceTreeNotFoundException(Throwable obj){
		super(errorCode,obj);
	}

}
