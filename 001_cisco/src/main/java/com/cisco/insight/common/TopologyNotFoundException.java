/*
 * Application exception fixed to error code 1512, created either on its own or wrapping an
 * underlying cause.
 */
package com.cisco.insight.common;

public class TopologyNotFoundException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1512;

	public TopologyNotFoundException() {
		super(errorCode);
	}
	
	public TopologyNotFoundException(Throwable obj) {
		super(errorCode, obj);
	}
}
