/*
 * Wraps a causing Throwable in an AppException built with the constant 1462, which getErrorCode
 * also returns for every instance.
 */
package com.cisco.insight.reportgallery.exception;

import com.cisco.insight.common.AppException;

public class AddGalleryReportException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1462;
	
	public AddGalleryReportException(Throwable ex){
		super(errorCode,ex);
	}
	
	@Override
	public int getErrorCode() {
		return errorCode;
	}

}
