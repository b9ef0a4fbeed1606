package com.cisco.insight.myfavorites.exception;

import com.cisco.insight.common.AppException;

/**
 * This class is custom exception that should be thrown if unable to duplicate the report.
 */
public class DuplicateFavoriteReportException extends AppException{

	private static final long serialVersionUID = 1L;
	/**
	 * The code 1485 is shared by every instance of this exception, whether or not it wraps a
	 * cause.
	 */
	private static final int errorCode = 1485;

	/**
	 * Instantiates a new DuplicateFavoriteReportException with error code.
	 */
	public DuplicateFavoriteReportException() {
		super(errorCode);
	}
	
	/**
	 * Instantiates a new DuplicateFavoriteReportException with error code and cause.
	 */
	public DuplicateFavoriteReportException(Throwable cause) {
		super(errorCode,cause);
	}	
}
