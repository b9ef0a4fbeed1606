/*
 * Signals missing network details as an AppException coded 1425; the four constructors cover every
 * combination of an optional cause and an optional serializable parameter list, all forwarded to
 * the superclass.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class NetworkDetailsNotFoundException extends AppException {

	private static final long serialVersionUID = -7822312071820753195L;
	private static final int errorCode = 1425;
	
	public NetworkDetailsNotFoundException(){
		super(errorCode);
	}
	
	public NetworkDetailsNotFoundException(Throwable obj){
		super(errorCode,obj);
	}
	
	public NetworkDetailsNotFoundException(Throwable obj,List<Serializable> parameter){
		super(errorCode,obj, parameter);
	}
	public NetworkDetailsNotFoundException(List<Serializable> parameter){
		super(errorCode, parameter);
	}

}
