/*
 * Application exception fixed to error code 1904, thrown when a subscriber lookup yields no usable
 * record.
 */
package com.cisco.insight.common;

public class SubscriberManagerMissingSubscriberException extends AppException {
	private static final int errorCode = 1904;

	public SubscriberManagerMissingSubscriberException() {
		super(errorCode);
	}
	
	public SubscriberManagerMissingSubscriberException(Throwable obj) {
		super(errorCode, obj);
	}

}
