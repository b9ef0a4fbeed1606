/*
 * Application exception with the fixed error code 1515, built bare or around a cause.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

public class NetworkNotSavedException extends AppException {

	private static final long serialVersionUID = 1L;

	private static final int errorCode = 1515;

	public NetworkNotSavedException() {
		super(errorCode);
	}

	public NetworkNotSavedException(Throwable obj) {
		super(errorCode, obj);
	}

}
