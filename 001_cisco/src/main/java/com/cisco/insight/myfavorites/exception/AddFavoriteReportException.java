package com.cisco.insight.myfavorites.exception;

import com.cisco.insight.common.AppException;

/**
 * This class is custom exception that should be thrown if unable to add the report to the
 * favorite list.
 */
public class AddFavoriteReportException extends AppException{

	private static final long serialVersionUID = 1L;
	/**
	 * The error code 1483 is passed to AppException, so every instance of this exception carries
	 * the same code.
	 */
	private static final int errorCode = 1483;
	/**
	 * Instantiates a new AddFavoriteReportException with error code.
	 */
	public AddFavoriteReportException() {
		super(errorCode);
	}
	
	/**
	 * Instantiates a new AddFavoriteReportException with error code and cause.
	 */
	public AddFavoriteReportException(Throwable cause) {
		super(errorCode,cause);
	}
}
