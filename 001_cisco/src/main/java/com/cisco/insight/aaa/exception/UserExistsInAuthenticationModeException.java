/*
 * An AppException fixed to code 2108. The three constructors differ only in what accompanies the
 * code: nothing, a wrapped cause, or a list of Serializable parameters handed to AppException.
 */
package com.cisco.insight.aaa.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class UserExistsInAuthenticationModeException extends AppException {
	private static final long serialVersionUID = 1L;
	private static final int errorCode = 2108;
	
	public UserExistsInAuthenticationModeException(Throwable obj){
		super(errorCode,obj);
	}
	public UserExistsInAuthenticationModeException(){
		super(errorCode);
	}
	public UserExistsInAuthenticationModeException(List<Serializable> parameter){
		super(errorCode,parameter);
	}
}
