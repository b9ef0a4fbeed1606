/*
 * Exception type that hands AppException the fixed code 1900, either alone or together with a
 * wrapped Exception cause.
 */
package com.cisco.insight.customreport.exception;

import com.cisco.insight.common.AppException;

public class CustomParamMappingException extends AppException {

	private static final long serialVersionUID = 3433637953477644773L;
	private static int errorCode = 1900;

	public CustomParamMappingException() {
		super(errorCode);
	}

	public CustomParamMappingException(Exception e) {
		super(errorCode,e);
	}
}
