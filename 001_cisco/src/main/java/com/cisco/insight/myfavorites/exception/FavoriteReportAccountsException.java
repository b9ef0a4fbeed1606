package com.cisco.insight.myfavorites.exception;

import com.cisco.insight.common.AppException;

/**
 * This class is custom exception that should be thrown if unable to find the report account.
 */
public class FavoriteReportAccountsException extends AppException{

	private static final long serialVersionUID = 1L;
	/**
	 * The code 1486 is fixed, and both constructors forward it to AppException.
	 */
	private static final int errorCode = 1486;

	/**
	 * Instantiates a new FavoriteReportAccountsException with error code.
	 */
	public FavoriteReportAccountsException() {
		super(errorCode);
	}
	
	/**
	 * Instantiates a new FavoriteReportAccountsException with error code and cause.
	 */
	public FavoriteReportAccountsException(Throwable cause) {
		super(errorCode,cause);
	}	
}
