/*
 * Fixed code 2003. RADIUS timeouts raise it without a cause, and unknown or unroutable TACACS
 * hosts raise it wrapping the IOException.
 */
package com.cisco.insight.aaa.exception;

import com.cisco.insight.common.AppException;

public class HostNotIdentifiedException extends AppException{
	private static final long serialVersionUID = 1L;
	private static final int errorCode = 2003;
	
	public HostNotIdentifiedException(){
		super(errorCode);
	}
	
	public HostNotIdentifiedException(Throwable obj){
		super(errorCode,obj);
	}
}
