/*
 * Signals a reporting failure by handing AppException the fixed code 1452, optionally wrapping the
 * exception that caused it.
 */
package com.cisco.insight.reporting.exception;

import com.cisco.insight.common.AppException;

public class CustomParamException extends AppException {
	private static final long serialVersionUID = 3433637953477644773L;
	private static int errorCode = 1452;

	public CustomParamException() {
		super(errorCode);
	}

	public CustomParamException(Exception e) {
		super(errorCode, e);
	}
}
