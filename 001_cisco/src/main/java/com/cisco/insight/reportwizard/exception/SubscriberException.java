/*
 * Reports subscriber failures as an AppException coded 1448, optionally wrapping the causing
 * throwable.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

public class SubscriberException extends AppException {

	private static final int errorCode = 1448;
	
	public SubscriberException(){
		super(errorCode);
	}
	
	public SubscriberException(Throwable e){
		super(errorCode,e);
	}


}
