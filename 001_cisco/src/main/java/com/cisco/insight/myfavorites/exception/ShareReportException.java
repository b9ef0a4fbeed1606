package com.cisco.insight.myfavorites.exception;

import com.cisco.insight.common.AppException;

/**
 * This class is custom exception that should be thrown if the report cannot be shared.
 */
public class ShareReportException extends AppException{

	private static final long serialVersionUID = 1L;
	/**
	 * The code 1484 is passed to AppException by both constructors.
	 */
	private static final int errorCode = 1484;

	/**
	 * Instantiates a new ShareReportException with error code.
	 */
	public ShareReportException() {
		super(errorCode);
	}
	
	/**
	 * Instantiates a new ShareReportException with error code and cause.
	 */
	public ShareReportException(Throwable cause) {
		super(errorCode,cause);
	}	
}
