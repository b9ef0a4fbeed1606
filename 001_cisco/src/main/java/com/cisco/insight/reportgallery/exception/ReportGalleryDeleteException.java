/*
 * Passes the constant 1455 to AppException, either with a causing Throwable or without one, so
 * callers can throw it with or without an underlying error; getErrorCode returns 1455 in both
 * cases.
 */
package com.cisco.insight.reportgallery.exception;

import com.cisco.insight.common.AppException;

public class ReportGalleryDeleteException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1455;

	public ReportGalleryDeleteException(Throwable exception) {
		super(errorCode,exception);
	}
	
	public ReportGalleryDeleteException() {
		super(errorCode);
	}

	@Override
	public int getErrorCode() {
		return errorCode;
	}

}
