/*
 * Reports code 1905 through AppException, with or without a wrapped Exception as its cause.
 */
package com.cisco.insight.customreport.exception;

import com.cisco.insight.common.AppException;

public class DBSchemaTableException extends AppException {

	private static final long serialVersionUID = 3433637953477644773L;
	private static int errorCode = 1905;

	public DBSchemaTableException() {
		super(errorCode);
	}

	public DBSchemaTableException(Exception e) {
		super(errorCode,e);
	}
}
