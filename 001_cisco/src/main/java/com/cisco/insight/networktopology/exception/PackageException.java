/*
 * Raises package failures with the fixed code 1505 passed to AppException from every constructor,
 * optionally along with a cause and a list of Serializable parameters.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class PackageException extends AppException{

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1505;
	
	public PackageException(){
		super(errorCode);
	}

	public PackageException(Throwable obj){
		super(errorCode,obj);
	}
	
	public PackageException(Throwable obj, List<Serializable> parameter) {
		super(errorCode, obj, parameter);
	}

}
