/*
 * Signals that a virtual channel was not found, as an AppException coded 1434, optionally wrapping
 * the underlying cause.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

public class VirtualChannelNotFoundException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1434;
	
	public VirtualChannelNotFoundException(Throwable obj){
		super(errorCode,obj);
	}
	
	public VirtualChannelNotFoundException(){
		super(errorCode);
	}

}
