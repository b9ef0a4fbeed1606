/*
 * Application exception that always carries the fixed error code 1100, with an optional cause and
 * an optional list of serializable parameters.
 */
package com.cisco.insight.logging.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class LogException extends AppException {

	private static final long serialVersionUID = 1L;
	
	private static final int errorCode = 1100;
	
	public LogException() {
		super(errorCode);
	}
	
	public LogException(Throwable obj) {
		super(errorCode, obj);
	}

	public LogException(Throwable obj, List<Serializable> parameter) {
		super(errorCode, obj, parameter);
	}

}
