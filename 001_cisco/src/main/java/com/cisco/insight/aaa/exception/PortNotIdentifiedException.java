/*
 * Fixed code 2002. TacacsImpl raises it, wrapping the ConnectException, when the TCP connection to
 * the server port cannot be made.
 */
package com.cisco.insight.aaa.exception;

import com.cisco.insight.common.AppException;

public class PortNotIdentifiedException extends AppException {
	private static final long serialVersionUID = 1L;
	private static final int errorCode = 2002;
	
	public PortNotIdentifiedException(){
		super(errorCode);
	}
	
	public PortNotIdentifiedException(Throwable obj){
		super(errorCode,obj);
	}
}
