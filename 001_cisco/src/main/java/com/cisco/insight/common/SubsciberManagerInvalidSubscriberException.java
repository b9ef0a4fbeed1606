/*
 * Raises an application error carrying the fixed code 1903; both constructors hand it to
 * AppException, the second with a wrapped cause.
 */
package com.cisco.insight.common;

public class SubsciberManagerInvalidSubscriberException extends AppException{

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1903;

	public SubsciberManagerInvalidSubscriberException() {
		super(errorCode);
	}

	public SubsciberManagerInvalidSubscriberException(Throwable obj) {
		super(errorCode, obj);
	}
}
