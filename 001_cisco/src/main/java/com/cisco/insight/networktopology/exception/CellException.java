/*
 * Application exception carrying error code 1568. Its constructors accept no detail, a cause,
 * message parameters, or both a cause and parameters, all forwarded to AppException.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class CellException extends AppException {

	private static final long serialVersionUID = 3852001706746732049L;

	private static int errorCode = 1568;

	public CellException() {
		super(errorCode);
	}

	public CellException(Throwable obj) {
		super(errorCode, obj);
	}

	public CellException(Throwable obj, List<Serializable> parameter) {
		super(errorCode, obj, parameter);
	}

	public CellException(List<Serializable> parameter) {
		super(errorCode, parameter);
	}

}
