package com.cisco.insight.myfavorites.exception;

import com.cisco.insight.common.AppException;

/**
 * This class is custom exception that should be thrown if report cannot be found in the
 * favorite list.
 */
public class FavoriteReportNotFoundException extends AppException{

	private static final long serialVersionUID = 1L;
	/**
	 * The code 1481 is the same with or without a wrapped cause.
	 */
	private static final int errorCode = 1481;

	/**
	 * Instantiates a new FavoriteReportNotFoundException with error code.
	 */
	public FavoriteReportNotFoundException() {
		super(errorCode);
	}
	
	/**
	 * Instantiates a new FavoriteReportNotFoundException with error code and cause.
	 */
	public FavoriteReportNotFoundException(Throwable cause) {
		super(errorCode,cause);
	}	
}
