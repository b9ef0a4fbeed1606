/*
 * An AppException with the fixed code 2111. It is built bare, around a cause, or with a list of
 * Serializable values that AppException receives alongside the code.
 */
package com.cisco.insight.aaa.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class UserExistsException extends AppException {
	private static final long serialVersionUID = 1L;
	private static final int errorCode = 2111;

	public UserExistsException(Throwable obj){
		super(errorCode,obj);
	}
	public UserExistsException(){
		super(errorCode);
	}
	public UserExistsException(List<Serializable> parameter){
		super(errorCode,parameter);
	}
}
