/*
 * Reports a failure to remove subscriber data, as an AppException coded 1450, either bare or
 * wrapping the underlying cause.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

public class SubscriberDataRemovalFailException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1450;
	
	public SubscriberDataRemovalFailException(){
		super(errorCode);
	}
	
	public SubscriberDataRemovalFailException(Throwable obj){
		super(errorCode,obj);
	}


}
