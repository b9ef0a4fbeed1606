/*
 * Wraps a causing Throwable in an AppException built with the constant 1457; getErrorCode returns
 * that same constant for every instance, whatever the cause.
 */
package com.cisco.insight.reportgallery.exception;

import com.cisco.insight.common.AppException;

public class MergeGalleryReportsException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1457;
	
	public MergeGalleryReportsException(Throwable exception){
		super(errorCode,exception);
	}
	
	@Override
	public int getErrorCode() {
		return errorCode;
	}

}
