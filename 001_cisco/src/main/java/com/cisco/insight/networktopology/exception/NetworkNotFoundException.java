/*
 * Application exception with the fixed error code 1510, built bare or around a cause.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

public class NetworkNotFoundException extends AppException {

	private static final long serialVersionUID = 1L;

	private static final int errorCode = 1510;

	public NetworkNotFoundException() {
		super(errorCode);
	}

	public NetworkNotFoundException(Throwable obj) {
		super(errorCode, obj);
	}

}
