/*
 * Application exception carrying error code 1527, created either bare or around the Exception that
 * caused it.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

public class CMTSException extends AppException {

	private static final long serialVersionUID = -9090872409201143329L;
	private static int errorCode = 1527;

	public CMTSException() {
		super(errorCode);
	}

	public CMTSException(Exception e) {
		super(errorCode, e);
	}
}
