/*
 * Raises an application error carrying the fixed code 1510, passed to AppException alone or with a
 * wrapped cause.
 */
package com.cisco.insight.common;

public class NetworkNotFoundException extends AppException{

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1510;

	public NetworkNotFoundException() {
		super(errorCode);
	}

	public NetworkNotFoundException(Throwable obj) {
		super(errorCode, obj);
	}
}
