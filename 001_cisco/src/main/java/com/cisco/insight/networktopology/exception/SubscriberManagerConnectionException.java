/*
 * Raises subscriber manager connection failures. Both constructors pass the fixed code 1537 to
 * AppException, with or without a cause.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

public class SubscriberManagerConnectionException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1537;

	public SubscriberManagerConnectionException() {
		super(errorCode);
	}
	
	public SubscriberManagerConnectionException(Throwable e) {
		super(errorCode, e);
	}
}
