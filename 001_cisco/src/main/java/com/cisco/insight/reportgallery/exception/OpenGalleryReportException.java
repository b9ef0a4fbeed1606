/*
 * Builds an AppException with no cause from the constant 1456, and getErrorCode returns that same
 * constant for every instance.
 */
package com.cisco.insight.reportgallery.exception;

import com.cisco.insight.common.AppException;

public class OpenGalleryReportException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1456;
	
	public OpenGalleryReportException(){
		super(errorCode);
	}
	
	@Override
	public int getErrorCode() {
		return errorCode;
	}

}
