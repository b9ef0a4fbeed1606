/*
 * Application exception with the fixed error code 1533, built bare or around a cause.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

public class NetworkNotUpdatedException extends AppException {

	private static final long serialVersionUID = 1L;

	private static final int errorCode = 1533;

	public NetworkNotUpdatedException() {
		super(errorCode);
	}

	public NetworkNotUpdatedException(Throwable obj) {
		super(errorCode, obj);
	}
}
