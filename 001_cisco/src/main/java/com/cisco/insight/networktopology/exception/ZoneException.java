/*
 * Raises zone failures with the fixed code 1520 passed to AppException from every constructor,
 * optionally along with a cause and a list of Serializable parameters.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class ZoneException extends AppException{

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1520;
	
	public ZoneException(){
		super(errorCode);
	}

	public ZoneException(Throwable obj){
		super(errorCode,obj);
	}
	
	public ZoneException(Throwable obj, List<Serializable> parameter) {
		super(errorCode, obj, parameter);
	}
}
