/*
 * Application exception with the fixed error code 1530, built bare, around a cause, or with
 * serializable message parameters.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class NoServiceFoundException extends AppException {
	
	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1530;

	public NoServiceFoundException() {
		super(errorCode);
	}

	public NoServiceFoundException(Throwable obj) {
		super(errorCode, obj);
	}

	public NoServiceFoundException(List<Serializable> parameter) {
        super(errorCode, parameter);
    }	
}
