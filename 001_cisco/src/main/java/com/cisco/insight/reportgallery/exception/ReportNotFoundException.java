/*
 * Builds an AppException with no cause from the constant 1458; getErrorCode returns that constant
 * for every instance.
 */
package com.cisco.insight.reportgallery.exception;

import com.cisco.insight.common.AppException;

public class ReportNotFoundException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1458;
	
	public ReportNotFoundException(){
		super(errorCode);
	}
	
	@Override
	public int getErrorCode() {
		return errorCode;
	}

}
