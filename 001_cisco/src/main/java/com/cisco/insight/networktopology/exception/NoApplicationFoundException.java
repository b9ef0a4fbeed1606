/*
 * Application exception with the fixed error code 1565, built bare, around a cause, or with
 * serializable message parameters.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class NoApplicationFoundException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1565;

	public NoApplicationFoundException() {
		super(errorCode);
	}

	public NoApplicationFoundException(Throwable obj) {
		super(errorCode, obj);
	}

	public NoApplicationFoundException(List<Serializable> parameter) {
		super(errorCode, parameter);
	}
}
