/*
 * Wraps any failure from SubscriberManager operations under application error code 1901, with or
 * without a cause.
 */
package com.cisco.insight.common;

public class SubscriberManagerException extends AppException {

	private static final int errorCode = 1901;

	public SubscriberManagerException() {
		super(errorCode);
	}
	
	public SubscriberManagerException(Throwable obj) {
		super(errorCode, obj);
	}
}
